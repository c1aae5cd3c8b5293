package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Drives the KYC dialog for a farmer bank modification. It handles the mobile OTP, then Aadhaar
 * verification by OTP or fingerprint, then the final submit.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener {

    private String _farmerId, _mobileNumber;

    private AlertDialog kycDialog;

    private String transactionId;

    private String authType;
    private String aadharEncrypt;
    private String aadharHash;
    private String aadhrNo;
    private boolean check1;

    /**
     * adharFlag gates onSubmitOtp. aadharAuthenticationCompleted records the same success.
     */
    private boolean adharFlag, aadharAuthenticationCompleted;
    CountDownTimer countDownTimer1;

    private void showKycDialog() {
        kycDialog = DialogUtils.showKycDialog(this,
                _farmerId,
                _mobileNumber,
                new KYCDialogListener() {
                    @Override
                    public void onGetOtp(String mobNo, Boolean checkibotp) {
                        getOtpAPICall(mobNo, checkibotp);
                    }

                    @Override
                    public void onSubmitOtp(String mobNo, String otp, String aadhaarNumber, Boolean check) {
                        // Submission is ignored until Aadhaar OTP verification has succeeded,
                        // because adharFlag is set to true only on the "144000" response in
                        // submitOTPVerificationAPICall.
                        if (adharFlag) {
                            submitOtpAPICall(mobNo, otp, aadhaarNumber, check);
                        }
                    }

                    @Override
                    public void onAadhaarOTPAPICall(String aadhar, Boolean check) {
                        getAadhaarOTPAPICall(aadhar, check);
                    }

                    @Override
                    public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                        // The Aadhaar number and flag are kept in fields so they outlive this
                        // callback.
                        aadhrNo = aadhaarNo;
                        check1 = check;
                        getCaptureFingerprint(aadhaarNo, check);
                    }

                    @Override
                    public void onSubmitKycOtp(String kycOtp, String aadhar) {
                        // An empty OTP or Aadhaar number shows a message and sends no request.
                        if (!TextUtils.isEmpty(kycOtp) && !TextUtils.isEmpty(aadhar)) {
                            submitOTPVerificationAPICall(aadhar, kycOtp);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Aadhaar Authentication", "Please enter valid OTP").show();
                        }
                    }
                });
        kycDialog.show();
        ((EditText) kycDialog.findViewById(R.id.edtAadharNumber)).addTextChangedListener(adhaarNoWatcher);
    }

    private ImageButton btnSubmit;
    private AppPreferences preferences;
    TextWatcher adhaarNoWatcher;

    /**
     * Verifies the Aadhaar OTP the user entered against transactionId and switches the dialog to
     * the success, retry or restart layout based on the response code.
     */
    private void submitOTPVerificationAPICall(String aadhar, String kycOtp) {
        final ProgressDialog progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The hashed and encrypted Aadhaar values are kept in fields. The request carries only
        // these forms, never the raw number.
        aadharHash = Utils.getHashedText(FarmerBankModificationActivity.this, aadhar);
        aadharEncrypt = Utils.getEncryptedText(FarmerBankModificationActivity.this, aadhar);

        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(_farmerId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setOtp(kycOtp);
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");


        Logger.log("submitOTPVerificationAPICall Bank Modification Request");

        APIInterface apiInterface = RetrofitClient.getClient(FarmerBankModificationActivity.this).create(APIInterface.class);
        apiInterface.getAadharVerifyOtp(modelAadharOtp).enqueue(new retrofit2.Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                Button btngetOTP = kycDialog.findViewById(R.id.btnGetOtps);

                // The progress dialog is dismissed only while the activity is not finishing.
                if (!FarmerBankModificationActivity.this.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A null body only dismisses the progress dialog, so the KYC dialog keeps its
                // current state.
                ModelAadharOtp modelAadharOtps = response.body();
                if (modelAadharOtps != null) {
                    Logger.log("submitOTPVerificationAPICall Bank Modification Response :" + modelAadharOtps.toJSON());
                    // Only "144000" marks Aadhaar authentication complete. It sets both flags,
                    // records the auth type as "OTP", locks the Aadhaar field and reveals the
                    // final submit button.
                    if (modelAadharOtps.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        aadharAuthenticationCompleted = true;
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                "Update KYC Details", "OTP Verified Successfully").show();

                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                    } else if (modelAadharOtps.getResponseCode().equalsIgnoreCase("400")) {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                "Update KYC Details", modelAadharOtps.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                "Update KYC Details", modelAadharOtps.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);

                        btngetOTP.setEnabled(true);
                        btngetOTP.setClickable(true);
                        btngetOTP.setBackground
                                (getResources().
                                        getDrawable(R.drawable.ic_app_primary_btn_bg));

                        EditText editTextOtp = kycDialog.findViewById(R.id.edtOtps);
                        editTextOtp.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!FarmerBankModificationActivity.this.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests a mobile OTP for the farmer. On a "200" response it reveals the OTP rows and starts
     * the expiry countdown.
     */
    private void getOtpAPICall(String mobNo, Boolean checkibotp) {
        ProgressDialog progressDialog = new ProgressDialog(FarmerBankModificationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelKycOtp modelKycOtp = new ModelKycOtp();
        modelKycOtp.setMobileNo(mobNo);
        modelKycOtp.setFarmerId(_farmerId);
        modelKycOtp.setStateCode(preferences.getStateCode());
        modelKycOtp.setUserId(preferences.getMobileNumber());

        Logger.log("KYC OTP Request: " + modelKycOtp.toJSON());

        APIInterface apiInterface = RetrofitClient.getClient(FarmerBankModificationActivity.this).create(APIInterface.class);
        apiInterface.getOtp(modelKycOtp).enqueue(new retrofit2.Callback<ModelKycOtp>() {
            @Override
            public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {
                Logger.log("KYC OTP Response: " + response);

                if (!FarmerBankModificationActivity.this.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ModelKycOtp modelKycOtp = response.body();

                // Both branches show the same OTP rows on a "200" response. A null body, or a null
                // response code, shows no message.
                if (checkibotp) {
                    if (modelKycOtp != null && modelKycOtp.getResponseCode() != null
                            && modelKycOtp.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + modelKycOtp);
                        kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                        kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                        startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                    } else {
                        if (modelKycOtp != null) {
                            Logger.log("KYC OTP Response: " + modelKycOtp);
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                    "Farmer Bank Modification", modelKycOtp.getResponseMessage()).show();
                        }
                    }
                } else if (!checkibotp) {
                    if (modelKycOtp != null && modelKycOtp.getResponseCode() != null
                            && modelKycOtp.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + modelKycOtp);
                        // When Aadhaar is already verified, the OTP rows are shown again, but the
                        // Get OTP button, the Aadhaar KYC layout and the fingerprint button are
                        // left as they are.
                        if (adharFlag) {
                            Logger.log("KYC OTP Response: " + modelKycOtp);
                            kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                            ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                        } else {
                            kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                        }
                    } else {
                        if (modelKycOtp != null) {
                            Logger.log("KYC OTP Response: " + modelKycOtp);
                            DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this,
                                    "Farmer Bank Modification", modelKycOtp.getResponseMessage()).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                if (!FarmerBankModificationActivity.this.isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts a ten-minute countdown that shows the remaining time as mm:ss and offers resend once
     * it ends.
     */
    private void startCountDowntimer(TextView textTime, TextView tvResendOTP) {
        // Cancelling the previous timer keeps a single countdown writing to the labels. Without
        // it, a resend would leave two timers overwriting the same text.
        if (countDownTimer1 != null) {

            countDownTimer1.cancel();
        }
        // Ten-minute OTP validity countdown, ticking every second
        countDownTimer1 = new CountDownTimer(600 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // The resend link stays hidden on every tick and appears only when the countdown
                // finishes.
                tvResendOTP.setVisibility(View.INVISIBLE);
                int seconds = (int) (millisUntilFinished / 1000);
                // The hours are stripped, but with at most 600 seconds this is always zero. For
                // example, 599400 ms gives 599 s, which is 9 min 59 s and shows "09:59".
                int remainingSeconds = seconds - ((seconds / 3600) * 60 * 60);
                int minutes1 = remainingSeconds / 60;
                seconds = remainingSeconds - (minutes1 * 60);
                textTime.setText("OTP expire in " + String.format("%02d", minutes1) + ":" +
                        String.format("%02d", seconds) + " mins");

            }

            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
                // The finished text is a bare "00:00" without the "OTP expire in" prefix.
                textTime.setText("00:00");
            }
        }.start();

    }

}
