/*
 * Holds one governorate with an id, an active flag and English and Arabic names as strings, and is
 * Serializable.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Governorate implements Serializable {
    private String sid;
    private String active;
    private String nameEn;
    private String nameAr;

    /**
     * Unlike the sibling models, the order here is id, active, English name, Arabic name. Every
     * parameter is a string, so passing the Arabic name first compiles but swaps the names.
     */
    public Governorate(String sid, String active, String nameEn, String nameAr) {
        this.sid = sid;
        this.active = active;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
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
