package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.UserStateDetails;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.filters.AlphaNumericInputFilter;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.KYCFRDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.FetchDistrictTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.FetchTalukaForPincodeTask;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.ModifyBankdetailsTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmBankDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.AsteriskPasswordTransformationMethod;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen for editing a saved farmer registration. A changed mobile number must pass OTP
 * verification before any save, sync or move to bank or land details. The ID proof type and number
 * stay locked once a record is loaded. This class also receives SMS and image callbacks through
 * OnSMSReceiveListener and ImageListener.
 */
@SuppressWarnings({"SimplifiableIfStatement", "ConstantConditions"})
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /*
     * Farmer modification screen: form widgets, labels, state holders and listeners.
     */
    /**
     * Created when the object is built, so it is non-null from the start, unlike
     * _farmerRegistration, which stays null until assigned.
     */
    private ModelFarmerRegistration tempFarmerModification = new ModelFarmerRegistration();
    private ModelFarmerRegistration _farmerRegistration;
    private String _id = null;
    private String districtCode;
    private String stateCode;
    private AppPreferences _pref = null;

    /**
     * Set for the scan flow. When true, an empty location lookup leaves the enabled state of the
     * address fields unchanged.
     */
    private boolean isFromScan = false;

    /**
     * Becomes true only after a successful OTP response in submitOtpAPICall.
     */
    private boolean mobileVerifiedFlag = false;

    /**
     * Shown on success when no land details follow. It stays null until assigned.
     *
     * Stays null unless set elsewhere; it is the text of the success dialog after the bank and
     * land steps.
     */
    private String msgToDisplay = null;
    private FileManager fileManager;
    /**
     * This starts as true, while every other boolean flag in this class starts as false.
     */
    private boolean isNewObject = true;
    /**
     * The mode starts at 0 until code assigns another value.
     */
    private int _mode = 0;
    /**
     * These three lists start empty rather than null, so they can be iterated or cleared before
     * any data is loaded.
     */
    ArrayList<ModelCategory> farmerCategoryList = new ArrayList<>();
    ArrayList<String> farmerCategoryNameList = new ArrayList<>();

    /**
     * Replaced by the pincode lookup in SetPinCodeData, so it can become null there rather than
     * stay an empty list.
     *
     * Locations for the entered PIN. Both SetData methods branch on its size: empty, one, or more.
     */
    ArrayList<ModelLocation> LocationList = new ArrayList<>();

    /**
     * This is one of two separate timer fields. countDownTimer1 is the other, and each holds its
     * own reference.
     */
    CountDownTimer countDownTimer;

    /**
     * This is null until a pincode is stored, so a comparison against it must allow for null.
     *
     * Last pincode for which a location lookup was started. While it is null, the first blur or
     * fetch always looks up.
     *
     * Set only when the lookup for the stored pincode returned rows. Otherwise it stays null.
     */
    private String oldPincode = null;

    // UI controls
    private LinearLayout lnAdharNo;
    private TextView tvAadharLabel1;
    private TextView txtTitleBarText;
    private EditText edtRationNo;
    private EditText edtPanNo;
    private EditText edtFirstName;
    private EditText edtMobileNo;
    private EditText edtAge;
    private EditText edtIdNumber;
    private EditText edtVillage, edtPincode;
    private EditText edtAddress;
    private AutoCompleteTextView edtDistrict;
    private AutoCompleteTextView edtState;
    private EditText edtGender;
    private AutoCompleteTextView edtTaluka;
    private ImageButton btnfetchDistrict, btnfetchTaluka;
    private ImageButton btnfetchPincode, btnsendOtp;

    /// <summary> Action bar. </summary>
    /**
     * All four menu references start as null and stay null until code assigns them. The options
     * menu is built after the activity is created, so any use before then must allow for null.
     */
    MenuItem menuItemImgages = null;
    MenuItem menuItemNew = null;
    MenuItem menuItemView = null;
    MenuItem menuItemUpload = null;

    private TextView txtFirstName;
    private TextView txtIdType;
    private TextView txtPincode;
    private TextView txtVillage;
    private TextView txtMobileNo;
    private TextView txtTaluka;
    private TextView txtGender;
    private TextView txtCategory;
    private TextView txtAge;
    private TextView txtDateOfBirth;
    private TextView txtDistrict;
    private TextView txtIdNumber;
    private TextView txtPanNo;
    private TextView txtRationNo;
    private TextView txtAddress;
    private TextView txtState;

    private RelativeLayout relativeLayoutForImageView;
    private ImageView imagePhotoDisplay;
    private EditText edtDateOfBirth;

    private Button btnSave;
    private Button btnBack;
    private Button btnSync;

    private TableRow tableRowIdType;
    private TableRow tableRowIdNo;
    private TableRow tableRowVTC;

    private Spinner spnGender;
    private Spinner spnCategory;
    private Spinner spnDocType;

    /// <summary> Image captured by camera or picked from gallery. </summary>
    /**
     * Held in a field rather than a local so the capture target outlives this method.
     */
    private File tempImage;
    private String tempProfileImg;

    private RelativeLayout rlProfile;

    private ImageButton imgDateOfBirth;

    private Button btnLandDetails;
    private Button btnAadhaarAuthentication;

    private TableRow tblPanNo;
    private TableRow tblRationNo;
    private TableRow tblDOB;
    private ImageView ivProfileImg;
    private ImageView ivCam;
    ModelFarmerRegistrationResponse response;

    private EditText etdAadharNo01;
    private EditText etdAadharNo02;
    private EditText etdAadharNo03;
    private ActivityResultLauncher<Intent> activityResultLauncher; //New Api StartActivityForResult
    private RadioButton radioIDTypeButton;

    /**
     * This is a static compile-time constant, so every instance shares the same value.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    // At most one countdown runs at a time; startCountDowntimer cancels the old one before
    // replacing it.
    CountDownTimer countDownTimer1;
    private Button btnBankDetails;

    /**
     * When the center requires Aadhaar and isAadharAuthFlag() is true, nothing is saved or
     * submitted until this is true.
     */
    private boolean aadharAuthenticationCompleted;
    private String aadhrNo;

    // Every response handler looks up its views through this dialog, so it must already exist
    // before any of the API calls below are made.
    private AlertDialog kycDialog;
    private ScrollView layoutFarmerdetails;

    /*--------------------- Aadhar-kyc---------------*/
    private boolean aadharKycFlag;
    private boolean mobileNoChecked;
    private String transactionId;

    /**
     * Each of these text fields is null until code assigns it, so using one earlier yields null.
     *
     * The _mar_ and _en_ in these field names do not say which language they hold. Every case in
     * setupDataLanguageSpecific fills them from its own resources.
     *
     * Dialog texts used by isStateValid and isDistrictValid. The first of each pair is for an
     * empty field, the second for a name with no matching code.
     */
    String str_farmer_registration_en_alrt_saved_successfully,
            str_farmer_registration_mar_lbl_err_first_nm,
            str_farmer_registration_mar_lbl_err_mob_no,
            str_farmer_registration_mar_lbl_err_state,
            str_farmer_registration_mar_lbl_err_category,
            str_farmer_registration_mar_lbl_err_address,
            str_farmer_registration_mar_lbl_err_select_state,
            str_farmer_registration_mar_lbl_err_id_no,
            str_spn_en_select,
            str_farmer_registration_mar_lbl_err_id_proof_type,
            str_farmer_registration_mar_lbl_err_aadhar_length,
            str_farmer_registration_mar_lbl_err_select_dist,
            str_farmer_registration_mar_lbl_err_dist,
            str_farmer_registration_mar_lbl_err_vil,
            str_farmer_registration_mar_lbl_err_pincode_length,
            str_farmer_registration_mar_lbl_err_mobile_length,
            str_farmer_registration_mar_lbl_err_taluka;

    private boolean isBasicModified;
    String farm_reg_msg_already_registered_en;
    String farm_reg_msg_registered_en;

    private final int PICK_IMAGE = 1564;    //  Pick Image Resultcode

    private final int REQUEST_CAPTURE_IMAGE = 5364;

    /**
     * Set to true once a new image is saved and stamped onto every image item stored afterwards.
     *
     * Gates executeFarmerModification. While false, the submit path asks for a new photo instead
     * of uploading.
     */
    private boolean isModificationImageCaptured = false;
    private AlertDialog alertDialog = null;

    String _oldIdProofType = null;
    String _adharEncyrpt = null;

    /**
     * When empty or null, the ID number may still be entered. Otherwise the ID field is locked for
     * records that are neither manual nor synced.
     */
    String _oldIdProofNo = null;

    /**
     * Keys every image query and count for this farmer.
     */
    String _farmerTacId = null;

    /**
     * Starts empty rather than null, so it can be read before any image is taken.
     *
     * This is null until image bytes are stored here.
     */
    private byte[] profileImgByteArray = new byte[0];

    // These hold whichever Aadhaar number was hashed and encrypted most recently, by either
    // submitOtpAPICall or getAadhaarOTPAPICall.
    private String aadharHash = "";
    private String aadharEncrypt = "";
    private String authType = "";

    private boolean adharFlag = false; //true once Aadhaar authentication succeeded
    private String blockCharacterSet = "|;:=`~^#`'[]<>÷%";
    private boolean isImageModified = false;

    private InputFilter blockingFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // A single typed character is dropped when it appears in blockCharacterSet. A longer
            // paste is dropped only if it occurs word for word as a run inside that set; any other
            // paste passes unchanged. Returning null keeps the input as typed.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    //region TextWatcher
    // Input watchers and listeners
    TextWatcher mobNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The OTP button shows whenever the typed number differs from the saved one. Typing
            // the saved number back hides it again.
            if (!edtMobileNo.getText().toString().equals(_farmerRegistration.getMobileNumber())) {
                btnsendOtp.setVisibility(View.VISIBLE);
            } else {
                btnsendOtp.setVisibility(View.GONE);
            }
        }
    };
    //endregion

    // TextWatcher for aadhaar
    TextWatcher adhaarNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit to an Aadhaar part refreshes the KYC state through Utils, using the
            // current dialog and timer.
            Utils.setKycParameters(FarmerModificationActivity.this, kycDialog, countDownTimer);
        }
    };

    //region Events
    View.OnClickListener onDOBClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog dialog = new DatePickerDialog(FarmerModificationActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String sDay = String.valueOf(dayOfMonth);
                    // Day and month are zero-padded so the text always has the YYYY-MM-DD form.
                    // DatePicker months start at 0, so picking 5 March 2001 gives monthOfYear 2
                    // and the text "2001-03-05".
                    if (dayOfMonth < 10) sDay = "0" + sDay;

                    //If month is less than 10 add 0 at the begin to have  2 digit
                    String sMonth = String.valueOf(monthOfYear + 1);
                    if ((monthOfYear + 1) < 10) sMonth = "0" + sMonth;

                    // YYYY-MM-DD
                    edtDateOfBirth.setText(year + "-" + sMonth + "-" + sDay);

                    // getAge receives the 1-based month, the same value written into the text.
                    edtAge.setText(Utils.getAge(year, monthOfYear + 1, dayOfMonth));
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));

            DatePicker datepicker = dialog.getDatePicker();
            try {
                // The limit is now plus one second, so today can still be picked but no future
                // date can.
                datepicker.setMaxDate(System.currentTimeMillis() + 1000);
            } catch (Exception e) {
                datepicker.setMaxDate(System.currentTimeMillis() + 1000);
            }

            dialog.show();

        }
    };

    /**
     * Opens the bank details screen, but only after validation, OTP verification of a changed
     * mobile number, a captured modification photo and a successful local save.
     */
    View.OnClickListener onBankDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                if (checkIfMobileNumberModified()) {
                    if (mobileVerifiedFlag == true) {
                        // Without a captured photo the dialog only starts the camera. The user
                        // must tap again after capturing to continue.
                        if (!isModificationImageCaptured) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title
                                    , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            takeNewPhoto();
                                        }
                                    }).show();
                        } else {
                            // Both flags come from the same check and are always opposite, so
                            // exactly one is true. The next screen opens only when performSave
                            // returns true.
                            if (performSave(!checkIfModified(), checkIfModified())) {

                                // When bank details already exist, the extras include the stored
                                // proof type and the encrypted ID proof number. The result comes
                                // back under request code 1234.
                                if (DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofType, _farmerTacId) != null) {

                                    _farmerRegistration.getNewAadhaarEncrypt();
                                    Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankModificationActivity.class);
                                    intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    intent.putExtra("_fipn", _oldIdProofNo);
                                    intent.putExtra("_fipt", _oldIdProofType);
                                    intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                    intent.putExtra("_ftacid", _farmerTacId);
                                    intent.putExtra("_idProofEncryptNo", _adharEncyrpt);

                                    startActivityForResult(intent, Constants.IntentKeys.REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY);

                                } else {
                                    Intent intent = new Intent(FarmerModificationActivity.this, PendingFarmerBankDetailsActivity.class);
                                    intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofNo, _farmerTacId));
                                    intent.putExtra("_fipn", _oldIdProofNo);
                                    intent.putExtra("_fipt", _oldIdProofType);
                                    intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                    intent.putExtra("_ftacid", _farmerTacId);

                                    startActivityForResult(intent, Constants.IntentKeys.REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY);
                                }

                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                "Please Verify Your Mobile Number").show();
                    }

                } else {
                    // With the mobile number unchanged, the photo is still required, but no OTP
                    // check is made.
                    if (!isModificationImageCaptured) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title
                                , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        takeNewPhoto();
                                    }
                                }).show();
                    } else {
                        if (performSave(!checkIfModified(), checkIfModified())) {

                            if (DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId) != null) {

                                Intent intent = new Intent(FarmerModificationActivity.this, FarmerBankModificationActivity.class);
                                intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                intent.putExtra("_fipn", _oldIdProofNo);
                                intent.putExtra("_fipt", _oldIdProofType);
                                intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                intent.putExtra("_ftacid", _farmerTacId);
                                intent.putExtra("_idProofEncryptNo", _adharEncyrpt);

                                startActivityForResult(intent, Constants.IntentKeys.REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY);

                            } else {
                                Intent intent = new Intent(FarmerModificationActivity.this, PendingFarmerBankDetailsActivity.class);
                                intent.putExtra("_obj", DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this,
                                        _oldIdProofNo, _oldIdProofNo, _farmerTacId));
                                intent.putExtra("_fipn", _oldIdProofNo);
                                intent.putExtra("_fipt", _oldIdProofType);
                                intent.putExtra("_fmob", _farmerRegistration.getMobileNumber());
                                intent.putExtra("_ftacid", _farmerTacId);

                                startActivityForResult(intent, Constants.IntentKeys.REQ_CODE_FARMER_BANK_DETAILS_ACTIVITY);
                            }

                        }
                    }
                }

            }

        }
    };

    /**
     * Opens the land details screen after validation and a successful local save. A changed mobile
     * number must be verified and a photo captured first.
     */
    View.OnClickListener onLandDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isValid()) {

                if (checkIfMobileNumberModified()) {
                    if (mobileVerifiedFlag == true) {
                        if (!isModificationImageCaptured) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title
                                    , getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            takeNewPhoto();
                                        }
                                    }).show();
                        } else {
                            if (performSave(!checkIfModified(), checkIfModified())) {

                                String sStateName = edtState.getText().toString().trim();
                                String sDistrictName = edtDistrict.getText().toString().trim();

                                // The preference chooses between the land-or-limit screen and the
                                // plain land screen. Both receive the same extras and return under
                                // request code 5612.
                                if (_pref.getIsLandLimitRequired()) {
                                    Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerAddLandOrLimitDetailsActivity.class);
                                    farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                                    farmerLandDetails.putExtra("_id", _id);
                                    farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                                    farmerLandDetails.putExtra("_state", sStateName);
                                    farmerLandDetails.putExtra("_district", sDistrictName);
                                    farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                                    startActivityForResult(farmerLandDetails, Constants.IntentKeys.REQ_CODE_FARMER_LAND_DETAILS_ACTIVITY);
                                } else {
                                    Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerLandDetailsActivity.class);
                                    farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                            _oldIdProofNo, _oldIdProofType, _farmerTacId));
                                    farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                                    farmerLandDetails.putExtra("_id", _id);
                                    farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                                    farmerLandDetails.putExtra("_state", sStateName);
                                    farmerLandDetails.putExtra("_district", sDistrictName);
                                    farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                                    startActivityForResult(farmerLandDetails, Constants.IntentKeys.REQ_CODE_FARMER_LAND_DETAILS_ACTIVITY);
                                }
                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                "Please Verify Your Mobile Number").show();
                    }

                } else {
                    // With the mobile number unchanged, the land screen opens without asking for a
                    // photo, unlike the bank details flow.
                    if (performSave(!checkIfModified(), checkIfModified())) {

                        String sStateName = edtState.getText().toString().trim();
                        String sDistrictName = edtDistrict.getText().toString().trim();

                        if (_pref.getIsLandLimitRequired()) {
                            final Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerAddLandOrLimitDetailsActivity.class);
                            farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId));
                            farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                            farmerLandDetails.putExtra("_id", _id);
                            farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                            farmerLandDetails.putExtra("_state", sStateName);
                            farmerLandDetails.putExtra("_district", sDistrictName);
                            farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                            startActivityForResult(farmerLandDetails, Constants.IntentKeys.REQ_CODE_FARMER_LAND_DETAILS_ACTIVITY);
                        } else {
                            final Intent farmerLandDetails = new Intent(FarmerModificationActivity.this, FarmerLandDetailsActivity.class);
                            farmerLandDetails.putExtra("_obj", DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this,
                                    _oldIdProofNo, _oldIdProofType, _farmerTacId));
                            farmerLandDetails.putExtra("_fipn", _oldIdProofNo);
                            farmerLandDetails.putExtra("_id", _id);
                            farmerLandDetails.putExtra("_fipt", _oldIdProofType);
                            farmerLandDetails.putExtra("_state", sStateName);
                            farmerLandDetails.putExtra("_district", sDistrictName);
                            farmerLandDetails.putExtra("_ftacid", _farmerTacId);
                            startActivityForResult(farmerLandDetails, Constants.IntentKeys.REQ_CODE_FARMER_LAND_DETAILS_ACTIVITY);
                        }
                    }
                }
            }
        }
    };

    View.OnClickListener onAadharClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Called before any branching, so it covers both the KYC dialog path and the
            // authentication screen path.
            Utils.preventTwoClick(btnAadhaarAuthentication);
            // Once Aadhaar or the mobile number counts as verified, the KYC dialog is shown
            // instead. The save and sync buttons apply the same rule.
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                if (isValid()) {
                    final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
                    // Only the hashed and encrypted Aadhaar forms are handed over, never the split
                    // plain fields. The outcome arrives through activityResultLauncher.
                    modelAadharOtp.setHashAdharNo(_farmerRegistration.getNewAadhaarHash());
                    modelAadharOtp.setEncryptAdharNo(_farmerRegistration.getNewAadhaarEncrypt());
                    Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                    intent.putExtra("details", modelAadharOtp);
                    activityResultLauncher.launch(intent);
                }
            }
        }
    };

    View.OnFocusChangeListener onPincodeFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtPincode.setError(null);

                // A lookup runs only when the pincode box is empty, no lookup has been done yet,
                // or the trimmed text differs from oldPincode (compared ignoring case). Leaving
                // the field on the same pincode again keeps the chosen state, district and taluka.
                if (TextUtils.isEmpty(edtPincode.getText().toString()) ||
                        TextUtils.isEmpty(oldPincode) ||
                        !edtPincode.getText().toString().trim().equalsIgnoreCase(oldPincode)) {
                    if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() == 6) {
                        // Names are cleared before the lookup so that names from a previous
                        // pincode cannot sit next to the new one.
                        edtState.setText("");
                        edtDistrict.setText("");
                        edtTaluka.setText("");
                        LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this,
                                edtPincode.getText().toString());

                        // Local data is used first, and the network fetch is tried only when the
                        // local table has nothing for this pincode. Offline, SetDataOnPin still
                        // runs with whatever the local lookup returned.
                        if (LocationList != null && LocationList.size() != 0) {

                            SetDataOnPin();

                        } else {
                            //region executeFetchTalukaApiCall
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeFetchTalukasOnPin();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                        R.string.farm_modification_title,
                                        "No Network Available").show();
                                SetDataOnPin();
                            }
                            //endregion executeFetchTalukaApiCall
                        }

                        // oldPincode is stored untrimmed and updated even while a network fetch is
                        // still running. A later blur with the same text therefore does not
                        // trigger a second lookup.
                        oldPincode = edtPincode.getText().toString();

                    } else if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() < 6) {
                        edtPincode.setError(str_farmer_registration_mar_lbl_err_pincode_length);
                        return;
                    }

                }
            }

        }
    };

    View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);

                // District suggestions are rebuilt only when the state name resolves to a state
                // code. An unknown name drops both the district and taluka adapters.
                if (!TextUtils.isEmpty(edtState.getText())
                        && !TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim()))) {
                    // size() is called with no null check, so getDistrictByPinAndState must return
                    // a list, possibly empty.
                    ArrayList<ModelLocation> DistrictListByPin = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
                    // Exactly one district is filled in directly. The focus listener is detached
                    // while the adapter is swapped, then put back before displayTaluka() runs. The
                    // return skips the listener assignment below.
                    if (DistrictListByPin.size() == 1) {

                        edtDistrict.setText(DistrictListByPin.get(0).getDistrict());
                        edtDistrict.setAdapter(null);
                        edtDistrict.setOnFocusChangeListener(null);
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, null);

                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                        displayTaluka();
                        return;
                    }
                    // If the state is not mapped to pincode then all district of that state will be displayed if pincode is wrong
                    else if (DistrictListByPin.size() == 0) {
                        // Here the state name is passed to the adapter. In the one- and
                        // many-district branches it gets null.
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, edtState.getText().toString());
                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                    } else {
                        DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                                DistrictListByPin, null);
                        adapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(adapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                    }
                    edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                } else {
                    edtDistrict.setAdapter(null);
                    edtTaluka.setAdapter(null);
                }
            }

        }
    };

    View.OnFocusChangeListener onDistrictFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtTaluka.setEnabled(true);
                // Taluka suggestions are rebuilt only when the state and district names resolve to
                // a district code. An unknown but non-empty district leaves the current taluka
                // adapter in place.
                if (!TextUtils.isEmpty(edtDistrict.getText().toString())
                        && !TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
                    ArrayList<ModelLocation> TalukaListByPin = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this
                            , edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                    if (TalukaListByPin != null && TalukaListByPin.size() >= 0) {
                        // A single taluka is filled in directly. Zero results hand the state and
                        // district names to the adapter, and more than one hands it the list
                        // alone.
                        if (TalukaListByPin.size() == 1) {
                            edtTaluka.setText(TalukaListByPin.get(0).getTalukaName());
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, null, null);
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        }
                        // If the District is not mapped to pincode then all taluka of that District will be displayed if pincode is wrong
                        else if (TalukaListByPin.size() == 0) {
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, edtState.getText().toString().trim(), edtDistrict.getText().toString());
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        } else {
                            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                                    TalukaListByPin, null, null);
                            adapter.notifyDataSetChanged();
                            edtTaluka.setAdapter(adapter);
                            edtTaluka.setThreshold(1);
                            edtTaluka.setEnabled(true);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(edtDistrict.getText().toString())) {
                        edtTaluka.setAdapter(null);
                    }
                }
            }
        }
    };

    View.OnFocusChangeListener onTalukaFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // A network taluka fetch is tried only when the state and district resolve to
                // codes, the typed taluka has no code, and isfetchTalukaNeeded agrees. Offline,
                // nothing happens and no message is shown.
                if (!TextUtils.isEmpty(edtState.getText().toString())
                        && !TextUtils.isEmpty(edtDistrict.getText().toString())
                        && !TextUtils.isEmpty(edtTaluka.getText().toString())
                        && !TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim()))
                        && !TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(FarmerModificationActivity.this,
                        edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
                    if (TextUtils.isEmpty(DatabaseUtils.getTalukaCode(FarmerModificationActivity.this,
                            edtState.getText().toString().trim(), edtDistrict.getText().toString().trim(), edtTaluka.getText().toString().trim()))) {
                        if (DatabaseUtils.isfetchTalukaNeeded(FarmerModificationActivity.this, edtState.getText().toString().trim()
                                , edtDistrict.getText().toString().trim())) {
                            //region fetchTaluka
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeFetchTaluka();
                            }
                            //endregion
                        }

                    }

                }

            }
        }
    };

    //endregion

    View.OnClickListener onFetchDistrictClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isStateValid()) {
                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchDistrict();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            R.string.app_err_network_unavailable).show();
                }

            }
        }
    };

    View.OnClickListener onFetchTalukaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isStateValid() && isDistrictValid()) {
                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchTaluka();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            R.string.app_err_network_unavailable).show();
                }
            }

        }
    };

    AdapterView.OnItemSelectedListener onDocTYpeClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 1 shows the three-part Aadhaar entry and hides the single ID field. Every
            // other position does the reverse.
            if (position == 1) {
                lnAdharNo.setVisibility(View.VISIBLE);
                edtIdNumber.setVisibility(View.GONE);

                // Once a record is loaded, every isManual/isSynced combination disables the three
                // Aadhaar fields. They are enabled, and cleared at the check below, only when
                // _farmerRegistration is null.
                if (_farmerRegistration != null) {

                    if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    } else {
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    }

                } else {
                    etdAadharNo01.setEnabled(true);
                    etdAadharNo02.setEnabled(true);
                    etdAadharNo03.setEnabled(true);
                }

                // The document type spinner locks after the first selection, including the one
                // made when the record is shown. The proof type cannot be switched on this screen.
                spnDocType.setEnabled(false);

                if (etdAadharNo01.isEnabled()) {
                    etdAadharNo01.setText("");
                    etdAadharNo02.setText("");
                    etdAadharNo03.setText("");
                    etdAadharNo01.requestFocus();
                }

            } else {
                lnAdharNo.setVisibility(View.GONE);
                edtIdNumber.setVisibility(View.VISIBLE);
                // As with Aadhaar, a loaded record always leaves edtIdNumber disabled, so its text
                // is cleared only when no record exists.
                if (_farmerRegistration != null) {

                    if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        edtIdNumber.setEnabled(false);
                    } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                        edtIdNumber.setEnabled(false);
                    } else {
                        edtIdNumber.setEnabled(false);
                    }

                } else {
                    edtIdNumber.setEnabled(true);
                }

                if (edtIdNumber.isEnabled()) {
                    edtIdNumber.setText("");
                }

                spnDocType.setEnabled(false);

            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    View.OnClickListener onFetchPincodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            edtPincode.setError(null);

            // Unlike the focus handler, this button calls the network whenever it is online, even
            // for an unchanged pincode. Names are cleared only when the pincode differs from
            // oldPincode.
            if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() == 6) {
                if (TextUtils.isEmpty(oldPincode) ||
                        !edtPincode.getText().toString().trim().equalsIgnoreCase(oldPincode)) {
                    edtState.setText("");
                    edtDistrict.setText("");
                    edtTaluka.setText("");
                }

                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                    executeFetchTalukasOnPin();
                } else {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_modification_title,
                            "No Network Available").show();
                    SetDataOnPin();
                }
                oldPincode = edtPincode.getText().toString();

            } else if (!TextUtils.isEmpty(edtPincode.getText().toString()) && edtPincode.getText().toString().trim().length() < 6) {

                // Same length rule as the focus handler, but with a fixed English text rather than
                // str_farmer_registration_mar_lbl_err_pincode_length.
                edtPincode.setError("Pincode should be of 6 characters");

            }

        }
    };
    /**
     * Requires exactly 10 characters before asking for an OTP. The check is on length only, not on
     * the digits.
     */
    View.OnClickListener OnSendOtpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(edtMobileNo.getText().toString())
                    && edtMobileNo.getText().length() == 10) {
                getOtpAPICall1(edtMobileNo.getText().toString(), true);
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                        R.string.lbl_quick_farmer_registration,
                        R.string.str_valid_mob_no).show();
            }
        }
    };

    AdapterView.OnItemClickListener OnStateSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            edtDistrict.setText("");
            edtTaluka.setText("");
            ArrayList<ModelLocation> DistrictListByPin = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
            // Choosing a state clears the district and taluka first. Exactly one district for this
            // pincode and state is filled in, with its adapter and focus listener removed. No
            // districts leaves the district empty.
            if (DistrictListByPin.size() > 0) {
                if (DistrictListByPin.size() == 1) {
                    edtDistrict.setText(DistrictListByPin.get(0).getDistrict());
                    edtDistrict.setAdapter(null);
                    edtDistrict.setOnFocusChangeListener(null);
                } else {
                    // With several districts the state name is passed to the adapter, unlike the
                    // focus handler's many-district branch.
                    DistrictAutoSuggestAdapter adapter = new DistrictAutoSuggestAdapter(FarmerModificationActivity.this,
                            DistrictListByPin, edtState.getText().toString().trim());
                    adapter.notifyDataSetChanged();
                    edtDistrict.setAdapter(adapter);
                    edtDistrict.setThreshold(1);
                    edtDistrict.setEnabled(true);
                    edtDistrict.setOnItemClickListener(OnDistrictSelectListener);
                    edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                }
            }
        }
    };

    AdapterView.OnItemClickListener OnDistrictSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            edtTaluka.setText("");
            // Taluka suggestions come from LocationList, the pincode lookup result, narrowed by
            // the chosen state and district names.
            TalukaAutoSuggestAdapter adapter = new TalukaAutoSuggestAdapter(FarmerModificationActivity.this,
                    LocationList, edtState.getText().toString(), edtDistrict.getText().toString());
            adapter.notifyDataSetChanged();
            edtTaluka.setAdapter(adapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }
    };

    AdapterView.OnItemClickListener OnTalukaSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeActivity();
        }
    };

    /**
     * Saves locally. A changed mobile number must be verified. When the centre requires Aadhaar
     * and isAadharAuthFlag() holds, the save waits until aadharAuthenticationCompleted is set and
     * the authentication button is shown meanwhile.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                if (isValid()) {
                    try {

                        // The Aadhaar requirement is read per centre, using the centre ID from
                        // preferences.
                        boolean isAadhaarReqFlag = DatabaseUtils.getAadhaarReqFlag(FarmerModificationActivity.this,
                                _pref.getCenterID());

                        if (checkIfModified() && checkIfMobileNumberModified()) {
                            if (mobileVerifiedFlag == true) {
                                if (isAadhaarReqFlag) {
                                    if (isAadharAuthFlag()) {
                                        if (!aadharAuthenticationCompleted)
                                            btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                        if (aadharAuthenticationCompleted) {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                    "Aadhaar Authentication Required").show();
                                        }
                                    } else if (!isAadharVerified() && !isMobileVerified()) {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }

                                } else {
                                    if (performSave(false, true)) {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                R.string.farm_modification_title,
                                                str_farmer_registration_en_alrt_saved_successfully).show();
                                    }
                                }
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                        "Please Verify Your Mobile Number").show();
                            }

                        } else if (isValid()) {

                            if (!(checkIfMobileNumberModified())) {
                                if ((checkIfModified())) {
                                    if (isAadhaarReqFlag) {
                                        if (isAadharAuthFlag()) {
                                            if (!aadharAuthenticationCompleted)
                                                btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                            if (aadharAuthenticationCompleted) {

                                                if (performSave(false, true)) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            str_farmer_registration_en_alrt_saved_successfully).show();
                                                }

                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                        "Aadhaar Authentication Required").show();
                                                btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                            }
                                        } else if (!isAadharVerified() && !isMobileVerified()) {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        }

                                    } else {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }

                                } else {
                                    // With nothing modified, a save still runs unless
                                    // isAadharAuthFlag() holds; in that case the user is told
                                    // nothing changed.
                                    if (isAadharAuthFlag()) {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                R.string.farm_modification_title,
                                                "No modification has been done.").show();
                                    } else {
                                        if (performSave(false, true)) {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    str_farmer_registration_en_alrt_saved_successfully).show();
                                        }
                                    }
                                }
                            } else {
                                if (isValid()) {
                                    if (mobileVerifiedFlag == true) {
                                        if (isAadhaarReqFlag) {
                                            if (isAadharAuthFlag()) {
                                                if (!aadharAuthenticationCompleted)
                                                    btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                                                if (aadharAuthenticationCompleted) {
                                                    if (performSave(false, true)) {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                R.string.farm_modification_title,
                                                                str_farmer_registration_en_alrt_saved_successfully).show();
                                                    }
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                            "Aadhaar Authentication Required").show();
                                                }
                                            } else if (!isAadharVerified() && !isMobileVerified()) {
                                                if (performSave(false, true)) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            str_farmer_registration_en_alrt_saved_successfully).show();
                                                }
                                            }
                                        } else {
                                            if (performSave(false, true)) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        str_farmer_registration_en_alrt_saved_successfully).show();
                                            }
                                        }
                                    } else {
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Modification",
                                                "Please Verify Your Mobile Number").show();
                                    }

                                }
                            }
                        }
                        // End check for changed details
                    }
                    catch (Exception e) {
                        // Any exception during the save decision is shown to the user as its
                        // toString() text instead of ending the screen.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title, e.toString()).show();
                    }
                }

            }
        }

    };

    /**
     * This starts as false like the other flags and only changes when code sets it.
     *
     * Set to true on every path that goes on to performSave in syncProcess, and to false when
     * Aadhaar authentication is still pending.
     */
    boolean isValuesChanged = false;

    /**
     * Sync runs directly for a changed and verified mobile number, for any modification, or for a
     * record not yet synced. An unchanged synced record is refused when isAadharAuthFlag() holds.
     * Otherwise it is saved and the user is asked to confirm.
     */
    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAadharVerified() || isMobileVerified()) {
                showKycDialog();
            } else {
                // Check for changed details
                if (isValid()) {

                    if ((checkIfMobileNumberModified())) {
                        if (mobileVerifiedFlag == true) {
                            syncProcess();
                        } else {
                            // isValuesChanged records whether the last sync attempt found
                            // something to send, and is passed to performSave below.
                            isValuesChanged = false;
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    "Please Verify Your Mobile Number").show();
                        }
                    } else {
                        if ((checkIfModified())) {
                            syncProcess();
                        } else if (!_farmerRegistration.isSynced()) {
                            syncProcess();
                        } else {
                            if (isAadharAuthFlag()) {
                                isValuesChanged = false;
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                        R.string.farm_modification_title,
                                        "No modification has been done.").show();
                            } else {
                                isValuesChanged = true;
                                if (performSave(false, isValuesChanged)) {

                                    DialogUtils.getConfirmationDialog(FarmerModificationActivity.this, R.string.farm_modification_title
                                            , getResources().getString(R.string.str_confirm_msg_modify_bank_details), "Yes", "No", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            // On confirmation the form is validated and saved
                                            // again before uploading. A captured image is uploaded
                                            // first when CustomCameraActivity.file exists; without
                                            // one the modification call is made directly.
                                            if (isActionConfirmed) {
                                                if (isValid()) {
                                                    if (performSave(false, true)) {
                                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                            if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                                UploadProfileImage();
                                                            } else {
                                                                executeFarmerModification();
                                                            }
                                                        } else {
                                                            // Offline, the network error is shown only when the
                                                            // state does not require SMS. Otherwise nothing is
                                                            // shown here.
                                                            if (!_pref.getIsStateSMSRequired())
                                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                        R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }).show();

                                }

                            }

                        }
                    }
                }
            }
        }
    };

    // Language 2 selects the Marathi setup, anything else the English one
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and falls through to setup 1.
            final int message = intent.getIntExtra("language", 0);
            // The setup is posted with runOnUiThread so the views are updated on the UI thread
            // whichever thread delivered the broadcast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == 2)
                        setupDataLanguageSpecific(2);
                    else
                        setupDataLanguageSpecific(1);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_modification);
        // Clears the static capture file so a photo left from an earlier camera session is not
        // attached to this farmer.
        CustomCameraActivity.file = null;

        Utils.parseBundle(this, getIntent());

        _pref = new AppPreferences(this);
        fileManager = new FileManager(this);

        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        if (getIntent() != null) {
            // Without this extra, _farmerRegistration stays null and the image menu items are
            // hidden.
            ModelFarmerRegistrationResponse serializableExtra = (ModelFarmerRegistrationResponse) getIntent().getSerializableExtra("_farmerRegistration");
            response = serializableExtra;
            if (serializableExtra != null) {
                try {
                    _farmerRegistration = serializableExtra.getFarmerObject();
                    _farmerTacId = _farmerRegistration.getFarmerTacId();
                    _oldIdProofNo = _farmerRegistration.getIdProofNumber();
                    // _id and _oldIdProofNo both keep the ID proof number as it was when the
                    // screen opened.
                    _id = _farmerRegistration.getIdProofNumber();
                    _oldIdProofType = _farmerRegistration.getIdProofType();
                    _adharEncyrpt = _farmerRegistration.getNewAadhaarEncrypt();
                    // A profile image file already under the farmer image directory is used if it
                    // exists; otherwise the image is downloaded.
                    if (!TextUtils.isEmpty(_farmerRegistration.getProfImgPath())) {
                        String cropURL = fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath();
                        File cropImgFile = new File(cropURL);
                        if (cropImgFile.exists()) {
                            Bitmap cropBmp = null;
                            try {
                                cropBmp = BitmapFactory.decodeFile(cropURL);
                                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                                // Re-encoding as JPEG at quality 100 makes profileImgByteArray
                                // hold JPEG bytes, as it does after a camera capture. If the file
                                // can't be decoded, cropBmp is null, the exception is caught, and
                                // the array stays unset.
                                cropBmp.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                                ivProfileImg = findViewById(R.id.ivProfileImg);
                                ivProfileImg.setImageBitmap(cropBmp);
                                profileImgByteArray = blob.toByteArray();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            downloadProfileImage();
                        }
                    } else {
                        downloadProfileImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        initActionBar();

        initUI();

        // registerForActivityResult has to be called during onCreate, before the activity is
        // started, or the launcher throws when used.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Result code 100 carries "authType" and marks Aadhaar KYC as done for
                        // this instance; with no data intent, nothing changes.
                        if (result.getResultCode() == 100) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                authType = bundle.getString("authType");
                                btnAadhaarAuthentication.setVisibility(View.GONE);
                                tvAadharLabel1.setVisibility(View.VISIBLE);
                                tvAadharLabel1.setText("Aadhaar authentication completed.");
                                DatabaseUtils.getInstance().updateKycFlag1(FarmerModificationActivity.this, _pref.getInstanceID(),
                                        "Y", "Y", authType, _farmerRegistration.getNewAadhaarHash(), _farmerRegistration.getNewAadhaarEncrypt());
                                aadharAuthenticationCompleted = true;
                                btnAadhaarAuthentication.setVisibility(View.GONE);
                            }
                        } else if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            String pidInfo = data != null ? data.getStringExtra("PID_DATA") : null;
                            Logger.log("PID_INFO" + pidInfo);
                            if (pidInfo == null) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else if (pidInfo.contains("Device Unavailable")) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            } else if (pidInfo.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else {
                                fingerPrintAuthAPICall(pidInfo, aadhrNo, mobileNoChecked);
                            }

                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
        if (_mode == 0) {
            btnAadhaarAuthentication.setVisibility(View.GONE);
        }

        // for enabling or disabling send OTP button  and also mobile number //

        if (!isAadharVerified() && !isMobileVerified()) {
            edtMobileNo.setEnabled(true);
            btnsendOtp.setEnabled(true);
        } else {
            edtMobileNo.setEnabled(false);
            btnsendOtp.setEnabled(false);
        }

        // for enabling and disabling aadhar authentication button based on the center's Aadhaar requirement flag //
        if (DatabaseUtils.getAadhaarReqFlag(this, _pref.getCenterID())) {
            btnAadhaarAuthentication.setVisibility(View.VISIBLE);
        } else {
            btnAadhaarAuthentication.setVisibility(View.GONE);
        }

    }

    private void downloadProfileImage() {
        new DownloadImage(this, this).downloadImage(_farmerRegistration, _pref.getStateCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farm_reg, menu);

        menuItemImgages = menu.findItem(R.id.menu_farm_reg_capture_image);
        menuItemNew = menu.findItem(R.id.menu_farm_reg_capture_img_new);
        menuItemView = menu.findItem(R.id.menu_farm_reg_capture_img_view);
        menuItemUpload = menu.findItem(R.id.menu_farm_reg_capture_img_upload);
        // The upload item is always hidden; the other three appear only when a farmer record was
        // loaded.
        if (_farmerRegistration != null) {
            menuItemImgages.setVisible(true);
            menuItemNew.setVisible(true);
            menuItemView.setVisible(true);
            menuItemUpload.setVisible(false);
        } else {
            menuItemImgages.setVisible(false);
            menuItemNew.setVisible(false);
            menuItemView.setVisible(false);
            menuItemUpload.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_farm_reg_capture_img_new: {
                takeNewPhoto();
                break;
            }

            case R.id.menu_farm_reg_capture_img_view: {
                Intent farmerImgActivity = new Intent(this, ViewFarmerImages.class);
                farmerImgActivity.putExtra("_ftacid", _farmerTacId);
                // The viewer gets the farmer's TAC id and shows only images of type "ID".
                farmerImgActivity.putExtra("_imageType", "ID");
                startActivity(farmerImgActivity);
                break;
            }

            case R.id.menu_farm_reg_capture_img_upload: {
                executeUploadImageTask();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is initialised on every resume, and the outcome of that is ignored.
        AWSMobileClient.getInstance().initialize(this, new com.amazonaws.mobile.client.Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails userStateDetails) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // Dismisses a dialog left open from before the activity was paused.
        if (alertDialog != null)
            alertDialog.dismiss();
        getFlag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 405 is matched before any result code is looked at. An "abc" extra of 100
        // relaunches the camera with the same request code, so this repeats until the camera
        // returns another value; only then is the static CustomCameraActivity.bitmap read.
        if (requestCode == 405) {
            if (data != null) {
                Bundle extras = data.getExtras();
                int code = extras.getInt("abc");
                if (code == 100) {
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("abc", 100);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                    startActivityForResult(intent, 405);
                } else {
                    ByteArrayOutputStream blob = new ByteArrayOutputStream();
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = blob.toByteArray();

                }
            }
        } else if (resultCode == Constants.IntentValues.BANK_DETAILS_SUBMIT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras.containsKey("isBasicModified")) {
                    isBasicModified = extras.getBoolean("isBasicModified");
                }

            }
        } else if (resultCode == 102) {
            // Nothing to do here

        } else if (resultCode == Activity.RESULT_OK) {
            // A scan result returns the record under "_obj". It sets isFromScan and _mode 937 only
            // when a record is present.
            if (requestCode == Constants.IntentKeys.REQ_CODE_SCANNER_ACTIVITY) {
                if (data != null) {
                    Bundle extras = data.getExtras();

                    Utils.parseBundle(this, data);
                    _farmerRegistration = (ModelFarmerRegistration) extras.get("_obj");
                    if (_farmerRegistration != null) {
                        isFromScan = true;
                        _mode = Constants.ScreenMode.EDIT;
                        edtFirstName.requestFocus();
                    }
                }
            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // This relies on tempImage already pointing at the file the camera wrote to. The
                // scaled file is saved as an "ID" image flagged as modified.
                try {

                    isModificationImageCaptured = true;
                    Utils.scaleBitmap(tempImage);

                    ModelLandImageItem imageItem = new ModelLandImageItem(_farmerTacId, null, null, null, "ID",
                            tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(isModificationImageCaptured);
                    DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);

                    DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                } catch (Exception e) {
                    Logger.log(e);
                }

            } else if (requestCode == PICK_IMAGE) {
                if (data != null) {
                    try {
                        isModificationImageCaptured = true;

                        Uri selectedImage = data.getData();
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                        // The whole picked stream is buffered in memory in 4096-byte reads, then
                        // written to a new "ID" image file.
                        int bufferSize = 4096;
                        byte[] buffer = new byte[bufferSize];

                        int len;
                        try (InputStream is = getContentResolver().openInputStream(selectedImage)) {
                            while ((len = is.read(buffer)) != -1) {
                                byteBuffer.write(buffer, 0, len);
                            }
                        }

                        tempImage = new File(fileManager.generateFarmerImageByType(this, "ID"));
                        FileOutputStream fileOutPutStream = new FileOutputStream(tempImage.getAbsolutePath());
                        fileOutPutStream.write(byteBuffer.toByteArray());
                        fileOutPutStream.flush();
                        fileOutPutStream.close();

                        // A scaling failure is tolerated, and the unscaled copy is still saved;
                        // any other failure shows "Image selection failed."
                        try {
                            Utils.scaleBitmap(tempImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        {
                            ModelLandImageItem imageItem = new ModelLandImageItem(_farmerTacId, null, null, null, "ID",
                                    tempImage.getAbsolutePath(), Utils.getSQLiteDate(Utils.getDate()), false).setIsModified(isModificationImageCaptured);
                            DatabaseUtils.insertOrUpdateFarmerImageItem(this, imageItem);

                            DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image, "Image saved successfully.").show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        DialogUtils.getSimpleDialog(this, R.string.str_menu_farmer_basic_menu_new_image,
                                "Image selection failed.").show();
                    }
                }
            } else {
                // Any other RESULT_OK request re-reads the record by trimmed ID proof number and
                // type to refresh its sync status and TAC id; a synced record sets _mode to 9398,
                // otherwise focus moves to the first name.
                if (_farmerRegistration != null) {
                    _farmerRegistration.setSynced(Utils.convertSyncStatus(DatabaseUtils.getFarmerStatusFromDB(this,
                            _farmerRegistration.getIdProofNumber().trim(), _farmerRegistration.getIdProofType())));
                    ModelFarmerRegistration tempReg = DatabaseUtils.getFarmerFromDB(this, _farmerRegistration
                            .getIdProofNumber().trim(), _farmerRegistration.getIdProofType(), null);
                    _farmerRegistration.setFarmerTacId(tempReg.getFarmerTacId());
                    if (_farmerRegistration.isSynced())
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                    else edtFirstName.requestFocus();
                }
            }
        } else {
            // Same refresh as the RESULT_OK fallback above, applied to every remaining result
            // code, including a cancelled one.
            if (_farmerRegistration != null) {
                _farmerRegistration.setSynced(Utils.convertSyncStatus(DatabaseUtils.getFarmerStatusFromDB(this,
                        _farmerRegistration.getIdProofNumber().trim(), _farmerRegistration.getIdProofType())));
                ModelFarmerRegistration tempReg = DatabaseUtils.getFarmerFromDB(this, _farmerRegistration
                        .getIdProofNumber().trim(), _farmerRegistration.getIdProofType(), null);
                _farmerRegistration.setFarmerTacId(tempReg.getFarmerTacId());
                if (_farmerRegistration.isSynced())
                    _mode = Constants.ScreenMode.VIEW_ONLY;
                else edtFirstName.requestFocus();
            }
        }
    }

    private void initActionBar() {
        Toolbar toolBar = findViewById(R.id.toolbar_farm_modification);

        setSupportActionBar(toolBar);

        getSupportActionBar().setCustomView(R.layout.layout_farmer_registration_title_bar);
        // setDisplayOptions replaces all display flags, so home is re-enabled on the next lines
        // after the custom title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_farm_reg_title_bar_txt_title);
        txtTitleBarText.setText(R.string.farm_modification_title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    private void initUI() {
        ivCam = findViewById(R.id.ivCam);
        ivProfileImg = findViewById(R.id.ivProfileImg);
        rlProfile = findViewById(R.id.rlProfile);
        rlProfile.setVisibility(View.VISIBLE);

        imagePhotoDisplay = findViewById(R.id.farmer_img_reg);
        relativeLayoutForImageView = findViewById(R.id.relative_layout_for_image_farmer_registration);

        btnBack = findViewById(R.id.layout_farmer_reg_btn_back);
        btnSave = findViewById(R.id.layout_farmer_reg_btn_save);
        btnSync = findViewById(R.id.layout_farmer_reg_btn_sync);
        tblDOB = findViewById(R.id.tablerow_dob);
        tblPanNo = findViewById(R.id.tbl_pan_no);
        tblRationNo = findViewById(R.id.tbl_ration_no);

        layoutFarmerdetails = findViewById(R.id.layout_farmer_reg_form_layout);

        tableRowVTC = findViewById(R.id.layout_farmer_reg_row_vtc);
        tableRowIdType = findViewById(R.id.layout_farmer_reg_row_id_type);
        tableRowIdNo = findViewById(R.id.layout_farmer_reg_row_id_no);

        edtFirstName = findViewById(R.id.layout_farmer_reg_edt_first_nm);
        edtFirstName.setFilters(new InputFilter[]{blockingFilter});
        edtAge = findViewById(R.id.layout_farmer_reg_edt_age);
        edtDateOfBirth = findViewById(R.id.layout_farmer_reg_edt_dob);
        edtRationNo = findViewById(R.id.layout_farmer_reg_edt_ration);
        edtPanNo = findViewById(R.id.layout_farmer_reg_edt_pan_no);
        edtMobileNo = findViewById(R.id.layout_farmer_reg_edt_mob_no);
        btnAadhaarAuthentication = (Button) findViewById(R.id.btnAdharAuthenticationMBa);
        edtGender = findViewById(R.id.layout_farmer_reg_edt_gender);
        spnGender = findViewById(R.id.layout_farmer_reg_spn_gender);

        edtIdNumber = findViewById(R.id.layout_farmer_reg_edt_id_proof_no);

        // Alphanumeric, upper case and at most 12 characters, ahead of the existing filters
        List<InputFilter> filterss = new ArrayList<>(Arrays.asList(edtIdNumber.getFilters()));

        filterss.add(0, new AlphaNumericInputFilter());
        filterss.add(1, new InputFilter.AllCaps());
        filterss.add(2, new InputFilter.LengthFilter(12));

        InputFilter[] newFilters = new InputFilter[filterss.size()];
        // The array is sized to the list, so toArray fills it and returns that same array.
        newFilters = filterss.toArray(newFilters);

        edtIdNumber.setFilters(newFilters);
        lnAdharNo = findViewById(R.id.lnAadharNumber);
        etdAadharNo01 = findViewById(R.id.layout_aadhar_card_01);
        etdAadharNo02 = findViewById(R.id.layout_aadhar_card_02);
        etdAadharNo03 = findViewById(R.id.layout_aadhar_card_03);

        edtState = findViewById(R.id.layout_farmer_reg_edt_state);
        edtDistrict = findViewById(R.id.layout_farmer_reg_edt_dist);
        edtTaluka = findViewById(R.id.layout_farmer_reg_edt_tal);
        edtVillage = findViewById(R.id.layout_farmer_reg_edt_vtc);
        edtVillage.setFilters(new InputFilter[]{blockingFilter});
        edtAddress = findViewById(R.id.layout_farmer_reg_edt_addr);
        edtAddress.setFilters(new InputFilter[]{blockingFilter});
        edtPincode = findViewById(R.id.layout_farmer_reg_edt_pincode);

        btnBankDetails = findViewById(R.id.layout_create_farmer_reg_btn_capture_bank_details);
        btnLandDetails = findViewById(R.id.layout_create_farmer_reg_btn_capture_land_details);
        spnDocType = findViewById(R.id.spn_doc_type);

        txtFirstName = findViewById(R.id.layout_farmer_reg_txt_first_nm);
        txtAge = findViewById(R.id.layout_farmer_reg_txt_age);
        txtMobileNo = findViewById(R.id.layout_farmer_reg_txt_mob_no);
        txtGender = findViewById(R.id.layout_farmer_reg_txt_gender);
        txtIdType = findViewById(R.id.layout_farmer_reg_txt_id_proof_no_type);
        txtIdNumber = findViewById(R.id.layout_farmer_reg_txt_id_proof_no);
        txtState = findViewById(R.id.layout_farmer_reg_txt_state);
        txtDistrict = findViewById(R.id.layout_farmer_reg_txt_dist);
        txtTaluka = findViewById(R.id.layout_farmer_reg_txt_tal);
        txtVillage = findViewById(R.id.layout_farmer_reg_txt_vtc);
        txtAddress = findViewById(R.id.layout_farmer_reg_txt_addr);
        txtPincode = findViewById(R.id.layout_farmer_reg_txt_pincode);
        txtDateOfBirth = findViewById(R.id.layout_purging_lbl_from_date);
        txtRationNo = findViewById(R.id.layout_farmer_reg_txt_ration);
        txtPanNo = findViewById(R.id.layout_farmer_reg_txt_pan_no);
        tvAadharLabel1 = findViewById(R.id.tvAadharLabel1);
        imgDateOfBirth = findViewById(R.id.layout_farmer_reg_btn_dob);
        imgDateOfBirth.setOnClickListener(onDOBClickListener);

        spnCategory = (Spinner) findViewById(R.id.layout_farmer_reg_spn_category);
        txtCategory = (TextView) findViewById(R.id.layout_farmer_reg_txt_category);

        setupDataLanguageSpecific(_pref.getLanguage());
        Utils.setFieldMandatory(txtFirstName);
        Utils.setFieldMandatory(txtAddress);
        Utils.setFieldMandatory(txtAge);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtGender);
        Utils.setFieldMandatory(txtIdNumber);
        Utils.setFieldMandatory(txtIdType);
        Utils.setFieldMandatory(txtPincode);
        Utils.setFieldMandatory(txtMobileNo);
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtVillage);
        Utils.setFieldMandatory(txtDateOfBirth);
        Utils.setFieldMandatory(txtCategory);

        btnSave.setOnClickListener(onSaveClickListener);
        btnBack.setOnClickListener(onBackClickListener);
        btnSync.setOnClickListener(onSyncClickListener);
        btnBankDetails.setOnClickListener(onBankDetailsClickListener);
        btnLandDetails.setOnClickListener(onLandDetailsClickListener);
        btnAadhaarAuthentication.setOnClickListener(onAadharClickListener);
        btnfetchDistrict = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_dist_fetch_dist);
        btnfetchTaluka = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_tal_fetch_taluka);
        btnfetchPincode = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_pincode_fetch_pincode);
        btnsendOtp = (ImageButton) findViewById(R.id.layout_farmer_reg_btn_otp_send_otp);
        btnfetchDistrict.setOnClickListener(onFetchDistrictClickListener);
        btnfetchTaluka.setOnClickListener(onFetchTalukaClickListener);
        btnfetchPincode.setOnClickListener(onFetchPincodeClickListener);
        btnsendOtp.setOnClickListener(OnSendOtpClickListener);
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerModificationActivity.this, _pref.getStateCode()));
        // Only local broadcasts with the action "action_settings" reach mMessageReceiver. Each
        // call to initUI registers it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("action_settings"));

        loadFarmerCategory();
        // The adapter is built after loadFarmerCategory, so the spinner shows the list as it
        // stands once loading is done.
        ArrayAdapter<String> dataAdapterForCategory = new ArrayAdapter<String>(FarmerModificationActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, farmerCategoryNameList);
        spnCategory.setAdapter(dataAdapterForCategory);

        ArrayList<String> idNumberlist = DatabaseUtils.getDropDownNameOfFarmerRegistration(FarmerModificationActivity.this);
        // "-Select-" takes position 0, so each database entry sits one position higher in the
        // spinner than in the returned list. Position 0 means no document type has been chosen.
        idNumberlist.add(0, "-Select-");
        ArrayAdapter<String> docTypeAdapter = new ArrayAdapter<String>(FarmerModificationActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, idNumberlist);
        spnDocType.setAdapter(docTypeAdapter);
        spnDocType.setOnItemSelectedListener(onDocTYpeClickListener);

        setupData();
        // This runs after setupData, so the flag hides the date of birth, PAN and ration rows even
        // if setupData filled them.
        performFlagBasisForAllApps();
        ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FarmerModificationActivity.this.getApplicationContext(), CustomCameraActivity.class);
                i.putExtra("LIVE_IMAGE_CAPTURE", "REG");
                // The captured image comes back through onActivityResult under request code 405.
                startActivityForResult(i, 405);

            }
        });
        ivProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever profileImgByteArray holds when the image is tapped,
                // not when initUI ran.
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment(profileImgByteArray);
                imageDialogFragment.show(getSupportFragmentManager(), "Image Fragment");
            }
        });
        // The watcher is attached last, so text placed in the mobile field before this line does
        // not reach mobNoWatcher.
        edtMobileNo.addTextChangedListener(mobNoWatcher);
    }

    /**
     * This assigns a new AppPreferences to _pref on every call. When the flag is false, the DOB,
     * PAN and ration rows are hidden. When it is true, nothing is changed, so rows hidden earlier
     * stay hidden.
     */
    public void performFlagBasisForAllApps() {
        _pref = new AppPreferences(this);

        if (!_pref.getFarmerAgeVisibilityFlag()) {
            tblDOB.setVisibility(View.GONE);
            tblPanNo.setVisibility(View.GONE);
            tblRationNo.setVisibility(View.GONE);
        }

    }

    /**
     * Two numbers are involved. mobNo goes into the request and the "sent to +91-" label, while
     * mobNos is read from edtMobileNo when the call starts and is shown in the dialog's number
     * field. The two can differ when a resend passes a number edited inside the dialog. isFirstRequest
     * true opens a new KYC dialog; false updates the dialog opened by an earlier successful
     * request.
     */
    private void getOtpAPICall1(final String mobNo, boolean isFirstRequest) {
        final String mobNos = edtMobileNo.getText().toString();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        // The progress dialog cannot be cancelled, so the user stays blocked until onResponse or
        // onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelKycOtp kycOtp = new ModelKycOtp();
        kycOtp.setMobileNo(mobNo);
        // _farmerRegistration must be loaded before an OTP is requested, because its farmer id
        // goes into the request.
        kycOtp.setFarmerId(_farmerRegistration.getFarmerTacId());
        kycOtp.setStateCode(_pref.getStateCode());
        kycOtp.setUserId(_pref.getMobileNumber());
        Logger.log("KYC OTP Request: " + kycOtp.toJSON());

        RetrofitClient.getClient(this)
                .create(APIInterface.class)
                .getOtp(kycOtp)
                .enqueue(new retrofit2.Callback<ModelKycOtp>() {
                    @Override
                    public void onResponse(Call<ModelKycOtp> call, Response<ModelKycOtp> response) {
                        Logger.log("KYC OTP Response: " + response);
                        // Without braces this check covers only the dismiss, so the response is
                        // still processed while the activity is finishing.
                        if (!isFinishing())
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        ModelKycOtp kycOtp = response.body();

                        // Success is only a body whose response code is the text "200", compared
                        // ignoring case. The HTTP status is not checked.
                        if (kycOtp != null && kycOtp.getResponseCode() != null && kycOtp.getResponseCode().equalsIgnoreCase("200")) {

                            Logger.log("KYC OTP Response: " + kycOtp);

                            // First request opens the KYC dialog; a resend reuses the one already shown
                            if (isFirstRequest) {
                                showKycDialog1();
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);

                                EditText edtMobNo = kycDialog.findViewById(R.id.edtMobNo);
                                edtMobNo.setText(mobNos);
                                kycDialog.findViewById(R.id.tvMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.edtMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                ((TextView) kycDialog.findViewById(R.id.tvLabel))
                                        .setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire),
                                        (TextView) kycDialog.findViewById(R.id.tvResendOtp)
                                );

                            } else {
                                // This branch relies on kycDialog from an earlier successful
                                // request, because no dialog is created here.
                                kycDialog.findViewById(R.id.tblRowOtp).setVisibility(View.VISIBLE);

                                EditText edtMobNo = kycDialog.findViewById(R.id.edtMobNo);
                                edtMobNo.setText(mobNos);
                                kycDialog.findViewById(R.id.tvMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.edtMobNo).setVisibility(View.VISIBLE);
                                kycDialog.findViewById(R.id.tvOTPExpire).setVisibility(View.VISIBLE);
                                ((TextView) kycDialog.findViewById(R.id.tvLabel))
                                        .setText("A One time password has been sent to +91-" + mobNo);
                                startCountDowntimer((TextView) kycDialog.findViewById(R.id.tvOTPExpire),
                                        (TextView) kycDialog.findViewById(R.id.tvResendOtp)
                                );

                            }

                        } else {
                            // A failure with no body, and a network failure in onFailure, only
                            // close the progress dialog. No message is shown.
                            if (kycOtp != null) {
                                Logger.log("KYC OTP Response: " + kycOtp);
                                Dialog dialog = DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycOtp.getResponseMessage());
                                dialog.show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ModelKycOtp> call, Throwable t) {
                        if (!isFinishing())
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                    }
                });

    }

    /**
     * Each call assigns a new dialog to kycDialog, and later resends update that latest dialog.
     * Submitting an OTP goes to submitOtpAPICall. Requesting one goes back to getOtpAPICall1, with
     * the isFirstRequest value the dialog passes.
     */
    private void showKycDialog1() {
        kycDialog = DialogUtils.showKycDialog1(this, edtMobileNo.getText().toString(), new KYCFRDialogListener() {
            @Override
            public void onSubmitOtp(String mobileNo, String otp) {
                submitOtpAPICall(mobileNo, otp);
            }

            @Override
            public void onGetOtp(String mobileNo, boolean isFirstRequest) {
                getOtpAPICall1(mobileNo, isFirstRequest);
            }
        });
        kycDialog.show();
    }

    /**
     * Checks the OTP sent to mobNo. Only a "200" response code marks the number verified, locks
     * the mobile field and hides the send button. Any other code shows the server's message and
     * leaves the number editable.
     */
    private void submitOtpAPICall(String mobNo, String OTP) {

        final ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelKyc modelKyc = new ModelKyc();

        modelKyc.setMobileNo(mobNo);
        modelKyc.setOTP(OTP);
        modelKyc.setStateCode(_pref.getStateCode());
        modelKyc.setUserId(_pref.getMobileNumber());
        modelKyc.setFarmerId(_farmerRegistration.getFarmerTacId());
        Logger.log("SUBMIT KYC Request: " + modelKyc.toJSON());

        APIInterface apiInterface = RetrofitClient.getClient(FarmerModificationActivity.this).create(APIInterface.class);
        Call<ModelKyc> fileCall = apiInterface.verifyOtpFR(modelKyc);
        fileCall.enqueue(new Callback<ModelKyc>() {
            @Override
            public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {
                Logger.log("SUBMIT KYC Response: " + response);
                // Skips dismiss once the activity is finishing, since the dialog's window may
                // already be gone.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ModelKyc kycResponse = response.body();
                // An empty body leaves the screen unchanged with no message.
                if (kycResponse != null) {
                    Logger.log("SUBMIT KYC Response: " + kycResponse);

                    if (kycResponse.getResponseCode().equalsIgnoreCase("200")) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                        mobileVerifiedFlag = true;
                        tvAadharLabel1.setVisibility(View.VISIBLE);
                        tvAadharLabel1.setText("Mobile Number Verified SuccessFully");
                        // kycDialog must already be assigned when a success arrives, since it is
                        // dismissed here.
                        kycDialog.dismiss();
                        btnsendOtp.setVisibility(View.GONE);
                        edtMobileNo.setEnabled(false);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Farmer Registration", kycResponse.getResponseMessage()).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ModelKyc> call, Throwable t) {
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Fills the form from _farmerRegistration and does nothing when it is null. The pincode lookup
     * near the end reads edtPincode, so edtPincode must be set before that step.
     */
    private void setupData() {
        if (_farmerRegistration != null) {
            // The photo is shown only when the camera flag is on and an image path exists. A
            // stored record whose file no longer decodes is fetched again as one "FP" item.
            if (_pref.getIsCameraFlagForRegistration()) {
                if (_farmerRegistration.getImagePathName() != null) {
                    tempProfileImg = _farmerRegistration.getImagePathName();
                    relativeLayoutForImageView.setVisibility(View.VISIBLE);
                    imagePhotoDisplay.setVisibility(View.VISIBLE);
                    if (DatabaseUtils.isFarmerRegistrationImageProfileExist(FarmerModificationActivity.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId())) {
                        Bitmap imgBitMap = Utils.getBitmapFromFile(_farmerRegistration.getImagePathName());
                        if (imgBitMap != null) {
                            File imgFile = new File(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                            Picasso.with(this).load(imgFile).into(imagePhotoDisplay);
                        } else {
                            // Profile image is missing locally, download it
                            ArrayList<ModelLandImageItem> landImageList = new ArrayList<>();
                            ModelLandImageItem landImageItem = new ModelLandImageItem();
                            landImageItem.setLocalPath(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                            landImageItem.setImageType("FP");
                            landImageList.add(landImageItem);
                            // Without a network the image area stays visible but empty and an
                            // error dialog is shown.
                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                executeDownlaodProfileImageTask(landImageList);
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                            }
                        }

                    }
                }
            }
            if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                // The first two boxes take parts of a generic mask. Only the third box is built
                // from this farmer's semi-masked document.
                String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                etdAadharNo01.setText(aadhar[0]);
                etdAadharNo02.setText(aadhar[1]);
                etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                lnAdharNo.setVisibility(View.VISIBLE);

                spnDocType.setEnabled(false);
                edtIdNumber.setVisibility(View.GONE);
            } else if (_farmerRegistration.getIdProofType().equalsIgnoreCase("ID")) {
                // A null, empty, single-space or "NULL" (any case) value shows twelve X characters
                // instead.
                edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                lnAdharNo.setVisibility(View.GONE);
                edtIdNumber.setVisibility(View.VISIBLE);
                spnDocType.setEnabled(false);
            }
            edtFirstName.setText(_farmerRegistration.getFirstName());
            edtState.setText(_farmerRegistration.getStateName());
            // An age of zero or below shows an empty field rather than "0".
            if (_farmerRegistration.getAge() > 0) {
                edtAge.setText(_farmerRegistration.getAge() + "");
            } else {
                edtAge.setText("");
            }

            // The gender spinner replaces the text field only when a gender is present. Otherwise
            // the text field keeps its visibility.
            if (_farmerRegistration.getGender() != null) {
                spnGender.setVisibility(View.VISIBLE);
                edtGender.setVisibility(View.GONE);
                spnGender.setSelection(Utils.getIndex(_farmerRegistration.getGender(), getResources().getStringArray(R.array.farm_reg_gender)));
            }
            // stateCode and districtCode hold codes, while the text fields show names.
            stateCode = _farmerRegistration.getState();
            edtMobileNo.setText(_farmerRegistration.getMobileNumber());
            DatabaseUtils.getStateNameFromStateCode(FarmerModificationActivity.this, stateCode);
            districtCode = _farmerRegistration.getDistrict();
            DatabaseUtils.getDistrictNameFromDistrictCode(FarmerModificationActivity.this, stateCode, districtCode);
            edtDistrict.setText(_farmerRegistration.getDistrictName());
            if (!TextUtils.isEmpty(_farmerRegistration.getTaluka())) {
                edtTaluka.setText(_farmerRegistration.getTaluka());
            } else {
                edtTaluka.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getAddress())) {
                edtAddress.setText(_farmerRegistration.getAddress());
            } else {
                edtAddress.setText("");
            }
            // Runs after the stored age is shown, so an age derived from the date of birth
            // replaces it. If the date cannot be split or parsed, the stored age stays.
            if (!TextUtils.isEmpty(_farmerRegistration.getDateofbirth())) {
                edtDateOfBirth.setText(_farmerRegistration.getDateofbirth());
                try {
                    // Expects year-month-day with '-' separators, e.g. "1980-07-15" gives year
                    // 1980, month 7, day 15.
                    String[] date = _farmerRegistration.getDateofbirth().split("-");
                    int year = Integer.parseInt(date[0]);
                    int month = Integer.parseInt(date[1]);
                    int day = Integer.parseInt(date[2]);
                    edtAge.setText(Utils.getAge(year, month, day));
                } catch (Exception e) {
                }
            } else {
                edtDateOfBirth.setText("");
                edtAge.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getRationno())) {
                edtRationNo.setText(_farmerRegistration.getRationno());
            } else {
                edtRationNo.setText("");
            }
            if (!TextUtils.isEmpty(_farmerRegistration.getPanno())) {
                edtPanNo.setText(_farmerRegistration.getPanno());
            } else {
                edtPanNo.setText("");
            }
            edtPincode.setText(_farmerRegistration.getPincode());

            // Keeps the pincode as loaded, before the user can edit the field.
            oldPincode = _farmerRegistration.getPincode();
            // Looks in the local database first and goes to the network only when nothing is found
            // for this pincode. Otherwise the cached talukas are applied directly.
            LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this, edtPincode.getText().toString());
            if (LocationList.size() == 0) {
                        executeFetchTalukasOnPin();
            }else{
                SetDataOnPin();
            }

            try {
                edtVillage.setText(_farmerRegistration.getVillage());
            } catch (Exception e) {
            }
            try {
                ArrayList<String> farmerDocList = DatabaseUtils.getDropDownCodeOfFarmerRegistration(FarmerModificationActivity.this);
                // Prepending "-Select-" moves every code up by one, so the index found matches
                // positions in a list that starts with that placeholder.
                farmerDocList.add(0, "-Select-");
                spnDocType.setSelection(Utils.getIndex(_farmerRegistration.getIdProofType(), farmerDocList));
            } catch (Exception e) {
            }
            try {
                // The category stays editable when getMoficationMadnetaryFlag is set or when the
                // selection is at position 0. Any other matched category is locked.
                spnCategory.setSelection(Utils.getIndex(_farmerRegistration.getCategoryName(), farmerCategoryNameList));
                    if(_pref.getMoficationMadnetaryFlag()){
                        spnCategory.setEnabled(true);
                    } else if(spnCategory.getSelectedItemPosition()==0){
                        spnCategory.setEnabled(true);
                    }else {
                        spnCategory.setEnabled(false);
                    }

            } catch (Exception e) {
            }
            if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                if (_mode == Constants.ScreenMode.VIEW_ONLY) {
                    String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                    etdAadharNo01.setText(aadhar[0]);
                    etdAadharNo02.setText(aadhar[1]);
                    etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                } else {
                    String[] aadhar = splitByNumber(Utils.getMaskedAadharNumber(), 4);
                    etdAadharNo01.setText(aadhar[0]);
                    etdAadharNo02.setText(aadhar[1]);
                    etdAadharNo03.setText(Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc()));
                }
            } else if (_farmerRegistration.getIdProofType().equalsIgnoreCase("ID")) {
                if (_mode == Constants.ScreenMode.VIEW_ONLY) {
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                } else {
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() == null || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") || _farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? "XXXXXXXXXXXX" : _farmerRegistration.getSemiMaskDoc());
                    // Outside mode 9398 the ID field takes capitalised text of at most 12
                    // characters.
                    edtIdNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtIdNumber.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(12),
                            new InputFilter.AllCaps(),
                            new InputFilter.LengthFilter(12),});
                }
            }

            // Uses the _farmerTacId field with type "ID", not the id carried inside
            // _farmerRegistration.
            isModificationImageCaptured = DatabaseUtils.getIsModifiedImageCaptured(FarmerModificationActivity.this, _farmerTacId, "ID");

        }
    }

    /**
     * Runs on the thread pool with the trimmed pincode. The progress dialog opened in onStart is
     * closed in onComplete.
     */
    protected void executeFetchTalukasOnPin() {
        new FetchTalukaForPincodeTask(FarmerModificationActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching Talukas for Pincode...");
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Codes 915 and -9999 reset the business socket and retry once through RouteTask
                // instead of failing.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Reset BusinesSocket //
                    NetworkUtils.resetBusinessSocket();
                    executeFetchTalukasOnPinRouteProcess();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchTalukasOnPin();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "No Network Available").show();
                                    SetDataOnPin();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        // A blank message falls back to the generic incorrect-response text. A
                        // null message ends in the catch and is only logged.
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onComplete(Object childTaskResult) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The task's result object is ignored. Talukas are read again from the local
                // database for the pincode now in the field.
                LocationList = DatabaseUtils.getTalukaByPin(FarmerModificationActivity.this, edtPincode.getText().toString());
                SetDataOnPin();

            }

            @Override
            public void onProgress(int progress, int weightage) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, edtPincode.getText().toString().trim());

    }

    /**
     * The retry path for the socket codes. Its own -45632 Retry calls the normal fetch, so a
     * further socket-reset cycle can follow from there.
     */
    protected void executeFetchTalukasOnPinRouteProcess() {
        FetchTalukaForPincodeTask fetchTalukasOnPincodeTask = new FetchTalukaForPincodeTask(FarmerModificationActivity.this, new RequestCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchTalukasOnPin();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "No Network Available").show();
                                    SetDataOnPin();
                                }
                            }
                        }
                    }).show();
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            // A successful routed fetch does not refresh LocationList or the form here.
            @Override
            public void onComplete(Object childTaskResult) {
            }

            @Override
            public void onProgress(int progress, int weightage) {
            }
        });

        // The fetch task is not executed directly. It is handed to RouteTask with the trimmed
        // pincode.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {
                try {
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Unlike the other 542 handlers, logout here happens only when the
                                // action is confirmed.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete(Object childTaskResult) {

            }

            @Override
            public void onProgress(int progress, int weightage) {

            }
        }, fetchTalukasOnPincodeTask, edtPincode.getText().toString().trim());
        // SERIAL_EXECUTOR runs route tasks one at a time, in the order they were submitted.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /*
     * Screen for modifying a registered farmer: it looks up districts and talukas for the chosen
     * state, validates the state and district fields, and runs the save, confirm and submit sequence,
     * which may first capture or upload a photo.
     */
    /**
     * Fetches talukas for the selected state and district. On error codes 915 or -9999 it retries
     * once through RouteTask. Other codes end in a dialog, or in logout for 542.
     */
    protected void executeFetchTaluka() {
        final ArrayList<String> params = new ArrayList<>();

        // The state code is looked up from the trimmed state name. Call isStateValid first,
        // because it rejects a name whose code lookup comes back empty.
        String stateCode = DatabaseUtils.getStateCodeFromName(FarmerModificationActivity.this, edtState.getText().toString().trim());

        // The district lookup uses the state code just resolved, not the state name.
        // isDistrictValid uses a name-based lookup instead.
        String districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerModificationActivity.this, stateCode, edtDistrict.getText().toString().trim());

        // The task reads its arguments by position: index 0 is the state code and index 1 is the
        // district code.
        params.add(0, stateCode);
        params.add(1, districtCode);

        FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // Not cancelable, so the user cannot act on the form while talukas load. Only
                // onComplete dismisses it.
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // These two codes reset the business socket and take one routed retry.
                // executeFetchTalukaRouteProcess has no branch for them, so a second failure with
                // the same code falls to its generic dialog and cannot loop.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    // The same params list is reused, so the retry sends the same state and
                    // district codes as the first attempt.
                    executeFetchTalukaRouteProcess(params);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils
                            .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            executeFetchTaluka();
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                    R.string.farm_modification_title,
                                                    R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                } else if (errorCode == 542) {
                    // The session ends on any dismissal of this dialog, because isActionConfirmed
                    // is not checked here. The RouteTask callback below logs out only on
                    // confirmation.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                            errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                } else {
                    // If errorMessage is null, trim() throws inside this try. The exception is
                    // only logged and no dialog is shown.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onComplete(Object results) {
                // Guarded because onComplete may run after the dialog is already gone. Without the
                // isShowing check, dismiss could act on a dialog no longer attached.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        // The thread pool lets this fetch run in parallel with other AsyncTasks rather than wait
        // in the app-wide serial queue.
        fetchTalukaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

    }

    /**
     * Fallback for the taluka fetch. A fresh FetchTalukaTask is built but not started here; it is
     * handed to RouteTask together with the original params. None of these callbacks shows a
     * progress dialog.
     */
    protected void executeFetchTalukaRouteProcess(final ArrayList<String> params) {
        FetchTalukaTask fetchTalukaTask = new FetchTalukaTask(this,
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, int max) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                        // A "Retry" here calls executeFetchTaluka, not this method, so the next
                        // attempt starts from the direct fetch with its own progress dialog.
                        if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils
                                    .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                    executeFetchTaluka();
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (errorCode == 542) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                    errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(errorMessage.trim())) {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            errorMessage).show();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object results) {

                    }
                });

        // RouteTask gets no second argument and only reports its own errors. For code 542 it logs
        // out only if the user confirms; every other code shows a dialog.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {

                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object results) {

            }

        }, fetchTalukaTask, params);

        // SERIAL_EXECUTOR is shared by all AsyncTasks in the process, so routed retries queue
        // behind any other serial task rather than run together.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fetches districts for the selected state. It follows the same error routing as
     * executeFetchTaluka, with executeFetchDistrictRouteProcess as the one-time fallback for 915
     * and -9999.
     */
    protected void executeFetchDistrict() {
        final ArrayList<String> params = new ArrayList<>();

        // Unlike the taluka fetch, index 0 holds the trimmed state name as typed, not a state
        // code.
        params.add(0, edtState.getText().toString().trim()); // state
        // Index 1 is filled with an empty value so the task always receives two positional
        // arguments.
        params.add(1, "");

        FetchDistrictTask fetchDistrictTask = new FetchDistrictTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeFetchDistrictRouteProcess(params);
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                            errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // "Retry" resets the socket and reruns executeFetchDistrict from the start,
                    // only if the network is available.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                    executeFetchDistrict();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onComplete(Object results) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        fetchDistrictTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Routed fallback for the district fetch, with the same shape as
     * executeFetchTalukaRouteProcess. The FetchDistrictTask is passed to RouteTask with the
     * original params and is not started here.
     */
    protected void executeFetchDistrictRouteProcess(final ArrayList<String> params) {
        FetchDistrictTask fetchDistrictTask = new FetchDistrictTask(this,
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress, int max) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils
                                    .getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                    executeFetchDistrict();
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();
                        } else if (errorCode == 542) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                    errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(errorMessage.trim())) {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            errorMessage).show();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                            R.string.farm_modification_title,
                                            getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object results) {

                    }
                });

        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {

                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name,
                                errorMessage + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    errorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object results) {

            }

        }, fetchDistrictTask, params);

        // Queued on the process-wide serial executor, like the taluka route task.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Returns true only when the trimmed state text is non-empty and resolves to a non-empty state
     * code. Otherwise it shows exactly one dialog and returns false.
     */
    protected boolean isStateValid() {
        boolean is_valid = false;

        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_state).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_select_state).show();

        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Returns true only when the trimmed district text resolves to a non-empty code for the
     * current state name. Otherwise it shows one dialog and returns false.
     */
    protected boolean isDistrictValid() {
        boolean is_valid = false;

        // Empty text and an unknown name get different messages. The lookup pairs the trimmed
        // state name with the district name, so an invalid state also makes every district fail
        // here.
        if (TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_dist).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, edtState.getText().toString().trim(), edtDistrict.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,
                    str_farmer_registration_mar_lbl_err_select_dist).show();

        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Entry point for submitting the modification. It has three branches: Aadhaar required by the
     * center and isAadharAuthFlag() true; required but flag false; not required. Only the first
     * branch can block on authentication.
     */
    private void syncProcess() {
        if (DatabaseUtils.getAadhaarReqFlag(this, _pref.getCenterID())) {

            if (isAadharAuthFlag()) {

                // The authentication button is shown only while authentication is incomplete. It
                // is never hidden here once authentication completes.
                if (!aadharAuthenticationCompleted) {
                    btnAadhaarAuthentication.setVisibility(View.VISIBLE);
                }

                if (aadharAuthenticationCompleted) {
                    isValuesChanged = true;
                    // A first save runs before the confirmation dialog. If it fails, no dialog
                    // appears and nothing is sent.
                    if (performSave(false, true)) {

                        DialogUtils.getConfirmationDialog(this,
                                R.string.farm_modification_title,
                                getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                                "Yes", "No", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            // Validation and save run again after the user
                                            // confirms. The request goes out only if both pass at
                                            // that moment.
                                            if (isValid() && performSave(false, true)) {
                                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {

                                                    // CustomCameraActivity.file is static, so this
                                                    // checks whatever file the camera screen last set.
                                                    // If that file exists, the profile image upload
                                                    // replaces the direct call to
                                                    // executeFarmerModification.
                                                    if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                        UploadProfileImage();
                                                    } else {
                                                        executeFarmerModification();
                                                    }

                                                } else {
                                                    // When the state requires SMS, the offline case
                                                    // shows no dialog here.
                                                    if (!_pref.getIsStateSMSRequired()) {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                                R.string.farm_modification_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }).show();
                    }
                } else {
                    // The user is told authentication is required, and the flag is cleared so this
                    // attempt does not count as a change.
                    isValuesChanged = false;
                    DialogUtils
                            .getSimpleDialog(this,
                                    "Farmer Modification",
                                    "Aadhaar Authentication Required")
                            .show();
                }

            } else {
                // Aadhaar is required for the center but isAadharAuthFlag() is false. This follows
                // the same save, confirm and submit sequence as the branch below, without any
                // authentication check.
                isValuesChanged = true;
                if (performSave(false, true)) {

                    DialogUtils.getConfirmationDialog(this,
                            R.string.farm_modification_title,
                            getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                            "Yes", "No", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        if (isValid() && performSave(false, true)) {
                                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                    UploadProfileImage();
                                                } else {
                                                    executeFarmerModification();
                                                }

                                            } else {
                                                if (!_pref.getIsStateSMSRequired()) {
                                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                            R.string.farm_modification_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            }).show();
                }
            }
        } else {
            // The center does not require Aadhaar. Same save, confirm, re-validate and submit
            // sequence as above.
            isValuesChanged = true;
            if (performSave(false, true)) {

                DialogUtils.getConfirmationDialog(this,
                        R.string.farm_modification_title,
                        getResources().getString(R.string.str_confirm_msg_modify_bank_details),
                        "Yes", "No", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    if (isValid() && performSave(false, true)) {
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            if (CustomCameraActivity.file != null && CustomCameraActivity.file.exists()) {
                                                UploadProfileImage();
                                            } else {
                                                executeFarmerModification();
                                            }

                                        } else {
                                            if (!_pref.getIsStateSMSRequired()) {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                                        R.string.farm_modification_title,
                                                        R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }).show();
            }
        }
    }

    private void UploadProfileImage() {
        UploadImage uploadImage = new UploadImage(_farmerRegistration);
        // The uploaded file is resolved as the model's profile image path under the farmer image
        // directory. Passing false is the third argument of UploadImage.uploadImage.
        uploadImage.uploadImage(FarmerModificationActivity.this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath()), false);
        uploadImage.setListener(this);
    }

    /**
     * Sends the modification only after a modification photo has been captured. Otherwise the user
     * is sent to take one first.
     */
    private void executeFarmerModification() {

        if (isModificationImageCaptured) {
            executeUploadImageTask();
        } else {

            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                    R.string.farm_modification_title,
                    getResources().getString(R.string.str_confirm_msg_modify_bank_details_capture_image),new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Called whenever this dialog reports back, whatever isActionConfirmed
                            // is, so acknowledging the message always opens the photo capture.
                            takeNewPhoto();
                        }
                    }).show();

        }

    }

    /*
     * Screen for viewing or editing one farmer record. Which fields show and which can be edited
     * depend on _mode, on whether the record is manual or synced, and on isFromScan.
     */
    /**
     * Sets visibility by _mode, then input filters, then data and location state. Each later step
     * can override what an earlier one set.
     */
    private void handleUI() {
        if (DatabaseUtils.getAdharPaymentFlag(this))
            btnBankDetails.setVisibility(View.GONE);
        // This branch never calls setEnableUIFields, so fields keep the enabled state from the
        // layout. Only the pincode focus listener is attached.
        if (_mode == Constants.ScreenMode.NEW) {
            btnSave.setVisibility(View.INVISIBLE);
            btnSync.setVisibility(View.INVISIBLE);
            layoutFarmerdetails.setVisibility(View.GONE);
            tableRowVTC.setVisibility(View.GONE);
            tableRowIdType.setVisibility(View.GONE);
            edtGender.setVisibility(View.VISIBLE);
            spnGender.setVisibility(View.GONE);
            edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
        } else if (_mode == Constants.ScreenMode.EDIT) {
            btnSave.setVisibility(View.VISIBLE);
            btnSync.setVisibility(View.VISIBLE);
            // If reading the record throws, for example when _farmerRegistration is null, the text
            // gender field is shown instead of the spinner.
            try {
                if (_farmerRegistration.isManual()) {
                    edtGender.setVisibility(View.GONE);
                    spnGender.setVisibility(View.VISIBLE);
                } else {
                    edtGender.setVisibility(View.VISIBLE);
                    spnGender.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                edtGender.setVisibility(View.VISIBLE);
                spnGender.setVisibility(View.GONE);
            }
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            setEnableUIFields();
        } else if (_mode == Constants.ScreenMode.MANUAL) {
            btnSave.setVisibility(View.VISIBLE);
            btnSync.setVisibility(View.VISIBLE);
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            edtGender.setVisibility(View.GONE);
            spnGender.setVisibility(View.VISIBLE);
            setEnableUIFields();
        } else {
            btnSave.setVisibility(View.INVISIBLE);
            btnSync.setVisibility(View.GONE);
            layoutFarmerdetails.setVisibility(View.VISIBLE);
            tableRowVTC.setVisibility(View.VISIBLE);
            tableRowIdType.setVisibility(View.VISIBLE);
            edtGender.setVisibility(View.VISIBLE);
            spnGender.setVisibility(View.GONE);
            btnfetchDistrict.setVisibility(View.INVISIBLE);
            btnfetchTaluka.setVisibility(View.INVISIBLE);
            btnfetchPincode.setVisibility(View.INVISIBLE);
            setEnableUIFields();
        }

        // setFilters replaces the whole filter array. Any length limit set in the layout is
        // therefore dropped, and state, district and address get AllCaps with no length limit.
        if (_mode != Constants.ScreenMode.VIEW_ONLY) {

            edtFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(35)});
            edtGender.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(1)});
            // Twelve characters, the same width as the "XXXXXXXXXXXX" placeholder used for a
            // missing semi-masked document.
            edtIdNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
            edtState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edtDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edtTaluka.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
            edtVillage.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(20)});
            edtAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        }

        setupData();
        // Must run after setEnableUIFields, which disables state, district and taluka for unsynced
        // manual records. This method re-enables them when the pincode has no stored locations. In
        // the reverse order that re-enabling would be undone.
        SetPinCodeData();
        // Category views are shown only when at least one category is stored for the current
        // instance ID.
        if (DatabaseUtils.getFarmerCategory(this, _pref.getInstanceID()).size() > 0) {
            spnCategory.setVisibility(View.VISIBLE);
            txtCategory.setVisibility(View.VISIBLE);
        } else {
            spnCategory.setVisibility(View.GONE);
            txtCategory.setVisibility(View.GONE);
        }

        // Runs last, so scanned entries never show the fetch buttons, whatever the mode branch
        // set.
        if (isFromScan) {
            btnfetchDistrict.setVisibility(View.INVISIBLE);
            btnfetchTaluka.setVisibility(View.INVISIBLE);
            btnfetchPincode.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Acts only on manual records that are not yet synced. Null records and other records are left
     * as they are.
     */
    private void SetPinCodeData() {

        String pin = "";

        if (_farmerRegistration != null) {

            // Unsynced manual records: resolve locations from the stored pincode
            if (_farmerRegistration.isManual() && !_farmerRegistration.isSynced()) {
                pin = _farmerRegistration.getPincode();
                LocationList = DatabaseUtils.getTalukaByPin(this, pin);

                // With no locations for the pincode, state, district and taluka become plain
                // editable text with no suggestion adapters and no focus listeners.
                if (LocationList == null || LocationList.size() == 0) {
                    edtState.setEnabled(true);
                    edtDistrict.setEnabled(true);
                    edtTaluka.setEnabled(true);
                    edtState.setAdapter(null);
                    edtDistrict.setAdapter(null);
                    edtTaluka.setAdapter(null);
                    edtState.setOnFocusChangeListener(null);
                    edtDistrict.setOnFocusChangeListener(null);
                } else {
                    SetDataEnabilityOnPin();
                    oldPincode = pin;
                }

                // Attached in both outcomes, so the lookup can run again when the pincode field
                // changes focus.
                edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
            }
        }

    }

    /**
     * Four cases, by the manual and synced flags, plus a null record for a new entry. Age is
     * disabled in every case.
     */
    private void setEnableUIFields() {
        if (_farmerRegistration != null) {

            // A synced record is read-only, manual or not.
            if (_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(false);

                edtIdNumber.setEnabled(false);
                etdAadharNo01.setEnabled(false);
                etdAadharNo02.setEnabled(false);
                etdAadharNo03.setEnabled(false);
                edtAge.setEnabled(false);

                spnGender.setEnabled(false);
                edtGender.setEnabled(false);

                edtMobileNo.setEnabled(false);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(false);
                edtPincode.setEnabled(false);
                edtAddress.setEnabled(false);
                spnDocType.setEnabled(false);
                spnCategory.setEnabled(false);
                edtRationNo.setEnabled(false);
                edtPanNo.setEnabled(false);
                // getIdProofType must not be null here, because equalsIgnoreCase is called on it
                // directly.
                if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                    edtIdNumber.setVisibility(View.GONE);
                    lnAdharNo.setVisibility(View.VISIBLE);
                    String maskedAdharNo = Utils.getMaskedAadharNumber();
                    // Only the first two pieces are used. The third Aadhaar box is filled from the
                    // record's semi-masked document instead.
                    String[] maskedAdhar = splitByNumber(maskedAdharNo, 4);
                    etdAadharNo01.setText(maskedAdhar[0]);
                    etdAadharNo02.setText(maskedAdhar[1]);
                    String semiMaskedIdDoc = Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc());
                    etdAadharNo03.setText(semiMaskedIdDoc);

                    // Shows the first two groups as asterisks while their text stays in the field.
                    etdAadharNo01.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                    etdAadharNo02.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                } else {
                    edtIdNumber.setVisibility(View.VISIBLE);
                    lnAdharNo.setVisibility(View.GONE);
                    // Null, "NULL" in any case, "" and a single space all count as missing and
                    // show twelve X's. Two spaces count as a value and are shown as is.
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() != null && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? _farmerRegistration.getSemiMaskDoc() : "XXXXXXXXXXXX");
                }

            } else if (!_farmerRegistration.isManual() && _farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(false);
                edtIdNumber.setEnabled(false);
                etdAadharNo01.setEnabled(false);
                etdAadharNo02.setEnabled(false);
                etdAadharNo03.setEnabled(false);

                edtAge.setEnabled(false);
                spnGender.setEnabled(false);
                edtGender.setEnabled(false);

                edtMobileNo.setEnabled(false);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(false);
                edtPincode.setEnabled(false);
                edtAddress.setEnabled(false);
                spnDocType.setEnabled(false);
                spnCategory.setEnabled(false);
                edtRationNo.setEnabled(false);
                edtPanNo.setEnabled(false);
                if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                    edtIdNumber.setVisibility(View.GONE);
                    lnAdharNo.setVisibility(View.VISIBLE);

                    String maskedAdharNo = Utils.getMaskedAadharNumber();
                    String[] maskedAdhar = splitByNumber(maskedAdharNo, 4);
                    etdAadharNo01.setText(maskedAdhar[0]);
                    etdAadharNo02.setText(maskedAdhar[1]);
                    String semiMaskedIdDoc = Utils.getSubFourDigitMaskString(_farmerRegistration.getSemiMaskDoc());
                    etdAadharNo03.setText(semiMaskedIdDoc);
                } else {
                    edtIdNumber.setVisibility(View.VISIBLE);
                    lnAdharNo.setVisibility(View.GONE);
                    edtIdNumber.setText(_farmerRegistration.getSemiMaskDoc() != null && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("NULL") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase("") && !_farmerRegistration.getSemiMaskDoc().equalsIgnoreCase(" ") ? _farmerRegistration.getSemiMaskDoc() : "XXXXXXXXXXXX");
                }

            } else if (_farmerRegistration.isManual() && !_farmerRegistration.isSynced()) {
                edtFirstName.setEnabled(true);
                edtIdNumber.setEnabled(true);
                etdAadharNo01.setEnabled(true);
                etdAadharNo02.setEnabled(true);
                etdAadharNo03.setEnabled(true);
                edtAge.setEnabled(false);

                spnGender.setEnabled(true);
                edtGender.setEnabled(true);

                edtMobileNo.setEnabled(true);
                edtState.setEnabled(false);
                edtDistrict.setEnabled(false);
                edtTaluka.setEnabled(false);
                edtVillage.setEnabled(true);
                edtPincode.setEnabled(true);
                edtAddress.setEnabled(true);
                spnDocType.setEnabled(true);
                spnCategory.setEnabled(true);
                edtRationNo.setEnabled(true);
                edtPanNo.setEnabled(true);

            } else {
                spnCategory.setEnabled(true);
                if (TextUtils.isEmpty(_farmerRegistration.getFirstName())) {
                    edtFirstName.setEnabled(true);
                } else {
                    edtFirstName.setEnabled(false);
                }

                TextUtils.isEmpty(_farmerRegistration.getFatherName());

                if (TextUtils.isEmpty(_oldIdProofNo)) {
                    edtIdNumber.setEnabled(true);

                    // For Aadhaar the three-part box replaces the single ID field.
                    if (_farmerRegistration.getIdProofType().equalsIgnoreCase("AD")) {
                        edtIdNumber.setVisibility(View.GONE);
                        lnAdharNo.setVisibility(View.VISIBLE);
                        etdAadharNo01.setEnabled(true);
                        etdAadharNo02.setEnabled(true);
                        etdAadharNo03.setEnabled(true);
                    } else {
                        edtIdNumber.setVisibility(View.VISIBLE);
                        lnAdharNo.setVisibility(View.GONE);
                        etdAadharNo01.setEnabled(false);
                        etdAadharNo02.setEnabled(false);
                        etdAadharNo03.setEnabled(false);
                    }

                } else {
                    edtIdNumber.setEnabled(false);
                }
                if (_farmerRegistration.getAge() > 0) {
                    edtAge.setEnabled(false);
                } else {
                    edtAge.setEnabled(false);
                }

                // Scanned entries use the text gender field and others use the spinner. Only the
                // widget in use is locked or unlocked.
                if (isFromScan) {
                    if (TextUtils.isEmpty(_farmerRegistration.getGender())) {
                        edtGender.setEnabled(true);
                    } else {
                        edtGender.setEnabled(false);
                    }
                } else {
                    if (TextUtils.isEmpty(_farmerRegistration.getGender())) {
                        spnGender.setEnabled(true);
                    } else {
                        spnGender.setEnabled(false);
                    }
                }

                if (TextUtils.isEmpty(_farmerRegistration.getMobileNumber())) {
                    edtMobileNo.setEnabled(true);
                } else {
                    edtMobileNo.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getState())) {
                    edtState.setEnabled(true);
                } else {
                    edtState.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getDistrict())) {
                    edtDistrict.setEnabled(true);
                } else {
                    edtDistrict.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getTaluka())) {
                    edtTaluka.setEnabled(true);
                } else {
                    edtTaluka.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getPincode())) {
                    edtPincode.setEnabled(true);
                } else {
                    edtPincode.setEnabled(false);
                }

                if (TextUtils.isEmpty(_farmerRegistration.getAddress())) {
                    edtAddress.setEnabled(true);
                } else {
                    edtAddress.setEnabled(false);
                }

            }
        } else {
            edtFirstName.setEnabled(true);
            edtIdNumber.setEnabled(true);
            etdAadharNo01.setEnabled(true);
            etdAadharNo02.setEnabled(true);
            etdAadharNo03.setEnabled(true);
            edtAge.setEnabled(false);
            spnGender.setEnabled(true);
            edtGender.setEnabled(true);
            edtMobileNo.setEnabled(true);
            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            edtVillage.setEnabled(true);
            edtPincode.setEnabled(true);
            edtAddress.setEnabled(true);
            spnDocType.setEnabled(true);
            spnCategory.setEnabled(true);
            edtRationNo.setEnabled(true);
            edtPanNo.setEnabled(true);
            edtPincode.setOnFocusChangeListener(onPincodeFocusChangeListener);
        }

    }

    /**
     * Shows a dialog for the first rule that fails and returns false, so only one message appears
     * per call. Returns true when a farmer is loaded, or the mode is 934, and every check passes.
     * With no farmer loaded and any other mode it returns true without checking any field.
     */
    private boolean isValid(){
        boolean result = false;
        // Joined before any branch, so the Aadhaar parts are read even when the selected document
        // type uses a different field.
        String str_aadhaar = etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString();
        if(_farmerRegistration != null){
            int idPos = spnDocType.getSelectedItemPosition();
            // The scan branch accepts a mobile number of ten or more characters, checks PAN only
            // when the age visibility flag is on, and has no photo or pincode check. The branch
            // below needs exactly ten mobile characters and exactly six pincode characters.
            if(isFromScan){
                if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length()< 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }else if (_pref.getFarmerAgeVisibilityFlag() && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    // The category notice is shown, but the form still counts as valid
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }else{
                    result = true;
                }
            }else{

                // Checked before any text field, so a missing profile photo is reported first. A
                // zero-length array counts as missing.
                if(_pref.getImageCaptureReg().equalsIgnoreCase("Y") && profileImgByteArray.length == 0){

                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please capture profile image for registration.").show();

                }else if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length()!= 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }else if(edtPanNo.getText() != null && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }else if(edtPincode.getText().toString().trim().length()!= 6) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_pincode_length).show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    // This runs before the softer check below, so with the mandatory flag on an
                    // unset category blocks the form instead of only showing the notice.
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }else{
                    result = true;
                }
            }
        }
        else{
            // Without a loaded farmer only the registration form mode is checked
            if (_mode == Constants.ScreenMode.MANUAL)
            {
                // Position 0 is the prompt and -1 means nothing is selected. Position 1 uses the
                // three Aadhaar fields, whose joined text must be 12 characters, for example 4 + 4
                // + 4. Any later position uses the single ID number field. In this mode the
                // pincode only needs at least six characters.
                int idPos = spnDocType.getSelectedItemPosition();
                if(TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_first_nm).show();
                }
                else if(TextUtils.isEmpty(edtMobileNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mob_no).show();
                }else if(edtMobileNo.getText().toString().trim().length() < 10) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_mobile_length).show();
                }else if(edtPanNo.getText() != null && !TextUtils.isEmpty(edtPanNo.getText().toString().trim())
                        && !Utils.isValidPan(edtPanNo.getText().toString().trim()))
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please enter valid PAN No").show();
                }
                else if(spnGender.getSelectedItemPosition() == 0){
                    DialogUtils.getSimpleDialog(this, R.string.farm_reg_title,"Please Select Gender").show();
                }
                else if(idPos == -1 || idPos == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_proof_type).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo01.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo02.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && TextUtils.isEmpty(etdAadharNo03.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(idPos == 1 && str_aadhaar.length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_aadhar_length).show();
                }else if(idPos > 1 && TextUtils.isEmpty(edtIdNumber.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_id_no).show();
                }else if(edtPincode.getText().toString().trim().length() < 6) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_pincode_length).show();
                }else if(TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_state).show();
                }else if(TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_dist).show();
                }else if(TextUtils.isEmpty(edtTaluka.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_taluka).show();
                }else if(TextUtils.isEmpty(edtVillage.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_vil).show();
                }else if(TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_address).show();
                }
                else if(_pref.getCategoryMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                }else if(!_pref.getMoficationMadnetaryFlag() && spnCategory.getSelectedItemPosition() == 0)
                {
                    DialogUtils.getSimpleDialog(this, R.string.farm_modification_title,str_farmer_registration_mar_lbl_err_category).show();
                    result = true;
                }
                else{
                    result = true;
                }
            }
            else
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Read per centre from the local database on every call, so each helper below queries again.
     */
    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this,_pref.getCenterID());
    }

    /**
     * Returns true only when the centre requires authentication and the stored farmer's Aadhaar
     * flag is "N", ignoring case. An empty flag gives false. With no farmer loaded it gives false
     * and also shows a dialog.
     */
    private boolean isAadharVerified() {
        if(isAadharAuthRequired() ) {
            if(_farmerRegistration != null) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
                if(!TextUtils.isEmpty(farmer.getIsAadhaarVerified())){
                    return farmer.getIsAadhaarVerified().equalsIgnoreCase("N");
                }
            }
            else
            {
                DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();
            }

        }
        return false;
    }

    /**
     * Applies the same test to the stored auth flag, but whether or not the centre requires
     * authentication.
     */
    private boolean isAadharAuthFlag() {

        if(_farmerRegistration != null) {
            ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
            if(!TextUtils.isEmpty(farmer.getIsAuthFlag())){
                return farmer.getIsAuthFlag().equalsIgnoreCase("N");
            }
        }
        else
        {
            DialogUtils.getSimpleDialog(this, "Land Details", "Farmer ID not found").show();
        }

        return false;
    }

    /**
     * Works like isAadharVerified but reads the mobile flag, and shows no dialog when no farmer is
     * loaded.
     */
    private boolean isMobileVerified() {
        if(isAadharAuthRequired()) {
            if(_farmerRegistration != null) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this,"","",_farmerRegistration.getFarmerTacId());
                if(!TextUtils.isEmpty(farmer.getIsMobileNumberVerified())) {
                    return farmer.getIsMobileNumberVerified().equalsIgnoreCase("N");
                }
            }
        }

        return false;
    }

    // Filter names the location field to compare: "District", "Pincode", "Taluka" or "State"
    private boolean isExist(String value,ArrayList<ModelLocation> StateDistricList, String Filter)
    {
        // Only the input is trimmed, so list values must match exactly apart from case. An empty
        // list or an unrecognised filter gives false.
        boolean isExist = false;
        for (ModelLocation item : StateDistricList)
        {
            if (Filter.equalsIgnoreCase("District") && item.getDistrict().equalsIgnoreCase(value.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("Pincode") && item.getPincode().equalsIgnoreCase(value.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("Taluka") && item.getTalukaName().equalsIgnoreCase(value.trim()))
            {
                isExist = true;
                break;
            }
            else if (Filter.equalsIgnoreCase("State") && item.getState().equalsIgnoreCase(value.trim()))
            {
                isExist = true;
                break;
            }

        }
        return isExist;
    }

    /**
     * Copies the form into the loaded farmer and writes it locally. Returns true only after both
     * database calls finish. Any exception, including a non-numeric age, is printed and gives
     * false, possibly after the farmer row has already been written.
     */
    private boolean performSave(boolean isSaved, boolean isModified){
        boolean status = false;
        try{

                // The category is looked up by the spinner's displayed text. When nothing matches,
                // or the stored values are empty, the farmer keeps its previous code and name.
                ModelCategory modelCategory = DatabaseUtils.getFarmerCategoryCode(this, _pref.getInstanceID(), spnCategory.getSelectedItem().toString());
                if(modelCategory != null) {
                    if (!TextUtils.isEmpty(modelCategory.getCategoryCode())) {
                        _farmerRegistration.setCategoryCode(modelCategory.getCategoryCode());
                    }

                }

                if(modelCategory != null) {
                    if (!TextUtils.isEmpty(modelCategory.getCategoryName())) {
                        _farmerRegistration.setCategoryName(modelCategory.getCategoryName());
                    }

                }

            _farmerRegistration.setFirstName(edtFirstName.getText().toString());

            _farmerRegistration.setMobileNumber(edtMobileNo.getText().toString());
            // A blank age is stored as -1.
            _farmerRegistration.setAge(!TextUtils.isEmpty(edtAge.getText().toString()) ? Integer.parseInt(edtAge.getText().toString()) : -1);
            // Position 0 is the prompt and is stored as an empty gender.
            _farmerRegistration.setGender(spnGender.getSelectedItemPosition() != 0 ? spnGender.getSelectedItem().toString() : "");
            _farmerRegistration.setPincode(edtPincode.getText().toString());
            // State and district take the codes of the names in the form; the names are kept as typed.
            _farmerRegistration.setState(DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString()));
            _farmerRegistration.setDistrict(DatabaseUtils.getDistrictCodeByStateAndDistrictName(this, edtState.getText().toString(), edtDistrict.getText().toString()));
            _farmerRegistration.setStateName(edtState.getText().toString());
            _farmerRegistration.setDistrictName(edtDistrict.getText().toString());
            _farmerRegistration.setTaluka(edtTaluka.getText().toString());
            _farmerRegistration.setVillage(edtVillage.getText().toString());
            _farmerRegistration.setAddress(edtAddress.getText().toString());
            _farmerRegistration.setModified(isModified);
            _farmerRegistration.setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
            // A photo taken in the camera screen wins over the path in the earlier response. If
            // neither exists, the previous path stays.
            if(CustomCameraActivity.file!=null)
            {
                _farmerRegistration.setProfImgPath(CustomCameraActivity.file.getName());
            }else if(response.getFarmerObject().getProfImgPath()!=null){
                _farmerRegistration.setProfImgPath(response.getFarmerObject().getProfImgPath());
            }

            // The farmer ID is taken from the field, not from the farmer object, and is set before
            // the auth type lookup and both database calls.
            _farmerRegistration.setFarmerTacId(_farmerTacId);
            // The image is marked as modified whenever the record is, and a false value never
            // clears an earlier true.
            if(isModified) {
                _farmerRegistration.setIsImageModified(true);
            }

            // The caller's isSaved value becomes the synced state.
            _farmerRegistration.setSynced(isSaved);
            _farmerRegistration.setDateofbirth(edtDateOfBirth.getText().toString());
            // Ration and PAN numbers are written only when non-empty, so clearing a field keeps
            // the stored value.
            if(edtRationNo.getText()!= null && !TextUtils.isEmpty(edtRationNo.getText().toString())){
                _farmerRegistration.setRationno(edtRationNo.getText().toString());
            }
            if(edtPanNo.getText()!= null && !TextUtils.isEmpty(edtPanNo.getText().toString())){
                _farmerRegistration.setPanno(edtPanNo.getText().toString());
            }

            // In any mode other than 0, KYC follows this screen's own authentication result and
            // the auth type held in this activity.
            if(_mode != 0) {
                if (!aadharAuthenticationCompleted){
                    _farmerRegistration.setIsKYCVerified("N");

                }

                else
                {
                    _farmerRegistration.setIsKYCVerified("Y");

                }
                _farmerRegistration.setAuthType(authType);
            }
            else
            {
                // In mode 0, KYC is "Y" only when neither stored flag is "N", or when the centre
                // does not require authentication.
                if (!isAadharVerified() && !isMobileVerified())
                {
                    _farmerRegistration.setIsKYCVerified("Y");

                }

                else
                {
                    _farmerRegistration.setIsKYCVerified("N");
                }
                // Looked up by the ID proof number already on the farmer, since this method does
                // not change that number.
                String m_authType = DatabaseUtils.getAuthType(this, _farmerRegistration.getIdProofNumber());
                _farmerRegistration.setAuthType(m_authType);
            }

            // The ID proof number and type held before editing are passed along with the updated
            // farmer.
            DatabaseUtils.insertOrUpdateFarmerDetails(this, _farmerRegistration,false,_oldIdProofNo,_oldIdProofType);
            // Runs only after the farmer is written, and always sets the flag to "Y" for this
            // farmer and instance.
            DatabaseUtils.getInstance().updateAadharAuthFlag(this,_farmerRegistration.getFarmerTacId(),_pref.getInstanceID(),"Y");
            status = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return status;
    }

	/**
	 * Reports whether any field differs from the stored record. A field is compared only when its
	 * stored value is non-null, and age only when the box is not empty. Any change also resets the
	 * Aadhar auth flag.
	 */
	private boolean checkIfModified() {
		boolean isModified = false;

		if (_farmerRegistration != null) {
			// Age goes through Integer.parseInt, so non-numeric text in edtAge throws here. State
			// counts as changed only if stateCode matches neither the stored value nor the code
			// looked up from it as a state name.
			if ((_farmerRegistration.getFirstName() != null && !(edtFirstName
					.getText().toString().equals(_farmerRegistration.getFirstName())))
					|| (_farmerRegistration.getRationno() != null && !(edtRationNo
							.getText().toString()
							.equals(_farmerRegistration.getRationno())))
					|| (_farmerRegistration.getPanno() != null && !(edtPanNo
							.getText().toString()
							.equals(_farmerRegistration.getPanno())))
					|| (!TextUtils.isEmpty(edtAge.getText().toString()) && (Integer
							.parseInt(edtAge.getText().toString()) != _farmerRegistration
							.getAge()))
					|| (_farmerRegistration.getGender() != null && !(spnGender
							.getSelectedItem().toString()
							.equals(_farmerRegistration.getGender())))
					|| (_farmerRegistration.getPincode() != null && !(edtPincode
							.getText().toString()
							.equals(_farmerRegistration.getPincode())))
					|| (_farmerRegistration.getState() != null
							&& !(stateCode.equals(_farmerRegistration
									.getState())) && !(stateCode
									.equalsIgnoreCase(DatabaseUtils
											.getStateCodeFromName(
													FarmerModificationActivity.this,
													_farmerRegistration
															.getState()))))
					|| (_farmerRegistration.getDistrict() != null && !(districtCode
							.equals(_farmerRegistration.getDistrict())))
					|| (_farmerRegistration.getTaluka() != null && !(edtTaluka
							.getText().toString()
							.equals(_farmerRegistration.getTaluka())))
					|| (_farmerRegistration.getVillage() != null && !(edtVillage
							.getText().toString()
							.equals(_farmerRegistration.getVillage())))
					|| (_farmerRegistration.getAddress() != null && !(edtAddress
							.getText().toString()
							.equals(_farmerRegistration.getAddress())))
					|| (_farmerRegistration.getCategoryName() != null && !(spnCategory
							.getSelectedItem().toString().equals(_farmerRegistration.getCategoryName())))) {
				isModified = true;
			}
			// Any exception from the profile image comparison is swallowed, and the image then
			// counts as unchanged.
			try {
				if (_farmerRegistration.getProfImgPath() != null &&
						!_farmerRegistration.getProfImgPath().equalsIgnoreCase(CustomCameraActivity.file.getName())) {
					// Only ever set to true here; nothing in this method clears it back to false.
					isImageModified = true;
					isModified = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// isBasicModified forces a modified result even when every field matches.
			if (!isModified && isBasicModified) {
				isModified = true;
			}

			// Any detected change sets the Aadhar auth flag for this farmer to "N"; a failure
			// there is ignored and the result still stands.
			if(isModified) {
				try {
					DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "N");
				} catch (Exception e) {
				}
			}

		}
		return isModified;
	}

	private boolean checkIfMobileNumberModified(){
		boolean isMobileNumberModified = false;

		// A null stored mobile number never equals the typed text, so it always counts as
		// modified.
		if(!edtMobileNo.getText().toString().equals(_farmerRegistration.getMobileNumber())){
			isMobileNumberModified = true;
		}

		if(isMobileNumberModified) {
			try {
				DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "N");
			} catch (Exception e) {
			}
		}

		return isMobileNumberModified;
	}

	/**
	 * Every exit, including the back key, reports result code 4345 to the caller.
	 */
	private void closeActivity() {

		setResult(4345);
		finish();
	}

	/**
	 * Sends the modified record with its images. Bank and land details are synced only after the
	 * server answers with message ID 9054.
	 */
	private void executeSyncProcess(final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(
				FarmerModificationActivity.this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(
						FarmerModificationActivity.this);
				showDialog(progressDialog);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// For these two codes the socket is reset and the same images are resent through
				// executeSyncRouteProcess.
				if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					NetworkUtils.resetBusinessSocket();
					executeSyncRouteProcess(images);

				} else if (errorCode == 542) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerModificationActivity.this);
								}
							}).show();
				} else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							"Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									// Retry runs only when confirmed. With the network down and
									// state SMS not required, an error is shown; otherwise nothing
									// is shown.
									if (isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(FarmerModificationActivity.this)) {
											executeSyncProcess(images);
										} else if (!_pref
												.getIsStateSMSRequired()) {

											DialogUtils
													.getSimpleDialog(
															FarmerModificationActivity.this,
															R.string.farm_modification_title,
															R.string.app_err_network_unavailable)
													.show();
										}
									}
								}
							}).show();
				} else {

					// For any other error the flow moves on to performUpdateFarmer, after the
					// message is acknowledged if there is one.
					if (!TextUtils.isEmpty(errorMsg)) {
						DialogUtils
						.getSimpleDialog(
								FarmerModificationActivity.this,
								R.string.farm_modification_title,
								errorMsg,
								new AlertDialogListener() {

									@Override
									public void onConfirmed(
											boolean isActionConfirmed) {
										performUpdateFarmer();
									}
								}).show();
					} else {
						performUpdateFarmer();
					}
				}

			}

			@Override
			public void onComplete(Object obj) {
				dismissDialog(progressDialog);
				if (obj != null) {
					// obj is cast to String[] and its first entry parsed as an int, so a
					// non-numeric ID throws. Any ID other than 9054 only dismisses the dialog.
					String[] responseMsg = (String[]) obj;
					if (!TextUtils.isEmpty(responseMsg[0])) {
						int messageID = Integer.parseInt(responseMsg[0]);

						if (messageID == Constants.TransCodes.TC_MODIFY_FARMER_DETAILS) {
							msgToDisplay = farm_reg_msg_registered_en;
							// The record is marked synced and unmodified before performSave, so
							// the saved row is no longer pending.
							_farmerRegistration.setSynced(true);
							_farmerRegistration.setIsHashed(true);
							_farmerRegistration.setModified(false);
							_farmerRegistration.setIsImageModified(false);
							_farmerRegistration
									.setIsModifiedImageCaptured(false);
							performSave(true, false);
							// Bank and land rows are looked up by the old ID proof number and
							// type, not the values now on screen.
							ModelBankDetails _bankDetails = DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this, _oldIdProofNo,
									_oldIdProofType, _farmerTacId);

							ArrayList<ModelLandDetails> landDetails = DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this, _oldIdProofNo, _oldIdProofType, _farmerTacId);

							try {
								DatabaseUtils.updateFarmerImagesStatus(FarmerModificationActivity.this,images);
							} catch (Exception e) {
								e.printStackTrace();
							}
							ArrayList<ModelLandDetails> _UnsyceLandDetails = new ArrayList<ModelLandDetails>();
							if(landDetails != null && !landDetails.isEmpty()){
								for(ModelLandDetails land : landDetails){
									// A land row is pending only when it is neither synced nor
									// synced-and-modified.
									if(!land.isSynced() && !land.getIsSyncedAndModified()){
										_UnsyceLandDetails.add(land);
									}
								}
							}
							// && binds tighter than ||, so pending land alone triggers the
							// follow-up sync even when bank details are null or incomplete. The
							// bank side needs all five fields non-empty and the row unsynced.
							if (_bankDetails != null && !TextUtils.isEmpty(_bankDetails.getAccNo())
									&&  !TextUtils.isEmpty(_bankDetails.getBranchCode())&&  !TextUtils.isEmpty(_bankDetails.getIFSCCode())
									&&  !TextUtils.isEmpty(_bankDetails.getAccName())&&  !TextUtils.isEmpty(_bankDetails.getBankName()) && !_bankDetails.isSynced() || !_UnsyceLandDetails.isEmpty() ) {
								executeBankAndLandSyncProcess(_bankDetails, _UnsyceLandDetails, msgToDisplay);
							}
							else {
								showFarmerModificationSuccessMsg(msgToDisplay);
							}
						}

					}
				}

			}

			@Override
			public void onProgress(int bytesUploaded, int TotalBytesToUpload) {

			}
		}, _oldIdProofNo, _oldIdProofType, images);

		modifyFarmerDetailsTask.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);

	}

	/**
	 * Builds the same modify task but does not start it here; it is handed to RouteTask together
	 * with the record.
	 */
	protected void executeSyncRouteProcess(final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(
				FarmerModificationActivity.this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(
						FarmerModificationActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// Code 901 closes the screen once the server message is acknowledged.
				if (errorCode == 901) {
					// Show dialog from server
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									closeActivity();
								}
							}).show();
				} else if (errorCode == 542) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerModificationActivity.this);
								}
							}).show();
				} else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							"Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(FarmerModificationActivity.this)) {
											// Retry goes back to executeSyncProcess, not this
											// route variant.
											executeSyncProcess(images);
										} else if (!_pref
												.getIsStateSMSRequired()) {
											DialogUtils
													.getSimpleDialog(
															FarmerModificationActivity.this,
															R.string.farm_modification_title,
															R.string.app_err_network_unavailable)
													.show();
										}
									}
								}
							}).show();
				} else {

					if (!TextUtils.isEmpty(errorMsg)) {
						DialogUtils
						.getSimpleDialog(
								FarmerModificationActivity.this,
								R.string.farm_modification_title,
								errorMsg,
								new AlertDialogListener() {

									@Override
									public void onConfirmed(
											boolean isActionConfirmed) {
										performUpdateFarmer();
									}
								}).show();
					} else {
						performUpdateFarmer();
					}
				}

			}

			@Override
			public void onComplete(Object obj) {

				dismissDialog(progressDialog);
				if (obj != null) {
					String[] responseMsg = (String[]) obj;
					if (!TextUtils.isEmpty(responseMsg[0])) {
						int messageID = Integer.parseInt(responseMsg[0]);

						if (messageID == Constants.TransCodes.TC_MODIFY_FARMER_DETAILS) {
							msgToDisplay = farm_reg_msg_registered_en;
							_farmerRegistration.setSynced(true);
							_farmerRegistration.setIsHashed(true);
							_farmerRegistration.setModified(false);
							_farmerRegistration.setIsImageModified(false);
							_farmerRegistration
									.setIsModifiedImageCaptured(false);
							performSave(true, false);
							ModelBankDetails _bankDetails = DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this, _oldIdProofNo,
									_oldIdProofType, _farmerTacId);
							ArrayList<ModelLandDetails> landDetails = DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this, _oldIdProofNo, _oldIdProofType, _farmerTacId);
							try {
								DatabaseUtils.updateFarmerImagesStatus(FarmerModificationActivity.this,images);
							} catch (Exception e) {
								e.printStackTrace();
							}
							ArrayList<ModelLandDetails> _UnsyceLandDetails = new ArrayList<ModelLandDetails>();
							if(landDetails != null && !landDetails.isEmpty()){
								for(ModelLandDetails land : landDetails){
									if(!land.isSynced() && !land.getIsSyncedAndModified()){
										_UnsyceLandDetails.add(land);
									}
								}
							}
							// Unlike executeSyncProcess, bank details here need only be non-null
							// and unsynced; their fields are not checked.
							if (_bankDetails != null && !_bankDetails.isSynced() || !_UnsyceLandDetails.isEmpty() ) {
								executeBankAndLandSyncProcess(_bankDetails, _UnsyceLandDetails, msgToDisplay);
							}
							else {

								showFarmerModificationSuccessMsg(msgToDisplay);

							}
						}

					}
				}

			}

			@Override
			public void onProgress(int bytesUploaded, int TotalBytesToUpload) {
			}
		}, _oldIdProofNo, _oldIdProofType, images);

		new RouteTask(FarmerModificationActivity.this, null,
				new RequestCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(Object object) {
					}

					@Override
					public void onProgress(int ReadBytes, int TotalBytes) {

					}

					// This is the only callback RouteTask gets that acts; start, progress and
					// completion do nothing.
					@Override
					public void onError(int errorCode, String error) {
						try {
							if (errorCode == 542) {
								DialogUtils.getSimpleDialog(
										FarmerModificationActivity.this,
										R.string.app_name,
										error
										+ "\n LOGGING OUT OF APPLICATION..!!",
										new AlertDialogListener() {

											@Override
											public void onConfirmed(
													boolean isActionConfirmed) {
												// Here logout happens only when confirmed, unlike
												// the other 542 handlers.
												if (isActionConfirmed)
													Utils.logoutFromApplication(FarmerModificationActivity.this);
											}
										}).show();
							} else if (!TextUtils.isEmpty(error.trim()))
								DialogUtils
										.getSimpleDialog(
												FarmerModificationActivity.this,
												R.string.farm_modification_title,
												error).show();
							else
								DialogUtils
										.getSimpleDialog(
												FarmerModificationActivity.this,
												R.string.farm_modification_title,
												getResources()
														.getString(
																R.string.app_err_incorrect_response_from_server))
										.show();
						} catch (Exception e) {
							Logger.log(e);
						}

					}

				}, modifyFarmerDetailsTask, _farmerRegistration)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Bank details go first. Unmodified ones sync directly, and modified ones upload their image
	 * first; land details are passed on to either path. msgToDisplay2 is shown only when bank
	 * details are already synced and no land is pending.
	 */
	protected void executeBankAndLandSyncProcess(ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails, String msgToDisplay2) {
		if (_bankDetails != null) {
			if (!_bankDetails.isSynced()) {
				if (!_bankDetails.getModified()) {
					executeSyncBankDetailsProcess(_bankDetails, landDetails);
				} else if (_bankDetails.getModified()) {
					executeUploadBankImageTask(_bankDetails, landDetails);
				}
			} else if (landDetails != null && !landDetails.isEmpty()) {
				executeSyncLandDetailsProcess(landDetails);
			} else if (!TextUtils.isEmpty(msgToDisplay2)) {
				DialogUtils.getSimpleDialog(this,
						R.string.farm_modification_title,
						msgToDisplay2, new AlertDialogListener() {

							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								performUpdateFarmer();
							}
						}).show();
			} else {
				performUpdateFarmer();
			}
		} else {
			// With no bank details and no pending land, performUpdateFarmer runs without showing
			// the success message.
			if (landDetails != null && !landDetails.isEmpty()) {
				executeSyncLandDetailsProcess(landDetails);
			} else {
				performUpdateFarmer();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// After closeActivity the event still goes to super, so the back key is not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the spinner's display name to its ID type through the database.
	 */
	private String getSelectedIdType() {
		return DatabaseUtils.getIdtypefromIdname(FarmerModificationActivity.this, spnDocType
				.getSelectedItem().toString());
	}

	/**
	 * Uploads the farmer's unsynced "BD" images, then modifies bank details only if every returned
	 * image is synced.
	 */
	private void executeUploadBankImageTask(
			final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
		UploadImagesTask uploadImagesTask = new UploadImagesTask(
				FarmerModificationActivity.this, new RequestCallback() {
					private ProgressDialog progressDialog;

					@Override
					public void onStart() {
						progressDialog = new ProgressDialog(
								FarmerModificationActivity.this);
						progressDialog.setMessage("Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setMax(100);
						progressDialog.setIndeterminate(false);
						progressDialog
								.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						progressDialog.show();
					}

					@Override
					public void onError(int errorCode, String errorMsg) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onComplete(Object obj) {

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();

						}
						if (obj != null) {
							// A single unsynced image blocks the bank modification and asks for
							// another try.
							boolean inVerifyStatus = true;
							ArrayList<ModelLandImageItem> _temp = (ArrayList<ModelLandImageItem>) obj;

							if (_temp != null && _temp.size() > 0) {
								for (ModelLandImageItem img : _temp) {
									if (!img.isSynced()) {
										inVerifyStatus = false;
									}
								}

								if (inVerifyStatus) {

									executeModifyBankDetails(_bankDetails, landDetails,
											_temp);
								} else {
									DialogUtils
											.getSimpleDialog(
													FarmerModificationActivity.this,
													R.string.str_farm_reg_en_lbl_modify_bank_details,
													"Image failed to Upload. Please try again.")
											.show();
								}

							} else {
								// Images may already have been uploaded earlier and still be pending for the bank modification
								ArrayList<ModelLandImageItem> imgList =
								DatabaseUtils.getPendingFarmerImagesByType(FarmerModificationActivity.this, _farmerTacId, "BD");
								// An empty upload result falls back to images still pending for
								// "BD". If any exist the modification proceeds, but with the empty
								// _temp list, not imgList.
								if(imgList!=null && imgList.size()>0){
									executeModifyBankDetails(_bankDetails, landDetails, _temp);

								}else{
									DialogUtils
											.getSimpleDialog(
													FarmerModificationActivity.this,
													R.string.str_farm_reg_en_lbl_modify_bank_details,
													"Please capture Bank modification Image and try again.")
											.show();
								}

							}

						}

					}

					@Override
					public void onProgress(int bytesUploaded,
							int TotalBytesToUpload) {
						try {
							// The byte total replaces the max of 100 set in onStart. Failures are
							// logged and do not stop the upload.
							progressDialog.setMax(TotalBytesToUpload);
							progressDialog.setProgress(bytesUploaded);
						} catch (Exception e) {
							Logger.log(e);
						}

					}
				});
		// The image list is read from the database on this thread before the task starts. It is
		// wrapped in a one-element array to fit the varargs parameter of executeOnExecutor.
		uploadImagesTask
		.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new ArrayList[]{DatabaseUtils.getFarmerUnsyncedImagesByType(
				FarmerModificationActivity.this,
				_bankDetails.getFarmerId(),
				"BD")});
	}

    /*
     * Pushes a farmer's bank details and then land details to the server. Each sync first runs
     * directly on the thread pool. If it fails with code 915 or -9999, it falls back once to a route
     * path through RouteTask.
     */
    /**
     * Direct bank sync. Land sync starts only after a non-null String[] result. If landDetails is
     * null, only the success message is shown. Error -45632 offers a Retry that comes back to this
     * method, while 915 and -9999 move to the route path.
     */
    private void executeSyncBankDetailsProcess(final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
        SyncFarmBankDetailsTask task = new SyncFarmBankDetailsTask(this, _farmerRegistration.getMobileNumber(), new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }

            @Override
            public void onComplete(Object object) {
                dismissDialog(progressDialog);
                // The cast expects the task to deliver a String[]. A null result ends the flow
                // after the dialog is dismissed, with no message shown.
                String[] param = (String[]) object;
                if (param != null) {
                    if (landDetails != null){
                        Logger.log("land details creating");
                        executeSyncLandDetailsProcess(landDetails);
                    }
                    else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Code 542 logs out when the dialog is dismissed, whatever the user chooses. The
                // RouteTask handlers log out only on confirmation.
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;

                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed){
                                    // The socket is reset before the network check, so even when
                                    // the network is down the next attempt starts from a fresh
                                    // socket.
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                        executeSyncBankDetailsProcess(_bankDetails,landDetails);
                                    } else
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }).show();
                        break;

                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                    // Both codes share one path: reset the business socket, then resend the same
                    // bank details and land list through RouteTask.
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN: // send again through the route task
                        NetworkUtils.resetBusinessSocket();
                        executeSyncBankDetailsRouteProcess(_bankDetails,landDetails);
                        break;
                    default:
                        try {
                            // A null errorMsg makes trim() throw; the catch logs it and no dialog
                            // appears. A blank message falls back to the generic
                            // incorrect-response text.
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {
            }
        });
        // Runs on the thread pool so it does not wait behind tasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);
    }

    /**
     * Route fallback for the bank sync. The sync task is not started here: it is passed to
     * RouteTask together with _bankDetails. Its callback still drives the land sync and the
     * success message exactly as the direct path does.
     */
    protected void executeSyncBankDetailsRouteProcess(final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
        final SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(this, _farmerRegistration.getMobileNumber(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {
                 // There is no progress dialog on the route path, so nothing needs dismissing
                 // before the result is handled.
                 String[] param = (String[]) object;
                if (param != null) {
                    if (landDetails != null)
                        executeSyncLandDetailsProcess(landDetails);
                    else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // No 915 or -9999 case here, so a failure on the route path ends in the default
                // dialog instead of routing again.
                switch (transCode) {
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed){
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                        executeSyncBankDetailsProcess(_bankDetails,landDetails);
                                    } else
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });
        // RouteTask's own completion is ignored; only its errors reach the user. It runs on the
        // serial executor, so it queues behind other AsyncTasks that use that executor. The land
        // route variant uses the thread pool instead.
        new RouteTask(FarmerModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    switch (transCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Logout here happens only when the user confirms, unlike the
                                    // sync task handlers for 542.
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerModificationActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        }, syncFarmBankDetailsTask, _bankDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Land sync result is a list of maps keyed by survey number: index 0 succeeded, index 1 failed
     * (each entry carries its error message), and index 2 is optional and holds entries to resend.
     * Indexes 0 and 1 must be present.
     */
    private void executeSyncLandDetailsProcess(final ArrayList<ModelLandDetails> _landDetails) {

        SyncFarmLandDetailsTask task = new SyncFarmLandDetailsTask(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                // Not cancelable, so the user cannot dismiss it while the land sync is still
                // running.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss only if the dialog exists and is still showing, so a completion after a
                // dismissal does nothing here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ArrayList<HashMap<String,ModelLandDetails>> hashMaps = (ArrayList<HashMap<String, ModelLandDetails>>) object;
                if (hashMaps != null) {

                    HashMap<String, ModelLandDetails> _hmOfSuccessStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfFailureStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfRetryStatus = new HashMap<String, ModelLandDetails>();

                    _hmOfSuccessStatus=hashMaps.get(0);
                    _hmOfFailureStatus=hashMaps.get(1);

                    // If the third map is absent, _hmOfRetryStatus stays the empty map created
                    // above, so no Retry prompt is offered.
                    try {
                        _hmOfRetryStatus=hashMaps.get(2);
                    }
                    catch (Exception e){

                    }

                    StringBuilder _sbSuccessStatus = new StringBuilder();

                    _sbSuccessStatus.append(msgToDisplay).append('\n');

                    if (_hmOfSuccessStatus!=null&&_hmOfSuccessStatus.size()>0) {

                        _sbSuccessStatus.append("Land Details of the following survey numbers are submitted successfully: ");
                        // HashMap iteration order is unspecified, so survey numbers may appear in
                        // any order.
                        for (String key : _hmOfSuccessStatus.keySet()) {
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                        }
                    }
                    if (_hmOfFailureStatus!=null&&_hmOfFailureStatus.size()>0) {
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append("Land Details of the following survey numbers are not submitted : ");
                        for (String key : _hmOfFailureStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfFailureStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            // Each failure line is "key: message". For example, survey number
                            // "45/2" with error "Invalid area" gives the line "45/2: Invalid
                            // area".
                            _sbSuccessStatus.append(key + ": " + modelLandDetails.getErrorMessage());
                        }
                    }
                    final ArrayList<ModelLandDetails> _arrayListWHichRetrySync = new ArrayList<ModelLandDetails>();
                    if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0) {
                        _arrayListWHichRetrySync.clear();
                        _sbSuccessStatus.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                        for (String key : _hmOfRetryStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfSuccessStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                            _arrayListWHichRetrySync.add(modelLandDetails);
                        }
                    }
                    if (!_sbSuccessStatus.toString().isEmpty() ) {
                        if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0){
                            // When entries need resending, the summary offers Retry. Confirming
                            // reloads each entry from the database for _farmerTacId and sends the
                            // fresh copies through the direct land sync. Declining leaves the
                            // activity open with nothing resent.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed){
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            ArrayList<ModelLandDetails> dataToSync = new ArrayList<>();
                                            for (ModelLandDetails land : _arrayListWHichRetrySync){
                                                ModelLandDetails modelLandDetailsToSync = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerModificationActivity.this,land,_farmerTacId);
                                                dataToSync.add(modelLandDetailsToSync);
                                            }
                                            executeSyncLandDetailsProcess(dataToSync);
                                        } else
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }).show();
                        }
                        else {
                            // With nothing to resend, any dismissal sets _mode before handleUI(),
                            // so the refreshed UI sees the new mode. The activity then closes.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    _mode = Constants.ScreenMode.VIEW_ONLY;
                                    handleUI();
                                    closeActivity();
                                }
                            }).show();
                        }
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                // On code 542 the user is logged out after the dialog is dismissed, whatever they
                // choose.
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;

                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                    // Both codes reset the business socket and resend the same land list through
                    // the route path.
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN: // send again through the route task
                        NetworkUtils.resetBusinessSocket();
                        executeSyncLandDetailsRouteProcess(_landDetails);
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMessage.trim())) {

                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage).show();
                            } else
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });

        // The whole land list is passed to the task as its single argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _landDetails);
    }

    /**
     * Route fallback for the land sync. It builds the same summary as the direct path but shows no
     * progress dialog and does not reroute on 915 or -9999. A Retry from its summary goes back to
     * the direct land sync.
     */
    protected void executeSyncLandDetailsRouteProcess(final ArrayList<ModelLandDetails> landDetails) {
        final SyncFarmLandDetailsTask syncFarmLandDetailsTask = new SyncFarmLandDetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

                ArrayList<HashMap<String,ModelLandDetails>> hashMaps = (ArrayList<HashMap<String, ModelLandDetails>>) object;
                if (hashMaps != null) {

                    HashMap<String, ModelLandDetails> _hmOfSuccessStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfFailureStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfRetryStatus = new HashMap<String, ModelLandDetails>();

                    // Same layout as the direct path: index 0 succeeded, index 1 failed, and index
                    // 2 is optional and holds entries to resend.
                    _hmOfSuccessStatus=hashMaps.get(0);
                    _hmOfFailureStatus=hashMaps.get(1);

                    try {
                        _hmOfRetryStatus=hashMaps.get(2);
                    }
                    catch (Exception e){

                    }

                    StringBuilder _sbSuccessStatus = new StringBuilder();

                    _sbSuccessStatus.append(msgToDisplay).append('\n');

                    if (_hmOfSuccessStatus!=null&&_hmOfSuccessStatus.size()>0) {

                        _sbSuccessStatus.append("Land Details of the following survey numbers are submitted successfully: ");
                        for (String key : _hmOfSuccessStatus.keySet()) {
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                        }
                    }
                    if (_hmOfFailureStatus!=null&&_hmOfFailureStatus.size()>0) {
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append("Land Details of the following survey numbers are not submitted : ");
                        for (String key : _hmOfFailureStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfFailureStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + ": " + modelLandDetails.getErrorMessage());
                        }
                    }
                    final ArrayList<ModelLandDetails> _arrayListWHichRetrySync = new ArrayList<ModelLandDetails>();
                    if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0) {
                        _arrayListWHichRetrySync.clear();
                        _sbSuccessStatus.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                        for (String key : _hmOfRetryStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfSuccessStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                            _arrayListWHichRetrySync.add(modelLandDetails);
                        }
                    }
                    if (!_sbSuccessStatus.toString().isEmpty() ) {
                        if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0){
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed){
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            ArrayList<ModelLandDetails> dataToSync = new ArrayList<>();
                                            for (ModelLandDetails land : _arrayListWHichRetrySync){
                                                ModelLandDetails modelLandDetailsToSync = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerModificationActivity.this,land,_farmerTacId);
                                                dataToSync.add(modelLandDetailsToSync);
                                            }
                                            executeSyncLandDetailsProcess(dataToSync);
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                        }
                        else {
                            // As on the direct path, _mode is set before handleUI(), and then the
                            // activity closes.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    _mode = Constants.ScreenMode.VIEW_ONLY;
                                    handleUI();
                                    closeActivity();
                                }
                            }).show();
                        }
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });
        // Unlike the bank route, this RouteTask runs on the thread pool, so it does not wait
        // behind serial-executor tasks.
        new RouteTask(FarmerModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    switch (transCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerModificationActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        }, syncFarmLandDetailsTask, landDetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*
     * A screen for modifying farmer details. It also receives SMS events through OnSMSReceiveListener
     * and image events through ImageListener.
     */
    /**
     * Sets labels, button texts and the message strings used later for validation and alerts. Only
     * -1, 1 and 2 are handled. Any other value changes nothing, so string fields not set earlier
     * stay null.
     */
    private void setupDataLanguageSpecific(int language) {
        switch (language) {
            // Uses the same English labels as case 1, but the title comes from the lot collection
            // title and the alert uses the registered message rather than the modified one.
            case -1:
                txtTitleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
                btnBack.setText(R.string.str_farmer_registration_en_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_en_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_en_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_en_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_en_lbl_id);
                txtState.setText(R.string.str_farmer_registration_en_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_en_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_en_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_en_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_en_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_en_lbl_pin_code);
                txtRationNo.setText(R.string.str_farmer_registration_en_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_en_lbl_pan);
                txtDateOfBirth.setText(R.string.str_farmer_registration_en_lbl_date_of_birth);
                btnSave.setText(R.string.str_farmer_registration_en_btn_save);
                btnSync.setText(R.string.str_farmer_registration_en_btn_sync);

                str_spn_en_select = getResources().getString(R.string.str_spn_en_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_no);

                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_en_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_en_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_en_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_en_lbl_err_first_nm);

                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_en_alrt_saved_successfully);
                // This is the only case that loads farm_reg_msg_registered_en from the registered
                // resource. Cases 1 and 2 load the modified message into the same field.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_en);

                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);

                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_en_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_en_lbl_err_caste_select);
                break;
            // Leaves btnBankDetails and btnLandDetails untouched, as case -1 does, so they keep
            // whatever text they had before.
            case 1:
                txtTitleBarText.setText(R.string.str_farmer_registration_en_title);
                btnBack.setText(R.string.str_farmer_registration_en_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_en_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_en_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_en_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_en_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_en_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_en_lbl_id);
                txtState.setText(R.string.str_farmer_registration_en_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_en_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_en_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_en_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_en_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_en_lbl_pin_code);
                txtRationNo.setText(R.string.str_farmer_registration_en_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_en_lbl_pan);
                txtDateOfBirth.setText(R.string.str_farmer_registration_en_lbl_date_of_birth);
                btnSave.setText(R.string.str_farmer_registration_en_btn_save);
                btnSync.setText(R.string.str_farmer_registration_en_btn_sync);

                str_spn_en_select = getResources().getString(R.string.str_spn_en_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_en_lbl_err_id_no);
                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_dist);
                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_en_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_en_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_en_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_en_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_en_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_en_lbl_err_first_nm);
                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_en_alrt_saved_successfully);
                // The field keeps its registered name but holds the modified message here, so
                // alerts shown through it differ between case -1 and this case.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_modified_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_en);
                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_en_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_en_lbl_err_caste_select);
                break;
            // The only case that also sets btnBankDetails and btnLandDetails. Any new language
            // case must set them too, or switching into it leaves their previous text.
            case 2:
                txtTitleBarText.setText(R.string.str_farmer_registration_mar_title);
                btnBack.setText(R.string.str_farmer_registration_mar_lbl_btn_cancel);
                txtFirstName.setText(R.string.str_farmer_registration_mar_lbl_first_name);
                txtAge.setText(R.string.str_farmer_registration_mar_lbl_age);
                txtMobileNo.setText(R.string.str_farmer_registration_mar_lbl_mobile_no);
                txtGender.setText(R.string.str_farmer_registration_mar_lbl_gender);
                txtIdType.setText(R.string.str_farmer_registration_mar_lbl_id_type);
                txtIdNumber.setText(R.string.str_farmer_registration_mar_lbl_id);
                txtState.setText(R.string.str_farmer_registration_mar_lbl_state);
                txtDistrict.setText(R.string.str_farmer_registration_mar_lbl_district);
                txtTaluka.setText(R.string.str_farmer_registration_mar_lbl_taluka);
                txtVillage.setText(R.string.str_farmer_registration_mar_lbl_village);
                txtAddress.setText(R.string.str_farmer_registration_mar_lbl_address);
                txtPincode.setText(R.string.str_farmer_registration_mar_lbl_pin_code);
                txtDateOfBirth.setText(R.string.str_farmer_registration_mar_lbl_date_of_birth);
                txtRationNo.setText(R.string.str_farmer_registration_mar_lbl_ration);
                txtPanNo.setText(R.string.str_farmer_registration_mar_lbl_pan);
                btnBankDetails.setText(R.string.str_farmer_registration_mar_btn_bank_details);
                btnLandDetails.setText(R.string.str_farmer_registration_mar_btn_land_details);
                btnSave.setText(R.string.str_farmer_registration_mar_btn_save);
                btnSync.setText(R.string.str_farmer_registration_mar_btn_sync);

                // The select prompt is loaded into str_spn_en_select, so spinner code reads one
                // field whatever the language.
                str_spn_en_select = getResources().getString(R.string.str_spn_mar_select);
                str_farmer_registration_mar_lbl_err_mob_no = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_mob_no);
                str_farmer_registration_mar_lbl_err_id_proof_type = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_id_proof_type);
                str_farmer_registration_mar_lbl_err_id_no = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_id_no);
                str_farmer_registration_mar_lbl_err_state = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_state);
                str_farmer_registration_mar_lbl_err_dist = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_dist);
                str_farmer_registration_mar_lbl_err_vil = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_vil);
                str_farmer_registration_mar_lbl_err_taluka = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_taluka);
                str_farmer_registration_mar_lbl_err_address = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_address);
                str_farmer_registration_mar_lbl_err_first_nm = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_first_nm);
                str_farmer_registration_en_alrt_saved_successfully = getResources().getString(R.string.str_farmer_registration_mar_alrt_saved_successfully);
                // Loaded from the same _en_ resource as case 1, unlike the other messages in this
                // case.
                farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_modified_en);

                farm_reg_msg_already_registered_en = getResources().getString(R.string.farm_reg_err_already_registered_mar);
                str_farmer_registration_mar_lbl_err_select_state = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_state);
                str_farmer_registration_mar_lbl_err_select_dist = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_dist);

                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);
                str_farmer_registration_mar_lbl_err_mobile_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_mob_len);
                str_farmer_registration_mar_lbl_err_pincode_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_pincode_len);

                txtCategory.setText(R.string.str_farmer_registration_mar_lbl_category);
                str_farmer_registration_mar_lbl_err_category = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_caste_select);
                break;
        }
    }

    /**
     * True when there are no farmer categories for the current instance ID. In that case the
     * spinner is never read. Otherwise a selection at position 0 counts as no choice made. Each
     * call queries the database again.
     */
    private boolean isCasteValid() {
        // The size() <= 0 test comes first so that the spinner position is checked only when
        // categories exist to choose from.
        return DatabaseUtils.getFarmerCategory(this, _pref.getInstanceID()).size() <= 0
                || spnCategory.getSelectedItemPosition() != 0;
    }

    /**
     * Splits s into consecutive pieces of chunkSize characters, with only the last piece allowed
     * to be shorter. For example, "ABCDEFGHIJ" with chunkSize 4 gives "ABCD", "EFGH", "IJ". An
     * empty s gives an empty array. chunkSize must be positive: zero throws ArithmeticException at
     * the division, and a negative value can produce a negative array size.
     */
    private static String[] splitByNumber(String s, int chunkSize)
    {
        // The array size is the ceiling of length / chunkSize, fixed before the loop. For 10
        // characters and chunkSize 4 that is 10 / 4 = 2, then the remainder 2 raises it to 3.
        int arraySize = s.length() / chunkSize;

        // Adds a slot only when characters are left over. When the length is an exact multiple, as
        // 8 with chunkSize 4, the size stays at 2 and there is no empty trailing piece.
        if(s.length() % chunkSize > 0)
            arraySize++;

        String[] returnArray = new String[arraySize];

        // The precomputed size controls the iteration count. The remaining text reaches chunkSize
        // or fewer characters exactly at the last index, so every slot is filled.
        for(int index = 0; index < returnArray.length; index++)
        {
            // A strict comparison, so text exactly chunkSize long goes to the else branch and is
            // stored whole. That only happens on the final iteration.
            if(s.length() > chunkSize)
            {
                returnArray[index] = s.substring(0, chunkSize);
                // Reassigns only the local copy of the reference. The caller's string is
                // unchanged.
                s = s.substring(chunkSize);
            }
            else
                returnArray[index] = s;
        }

        return returnArray;
    }

    /**
     * The modify task is not run here. It is handed, with bankDetail, to a RouteTask on
     * AsyncTask.SERIAL_EXECUTOR, which runs one task at a time in submission order. The progress
     * dialog and the success handling belong to the modify task's callback; the route callback
     * only reports errors.
     */
    protected void executeModifyBankDetailsRouteProcess(final ModelBankDetails bankDetail, final ArrayList<ModelLandDetails> landDetails, final ArrayList<ModelLandImageItem> imagedetails)
    {
        ModifyBankdetailsTask task = new ModifyBankdetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }
            @Override
            public void onError(int transCode, String errorMsg)
            {

                // -45632 offers a Retry. Retry first resets the business socket, then re-sends the
                // same bank, land and image details only if a network is available. Otherwise it
                // shows the network-unavailable dialog.
                if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE)
                {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            if (isActionConfirmed)
                            {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this))
                                {
                                    executeModifyBankDetails(bankDetail, landDetails, imagedetails);
                                }
                                else
                                {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                }
                else if (transCode == 542)
                {
                    // 542 logs out of the application once this dialog is answered, whatever the
                    // answer. The route task's 542 handler below logs out only when the action is
                    // confirmed.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                }
                else
                {
                    // A null errorMsg throws on trim(). The exception is caught and logged, and no
                    // dialog is shown. A blank message falls back to the generic
                    // incorrect-response text.
                    try {
                        if(!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,errorMsg).show();
                        }else{
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int totalCount, int currentCount) {
            }

            @Override
            public void onComplete(Object object)
            {
                dismissDialog(progressDialog);

                // A null result ends here without any message.
                ModelBankDetails details = (ModelBankDetails) object;

                if (details != null)
                {
                    // 9055 is the success code. Land details are synced next when present;
                    // otherwise the success message is shown with msgToDisplay.
                    if (details.getTranscode() == Constants.TransCodes.TC_MODIFY_BANK_DETAILS)
                    {
                        if(landDetails!=null)
                        {

                            Logger.log("land details creating");
                            executeSyncLandDetailsProcess(landDetails);
                        }
                        else
                        {
                            showModificationSuccessMsg(msgToDisplay);
                        }
                    }
                    else {
                        Utils.isErrorTC(details.getTranscode());
                    }
                }
            }
        }, imagedetails);

        // onStart and onComplete are left empty. Only this callback's errors reach the user.
        new RouteTask(
                FarmerModificationActivity.this, null, new RequestCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onError(int transCode, String errorMsg)
            {
                try
                {
                    if (transCode == 542)
                    {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed)
                            {
                                // Unlike the modify task's 542 handler, logout here needs a
                                // confirmed answer.
                                if (isActionConfirmed)
                                {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    }
                    else
                    {
                        if(!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        }else{
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string
                                    .app_err_incorrect_response_from_server)).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int totalCount, int currentCount)
            {

            }

            @Override
            public void onComplete(Object object)
            {

            }

        }, task, bankDetail).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fills state, district and taluka from LocationList, which holds the locations for the
     * current PIN. With one location, all three fields take its values. With several, a field is
     * filled only when the PIN narrows it to one candidate; otherwise it just gets a suggestion
     * list. With none, the fields are left free for typing.
     */
    public void SetDataOnPin()
    {
        if (LocationList!=null && LocationList.size()>0)
        {
            edtState.setEnabled(true);
            edtDistrict.setEnabled(true);
            edtTaluka.setEnabled(true);
            // Adapters are cleared before any setText below. While the adapter is null, setting
            // the text does not start filtering, so no dropdown pops up for the filled value. Keep
            // each setText ahead of its setAdapter.
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);

            if(LocationList.size()>1)
            {
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());

                // Exactly one state for the PIN lets the state be filled in. Two or more leaves
                // the state empty with suggestions only.
                if (StateList.size()==1)
                {

                    edtState.setText(StateList.get(0).getState());
                    StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                    StateAdapter.notifyDataSetChanged();
                    edtState.setAdapter(StateAdapter);
                    edtState.setThreshold(1);
                    edtState.setEnabled(true);
                    edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                    // The district query reads the state text just set, so the state must be
                    // filled first.
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    if(DistrictList.size()==1)
                    {
                        edtDistrict.setText(DistrictList.get(0).getDistrict());
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                        // displayTaluka reads the district text set just above.
                        displayTaluka();
                    }
                    else
                    {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                    }

                 }
                else
                {
                    StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                    StateAdapter.notifyDataSetChanged();
                    edtState.setAdapter(StateAdapter);
                    edtState.setThreshold(1);
                    edtState.setEnabled(true);
                    edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                }
            }
            else if(LocationList.size()==1)
            {
                ModelLocation location = LocationList.get(0);

                edtState.setAdapter(null);
                edtDistrict.setAdapter(null);
                edtTaluka.setAdapter(null);
                // The state and district focus listeners are removed here and attached again
                // below, after their text and adapters are in place.
                edtState.setOnFocusChangeListener(null);
                edtDistrict.setOnFocusChangeListener(null);

                edtState.setText(location.getState());
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());
                StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                StateAdapter.notifyDataSetChanged();
                edtState.setAdapter(StateAdapter);
                edtState.setThreshold(1);
                edtState.setEnabled(true);
                edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                edtDistrict.setText(location.getDistrict());
                ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                districtAdapter.notifyDataSetChanged();
                edtDistrict.setAdapter(districtAdapter);
                edtDistrict.setThreshold(1);
                edtDistrict.setEnabled(true);
                edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                edtTaluka.setText(location.getTalukaName());

                ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                // A single taluka is filled first, while the adapter is still null. The next check
                // also matches a list of one, so the adapter is attached afterwards.
                if(TalukaList.size()==1)
                {
                    edtTaluka.setAdapter(null);
                    edtTaluka.setText(TalukaList.get(0).getTalukaName());

                }
                // With no talukas found, the taluka keeps the location's name and has no
                // suggestion list.
                if(TalukaList.size()>=1)
                {
                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,null,null);
                    talukaAdapter.notifyDataSetChanged();
                    edtTaluka.setAdapter(talukaAdapter);
                    edtTaluka.setThreshold(1);
                    edtTaluka.setEnabled(true);
                }

            }
        }
        else {
            // Outside the scan flow, the fields are enabled for manual entry. From a scan, their
            // enabled state is left as it was.
            if (!isFromScan) {
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
            }
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);
            // The state adapter is built over a null list here, so no PIN-based state suggestions
            // are offered.
            StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, null);
            StateAdapter.notifyDataSetChanged();
            edtState.setAdapter(StateAdapter);
            edtState.setThreshold(1);
            edtState.setOnFocusChangeListener(onStateFocusChangeListener);
        }

    }

    /**
     * Unlike SetDataOnPin, this keeps the text already in the fields and rebuilds only the
     * suggestion lists. The district and taluka lists are loaded only when the current state or
     * district text matches a candidate, case-insensitively. Only displayTaluka may fill in a
     * value, the taluka for a single district.
     */
    public void SetDataEnabilityOnPin() {
        if (LocationList != null && LocationList.size() > 0) {
            edtState.setEnabled(true);
            edtDistrict.setEnabled(true);
            edtTaluka.setEnabled(true);
            boolean isStateFound = false;
            boolean isDistrictFound = false;
            if (LocationList.size() > 1)
            {
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this,
                        edtPincode.getText().toString().trim());
                // The state adapter and listener cleared here are set again after this block,
                // whether or not the PIN has one state.
                if (StateList.size() == 1) {
                    edtState.setAdapter(null);
                    edtState.setOnFocusChangeListener(null);

                    // The district query uses whatever state text is already entered.
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    // A single district still gets the adapter below, because size 1 also passes
                    // the size > 0 check.
                    if (DistrictList.size() == 1) {
                        displayTaluka();
                    }

                    if (DistrictList.size() > 0) {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                        boolean isSingleStateDistrictFound = false;
                        // Talukas load only if the entered district is one of the PIN's districts,
                        // compared ignoring case.
                        for (int i = 0; i < DistrictList.size(); i++) {
                            if (edtDistrict.getText().toString().equalsIgnoreCase(DistrictList.get(i).getDistrict())) {
                                isSingleStateDistrictFound = true;
                                break;
                            }
                        }

                        if (isSingleStateDistrictFound) {
                            ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                            if (TalukaList != null && TalukaList.size() > 0) {
                                // With one taluka, suggestions are dropped and the existing taluka
                                // text is kept. This can remove an adapter that displayTaluka just
                                // set.
                                if (TalukaList.size() == 1) {
                                    edtTaluka.setAdapter(null);
                                } else if (TalukaList.size() > 1) {
                                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList, null, null);
                                    talukaAdapter.notifyDataSetChanged();
                                    edtTaluka.setAdapter(talukaAdapter);
                                    edtTaluka.setThreshold(1);
                                    edtTaluka.setEnabled(true);
                                }
                            }
                        }
                    }
                }

                // The state suggestions are set up whether or not the PIN maps to a single state
                StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                StateAdapter.notifyDataSetChanged();
                edtState.setAdapter(StateAdapter);
                edtState.setThreshold(1);
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
                edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                // An entered state that is not among the PIN's states, ignoring case, skips the
                // district and taluka lists.
                for (int i = 0; i < StateList.size(); i++) {
                    if (edtState.getText().toString().equalsIgnoreCase(StateList.get(i).getState())) {
                        isStateFound = true;
                        break;
                    }
                }

                if (isStateFound) {
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    // The adapter and listener cleared here are restored at the size > 0 check,
                    // which a list of one also passes.
                    if (DistrictList.size() == 1) {
                        edtDistrict.setAdapter(null);
                        edtDistrict.setOnFocusChangeListener(null);
                        displayTaluka();
                    }

                    if (DistrictList.size() > 0) {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                        for (int i = 0; i < DistrictList.size(); i++) {
                            if (edtDistrict.getText().toString().equalsIgnoreCase(DistrictList.get(i).getDistrict())) {
                                isDistrictFound = true;
                                break;
                            }
                        }

                        if (isDistrictFound) {
                            ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                            if (TalukaList != null && TalukaList.size() > 0) {
                                if (TalukaList.size() == 1) {
                                    edtTaluka.setAdapter(null);

                                } else if (TalukaList.size() > 1) {
                                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList, null, null);
                                    talukaAdapter.notifyDataSetChanged();
                                    edtTaluka.setAdapter(talukaAdapter);
                                    edtTaluka.setThreshold(1);
                                    edtTaluka.setEnabled(true);
                                }
                            }
                        }

                    }

                }

            }
            else
                {

                    // Always true here, since this branch runs only with exactly one location.
                    // Unlike SetDataOnPin, no field text is set from that location.
                    if (LocationList.size() == 1) {
                        ModelLocation location = LocationList.get(0);

                        edtState.setAdapter(null);
                        edtDistrict.setAdapter(null);
                        edtTaluka.setAdapter(null);

                        ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());
                        StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                        StateAdapter.notifyDataSetChanged();
                        edtState.setAdapter(StateAdapter);
                        edtState.setThreshold(1);
                        edtState.setEnabled(true);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtState.setOnFocusChangeListener(onStateFocusChangeListener);
                        edtDistrict.setOnFocusChangeListener(null);

                        // The district list follows the state text currently entered, not the
                        // location's state.
                        ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                    }
                }
        } else {

            // The same empty-PIN handling as in SetDataOnPin.
            if (!isFromScan) {
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
            }
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);
            StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, null);
            StateAdapter.notifyDataSetChanged();
            edtState.setAdapter(StateAdapter);
            edtState.setThreshold(1);
            edtState.setOnFocusChangeListener(onStateFocusChangeListener);
        }

    }

    /**
     * Loads talukas for the current PIN, state and district text. The list must not be null here,
     * because size() is called without a check.
     */
    public void displayTaluka()
    {
        ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());

        // With exactly one taluka, it is filled in while the adapter is null, then the adapter is
        // set by the next check.
        if(TalukaList.size()==1)
        {
            edtTaluka.setAdapter(null);
            edtTaluka.setText(TalukaList.get(0).getTalukaName());
        }

        if(TalukaList.size()>=1)
        {
            TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,null,null);
            talukaAdapter.notifyDataSetChanged();
            edtTaluka.setAdapter(talukaAdapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }
        else
        {
            // Only an empty result passes the state and district names to the adapter. The
            // non-empty branch passes null for both.
            TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,edtState.getText().toString().trim(),edtDistrict.getText().toString().trim());
            talukaAdapter.notifyDataSetChanged();
            edtTaluka.setAdapter(talukaAdapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }

    }

    /*
     * Screen for modifying a registered farmer: bank details, land details and the farmer's ID images,
     * each sent by its own background task.
     */
    /**
     * Sends the bank details first; land details follow only on success. The thread pool executor
     * lets this run alongside other tasks.
     */
    protected void executeModifyBankDetails(final ModelBankDetails bankDetail, final ArrayList<ModelLandDetails> landDetails, final ArrayList<ModelLandImageItem> imagedetails) {

        new ModifyBankdetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }

            @Override
            public void onComplete(Object object) {
                dismissDialog(progressDialog);

                ModelBankDetails model = (ModelBankDetails) object;
                // Only transcode 9055 counts as success; a null model or any other code ends the
                // chain here with no dialog at all.
                if (model != null && model.getTranscode() == Constants.TransCodes.TC_MODIFY_BANK_DETAILS) {
                    // Land details go next when present, and the success message waits for them;
                    // without land details the message shows right away.
                    if (landDetails != null) {
                        executeSyncLandDetailsProcess(landDetails);
                    } else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onError(int transactionCode, final String errorMessage) {
                switch (transactionCode) {
                    // gateway unavailable: reset the socket and go through the route process
                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN:
                        NetworkUtils.resetBusinessSocket();
                        // The same three arguments go to the route process so the whole chain can
                        // go on after routing.
                        executeModifyBankDetailsRouteProcess(bankDetail, landDetails, imagedetails);
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                R.string.farm_modification_title, errorMessage, "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                // The retry starts the whole chain again with the
                                                // same bank, land and image data.
                                                executeModifyBankDetails(bankDetail, landDetails, imagedetails);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                                        R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                        break;
                    default:
                        try {
                            // A null errorMessage makes trim() throw, and the catch then logs it,
                            // so the user sees no dialog in that case.
                            if (!TextUtils.isEmpty(errorMessage.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }
        }, imagedetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetail);
    }

    /**
     * The parameter hides the field of the same name. performUpdateFarmer runs on every dismissal,
     * whatever isActionConfirmed is.
     */
    protected void showModificationSuccessMsg(String msgToDisplay) {
        DialogUtils.getSimpleDialog(
                FarmerModificationActivity.this, R.string.farm_modification_title, msgToDisplay,
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        performUpdateFarmer();
                    }
                }).show();
    }

    /**
     * Safe to call with null or an already closed dialog.
     */
    protected void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Not cancelable, so the user cannot leave the wait while the request is running.
     */
    protected void showDialog(ProgressDialog progressDialog) {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Offers gallery or camera only for a known farmer whose ID image count is still under the
     * limit from preferences.
     */
    private void takeNewPhoto() {
        if (_farmerRegistration != null) {
            if (DatabaseUtils.getImageCountByType(FarmerModificationActivity.this, "ID", _farmerTacId, true) < _pref.getFarmerDetailsImageCount()) {
                String[] filetypes = {"Open Gallery", "Open Camera"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setAdapter(new ArrayAdapter<>(
                        FarmerModificationActivity.this,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        filetypes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        // Positions follow the order of filetypes: 0 is the gallery, 1 the camera.
                        if (pos == 0) {
                            openGallary();
                        } else if (pos == 1) {
                            if (Utils.checkPermission(FarmerModificationActivity.this)) {
                                takeFarmerDocumentPhoto();
                            } else {
                                // Without camera permission this click only asks for it with
                                // request code 200; no photo is taken now.
                                Utils.requestPermission(FarmerModificationActivity.this, 200);
                            }
                        }
                    }
                });
                builder.create().show();
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, "Maximum Image Limit reached.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    private void openGallary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back to onActivityResult tagged with request code 1564.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    private void takeFarmerDocumentPhoto() {
        if (_farmerRegistration != null) {
            tempImage = new File(fileManager.generateFarmerImageByType(FarmerModificationActivity.this, "ID"));
            if (tempImage != null) {
                Uri imageUri = null;
                if (Build.VERSION.SDK_INT > 23) {
                    imageUri = FileProvider.getUriForFile(FarmerModificationActivity.this, "com.fenvivio.msp.pc.provider", tempImage);
                } else {
                    imageUri = Uri.fromFile(tempImage);
                }
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app needs access to the content Uri to write to the target file.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The captured photo is written to tempImage and the result comes back with
                // request code 5364.
                startActivityForResult(i, REQUEST_CAPTURE_IMAGE);
            } else {
                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "SD card not found.").show();
            }
        } else {
            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, "Farmer not synced. Please submit farmer record.").show();
        }
    }

    /**
     * Uploads the farmer's unsynced ID images with a horizontal progress bar, then sends their
     * details once all are synced.
     */
    private void executeUploadImageTask() {
        new UploadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                // The dismissal is posted to the UI thread; if this already runs there,
                // runOnUiThread executes it at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
                if (object != null) {
                    ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) object;
                    // Details are sent only when every uploaded image is synced; one unsynced
                    // image blocks the whole batch.
                    if (list != null && list.size() > 0) {
                        boolean status = true;
                        for (ModelLandImageItem modelImage : list) {
                            if (!modelImage.isSynced())
                                status = false;
                        }
                        if (status)
                            executeSyncProcess(list);
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    "Image failed to Upload. Please try again.").show();
                    } else {
                        // An empty result still falls back to images pending in the database, so
                        // details can be sent for images uploaded earlier.
                        ArrayList<ModelLandImageItem> pendingList = DatabaseUtils.getPendingFarmerImagesByType(FarmerModificationActivity.this, _farmerTacId, "ID");

                        if (pendingList != null && pendingList.size() > 0) {
                            executeSyncProcess(pendingList);
                        } else {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    "Please capture New Farmer modification Image and try again.").show();
                        }
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    // The real total is known only once bytes flow, so the max of 100 set in
                    // onStart is replaced on every progress call.
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new ArrayList[]{DatabaseUtils.getFarmerUnsyncedImagesByType(this, _farmerTacId, "ID")});
    }

    /**
     * Sends details for the given images and reports which were submitted, which failed and which
     * must be resent.
     */
    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> imageItems) {
        new SendImageFileDetailsTask(this, new RequestCallback() {
            private ProgressDialog progress = null;

            @Override
            public void onStart() {
                progress = new ProgressDialog(FarmerModificationActivity.this);
                progress.setCancelable(false);
                progress.setMessage("Please wait...");
                progress.show();
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (object != null) {
                    // The result is a list of maps: submitted, failed and, when present, items to
                    // resend.
                    ArrayList list = (ArrayList) object;
                    if (list != null) {
                        HashMap<String, ModelLandImageItem> allSuccess = new HashMap<>();
                        HashMap<String, ModelLandImageItem> failed = new HashMap<>();
                        HashMap<String, ModelLandImageItem> retryItems = new HashMap<>();
                        ArrayList<ModelLandImageItem> resent = new ArrayList<>();

                        // Index 0 holds the submitted items and index 1 the failed ones, keyed by
                        // the text shown to the user; anything that is not a HashMap fails the
                        // cast here.
                        allSuccess = (HashMap<String, ModelLandImageItem>) list.get(0);
                        failed = (HashMap<String, ModelLandImageItem>) list.get(1);

                        // the retry map is optional in the result
                        try {
                            retryItems = (HashMap<String, ModelLandImageItem>) list.get(2);
                        } catch (Exception ex) {

                        }
                        StringBuilder builder = new StringBuilder();
                        if (allSuccess != null && allSuccess.size() > 0) {
                            builder.append("Following Image Details are submitted successfully: ");
                            for (String key : allSuccess.keySet()) {
                                builder.append('\n');
                                builder.append(key + "");
                            }
                        }

                        if (failed != null && failed.size() > 0) {
                            // The blank line separates the two sections only when a success
                            // section came first.
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Following Image Details are not submitted : ");
                            for (String key : failed.keySet()) {
                                ModelLandImageItem model = failed.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + model.getStatus());
                            }
                        }

                        if (retryItems != null && retryItems.size() > 0) {
                            resent.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryItems.keySet()) {
                                ModelLandImageItem model = retryItems.get(key);
                                builder.append('\n');
                                builder.append(key + "");
                                resent.add(model);
                            }
                        }
                        if (!builder.toString().isEmpty()) {
                            // Retry is offered only when some items need resending, and it sends
                            // just those items, not the whole original list.
                            if (retryItems != null && retryItems.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString(), "Retry",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                        executeSendImageDetails(resent);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString()).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
                switch (transactionCode) {
                    // gateway unavailable: reset the socket and go through the route process
                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN:
                        NetworkUtils.resetBusinessSocket();
                        executeSendImageDetailsRouteProcess(imageItems);
                        break;
                    case 542:
                        // The logout runs on any dismissal of this dialog, since isActionConfirmed
                        // is ignored, while the routing error handler below logs out only on
                        // confirm.
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMessage.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, errorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, imageItems);
    }

    /**
     * Same as executeSendImageDetails, but the send runs through RouteTask after the socket reset,
     * without a progress dialog.
     */
    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> imageItems) {
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(this, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    ArrayList list = (ArrayList) object;
                    if (list != null) {
                        HashMap<String, ModelLandImageItem> allSuccess = new HashMap<>();
                        HashMap<String, ModelLandImageItem> failed = new HashMap<>();
                        HashMap<String, ModelLandImageItem> retryItems = new HashMap<>();
                        ArrayList<ModelLandImageItem> resent = new ArrayList<>();

                        allSuccess = (HashMap<String, ModelLandImageItem>) list.get(0);
                        failed = (HashMap<String, ModelLandImageItem>) list.get(1);

                        // the retry map is optional in the result
                        try {
                            retryItems = (HashMap<String, ModelLandImageItem>) list.get(2);
                        } catch (Exception ex) {

                        }
                        StringBuilder builder = new StringBuilder();
                        if (allSuccess != null && allSuccess.size() > 0) {
                            builder.append("Image Details of the following types are submitted successfully: ");
                            for (String key : allSuccess.keySet()) {
                                builder.append('\n');
                                builder.append(key + "");
                            }
                        }

                        if (failed != null && failed.size() > 0) {
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Image Details of the following types are not submitted : ");
                            for (String key : failed.keySet()) {
                                ModelLandImageItem model = failed.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + model.getStatus());
                            }
                        }

                        if (retryItems != null && retryItems.size() > 0) {
                            resent.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryItems.keySet()) {
                                ModelLandImageItem model = retryItems.get(key);
                                builder.append('\n');
                                builder.append(key + "");
                                resent.add(model);
                            }
                        }
                        if (!builder.toString().isEmpty()) {
                            if (retryItems != null && retryItems.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString(), "Retry",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                                        // A retry from the routing path goes through the
                                                        // normal send, so it gets its own progress dialog
                                                        // and its own 915 handling.
                                                        executeSendImageDetails(resent);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, builder.toString()).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int transactionCode, String errorMessage) {
                // Only 542 is singled out here, so 915 and -9999 fall to the general message and
                // this path never routes again.
                if (transactionCode == 542) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title, errorMessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.str_farmer_registration_en_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        });

        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transactionCode, final String errormessage) {
                try {
                    if (transactionCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errormessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (!TextUtils.isEmpty(errormessage.trim()))
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errormessage).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                    getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }, sendImageFileDetailsTask, imageItems).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /*
     * Screen for modifying an existing farmer: checks the device clock setting, resubmits the farmer
     * through the fetch/route tasks, handles the profile image and runs Aadhaar OTP verification
     * inside the KYC dialog.
     */
    /**
     * Prompts the user to turn on automatic date/time. Cancel closes the screen. Sync Now opens
     * the system date settings with request code 7878.
     */
    private void getFlag(Context context){
        // API 17 and later keep AUTO_TIME in Settings.Global. Earlier releases keep it in
        // Settings.System as a string.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int autoTime = 0;
            try {
                // If the read throws, autoTime stays 0, so a failed read is treated as "automatic
                // time off" and the prompt is shown.
                autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
            }
            if (autoTime == 0) {
                DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if(isActionConfirmed){
                            Intent go=new Intent(
                                    Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(go, 7878);
                            Date currentTime = new Date(System.currentTimeMillis());
                        }else {
                            finish();
                        }
                    }
                }).show();
            }
            Date currentTime = new Date(System.currentTimeMillis());
        }else {
            String autoTime = Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME);
            // Only an exact "0" triggers the prompt here. Any other stored value counts as
            // automatic time on.
            if (autoTime.contentEquals("0")) {
                getConfirmationDialog(context).show();
            }
            Date currentTime = new Date(System.currentTimeMillis());
        }
    }

    /**
     * Fallback prompt for releases before API 17. It is not cancelable, so the user must pick Sync
     * Now or Cancel.
     */
    private AlertDialog getConfirmationDialog(final Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setCancelable(false);
        builder.setTitle(c.getResources().getString(R.string.app_name));
        builder.setMessage("Please sync date/time");
        builder.setPositiveButton("Sync Now",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        Intent go=new Intent(
                                Settings.ACTION_DATE_SETTINGS);
                        startActivityForResult(go, 7878);
                        Date cuDate=new Date(System.currentTimeMillis());
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // The built dialog is also kept in the alertDialog field.
        return alertDialog = builder.create();
    }

    /**
     * The network check comes first, so no progress dialog or task starts while offline.
     */
    public void performUpdateFarmer(){
        // perform farmer submit request
        if (Utils.isNetworkAvailable(this)) {
            executeUpdateFarmerDetails();
        } else {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farm_reg_en_lbl_modify_bank_details,
                    R.string.app_err_network_unavailable).show();
        }
    }

    /**
     * Sends the update through FetchFarmerTask using the previous ID proof type and number.
     */
    public void executeUpdateFarmerDetails() {
        new FetchFarmerTask(
                FarmerModificationActivity.this,
                _oldIdProofNo, _oldIdProofType,
                new RequestCallback() {
                    // Created when the callback is built, before onStart runs, so it is never null
                    // in onComplete or onError.
                    ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);

                    @Override
                    public void onStart() {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Updating Farmer...");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(Object object) {
                        // Only trans code 9058 closes the screen. Any other code only dismisses
                        // the progress dialog and shows nothing.
                        if (object != null
                                && (((ModelFarmerRegistrationResponse) object).getTransCode()
                                == Constants.TransCodes.TC_FETCH_FARMER)) {
                            // farmer updated
                            updateFarmerAndFinish();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onProgress(int progressCount, int totalCount) {

                    }

                    @Override
                    public void onError(int rCode, final String rMsg) {
                        // 915 retries through executeRouteForFetchFarmer after resetting the
                        // business socket. That retry path handles 915 like any other error, so it
                        // does not loop.
                        if (rCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                            // session no longer valid: reset the socket and fetch again through the route task
                            NetworkUtils.resetBusinessSocket();
                            executeRouteForFetchFarmer(_oldIdProofNo, _oldIdProofType);
                        } else if (rCode == 542) {
                            // logged out by the server
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, rMsg
                                    + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Logout runs whichever button is pressed, unlike the route
                                    // path, which logs out only on confirmation.
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(rMsg)) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                                    R.string.farm_reg_title, rMsg)
                                    .show();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Runs the same fetch/update, but wrapped in RouteTask. The route step has its own error
     * handling, and the wrapped task reports through fetchFarmerRequestCallback.
     */
    public void executeRouteForFetchFarmer(String _oldIdProofNo, String _oldIdProofType) {
        RequestCallback fetchFarmerRequestCallback = new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(FarmerModificationActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Updating Farmer...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (object != null
                        && (((ModelFarmerRegistrationResponse) object).getTransCode()
                        == Constants.TransCodes.TC_FETCH_FARMER)) {
                    // farmer updated
                    updateFarmerAndFinish();
                }
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {

            }

            @Override
            public void onError(int rCode, final String rMsg) {
                if (!TextUtils.isEmpty(rMsg)) {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this,
                            R.string.farm_reg_title, rMsg)
                            .show();
                }
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // Built here but not executed. RouteTask receives it as its follow-up task.
        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, _oldIdProofNo, _oldIdProofType, fetchFarmerRequestCallback);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
            }

            @Override
            public void onComplete(Object object) {
            }

            // Errors from the route step itself. Its start, progress and completion are ignored.
            @Override
            public void onError(int rCode, String rMsg) {
                try {

                    if (rCode == 542) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, rMsg
                                + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Here logout happens only when the dialog is confirmed.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(rMsg.trim())) {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title, rMsg)
                                .show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_reg_title,
                                getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs on SERIAL_EXECUTOR, so route tasks queue one after another instead of running in
        // parallel.
        new RouteTask(FarmerModificationActivity.this, null, requestCallback, fetchFarmerTask, new Void[]{}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
    }

    private void updateFarmerAndFinish() {
        closeActivity();
    }

    /**
     * The screen closes only after the user dismisses the message.
     */
    protected void showFarmerModificationSuccessMsg(String msgToDisplay) {
        DialogUtils.getSimpleDialog(this, R.string.farm_modification_title, msgToDisplay,
                // on confirmed listener
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        updateFarmerAndFinish();
                    }
                })
                .show();
    }

    /**
     * The names list is never cleared, so a second call appends duplicate names.
     */
    private void loadFarmerCategory(){
        farmerCategoryList=DatabaseUtils.getFarmerCategory(this,_pref.getInstanceID());
        for (int i = 0; i < farmerCategoryList.size(); i++) {

            farmerCategoryNameList.add(farmerCategoryList.get(i).getCategoryName());
        }
        // The placeholder goes at index 0, so name position n matches farmerCategoryList index n -
        // 1. For example, spinner position 1 is category 0.
        farmerCategoryNameList.add(0,"-Select-");

    }

    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> imageItems) {
        DownloadImagesTask downloadImagesTask=new DownloadImagesTask(this,new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // Created in onStart, so onProgress can run while it is still null. The try block
                // there absorbs that.
                progressDialog=new ProgressDialog(FarmerModificationActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                // Dismissal is posted to the UI thread in case onComplete is delivered on a
                // background thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();

                        }
                    }
                });
                if (object!=null){
                    ArrayList<ModelLandImageItem>modelLandImageItems=(ArrayList<ModelLandImageItem>)object;
                    // Only the first item's synced flag decides whether the profile photo is
                    // reloaded.
                    if (modelLandImageItems!=null&&modelLandImageItems.size()>0&&modelLandImageItems.get(0).isSynced()){
                        if (tempProfileImg!=null){
                            // The file is handed to Picasso only if it decodes as a bitmap, so a
                            // missing or corrupt file leaves the current image in place.
                            if (Utils.getBitmapFromFile(tempProfileImg)!=null){
                                File file = new File(fileManager.getProfileImageFilePath(tempProfileImg));

                                Picasso.with(FarmerModificationActivity.this).load(file).into(imagePhotoDisplay);
                            }

                        }
                    }
                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
                try {
                    // The bar's maximum follows totalCount, so progressCount is shown against the
                    // real total, not the initial 100.
                    progressDialog.setMax(totalCount);
                    progressDialog.setProgress(progressCount);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int transCode, final String rMsg) {

            }
        });
        downloadImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new ArrayList[]{imageItems});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Request code 200 is the camera permission asked for before taking a document
                // photo.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    takeFarmerDocumentPhoto();

                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On denial the user is asked again only on API 23 and later, and only
                        // while CAMERA is still not granted. Pressing OK re-requests with code
                        // 200, so this repeats until the user grants or cancels.
                        if (ContextCompat.checkSelfPermission(FarmerModificationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            Utils.showMessageOKCancel(FarmerModificationActivity.this,
                                    "You need to allow access permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // Need Rationale
                                                Utils.requestPermission(FarmerModificationActivity.this,
                                                        200);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onSuccess(ModelImageResponse regResponse) {
        DialogUtils.getSimpleDialog(this, R.string.app_name, regResponse.getResponseMsg(),
                new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        // The farmer modification runs only after the user dismisses the server's
                        // message.
                        executeFarmerModification();
                    }
                }).show();
    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse regResponse) {
        try {
            // The server sends the image as Base64. It is shown and kept in profileImgByteArray
            // before the file write, so a failed write still leaves the image on screen and in
            // memory.
            byte[] decodedString = Base64.decode(regResponse.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivProfileImg.setImageBitmap(bitmap);
            profileImgByteArray = decodedString;
            File imageFile = new File(fileManager.profileImagePath(this)  + regResponse.getFileName());
            File imageFolder = new File(String.valueOf(fileManager.profileImagePath(this)));
            try {
                // The file name comes from the server response. The bytes are written only if the
                // resolved path stays inside the profile image folder, so a name with ".." or an
                // absolute path is logged and skipped.
                if (isInsideFolder(imageFolder, imageFile)) {
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    outputStream.write(decodedString);
                    outputStream.close();
                } else {
                    Logger.log("imageDownloadSuccess: file name outside image folder");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so the check applies to the
     * real location on disk.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling folder from matching. For example,
        // "/data/img2/a.jpg" does not start with "/data/img/", even though it starts with
        // "/data/img".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    private void showKycDialog(){
        kycDialog = DialogUtils.showKycDialog(FarmerModificationActivity.this
                ,_farmerTacId,edtMobileNo.getText().toString(),
                new KYCDialogListener(){
                    @Override
                    public void onGetOtp(String mobileNo, Boolean isFirstRequest) {
                        getOtpAPICall(mobileNo,isFirstRequest);
                    }

                    @Override
                    public void onSubmitOtp(String mobileNo,  String otp, String aadhaarNo, Boolean check) {
                        // OTP submission is ignored until Aadhaar verification has set adharFlag,
                        // which only a "144000" response does.
                        if (adharFlag) {
                            submitOtpAPICall(mobileNo, otp, aadhaarNo, check);
                        }
                    }

                    @Override
                    public void onAadhaarOTPAPICall(String aadhaarNo, Boolean check) {
                        getAadhaarOTPAPICall(aadhaarNo, check);
                    }

                    @Override
                    public void onCaptureFingerprint(String aadhaarNo, Boolean check) {
                        // Kept in fields so the values are still available after the fingerprint
                        // capture returns.
                        aadhrNo=aadhaarNo;
                        mobileNoChecked=check;
                        getCaptureFingerprint(aadhaarNo,check);
                    }
                    @Override
                    public void onSubmitKycOtp(String kycOtp, String aadhar) {
                        // Both the OTP and the Aadhaar number must be non-empty before any request
                        // is sent.
                        if (TextUtils.isEmpty(kycOtp) || TextUtils.isEmpty(aadhar)) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, "Aadhaar Authentication", "Please enter valid OTP")
                                    .show();

                        } else {
                            submitOTPVerificationAPICall(aadhar, kycOtp);

                        }
                    }
                });

        kycDialog.show();
        // The dialog's views exist only after show(), so the watcher is attached afterwards.
        final EditText etAadhaar = kycDialog.findViewById(R.id.edtAadharNumber);
        etAadhaar.addTextChangedListener(adhaarNoWatcher);
    }

    private void submitOTPVerificationAPICall(String aadhar, String kycOtp) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.str_please_wait_en));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only the hashed and encrypted forms of the Aadhaar number go into the request.
        aadharHash = Utils.getHashedText(FarmerModificationActivity.this,aadhar);
        aadharEncrypt = Utils.getEncryptedText(FarmerModificationActivity.this, aadhar);
        final ModelAadharOtp modelAadharOtp = new ModelAadharOtp();
        modelAadharOtp.setCreatedBy(_pref.getMobileNumber());
        modelAadharOtp.setHashAdharNo(aadharHash);
        modelAadharOtp.setEncryptAdharNo(aadharEncrypt);
        modelAadharOtp.setFarmerId(_farmerTacId);
        modelAadharOtp.setAppCode("MC");
        modelAadharOtp.setStateCode(_pref.getStateCode());
        modelAadharOtp.setOtp(kycOtp);
        // transactionId must come from the earlier Aadhaar OTP request. Verification pairs the OTP
        // with that transaction.
        modelAadharOtp.setUidaitransactionId(transactionId);
        modelAadharOtp.setReqType("LOT");
        modelAadharOtp.setAuthReqType("OtpVerfication");

        // the request carries the OTP and Aadhaar data, so only the call itself is logged
        Logger.log("submitOTPVerificationAPICall Basic Modify Request");
        APIInterface apiInterface = RetrofitClient.getClient(this).create(APIInterface.class);
        Call<ModelAadharOtp> call = apiInterface.getAadharVerifyOtp(modelAadharOtp);
        call.enqueue(new retrofit2.Callback<ModelAadharOtp>() {
            @Override
            public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
                Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                // The dialog is not dismissed once the activity is finishing.
                if (!(FarmerModificationActivity.this).isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ModelAadharOtp modelAadharOtp1 = response.body();
                // A null body, which Retrofit returns for non-2xx responses, only closes the
                // progress dialog. No message is shown.
                if (modelAadharOtp1 != null) {
                    Logger.log("submitOTPVerificationAPICall Basic Modify Response :"+modelAadharOtp1.toJSON());
                    // "144000" marks success: it hides the KYC section, sets both flags, stores
                    // "Y" in the local database, shows Submit and locks the Aadhaar field.
                    if (modelAadharOtp1.getResponseCode().equalsIgnoreCase("144000")) {
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
                        adharFlag = true;
                        aadharAuthenticationCompleted = true;
                        DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "Y");
                        kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                        authType = "OTP";
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details","OTP Verified Successfully")
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                    } else if(modelAadharOtp1.getResponseCode().equalsIgnoreCase("400")){
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details", modelAadharOtp1.getResponseMessage())
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.VISIBLE);
                    } else  {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this,"Update KYC Details", modelAadharOtp1.getResponseMessage())
                                .show();
                        kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
                        kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
                        kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
                        kycDialog.findViewById(R.id.btnSubmitOtp).setVisibility(View.GONE);
                     btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
                        btnGetOtps.setEnabled(true);
                        btnGetOtps.setClickable(true);
                        btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
                        EditText edtOtp = kycDialog.findViewById(R.id.edtOtps);
                        edtOtp.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
                if (!(FarmerModificationActivity.this).isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Requests an OTP for the given mobile number on the KYC dialog. With isFirstRequest true, or with
    // adharFlag clear, the OTP row, the Aadhaar KYC layout and the fingerprint button are shown,
    // and the get-OTP button is hidden. With isFirstRequest false and adharFlag set, only the OTP and
    // Aadhaar rows are shown, and the get-OTP button stays visible.
    private void getOtpAPICall(final String mobNo, final Boolean isFirstRequest) {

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

                if (isFirstRequest) {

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
                } else if (!isFirstRequest) {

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
    private void getCaptureFingerprint(String aadhaarNo, Boolean mobileConsentChecked) {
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
