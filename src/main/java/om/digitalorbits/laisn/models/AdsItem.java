/*
 * Holds one advertisement record as mutable strings, with names in Arabic and English, and exposes
 * each value through a plain getter and setter.
 */
package om.digitalorbits.laisn.models;

/**
 * Unlike several sibling models it is not Serializable, so it cannot travel as a Serializable
 * extra.
 */
public class AdsItem {
    private String sid;
    private String nameAr;
    private String nameEn;
    private String image;
    private String link;
    /**
     * The active state is kept as text, not a boolean, and nothing here parses or checks it.
     */
    private String active;

    public AdsItem(String sid, String nameAr, String nameEn, String image, String link, String active) {
        this.sid = sid;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.image = image;
        this.link = link;
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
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
