/*
 * Holds one priced plan of an instructor as text: counts of tests, hours and installments, a
 * price, pass and fail prices, and an active flag. Values are stored exactly as given by the
 * constructor or setters; none are parsed, totalled or checked against each other.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;

public class Plan implements Serializable {
    private String sid, instructor, numberOfTests, numberOfHours, passPrice, failPrice;
    /**
     * price and numberOfInstallments are independent fields, and no per-installment amount is
     * derived here. A caller that divides one by the other must parse both and handle an
     * installment count of zero.
     */
    private String numberOfInstallments, price, active;

    /**
     * All nine parameters are Strings, so passing passPrice and failPrice in swapped order
     * compiles and stores each in the other's field. The same holds for numberOfTests and
     * numberOfHours.
     */
    public Plan(String sid, String instructor, String numberOfTests, String numberOfHours,
                String passPrice, String failPrice,
                String numberOfInstallments, String price, String active) {
        this.sid = sid;
        this.instructor = instructor;
        this.numberOfTests = numberOfTests;
        this.numberOfHours = numberOfHours;
        this.passPrice = passPrice;
        this.failPrice = failPrice;
        this.numberOfInstallments = numberOfInstallments;
        this.price = price;
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public String getFailPrice() {
        return failPrice;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getNumberOfHours() {
        return numberOfHours;
    }

    public String getNumberOfInstallments() {
        return numberOfInstallments;
    }

    public String getNumberOfTests() {
        return numberOfTests;
    }

    public String getPassPrice() {
        return passPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSid() {
        return sid;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setFailPrice(String failPrice) {
        this.failPrice = failPrice;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public void setNumberOfHours(String numberOfHours) {
        this.numberOfHours = numberOfHours;
    }

    public void setNumberOfInstallments(String numberOfInstallments) {
        this.numberOfInstallments = numberOfInstallments;
    }

    public void setNumberOfTests(String numberOfTests) {
        this.numberOfTests = numberOfTests;
    }

    public void setPassPrice(String passPrice) {
        this.passPrice = passPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
