package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.io.File;
import java.util.ArrayList;

/**
 * The activity is its own location and image listener, so location fixes and image results are
 * delivered back to this instance.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements
         LocationListener, ImageListener {
    /**
     * The three request codes tell apart the results that come back to this activity. They must
     * stay distinct from each other and from any other code it uses. They must also fit in the
     * lower 16 bits, which AppCompatActivity requires.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 9954;
    private static final int PERMISSION_REQUEST_CODE=200;
    protected static final int REQUEST_CHECK_SETTINGS = 1651;

    private String transactionId, farmerId, stateCode, districtCode, talukaCode, IsPendingLand;

    private LocationRequest mLocationRequest;
    /**
     * Both intervals are static and non-final, so every instance of the activity shares one value.
     * A value assigned here outlasts the instance that set it.
     */
    private static int FATEST_INTERVAL = 1;
    /**
     * With no initializer this is 0 until something assigns it.
     */
    private static int DISPLACEMENT;
    private FileManager fileManager;
    private String isfrom;

    String[] landTypes;
    private ImageButton btnfetchDistrict,btnfetchTaluka;
    private TextView txtState;
    private TextView txtmandal;
    private TableRow tblRowKhataNumber;

    private AutoCompleteTextView edtState,edtDistrict,edtTaluka;

    private Spinner spnSeason_Id;
    private Spinner spnCommodity;
    private Spinner spnLandType;

    private TextView tvKhataNumber;
    ModelFarmerRegistration modelFarmerRegistration;

    private TextView txtDistrict;
    private TextView txtSeason;
    private TextView txtComm;
    private TextView txtLandType;
    private TextView txtIsForest;
    private TextView txtSurvey,edtSurNo;
    private TextView txtTotalLand;

    private String _state, _district;

    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    private Location mLastLocation;

    ArrayList<String> farmerCategoryNameList = new ArrayList<>();
    ArrayList<ModelCategory> farmerCategoryList = new ArrayList<>();
    private RadioGroup radGrpOwnerIDType;
    private RelativeLayout rlProfile;
    private TableRow trSeasonId;
    private ImageButton btnCancel,btnSave;
    private TextView titleTextView,lblForestPlotNo;
    private EditText etdAadharNo01,etdAadharNo02,etdAadharNo03;
    private LinearLayout lnAdharNo;
    private boolean aadharAuthenticationCompleted = false;
    private String authType = "";
    private boolean ishashed = false;
    private String aadharHash = "";
    private String aadharEncrypt = "";
    private ImageView ivCam;
    private TextView lblForestSrNo,lblForestFileNo;
    private EditText edtForestSrNo,edtForestPlotNo,edtForestFileNo;
    private RadioGroup radGrpIsForestLand;
    private RadioButton radBtnIsForestLandYes, radBtnIsForestLandNo,
            radBtnOwnerIDTypeVoter,radBtnOwnerIDTypeAadhar;
    private EditText edtLandArea;
    private ImageView ivProfileImg;
    private byte[] profileImgByteArray;
    private TableRow tblUOM;
    private AppPreferences pref;
    private TableRow trOwnerIdType;
    private TableRow trOwnerIDNumber;
    private TableRow trOwnerName;
    private TableRow trOwnerMobileNumber;
    private TextView lblOwnerIdType;
    private TextView lblOwnerIDNumber;
    private TextView lblOwnerName;
    private TextView lblOwnerMobileNumber;
    private EditText edtOwnerIDNumber;
    private EditText edtOwnerName;
    private EditText edtOwnerMobileNumber;
    private String aadhrNo;
    private String idProofType;
    private String idProofNo;
    ModelEcropDetails ecropDetails;
    private boolean adharFlag = false;
    /**
     * These are blank finals. Java requires every constructor to assign each one exactly once, so
     * they cannot be set later in onCreate.
     */
    private final int LAND_TYPE_LEASED_INDEX;
    private final int PICK_IMAGE;
    private final int REQUEST_CAPTURE_IMAGE;
    private File tempImage;
    private int mode;
    CountDownTimer countDownTimer,countDownTimer1;
    MenuItem menuItemEdit, menuItemImgages;
    /**
     * An ActivityResultLauncher has to be registered before the activity reaches the STARTED
     * state, so this field must be assigned during creation.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private int landRecordImageSerialNumber;
    String imageType;
    MenuItem menuItemNewCertificate, menuItemNewCrop;
    MenuItem menuItemView, menuItemUpload;
    private boolean isAdharValid;
    private AlertDialog kycDialog;
    private  boolean check1;
    private ModelLandDetails landDetails;
    private String id;
    private int position;
    private AlertDialog alertDialog;

    /**
     * The listeners are kept as fields, so the same instance can be passed again wherever it is
     * attached.
     */
    TextWatcher adhaarNoWatcher;
    View.OnFocusChangeListener onStateFocusChangeListener;
    View.OnFocusChangeListener onDistrictFocusChangeListener;
    View.OnFocusChangeListener onTalukaFocusChangeListener;
    View.OnClickListener onCancelClickListener;
    View.OnClickListener onIvCamClickListener;
    View.OnClickListener onIvProfileImgListener;
    View.OnClickListener onSaveClickListener;
    View.OnClickListener onFetchDistrictClickListener;
    View.OnClickListener onFetchTalukaClickListener;
}
