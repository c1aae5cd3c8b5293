package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for Aadhaar KYC on farmer land details. The user requests an OTP or scans a fingerprint,
 * then submits, and a 200 result marks the farmer's KYC locally.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private AlertDialog kycDialog;
    private String id, farmerId;
    private String transactionId;
    private AppPreferences pref;
    private Spinner spnSeason_Id;
    private Spinner spnCommodity;
    /**
     * Set only after the server accepts the KYC submit with code 200.
     */
    private boolean aadharAuthenticationCompleted;

    /**
     * authType stays empty until a fingerprint match sets it to "BIO". The hash and encrypted
     * values hold the Aadhaar number from the latest call.
     */
    private String authType = "", aadharHash = "", aadharEncrypt = "";
    /**
     * True after a successful fingerprint match and never reset here.
     */
    private boolean adharFlag = false;

    /**
     * Sends the OTP or confirmation to the server. check becomes "Y" or "N"; a null Boolean throws
     * on unboxing.
     */
    private void submitOtpAPICall(String mobNo, String otp, String aadhaarNumber, Boolean check) {
        final ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Copies farmerId at request time, so the callback updates the local KYC record for the
        // same farmer id that was sent.
        String tacId = farmerId;
        // These fields are overwritten on every OTP, biometric or submit call. The local DB update
        // after a 200 stores the values from this call.
        aadharHash = Utils.getHashedText(this, aadhaarNumber);
        aadharEncrypt = Utils.getEncryptedText(this, aadhaarNumber);
        String checkFlag = check ? "Y" : "N";
        final ModelKyc kyc = new ModelKyc();
        kyc.setStateCode(pref.getStateCode());
        kyc.setUserId(pref.getMobileNumber());
        kyc.setFarmerId(tacId);
        kyc.setMobileNo(mobNo);
        kyc.setOTP(otp);
        kyc.setMobileNoCheckBox(checkFlag);
        kyc.setAadhaarNoHash(aadharHash);
        kyc.setAadhaarNoEncrypt(aadharEncrypt);
        kyc.setAuthType(authType);

        Logger.log("SUBMIT KYC Request");

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelKyc> call = apiInterface.submitOtp(kyc);
        call.enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);

                // The isFinishing check stops dismiss from touching a window the activity is
                // already tearing down.
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKyc modelKyc = response.body();

                // A null body, such as a non-2xx reply, leaves the dialog as it is. Only the
                // progress dialog is closed.
                if (null != modelKyc) {
                    Logger.log("SUBMIT KYC Response: " + modelKyc);
                    if (modelKyc.getResponseCode().equalsIgnoreCase("200")) {

                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();

                        // The local KYC flag is written only on code 200, together with the hash,
                        // the encrypted number and authType from this submit.
                        DatabaseUtils.getInstance().updateKycFlag(FarmerLandIFetchDetailsActivity.this, tacId, pref.getInstanceID(), "Y", "Y", aadharHash, aadharEncrypt, authType);

                        // This is the only place that marks authentication complete and closes the
                        // KYC dialog.
                        aadharAuthenticationCompleted = true;
                        kycDialog.dismiss();

                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("199")) {

                        // adharFlag is true only after a fingerprint match. The Aadhaar entry then
                        // stays locked and only Submit is shown. Otherwise the dialog resets so
                        // the user can request a new OTP or scan again.
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                        }
                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("101")) {

                        // Handled exactly like response code 199.
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                        }
                    } else {
                        // Any other code resets the dialog to the start of Aadhaar entry and
                        // clears the typed OTP.
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                        Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                // On a network failure only the progress dialog is closed. No message is shown and
                // the KYC dialog is not changed.
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests an Aadhaar OTP for the selected season and commodity, using request type "LOT" and
     * auth type "OtpRequest".
     */
    private void getAadhaarOTPAPICall(String aadharNo, final Boolean check) {

        final ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        aadharHash = Utils.getHashedText(this, aadharNo);
        aadharEncrypt = Utils.getEncryptedText(this, aadharNo);
        String checkFlag = check ? "Y" : "N";
        ModelAadharOtp kyc = new ModelAadharOtp();
        kyc.setCreatedBy(pref.getMobileNumber());
        kyc.setHashAdharNo(aadharHash);
        kyc.setEncryptAdharNo(aadharEncrypt);
        kyc.setFarmerId(farmerId);
        kyc.setAppCode("MC");
        // Both spinners must have a selected item. Otherwise toString is called on null.
        kyc.setSeason(spnSeason_Id.getSelectedItem().toString());
        kyc.setCommodity(spnCommodity.getSelectedItem().toString());
        kyc.setStateCode(pref.getStateCode());
        kyc.setMobileNoCheckBox(checkFlag);
        kyc.setReqType("LOT");
        kyc.setAuthReqType("OtpRequest");
        kyc.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharOtp(kyc);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelaadhar = response.body();

                if (null != modelaadhar) {
                    // 144000 is the only code treated as a successful OTP request. The transaction
                    // id is kept and the Aadhaar field is locked while the countdown runs.
                    if (modelaadhar.getResponseCode().equalsIgnoreCase("144000")) {
                        transactionId = modelaadhar.getUidaitransactionId();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        startCountDownTimer();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", modelaadhar.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    CountDownTimer countDownTimer;

    /**
     * Locks the Get-OTP button and shows the remaining OTP validity as mm:ss.
     */
    private void startCountDownTimer() {
        Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
        TextView tvOTPExpires = kycDialog.findViewById(R.id.tvOTPExpires);
        btnGetOtps.setEnabled(false);
        btnGetOtps.setClickable(false);
        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        // Cancels any earlier timer so that only one countdown writes to tvOTPExpires and
        // re-enables the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 600000 ms (10 minutes) and ticks every 1000 ms. The Get-OTP button stays
        // disabled until onFinish.
        countDownTimer = new CountDownTimer(600000, 1000) {

            @Override
            public void onFinish() {
                tvOTPExpires.setText("");
                btnGetOtps.setEnabled(true);
                btnGetOtps.setClickable(true);
                // Errors while loading the drawable are printed and ignored. The button has
                // already been re-enabled by this point.
                try {
                    btnGetOtps.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 545000 ms left gives 545 s, 0 hours, 9 minutes and 5 seconds,
                // shown as "OTP expires in 09:05 mins". With a 10-minute timer the hour part is
                // always 0.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / 3600;
                seconds = seconds - (hours * 60 * 60);
                int minutes = seconds / 60;
                seconds = seconds - (minutes * 60);

                tvOTPExpires.setText("OTP expires in " + String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds) + " mins");
            }
        }.start();
    }

    /**
     * Sends base64 fingerprint data for biometric Aadhaar authentication, using request type "LOT"
     * and auth type "BIO".
     */
    private void fingerPrintAuthAPICall(String base64encode, String adhar, boolean check) {

        // A biometric attempt replaces any pending OTP flow. The countdown stops and the OTP
        // widgets are cleared before the request goes out.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The reset runs only when the KYC dialog exists.
        if (kycDialog != null) {
            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
            kycDialog.findViewById(R.id.btnGetOtps).setClickable(true);
            kycDialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
            kycDialog.findViewById(R.id.btnGetOtps).setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
            kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
            ((TextView) kycDialog.findViewById(R.id.tvOTPExpires)).setText("");
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelAadharOtp requestBody = new ModelAadharOtp();
        requestBody.setCreatedBy(pref.getMobileNumber());
        aadharHash = Utils.getHashedText(this, adhar);
        aadharEncrypt = Utils.getEncryptedText(this, adhar);

        String checkFlag = check ? "Y" : "N";
        requestBody.setHashAdharNo(aadharHash);
        requestBody.setEncryptAdharNo(aadharEncrypt);
        requestBody.setFarmerId(farmerId);
        requestBody.setAppCode("MC");
        requestBody.setSeason(spnSeason_Id.getSelectedItem().toString());
        requestBody.setCommodity(spnCommodity.getSelectedItem().toString());
        requestBody.setStateCode(pref.getStateCode());
        requestBody.setMobileNoCheckBox(checkFlag);
        requestBody.setReqType("LOT");
        requestBody.setAuthReqType("BIO");
        requestBody.setPidInfo(base64encode);

        Logger.log("fingerPrintAuthAPICall Land Modify Request");

        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharBiometricAuth(requestBody);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelaadhar = response.body();

                if (null != modelaadhar) {
                    Logger.log("fingerPrintAuthAPICall Land Modify Response :" + modelaadhar.toJSON());
                    // On a fingerprint match, authType becomes "BIO" and adharFlag becomes true.
                    // Both stay set for the later submit call and steer its 199/101 handling.
                    if (modelaadhar.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        authType = "BIO";
                        adharFlag = true;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", "FingerPrint Verified Successfully").show();

                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", modelaadhar.getResponseMessage()).show();
                        // After a failed fingerprint match the OTP section is shown, so the user
                        // can switch to OTP.
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

}
