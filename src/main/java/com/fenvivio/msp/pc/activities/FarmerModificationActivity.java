package com.fenvivio.msp.pc.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.io.File;
import java.util.ArrayList;

/**
 * Farmer modification screen: form widgets, labels, state holders and listeners.
 */
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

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
    private boolean isFromScan = false;
    private boolean mobileVerifiedFlag = false;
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
    ArrayList<ModelLocation> LocationList = new ArrayList<>();

    /**
     * This is one of two separate timer fields. countDownTimer1 is the other, and each holds its
     * own reference.
     */
    CountDownTimer countDownTimer;

    /**
     * This is null until a pincode is stored, so a comparison against it must allow for null.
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

    private boolean isModificationImageCaptured;
    private File tempImage;
    private String tempProfileImg;

    private AlertDialog alertDialog;

    private RelativeLayout rlProfile;

    String _adharEncyrpt;
    String _oldIdProofType;
    String _oldIdProofNo, _farmerTacId;

    private ImageButton imgDateOfBirth;

    private Button btnLandDetails;
    private Button btnAadhaarAuthentication;

    private TableRow tblPanNo;
    private TableRow tblRationNo;
    private TableRow tblDOB;

    /**
     * This is null until image bytes are stored here.
     */
    private byte[] profileImgByteArray;
    private ImageView ivProfileImg;
    private ImageView ivCam;
    ModelFarmerRegistrationResponse response;

    private EditText etdAadharNo01;
    private EditText etdAadharNo02;
    private EditText etdAadharNo03;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private RadioButton radioIDTypeButton;

    /**
     * This is a static compile-time constant, so every instance shares the same value.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    CountDownTimer countDownTimer1;
    private Button btnBankDetails;


    private String aadharHash;
    private boolean aadharAuthenticationCompleted;
    private String aadharEncrypt;

    private String authType;
    private boolean adharFlag;
    private String blockCharacterSet;
    private InputFilter blockingFilter;
    private String aadhrNo;
    private AlertDialog kycDialog;
    private ScrollView layoutFarmerdetails;
    private boolean aadharKycFlag;
    private boolean check1;
    private String transactionId;
    private boolean isImageModified;
    /**
     * Each of these text fields is null until code assigns it, so using one earlier yields null.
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
    // Assigned in the constructor
    private final int PICK_IMAGE;
    /**
     * Like PICK_IMAGE, this has no initializer, so Java requires every constructor to assign it
     * exactly once. The framework builds activities through the no-argument constructor, so that
     * constructor must set both values.
     */
    private final int REQUEST_CAPTURE_IMAGE;

    // Input watchers and listeners
    TextWatcher mobNoWatcher;
    TextWatcher adhaarNoWatcher;
    View.OnClickListener onDOBClickListener;
    View.OnClickListener onBankDetailsClickListener;
    View.OnClickListener onLandDetailsClickListener;
    View.OnClickListener onAadharClickListener;
    View.OnFocusChangeListener onPincodeFocusChangeListener;
    View.OnFocusChangeListener onStateFocusChangeListener;
    View.OnFocusChangeListener onDistrictFocusChangeListener;
    View.OnFocusChangeListener onTalukaFocusChangeListener;
    View.OnClickListener onFetchDistrictClickListener;
    View.OnClickListener onFetchTalukaClickListener;
    AdapterView.OnItemSelectedListener onDocTYpeClickListener;
    View.OnClickListener onFetchPincodeClickListener;
    View.OnClickListener OnSendOtpClickListener;
    AdapterView.OnItemClickListener OnStateSelectListener;
    AdapterView.OnItemClickListener OnDistrictSelectListener;
    AdapterView.OnItemClickListener OnTalukaSelectListener;
    View.OnClickListener onBackClickListener;
    View.OnClickListener onSaveClickListener;
    /**
     * This starts as false like the other flags and only changes when code sets it.
     */
    boolean isValuesChanged;
    View.OnClickListener onSyncClickListener;
    private BroadcastReceiver mMessageReceiver;

}
