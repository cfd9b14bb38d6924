/*
 * Carries five rating averages as strings, one overall and four per aspect, with no arithmetic of
 * its own, and is Serializable.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Averages implements Serializable {
    /**
     * The overall value is stored as given, not computed from the four aspect averages, so setting
     * an aspect leaves it unchanged.
     */
    private String overAllAverage;
    private String approachAvg;
    private String punctualityAvg;
    private String experienceAvg;
    private String appearanceAttitudeAvg;

    /**
     * The arguments run overall, approach, punctuality, experience, then appearance and attitude.
     * All are strings, so a call in the wrong order still compiles.
     */
    public Averages(String overAllAverage, String approachAvg, String punctualityAvg, String experienceAvg, String appearanceAttitudeAvg) {
        this.overAllAverage = overAllAverage;
        this.approachAvg = approachAvg;
        this.punctualityAvg = punctualityAvg;
        this.experienceAvg = experienceAvg;
        this.appearanceAttitudeAvg = appearanceAttitudeAvg;
    }

    public String getAppearanceAttitudeAvg() {
        return appearanceAttitudeAvg;
    }

    public String getApproachAvg() {
        return approachAvg;
    }

    public String getExperienceAvg() {
        return experienceAvg;
    }

    public String getOverAllAverage() {
        return overAllAverage;
    }

    public String getPunctualityAvg() {
        return punctualityAvg;
    }

    public void setAppearanceAttitudeAvg(String appearanceAttitudeAvg) {
        this.appearanceAttitudeAvg = appearanceAttitudeAvg;
    }

    public void setApproachAvg(String approachAvg) {
        this.approachAvg = approachAvg;
    }

    public void setExperienceAvg(String experienceAvg) {
        this.experienceAvg = experienceAvg;
    }

    public void setOverAllAverage(String overAllAverage) {
        this.overAllAverage = overAllAverage;
    }

    public void setPunctualityAvg(String punctualityAvg) {
        this.punctualityAvg = punctualityAvg;
    }
}
