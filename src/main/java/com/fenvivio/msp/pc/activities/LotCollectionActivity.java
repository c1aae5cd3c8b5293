package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.epson.epos2.discovery.Discovery;
import com.epson.epsonio.DeviceInfo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.algorithm.LotShortCodeGerenater;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.LotLimitException;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.KYCDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerUtilization;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.models.ModelKycOtp;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.models.ModelUnifedCommodity;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.printer.PrinterInfoAsyncTask;
import com.fenvivio.msp.pc.printer.PrinterInfoCallback;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.qr.activities.GenerateQRActivity;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTotalUtilizationTask;
import com.fenvivio.msp.pc.tasks.PrintTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendAssayingValue;
import com.fenvivio.msp.pc.tasks.SendLotData;
import com.fenvivio.msp.pc.tasks.SendQRDataTask;
import com.fenvivio.msp.pc.tasks.SendRejectedLotData;
import com.fenvivio.msp.pc.tasks.sms.LotCollectionAssayingSMSTask;
import com.fenvivio.msp.pc.tasks.sms.LotCollectionSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Lot collection screen, holding its farmer, bank, Aadhaar, lot,
 * printing and UI widget state.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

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
    /**
     * These two strings are row labels, not values: drawPage prints each one before a colon,
     * followed by the lot id or the decoded status.
     */
    private String lotId;

    /**
     * Farmer currently loaded; its TAC id is the key the verification lookups use, and a null
     * value makes those lookups report no verification.
     *
     * Refreshed by drawPage only when the lot has a farmer id; otherwise the value from an earlier
     * call stays and can still supply the mobile row.
     */
    private ModelFarmerRegistration _farmerRegistration;

    /**
     * These values are all Strings, so counts and amounts such as no_of_bags, rate and quantity
     * are held as text and must be parsed before any arithmetic.
     *
     * Commodity text kept for the screen; none of the methods here read it.
     *
     * Lang 1 and -1 load str_lot_collection_assay_params, which has no _en suffix; Lang 2 loads
     * str_lot_collection_assay_params_mar.
     */
    private String no_of_bags, rate, quantity, commodity, variety, price, farmerTacID, strAssayParameter, profImg;

    //EditText
    /**
     * edttvtime shows the lot's date: today's date for a new lot, or the stored creation date
     * reformatted for view and edit.
     */
    private EditText edtIdNo, edtBillNo, edtCommTotalUtilized, edtCommLimit;
    private EditText edtFarmerProcLimit, edtDailyLimit;

    //TextView
    private TextView txtCommTotalUtilized, txtCommLimit;

    /**
     * This view is relabelled only in the Lang 2 branch; with any other code it keeps whatever
     * text it already had.
     */
    private TextView txtFarmerProc, txtDailyLimit, txtLotID;

    /**
     * After an accepted submission, the server's rate goes into edtRate and edtAmount is
     * overwritten from that rate and the text in edtTotalQty.
     *
     * Whenever a reply carries a rate, edtTotalQty is parsed as a double and edtAmount is
     * recomputed from it.
     */
    private EditText edtTotalQty, edtNoOfBags, edtRate, edtAmount, edtLotId;
    private TextView txtTotalQty, txtNoOfBgs, txtRate, txtAmount;
    private EditText edtFarmerName, edtFarmerId, edtFarmerNoOfBags, edtCommDailyLimit, edtCommDailyUtilized, edtTotalUtilizationLimit;
    private TextView txtFarmerName, txtFarmerId, txtFarmerNoOfBags, txtCommDailyLimit, txtCommDailyUtilized, txtTotUtilizationLimit;
    private EditText edttvtime;
    private TextView tvDispatchFrom;
    private TextView tvAadharLabel;

    /**
     * btnSave is bound and given a listener, but the last step of initUI hides it in every mode.
     *
     * Save, Submit and Reset are labelled with setText(int). Print is labelled with a string that
     * is resolved first; both give the same visible result.
     */
    private Button btnSave, btnViewQR, btnSubmit, btnAdharAuthentication, btnPrint, btnReset;
    private boolean aadharKycOtpCompleted;

    /**
     * Passed unchanged into fingerPrintAuthAPICall when PID data comes back.
     */
    private boolean mobileNoChecked;

    /**
     * Read together with edit mode at the end of onCreate to decide whether the Aadhaar button or
     * the completed label is shown.
     *
     * isRequiredToCheckBillNo is passed to every isValid call; isIDHashed is cleared whenever the
     * ID field gains focus; isAadhaarAuthRequiredForLot gates QR scanning while the Aadhaar button
     * is visible.
     *
     * Set by setAadharAuthVisibility from the season and commodity selection and read by isValid,
     * so it is stale until that method runs again.
     */
    private boolean isAadhaarAuthRequiredForLot;
    private Button btnQR;
    private Button btnViewQRData;

    /**
     * Explicitly null until a printer finder is created, so any use must first check for null or
     * assign it.
     *
     * scan() calls this finder with no null check, so it must be assigned before a print that
     * needs discovery.
     */
    private FindPrinter mFindPrinter = null;

    //LinearLayout
    /**
     * Hidden once a lot submit has been confirmed, so no more QR input is shown for a lot that is
     * already accepted.
     */
    private LinearLayout llQR, llOTP;
    private Button btnGenerateQr;

    /**
     * These timers are package-private, so other classes in com.fenvivio.msp.pc.activities can reach
     * them directly; both are null until constructed.
     *
     * Cancelled at the start of the fingerprint call so that a running OTP countdown does not keep
     * updating the dialog.
     *
     * Kept as a field so that a new Aadhaar OTP request can cancel the countdown that is still
     * running.
     *
     * One timer is kept so that a restart can cancel the running countdown before a new one
     * begins.
     */
    CountDownTimer countDownTimer, countDownTimer1;

    /**
     * Chooses which retry dialog appears after discovery finds nothing: with a save-as-PDF option
     * or a plain message.
     */
    boolean isPDFSupported;

    /**
     * Launcher used by the Aadhaar button. It must be registered before the button can be clicked.
     *
     * Shared launcher for the QR generation and QR scan screens; their results come back through
     * whatever callback it was registered with.
     *
     * Launched with the capture intent; the result comes back through its callback, so it must be
     * non-null when getCaptureFingerprint runs.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private Button btnScanQr;

    /**
     * Both flags start false; the explicit initializer matches the Java default, so it changes no
     * behavior.
     *
     * Set to true only by a 144000 reply from OTP or fingerprint verification. Until then
     * onSubmitOtp ignores submissions.
     *
     * Read by the response handlers to pick the dialog layout, both after a 199 or 101 submit
     * response and after a successful mobile OTP request when isFirstRequest is false.
     */
    private boolean adharFlag = false;

    /**
     * Set to true whenever an existing lot is loaded, because the ID field then shows a
     * semi-masked number instead of the real one.
     */
    private boolean isIDHashed = false;
    private String societyName, agencyName, centerGodown, village, billno, farmerName, district, farmerIDType, farmerIDNumber;
    private TextView txtSeasonId, txtIdType, txtIdNo;

    /**
     * Commission agent input, bound as an AutoCompleteTextView.
     */
    private AutoCompleteTextView edtCA;

    /**
     * Starts the farmer lookup once ID number, ID type and season pass their checks.
     */
    private ImageButton imgFetchID;
    private TextView txtComm;
    private TextView txtVariety;
    private TextView txtCA;
    private TextView txtdate;
    private TextView txtBillNo, txtbagType;

    //Spinner
    /**
     * Spinners whose position 0 is a placeholder; validation treats that position as nothing
     * selected.
     *
     * displayFarmer reads spnDocType by position, not by text. On spnCommodity, position 0 counts
     * as no commodity chosen.
     *
     * Its selected item's text is the key for every DatabaseUtils assay lookup and is compared
     * with entryItem's commodity; getSelectedItem().toString() is called directly, so a selection
     * must exist before rows are built or checked.
     */
    private Spinner spnCommodity, spnVariety, spn_season_id, spnDispatchFrom, spnDocType, spnBagType;
    private TableRow tblRowCenterGd, tableRowFarmerNoOfbag;

    /**
     * Slip labels, all assigned together by setLanguageForPrint; they stay null until it runs.
     *
     * These hold the Aadhaar number and mobile checkbox state passed to the most recent
     * fingerprint capture request.
     */
    private String header, pidAadhar, aadhrNo, mobileno, ifsccode, accountno, accountholdaername, purpose;

    /**
     * Passed as the message argument to getSimpleDialog when isRateAvailable finds the rate
     * undefined; the next field is used the same way when the rate has expired.
     */
    private int str_farmer_registration_mar_lbl_err_rate_not_def;

    /**
     * Despite the str_ prefix, this and the line above hold ids:
     * str_create_gate_entry_en_err_rate_* for Lang 1 or -1, and the _mar ids for Lang 2.
     */
    private int str_farmer_registration_mar_lbl_err_rate_expired;

    /**
     * Unlike most err fields, which are int ids, this one holds text already resolved with
     * getResources().getString.
     *
     * Resolved text from str_please_enter_en or str_please_enter_mar.
     *
     * Text pieces placed around a parameter label in validation dialogs, e.g. strPleaseEnter +
     * "Moisture" + strValue.
     *
     * This field, strSyncNow and strCancel are assigned together in every branch.
     *
     * These cached texts are read by the callbacks as they are. A field left null shows as the
     * text "null" in the dialogs.
     *
     * Shown only when the master-download Retry finds no network. The lot flows use
     * R.string.app_err_network_unavailable instead.
     */
    private String errInvalidFarmer, strSyncNow, strPleaseEnter, strPleaseSyncDateTime,
            strValue, strPleaseSelect, strNetworkNotAvailable, strPleaseWait;
    private String strParameter;

    /**
     * Shown in the success and rate-change dialogs; they must be assigned before a send completes
     * or the dialogs receive null.
     *
     * Lang 2 stores the Marathi text from str_lot_collection_mar_submit_success_msg here; the
     * other branches store the English text.
     *
     * Used as the success message both for an accepted lot (9003) and for accepted assaying values
     * (9027).
     */
    private String str_lot_collection_en_submit_success_msg;

    /**
     * Lang 1 loads str_lot_collection_en_rate_changed_msg; Lang 2 loads
     * str_lot_collection_en_rate_changed_msg_mar.
     *
     * Shown after a successful submit whose reply flags a rate change. Confirming this dialog
     * starts the master download.
     */
    private String str_lot_collection_en_rate_change_msg;

    /**
     * Lang 1 and -1 store the English text from str_lot_collection_en_success_msg here; only Lang
     * 2 stores the Marathi message.
     */
    private String str_lot_collection_mar_success_msg;
    private int errZeroNoOfBags;
    private int errAlreadyBillNumberUsed;

    /**
     * Starts at one, so a count read before any change yields a single copy.
     *
     * Number of copies passed to PrintTask. The copy dialog overwrites it, and it keeps the last
     * chosen value for later prints.
     */
    private int m_No_Copies = 1;

    /**
     * The field gets the English aadhar-length text when Lang is 1 or -1; it gets Marathi text
     * only when Lang is 2.
     */
    private String str_farmer_registration_mar_lbl_err_aadhar_length;

    /**
     * These view fields, and the buttons below, are used with no null check in every branch. If
     * one is not yet bound when setupDataLanguageSpecific runs, it throws a NullPointerException.
     */
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;

    /**
     * Container that the inflated parameter rows are appended to; cleared before every rebuild.
     */
    private LinearLayout layoutAssayParams;

    //TableRow
    /**
     * Rows for the commodity limit and utilization figures; they are bound here so their
     * visibility can be switched.
     */
    private TableRow rowVariety, rowForCommTotalUtilized, rowForCommDailyLimit, rowForCommDailyUtilized, rowForFarmerProcLimit;
    private TableRow rowForTotalUtilizationLimit, rowForSeasonId, rowSpinnerForSeasonId;

    /**
     * Resolved at setup time from str_searching_for_printer_en or str_searching_for_printer_mar.
     */
    private String strSearchingForPrinter;

    /**
     * Assigned by showKycDialog. Both verification response callbacks use it without a null check,
     * so they need the dialog to have been created first.
     *
     * Holds the KYC dialog whose child views every response handler looks up by id, so it must not
     * be null when a response arrives.
     */
    private AlertDialog kycDialog;

    private String strDoYouWantToContinueAnyway;

    /**
     * Holds resolved text, not an id: the string from str_lot_collection_is_empty_en or
     * str_lot_collection_is_empty_mar, depending on the branch taken.
     */
    private String strIsEmpty;

    /**
     * Set by the commodity listener from the rate sentinel. When true, the user types the rate and
     * amounts come from calculateAmt with quantity and rate; when false, calculatePrice works from
     * the quantity alone.
     *
     * True only when the commodity rate lookup returns -1, which means the rate is typed by the
     * user.
     *
     * When true, the user must enter a rate and isRateAvailable is not consulted; when false, the
     * rate must come from isRateAvailable.
     */
    private boolean isRateAcceptedFromUser; // This parameter will be set if Rate is set by user manually

    /**
     * Bound in initUI but not otherwise used in the code shown here.
     */
    private RelativeLayout relativeLayoutForImageView;
    private ImageView ivProfileImg;

    /**
     * File name used after a profile image download to find and show the stored image. When it is
     * null, nothing is loaded.
     */
    private String tempProfileImg;

    /**
     * These three arrays have no length until assigned; until then each is null, and indexing it
     * would throw.
     *
     * Parallel to lotAssayParamVals, so index i names the field that isAssayParamValid reports as
     * empty.
     *
     * Parallel arrays indexed by parameter position: slot i holds the label and the EditText or
     * Spinner for parameter i. A slot stays null when name i was blank, and isParamsValid counts
     * such slots as valid.
     */
    private TextView[] lotAssayParamNames;
    private EditText[] lotAssayParamVals;

    /**
     * Assay parameter inputs; on reset only the EditText entries are cleared, and views of any
     * other kind keep their values.
     *
     * Read by getAssayingParamValues. Entry i must line up with segment i of the commodity's range
     * string whenever it is a Spinner.
     */
    private View[] lotAssayParamValsNew;
    private String lotAssayingParamKeys;
    private String strParamMinLimit, strParamMaxLimit;

    /**
     * This field and the six below it are always loaded together. Each holds text resolved when
     * the method runs, so it stays in that language until setupDataLanguageSpecific is called
     * again.
     */
    private String strValueOfTheFollowingAssayingPamsExceeds;
    private String strValueOfTheFollowingAssayingPamsBelowLimit;

    private String strYesButton;
    private String strNoButton;
    /**
     * Explicitly null; a dialog must be built and stored here before it can be shown or dismissed
     * through this field.
     */
    private AlertDialog alertDialog = null;
    private ImageView ivCam;
    ArrayList<String> seasonidList;
    private EditText edtSeasonId;
    private ArrayList<String> floorList;

    /**
     * seasonIdList holds the season records for the current commodity. seasonIDStringList backs
     * the season spinner and is cleared and refilled rather than replaced, so it must be created
     * before the commodity listener first runs.
     */
    ArrayList<ModelEcropDetails> seasonIdList;
    private String seasonId;

    /**
     * Filled in setupData with "-Select-" at position 0 followed by each season's id, so spinner
     * positions match this list one-for-one.
     */
    ArrayList<String> seasonIDStringList;
    private TextView tvDate;

    /**
     * This field and the string fields below it, except the bank and preference objects, are label
     * text for the left column of receipt rows; the value after each colon comes from entryItem,
     * preferences or the database.
     */
    private String createdDate;
    private String bagType;
    private String lotStatus;
    private FileManager fileManager;

    /**
     * Raw ID number captured just before displayFarmer runs, so the typed value survives whatever
     * the lookup does to the field.
     *
     * originalId is the raw document number that displayFarmer hashes when isIDHashed is false.
     * When isIDHashed is true, entryItem's stored document number is used as it is.
     */
    private String originalId;
    private ArrayList<String> capList;

    /**
     * The lot being edited or viewed, or null when no lot is loaded. Many listeners branch on
     * whether it is set, and several read its status or price without a null check.
     *
     * Lot being viewed or edited. Its create date, status and lot ID are read here, and it is sent
     * to the QR generation screen.
     *
     * Lot being edited; when non-null, isValid adds a second authentication check.
     *
     * The lot being submitted; response handlers write the server's farmer id and a status string
     * into it, and the Retry path resends this field rather than the argument captured by
     * executeSendProcess.
     *
     * The lot this screen works on; resetViews replaces it with a fresh result of handleIntent on
     * the launching intent.
     *
     * The lot that startPrinting sends to PrintTask, and whose lot, farmer and season ids pick the
     * row whose status is updated. The permission callback also passes it when it retries a print.
     *
     * The lot currently being edited. Send callbacks change its status and the retry paths resend
     * it, so it must not be null when a response arrives.
     *
     * The lot being worked on. Server replies write its status and farmer ID here, and every Retry
     * resends this object rather than the obj first passed in.
     *
     * Saved lot whose '#'-joined assay values prefill the rows, used only while its commodity
     * equals the spinner selection (case-insensitive).
     *
     * The lot currently shown. Many callbacks read it directly instead of their own parameters,
     * and several paths check it for null first.
     *
     * Lot whose details are printed on the receipt and whose identifiers are sent with the QR
     * sync; drawPage and onLayout dereference it without a null check, so it must be set before
     * printing starts.
     */
    private ModelLot entryItem;
    private ModelLot tempEntryItem;

    /**
     * Source of the QR, variety, language and bill-number settings. It is dereferenced in initUI,
     * so it must be set first.
     *
     * Supplies the center ID used in QR and commodity lookups and the flag that decides whether a
     * failed resend falls back to SMS.
     *
     * Read during retries for getIsStateSMSRequired and when updating the commodity status, for
     * getCenterID.
     *
     * Supplies the center ID used in every database lookup here. It also supplies the flag that
     * decides whether an offline Retry falls back to SMS.
     *
     * Read for the UAT flag that picks the env attribute of the capture request.
     */
    private AppPreferences preferences;

    /**
     * Starts as the text "mode_new"; compare it with equals, because == tests object identity
     * rather than String content.
     *
     * Screen mode. The code compares it case-insensitively against mode_new, mode_edit,
     * mode_printed and mode_view. Fields are made editable and amounts recomputed only in new and
     * edit modes.
     *
     * Checked case-insensitively against "mode_edit" only after initUI in onCreate, so any change
     * to it must happen before that check to affect button and bag-count state.
     *
     * Controls date source, QR button visibility and season spinner visibility. Any value other
     * than the ones checked falls into the else branches, which means view-style visibility.
     *
     * Holds "mode_new", "mode_edit", "mode_view" or "mode_printed", compared case-insensitively.
     * It stays "mode_new" unless handleIntent finds another mode in the extras.
     *
     * Screen mode; the code compares it case-insensitively against "mode_new" and "mode_edit"
     * only.
     *
     * Starts as "mode_new"; freezeViews is the only method here that switches it, to "mode_view".
     *
     * Starts as "mode_new". A successful print sets it to "mode_printed" unless it is "mode_view",
     * which leaves the stored status as it was.
     *
     * Only "mode_new" and "mode_edit" trigger database lookups and the KYC or photo flow. Any
     * other mode copies the name and id straight from entryItem.
     *
     * Starts as "mode_new". onPostResume updates the QR buttons only while the mode is "mode_new",
     * "mode_edit" or "mode_view" (case ignored).
     */
    private String mMode = "mode_new";

    /**
     * The hash and encrypted form are overwritten by each verification request and by each farmer
     * lookup that finds a registration. transactionId is sent as the UIDAI transaction id with the
     * OTP verification request.
     *
     * UIDAI transaction id taken from an Aadhaar OTP response with code 144000; each later success
     * overwrites it.
     */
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

    /**
     * Like _farmerRegistration, reloaded only for a non-empty farmer id; when null the three bank
     * rows are skipped.
     */
    private ModelBankDetails bankDetails;

    /**
     * Like strSaveAsPdf and strPrinterNotFoundPleaseTryAgain, this holds resolved text from the
     * matching _en or _mar printer resource.
     */
    private String strPrinterNotFoundPleaseTryAgain, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, strCancel, strSaveAsPdf;

    /**
     * Package-private, unlike the other fields, so other classes in com.fenvivio.msp.pc.activities can
     * read it directly.
     */
    String strSelectPrinter;

    /**
     * Id of the reset confirmation text: the _en id for Lang 1 or -1, and the _mar id for Lang 2.
     */
    private int resetConfirm;

    /*
     * Drives the lot collection screen, where a lot is entered, edited or viewed according to mMode.
     * Choosing a commodity rebuilds the bag type, season and variety lists, loads utilization limits
     * and decides how rate and amount are derived. Choosing a season then decides which optional rows
     * and QR controls show. The quantity and rate watchers keep the amount field in step with those
     * choices through the isRateAcceptedFromUser flag that the commodity listener sets. The save, QR
     * and send buttons validate and persist the lot, and send also routes through Aadhaar or KYC
     * checks before it syncs, uploads a profile image or sends assaying values online or by SMS.
     *
     * Gets SMS and image callbacks through OnSMSReceiveListener and ImageListener. All listeners below
     * are field initializers, so they exist as soon as the activity is constructed, before any view is
     * bound to them.
     */
    /**
     * Request code used when asking the user to turn on Bluetooth before printing.
     */
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;

    /**
     * Recorded on each print request; the permission callback resets it to 0 when it retries.
     */
    private int singlePrintPosition = 0;
    /**
     * Entries shown in the dispatch-from spinner. This list holds one leading entry more than
     * centerCodeList, so an index found in centerCodeList must be shifted before it is used as a
     * spinner position.
     */
    private ArrayList<String> dispatchFromList = new ArrayList<>();

    /**
     * Positions here are one behind dispatchFromList, which is why setupData adds 1 to an index
     * found in this list before selecting it in spnDispatchFrom.
     *
     * Godown list loaded with the true flag; the dispatch spinner uses the list loaded with the
     * false flag.
     */
    ArrayList<String> centerCodeList = new ArrayList<>();

    /**
     * Passed as the first argument to isValid. The save button sets it to false after saving, so
     * every later validation on this screen passes false there.
     *
     * Reset to false in lotSync after every performSave, on both the confirmed path and the direct
     * path.
     */
    private boolean isRequiredToCheckBillNo = true;

    /**
     * Second argument to isValid for save and QR. Send always passes true in its place.
     *
     * Passed as the second argument of every isValid call on the QR paths.
     */
    boolean isScanQrflag = false;

    /**
     * Second element returned by generateLotID, kept alongside the lot ID shown in edtLotId.
     */
    private String lastShortCode = null;

    /**
     * Starts as an empty array rather than null.
     *
     * Holds the live photo as JPEG bytes at quality 100; it is set only when request 405 returns a
     * finished capture.
     *
     * Profile image bytes shown full size when the profile thumbnail is tapped.
     *
     * Captured profile image; an empty array counts as no image when the image-capture preference
     * is "Y".
     *
     * Holds the raw bytes of the last profile image received in imageDownloadSuccess, kept
     * alongside the bitmap shown in ivProfileImg.
     *
     * JPEG bytes of the locally stored farmer image, filled only when that file exists.
     */
    private byte[] profileImgByteArray = new byte[0];

    /**
     * Only assigned in setupData's non-new branch, so handleViews in view mode writes it into
     * edtIdNo only after setupData has run.
     */
    String oIdNo = "", maskedId = "";

    /**
     * Hashed and encrypted values copied into ModelAadharOtp when Aadhaar authentication is
     * launched. Both start empty.
     *
     * Hashed and encrypted forms of the Aadhaar number, computed again by both
     * getAadhaarOTPAPICall and submitOtpAPICall, so they always hold the number from the most
     * recent call.
     */
    private String aadharHash = "", aadharEncrypt = "";

    /**
     * "OTP" or "BIO", depending on which verification last returned 144000.
     *
     * Sent unchanged in the KYC submit request and written to the database with the KYC flags.
     */
    private String authType = "";

    /**
     * Like every ArrayList field here, this is null rather than empty until assigned, so calling
     * size() or add() first would throw NullPointerException.
     *
     * Starts from the database for an existing lot and is replaced wholesale by the list returned
     * after QR printing or scanning.
     *
     * Scanned lot QR entries; an empty list means no QR has been scanned yet. It is read with
     * size() in the scan handler, so it must not be null by then.
     *
     * Scanned QR codes for the lot; its size is compared with the entered bag count, and it is
     * cleared on a mismatch so scanning starts over.
     *
     * When this list is non-empty after a confirmed success, the scan button is hidden and
     * sendLotQRData is called; it must be non-null by then because size() is read without a check.
     *
     * QR codes collected for this lot in the current session. When the list is non-empty after a
     * successful lot submit, the scan button is hidden and sendLotQRData is called.
     *
     * QR codes collected for this lot, sent as a list in the sync request.
     */
    private ArrayList<String> lotQrList = new ArrayList<>();

    /**
     * Every edit of the watched field hands the current kycDialog and countDownTimer to
     * Utils.setKycParameters.
     *
     * Package-private handler objects, null until assigned; each runs only after it is attached to
     * a view.
     *
     * Attached to the Aadhaar number field of every KYC dialog that showKycDialog opens.
     */
    TextWatcher adhaarNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Utils.setKycParameters(LotCollectionActivity.this, kycDialog, countDownTimer);
        }
    };

    //on Spinner Item Selected Listener
    /**
     * Adapts the ID field to the chosen document type. Position 1 changes the field to digits only
     * in every mode, while any other position changes its input type only in new and edit modes.
     */
    AdapterView.OnItemSelectedListener onDocTYpeClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            if (i == 1) {
                edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Enabling and the 12-character cap apply only in new and edit modes, so a viewed
                // lot keeps its field as it was. setFilters replaces every filter already on the
                // field.
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID)});
                }
            } else {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    edtIdNo.setEnabled(true);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Saves only after isValid passes. When isRequiredtoCheckCapAndFloor reports true, the user
     * must first confirm the message built by GenerateMessageForCapAndFloor, and declining leaves
     * the lot unsaved.
     *
     * The View.OnClickListener fields are attached to their buttons by value in initUI. Assigning
     * one later does not reach the button, so each must hold its listener before initUI runs.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                if (isRequiredtoCheckCapAndFloor()) {
                    String message = GenerateMessageForCapAndFloor();
                    DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, strYesButton,
                            strNoButton, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        performSave();
                                        // The success dialog follows performSave, so it reports a
                                        // lot that has already been saved.
                                        isRequiredToCheckBillNo = false;
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_mar_success_msg).show();
                                    }
                                }
                            }).show();
                } else {
                    // Without the cap and floor check, the lot saves and the success dialog shows
                    // at once.
                    performSave();
                    isRequiredToCheckBillNo = false;
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_mar_success_msg).show();
                }

            }
        }
    };

    /**
     * Lots already COMPLETED or PENDING open the QR data screen directly. Any other lot, and a
     * screen with no lot, is validated and saved first, and the QR screen gets whatever entryItem
     * holds after performSave.
     */
    View.OnClickListener onQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (entryItem != null) {
                if (entryItem.getStatus().equalsIgnoreCase("COMPLETED") || entryItem.getStatus().equalsIgnoreCase("PENDING")) {
                    Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                    intent.putExtra("LotData", entryItem);
                    startActivity(intent);
                } else {
                    if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                        performSave();
                        Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                        intent.putExtra("LotData", entryItem);
                        startActivity(intent);
                    }
                }
            } else {
                if (isValid(isRequiredToCheckBillNo, isScanQrflag)) {
                    performSave();
                    Intent intent = new Intent(LotCollectionActivity.this, AddQRCodeDataActivity.class);
                    intent.putExtra("LotData", entryItem);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Opens the QR data viewer keyed by lot id, season and commodity. entryItem must be set,
     * because its getters are called without a check.
     */
    View.OnClickListener onViewQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LotCollectionActivity.this, ViewQRDataActivity.class);
            intent.putExtra("Lot", entryItem.getLotId());
            intent.putExtra("Season", entryItem.getSeasonId());
            intent.putExtra("Commodity", entryItem.getCommodity());

            startActivity(intent);
        }
    };

    /**
     * Send chooses between showing the KYC dialog, asking for Aadhaar authentication and
     * submitting the lot. The same status-based submit sequence is repeated in each branch.
     */
    View.OnClickListener onSendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // In edit mode with authentication required, a verified Aadhaar or mobile number shows
            // the KYC dialog and stops there. Otherwise a modified lot syncs when authentication
            // is complete, or asks for authentication while the Aadhaar auth flag is set.
            if (mMode.equalsIgnoreCase("mode_edit")) {
                if (isAadhaarAuthRequiredForLot()) {

                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        // Only the path with completed authentication returns after lotSync. Every
                        // other path here goes on to the status-based submit below, even after a
                        // lotSync.
                        if (checkIfModified()) {
                            if (aadharAuthenticationCompleted) {
                                lotSync();
                                return;
                            } else {
                                if (isAadhaarAuthRequiredForLot() && isAadharAuthFlag()) {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "Aadhaar Authentication Required").show();
                                    btnAdharAuthentication.setVisibility(View.VISIBLE);
                                } else {
                                    lotSync();
                                }
                            }
                        } else {
                            if (isAadhaarAuthRequiredForLot() && !isAadharAuthFlag()) {
                                lotSync();
                            }
                        }
                        if (entryItem != null) {
                            // A lot waiting for assay values sends them online when a network is
                            // available. Without a network it falls back to SMS when the state
                            // setting requires it, and otherwise shows a network error.
                            if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendAssayingValueProcess(entryItem);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    excecuteSendAssayingSMS(entryItem);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                }
                            } else {
                                // Other statuses validate with true as the second argument. A
                                // captured camera file takes precedence over the stored profImg
                                // name, and with neither the lot syncs directly.
                                // CustomCameraActivity.file is read through the class, so it is
                                // static.
                                if (isValid(isRequiredToCheckBillNo, true)) {
                                    if (CustomCameraActivity.file != null) {
                                        UploadProfileImage(CustomCameraActivity.file.getName());
                                    } else if (!TextUtils.isEmpty(profImg)) {
                                        UploadProfileImage(profImg);
                                    } else {
                                        lotSync();
                                    }
                                }
                            }
                        } else {
                            // With no lot loaded, the same validate, then upload or sync order
                            // applies.
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    }
                } else {
                    // Edit mode without required authentication goes straight to the status-based
                    // submit.
                    if (entryItem != null) {
                        if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                            if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                executeSendAssayingValueProcess(entryItem);
                            } else if (preferences.getIsStateSMSRequired()) {
                                excecuteSendAssayingSMS(entryItem);
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                            }
                        } else {
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    } else {
                        if (isValid(isRequiredToCheckBillNo, true)) {
                            if (CustomCameraActivity.file != null) {
                                UploadProfileImage(CustomCameraActivity.file.getName());
                            } else if (!TextUtils.isEmpty(profImg)) {
                                UploadProfileImage(profImg);
                            } else {
                                lotSync();
                            }
                        }
                    }
                }
            } else {
                // Covers new, printed and view modes. When authentication is required, a verified
                // Aadhaar or mobile number shows the KYC dialog, and incomplete authentication
                // blocks submission and reveals the Aadhaar button. Only completed authentication
                // reaches the submit.
                if (isAadhaarAuthRequiredForLot()) {
                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        if (!aadharAuthenticationCompleted) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                    "Lot Collection", "Aadhaar Authentication Required").show();
                            btnAdharAuthentication.setVisibility(View.VISIBLE);
                        } else {
                            if (entryItem != null) {
                                if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendAssayingValueProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                } else {
                                    if (isValid(isRequiredToCheckBillNo, true)) {
                                        if (CustomCameraActivity.file != null) {
                                            UploadProfileImage(CustomCameraActivity.file.getName());
                                        } else if (!TextUtils.isEmpty(profImg)) {
                                            UploadProfileImage(profImg);
                                        } else {
                                            lotSync();
                                        }
                                    }
                                }
                            } else {
                                if (isValid(isRequiredToCheckBillNo, true)) {
                                    if (CustomCameraActivity.file != null) {
                                        UploadProfileImage(CustomCameraActivity.file.getName());
                                    } else if (!TextUtils.isEmpty(profImg)) {
                                        UploadProfileImage(profImg);
                                    } else {
                                        lotSync();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without required authentication, every non-edit mode submits by status
                    // directly.
                    if (entryItem != null) {
                        if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                            if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                executeSendAssayingValueProcess(entryItem);
                            } else if (preferences.getIsStateSMSRequired()) {
                                excecuteSendAssayingSMS(entryItem);
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                            }
                        } else {
                            if (isValid(isRequiredToCheckBillNo, true)) {
                                if (CustomCameraActivity.file != null) {
                                    UploadProfileImage(CustomCameraActivity.file.getName());
                                } else if (!TextUtils.isEmpty(profImg)) {
                                    UploadProfileImage(profImg);
                                } else {
                                    lotSync();
                                }
                            }
                        }
                    } else {
                        if (isValid(isRequiredToCheckBillNo, true)) {
                            if (CustomCameraActivity.file != null) {
                                UploadProfileImage(CustomCameraActivity.file.getName());
                            } else if (!TextUtils.isEmpty(profImg)) {
                                UploadProfileImage(profImg);
                            } else {
                                lotSync();
                            }
                        }
                    }
                }
            }
        }

    };

    /**
     * Cancel always returns RESULT_OK to the caller before finishing.
     *
     * Handler wired to the custom back button in setupActionBar.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Reset goes through showConfirmationDialog instead of acting at once.
     */
    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showConfirmationDialog();
        }
    };

    /**
     * The season choice drives the controls keyed by commodity, season and center: the farmer
     * bag-count row, the center godown list and, in new and edit modes, the godown row and QR
     * section. Printed and view modes show the QR data button instead.
     */
    AdapterView.OnItemSelectedListener onSeasonIdSelectedListner = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // spnCommodity and spn_season_id must both have a selected item here, because toString
            // is called on each.
            if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
            } else {
                tableRowFarmerNoOfbag.setVisibility(View.GONE);
            }

            setCenterGodownAdapter(spn_season_id.getSelectedItem().toString());

            // In edit mode the saved dispatch-from code is reselected when it is a known center,
            // and otherwise the godown row is hidden. The flag check further down can show that
            // row again, because edit mode also enters that block. Example: a code at index 2 of
            // centerCodeList selects position 3, provided dispatchFromList has at least four
            // entries.
            if (mMode.equalsIgnoreCase("mode_edit") && entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
                if (centerCodeList.contains(entryItem.getDispatchFrom())) {
                    // dispatch list starts with a "select" entry, so shift by one
                    int position = Utils.getIndex(entryItem.getDispatchFrom(), centerCodeList);
                    position = position + 1;
                    if (position < dispatchFromList.size()) {
                        spnDispatchFrom.setSelection(position);
                    }
                } else {
                    tblRowCenterGd.setVisibility(View.GONE);
                }

            }

            if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                if (!TextUtils.isEmpty(spnCommodity.getSelectedItem().toString())) {
                    if (DatabaseUtils.getGdReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                        tblRowCenterGd.setVisibility(View.VISIBLE);
                    } else {
                        tblRowCenterGd.setVisibility(View.GONE);
                    }

                    // A QR flag of Y shows both the QR section and the generate button. Any other
                    // value hides the section but leaves the generate button's visibility as it
                    // was.
                    if (DatabaseUtils.getQRReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                        llQR.setVisibility(View.VISIBLE);
                        btnGenerateQr.setVisibility(View.VISIBLE);
                    } else {
                        llQR.setVisibility(View.GONE);
                    }
                } else {
                    tblRowCenterGd.setVisibility(View.GONE);
                }
            } else if (mMode.equalsIgnoreCase("mode_printed") || mMode.equalsIgnoreCase("mode_view")) {
                btnQR.setVisibility(View.GONE);
                btnViewQRData.setVisibility(View.VISIBLE);
            } else {
                btnViewQR.setVisibility(View.GONE);
            }
            // Aadhaar button visibility is recomputed on every season selection.
            setAadharAuthVisibility();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The commodity choice rebuilds everything that depends on it. Position 0 is the placeholder,
     * and choosing it resets the bag types and clears the limits instead.
     *
     * Detached while setupData selects the saved commodity programmatically and attached again
     * straight afterward.
     */
    AdapterView.OnItemSelectedListener onCommodityChangeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            if (i != 0) {
                String bagTypes[] = getBagtypes();
                ArrayAdapter<String> bagTypeAdapter = new ArrayAdapter<>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagTypes);
                spnBagType.setAdapter(bagTypeAdapter);

                // The season list is rebuilt with -Select- at position 0, so a spinner position is
                // one more than the matching seasonIdList index. A null or empty result leaves
                // only the placeholder.
                seasonIdList = getSeasonIdList();
                seasonIDStringList.clear();
                seasonIDStringList.add("-Select-");
                if (seasonIdList != null) {
                    if (seasonIdList.size() > 0) {
                        for (ModelEcropDetails seasonId : seasonIdList) {
                            seasonIDStringList.add(seasonId.getSeason_id());
                        }
                    }
                }
                ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, seasonIDStringList);
                spn_season_id.setAdapter(seasonIdAdapter);

                if (entryItem != null) {
                    // select the saved season without triggering the season listener
                    spn_season_id.setOnItemSelectedListener(null);
                    spn_season_id.setSelection(Utils.getIndex(entryItem.getSeasonId(), seasonIDStringList));
                    spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);
                }

                // Applies the same godown and QR visibility rule as the season listener, except
                // that here the generate button is never touched.
                if(mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    if (!TextUtils.isEmpty(spn_season_id.getSelectedItem().toString())) {
                        if (DatabaseUtils.getGdReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
                            tblRowCenterGd.setVisibility(View.VISIBLE);
                        } else {
                            tblRowCenterGd.setVisibility(View.GONE);
                        }

                        if (DatabaseUtils.getQRReqFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                            llQR.setVisibility(View.VISIBLE);
                        } else {
                            llQR.setVisibility(View.GONE);
                        }
                    } else {
                        tblRowCenterGd.setVisibility(View.GONE);
                    }
                } else if(mMode.equalsIgnoreCase("mode_printed") || mMode.equalsIgnoreCase("mode_view")) {
                    btnQR.setVisibility(View.GONE);
                    btnViewQRData.setVisibility(View.VISIBLE);
                } else {
                    btnViewQR.setVisibility(View.GONE);
                }

                ArrayList<String> varietyList = DatabaseUtils.getCommodityGroupVarietyList(LotCollectionActivity.this,
                        DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotCollectionActivity.this,
                                spnCommodity.getSelectedItem().toString()));

                // The placeholder is inserted at index 0, which shifts every variety one position
                // down.
                varietyList.add(0, "-Select-");
                ArrayAdapter<String> variableAdapter = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, varietyList);
                spnVariety.setAdapter(variableAdapter);

                // To restore a saved variety, the list is fetched again with the same placeholder,
                // so the index found matches the adapter's positions. The saved code is converted
                // to a name first because the lookup compares names.
                if (entryItem != null && !TextUtils.isEmpty(entryItem.getVariety())) {
                    ArrayList<String> lstVariety = DatabaseUtils.getCommodityGroupVarietyList(LotCollectionActivity.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString()));
                    lstVariety.add(0, "-Select-");
                    spnVariety.setSelection(Utils.getIndex(DatabaseUtils.getVarietyNameFromCode(LotCollectionActivity.this, entryItem.getVariety()), lstVariety));
                } else if (entryItem != null && TextUtils.isEmpty(entryItem.getVariety())) {
                    ArrayList<String> lstVariety = new ArrayList<>();
                    lstVariety.add(0, "-Select-");
                    lstVariety.add(1, "OTHER");
                    ArrayAdapter<String> variableAdapters = new ArrayAdapter<String>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item,
                            R.id.layout_settings_lbl_spinner_item, lstVariety);
                    spnVariety.setAdapter(variableAdapters);
                    spnVariety.setSelection(1);
                }
                // With no lot loaded, entryItem.getBagType throws, and the catch falls back to the
                // bag type kept in preferences. Any failure there is ignored, and the selection
                // stays where the new adapter put it.
                try {
                    spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), bagTypes));
                } catch (Exception ex) {
                    try {
                        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));
                    } catch (Exception ex1) {

                    }
                }

                // Index 0 fills the daily limit and index 1 fills the commodity limit.
                String[] utilization = DatabaseUtils.GetUtilizationLimitsByCommodity(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
                edtDailyLimit.setText(utilization[0]);
                edtCommLimit.setText(utilization[1]);

                // Farmer utilization is fetched only when a farmer ID is entered and the lot is
                // new or still SAVED. Outside new mode, entryItem must be set because its status
                // is read.
                if (!TextUtils.isEmpty(edtFarmerId.getText().toString()) && (mMode.equalsIgnoreCase("mode_new") || entryItem.getStatus().equalsIgnoreCase("SAVED"))) {
                    fetchFarmerUtilization(edtFarmerId.getText().toString(), spnCommodity.getSelectedItem().toString());
                }
            } else {
                ArrayList<String> lstVariety = new ArrayList<>();
                lstVariety.add("--Select--");
                ArrayAdapter<String> bagTypeAdapter = new ArrayAdapter<>(LotCollectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, lstVariety);
                spnBagType.setAdapter(bagTypeAdapter);
                spnBagType.setSelection(0);
                edtDailyLimit.setText("");
                edtCommLimit.setText("");
            }

            // After either branch the commodity parameter UI is rebuilt. Assay parameters stay
            // read-only in view mode and for lots whose status is QUANTITY EXCEEDS.
            prepareCommodityParamUI();

            if (mMode.equalsIgnoreCase("mode_view")) {
                setAssayParamEditable(false);
            } else {
                if (entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                    setAssayParamEditable(false);
                } else {
                    setAssayParamEditable(true);
                }
            }

            // View mode reads the rate stored on the lot, while other modes read the commodity
            // rate from the database. Both use the same sentinels, so the same three outcomes
            // follow.
            try {
                if (mMode.equalsIgnoreCase("mode_view")) {

                    double rateFromDB = entryItem.getRate();
                    if (rateFromDB == -1) {
                        //user input option
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("");
                    } else if (rateFromDB == -2) {
                        //No Price Exists
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("");
                    } else {
                        //Price configured in DB
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("" + rateFromDB);
                    }
                } else {
                    double rateFromDB = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
                    // An edited lot keeps its own saved rate when the commodity still takes user
                    // entry and has not been changed. For example, a saved rate of 2500.0 shows as
                    // 2500.0 instead of an empty field.
                    if (mMode.equalsIgnoreCase("mode_edit") && rateFromDB == -1 && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("" + entryItem.getRate());
                    } else if (rateFromDB == -1) {
                        //user input option
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("");
                    } else if (rateFromDB == -2) {
                        //No Price Exists
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("");
                    } else {
                        //Price configured in DB
                        isRateAcceptedFromUser = false;
                        // Concatenating with an empty string shows a configured rate of 2183 as
                        // 2183.0.
                        edtRate.setText("" + rateFromDB);
                        edtRate.setEnabled(false);
                    }
                }

                // The amount follows the rate mode. User rates go through calculateAmt with
                // quantity and rate, where an empty field counts as 0. Configured rates go through
                // calculatePrice on the quantity. Printed and view modes show the stored price.
                if (isRateAcceptedFromUser) {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        edtAmount.setText("" + calculateAmt(TextUtils.isEmpty(edtTotalQty.getText()) ? 0.0 : Double.parseDouble(edtTotalQty.getText().toString()), !TextUtils.isEmpty(edtRate.getText()) ? Double.parseDouble(edtRate.getText().toString()) : 0.0));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                } else {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        // An empty quantity makes parseDouble throw here. The empty catch below
                        // swallows it, and the amount keeps its previous text.
                        edtAmount.setText("" + calculatePrice(Double.parseDouble(edtTotalQty.getText().toString())));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The button is disabled and guarded against a double tap before anything launches. When
     * authentication is required, a farmer registration with a TAC id is needed, and a verified
     * Aadhaar or mobile number shows the KYC dialog instead of launching.
     */
    View.OnClickListener onAdharButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            btnAdharAuthentication.setEnabled(false);
            Utils.preventTwoClick(btnAdharAuthentication);
            if (isAadhaarAuthRequiredForLot()) {
                if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                    if (isAadharVerified() || isMobileVerified()) {
                        showKycDialog();
                    } else {
                        // The request carries the hashed and encrypted values, farmer ID, season
                        // and commodity to AadharAuthenticationActivity under the details extra.
                        // The spinners must have selected items.
                        ModelAadharOtp item = new ModelAadharOtp();
                        item.setHashAdharNo(aadharHash);
                        item.setEncryptAdharNo(aadharEncrypt);
                        item.setFarmerId(edtFarmerId.getText().toString());
                        item.setSeason(spn_season_id.getSelectedItem().toString());
                        item.setCommodity(spnCommodity.getSelectedItem().toString());

                        Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                        intent.putExtra("details", item);
                        activityResultLauncher.launch(intent);
                    }
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection",
                            "Farmer ID not found").show();
                }
            } else {
                // When authentication is not required, the same request launches unconditionally.
                ModelAadharOtp item = new ModelAadharOtp();
                item.setHashAdharNo(aadharHash);
                item.setEncryptAdharNo(aadharEncrypt);
                item.setFarmerId(edtFarmerId.getText().toString());
                item.setSeason(spn_season_id.getSelectedItem().toString());
                item.setCommodity(spnCommodity.getSelectedItem().toString());

                Intent intent = new Intent(getApplicationContext(), AadharAuthenticationActivity.class);
                intent.putExtra("details", item);
                activityResultLauncher.launch(intent);
            }
        }
    };

    /**
     * Printing is allowed only in view mode. On Android 12 and later, the Bluetooth connect, scan
     * and advertise permissions are requested with request code 1. Earlier versions ask the system
     * to turn Bluetooth on.
     */
    View.OnClickListener onPrintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.preventTwoClick(view);
            if (mMode.equalsIgnoreCase("mode_view")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] permission = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE};
                    ActivityCompat.requestPermissions(LotCollectionActivity.this, permission, 1);
                } else {
                    Intent enableBlueTooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBlueTooth, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, "Lot is not yet submitted.").show();
            }
        }
    };

    /**
     * Recomputes the amount whenever the quantity changes. Quantity text that fails to parse, such
     * as empty or a lone '.', counts as 0.
     *
     * Attached to total quantity and rate in initUI, after the bill number filter and before the
     * decimal filters are applied.
     */
    TextWatcher qtyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isRateAcceptedFromUser) {
                double qty = 0;

                try {
                    qty = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                // A blank rate or a rate of '.' counts as 0, so typing 10 with a blank rate passes
                // 10 and 0.0 to calculateAmt.
                edtAmount.setText("" + calculateAmt(qty, !TextUtils.isEmpty(edtRate.getText().toString().trim()) && !edtRate.getText().toString().trim().equals(".") ? Double.parseDouble(edtRate.getText().toString().trim()) : 0.0));
            } else {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    double qty = 0;

                    try {
                        qty = Double.parseDouble(s.toString());
                    } catch (Exception e) {

                    }
                    // For configured-rate lots in new and edit modes, the price comes from the
                    // quantity alone.
                    edtAmount.setText("" + calculatePrice(qty));
                } else {
                    // Other modes show the stored price rounded half up to two places, so 1234.565
                    // shows as 1234.57. entryItem must be set here.
                    edtAmount.setText("" + entryItem.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            }
        }
    };

    /**
     * Recomputes the amount whenever the rate changes. A rate that fails to parse counts as 0, and
     * a blank quantity or a quantity of '.' also counts as 0.
     */
    TextWatcher rateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            double rate = 0;

            try {
                rate = Double.parseDouble(editable.toString());
            } catch (Exception e) {

            }
            edtAmount.setText("" + calculateAmt(rate, !TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) && !edtTotalQty.getText().toString().trim().equals(".") ? Double.parseDouble(edtTotalQty.getText().toString().trim()) : 0.0));

        }
    };

    /**
     * Language broadcasts carry an int extra. A value of 2 selects language 2, and any other
     * value, including a missing extra read as 0, selects language 1. The switch is posted to the
     * UI thread.
     *
     * Null until created; a BroadcastReceiver gets intents only while registered, and one left
     * registered after the activity ends is leaked.
     *
     * Registered with LocalBroadcastManager for "action_settings" at the start of initUI, so it
     * must not be null at that point.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int message = intent.getIntExtra("language", 0);
            LotCollectionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == 2) {
                        setupDataLanguageSpecific(2);
                    } else {
                        setupDataLanguageSpecific(1);
                    }
                }
            });
        }
    };

    //Bill number input filter
    /**
     * Drops an insertion when the inserted text as a whole occurs in blockCharacterSet, as when a
     * single '#' is typed. Returning null accepts the input unchanged.
     *
     * Null until built; an InputFilter acts only once it is set on an EditText through setFilters.
     */
    private InputFilter blockingFilter = new InputFilter() {
        String blockCharacterSet = "|;:=`~^#`'[]<>÷%";

        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {

            if (source != null && blockCharacterSet.contains(source + "")) {
                return "";
            }
            return null;
        }
    };

    /*
     * Drives a lot-collection entry screen: it validates a farmer's lot against local database
     * settings, fills the godown and season lists, and controls when the Aadhaar authentication button
     * is shown. Most rules are read per center, commodity and season through DatabaseUtils, so the
     * commodity and season spinners must hold a selection before the visibility and validation methods
     * run. setAadharAuthVisibility stores whether authentication is required, and isValid reads that
     * value, so the visibility method has to run after each commodity or season change. isValid chains
     * field checks, duplicate-lot and parameter checks, then authentication and QR or godown rules,
     * and shows one dialog per failed rule.
     */
    /**
     * Cleared whenever a new-mode lot needs authentication; isValid refuses an edit that still
     * needs authentication while this is false.
     *
     * For a new lot where Aadhaar authentication is required, send does not submit until this is
     * true. In edit mode it lets a modified lot sync directly and return.
     *
     * Must be true, together with isAadhaarAuthRequiredForLot, before the scan flow that requires
     * Aadhaar shows its confirmation dialog.
     *
     * Set to true only after the submit call gets response code 200.
     */
    private boolean aadharAuthenticationCompleted = false;

    /**
     * String resource ids for the validation dialogs, one per failed rule.
     *
     * These ints hold R.string resource ids, not text. Code that shows the message must resolve
     * the id first, for example with getString(id). A value of 0 means no branch has assigned the
     * field yet.
     */
    @StringRes
    private int erridType;
    @StringRes
    private int erridNumber;
    @StringRes
    private int errtotalQty;
    @StringRes
    private int errbillNumber;
    @StringRes
    private int errZeroQty;
    @StringRes
    private int errCommodity;
    @StringRes
    private int erridBagType;
    @StringRes
    private int errRate;
    @StringRes
    private int erridnoofbags;

    /**
     * Starts at zero; as an int it wraps past Integer.MAX_VALUE instead of failing, so any total
     * kept here is bounded by that range.
     *
     * Assigned R.string.str_utilization in every branch, so its value does not depend on the
     * language.
     */
    @StringRes
    private int totalUtilizion;
    @StringRes
    private int errAlreadyLotCreatedBySameFarmer;

    /*
     * Drives the lot collection screen: onCreate reads the incoming lot from the intent and loads its
     * stored QR codes. It then builds the toolbar and views and registers one result launcher. That
     * launcher's callback branches on the returned result code to record Aadhaar authentication, pass
     * fingerprint PID data on for verification, or take the QR list from printing or scanning. The
     * older onActivityResult path handles the scan request and live-photo capture, which it reads from
     * static fields of CustomCameraActivity. The fields lotQrList, aadharAuthenticationCompleted and
     * profileImgByteArray carry state between these callbacks and the rest of the class.
     *
     * Receives SMS and image callbacks through the two listener interfaces, alongside its own activity
     * results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_gate_entry);
        // Clears the static capture file so a photo left from an earlier camera session is not
        // picked up by this screen.
        CustomCameraActivity.file = null;
        seasonIDStringList = new ArrayList<>();
        // Runs before handleIntent and before preferences are used.
        Utils.parseBundle(LotCollectionActivity.this, getIntent());
        preferences = new AppPreferences(LotCollectionActivity.this);
        entryItem = handleIntent(getIntent());
        if (entryItem != null) {
            profImg = entryItem.getFarmerCropLiveImg();
            String lotId;
            // A lot id with a bracketed suffix is cut at the first "(" before the QR lookup, so
            // "L12(A)" is looked up as "L12"; split takes a regex, hence the escaped bracket.
            if (entryItem.getLotId().contains("(")) {
                String[] temp = entryItem.getLotId().split("\\(");
                lotId = temp[0];
                String lotIdTemp = temp[1];
            } else {
                lotId = entryItem.getLotId();
            }
            // Loaded only when an existing lot came in the intent; for a new lot the list stays
            // null until a QR result arrives.
            lotQrList = DatabaseUtils.getQRDetails(LotCollectionActivity.this, lotId);
        }
        fileManager = new FileManager(LotCollectionActivity.this);
        mFindPrinter = new FindPrinter(LotCollectionActivity.this);
        setupActionBar();
        initUI(entryItem);
        if (getIntent() != null)
            modelAadharOtpIntent = (ModelAadharOtp) getIntent().getExtras().getSerializable("details");
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mFindPrinter = new FindPrinter(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isPDFSupported = true;
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Code 100 marks finished Aadhaar authentication. It stores the auth type,
                        // swaps the button for the completed label and writes both the KYC flags
                        // and the lot's auth flag, keyed by the farmer TAC id and the current lot
                        // id text, so _farmerRegistration must be set by now.
                        if (result.getResultCode() == 100) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle bundle = data.getExtras();
                                authType = bundle.getString("authType");
                                btnAdharAuthentication.setVisibility(View.GONE);
                                tvAadharLabel.setText("Aadhaar authentication completed.");
                                tvAadharLabel.setVisibility(View.VISIBLE);
                                aadharAuthenticationCompleted = true;
                                DatabaseUtils.getInstance().updateKycFlag2(LotCollectionActivity.this, preferences.getInstanceID(), "Y", "Y", authType, _farmerRegistration.getFarmerTacId());
                                DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, _farmerRegistration.getFarmerTacId(), "Y", edtLotId.getText().toString());
                            }
                        } else if (result.getResultCode() == RESULT_OK) {
                            // Fingerprint capture result
                            Intent intent = result.getData();
                            // Fingerprint results are told apart by plain text markers in the PID
                            // string; only data without either marker is sent on with aadhrNo and
                            // mobileNoChecked.
                            String pidData = intent != null ? intent.getStringExtra("PID_DATA") : null;
                            Logger.log("PID_INFO" + pidData);
                            if (pidData == null) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else if (pidData.contains("Device Unavailable")) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Device not connected").show();
                            } else if (pidData.contains("Capture timeout error")) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Please scan fingerprint").show();
                            } else {
                                fingerPrintAuthAPICall(pidData, aadhrNo, mobileNoChecked);
                            }
                        } else if (result.getResultCode() == GenerateQRActivity.QR_PRINT_RESULT_CODE) {
                            Intent data = result.getData();
                            if (data != null) {
                                lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
                                // After printing, the scan button is hidden, so codes for a lot
                                // come from one source only.
                                btnScanQr.setVisibility(View.INVISIBLE);
                            }
                        } else if (result.getResultCode() == 209) {
                            // Lot QR codes were scanned
                            Intent data = result.getData();
                            if (data != null) {
                                lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
                                // After scanning, generation is hidden and the bag count is
                                // locked, since the count is tied to the codes just scanned.
                                btnGenerateQr.setVisibility(View.INVISIBLE);
                                edtNoOfBags.setEnabled(false);
                            }
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            // Any cancelled launch is reported as an unavailable device, whatever
                            // was started.
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Aadhaar Authentication", "Device not available").show();
                        }
                    }
                });
        // In edit mode the bag count is locked, and the auth button is hidden when neither Aadhaar
        // nor mobile is verified.
        if (mMode.equalsIgnoreCase("mode_edit")) {
            edtNoOfBags.setEnabled(false);
            if (!(isAadharVerified() || isMobileVerified())) {
                btnAdharAuthentication.setVisibility(View.GONE);
            }
        }
        // Runs after the block above, so when Aadhaar auth is required it can show the button
        // again: the auth flag shows the button, otherwise the completed label.
        if (mMode.equalsIgnoreCase("mode_edit") && isAadhaarAuthRequiredForLot) {
            if (isAadharAuthFlag()) {
                btnAdharAuthentication.setVisibility(View.VISIBLE);
                tvAadharLabel.setVisibility(View.GONE);
            } else {
                btnAdharAuthentication.setVisibility(View.GONE);
                tvAadharLabel.setVisibility(View.VISIBLE);
                tvAadharLabel.setText("Aadhaar authentication completed.");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8687 comes back from a screen started elsewhere and always triggers scan(),
        // whatever the result.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH_SCREEN) {
            scan();
        } else if (requestCode == 405) {
            if (data == null)
                return;
            int captureStatus = data.getExtras().getInt("abc");
            // A value of 100 means retake: the camera is started again with the same request code,
            // so this branch repeats until some other value is returned.
            if (captureStatus == 100) {
                // Retake the live image
                Intent i = new Intent(getApplicationContext(), CustomCameraActivity.class);
                i.putExtra("abc", 100);
                i.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                i.putExtra("farmerId", entryItem.getFarmerId());
                startActivityForResult(i, 405);
            } else {
                // The captured bitmap is read from CustomCameraActivity's static field, shown in
                // the profile view, and kept as JPEG bytes at full quality.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Bitmap bm = CustomCameraActivity.bitmap;
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                profileImgByteArray = bytes.toByteArray();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimer1 != null) countDownTimer1.cancel();
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this) UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    /**
     * Replaces the toolbar title with a custom layout and appends the centre id, so a layout title
     * "T" with centre "C" reads "T - C"; preferences must already exist, which onCreate ensures by
     * creating them first.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_lot_collection);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarText = (TextView) getSupportActionBar()
                .getCustomView()
                .findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        titleBarBtnBack = (ImageButton) getSupportActionBar()
                .getCustomView()
                .findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);

        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        String title = titleBarText.getText() + " - " + preferences.getCenterID();
        titleBarText.setText(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /*
     * Drives a lot collection form: initUI binds every label, input, spinner and button, then
     * configures them according to the mode string in mMode ("mode_new", "mode_edit", "mode_view" or
     * "mode_printed", compared case-insensitively) and to flags read from AppPreferences. Click
     * handlers run short validation chains before the farmer lookup, the live camera capture and the
     * QR generate, scan and view screens, and each of these paths calls isValid and performSave before
     * leaving the screen. Listener fields, preferences, entryItem, lotQrList, blockingFilter,
     * mMessageReceiver and activityResultLauncher are read by initUI at call time, so they must
     * already hold their values when it runs.
     */
    /**
     * Builds the whole screen for the given lot. Views are bound first, then mode-dependent
     * visibility is applied, handlers are attached, setupData(item) fills the form, and finally
     * the rate lookup decides whether the rate field is editable.
     */
    private void initUI(ModelLot item) {

        // This activity implements OnSMSReceiveListener and hands itself to the application class,
        // so SMS events reach it while the screen is set up.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);
        // LOCAL communication
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("action_settings"));

        //initialize View
        relativeLayoutForImageView = findViewById(R.id.rlProfile);
        // The camera icon starts a live capture and the profile image opens a full-size dialog;
        // both handlers are attached further down.
        ivCam = (ImageView) findViewById(R.id.ivCam);
        ivProfileImg = (ImageView) findViewById(R.id.ivProfileImg);
        edttvtime = (EditText) findViewById(R.id.edttvTime);
        tvDate = (TextView) findViewById(R.id.tvDate);
        txtLotID = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_lot_id);
        txtIdType = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_id_type);
        txtIdNo = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_id_number);
        txtFarmerId = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_farmerId);
        txtComm = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_id_comm);
        txtVariety = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_variety);
        txtSeasonId = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_id_season);
        txtFarmerName = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_farmerName);
        txtRate = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_rate);
        spnDocType = (Spinner) findViewById(R.id.spn_doc_type);
        txtbagType = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_bag_type);
        txtNoOfBgs = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_no_of_bags);
        txtTotalQty = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_total_qty);
        txtAmount = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_price);
        txtBillNo = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_bill_no);
        tvDispatchFrom = (TextView) findViewById(R.id.tvDispatchFrom);
        txtCA = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_ca);
        txtDailyLimit = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_daily_limit);
        txtCommLimit = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_commodity_limit);
        txtCommDailyLimit = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_comm_daily_limit);
        txtCommDailyUtilized = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_comm_daily_utilized);
        txtTotUtilizationLimit = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_utilization_limit);
        txtCommTotalUtilized = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_comm_total_utilized);
        txtFarmerProc = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_farmer_proc_limit);
        spnDispatchFrom = (Spinner) findViewById(R.id.spn_dispatch_from);
        tblRowCenterGd = (TableRow) findViewById(R.id.layout_center_godown_row);
        btnSave = (Button) findViewById(R.id.layout_create_gate_entry_btn_save);
        btnReset = (Button) findViewById(R.id.layout_create_gate_entry_btn_reset);
        btnSubmit = (Button) findViewById(R.id.layout_create_gate_entry_btn_submit);
        btnQR = (Button) findViewById(R.id.layout_create_gate_entry_btn_qr);
        btnViewQR = (Button) findViewById(R.id.layout_create_gate_entry_btn_view_qr);
        btnAdharAuthentication = (Button) findViewById(R.id.btnAdharAuthentication);
        tvAadharLabel = findViewById(R.id.tvAadharLabel);
        llQR = findViewById(R.id.llQR);
        btnGenerateQr = findViewById(R.id.btnGenerateQr);
        btnScanQr = findViewById(R.id.btnScanQr);
        btnViewQRData = findViewById(R.id.btnViewQRData);

        // Current date and time
        Date currentDate = Calendar.getInstance().getTime();
        // Today's date in day, short month name, year form; it is used only in new mode.
        String cdate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(currentDate);
       // Stays empty unless the mode is view or edit, so printed mode leaves the time field blank.
       String dbdate = "";

