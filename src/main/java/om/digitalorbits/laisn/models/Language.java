/*
 * Holds one language entry of an instructor as plain text: a sid, the instructor it belongs to,
 * the language and its level, and the language name in Arabic and English. The constructor sets
 * all six fields. Each accessor then reads or replaces one field with no checks, so null passes
 * through.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Language implements Serializable {
    /**
     * instructor is a text value only. Nothing here checks that it matches the Instructor whose
     * list holds this entry.
     */
    private String sid, instructor, language, level, languageNameAr, languageNameEn;

    public Language(String sid, String instructor, String language, String level, String languageNameAr, String languageNameEn) {
        this.sid = sid;
        this.instructor = instructor;
        this.language = language;
        this.level = level;
        this.languageNameAr = languageNameAr;
        this.languageNameEn = languageNameEn;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageNameAr() {
        return languageNameAr;
    }

    public String getLanguageNameEn() {
        return languageNameEn;
    }

    public String getLevel() {
        return level;
    }

    public String getSid() {
        return sid;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageNameAr(String languageNameAr) {
        this.languageNameAr = languageNameAr;
    }

    public void setLanguageNameEn(String languageNameEn) {
        this.languageNameEn = languageNameEn;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
