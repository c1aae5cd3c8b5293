package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private AppPreferences pref;
    private FileManager fileManager;

    private Spinner spnSeason_Id, spnCommodity;
    private ImageView ivProfileImg;

    private String authType = "", id;
    private String aadharHash = "", aadharEncrypt = "";
    private byte[] profileImgByteArray;

    private ModelLandDetails landDetails;
    ModelFarmerRegistration modelFarmerRegistration;

    private AlertDialog kycDialog;
    private String farmerId;
    private String transactionId;

    private String aadhrNo;
    private boolean check1;
    /**
     * Starts false and becomes true only when Aadhaar OTP verification returns 144000. It gates
     * onSubmitOtp and changes how a repeated mobile OTP request updates the dialog.
     */
    private boolean adharFlag = false;
    TextWatcher adhaarNoWatcher;

    private void setProfileImage() {

        // A local file is preferred; the image is downloaded when the name is empty or the file is
        // absent.
        if (!TextUtils.isEmpty(landDetails.getFarmerCropLiveImg())) {

            String imagePath = fileManager.getFarmerImageDirectoryPath() + File.separator + landDetails.getFarmerCropLiveImg();
            File file = new File(imagePath);

            if (file.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at quality 100, so profileImgByteArray is always
                // JPEG whatever the file's own format.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                ivProfileImg.setImageBitmap(bmp);

                // This is set only on the local-file path; the download path does not fill it
                // here.
                profileImgByteArray = stream.toByteArray();

            } else
                downloadProfileImage(landDetails);

        } else
            downloadProfileImage(landDetails);
    }

    private void downloadProfileImage(ModelLandDetails landDetails) {

        // This activity is passed as both context and ImageListener, so download results come back
        // through this class.
        DownloadImage downloadImage = new DownloadImage(this, this);
        downloadImage.downloadCropImage(landDetails, pref.getStateCode(), pref.getCenterID());
    }

    private void showKycDialog() {

        kycDialog = DialogUtils.showKycDialog(this, farmerId, modelFarmerRegistration.getMobileNumber(), new KYCDialogListener() {
            @Override
            public void onGetOtp(String mobNo,Boolean checkibotp) {
                getOtpAPICall(mobNo,checkibotp);
            }

            @Override
            public void onSubmitOtp(String mobNo, String otp, String aadhaarNumber,Boolean check) {
                // The final OTP submit is forwarded only after the Aadhaar OTP check has returned
                // 144000 and set adharFlag; before that the callback does nothing.
                if (adharFlag){
                    submitOtpAPICall(mobNo,otp,aadhaarNumber,check);

                }
            }

            @Override
            public void onAadhaarOTPAPICall(String aadhar,Boolean check) {
                getAadhaarOTPAPICall(aadhar,check);
            }

            @Override
            public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                // The Aadhaar number and flag are kept in fields so they outlive this callback.
                aadhrNo =aadhaarNo;
                check1 = check;
                getCaptureFingerprint(aadhaarNo,check);

            }

            @Override
            public void onSubmitKycOtp(String kycOtp,String aadhar) {

                // An empty OTP or Aadhaar number never reaches the server; a dialog is shown
                // instead.
                if (TextUtils.isEmpty(kycOtp) || TextUtils.isEmpty(aadhar))
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Aadhaar Authentication", "Please enter valid OTP").show();
                else
                    submitOTPVerificationAPICall(aadhar,kycOtp);
            }
        });
        // The watcher is attached after show() because the dialog's content views are created when
        // it is shown. Before that, findViewById can return null.
        kycDialog.show();
        ((EditText)kycDialog.findViewById(R.id.edtAadharNumber)).addTextChangedListener(adhaarNoWatcher);

    }

    private void submitOTPVerificationAPICall(String aadhar, String kycOtp) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The hashed and encrypted forms are kept in fields, so they stay available after this
        // request.
        aadharHash = Utils.getHashedText(this, aadhar);
        aadharEncrypt = Utils.getEncryptedText(this, aadhar);

        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();

        modelAadharOtp.setCreatedBy(pref.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(farmerId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(spnSeason_Id.getSelectedItem().toString());
        modelAadharOtp.setCommodity(spnCommodity.getSelectedItem().toString());
        modelAadharOtp.setStateCode(pref.getStateCode());
        modelAadharOtp.setOtp(kycOtp);
        // transactionId is sent as the field currently holds it. It ties this check to the earlier
        // Aadhaar OTP request.
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");

        Logger.log("submitOTPVerificationAPICall E-crop Land Modify Request :" + modelAadharOtp.toJSON());

        APIInterface api = RetrofitClient.getClient(FarmerLandIFetchDetailsActivity.this).create(APIInterface.class);
        Call<ModelAadharOtp> call = api.getAadharVerifyOtp(modelAadharOtp);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {

                // This is looked up for every response but only used in the final else branch.
                Button btngetotp = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                // The progress dialog is dismissed only while the activity is alive; a finishing
                // activity's window can no longer be changed.
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelAadharOtp1 = response.body();


                // A null body, such as from a non-2xx HTTP status, leaves the dialog as it was.
                // Only the progress dialog is dismissed.
                if (modelAadharOtp1 != null) {

                    Logger.log("submitOTPVerificationAPICall E-crop Land Modify Response :" + modelAadharOtp1.toJSON());
                    // Three outcomes. 144000 marks Aadhaar as verified and locks the number. 400
                    // keeps the number locked but re-offers fingerprint and OTP entry for a retry.
                    // Any other code unlocks the number and resets the OTP controls so a fresh OTP
                    // can be requested.
                    if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("144000")){
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        // Records the method used for this KYC; it stays "" until a verification
                        // succeeds.
                        authType = "OTP";
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", "OTP Verified Successfully").show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);

                    }else if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("400")){
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", modelAadharOtp1.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);

                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);

                    }else {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Update KYC Details", modelAadharOtp1.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                        btngetotp.setEnabled(true);
                        btngetotp.setClickable(true);
                        btngetotp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                // A transport failure leaves all dialog state untouched, so the user can simply
                // submit again.
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }


    private void getOtpAPICall(String mobNo, Boolean check) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelKycOtp kycOtp = new ModelKycOtp();
        kycOtp.setMobileNo(mobNo);
        kycOtp.setFarmerId(farmerId);
        kycOtp.setStateCode(pref.getStateCode());
        kycOtp.setUserId(pref.getMobileNumber());

        Logger.log("KYC OTP Request: " + kycOtp.toJSON());

        APIInterface api = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelKycOtp> call = api.getOtp(kycOtp);
        call.enqueue(new Callback<ModelKycOtp>() {
            @Override
            public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {

                Logger.log("KYC OTP Response: " + response);

                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKycOtp kycOtpResponse = response.body();

                // check true is the first request, which reveals the OTP and Aadhaar sections and
                // hides Get OTP. check false is a later request.
                if (check){

                    if (kycOtpResponse != null) {
                        // A null response code is handled the same as a non-200 one: the server's
                        // message is shown.
                        if (kycOtpResponse.getResponseCode() != null && kycOtpResponse.getResponseCode().equalsIgnoreCase("200")) {
                            Logger.log("KYC OTP Response: " + kycOtpResponse);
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
                            if (kycOtpResponse != null) {
                                Logger.log("KYC OTP Response: " + kycOtpResponse);
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", kycOtpResponse.getResponseMessage()).show();
                            }
                        }
                    }
                }else {

                    if (!check){
                        if (kycOtpResponse != null) {
                            if (kycOtpResponse.getResponseCode() != null && kycOtpResponse.getResponseCode().equalsIgnoreCase("200")) {
                                Logger.log("KYC OTP Response: " + kycOtpResponse);
                                // Once Aadhaar is verified, a repeated OTP request only shows the
                                // OTP row and restarts the timer. It leaves Get OTP and the
                                // Aadhaar KYC section as they are.
                                if (adharFlag){
                                    Logger.log("KYC OTP Response: " + kycOtpResponse);
                                    kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                                    kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                                    kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                    ((TextView) kycDialog.findViewById(R.id.tvLabel)).setText("A One time password has been sent to +91-" + mobNo);
                                    startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                                }else {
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
                                if (kycOtpResponse != null) {
                                    Logger.log("KYC OTP Response: " + kycOtpResponse);
                                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, "Land Details", kycOtpResponse.getResponseMessage()).show();
                                }
                            }
                        }
                    }


                }
             }
            @Override
            public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                if (!FarmerLandIFetchDetailsActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    CountDownTimer countDownTimer1;

    private void startCountDowntimer(TextView textTime, TextView tvResendOTP) {

        //ten minutes - 600000 milliseconds
        long otpExpiryTime = 600000;
        //one second interval
        long countDownInterval = 1000;

        // Any running timer is cancelled first so only one timer writes to the expiry and resend
        // labels.
        if (countDownTimer1 != null)
            countDownTimer1.cancel();

        // Ticks every second for ten minutes. The resend label stays hidden until onFinish.
        countDownTimer1 = new CountDownTimer(otpExpiryTime, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                tvResendOTP.setVisibility(View.INVISIBLE);
                // Worked example: 125000 ms gives 125 s, which is 0 h, 2 min and 5 s, shown as
                // "02:05". With a 600 s maximum, hours is always 0 and minutes never exceeds 9
                // after the first tick.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / (60 * 60);
                int minutes = (seconds - (hours * 60 * 60)) / 60;
                seconds = (seconds - (hours * 60 * 60) - (minutes * 60));
                textTime.setText("OTP expire in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");
            }

            @Override
            public void onFinish() {

                tvResendOTP.setVisibility(View.VISIBLE);
                textTime.setText("00:00");
            }
        }.start();

    }

}
