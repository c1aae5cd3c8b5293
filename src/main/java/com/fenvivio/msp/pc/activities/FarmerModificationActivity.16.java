package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Response;

public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private AppPreferences _pref;

    private ActivityResultLauncher<Intent> activityResultLauncher; //New Api StartActivityForResult
    private String authType;
    private boolean adharFlag; //true once Aadhaar authentication succeeded
    private boolean aadharAuthenticationCompleted;
    String _farmerTacId;
    private String aadharHash;
    private String aadharEncrypt;
    private AlertDialog kycDialog;
    CountDownTimer countDownTimer;
    ModelFarmerRegistrationResponse response;

    /**
     * Locks the Get OTP button for the OTP validity window and shows a live countdown in the KYC
     * dialog. The button comes back only in onFinish or when the biometric path resets it.
     */
    private void startCountDownTimer() {
        // 10 * 60 * 1000 = 600000 ms, counted down in 1000 ms ticks.
        long duration = 10 * 60 * 1000;
        Button getOTPbutton = kycDialog.findViewById(R.id.btnGetOtps);
        TextView tvOTPExpires = kycDialog.findViewById(R.id.tvOTPExpires);
        getOTPbutton.setEnabled(false);
        getOTPbutton.setClickable(false);
        getOTPbutton.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        // Cancel any earlier timer so two countdowns never write to the same label.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Used for formatting digit to be in 2 digits only
                NumberFormat f = new DecimalFormat("00");
                // Example: 125000 ms left gives min 2 and sec 5, shown as "02:05". The window
                // never exceeds ten minutes, so the % 60 on minutes never wraps.
                long min = (millisUntilFinished / 60000) % 60;
                long sec = (millisUntilFinished / 1000) % 60;
                tvOTPExpires.setText("OTP expires in " + f.format(min) + ":" + f.format(sec) + " mins");
            }

            @Override
            public void onFinish() {
                tvOTPExpires.setText("");
                getOTPbutton.setEnabled(true);
                getOTPbutton.setClickable(true);
                // A failure to load the drawable is only printed, so the button still stays
                // enabled.
                try {
                    getOTPbutton.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Authenticates the farmer's Aadhaar by fingerprint instead of OTP. pidInfo is the capture
     * result from the RD service.
     */
    private void fingerPrintAuthAPICall(String pidInfo, String aadr, boolean isChecked) {
        // The OTP state is reset first, so a running countdown cannot lock the button again after
        // the biometric attempt.
        if (countDownTimer != null)//if otp timer is running suspend it
            countDownTimer.cancel();
        if (kycDialog != null) {
            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
            kycDialog.findViewById(R.id.btnGetOtps).setClickable(true);
            kycDialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
            ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
            kycDialog.findViewById(R.id.btnGetOtps).setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
            kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
            ((TextView) kycDialog.findViewById(R.id.tvOTPExpires)).setText("");
        }

        //Display message on UI screen
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelAadharOtp reqObj = new ModelAadharOtp();
        reqObj.setCreatedBy(_pref.getMobileNumber());

        // Only the hashed and encrypted forms of the number go into the request.
        this.aadharHash = Utils.getHashedText(this, aadr);
        Logger.log(this.aadharHash);
        this.aadharEncrypt = Utils.getEncryptedText(this, aadr);
        // The consent checkbox is sent as "Y" or "N".
        String MCB;
        if (isChecked)
            MCB = "Y";
        else
            MCB = "N";

        reqObj.setHashAdharNo(aadharHash);
        reqObj.setEncryptAdharNo(aadharEncrypt);
        reqObj.setFarmerId(_farmerTacId);// Farmer ID
        reqObj.setAppCode("MC");
        reqObj.setStateCode(_pref.getStateCode());
        reqObj.setMobileNoCheckBox(MCB);
        reqObj.setReqType("FMOD");
        reqObj.setAuthReqType("BIO");
        reqObj.setPidInfo(pidInfo);
        Logger.log("fingerPrintAuthAPICall Farmer Basic Modify Request :" + reqObj.toJSON());
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        retrofit2.Call<ModelAadharOtp> call = apiInterface.getAadharBiometricAuth(reqObj);
        call.enqueue(new retrofit2.Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                // Dismissing is skipped while the activity is finishing, because its window may
                // already be gone.
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
                // A null body only dismisses the progress dialog, and the KYC dialog stays as it
                // was reset above.
                ModelAadharOtp body = response.body();
                if (body != null) {
                    Logger.log("fingerPrintAuthAPICall Farmer Basic Modify Response :" + body.toJSON());
                    // Only 144000 counts as success. It hides the Aadhaar input, shows Submit,
                    // locks the number and marks authentication done.
                    if (body.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        authType = "BIO";
                        adharFlag = true;
                        aadharAuthenticationCompleted = true;

                        // The success flag is stored locally against this farmer and app instance.
                        DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "Y");

                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Update KYC Details", "FingerPrint Verified Successfully").show();
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    } else {
                        // Any other code shows the server's message and re-enables input so the
                        // user can retry or use OTP.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", body.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    }
                }
            }

            // A network failure only dismisses the progress dialog. No error is shown and the
            // flags stay unchanged.
            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    //RD Service Call
    private void getCaptureFingerprint(String imidNo, Boolean mobileConsentChecked) {
        // Capture is launched only when this RD service package is installed. Otherwise the user
        // is told it is missing.
        if (appInstalledOrNot("com.secugen.rdservice")) {
            // Initiate the Intent
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");

            // env is "PP" when the UAT connection is set, otherwise "P". The capture is for one
            // finger with a 20000 ms timeout.
            intent.putExtra("PID_OPTIONS", "<Auth ver=\"1.0\"><Opts env=" + ((_pref.getIsUATConnected()) ? ("\"PP\"") : ("\"P\"")) + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"NA\"/></Auth>");


            // The result comes back through activityResultLauncher, which must be registered
            // before this runs.
            activityResultLauncher.launch(intent);
        } else {
            //Display message on UI That RD Service is not Installed
            DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
        }
    }

    /**
     * Returns false only when the package manager reports NameNotFoundException for the given
     * package name.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    public void imageDownloadFailure() {

    }

    @Override
    public void onFailure(ModelImageResponse regResponse) {

    }

    @Override
    public void onMessageReceive(int TC) {

    }

}
