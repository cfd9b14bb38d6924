/*
 * Describes one car linked to an instructor, with its car value, year, transmission, active state
 * and Arabic and English names, all held as strings in a Serializable object.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Car implements Serializable {
    private String sid;
    private String instructor;
    /**
     * This is kept apart from carNameAr and carNameEn. The constructor fills all three
     * independently, and nothing here keeps them in step.
     */
    private String car;
    /**
     * The year is text, so any numeric comparison must parse it first.
     */
    private String year;
    private String transmission;
    private String active;
    private String carNameAr;
    private String carNameEn;

    /**
     * Takes eight string parameters in a fixed order ending with the two names, so the compiler
     * cannot catch swapped arguments.
     */
    public Car(String sid, String instructor, String car, String year, String transmission, String active, String carNameAr, String carNameEn) {
        this.sid = sid;
        this.instructor = instructor;
        this.car = car;
        this.year = year;
        this.transmission = transmission;
        this.active = active;
        this.carNameAr = carNameAr;
        this.carNameEn = carNameEn;
    }

    public String getActive() {
        return active;
    }

    public String getCar() {
        return car;
    }

    public String getCarNameAr() {
        return carNameAr;
    }

    public String getCarNameEn() {
        return carNameEn;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getSid() {
        return sid;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getYear() {
        return year;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCarNameAr(String carNameAr) {
        this.carNameAr = carNameAr;
    }

    public void setCarNameEn(String carNameEn) {
        this.carNameEn = carNameEn;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
