/*
 * Models one deal between a trainee and an instructor. It holds contact details, location, payment
 * and price values, the test schedules and an optional rating. Deals order by their creation time,
 * so sorting a list of them puts the earliest first. Apart from the creation date, the schedule
 * list and the rating, every value is a plain string. The class is Serializable, so a whole deal
 * with its nested objects can be passed as one value.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializing a Deal also writes its Rating and every TestSchedule in the list. Those types must
 * be Serializable too, or writeObject throws NotSerializableException.
 */
public class Deal implements Comparable<Deal>, Serializable {
    private String sid;
    private String instructor;
    private String traineeName;
    private String traineePhone;
    private String traineeEmail;
    private String governorate;
    private String state;
    private String traineeDeviceID;
    private String traineeDeviceToken;
    private String paymentID;
    private String price;
    /**
     * This is the only Date field and the sort key. updated_at, by contrast, is kept as a string
     * and plays no part in ordering.
     */
    private Date created_at;
    private String updated_at;
    private String instructorNameAr;
    private String instructorNameEn;
    private String instructorSID;
    private String instructorPhone;
    private String instructorWhatsappNumber;
    /**
     * The constructor stores the caller's list itself, and the getter returns that same list, so
     * edits made through either reference show up in the Deal.
     */
    private ArrayList<TestSchedule> testsSchedules;
    /**
     * The shorter constructor leaves this null, so callers must check it before reading the
     * rating.
     */
    private Rating rating;

    /**
     * Builds a deal with no rating. It is otherwise the same as the longer constructor, which
     * takes the rating as a final extra argument.
     */
    public Deal(String sid, String instructor, String traineeName, String traineePhone, String traineeEmail, String governorate, String state, String traineeDeviceID, String traineeDeviceToken, String paymentID, String price, Date created_at, String updated_at, String instructorNameAr, String instructorNameEn, String instructorSID, String instructorPhone, String instructorWhatsappNumber, ArrayList<TestSchedule> testsSchedules) {
        this.sid = sid;
        this.instructor = instructor;
        this.traineeName = traineeName;
        this.traineePhone = traineePhone;
        this.traineeEmail = traineeEmail;
        this.governorate = governorate;
        this.state = state;
        this.traineeDeviceID = traineeDeviceID;
        this.traineeDeviceToken = traineeDeviceToken;
        this.paymentID = paymentID;
        this.price = price;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.instructorNameAr = instructorNameAr;
        this.instructorNameEn = instructorNameEn;
        this.instructorSID = instructorSID;
        this.instructorPhone = instructorPhone;
        this.instructorWhatsappNumber = instructorWhatsappNumber;
        this.testsSchedules = testsSchedules;
    }

    public Deal(String sid, String instructor, String traineeName, String traineePhone, String traineeEmail, String governorate, String state, String traineeDeviceID, String traineeDeviceToken, String paymentID, String price, Date created_at, String updated_at, String instructorNameAr, String instructorNameEn, String instructorSID, String instructorPhone, String instructorWhatsappNumber, ArrayList<TestSchedule> testsSchedules, Rating rating) {
        this.sid = sid;
        this.instructor = instructor;
        this.traineeName = traineeName;
        this.traineePhone = traineePhone;
        this.traineeEmail = traineeEmail;
        this.governorate = governorate;
        this.state = state;
        this.traineeDeviceID = traineeDeviceID;
        this.traineeDeviceToken = traineeDeviceToken;
        this.paymentID = paymentID;
        this.price = price;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.instructorNameAr = instructorNameAr;
        this.instructorNameEn = instructorNameEn;
        this.instructorSID = instructorSID;
        this.instructorPhone = instructorPhone;
        this.instructorWhatsappNumber = instructorWhatsappNumber;
        this.testsSchedules = testsSchedules;
        this.rating = rating;
    }

    @Override
    public int compareTo(Deal deal) {
        return this.getCreated_at().compareTo(deal.getCreated_at());
    }

    public Date getCreated_at() {
        return created_at;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getInstructorNameAr() {
        return instructorNameAr;
    }

    public String getInstructorNameEn() {
        return instructorNameEn;
    }

    public String getInstructorPhone() {
        return instructorPhone;
    }

    public String getInstructorSID() {
        return instructorSID;
    }

    public String getInstructorWhatsappNumber() {
        return instructorWhatsappNumber;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getPrice() {
        return price;
    }

    public Rating getRating() {
        return rating;
    }

    public String getSid() {
        return sid;
    }

    public String getState() {
        return state;
    }

    public ArrayList<TestSchedule> getTestsSchedules() {
        return testsSchedules;
    }

    public String getTraineeDeviceID() {
        return traineeDeviceID;
    }

    public String getTraineeDeviceToken() {
        return traineeDeviceToken;
    }

    public String getTraineeEmail() {
        return traineeEmail;
    }

    public String getTraineeName() {
        return traineeName;
    }

    public String getTraineePhone() {
        return traineePhone;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Changing the date of a deal already inside a sorted list or set does not move it. The
     * collection must be re-sorted, or the deal removed and added again.
     */
    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public void setInstructorNameAr(String instructorNameAr) {
        this.instructorNameAr = instructorNameAr;
    }

    public void setInstructorNameEn(String instructorNameEn) {
        this.instructorNameEn = instructorNameEn;
    }

    public void setInstructorPhone(String instructorPhone) {
        this.instructorPhone = instructorPhone;
    }

    public void setInstructorSID(String instructorSID) {
        this.instructorSID = instructorSID;
    }

    public void setInstructorWhatsappNumber(String instructorWhatsappNumber) {
        this.instructorWhatsappNumber = instructorWhatsappNumber;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTestsSchedules(ArrayList<TestSchedule> testsSchedules) {
        this.testsSchedules = testsSchedules;
    }

    public void setTraineeDeviceID(String traineeDeviceID) {
        this.traineeDeviceID = traineeDeviceID;
    }

    public void setTraineeDeviceToken(String traineeDeviceToken) {
        this.traineeDeviceToken = traineeDeviceToken;
    }

    public void setTraineeEmail(String traineeEmail) {
        this.traineeEmail = traineeEmail;
    }

    public void setTraineeName(String traineeName) {
        this.traineeName = traineeName;
    }

    public void setTraineePhone(String traineePhone) {
        this.traineePhone = traineePhone;
    }

    /**
     * Takes a string, unlike setCreated_at, and does not affect ordering.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
