package com.fenvivio.msp.pc.models;

import com.google.gson.Gson;

/**
 * Request and reply of the KYC OTP generation call. Gson maps the field names to the
 * JSON keys.
 */
public class ModelKycOtp {

    private String farmerId;
    private String mobileNo;
    private String stateCode;
    private String userId;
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
        return new Gson().toJson(this);
    }
}
