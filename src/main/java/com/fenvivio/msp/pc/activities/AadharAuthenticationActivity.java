/*
 * Verifies a farmer's Aadhaar identity either by a fingerprint captured through an external RD
 * service app or by a one-time password, using the farmer details passed in the launching intent's
 * "details" extra. The fingerprint button launches a capture intent, and its PID_DATA result flows
 * through activityResultLauncher into fingerPrintAuthAPICall; a rejected or failed biometric check
 * reveals the OTP section as a fallback. The OTP path needs getAadhaarOTPAPICall to succeed first,
 * because that call stores the transactionId that submitOTPVerificationAPICall sends back with the
 * six-digit code. A verified path finishes with result code 100 and an authType extra, while back
 * or cancel finishes with 102.
 */
package com.fenvivio.msp.pc.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AadharAuthenticationActivity extends AppCompatActivity {
    private AppPreferences preferences;
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;
    /**
     * Source of the farmer id, Aadhaar hash and encrypted number, season and commodity that are
     * copied into every request this activity sends.
     */
    private ModelAadharOtp modelAadharOtpIntent;
    private Button btnGetOtp, btnCaptureFingerPrint, btnSubmitOtp;
    private RelativeLayout rlOtp;
    private LinearLayout llOTP;
    private EditText edtOtp;
    CountDownTimer countDownTimer;
    private TextView tvOTPExpire;
    /**
     * Set only when an OTP request returns the success code, and sent with the OTP verification
     * request; it stays null until then.
     */
    private String transactionId;
    /**
     * Comma-joined names of the methods that passed, returned to the caller in the authType extra;
     * it starts empty in each new instance.
     */
    private String authType = "";
    private ActivityResultLauncher<Intent> activityResultLauncher;

    final static String ACTION_RDINFO = "in.gov.uidai.rdservice.fp.INFO";
    /**
     * Action of the capture intent launched by the fingerprint button; the result is read from its
     * PID_DATA extra.
     */
    final static String ACTION_RDCAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    final static String ACTION_RDINIT = "in.secugen.rdservice.INIT";
    final static int RDINFO_REQUEST = 1;
    final static int RDCAPTURE_REQUEST = 2;
    final static int RDINIT_REQUEST = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_authentication);
        initUI();
        setupActionBar();
        preferences = new AppPreferences(this);

        // The caller must put a serializable ModelAadharOtp under "details", because all three
        // request builders read their farmer and Aadhaar fields from it.
        if (getIntent() != null)
            modelAadharOtpIntent = (ModelAadharOtp) getIntent().getExtras().getSerializable("details");

        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires. Only RESULT_OK results are handled, so a cancelled capture is ignored
        // silently. The PID text is checked for device-unavailable and timeout markers before any
        // API call, so those cases get a local message and never reach the server.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String result_PID = result.getData() != null ? result.getData().getStringExtra("PID_DATA") : null;
                // Logs only the length of the PID payload, not its content.
                Logger.log("PID_INFO received, length: " + (result_PID != null ? result_PID.length() : 0));
                if (result_PID == null) {
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                } else if (result_PID.contains("Device Unavailable")) {
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Device not connected").show();
                } else if (result_PID.contains("Capture timeout error")) {
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                } else {
                    fingerPrintAuthAPICall(result_PID);
                }
            }
        });

    }

    /**
     * Result code 102 tells the caller the user left without verifying; onBackPressed sets the
     * same code.
     */
    View.OnClickListener onCancelClickListener = view -> {
        setResult(102);
        finish();
    };

    private void setupActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar_aadhar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.layout_create_gate_entry_title_bar);
        actionBar.setDisplayOptions(0x10);
        View inflatedView = actionBar.getCustomView();
        titleBarText = inflatedView.findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        titleBarBtnBack = inflatedView.findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);
        titleBarText.setText(getResources().getString(R.string.str_adhar_auth));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void initUI() {
        btnGetOtp = (Button) findViewById(R.id.btnGetOtp);
        btnCaptureFingerPrint = (Button) findViewById(R.id.btnCaptureFingerprint);
        btnSubmitOtp = (Button) findViewById(R.id.btnSubmitOtp);
        rlOtp = (RelativeLayout) findViewById(R.id.rlOtp);
        edtOtp = (EditText) findViewById(R.id.edtOtp);
        tvOTPExpire = (TextView) findViewById(R.id.tvOTPExpire);
        llOTP = (LinearLayout) findViewById(R.id.llOTP);

        // The RD service package is checked before launching, because starting an intent that no
        // installed app handles would throw; when it is missing, a message is shown instead.
        btnCaptureFingerPrint.setOnClickListener(view -> {
            if (appInstalledOrNot("com.secugen.rdservice")) {
                Utils.preventTwoClick(btnCaptureFingerPrint);
                Intent intent = new Intent();
                intent.setAction(ACTION_RDCAPTURE);
                // The environment is "PP" when preferences say the app is connected to UAT and "P"
                // otherwise; every other capture option is fixed, including the 20000 ms capture
                // timeout.
                intent.putExtra(
                        "PID_OPTIONS", "<Auth" +
                                " ver=\"1.0\">" +
                                "<Opts env=" + (preferences.getIsUATConnected() ? "\"PP\"" :"\"P\"") + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"NA\"/>" +
                                "</Auth>");

                activityResultLauncher.launch(intent);
            } else {
                DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "RD Service application is not installed.").show();
            }

        });


        btnGetOtp.setOnClickListener(view -> {
            // The OTP entry area is shown before the request completes; both an error response and
            // a network failure hide it again.
            rlOtp.setVisibility(View.VISIBLE);
            getAadhaarOTPAPICall();
        });

        btnSubmitOtp.setOnClickListener(view -> {
            // Exactly six characters are required, so "12345" or an empty field gets the
            // invalid-OTP dialog and no request is sent; only the length is checked, not whether
            // the characters are digits.
            if (!TextUtils.isEmpty(edtOtp.getText().toString()) && edtOtp.getText().toString().length() == 6)
                submitOTPVerificationAPICall();
            else
                DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Please enter valid otp").show();
        });
    }

    /**
     * Returns true when PackageManager can find the package name, and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return false;
    }

    /**
     * Requests an OTP for the farmer in modelAadharOtpIntent. On success it keeps the returned
     * transaction id and starts the ten-minute lockout on the Get OTP button. It must succeed
     * before submitOTPVerificationAPICall so that transactionId is set.
     */
    private void getAadhaarOTPAPICall() {
        ProgressDialog progressDialog = new ProgressDialog(AadharAuthenticationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelAadharOtp requestBody = new ModelAadharOtp();
        requestBody.setCreatedBy(preferences.getMobileNumber());
        requestBody.setHashAdharNo(modelAadharOtpIntent.getHashAdharNo());
        requestBody.setEncryptAdharNo(modelAadharOtpIntent.getEncryptAdharNo());
        requestBody.setFarmerId(modelAadharOtpIntent.getFarmerId());
        requestBody.setAppCode("MC");
        requestBody.setSeason(modelAadharOtpIntent.getSeason());
        requestBody.setCommodity(modelAadharOtpIntent.getCommodity());
        requestBody.setStateCode(preferences.getStateCode());
        requestBody.setReqType("LOT");
        requestBody.setAuthReqType("OtpRequest");
        requestBody.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));
        Logger.log("getAadhaarOTPAPICall Request :" + requestBody.getAuthReqType());
        Call<ModelAadharOtp> modelAadharOtpCall = RetrofitClient.getClient(this).create(APIInterface.class).getAadharOtp(requestBody);
        modelAadharOtpCall.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                // The non-cancelable dialog is dismissed only while the activity is not finishing,
                // so a late response does not touch a window that is being torn down.
                if (!isFinishing())
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                // When the body is null, nothing further happens: no message is shown and the OTP
                // area stays visible.
                ModelAadharOtp responseBody = response.body();
                if (responseBody != null) {
                    Logger.log("getAadhaarOTPAPICall Response :" + responseBody.getResponseCode());
                    // "144000" is the only response code treated as success; any other code shows
                    // the server's message and hides the OTP area.
                    if (responseBody.getResponseCode().equalsIgnoreCase("144000")) {
                        transactionId = responseBody.getUidaitransactionId();
                        startCountDownTimer();
                    } else {
                        DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", responseBody.getResponseMessage()).show();
                        rlOtp.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                rlOtp.setVisibility(View.GONE);
                if (!isFinishing()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Unable to connect. Please try again.").show();
                }
            }
        });
    }

    /**
     * Disables Get OTP and shows a countdown for ten minutes. Any earlier timer is cancelled
     * first, so two timers never write to tvOTPExpire or toggle the button at the same time.
     */
    private void startCountDownTimer() {
        btnGetOtp.setEnabled(false);
        btnGetOtp.setClickable(false);
        btnGetOtp.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        // Cancel any timer that is still running before starting a new one
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) { // 10 minutes, ticking every second
            public void onTick(long millisUntilFinished) {
                // Example: 125400 ms left gives source 125, hrs 0, mins 2, secs 5, and shows "OTP
                // expires in 02:05 mins". Because the timer starts at 600000 ms, source is at most
                // 600, so hrs is always 0 and the first tick reads "10:00".
                long source = (millisUntilFinished / 1000);
                int hrs = (int) (source / 3600);
                int mins = (int) ((source - (hrs * 3600)) / 60);
                int secs = (int) (source - ((hrs * 3600) + (mins * 60)));
                tvOTPExpire.setText("OTP expires in " + String.format("%02d", mins) + ":"
                        + String.format("%02d", secs) + " mins");
            }

            // Clears the countdown text and re-enables Get OTP so that a new OTP can be requested.
            public void onFinish() {
                tvOTPExpire.setText("");
                btnGetOtp.setEnabled(true);
                btnGetOtp.setClickable(true);
                // Restore the enabled background
                try {
                    btnGetOtp.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Sends the typed code together with the transactionId from the last successful OTP request.
     * On the success code it appends OTP to authType and finishes with result 100.
     */
    private void submitOTPVerificationAPICall() {
        ProgressDialog progressDialog = new ProgressDialog(AadharAuthenticationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        modelAadharOtp.setHashAdharNo(modelAadharOtpIntent.getHashAdharNo());
        modelAadharOtp.setEncryptAdharNo(modelAadharOtpIntent.getEncryptAdharNo());
        modelAadharOtp.setFarmerId(modelAadharOtpIntent.getFarmerId());
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(modelAadharOtpIntent.getSeason());
        modelAadharOtp.setCommodity(modelAadharOtpIntent.getCommodity());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setOtp(edtOtp.getText().toString());
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");
        Logger.log("submitOTPVerificationAPICall Request :" + modelAadharOtp.getAuthReqType());
        Call<ModelAadharOtp> modelAadharOtpCall = RetrofitClient.getClient(this).create(APIInterface.class).getAadharVerifyOtp(modelAadharOtp);
        modelAadharOtpCall.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing())
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                ModelAadharOtp responseBody = response.body();
                if (responseBody != null) {
                    Logger.log("submitOTPVerificationAPICall Resonse :" + responseBody.getResponseCode());
                    if (responseBody.getResponseCode().equalsIgnoreCase("144000")) {
                        // OTP is appended after any earlier method, while fingerPrintAuthAPICall
                        // puts BIO in front, so a combined value reads "BIO,OTP" whichever order
                        // the methods passed.
                        if (TextUtils.isEmpty(authType))
                            authType = "OTP";
                        else
                            authType = authType + ",OTP";

                        Intent intent = new Intent();
                        intent.putExtra("authType", authType);
                        setResult(100, intent);
                        finish();
                    } else {
                        DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", responseBody.getResponseMessage()).show();
                        btnGetOtp.setClickable(true);
                    }


                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Unable to connect. Please try again.").show();
                }
            }
        });
    }

    /**
     * Sends the captured PID block with auth type BIO. Success finishes with result 100, like the
     * OTP path; a rejected check shows the server's message and reveals llOTP so the user can
     * switch to OTP.
     */
    private void fingerPrintAuthAPICall(String pidInfo) {
        ProgressDialog progressDialog = new ProgressDialog(AadharAuthenticationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        modelAadharOtp.setHashAdharNo(modelAadharOtpIntent.getHashAdharNo());
        modelAadharOtp.setEncryptAdharNo(modelAadharOtpIntent.getEncryptAdharNo());
        modelAadharOtp.setFarmerId(modelAadharOtpIntent.getFarmerId());
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(modelAadharOtpIntent.getSeason());
        modelAadharOtp.setCommodity(modelAadharOtpIntent.getCommodity());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("BIO");
        modelAadharOtp.setPidInfo(pidInfo);
        Logger.log("fingerPrintAuthAPICall Request :" + modelAadharOtp.getAuthReqType());

        Call<ModelAadharOtp> modelAadharOtpCall = RetrofitClient.getClient(this).create(APIInterface.class).getAadharBiometricAuth(modelAadharOtp);
        modelAadharOtpCall.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing())
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                ModelAadharOtp responseBody = response.body();
                if (responseBody != null) {
                    Logger.log("fingerPrintAuthAPICall Response :" + responseBody.getResponseCode());
                    if (responseBody.getResponseCode().equalsIgnoreCase("144000")) {
                        if (TextUtils.isEmpty(authType))
                            authType = "BIO";
                        else
                            authType = "BIO," + authType;
                        Intent intent = new Intent();
                        intent.putExtra("authType", authType);
                        setResult(100, intent);
                        finish();
                    } else {
                        DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", responseBody.getResponseMessage()).show();
                        llOTP.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                // The OTP fallback is revealed on a network failure even when the activity is
                // finishing, because this line runs before the finishing check.
                llOTP.setVisibility(View.VISIBLE);
                if (!isFinishing()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    DialogUtils.getSimpleDialog(AadharAuthenticationActivity.this, "Aadhaar Authentication", "Unable to connect. Please try again.").show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onTick and onFinish cannot update views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns the same 102 result as the title-bar back button, so the caller sees no
        // difference between the two ways of leaving.
        setResult(102);
        finish();
    }
}
