package com.fenvivio.msp.pc.listeners;

/**
 * Steps of the KYC dialog (DialogUtils.showKycDialog). onGetOtp's Boolean is true for the first
 * request and false for a resend; each other Boolean is the state of the dialog's check box. The
 * Aadhaar number is as typed.
 */
public interface KYCDialogListener {

    void onGetOtp(String mobileNo, Boolean isFirstRequest);

    void onSubmitOtp(String mobileNo, String otp, String aadhaarNo, Boolean checked);

    void onAadhaarOTPAPICall(String aadhaarNo, Boolean checked);

    void onCaptureFingerprint(String aadhaarNo, Boolean checked);

    void onSubmitKycOtp(String otp, String aadhaarNo);
}
