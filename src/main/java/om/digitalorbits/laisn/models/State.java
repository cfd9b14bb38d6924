/*
 * Holds one state entry as text: its sid, an active flag, the governorate it belongs to by
 * governorateSid and governorate, and the state's English and Arabic names. The constructor sets
 * all fields and each accessor reads or replaces one.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class State implements Serializable {
    /**
     * governorateSid and governorate are stored separately, and nothing here keeps them consistent
     * when only one is set.
     */
    private String sid, active, governorateSid, governorate, nameEn, nameAr;

    public State(String sid, String active, String governorateSid, String governorate, String nameEn, String nameAr) {
        this.sid = sid;
        this.active = active;
        this.governorateSid = governorateSid;
        this.governorate = governorate;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
    }

    public String getActive() {
        return active;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getGovernorateSid() {
        return governorateSid;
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

    public void setGovernorateSid(String governorateSid) {
        this.governorateSid = governorateSid;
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
