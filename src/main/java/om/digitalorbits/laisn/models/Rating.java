/*
 * Holds one rating as text: the deal it belongs to; the approach, punctuality, experience and
 * appearance_attitude values; free notes; an average; and creation and update stamps. Fields are
 * set by the constructor and changed one at a time by setters, with no parsing or checks.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Rating implements Serializable {
    /**
     * average is stored as given, not computed from the other values. Changing punctuality through
     * its setter leaves average as it was until setAverage is also called.
     */
    private String sid, deal, approach, punctuality, experience, appearance_attitude, notes, average, created_at, updated_at;

    /**
     * All ten parameters are Strings in one row, so a caller that swaps two of them, for example
     * approach and punctuality, gets no compile error and stores each in the wrong field.
     */
    public Rating(String sid, String deal, String approach, String punctuality, String experience, String appearance_attitude, String notes, String average, String created_at, String updated_at) {
        this.sid = sid;
        this.deal = deal;
        this.approach = approach;
        this.punctuality = punctuality;
        this.experience = experience;
        this.appearance_attitude = appearance_attitude;
        this.notes = notes;
        this.average = average;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getAppearance_attitude() {
        return appearance_attitude;
    }

    public String getApproach() {
        return approach;
    }

    public String getAverage() {
        return average;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeal() {
        return deal;
    }

    public String getExperience() {
        return experience;
    }

    public String getNotes() {
        return notes;
    }

    public String getPunctuality() {
        return punctuality;
    }

    public String getSid() {
        return sid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAppearance_attitude(String appearance_attitude) {
        this.appearance_attitude = appearance_attitude;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPunctuality(String punctuality) {
        this.punctuality = punctuality;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Setting any field does not touch updated_at; the caller must set it if the stamp should
     * follow the change.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
