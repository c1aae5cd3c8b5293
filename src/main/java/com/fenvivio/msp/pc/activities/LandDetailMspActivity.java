/*
 * Shows one land record for a farmer, lets the operator pick owner, land type and area, and saves
 * the record to the local database, with an Aadhaar and mobile KYC step first when the centre
 * requires it. The record either arrives in the launching intent or is fetched over the network by
 * FetchLandDetailsTask. After a session or server error, a second fetch is handed to a RouteTask,
 * and a result with other than one record is passed on to ViewMultipleLandRecordsMsp. Saving
 * validates the input, numbers the record after the farmer's last stored serial, checks for a
 * duplicate survey and asks for confirmation before inserting. The KYC dialog chains Retrofit
 * calls (mobile OTP, then an Aadhaar OTP request and verification or a fingerprint capture through
 * an RD service app, then a final submit), and fields such as transactionId, adharFlag, authType
 * and the two OTP timers carry state between calls made in that order.
 */
package com.fenvivio.msp.pc.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.tasks.FetchLandDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects extras in one of two forms. The first holds a ModelLandDetails under "M1" and its
 * ModelFetchLandDetails under "F1", and the record is shown at once. The second holds only a
 * ModelFetchLandDetails under "ModelFetchLand", and the record is fetched. The activity finishes
 * itself on cancel, after a save, after a duplicate-survey warning, after "No Record found!!", and
 * after handing several records to ViewMultipleLandRecordsMsp.
 */
