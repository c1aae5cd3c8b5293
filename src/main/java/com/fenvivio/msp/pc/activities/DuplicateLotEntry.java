/*
 * An Android screen that shows one lot record passed in through the intent and lets the user edit
 * it and submit it again. A mode string decides which fields are editable. It starts from the
 * intent and is later switched by server replies, for example to view mode after a successful
 * submit. Assaying parameter rows are built at run time from the commodity's definitions in the
 * local database. Amount is computed from rate and quantity, and validation runs against local
 * database rules before EditDuplicateLotTask sends the lot. When the session has lapsed, the task
 * is retried through RouteTask. The farmer's photo is captured with CustomCameraActivity, or it is
 * loaded from a local file or downloaded.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DocNoAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.EditDuplicateLotTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The SMS listener side is served by onMessageReceive, which re-locks fields from the stored lot
 * status. The image listener side is served by imageDownloadSuccess, which runs after the download
 * that downloadProfileImage starts.
 */
public class DuplicateLotEntry extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    /**
     * Holds one of "mode_new", "mode_edit", "mode_view" or "mode_printed" and is compared
     * case-insensitively throughout. handleIntent sets it first, freezeViews later switches it to
     * "mode_view", and the partial freeze methods switch it to "mode_edit". The quantity watcher,
     * the commodity listener and performSave all branch on its current value, so changing it
     * changes how amount and rate behave.
     */
    private String mMode = "mode_new";
    private AutoCompleteTextView edtIdNo;
    private EditText edtLotId;
    private EditText edtBillNo;
    private EditText edtFarmerId;
    private Spinner spnBagType;
    private AppPreferences preferences;
    private EditText edtNoOfBags;
    private EditText edtTotalQty;
    private EditText edtAmount;
    private ImageView ivCam;
    private TextView txtIdType;
    private TextView txtIdNo;
    private TextView txtComm;
    private TextView txtbagType;
    private TextView txtNoOfBgs;
    private TextView txtTotalQty;
    private TextView txtAmount;
    private TextView txtBillNo;
    private TextView txtLotID;
    private Spinner spnCommodity;
    private Spinner spnDocType;
    /**
     * These int fields hold string resource ids chosen by setupDataLanguageSpecific and passed
     * straight to DialogUtils. Until that method runs they are 0, so it must run before any
     * validation dialog can show.
     */
    private int erridType;
    private int erridNumber;
    private int errCommodity;
    private int resetConfirm;
    private String successMsg;
    private String submitSuccessMsg;
    private int erridBagType;
    private int erridnoofbags;
    private int errtotalQty;
    private int errbillNumber;
    private Button btnCancel;
    private Button btnApprove;
    /**
     * The lot on display, deserialized in handleIntent. performSave replaces it with a freshly
     * built object in edit mode, and the task callbacks overwrite its status. Many view and
     * listener paths dereference it without a null check.
     */
    private ModelDuplicateLot entryItem;
    private int errAlreadyLotCreatedBySameFarmer;
    private int errAlreadyBillNumberUsed;
    private FileManager fileManager;
    private ImageView ivProfileImg;
    private LinearLayout layoutAssayParams;
    /**
     * Parallel to lotAssayParamValsNew and indexed by assay parameter position. Each slot holds
     * the label for the row createChild built at that index, and stays null where the parameter
     * name was blank.
     */
    private TextView[] lotAssayParamNames;
    /**
     * Holds the input view for each parameter position, either an EditText or a Spinner depending
     * on the rule code. isParamsValid, isRequiredtoCheckCapAndFloor and getAssayingParamValues
     * read these views by the same index as lotAssayParamNames.
     */
    private View[] lotAssayParamValsNew;
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;
    private Button btnViewQRData;
    private EditText edtSeasonId;
    private TextView txtFarmerId;
    private TextView txtFarmerName;
    private TextView txtSeasonId;
    private TextView txtRate;
    private TextView txtReferenceNo;
    private String errAadharLength;
    private String rateChangeMsg;
    private EditText edtRate;
    private int errRateNotDefined;
    private int errRateExpired;
    private int errRate;
    /**
     * True when the rate field is open for the user to type. In that case amount comes from
     * calculateAmt on the typed rate, not from calculatePrice on the database rate, and isValid
     * then asks for a rate instead of calling isRateAvailable.
     */
    private boolean isRateAcceptedFromUser = false;
    private int errZeroQty;
    private int errZeroNoOfBags;
    private TableRow tblRowCenterGd;
    /**
     * Returned by getAssayingParamKeys and handed unchanged into the lot constructor in
     * performSave.
     */
    private String lotAssayingParamKeys;
    private RelativeLayout relativeLayoutForImageView;
    /**
     * Rebuilt on each call to isRequiredtoCheckCapAndFloor. The entries are strings of the form
     * "label - limit", which GenerateMessageForCapAndFloor then lists in the confirmation text.
     */
    private ArrayList<String> capList;
    private ArrayList<String> floorList;
    private EditText edtFarmerName;
    private String profImg;
    /**
     * Keeps the last auto-time dialog so that onResume can dismiss it before getFlag checks the
     * setting again. Without it, coming back from the date settings screen would stack a second
     * dialog on the first.
     */
    private AlertDialog alertDialog = null;
    /**
     * Passed as the last argument of every isFarmerAlreadyHaveLot call in isValid. handleIntent
     * clears it when an existing lot is opened, and the send handler clears it after the first
     * save.
     */
    private boolean isRequiredToCheckBillNo = true;
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;
    private String seasonId;
    private TableRow rowForSeasonId;
    /**
     * JPEG bytes of the photo on display. It is set from the camera result, from a local file or
     * from a downloaded image, and it is what the photo tap shows in ImageDialogFragment. It
     * starts as an empty array, not null.
     */
    private byte[] profileImgByteArray = new byte[0];
    /**
     * Spinner items for the dispatch spinner, with "-Select-" inserted at position 0.
     * centerCodeList holds the matching codes without that placeholder, so a code found at index k
     * in the code list sits at spinner position k + 1.
     */
    private ArrayList<String> dispatchFromList = new ArrayList<>();
    private Spinner spnDispatchFrom;
    private ArrayList<String> centerCodeList = new ArrayList<>();
    private EditText edttvtime;
    private TextView txtdate;
    private ModelFarmerRegistration _farmerRegistration;
    /**
     * The image path remembered by displayFarmer. The download callback reloads the photo from it
     * once the first downloaded item reports it is synced.
     */
    private String tempProfileImg;
    private Spinner spnVariety;
    private TableRow rowVariety;

    /**
     * The order of these calls matters. setupActionBar has to run before initUI because initUI
     * calls setupDataLanguageSpecific, which writes to titleBarText, and titleBarText is only
     * bound in setupActionBar. handleIntent has to run before initUI because initUI passes
     * entryItem on to setupData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_duplicate_lot_entry);
        Utils.parseBundle(this, getIntent());
        preferences = new AppPreferences(this);
        entryItem = handleIntent(getIntent());
        fileManager = new FileManager(this);
        setupActionBar();
        initUI(entryItem);
        // Hide the Keyboard on the Load of the Screen
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * Handles the result of request 405, which is used for the camera launch. Other request codes,
     * such as the 7878 used for date settings, only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 405) {
            if (data != null) {
                // A result value of 100 starts the camera again with the same request code, with
                // the lot tag and the farmer id from entryItem. The loop keeps going until the
                // camera returns some other value.
                int result = data.getExtras().getInt("abc");
                if (result == 100) {
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("abc", 100);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                    intent.putExtra("farmerId", entryItem.getFarmerRegID());
                    startActivityForResult(intent, 405);
                } else {
                    // Any other result reads the bitmap that CustomCameraActivity keeps in a
                    // static field. It is shown in the image view and re-encoded as JPEG at
                    // quality 100 into profileImgByteArray, so the full-screen viewer shows the
                    // same picture.
                    ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream1);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = stream1.toByteArray();
                }
            }
        }

    }

    /**
     * Reads the mode extra. An empty or missing mode, or "mode_new", gives mode_new and a null
     * result. Edit, view and printed modes load the serialized "obj" extra. Any exception, such as
     * a missing extras bundle, is swallowed, so the method returns null with mMode left as it was.
     */
    private ModelDuplicateLot handleIntent(Intent intent) {
        ModelDuplicateLot item = null;
        try {
            Bundle extras = intent.getExtras();
            mMode = extras.getString("mode", null);
            if (TextUtils.isEmpty(mMode)) {
                mMode = "mode_new";
            } else if (mMode.equalsIgnoreCase("mode_new")) {
                mMode = "mode_new";
            } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view") || mMode.equalsIgnoreCase("mode_printed")) {
                item = (ModelDuplicateLot) extras.getSerializable("obj");
                // An existing lot already owns its bill number, so the duplicate bill check is
                // switched off from the start for these modes.
                isRequiredToCheckBillNo = false;
            }
        } catch (Exception e) {
        }
        return item;
    }

    /**
     * Submit flow. isValid runs first. If any numeric assay value falls outside its cap or floor,
     * a yes/no dialog lists those values and the save happens only on yes. Both paths build the
     * lot with performSave, clear the bill check flag and send the lot when a network is
     * available.
     */
    View.OnClickListener onSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isValid(isRequiredToCheckBillNo)) {
                if (isRequiredtoCheckCapAndFloor()) {
                    // Must follow isRequiredtoCheckCapAndFloor, because the message is built from
                    // capList and floorList, which that call has just filled.
                    String confirmMessage = GenerateMessageForCapAndFloor();
                    DialogUtils.getConfirmationDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, confirmMessage, "Yes", "No", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                ModelDuplicateLot entryItem = performSave();
                                isRequiredToCheckBillNo = false;
                                if (Utils.isNetworkAvailable(DuplicateLotEntry.this)) {
                                    executeEditDuplicateLotCollectionProcess(entryItem);
                                } else if (!preferences.getIsStateSMSRequired()) {
                                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, R.string.app_err_network_unavailable).show();
                                }

                            }
                        }
                    }).show();

                } else {

                    // This path is taken when no limits are exceeded. Here the offline dialog
                    // shows regardless of the SMS preference.
                    ModelDuplicateLot entryItem = performSave();
                    isRequiredToCheckBillNo = false;
                    if (Utils.isNetworkAvailable(DuplicateLotEntry.this)) {
                        executeEditDuplicateLotCollectionProcess(entryItem);
                    } else {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, R.string.app_err_network_unavailable).show();
                    }
                }

            }

        }
    };


    /**
     * Cancel and the title bar back button share this listener. Both report RESULT_OK to the
     * caller, so the caller cannot tell a cancel from a finished edit by result code alone.
     */
    View.OnClickListener onCancelClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Opens the QR data screen for the current lot id. This needs entryItem to be non-null.
     */
    OnClickListener onViewQrClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), LotViewQRDataActivity.class);
            intent.putExtra("LOT_ID", entryItem.getLotId());

            startActivity(intent);

        }
    };

    /**
     * Asks for confirmation first, and resetViews runs only when the user confirms.
     */
    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showConfirmationDialog();
        }
    };

    /**
     * Init UI
     */

    private void initUI(ModelDuplicateLot item) {
        //initiating sms receive listener
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);
        // The views bound in this block must all exist before setupDataLanguageSpecific below,
        // which sets their labels. The ivCam and ivProfileImg handlers registered further down
        // also depend on these bindings.
        relativeLayoutForImageView = (RelativeLayout) findViewById(R.id.rlProfile);
        spnDispatchFrom = (Spinner) findViewById(R.id.spn_dispatch_from);
        edttvtime = (EditText) findViewById(R.id.edttvTime);
        txtdate = (TextView) findViewById(R.id.tvDateTime);
        txtLotID = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_lot_id);
        txtIdType = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_id_type);
        txtIdNo = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_id_number);
        txtComm = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_id_comm);
        txtbagType = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_bag_type);
        txtNoOfBgs = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_no_of_bags);
        txtTotalQty = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_total_qty);
        txtAmount = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_price);
        txtBillNo = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_bill_no);
        ivCam = (ImageView) findViewById(R.id.ivCam);
        ivProfileImg = (ImageView) findViewById(R.id.ivProfileImg);
        btnViewQRData = (Button) findViewById(R.id.btnViewQRData);
        txtSeasonId = (TextView) findViewById(R.id.layout_duplicate_lot__lbl_season_id);
        txtFarmerId = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_farmer_id);
        txtFarmerName = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_farmerName);
        txtRate = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_rate);
        // txtReferenceNo is bound to the same view id as txtBillNo, so a label set on one shows on
        // the other.
        txtReferenceNo = (TextView) findViewById(R.id.layout_duplicate_lot_entry_lbl_bill_no);
        tblRowCenterGd = (TableRow) findViewById(R.id.layout_center_godown_row);
        edtSeasonId = (EditText) findViewById(R.id.layout_duplicate_lot_edt_season_id);
        rowForSeasonId = (TableRow) findViewById(R.id.layout_duplicate_lot_row_season_id);
        btnApprove = (Button) findViewById(R.id.layout_duplicate_lot_entry_btn_approve);
        btnCancel = (Button) findViewById(R.id.layout_duplicate_lot_entry_btn_cancel);
        edtLotId = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_lot_id);

        edtIdNo = (AutoCompleteTextView) findViewById(R.id.layout_duplicate_lot_entry_edt_id_no);
        edtNoOfBags = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_no_of_bags);
        edtTotalQty = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_total_qty);
        edtAmount = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_price);
        edtBillNo = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_bill_no);
        edtRate = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_rate);
        edtFarmerName = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_farmerName);
        edtFarmerId = (EditText) findViewById(R.id.layout_duplicate_lot_entry_edt_farmer_id);
        spnBagType = (Spinner) findViewById(R.id.layout_duplicate_lot_entry_spn_bag_type);
        spnCommodity = (Spinner) findViewById(R.id.layout_duplicate_lot_entry_spn_comm);
        layoutAssayParams = (LinearLayout) findViewById(R.id.layout_duplicate_lot_entry_layout_params_parent);
        // Sets the labels and also picks the error resource ids used later by isValid and the task
        // callbacks.
        setupDataLanguageSpecific(preferences.getLanguage());


        spnVariety = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_variety);
        rowVariety = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_row_vareiety);

        // New lots show today's date as dd-MMM-yyyy. View mode reformats the lot's stored create
        // date into the same pattern. Edit and printed modes leave ViewDate empty, so the date
        // field shows blank.
        Date _date = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String _strDate = df.format(_date);
        String ViewDate = "";
        if (mMode.equalsIgnoreCase("mode_view")) {
            try {
                String createdDate = entryItem.getCreateDate();
                // The stored create date is parsed as "dd-MM-yyyy HH:mm:ss", the same pattern
                // performSave writes for its timestamp. A stored date in that pattern, for example
                // with day 07 and month 03, is shown as 07-Mar- followed by the year.
                SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date date = formatter1.parse(createdDate);
                createdDate = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                ViewDate = createdDate;

            } catch (Exception ex) {
                // The parse failure is rethrown unchecked, so a view-mode lot with a missing or
                // differently formatted create date ends onCreate with a crash.
                throw new RuntimeException(ex);
            }
        }
        if (mMode.equalsIgnoreCase("mode_new")) {
            edttvtime.setText(_strDate);
        } else {
            edttvtime.setText(ViewDate);
        }


        // The variety row appears only when the variety preference is on. The same preference
        // decides in isValid whether a variety must be picked.
        if (preferences.getIsVariety()) {
            rowVariety.setVisibility(View.VISIBLE);

        } else {
            rowVariety.setVisibility(View.GONE);

        }


        // Marks these labels as required in the UI. The actual checks live in isValid.
        Utils.setFieldMandatory(txtLotID);
        Utils.setFieldMandatory(txtIdType);
        Utils.setFieldMandatory(txtIdNo);
        Utils.setFieldMandatory(txtFarmerId);

        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtSeasonId);
        Utils.setFieldMandatory(txtFarmerName);
        Utils.setFieldMandatory(txtRate);
        Utils.setFieldMandatory(txtbagType);
        Utils.setFieldMandatory(txtNoOfBgs);
        Utils.setFieldMandatory(txtTotalQty);
        Utils.setFieldMandatory(txtAmount);

        btnApprove.setOnClickListener(onSendClickListener);
        btnCancel.setOnClickListener(onCancelClickListener);
        btnViewQRData.setOnClickListener(onViewQrClickListener);
        // The doc type spinner starts with the resource array of id type names. Its position, not
        // its text, is mapped to the AD, ID and KD codes in displayFarmer and performSave.
        spnDocType = (Spinner) findViewById(R.id.spn_doc_type);
        String[] _idTypes = getResources().getStringArray(R.array.str_lot_collection_en_arr_id_types);
        spnDocType.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, _idTypes));
        spnDocType.setOnItemSelectedListener(onDocTYpeClickListener);
        // Both watchers rewrite edtAmount. The quantity watcher chooses its formula from
        // isRateAcceptedFromUser and mMode, while the rate watcher always multiplies the typed
        // rate by the quantity.
        edtTotalQty.addTextChangedListener(qtyWatcher);
        edtRate.addTextChangedListener(rateWatcher);
        // Quantity and amount share one DecimalFilter set to 3, and quantity also has a length cap
        // from Constants. Rate uses a separate DecimalFilter set to 4.
        DecimalFilter _decimalFilter = new DecimalFilter();
        _decimalFilter.setDigits(3);
        DecimalFilter _decimalFilter1 = new DecimalFilter();
        _decimalFilter1.setDigits(4);
        edtTotalQty.setFilters(new InputFilter[]{_decimalFilter, new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.QUANTITY)});
        edtAmount.setFilters(new InputFilter[]{_decimalFilter});
        edtRate.setFilters(new InputFilter[]{_decimalFilter1});
        // Suggestions appear after one typed character. The adapter is built once with the doc
        // type selected at this point, and later doc type changes do not rebuild it.
        edtIdNo.setThreshold(1);
        DocNoAutoSuggestAdapter adapter = new DocNoAutoSuggestAdapter(DuplicateLotEntry.this, spnDocType.getSelectedItem().toString());
        adapter.notifyDataSetChanged();
        edtIdNo.setAdapter(adapter);
        // Choosing a suggestion looks up the farmer at once, so name and farmer id fill without
        // waiting for the field to lose focus.
        edtIdNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                displayFarmer();
                edtIdNo.dismissDropDown();
            }

        });

        // The camera opens only after both an owner type and an id number are given. Otherwise a
        // dialog asks for the missing value.
        ivCam.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (spnDocType.getSelectedItemPosition() == 0) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, getString(R.string.app_name), "Please select owner type.").show();
                } else if (TextUtils.isEmpty(edtIdNo.getText().toString())) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, getString(R.string.app_name), "Please enter Id number").show();
                } else {

                    // "AD" is used as is. Any other selected text is turned into an id type code
                    // through the database before the farmer lookup.
                    String _docType = "AD";
                    if (!spnDocType.getSelectedItem().toString().equals("AD")) {
                        _docType = DatabaseUtils.getIdtypefromIdname(DuplicateLotEntry.this, spnDocType.getSelectedItem().toString());


                    }
                    // The id number is hashed before the lookup. Element 1 of the returned array
                    // is passed to the camera screen as the farmer id.
                    String[] _farmerInfo = DatabaseUtils.fetchFarmerNameFromDB(DuplicateLotEntry.this, Utils.getHashedText(DuplicateLotEntry.this, edtIdNo.getText().toString()), _docType);
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                    intent.putExtra("farmerId", _farmerInfo[1]);
                    startActivityForResult(intent, 405);
                }


            }
        });



        // Shows whatever bytes profileImgByteArray holds at the moment of the tap, which can be
        // the empty starting array.
        ivProfileImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageDialogFragment img = new ImageDialogFragment(profileImgByteArray);

                img.show(getSupportFragmentManager(), "Image Fragment");
            }
        });

        // The farmer lookup also runs when the id field loses focus, which covers numbers that
        // were typed without picking a suggestion.
        edtIdNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    displayFarmer();
                    edtIdNo.dismissDropDown();
                }

            }
        });

        // setupData fills the fields from the lot, and handleViews then locks them for view and
        // printed modes. Swapping the two would let setupData overwrite the masked id number that
        // handleViews shows.
        setupData(item);
        handleViews();
        // The hint shows the bill number preference text. isValid treats that same preference as a
        // requirement when it reads "Mandatory".
        edtBillNo.setHint(preferences.getBillNo().trim());

        // A result of -1 opens the rate field for typing. A result of -2 disables it and clears
        // it. Any other value disables it and keeps its text. View mode then forces the field
        // closed whatever the database returned.
        double _mappedRate = DatabaseUtils.getCommodityRateFromDB(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
        if (_mappedRate == -1) {
            isRateAcceptedFromUser = true;
            edtRate.setEnabled(true);

        } else if (_mappedRate == -2) {
            isRateAcceptedFromUser = false;
            edtRate.setEnabled(false);
            edtRate.setText("");
        } else {
            isRateAcceptedFromUser = false;
            edtRate.setEnabled(false);
        }
        if (mMode.equalsIgnoreCase("mode_view")) {
            isRateAcceptedFromUser = false;
            edtRate.setEnabled(false);
        }

    }


    /**
     * Fills farmer name and id from the local database using the id number and a code taken from
     * the doc type position. In view mode the lookup uses the lot's stored document number instead
     * of the field text, which handleViews has replaced with a masked form.
     */
    private void displayFarmer() {
        String _idType = "AD";
        // Position 1 maps to AD, 2 to ID, and every other position, including the placeholder at
        // 0, maps to KD.
        if (spnDocType.getSelectedItemPosition() == 1) {
            _idType = "AD";
        } else if (spnDocType.getSelectedItemPosition() == 2) {
            _idType = "ID";
        } else {
            _idType = "KD";
        }

        String _farmerName = mMode.equalsIgnoreCase("mode_view") ? DatabaseUtils.getFarmerNameFromDB(DuplicateLotEntry.this, entryItem.getDocNo(), _idType) : DatabaseUtils.getFarmerNameFromDB(DuplicateLotEntry.this, edtIdNo.getText().toString(), _idType);

        edtFarmerName.setText(_farmerName);

        String _farmerId = mMode.equalsIgnoreCase("mode_view") ? DatabaseUtils.getFarmerIDFromDB(DuplicateLotEntry.this, entryItem.getDocNo(), _idType) : DatabaseUtils.getFarmerIDFromDB(DuplicateLotEntry.this, edtIdNo.getText().toString(), _idType);
        edtFarmerId.setText(_farmerId);

        // The photo block runs only when a registration record is held and the camera preference
        // for registration is on. It shows the image view and then either loads the local file or
        // downloads it.
        if (_farmerRegistration != null && preferences.getIsCameraFlagForRegistration()) {
            if (_farmerRegistration.getImagePathName() != null) {
                tempProfileImg = _farmerRegistration.getImagePathName();
                relativeLayoutForImageView.setVisibility(View.VISIBLE);
                ivProfileImg.setVisibility(View.VISIBLE);
                boolean isFarmerImageExist = DatabaseUtils.isFarmerRegistrationImageProfileExist(DuplicateLotEntry.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId());
                // The database flag is checked before the file itself. If the flag is false, the
                // image view stays visible but nothing is loaded.
                if (isFarmerImageExist) {
                    Bitmap bitmap = Utils.getBitmapFromFile(_farmerRegistration.getImagePathName());
                    // A bitmap that decodes from the path means the file is usable, and Picasso
                    // then loads the resolved profile path into the view.
                    if (bitmap != null) {
                        File imageFile = new File(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        Picasso.with(DuplicateLotEntry.this).load(imageFile).into(ivProfileImg);
                    } else {
                        // When the file does not decode, a single item tagged "FP" with the local
                        // target path is queued for download. Without a network, a dialog is shown
                        // instead and the photo stays empty.
                        ArrayList<ModelLandImageItem> _images = new ArrayList<>();
                        ModelLandImageItem _imageItem = new ModelLandImageItem();

                        _imageItem.setLocalPath(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        _imageItem.setImageType("FP");
                        _images.add(_imageItem);
                        if (Utils.isNetworkAvailable(DuplicateLotEntry.this)) {
                            executeDownlaodProfileImageTask(_images);
                        } else {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                        }
                    }

                }
            }
        }
    }


    /**
     * Applies mode-specific locking after setupData. In new and edit modes the fields stay open
     * and the id field gets its length and case filters.
     */
    private void handleViews() {

        // Re-enabled on every call, so a screen that onMessageReceive locked earlier gets the
        // commodity spinner back in new or edit mode.
        spnCommodity.setEnabled(true);
        if (mMode.equalsIgnoreCase("mode_printed")) {
            edtLotId.setEnabled(false);
            edtIdNo.setEnabled(false);
            spnCommodity.setEnabled(false);
            spnBagType.setEnabled(false);
            spnVariety.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            edtTotalQty.setEnabled(false);
            edtAmount.setEnabled(false);
            edtBillNo.setEnabled(false);
            // In printed mode, a status of "SUBMITED" hides submit. Every other status, including
            // "ASSAYING PENDING" and "REJECTED", shows it. getStatus must not be null here,
            // because equalsIgnoreCase is called on it directly.
            if (entryItem.getStatus().equalsIgnoreCase("SUBMITED")) {
                btnApprove.setVisibility(View.GONE);
            } else if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                btnApprove.setVisibility(View.VISIBLE);
            } else if (entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                btnApprove.setVisibility(View.VISIBLE);
            } else btnApprove.setVisibility(View.VISIBLE);

            spnDocType.setEnabled(false);
            setAssayParamEditable(false);
            edtRate.setEnabled(false);
            // For all three doc types, the id field is replaced with a partly masked number looked
            // up by farmer registration id. Any other doc type keeps the raw number that setupData
            // wrote.
            if (entryItem.getDocType().equalsIgnoreCase("AD")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));
            } else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));
            } else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));

            }

        } else if (mMode.equalsIgnoreCase("mode_view")) {

            edtLotId.setEnabled(false);
            edtIdNo.setEnabled(false);
            spnCommodity.setEnabled(false);
            spnBagType.setEnabled(false);
            spnVariety.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            edtTotalQty.setEnabled(false);
            edtAmount.setEnabled(false);
            edtBillNo.setEnabled(false);

            // In view mode, submit is shown only for "ASSAYING PENDING" and hidden for a null
            // status. Any other non-null status leaves the visibility as it already was.
            if (entryItem.getStatus() != null) {

                if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
                    btnApprove.setVisibility(View.VISIBLE);
                }
            } else {
                btnApprove.setVisibility(View.GONE);
            }
            spnDocType.setEnabled(false);
            setAssayParamEditable(false);
            edtRate.setEnabled(false);
            if (entryItem.getDocType().equalsIgnoreCase("AD")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));
            } else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));
            } else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(DuplicateLotEntry.this, entryItem.getFarmerRegID()));

            }


            // The season row is shown only when the lot has a season id. Otherwise the row keeps
            // its layout visibility.
            if (!TextUtils.isEmpty(entryItem.getSeasonId())) {
                rowForSeasonId.setVisibility(View.VISIBLE);
                edtSeasonId.setText(entryItem.getSeasonId());
            }


        }
        // setFilters replaces the whole filter list. So whichever runs last, this call or the
        // Aadhaar-length filter in onDocTYpeClickListener, decides the id field's filters.
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
            edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter.AllCaps()});
        }
    }


    /**
     * Copies the lot into the widgets. It needs a non-null item, because the season id, document
     * number and bill number are read without null checks.
     */
    private void setupData(ModelDuplicateLot item) {
        setProfileImage();
        // The two lists come from the same master query with a different boolean: codes for
        // matching, display names for the spinner. Both are scoped to the lot's season.
        centerCodeList = DatabaseUtils.getCenterGodownMasterList(DuplicateLotEntry.this, true, item.getSeasonId());
        dispatchFromList = DatabaseUtils.getCenterGodownMasterList(DuplicateLotEntry.this, false, item.getSeasonId());
        dispatchFromList.add(0, "-Select-");
        spnDispatchFrom.setAdapter(new ArrayAdapter<String>(DuplicateLotEntry.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList));
        spnDispatchFrom.setEnabled(false);
        // In view mode, the dispatch row is shown only when the lot names a dispatch point, and
        // the camera is disabled so the photo cannot be replaced.
        if (mMode.equalsIgnoreCase("mode_view")) {
            if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom()))
                tblRowCenterGd.setVisibility(View.VISIBLE);

            else
                tblRowCenterGd.setVisibility(View.GONE);

            ivCam.setEnabled(false);
        }

        try {
            if (!TextUtils.isEmpty(item.getDispatchFrom()) && centerCodeList.size() > 0) {

                // The +1 skips the "-Select-" placeholder. For example, a dispatch code found at
                // index 2 of centerCodeList selects spinner position 3. The bound check keeps an
                // out-of-range result from being applied.
                int pos = Utils.getIndex(item.getDispatchFrom(), centerCodeList) + 1;
                if (pos < dispatchFromList.size()) {
                    spnDispatchFrom.setSelection(pos);
                }
            } else {
                tblRowCenterGd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The lot id field is filled but never locked here. handleViews or the freeze methods lock
        // it later.
        edtLotId.setText(item.getLotId());
        String _idType = item.getDocType();
        ArrayList<String> _idTypes = DatabaseUtils.getDropDownCodeOfFarmerRegistration(DuplicateLotEntry.this);
        _idTypes.add(0, "-Select-");
        // The selection index comes from the registration code list with its own "-Select-" at
        // index 0. That index is applied to the spinner, whose adapter was built from the id type
        // name array in initUI.
        spnDocType.setSelection(Utils.getIndex(_idType, _idTypes));
        edtIdNo.setEnabled(false);
        edtIdNo.setText(item.getDocNo());
        try {
            edtNoOfBags.setText(item.getNo_Bags() + "");
        } catch (Exception e) {
        }

        // The commodity adapter and its selection must be in place before getBagtypes runs below,
        // because getBagtypes reads spnCommodity's selected item.
        String[] _commodities = getCommodities();
        spnCommodity.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, _commodities));
        // The listener is detached while the stored commodity is selected and attached again
        // afterwards. onCommodityChangeListener then builds bag types, assay rows, varieties and
        // the rate when the spinner reports the selection.
        spnCommodity.setOnItemSelectedListener(null);
        spnCommodity.setSelection(Utils.getIndex(item.getCommodity(), _commodities));
        spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);
        // Both the try and the catch set the same value, so any exception from getTotalQty or
        // setText in the catch is not caught a second time.
        try {
            edtTotalQty.setText(item.getTotalQty());
        } catch (Exception e) {
            edtTotalQty.setText(item.getTotalQty());
        }
        try {
            // Bag types depend on the commodity selected just above. The stored bag type is then
            // selected by its index in that list.
            String[] _bagTypes = getBagtypes();
            spnBagType.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, _bagTypes));
            spnBagType.setSelection(Utils.getIndex(item.getBagType(), _bagTypes));
        } catch (Exception e) {
        }
        // The bill number is trimmed when shown, and performSave trims it again when saving.
        edtBillNo.setText(item.getBillNo().trim());
        try {
            edtFarmerId.setText(item.getFarmerRegID());
        } catch (Exception e) {
            edtFarmerId.setText("");
        }
        try {
            edtFarmerName.setText(item.getFarmerName());
        } catch (Exception e) {
            edtFarmerName.setText("");
        }

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which gets one dialog. It
     * returns true only when every check for the current rate mode passes, including the assay
     * parameter check.
     */
    private boolean isValid(boolean checkBillNo) {

        // Position -1 (nothing selected) and position 0 (the placeholder) both count as no id type
        // chosen.
        if (spnDocType.getSelectedItemPosition() == -1 || spnDocType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, erridType).show();
        } else if (TextUtils.isEmpty(edtIdNo.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, erridNumber).show();
        } else if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errCommodity).show();
        } else if (preferences.getIsVariety() && spnVariety.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, "Please Enter Commodity Variety").show();
        } else if (spnBagType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, erridBagType).show();
        }

        else if(TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())){
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, erridnoofbags).show();
        }else if (Double.parseDouble(edtNoOfBags.getText().toString().trim()) <= 0) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errZeroNoOfBags).show();
        } else {
            // The two branches run the same quantity, bill, Aadhaar and parameter checks. The
            // user-rate branch first requires a typed rate and skips isRateAvailable. The
            // database-rate branch ends with isRateAvailable instead.
            if (isRateAcceptedFromUser) {
                if (TextUtils.isEmpty(edtRate.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errRate).show();
                } else if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errtotalQty).show();
                } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errZeroQty).show();
                } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    // A bill number is required only when the preference equals "Mandatory",
                    // ignoring case. A non-empty bill is checked for reuse against the lot id
                    // whether or not it was required.
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errbillNumber).show();
                } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtBillNo.getText().toString().trim(), edtLotId.getText().toString().trim(), checkBillNo)) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyBillNumberUsed).show();
                } else if (spnDocType.getSelectedItemPosition() == 1) {
                    if (edtIdNo.getText().toString().trim().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAadharLength).show();
                    } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), checkBillNo)) {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyLotCreatedBySameFarmer).show();
                    } else {
                        // The user-rate branch returns true once the assay parameters pass, with
                        // no check of rate dates.
                        if (isParamsValid()) {
                            return true;
                        }
                    }
                } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), checkBillNo)) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyLotCreatedBySameFarmer).show();
                } else {
                    if (isParamsValid()) {
                        return true;
                    }
                }
            } else {
                // "." alone is treated the same as an empty quantity, because it would not parse
                // as a number.
                if (TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) || edtTotalQty.getText().toString().trim().equals(".")) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errtotalQty).show();
                } else if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errZeroQty).show();
                } else if (preferences.getBillNo().equalsIgnoreCase("Mandatory") && TextUtils.isEmpty(edtBillNo.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errbillNumber).show();
                } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtBillNo.getText().toString().trim(), edtLotId.getText().toString().trim(), checkBillNo)) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyBillNumberUsed).show();
                } else if (spnDocType.getSelectedItemPosition() == 1) {
                    if (edtIdNo.getText().toString().trim().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAadharLength).show();
                    } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), checkBillNo)) {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyLotCreatedBySameFarmer).show();
                    } else {
                        if (isParamsValid()) {
                            // The date window of the database rate is checked last, after the
                            // parameters. isRateAvailable shows its own dialog when it fails.
                            if (isRateAvailable()) {
                                return true;
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(edtBillNo.getText().toString().trim()) && DatabaseUtils.isFarmerAlreadyHaveLot(DuplicateLotEntry.this, edtIdNo.getText().toString().trim(), spnCommodity.getSelectedItem().toString().trim(), edtBillNo.getText().toString().trim(), checkBillNo)) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errAlreadyLotCreatedBySameFarmer).show();
                } else {
                    if (isParamsValid()) {
                        if (isRateAvailable()) {
                            return true;
                        }
                    }
                }
            }
        }
        // Every failure path has already shown its dialog, so the caller only needs the false.
        return false;
    }


    /**
     * Sends the lot on the thread pool executor. It reacts to transaction code 9033 by locking the
     * screen and closing it after confirmation. Other replies branch on the returned status.
     * Errors either retry, start a routed resend, log the user out or show the server's message.
     */
    protected void executeEditDuplicateLotCollectionProcess(final ModelDuplicateLot entryItem) {

        new EditDuplicateLotTask(new RequestCallback() {

            // The progress dialog is created together with the callback object and shown in
            // onStart. onComplete dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(DuplicateLotEntry.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    final ModelDuplicateLot resultLot = (ModelDuplicateLot) result;

                    // Any other transaction code falls through to the status checks below. A
                    // status not listed there changes nothing on the screen.
                    if (resultLot.getTransCode() == 9033) {
                        freezeViews();

                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, submitSuccessMsg, new AlertDialogListener() {

                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    finish();
                                }

                            }
                        }).show();
                    } else {

                        // "QUANTITY EXCEEDS" reopens bags and quantity for correction. "REJECTED"
                        // reopens only the assay parameters. Both switch the mode to edit so the
                        // next performSave rebuilds the lot. "COMMODITY DEACTIVATED" marks the
                        // commodity inactive locally and locks the screen.
                        if (!TextUtils.isEmpty(resultLot.getStatus())) {
                            if (resultLot.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                                entryItem.setStatus("QUANTITY EXCEEDS");

                                partialfreezeView();
                            } else if (resultLot.getStatus().equalsIgnoreCase("REJECTED")) {
                                entryItem.setStatus("REJECTED");

                                partialfreezeViewOnReject();
                            } else if (resultLot.getStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                //we will update commodity status in commodity master to de-activated
                                try {
                                    // Marks the commodity inactive in the local master for this
                                    // centre, so later commodity lists read through the database
                                    // can reflect it. A ParseException is only printed, and the
                                    // lock still follows.
                                    DatabaseUtils.updateCommodityMasterActiveStatus(DuplicateLotEntry.this, entryItem.getCommodity(), preferences.getCenterID());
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

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An invalid version closes the screen once the message is acknowledged.
                if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Not logged in and server down both reset the socket and resend through
                    // RouteTask, which runs the same edit task after its own step.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForEditDuplicateLotProcess(entryItem);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // The retry resets the socket and calls this method again only when the
                    // network is up, otherwise it shows the offline message.
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(DuplicateLotEntry.this)) {
                                    executeEditDuplicateLotCollectionProcess(entryItem);
                                } else {
                                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    // A literal "null" message is treated like an empty one, so the logout dialog
                    // then shows only the logout line.
                    String msg = "";
                    if (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) {
                        msg = "";
                    } else {
                        msg = errorMessage;
                    }
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(DuplicateLotEntry.this);

                        }
                    }).show();
                } else {
                    // The catch covers a null errorMessage, whose trim would throw. It logs the
                    // exception and shows no dialog.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage).show();

                        } else {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }

            }

            @Override
            public void onProgress(int current, int total) {
            }
        }, DuplicateLotEntry.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entryItem);
    }

    /**
     * Builds the edit task and hands it to RouteTask with the lot, on the serial executor.
     * RouteTask's own callback only reports its errors, while replies for the lot itself arrive
     * through the first callback.
     */
    private void executeRouteForEditDuplicateLotProcess(final ModelDuplicateLot entryItem) {

        EditDuplicateLotTask _lotTask = new EditDuplicateLotTask(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // This error handler has no branch for not logged in or server down, so a second
                // such failure shows the generic message and does not route again.
                if (errorCode == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage,
                            new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    handleInvalidVersionProcess();
                                }
                            }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage,
                            "Retry", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(DuplicateLotEntry.this)) {
                                            executeEditDuplicateLotCollectionProcess(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title,
                                                    R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                } else if (errorCode == 542) {
                    String msg = "";
                    if (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) {
                        msg = "";
                    } else {
                        msg = errorMessage;
                    }
                    DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.app_name,
                            msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(DuplicateLotEntry.this);

                                }
                            }).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage).show();

                        } else {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }

            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    final ModelDuplicateLot resultLot = (ModelDuplicateLot) result;

                    if (resultLot.getTransCode() == 9033) {
                        freezeViews();

                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, submitSuccessMsg, new AlertDialogListener() {

                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    finish();
                                }
                            }
                        }).show();
                    } else {

                        if (!TextUtils.isEmpty(resultLot.getStatus())) {
                            if (resultLot.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                                entryItem.setStatus("QUANTITY EXCEEDS");
                                partialfreezeView();
                            } else if (resultLot.getStatus().equalsIgnoreCase("REJECTED")) {
                                entryItem.setStatus("REJECTED");

                                partialfreezeViewOnReject();
                            } else if (resultLot.getStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                //we will update commodity status in commodity master to de-activated
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(DuplicateLotEntry.this, entryItem.getCommodity(), preferences.getCenterID());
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
        }, DuplicateLotEntry.this);
        // The null second argument and the lot passed last are given to RouteTask as they are. Its
        // onComplete is empty, because the lot task's callback handles the result.
        RouteTask _task = new RouteTask(DuplicateLotEntry.this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                try {
                    if (errorCode == 542) {
                        String msg = "";
                        if (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) {
                            msg = "";
                        } else {
                            msg = errorMessage;
                        }
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(DuplicateLotEntry.this);
                                }
                            }
                        }).show();
                    } else {

                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errorMessage).show();

                        } else {
                            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onComplete(Object result) {

            }
        }, _lotTask, entryItem);
        // The serial executor runs this routed send after any earlier serial tasks, unlike the
        // direct send, which uses the thread pool.
        _task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Downloads the queued image items with a horizontal progress dialog whose maximum follows the
     * total reported by the task.
     */
    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> images) {
        DownloadImagesTask _task = new DownloadImagesTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(DuplicateLotEntry.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();

            }

            @Override
            public void onProgress(int current, int total) {
                try {
                    progressDialog.setMax(total);
                    progressDialog.setProgress(current);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object result) {
                // Dismissal is posted to the UI thread, so it is safe even when the task calls
                // back from elsewhere.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (result != null) {
                    ArrayList<ModelLandImageItem> item = (ArrayList<ModelLandImageItem>) result;
                    // The photo is reloaded only when the first returned item says it is synced
                    // and displayFarmer recorded a path. Errors leave the image view as it was.
                    if (item != null && item.size() > 0 && item != null && item.get(0).isSynced() && tempProfileImg != null) {
                        Bitmap bitmap = Utils.getBitmapFromFile(tempProfileImg);
                        if (bitmap != null) {
                            File imageFile = new File(fileManager.getProfileImageFilePath(tempProfileImg));
                            Picasso.with(DuplicateLotEntry.this).load(imageFile).into(ivProfileImg);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        _task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images);
    }

    /**
     * Generates message for cap and floor price, parameters,
     * which exceeds the limits and those wanted to display to the app users
     * on click of send button.
     *
     * @return message
     */
    protected String GenerateMessageForCapAndFloor() {
        // Reads the lists that isRequiredtoCheckCapAndFloor filled, so it must be called after
        // that method. With one cap entry "P1 - 14.0" and no floor entries, the text is the cap
        // heading, "Parameter - MaxLimit", "P1 - 14.0", a blank line, then the question.
        StringBuilder str = new StringBuilder();

        if (capList != null && capList.size() > 0) {
            str.append("The values of the following Assaying Parameters exceeds the limit.");
            str.append('\n');
            str.append("Parameter - MaxLimit");
            str.append('\n');
            for (String param : capList) {
                str.append(param);
                str.append('\n');
            }
            str.append('\n');

        }

        if (floorList != null && floorList.size() > 0) {
            str.append("The values of the following Assaying Parameters is below the limit.");
            str.append('\n');
            str.append("Parameter - MinLimit");
            str.append('\n');
            for (String param : floorList) {
                str.append(param);
                str.append('\n');
            }

            str.append('\n');

        }

        str.append("Do you want to continue anyway?");
        return str.toString();
    }

    /**
     * Collects the numeric assaying parameters whose values are above their cap
     * or below their floor limit.
     *
     * @return <code>true</code> if any parameter is outside its limit
     */
    protected boolean isRequiredtoCheckCapAndFloor() {
        // Any exception, including from the lookups or from arrays that were never built, is
        // swallowed and returns false, so the submit goes ahead without the limit dialog.
        boolean isLimitExceed = false;

        try {
            String paramNames = DatabaseUtils.getAssayParams(DuplicateLotEntry.this,
                    spnCommodity.getSelectedItem().toString());
            String paramTypes = DatabaseUtils.getAssayParamsTypes(DuplicateLotEntry.this,
                    spnCommodity.getSelectedItem().toString());
            String paramRanges = DatabaseUtils.getAssayParamsRanges(DuplicateLotEntry.this,
                    spnCommodity.getSelectedItem().toString());
            // The lists are rebuilt on every call, so limits from an earlier attempt never carry
            // over into the message.
            capList = new ArrayList<String>();
            floorList = new ArrayList<String>();

            if (paramNames != null && !TextUtils.isEmpty(paramNames)) {
                // Types and ranges are split with the SMS separator and read by the same index as
                // the parameter rows. A missing entry gives an empty type, or a range of 0.
                String[] paramTypeArray = paramTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                String[] paramRangeArray = paramRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                // Blank parameter names have no label, so they are skipped. Only rows whose type
                // maps to rule 3456, the numeric EditText rows in createChild, are compared.
                for (int i = 0; i < this.lotAssayParamNames.length; i++) {
                    TextView _textView = lotAssayParamNames[i];
                    if (_textView != null) {
                        String type = "";
                        try {
                            type = paramTypeArray[i];
                        } catch (Exception e) {
                            type = "";
                        }

                        if (Utils.getCommodityUIType(type).getRule() == 3456) {
                            View _view = lotAssayParamValsNew[i];

                            // The limit defaults to 0 when unparseable. The same default applies
                            // to the entered value, so a non-numeric entry compares as 0.
                            Double paramRangeArrayValue = 0d;
                            try {
                                paramRangeArrayValue = Double.parseDouble(paramRangeArray[i]);
                            } catch (Exception e) {
                                paramRangeArrayValue = 0d;
                            }

                            if (_view instanceof EditText) {
                                if (!TextUtils.isEmpty(((EditText) _view).getText().toString())) {
                                    String param = ((EditText) _view).getText().toString();
                                    Double paramValue = 0d;
                                    try {
                                        paramValue = Double.parseDouble(param);
                                    } catch (Exception e) {
                                        paramValue = 0d;
                                    }

                                    // The type text itself chooses the direction. For example,
                                    // entry 14.2 against a CAP of 14 adds "P1 - 14.0", and entry 9
                                    // against a FLOOR of 10 adds "P1 - 10.0". A value equal to its
                                    // limit is never added.
                                    if (type.equalsIgnoreCase("CAP")) {
                                        if (paramValue > paramRangeArrayValue) {
                                            capList.add(new String(_textView.getText().toString() + " - " + paramRangeArrayValue));
                                        }
                                    } else if (type.equalsIgnoreCase("FLOOR")) {
                                        if (paramValue < paramRangeArrayValue) {
                                            floorList.add(new String(_textView.getText().toString() + " - " + paramRangeArrayValue));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Either list being non-empty triggers the confirmation dialog in the send
                // handler.
                if (capList != null && capList.size() != 0) {
                    isLimitExceed = true;
                } else if (floorList != null && floorList.size() != 0) {
                    isLimitExceed = true;
                }
            }
        } catch (Exception ex) {
        }

        return isLimitExceed;
    }

    /**
     * In edit mode, rebuilds the lot from the form with the status it should carry and returns it.
     * In any other mode, the current entryItem is returned as is, and the send handler transmits
     * that.
     */
    private ModelDuplicateLot performSave() {

        String lotId = edtLotId.getText().toString();
        String idType = "";
        // The spinner position decides the code: 1 is AD, 2 is ID, 3 is KD. Any other position
        // leaves it empty.
        if (spnDocType.getSelectedItemPosition() == 1) {
            idType = "AD";
        } else if (spnDocType.getSelectedItemPosition() == 2) {
            idType = "ID";
        } else if (spnDocType.getSelectedItemPosition() == 3) {
            idType = "KD";
        }
        String docNo = "";
        if (!TextUtils.isEmpty(edtIdNo.getText().toString())) {
            docNo = edtIdNo.getText().toString();
        }

        // An unparseable quantity becomes 0.0. Valid input has already passed isValid, so this
        // only matters if performSave is reached some other way.
        double totQty = 0.0f;
        try {
            totQty = Double.parseDouble(edtTotalQty.getText().toString());
        } catch (NumberFormatException nfe) {
            totQty = 0.0f;
        }
        String commodity = spnCommodity.getSelectedItem().toString();
        String bagType = spnBagType.getSelectedItem().toString();
        String billNo = edtBillNo.getText().toString().trim();
        // The update timestamp uses "dd-MM-yyyy HH:mm:ss", the pattern initUI parses back in view
        // mode.
        Date _date = new Date(System.currentTimeMillis());
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String _strDate = df.format(_date);

        // The setters update the old object, whose status still picks which constructor call runs.
        // The new object then replaces entryItem, carrying over only the create date.
        if (mMode.equalsIgnoreCase("mode_edit")) {
            entryItem.setCommodity(commodity);
            entryItem.setDocNo(docNo);
            entryItem.setBagType(bagType);
            entryItem.setNo_Bags(edtNoOfBags.getText().toString());
            entryItem.setTotalQty(String.valueOf(totQty));
            entryItem.setBillNo(edtBillNo.getText().toString().trim());
            entryItem.setVariety(DatabaseUtils.getVarietyNameFromCode(DuplicateLotEntry.this, spnVariety.getSelectedItem().toString()));
            // For a lot with "QUANTITY EXCEEDS", the raw quantity text is kept, for example "12".
            // The other two branches store the parsed form, where "12" becomes "12.0".
            if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                entryItem = new ModelDuplicateLot(lotId, idType, docNo, commodity, edtNoOfBags.getText().toString(), bagType, edtTotalQty.getText().toString(), billNo, !TextUtils.isEmpty(edtFarmerName.getText()) ? edtFarmerName.getText().toString() : "", entryItem.getCreateDate(), _strDate, "QUANTITY EXCEEDS", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()), new BigDecimal(edtAmount.getText().toString()), "1", edtFarmerId.getText().toString());

            } else if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                // Rate and amount are parsed from their fields with no fallback, so an empty rate
                // or amount field throws here.
                entryItem = new ModelDuplicateLot(lotId, idType, docNo, commodity, edtNoOfBags.getText().toString(), bagType, totQty + "", billNo, !TextUtils.isEmpty(edtFarmerName.getText()) ? edtFarmerName.getText().toString() : "", entryItem.getCreateDate(), _strDate, "REJECTED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()), new BigDecimal(edtAmount.getText().toString()), "1", edtFarmerId.getText().toString());

            } else {
                entryItem = new ModelDuplicateLot(lotId, idType, docNo, commodity, edtNoOfBags.getText().toString(), bagType, totQty + "", billNo, !TextUtils.isEmpty(edtFarmerName.getText()) ? edtFarmerName.getText().toString() : "", entryItem.getCreateDate(), _strDate, "SAVED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()), new BigDecimal(edtAmount.getText().toString()), "1", edtFarmerId.getText().toString());

            }
        }

        return entryItem;

    }

    /**
     * The dialog buttons use the reset and cancel labels. Only a confirmed choice clears the
     * fields.
     */
    private void showConfirmationDialog() {
        DialogUtils.getConfirmationDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, getResources().getString(resetConfirm), getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset), getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                if (isActionConfirmed) resetViews();
            }
        }).show();
    }

    /**
     * Called after "QUANTITY EXCEEDS". Identity, commodity, bag type and bill stay locked. Bags
     * and quantity reopen, the assay parameters stay locked, and submit comes back so the
     * corrected lot can be sent again.
     */
    protected void partialfreezeView() {

        edtLotId.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnBagType.setEnabled(false);

        // These are the only two fields this method enables, so quantity is the part expected to
        // change before resubmitting.
        edtNoOfBags.setEnabled(true);
        edtTotalQty.setEnabled(true);
        edtBillNo.setEnabled(false);
        mMode = "mode_edit";
        setAssayParamEditable(false);
        btnApprove.setEnabled(true);
        btnApprove.setVisibility(View.VISIBLE);
        setAssayParamEditable(false);

    }

    /**
     * Called after "REJECTED". Every base field is locked, including doc type, and only the assay
     * parameter inputs are re-enabled for correction.
     */
    protected void partialfreezeViewOnReject() {

        edtLotId.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);
        spnDocType.setEnabled(false);
        mMode = "mode_edit";
        btnApprove.setEnabled(true);
        btnApprove.setVisibility(View.VISIBLE);
        setAssayParamEditable(true);

    }

    /**
     * When the SMS listener fires, the lot status is read from the local database by lot id. Any
     * status other than "SAVED" or "SAV" locks the base fields, and submit stays visible only for
     * "ASSAYING PENDING" or "REJECTED".
     */
    @Override
    public void onMessageReceive(int _errorCode) {
        try {
            String _status = DatabaseUtils.getLotStatus(DuplicateLotEntry.this, edtLotId.getText().toString());
            // The check is case-insensitive. An exception, such as a null status from the lookup,
            // skips the locking entirely.
            if (!_status.equalsIgnoreCase("SAVED") && !_status.equalsIgnoreCase("SAV")) {
                edtLotId.setEnabled(false);
                edtIdNo.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnBagType.setEnabled(false);
                edtNoOfBags.setEnabled(false);
                edtTotalQty.setEnabled(false);
                edtBillNo.setEnabled(false);
                if (_status.equalsIgnoreCase("ASSAYING PENDING")) {
                    btnApprove.setVisibility(View.VISIBLE);
                } else if (_status.equalsIgnoreCase("REJECTED")) {
                    btnApprove.setVisibility(View.VISIBLE);
                } else
                    btnApprove.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
        // handleViews runs afterwards and reapplies the mode rules, so in view or printed mode its
        // submit visibility wins over the one set above.
        handleViews();

        if (_errorCode == Constants.ErrorCode.INVALID_VERSION) {
            handleInvalidVersionProcess();
        }

    }


    /**
     * Clears only the identity, commodity, bag and bill fields plus farmer details. Rate, amount,
     * doc type and assay rows keep their values.
     */
    private void resetViews() {
        edtIdNo.setText("");
        spnCommodity.setSelection(0);
        spnBagType.setSelection(0);
        edtNoOfBags.setText("");
        edtTotalQty.setText("");
        edtBillNo.setText("");
        edtFarmerName.setText("");
        edtFarmerId.setText("");
    }

    /**
     * Position 0 holds "--Select--", which isValid treats as no commodity chosen. The rest comes
     * from commodities for the current centre.
     */
    private String[] getCommodities() {

        List<String> commList = new ArrayList<String>();
        ArrayList<ModelCommodity> dataList = DatabaseUtils.getCommoditiesByPC(DuplicateLotEntry.this, preferences.getCenterID());
        commList.add("--Select--");
        for (ModelCommodity _item : dataList) {
            commList.add(_item.getCommodity());
        }
        return commList.toArray(new String[commList.size()]);
    }

    /**
     * Selects the preferred bag type from a freshly built list, but leaves the spinner's adapter
     * as it is. The index only matches when the adapter was built from the same list.
     */
    private void setBagTypeAdapter() {
        int index = Utils.getIndex(preferences.getBagType(), getBagtypes());
        spnBagType.setSelection(index);
    }

    /**
     * Without a selected commodity, only the placeholder is returned. Otherwise the pack types for
     * that commodity at this centre follow it, and isValid rejects position 0.
     */
    private String[] getBagtypes() {
        List<String> data = new ArrayList<String>();

        data.add("--Select--");
        if (spnCommodity.getSelectedItem() != null) {
            ArrayList<ModelCommodity> dataList = DatabaseUtils.getBagTypeByCommodity(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());
            for (ModelCommodity _item : dataList) {
                data.add(_item.getPackType());
            }
        }

        String[] bagtypes = data.toArray(new String[data.size()]);
        return bagtypes;
    }


    /**
     * Locks the whole form, hides submit and switches to view mode. After this, the quantity
     * watcher shows the stored price instead of recomputing.
     */
    private void freezeViews() {

        edtLotId.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);
        btnApprove.setEnabled(false);
        btnApprove.setVisibility(View.GONE);
        spnDocType.setEnabled(false);
        mMode = "mode_view";
        setAssayParamEditable(false);
    }

    /**
     * Choosing position 1 makes the id numeric and limits it to the Aadhaar length. Other
     * positions leave the input type and filters as they were. The field is re-enabled only in new
     * or edit mode.
     */
    OnItemSelectedListener onDocTYpeClickListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            if (position == 1) {//	aadhar selected
                edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID)});
                }
            } else {
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }

    };

    /**
     * -1 and English both load the English labels. Marathi loads the Marathi set, which also
     * labels season, farmer, rate and reference. Any other value leaves labels and message fields
     * untouched.
     */
    private void setupDataLanguageSpecific(int language) {
        if (language != -1) {
            // The error fields become string resource ids. errAadharLength, successMsg,
            // submitSuccessMsg and rateChangeMsg are resolved to text at once instead.
            if (language == Constants.Language.KEY_ENGLISH) {
                titleBarText.setText(R.string.str_duplicate_lots_en_title);
                txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
                txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
                txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
                txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
                txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
                txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
                txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
                txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
                txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
                btnApprove.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
                erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
                erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
                errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;

                erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
                errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;

                errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
                resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;
                successMsg = getResources().getString(R.string.str_lot_collection_en_success_msg);
                submitSuccessMsg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);

                errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
                errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
                errAadharLength = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                errZeroNoOfBags = R.string.str_create_gate_entry_en_msg_zero_no_bags;
                errZeroQty = R.string.str_create_gate_entry_en_msg_zero_qty;
                errRateExpired = R.string.str_create_gate_entry_en_err_rate_expired;
                errRateNotDefined = R.string.str_create_gate_entry_en_err_rate_not_def;
                errRate = R.string.str_create_gate_entry_en_msg_enter_rate;
                rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg);
            } else if (language == Constants.Language.KEY_MARATHI) {

                // The Marathi branch also sets labels that the English branch leaves at their
                // layout text, such as season id, farmer id, farmer name, rate and reference
                // number.
                txtLotID.setText(R.string.str_create_gate_entry_mar_lbl_lot_id);
                txtIdType.setText(R.string.str_create_gate_entry_mar_lbl_id_type);
                txtIdNo.setText(R.string.str_create_gate_entry_mar_lbl_id_number);
                txtComm.setText(R.string.str_create_gate_entry_mar_lbl_commodity);
                txtbagType.setText(R.string.str_create_gate_entry_mar_lbl_bag_type);
                txtNoOfBgs.setText(R.string.str_create_gate_entry_mar_lbl_no_of_bags);
                txtTotalQty.setText(R.string.str_create_gate_entry_mar_lbl_total_qty);
                txtAmount.setText(R.string.str_create_gate_entry_mar_lbl_price);
                txtBillNo.setText(R.string.str_create_gate_entry_mar_lbl_bill_no);
                titleBarText.setText(R.string.str_duplicate_lots_heading_mar);
                txtSeasonId.setText(R.string.str_duplicate_lots_lbl_season_id_mar);
                txtFarmerId.setText(R.string.str_duplicate_lots_lbl_farmer_id_mar);
                txtFarmerName.setText(R.string.str_duplicate_lots_lbl_farmer_name_mar);
                txtRate.setText(R.string.str_duplicate_lots_lbl_rate_mar);
                txtReferenceNo.setText(R.string.str_duplicate_lots_lbl_reference_no_mar);


                btnApprove.setText(R.string.str_create_gate_entry_mar_lbl_btn_submit);
                erridType = R.string.str_create_gate_entry_mar_msg_enter_id_prf_type;
                erridNumber = R.string.str_create_gate_entry_mar_msg_enter_id_prf_no;
                errCommodity = R.string.str_create_gate_entry_mar_msg_enter_comm;
                erridnoofbags = R.string.str_create_gate_entry_mar_msg_enter_no_of_bgs;
                errtotalQty = R.string.str_create_gate_entry_mar_msg_enter_total_qty;
                errbillNumber = R.string.str_create_gate_entry_mar_msg_enter_bill_no;
                resetConfirm = R.string.str_create_gate_entry_mar_confirmation_msg_reset;
                erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;
                successMsg = getResources().getString(R.string.str_lot_collection_mar_success_msg);
                submitSuccessMsg = getResources().getString(R.string.str_lot_collection_mar_submit_success_msg);

                errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_mar_msg_farmer_already_created_lot;
                errAlreadyBillNumberUsed = R.string.str_create_gate_entry_mar_msg_bill_no_already_used;
                errAadharLength = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);
                errZeroNoOfBags = R.string.str_create_gate_entry_mar_msg_zero_no_bags;
                errZeroQty = R.string.str_create_gate_entry_mar_msg_zero_qty;
                errRateExpired = R.string.str_create_gate_entry_mar_err_rate_expired;
                errRateNotDefined = R.string.str_create_gate_entry_mar_err_rate_not_def;
                errRate = R.string.str_create_gate_entry_mar_msg_enter_rate;
                rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);
            }
        } else {
            // The default branch repeats the English settings for when no language has been
            // stored.
            titleBarText.setText(R.string.str_duplicate_lots_en_title);
            txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
            txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
            txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
            txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
            txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
            txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
            txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
            txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
            txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
            btnApprove.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
            erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
            erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
            errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
            erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
            errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
            errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
            resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;
            erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
            successMsg = getResources().getString(R.string.str_lot_collection_en_success_msg);
            submitSuccessMsg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);

            errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
            errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
            errAadharLength = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
            errZeroNoOfBags = R.string.str_create_gate_entry_en_msg_zero_no_bags;
            errZeroQty = R.string.str_create_gate_entry_en_msg_zero_qty;
            errRateExpired = R.string.str_create_gate_entry_en_err_rate_expired;
            errRateNotDefined = R.string.str_create_gate_entry_en_err_rate_not_def;
            errRate = R.string.str_create_gate_entry_en_msg_enter_rate;
            rateChangeMsg = getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);
        }
    }

    /**
     * initialize action bar
     */
    private void setupActionBar() {
        // Uses a custom title bar view. The back button in it shares the cancel listener, and the
        // theme color is the action bar background.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_duplicate_lot_entry);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_duplicate_lot_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_duplicate_lot_entry_title_bar_txt_title);
        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_duplicate_lot_entry_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onCancelClickListener);
        // Appends the centre id to the title, but setupDataLanguageSpecific later calls setText on
        // titleBarText, and that text replaces this combined title.
        titleBarText.setText(titleBarText.getText() + " - " + preferences.getCenterID());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }


    /**
     * Enables/disables the all components of parameters
     *
     * @param state <code>true</code>if components must be enabled
     *              <code>false</code>if components must be disabled
     */
    private void setAssayParamEditable(boolean state) {
        // Depends on the inflated row layout: LinearLayout, then TableLayout, then TableRow, whose
        // child 1 is a RelativeLayout holding the EditText at 0 and the Spinner at 1. A change to
        // that layout makes these casts throw.
        int count = layoutAssayParams.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout child = (LinearLayout) layoutAssayParams.getChildAt(i);
            TableLayout inner = (TableLayout) child.getChildAt(0);
            TableRow inner1 = (TableRow) inner.getChildAt(0);
            RelativeLayout _relLe = (RelativeLayout) inner1.getChildAt(1);
            View _editText = _relLe.getChildAt(0);
            View _Spinner = _relLe.getChildAt(1);
            _editText.setEnabled(state);
            _Spinner.setEnabled(state);
        }
        layoutAssayParams.invalidate();

    }

    /**
     * Returns the stored key string unchanged for the lot constructor.
     */
    private String getAssayingParamKeys() {
        return this.lotAssayingParamKeys;
    }

    /**
     * Returns the data from all the Assaying Params View(EditText/Spinner) based
     * on the respective field code received from database
     *
     * @return String
     */
    private String getAssayingParamValues() {

        // Joins one value per parameter row with "#" after each. EditTexts give their text,
        // Spinners give the code before the dash of the chosen range pair, and empty inputs give a
        // space. For example, three rows holding 12.5, the second option of "A-Good,B-Fair" and an
        // empty field give "12.5#B# #".
        StringBuilder builder = new StringBuilder();

        String ranges = DatabaseUtils.getAssayParamsRanges(DuplicateLotEntry.this,
                spnCommodity.getSelectedItem().toString());
        // Ranges here are split with INTERNAL_PACKET_DETAILS_SEPARATOR and read by the same index
        // as the views.
        String[] rangeArray = ranges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            View _view = lotAssayParamValsNew[i];


            if (_view instanceof Spinner) {
                String[] rangeGroup = rangeArray[i].split(",");
                String[] rangeStr = new String[rangeGroup.length];
                String[] rangeValues = new String[rangeGroup.length];

                for (int j = 0; j < rangeGroup.length; j++) {
                    rangeStr[j] = rangeGroup[j].split("-")[0];
                    rangeValues[j] = rangeGroup[j].split("-")[1];
                }
                Spinner _Spinner = (Spinner) _view;
                // Position 0 is "-Select-", so position p maps to range pair p - 1.
                if (_Spinner.getSelectedItemPosition() != 0) {
                    builder.append(rangeStr[_Spinner.getSelectedItemPosition() - 1]);
                } else {
                    builder.append(" ");
                }
            } else if (_view instanceof EditText) {
                EditText _edtParam = (EditText) _view;
                if (!TextUtils.isEmpty(_edtParam.getText().toString())) {
                    builder.append(_edtParam.getText().toString());
                } else {
                    builder.append(" ");
                }
            }
            // The trailing "#" after every value lets prepareCommodityParamUI split the saved
            // string back by index.
            builder.append("#");
        }
        Logger.log("" + builder.toString());
        return builder.toString();
    }

    /**
     * Closes the screen. Both callers reach it after the version error dialog or an SMS reporting
     * that error code.
     */
    private void handleInvalidVersionProcess() {
        finish();

    }

    /**
     * Calculates price
     *
     * @param quantity
     * @return Price
     */
    private BigDecimal calculatePrice(double quantity) {
        // Applies the database rate for the selected commodity. -1 and -2 both give an amount of
        // 0. With a rate of 20.5 and a quantity of 3.333, the exact product 68.3265 rounds half-up
        // to 68.33.
        synchronized (DuplicateLotEntry.this) {

            BigDecimal price = new BigDecimal(0);
            double rate = DatabaseUtils.getCommodityRateFromDB(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
            if (rate != -1 && rate != -2) {
                price = BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(quantity)).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            return price;
        }
    }

    /**
     * Returns true when the database rate can be used today. A -2 rate shows the not-defined
     * message. Both dates present means today must fall inside the window. Exactly one date
     * present counts as not defined, and no dates at all is accepted.
     */
    private boolean isRateAvailable() {
        String currentDate = null;
        String effectiveUptoDate = null;

        try {
            currentDate = Utils.getDate();
        } catch (Exception e) {
            currentDate = null;
        }
        double mappedRate = DatabaseUtils.getCommodityRateFromDB(DuplicateLotEntry.this,
                spnCommodity.getSelectedItem().toString());
        // This is the same -2 result that makes initUI clear and disable the rate field.
        if (mappedRate == -2) {
            DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errRateNotDefined).show();

        } else {

            String effectiveFromDate = null;
            effectiveUptoDate = null;

            try {
                effectiveFromDate = DatabaseUtils.getCommodityRateEffectiveFromDateFromDB(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e) {
                effectiveFromDate = null;
            }

            try {
                effectiveUptoDate = DatabaseUtils.getCommodityRateExpiryDateFromDB(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
            } catch (Exception e) {
                effectiveUptoDate = null;
            }
            try {

                // A null currentDate from a failed Utils.getDate makes the conversion throw. The
                // outer catch then swallows it and the method returns false with no message.
                if (!TextUtils.isEmpty(effectiveFromDate) && !TextUtils.isEmpty(effectiveUptoDate)) {

                    // Both dates are inclusive. A current date equal to the effective-from or
                    // effective-upto date is still valid, and only days outside that range count
                    // as expired.
                    if (Utils.toDate(currentDate).before(Utils.toSQLiteDate(effectiveFromDate)) || Utils.toDate(currentDate).after(Utils.toSQLiteDate(effectiveUptoDate))) {
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errRateExpired).show();

                    } else {
                        return true;
                    }
                }
                else {
                    // Only one of the two dates is set here, and that is reported as an undefined
                    // rate, not as an expired one.
                    if(!TextUtils.isEmpty(effectiveFromDate) || !TextUtils.isEmpty(effectiveUptoDate)){
                        DialogUtils.getSimpleDialog(DuplicateLotEntry.this, R.string.str_duplicate_lots_en_title, errRateNotDefined).show();
                    }
                    else {
                        return true;
                    }

                }
            } catch (Exception e) {

            }
        }
        // Every false path except the swallowed exception has already shown a dialog.
        return false;
    }

    /**
     * Rewrites amount whenever quantity changes. With a typed rate it multiplies by that rate. In
     * new or edit mode it uses the database rate through calculatePrice. In any other mode it
     * shows the lot's stored price at two decimals.
     */
    TextWatcher qtyWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A rate field that is empty or holds only "." counts as 0, so the amount becomes 0.00
            // until a rate is typed.
            if (isRateAcceptedFromUser) {
                double _qty = 0.0;
                try {
                    _qty = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    _qty = 0.0;
                }
                edtAmount.setText("" + calculateAmt(_qty, (!(TextUtils.isEmpty(edtRate.getText().toString().trim())) && !edtRate.getText().toString().trim().equals(".")) ? Double.parseDouble(edtRate.getText().toString().trim()) : 0.0));
            } else if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                // An unparseable quantity, such as an empty field after deletion, counts as 0, so
                // the amount shows 0 rather than its last value.
                double _qty = 0.0;
                try {
                    _qty = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    _qty = 0.0;
                }
                edtAmount.setText("" + String.valueOf(calculatePrice(_qty)));
            } else {
                // Reached in view and printed modes. The stored price must be non-null here.
                edtAmount.setText("" + entryItem.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }

    };


    /**
     * Rewrites amount whenever the rate changes, with the same empty or "." fallback to 0 for
     * quantity. It runs in every mode, including when the rate field is filled by code.
     */
    TextWatcher rateWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            double _amt = 0.0;
            try {
                _amt = Double.parseDouble(s.toString());
            } catch (Exception e) {
                _amt = 0.0;
            }
            // The parsed rate goes into calculateAmt's rate slot and the quantity into its
            // quantity slot.
            edtAmount.setText("" + calculateAmt(_amt, (!(TextUtils.isEmpty(edtTotalQty.getText().toString().trim())) && !edtTotalQty.getText().toString().trim().equals(".")) ? Double.parseDouble(edtTotalQty.getText().toString().trim()) : 0.0));
        }

    };
    /**
     * Rebuilds everything that depends on the commodity: bag types, assay rows and their
     * editability, the variety list, the rate field and the amount. It runs on the first selection
     * as well as on user changes.
     */
    OnItemSelectedListener onCommodityChangeListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // For a real commodity, bag types are reloaded. The lot's bag type is preferred, and
            // if reading it throws, for example with no lot loaded, the bag type from preferences
            // is tried. Position 0 leaves only the placeholder.
            if (arg2 != 0) {
                String[] data = getBagtypes();
                spnBagType.setAdapter(new ArrayAdapter<String>(DuplicateLotEntry.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, data));
                try {
                    spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), data));
                } catch (Exception e) {
                    try {
                        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), data));
                    } catch (Exception e1) {
                    }
                }
            } else {
                List commList = new ArrayList<>();
                commList.add("--Select--");
                spnBagType.setAdapter(new ArrayAdapter(DuplicateLotEntry.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commList));
                spnBagType.setSelection(0);
            }
            // The assay rows are rebuilt before their editability is set, since
            // setAssayParamEditable walks the rows that exist at that moment.
            prepareCommodityParamUI();
            if (mMode.equalsIgnoreCase("mode_view")) {
                setAssayParamEditable(false);
            } else if ((entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS"))) {
                setAssayParamEditable(false);
            } else {
                setAssayParamEditable(true);
            }

            // The variety list comes from the commodity's group, with "-Select-" added at index 0
            // to match the check in isValid.
            ArrayList commList = DatabaseUtils.getCommodityGroupVarietyList(DuplicateLotEntry.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString()));
            commList.add(0, "-Select-");
            spnVariety.setAdapter(new ArrayAdapter(DuplicateLotEntry.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commList));

            // A stored variety code is turned into its name and looked up in a second copy of the
            // same list, whose index matches the adapter because both start with the same
            // placeholder.
            if ((entryItem != null && !TextUtils.isEmpty(entryItem.getVariety()))) {
                ArrayList commodityGroupVarietyList = DatabaseUtils.getCommodityGroupVarietyList(DuplicateLotEntry.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString()));
                commodityGroupVarietyList.add(0, "-Select-");
                spnVariety.setSelection(Utils.getIndex(DatabaseUtils.getVarietyNameFromCode(DuplicateLotEntry.this, entryItem.getVariety()), commodityGroupVarietyList));
            } else if ((entryItem != null && TextUtils.isEmpty(entryItem.getVariety()))) {
                // A lot without a variety gets a two-item list with "OTHER" preselected, replacing
                // the group list set just above.
                List list = new ArrayList<>();
                list.add(0, "-Select-");
                list.add(1, "OTHER");
                spnVariety.setAdapter(new ArrayAdapter<>(DuplicateLotEntry.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, list));
                spnVariety.setSelection(1);
            }

            // Any exception here, such as parsing an empty quantity in the database-rate path,
            // skips the rest of the block and leaves rate and amount as they were.
            try {
                if (mMode.equalsIgnoreCase("mode_view")) {


                    // View mode reads the rate stored in the lot with the same -1 and -2
                    // convention as the database lookup. The field is then forced closed,
                    // whichever case applied.
                    double _mappedRate = entryItem.getRate();

                    if (_mappedRate == -1) {
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("");

                    } else if (_mappedRate == -2) {
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("");
                    } else {
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                        edtRate.setText("" + _mappedRate);
                    }


                    isRateAcceptedFromUser = false;
                    edtRate.setEnabled(false);

                } else {
                    // Outside view mode, the database rate decides the field as in initUI, except
                    // in one case. In edit mode, with a -1 database rate and the lot's own
                    // commodity still selected, the stored rate stays editable: a lot saved with
                    // rate 2100 shows "2100.0".
                    double _mappedRate = DatabaseUtils.getCommodityRateFromDB(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
                    if (!mMode.equalsIgnoreCase("mode_edit") || !(_mappedRate == -1 && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString()))) {
                        if (_mappedRate == -1) {
                            isRateAcceptedFromUser = true;
                            edtRate.setEnabled(true);
                            edtRate.setText("");

                        } else if (_mappedRate == -2) {
                            isRateAcceptedFromUser = false;
                            edtRate.setEnabled(false);
                            edtRate.setText("");
                        } else {
                            isRateAcceptedFromUser = false;
                            edtRate.setText("" + _mappedRate);
                            edtRate.setEnabled(false);
                        }
                    } else {
                        isRateAcceptedFromUser = true;
                        edtRate.setEnabled(true);
                        edtRate.setText("" + entryItem.getRate());
                    }
                    if (mMode.equalsIgnoreCase("mode_view")) {
                        isRateAcceptedFromUser = false;
                        edtRate.setEnabled(false);
                    }


                }

                // The amount is recomputed only in new or edit mode. Other modes show the stored
                // price, so reopening a lot in view mode never changes its amount.
                if (isRateAcceptedFromUser) {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        edtAmount.setText("" + calculateAmt((!(TextUtils.isEmpty(edtTotalQty.getText())) ? Double.parseDouble(edtTotalQty.getText().toString()) : 0), (!(TextUtils.isEmpty(edtRate.getText())) ? Double.parseDouble(edtRate.getText().toString()) : 0)));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                } else {
                    if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                        edtAmount.setText("" + String.valueOf(calculatePrice(Double.parseDouble(edtTotalQty.getText().toString()))));
                    } else {
                        edtAmount.setText("" + entryItem.getPrice());
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    };


    /**
     * Multiplies a typed rate by a quantity. Both callers pass 0 for empty input, which gives
     * 0.00.
     */
    private BigDecimal calculateAmt(double rate, double quantity) {

        BigDecimal price = new BigDecimal(0);
        synchronized (DuplicateLotEntry.this) {


            // The product is computed in decimal and then rounded half-up to two places, so the
            // rounding applies to the exact product. Rate 2183.5 and quantity 12.345
            // give 26955.31.
            price = BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(quantity)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return price;
        }
    }

    /**
     * Back closes the screen directly, without the RESULT_OK the cancel button reports.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any earlier auto-time dialog is dismissed first, then the setting is checked again on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        getFlag(DuplicateLotEntry.this);
    }

    /**
     * The SMS listener is cleared only if it still points at this screen, so a newer screen that
     * registered since is left in place.
     */
    @Override
    protected void onDestroy() {
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    /**
     * When automatic time is off, the user is asked to sync it. On API 17 and up, a failed read
     * counts as off, so the dialog also appears when the setting cannot be read.
     */
    private void getFlag(Context context) {
        int iFlag = 0;
        if (Build.VERSION.SDK_INT >= 17) {

            try {
                iFlag = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception e) {
                iFlag = 0;
            }


            if (iFlag == 0) {
                getConfirmationDialog(context).show();
            }
        } else {
            // Older releases read the value as a string from System settings. There a null value
            // would throw on contentEquals.
            String iFlag1 = android.provider.Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME);
            if (iFlag1.contentEquals("0")) {
                getConfirmationDialog(context).show();
            }

        }

    }

    /**
     * The dialog cannot be cancelled. "Sync Now" opens the system date settings under request
     * 7878, and "Cancel" closes the screen. The dialog is also stored in alertDialog for onResume.
     */
    private AlertDialog getConfirmationDialog(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage("Please sync date/time");
        alertDialogBuilder.setPositiveButton("Sync Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                // onActivityResult ignores 7878, so the setting is checked again only when
                // onResume runs.
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivityForResult(intent, 7878);

            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();

            }
        });
        alertDialog = alertDialogBuilder.create();

        return alertDialog;

    }

    /**
     * Sets the all the dynamic Assaying Params UI fields and data(views) based on
     * the commodity selected by the user. The data can be set, by receiving from the
     * database with respect the fields to be shown which is also received from DB.
     */
    private void prepareCommodityParamUI() {
        // Rebuilds the assay rows for the selected commodity. Names and types are split with the
        // SMS separator, and one row is created per non-blank name, prefilled from the lot's saved
        // "#" joined values. With no parameter definition, the rows are cleared and the arrays are
        // reset to seven empty slots.
        String paramNames = DatabaseUtils.getAssayParams(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
        String paramTypes = DatabaseUtils.getAssayParamsTypes(DuplicateLotEntry.this, spnCommodity.getSelectedItem().toString());
        if (paramNames != null) {
            try {
                if (!TextUtils.isEmpty(paramNames)) {
                    // Old rows are removed only when a non-empty name string exists. An empty
                    // string keeps the previous rows and arrays.
                    layoutAssayParams.removeAllViews();
                    String[] allParams = paramNames.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    String[] allParamTypes = paramTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    // The arrays are sized to the full name count, so a blank name leaves a null
                    // slot that isParamsValid and the limit check skip.
                    lotAssayParamNames = new TextView[allParams.length];
                    lotAssayParamValsNew = new View[allParams.length];
                    for (int i = 0; i < allParams.length; i++) {
                        String item = allParams[i];

                        String paramType = "";
                        try {
                            paramType = allParamTypes[i];
                        } catch (Exception e) {
                            paramType = "";
                        }

                        ModelCommodityParamRule commodityRule = Utils.getCommodityUIType(paramType);

                        // Value i of the saved string belongs to parameter i, the same order in
                        // which getAssayingParamValues wrote it. If the saved string has fewer
                        // parts, the index throws, and the catch below stops building the
                        // remaining rows.
                        String value = "";
                        if (entryItem != null && entryItem.getAssayParamValues() != null) {
                            value = entryItem.getAssayParamValues();
                        }
                        if (!TextUtils.isEmpty(item.trim())) {
                            if (!TextUtils.isEmpty(value)) {
                                createChild(i, item, value.split("#")[i], commodityRule);
                            } else {
                                createChild(i, item, null, commodityRule);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();
            lotAssayParamNames = new TextView[7];
            lotAssayParamValsNew = new View[7];

        }
    }

    /**
     * Inflates one row, stores its label and input view at childPosition, and adds the row to the
     * parameter layout. The rule code from the type decides the input: 5647 and 4567 give text
     * fields, 3456 a decimal field and 4167 a spinner. Any other rule adds the row but stores no
     * input view.
     */
    private void createChild(int childPosition, String paramLable, String paramValues,
                             ModelCommodityParamRule modelCommodityParamRule) {


        LinearLayout parentLayout = layoutAssayParams;
        View view = View.inflate(this, R.layout.layout_lot_assaying_params_layout_item, null);

        TextView tvParamLable = (TextView) view.findViewById(R.id.layout_lot_assaying_params_layout_item_lbl_param_name);

        EditText etParamInputType = (EditText) view.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val);

        Spinner spnParamInputType = (Spinner) view.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);

        tvParamLable.setText(paramLable);

        // The label is stored before the rule branches, so a row with an unknown rule still has a
        // label but a null input slot.
        this.lotAssayParamNames[childPosition] = tvParamLable;

        // The range string is read again for every row and split with
        // INTERNAL_PACKET_DETAILS_SEPARATOR. Only the spinner branch uses it.
        String exisitingRangeString = DatabaseUtils.getAssayParamsRanges(DuplicateLotEntry.this,
                spnCommodity.getSelectedItem().toString());

        String[] eachRange = exisitingRangeString.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        // Free text forced to capitals. Only the part of the saved value before any "#" is shown.
        if (modelCommodityParamRule.getRule() == 5647) {
            etParamInputType.setInputType(InputType.TYPE_CLASS_TEXT);
            etParamInputType.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            etParamInputType.setVisibility(View.VISIBLE);
            spnParamInputType.setVisibility(View.GONE);

            if (paramValues != null) {
                etParamInputType.setText(paramValues.split("#")[0]);
            } else {
                etParamInputType.setText("");
            }
            this.lotAssayParamValsNew[childPosition] = etParamInputType;
        } else if (modelCommodityParamRule.getRule() == 3456) {

            // Numeric with decimals, through a DecimalFilter set to 3. These are the only rows
            // that isRequiredtoCheckCapAndFloor compares against limits.
            etParamInputType.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFilter _decimalFilter = new DecimalFilter();
            _decimalFilter.setDigits(3);
            etParamInputType.setFilters(new InputFilter[]{_decimalFilter});
            etParamInputType.setVisibility(View.VISIBLE);
            spnParamInputType.setVisibility(View.GONE);

            if (paramValues != null) {
                etParamInputType.setText(paramValues);
            } else {
                etParamInputType.setText("");
            }
            this.lotAssayParamValsNew[childPosition] = etParamInputType;
        } else if (modelCommodityParamRule.getRule() == 4167) {

            // Each range pair splits at "-": the part before the dash is stored, the part after it
            // is shown. For "A-Good,B-Fair", the spinner lists "-Select-", "Good", "Fair". A saved
            // "B" selects position 2, while no match or no saved value selects 0.
            spnParamInputType.setVisibility(View.VISIBLE);
            etParamInputType.setVisibility(View.GONE);

            // childPosition must be within the range array, or this throws before the row is
            // added.
            String[] rangePairs = eachRange[childPosition].split(",");
            String[] rangePairStr = new String[rangePairs.length];
            String[] rangePairVal = new String[rangePairs.length];
            try {

                for (int i = 0; i < rangePairs.length; i++) {
                    rangePairStr[i] = rangePairs[i].split("-")[0];
                    rangePairVal[i] = rangePairs[i].split("-")[1];
                }
            } catch (Exception ex) {
                Logger.log(ex.getMessage());
            }

            if (eachRange[childPosition] != null) {
                try {
                    List<String> rangeList = new LinkedList<String>(Arrays.asList(rangePairVal));
                    rangeList.add(0, "-Select-");
                    ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(
                            DuplicateLotEntry.this,
                            android.R.layout.simple_spinner_dropdown_item,
                            android.R.id.text1, rangeList);
                    spnParamInputType.setAdapter(spnAdapter);
                    int spnSelectedIndex = 0;
                    if (paramValues != null) {
                        for (int i = 0; i < rangePairStr.length; i++) {
                            if (paramValues.equalsIgnoreCase(rangePairStr[i])) {
                                spnSelectedIndex = (i + 1);
                            }
                        }
                        spnParamInputType.setSelection(spnSelectedIndex);
                    } else {
                        spnParamInputType.setSelection(spnSelectedIndex);
                    }
                } catch (Exception e) {
                    Logger.log("exception--->" + e);
                }
            }
            this.lotAssayParamValsNew[childPosition] = spnParamInputType;
        } else if (modelCommodityParamRule.getRule() == 4567) {

            // A date field filled through a picker that opens at today's date whenever the field
            // is tapped.
            etParamInputType.setInputType(InputType.TYPE_CLASS_TEXT);


            final Calendar myCalendar = Calendar.getInstance();
            etParamInputType.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                    DatePickerDialog datePckrDialog = new DatePickerDialog(DuplicateLotEntry.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {


                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // Day and month are padded to two digits and joined as dd-MM-yyyy. For
                            // day 5 and zero-based month 2, the text starts "05-03-" followed by
                            // the year.
                            String _dt = "";
                            if (dayOfMonth < 10) {
                                _dt += "0";
                            }
                            _dt += dayOfMonth + "-";
                            // monthOfYear is zero-based
                            if (monthOfYear + 1 < 10) {
                                _dt += "0";
                            }
                            _dt += (monthOfYear + 1) + "-" + year;
                            etParamInputType.setText(_dt);
                        }
                    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));


                    datePckrDialog.show();
                }
            });
            etParamInputType.setVisibility(View.VISIBLE);
            spnParamInputType.setVisibility(View.GONE);

            if (paramValues != null) {
                etParamInputType.setText(paramValues.split("#")[0]);
            } else {
                etParamInputType.setText("");
            }
            this.lotAssayParamValsNew[childPosition] = etParamInputType;
        }
        // Rows are appended in call order, so their order on screen follows the parameter index.
        parentLayout.addView(view);
    }

    /**
     * Runs only when the commodity is flagged as requiring assaying. Otherwise it returns true.
     * Every non-null row must have a value, a Spinner beyond position 0 or non-empty text, and the
     * first missing one is named in a select or enter message.
     */
    private boolean isParamsValid() {
        boolean valid = true;
        boolean needCommodityAssayParams = false;
        needCommodityAssayParams = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(this, spnCommodity.getSelectedItem().toString());

        if (needCommodityAssayParams) {
            try {
                // Slots with no label count as valid, so blank parameter names never block a
                // submit.
                boolean[] isParamValid = new boolean[lotAssayParamNames.length];
                for (int i = 0; i < this.lotAssayParamNames.length; i++) {
                    TextView _textView = lotAssayParamNames[i];
                    if (_textView != null) {
                        View _view = lotAssayParamValsNew[i];

                        if (_view instanceof Spinner) {

                            if (((Spinner) _view).getSelectedItemPosition() != 0) {
                                isParamValid[i] = true;

                            } else {
                                valid = false;

                                isParamValid[i] = false;
                            }
                        } else if (_view instanceof EditText) {
                            if (!TextUtils.isEmpty(((EditText) _view).getText().toString())) {
                                isParamValid[i] = true;

                            } else {
                                valid = false;

                                isParamValid[i] = false;
                            }
                        }
                    } else {
                        isParamValid[i] = true;
                    }

                }
                // The second pass resets valid from the flags and stops at the first false, so the
                // message names the earliest missing parameter.
                String _labelMsg = "";
                View _currentView = null;
                for (int i = 0; i < isParamValid.length; i++) {
                    if (!isParamValid[i]) {
                        _labelMsg = this.lotAssayParamNames[i].getText().toString();
                        _currentView = lotAssayParamValsNew[i];
                        valid = false;
                        break;
                    } else {
                        valid = true;
                    }
                }
                if (!valid) {
                    if ((_currentView instanceof Spinner)) {
                        DialogUtils.getSimpleDialog(this, R.string.str_duplicate_lots_en_title, "Please select " + _labelMsg + " parameter.").show();
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_duplicate_lots_en_title, "Please enter " + _labelMsg + " value").show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    /**
     * Decodes the Base64 image, shows it and keeps the bytes for the viewer. The bytes are written
     * to the profile image folder under the returned name only when that name is a single plain
     * file name. Any failure is logged and the screen keeps running.
     */
    @Override
    public void imageDownloadSuccess(ModelImageResponse imageResponse) {
        try {
            byte[] decodedString = Base64.decode(imageResponse.getImage(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivProfileImg.setImageBitmap(decodedByte);
            profileImgByteArray = decodedString;
            String _fileName = imageResponse.getFileName();
            // A name carrying a directory part is refused and logged, so the write cannot land
            // outside the profile image folder.
            if (isPlainFileName(_fileName)) {
                File _file = new File(fileManager.profileImagePath(this) + _fileName);
                try {
                    FileOutputStream fs = new FileOutputStream(_file);
                    fs.write(decodedString);
                    fs.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.log("Invalid profile image file name: " + _fileName);
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Accepts only a non-null, non-empty name with no directory component that is not "." or "..".
     * For example, "photo.jpg" passes, while "sub/photo.jpg" fails because getName returns
     * "photo.jpg", which differs from the input.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty()
                && new File(name).getName().equals(name)
                && !name.equals(".") && !name.equals("..");
    }

    /**
     * The upload outcome callbacks are empty, so an upload result changes nothing on this screen.
     */
    @Override
    public void onSuccess(ModelImageResponse imageResponse) {

    }

    @Override
    public void onFailure(ModelImageResponse imageResponse) {

    }

    @Override
    public void imageDownloadFailure() {

    }

    /**
     * Asks for the lot's image using lot id, season, commodity and farmer registration id. The
     * result arrives in imageDownloadSuccess or imageDownloadFailure.
     */
    private void downloadProfileImage() {
        if (entryItem != null) {

            ModelLot _lot = new ModelLot();
            _lot.setLotId(entryItem.getLotId());
            _lot.setSeasonId(entryItem.getSeasonId());
            _lot.setCommodity(entryItem.getCommodity());
            _lot.setFarmerId(entryItem.getFarmerRegID());
            DownloadImage _downloadImage = new DownloadImage(this, this);
            _downloadImage.downloadLotImage(this, _lot);
        }
    }

    /**
     * Uploads the named file from the farmer image folder, with this screen set as the listener.
     */
    private void UploadProfileImage(String _imgPath) {
        UploadImage _Upload = new UploadImage();
        _Upload.uploadImage(this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _imgPath), true);
        _Upload.setListener(this);
    }

    /**
     * Called at the start of setupData. A lot whose image path points at an existing local file is
     * decoded, shown and re-encoded as JPEG quality 100 into profileImgByteArray. A missing path
     * or missing file falls back to downloading.
     */
    private void setProfileImage() {
        if (entryItem != null && !TextUtils.isEmpty(entryItem.getProfImgPath())) {
            String _imgPath = fileManager.getFarmerImageDirectoryPath() + File.separator + entryItem.getProfImgPath();

            File imgFile = new File(_imgPath);
            if (imgFile.exists()) {// Image exists locally

                Bitmap bitmap = BitmapFactory.decodeFile(_imgPath);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                ivProfileImg.setImageBitmap(bitmap);
                profileImgByteArray = stream.toByteArray();
            } else// Image not found locally
            {
                downloadProfileImage();

            }
        } else {
            downloadProfileImage();
        }

    }


}
