/*
 * Holds one GovVillage record with Arabic and English names, an active flag and the governorate it
 * belongs to, all as strings. It is not Serializable.
 */
package om.digitalorbits.laisn.models;

public class GovVillage {

    private String sid;
    private String nameAr;
    private String nameEn;
    private String active;
    /**
     * Both the governorate id and its name are stored as given. Nothing here checks that they
     * refer to the same governorate, so updating one leaves the other as it was.
     */
    private String governorate;
    private String governorateName;

    /**
     * The names come before active, and the governorate before its name. All are strings, which
     * the compiler cannot tell apart.
     */
    public GovVillage(String sid, String nameAr, String nameEn, String active, String governorate, String governorateName) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.active = active;
        this.governorate = governorate;
        this.governorateName = governorateName;
    }

    public String getActive() {
        return active;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getGovernorateName() {
        return governorateName;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getSid() {
        return sid;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setGovernorateName(String governorateName) {
        this.governorateName = governorateName;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
