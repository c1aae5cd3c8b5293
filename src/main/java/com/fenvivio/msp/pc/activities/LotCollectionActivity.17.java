/*
 * Runs the farmer KYC step of lot collection: it shows the farmer's photo from local storage or a
 * download, asks the server for a mobile OTP, asks for an Aadhaar OTP, and submits the entered OTP
 * together with the hashed and encrypted Aadhaar number. Each network method shows a
 * non-cancelable progress dialog and sends its request through Retrofit asynchronously. The
 * response handlers then show or hide views inside kycDialog, depending on the response code and
 * on adharFlag. The Aadhaar methods write aadharHash, aadharEncrypt and transactionId for later
 * steps, and kycDialog must already be set before any response arrives. A ten-minute countdown
 * keeps the Aadhaar OTP button disabled until the OTP expires.
 */
package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private Spinner spn_season_id,spnCommodity;
    /**
     * Read by the response handlers to pick the dialog layout, both after a 199 or 101 submit
     * response and after a successful mobile OTP request when checkibotp is false.
     */
    private boolean adharFlag;
    private EditText edtFarmerId;
    private ModelLot entryItem;
    private AppPreferences preferences;
    private Button btnSubmit;
    private FileManager fileManager;
    /**
     * UIDAI transaction id taken from an Aadhaar OTP response with code 144000; each later success
     * overwrites it.
     */
    private String transactionId;
    /**
     * JPEG bytes of the locally stored farmer image, filled only when that file exists.
     */
    private byte[] profileImgByteArray;
    /**
     * Kept as a field so that a new Aadhaar OTP request can cancel the countdown that is still
     * running.
     */
    CountDownTimer countDownTimer;

    /**
     * Hashed and encrypted forms of the Aadhaar number, computed again by both
     * getAadhaarOTPAPICall and submitOtpAPICall, so they always hold the number from the most
     * recent call.
     */
    private String aadharHash;
    private String aadharEncrypt;
    /**
     * Sent unchanged in the KYC submit request and written to the database with the KYC flags.
     */
    private String authType;
    /**
     * Set to true only after the submit call gets response code 200.
     */
    private boolean aadharAuthenticationCompleted;

    private ImageView ivProfileImg;
    private Button btnAdharAuthentication;

    private TextView tvAadharLabel;

    /**
     * Holds the KYC dialog whose child views every response handler looks up by id, so it must not
     * be null when a response arrives.
     */
    private AlertDialog kycDialog;

    /**
     * Builds the image path from the farmer image directory and the file name stored in entryItem.
     * It falls back to downloadProfileImage when entryItem is null, the name is empty, or no file
     * exists at that path.
     */
    private void setProfileImage() {
        if (entryItem != null && !TextUtils.isEmpty(entryItem.getFarmerCropLiveImg())) {
            String imgPath = fileManager.getFarmerImageDirectoryPath() + File.separator + entryItem.getFarmerCropLiveImg();
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes the decoded bitmap as JPEG at quality 100, so profileImgByteArray is
                // JPEG whatever format the stored file uses.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                ivProfileImg.setImageBitmap(bitmap);
                profileImgByteArray = stream.toByteArray();
            }
            else {
                downloadProfileImage();
            }
        }
        else {
            downloadProfileImage();
        }
    }

    /**
     * Submits the OTP along with the farmer, mobile and Aadhaar data. Code 200 marks KYC complete
     * in memory and in the database, then closes the dialog. Codes 199 and 101 get the same
     * handling: with adharFlag set, the Aadhaar entry is locked and only submit stays visible;
     * otherwise the dialog resets for a new Aadhaar OTP. Any other code also resets the dialog.
     */
    private void submitOtpAPICall(String mobNo, String otp, String aadharNo, Boolean checkibotp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Read into a final local so the callback stores the farmer id as it was at send time,
        // even if the field is edited while the call is in flight.
        final String farmerId = edtFarmerId.getText().toString();
        // Computed again from this call's argument, so the values sent and later stored match the
        // number being submitted rather than an earlier OTP request.
        aadharHash = Utils.getHashedText(this,aadharNo);
        aadharEncrypt = Utils.getEncryptedText(this,aadharNo);
        String mobilenockbox;
        // Maps the checkbox boolean to the server flag: true sends "Y", false sends "N".
        if(checkibotp){
            mobilenockbox = "Y";
        } else
            mobilenockbox = "N";
        final ModelKyc kycmodel = new ModelKyc();
        kycmodel.setStateCode(preferences.getStateCode());
        kycmodel.setUserId(preferences.getMobileNumber());
        kycmodel.setFarmerId(farmerId);
        kycmodel.setMobileNo(mobNo);
        kycmodel.setOTP(otp);
        kycmodel.setMobileNoCheckBox(mobilenockbox);
        kycmodel.setAadhaarNoHash(aadharHash);
        kycmodel.setAadhaarNoEncrypt(aadharEncrypt);
        kycmodel.setAuthType(authType);
        // The request holds the OTP and the Aadhaar data, so its body is not logged
        Logger.log("SUBMIT KYC Request");

        Call<ModelKyc> call = RetrofitClient.getClient(this).create(APIInterface.class).submitOtp(kycmodel);
        call.enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);

                // Dismisses only while the activity is not finishing, so a late response does not
                // touch the window of an activity that is closing.
                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();
                // Retrofit gives a null body for non-2xx HTTP responses, so in that case only the
                // spinner is dismissed and the dialog stays as it was.
                ModelKyc modelKyc = response.body();
                if (modelKyc != null) {
                    Logger.log("SUBMIT KYC Response: " + modelKyc);
                    // Response codes are compared as strings, ignoring case.
                    if (modelKyc.getResponseCode().equalsIgnoreCase("200")) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                        // Stores both flags as "Y" together with the Aadhaar hash, the encrypted
                        // number and authType, for the record named by the farmer id and the
                        // instance id.
                        DatabaseUtils.getInstance().updateKycFlag(LotCollectionActivity.this, farmerId, preferences.getInstanceID(), "Y","Y",aadharHash,aadharEncrypt,authType);
                        aadharAuthenticationCompleted = true;
                        // Hides the authentication button and relabels it, so that the flow cannot
                        // be started again for this farmer.
                        btnAdharAuthentication.setVisibility(View.GONE);
                        tvAadharLabel.setText("Aadhaar authentication completed.");
                        kycDialog.dismiss();
                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("199")) {
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                            // With adharFlag set, the Aadhaar number is locked and the capture and
                            // OTP rows are hidden, which leaves only the submit button.
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            // Reset for another attempt: the Aadhaar field is enabled again,
                            // capture options return, the OTP rows and submit are hidden, the Get
                            // OTP button regains its primary background, and the typed OTP is
                            // cleared.
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetotp = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetotp.setEnabled(true);
                            btnGetotp.setClickable(true);
                            btnGetotp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            EditText otps = kycDialog.findViewById(R.id.edtOtps);
                            otps.setText("");
                        }

                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("101")) {
                        // Same handling as code 199.
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetotp = kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetotp.setEnabled(true);
                            btnGetotp.setClickable(true);
                            btnGetotp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            EditText otps = kycDialog.findViewById(R.id.edtOtps);
                            otps.setText("");
                        }

                    } else {
                        // The fallback for all other codes is the same reset as the non-adharFlag
                        // branch above.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKyc.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                        Button btnGetotp = kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetotp.setEnabled(true);
                        btnGetotp.setClickable(true);
                        btnGetotp.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        EditText otps = kycDialog.findViewById(R.id.edtOtps);
                        otps.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                // On a transport failure only the spinner is dismissed; no message is shown and
                // the dialog is left unchanged.
                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();

            }
        });
    }

    /**
     * Requests a mobile OTP for the farmer. On code 200, the dialog reveals the OTP and Aadhaar
     * rows, locks the mobile number, shows the sent-to label and starts the expiry countdown on
     * tvOTPExpire and tvResendOtp. Other codes that have a body show the server message; a null
     * body does nothing beyond dismissing the spinner.
     */
    private void getOtpAPICall(String mobNo, Boolean checkibotp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final ModelKycOtp modelKycOtp = new ModelKycOtp();
        modelKycOtp.setMobileNo(mobNo);
        modelKycOtp.setFarmerId(edtFarmerId.getText().toString());
        modelKycOtp.setStateCode(preferences.getStateCode());
        modelKycOtp.setUserId(preferences.getMobileNumber());
        // Logs the full request JSON, which contains the mobile number and the farmer id.
        Logger.log("KYC OTP Request: " + modelKycOtp.toJSON());

        Call<ModelKycOtp> call = RetrofitClient.getClient(this).create(APIInterface.class).getOtp(modelKycOtp);
        call.enqueue(new Callback<ModelKycOtp>() {
            @Override
            public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {
                Logger.log("KYC OTP Response: " + response);

                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();
                ModelKycOtp modelKycOtp = response.body();
                // With checkibotp set, success also hides Get OTP and shows the Aadhaar KYC layout
                // and the fingerprint button.
                if (checkibotp) {
                    // The response code is null-checked before the comparison, so a body without a
                    // code falls through to the message branch.
                    if (modelKycOtp != null && modelKycOtp.getResponseCode() != null && modelKycOtp.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + modelKycOtp);
                        kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                        kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        TextView textview = kycDialog.findViewById(R.id.tvLabel);
                        // The label puts "+91-" in front of the mobile number exactly as it was
                        // typed.
                        textview.setText("A One time password has been sent to +91-" + mobNo);
                        startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                    } else if (modelKycOtp != null) {
                        Logger.log("KYC OTP Response: " + modelKycOtp);
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKycOtp.getResponseMessage()).show();
                    }
                } else {
                    if (!checkibotp) {
                        if (modelKycOtp != null && modelKycOtp.getResponseCode() != null && modelKycOtp.getResponseCode().equalsIgnoreCase("200")) {
                               // With adharFlag set, the Get OTP button stays visible and the
                               // Aadhaar KYC layout and capture button are left as they were.
                               if (adharFlag){
                                Logger.log("KYC OTP Response: " + modelKycOtp);
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                TextView textview = kycDialog.findViewById(R.id.tvLabel);
                                textview.setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                            } else {
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                                kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                                TextView textview = kycDialog.findViewById(R.id.tvLabel);
                                textview.setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire), (TextView) kycDialog.findViewById(R.id.tvResendOtp));
                            }
                        } else if (modelKycOtp != null) {
                            Logger.log("KYC OTP Response: " + modelKycOtp);
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", modelKycOtp.getResponseMessage()).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();

            }
        });
    }

    /**
     * Requests an Aadhaar OTP. The request carries the hashed and encrypted number, the farmer id,
     * the selected season and commodity, the state, the device's Android id and fixed codes "MC",
     * "LOT" and "OtpRequest". Code 144000 stores the transaction id, locks the Aadhaar field and
     * starts the countdown; any other code shows the message and leaves the number editable.
     */
    private void getAadhaarOTPAPICall(String aadharNo, boolean aadhaarcheckbox) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Overwrites the shared hash fields before the request is sent, whatever the outcome of
        // the call.
        aadharHash = Utils.getHashedText(this,aadharNo);
        aadharEncrypt = Utils.getEncryptedText(this,aadharNo);
        String mobilenockbox;
        if(aadhaarcheckbox){
            mobilenockbox = "Y";
        } else
            mobilenockbox = "N";
         final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
         modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
         modelAadharOtp.setHashAdharNo(aadharHash);
         modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
         modelAadharOtp.setFarmerId(edtFarmerId.getText().toString());
         modelAadharOtp.setAppCode("MC");
         // Both spinners must have a selected item here, because toString is called on the
         // selection directly.
         modelAadharOtp.setSeason(spn_season_id.getSelectedItem().toString());
         modelAadharOtp.setCommodity(spnCommodity.getSelectedItem().toString());
          modelAadharOtp.setStateCode(preferences.getStateCode());
         modelAadharOtp.setMobileNoCheckBox(mobilenockbox);
         modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpRequest");
        modelAadharOtp.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));

        Call<ModelAadharOtp> call = RetrofitClient.getClient(this).create(APIInterface.class).getAadharOtp(modelAadharOtp);
        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                // The spinner is dismissed first, so it goes away even when the body is null and
                // nothing else happens.
                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();
                ModelAadharOtp modelAadharOtp = response.body();
                if (modelAadharOtp != null) {

                    // Only "144000" counts as success here, unlike the "200" that the other calls
                    // check.
                    if(modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        transactionId=modelAadharOtp.getUidaitransactionId();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        // The scroll view is enabled on both outcomes, so the user can move
                        // through the dialog once the call returns.
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        startCountDownTimer();
                    }else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this,"Aadhaar Authentication",modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        // Hides the OTP row so that no OTP can be entered without a transaction id
                        // from this attempt.
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                // A transport failure only dismisses the spinner; the Aadhaar field keeps whatever
                // enabled state it had before.
                if (!isFinishing() && progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }


    /**
     * Disables the Aadhaar Get OTP button and counts down 600000 ms (ten minutes), updating
     * tvOTPExpires once a second. When the count ends, the text is cleared and the button is
     * enabled again, which allows a new OTP request.
     */
    private void startCountDownTimer() {
        final Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
        final TextView tvOtpExpires = kycDialog.findViewById(R.id.tvOTPExpires);
        btnGetOtps.setEnabled(false);
        btnGetOtps.setClickable(false);
        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        // Cancelling first stops an older timer from writing to the same text view, or from
        // enabling the button early.
        if (countDownTimer != null) countDownTimer.cancel();
        // Runs for 600000 ms with a tick every 1000 ms, which is 600 one-second updates.
        countDownTimer = new CountDownTimer(600000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Worked example: 543210 ms left gives 543 seconds, 0 hours, 9 minutes and 3
                // seconds, shown as "OTP expires in 09:03 mins". The hour part is always 0 because
                // the total never passes 600 seconds.
                long seconds = millisUntilFinished / 1000;
                long hours = seconds / 3600; // 3600 seconds in an hour
                seconds = seconds - (hours * 60 * 60); // remove the hours
                int minutes = (int) (seconds / 60); // 60 seconds in a minute
                seconds = seconds - (minutes * 60); // remove the minutes
                // The %02d format pads each part to two digits, so 3 seconds is shown as "03".
                tvOtpExpires.setText("OTP expires in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");
            }

            // Clears the expiry text and enables the button again with the primary selector
            // background.
            public void onFinish() {
                tvOtpExpires.setText("");
                btnGetOtps.setEnabled(true);
                btnGetOtps.setClickable(true);
                // Any exception while loading or setting the drawable is printed rather than
                // thrown, so the button stays enabled even if its background cannot be set.
                try {
                    btnGetOtps.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


}
