package om.digitalorbits.laisn.models;

import java.io.Serializable;

/**
 * A village the instructor serves. Field names equal the server keys, because the stored
 * instructor JSON is read back by Gson.
 */
public class Village implements Serializable {
    /**
     * Gson maps JSON keys to these names, so renaming a field leaves it null when stored
     * instructor JSON is read back.
     */
    private String sid;
    private String instructor;
    private String village;
    private String villageNameAr;
    private String villageNameEn;

    /**
     * Gson does not call this constructor when reading; it fills the fields directly.
     */
    public Village(String sid, String instructor, String village, String villageNameAr, String villageNameEn) {
        this.sid = sid;
        this.instructor = instructor;
        this.village = village;
        this.villageNameAr = villageNameAr;
        this.villageNameEn = villageNameEn;
    }

    public String getSid() {
        return sid;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getVillage() {
        return village;
    }

    public String getVillageNameAr() {
        return villageNameAr;
    }

    public String getVillageNameEn() {
        return villageNameEn;
    }
}
