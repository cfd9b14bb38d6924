/*
 * Holds an id, Arabic and English names and an active flag as plain strings, each with a getter
 * and setter. Unlike Car, it is not Serializable.
 */
package om.digitalorbits.laisn.models;

public class CarCommon {
    private String sid;
    private String nameAr;
    private String nameEn;
    private String active;

    public CarCommon(String sid, String nameAr, String nameEn, String active) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.active = active;
    }

    public String getActive() {
        return active;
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
