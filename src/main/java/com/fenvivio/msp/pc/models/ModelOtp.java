/*
 * Holds a mobile number, an OTP and the server's reply for it. The fields start as null, or 0 for
 * tc, and the accessors do no checks.
 */
package com.fenvivio.msp.pc.models;

/**
 * An OTP request for a mobile number and the server's reply (code, message, OTP).
 */
public class ModelOtp {

    private String mobileNumber;
    private String otp;
    private String errorMessage;
    /**
     * tc reads 0 until setTc is called; the OTP is kept as text, so any leading zeros stay.
     */
    private int tc;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }
}
