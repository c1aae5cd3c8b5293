package com.fenvivio.msp.pc.listeners;

/**
 * Steps of the mobile number OTP dialog of farmer registration (DialogUtils.showKycDialog1).
 */
public interface KYCFRDialogListener {

    void onGetOtp(String mobileNo, boolean isFirstRequest);

    void onSubmitOtp(String mobileNo, String otp);
}
