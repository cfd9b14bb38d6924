/*
 * Holds one instructor's profile as a serializable value object: account data, names and place
 * names in Arabic and English, contact numbers, prices, pin values, coordinates, an Averages
 * object, and lists of related Car, Plan, Language, Motivation and Village objects. Every scalar
 * is kept as a String, so numbers, dates and flags come in and go out unparsed, and callers must
 * convert them. The constructor fills every field at once. Getters and setters then read or
 * replace one field each, with no checks, so null and empty values pass straight through.
 */
package om.digitalorbits.laisn.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets an instance go through Java serialization. Writing succeeds at
 * run time only if the referenced Averages, Car, Plan, Language, Motivation and Village objects
 * are serializable too; otherwise it throws NotSerializableException.
 */
public class Instructor implements Serializable {
    /**
     * Values that look numeric or date-like, such as pricePerHour, DOB and last_login, are stored
     * as text. A price like "12.5" is neither checked nor parsed here, so a caller that compares
     * or adds prices must parse them first.
     */
    private String id, username, email, created_on, last_login, active, nameAr, nameEn, phone, gender, acceptGender, DOB, whatsappNumber, pricePerHour;
    /**
     * idFile, instructionLicenseFile and personalPicture hold strings only; no file is opened or
     * read by this class.
     */
    private String workingTime, governorate, state, memebrshipStart, memebrshipEnd, instructionLicenseDate, online, idFile, instructionLicenseFile, personalPicture;
    /**
     * The only single-object field that is not a String. It is held by reference and may be null,
     * since nothing here builds or checks it.
     */
    private Averages averages;
    /**
     * The Arabic and English names of the governorate and state are kept beside the governorate
     * and state fields themselves, and nothing here keeps them in step. Longitude and latitude are
     * also text and must be parsed before any map or distance math.
     */
    private String governorateNameEn, stateNameEn, governorateNameAr, stateNameAr, age, experience, dealsCount, longitude, latitude;
    private String mainPassPrice, mainFailPrice;
    private String pinStart, pinEnd, showPrices, pin;
    /**
     * Every list is held by reference. Whoever passed or fetched a list shares it with this
     * object, so adding to the list returned by getCars changes this instructor's cars.
     */
    private ArrayList<Car> cars;
    private ArrayList<Plan> plans;
    private ArrayList<Language> languages;
    private ArrayList<Motivation> motivations;
    private ArrayList<Village> villages;

    /**
     * Parameters come in a different order from the fields. The lists arrive as cars, languages,
     * plans, motivations, villages, and the birth date arrives as dobStr. Neighbouring String
     * parameters can be swapped without a compile error: passing state before governorate would
     * silently store each in the other's field. Swapping the languages and plans lists would not
     * compile, because their element types differ.
     */
    public Instructor(String id, String username, String email, String created_on, String last_login, String active,
                      String nameAr, String nameEn, String phone, String gender, String acceptGender, String dobStr,
                      String whatsappNumber, String pricePerHour, String workingTime, String governorate, String state,
                      String memebrshipStart, String memebrshipEnd, String instructionLicenseDate, String online, String idFile, String instructionLicenseFile, String personalPicture,
                      Averages averages, String governorateNameEn, String stateNameEn, String governorateNameAr, String stateNameAr, String age, String experience, String dealsCount,
                      String longitude, String latitude, String mainPassPrice, String mainFailPrice,
                      String pinStart, String pinEnd, String showPrices, String pin,
                      ArrayList<Car> cars, ArrayList<Language> languages, ArrayList<Plan> plans, ArrayList<Motivation> motivations, ArrayList<Village> villages) {
        this.id = id;
        this.nameAr = nameAr;
        this.nameEn = nameEn;
        this.phone = phone;
        this.email = email;
        this.pricePerHour = pricePerHour;
        this.gender = gender;
        this.acceptGender = acceptGender;
        this.workingTime = workingTime;
        this.governorate = governorate;
        this.state = state;
        this.mainPassPrice = mainPassPrice;
        this.mainFailPrice = mainFailPrice;
        this.pinStart = pinStart;
        this.pinEnd = pinEnd;
        this.showPrices = showPrices;
        this.pin = pin;
        this.averages = averages;
        this.username = username;
        this.created_on = created_on;
        this.last_login = last_login;
        this.active = active;
        this.whatsappNumber = whatsappNumber;
        this.memebrshipStart = memebrshipStart;
        this.memebrshipEnd = memebrshipEnd;
        this.instructionLicenseDate = instructionLicenseDate;
        this.online = online;
        this.idFile = idFile;
        this.instructionLicenseFile = instructionLicenseFile;
        this.personalPicture = personalPicture;
        this.governorateNameEn = governorateNameEn;
        this.stateNameEn = stateNameEn;
        this.governorateNameAr = governorateNameAr;
        this.stateNameAr = stateNameAr;
        this.age = age;
        this.experience = experience;
        this.dealsCount = dealsCount;
        this.longitude = longitude;
        this.latitude = latitude;
        // The birth-date argument dobStr is kept under the field DOB, which getDOB and setDOB use.
        this.DOB = dobStr;
        // Lists are stored as given, not copied. Later changes made by the caller show up here,
        // and a null list stays null for getCars and the other list getters.
        this.cars = cars;
        this.languages = languages;
        this.plans = plans;
        this.motivations = motivations;
        this.villages = villages;
    }

