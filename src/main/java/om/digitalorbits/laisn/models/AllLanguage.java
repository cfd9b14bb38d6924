/*
 * Holds one language entry with Arabic and English names and an active flag, all as strings, and
 * is Serializable so the whole entry can be passed as one value.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class AllLanguage implements Serializable {
    private String sid;
    private String languageNameAr;
    private String languageNameEn;
    private String active;

    /**
     * The parameters run id, Arabic name, English name, active. All are strings, so a swapped pair
     * compiles and is stored without complaint.
     */
    public AllLanguage(String sid, String languageNameAr, String languageNameEn, String active) {
        this.sid = sid;
        this.languageNameAr = languageNameAr;
        this.languageNameEn = languageNameEn;
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public String getLanguageNameAr() {
        return languageNameAr;
    }

    public String getLanguageNameEn() {
        return languageNameEn;
    }

    public String getSid() {
        return sid;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setLanguageNameAr(String languageNameAr) {
        this.languageNameAr = languageNameAr;
    }

    public void setLanguageNameEn(String languageNameEn) {
        this.languageNameEn = languageNameEn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