public class LandDetailMspActivity extends AppCompatActivity {
    private ImageView ivCam, ivProfileImg;
    private RelativeLayout rlProfile;
    private LinearLayout linearLayoutButton;
    private ScrollView scrollViewLandDetail;
    private EditText edtCommodity, edtSeasonId, edtState, edtDistrict, edtTaluka, edtlandArea;
    private TextView edtSurvey;
    /**
     * All four are copied from the fetch model in handleIntent: the raw document ID, its hashed
     * form, the document type and the farmer ID. They key the serial-number lookup, fill the owner
     * document fields on save and tag the KYC requests.
     */
    private String IdNo, HashedIdNo, IdProofType, farmerTacId;
    ModelFarmerRegistration modelFarmerRegistration;
    private Spinner spnOwner;
    private Spinner spnLandType;
    private ImageButton btnSave, btnCancel;
    private TextView txtState, txtDistrict, txtTaluka, txtComm, txtSurvey, txtSeason, txtTotalLand, txtOwnerName, txtLandType, txtIsForest;
    /**
     * Fetch request model taken from the intent. It is the input to FetchLandDetailsTask, and on
     * save it supplies the village name and code, the hash ID and the farmer ID. isAadharVerified
     * shows "Farmer ID not found" when it is null.
     */
    ModelFetchLandDetails modelFetchLandDetails;
    /**
     * Record passed in under "M1". When present, onCreate skips the network fetch and fills the
     * form from it.
     */
    ModelLandDetails receivedBean;
    AppPreferences preferences;
    private FileManager fileManager;
    private RadioGroup rdoGroup;
    private RadioButton rbYes, rbNo;
    /**
     * JPEG bytes of the last camera capture, filled in onActivityResult and shown by
     * ImageDialogFragment. Null until a capture has returned.
     */
    private byte[] profileImgByteArray;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * The Aadhaar number and the checkbox state are kept from onCaptureFingerprint because the
     * fingerprint result arrives later, in the launcher callback, which passes both to
     * fingerPrintAuthAPICall.
     */
    private String aadhrNo;
    private boolean mobileNoChecked;
    /**
     * Built by showKycDialog. Every Retrofit callback below reaches the dialog's views through
     * findViewById on this field, so those callbacks rely on the dialog having been shown.
     */
    private AlertDialog kycDialog;
    /**
     * Set to "OTP" after Aadhaar OTP verification succeeds, or to "BIO" after fingerprint
     * authentication succeeds. It is sent with the final KYC submit and passed to updateKycFlag,
     * and stays empty until one of those succeeds.
     */
    private String authType = "";
    /**
     * countDownTimer1 drives the mobile OTP expiry text. countDownTimer drives the Aadhaar OTP
     * expiry text and the lock on the Get OTP button. Each start cancels the running timer of its
     * kind, and onDestroy cancels both.
     */
    CountDownTimer countDownTimer1, countDownTimer;
    /**
     * UIDAI transaction ID returned when the Aadhaar OTP request answers 144000.
     * submitOTPVerificationAPICall sends it back with the typed OTP, so it is null if verification
     * is attempted before a successful request.
     */
    private String transactionId;
    private boolean aadharAuthenticationCompleted;
    /**
     * Entries being saved: either the received bean, or the list returned by a fetch, whose
     * entries are stamped with farmerTacId as farmer ID. isValid and the save dialogs read index
     * 0.
     */
    private List<ModelLandDetails> modelLandDetailsList = new ArrayList<>();
    /**
     * Hashed and encrypted forms of the most recent Aadhaar number sent. Each Aadhaar call
     * overwrites them, and submitOtpAPICall hands the values it computed to updateKycFlag.
     */
    private String aadharHash = "", aadharEncrypt = "";
    /**
     * Becomes true when Aadhaar OTP verification or fingerprint authentication returns 144000.
     * onSubmitOtp ignores taps until then. getOtpAPICall and submitOtpAPICall use it to keep the
     * Aadhaar section closed once it is set.
     */
    private boolean adharFlag = false;
    private ModelLandDetails _landDetailsMsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_detail_msp);

        preferences = new AppPreferences(this);
        // Clears the static capture left by an earlier screen. With crop capture switched on,
        // isValid then demands a fresh photo, and the save stores only the file name captured on
        // this screen.
        CustomCameraActivity.file = null;
        setupActionBar();
        // Reads the models from the extras. It must run before the branch below, which decides
        // between the direct and the fetch path by receivedBean.
        handleIntent(getIntent());
        // initUI must come before setupAllFields, because setupAllFields writes into the views
        // that initUI looks up.
        initUI();
        modelLandDetailsList = new ArrayList<>();
        if (receivedBean != null) {
            setupAllFields(receivedBean);
            scrollViewLandDetail.setVisibility(View.VISIBLE);
            linearLayoutButton.setVisibility(View.VISIBLE);
            // The received record becomes the single entry that isValid and the save path read at
            // index 0.
            modelLandDetailsList.add(receivedBean);
        } else {
            // On the fetch path the form and buttons stay hidden until one record arrives and the
            // user dismisses the success dialog.
            scrollViewLandDetail.setVisibility(View.GONE);
            linearLayoutButton.setVisibility(View.GONE);
            performFetchLAndDetailsTask();

        }
        // AndroidX requires a launcher to be registered before the activity reaches STARTED, so
        // registration happens in onCreate. getCaptureFingerprint later launches the RD service
        // capture through it.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result with PID_DATA text is checked for the strings "Device
                        // Unavailable" and "Capture timeout error", and a missing PID_DATA asks
                        // for a new scan. Any other text is taken as a capture and sent for
                        // biometric authentication, together with the Aadhaar number and checkbox
                        // saved by onCaptureFingerprint.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String pidInfo = result.getData() != null ? result.getData().getStringExtra("PID_DATA") : null;
                            if (pidInfo == null) {
                                DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else if (pidInfo.contains("Device Unavailable")) {
                                DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Aadhaar Authentication", "Device not connected").show();

                            } else if (pidInfo.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();

                            } else {
                                fingerPrintAuthAPICall(pidInfo, aadhrNo, mobileNoChecked);
                            }

                        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            // A cancelled capture is reported as an unavailable device. Result
                            // codes other than OK and CANCELED show nothing.
                            DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Aadhaar Authentication", "Device not available").show();

                        }
                    }
                });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Both timers are cancelled before the activity is destroyed, so their ticks no longer write
     * into the KYC dialog's views.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Looks up every view, sets the label text for the stored language, marks all ten labels
     * mandatory and wires the four click handlers. It runs after handleIntent, so the camera click
     * can already pass farmerTacId.
     */
    private void initUI() {
        ivCam = findViewById(R.id.ivCam);
        ivProfileImg = findViewById(R.id.ivProfileImg);
        rlProfile = findViewById(R.id.rlProfile);
        linearLayoutButton = findViewById(R.id.layout_farmer_additional_info_land_det_req_bottom_layout);
        scrollViewLandDetail = findViewById(R.id.layout_farmer_additional_info_land_det_req_top_layout);
        txtSurvey = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_sur_no);
        txtComm = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_commodity);
        txtSeason = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_season);
        txtState = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_state);
        txtDistrict = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_dist);
        txtTaluka = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_tal);
        txtTotalLand = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area);
        txtLandType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_land_type);
        txtIsForest = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land);
        txtOwnerName = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_owner_name);

        edtSurvey = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no);
        edtSurvey.setSelected(true);
        edtCommodity = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_commodity);
        edtSeasonId = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_season_id);
        edtState = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_state);
        edtDistrict = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_dist);
        edtTaluka = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_tal);
        edtlandArea = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land);
        spnLandType = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type);
        rdoGroup = findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land);
        rbYes = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes);
        rbNo = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no);
        spnOwner = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_owner);
        btnSave = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_save);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel);

        // Label text is set before Utils.setFieldMandatory is applied to the same labels.
        setupDataLanguageSpecific(preferences.getLanguage());
        Utils.setFieldMandatory(txtSurvey);
        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtSeason);
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtTotalLand);
        Utils.setFieldMandatory(txtLandType);
        Utils.setFieldMandatory(txtIsForest);
        Utils.setFieldMandatory(txtOwnerName);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the camera screen in crop mode with request code 0x195. That is 405 in decimal,
        // so the result lands in the requestCode == 405 branch of onActivityResult.
        ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                intent.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
                intent.putExtra("farmerId", farmerTacId);
                startActivityForResult(intent, 0x195);
            }
        });

        // Shows the last capture. profileImgByteArray is null until the camera has returned once.
        ivProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ImageDialogFragment(profileImgByteArray).show(getSupportFragmentManager(), "Image Fragment");
            }
        });

        // Two paths. When either KYC check returns true, the input is validated and the KYC dialog
        // opens, and nothing is saved on that tap. Otherwise the input is validated and the record
        // is built and saved. After KYC completes, the user taps Save again, and both checks
        // re-read the farmer's flags from the local database.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Farmers whose Aadhaar or mobile is not yet verified must complete KYC first
                if (isAadharVerified() || isMobileVerified()) {
                    if (isValid())
                        showKycDialog();

                } else {

                    if (isValid()) {
                        // While this screen is open, the list holds exactly one entry: the
                        // received bean, or a fetch result of size one, since other sizes leave
                        // the screen. The duplicate check, the confirmation text and the insert
                        // all use that first entry.
                        for (int i = 0; i < modelLandDetailsList.size(); i++) {
                            try {
                                // A null or empty hash ID on the fetch model forces HashedIdNo to
                                // "". The serial lookup and the IDProofNo below then get an empty
                                // string rather than null.
                                if (TextUtils.isEmpty(modelFetchLandDetails.getHashId()))
                                    HashedIdNo = "";
                                // The new serial is one past the farmer's last stored land serial.
                                // For example, a last serial of 7 gives 8. The lookup uses the
                                // document type, the hashed ID and the entry's current farmer ID,
                                // and the farmer ID is overwritten only after this lookup.
                                int lastFarmerLandSerialNumber = DatabaseUtils.getLastFarmerLandSerialNumber(LandDetailMspActivity.this, IdProofType, HashedIdNo, modelLandDetailsList.get(i).getFarmerId());
                                lastFarmerLandSerialNumber += 1;
                                modelLandDetailsList.get(i).setLandRecordSerialNumber(lastFarmerLandSerialNumber);
                                modelLandDetailsList.get(i).setiDProofType(IdProofType);
                                modelLandDetailsList.get(i).setOwnerName(spnOwner.getSelectedItem().toString());
                                // isValid has already parsed this text and rejected empty, zero
                                // and over-limit values, so the same parse is repeated here on
                                // checked input.
                                modelLandDetailsList.get(i).setArea(Double.parseDouble(edtlandArea.getText().toString()));
                                modelLandDetailsList.get(i).setLandType(spnLandType.getSelectedItem().toString());
                                // The state comes from the app preferences, and the village name
                                // and code come from the fetch model, not from the fetched record.
                                modelLandDetailsList.get(i).setState(preferences.getStateCode());
                                modelLandDetailsList.get(i).setVillageName(modelFetchLandDetails.getVillageName());
                                modelLandDetailsList.get(i).setVillageCode(modelFetchLandDetails.getVillageCode());

                                modelLandDetailsList.get(i).setFarmerId(modelFetchLandDetails.getFarmerTacId());
                                // Only the file name of the static capture is stored. With no
                                // capture, the entry keeps whatever image name it already had.
                                if (CustomCameraActivity.file != null) {
                                    modelLandDetailsList.get(i).setFarmerCropLiveImg(CustomCameraActivity.file.getName());
                                }
                                if (TextUtils.isEmpty(HashedIdNo)) {
                                    modelLandDetailsList.get(i).setIDProofNo("");
                                } else {
                                    modelLandDetailsList.get(i).setIDProofNo(HashedIdNo);
                                }
                                modelLandDetailsList.get(i).setOwnerDocType(IdProofType);
                                if (TextUtils.isEmpty(IdNo)) {
                                    modelLandDetailsList.get(i).setOwnerDocNo("");
                                } else {
                                    // Only the last six characters of the ID are stored. For
                                    // example, "ABCD123456" becomes "123456". An ID shorter than
                                    // six characters is stored whole.
                                    modelLandDetailsList.get(i).setOwnerDocNo(IdNo.substring(Math.max(0, IdNo.length() - 6)));
                                }

                                modelLandDetailsList.get(i).setImageMadnetory(false);
                                modelLandDetailsList.get(i).setModified(true);
                                modelLandDetailsList.get(i).setIsNormalLand(false);

                                // If the survey already exists in the local land records, a
                                // message is shown and the screen closes without saving.
                                if (DatabaseUtils.isSurveyAlreadyExistInLandRecord(LandDetailMspActivity.this, modelLandDetailsList.get(0))) {
                                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "Survey number already exist.", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            startLandActivity();
                                        }

                                    }).show();

                                } else {
                                    // The summary shows the acres typed in the field, and the
                                    // insert runs only on YES. NO leaves the screen open, with the
                                    // form values already written into the entry.
                                    DialogUtils.getConfirmationDialog(LandDetailMspActivity.this, R.string.app_name, " Details are : \n Survey No: " + modelLandDetailsList.get(0).getSurveyNo() + " Owner Name: " + modelLandDetailsList.get(0).getOwnerName() + " Acre: " + edtlandArea.getText().toString() + "\n Do you want to continue with this details? ", "YES", "NO", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                try {
                                                    // A ParseException from the insert is logged and
                                                    // shown, and the screen stays open.
                                                    DatabaseUtils.insertOrUpdateFarmerLandDetails(LandDetailMspActivity.this, modelLandDetailsList.get(0));
                                                } catch (ParseException e) {
                                                    Logger.log(e);
                                                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "Land details could not be saved.").show();
                                                    return;
                                                }
                                                // The screen closes only after a successful insert.
                                                startLandActivity();
                                            }
                                        }
                                    }).show();

                                }

                            } catch (Exception e) {
                                // Any failure while building or checking the record is logged and
                                // shown, and that entry is not saved.
                                Logger.log(e);
                                DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "Land details could not be saved.").show();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Ends this screen after a save or a duplicate-survey warning.
     */
    private void startLandActivity() {
        finish();
    }

    /**
     * Handles only the camera request (405), and only when data is present. An "abc" extra of 100
     * relaunches the camera with the same extras plus abc=100. Any other value takes the static
     * bitmap left by CustomCameraActivity, shows it, and keeps a JPEG copy at quality 100 for the
     * preview dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 405) {
            if (data != null) {
                int cameraResult = data.getExtras().getInt("abc");
                if (cameraResult == 100) {
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);

                    intent.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
                    intent.putExtra("abc", 100);
                    intent.putExtra("farmerId", farmerTacId);
                    startActivityForResult(intent, 0x195);
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // compress writes the whole image into the stream before toByteArray takes a
                    // copy of its contents.
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = stream.toByteArray();
                }
            }
        }
    }

    /**
     * Without a network only a message is shown, and the form stays hidden because onCreate hid it
     * before calling this.
     */
    private void performFetchLAndDetailsTask() {
        if (Utils.isNetworkAvailable(this)) {
            executeFetchLandDetailsTask(modelFetchLandDetails);
        } else {
            DialogUtils.getSimpleDialog(this, R.string.app_name, R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * First fetch attempt. The callback shows a blocking progress dialog for the run and stamps
     * every returned entry with farmerTacId, then branches on the count. Null ends the screen
     * after a message. One entry fills the form once the success dialog is dismissed. Any other
     * count, including an empty list, is passed to ViewMultipleLandRecordsMsp and this screen
     * finishes.
     */
    private void executeFetchLandDetailsTask(final ModelFetchLandDetails modelFetchLandDetails) {
        FetchLandDetailsTask fetchLandDetailsMSP = new FetchLandDetailsTask(this, new RequestCallback() {
            ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LandDetailMspActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int max) {
            }

            @Override
            public void onComplete(Object response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The unchecked cast expects the task to deliver an ArrayList of ModelLandDetails,
                // or null.
                modelLandDetailsList = (ArrayList<ModelLandDetails>) response;
                if (modelLandDetailsList != null)
                for (ModelLandDetails modelLandDetails : modelLandDetailsList) {
                    modelLandDetails.setFarmerId(farmerTacId);
                }
                // A null result means no record. The form stays hidden, and the screen closes when
                // the dialog calls back, whatever the answer.
                if (modelLandDetailsList == null) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "No Record found!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            finish();
                        }
                    }).show();
                } else if (modelLandDetailsList.size() == 1) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "Land Details Fetched SuccessFully!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // The form becomes visible only after the user answers the success
                            // dialog, and then setupAllFields fills and locks it.
                            scrollViewLandDetail.setVisibility(View.VISIBLE);
                            linearLayoutButton.setVisibility(View.VISIBLE);
                            setupAllFields(modelLandDetailsList.get(0));
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(LandDetailMspActivity.this, ViewMultipleLandRecordsMsp.class);
                    // The list travels as a Serializable extra, so its entries must serialize too.
                    // The fetch model goes along under "FETCH" so the next screen can reuse it.
                    intent.putExtra("MODEL", (Serializable) modelLandDetailsList);
                    intent.putExtra("FETCH", modelFetchLandDetails);
                    startActivity(intent);
                    finish();
                }
            }

            // Error routing works as follows. USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN resets
            // the business socket and starts the RouteTask path. Code 542 shows the message with a
            // logout notice and logs out when dismissed. INCORRECT_RESPONSE offers a Retry that
            // re-runs this same fetch if the network is up. Any other code just shows the message.
            // The progress dialog is dismissed last in every case.
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
                        || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    fetchLandDetailsRouteTask(modelFetchLandDetails);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LandDetailMspActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LandDetailMspActivity.this)) {
                                    executeFetchLandDetailsTask(modelFetchLandDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg).show();
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        fetchLandDetailsMSP.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelFetchLandDetails);
    }


    /**
     * Fills the read-only fields, turning the state, district and taluka codes into names through
     * the local database. It resets the area to "0.0" so the user must type a positive value, and
     * defaults the forest question to No. The owner spinner lists the comma-separated owner names
     * after a "-Select-" entry at position 0, which isValid rejects. For example, "A,B" gives the
     * items -Select-, A, B.
     */
    private void setupAllFields(ModelLandDetails modelLandDetails) {
        edtSurvey.setText(modelLandDetails.getSurveyNo());
        edtCommodity.setText(modelLandDetails.getCommodity());
        edtSeasonId.setText(modelLandDetails.getSeasonId());
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(this, modelLandDetails.getState()));
        edtDistrict.setText(DatabaseUtils.getDistrictNameFromDistrictCode(this,
                modelLandDetails.getState(), modelLandDetails.getDistrict()));
        edtTaluka.setText(DatabaseUtils.getTalukaNameByCode(this, modelLandDetails.getState(),
                modelLandDetails.getDistrict(), modelLandDetails.getTaluka()));
        edtlandArea.setText("0.0");
        DecimalFilter filter = new DecimalFilter();
        filter.setDigits(4);
        // setFilters replaces any earlier filters on the field with this DecimalFilter set to 4
        // digits.
        edtlandArea.setFilters(new InputFilter[]{filter});
        rbNo.setChecked(true);
        List<String> wordList = new ArrayList<String>();
        wordList.add(0, "-Select-");
        wordList.addAll(Arrays.asList(modelLandDetails.getOwnerName().split(",")));
        spnOwner.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, wordList));
        freezeView();
    }

    private ModelLandDetails getAllInput(ModelLandDetails modelLandDetailsMSP) {
        modelLandDetailsMSP.setOwnerName(spnOwner.getSelectedItem().toString());
        modelLandDetailsMSP.setArea(Double.parseDouble(edtlandArea.getText().toString()));
        return modelLandDetailsMSP;
    }

    /**
     * Disables the fetched fields, so only owner, land type, area and the forest radio group stay
     * editable.
     */
    private void freezeView() {
        edtSurvey.setEnabled(false);
        edtCommodity.setEnabled(false);
        edtSeasonId.setEnabled(false);
        edtState.setEnabled(false);
        edtDistrict.setEnabled(false);
        edtTaluka.setEnabled(false);

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a dialog: owner, land type, a
     * non-zero total acreage on the record, a non-empty area, a non-zero area, an area that fits
     * in the remaining acreage, and a photo when crop capture is required. The empty check comes
     * before the numeric area checks, so parseDouble never sees an empty field.
     */
    private boolean isValid() {
        if (spnOwner.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Owner").show();
            return false;
        }
        if (spnLandType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Land Type").show();
            return false;
        }
        if (Double.parseDouble(modelLandDetailsList.get(0).getTotal_acre()) == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Total Acres of land is Zero ").show();
            return false;
        }
        if (TextUtils.isEmpty(edtlandArea.getText().toString())) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please Enter Land Acres").show();
            return false;
        }
        if (Double.parseDouble(edtlandArea.getText().toString()) == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Acres Should be greater than Zero ").show();
            return false;
        }
        // Remaining acreage is total minus used. For example, total 5, used 3.5 and entered 2 give
        // 5.5 > 5, so the dialog says less than 1.50000 through "%.5f". Entering exactly the
        // remainder, 1.5, passes, since only a larger sum fails.
        if (Double.parseDouble(edtlandArea.getText().toString()) + Double.parseDouble(modelLandDetailsList.get(0).getUsed_acre()) > Double.parseDouble(modelLandDetailsList.get(0).getTotal_acre())) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Entered land should be less than " + String.format("%.5f", (Double.parseDouble(modelLandDetailsList.get(0).getTotal_acre()) - Double.parseDouble(modelLandDetailsList.get(0).getUsed_acre())))).show();
            return false;
        }

        // A preference value of "Y", in any case, makes the photo mandatory. With any other value
        // a save can go ahead without one.
        if (preferences.getImageCaptureCrop().equalsIgnoreCase("Y")) {
            if (CustomCameraActivity.file == null) {
                DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please capture profile picture.").show();
                return false;
            }
        }

        return true;

    }

    /**
     * Reads the centre's Aadhaar flag from the local database on every call, so each Save tap
     * queries it anew, once for each check below.
     */
    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this, preferences.getCenterID());
    }

    /**
     * Returns true when the centre requires Aadhaar and the farmer's stored Aadhaar flag equals
     * "N", ignoring case, which sends the Save tap into the KYC dialog. An empty flag, any other
     * value, or a centre without the requirement returns false. A null fetch model shows "Farmer
     * ID not found" and returns false.
     */
    private boolean isAadharVerified() {
        if (isAadharAuthRequired()) {
            if (modelFetchLandDetails != null) {
                ModelFarmerRegistration modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(LandDetailMspActivity.this, "", "", modelFetchLandDetails.getFarmerTacId());
                if (TextUtils.isEmpty(modelFarmerRegistration.getIsAadhaarVerified())) {
                    return false;
                } else {
                    if (modelFarmerRegistration.getIsAadhaarVerified().equalsIgnoreCase("N")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();
            }
        }
        return false;
    }

    /**
     * Follows the same rule as isAadharVerified, applied to the mobile flag: true only when
     * Aadhaar is required and the stored flag equals "N". A null fetch model returns false without
     * any message.
     */
    private boolean isMobileVerified() {
        if (isAadharAuthRequired()) {
            if (modelFetchLandDetails != null) {
                ModelFarmerRegistration modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(LandDetailMspActivity.this, "", "", modelFetchLandDetails.getFarmerTacId());
                if (TextUtils.isEmpty(modelFarmerRegistration.getIsMobileNumberVerified())) {
                    return false;
                } else {
                    if (modelFarmerRegistration.getIsMobileNumberVerified().equalsIgnoreCase("N")) {
                        return true;
                    } else {
                        return false;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Fallback after a session or server error. It builds a second FetchLandDetailsTask with the
     * same count handling as the first but no progress dialog, and passes it with the fetch model
     * to a RouteTask that runs on the serial executor.
     */
    private void fetchLandDetailsRouteTask(final ModelFetchLandDetails modelFetchLandDetails) {
        FetchLandDetailsTask fetchLandDetailsTask = new FetchLandDetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onComplete(Object response) {
                // Results are handled the same way as in executeFetchLandDetailsTask: null ends
                // the screen, one entry fills the form, and other counts move to
                // ViewMultipleLandRecordsMsp.
                modelLandDetailsList = (ArrayList<ModelLandDetails>) response;
                if (modelLandDetailsList != null)
                for (ModelLandDetails modelLandDetails : modelLandDetailsList) {
                    modelLandDetails.setFarmerId(farmerTacId);
                }
                if (modelLandDetailsList == null) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "No Record found!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            finish();
                        }
                    }).show();
                } else if (modelLandDetailsList.size() == 1) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "Land Details Fetched SuccessFully!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            scrollViewLandDetail.setVisibility(View.VISIBLE);
                            linearLayoutButton.setVisibility(View.VISIBLE);
                            setupAllFields(modelLandDetailsList.get(0));
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(LandDetailMspActivity.this, ViewMultipleLandRecordsMsp.class);
                    intent.putExtra("MODEL", (Serializable) modelLandDetailsList);
                    intent.putExtra("FETCH", modelFetchLandDetails);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A Retry goes back through executeFetchLandDetailsTask, so a second failure of
                // the session or server kind can reach this method again.
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LandDetailMspActivity.this)) {
                                    executeFetchLandDetailsTask(modelFetchLandDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LandDetailMspActivity.this);
                        }
                    }).show();
                } else if (!isFinishing()) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg).show();
                }

            }
        });
        // Only the RouteTask's own errors are handled. Code 542 logs out only if the dialog
        // reports a confirmation. An exception while showing either dialog is printed rather than
        // propagated.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LandDetailMspActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, R.string.app_name, errorMsg).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, fetchLandDetailsTask, modelFetchLandDetails);
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * With no extras every field stays null and onCreate takes the fetch path. Both branches copy
     * the same four values from the fetch model; only the extra key for it differs.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            receivedBean = (ModelLandDetails) bundle.getSerializable("M1");
            if (receivedBean == null) {
                modelFetchLandDetails = (ModelFetchLandDetails) bundle.getSerializable("ModelFetchLand");
                IdNo = modelFetchLandDetails.getId();
                HashedIdNo = modelFetchLandDetails.getHashId();
                IdProofType = modelFetchLandDetails.getDocumentType();
                farmerTacId = modelFetchLandDetails.getFarmerTacId();
            } else {
                modelFetchLandDetails = (ModelFetchLandDetails) bundle.getSerializable("F1");
                IdNo = modelFetchLandDetails.getId();
                HashedIdNo = modelFetchLandDetails.getHashId();
                IdProofType = modelFetchLandDetails.getDocumentType();
                farmerTacId = modelFetchLandDetails.getFarmerTacId();
            }
        }
    }

    /**
     * Runs after setContentView, because the toolbar is looked up in that layout. The title is
     * written into the custom title-bar view.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_land_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView textViewTitle = getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        textViewTitle.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * 1 selects the *_en labels, 2 the *_mar labels, and -1 falls back to English. Any other value
     * leaves the labels with the text set in the layout.
     */
    private void setupDataLanguageSpecific(int currentLanguage) {
        if (currentLanguage != -1) {
            if (currentLanguage == 1) {
                txtSurvey.setText(R.string.str_land_details_survey_en);
                txtComm.setText(R.string.str_land_details_commodity_en);
                txtSeason.setText(R.string.str_land_details_season_en);
                txtState.setText(R.string.str_land_details_state_en);
                txtDistrict.setText(R.string.str_land_details_district_en);
                txtTaluka.setText(R.string.str_land_details_taluka_en);
                txtTotalLand.setText(R.string.str_land_details_total_land_en);
                txtLandType.setText(R.string.str_land_details_land_type_en);
                txtIsForest.setText(R.string.str_land_details_is_forest_land_en);
                txtOwnerName.setText(R.string.str_land_details_owner_or_tenant_en);
            } else if (currentLanguage == 2) {
                txtSurvey.setText(R.string.str_land_details_survey_lbl_mar);
                txtComm.setText(R.string.str_land_details_commodity_lbl_mar);
                txtSeason.setText(R.string.str_land_details_season_lbl_mar);
                txtState.setText(R.string.str_land_details_state_lbl_mar);
                txtDistrict.setText(R.string.str_land_details_district_lbl_mar);
                txtTaluka.setText(R.string.str_land_details_taluka_lbl_mar);
                txtTotalLand.setText(R.string.str_land_details_total_land_lbl_mar);
                txtLandType.setText(R.string.str_land_details_land_type_lbl_mar);
                txtIsForest.setText(R.string.str_land_details_is_forest_land_lbl_mar);
                txtOwnerName.setText(R.string.str_land_details_owner_or_tenant_mar);
            }
        } else {
            txtSurvey.setText(R.string.str_land_details_survey_en);
            txtComm.setText(R.string.str_land_details_commodity_en);
            txtSeason.setText(R.string.str_land_details_season_en);
            txtState.setText(R.string.str_land_details_state_en);
            txtDistrict.setText(R.string.str_land_details_district_en);
            txtTaluka.setText(R.string.str_land_details_taluka_en);
            txtTotalLand.setText(R.string.str_land_details_total_land_en);
            txtLandType.setText(R.string.str_land_details_land_type_en);
            txtIsForest.setText(R.string.str_land_details_is_forest_land_en);
            txtOwnerName.setText(R.string.str_land_details_owner_or_tenant_en);

        }
    }

    /**
     * Loads the farmer from the local database by ID, document type and farmer ID, then opens the
     * KYC dialog prefilled with the farmer ID and mobile number. The listener routes each dialog
     * button to one API call. The text watcher is attached after show(), because an AlertDialog's
     * content views can only be found once it has been shown.
     */
    private void showKycDialog() {
        modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(LandDetailMspActivity.this, IdNo, IdProofType, farmerTacId);
        kycDialog = DialogUtils.showKycDialog(LandDetailMspActivity.this, modelFarmerRegistration.getFarmerTacId(), modelFarmerRegistration.getMobileNumber(), new KYCDialogListener() {
            @Override
            public void onGetOtp(String mobNo, Boolean isFirstRequest) {
                getOtpAPICall(mobNo, isFirstRequest);
            }

            @Override
            public void onSubmitOtp(String mobNo, String Otps, String aadhar, Boolean check) {
                // The final submit is ignored until Aadhaar OTP verification or fingerprint
                // authentication has set adharFlag.
                if (adharFlag) {
                    submitOtpAPICall(mobNo, Otps, aadhar, check);
                }

            }

            @Override
            public void onAadhaarOTPAPICall(String aadhaarNo, Boolean check) {
                getAadhaarOTPAPICall(aadhaarNo, check);
            }

            @Override
            public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                // These are kept in fields because the capture result comes back later, to the
                // launcher registered in onCreate.
                aadhrNo = aadhaarNo;
                mobileNoChecked = check;
                getCaptureFingerprint(aadhaarNo, check);
            }

            @Override
            public void onSubmitKycOtp(String otps, String aadhr) {
                // Empty OTP or Aadhaar text is rejected locally, and nothing is sent.
                if (TextUtils.isEmpty(otps) || TextUtils.isEmpty(aadhr)) {
                    DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Aadhaar Authentication", "Please enter valid OTP").show();
                } else {
                    submitOTPVerificationAPICall(aadhr, otps);
                }
            }
        });
        kycDialog.show();
        EditText editText = (EditText) kycDialog.findViewById(R.id.edtAadharNumber);
        editText.addTextChangedListener(adhaarNoWatcher);
    }

    /**
     * Second Aadhaar OTP step. It sends the typed OTP with the transactionId saved by
     * getAadhaarOTPAPICall, plus the hashed and encrypted Aadhaar and the season and commodity
     * from the form. Code 144000 closes the Aadhaar section, locks the number, sets authType "OTP"
     * and adharFlag, and shows Submit. Code 400 keeps the number locked and reopens OTP entry and
     * capture. Any other code unlocks the number and resets the Get OTP button and OTP field. A
     * null body or a failure only dismisses the progress dialog.
     */
    private void submitOTPVerificationAPICall(String aadhr, String otps) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Hash and encryption are recomputed from the submitted text into the shared fields, so a
        // later final submit carries the most recently sent Aadhaar number.
        aadharHash = Utils.getHashedText(LandDetailMspActivity.this, aadhr);
        aadharEncrypt = Utils.getEncryptedText(LandDetailMspActivity.this, aadhr);

        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(farmerTacId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(edtSeasonId.getText().toString());
        modelAadharOtp.setCommodity(edtCommodity.getText().toString());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setOtp(otps);
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);

        // Retrofit delivers enqueue callbacks on the Android main thread, so the callbacks update
        // dialog views directly.
        apiInterface.getAadharVerifyOtp(modelAadharOtp).enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                Button btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelAadharOtp = response.body();
                if (modelAadharOtp != null) {
                    Logger.log("submitOTPVerificationAPICall Add Ecrop Land Response :" + modelAadharOtp.toJSON());
                    if (modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;

                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";

                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Update KYC Details",
                                "OTP Verified Successfully").show();


                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                    } else if (modelAadharOtp.getResponseCode().equalsIgnoreCase("400")) {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Update KYC Details", modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);
                    } else {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Update KYC Details", modelAadharOtp.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                        btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        EditText etOtp = kycDialog.findViewById(R.id.edtOtps);
                        etOtp.setText("");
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


    /**
     * Every edit of the Aadhaar field hands the KYC dialog and the Aadhaar OTP timer to
     * Utils.setKycParameters. The fields are read when the edit happens, so the watcher sees the
     * current dialog and timer.
     */
    TextWatcher adhaarNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Utils.setKycParameters(LandDetailMspActivity.this, kycDialog, countDownTimer);
        }
    };

    /**
     * Requests the mobile OTP. On the first request, code "200" opens
     * both the OTP row and the Aadhaar section. With false, an already verified Aadhaar leaves the
     * Aadhaar section hidden. A null body only dismisses the progress dialog.
     */
    private void getOtpAPICall(String mobNo, Boolean isFirstRequest) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The request carries the typed mobile number, the farmer ID, the state code, and the
        // operator's own mobile number as user ID.
        ModelKycOtp modelKycOtp = new ModelKycOtp();
        modelKycOtp.setMobileNo(mobNo);
        modelKycOtp.setFarmerId(farmerTacId);
        modelKycOtp.setStateCode(preferences.getStateCode());
        modelKycOtp.setUserId(preferences.getMobileNumber());

        Logger.log("KYC OTP Request: " + modelKycOtp.toJSON());

        APIInterface apiInterface = RetrofitClient.getClient(LandDetailMspActivity.this).create(APIInterface.class);

        apiInterface.getOtp(modelKycOtp).enqueue(new retrofit2.Callback<ModelKycOtp>() {
            @Override
            public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {
                Logger.log("KYC OTP Response: " + response);
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKycOtp modelKycOtps = response.body();
                if (isFirstRequest == true) {
                    if (modelKycOtps != null && modelKycOtps.getResponseCode() != null && modelKycOtps.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + modelKycOtps);

                        kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                        kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        TextView tvLabel = kycDialog.findViewById(R.id.tvLabel);
                        tvLabel.setText("A One time password has been sent to +91-" + mobNo);
                        // The mobile OTP timer restarts on each successful send, so a resend
                        // starts a fresh ten-minute countdown.
                        startCountDowntimer(kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));
                    } else if (modelKycOtps != null) {
                        Logger.log("KYC OTP Response: " + modelKycOtps);
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKycOtps.getResponseMessage()).show();
                    }
                } else if (isFirstRequest == false) {
                    if (modelKycOtps != null && modelKycOtps.getResponseCode() != null && modelKycOtps.getResponseCode().equalsIgnoreCase("200")) {
                        Logger.log("KYC OTP Response: " + modelKycOtps);
                        // This branch leaves btnGetOtp untouched. The first-request branch and the
                        // not-yet-verified branch both hide it.
                        if (adharFlag) {
                            Logger.log("KYC OTP Response: " + modelKycOtps);

                            kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                            TextView tvLabel = kycDialog.findViewById(R.id.tvLabel);
                            tvLabel.setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer(kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));
                        } else {

                            kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.tblRowAadharNumber).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnGetOtp).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.edtMobNo).setEnabled(false);
                            kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            TextView tvLabel = kycDialog.findViewById(R.id.tvLabel);
                            tvLabel.setText("A One time password has been sent to +91-" + mobNo);
                            startCountDowntimer(kycDialog.findViewById(R.id.tvOTPExpire), kycDialog.findViewById(R.id.tvResendOtp));
                        }


                    } else if (modelKycOtps != null) {
                        Logger.log("KYC OTP Response: " + modelKycOtps);
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKycOtps.getResponseMessage()).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Ten-minute mobile OTP countdown: 600000 ms, ticking every 1000 ms. For example, 125400 ms
     * left gives 125 s, 0 hours, 2 minutes and 5 seconds, shown as "OTP expire in 02:05 mins".
     * Hours stay 0 because 600 seconds never reach 3600.
     */
    private void startCountDowntimer(TextView textTime, TextView tvResendOTP) {
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        countDownTimer1 = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The resend link is hidden on every tick, so it stays hidden after a restart even
                // if onFinish had shown it.
                tvResendOTP.setVisibility(View.INVISIBLE);

                long millis = millisUntilFinished;
                int seconds = (int) (millis / 1000);
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                textTime.setText("OTP expire in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");

            }

            @Override
            public void onFinish() {
                tvResendOTP.setVisibility(View.VISIBLE);
                textTime.setText("00:00");
            }
        }.start();

    }


    /**
     * Final KYC submit. It sends the mobile number, the mobile OTP, the checkbox as "Y" or "N",
     * the Aadhaar hash and encryption, and the authType chosen earlier. Code 200 writes the KYC
     * values for the farmer and instance to the local database and closes the dialog. Codes 199
     * and 101 keep the Aadhaar section closed if adharFlag is set, and otherwise reopen it with a
     * fresh Get OTP. Any other code reopens it. A null body or a failure only dismisses the
     * progress dialog.
     */
    private void submitOtpAPICall(String mobNo, String Otps, String aadhar, Boolean check) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The farmer ID is taken once, so the callback updates the same farmer the request was
        // sent for.
        String farmerID = farmerTacId;
        aadharHash = Utils.getHashedText(LandDetailMspActivity.this, aadhar);
        aadharEncrypt = Utils.getEncryptedText(LandDetailMspActivity.this, aadhar);
        String checkValue = null;
        if (check == true) {
            checkValue = "Y";
        } else {
            checkValue = "N";
        }
        ModelKyc modelKyc = new ModelKyc();
        modelKyc.setStateCode(preferences.getStateCode());
        modelKyc.setUserId(preferences.getMobileNumber());
        modelKyc.setFarmerId(farmerID);
        modelKyc.setMobileNo(mobNo);
        modelKyc.setOTP(Otps);
        modelKyc.setMobileNoCheckBox(checkValue);
        modelKyc.setAadhaarNoHash(aadharHash);
        modelKyc.setAadhaarNoEncrypt(aadharEncrypt);
        modelKyc.setAuthType(authType);

        APIInterface apiInterface = RetrofitClient.getClient(LandDetailMspActivity.this).create(APIInterface.class);

        apiInterface.submitOtp(modelKyc).enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelKyc modelKyc = response.body();
                if (modelKyc != null) {
                    Logger.log("SUBMIT KYC Response: " + modelKyc);
                    if (modelKyc.getResponseCode().equalsIgnoreCase("200")) {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                        // The two "Y" values, the hash, the encryption and authType are stored for
                        // this farmer and the preference instance ID. The dialog is then
                        // dismissed, and Save must be tapped again.
                        DatabaseUtils.getInstance().updateKycFlag(LandDetailMspActivity.this, farmerID, preferences.getInstanceID(), "Y", "Y", aadharHash, aadharEncrypt, authType);
                        aadharAuthenticationCompleted = true;
                        kycDialog.dismiss();

                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("199")) {
                        // With adharFlag already set, the Aadhaar number stays locked and only
                        // Submit remains, so the user can resubmit without verifying Aadhaar
                        // again.
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            EditText etOtp = kycDialog.findViewById(R.id.edtOtps);
                            etOtp.setText("");
                        }

                    } else if (modelKyc.getResponseCode().equalsIgnoreCase("101")) {
                        if (adharFlag) {
                            DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);


                        } else {
                            DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                            kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                            kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                            kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                            Button btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                            btnGetOtps.setEnabled(true);
                            btnGetOtps.setClickable(true);
                            btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                            EditText etOtp = kycDialog.findViewById(R.id.edtOtps);
                            etOtp.setText("");
                        }

                    } else {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelKyc.getResponseMessage()).show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                        Button btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        EditText etOtp = kycDialog.findViewById(R.id.edtOtps);
                        etOtp.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * First Aadhaar OTP step. It sends the hashed and encrypted Aadhaar, the checkbox, season,
     * commodity, state and the device's Android ID. Code 144000 keeps the returned transactionId
     * for submitOTPVerificationAPICall, locks the number, and starts the Aadhaar OTP timer, which
     * also locks Get OTP. Other codes show the message, unlock the number and hide OTP entry. A
     * null body or a failure only dismisses the progress dialog.
     */
    private void getAadhaarOTPAPICall(String aadhar, Boolean check) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        aadharHash = Utils.getHashedText(LandDetailMspActivity.this, aadhar);
        aadharEncrypt = Utils.getEncryptedText(LandDetailMspActivity.this, aadhar);
        String checkValue = null;
        if (check == true) {
            checkValue = "Y";
        } else {
            checkValue = "N";
        }

        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(farmerTacId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(edtSeasonId.getText().toString());
        modelAadharOtp.setCommodity(edtCommodity.getText().toString());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setMobileNoCheckBox(checkValue);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpRequest");
        // The Android ID is sent only with this request, not with the other KYC calls in this
        // class.
        modelAadharOtp.setDeviceId(UMPPCPaddyProApp.getAndroidId(LandDetailMspActivity.this));

        APIInterface apiInterface = RetrofitClient.getClient(LandDetailMspActivity.this).create(APIInterface.class);
        apiInterface.getAadharOtp(modelAadharOtp).enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();

                ModelAadharOtp modelAadharOtp = response.body();
                if (modelAadharOtp != null) {
                    if (modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        transactionId = modelAadharOtp.getUidaitransactionId();

                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                        startCountDownTimer();
                    } else {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelAadharOtp.getResponseMessage()).show();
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

    /**
     * Ten-minute Aadhaar OTP countdown. Get OTP is disabled with the secondary background for the
     * whole period and re-enabled when the countdown ends. A new Aadhaar OTP can therefore be
     * requested only after expiry, or after fingerPrintAuthAPICall resets the button. Cancelling
     * the earlier timer first stops two timers from writing to the same text.
     */
    private void startCountDownTimer() {
        Button btnGetOtps = (Button) kycDialog.findViewById(R.id.btnGetOtps);
        TextView tvOtpExpires = (TextView) kycDialog.findViewById(R.id.tvOTPExpires);
        btnGetOtps.setEnabled(false);
        btnGetOtps.setClickable(false);
        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Minutes and seconds are split the same way as in the mobile timer. For example, 59000 ms
        // left shows "OTP expires in 00:59 mins".
        countDownTimer = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long millis = millisUntilFinished;
                int seconds = (int) (millis / 1000);
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                tvOtpExpires.setText("OTP expires in " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " mins");
            }

            @Override
            public void onFinish() {
                tvOtpExpires.setText("");

                btnGetOtps.setEnabled(true);
                btnGetOtps.setClickable(true);
                // The drawable swap is wrapped in its own try, so a failure to load it does not
                // undo the unlock done above.
                try {
                    btnGetOtps.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Biometric authentication replaces the Aadhaar OTP path, so the OTP timer is cancelled and
     * the OTP entry, expiry text and Get OTP button are reset before the request. The request
     * carries the RD service's PID data with authReqType "BIO". Code 144000 closes the Aadhaar
     * section, sets authType "BIO" and adharFlag, and shows Submit. Other codes show the message,
     * open the OTP option and unlock the number.
     */
    private void fingerPrintAuthAPICall(String pidInfo, String aadhrNo, boolean mobileNoChecked) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This method is reached from the launcher callback rather than from a dialog button, so
        // the dialog is checked before its views are reset.
        if (kycDialog != null) {
            kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
            kycDialog.findViewById(R.id.btnGetOtps).setClickable(true);
            kycDialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
            EditText etOtp = kycDialog.findViewById(R.id.edtOtps);
            etOtp.setText("");
            kycDialog.findViewById(R.id.btnGetOtps).setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
            kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
            kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
            TextView tvOtpExpires = (TextView) kycDialog.findViewById(R.id.tvOTPExpires);
            tvOtpExpires.setText("");
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(preferences.getMobileNumber());
        aadharHash = Utils.getHashedText(LandDetailMspActivity.this, aadhrNo);

        Logger.log(aadharHash);
        aadharEncrypt = Utils.getEncryptedText(LandDetailMspActivity.this, aadhrNo);
        String checkValue = null;
        if (mobileNoChecked == true) {
            checkValue = "Y";
        } else {
            checkValue = "N";
        }

        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(farmerTacId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setSeason(edtSeasonId.getText().toString());
        modelAadharOtp.setCommodity(edtCommodity.getText().toString());
        modelAadharOtp.setStateCode(preferences.getStateCode());
        modelAadharOtp.setMobileNoCheckBox(checkValue);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("BIO");
        modelAadharOtp.setPidInfo(pidInfo);
        APIInterface apiInterface = RetrofitClient.getClient(LandDetailMspActivity.this).create(APIInterface.class);

        apiInterface.getAadharBiometricAuth(modelAadharOtp).enqueue(new Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                if (!isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
                ModelAadharOtp modelAadharOtp = response.body();
                if (modelAadharOtp != null) {
                    Logger.log("fingerPrintAuthAPICall Fetch Land eCrop Response :" + modelAadharOtp.toJSON());
                    if (modelAadharOtp.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        authType = "BIO";
                        adharFlag = true;
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Update KYC Details", "FingerPrint Verified Successfully").show();
                        kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
                    } else {
                        DialogUtils.getSimpleDialog(LandDetailMspActivity.this, "Land Details", modelAadharOtp.getResponseMessage()).show();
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

    /**
     * Launches the UIDAI RD service fingerprint capture only when the package named in the check
     * is installed; otherwise a message is shown. The result returns to the launcher callback
     * registered in onCreate.
     */
    private void getCaptureFingerprint(String aadhaarNo, Boolean check) {


            if (appInstalledOrNot("com.secugen.rdservice")) {

                Intent intent = new Intent();
                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                // The env attribute of PID_OPTIONS is "PP" when the app is connected to UAT and
                // "P" otherwise; the rest of the options string is fixed.
                intent.putExtra("PID_OPTIONS", "<Auth ver=\"1.0\"><Opts env=" + (preferences.getIsUATConnected() ? "\"PP\"" : "\"P\"") +" fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"NA\"/></Auth>");
                activityResultLauncher.launch(intent);


            } else {
                DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
            }


    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which is the only
     * way this returns false. Android's package visibility rules also decide whether an installed
     * package can be found.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
