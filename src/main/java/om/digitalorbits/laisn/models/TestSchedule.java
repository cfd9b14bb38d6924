/*
 * Holds one scheduled test as a serializable value. It carries its sid and deal, the location and
 * test-type values with their Arabic and English names, the instructor's names and sid, the
 * trainee's name, phone, email and device id, and the test time as a Date. Instances compare by
 * that time alone, so sorting a list of them puts the earliest test first.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;
import java.util.Date;

/**
 * The ordering uses only time and ignores every other field, and equals is not overridden. A
 * TreeSet or TreeMap using this ordering therefore treats two schedules at the same instant as one
 * entry.
 */
public class TestSchedule implements Comparable<TestSchedule>, Serializable {
    private String sid, deal, location, testType;
    /**
     * The Date is stored and returned by reference. Changing it through getTime().setTime(...)
     * alters this schedule's sort key without any setter call.
     */
    private Date time;
    private String locationNameAr, locationNameEn, testTypeNameAr, testTypeNameEn;
    private String instructorNameAr, instructorNameEn, instructorSID, traineeName, traineePhone, traineeEmail, traineeDeviceID;

    /**
     * Delegates to Date.compareTo. A schedule at 09:00 against one at 10:00 the same day gives a
     * negative result, so Collections.sort places it first, and equal times give 0. A null time on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(TestSchedule appointment) {
        return this.getTime().compareTo(appointment.getTime());
    }

    /**
     * Fifteen of the sixteen parameters are Strings, and only time has a different type. Mixing up
     * neighbouring strings such as traineePhone and traineeEmail compiles and stores each in the
     * other's field.
     */
    public TestSchedule(String sid, String deal, String location, String testType, Date time,
                        String locationNameAr, String locationNameEn, String testTypeNameAr,
                        String testTypeNameEn, String instructorNameAr, String instructorNameEn,
                        String instructorSID, String traineeName, String traineePhone, String traineeEmail, String traineeDeviceID) {
        this.sid = sid;
        this.deal = deal;
        this.location = location;
        this.testType = testType;
        this.time = time;
        this.locationNameAr = locationNameAr;
        this.locationNameEn = locationNameEn;
        this.testTypeNameAr = testTypeNameAr;
        this.testTypeNameEn = testTypeNameEn;
        this.instructorNameAr = instructorNameAr;
        this.instructorNameEn = instructorNameEn;
        this.instructorSID = instructorSID;
        this.traineeName = traineeName;
        this.traineePhone = traineePhone;
        this.traineeEmail = traineeEmail;
        this.traineeDeviceID = traineeDeviceID;
    }

    public String getDeal() {
        return deal;
    }

    public String getInstructorNameAr() {
        return instructorNameAr;
    }

    public String getInstructorNameEn() {
        return instructorNameEn;
    }

    public String getInstructorSID() {
        return instructorSID;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationNameAr() {
        return locationNameAr;
    }

    public String getLocationNameEn() {
        return locationNameEn;
    }

    public String getSid() {
        return sid;
    }

    public String getTestType() {
        return testType;
    }

    public String getTestTypeNameAr() {
        return testTypeNameAr;
    }

    public String getTestTypeNameEn() {
        return testTypeNameEn;
    }

    public Date getTime() {
        return time;
    }

    public String getTraineeDeviceID() {
        return traineeDeviceID;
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

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setInstructorNameAr(String instructorNameAr) {
        this.instructorNameAr = instructorNameAr;
    }

    public void setInstructorNameEn(String instructorNameEn) {
        this.instructorNameEn = instructorNameEn;
    }

    public void setInstructorSID(String instructorSID) {
        this.instructorSID = instructorSID;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationNameAr(String locationNameAr) {
        this.locationNameAr = locationNameAr;
    }

    public void setLocationNameEn(String locationNameEn) {
        this.locationNameEn = locationNameEn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setTestTypeNameAr(String testTypeNameAr) {
        this.testTypeNameAr = testTypeNameAr;
    }

    public void setTestTypeNameEn(String testTypeNameEn) {
        this.testTypeNameEn = testTypeNameEn;
    }

    /**
     * Replacing the time changes where this object lands in any later sort. If it sits in a sorted
     * set, remove it before the change and add it back afterwards, so the set's order stays valid.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public void setTraineeDeviceID(String traineeDeviceID) {
        this.traineeDeviceID = traineeDeviceID;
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
}
