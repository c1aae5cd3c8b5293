/*
 * Declares an Android screen class that extends AppCompatActivity and implements
 * OnSMSReceiveListener and ImageListener, but the code here holds only instance and static fields,
 * with no methods. The fields fall into on-screen widgets, cached strings and int codes, flags,
 * collections, and handler objects such as click listeners, text watchers, a BroadcastReceiver and
 * an InputFilter. Every field without an initializer starts at the Java default, so references are
 * null, booleans false and ints zero until some code assigns them. Only mMode, m_No_Copies,
 * mFindPrinter, alertDialog, adharFlag, isIDHashed and the two static constants get explicit
 * starting values.
 */
package com.fenvivio.msp.pc.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.utils.ImageListener;
import java.util.ArrayList;

/*
 * Lot collection screen, holding its farmer, bank, Aadhaar, lot,
 * printing and UI widget state.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private String lotId;
    private ModelFarmerRegistration _farmerRegistration;
    /**
     * These values are all Strings, so counts and amounts such as no_of_bags, rate and quantity
     * are held as text and must be parsed before any arithmetic.
     */
    private String no_of_bags, rate, quantity, commodity, variety, price, farmerTacID, strAssayParameter, profImg;
    private EditText edtIdNo, edtBillNo, edtCommTotalUtilized, edtCommLimit;
    private String lastShortCode;
    private EditText edtFarmerProcLimit, edtDailyLimit;
    private TextView txtCommTotalUtilized, txtCommLimit;
    private TextView txtFarmerProc, txtDailyLimit, txtLotID;
    private EditText edtTotalQty, edtNoOfBags, edtRate, edtAmount, edtLotId;
    private TextView txtTotalQty, txtNoOfBgs, txtRate, txtAmount;
    private EditText edtFarmerName, edtFarmerId, edtFarmerNoOfBags, edtCommDailyLimit, edtCommDailyUtilized, edtTotalUtilizationLimit;
    private TextView txtFarmerName, txtFarmerId, txtFarmerNoOfBags, txtCommDailyLimit, txtCommDailyUtilized, txtTotUtilizationLimit;
    private EditText edttvtime;
    private TextView tvDispatchFrom;
    private TextView tvAadharLabel;
    private Button btnSave, btnViewQR, btnSubmit, btnAdharAuthentication, btnPrint, btnReset;
    private boolean aadharKycOtpCompleted;
    private boolean check1;
    /**
     * Starts at zero; as an int it wraps past Integer.MAX_VALUE instead of failing, so any total
     * kept here is bounded by that range.
     */
    private int totalUtilizion;
    private boolean isAadhaarAuthRequiredForLot;
    private Button btnQR;
    private Button btnViewQRData;
    /**
     * Explicitly null until a printer finder is created, so any use must first check for null or
     * assign it.
     */
    private FindPrinter mFindPrinter = null;
    private byte[] profileImgByteArray;

    private LinearLayout llQR, llOTP;
    private Button btnGenerateQr;
    /**
     * These timers are package-private, so other classes in com.fenvivio.msp.pc.activities can reach
     * them directly; both are null until constructed.
     */
    CountDownTimer countDownTimer, countDownTimer1;
    boolean isPDFSupported;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private Button btnScanQr;
    boolean isScanQrflag;
    /**
     * Like every ArrayList field here, this is null rather than empty until assigned, so calling
     * size() or add() first would throw NullPointerException.
     */
    private ArrayList<String> lotQrList;

    /**
     * Both flags start false; the explicit initializer matches the Java default, so it changes no
     * behavior.
     */
    private boolean adharFlag = false;
    private boolean isIDHashed = false;
    String oIdNo;
    String maskedId;
    private String societyName, agencyName, centerGodown, village, billno, farmerName, district, farmerIDType, farmerIDNumber;
    private TextView txtSeasonId, txtIdType, txtIdNo;
    private AutoCompleteTextView edtCA;
    private ImageButton imgFetchID;
    private TextView txtComm;
    private TextView txtVariety;
    private TextView txtCA;
    private TextView txtdate;
    private TextView txtBillNo, txtbagType;
    private Spinner spnCommodity, spnVariety, spn_season_id, spnDispatchFrom, spnDocType, spnBagType;
    private TableRow tblRowCenterGd, tableRowFarmerNoOfbag;
    private String header, pidAadhar, aadhrNo, mobileno, ifsccode, accountno, accountholdaername, purpose;
    private int str_farmer_registration_mar_lbl_err_rate_not_def;
    private int str_farmer_registration_mar_lbl_err_rate_expired;
    private String errInvalidFarmer, strSyncNow, strPleaseEnter, strPleaseSyncDateTime,
            strValue, strPleaseSelect, strNetworkNotAvailable, strPleaseWait;
    private String strParameter;
    private int errbillNumber;
    private int errRate;
    private int errtotalQty;
    private int errCommodity;
    private String str_lot_collection_en_submit_success_msg;
    private String str_lot_collection_en_rate_change_msg;
    private String str_lot_collection_mar_success_msg;
    private int errZeroQty, errZeroNoOfBags;
    /**
     * Blank final: with no initializer, the language requires it to be assigned exactly once
     * during construction, after which it cannot change.
     */
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN;
    private int errAlreadyLotCreatedBySameFarmer;
    private int errAlreadyBillNumberUsed;
    /**
     * Starts at one, so a count read before any change yields a single copy.
     */
    private int m_No_Copies = 1;
    private String str_farmer_registration_mar_lbl_err_aadhar_length;
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;
    private int erridNumber;
    private LinearLayout layoutAssayParams;
    private TableRow rowVariety, rowForCommTotalUtilized, rowForCommDailyLimit, rowForCommDailyUtilized, rowForFarmerProcLimit;
    private TableRow rowForTotalUtilizationLimit, rowForSeasonId, rowSpinnerForSeasonId;
    private String strSearchingForPrinter;
    private AlertDialog kycDialog;

    private String strDoYouWantToContinueAnyway;
    private String strIsEmpty;
    private boolean isRequiredToCheckBillNo;
    private boolean isRateAcceptedFromUser;
    private RelativeLayout relativeLayoutForImageView;
    private ImageView ivProfileImg;
    private String tempProfileImg;
    /**
     * These three arrays have no length until assigned; until then each is null, and indexing it
     * would throw.
     */
    private TextView[] lotAssayParamNames;
    private EditText[] lotAssayParamVals;
    private View[] lotAssayParamValsNew;
    private String lotAssayingParamKeys;
    private String strParamMinLimit, strParamMaxLimit;

    private int singlePrintPosition;

    private String aadharHash, aadharEncrypt, authType;
    private String strValueOfTheFollowingAssayingPamsExceeds;
    private String strValueOfTheFollowingAssayingPamsBelowLimit;

    private String strYesButton;
    private String strNoButton;
    private ArrayList<String> dispatchFromList;
    /**
     * Explicitly null; a dialog must be built and stored here before it can be shown or dismissed
     * through this field.
     */
    private AlertDialog alertDialog = null;
    private ImageView ivCam;
    ArrayList<String> seasonidList;
    private EditText edtSeasonId;
    private ArrayList<String> floorList;
    private int erridType;
    private int erridBagType;
    private int erridnoofbags;
    ArrayList<ModelEcropDetails> seasonIdList;
    private String seasonId;
    ArrayList<String> seasonIDStringList;
    private TextView tvDate;
    private String createdDate;
    private String bagType;
    private String lotStatus;
    private FileManager fileManager;
    private String originalId;
    private ArrayList<String> capList;
    private ModelLot entryItem;
    private ModelLot tempEntryItem;
    private AppPreferences preferences;
    /**
     * Starts as the text "mode_new"; compare it with equals, because == tests object identity
     * rather than String content.
     */
    private String mMode = "mode_new";
    private String transactionId;

    /**
     * Static and final, so every instance shares one value; 8000 milliseconds is eight seconds.
     */
    private static final long DISCOVERY_INTERVAL_MILLIS = 8000;
    /**
     * Also static final and shared; unlike the constant above, its name carries no unit.
     */
    private static final int DISCOVERY_INTERVAL = 100;

    private ModelAadharOtp modelAadharOtpIntent;

    private ModelBankDetails bankDetails;

    private String strPrinterNotFoundPleaseTryAgain, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, strCancel, strSaveAsPdf;
    String strSelectPrinter;
    private boolean aadharAuthenticationCompleted;

    /**
     * Package-private handler objects, null until assigned; each runs only after it is attached to
     * a view.
     */
    TextWatcher adhaarNoWatcher;
    AdapterView.OnItemSelectedListener onDocTYpeClickListener;

    View.OnClickListener onSaveClickListener;

    View.OnClickListener onQRClickListener;
    View.OnClickListener onViewQRClickListener;
    View.OnClickListener onSendClickListener;
    View.OnClickListener onCancelClickListener;
    View.OnClickListener onResetClickListener;

    private int resetConfirm;

    AdapterView.OnItemSelectedListener onSeasonIdSelectedListner;

    AdapterView.OnItemSelectedListener onCommodityChangeListener;

    ArrayList<String> centerCodeList;

    View.OnClickListener onAdharButtonClickListener;

    View.OnClickListener onPrintClickListener;
    TextWatcher qtyWatcher;
    TextWatcher rateWatcher;

    /**
     * Null until created; a BroadcastReceiver gets intents only while registered, and one left
     * registered after the activity ends is leaked.
     */
    private BroadcastReceiver mMessageReceiver;

    /**
     * Null until built; an InputFilter acts only once it is set on an EditText through setFilters.
     */
    private InputFilter blockingFilter;
}
