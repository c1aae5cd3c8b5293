package com.fenvivio.msp.pc.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {


    String _farmerTacId;
    private AppPreferences _pref;
    private Button btnSave, btnSync;
    /*--------------------- Aadhar-kyc---------------*/
    private boolean adharFlag, aadharKycFlag;
    // These hold whichever Aadhaar number was hashed and encrypted most recently, by either
    // submitOtpAPICall or getAadhaarOTPAPICall.
    private String aadharHash, aadharEncrypt, authType;
    private Button btnAadhaarAuthentication;
    private TextView tvAadharLabel1;
    private String transactionId;
    // At most one countdown runs at a time; startCountDowntimer cancels the old one before
    // replacing it.
    CountDownTimer countDownTimer1;

    // Every response handler looks up its views through this dialog, so it must already exist
    // before any of the API calls below are made.
    private AlertDialog kycDialog;

    ModelFarmerRegistrationResponse response;

    // Requests an OTP for the given mobile number on the KYC dialog. With checkibotp true, or with
    // adharFlag clear, the OTP row, the Aadhaar KYC layout and the fingerprint button are shown,
    // and the get-OTP button is hidden. With checkibotp false and adharFlag set, only the OTP and
    // Aadhaar rows are shown, and the get-OTP button stays visible.
    private void getOtpAPICall(final String mobNo, final Boolean checkibotp) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelKycOtp requestParams = new ModelKycOtp();
        requestParams.setMobileNo(mobNo);
        requestParams.setFarmerId(_farmerTacId);
        requestParams.setStateCode(_pref.getStateCode());
        requestParams.setUserId(_pref.getMobileNumber());


        Logger.log("KYC OTP Request: " + requestParams.toJSON());

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        apiInterface.getOtp(requestParams).enqueue(new Callback<ModelKycOtp>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(@NonNull Call<ModelKycOtp> call, @NonNull Response<ModelKycOtp> response) {

                Logger.log("KYC OTP Response: " + response);

                // The progress dialog is dismissed only while the activity is still alive, because
                // its window may already be gone.
                if (!FarmerModificationActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKycOtp otpResponse = response.body();

                if (checkibotp) {

                    // A null body, or a body without a response code, skips both branches, so the
                    // user sees nothing beyond the dismissed progress dialog.
                    if (otpResponse != null && otpResponse.getResponseCode() != null && otpResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + otpResponse);
                        kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                        kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);

                        ((TextView) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvLabel))).setText("A One time password has been sent to +91-" + mobNo);
                        startCountDowntimer(kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));

                    } else if (otpResponse != null) {
                        // An error code with a body shows the server's message, and the dialog
                        // layout stays as it was.
                        Logger.log("KYC OTP Response: " + otpResponse);
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", otpResponse.getResponseMessage()).show();
                    }
                } else if (!checkibotp) {

                    if (otpResponse != null && otpResponse.getResponseCode() != null && otpResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + otpResponse);

                        if (FarmerModificationActivity.this.adharFlag) {

                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);

                            ((TextView) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvLabel))).setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer(kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));

                        } else {

                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);

                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);

                            ((TextView) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvLabel))).setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer(FarmerModificationActivity.this.kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));
                        }
                    } else if (otpResponse != null) {
                        Logger.log("KYC OTP Response: " + otpResponse);
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", otpResponse.getResponseMessage()).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelKycOtp> call, @NonNull Throwable t) {

                // A network failure only dismisses the progress dialog. The KYC dialog is left as
                // it was and no message is shown.
                if (!FarmerModificationActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    // Restarts the 10-minute OTP expiry countdown. Any running timer is cancelled first, so only
    // one timer ever writes to the expiry and resend views. The resend link stays hidden on every
    // tick and appears only when the timer finishes.
    private void startCountDowntimer(final TextView textTime, final TextView tvResendOTP) {
        if (countDownTimer1 != null)
            countDownTimer1.cancel();

        // 600000 ms is 10 minutes, ticking once per second.
        countDownTimer1 = new CountDownTimer(600000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvResendOTP.setVisibility(View.INVISIBLE);

                // Example: 599500 ms left gives 599 s, so 0 hours, 9 minutes and 59 seconds, shown
                // as "09:59". The hour part is always 0 here, because the timer never exceeds 600
                // s.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                textTime.setText("OTP expire in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");
            }

            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
                textTime.setText("00:00");
            }
        };
        countDownTimer1.start();


    }

    // Submits the mobile OTP along with the hashed and encrypted Aadhaar number and authType. A
    // true check is sent as mobileNoCheckBox "Y", otherwise "N".
    private void submitOtpAPICall(final String mobNo, final String otp, final String aadharNo, final Boolean check) {


        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setMessage(getString(R.string.str_please_wait_en));
        progressDialog1.setCancelable(false);
        progressDialog1.show();

        // The id is copied into a final local, so the callback stores the KYC flag under the
        // farmer the request was sent for.
        final String farmerId = _farmerTacId;
        String mobileNoCheckBox = "N";
        // These fields are overwritten by each call, here or in getAadhaarOTPAPICall.
        // updateKycFlag below saves the values from this call.
        aadharHash = Utils.getHashedText(FarmerModificationActivity.this, aadharNo);
        aadharEncrypt = Utils.getEncryptedText(FarmerModificationActivity.this, aadharNo);
        if (check)
            mobileNoCheckBox = "Y";
        else
            mobileNoCheckBox = "N";


        // The same state code and user mobile number are sent as in the OTP request.
        final ModelKyc requestParams = new ModelKyc();
        requestParams.setStateCode(_pref.getStateCode());
        requestParams.setUserId(_pref.getMobileNumber());
        requestParams.setFarmerId(farmerId);
        requestParams.setMobileNo(mobNo);
        requestParams.setOTP(otp);
        requestParams.setMobileNoCheckBox(mobileNoCheckBox);
        requestParams.setAadhaarNoHash(aadharHash);
        requestParams.setAadhaarNoEncrypt(aadharEncrypt);
        requestParams.setAuthType(authType);


        // The request holds the OTP and the Aadhaar data, so only the farmer id is logged
        Logger.log("SUBMIT KYC Request for farmer: " + farmerId);

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        apiInterface.submitOtp(requestParams).enqueue(new Callback<ModelKyc>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(@NonNull Call<ModelKyc> call, @NonNull Response<ModelKyc> response) {

                Logger.log("SUBMIT KYC Response: " + response);

                if (!FarmerModificationActivity.this.isFinishing() && progressDialog1.isShowing())
                    progressDialog1.dismiss();

                final ModelKyc kycResponse = response.body();
                if (kycResponse != null) {

                    Logger.log("SUBMIT KYC Response: " + kycResponse);

                    // Only "200" completes KYC. "199" and "101" are handled identically and depend
                    // on adharFlag. Any other code resets the dialog so a new Aadhaar OTP must be
                    // requested.
                    if (kycResponse.getResponseCode().equalsIgnoreCase("200")) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                        // The two "Y" flags, the Aadhaar hash, the encrypted value and authType
                        // are saved locally. They are keyed by the farmer id and this install's
                        // instance id.
                        DatabaseUtils.getInstance().updateKycFlag(FarmerModificationActivity.this, farmerId, _pref.getInstanceID(), "Y", "Y", aadharHash, aadharEncrypt, authType);

                        // Save and Sync become visible here once authentication succeeds.
                        aadharKycFlag = true;
                        tvAadharLabel1.setVisibility(View.VISIBLE);
                        tvAadharLabel1.setText("Aadhaar authentication completed.");
                        btnAadhaarAuthentication.setVisibility(View.GONE);
                        btnSave.setVisibility(View.VISIBLE);
                        btnSync.setVisibility(View.VISIBLE);
                        FarmerModificationActivity.this.kycDialog.dismiss();

                    } else if (kycResponse.getResponseCode().equalsIgnoreCase("199")) {

                        // With adharFlag set, the Aadhaar number stays locked and the OTP rows are
                        // hidden. Only Submit remains, so no new OTP is requested.
                        if (FarmerModificationActivity.this.adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);

                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);

                        } else {

                            // Without adharFlag, the Aadhaar number becomes editable again and the
                            // fingerprint option returns. Submit is hidden until a new OTP is
                            // obtained.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);

                            // This looks up btnGetOtps, not btnGetOtp. It re-enables and restyles
                            // that button, and the typed OTP is cleared so an old OTP is not
                            // resubmitted.
                            Button btnGetOtp = FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtp.setEnabled(true);
                            btnGetOtp.setClickable(true);
                            btnGetOtp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtOtps))).setText("");

                        }

                    } else if (kycResponse.getResponseCode().equalsIgnoreCase("101")) {

                        if (FarmerModificationActivity.this.adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);

                        } else {

                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);

                            Button btnGetOtp = FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtp.setEnabled(true);
                            btnGetOtp.setClickable(true);
                            btnGetOtp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtOtps))).setText("");

                        }

                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);

                        Button btnGetOtp = FarmerModificationActivity.this.kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtp.setEnabled(true);
                        btnGetOtp.setClickable(true);
                        btnGetOtp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) (FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtOtps))).setText("");

                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelKyc> call, @NonNull Throwable t) {

                // As with the other calls, a failure leaves the dialog state untouched and shows
                // no message.
                if (!FarmerModificationActivity.this.isFinishing() && progressDialog1.isShowing())
                    progressDialog1.dismiss();
            }
        });
    }

    // Asks for an Aadhaar OTP. The Aadhaar number is sent only as a hash and an encrypted value,
    // together with the fixed app code, request type and auth request type set below, plus this
    // device's Android id.
    private void getAadhaarOTPAPICall(String aadhaarNumber, Boolean isChecked) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        aadharHash = Utils.getHashedText(this, aadhaarNumber);
        aadharEncrypt = Utils.getEncryptedText(this, aadhaarNumber);
        String mobileNoCheckBox;
        if (isChecked)
            mobileNoCheckBox = "Y";
        else
            mobileNoCheckBox = "N";

        ModelAadharOtp requestParams = new ModelAadharOtp();
        requestParams.setCreatedBy(_pref.getMobileNumber());
        requestParams.setHashAdharNo(aadharHash);
        requestParams.setEncryptAdharNo(aadharEncrypt);
        requestParams.setFarmerId(_farmerTacId);
        requestParams.setAppCode("MC");
        requestParams.setStateCode(_pref.getStateCode());
        requestParams.setMobileNoCheckBox(mobileNoCheckBox);
        requestParams.setReqType("LOT");
        requestParams.setAuthReqType("OtpRequest");
        requestParams.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));


        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        apiInterface.getAadharOtp(requestParams).enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(@NonNull Call<ModelAadharOtp> call, @NonNull Response<ModelAadharOtp> response) {

                if (!FarmerModificationActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
                ModelAadharOtp otpResponse = response.body();


                if (otpResponse != null) {
                    // "144000" is the only code treated as success.
                    if (otpResponse.getResponseCode().equalsIgnoreCase("144000")) {
                        // The returned transaction id is kept on the activity, so it outlives this
                        // callback.
                        transactionId = otpResponse.getUidaitransactionId();
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        // This no-argument startCountDownTimer is a different method from
                        // startCountDowntimer above, which takes the two views.
                        startCountDownTimer();

                    } else {
                        // On any other code the Aadhaar number becomes editable again and the OTP
                        // row is hidden, so the user can correct the number and retry.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", otpResponse.getResponseMessage()).show();
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.scroll_kyc).setEnabled(false);
                        FarmerModificationActivity.this.kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelAadharOtp> call, @NonNull Throwable t) {

                if (!FarmerModificationActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

}