// Check if the mode is view or edit
    if (mMode.equalsIgnoreCase("mode_view") || mMode.equalsIgnoreCase("mode_edit")) {
        // The stored create date must match day-month-year with a 24-hour time. Any parse failure,
        // including a null date string, is rethrown unchecked and ends initUI. The output uses the
        // same day, short month, year pattern as the new-mode date, so both modes display alike.
        try {
            // entryItem is dereferenced here, so view and edit modes require it to be set.
            String millisecondsString = entryItem.getCreateDate();

            // Define your date format
            String dateFormat = "dd-MM-yyyy HH:mm:ss";

            // Create a SimpleDateFormat object with the specified date format
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

            // Parse the date string to get the Date object
            Date date = sdf.parse(millisecondsString);

            // Format the Date object into the desired output format
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
             dbdate = outputFormat.format(date);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // New mode shows today's date; every other mode shows dbdate, which may still be empty.
    if (mMode.equalsIgnoreCase("mode_new")  ) {
        edttvtime.setText(cdate);
    } else {
        edttvtime.setText(dbdate);
    }

    // QR generation flag
    if (preferences.getIsQRRequired()) {

        // Manage View QR button visibility
        if (mMode.equalsIgnoreCase("mode_printed") || mMode.equalsIgnoreCase("mode_view")) {
            // View QR appears for printed and view modes only; for example, mode_view shows View
            // QR and hides Generate QR.
            btnViewQR.setVisibility(View.VISIBLE);
        } else {
            btnViewQR.setVisibility(View.GONE);
        }

        // Manage Generate QR button visibility
        if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_new")) {
            // Generate QR appears only while the lot can still change, that is in edit or new
            // mode.
            btnQR.setVisibility(View.VISIBLE);
        } else {
            btnQR.setVisibility(View.GONE);
        }
    } else {
        // QR generation not required, hide both buttons
        btnQR.setVisibility(View.GONE);
        // When the QR preference is off, both QR buttons are hidden whatever the mode.
        btnViewQR.setVisibility(View.GONE);
    }

        // Input fields and limit rows; the bill number filter and the farmer bag count default are
        // applied as soon as their views are bound.
        btnPrint = (Button) findViewById(R.id.layout_create_gate_entry_btn_print);
        edtLotId = (EditText) findViewById(R.id.layout_create_gate_entry_edt_lot_id);
        edtIdNo = (EditText) findViewById(R.id.layout_create_gate_entry_edt_id_no);
        edtNoOfBags = (EditText) findViewById(R.id.layout_create_gate_entry_edt_no_of_bags);
        edtTotalQty = (EditText) findViewById(R.id.layout_create_gate_entry_edt_total_qty);
        edtAmount = (EditText) findViewById(R.id.layout_create_gate_entry_edt_price);
        edtBillNo = (EditText) findViewById(R.id.layout_create_gate_entry_edt_bill_no);
        edtRate = (EditText) findViewById(R.id.layout_create_gate_entry_edt_rate);
        edtCA = (AutoCompleteTextView) findViewById(R.id.layout_create_gate_entry_edt_ca);
        edtFarmerName = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmerName);
        edtFarmerId = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmerId);
        edtCommDailyLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_daily_limit);
        edtCommDailyUtilized = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_daily_utilized);
        edtTotalUtilizationLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_utilization_limit);
        edtCommTotalUtilized = (EditText) findViewById(R.id.layout_create_gate_entry_edt_comm_total_utilized);
        edtSeasonId = (EditText) findViewById(R.id.layout_create_gate_entry_edt_season_id);
        edtFarmerProcLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmer_proc_limit);
        rowForCommDailyLimit = (TableRow) findViewById(R.id.row_create_gate_entry_lbl_comm_daily_limit);
        rowForCommDailyUtilized = (TableRow) findViewById(R.id.row_create_gate_entry_lbl_comm_daily_utilized);
        rowForTotalUtilizationLimit = (TableRow) findViewById(R.id.row_create_gate_entry_lbl_comm_daily_utilized_limit);
        rowForCommTotalUtilized = (TableRow) findViewById(R.id.row_create_gate_entry_lbl_comm_total_utilized);
        rowForFarmerProcLimit = (TableRow) findViewById(R.id.row_create_gate_entry_lbl_farmer_proc_limit);
        // setFilters replaces any filters declared in the layout, so blockingFilter becomes the
        // only filter on the bill number. It must be assigned before initUI.
        edtBillNo.setFilters(new InputFilter[]{blockingFilter});
         edtFarmerNoOfBags = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmer_no_of_bag);
         // The farmer bag count starts at "0" on every initUI call, before setupData runs.
         edtFarmerNoOfBags.setText("0");
         txtFarmerNoOfBags = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_farmer_no_of_bag);
         tableRowFarmerNoOfbag = (TableRow) findViewById(R.id.layout_weighment_farmer_no_of_bag_row);
         spn_season_id = (Spinner) findViewById(R.id.spn_season_id);
         rowVariety = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_row_vareiety);
         txtdate=(TextView)findViewById(R.id.tvDateTime);

        // The variety row is shown only when the variety preference is enabled.
        if(preferences.getIsVariety())
        {
            rowVariety.setVisibility(View.VISIBLE);
        }else {
            rowVariety.setVisibility(View.GONE);
        }
        spnVariety = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_variety);

        // The season spinner row is visible only in new and edit modes. In the other modes the QR
        // strip is also hidden, and View QR Data is hidden in every mode here.
        rowSpinnerForSeasonId = (TableRow) findViewById(R.id.layout_gate_entry_table_row_season_spinner);
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
            rowSpinnerForSeasonId.setVisibility(View.VISIBLE);
            btnViewQRData.setVisibility(View.GONE);
        } else {
            rowSpinnerForSeasonId.setVisibility(View.GONE);
            llQR.setVisibility(View.GONE);
            btnViewQRData.setVisibility(View.GONE);
        }

        // Daily and commodity limit fields, the bag type and commodity spinners, and the parent
        // layout for assay parameters.
        edtDailyLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_daily_limit);
        edtCommLimit = (EditText) findViewById(R.id.layout_create_gate_entry_edt_commodity_limit);
        spnBagType = (Spinner) findViewById(R.id.layout_create_gate_entry_spn_bag_type);
        spnCommodity = (Spinner) findViewById(R.id.layout_create_gate_entry_spn_comm);
        layoutAssayParams = (LinearLayout) findViewById(R.id.layout_create_gate_entry_layout_params_parent);
        imgFetchID = (ImageButton) findViewById(R.id.layout_create_gate_entry_img_fetch_id);
        // Validates in a fixed order (ID length, then ID type, then season) and shows one dialog
        // for the first failure. Only when all pass does it run the farmer lookup.
        imgFetchID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.preventTwoClick is called first, guarding the lookup against a second tap.
                Utils.preventTwoClick(v);

                // The ID number must have at least 5 characters. For example, "1234" fails and
                // shows the length dialog without checking type or season.
                if (!TextUtils.isEmpty(edtIdNo.getText().toString()) && edtIdNo.getText().toString().length() >= 5) {

                    // Position 0 of the ID type spinner counts as no selection, so a real type
                    // must be chosen.
                    if (spnDocType.getSelectedItemPosition() > 0) {
                        // Position 0 of the season spinner likewise counts as no season selected.
                        if (spn_season_id.getSelectedItemPosition() > 0) {

                            if (!TextUtils.isEmpty(edtIdNo.getText().toString())) {
                                // Keeps the typed ID before displayFarmer, which may change the
                                // field's contents.
                                originalId = edtIdNo.getText().toString();
                            }

                            displayFarmer();

                            // Utilization is fetched only if the lookup filled a farmer ID. In new
                            // mode the || short-circuits, so entryItem.getStatus() is not read;
                            // otherwise the lot's status must be "SAVED" (any case).
                            if (!TextUtils.isEmpty(edtFarmerId.getText().toString()) && (mMode.equalsIgnoreCase("mode_new") || entryItem.getStatus().equalsIgnoreCase("SAVED"))) {

                                // spnCommodity must have a selected item here, since its
                                // toString() is taken directly.
                                fetchFarmerUtilization(edtFarmerId.getText().toString(), spnCommodity.getSelectedItem().toString());
                            }

                        } else {

                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection",
                                    "Please select Season Id").show();
                        }
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "Please select Owner/Tenant ID Type.").show();
                    }
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.str_farmer_registration_doc_number_should_not_be_less_than_8).show();
                }
            }
        });
        // Live capture requires, in order, an ID type, an ID number and a farmer ID; the first
        // missing one is reported in a dialog.
        ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spnDocType.getSelectedItemPosition() == 0) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, getString(R.string.app_name),
                            "Please select owner type.").show();
                } else if (TextUtils.isEmpty(edtIdNo.getText().toString())) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, getString(R.string.app_name),
                            "Please enter Id number").show();
                } else if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, getString(R.string.app_name),
                            "Please enter Farmer Id.").show();
                } else {
                    // Starts CustomCameraActivity in "LOT" capture mode for the current farmer ID.
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                    intent.putExtra("farmerId", edtFarmerId.getText().toString());
                    // Request code 405 identifies this capture when its result is delivered back
                    // to the activity.
                    startActivityForResult(intent, 405);
                }
            }
        });
        ivProfileImg.setOnClickListener(view -> {
            // The dialog gets whatever byte array profileImgByteArray holds at tap time, which may
            // be none if no image has been captured.
            ImageDialogFragment imageDialog = new ImageDialogFragment(profileImgByteArray);
            imageDialog.show(getSupportFragmentManager(), "Image Fragment");
        });

        // Language-specific setup runs before the labels are marked mandatory.
        setupDataLanguageSpecific(preferences.getLanguage());
        //Field Mandatory------------------------------------------------------------

        Utils.setFieldMandatory(txtLotID);
        // Every input label on the form is marked mandatory through the same utility, including
        // variety, which may be hidden.
        Utils.setFieldMandatory(txtIdType);
        Utils.setFieldMandatory(txtIdNo);
        Utils.setFieldMandatory(txtFarmerId);
        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtSeasonId);
        Utils.setFieldMandatory(txtFarmerName);
        Utils.setFieldMandatory(txtRate);
        Utils.setFieldMandatory(txtCommDailyLimit);
        Utils.setFieldMandatory(txtCommDailyUtilized);
        Utils.setFieldMandatory(txtTotUtilizationLimit);
        Utils.setFieldMandatory(txtCommTotalUtilized);
        Utils.setFieldMandatory(txtFarmerProc);
        Utils.setFieldMandatory(txtDailyLimit);
        Utils.setFieldMandatory(txtCommLimit);
        Utils.setFieldMandatory(txtVariety);
        Utils.setFieldMandatory(txtbagType);
        Utils.setFieldMandatory(txtNoOfBgs);
        Utils.setFieldMandatory(txtTotalQty);
        Utils.setFieldMandatory(txtAmount);
        Utils.setFieldMandatory(txtCA);
        Utils.setFieldMandatory(txtBillNo);
        Utils.setFieldMandatory(tvDispatchFrom);

        // Print language follows the same preference as the screen language.
        setLanguageForPrint(preferences.getLanguage(), this);

        // The buttons take the listener objects held in the fields right now; see the field notes
        // for the required order.
        btnSave.setOnClickListener(onSaveClickListener);
        btnSubmit.setOnClickListener(onSendClickListener);
        btnQR.setOnClickListener(onQRClickListener);
        btnViewQR.setOnClickListener(onViewQRClickListener);
        btnReset.setOnClickListener(onResetClickListener);
        btnPrint.setOnClickListener(onPrintClickListener);
        btnAdharAuthentication.setOnClickListener(onAdharButtonClickListener);
        // Generate QR validates the form, saves it through performSave, and only then sends
        // entryItem to GenerateQRActivity under "LOT_DATA".
        btnGenerateQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both isValid arguments come from fields, so their values at tap time decide
                // which checks apply.
                if (isValid(isRequiredToCheckBillNo,isScanQrflag))  {
                    performSave();
                            // The intent carries entryItem after performSave has run, so the QR
                            // screen receives the lot as it stands after the save.
                            Intent intent = new Intent(getApplicationContext(), GenerateQRActivity.class);
                            intent.putExtra("LOT_DATA", entryItem);
                            activityResultLauncher.launch(intent);
                }
            }
        });
        // Scanning is allowed only while lotQrList is empty; otherwise "QR Already Scan" is shown.
        // After validation, the user confirms the bag count, because the count cannot be edited
        // once the QR is scanned.
        btnScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (lotQrList.size() == 0) {
                   // The first validation runs before any dialog, so an invalid form never reaches
                   // the confirmation.
                   if (isValid(isRequiredToCheckBillNo,isScanQrflag)) {
                       {
                           // Branches on whether the list already has entries. In that branch the
                           // Aadhaar rule applies whenever its button is visible.
                           if (lotQrList.size() > 0) {

                               // A visible Aadhaar button means authentication must be both
                               // required and completed before the confirmation is offered.
                               if(btnAdharAuthentication.getVisibility()==View.VISIBLE) {

                                   // If either flag is false, the user sees "Aadhaar
                                   // Authentication Required" and no dialog is offered.
                                   if (isAadhaarAuthRequiredForLot && aadharAuthenticationCompleted) {

                                       // The confirmation is asynchronous, so its callback checks
                                       // again that nothing was scanned and that the form is still
                                       // valid before saving and launching.
                                       DialogUtils.getConfirmationDialog(LotCollectionActivity.this,
                                               "Please verify that the number of bags entered is correct. After scanning the QR code, you will not be able to edit the number of bags",
                                               "Yes", "No", new AlertDialogListener() {
                                                   @Override
                                                   public void onConfirmed(boolean isActionConfirmed) {
                                                       if(isActionConfirmed){
                                                           // Rechecked inside the callback because the list can
                                                           // change while the dialog is open; a non-empty list
                                                           // shows "QR Code Already Scanned".
                                                           if (lotQrList.size() == 0) {
                                                               if (isValid(isRequiredToCheckBillNo,isScanQrflag)) {

                                                                   // The lot is saved before the scan screen opens, so
                                                                   // the scan works against stored data.
                                                                   performSave();

                                                                   Intent intent = new Intent(getApplicationContext(), LotQrScanActivity.class);

                                                                   // The scan screen receives the bag count as text,
                                                                   // plus the commodity and season names from the
                                                                   // spinners' toString().
                                                                   intent.putExtra("bag_count", edtNoOfBags.getText().toString());
                                                                   intent.putExtra("commodity", spnCommodity.getSelectedItem().toString());
                                                                   intent.putExtra("season", spn_season_id.getSelectedItem().toString());
                                                                   intent.putExtra("lotId", edtLotId.getText().toString());
                                                                   // The scan screen is always given "flag" as true
                                                                   // from this activity.
                                                                   intent.putExtra("flag", true);

                                                                   // Results return through the shared launcher, the
                                                                   // same path Generate QR uses.
                                                                   activityResultLauncher.launch(intent);
                                                               }
                                                           } else {
                                                               // A scan already recorded blocks a second one at
                                                               // confirmation time too.
                                                               DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Code Already Scanned").show();
                                                           }
                                                       }
                                                   }
                                               }).show();
                                   } else {

                                       // Shown when the Aadhaar button is visible but the required
                                       // authentication has not been completed.
                                       DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection",
                                               "Aadhaar Authentication Required").show();
                                   }

                               }else{
                                   // With the Aadhaar button not visible, the same confirmation
                                   // and scan launch run without the authentication check.
                                   DialogUtils.getConfirmationDialog(LotCollectionActivity.this,
                                           "Please verify that the number of bags entered is correct. After scanning the QR code, you will not be able to edit the number of bags",
                                           "Yes", "No", new AlertDialogListener() {
                                               @Override
                                               public void onConfirmed(boolean isActionConfirmed) {
                                                   if(isActionConfirmed){
                                                       // Same recheck of an empty list and a valid form as
                                                       // the other confirmation callbacks.
                                                       if (lotQrList.size() == 0) {
                                                           if (isValid(isRequiredToCheckBillNo,isScanQrflag)) {

                                                               performSave();

                                                               Intent intent = new Intent(getApplicationContext(), LotQrScanActivity.class);

                                                               intent.putExtra("bag_count", edtNoOfBags.getText().toString());
                                                               intent.putExtra("commodity", spnCommodity.getSelectedItem().toString());
                                                               intent.putExtra("season", spn_season_id.getSelectedItem().toString());
                                                               intent.putExtra("lotId", edtLotId.getText().toString());
                                                               intent.putExtra("flag", true);

                                                               activityResultLauncher.launch(intent);
                                                           }
                                                       } else {
                                                           DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Code Already Scanned").show();
                                                       }
                                                   }
                                               }
                                           }).show();
                               }
                           } else {

                               // This branch checks validity once more before the confirmation,
                               // then again inside the callback, so isValid runs three times on
                               // this path.
                               if (isValid(isRequiredToCheckBillNo,isScanQrflag)) {

                                   // Identical confirmation text and launch steps to the
                                   // Aadhaar-free branch above.
                                   DialogUtils.getConfirmationDialog(LotCollectionActivity.this,
                                           "Please verify that the number of bags entered is correct. After scanning the QR code, you will not be able to edit the number of bags",
                                           "Yes", "No", new AlertDialogListener() {
                                               @Override
                                               public void onConfirmed(boolean isActionConfirmed) {
                                                   if(isActionConfirmed){
                                                       // The list is still required to be empty when the
                                                       // user confirms.
                                                       if (lotQrList.size() == 0) {
                                                           if (isValid(isRequiredToCheckBillNo,isScanQrflag)) {

                                                               performSave();

                                                               Intent intent = new Intent(getApplicationContext(), LotQrScanActivity.class);

                                                               intent.putExtra("bag_count", edtNoOfBags.getText().toString());
                                                               intent.putExtra("commodity", spnCommodity.getSelectedItem().toString());
                                                               intent.putExtra("season", spn_season_id.getSelectedItem().toString());
                                                               intent.putExtra("lotId", edtLotId.getText().toString());
                                                               intent.putExtra("flag", true);

                                                               activityResultLauncher.launch(intent);
                                                           }
                                                       } else {
                                                           DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Code Already Scanned").show();
                                                       }
                                                   }
                                               }
                                           }).show();
                               }
                           }
                       }
                   }
               } else {
                   // Reached when lotQrList already holds entries at tap time.
                   DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Already Scan").show();
               }
            }
        });

            // Opens the QR data viewer for this lot. entryItem must be set, because its lot ID is
            // read on click.
            btnViewQRData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), LotViewQRDataActivity.class);
                    // Only the lot ID is passed; the viewer receives nothing else from this
                    // screen.
                    intent.putExtra("LOT_ID", entryItem.getLotId());
                    startActivity(intent);
                }
            });

            // The ID types come from a string array resource, with the spinner's first entry
            // acting as the unselected choice.
            String[] idTypes = getResources().getStringArray(R.array.str_lot_collection_en_arr_id_types);

            // A raw ArrayAdapter shows each string in the settings spinner row layout.
            spnDocType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, idTypes));
            // The ID type selection listener must already be assigned in its field, since it is
            // attached by value.
            spnDocType.setOnItemSelectedListener(onDocTYpeClickListener);

            // Watchers are attached before the decimal filters; the filters limit what can be
            // typed, and the watchers react to changes.
            edtTotalQty.addTextChangedListener(qtyWatcher);
            edtRate.addTextChangedListener(rateWatcher);

            // Apply the custom input filter to the EditText
            DecimalFilter inputFilter = new DecimalFilter();
            // Quantity and amount share one filter set to 3 digits, while rate gets a separate
            // filter set to 4.
            inputFilter.setDigits(3);
            DecimalFilter inputFilter1 = new DecimalFilter();
            inputFilter1.setDigits(4);
            // Total quantity is also capped at 10 characters. This call replaces any filters the
            // field had before.
            edtTotalQty.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.QUANTITY)});
            // Amount uses only the 3-digit decimal filter.
            edtAmount.setFilters(new InputFilter[]{inputFilter});
            // Rate uses only the 4-digit decimal filter.
            edtRate.setFilters(new InputFilter[]{inputFilter1});

            // The season ID row is bound after the season spinner row, which has its visibility
            // set above.
            rowForSeasonId = (TableRow) findViewById(R.id.layout_create_gate_entry_row_season_id);

            // Losing focus moves the cursor to the end of the ID. Gaining focus clears isIDHashed
            // and calls resetIDNumber, so the ID can be edited again.
            edtIdNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                    // Moves the cursor to the end on focus loss so the full typed ID stays in
                    // view.
                    if (!b) {
                        edtIdNo.setSelection(edtIdNo.getText().length());
                    } else {
                        if (b) {
                            // Cleared before resetIDNumber runs, so the ID is treated as not
                            // hashed while it is edited.
                            isIDHashed = false;

                            // Called every time the ID field gains focus.
                            resetIDNumber();
                        }
                    }
                }
            });
            // setupData(item) runs only after every view is bound and every listener is attached,
            // so anything it triggers finds its views ready.
            setupData(item);
            // Runs after setupData, so it acts on the populated form.
            handleViews();
            // The bill number hint is the trimmed value stored in preferences.
            edtBillNo.setHint(preferences.getBillNo().trim());
            // Requires setupData or handleViews to leave a commodity selected; with an empty
            // spinner getSelectedItem() returns null and toString() throws.
            String commodity = spnCommodity.getSelectedItem().toString();

            // -1: rate entered by user, -2: rate not available
            double rate = DatabaseUtils.getCommodityRateFromDB(this, commodity);

            // A result of -1 makes the rate editable and marks it as user-supplied.
            if (rate == -1) {
                isRateAcceptedFromUser = true;
                edtRate.setEnabled(true);

            } else if (rate == -2) {
                // A result of -2 locks the field and clears any stale rate text.
                isRateAcceptedFromUser = false;
                edtRate.setEnabled(false);
                // The field is cleared so no previous rate remains in it when none is available.
                edtRate.setText("");
            } else {
                // Any other result, for example 100.0, is treated as a fixed rate: the field is
                // locked and its text is left as it is.
                isRateAcceptedFromUser = false;
                edtRate.setEnabled(false);
            }

            // Save is hidden as the last step of initUI in every mode, after setupData and
            // handleViews have run.
            btnSave.setVisibility(View.GONE);
        }

	/*
	 * Drives a form for one procurement lot, covering the lot ID, the farmer's document and name,
	 * commodity, variety, bag type and count, bill number, season and dispatch godown. handleIntent
	 * reads the mode and the saved lot from the launching intent. setupData either generates a fresh
	 * lot ID or copies the saved lot into the widgets. handleViews then locks or shows controls by
	 * mode and lot status. The fields mMode, entryItem, maskedId and preferences are shared by all of
	 * these, so the intent must be read before the data is set up and the views are handled.
	 * fetchFarmerUtilization fills the limit rows from a background request.
	 *
	 * Each instance edits or displays exactly one lot. mMode and entryItem's status together decide
	 * which widgets are filled, which are editable and which buttons appear.
	 */
	/**
	 * Removing the transformation method makes the ID field show its text unmasked again, so a new
	 * number can be typed in clear text.
	 */
	protected void resetIDNumber() {
		edtIdNo.setText("");
		edtFarmerName.setText("");
		edtFarmerId.setText("");
		edtIdNo.setTransformationMethod(null);
	}

	/**
	 * Three controls are enabled first and then disabled again per mode, so a mode that is neither
	 * printed nor view keeps them editable. The status freezes at the end run last and therefore
	 * override the mode settings.
	 */
	private void handleViews() {
		spnCommodity.setEnabled(true);
		spnDispatchFrom.setEnabled(true);
		edtNoOfBags.setEnabled(true);
		// Printed lots are read-only apart from their action buttons. Which of those buttons show
		// depends on the lot's status.
		if (mMode.equalsIgnoreCase("mode_printed")) {
			if(preferences.getIsQRRequired()){
				btnQR.setVisibility(View.GONE);
				btnViewQR.setVisibility(View.VISIBLE);
			}
			edtLotId.setEnabled(false);
			edtIdNo.setEnabled(false);
			spnCommodity.setEnabled(false);
			spnBagType.setEnabled(false);
			spnVariety.setEnabled(false);
			imgFetchID.setVisibility(View.GONE);
			edtNoOfBags.setEnabled(false);
			edtTotalQty.setEnabled(false);
			edtAmount.setEnabled(false);
			edtBillNo.setEnabled(false);
			btnSave.setVisibility(View.GONE);
			// entryItem and its status must be non-null here, because there is no null check as
			// there is at the end of this method.
			if(entryItem.getStatus().equalsIgnoreCase("SUBMITED"))
				btnSubmit.setVisibility(View.GONE);

			else if(entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")){
				btnSubmit.setVisibility(View.VISIBLE);
			}
			else if(entryItem.getStatus().equalsIgnoreCase("REJECTED")){
				// Save was hidden a few lines above and is shown again only for rejected lots, so
				// the order of these two steps matters.
				btnSave.setVisibility(View.VISIBLE);
				btnSubmit.setVisibility(View.VISIBLE);
			}
			else {
				btnSubmit.setVisibility(View.VISIBLE);
			}
			btnReset.setVisibility(View.GONE);
			spnDocType.setEnabled(false);

			setAssayParamEditable(false);
			edtRate.setEnabled(false);
			edtCA.setEnabled(false);

			//set Document number with semi masked
			if (entryItem.getDocType().equalsIgnoreCase("AD")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			} else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			} else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			}

		} else if (mMode.equalsIgnoreCase("mode_view")) {
			if(preferences.getIsQRRequired()){
				btnQR.setVisibility(View.GONE);
				btnViewQR.setVisibility(View.VISIBLE);
			}
			edtLotId.setEnabled(false);
			edtIdNo.setEnabled(false);
			spnCommodity.setEnabled(false);
			spnDispatchFrom.setEnabled(false);
			spnBagType.setEnabled(false);
			spnVariety.setEnabled(false);
			edtNoOfBags.setEnabled(false);
			edtTotalQty.setEnabled(false);
			edtAmount.setEnabled(false);
			imgFetchID.setVisibility(View.GONE);
			edtBillNo.setEnabled(false);
			btnSave.setVisibility(View.GONE);
			if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
				btnSubmit.setVisibility(View.VISIBLE);
			} else {
				btnSubmit.setVisibility(View.GONE);
			}
			btnReset.setVisibility(View.GONE);
			spnDocType.setEnabled(false);

			setAssayParamEditable(false);
			edtRate.setEnabled(false);
			edtCA.setEnabled(false);

			// The farmer bag-count row appears only when the flag stored for this commodity,
			// season and center is set.
			if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this,entryItem.getCommodity(), entryItem.getSeasonId(), this.preferences.getCenterID())) {
				tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
				edtFarmerNoOfBags.setText(entryItem.getFarmerNoOfBags());
			} else {
				tableRowFarmerNoOfbag.setVisibility(View.GONE);
			}

			if (entryItem.getDocType().equalsIgnoreCase("AD")) {
				edtIdNo.setText(maskedId);
			} else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
				edtIdNo.setText(maskedId);
			} else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
				edtIdNo.setText(maskedId);
			}
		}

		// The commission-agent label and field are hidden in every mode, even though setupData
		// still writes the agent ID into the field.
		txtCA.setVisibility(View.GONE);
		edtCA.setVisibility(View.GONE);

		if (mMode.equalsIgnoreCase("mode_new")
				|| mMode.equalsIgnoreCase("mode_edit")) {
			// New and edit entries limit the ID to 20 characters and convert typed letters to
			// upper case.
			edtIdNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20), new InputFilter.AllCaps() });
			if (mMode.equalsIgnoreCase("mode_edit")) {
				btnReset.setVisibility(View.GONE);
			}
		}

		// These null-safe checks run after the mode settings, so the QUANTITY EXCEEDS and REJECTED
		// freezes take precedence over them.
		if(entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")){
			partialfreezeView();
		}else if(entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("REJECTED")){
			partialfreezeViewOnReject();
		}
	}

	/**
	 * In new mode this builds fresh lists from preferences. In every other mode item must be
	 * non-null, because its fields are read without checks.
	 */
	private void setupData(ModelLot item) {
		setProfileImage();
		spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);

		if (mMode.equalsIgnoreCase("mode_new")) {
			try {
				// If generateLotID throws LotLimitException, the rest of this try is skipped and
				// confirming the dialog finishes the activity. The utilization rows below are
				// still made visible.
				String[] strArr = generateLotID();
				edtLotId.setText(strArr[0]);
				lastShortCode = strArr[1];

				String[] commodities = getCommodities();
				spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities));
				// The listener is set to null while the saved commodity is selected and then
				// restored.
				spnCommodity.setOnItemSelectedListener(null);
				spnCommodity.setSelection(Utils.getIndex(preferences.getCommodity(), commodities));

				spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);
				try {
					String[] bagtypes = getBagtypes();
					spnBagType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes));
					// Any failure while loading bag types is ignored, which leaves the spinner
					// without an adapter.
					spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagtypes));
				} catch (Exception _e) {
				}

			} catch (LotLimitException e) {
				DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, e.getMessage(), new AlertDialogListener() {

					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						finish();
					}
				}).show();
			}
			rowForCommDailyLimit.setVisibility(View.VISIBLE);
			rowForCommDailyUtilized.setVisibility(View.VISIBLE);
			rowForCommTotalUtilized.setVisibility(View.VISIBLE);
			rowForTotalUtilizationLimit.setVisibility(View.VISIBLE);
			rowForFarmerProcLimit.setVisibility(View.VISIBLE);
		} else {
			if ("mode_view".equalsIgnoreCase(mMode)) {

				if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this,entryItem.getCommodity(), entryItem.getSeasonId(), this.preferences.getCenterID())) {
					tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
					edtFarmerNoOfBags.setText(entryItem.getFarmerNoOfBags());
					edtFarmerNoOfBags.setEnabled(false);
				} else {
					tableRowFarmerNoOfbag.setVisibility(View.GONE);
				}

				// The godown row is shown only when the lot names a dispatch location.
				if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
					tblRowCenterGd.setVisibility(View.VISIBLE);
				} else {
					tblRowCenterGd.setVisibility(View.GONE);
				}

				ivCam.setEnabled(false);
			}

			isIDHashed = true;
			maskedId = DatabaseUtils.getSemiMaskedDocNumber(this,item.getFarmerId());
			edtLotId.setText(item.getLotId());
			edtCA.setText(item.getCommissionAgentID());
			String docType = item.getDocType();
			edtIdNo.setText(maskedId);

			// The saved document type maps to a fixed spinner position: AD goes to 1, ID to 2, and
			// anything else, KD included, to 3.
			if (docType.equalsIgnoreCase("AD")) {
				spnDocType.setSelection(1);
			} else if (docType.equalsIgnoreCase("ID")) {
				spnDocType.setSelection(2);
			} else {
				spnDocType.setSelection(3);
			}
			edtIdNo.setEnabled(false);
			try {
				// Prepending "" turns the bag count into a string for the text field.
				edtNoOfBags.setText("" + item.getNo_Bags());
			} catch (Exception _e) {
			}
			String[] commodities = getCommodities();
			spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities));
			spnCommodity.setOnItemSelectedListener(null);
			spnCommodity.setSelection(Utils.getIndex(item.getCommodity(), commodities));
			spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);

			// Select the variety from the variety list of the chosen commodity's group
			if (item != null && !TextUtils.isEmpty(item.getVariety())) {
				String commodityGroupCode = DatabaseUtils.getCommodityGroupCodeFromCommodityCode(this, spnCommodity.getSelectedItem().toString());
				ArrayList<String> arrVariety = DatabaseUtils.getCommodityGroupVarietyList(this, commodityGroupCode);
				arrVariety.add(0, "-Select-");
				String varietyName = DatabaseUtils.getVarietyNameFromCode(this, item.getVariety());
				int index = Utils.getIndex(varietyName, arrVariety);
				spnVariety.setSelection(index);
			}

			edtFarmerNoOfBags.setText(item.getFarmerNoOfBags());

			try {
				String[] bagtypes = getBagtypes();
				spnBagType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes));
				spnBagType.setSelection(Utils.getIndex(item.getBagType(), bagtypes));
			} catch (Exception _e) {
			}
			// getBillNo must be non-null, because trim is called on it directly.
			edtBillNo.setText(item.getBillNo().trim());
			try {
				edtTotalQty.setText(item.getTotalQty());

			} catch (Exception _e) {
				edtTotalQty.setText(item.getTotalQty());
			}

			// The season-ID row appears only for viewed lots that carry a season.
			if (!TextUtils.isEmpty(entryItem.getSeasonId()) && "mode_view".equalsIgnoreCase(mMode)) {
				rowForSeasonId.setVisibility(View.VISIBLE);
				edtSeasonId.setText(entryItem.getSeasonId());
			}

			// The five utilization rows stay visible only for SAVED lots. Any other status hides
			// them.
			if (!entryItem.getStatus().equalsIgnoreCase("SAVED")) {
				rowForCommDailyLimit.setVisibility(View.GONE);
				rowForCommDailyUtilized.setVisibility(View.GONE);
				rowForCommTotalUtilized.setVisibility(View.GONE);
				rowForTotalUtilizationLimit.setVisibility(View.GONE);
				rowForFarmerProcLimit.setVisibility(View.GONE);
			}

			// Rebuilds the shared season list in place. If it is empty or null, the spinner offers
			// only "-Select-".
			try{
				seasonIdList = getSeasonIdList();
				seasonIDStringList.clear();
				seasonIDStringList.add("-Select-");
				if(seasonIdList!=null && seasonIdList.size()>0) {
					Iterator<ModelEcropDetails> it = seasonIdList.iterator();
					while (it.hasNext()){
						ModelEcropDetails m = it.next();
						seasonIDStringList.add(m.getSeason_id());
					}
				}
				spn_season_id.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonIDStringList));
				spn_season_id.setOnItemSelectedListener(null);
				spn_season_id.setSelection(Utils.getIndex(item.getSeasonId(),seasonIDStringList));
				spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);
			}catch (Exception _e){
				_e.printStackTrace();
			}

			// If the farmer cannot be shown, the lot's farmer name is cleared rather than the
			// exception being propagated.
			try {
				displayFarmer();
			} catch (Exception e) {
				entryItem.setFarmerName("");
			}
			try{
				// The godown adapter is built for the lot's season. For example, a dispatch code
				// at position 2 of centerCodeList selects spinner position 3, and the bounds check
				// skips selection if that exceeds dispatchFromList. An unknown code hides the
				// godown row.
				setCenterGodownAdapter(entryItem.getSeasonId());
				if(!TextUtils.isEmpty(item.getDispatchFrom())){
					if(centerCodeList.contains(item.getDispatchFrom())) {
						int index = Utils.getIndex(item.getDispatchFrom(), centerCodeList)+1;
						if(index < dispatchFromList.size())
							spnDispatchFrom.setSelection(index);
					}else tblRowCenterGd.setVisibility(View.GONE);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null for new mode, for an empty or unrecognised mode, or on any exception. Missing
	 * extras throw a NullPointerException that is swallowed, leaving mMode at its previous value.
	 * Edit, view and printed modes return the serialized "obj" lot.
	 */
	private ModelLot handleIntent(Intent intent) {
		ModelLot item = null;
		try {
			Bundle bundle = intent.getExtras();
			mMode = bundle.getString("mode", null);

			if (TextUtils.isEmpty(mMode) || mMode.equalsIgnoreCase("mode_new")) {
				mMode = "mode_new";
				return item;
			} else if (mMode.equalsIgnoreCase("mode_edit")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else if (mMode.equalsIgnoreCase("mode_view")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else if (mMode.equalsIgnoreCase("mode_printed")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else {
				return item;
			}
			try {
				isRequiredToCheckBillNo = false;
			} catch (Exception _e) {
			}
		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * Fetches the farmer's commodity utilization figures and shows them in the form.
	 */
	private void fetchFarmerUtilization(final String farmerTacID, final String commodity) {
		// The task receives the farmer ID first and the commodity second, in that order.
		ArrayList<String> param = new ArrayList<>();
		param.add(farmerTacID);
		param.add(commodity);
		FetchFarmerTotalUtilizationTask task = new FetchFarmerTotalUtilizationTask(this, new RequestCallback() {
			// A single progress dialog belongs to the callback. It is shown in onStart and
			// dismissed in onError or onComplete.
			ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

			@Override
			public void onStart() {
				progressDialog.setCancelable(false);
				progressDialog.setMessage(strPleaseWait + "");
				progressDialog.show();
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Code 920 shows the message and calls handleInvalidVersionProcess once the dialog
				// is confirmed.
				if (transCode == Constants.ErrorCode.INVALID_VERSION) {
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							handleInvalidVersionProcess();
						}
					}).show();
				} else if (transCode == 542) {
					// Code 542 logs the user out only if the dialog is confirmed.
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								Utils.logoutFromApplication(LotCollectionActivity.this);
							}
						}
					}).show();
				} else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					// Codes 915 and -9999 reset the business socket and repeat the request with
					// the same farmer and commodity, without showing any message.
					NetworkUtils.resetBusinessSocket();
					executeRouteForUtilizationProcess(farmerTacID, commodity);
				} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
					// Code -45632 offers a Retry. After a confirmation, the chosen route depends
					// on network availability, then on the SMS preference, and otherwise an error
					// dialog is shown.
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();

								if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
									executeSendProcess(entryItem);
								} else if (preferences.getIsStateSMSRequired()) {
									excecuteSendSMS(entryItem);
								} else {
									DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
								}

							}
						}
					}).show();
				} else {
					// Other codes show a dialog only when a non-empty message is present, so an
					// empty error passes silently.
					if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
						DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
					}
				}
			}

			@Override
			public void onProgress(int progress, int total) {

			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				if (object != null) {
					ModelFarmerUtilization modelFarmerUtilization = (ModelFarmerUtilization) object;
					// Only transaction code 9030 fills the five limit fields. Any other code or a
					// null result leaves them unchanged and shows no message.
					if (modelFarmerUtilization.getTransCode() == Constants.TransCodes.TC_FETCH_FARMER_UTILIZATION) {
						edtCommDailyLimit.setText(modelFarmerUtilization.getCommodityDailyLimit());
						edtCommDailyUtilized.setText(modelFarmerUtilization.getCommodityDailyUtilized());
						edtTotalUtilizationLimit.setText(modelFarmerUtilization.getCommodityTotalUtilizationLimit());
						edtCommTotalUtilized.setText(modelFarmerUtilization.getCommodityTotalUtilized());
						edtFarmerProcLimit.setText(modelFarmerUtilization.getFarmerProcurmentLimit());
					}
				}
			}
		});
		// The task runs on the thread-pool executor, so it does not wait behind other AsyncTasks
		// on the default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
	}

    /**
     * Returns the e-crop season details for the commodity selected in the spinner, or an empty
     * list when no commodity code matches. It compares each commodity code from the center's list
     * with the selected text, ignoring case, and loads details by that commodity's group code.
     */
    private ArrayList<ModelEcropDetails> getSeasonIdList() {
        ArrayList<ModelEcropDetails> listt = new ArrayList<>();

        ArrayList<ModelUnifedCommodity> cdLstTemp = DatabaseUtils.getCommodityCode(this, preferences.getCenterID());
        if (null != cdLstTemp && cdLstTemp.size() > 0) {
            for (ModelUnifedCommodity data : cdLstTemp) {
                if (data.getCommodity_code().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                    // Each match replaces the list, so if several codes match, the last match's
                    // details are returned.
                    listt = DatabaseUtils.getEcropDetails(this, preferences.getCenterID(), data.getCommodity_group_code());

                }
            }
        }
        return listt;
    }

    /**
     * Reads whether the selected center, season and commodity require Aadhaar authentication, then
     * shows or hides the authentication button and clears the status label.
     */
    private void setAadharAuthVisibility() {
        isAadhaarAuthRequiredForLot = DatabaseUtils.getInstance()
                .getIsAdharAuthenticationReq(this, preferences.getCenterID(), spn_season_id.getSelectedItem().toString(), spnCommodity.getSelectedItem().toString());

        tvAadharLabel.setText("");
        // A new lot starts unauthenticated each time authentication becomes required, so a changed
        // selection forces authentication again.
        if (mMode.equalsIgnoreCase("mode_new")) {
            if (isAadhaarAuthRequiredForLot) {
                btnAdharAuthentication.setVisibility(View.VISIBLE);
                aadharAuthenticationCompleted = false;
            } else {
                btnAdharAuthentication.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            if (isAadhaarAuthRequiredForLot) {
                if (!isAadharVerified() && !isMobileVerified()) {
                    btnAdharAuthentication.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reloads both godown lists for a season and binds the dispatch spinner.
     */
    private void setCenterGodownAdapter(String seasonId) {

        centerCodeList = DatabaseUtils.getGodownMasterList(this, true, seasonId);
        dispatchFromList = DatabaseUtils.getGodownMasterList(this, false, seasonId);
        // The placeholder at index 0 is why isValid rejects dispatch position 0 as "no godown
        // selected".
        dispatchFromList.add(0, "-Select-");
        ArrayAdapter centerCodeAdapter = new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList);
        spnDispatchFrom.setAdapter(centerCodeAdapter);
    }

    /**
     * Checks used when QR scanning is optional and nothing was scanned: bag count, then total
     * quantity, then bill number if required, and finally isParamsValid. Only isParamsValid can
     * make it return true; every earlier failure shows its dialog and falls through to false.
     */
    private boolean isValidF4() {
        if (TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    erridnoofbags).show();
        } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    errtotalQty).show();
        } else {

            // The bill number is only required when the preference text is "Mandatory", ignoring
            // case.
            if (preferences.getBillNo().equalsIgnoreCase("Mandatory")) {

                if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    return isParamsValid();
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errbillNumber).show();
                }
            } else {
                return isParamsValid();
            }

        }
        return false;
    }

    /**
     * Validates the whole lot before saving. grnEditModedata is handed to the duplicate-lot
     * lookup, and isScanQrflag turns on the QR rules. Field checks set the result; the
     * authentication checks can only clear it. The farmer-bag, godown and QR checks return false
     * at once, so those dialogs appear even after an earlier field dialog, and passing them leaves
     * the earlier result unchanged.
     */
    private boolean isValid(boolean grnEditModedata, boolean isScanQrflag) {
        edtIdNo.clearFocus();

        int selectedItemPosition = spnDocType.getSelectedItemPosition();
        // Result of the field checks; the checks below still run after a failed field check
        boolean valid = false;

        // Position 0 of the document-type spinner is the placeholder; with no valid type, only the
        // type dialog is shown and every field check is skipped.
        if (selectedItemPosition != AdapterView.INVALID_POSITION && selectedItemPosition != 0) {
            if (preferences.getImageCaptureProc().equalsIgnoreCase("Y") && profileImgByteArray.length == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please capture profile image for Lot Collection.")
                        .show();
            } else if (spn_season_id.getSelectedItem().toString().equalsIgnoreCase("-select-")
                    && (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit"))) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Select Season ID")
                        .show();
            } else if (TextUtils.isEmpty(edtIdNo.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridNumber).show();
            } else if (spnCommodity.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errCommodity).show();
            }

            else if (TextUtils.isEmpty(edtTotalUtilizationLimit.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        totalUtilizion).show();
            }else if (spnBagType.getSelectedItemPosition()==0){
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridBagType).show();
            }
            else if (preferences.getIsVariety() && spnVariety.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Enter Commodity Variety").show();
            }
            else if (TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        erridnoofbags).show();
            } else if (Double.parseDouble(edtNoOfBags.getText().toString().trim()) <= 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errZeroNoOfBags).show();
            } else if (isRateAcceptedFromUser) {
                if (TextUtils.isEmpty(edtRate.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errRate).show();
                } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errtotalQty).show();
                } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errZeroQty).show();
                } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errbillNumber).show();
                } else if (selectedItemPosition == 1) {

                    if (edtIdNo.getText().toString().trim().length() == Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        // The duplicate-lot lookup runs only when a bill number is entered; with
                        // an empty bill number it is skipped and isParamsValid decides.
                        if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errAlreadyLotCreatedBySameFarmer).show();
                        } else if (isParamsValid()) {
                            // The farmer id field must be filled by the time the parameters pass;
                            // an empty field means no farmer was resolved for the entered id.
                            if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                        errInvalidFarmer).show();
                            } else {
                                valid = true;

                            }
                        }
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                str_farmer_registration_mar_lbl_err_aadhar_length).show();
                    }

                } else {

                    if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errAlreadyLotCreatedBySameFarmer).show();
                    } else if (isParamsValid()) {
                        if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errInvalidFarmer).show();
                        } else {
                            valid = true;

                        }
                    }
                }
            } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errtotalQty).show();
            } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errZeroQty).show();
            } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        errbillNumber).show();
            } else if (selectedItemPosition == 1) {

                if (edtIdNo.getText().toString().trim().length() == Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                    if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errAlreadyLotCreatedBySameFarmer).show();
                    } else if (isParamsValid() && isRateAvailable()) {
                        if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                    errInvalidFarmer).show();
                        } else {
                            valid = true;

                        }
                    }
                } else {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            str_farmer_registration_mar_lbl_err_aadhar_length).show();
                }

            } else {

                if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), grnEditModedata)) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            errAlreadyLotCreatedBySameFarmer).show();
                } else if (isParamsValid() && isRateAvailable()) {
                    if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                                errInvalidFarmer).show();
                    } else {
                        valid = true;

                    }
                }
            }
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    erridType).show();
        }

        // An edited lot with changed values still needs authentication when the lot requires it;
        // the button is shown so the user can complete it, and the result is forced false.
        if (mMode.equalsIgnoreCase("mode_edit") && checkIfModified() && isAadhaarAuthRequiredForLot && !aadharAuthenticationCompleted) {
            DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                    "Aadhar Authentication Required").show();
            btnAdharAuthentication.setVisibility(View.VISIBLE);
            valid = false;
        }
        // For a loaded lot, edit mode alone or any modification triggers the same authentication
        // requirement.
        if (entryItem != null) {
            if (mMode.equalsIgnoreCase("mode_edit") || checkIfModified()) {
                if (isAadhaarAuthRequiredForLot && !aadharAuthenticationCompleted) {
                    DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                            "Aadhar Authentication Required").show();
                    btnAdharAuthentication.setVisibility(View.VISIBLE);
                    valid = false;
                }
            }

        }

        // The farmer bag count rule takes priority: when its flag is set, the godown and QR rules
        // below are not checked.
        if (DatabaseUtils.getLotFarmerNoOfBagFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            if (TextUtils.isEmpty(edtFarmerNoOfBags.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Please Enter Farmer Gunny Bag in Numbers").show();
                return false;
            } else if (!TextUtils.isEmpty(edtFarmerNoOfBags.getText().toString()) && !TextUtils.isEmpty(edtNoOfBags.getText().toString()) && Integer.parseInt(edtFarmerNoOfBags.getText().toString()) > Integer.parseInt(edtNoOfBags.getText().toString())) {
                DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title,
                        "Farmer Number of Bags should not be greater than actual number of bags").show();
                return false;
            }
        } else if (DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())
        ) {

            // Position 0 is the "-Select-" placeholder added by setCenterGodownAdapter.
            if (spnDispatchFrom.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                        "Please select Center Godown").show();
                return false;

            } else if (isScanQrflag) {
                String qrIsMandatory = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                String qrflag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());

                // QR flags combine as follows: required and mandatory with no scans fails;
                // required but optional with no scans falls back to the manual checks in
                // isValidF4; mandatory without required fails; any other case goes to the count
                // comparison below.
                if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Scan QR").show();
                    return false;

                } else if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("N") && lotQrList.isEmpty()) {

                    if (!isValidF4()) {
                        return false;
                    }

                } else if (qrflag.equalsIgnoreCase("N") && qrIsMandatory.equalsIgnoreCase("Y")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Enable QR Flag").show();
                    return false;
                } else {

                    // Compares the bag text with the scan count only when codes were scanned, so
                    // typing 10 bags after 8 scans clears the list and forces a full rescan. With
                    // both flags "N" the list stays empty and this passes.
                    if (!edtNoOfBags.getText().toString().equals(String.valueOf(lotQrList.size())) && lotQrList.size() > 0) {
                        lotQrList.clear();
                        DialogUtils.getSimpleDialog(this, "Lot Collection",
                                "Bag Count Doesn't match with Qr Count.Please Scan Again").show();
                        return false;
                    }

                }

            }
        } else if (!DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {

            if (isScanQrflag) {

                String qrIsMandatory = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                String qrflag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
                if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Scan QR").show();
                    return false;
                } else if (qrflag.equalsIgnoreCase("Y") && qrIsMandatory.equalsIgnoreCase("N") && lotQrList.isEmpty()) {

                    if (!isValidF4()) {
                        return false;
                    }
                } else if (qrflag.equalsIgnoreCase("N") && qrIsMandatory.equalsIgnoreCase("Y")) {
                    DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en,
                            "Please Enable QR Flag").show();
                    return false;
                }
            }
        }
        return valid;
    }

    /**
     * Center-level Aadhaar requirement flag read from the database for the current center.
     */
    private boolean isAadharAuthRequired() {
        return DatabaseUtils.getAadhaarReqFlag(this, preferences.getCenterID());
    }

    /**
     * Reports the farmer's Aadhaar verification state from the stored record, looked up again by
     * TAC id rather than taken from the in-memory farmer. It returns false when the center does
     * not require Aadhaar, when the stored value is empty, or when no farmer is loaded, and in
     * that last case it also shows a "Farmer ID not found" dialog.
     */
    private boolean isAadharVerified() {
        if (isAadharAuthRequired()) {
            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(farmer.getIsAadhaarVerified())) {
                    return (farmer.getIsAadhaarVerified().equalsIgnoreCase("N"));
                }

            } else {
                DialogUtils.getSimpleDialog(this, "Lot Collection", "Farmer ID not found").show();
            }
        }
        return false;
    }

    /**
     * Mirrors isAadharVerified for the mobile-number verification value, with the same lookup by
     * TAC id, but shows no dialog when no farmer is loaded and simply returns false.
     */
    private boolean isMobileVerified() {
        if (isAadharAuthRequired()) {

            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getFarmerTacId())) {
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(this, "", "", _farmerRegistration.getFarmerTacId());
                if (!TextUtils.isEmpty(farmer.getIsMobileNumberVerified())) {
                    return (farmer.getIsMobileNumberVerified().equalsIgnoreCase("N"));
                }
            }
        }
        return false;
    }

    /**
     * Looks up the lot by the text in the lot id field and reads its authentication flag; an empty
     * flag returns false.
     */
    private boolean isAadharAuthFlag() {
        DatabaseUtils databaseUtils = DatabaseUtils.getInstance();
        ModelLot modelLot = databaseUtils.getLotCOmmodity(this, edtLotId.getText().toString());

        if (!TextUtils.isEmpty(modelLot.getIsAuthFlag())) {
            return (modelLot.getIsAuthFlag().equalsIgnoreCase("N"));
        }

        return false;

    }

    protected boolean isRequiredtoCheckCapAndFloor() {
        boolean result = false;
        try {
            String assayParams = DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString()),
                    assayParamsTypes = DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString()),
                    assayParamsRanges = DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString());
            capList = new ArrayList<>();
            floorList = new ArrayList<>();
            Double limit, enteredValue;
            if (assayParams != null && !TextUtils.isEmpty(assayParams)) {
                String[] arrayPRT = assayParamsTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                String[] arrayPRR = assayParamsRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                // Collect CAP params above their limit and FLOOR params below their limit
                for (int i = 0; i < lotAssayParamNames.length; ++i) {
                    TextView view = lotAssayParamNames[i];
                    if (view != null) {
                        String paramType = "";
                        try {
                            paramType = arrayPRT[i];
                        } catch (Exception ex1) {
                        }
                        if (Utils.getCommodityUIType(paramType).getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
                            View entryView = lotAssayParamValsNew[i];
                            limit = 0.0;
                            try {
                                limit = Double.parseDouble(arrayPRR[i]);
                            } catch (Exception ex) {
                            }
                            if (entryView instanceof EditText && !TextUtils.isEmpty(((EditText) entryView).getText().toString())) {
                                String enterValue = ((EditText) entryView).getText().toString();
                                enteredValue = 0.0;
                                try {
                                    enteredValue = Double.parseDouble(enterValue);
                                } catch (Exception ex) {
                                }
                                if (paramType.equalsIgnoreCase("CAP")) {
                                    if (enteredValue > limit)
                                        capList.add(new String(view.getText().toString() + " - " + limit));
                                } else if (paramType.equalsIgnoreCase("FLOOR")) {
                                    if (enteredValue < limit)
                                        floorList.add(new String(view.getText().toString() + " - " + limit));
                                }
                            }
                        }
                    }
                }
                if ((capList != null && capList.size() > 0) || (floorList != null && floorList.size() > 0))
                    return true;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    protected String GenerateMessageForCapAndFloor() {
        StringBuilder builder = new StringBuilder();
        if (capList != null && capList.size() > 0) {
            builder.append(strValueOfTheFollowingAssayingPamsExceeds);
            builder.append(System.lineSeparator());
            builder.append(strParamMaxLimit);
            builder.append(System.lineSeparator());
            for (String item : capList) {
                builder.append(item);
                builder.append(System.lineSeparator());
            }
            builder.append(System.lineSeparator());
        }
        if (floorList != null && floorList.size() > 0) {
            builder.append(strValueOfTheFollowingAssayingPamsBelowLimit);
            builder.append(System.lineSeparator());
            builder.append(strParamMinLimit);
            builder.append(System.lineSeparator());
            for (String item : floorList) {
                builder.append(item);
                builder.append(System.lineSeparator());
            }
            builder.append(System.lineSeparator());
        }
        builder.append(strDoYouWantToContinueAnyway);
        return builder.toString();
    }

    private Boolean checkIfModified() {
        String qrManFlag = DatabaseUtils.getQRManFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
        String docType = "";
        switch (spnDocType.getSelectedItemPosition()) {
            case 1:
                docType = "AD";
                break;
            case 2:
                docType = "ID";
                break;
            case 3:
                String idType= DatabaseUtils.getCheckFarmerIDType(LotCollectionActivity.this, edtFarmerId.getText().toString());
                if(idType.equals("ID"))
                    docType = "ID";
                if(idType.equals("AD"))
                    docType = "AD";
                if(equals(spnDocType.getSelectedItemPosition()==3))
                {
                    entryItem.setDocType(docType);
                }
                break;
        }
        Boolean isModifed = !docType.equals(entryItem.getDocType()) ||
                !spnCommodity.getSelectedItem().equals(entryItem.getCommodity())||
                !spn_season_id.getSelectedItem().equals(entryItem.getSeasonId()) ||
                !edtFarmerId.getText().toString().equals(entryItem.getFarmerId()) ||
                !edtFarmerName.getText().toString().equals(entryItem.getFarmerName()) ||
                !spnBagType.getSelectedItem().equals(entryItem.getBagType()) ||
                !edtRate.getText().toString().equals(String.valueOf(entryItem.getRate())) ||
                !(edtNoOfBags.getText().toString().equals(String.valueOf(entryItem.getNo_Bags()))) ||
                !(Double.valueOf(edtTotalQty.getText().toString()).toString().equals(Double.valueOf(entryItem.getTotalQty()).toString())) ||
                !edtBillNo.getText().toString().equals(entryItem.getBillNo()) || (qrManFlag.equalsIgnoreCase("Y") && !getAssayingParamValues().equals(entryItem.getAssayParamValues()));
        Boolean M = isModifed;

        try {
            if (isModifed) {
                DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, edtFarmerId.getText().toString(), "N",edtLotId.getText().toString());
                tvAadharLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        return M;
    }

    private ModelLot performSave() {
        String lid = edtLotId.getText().toString(), docType = "", ndID = "",
                commodity,
                createDate, updateDate,
                billNo, bagtype;
        Date date;

        switch (spnDocType.getSelectedItemPosition()) {
            case 1:
                docType = "AD";
                break;
            case 2:
                docType = "ID";
                break;
            case 3:
                String idType= DatabaseUtils.getCheckFarmerIDType(LotCollectionActivity.this, edtFarmerId.getText().toString());
                if(idType.equals("ID"))
                    docType = "ID";
                if(idType.equals("AD"))
                    docType = "AD";
                if(equals(spnDocType.getSelectedItemPosition()==3))
                {
                    entryItem.setDocType(docType);
                }
                break;
        }

        if (!TextUtils.isEmpty(edtIdNo.getText().toString()))
            ndID = edtIdNo.getText().toString();

        double quantity = 0;
        try {
            quantity = Double.parseDouble(edtTotalQty.getText().toString());
        } catch (NumberFormatException e) {
        }
        commodity = spnCommodity.getSelectedItem().toString();
        bagtype = spnBagType.getSelectedItem().toString();

        billNo = edtBillNo.getText().toString().trim();
        date = new Date(System.currentTimeMillis());
        createDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
        updateDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);

        if (mMode.equalsIgnoreCase("mode_new")) {
            int lotNoOfBags = 0;
            try {
                lotNoOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception ex) {
            }
            if(isRateAcceptedFromUser)
            {
                entryItem = new ModelLot(lid,docType, Utils.getHashedText(this,ndID), commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), createDate, updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(true);
            }
            else {
                entryItem = new ModelLot(lid,docType, Utils.getHashedText(this,ndID), commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), createDate, updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), DatabaseUtils.getCommodityRateFromDB(this, commodity),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(true);
            }
            entryItem.setSeasonId(spn_season_id.getSelectedItem().toString());
        } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
            int lotNoOfBags = 0;
            try {
                lotNoOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception ex) {
            }
            entryItem.setCommodity(commodity);
            entryItem.setBagType(bagtype);
            entryItem.setNo_Bags(lotNoOfBags);

            entryItem.setTotalQty(String.valueOf(quantity));
            entryItem.setBillNo(edtBillNo.getText().toString().trim());

            String halDocNo;
            entryItem.setDocType(docType);
            if (isIDHashed)
                halDocNo = entryItem.getDocNo();
            else
                halDocNo = Utils.getHashedText(this, ndID);
            entryItem.setDocNo(halDocNo);

            // QUANTITY EXCEEDS and REJECTED lots keep their status after an edit, others become SAVED
            if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "QUANTITY EXCEEDS", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            } else if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "REJECTED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            } else {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            }
        }
        if (CustomCameraActivity.file != null) {
            entryItem.setFarmerCropLiveImg(CustomCameraActivity.file.getName());
        } else {
            entryItem.setFarmerCropLiveImg(profImg);
        }
        entryItem.setFarmerId(edtFarmerId.getText().toString());
        if(DatabaseUtils.getLotFarmerNoOfBagFlag(this, spnCommodity.getSelectedItem().toString(),
                spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            entryItem.setFarmerNoOfBags(edtFarmerNoOfBags.getText().toString());
        }
        else
        {
            entryItem.setFarmerNoOfBags("0");
        }
        entryItem.setSeasonId(spn_season_id.getSelectedItem().toString());
        entryItem.setVariety(DatabaseUtils.getVarietyCodeFromName(this, spnVariety.getSelectedItem().toString()));
        if(DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(),
                spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            try {
                entryItem.setDispatchFrom(centerCodeList.get(spnDispatchFrom.getSelectedItemPosition() - 1));
            } catch (Exception e) {
                e.printStackTrace();
                entryItem.setDispatchFrom("");
            }
        }
        if (!mMode.equalsIgnoreCase("mode_edit")) {
            if (aadharAuthenticationCompleted) {
                entryItem.setIsKYCVerified("Y");
            } else {
                entryItem.setIsKYCVerified("N");
            }
            entryItem.setAuthType(authType);
        } else {
            if (!isAadharVerified() && !isMobileVerified())
            {
                entryItem.setIsKYCVerified("Y");
            } else {
                entryItem.setIsKYCVerified("N");
            }
            String type = DatabaseUtils.getAuthTypeLot(this, _farmerRegistration.getFarmerTacId());
            entryItem.setAuthType(type);
        }

            try {
                DatabaseUtils.insertOrUpdateGateEntry(this,entryItem);
                if (aadharAuthenticationCompleted) {
                    DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, entryItem.getFarmerId(), "Y", entryItem.getLotId());
                } else if (mMode.equalsIgnoreCase("mode_edit")) {
                    aadharAuthenticationCompleted = true;
                    DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, entryItem.getFarmerId(), "Y", entryItem.getLotId());
                }
            } catch (Exception ex) {
            }

        if (mMode.equalsIgnoreCase("mode_new")) {
            preferences.setLastLotShortCode(lastShortCode);
        }

        if (lotQrList.size() > 0){
            DatabaseUtils.getInstance().insertQRDetails(this,lotQrList,entryItem.getLotId(),entryItem.getFarmerId());
        }
        return entryItem;
    }

    private String[] generateLotID() throws LotLimitException {
        return LotShortCodeGerenater.generateLotID(this);
    }

    private void showConfirmationDialog() {
        DialogUtils.getConfirmationDialog(LotCollectionActivity.this,
                R.string.str_create_gate_entry_en_lot_collection_title,
                getResources().getString(resetConfirm),
                getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset),
                getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if(isActionConfirmed){
                            resetViews();
                        }
                    }
                }).show();

    }

    
    /*
     * Submits one collected lot to the server and acts on the reply, then pushes the lot's pending QR
     * records. executeSendProcess runs SendLotData on the thread pool, and its callback branches on
     * the transaction code and the returned lot status. Depending on the branch, it writes a farmer id
     * and status into entryItem, locks some or all input views, or saves a rejection record and
     * deletes the local lot detail. QR upload has two paths, a direct SendQRDataTask and a RouteTask
     * that runs the same task after routing, and their retry handlers call back into each other. All
     * callbacks share the activity's fields (entryItem, lotQrList, the views and preferences), so
     * these must be set before any send starts.
     *
     * Holds the form state that every network callback below reads and changes; the callbacks capture
     * this activity for dialogs and database calls.
     */
    /**
     * Starts the lot upload; all outcome handling happens later in the callback, so this method
     * returns before the server replies.
     */
    private void executeSendProcess(final ModelLot item) {

        ArrayList<ModelLot> params = new ArrayList<>();
        params.add(item);

        final SendLotData task = new SendLotData(new RequestCallback() {
            // Built when the callback object is created, i.e. during executeSendProcess, so each
            // send gets its own spinner tied to this activity.
            ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                // Non-cancelable so the user cannot close the spinner and edit the form while the
                // request is in flight.
                progressDialog.setCancelable(false);
                // Concatenating with "" turns an unassigned strPleaseWait into the text "null"
                // instead of passing null.
                progressDialog.setMessage(""+strPleaseWait);
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onError(int transcode, String message) {

                // The spinner is dismissed first in every error branch so that any follow-up
                // dialog is not left behind it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // For 920 the message is shown and handleInvalidVersionProcess runs on
                // confirmation, whatever the confirmed flag's value.
                if (transcode == Constants.ErrorCode.INVALID_VERSION) {

                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();

                } else if (transcode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transcode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // connection lost: reset the socket and resend through a fresh route
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(item);
                } else if (transcode == 542) {

                    // The logout happens only when the user confirms; dismissing any other way
                    // leaves the user signed in on this screen.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    }).show();
                }else if (transcode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // On Retry the socket is reset before checking connectivity; with a network
                    // the lot is resent here, without one it goes by SMS if the state flag is set,
                    // otherwise a no-network dialog is shown.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendProcess(entryItem);
                                }
                                else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    }
                                    else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (message != null && !TextUtils.isEmpty(message)) {
                    // Any other code with a null or empty message ends silently, with only the
                    // spinner dismissed.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message).show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null result does nothing beyond dismissing the spinner; the form stays
                // editable.
                if (object != null) {
                    // The cast expects SendLotData to deliver a ModelLotCollectionResponse; any
                    // other type throws ClassCastException here.
                    ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
                    // 9003 marks the lot PENDING and locks the form at once, but the QR upload,
                    // rate dialog and amount update run only if the success dialog is confirmed.
                    if (l_object.getTransCode() == Constants.TransCodes.TC_LOT_COLLECTION) {
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("PENDING");

                        freezeViews();

                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {

                                    // Pending QR rows are looked up by lot id, season, commodity
                                    // and center, so a lot with no unsynced rows skips
                                    // executeSendQR.
                                    ArrayList<ModelQR> qrDetailsNonSyncofParticularLot = DatabaseUtils.getQRDetailsNonSyncofParticularLot(LotCollectionActivity.this, entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                                    if (qrDetailsNonSyncofParticularLot != null && qrDetailsNonSyncofParticularLot.size() != 0) {
                                        executeSendQR(qrDetailsNonSyncofParticularLot);
                                    }

                                    // llQR is hidden on every confirmed success; the scan button
                                    // is hidden only when lot QR codes exist to send.
                                    llQR.setVisibility(View.GONE);
                                    if (lotQrList.size() > 0) {
                                        btnScanQr.setVisibility(View.GONE);
                                        sendLotQRData();
                                    }

                                    // This dialog can appear on top of the QR upload dialogs;
                                    // master data is downloaded only on confirmation.
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_rate_change_msg, new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    processMasterDatadownload();
                                                }
                                            }
                                        }).show();
                                    }

                                    // A rate of -1 means no rate was returned and leaves both
                                    // fields untouched; for example a rate of 12.5 writes "12.5"
                                    // into edtRate.
                                    if (l_object.getRate()!=-1){
                                        edtRate.setText(""+l_object.getRate());
                                        // Only empty text is skipped; otherwise the quantity text
                                        // is parsed with Double.parseDouble, so "40" becomes 40.0
                                        // and is passed to calculateAmt with the rate.
                                        if (!edtTotalQty.getText().toString().isEmpty()){
                                            BigDecimal totalAmt = calculateAmt(l_object.getRate(), Double.parseDouble(edtTotalQty.getText().toString()));
                                            edtAmount.setText(""+totalAmt);
                                        }
                                    }
                                }
                            }
                        }).show();
                    } else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {

                        // These four codes are all handled as a rejection; the dialog text is
                        // status, " : ", then lot status, e.g. "X : Y", and it finishes the
                        // activity.
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, LotCollectionActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getStatus() + " : " + l_object.getLotStatus()).show();

                        // The farmer id must be set before getRejctDetails runs, because the
                        // rejection record copies it from entryItem.
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("REJECTED");

                        try {
                            ModelLotRejectionDetails rejectionDetails = getRejctDetails(entryItem, l_object);
                            // Replaces the default "FAILED QUALITY" remark with the lot status the
                            // server sent.
                            rejectionDetails.setRemark(l_object.getLotStatus());
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            // The rejection record is written before the lot detail is deleted;
                            // any exception in these steps is swallowed, so the dialog still shows
                            // even if nothing is saved.
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this,entryItem.getLotId());
                        } catch (Exception e) {
                        }
                    } else if (l_object.getTransCode() == 924) {

                        // With 924 the lot status string picks the outcome, compared ignoring
                        // case: "QUANTITY EXCEEDS" only partly locks the form and leaves
                        // entryItem's status unchanged.
                        if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                            entryItem.setFarmerId(l_object.getFarmerId());
                            partialfreezeView();
                        } else if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                            // Unlike the four rejection codes above, this path does not set
                            // entryItem's status; the saved record still gets "REJECTED" from
                            // getRejctDetails.
                            DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, LotCollectionActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                            entryItem.setFarmerId(l_object.getFarmerId());

                            try {
                                ModelLotRejectionDetails rejectionDetails = getRejctDetails(entryItem, l_object);
                                rejectionDetails.setRemark(l_object.getLotStatus());
                                rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                                DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                                DatabaseUtils.deleteLotDetail(LotCollectionActivity.this,entryItem.getLotId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            // Any other lot status with 924, including an empty one, records the
                            // farmer id and locks the whole form.
                            entryItem.setFarmerId(l_object.getFarmerId());
                            freezeViews();
                        }
                    }else {
                        // For any remaining code only the lot status decides; an empty or
                        // unrecognised status leaves entryItem and the form as they are.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                                entryItem.setStatus("QUANTITY EXCEEDS");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                partialfreezeView();
                            } else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                                entryItem.setStatus("REJECTED");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                // A rejection here only partly locks the form and stores no
                                // rejection record, unlike the 924 and four-code paths.
                                partialfreezeViewOnReject();
                            }else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    // This uses the commodity of the item argument; a
                                    // ParseException is printed and the status update and freeze
                                    // still follow.
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this,item.getCommodity(),preferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                entryItem.setStatus("COMMODITY DEACTIVATED");
                                freezeViews();
                            }
                        }
                    }
                }
            }

        }, LotCollectionActivity.this);
        // The lot is passed as the single task argument; the thread pool lets this upload run
        // alongside other tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * Uploads the given QR records directly; on a connection-type error it hands the same list to
     * executeSendQRRoute.
     */
    private void executeSendQR(final ArrayList<ModelQR> modelQRArrayList) {
        final SendQRDataTask sendQRDataTask = new SendQRDataTask(this, new RequestCallback() {
            // Created in onStart, so it stays null if an error arrives before start; the null
            // checks in onComplete and onError cover that.
            private ProgressDialog progressDialog;
            private boolean isError = false;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Success is reported unless onError came first, and the dialog's listener does
                // nothing.
                if (isError) return;
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                    }
                }).show();
            }

            @Override
            public void onError(int transcode, String message) {
                isError = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The socket is reset before the routed attempt so the route task starts on a
                // fresh connection.
                if (transcode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transcode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeSendQRRoute(modelQRArrayList);
                } else if (transcode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    // Retry goes through the routed path rather than sending
                                    // directly again.
                                    executeSendQRRoute(modelQRArrayList);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {

                    try {
                        // A null message makes trim() throw; the catch logs it through Logger and
                        // no dialog appears.
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

        });

        // The list is passed as the task's only argument and runs on the thread pool.
        sendQRDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelQRArrayList);
    }

    /**
     * Builds a QR send task but does not start it; the RouteTask below gets it with the params and
     * runs it after routing.
     */
    private void executeSendQRRoute(final ArrayList<ModelQR> params) {

        // Reports its own progress, success and errors; the route task's callback covers only
        // routing failures.
        final SendQRDataTask sendQRData = new SendQRDataTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;
            private boolean isError = false;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onComplete(Object object) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isError) return;
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                    }
                }).show();
            }

            @Override
            public void onError(int transcode, String message) {
                isError = true;

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only -45632 gets a Retry here, and it returns to executeSendQR; 915 and -9999
                // fall through to a message dialog, so the two methods hand off to each other only
                // by user action.
                if (transcode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendQR(params);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {

                    try {
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        });

        // resolves the route first, then runs the QR send task with the given params
        final RouteTask task = new RouteTask(this, null, new RequestCallback() {
            // No spinner during routing; the QR task's own onStart shows one once it runs.
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int max) {

            }

            // Left empty because success is reported by the QR task's callback.
            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transcode, String message) {

                try {
                    // 542 asks for logout; every other routing error shows its message or a
                    // generic bad-response text, and any exception while building the dialog is
                    // logged.
                    if (transcode == 542) {

                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();

                    } else {
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

            }
        }, sendQRData, params);
        // The serial executor runs this after any earlier serial tasks; the empty Void array is
        // there because the route task takes no arguments of its own.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Copies the lot into a rejection record that treats the whole lot as rejected, e.g. 10 bags
     * and a total quantity of 500 give rejected bags 10 and rejected quantity 500.
     */
    private ModelLotRejectionDetails getRejctDetails(ModelLot entryItem, ModelLotCollectionResponse l_object) {
        ModelLotRejectionDetails lotRjctDetail=new ModelLotRejectionDetails();
        lotRjctDetail.setAssayParamKeys(entryItem.getAssayParamKeys());
        lotRjctDetail.setAssayParamValues(entryItem.getAssayParamValues());
        // The bag count fills three fields: inventory quantity, bag count and rejected bags.
        lotRjctDetail.setBagInvQty(entryItem.getNo_Bags());
        lotRjctDetail.setBagType(entryItem.getBagType());
        lotRjctDetail.setCommodity(entryItem.getCommodity());
        lotRjctDetail.setCreatedDate(entryItem.getCreateDate());
        lotRjctDetail.setFarmerId(entryItem.getFarmerId());
        lotRjctDetail.setFarmerName(entryItem.getFarmerName());
        lotRjctDetail.setIdNumber(entryItem.getDocNo());
        lotRjctDetail.setIdType(entryItem.getDocType());
        lotRjctDetail.setIsHashed(entryItem.getIsHashed());
        lotRjctDetail.setLotID(entryItem.getLotId());
        lotRjctDetail.setNo_Bag(entryItem.getNo_Bags());
        lotRjctDetail.setRejectedBags(entryItem.getNo_Bags());
        // Default remark and status; the callers in this class replace the remark with the
        // server's lot status afterwards.
        lotRjctDetail.setRemark("FAILED QUALITY");
        lotRjctDetail.setStatus("REJECTED");
        lotRjctDetail.setSeasonId(entryItem.getSeasonId());
        lotRjctDetail.setRejectedQty(entryItem.getTotalQty());
        lotRjctDetail.setDispatchFrom(entryItem.getDispatchFrom());
        // Modified and rejection dates both come from the lot's creation date, not from the
        // current time.
        lotRjctDetail.setModifieddate(entryItem.getCreateDate());
        lotRjctDetail.setRejectionDate(entryItem.getCreateDate());
        lotRjctDetail.setVariety(entryItem.getVariety());
        lotRjctDetail.setProfImgPath(entryItem.getFarmerCropLiveImg());

        // The transaction code is copied only when a response is given; the callers in this class
        // always pass one.
        if (l_object !=null) {
            lotRjctDetail.setTc(l_object.getTransCode());
        }
        return lotRjctDetail;
    }

    /*
     * Drives the lot-collection screen, which holds a form of text fields, spinners and
     * assay-parameter views for one lot. Its methods lock or unlock that form according to the lot's
     * stored status: partly for a submit-only state, fully when rejected, and completely for view-only
     * mode. Sending uses two chained SMS tasks: the lot-collection message goes first, and only after
     * it is sent does the assaying message follow. When an SMS reply arrives, the lot status is read
     * again from the local database to decide which controls stay usable. The state shared across
     * these steps is the mode string, the current ModelLot, the QR list and the assay views.
     */
    /**
     * Locks the lot identity, commodity, bag and bill fields but leaves total quantity editable,
     * then shows Submit as the only visible and enabled action, with assay parameters locked.
     */
    protected void partialfreezeView() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(true);
        edtBillNo.setEnabled(false);
        setAssayParamEditable(false);
        btnSave.setEnabled(true);
        btnSubmit.setEnabled(true);
        btnReset.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
        btnReset.setVisibility(View.GONE);
        setAssayParamEditable(false);
    }

    /**
     * Unlike partialfreezeView, this also locks total quantity and document type and hides all
     * three buttons, so no action stays reachable even though Save and Submit remain enabled.
     */
    protected void partialfreezeViewOnReject() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);
        spnDocType.setEnabled(false);
        btnSave.setEnabled(true);
        btnSubmit.setEnabled(true);
        btnReset.setEnabled(false);

        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        setAssayParamEditable(false);
    }

    @Override
    public void onMessageReceive(int TC) {
        try {
            // The status is looked up by whatever lot id is currently in edtLotId, so that field
            // must still hold the lot's id when the reply arrives.
            String lot_status = DatabaseUtils.getLotStatus(this, edtLotId.getText().toString());
            // Both "SAVED" and "SAV", in any case, count as saved, and a saved lot leaves the form
            // as it was; any other status locks the entry fields.
            if (!lot_status.equalsIgnoreCase("SAVED") && !lot_status.equalsIgnoreCase("SAV")) {
                edtLotId.setEnabled(false);
                edtIdNo.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnDispatchFrom.setEnabled(false);
                spnBagType.setEnabled(false);
                edtNoOfBags.setEnabled(false);
                edtTotalQty.setEnabled(false);
                edtBillNo.setEnabled(false);
                btnSave.setVisibility(View.GONE);
                // Save and Reset are hidden for every non-saved status; Submit stays visible only
                // for "ASSAYING PENDING" or "REJECTED", so for example "SUBMITTED" hides all
                // three.
                if (lot_status.equalsIgnoreCase("ASSAYING PENDING"))
                    btnSubmit.setVisibility(View.VISIBLE);
                else if (lot_status.equalsIgnoreCase("REJECTED")) {
                    btnSave.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else btnSubmit.setVisibility(View.GONE);
                btnReset.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Runs even when the status lookup or comparison throws, because the catch above lets
        // control fall through to here.
        handleViews();
        // 920: the app version was reported as invalid
        if (TC == Constants.ErrorCode.INVALID_VERSION) {
            handleInvalidVersionProcess();
        }
    }

    /**
     * Clears every text field and puts each spinner back at index 0, which is the "--Select--"
     * placeholder in lists built by getCommodities and getBagtypes, and re-enables the bag count.
     */
    private void resetViews() {
        edtIdNo.setText("");
        spnCommodity.setSelection(0);
        spnBagType.setSelection(0);
        spn_season_id.setSelection(0);
        spnDocType.setSelection(0);
        spnDispatchFrom.setSelection(0);
        edtNoOfBags.setText("");
        edtTotalQty.setText("");
        edtBillNo.setText("");
        edtFarmerName.setText("");
        edtFarmerId.setText("");
        edtCommDailyLimit.setText("");
        edtCommDailyUtilized.setText("");
        edtTotalUtilizationLimit.setText("");
        edtCommTotalUtilized.setText("");
        edtFarmerProcLimit.setText("");
        lotQrList.clear();
        edtNoOfBags.setEnabled(true);
        if(lotQrList.size()>0) {
            DatabaseUtils.deleteLotDetail(this, entryItem.getLotId());
            entryItem = handleIntent(getIntent());
            if(lotAssayParamValsNew.length>0) {
                for(View value:lotAssayParamValsNew){
                    if(value instanceof EditText){
                        EditText editText = (EditText) value;
                        editText.setText("");
                    }
                }
            }
        }
        else {
            // Rebuilding entryItem from the launching intent returns the screen to the lot data it
            // was opened with, not to the edited values.
            entryItem = handleIntent(getIntent());
            if(lotAssayParamValsNew.length>0) {
                for(View value:lotAssayParamValsNew){
                    if(value instanceof EditText){
                        EditText editText = (EditText) value;
                        editText.setText("");
                    }
                }
            }
        }

        if(lotAssayParamValsNew.length>0) {
            for(View value:lotAssayParamValsNew){
                if(value instanceof EditText){
                    EditText editText = (EditText) value;
                    editText.setText("");
                }
            }
        }
    }

    /**
     * The lot is passed as the task parameter; the assaying SMS starts only from onSent, so a
     * failure shows the error dialog and the second message is never sent.
     */
    private void excecuteSendSMS(final ModelLot item) {
        new LotCollectionSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                excecuteSendAssayingSMS(item);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(String message) {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            message).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * The success dialog appears only after this second message is sent. Both tasks use
     * THREAD_POOL_EXECUTOR, so they do not wait behind other AsyncTasks on the default serial
     * executor.
     */
    private void excecuteSendAssayingSMS(final ModelLot item) {
        new LotCollectionAssayingSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            "Data Sent Successfully").show();

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(String message) {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            message).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * The placeholder at index 0 shifts every commodity one place to the right, so three
     * commodities for the centre give an array of four with the first commodity at index 1.
     */
    private String[] getCommodities() {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<ModelCommodity> commodity_list = DatabaseUtils.getCommoditiesByPC(this, preferences.getCenterID());
        items.add("--Select--");
        for (ModelCommodity item : commodity_list) {
            items.add(item.getCommodity());
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Finds the saved bag type's position in the list built for the currently selected commodity,
     * so a commodity must be selected first for anything past the placeholder to match.
     */
    private void setBagTypeAdapter() {
        int pos_agency = Utils.getIndex(preferences.getBagType(), getBagtypes());
        spnBagType.setSelection(pos_agency);
    }

    private String[] getBagtypes() {
        ArrayList<String> items = new ArrayList<>();
        items.add("--Select--");
        // With no commodity selected, only the placeholder is returned; otherwise the pack types
        // come from the database for that commodity and this centre ID.
        if (spnCommodity.getSelectedItem() != null) {
            ArrayList<ModelCommodity> bag_list = DatabaseUtils.getBagTypeByCommodity(this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());
            for (ModelCommodity bag : bag_list) {
                items.add(bag.getPackType());
            }
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Full read-only state: unlike the partial freezes it also disables and hides all buttons,
     * locks document type and assay parameters, and marks the screen as view mode.
     */
    private void freezeViews() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);

        btnSave.setEnabled(false);
        btnSubmit.setEnabled(false);
        btnReset.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        spnDocType.setEnabled(false);
        mMode = "mode_view";
        setAssayParamEditable(false);
    }

	/*
	 * Localises the lot collection screen. setupDataLanguageSpecific takes a language code and writes
	 * English or Marathi label and button text into the activity's views. It also fills the message
	 * fields that the rest of the activity reads: some hold resolved text, others hold only R.string
	 * ids that must be resolved before display. The view fields must be bound before the method is
	 * called. Calling it again with another code replaces every value the chosen branch assigns.
	 *
	 * Until setupDataLanguageSpecific runs, the String fields below stay null and the int fields stay
	 * 0, which are the Java defaults; nothing else in this class assigns them.
	 */
	/**
	 * Method to setup the view data according to selected language
	 */
	private void setupDataLanguageSpecific(int Lang) {

		// 1: English, 2: Marathi; -1 falls back to English, any other value changes nothing
		if (Lang != -1) {
			// English branch. The view labels are set first through setText(int), which looks each
			// id up in the activity's current Resources. After that, only fields change.
			if (Lang == Constants.Language.KEY_ENGLISH) {
				titleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
				txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
				txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
				txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
				txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
				txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
				txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
				txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
				txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
				txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
				btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
				btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
				btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
				txtCA.setText(R.string.str_create_gate_entry_en_lbl_ca);
				txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
				txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
				txtSeasonId.setText(R.string.str_create_gate_entry_en_lbl_season_id);
				txtRate.setText(R.string.str_create_gate_entry_en_lbl_rate);
				txtVariety.setText(R.string.print_variety_en);
				txtCommDailyLimit.setText(R.string.str_create_gate_entry_en_lbl_comm_daily_limit);
				txtCommDailyUtilized.setText(R.string.str_create_gate_entry_en_lbl_fcomm_daily_utilized);
				txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_en_lbl_utilization_limit);
				// This is the last on-screen change in this branch. The lines below only fill
				// fields for later use and do not touch any view.
				txtCommTotalUtilized.setText(R.string.str_create_gate_entry_en_lbl_comm_total_utilized);

				// Storing the id rather than the text means this field stays valid as an int. The
				// reader decides when to resolve it.
				erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
				erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
				errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
				totalUtilizion = R.string.str_utilization;
				erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
				errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
				// Resolved now, so later code can show errInvalidFarmer without calling
				// getResources again.
				errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_en_msg_enter_invalid_famer);
				erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
				// Lang 1 uses the _bill_no_lot_collection message for the bill-number error; Lang
				// 2 uses str_create_gate_entry_mar_msg_enter_bill_no.
				errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
				resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;

				str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
				str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
				errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
				errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
				// Text is resolved here, while errZeroNoOfBags and errZeroQty below keep only ids;
				// callers must treat the two kinds differently.
				str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);

				errZeroNoOfBags=R.string.str_create_gate_entry_en_msg_zero_no_bags;
				errZeroQty=R.string.str_create_gate_entry_en_msg_zero_qty;
				str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_en_err_rate_expired;
				str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_en_err_rate_not_def;

				errRate=R.string.str_create_gate_entry_en_msg_enter_rate;
				// Resolved eagerly like the other String fields, so a later change of language
				// needs a new call to take effect.
				str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg);

				strPleaseWait = getResources().getString(R.string.str_please_wait_en);

				strPleaseEnter = getResources().getString(R.string.str_please_enter_en);

				strValue = getResources().getString(R.string.str_value_en);

				strPleaseSelect = getResources().getString(R.string.str_select_en);

				strParameter = getResources().getString(R.string.str_parameter_en);

				strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_en);

				strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
				
				strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);

				strSelectPrinter = getResources().getString(R.string.str_select_printer_en);

				// This line reads the resource without an _en suffix, while the Marathi branch
				// reads str_lot_collection_assay_params_mar.
				strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params);

				strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_en);

				strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_en);
				
				strSyncNow = getResources().getString(R.string.str_sync_now_en);

				strCancel = getResources().getString(R.string.str_cancel_en);

				strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable);

				strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_en);

				strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_en);

				strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_en);

				strParamMinLimit = getResources().getString(R.string.str_param_minlimit_en);

				strDoYouWantToContinueAnyway = getResources().getString(R.string.str_lot_will_be_rejected_want_to_continue_anyway_en);

				strYesButton = getResources().getString(R.string.str_yes_en);

				strNoButton = getResources().getString(R.string.str_no_en);

				// The Print label is set here, after all the message fields, and not with the
				// other button labels.
				btnPrint.setText(getResources().getString(R.string.str_print_en));

				strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_en);

			} else if (Lang == Constants.Language.KEY_MARATHI) {
				// Marathi branch. It sets the same labels as the English one but in a different
				// order, mixing label writes with id assignments. It also relabels txtFarmerProc.
				titleBarText.setText(R.string.str_create_gate_entry_mar_lot_collection_title);
				txtLotID.setText(R.string.str_create_gate_entry_mar_lbl_lot_id);
				txtIdType.setText(R.string.str_create_gate_entry_mar_lbl_id_type);
				txtIdNo.setText(R.string.str_create_gate_entry_mar_lbl_id_number);
				txtComm.setText(R.string.str_create_gate_entry_mar_lbl_commodity);
				txtbagType.setText(R.string.str_create_gate_entry_mar_lbl_bag_type);
				txtNoOfBgs.setText(R.string.str_create_gate_entry_mar_lbl_no_of_bags);
				txtTotalQty.setText(R.string.str_create_gate_entry_mar_lbl_total_qty);
				txtAmount.setText(R.string.str_create_gate_entry_mar_lbl_price);
				txtBillNo.setText(R.string.str_create_gate_entry_mar_lbl_bill_no);
				btnSave.setText(R.string.str_create_gate_entry_mar_lbl_btn_save);
				btnReset.setText(R.string.str_create_gate_entry_mar_lbl_btn_reset);
				btnSubmit.setText(R.string.str_create_gate_entry_mar_lbl_btn_submit);
				txtCA.setText(R.string.str_create_gate_entry_mar_lbl_ca);
				txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_mar);
				txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_mar);
				// txtSeasonId is set again further down this branch. The text from
				// str_create_gate_entry_mar_season_id is the one that remains on screen.
				txtSeasonId.setText(R.string.str_dis_entry_mar_lbl_season_id);
				txtRate.setText(R.string.str_create_gate_entry_mar_lbl_rate);

				erridType = R.string.str_create_gate_entry_mar_msg_enter_id_prf_type;
				erridNumber = R.string.str_create_gate_entry_mar_msg_enter_id_prf_no;
				errCommodity = R.string.str_create_gate_entry_mar_msg_enter_comm;
				totalUtilizion = R.string.str_utilization;
				erridnoofbags = R.string.str_create_gate_entry_mar_msg_enter_no_of_bgs;
				errtotalQty = R.string.str_create_gate_entry_mar_msg_enter_total_qty;
				txtVariety.setText(R.string.print_variety_mar);
				// Overwrites the season label set earlier in this branch. Because assignments run
				// in order, this later value is what the user sees.
				txtSeasonId.setText(R.string.str_create_gate_entry_mar_season_id);
				// Overwrites the commodity label set earlier in this branch with
				// str_create_gate_entry_mar_commodity. This later text is the one shown.
				txtComm.setText(R.string.str_create_gate_entry_mar_commodity);
				txtCommDailyLimit.setText(R.string.str_create_gate_entry_mar_comm_daily_limit);
				txtCommDailyUtilized.setText(R.string.str_create_gate_entry_mar_fcomm_daily_utilized);
				txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_mar_utilization_limit);
				txtCommTotalUtilized.setText(R.string.str_create_gate_entry_mar_comm_total_utilized);
				// This branch is the only place txtFarmerProc gets text.
				txtFarmerProc.setText(R.string.str_create_gate_entry_mar_comm_farmer_proc_utilized);
				errbillNumber = R.string.str_create_gate_entry_mar_msg_enter_bill_no;
				resetConfirm = R.string.str_create_gate_entry_mar_confirmation_msg_reset;
				erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;
				// The field name contains mar, but that only matches its content in this branch,
				// where the Marathi success text is loaded.
				str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_mar_success_msg);
				str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_mar_submit_success_msg);
				errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_mar_msg_farmer_already_created_lot;
				errAlreadyBillNumberUsed = R.string.str_create_gate_entry_mar_msg_bill_no_already_used;
				str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);

				errZeroNoOfBags=R.string.str_create_gate_entry_mar_msg_zero_no_bags;
				errZeroQty=R.string.str_create_gate_entry_mar_msg_zero_qty;
				str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_mar_err_rate_expired;
				str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_mar_err_rate_not_def;

				errRate=R.string.str_create_gate_entry_mar_msg_enter_rate;
				str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);

				// The Marathi invalid-farmer text uses a key ending in _mar with no _en
				// counterpart pattern; its English partner is
				// str_create_gate_entry_en_msg_enter_invalid_famer.
				errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_msg_enter_invalid_famer_mar);

				strPleaseWait = getResources().getString(R.string.str_please_wait_mar);

				strPleaseEnter = getResources().getString(R.string.str_please_enter_mar);

				strValue = getResources().getString(R.string.str_value_mar);

				strPleaseSelect = getResources().getString(R.string.str_select_mar);

				strParameter = getResources().getString(R.string.str_parameter_mar);

				strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_mar);
				
				strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_mar);

				strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_mar);

				strSelectPrinter = getResources().getString(R.string.str_select_printer_mar);

				strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params_mar);

				strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_mar);

				strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_mar);

				strSyncNow = getResources().getString(R.string.str_sync_now_mar);

				strCancel = getResources().getString(R.string.str_cancel_mar);

				strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable_mar);

				strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_mar);

				strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_mar);

				strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_mar);

				strParamMinLimit = getResources().getString(R.string.str_param_minlimit_mar);

				// The Marathi confirmation comes from str_want_to_continue_anyway_mar, a different
				// key from the English str_lot_will_be_rejected_want_to_continue_anyway_en.
				strDoYouWantToContinueAnyway = getResources().getString(R.string.str_want_to_continue_anyway_mar);

				strYesButton = getResources().getString(R.string.str_yes_mar);

				strNoButton = getResources().getString(R.string.str_no_mar);

				btnPrint.setText(getResources().getString(R.string.str_print_mar));

				strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_mar);

			}
		} else {
			// Runs only when Lang is -1. It assigns English labels and mostly the same English ids
			// and texts as the Lang 1 branch, so an unset language still fills the fields the
			// English branch fills.
			titleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
			txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
			txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
			txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
			txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
			txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
			txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
			txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
			txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
			txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
			btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
			btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
			btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
			txtCA.setText(R.string.str_create_gate_entry_en_lbl_ca);
			txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
			txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
			txtSeasonId.setText(R.string.str_create_gate_entry_en_lbl_season_id);
			txtRate.setText(R.string.str_create_gate_entry_en_lbl_rate);
			// In this branch the variety label is set together with the other labels, before any
			// message field is assigned.
			txtVariety.setText(R.string.print_variety_en);
			// Same ids as the English branch: for example, with Lang -1, erridType ends up equal
			// to R.string.str_create_gate_entry_en_msg_enter_id_prf_type.
			erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
			erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
			errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
			totalUtilizion = R.string.str_utilization;
			erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
			errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;

			// These four limit labels are set after some id fields here. The order does not
			// matter, because label writes and field assignments do not depend on each other.
			txtCommDailyLimit.setText(R.string.str_create_gate_entry_en_lbl_comm_daily_limit);
			txtCommDailyUtilized.setText(R.string.str_create_gate_entry_en_lbl_fcomm_daily_utilized);
			txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_en_lbl_utilization_limit);
			txtCommTotalUtilized.setText(R.string.str_create_gate_entry_en_lbl_comm_total_utilized);
			errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
			resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;
			erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
			
			// As in the Lang 1 branch, the mar-named success field receives the English text here.
			str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
			str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
			errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
			errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
			str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);

			errZeroNoOfBags=R.string.str_create_gate_entry_en_msg_zero_no_bags;
			errZeroQty=R.string.str_create_gate_entry_en_msg_zero_qty;
			str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_en_err_rate_expired;
			str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_en_err_rate_not_def;

			errRate=R.string.str_create_gate_entry_en_msg_enter_rate;
			str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);

			// Resolved eagerly from the English key, matching what the Lang 1 branch stores.
			errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_en_msg_enter_invalid_famer);

			strPleaseWait = getResources().getString(R.string.str_please_wait_en);

			strPleaseEnter = getResources().getString(R.string.str_please_enter_en);

			strValue = getResources().getString(R.string.str_value_en);

			strPleaseSelect = getResources().getString(R.string.str_select_en);

			strParameter = getResources().getString(R.string.str_parameter_en);

			strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_en);

			strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);

			strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);

			strSelectPrinter = getResources().getString(R.string.str_select_printer_en);

			strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params);

			strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_en);

			strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_en);

			strSyncNow = getResources().getString(R.string.str_sync_now_en);

			strCancel = getResources().getString(R.string.str_cancel_en);

			strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable);

			strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_en);

			strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_en);

			strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_en);

			strParamMinLimit = getResources().getString(R.string.str_param_minlimit_en);

			strDoYouWantToContinueAnyway = getResources().getString(R.string.str_lot_will_be_rejected_want_to_continue_anyway_en);

			strYesButton = getResources().getString(R.string.str_yes_en);

			strNoButton = getResources().getString(R.string.str_no_en);

			// The Print label for the fallback comes from str_print_en, as in the English branch.
			btnPrint.setText(getResources().getString(R.string.str_print_en));

			// This is the last assignment of the fallback branch. After it, every String field set
			// by the English branch holds non-null resolved text.
			strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_en);
		}
	}

    /*
     * Prints a lot record on a Bluetooth receipt printer and supports lot entry with assay, rate and
     * amount checks. Printing first makes sure Bluetooth is on and, from Android 12, that connect
     * permission is held. If the app object holds no printer, it runs a timed discovery and loads
     * printer info, then asks for a copy count and runs a print task that marks the lot as printed in
     * the database. Assay values are read from parallel view arrays, and commodity lookups all key on
     * the commodity spinner's selected text. Each resume checks that automatic time is on.
     */
    /**
     * Picks one of three paths. With no cached printer and Bluetooth on, it scans. With Bluetooth
     * off, it requests permission or asks the system to enable Bluetooth. With a cached printer
     * and Bluetooth on, it goes straight to the copy dialog and prints.
     */
    public void performEpsonPrint(final int position, final ModelLot lot) {
        singlePrintPosition= position;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null printer in the app object means no printer is known yet, so discovery has to run.
        if (UMPPCPaddyProApp.getPrinter()==null) {
            if (bluetoothAdapter.isEnabled()) {

                scan();
            } else {
                // The BLUETOOTH_CONNECT runtime permission exists only from API 31 (S). On older
                // versions the enable request is sent without a permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is the one onRequestPermissionsResult matches, and it
                        // re-enters performEpsonPrint once permission is granted.
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.BLUETOOTH_CONNECT}, 1); // Request permission
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Shows the system prompt to turn Bluetooth on, with 8687 as the request
                        // code.
                        startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                    }
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            }
        } else {
            // A printer is cached but the adapter is off, so it takes the same enable path as
            // above and skips discovery.
            if (!bluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.BLUETOOTH_CONNECT}, 1); // Request permission
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                    }
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                // The dialog passes the chosen copy count to onConfirmedAction as a String;
                // onConfirmed is left empty.
                DialogUtils.getPrintConfirmationDialog(LotCollectionActivity.this, new PrintAlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {
                    }

                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copy = (String) f_Object;
                                // For example, "2" gives two copies. Text that is not a number
                                // makes parseInt throw NumberFormatException.
                                m_No_Copies = Integer.parseInt(copy);
                            }
                            // Prints with the printer information cached in the app object.
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                        }
                    }
                }).show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0) {
                // The last Bluetooth permission in the result decides
                boolean bluetoothPermission = false;

                // For example, with CONNECT granted and then SCAN denied, the flag ends false.
                // Permissions that are not Bluetooth ones leave it unchanged.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    } else if (permissions[i].equals(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                        bluetoothPermission = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }

                }
                // Once permission is granted, it prints position 0 with entryItem if Bluetooth is
                // on; otherwise it asks the system to enable Bluetooth.
                if (bluetoothPermission) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter.isEnabled()) {
                        singlePrintPosition = 0;
                        performEpsonPrint(0, entryItem);
                    } else {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Checks the permission again right before the call; if it is still
                        // missing, nothing further happens.
                        if (ActivityCompat.checkSelfPermission(LotCollectionActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                    }

                }
            }

        }
    }

    /**
     * Shows a cancelable progress dialog and registers a result listener on the finder. It then
     * schedules a stop after 8000 ms and starts the search. If the start fails, a background
     * thread keeps retrying.
     */
    private void scan() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        runOnUiThread(() -> {
            progressDialog.setCancelable(true);
            progressDialog.setMessage(strSearchingForPrinter);
            progressDialog.show();
        });

        // Filter and interval values are passed to the finder as they are.
        mFindPrinter.setFilter(258);
        mFindPrinter.setInterval(DISCOVERY_INTERVAL);
        // The listener can run off the main thread, so dismissing the dialog and printing are
        // posted to the UI thread.
        mFindPrinter.registFindPrinterListener((deviceInfoList) -> {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null list means nothing was found and the retry dialog is shown. Otherwise the
            // result is printed and the search is stopped.
            if (deviceInfoList == null) {
                retry();
            } else {

                runOnUiThread(()-> {
                    print(deviceInfoList);
                });
                mFindPrinter.stopFindPrinter();

            }

        });
        // Handler's no-argument constructor binds to the calling thread's Looper, so the 8000 ms
        // stop runs on the thread that called scan.
        Handler handler = new Handler();
        // Discovery is stopped and the dialog dismissed after 8 seconds whether or not a printer
        // was found. Exceptions here are only logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Discovery.stop();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    Logger.log(e);
                }

            }
        }, 8000L);

        // When the first start fails, a new thread calls startFindPrinter every 500 ms. The loop
        // ends only when a start succeeds, and interrupts do not stop it.
        if (!mFindPrinter.startFindPrinter()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mFindPrinter.startFindPrinter()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            thread.start();
        }
    }

    /**
     * Always posts to the UI thread, because it is called from the finder's listener.
     */
    final void retry() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPDFSupported) {
                    // The listener acts only on the negative button, the save-as-PDF choice, which
                    // calls saveAsDocument.
                    DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, "OK", strSaveAsPdf, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (!isActionConfirmed) {
                                saveAsDocument();
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strPrinterNotFoundPleaseTryAgain).show();
                }
            }
        });
    }

    /**
     * Loads the found device's details in PrinterInfoAsyncTask, with the false flag as shown, and
     * then offers the copy dialog.
     */
    final void print(final DeviceInfo deviceInfo) {
        new PrinterInfoAsyncTask(this, new PrinterInfoCallback() {
            @Override
            public void printerInfoCallback(int taskId, int result, PrinterInformation resultPrinterInfo) {
                // Caches the returned info in the app object; startPrinting reads it back from
                // there.
                UMPPCPaddyProApp.setPrinterInformation(resultPrinterInfo);
                DialogUtils.getPrintConfirmationDialog(LotCollectionActivity.this, new PrintAlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {

                    }

                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {
                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String copy = (String) f_Object;
                                m_No_Copies = Integer.parseInt(copy);
                            }
                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                        }
                    }
                }).show();
            }
        }, deviceInfo,false).execute(new Void[0]);
    }

    /**
     * Shows the printer chooser for the printers that discovery found, on the UI thread. Picking
     * a printer prints on it; picking "Save as PDF" saves the receipt as a document.
     */
    final void print(final DeviceInfo[] deviceInfoList) {
        runOnUiThread(new Runnable() {
            /**
             * Builds the printer chooser, listing each device by printer name, or by MAC address when the
             * name is empty. A finishing activity gets neither a dialog nor a retry.
             */
            @Override
            public void run() {
                int i = 0;
                // One extra entry for "Save as PDF" when supported
                String[] strArr = new String[deviceInfoList.length + (isPDFSupported ? 1 : 0)];
                while (i < deviceInfoList.length) {
                    if (TextUtils.isEmpty(deviceInfoList[i].getPrinterName())) {
                        strArr[i] = deviceInfoList[i].getMacAddress();
                    } else {
                        strArr[i] = deviceInfoList[i].getPrinterName();
                    }
                    i++;
                }
                if (isPDFSupported) {
                    // For example, two devices give three entries, with index 2 as the PDF option.
                    strArr[strArr.length - 1] = "Save as PDF";
                }
                if (strArr.length > 0) {
                    if (!isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LotCollectionActivity.this);
                        builder.setTitle(strSelectPrinter);
                        builder.setAdapter(new ArrayAdapter<>(LotCollectionActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, strArr), new DialogInterface.OnClickListener() {
                            /**
                             * With PDF support the last index means "Save as PDF". Every other index is a position in
                             * deviceInfoList; for example, with two printers plus PDF, index 2 saves.
                             */
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (isPDFSupported && strArr.length - 1 == i) {
                                    saveAsDocument();
                                } else {
                                    print(deviceInfoList[i]);
                                }
                            }
                        });
                        builder.create().show();
                    }
                    return;
                }
                // Reached only when there are no devices and no PDF option.
                retry();
            }
        });
    }

    /**
     * Runs PrintTask on the shared thread-pool executor for entryItem with the copy count. Only
     * onComplete has logic: a Boolean true result updates the mode and status, then refreshes the
     * views.
     */
    private void startPrinting(PrinterInformation resultPrinterInfo) {
        new PrintTask(this, entryItem,true, m_No_Copies, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int reqCode, String errorMsg) {
            }

            @Override
            public void onComplete(Object object) {
                // A null or false result leaves the mode, the database and the views unchanged.
                if(object!=null){
                    if ((boolean)object){
                        //Print success
                        if (!mMode.equalsIgnoreCase("mode_view")) {
                            mMode = "mode_printed";
                            try {
                                // A database failure is swallowed, so mMode is already
                                // "mode_printed" even if the status row was not updated.
                                DatabaseUtils.UpdateGateEntryStatus(LotCollectionActivity.this,"PRINTED", entryItem.getLotId(), entryItem.getFarmerId(), entryItem.getSeasonId());
                            } catch (Exception e) {
                            }
                        }
                        // Runs after every successful print, including in "mode_view".
                        handleViews();
                    }

                }
            }

            @Override
            public void onProgress(int progress, int max) {
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resultPrinterInfo);
    }

    /**
     * Expects each child to be a LinearLayout whose first child is a TableLayout. That table's
     * first TableRow must hold a RelativeLayout at index 1, with the label at 0 and the input at
     * 1. Any other layout fails with a ClassCastException.
     */
    private void setAssayParamEditable(boolean f_shouldEditable) {
        int count = layoutAssayParams.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout container = (LinearLayout) layoutAssayParams.getChildAt(i);
            TableLayout view = (TableLayout) container.getChildAt(0);
            TableRow firstRow = (TableRow) view.getChildAt(0);
            RelativeLayout secondRowRelativeLayout = (RelativeLayout) firstRow.getChildAt(1);
            View textAssayParameter = secondRowRelativeLayout.getChildAt(0);
            View assayParameter = secondRowRelativeLayout.getChildAt(1);
            textAssayParameter.setEnabled(f_shouldEditable);
            assayParameter.setEnabled(f_shouldEditable);
        }
        // Redraws the list so the enabled state shows at once.
        layoutAssayParams.invalidate();
    }

    private String getAssayingParamKeys() {
        return lotAssayingParamKeys;
    }

    /**
     * Builds one '#'-terminated field per parameter. A spinner adds the value part of its selected
     * "value-key" entry, a filled EditText adds its text, and an empty field adds a space. For
     * example, a spinner on position 2 of "A-1,B-2" followed by an empty text field gives "B# #".
     */
    private String getAssayingParamValues() {
        StringBuilder sAssayingParamValues = new StringBuilder();
        String assayParamTemp = DatabaseUtils.getAssayParamsRanges(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
        // A missing range string becomes empty, and splitting it gives one empty segment.
        if (assayParamTemp == null)
            assayParamTemp = "";
        String[] spinnerAssayParamRange = assayParamTemp.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);
        String temp[], spinnerValues[], spinnerkeys[];

        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            if (lotAssayParamValsNew[i] instanceof Spinner) {

                temp = spinnerAssayParamRange[i].split(",");
                spinnerValues = new String[temp.length];
                spinnerkeys = new String[temp.length];

                for (int ii = 0; ii < temp.length; ii++) {
                    try {
                        // For an entry with no '-', the value is still stored, because index 0 is
                        // read before index 1 throws. The key stays null and the exception is
                        // printed.
                        spinnerValues[ii] = temp[ii].split("-")[0];
                        spinnerkeys[ii] = temp[ii].split("-")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Spinner spinner = (Spinner) lotAssayParamValsNew[i];

                // Position 0 counts as no choice, so position p maps to value p-1.
                if (spinner.getSelectedItemPosition() != 0) {
                    sAssayingParamValues.append(spinnerValues[spinner.getSelectedItemPosition() - 1]);
                } else {

                    sAssayingParamValues.append(" ");
                }

            } else if (lotAssayParamValsNew[i] instanceof EditText) {
                EditText edtAssayParam = (EditText) lotAssayParamValsNew[i];
                if (!TextUtils.isEmpty(edtAssayParam.getText().toString()))
                    sAssayingParamValues.append(edtAssayParam.getText().toString());
                else sAssayingParamValues.append(" ");
            }

            // The separator follows every field, including the last one.
            sAssayingParamValues.append("#");
        }
        Logger.log(sAssayingParamValues.toString());
        return sAssayingParamValues.toString();
    }

    /**
     * Returns true at once when assaying is not mandatory for the commodity or the field array is
     * null. Otherwise it stops at the first non-null empty field, shows that parameter's name in a
     * dialog, and returns false.
     */
    private boolean isAssayParamValid() {
        boolean isEnteredAssayParamsValid = true;
        int errIdx = -1;

        boolean isAssayingMandatory = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
        if (!isAssayingMandatory)
            return isEnteredAssayParamsValid;
        if (lotAssayParamVals != null)
            for (int i = 0; i < lotAssayParamVals.length; i++) {
                if (lotAssayParamVals[i] != null && TextUtils.isEmpty(lotAssayParamVals[i].getText().toString())) {
                    isEnteredAssayParamsValid = false;
                    errIdx = i;
                    break;
                }
            }

        if (errIdx != -1 && isAssayingMandatory) {
            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strAssayParameter + lotAssayParamNames[errIdx].getText().toString() + strIsEmpty).show();
        }

        return isEnteredAssayParamsValid;
    }

    private void handleInvalidVersionProcess() {
        finish();
    }

    private BigDecimal calculatePrice(double f_GrRate) {
        BigDecimal f_Result;
        // On the -1 or -2 rate path the result is this zero, with scale 0, not 0.00.
        f_Result = new BigDecimal(0.0);
        // Locks the activity instance, the same lock calculateAmt uses.
        synchronized (this) {
            double new_Rate_temp = 0.0;

            new_Rate_temp = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            // Rates of -1 and -2 leave the price at zero
            if (new_Rate_temp != -1 && new_Rate_temp != -2)
                f_Result = BigDecimal.valueOf(new_Rate_temp).multiply(BigDecimal.valueOf(f_GrRate)).setScale(2, RoundingMode.HALF_UP);

        }
        return f_Result;
    }

    /**
     * A rate of -2 shows the not-defined message. Otherwise it loads the rate's start and end
     * dates. Both empty counts as available. Only one empty gives the not-defined message. When
     * both are present, the literal "null" in either counts as available; otherwise today must lie
     * strictly between the two dates, or the expired message is shown.
     */
    private boolean isRateAvailable() {
        Boolean isRateAvailable = false;
        String sRateEffectiveFrom = null, sRateExpiryDate = null;

        //Current date
        String sCurrentDate = null;
        try {
            sCurrentDate = Utils.getDate();
        } catch (Exception e) {
        }
        // Only -2 is handled apart here; any other value, -1 included, goes on to the date checks.
        double new_Rate_temp = DatabaseUtils.getCommodityRateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());

        if (new_Rate_temp == -2) {
            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_not_def).show();
        } else {
            //Rate effective from
            try {
                sRateEffectiveFrom = DatabaseUtils.getCommodityRateEffectiveFromDateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e1) {
            }
            //Rate expiry date
            try {
                sRateExpiryDate = DatabaseUtils.getCommodityRateExpiryDateFromDB(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e1) {
            }

            try {
                if ((!TextUtils.isEmpty(sRateEffectiveFrom)) && (!TextUtils.isEmpty(sRateExpiryDate))) {
                    //Check the rate is expired or not.
                    try {
                        if ((!sRateEffectiveFrom.equalsIgnoreCase("null")) &&
                                (!sRateExpiryDate.equalsIgnoreCase("null"))) {
                            // Both dates are inclusive: only a current date outside them counts
                            // as expired. A parse exception is caught below and returns false
                            // with no dialog.
                            if (!((Utils.toDate(sCurrentDate)).before(Utils.toSQLiteDate(sRateEffectiveFrom))) &&
                                    !((Utils.toDate(sCurrentDate)).after(Utils.toSQLiteDate(sRateExpiryDate)))) {
                                isRateAvailable = true;
                            } else {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_expired).show();
                            }
                        } else {
                            isRateAvailable = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log(e);
                    }
                } else if ((TextUtils.isEmpty(sRateEffectiveFrom)) && (TextUtils.isEmpty(sRateExpiryDate))) {
                    isRateAvailable = true;
                } else {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_farmer_registration_mar_lbl_err_rate_not_def).show();
                }
            } catch (Exception f_Exp) {
            }
        }
        return isRateAvailable;
    }

    /**
     * The product is computed in decimal and then rounded half-up to two places. For example,
     * 61.5 × 2.5 gives 153.75, and 0.1 × 3 gives 0.30.
     */
    private BigDecimal calculateAmt(double price, double grWeight) {
        BigDecimal largeValuePrice = new BigDecimal(0.00);
        synchronized (this) {
            largeValuePrice = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(grWeight)).setScale(2, RoundingMode.HALF_UP);
        }
        return largeValuePrice;
    }

    @Override
    public boolean onKeyDown(int f_KeyCode, KeyEvent f_Event) {
        // Back finishes the activity, and the event is still passed to the superclass, whose
        // result is returned.
        if (f_KeyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }// f_KeyCode == KeyEvent.KEYCODE_BACK
        return super.onKeyDown(f_KeyCode, f_Event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the sync dialog built by getConfirmationDialog before checking again, so
        // returning from date settings does not stack another copy.
        if (alertDialog != null)
            alertDialog.dismiss();

        getFlag(this);
    }

    /**
     * From API 17 it reads Settings.Global.AUTO_TIME, and a read failure leaves the flag at 0,
     * which counts as off. When off, "Sync Now" opens date settings with request code 7878 and
     * "Cancel" finishes the activity. Older versions compare Settings.System AUTO_TIME with "0"
     * and use getConfirmationDialog.
     */
    private void getFlag(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            int flag = 0;
            try {
                flag = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
            }
            if (flag == 0) {
                DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if (isActionConfirmed) {
                            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(intent, 7878);
                            Date now = new Date(System.currentTimeMillis());
                        } else {
                            finish();
                        }
                    }
                }).show();

            }
            Date now = new Date(System.currentTimeMillis());
        } else {
            if (android.provider.Settings.System.getString(context.getContentResolver(),
                    android.provider.Settings.System.AUTO_TIME).contentEquals("0"))
                getConfirmationDialog(context).show();
            Date now = new Date(System.currentTimeMillis());
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, titled with the app name, whose buttons open date
     * settings or finish the activity. It is stored in alertDialog so that onResume can dismiss
     * it.
     */
    private AlertDialog getConfirmationDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R
                .string.app_name));
        builder.setMessage(strPleaseSyncDateTime);
        builder.setPositiveButton(strSyncNow,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        startActivityForResult(intent, 7878);
                        Date now = new Date(System.currentTimeMillis());
                    }
                });
        builder.setNegativeButton(strCancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog = builder.create();
        return alertDialog;
    }

    /*
     * Part of the lot collection screen that starts its background server tasks and reacts to their
     * results. Each method builds a RequestCallback and runs a task on an AsyncTask executor, with the
     * callbacks running on the main thread. Each callback shows a progress dialog while the task runs,
     * turns server transaction codes into dialogs, retries or logout, and on success updates the
     * shared entryItem and freezes the form. The callbacks read the screen's shared fields entryItem,
     * preferences and the cached message strings, so these must be set before any of these methods
     * run. Farmer utilization is fetched only through a RouteTask, which runs the utilization task
     * with its parameters.
     *
     * Class for Create Lot Collection
     */
    /**
     * Downloads the master data from the server.
     */
    private void processMasterDatadownload() {
        // The progress dialog lives in the callback, so each download gets its own dialog, and
        // onComplete dismisses only the one that its own onStart created.
        DownloadMasterTask serverTask = new DownloadMasterTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                // Concatenating with an empty string turns a null strPleaseWait into the text
                // "null" instead of passing null to the dialog.
                progressDialog.setMessage(strPleaseWait + "");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Each code gets its own handling: 920 shows a message only, 915 and -9999
                // reconnect and route the download again, 542 forces logout, and -45632 offers a
                // manual retry.
                switch (transCode) {
                    case Constants.ErrorCode.INVALID_VERSION:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {

                            }
                        }).show();
                        break;
                    // 915 has no break, so it falls through to -9999 and both reset the business
                    // socket before re-running the download through the route task.
                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                        //Re-connecting
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN:
                        NetworkUtils.resetBusinessSocket();
                        executeRouteForMasterDownload();
                        break;
                    case 542:
                        // Logout happens only when the user confirms the dialog. Dismissing it
                        // leaves the user on the screen.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        // Retry first resets the socket and then checks the network again, so a
                        // retry started while offline shows the network-unavailable message
                        // instead of a doomed request.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        processMasterDatadownload();
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strNetworkNotAvailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        // Any other code shows a dialog only when there is text to show.
                        // TextUtils.isEmpty also treats null as empty, so codes without a message
                        // pass silently.
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }

            @Override
            public void onComplete(Object object) {
                // onComplete can run without onStart having made the dialog, so the null check
                // guards that case. Dismissing only a showing dialog avoids dismissing it twice.
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });

        // The task gets one argument, an empty Void array, wrapped in an Object array. The thread
        // pool executor lets it run alongside other AsyncTasks instead of queuing behind them.
        serverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{new Void[0]});
    }

    /**
     * Sends the assaying values of the given lot to the server.
     */
    private void executeSendAssayingValueProcess(final ModelLot item) {
        ArrayList<ModelLot> items = new ArrayList<>();
        items.add(item);

        RequestCallback callback = new RequestCallback() {
            // The dialog is built when the callback is created, not in onStart, so the field is
            // already set by the time onComplete checks it.
            ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage(strPleaseWait + "");
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                switch (transCode) {
                    case Constants.ErrorCode.INVALID_VERSION:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // This runs on any answer from the dialog, confirmed or not, so a
                                // 920 response always leads into the invalid-version handling.
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                        //Re-connecting
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN:
                        NetworkUtils.resetBusinessSocket();
                        // The reconnect path re-sends the same lot that this call received,
                        // through the route task, after the socket reset.
                        executeRouteForSendAssayingValue(item);
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        // If the network is back, the lot is sent again. If not,
                                        // and the state setting in preferences requires SMS, it
                                        // goes by SMS. Otherwise the user is told the network is
                                        // unavailable. Both retry routes use the shared entryItem
                                        // field.
                                        executeSendAssayingValueProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (null != object) {
                    ModelLotCollectionResponse response = (ModelLotCollectionResponse) object;
                    // 9027 is the only code that shows the success message. 938 and 939 freeze the
                    // form silently. Only when none of the three matches is the lot status text
                    // checked.
                    if (response.getTransCode() == 9027) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg).show();
                        freezeViews();
                    } else if (response.getTransCode() == 938) {
                        freezeViews();
                    } else if (response.getTransCode() == 939) {
                        freezeViews();
                    } else if (!TextUtils.isEmpty(response.getLotStatus())) {
                        // Status text is compared case-insensitively. The matched status is
                        // written back in a fixed upper-case form, so later checks on entryItem
                        // see one spelling. Any status not listed here leaves the form unchanged.
                        if (response.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                            entryItem.setStatus("QUANTITY EXCEEDS");
                            // QUANTITY EXCEEDS and REJECTED each use their own partial freeze, so
                            // only part of the form is locked, unlike the full freezeViews used
                            // for the other outcomes.
                            partialfreezeView();
                        } else if (response.getLotStatus().equalsIgnoreCase("REJECTED")) {
                            entryItem.setStatus("REJECTED");
                            partialfreezeViewOnReject();
                        } else if (response.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                            try {

                                // The commodity is marked inactive in the local master data for
                                // the current center, so later lot entries see the deactivation
                                // without another master download.
                                DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, item.getCommodity(), preferences.getCenterID());
                            } catch (ParseException e) {
                                // A ParseException is only printed, so the status is still set and
                                // the form frozen even if the local update failed.
                                e.printStackTrace();
                            }
                            entryItem.setStatus("COMMODITY DEACTIVATED");
                            freezeViews();

                        }
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        };

        // The lot is passed as the task's single argument. The thread pool executor runs this send
        // alongside other tasks instead of waiting on the serial queue.
        new SendAssayingValue(callback, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * fetching farmer utilization details
     *
     * @param farmerTacID
     */

    private void executeRouteForUtilizationProcess(final String farmerTacID, final String commodity) {

        // Parameter order matters: the farmer TAC id goes at index 0 and the commodity at index 1,
        // and the route task passes this list to the utilization task.
        ArrayList<String> params = null;
        params = new ArrayList<String>();
        params.add(farmerTacID);
        params.add(commodity);

        FetchFarmerTotalUtilizationTask utilization = new FetchFarmerTotalUtilizationTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // This callback has no 915 or -9999 branch, so a lost connection here falls into
                // the default case and only shows the message, if there is one.
                switch (transCode) {
                    case Constants.ErrorCode.INVALID_VERSION:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;

                    default:
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }

            // The utilization result is not handled in this callback. onComplete does nothing with
            // the object it receives.
            @Override
            public void onComplete(Object object) {

            }
        });

        // The route callback handles only failures of the route step itself. Utilization results
        // and errors come through the utilization task's own callback above.
        RouteTask route = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // Showing a dialog can throw, for example while the activity is going away. The
                // catch only prints the error, so a failed route never crashes the screen.
                try {

                    // Only 542 gets special handling here. The route step has no retry or
                    // reconnect branch.
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onComplete(Object object) {
            }
        }, utilization, params);
        // The serial executor puts the route behind any other AsyncTasks already queued on it, so
        // route calls run one at a time and in the order they were started.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});

    }

    /*
     * Submits a collected lot, its assaying values, and a master-data refresh to the server, and turns
     * each reply into screen changes, local database writes and follow-up requests. Each submit builds
     * a business task with a RequestCallback, wraps it in a RouteTask whose own callback only reports
     * errors, and queues it on AsyncTask's serial executor so the requests run one after another.
     * Replies about the lot update the shared entryItem field (status, farmer ID), lock or partly lock
     * the form, and may start QR uploads or a master download. Error 542 always leads to a logout
     * prompt, and -45632 offers a Retry that resets the business socket and resends over the network
     * or, when the state preference asks for it, by SMS.
     *
     * Besides the network flows below, the screen registers as an SMS-receive listener and an image
     * listener through the two interfaces it implements.
     */
    /**
     * Sends obj as lot data through RouteTask and SendLotData. The commodity-deactivation branch
     * reads the commodity from obj, while every other outcome updates entryItem.
     */
    private void executeRouteForSendProcess(final ModelLot obj) {
        ArrayList<ModelLot> arrayList = new ArrayList<ModelLot>();
        arrayList.add(obj);

        // onStart and onProgress do nothing in this callback. All of the work happens in onError
        // and onComplete.
        SendLotData bt = new SendLotData(new RequestCallback() {
            ProgressDialog progressDialog;

            {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, the message is shown and handleInvalidVersionProcess runs whichever
                // button closes the dialog, because the flag is ignored.
                if (errId == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errId == 542) {
                    // For 542, a logout notice is appended to the server message, and
                    // logoutFromApplication runs only when the dialog reports a confirming press.
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (errId == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // For -45632, a Retry button is offered. A confirmed retry resets the business
                    // socket before anything is resent.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                // The retry picks a channel in this order: the network if it is
                                // available, otherwise SMS when the state preference requires it,
                                // otherwise only a network-unavailable message.
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendProcess(entryItem);
                                }else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    }else {
                                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable);
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Any other error code shows the server message in a plain dialog titled for
                    // lot collection.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }
            }

            @Override
            public void onComplete(Object result) {
                // The isShowing guard means dismiss is only called on a dialog that is actually on
                // screen.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A null result is ignored entirely, with no dialog and no state change.
                if (result != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) result;
                    // Code 9003 is the accepted path. The lot becomes PENDING with the farmer ID
                    // from the reply, the form is frozen, and the follow-up work waits until the
                    // success dialog is confirmed.
                    if (l_object.getTransCode() == Constants.TransCodes.TC_LOT_COLLECTION) {
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("PENDING");
                        freezeViews();
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // The QR uploads, the rate-change prompt and the rate update all
                                // happen only on a confirming press. Dismissing the dialog leaves
                                // the frozen form and nothing more.
                                if (isActionConfirmed) {
                                    //if valid lotid send the respective qr details to that particular lot id
                                    ArrayList<ModelQR> modelQRArrayList = DatabaseUtils.getQRDetailsNonSyncofParticularLot(LotCollectionActivity.this, entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                                    // Unsynced QR rows are looked up by lot, season, commodity and
                                    // center ID, and executeSendQR runs only when at least one row
                                    // is found.
                                    if ((modelQRArrayList != null) && (modelQRArrayList.size() != 0))
                                        executeSendQR(modelQRArrayList);
                                    llQR.setVisibility(View.GONE);

                                    // Codes scanned in this session go separately through
                                    // sendLotQRData. The scan button is hidden so that no more
                                    // codes can be added to an accepted lot.
                                    if (lotQrList.size() > 0) {
                                        btnScanQr.setVisibility(View.GONE);
                                        sendLotQRData();

                                    }

                                    // A rate-change flag in the reply opens a second dialog. Only
                                    // confirming it calls processMasterDatadownload.
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                                R.string.str_create_gate_entry_en_lot_collection_title,
                                                str_lot_collection_en_rate_change_msg, new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(boolean isActionConfirmed) {
                                                        if (isActionConfirmed) {
                                                            processMasterDatadownload();
                                                        }
                                                    }
                                                }).show();
                                    }

                                    //A rate of -1 means the response carries no rate
                                    if (l_object.getRate() != -1) {
                                        // The rate is turned into text by string concatenation, so
                                        // a rate of 42.5 shows as "42.5". The amount is then
                                        // recomputed from that rate and the total quantity.
                                        edtRate.setText("" + l_object.getRate());
                                        // edtTotalQty must hold text that Double.parseDouble
                                        // accepts, or a NumberFormatException is thrown inside
                                        // this dialog callback.
                                        BigDecimal amt = calculateAmt(l_object.getRate(), Double.parseDouble(edtTotalQty.getText().toString()));
                                        edtAmount.setText("" + amt);
                                    }
                                }
                            }
                        }).show();

                    } else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {

                        // These four codes reject the lot. A dialog built to finish the activity
                        // shows the status and lot status, then entryItem is marked REJECTED with
                        // the farmer ID from the reply.
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title),
                                l_object.getStatus() + " : " + l_object.getLotStatus()).show();
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("REJECTED");
                        try {
                            // The rejection record is built from entryItem and the reply, with the
                            // lot status as its remark and the crop live image path as its profile
                            // image. It is stored before the lot row is deleted, so the details
                            // outlive the lot.
                            ModelLotRejectionDetails modelLotRejectionDetails = getRejctDetails(entryItem, l_object);
                            modelLotRejectionDetails.setRemark(l_object.getLotStatus());
                            modelLotRejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, modelLotRejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception ex) {
                        }
                    }else {
                        // Any other code is decided by the lot status text, compared ignoring
                        // case. An empty or null status leaves the lot and the form unchanged.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                                // For QUANTITY EXCEEDS, the lot status and farmer ID are recorded
                                // and partialfreezeView is called instead of freezeViews.
                                entryItem.setStatus("QUANTITY EXCEEDS");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                partialfreezeView();

                            }  else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                                // A REJECTED lot status gets the same local handling as the
                                // rejection codes: a dialog that finishes the activity, a stored
                                // rejection record, and the lot row deleted.
                                DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    ModelLotRejectionDetails modelLotRejectionDetails = getRejctDetails(entryItem, l_object);
                                    modelLotRejectionDetails.setRemark(l_object.getLotStatus());
                                    modelLotRejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                                    DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, modelLotRejectionDetails);
                                    DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                // For COMMODITY DEACTIVATED, the commodity master entry for obj's
                                // commodity at this center is updated locally, then the lot is
                                // marked and the whole form is frozen.
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, obj.getCommodity(), preferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                entryItem.setStatus("COMMODITY DEACTIVATED");
                                freezeViews();
                            }
                        }
                    }

                }
            }
        }, LotCollectionActivity.this);

        // The route callback handles only errors. Its onComplete is empty, so all reply handling
        // lives in the SendLotData callback.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    // As in the task callback, 542 appends a logout notice and logs out only on a
                    // confirming press.
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, obj);
        // On SERIAL_EXECUTOR this route starts only after earlier AsyncTasks queued on the same
        // executor have finished.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Follows the same route pattern as executeRouteForSendProcess but sends assaying values
     * through SendAssayingValue. Replies here never set the farmer ID and never store a rejection
     * locally.
     */
    private void executeRouteForSendAssayingValue(final ModelLot obj) {
        ArrayList<ModelLot> arrayList = new ArrayList<ModelLot>();
        arrayList.add(obj);

        SendAssayingValue bt = new SendAssayingValue(new RequestCallback() {

            @Override
            public void onProgress(int curr, int total) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, handleInvalidVersionProcess is called whichever button closes the
                // dialog, the same as in the lot flow.
                if (errId == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errId == 542) {
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (errId == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // A confirmed Retry resets the business socket, then resends the assaying
                    // values over the network or by SMS, following the same channel order as the
                    // lot flow.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendAssayingValueProcess(entryItem);
                                }else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    }else {
                                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable);
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                } else if (msg != null && !TextUtils.isEmpty(msg)) {

                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }
            }

            @Override
            public void onComplete(Object result) {
                // This callback has no progress dialog to dismiss. A null result is ignored.
                if (result != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) result;
                    // Code 9027 shows the success message and freezes the form. Codes 938 and 939
                    // freeze it silently, and none of the three changes entryItem's status.
                    if (l_object.getTransCode() == 9027){
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg).show();
                    freezeViews();
                    }else if (l_object.getTransCode() == 938){
                        freezeViews();
                    }else if (l_object.getTransCode() == 939){
                        freezeViews();
                    }else {
                        // For other codes, the lot status text is compared ignoring case. An empty
                        // status changes nothing.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                               entryItem.setStatus("QUANTITY EXCEEDS");
                               partialfreezeView();

                           }  else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                               // Here REJECTED only marks the status and calls
                               // partialfreezeViewOnReject. The activity stays open and no local
                               // rows are touched.
                               entryItem.setStatus("REJECTED");
                               partialfreezeViewOnReject();

                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                // The local commodity master entry for obj's commodity is updated,
                                // then the lot is marked COMMODITY DEACTIVATED and the form is
                                // fully frozen.
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, obj.getCommodity(), preferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                entryItem.setStatus("COMMODITY DEACTIVATED");
                                freezeViews();
                            }
                        }
                    }

                }
            }
        }, LotCollectionActivity.this);

        // The route callback only shows errors. 542 asks before logging out, and other non-empty
        // messages are shown as they are.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, obj);
        // The route is queued serially, so it waits behind any earlier task on SERIAL_EXECUTOR.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Downloads master data through DownloadMasterTask wrapped in a RouteTask. Unlike the lot
     * flows, 920 here closes the activity, and Retry has no SMS fallback.
     */
    private void executeRouteForMasterDownload() {
        DownloadMasterTask bt = new DownloadMasterTask(LotCollectionActivity.this, new RequestCallback() {

            @Override
            public void onProgress(int curr, int total) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, finish() runs whichever button closes the dialog, which ends this
                // screen.
                if (errId == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            finish();
                        }
                    }).show();
                } else if (errId == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // For -45632, a confirmed Retry resets the business socket and goes back
                    // through processMasterDatadownload instead of calling this method directly.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    processMasterDatadownload();
                                } else {
                                    // When there is still no network, strNetworkNotAvailable is
                                    // shown and no download is attempted.
                                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strNetworkNotAvailable);
                                    dialog.show();
                                }
                            }
                        }
                    });
                    dialog.show();
                } else if (errId == 542) {
                    // For 542, the logout notice is shown and logout happens only when the press
                    // is confirming.
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (msg != null && !TextUtils.isEmpty(msg)) {

                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }

            }

            // A successful download changes nothing on this screen, because this callback is
            // empty.
            @Override
            public void onComplete(Object result) {

            }
        });

        // The route callback handles errors only, the same way as the two lot routes.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, new Void[0]);
        // Queued on the serial executor, so the download never overlaps with a lot or assaying
        // route that was queued before it.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /*
     * Finds a farmer from a chosen document type and number, fills in the farmer's name and id, and
     * then either opens an Aadhaar KYC dialog or shows the farmer's profile photo. displayFarmer is
     * the entry point: it picks a document code, hashes the number, looks the farmer up in the local
     * database and copies the stored Aadhaar hash into fields. The KYC dialog's listener starts the
     * OTP and fingerprint network calls. On response code 144000 both verification calls set adharFlag
     * and authType and mark the lot as authenticated locally. kycDialog must exist before either
     * response arrives, because the callbacks reach its views through that field.
     *
     * Lot collection screen: farmer lookup by document type, Aadhaar KYC dialog handling,
     * OTP verification and fingerprint authentication calls.
     */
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
            public void onGetOtp(String value, Boolean isFirstRequest) {
                getOtpAPICall(value, isFirstRequest);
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
                mobileNoChecked = mobChkBox;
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

    /*
     * Builds and checks the assay-parameter rows of a lot collection screen, fills localized labels
     * for a printed slip, draws a Code 128 barcode bitmap, sends a document to the system print
     * service and starts an external fingerprint capture. prepareCommodityParamUI reads parameter
     * names, UI types and ranges for the commodity chosen in spnCommodity from DatabaseUtils. It calls
     * createChild once per non-blank name, and each row stores its label and input view at the same
     * index of two parallel arrays. isParamsValid walks those arrays, so it must run after the rows
     * were built for the current commodity. setLanguageForPrint only assigns the label fields from
     * resources.
     *
     * State shared across the methods: the print label strings, the two parallel assay arrays, the row
     * container and the activity result launcher.
     */
    //............... Aadhaar authentication starts ..................
    private void getCaptureFingerprint(String AadhaarNumber, Boolean mobCheck) {
        // The capture intent is sent only when the checked provider package is present; otherwise
        // the user just sees a dialog and nothing is launched.
        if (appInstalledOrNot("com.secugen.rdservice")) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // PID_OPTIONS is an XML Auth element whose env attribute is "PP" when preferences
            // report a UAT connection and "P" otherwise; the other attributes are fixed, with wadh
            // set to NA.
            intent.putExtra("PID_OPTIONS", "<Auth ver=\"1.0\"><Opts env=" + (preferences.getIsUATConnected() ? "\"PP\"" : "\"P\"") + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"" + "NA" + "\"" + "/></Auth>");
            activityResultLauncher.launch(intent);
        } else {
            DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
        }
    }

    /**
     * Any successful lookup counts as installed; GET_ACTIVITIES only adds detail to the returned
     * info, while the answer is just whether NameNotFoundException was thrown.
     */
    private boolean appInstalledOrNot(String s) {
        // initialize package manager
        PackageManager packageManager = getPackageManager();
        try {
            // get package info
            packageManager.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
            // if package found then return true
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

//............... Aadhaar authentication ends ..................

    public void saveAsDocument() {
        // Hands the job to the system print framework; MyPrintDocumentAdapter supplies the pages
        // and the system dialog lets the user pick a printer or destination.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name followed by " Document".
        String jobName = getString(R.string.app_name) + " Document";
        printManager.print(jobName, new MyPrintDocumentAdapter(this), null);
    }

    /**
     * LANG 2 selects the _mar resources; 1, -1 and any other value end in the English set, so
     * every path leaves all labels non-null.
     */
    private void setLanguageForPrint(int LANG, Context mContext) {

        if (LANG != -1) {
            switch (LANG) {
                case 1: {
                    header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
                    billno = mContext.getResources().getString(R.string.billno);
                    purpose = mContext.getResources().getString(R.string.purpose);
                    agencyName = mContext.getResources().getString(R.string.agency);
                    societyName = mContext.getResources().getString(R.string.society);
                    village = mContext.getResources().getString(R.string.village);
                    district = mContext.getResources().getString(R.string.district);
                    mobileno = mContext.getResources().getString(R.string.mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
                    bagType = mContext.getResources().getString(R.string.bagType);
                    accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
                    accountno = mContext.getResources().getString(R.string.accountno);
                    ifsccode = mContext.getResources().getString(R.string.ifsccode);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_en);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_en);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
                    quantity = mContext.getResources().getString(R.string.print_quantity_en);
                    commodity = mContext.getResources().getString(R.string.print_commodity_en);
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_en);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_en);
                    rate = mContext.getResources().getString(R.string.print_rate_en);
                    price = mContext.getResources().getString(R.string.print_price_en);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
                    break;
                }
                // The only branch that changes language; from bill number through IFSC it uses
                // print_* resources instead of the plain ones used for English.
                case 2: {
                    header = mContext.getResources().getString(R.string.str_mar_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_mar);
                    billno = mContext.getResources().getString(R.string.print_bill);
                    purpose = mContext.getResources().getString(R.string.print_purpose);
                    agencyName = mContext.getResources().getString(R.string.print_agency);
                    societyName = mContext.getResources().getString(R.string.print_society);
                    village = mContext.getResources().getString(R.string.print_village);
                    district = mContext.getResources().getString(R.string.print_district);
                    mobileno = mContext.getResources().getString(R.string.print_mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.print_no_of_bag);
                    bagType = mContext.getResources().getString(R.string.print_bag_type);
                    accountholdaername = mContext.getResources().getString(R.string.print_account_holder_name);
                    accountno = mContext.getResources().getString(R.string.print_account_no);
                    ifsccode = mContext.getResources().getString(R.string.print_ifsc);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_mar);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_mar);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_mar);
                    quantity = mContext.getResources().getString(R.string.print_quantity_mar);
                    commodity = mContext.getResources().getString(R.string.print_commodity_mar);
                    // Same resource as the English branches, so this label is identical in both
                    // languages.
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_mar);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_mar);
                    rate = mContext.getResources().getString(R.string.print_rate_mar);
                    price = mContext.getResources().getString(R.string.print_price_mar);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_mar);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_mar);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_id_mar);
                    break;
                }
                default: {
                    header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
                    billno = mContext.getResources().getString(R.string.billno);
                    purpose = mContext.getResources().getString(R.string.purpose);
                    agencyName = mContext.getResources().getString(R.string.agency);
                    societyName = mContext.getResources().getString(R.string.society);
                    village = mContext.getResources().getString(R.string.village);
                    district = mContext.getResources().getString(R.string.district);
                    mobileno = mContext.getResources().getString(R.string.mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
                    bagType = mContext.getResources().getString(R.string.bagType);
                    accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
                    accountno = mContext.getResources().getString(R.string.accountno);
                    ifsccode = mContext.getResources().getString(R.string.ifsccode);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_en);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_en);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
                    quantity = mContext.getResources().getString(R.string.print_quantity_en);
                    commodity = mContext.getResources().getString(R.string.print_commodity_en);
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_en);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_en);
                    rate = mContext.getResources().getString(R.string.print_rate_en);
                    price = mContext.getResources().getString(R.string.print_price_en);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
                }
            }
        }else {
            header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
            billno = mContext.getResources().getString(R.string.billno);
            purpose = mContext.getResources().getString(R.string.purpose);
            agencyName = mContext.getResources().getString(R.string.agency);
            societyName = mContext.getResources().getString(R.string.society);
            village = mContext.getResources().getString(R.string.village);
            district = mContext.getResources().getString(R.string.district);
            mobileno = mContext.getResources().getString(R.string.mobileno);
            no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
            bagType = mContext.getResources().getString(R.string.bagType);
            accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
            accountno = mContext.getResources().getString(R.string.accountno);
            ifsccode = mContext.getResources().getString(R.string.ifsccode);
            lotId = mContext.getResources().getString(R.string.print_lot_id_en);
            seasonId = mContext.getResources().getString(R.string.print_season_id_en);
            lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
            quantity = mContext.getResources().getString(R.string.print_quantity_en);
            commodity = mContext.getResources().getString(R.string.print_commodity_en);
            centerGodown = mContext.getResources().getString(R.string.str_center_gd);
            variety = mContext.getResources().getString(R.string.print_variety_en);
            createdDate = mContext.getResources().getString(R.string.print_created_date_en);
            rate = mContext.getResources().getString(R.string.print_rate_en);
            price = mContext.getResources().getString(R.string.print_price_en);
            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
            farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
        }
    }

    /**
     * Returns null when contents is null, when the writer rejects the text or when WriterException
     * is thrown, so callers must accept a null bitmap.
     */
    private Bitmap generateBarCode(String contents) {
        Bitmap bitmap = null;
        try {
            // Requests 350x80; the writer can return a wider matrix when the content needs more
            // modules than the requested width.
            bitmap = encodeAsBitMap(contents, BarcodeFormat.CODE_128, 350, 80);
        } catch (WriterException e) {
        }
        return bitmap;
    }

    private Bitmap encodeAsBitMap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        // Null contents yield null instead of reaching the writer.
        if (contents == null) {
            return null;
        }

        BitMatrix result;
        try {
            // An IllegalArgumentException from the writer, such as for text Code 128 cannot
            // encode, becomes a null result.
            result = new Code128Writer().encode(contents, format, img_width, img_height);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // CODE-128 : 350X80
        int width = result.getWidth();
        // The bitmap takes the matrix's actual size, not the requested one, so it may be wider
        // than 350.
        int height = result.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Copies every module one pixel at a time: set bits become black, others white; the
        // default size means 350 × 80 = 28000 setPixel calls.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Rebuilds the rows for the current commodity. Names and UI types are split on the same
     * separator and paired by index. With no names from the database, the container is cleared and
     * both arrays are reset to seven empty slots, which isParamsValid treats as all valid.
     */
    private void prepareCommodityParamUI() {

        String strUIType = null;
        String strParams = DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString());

        String strParamsUIType = DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString());

        if (strParams != null) {
            try {
                if (strParams != null && !TextUtils.isEmpty(strParams)) {
                    // Clearing first keeps the visible rows in step with the freshly sized arrays.
                    layoutAssayParams.removeAllViews();

                    // Array sizes come from the name count; e.g. three names give three slots even
                    // if some names are blank.
                    String[] paramsArr = strParams.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    // If the types string is null this split throws, and the outer catch leaves
                    // the container empty while the arrays keep their earlier contents.
                    String[] paramsUITypeArr = strParamsUIType.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    lotAssayParamNames = new TextView[paramsArr.length];
                    lotAssayParamValsNew = new View[paramsArr.length];
                    for (int i = 0; i < paramsArr.length; i++) {
                        try {
                            // When there are fewer types than names, the out-of-range index is
                            // caught and the type becomes an empty string before
                            // Utils.getCommodityUIType reads it.
                            strUIType = paramsUITypeArr[i];
                        } catch (Exception e) {
                            strUIType = "";
                        }
                        ModelCommodityParamRule modelCommodityParamRule = Utils.getCommodityUIType(strUIType);
                        String assayParamVals = null;
                        // Saved values are used only when they belong to the commodity now
                        // selected, so switching commodity shows empty inputs.
                        if (entryItem != null && entryItem.getAssayParamValues() != null && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                            assayParamVals = entryItem.getAssayParamValues();
                        }
                        // Blank names get no row, yet the index keeps advancing so that slot i
                        // still matches name i and range i.
                        if (!TextUtils.isEmpty(paramsArr[i].trim())) {
                            String assayParamsValue = null;
                            if (!TextUtils.isEmpty(assayParamVals)) {
                                // Saved values are '#'-separated in parameter order: "12.5#02"
                                // puts "12.5" in row 0 and "02" in row 1. With fewer values than
                                // names the lookup throws, the outer catch ends the loop and only
                                // the rows built so far remain.
                                assayParamsValue = assayParamVals.split("#")[i];
                                createChild(i,paramsArr[i], assayParamsValue, modelCommodityParamRule);
                            } else {
                                createChild(i,paramsArr[i], null, modelCommodityParamRule);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();
            lotAssayParamNames=new TextView[7];
            lotAssayParamValsNew=new View[7];

        }
    }

    /**
     * Inflates one row, stores its label at index and picks the input kind from the rule code. A
     * rule matching no branch still adds the row but leaves lotAssayParamValsNew[index] null, and
     * isParamsValid then reports that parameter as not entered.
     */
    private void createChild(int index, String paramLable, String paramVal, ModelCommodityParamRule modelCommodityParamRule) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_lot_assaying_params_layout_item, null);
        TextView lbl_paramLabel = (TextView) view.findViewById(R.id.layout_lot_assaying_params_layout_item_lbl_param_name);
        EditText edt_paramVal = (EditText) view.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val);
        Spinner spn_paramVal = (Spinner) view.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);
        lbl_paramLabel.setText(paramLable);

        lotAssayParamNames[index] = lbl_paramLabel;

        Utils.setFieldMandatory(lbl_paramLabel);

        // Ranges are split on INTERNAL_PACKET_DETAILS_SEPARATOR while names and types use the _SMS
        // separator; only the dropdown branch reads them, at the same index as the name.
        String[] paramsRangesArr = DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString()).split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        // free text input
        if (modelCommodityParamRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DISCRETE) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.AllCaps();
            edt_paramVal.setFilters(filterArray);
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                // Only the text before the first '#' is shown.
                edt_paramVal.setText(paramVal.split("#")[0]);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;

        // decimal input limited to three digits
        } else if (modelCommodityParamRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFilter filter = new DecimalFilter();
            filter.setDigits(3);
            edt_paramVal.setFilters(new InputFilter[]{filter});
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                // The whole saved value is shown; the DecimalFilter, set up just before, applies
                // to typed input.
                edt_paramVal.setText(paramVal);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;
        // date input picked from a dialog
        } else if (modelCommodityParamRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DATE) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_TEXT);
            // Taken once when the row is built, so the picker always opens on that day rather than
            // on a date already in the field.
            final Calendar newCalendar = Calendar.getInstance();

            edt_paramVal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DatePickerDialog dpd = new DatePickerDialog(LotCollectionActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String s = String.valueOf(day);
                            if (day < 10) {
                                s = "0" + day;
                            }
                            // picker months are zero-based
                            int displayMonth = month + 1;
                            String sm = String.valueOf(displayMonth);
                            if (displayMonth < 10) {
                                sm = "0" + displayMonth;
                            }
                            // Day and month are zero-padded, so day 5 with month index 2 gives
                            // "05-03-" followed by the year.
                            edt_paramVal.setText(s + "-" + sm + "-" + year);
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                }
            });
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                edt_paramVal.setText(paramVal.split("#")[0]);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;
        // dropdown built from "code-label" ranges
        } else if (modelCommodityParamRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DROPDOWN) {
            try {
                edt_paramVal.setVisibility(View.GONE);
                spn_paramVal.setVisibility(View.VISIBLE);

                // A range entry such as "01-Good,02-Fair" yields codes ["01","02"] in str1 and
                // labels ["Good","Fair"] in str2.
                String str[] = paramsRangesArr[index].split(",");
                String str1[] = new String[str.length];
                String str2[] = new String[str.length];

                try {
                for (int i=0 ;i<str.length;i++){
                    str1[i]=str[i].split("-")[0];
                    // A part without '-' throws here; the message is logged and the slots from
                    // that point on stay null.
                    str2[i]=str[i].split("-")[1];
                }
                }catch (Exception e){
                    Logger.log(e.getMessage());
                }

                if (paramsRangesArr[index] != null) {
                try {
                    List<String> spinner = new LinkedList<String>(Arrays.asList(str2));
                    // The placeholder at position 0 shifts every label by one, which is why code i
                    // maps to selection i+1 and isParamsValid treats position 0 as not chosen.
                    spinner.add(0, "-Select-");

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(LotCollectionActivity.this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, spinner);
                    spn_paramVal.setAdapter(spinnerArrayAdapter);
                    int j = 0;
                    if (paramVal!= null) {

                        for (int i = 0; i < str1.length; i++) {
                            // The saved value is compared with codes, not labels, ignoring case;
                            // e.g. "02" gives j = 2, which selects "Fair". The last match wins,
                            // and no match keeps the placeholder.
                            if (paramVal.equalsIgnoreCase(str1[i])) {
                                j = i+1;
                            }
                        }
                    }
                    spn_paramVal.setSelection(j);
                } catch (Exception e) {
                    Logger.log("exception--->"+e);
                }}
                // Stored even if building the adapter failed, so validation still finds a Spinner
                // at this index.
                lotAssayParamValsNew[index] = spn_paramVal;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e);
            }
        }
        // The row is always added, whatever rule matched.
        layoutAssayParams.addView(view);
    }

    /**
     * Returns true without checks when the commodity does not require assaying. Otherwise it marks
     * each slot, finds the first invalid one and shows a single dialog naming it. Any exception is
     * printed, and the value isValid holds at that moment is returned.
     */
    private boolean isParamsValid() {
        boolean isAssayingRequiredFlagFromCommmodity = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(this, spnCommodity.getSelectedItem().toString());

        boolean isValid = true;
        if (isAssayingRequiredFlagFromCommmodity) {
            try {
                // If the arrays were never built, this length lookup throws; the catch prints it
                // and true is returned.
                boolean[] valids = new boolean[lotAssayParamNames.length];
                for (int i = 0; i < lotAssayParamNames.length; i++) {
                    if (lotAssayParamNames[i] != null) {
                        if (lotAssayParamValsNew[i] instanceof Spinner) {
                            Spinner spn_paramVal = (Spinner) lotAssayParamValsNew[i];
                            // Position 0 is the "-Select-" placeholder added by createChild.
                            if (spn_paramVal.getSelectedItemPosition() == 0) {
                                valids[i] = false;
                            } else {
                                valids[i] = true;
                            }
                        } else if (lotAssayParamValsNew[i] instanceof EditText) {
                            EditText edt_paramVal = (EditText) lotAssayParamValsNew[i];
                            // Only an empty string fails, so text made only of spaces passes.
                            if (TextUtils.isEmpty(edt_paramVal.getText().toString())) {
                                valids[i] = false;
                            } else {
                                valids[i] = true;
                            }
                        }
                    } else {
                        // Slots without a label came from blank names and are not checked.
                        valids[i] = true;
                    }
                }
                String validParamLable = "";
                View validParamVal = null;
                // The first invalid index wins, so one dialog names only that parameter even when
                // several are missing.
                for (int i = 0; i < valids.length; i++) {
                    if (!valids[i]) {
                        isValid = false;
                        validParamLable = lotAssayParamNames[i].getText().toString();
                        validParamVal = lotAssayParamValsNew[i];
                        break;
                    }
                }
                if (!isValid) {
                    // The dialog wording follows the input kind, e.g. strPleaseSelect + label +
                    // strParameter for a dropdown.
                    if (validParamVal instanceof Spinner) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, strPleaseSelect + validParamLable + strParameter).show();
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, strPleaseEnter + validParamLable + strValue).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    /*
     * Drives the lot collection screen: it saves the lot, sends it or its rejection details to the
     * server, and handles each reply by storing the rejection locally and removing the lot row. A
     * rejection send that fails with certain codes resets the business socket and is sent again
     * through a RouteTask. When there is no network, it falls back to an SMS path if the preferences
     * require one, and otherwise shows an error dialog. It also downloads and uploads the lot's
     * profile image, writing the decoded image only inside the profile directory. On resume it
     * switches between the QR scan and QR view buttons by comparing synced QR rows with the lot's bag
     * count.
     *
     * The activity passes itself as listener to the image helpers. Their results arrive in onSuccess,
     * onFailure and imageDownloadSuccess below, all of which show dialogs or touch views on this
     * screen.
     */
    /**
     * Sends one rejection detail on the thread pool and shows a blocking progress dialog from
     * onStart. Only onComplete dismisses that dialog. Error codes either show a message, log out,
     * offer a retry, or hand the same lot and details to executeRouteForSendRejectProcess.
     */
    private void executeSendRejectLot(final ModelLot items, final ModelLotRejectionDetails rejectedItems) {
        final ArrayList<ModelLotRejectionDetails> arrLotItems = new ArrayList<ModelLotRejectionDetails>();
        arrLotItems.add(rejectedItems);

        SendRejectedLotData task = new SendRejectedLotData(new RequestCallback() {
            // The dialog is built when the callback object is created, on the calling thread, so
            // onStart only configures and shows it.
            private ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                // The empty-string concatenation always yields a String, even when strPleaseWait
                // is null.
                progressDialog.setMessage("" + strPleaseWait);
                progressDialog.show();
            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                switch (iTransCode) {
                    case Constants.ErrorCode.INVALID_VERSION:
                        // After the user closes the dialog, handleInvalidVersionProcess runs
                        // whatever the button result is.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.USER_NOT_LOGGED_IN:
                    case Constants.TransCodes.TC_ERROR_SERVER_DOWN:
                        // Codes 915 and -9999 reset the business socket and then resend the same
                        // lot and details through the routing path. The user sees no dialog for
                        // these codes.
                        NetworkUtils.resetBusinessSocket();
                        executeRouteForSendRejectProcess(items, rejectedItems);
                        break;
                    case 542:
                        // Code 542 logs the user out only when the dialog action is confirmed.
                        // Otherwise the message is just dismissed.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        // On Retry, the socket is reset and the network is re-checked. The resend
                        // uses the entryItem field, not the items parameter. Offline, the SMS path
                        // is used if the state requires SMS, otherwise a network error dialog is
                        // shown.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendRejectLot(entryItem, rejectedItems);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendSMS(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        // For any other code, a dialog appears only when there is a non-empty
                        // message, so a null or "" error stays silent.
                        if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {
                // The progress dialog is closed before the response is read, so it also goes away
                // when the response is null.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (objResponse != null) {
                    ModelLotRejectionDetails items = (ModelLotRejectionDetails) objResponse;
                    // Tc 9113 shows a dialog that finishes the activity and stores the rejection
                    // as "PRE REJECTED", together with the dispatch source. Any other Tc except
                    // 924 changes nothing.
                    if (items.getTc() == Constants.TransCodes.TC_LOT_REJECTION) {
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), getResources().getString(R.string.str_lot_collection_en_lot_rejected_for_quality_msg)).show();
                        try {
                            rejectedItems.setRemark("FAILED QUALITY");
                            rejectedItems.setFarmerId(items.getFarmerId());
                            rejectedItems.setStatus("PRE REJECTED");
                            rejectedItems.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            rejectedItems.setDispatchFrom(entryItem.getDispatchFrom());
                            // The rejection is saved before the lot row is deleted. Both calls
                            // share one try, so if the save throws, the lot row is kept.
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectedItems);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items.getTc() == 924) {
                        try {
                            rejectedItems.setRemark("FAILED QUALITY");
                            rejectedItems.setFarmerId(items.getFarmerId());
                            rejectedItems.setStatus("REJECTED");
                            rejectedItems.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectedItems);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());

                            freezeViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, this);
        // The rejection detail object is both sent and later updated in place by onComplete before
        // it is saved.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rejectedItems);
    }

    /**
     * Retry path used after a socket reset. It builds a SendRejectedLotData with its own handling
     * and passes it, with the same details, to a RouteTask run on the serial executor. No progress
     * dialog is shown. Codes 915 and -9999 fall into the default case here, so a second failure
     * does not loop back into this method.
     */
    private void executeRouteForSendRejectProcess(final ModelLot lotObj, final ModelLotRejectionDetails rejectionDetails) {
        final ArrayList<ModelLotRejectionDetails> arrLotItems = new ArrayList<>();
        arrLotItems.add(rejectionDetails);

        SendRejectedLotData sendRejectedLotData = new SendRejectedLotData(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                switch (iTransCode) {
                    case Constants.ErrorCode.INVALID_VERSION:
                        // Same as the first send path: handleInvalidVersionProcess runs once the
                        // dialog is closed.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case Constants.ErrorCode.INCORRECT_RESPONSE:
                        // Retry goes back to executeSendRejectLot with lotObj. When offline, this
                        // path only shows the network error and never tries SMS.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, strErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendRejectLot(lotObj, rejectionDetails);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {
                if (objResponse != null) {
                    ModelLotRejectionDetails items = (ModelLotRejectionDetails) objResponse;
                    // Unlike the first send path, Tc 9113 here saves the status as "REJECTED", not
                    // "PRE REJECTED". It still finishes the activity through the dialog and
                    // records the dispatch source.
                    if (items.getTc() == Constants.TransCodes.TC_LOT_REJECTION) {
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this,
                                getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title),
                                getResources().getString(R.string.str_lot_collection_en_lot_rejected_for_quality_msg)
                        ).show();
                        try {
                            rejectionDetails.setRemark("FAILED QUALITY");
                            rejectionDetails.setFarmerId(items.getFarmerId());
                            rejectionDetails.setStatus("REJECTED");
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            rejectionDetails.setDispatchFrom(entryItem.getDispatchFrom());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (items.getTc() == 924) {
                        // Tc 924 is handled as in the first path: the rejection is saved, the lot
                        // row deleted, and the views frozen.
                        try {
                            rejectionDetails.setRemark("FAILED QUALITY");
                            rejectionDetails.setFarmerId(items.getFarmerId());
                            rejectionDetails.setStatus("REJECTED");
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());

                            freezeViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, this);

        // The route task gets the prepared send task and the details. Its own onComplete is empty,
        // so server replies are handled only by the sendRejectedLotData callback above. This
        // callback reports routing errors: 542 logs out on confirmation, and other non-empty
        // messages are shown.
        RouteTask gmTask = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {
                // The try keeps an exception from showing a dialog from escaping the callback. The
                // exception is printed and otherwise ignored.
                try {
                    switch (iTransCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, strErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(LotCollectionActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (strErrorMessage != null && !TextUtils.isEmpty(strErrorMessage)) {
                                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strErrorMessage).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int iCurrent, int iMax) {

            }

            @Override
            public void onComplete(Object objResponse) {

            }
        }, sendRejectedLotData, rejectionDetails);

        // The serial executor runs this task after any other AsyncTask already queued on it,
        // unlike the thread-pool sends.
        gmTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Downloads the given profile image items with a horizontal progress bar. When the first item
     * comes back synced and the temp profile file decodes to a bitmap, that stored file is loaded
     * into ivProfileImg. Errors are ignored.
     */
    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> imgList) {
        DownloadImagesTask task = new DownloadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog exists only after onStart. A progress call before that throws on null
                // and is logged by the try in onProgress.
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // The initial maximum of 100 is replaced by the task's own iMax on the first
                // progress report.
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onError(int iTransCode, String strErrorMessage) {

            }

            @Override
            public void onProgress(int iCurrent, int iMax) {
                try {
                    progressDialog.setMax(iMax);
                    progressDialog.setProgress(iCurrent);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object objResponse) {
                // Dismissal is posted with runOnUiThread so it runs on the UI thread whichever
                // thread delivers onComplete.
                LotCollectionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

                if (objResponse != null) {
                    ArrayList<ModelLandImageItem> imgItems = (ArrayList<ModelLandImageItem>) objResponse;
                    if (imgItems != null && imgItems.size() > 0) {
                        // Only the first returned item's synced flag decides whether the image is
                        // shown.
                        if (imgItems.get(0).isSynced()) {
                            // The file must decode to a bitmap before Picasso loads it from the
                            // path that fileManager builds from tempProfileImg.
                            if (tempProfileImg != null && Utils.getBitmapFromFile(tempProfileImg) != null) {
                                String path = fileManager.getProfileImageFilePath(tempProfileImg);
                                File imgFile = new File(path);
                                Picasso.with(LotCollectionActivity.this)
                                        .load(imgFile)
                                        .into(ivProfileImg);
                            }
                        }
                    }
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgList);
    }

    /**
     * After resume, chooses which QR button to show, because QR rows may have been synced while
     * another screen was open. Nothing changes when entryItem is null, or when QR is not required
     * by preferences.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
            if (entryItem != null) {
                // The part before the first "(" is used as the lot id, so "L12(2)" is queried as
                // "L12". The season, commodity and center id narrow the query.
                ArrayList<ModelQR> modelQRS = DatabaseUtils.getQRDetailsSyncofParticularLot(this, entryItem.getLotId().contains("(") ? entryItem.getLotId().split("\\(")[0] : entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                // Show the QR view button once every bag of the lot has a synced QR code
                if (modelQRS != null && modelQRS.size() == entryItem.getNo_Bags()) {
                    // For example, 10 bags with 10 synced QR rows shows the view button. With 9
                    // rows, the scan button stays visible.
                    if (preferences.getIsQRRequired()) {
                        btnViewQR.setVisibility(View.VISIBLE);
                        btnQR.setVisibility(View.GONE);
                    }
                } else {
                    if (preferences.getIsQRRequired()) {
                        btnViewQR.setVisibility(View.GONE);
                        btnQR.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Upload success shows the server message. Closing the dialog always starts lotSync, whichever
     * button was pressed.
     */
    @Override
    public void onSuccess(ModelImageResponse object) {
        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, object.getResponseMsg(), new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                lotSync();
            }
        }).show();
    }

    /**
     * Upload failure only shows the server message; the lot is not synced.
     */
    @Override
    public void onFailure(ModelImageResponse object) {
        DialogUtils.getSimpleDialog(LotCollectionActivity.this, getResources().getString(R.string.app_name), object.getResponseMsg()).show();
    }

    /**
     * Decodes the Base64 image from the response and shows it right away. It keeps the bytes, then
     * writes them under the server-given file name in the profile image directory. Any failure,
     * including bad Base64, is caught by the outer catch and logged.
     */
    @Override
    public void imageDownloadSuccess(ModelImageResponse object1) {
        try {
            byte[] bytes = Base64.decode(object1.getImage(), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ivProfileImg.setImageBitmap(bmp);
            profileImgByteArray = bytes;
            String imageDir = fileManager.profileImagePath(this);
            // The path is a plain concatenation of the directory string and the file name, and is
            // then checked before anything is written.
            File path = new File(imageDir + object1.getFileName());
            // A name such as "../x.jpg" resolves outside the directory, so it is logged and not
            // written. The bitmap has already been displayed by this point.
            if (!isInsideDirectory(new File(imageDir), path)) {
                Logger.log("Invalid image file name: " + object1.getFileName());
                return;
            }
            FileOutputStream stream = null;
            try {
                // An existing file with the same name is overwritten, since FileOutputStream opens
                // in truncate mode.
                stream = new FileOutputStream(path);
                stream.write(bytes);
                stream.close();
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
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. Adding a
     * trailing separator to the base keeps a sibling out: with base "/a/img", the target
     * "/a/img2/x" does not match "/a/img/". A failure to resolve either path throws IOException to
     * the caller.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Does nothing without a current lot. Otherwise it passes this activity to DownloadImage as
     * both context and listener, and the result arrives in the image callbacks.
     */
    private void downloadProfileImage() {
        if (entryItem != null) {
            new DownloadImage(this, this).downloadLotImage(this, entryItem);
        }
    }

    /**
     * Uploads the named file from the farmer image directory. The listener is attached after
     * uploadImage is called, and the result reaches onSuccess or onFailure.
     */
    private void UploadProfileImage(String strProfImgPath) {
        UploadImage uploadObj = new UploadImage();
        uploadObj.uploadImage(LotCollectionActivity.this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + strProfImgPath), true);
        uploadObj.setListener(this);
    }

    /**
     * Saves the lot and sends it, asking first for cap and floor confirmation when required. A lot
     * whose entryItem status is "REJECTED" takes the assaying value path; any other lot takes a
     * send path. In both cases, the network check picks between online send, SMS (if the state
     * requires it), and an error dialog. Declining the confirmation saves nothing and sends
     * nothing.
     */
    private void lotSync() {
        if (isRequiredtoCheckCapAndFloor()) {
            DialogUtils.getConfirmationDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, GenerateMessageForCapAndFloor(),
                    strYesButton, strNoButton, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                //make lot object
                                ModelLot obj = performSave();
                                isRequiredToCheckBillNo = false;
                                // The status test ignores case. It reads entryItem, so a null
                                // entryItem always goes to the else branch.
                                if (entryItem != null && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendAssayingValueProcess(entryItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendAssayingSMS(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                } else {
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        // On this confirmed path, an online lot that is not
                                        // rejected is sent as a rejection built from entryItem
                                        // through executeSendRejectLot. The direct path below uses
                                        // executeSendProcess instead.
                                        ModelLotRejectionDetails rejectedItem = getRejctDetails(entryItem, null);
                                        executeSendRejectLot(obj, rejectedItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            excecuteSendSMS(obj);
                                        } else {
                                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .show();
        } else {
            //make lot object
            ModelLot obj = performSave();
            isRequiredToCheckBillNo = false;
            // Same branching as the confirmed path, but it runs at once with no dialog.
            if (entryItem != null && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                    executeSendAssayingValueProcess(entryItem);
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        excecuteSendAssayingSMS(entryItem);
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                    }
                }
            } else {
                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                    executeSendProcess(obj);
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        excecuteSendSMS(obj);
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                    }
                }
            }
        }
        // Runs right after the branches above. On the confirmation path, that is before the user
        // answers the dialog. The static camera file's name is stored against entryItem's lot id,
        // or the typed lot id when there is no entryItem. Errors are printed and ignored.
        if (CustomCameraActivity.file != null) {
            try {
                DatabaseUtils.updateLotProfileImgPath(this, entryItem != null ? entryItem.getLotId() : edtLotId.getText().toString(), CustomCameraActivity.file.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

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
    private void submitOtpAPICall(String mobNo, String otp, String aadharNo, Boolean checked) {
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
        if(checked){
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
    private void getOtpAPICall(String mobNo, Boolean isFirstRequest) {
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
                // With isFirstRequest set, success also hides Get OTP and shows the Aadhaar KYC layout
                // and the fingerprint button.
                if (isFirstRequest) {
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
                    if (!isFirstRequest) {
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

    /*
     * Builds and prints a one-page lot collection receipt as a PDF, syncs the lot's scanned QR codes
     * to a server, and runs an OTP expiry countdown. The print adapter reads shared activity state:
     * the lot in entryItem, the label strings, preferences and the farmer and bank records. It lays
     * the receipt out with fixed coordinates and stamps a barcode at the bottom. The Android print
     * framework must call onLayout before each onWrite, because onLayout creates the PdfDocument that
     * onWrite fills and then closes. sendLotQRData posts the lot and its QR list asynchronously and
     * reports the result in a dialog.
     */
    /**
     * Counts down ten minutes in one-second ticks, hiding the resend control until the countdown
     * ends.
     */
    private void startCountDowntimer(TextView textView, TextView tvResendOTP) {
        if (countDownTimer1 != null)
            countDownTimer1.cancel();
        countDownTimer1 = new CountDownTimer(10 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                tvResendOTP.setVisibility(View.INVISIBLE);
                long millis = millisUntilFinished;
                // Seconds within the current minute, found by subtracting the whole minutes: for
                // 125000 ms that is 125 - 120 = 5, giving "05".
                String secondsText = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit
                        .MILLISECONDS.toMinutes(millis)));
                // The seconds text is spliced into the format string, so 125000 ms shows as "OTP
                // expire in 02:05 mins".
                String stime = String.format("OTP expire in %02d:" + secondsText + " mins",
                        TimeUnit.MILLISECONDS.toMinutes(millis));

                textView.setText(stime);
            }

            public void onFinish() {
                // The resend control becomes visible only once the full ten minutes have run out.
                tvResendOTP.setVisibility(View.VISIBLE);
                textView.setText("00:00");
            }
        };
        countDownTimer1.start();
    }

    @Override
    public void imageDownloadFailure() {

    }

    /**
     * Inner class so that it can read the activity's lot, labels and preferences directly; it
     * always reports and draws a fixed count of one page.
     */
    public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private int pageWidth;
        public PdfDocument myPdfDocument;
        /**
         * Any value above zero lets onLayout succeed; onWrite draws page indexes 0 to totalpages -
         * 1.
         */
        public int totalpages = 1;

        public MyPrintDocumentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            // A fresh document is made on each layout, which replaces the one onWrite closed and
            // set to null.
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);
            // Mils are converted to PostScript points with integer division first, so 8500 mils
            // becomes 8 inches and then 576 points.
            pageHeight =
                    newAttributes.getMediaSize().getHeightMils() / 1000 * 72;
            pageWidth =
                    newAttributes.getMediaSize().getWidthMils() / 1000 * 72;
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            if (totalpages > 0) {
                String farmerName = "";
                String localFarmername = null;
                // Looks the name up by the lot's document number and type, falling back to the lot
                // table when that returns null; the result names the print job.
                localFarmername = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, entryItem.getDocNo(), entryItem.getDocType());
                if (localFarmername == null) {
                    localFarmername = DatabaseUtils.getFarmerNameFromLotDB(LotCollectionActivity.this, entryItem.getLotId());
                } else {
                    localFarmername = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, entryItem.getDocNo(), entryItem.getDocType());
                }
                // This local shadows the farmerName label field, so only the document name uses
                // it.
                farmerName = localFarmername + ".pdf";
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder(farmerName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages).build();

                // Passing true tells the framework the layout changed, so it asks for the content
                // again.
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {
            // Draws only the pages the framework asked for; with one page, index 0 is drawn when
            // any range covers it.
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pageRanges, i)) {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder
                            (pageWidth,
                                    pageHeight, i).create();
                    PdfDocument.Page page =
                            myPdfDocument.startPage(newPage);
                    // On cancel the document is closed and cleared at once, so the next print has
                    // to go through onLayout again.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    drawPage(page, i);
                    myPdfDocument.finishPage(page);
                }
            }
            try {
                // The finally block closes the document on both success and IOException, so no
                // later onWrite can reuse it.
                myPdfDocument.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            // Reports the requested ranges back as written, as the pages were filtered against
            // those same ranges.
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Both ends of each range count as included, so a range from 0 to 0 matches page 0; the
         * first matching range returns true.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            for (int i = 0; i < pageRanges.length; i++) {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }

        /**
         * Draws the receipt top-down at x = 54: the bold header at y 72, the center name at 92,
         * then 14-point rows 20 points apart, with optional rows moving every later row down.
         */
        private void drawPage(PdfDocument.Page page,
                              int pagenumber) {
            Canvas canvas = page.getCanvas();
            StringBuilder stringBuilder = new StringBuilder();
            Paint title = new Paint();
            // With no farmer id the lookups are skipped and both fields keep whatever they held
            // before.
            if (!TextUtils.isEmpty(entryItem.getFarmerId())) {
                _farmerRegistration = DatabaseUtils.getFarmerFromDB(context, "", "", entryItem.getFarmerId());
                bankDetails = DatabaseUtils.getFarmerBankDetails(context, "", "", entryItem.getFarmerId());
            }

            title.setColor(Color.BLACK);
            title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            title.setTextSize(20);

            stringBuilder.append(header);

            // The header, and the center name below it, use the 20-point bold paint; every later
            // row uses the plain 14-point paint.
            canvas.drawText(stringBuilder.toString(), 54, 72, title);

            stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append(preferences.getCenterName());
            canvas.drawText(stringBuilder.toString(), 54, 92, title);

            stringBuilder.delete(0, stringBuilder.length());

            Paint kitkat = new Paint();
            kitkat.setColor(Color.BLACK);
            kitkat.setTextSize(14);

            stringBuilder.append(" " + billno + "             : " + entryItem.getBillNo() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 112, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + purpose + "             : Fixed Price\n");
            canvas.drawText(stringBuilder.toString(), 54, 132, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + seasonId + "           : " + entryItem.getSeasonId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 152, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + agencyName + "         : " + preferences.getAgencyName() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 172, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + societyName + "        : " + preferences.getSocietyName() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 192, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            String localFarmerName = null;
            // The farmer id is first turned into a document number; the name then comes from the
            // farmer table, or from the lot table when that lookup returns null.
            localFarmerName = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, DatabaseUtils.getDocNumberFromFarmerID(LotCollectionActivity.this, entryItem.getFarmerId()), entryItem.getDocType());
            if (localFarmerName == null) {
                localFarmerName = DatabaseUtils.getFarmerNameFromLotDB(LotCollectionActivity.this, entryItem.getLotId());
            } else {
                localFarmerName = DatabaseUtils.getFarmerNameFromDB(LotCollectionActivity.this, DatabaseUtils.getDocNumberFromFarmerID(LotCollectionActivity.this, entryItem.getFarmerId()), entryItem.getDocType());
            }
            String farmerNameLine = " " + farmerName + "         : " + localFarmerName;
            stringBuilder.append(farmerNameLine);
            canvas.drawText(stringBuilder.toString(), 54, 212, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + farmerTacID + "       : " + entryItem.getFarmerId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 232, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // Document type codes map to row text: "ID" prints as voter id, "KD" as KYC Aadhaar,
            // and any other code as Aadhaar.
            if (entryItem.getDocType().equalsIgnoreCase("ID")) {
                stringBuilder.append(" " + farmerIDType + "             : Voter Id\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            } else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
                stringBuilder.append(" " + farmerIDType + "             : Kyc Aadhaar\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            } else {
                stringBuilder.append(" " + farmerIDType + "             : Aadhaar\n");
                canvas.drawText(stringBuilder.toString(), 54, 252, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
            }

            // A village stored as the literal text "null" prints as a blank.
            stringBuilder.append(" " + village + "    : " + (entryItem.getFarmerVillage().equalsIgnoreCase("null") ? " " : entryItem.getFarmerVillage()) + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 272, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder.append(" " + district + "            : " + preferences.getUserDistrict() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, 292, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // From here rows use a running y: without a mobile number the commodity row takes 312,
            // with one it moves to 332.
            int next = 312;
            if (_farmerRegistration != null && !TextUtils.isEmpty(_farmerRegistration.getMobileNumber())) {
                stringBuilder.append(" " + mobileno + "           : " + _farmerRegistration.getMobileNumber() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, 312, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = 332;
            }

            stringBuilder.append(" " + commodity + "           : " + entryItem.getCommodity());
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            next = next + 20;

            //STORAGE LOCATION
            if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
                // The dispatch-from code is turned into a market description; this row appears
                // only when the lot has such a code.
                String storageLocation = DatabaseUtils.getMarketDescription(context, entryItem.getDispatchFrom());
                stringBuilder.append(" " + centerGodown + " : " + storageLocation);
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;
            }

            // A lot with no variety code prints OTHER instead of a looked-up name.
            if (entryItem.getVariety() == null) {
                stringBuilder.append(" " + variety + "           : OTHER");
            } else {
                stringBuilder.append(" " + variety + "           : " + DatabaseUtils.getVarietyNameFromCode(LotCollectionActivity.this, entryItem.getVariety()));
            }
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + lotId + "              : " + entryItem.getLotId() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + no_of_bags + "          : " + entryItem.getNo_Bags() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + bagType + "            : " + entryItem.getBagType() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            // The unit of measure is read from the commodity table and shown in brackets after the
            // total quantity.
            stringBuilder.append(" " + quantity + "            : " + entryItem.getTotalQty() + " (" + DatabaseUtils.getCommodityUOMFromDB(context, entryItem.getCommodity()) + ")\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + rate + "                : Rs. " + entryItem.getRate() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + price + "               : Rs. " + entryItem.getPrice() + "\n");
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;
            // Holder, account number and IFSC take three consecutive rows; the step after this
            // block applies either way, so with no bank details one blank row sits between price
            // and status.
            if (bankDetails != null) {
                stringBuilder.append(" " + accountholdaername + " : " + bankDetails.getAccName() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;

                stringBuilder.append(" " + accountno + "      : " + bankDetails.getAccNo() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
                stringBuilder.delete(0, stringBuilder.length());
                next = next + 20;

                stringBuilder.append(" " + ifsccode + "           : " + bankDetails.getIFSCCode() + "\n");
                canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            }
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            String status = "";
            // Single-letter status codes are spelled out; an unknown code prints as stored, and an
            // empty status prints nothing after the colon.
            if (!TextUtils.isEmpty(entryItem.getStatus())) {
                if (entryItem.getStatus().equalsIgnoreCase("C")) {
                    status = "COMPLETED";
                } else if (entryItem.getStatus().equalsIgnoreCase("P")) {
                    status = "PENDING";
                } else if (entryItem.getStatus().equalsIgnoreCase("A")) {
                    status = "APPROVED";
                } else if (entryItem.getStatus().equalsIgnoreCase("S")) {
                    status = "SAVED";
                } else if (entryItem.getStatus().equalsIgnoreCase("R")) {
                    status = "REJECTED";
                } else {
                    status = entryItem.getStatus();
                }
            }

            stringBuilder.append(" " + lotStatus + "          : " + status);
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());
            next = next + 20;

            stringBuilder.append(" " + createdDate + "        : " + entryItem.getCreateDate());
            canvas.drawText(stringBuilder.toString(), 54, next, kitkat);
            stringBuilder.delete(0, stringBuilder.length());

            // The barcode encodes center id, instance id and lot id joined with '+', and is drawn
            // with its top 20 points below the creation date row.
            String bcodeValue = preferences.getCenterID() + "+" + preferences.getInstanceID() + "+" + entryItem.getLotId();
            Bitmap bitmap = generateBarCode(bcodeValue);
            canvas.drawBitmap(bitmap, 54, next + 20, new Paint());

        }
    }

    /**
     * Sends the lot and its QR list to the QR service; a non-cancelable progress dialog blocks the
     * screen until the call returns or fails.
     */
    private void sendLotQRData() {
        final ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending QR data...");
        progressDialog.show();

        // The scan time is the device's local time when the request is built, in the form
        // 2024-01-31 14:05:09.
        @SuppressLint("SimpleDateFormat") DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        LotQRModel model = new LotQRModel();
        model.setStateCode(preferences.getStateCode());
        model.setMarketCode(preferences.getCenterID());
        model.setLotRefNo(entryItem.getLotId());
        model.setSeasonId(entryItem.getSeasonId());
        model.setCommodity(entryItem.getCommodity());
        model.setUserId(preferences.getMobileNumber());
        model.setLotQRCode(lotQrList);
        model.setGunnyBagLotScanned(dFormat.format(Calendar.getInstance().getTime()));

        Logger.log("Lot QR Sync Request : " + model.toJSON());

        // enqueue runs the call in the background, and Retrofit delivers these callbacks on
        // Android's main thread, which is what allows the dialogs to be shown there.
        QRAPIInterface apiInterface = QRRetrofitClient.getClient(LotCollectionActivity.this).create(QRAPIInterface.class);
        apiInterface.sendQRData(model).enqueue(new Callback<LotQRModel>() {
            @Override
            public void onResponse(@NonNull Call<LotQRModel> call, @NonNull Response<LotQRModel> response) {
                progressDialog.dismiss();
                // Success needs two checks: HTTP status 200 and then the body's own response code,
                // compared as the string "200"; otherwise the body's message is shown.
                if (response.code() == 200) {
                    Logger.log("Lot QR Sync Response : " + response.body().toJSON());
                    LotQRModel model = response.body();
                    if (model.getResponseCode().equals("200")) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "QR Sync successfully").show();
                    } else {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", model.getResponseMsg()).show();
                    }
                } else {
                    // Any HTTP status other than 200 shows one generic message, without the body.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, "Lot Collection", "Server error").show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LotQRModel> call, @NonNull Throwable t) {
                // On a network or conversion failure the dialog is only dismissed, and no message
                // is shown.
                progressDialog.dismiss();
            }
        });
    }
}
