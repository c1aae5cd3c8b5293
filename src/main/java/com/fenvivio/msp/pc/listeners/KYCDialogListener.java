package com.fenvivio.msp.pc.listeners;

/**
 * Steps of the KYC dialog (DialogUtils.showKycDialog). Each Boolean is the state of the dialog's
 * check box, the Aadhaar number is as typed.
 */
public interface KYCDialogListener {

    void onGetOtp(String mobileNo, Boolean checked);

    void onSubmitOtp(String mobileNo, String otp, String aadhaarNo, Boolean checked);

    void onAadhaarOTPAPICall(String aadhaarNo, Boolean checked);

    void onCaptureFingerprint(String aadhaarNo, Boolean checked);

    void onSubmitKycOtp(String otp, String aadhaarNo);
}
