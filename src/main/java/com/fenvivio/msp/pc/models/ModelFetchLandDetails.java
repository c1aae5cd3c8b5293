/*
 * Holds one land record lookup as a mutable bean that the land fetch screens pass along: the
 * farmer and season, the place as codes and as names, survey and khata number, and nine PIN slots
 * for the chosen owner record. Every field is a String that starts null, and the accessors store
 * and return values exactly as given, with no trimming, checking or conversion. Because the class
 * is Serializable, Java serialization writes all of its instance fields when the object is passed,
 * so renaming, retyping or dropping a field changes that serialized form.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * A land record request: the farmer, the place (state, district, taluka, village codes
 * and names), survey and khata number, and the PIN record chosen from the reply.
 * Serializable, because it travels between the land fetch screens.
 */
public class ModelFetchLandDetails implements Serializable {

    private String commodity;
    private String districtCode;
    private String documentNumber;
    private String documentType;
    private String farmerTacId;
    private String firstName;
    private String hashId;
    private String id;
    /**
     * The underscore is kept in the accessor names too (getKhata_no, setKhata_no), so callers, and
     * anything that maps by name, must use that exact spelling.
     */
    private String khata_no;
    private String lastName;
    private String middleName;
    private String mobileNumber;
    private String operation;
    /**
     * pin and pin1 to pin8 are nine separate text slots with the same names as the slots of
     * ModelPinDataForMsp; a slot that was never set stays null, not empty.
     */
    private String pin;
    private String pin1;
    private String pin2;
    private String pin3;
    private String pin4;
    private String pin5;
    private String pin6;
    private String pin7;
    private String pin8;
    private String seasonId;
    private String stateCode;
    private String surveyNumber;
    private String talukaCode;
    private String villageCode;
    /**
     * The place names sit beside the codes above, but a code and its name are set separately, and
     * nothing here keeps them consistent with each other.
     */
    private String villageName;
    private String districtName;
    private String ownerName;
    private String stateName;
    private String talukaName;

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getFarmerTacId() {
        return farmerTacId;
    }

    public void setFarmerTacId(String farmerTacId) {
        this.farmerTacId = farmerTacId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKhata_no() {
        return khata_no;
    }

    public void setKhata_no(String khata_no) {
        this.khata_no = khata_no;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Stores the value as given, null included; no check ties the nine PIN slots to each other or
     * to the owner name.
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin1() {
        return pin1;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public String getPin2() {
        return pin2;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public String getPin3() {
        return pin3;
    }

    public void setPin3(String pin3) {
        this.pin3 = pin3;
    }

    public String getPin4() {
        return pin4;
    }

    public void setPin4(String pin4) {
        this.pin4 = pin4;
    }

    public String getPin5() {
        return pin5;
    }

    public void setPin5(String pin5) {
        this.pin5 = pin5;
    }

    public String getPin6() {
        return pin6;
    }

    public void setPin6(String pin6) {
        this.pin6 = pin6;
    }

    public String getPin7() {
        return pin7;
    }

    public void setPin7(String pin7) {
        this.pin7 = pin7;
    }

    public String getPin8() {
        return pin8;
    }

    public void setPin8(String pin8) {
        this.pin8 = pin8;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getSurveyNumber() {
        return surveyNumber;
    }

    /**
     * Survey and khata numbers are kept as text, so values with letters or slashes pass through
     * unchanged; nothing here parses them.
     */
    public void setSurveyNumber(String surveyNumber) {
        this.surveyNumber = surveyNumber;
    }

    public String getTalukaCode() {
        return talukaCode;
    }

    public void setTalukaCode(String talukaCode) {
        this.talukaCode = talukaCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTalukaName(String talukaName) {
        this.talukaName = talukaName;
    }
}