    public String getAcceptGender() {
        return acceptGender;
    }

    public String getActive() {
        return active;
    }

    public String getAge() {
        return age;
    }

    public Averages getAverages() {
        return averages;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that must not alter this instructor's
     * cars should copy it first.
     */
    public ArrayList<Car> getCars() {
        return cars;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDOB() {
        return DOB;
    }

    public String getDealsCount() {
        return dealsCount;
    }

    public String getEmail() {
        return email;
    }

    public String getExperience() {
        return experience;
    }

    public String getGender() {
        return gender;
    }

    public String getGovernorate() {
        return governorate;
    }

    public String getGovernorateNameAr() {
        return governorateNameAr;
    }

    public String getGovernorateNameEn() {
        return governorateNameEn;
    }

    public String getId() {
        return id;
    }

    public String getIdFile() {
        return idFile;
    }

    public String getInstructionLicenseDate() {
        return instructionLicenseDate;
    }

    public String getInstructionLicenseFile() {
        return instructionLicenseFile;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returned as the stored text. Nothing ties mainPassPrice or mainFailPrice to the pass and
     * fail prices of the entries in plans.
     */
    public String getMainFailPrice() {
        return mainFailPrice;
    }

    public String getMainPassPrice() {
        return mainPassPrice;
    }

    public String getMemebrshipEnd() {
        return memebrshipEnd;
    }

    public String getMemebrshipStart() {
        return memebrshipStart;
    }

    public ArrayList<Motivation> getMotivations() {
        return motivations;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getOnline() {
        return online;
    }

    public String getPersonalPicture() {
        return personalPicture;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
    }

    public String getPinEnd() {
        return pinEnd;
    }

    public String getPinStart() {
        return pinStart;
    }

    public ArrayList<Plan> getPlans() {
        return plans;
    }

    public String getPricePerHour() {
        return pricePerHour;
    }

    public String getShowPrices() {
        return showPrices;
    }

    public String getState() {
        return state;
    }

    public String getStateNameAr() {
        return stateNameAr;
    }

    public String getStateNameEn() {
        return stateNameEn;
    }

    public String getUsername() {
        return username;
    }

    public ArrayList<Village> getVillages() {
        return villages;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    /**
     * Each setter replaces a single field and leaves all others untouched, so related values can
     * drift apart unless the caller updates each of them.
     */
    public void setAcceptGender(String acceptGender) {
        this.acceptGender = acceptGender;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAverages(Averages averages) {
        this.averages = averages;
    }

    /**
     * Replaces the whole list reference. The old list is no longer held by this object but stays
     * valid for anyone else still holding it.
     */
    public void setCars(ArrayList<Car> cars) {
        this.cars = cars;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public void setDealsCount(String dealsCount) {
        this.dealsCount = dealsCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Only the governorate field changes; governorateNameAr and governorateNameEn keep their old
     * text until they are set separately.
     */
    public void setGovernorate(String governorate) {
        this.governorate = governorate;
    }

    public void setGovernorateNameAr(String governorateNameAr) {
        this.governorateNameAr = governorateNameAr;
    }

    public void setGovernorateNameEn(String governorateNameEn) {
        this.governorateNameEn = governorateNameEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    public void setInstructionLicenseDate(String instructionLicenseDate) {
        this.instructionLicenseDate = instructionLicenseDate;
    }

    public void setInstructionLicenseFile(String instructionLicenseFile) {
        this.instructionLicenseFile = instructionLicenseFile;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMainFailPrice(String mainFailPrice) {
        this.mainFailPrice = mainFailPrice;
    }

    public void setMainPassPrice(String mainPassPrice) {
        this.mainPassPrice = mainPassPrice;
    }

    public void setMemebrshipEnd(String memebrshipEnd) {
        this.memebrshipEnd = memebrshipEnd;
    }

    public void setMemebrshipStart(String memebrshipStart) {
        this.memebrshipStart = memebrshipStart;
    }

    public void setMotivations(ArrayList<Motivation> motivations) {
        this.motivations = motivations;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setPersonalPicture(String personalPicture) {
        this.personalPicture = personalPicture;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPinEnd(String pinEnd) {
        this.pinEnd = pinEnd;
    }

    public void setPinStart(String pinStart) {
        this.pinStart = pinStart;
    }

    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    public void setPricePerHour(String pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    public void setShowPrices(String showPrices) {
        this.showPrices = showPrices;
    }

    /**
     * As with setGovernorate, stateNameAr and stateNameEn are not updated here and must be set by
     * the caller to match.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setStateNameAr(String stateNameAr) {
        this.stateNameAr = stateNameAr;
    }

    public void setStateNameEn(String stateNameEn) {
        this.stateNameEn = stateNameEn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVillages(ArrayList<Village> villages) {
        this.villages = villages;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
