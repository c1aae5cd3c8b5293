/*
 * Finds a farmer from a chosen document type and number, fills in the farmer's name and id, and
 * then either opens an Aadhaar KYC dialog or shows the farmer's profile photo. displayFarmer is
 * the entry point: it picks a document code, hashes the number, looks the farmer up in the local
 * database and copies the stored Aadhaar hash into fields. The KYC dialog's listener starts the
 * OTP and fingerprint network calls. On response code 144000 both verification calls set adharFlag
 * and authType and mark the lot as authenticated locally. kycDialog must exist before either
 * response arrives, because the callbacks reach its views through that field.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lot collection screen: farmer lookup by document type, Aadhaar KYC dialog handling,
 * OTP verification and fingerprint authentication calls.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * displayFarmer reads spnDocType by position, not by text. On spnCommodity, position 0 counts
     * as no commodity chosen.
     */
    private Spinner spnDocType,spnCommodity;

    private Spinner spn_season_id;
    private EditText edtIdNo, edtFarmerId, edtLotId,  edtFarmerName;
    private Button btnSubmit;
    private ImageView ivProfileImg;

    private RelativeLayout relativeLayoutForImageView;
    private String tempProfileImg;
    private FileManager fileManager;

    /**
     * originalId is the raw document number that displayFarmer hashes when isIDHashed is false.
     * When isIDHashed is true, entryItem's stored document number is used as it is.
     */
    private String  originalId ;
    private boolean isIDHashed = false;

    /**
     * Assigned by showKycDialog. Both verification response callbacks use it without a null check,
     * so they need the dialog to have been created first.
     */
    private AlertDialog kycDialog;
    private AppPreferences preferences;
    /**
     * Set to true only by a 144000 reply from OTP or fingerprint verification. Until then
     * onSubmitOtp ignores submissions.
     */
    private boolean adharFlag;
    /**
     * The hash and encrypted form are overwritten by each verification request and by each farmer
     * lookup that finds a registration. transactionId is sent as the UIDAI transaction id with the
     * OTP verification request.
     */
    private String aadharHash, aadharEncrypt, transactionId;
    private ModelFarmerRegistration _farmerRegistration;
    /**
     * "OTP" or "BIO", depending on which verification last returned 144000.
     */
    private String authType;
    private String farmerTacID;
    private boolean isAadhaarAuthRequiredForLot;
    /**
     * These hold the Aadhaar number and mobile checkbox state passed to the most recent
     * fingerprint capture request.
     */
    private String aadhrNo;
    private boolean check1;
    /**
     * Cancelled at the start of the fingerprint call so that a running OTP countdown does not keep
     * updating the dialog.
     */
    CountDownTimer countDownTimer;
    private ModelLot entryItem;
    /**
     * Only "mode_new" and "mode_edit" trigger database lookups and the KYC or photo flow. Any
     * other mode copies the name and id straight from entryItem.
     */
    private String mMode = "mode_new";
    /**
     * Attached to the Aadhaar number field of every KYC dialog that showKycDialog opens.
     */
    TextWatcher adhaarNoWatcher;

    /**
     * Maps the spinner position to a document code. For example, position 2 gives "ID" and, being
     * 2 or less, takes the lookup by number and type. Position 3 gives "KD" and takes the lookup
     * by number alone. Position 0 also gives "KD" but follows the first branch.
     */
    private void displayFarmer() {
        String docType;
        if (spnDocType.getSelectedItemPosition() == 1) {
            docType = "AD";
        } else if (spnDocType.getSelectedItemPosition() == 2) {
            docType = "ID";
        } else {
            docType = "KD";
        }
        edtIdNo.getText().toString();
        String documentID  ;
        // The database holds hashed document numbers, so the raw number is hashed before lookup.
        // An id that is already hashed is passed through unchanged.
        if(!isIDHashed)
            documentID  = Utils.getHashedText(this, originalId);
        else
            documentID = entryItem.getDocNo();

        String farmerName = "";
        String farmerId = "";
        // Positions above 3 match neither branch, so the name and id fields end up cleared by the
        // final two assignments.
        if (spnDocType.getSelectedItemPosition() <= 2) {
            if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                // A non-null result holds the name at index 0 and the farmer id at index 1. If it
                // is null, the values stored on entryItem are used instead.
                String[] namePairs = DatabaseUtils.fetchFarmerNameFromDB(this, documentID, docType);
                if (namePairs != null) {
                    farmerName = namePairs[0];
                    farmerId = namePairs[1];
                } else if (entryItem != null) {
                    farmerName = entryItem.getFarmerName();
                    farmerId = entryItem.getFarmerId();
                }
                // This early write happens only when farmerTacID is set. The name and id are
                // written again unconditionally at the end of the method.
                if(farmerName!=null && farmerTacID!=null) {
                    edtFarmerName.setText(farmerName);
                    edtFarmerId.setText(farmerId);
                }
                if (!TextUtils.isEmpty(farmerId)) {
                    // Loads the full registration by farmer id alone, with empty document number
                    // and type.
                    _farmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", farmerId);
                    if(_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getNewAadhaarHash())){
                        // aadharHash here still holds the value from an earlier lookup or
                        // verification. It is compared before being replaced, so a mismatch with
                        // the stored hash calls setAadharAuthVisibility. On a first lookup the
                        // field is null and nothing is compared.
                        boolean hasAadharHash = aadharHash != null;
                        if(hasAadharHash && !aadharHash.equals(_farmerRegistration.getNewAadhaarHash())){
                            // Show Aadhaar auth option if in case of the farmer doc entry does not match with dc_document
                            setAadharAuthVisibility();
                        }
                    }
                    if (_farmerRegistration != null) {
                        // These become the current farmer's stored values, which the next lookup
                        // will compare against.
                        aadharHash = _farmerRegistration.getNewAadhaarHash();
                        aadharEncrypt = _farmerRegistration.getNewAadhaarEncrypt();
                    }
                }
                // Utilization is fetched only when a farmer id was found and a real commodity
                // (position not 0) is selected.
                if (!TextUtils.isEmpty(farmerId) && !TextUtils.isEmpty(spnCommodity.getSelectedItem().toString()) && spnCommodity.getSelectedItemPosition() != 0) {
                    fetchFarmerUtilization(farmerId, spnCommodity.getSelectedItem().toString());
                }

                // With no registration found, neither the KYC dialog nor the photo flow runs. When
                // auth is required for this lot, a farmer who passes isAadharVerified or
                // isMobileVerified gets the dialog. Everyone else goes straight to the photo flow.
                if (_farmerRegistration != null) {
                    if (isAadhaarAuthRequiredForLot()) {
                        if (isAadharVerified() || isMobileVerified()) {
                            showKycDialog();
                        } else {
                            lotCollectionProcess();
                        }
                    } else {
                        lotCollectionProcess();
                    }
                }
            } else {
                // Outside new or edit mode, entryItem must be non-null, because it is read here
                // without a check.
                farmerName = entryItem.getFarmerName();
                farmerId = entryItem.getFarmerId();
            }
        } else if (spnDocType.getSelectedItemPosition() == 3) {
            if (mMode.equalsIgnoreCase("mode_new")  || mMode.equalsIgnoreCase("mode_edit")) {
                // This lookup takes only the hashed number, with no document code. The rest of
                // this branch mirrors the branch above.
                String[] namePairs = DatabaseUtils.fetchFarmerDataFromDB(this, documentID);
                if (namePairs != null) {
                    farmerName = namePairs[0];
                    farmerId = namePairs[1];
                } else if (entryItem != null) {
                    farmerName = entryItem.getFarmerName();
                    farmerId = entryItem.getFarmerId();
                }
                if (!TextUtils.isEmpty(farmerId)) {
                    _farmerRegistration = DatabaseUtils.getFarmerFromDB(this, "", "", farmerId);
                    if(_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getNewAadhaarHash())){
                        boolean hasAadharHash = aadharHash != null;
                        if(hasAadharHash && !aadharHash.equals(_farmerRegistration.getNewAadhaarHash())){
                            // Show Aadhaar auth option if in case of the farmer doc entry does not match with dc_document
                            setAadharAuthVisibility();
                        }
                    }
                    if (_farmerRegistration != null) {
                        aadharHash = _farmerRegistration.getNewAadhaarHash();
                        aadharEncrypt = _farmerRegistration.getNewAadhaarEncrypt();
                    }

                }
                if (!TextUtils.isEmpty(farmerId) && !TextUtils.isEmpty(spnCommodity.getSelectedItem().toString()) && spnCommodity.getSelectedItemPosition() != 0) {
                    fetchFarmerUtilization(farmerId, spnCommodity.getSelectedItem().toString());
                }
                if (_farmerRegistration != null) {
                    if (isAadhaarAuthRequiredForLot()) {
                        if (isAadharVerified() || isMobileVerified()) {
                            showKycDialog();
                        } else {
                            lotCollectionProcess();
                        }
                    } else {
                        lotCollectionProcess();
                    }
                }

            } else {
                farmerName = entryItem.getFarmerName();
                farmerId = entryItem.getFarmerId();
            }
        }
        // Runs on every path, so these final values replace the earlier conditional write.
        edtFarmerName.setText(farmerName);
        edtFarmerId.setText(farmerId);
    }
    /**
     * The rule is read from the local database using the center id from preferences and the text
     * of the selected season and commodity.
     */
    private boolean isAadhaarAuthRequiredForLot() {
        DatabaseUtils databaseUtils = DatabaseUtils.getInstance();
        String centerId = preferences.getCenterID();
        return databaseUtils.getIsAdharAuthenticationReq(this,centerId,spn_season_id.getSelectedItem().toString()
                ,spnCommodity.getSelectedItem().toString());
    }
    /**
     * Does anything only when the camera flag is on and the registration has an image path.
     * Callers check that _farmerRegistration is non-null before calling.
     */
    private void lotCollectionProcess() {
        if (preferences.getIsCameraFlagForRegistration()) {
            if (_farmerRegistration.getImagePathName() != null) {
                tempProfileImg = _farmerRegistration.getImagePathName();
                relativeLayoutForImageView.setVisibility(View.VISIBLE);
                ivProfileImg.setVisibility(View.VISIBLE);
                // The image view is made visible before the existence check, so it shows even if
                // no profile image record matches this id proof and TAC id.
                if (DatabaseUtils.isFarmerRegistrationImageProfileExist(this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId())) {
                    // The decoded bitmap serves only as a null test for the local file. The image
                    // itself is loaded by Picasso from the path that fileManager builds from the
                    // same name.
                    Bitmap bitmap = Utils.getBitmapFromFile(_farmerRegistration.getImagePathName());
                    if (bitmap != null) {
                        File file = new File(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        Picasso.with(LotCollectionActivity.this).load(file).into(ivProfileImg);
                    } else {
                        // When the local file cannot be decoded, one item of type "FP" is queued
                        // for download into that same local path, but only when the network is
                        // available.
                        ArrayList<ModelLandImageItem> milList = new ArrayList<>();
                        ModelLandImageItem mil = new ModelLandImageItem();
                        mil.setLocalPath(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        mil.setImageType("FP");
                        milList.add(mil);
                        if (Utils.isNetworkAvailable(this))
                            executeDownlaodProfileImageTask(milList);
                        else {
                            DialogUtils.getSimpleDialog(this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            }
        }

    }
    /**
     * Opens the KYC dialog with the current farmer id text and the registered mobile number. The
     * listener sends each dialog action to the matching network call in this activity.
     */
    private void showKycDialog() {
        kycDialog = DialogUtils.showKycDialog(this, edtFarmerId.getText().toString(), _farmerRegistration.getMobileNumber(), new KYCDialogListener() {
            @Override
            public void onGetOtp(String value, Boolean checkibotp) {
                getOtpAPICall(value, checkibotp);
            }
            @Override
            public void onSubmitOtp(String mobileNo, String otp, String adharNo, Boolean mobChkBox) {
                // Submission is dropped silently until adharFlag has been set by a successful
                // verification.
                if (adharFlag)
                    submitOtpAPICall(mobileNo, otp, adharNo, mobChkBox);
            }
            @Override
            public void onAadhaarOTPAPICall(String adharNo, Boolean mobChkBox) {
                getAadhaarOTPAPICall(adharNo, mobChkBox);
            }
            @Override
            public void onCaptureFingerprint(String aadharNo, Boolean mobChkBox) {
                // Keeps the arguments in fields before starting the capture, so they stay
                // available after it completes.
                aadhrNo = aadharNo;
                check1 = mobChkBox;
                getCaptureFingerprint(aadharNo, mobChkBox);
            }
            @Override
            public void onSubmitKycOtp(String otp, String aadharNo) {
                // Both the OTP and the Aadhaar number must be non-empty. Otherwise an error dialog
                // is shown and no request is sent.
                if (TextUtils.isEmpty(otp) || TextUtils.isEmpty(aadharNo)) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Please enter valid OTP").show();
                } else {
                    submitOTPVerificationAPICall(aadharNo, otp);
                }

            }
        });
        // The dialog's views are looked up only after show(), because an AlertDialog builds its
        // content view when it is first shown.
        kycDialog.show();
        EditText etxtAadharNumber = kycDialog.findViewById(R.id.edtAadharNumber);
        etxtAadharNumber.addTextChangedListener(adhaarNoWatcher);
    }
    /**
     * Here value is the entered Aadhaar number. Hashing it overwrites the shared aadharHash, so
     * the next displayFarmer comparison uses this number. The request carries the operator's
     * mobile from preferences, the current season and commodity, and transactionId.
     */
    private void submitOTPVerificationAPICall(String value, final String pOtp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        // Non-cancelable, so the user cannot act in the dialog until a response or failure
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        aadharHash = Utils.getHashedText(this, value);
        aadharEncrypt = Utils.getEncryptedText(this, value);
        final String mobileNo = preferences.getMobileNumber();
        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(mobileNo);
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(edtFarmerId.getText().toString());
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(spn_season_id.getSelectedItem().toString());
        modelAadharOtp.setCommodity(spnCommodity.getSelectedItem().toString());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setOtp(pOtp);
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");
        Logger.log("submitOTPVerificationAPICall Lot Collection Request");
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharVerifyOtp(modelAadharOtp);

        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                // Looked up before branching, but used only in the final branch to re-enable the
                // Get OTP button.
                Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                // The progress dialog is dismissed only while the activity is alive. Dismissing a
                // dialog of a finishing activity can throw.
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
                ModelAadharOtp modelAadharOtp = response.body();
                // A null body, such as from an error response, leaves the dialog as it was, with
                // no message.
                if (modelAadharOtp != null) {
                    Logger.log("submitOTPVerificationAPICall Lot Collection Response :" + modelAadharOtp.toJSON());
                    // On success the KYC section is hidden and the final submit button revealed.
                    // The lot is then marked "Y" in the local database, keyed by the farmer id and
                    // lot id field texts.
                    if (modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";
                        DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, edtFarmerId.getText().toString(),
                                "Y", edtLotId.getText().toString());
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Update KYC Details", "OTP Verified Successfully").show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                    } else if (modelAadharOtp.getResponseCode().equalsIgnoreCase("400")) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Update KYC Details", modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);
                    } else {
                        // Any other code unlocks the Aadhaar field, hides OTP entry and clears the
                        // OTP text. The user then has to request a new OTP with the re-enabled Get
                        // OTP button.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Update KYC Details", modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        ((EditText) kycDialog.findViewById(R.id.edtOtps)).setText("");
                    }
                }
            }


            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * pidInfo is the captured biometric data, value the Aadhaar number, and mobCheck the mobile
     * checkbox. The OTP countdown is cancelled and the OTP controls are reset first, so an earlier
     * OTP attempt cannot interfere.
     */
    private void fingerPrintAuthAPICall(String pidInfo, String value, boolean mobCheck) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The reset is skipped when no KYC dialog exists, but the request is still sent.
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
        final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        aadharHash = Utils.getHashedText(this, value);
        aadharEncrypt = Utils.getEncryptedText(this, value);
        // The checkbox is sent as "Y" or "N", and only on this biometric request.
        String mobileCheck = (mobCheck) ? "Y" : "N";
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(edtFarmerId.getText().toString());
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(spn_season_id.getSelectedItem().toString());
        modelAadharOtp.setCommodity(spnCommodity.getSelectedItem().toString());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setMobileNoCheckBox(mobileCheck);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("BIO");
        modelAadharOtp.setPidInfo(pidInfo);
        Logger.log("fingerPrintAuthAPICall Lot Collection Request");
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharBiometricAuth(modelAadharOtp);

        call.enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
                ModelAadharOtp modelAadharOtp = response.body();
                if (modelAadharOtp != null) {
                    Logger.log("fingerPrintAuthAPICall Lot Collection Request :" + modelAadharOtp.toJSON());
                    // Success mirrors OTP verification but records authType "BIO". This step does
                    // not hide the OTP rows because they were already hidden before the request.
                    if (modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        authType = "BIO";
                        adharFlag = true;
                        DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, edtFarmerId.getText().toString(),
                                "Y", edtLotId.getText().toString());
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Update KYC Details", "FingerPrint Verified Successfully").show();
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    } else {
                        // On any other code the error message is shown and the OTP section
                        // revealed, so the user can switch to OTP with the Aadhaar field editable.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                // As with OTP verification, a failure only dismisses the progress dialog and shows
                // nothing.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

}
