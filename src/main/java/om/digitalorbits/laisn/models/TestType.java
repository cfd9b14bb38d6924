/*
 * Holds one test type as text: a sid, Arabic and English names, and an active flag. Like
 * TestLocation, it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package om.digitalorbits.laisn.models;

public class TestType {
    private String sid, nameAr, nameEn, active;

    public TestType(String sid, String nameAr, String nameEn, String active) {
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
