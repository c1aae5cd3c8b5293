/*
 * Carries a KYC verification request out and its reply back in one object. The caller fills the
 * farmer, mobile, state, user, OTP, aadhaar and auth fields through setters, and reads
 * responseCode and responseMessage through getters. toJSON turns whatever is set into a JSON
 * string.
 */
package com.fenvivio.msp.pc.models;

import com.google.gson.Gson;

/**
 * Request and reply of the KYC OTP verification calls. Gson maps the field names to the
 * JSON keys.
 */
public class ModelKyc {

    private String farmerId;
    private String mobileNo;
    private String stateCode;
    private String userId;
    /**
     * The field is named OTP in capitals, and the default Gson in toJSON uses field names as keys,
     * so the key it writes is OTP.
     */
    private String OTP;
    private String aadhaarNoHash;
    private String aadhaarNoEncrypt;
    private String authType;
    private String mobileNoCheckBox;
    private String responseCode;
    private String responseMessage;

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setAadhaarNoHash(String aadhaarNoHash) {
        this.aadhaarNoHash = aadhaarNoHash;
    }

    public void setAadhaarNoEncrypt(String aadhaarNoEncrypt) {
        this.aadhaarNoEncrypt = aadhaarNoEncrypt;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setMobileNoCheckBox(String mobileNoCheckBox) {
        this.mobileNoCheckBox = mobileNoCheckBox;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * The request or reply as JSON, for the log.
     */
    public String toJSON() {
        // Builds a new default Gson on each call; by default Gson leaves out null fields, so only
        // the fields that were set appear in the output.
        return new Gson().toJson(this);
    }
}
