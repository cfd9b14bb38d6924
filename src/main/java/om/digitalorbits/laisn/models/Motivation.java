/*
 * Holds one motivation entry of an instructor as plain text: a sid, the owning instructor, the
 * motivation value, an active flag, and Arabic and English names. The constructor sets all six
 * fields and each accessor reads or replaces one, unchecked.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Motivation implements Serializable {
    /**
     * active is stored as text with no fixed set of values, so callers that filter active entries
     * must compare strings. Changing motivation through its setter leaves both name fields
     * unchanged.
     */
    private String sid, instructor, motivation, active, motivationNameAr, motivationNameEn;

    public Motivation(String sid, String instructor, String motivation, String active, String motivationNameAr, String motivationNameEn) {
        this.sid = sid;
        this.instructor = instructor;
        this.motivation = motivation;
        this.active = active;
        this.motivationNameAr = motivationNameAr;
        this.motivationNameEn = motivationNameEn;
    }

    public String getActive() {
        return active;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getMotivation() {
        return motivation;
    }

    public String getMotivationNameAr() {
        return motivationNameAr;
    }

    public String getMotivationNameEn() {
        return motivationNameEn;
    }

    public String getSid() {
        return sid;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public void setMotivation(String motivation) {
        this.motivation = motivation;
    }

    public void setMotivationNameAr(String motivationNameAr) {
        this.motivationNameAr = motivationNameAr;
    }

    public void setMotivationNameEn(String motivationNameEn) {
        this.motivationNameEn = motivationNameEn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
