/*
 * Records the rejection of a lot. The screen collects the lot ID, the owner's ID type and number,
 * commodity, variety, bag type, rejected bags and quantity, a remark and the farmer details, plus
 * rows of assaying parameters built per commodity. handleIntent reads the mode ("mode_new",
 * "mode_edit" or "mode_view") and, for the last two, the ModelLotRejectionDetails to show. The
 * mode then decides whether a fresh lot ID is generated and which controls stay editable. Save
 * runs isValid, may warn about cap/floor breaches, and writes entryItem to the local database
 * through performSave. Submit saves first, then sends the record with SendRejectedLotData, falling
 * back to a RouteTask when the server reports not-logged-in or down. The parallel arrays
 * lotAssayParamNames and lotAssayParamValsNew are filled by createChild and read by validation and
 * by value serialization.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.algorithm.LotShortCodeGerenater;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.LotLimitException;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.tasks.DownloadImagesTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendRejectedLotData;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.DownloadImage;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LotRejectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;
    /**
     * Resource IDs of the validation messages. setupDataLanguageSpecific assigns them for the
     * active language and isValid passes them to the error dialogs.
     */
    private int erridType, erridNumber, errCommodity,
            erridnoofbags, errtotalQty, erridBagType,errZeroNoOfBags,errZeroQty;
    /**
     * Cleared when an existing item is opened through the intent and again after each local save
     * from the Save button.
     */
    private boolean isRequiredToCheckBillNo = true;
    /**
     * One of "mode_new", "mode_edit" or "mode_view". It starts as new, handleIntent replaces it,
     * and freezeViews switches it to view after a submit. Most branches in this class compare
     * against these three strings.
     */
    private String mMode = "mode_new";
    /**
     * Holds the dialog built by getConfirmationDialog so that onResume can dismiss an earlier copy
     * before checking the time setting again.
     */
    private AlertDialog alertDialog = null;
    /**
     * Second element returned by generateLotID. performSave writes it to preferences only in new
     * mode, so the stored short code changes only when a new lot is actually saved.
     */
    private String lastShortCode = null;
    /**
     * True when the ID number to use is the hash already stored in entryItem rather than the text
     * in edtIdNo (which may only show a masked number). setupData sets it for existing items,
     * performSave sets it after hashing, and the focus handler clears it when the user starts
     * re-entering the number.
     */
    private boolean ishashed = false;
    /**
     * JPEG bytes of the photo currently shown. It starts empty and is filled from the camera
     * result, from a local file or from a downloaded image. ImageDialogFragment receives it when
     * the photo is tapped.
     */
    private byte[] profileImgByteArray = new byte[0];
    /**
     * Display names for the dispatch spinner, with "-Select-" inserted at index 0 by setupData.
     */
    private ArrayList<String> dispatchFromList = new ArrayList<>();
    /**
     * Codes that run parallel to dispatchFromList but without the placeholder, which is why
     * setupData adds 1 to an index found here.
     */
    private ArrayList<String> centerCodeList = new ArrayList<>();

    //UI Components
    private ImageButton imgFetchFromID;
    private TextView tvDispatchFrom;
    private TextView txtLotID, txtIdType, txtIdNo, txtComm, txtbagType, txtNoOfBgs, txtTotalQty,txtFarmerId,txtFarmerName,txtRemark,txtdate
            ;
    private Spinner spnDocType, spnCommodity, spnBagType, spnDispatchFrom,spnVariety;
    private LinearLayout layoutAssayParams;
    private EditText edtLotId, edtNoOfBags, edtTotalQty,edtFarmerName,edtFarmerId,edtRemark,edttvtime,edtSeasonId;
    private AutoCompleteTextView edtIdNo;
    private Button btnSave, btnSubmit,btnViewQRData;
    private AppPreferences preferences;
    private RelativeLayout relativeLayoutForImageView;
    private ImageView ivProfileImg,ivCam;
    /**
     * Slip labels filled by setLanguageForPrint. farmerName is also overwritten by displayFarmer
     * with the looked-up farmer's real name.
     */
    private String header, farmerName, lotId, quantity, commodity,
            createdDate, farmerIDType, farmerIDNumber;
    private FileManager fileManager;
    /**
     * Label views of the assaying-parameter rows, indexed by parameter position. An entry stays
     * null when its parameter name is blank and no row was created for it.
     */
    private TextView lotAssayParamNames[];

    /**
     * Value views parallel to lotAssayParamNames: an EditText for discrete, cap/floor and date
     * rules, or a Spinner for dropdown rules.
     */
    private View lotAssayParamValsNew[];
    /**
     * The record being shown or edited. It is null in new mode until performSave constructs it.
     */
    private ModelLotRejectionDetails entryItem;
    /**
     * Rebuilt by isRequiredtoCheckCapAndFloor on each save and read by
     * GenerateMessageForCapAndFloor to build the warning text.
     */
    private ArrayList<String> capList, floorList;
    private TableRow rowForSeasonId, tblRowCenterGd;
    private TableRow tblRowVariety;
    /**
     * Holds the submit-success message in whichever language setupDataLanguageSpecific chose,
     * despite the "en" in its name.
     */
    private String str_lot_collection_en_submit_success_msg;
    private String str_farmer_registration_mar_lbl_err_aadhar_length;
    /**
     * Holds the save-success message for the active language, despite the "mar" in its name.
     */
    private String str_lot_collection_mar_success_msg;

    /**
     * Full registration of the farmer found by displayFarmer. It is used to decide whether and how
     * to show the farmer's photo.
     */
    private ModelFarmerRegistration _farmerRegistration;

    /**
     * Image file name remembered by displayFarmer so that the download callback can load the same
     * file once it arrives.
     */
    private String tempProfileImg;

    /**
     * Farmer ID from the most recent lookup. performSave copies it onto entryItem as its last
     * field update, after the value taken from edtFarmerId.
     */
    private String farmerID;

    /**
     * Image path carried by the incoming item. performSave falls back to it when the camera
     * produced no file.
     */
    private String profImg;

    private String lotAssayingParamKeys;


    //for making custom titleBar
    private TextView titleBarText;
    private ImageButton titleBarBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lot_rejection);

        Utils.parseBundle(LotRejectionActivity.this, getIntent());
        preferences = new AppPreferences(LotRejectionActivity.this);

        entryItem = handleIntent(getIntent());
        if(entryItem != null) {
            profImg = entryItem.getProfImgPath();
        }
        fileManager = new FileManager(LotRejectionActivity.this);

        setupActionBar();
        initUI(entryItem);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 405 is the camera screen, started from the camera icon or re-started below.
        if (requestCode == 405) {
            if (data != null) {

                // Bundle.getInt returns 0 when the "abc" extra is absent, so a result without it
                // takes the branch that reads the captured bitmap.
                int flag = data.getExtras().getInt("abc");
                // A flag of 100 starts the camera again with the same farmer ID and the same
                // request code, so the next result comes back here.
                if (flag == 100) {
                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("abc", 100);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                    intent.putExtra("farmerId", entryItem != null ? entryItem.getFarmerId() : farmerID);
                    startActivityForResult(intent, 405);
                } else {
                    // The captured image is read from CustomCameraActivity's static bitmap and
                    // re-encoded as JPEG at quality 100, so profileImgByteArray holds what the
                    // image view shows.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    CustomCameraActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    ivProfileImg.setImageBitmap(CustomCameraActivity.bitmap);
                    profileImgByteArray = baos.toByteArray();
                }


            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initUI. The app-wide listener is cleared only if it
        // still points at this activity, so a listener set by another screen in the meantime is
        // left alone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    /**
     * Activity and Component Setup Methods
     */
    //customising the actionBar with title + back button
    private void setupActionBar() {
        //initialising the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_lot_rejection);
        // The custom title view replaces the default title. Its text set here is later overwritten
        // by setupDataLanguageSpecific.
        setSupportActionBar(toolbar);
        //adding custom view to the toolbar
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        //initialising the titleBar widgets
        titleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        //OnCLickListeners for the titleBarWidgets
        titleBarBtnBack.setOnClickListener(onCancelClickListener);

        titleBarText.setText("Lot Rejection");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * initialise UI Components
     */
    private void initUI(ModelLotRejectionDetails item) {

        // Makes this activity the app-wide receiver for onMessageReceive. It also listens for
        // local "action_settings" broadcasts, whose "language" extra re-labels the screen through
        // mMessageReceiver.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("action_settings"));


        relativeLayoutForImageView = (RelativeLayout) findViewById(R.id.rlProfile);
        ivCam = (ImageView) findViewById(R.id.ivCam);
        ivProfileImg = (ImageView) findViewById(R.id.ivProfileImg);
        //date
        txtdate = (TextView) findViewById(R.id.tvDateTime);
        edttvtime = (EditText) findViewById(R.id.edttvTime);
        txtLotID = (TextView) findViewById(R.id.layout_lot_rejection_lbl_lot_id);
        txtIdType = (TextView) findViewById(R.id.layout_lot_rejection_lbl_id_type);
        txtIdNo = (TextView) findViewById(R.id.layout_lot_rejection_lbl_id_number);
        txtComm = (TextView) findViewById(R.id.layout_lot_rejection_lbl_id_comm);
        txtbagType = (TextView) findViewById(R.id.layout_lot_rejection_lbl_bag_type);
        txtNoOfBgs = (TextView) findViewById(R.id.layout_lot_rejection_lbl_no_of_bags);
        txtTotalQty = (TextView) findViewById(R.id.layout_lot_rejection_lbl_total_qty);
        edtRemark = (EditText) findViewById(R.id.layout_lot_rejection_edt_rejection_remark);
        imgFetchFromID = (ImageButton) findViewById(R.id.layout_create_gate_entry_img_fetch_id);

        txtFarmerId = (TextView) findViewById(R.id.layout_create_gate_entry_lbl_farmerId);
        txtFarmerName = (TextView) findViewById(R.id.layout_lot_rejection_lbl_farmerName);
        txtRemark = (TextView) findViewById(R.id.layout_lot_rejection_txt_rejection_remark);
        btnSave = (Button) findViewById(R.id.layout_lot_rejection_btn_save);
        btnSubmit = (Button) findViewById(R.id.layout_lot_rejection_btn_submit);
        btnViewQRData = (Button) findViewById(R.id.btnViewQRData);
        edtLotId = (EditText) findViewById(R.id.layout_lot_rejection_edt_lot_id);
        edtIdNo = (AutoCompleteTextView) findViewById(R.id.layout_lot_rejection_edt_id_no);
        edtNoOfBags = (EditText) findViewById(R.id.layout_lot_rejection_edt_no_of_bags);
        edtTotalQty = (EditText) findViewById(R.id.layout_lot_rejection_edt_total_qty);
        edtFarmerName = (EditText) findViewById(R.id.layout_lot_rejection_edt_farmerName);
        edtFarmerId = (EditText) findViewById(R.id.layout_create_gate_entry_edt_farmerId);
        spnBagType = (Spinner) findViewById(R.id.layout_lot_rejection_spn_bag_type);
        spnCommodity = (Spinner) findViewById(R.id.layout_lot_rejection_spn_comm);
        edtSeasonId = (EditText) findViewById(R.id.layout_lot_rejection__edt_season_id);
        rowForSeasonId = (TableRow) findViewById(R.id.layout_lot_rejection_row_season_id);
        spnDispatchFrom = (Spinner) findViewById(R.id.spn_dispatch_from);
        layoutAssayParams = (LinearLayout) findViewById(R.id.layout_assaying_params_parent);
        spnDocType = (Spinner) findViewById(R.id.spn_doc_type);

        // Must follow the findViewById calls because it sets text on these views. It also fills
        // the error-message IDs that isValid needs later.
        setupDataLanguageSpecific(preferences.getLanguage());

        //IMPORTANT: setting the asterix on the mandatory fields
        Utils.setFieldMandatory(txtLotID);
        Utils.setFieldMandatory(txtIdType);
        Utils.setFieldMandatory(txtIdNo);
        Utils.setFieldMandatory(txtFarmerId);
        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtFarmerName);
        Utils.setFieldMandatory(txtbagType);
        Utils.setFieldMandatory(txtNoOfBgs);
        Utils.setFieldMandatory(txtTotalQty);
        Utils.setFieldMandatory(txtRemark);



        spnVariety = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_variety);
        tblRowVariety = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_row_vareiety);
        tblRowCenterGd = (TableRow) findViewById(R.id.layout_center_godown_row);
        // The date field shows today's date as dd-MMM-yyyy in new mode. In view mode it reformats
        // the stored rejection date from "dd-MM-yyyy HH:mm:ss" to the same dd-MMM-yyyy form. In
        // edit mode validUpTo stays empty, so the field is blank.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String todaysDate = dateFormat.format(date);
        String validUpTo = "";
        if (mMode.equalsIgnoreCase("mode_view")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String It = entryItem.getRejectionDate();
                Date ExpectedDate = sdf.parse(It);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy");
                validUpTo = newFormat.format(ExpectedDate);
            } catch (Exception e) {
                // A rejection date that cannot be parsed in view mode is rethrown and ends the
                // creation of the screen.
                throw new RuntimeException(e);
            }
        }
        if (mMode.equalsIgnoreCase("mode_new"))
            edttvtime.setText(todaysDate);
        else
            edttvtime.setText(validUpTo);

        // The variety row is shown only when the preference is on. isValid requires a variety
        // under the same condition.
        if (preferences.getIsVariety()) {
            tblRowVariety.setVisibility(View.VISIBLE);
        } else {
            tblRowVariety.setVisibility(View.GONE);
        }


        setLanguageForPrint(preferences.getLanguage(),this);

        btnSave.setOnClickListener(onSaveClickListener);
        btnSubmit.setOnClickListener(onSendClickListener);
        btnViewQRData.setOnClickListener(onViewQrClickListener);

        // Position 0 of the array is the unselected entry. performSave and displayFarmer map
        // positions 1, 2 and 3 to the codes "AD", "ID" and "KD".
        String[] arrIdTypes = getResources().getStringArray(R.array.str_lot_collection_en_arr_id_types);
        spnDocType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, arrIdTypes));
        // In new and edit mode this listener clears the ID number and the farmer name each time a
        // selection event arrives.
        spnDocType.setOnItemSelectedListener(onDocTYpeClickListener);

        DecimalFilter read_12_latter = new DecimalFilter();
        read_12_latter.setDigits(3);
        DecimalFilter digits = new DecimalFilter();
        digits.setDigits(4);

        //AutoCompleteTextView threshold set
        edtIdNo.setThreshold(1);

        imgFetchFromID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayFarmer();
            }
        });

        //Onclick listener for list item and forcefully dismiss the dropdownlist using dismissDropDown()
        edtIdNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayFarmer();
                edtIdNo.dismissDropDown();
            }
        });

        // On gaining focus with ishashed set (an existing item showing a masked number), the
        // farmer is looked up once by the stored hash, then the flag is cleared and the number and
        // farmer fields are wiped so the user types the raw number. Without the flag, focus just
        // repeats the lookup on the current text. On losing focus, the typed text is looked up and
        // the suggestion list is hidden.
        edtIdNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View arg0, boolean focus) {
                if(focus) {

                    if (ishashed) {
                        edtIdNo.setSelection(edtIdNo.getText().length());

                        displayFarmer();
                        ishashed = false;
                        resetIDNumber();
                    } else {
                        displayFarmer();
                    }
                }else if(!focus) {
                    //display farmer name from DB Whenever focus goes outside
                    displayFarmer();
                    //to manually hide the dropdown
                    edtIdNo.dismissDropDown();
                    setIDNumberInputType();
                }
            }
        });

        ivCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The photo is only taken once the ID type is chosen, a number is entered, and the
                // hashed number matches a farmer in the database. The farmer ID returned in
                // element 1 goes to the camera screen.
                if (spnDocType.getSelectedItemPosition() == 0) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, getString(R.string.app_name), "Please select owner type.").show();
                } else if (TextUtils.isEmpty(edtIdNo.getText().toString())) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, getString(R.string.app_name), "Please enter Id number").show();
                } else {


                    String firstValue = "";
                    // When the selected item's text is literally "AD" it is used as the code; any
                    // other display name is translated to its code through the database.
                    if (spnDocType.getSelectedItem().toString().equals("AD")) {
                        firstValue = "AD";
                    } else {
                        firstValue = DatabaseUtils.getIdtypefromIdname(LotRejectionActivity.this, spnDocType.getSelectedItem().toString());
                    }

                    String[] farmerDetails = DatabaseUtils.fetchFarmerNameFromDB(LotRejectionActivity.this, Utils.getHashedText(LotRejectionActivity.this, edtIdNo.getText().toString()), firstValue);
                    if (farmerDetails == null) {
                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, getString(R.string.app_name), "Please Enter valid Farmer details.").show();
                        return;
                    }



                    Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
                    intent.putExtra("LIVE_IMAGE_CAPTURE", "LOT");
                    intent.putExtra("farmerId", farmerDetails[1]);
                    startActivityForResult(intent, 405);

                }

            }
        });

        ivProfileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows whatever bytes are current, which is an empty array until a photo has been
                // loaded or captured.
                ImageDialogFragment imageDialogFragment = new ImageDialogFragment(profileImgByteArray);
                imageDialogFragment.show(getSupportFragmentManager(), "Image Fragment");
            }
        });

        edtIdNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor action 5 moves the cursor to the end, runs the lookup and consumes the
                // event; other actions fall through to the default handling.
                if (actionId == 5) {
                    edtIdNo.setSelection(edtIdNo.getText().length());
                    displayFarmer();
                    return true;
                }
                return false;
            }
        });

        // handleViews runs after setupData so that its mode-based enabling, hiding and input
        // filters are the last ones applied.
        setupData(item);
        handleViews();
    }




    private void handleViews() {
        // Commodity is re-enabled first so that only view mode ends with it disabled.
        spnCommodity.setEnabled(true);
        if (mMode.equalsIgnoreCase("mode_view")) {
            edtLotId.setEnabled(false);
            edtIdNo.setEnabled(false);
            spnCommodity.setEnabled(false);
            spnBagType.setEnabled(false);
            spnVariety.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            edtTotalQty.setEnabled(false);
            btnSave.setVisibility(View.INVISIBLE);
            // In view mode Submit is offered only while the stored status is "ASSAYING PENDING".
            if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING"))
                btnSubmit.setVisibility(View.VISIBLE);
            else
                btnSubmit.setVisibility(View.INVISIBLE);
            spnDocType.setEnabled(false);
            // For the three known ID types the field shows the semi-masked number looked up by
            // farmer ID instead of the stored hash. Other types keep what setupData put there.
            if (entryItem.getIdType().equalsIgnoreCase("AD")) {

                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(LotRejectionActivity.this, entryItem.getFarmerId()));

            } else if (entryItem.getIdType().equalsIgnoreCase("ID")) {

                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(LotRejectionActivity.this, entryItem.getFarmerId()));

            } else if (entryItem.getIdType().equalsIgnoreCase("KD")) {

                edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(LotRejectionActivity.this, entryItem.getFarmerId()));

            }
        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
        // A 20-character all-caps limit for editable modes. onDocTYpeClickListener replaces it
        // with a 12-character limit when an ID type is selected.
        if(mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
            //In sms EdtIdNo,length of filter same in all types of language
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(20), new InputFilter.AllCaps()};
            edtIdNo.setFilters(inputFilter);
        }
    }

    private void setupData(ModelLotRejectionDetails item) {


        // The center/godown row appears only for an existing item that has a dispatch source.
        if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
            tblRowCenterGd.setVisibility(View.VISIBLE);
        } else {
            tblRowCenterGd.setVisibility(View.GONE);
        }


        // In new mode entryItem is still null, so this ends in downloadProfileImage, which does
        // nothing without an item.
        setProfileImage();


        if (mMode.equalsIgnoreCase("mode_new")) {
            try {
                // Element 0 is the lot ID shown to the user. Element 1 is kept in lastShortCode
                // until a save stores it.
                String[] generatedIds = generateLotID();
                edtLotId.setText(generatedIds[0]);
                lastShortCode = generatedIds[1];
                String[] alCommodities = getCommodities();
                spnCommodity.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, alCommodities));
                // The change listener is detached while the default commodity is preselected and
                // attached again afterwards.
                spnCommodity.setOnItemSelectedListener(null);
                spnCommodity.setSelection(Utils.getIndex(preferences.getCommodity(), alCommodities));
                spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);
                if (item != null && !TextUtils.isEmpty(item.getVariety())) {
                    ArrayList<String> arrayListVariety = DatabaseUtils.getCommodityGroupVarietyList(LotRejectionActivity.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString()));
                    arrayListVariety.add(0, "-Select-");
                    spnVariety.setSelection(Utils.getIndex(DatabaseUtils.getVarietyNameFromCode(LotRejectionActivity.this, item.getVariety()), arrayListVariety));
                }

                try {
                    // Bag types depend on the commodity selected just above. Any failure here is
                    // ignored and leaves the bag spinner without a new adapter.
                    String[] alBagTypes = getBagtypes();
                    spnBagType.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, alBagTypes));
                    spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), alBagTypes));
                } catch (Exception e) {
                }

            } catch (LotLimitException e) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this,
                        R.string.str_lot_rejection_en_title,
                        e.getMessage(),
                        new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                LotRejectionActivity.this.finish();
                            }
                        }).show();
            }
        } else {

            // Both lists are scoped to the item's season. The dispatch spinner is filled but kept
            // disabled because the source of an existing item is not editable here.
            centerCodeList = DatabaseUtils.getCenterGodownMasterList(LotRejectionActivity.this, true, item.getSeasonId());

            dispatchFromList = DatabaseUtils.getCenterGodownMasterList(LotRejectionActivity.this, false, item.getSeasonId());
            dispatchFromList.add(0, "-Select-");
            spnDispatchFrom.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList));
            spnDispatchFrom.setEnabled(false);
            try {
                if (!TextUtils.isEmpty(item.getDispatchFrom()) && centerCodeList.size() > 0) {
                    // The +1 skips the "-Select-" placeholder. For example, a dispatch code found
                    // at index 2 of centerCodeList selects spinner position 3.
                    spnDispatchFrom.setSelection(Utils.getIndex(item.getDispatchFrom(), centerCodeList) + 1);
                } else {
                    tblRowCenterGd.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            if ("mode_view".equalsIgnoreCase(mMode)) {
                ivCam.setEnabled(false);
            }


            edtLotId.setText(item.getLotID());
            //selecting ID Type from spinner  item
            String IdType = item.getIdType();
            spnDocType.setEnabled(false);

            // The item's ID type code is located in the database's list of codes, after a
            // "-Select-" is inserted so that positions line up with the spinner's placeholder at
            // 0.
            ArrayList<String> _listIdType = DatabaseUtils.getDropDownCodeOfFarmerRegistration(LotRejectionActivity.this);
            _listIdType.add(0,"-Select-");
            spnDocType.setSelection(Utils.getIndex(IdType, _listIdType));

            // The masked number is shown instead of the stored hash. ishashed, set below, tells
            // later lookups to use the hash from entryItem.
            edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(LotRejectionActivity.this, entryItem.getFarmerId()));
            try {
                // When no rejected bag count is stored yet, the lot's total bag count is shown
                // instead. For example, 0 rejected bags with 40 bags in the lot shows 40.
                if (item.getRejectedBags() == 0)
                    edtNoOfBags.setText("" + item.getNo_Bag());
                else
                    edtNoOfBags.setText("" + item.getRejectedBags());
            } catch (Exception e) {
            }
            String[] alCommodities = getCommodities();
            spnCommodity.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, alCommodities));
            spnCommodity.setOnItemSelectedListener(null);
            // Selects the item's commodity with the listener detached, then reattaches it so later
            // user changes reload bag types, varieties and assay rows.
            spnCommodity.setSelection(Utils.getIndex(item.getCommodity(), alCommodities));
            spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);
            try {
                String[] alBagTypes = getBagtypes();
                spnBagType.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, alBagTypes));
                spnBagType.setSelection(Utils.getIndex(item.getBagType(), alBagTypes));
            } catch (Exception e) {
            }

            try {

                edtTotalQty.setText(item.getRejectedQty());


            } catch (Exception e) {
                edtTotalQty.setText(item.getRejectedQty());
            }


            try {

                edtRemark.setText(item.getRemark());

            } catch (Exception e) {
                edtRemark.setText(item.getRemark());
            }


            // Set before displayFarmer so that the lookup uses entryItem's stored hash rather than
            // the masked text now in edtIdNo. If the lookup throws, both farmer fields are
            // cleared.
            ishashed = true;
            try {

                //fetch farmer name in update mode
                displayFarmer();
            } catch (Exception e) {
                edtFarmerName.setText("");
                edtFarmerId.setText("");
            }


            ishashed = true;

            // The season row stays hidden unless the item carries a season ID.
            if (!TextUtils.isEmpty(item.getSeasonId())) {
                rowForSeasonId.setVisibility(View.VISIBLE);
                edtSeasonId.setText(item.getSeasonId());
            }


        }


    }

    private String getAssayingParamKeys() {
        return lotAssayingParamKeys;
    }

    /**
     * Handle the input Intent
     *
     * @param intent - Intent
     */
    private ModelLotRejectionDetails handleIntent(Intent intent) {
        // A missing or empty mode means new mode. Edit and view modes read the serialized item
        // under "obj". If there are no extras, the exception is swallowed before mMode is
        // assigned, so the default "mode_new" stays and null is returned.
        ModelLotRejectionDetails item = null;
        try {
            Bundle args = intent.getExtras();
            mMode = args.getString("mode", null);
            if (TextUtils.isEmpty(mMode) || mMode.equalsIgnoreCase("mode_new")) {
                mMode = "mode_new";
            } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
                item = (ModelLotRejectionDetails) args.getSerializable("obj");
                try {
                    isRequiredToCheckBillNo = false;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return item;
    }

    //Save lot Details
    private ModelLotRejectionDetails performSave() {
        // Collects the form into entryItem, writes it to the database and returns it. Both the
        // Save and Submit buttons call this after isValid has passed.
        String lotID = edtLotId.getText().toString();
        String docType = "";
        // Positions 1 to 3 map to "AD", "ID" and "KD". Position 0 leaves the code empty.
        int idpos = spnDocType.getSelectedItemPosition();
        if (idpos == 1) {
            docType = "AD";
        } else if (idpos == 2) {
            docType = "ID";
        } else if (idpos == 3) {
            docType = "KD";
        }
        String idNo = !TextUtils.isEmpty(edtIdNo.getText().toString()) ? edtIdNo.getText().toString() : "";
        // The raw number is hashed only once. After that, or for an opened item, the hash already
        // stored in entryItem is reused, because the field may now hold a masked number.
        if (!ishashed) {
            idNo = Utils.getHashedText(LotRejectionActivity.this, idNo);
            ishashed = true;
        } else {
            if (entryItem != null) {
                idNo = entryItem.getIdNumber();
            }
        }

        // Unparsable quantity text leaves 0, which only the edit branch stores.
        double totalQty = 0;
        try {
            totalQty = Double.parseDouble(edtTotalQty.getText().toString());
        } catch (NumberFormatException e) {
        }
        String commodity = spnCommodity.getSelectedItem().toString();
        String bagType = spnBagType.getSelectedItem().toString();
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        sdf.format(date);
        // New mode builds a fresh record with status "SAVED", stores the bag count and the
        // quantity text exactly as typed, and takes the variety code from the selected variety
        // name.
        if (mMode.equalsIgnoreCase("mode_new")) {
            int noOfBags = 0;
            try {
                noOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception e) {
            }

            entryItem = new ModelLotRejectionDetails(lotID, docType, idNo, TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), commodity, bagType, noOfBags, edtTotalQty.getText().toString(), edtRemark.getText().toString(), Utils.getDate(), "SAVED");
            entryItem.setModifieddate(Utils.getDate());
            entryItem.setCreatedDate(Utils.getDate());
            entryItem.setIsHashed(true);
            entryItem.setAssayParamKeys(getAssayingParamKeys());
            entryItem.setAssayParamValues(getAssayingParamValues());
            entryItem.setVariety(DatabaseUtils.getVarietyCodeFromName(LotRejectionActivity.this, spnVariety.getSelectedItem().toString()));
            entryItem.setFarmerId(!TextUtils.isEmpty(edtFarmerId.getText()) ? edtFarmerId.getText().toString() : "");

        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            int noOfBags= 0;
            try {
                noOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception e) {
            }
            entryItem.setCommodity(commodity);
            entryItem.setIdNumber(idNo);
            entryItem.setIdType(docType);
            entryItem.setBagType(bagType);

            entryItem.setRejectedBags(noOfBags);
            entryItem.setRejectedQty(String.valueOf(totalQty));
            entryItem.setModifieddate(Utils.getDate());
            entryItem.setAssayParamKeys(getAssayingParamKeys());
            entryItem.setAssayParamValues(getAssayingParamValues());
            entryItem.setFarmerName(TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString());
            entryItem.setFarmerId(!TextUtils.isEmpty(edtFarmerId.getText()) ? edtFarmerId.getText().toString() : "");
            entryItem.setVariety(DatabaseUtils.getVarietyCodeFromName(LotRejectionActivity.this, spnVariety.getSelectedItem().toString()));
            entryItem.setRemark(edtRemark.getText().toString());

        }

        // A file from the camera screen takes priority. Otherwise the image path received with the
        // item is kept.
        if(CustomCameraActivity.file!=null){
            entryItem.setProfImgPath(CustomCameraActivity.file.getName());

        }else{
            entryItem.setProfImgPath(profImg);
        }

        // Overwrites the farmer ID set from edtFarmerId above with the value from the last
        // displayFarmer lookup.
        entryItem.setFarmerId(farmerID);
        try {
            // Database errors are swallowed, so the record is returned and used by the caller even
            // if it was not written.
            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotRejectionActivity.this, entryItem);
        } catch (Exception e) {
        }

        // Only a new lot consumes a short code. Edits keep the stored value unchanged.
        if (mMode.equalsIgnoreCase("mode_new")) {
            preferences.setLastLotShortCode(lastShortCode);
        }
        return entryItem;
    }

    //Generate Unique Lot Id
    private String[] generateLotID() throws LotLimitException {
        // Delegates to LotShortCodeGerenater, which either returns the ID pair or throws
        // LotLimitException, caught by setupData.
        String[] arrIds = LotShortCodeGerenater.generateLotID(LotRejectionActivity.this);
        return arrIds;
    }

    @Override
    public void onMessageReceive(int tc) {
        try {
            // Rereads the lot's status from the database by the shown lot ID. Once it is past
            // "SAVED"/"SAV", the inputs lock and Submit remains only for "ASSAYING PENDING".
            // Errors such as an unknown lot are ignored.
            String lotStatus = DatabaseUtils.getLotStatus(LotRejectionActivity.this, edtLotId.getText().toString());
            if (!lotStatus.equalsIgnoreCase("SAVED") && !lotStatus.equalsIgnoreCase("SAV")) {

                edtLotId.setEnabled(false);
                edtIdNo.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnBagType.setEnabled(false);
                edtNoOfBags.setEnabled(false);
                edtTotalQty.setEnabled(false);
                btnSave.setVisibility(View.INVISIBLE);
                if (lotStatus.equalsIgnoreCase("ASSAYING PENDING"))
                    btnSubmit.setVisibility(View.VISIBLE);
                else
                    btnSubmit.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
        }
        // Reapplies the mode-based view state after the status-based changes above. An
        // INVALID_VERSION code then closes the screen.
        handleViews();
        if (tc == Constants.ErrorCode.INVALID_VERSION) {
            handleInvalidVersionProcess();
        }

    }

    private void resetViews() {
        edtIdNo.setText("");
        spnCommodity.setSelection(0);
        spnBagType.setSelection(0);
        edtNoOfBags.setText("");
        edtTotalQty.setText("");
    }

    private String[] getCommodities() {
        // Index 0 is the "--Select--" placeholder that isValid rejects. For example, two
        // commodities configured for the center give an array of length 3.
        ArrayList alCommodities = new ArrayList();
        ArrayList<ModelCommodity> alTempList = DatabaseUtils.getCommoditiesByPC(LotRejectionActivity.this, preferences.getCenterID());
        alCommodities.add("--Select--");
        for (ModelCommodity objCommodity : alTempList) {
            alCommodities.add(objCommodity.getCommodity());
        }
        return (String[]) alCommodities.toArray(new String[alCommodities.size()]);
    }

    private void setBagTypeAdapter() {
        // Reads the preferred bag type's index in the current bag-type list and selects it in the
        // spinner.
        int iBagTypesPos = Utils.getIndex(preferences.getBagType(), getBagtypes());
        spnBagType.setSelection(iBagTypesPos);
    }

    private String[] getBagtypes() {
        // Placeholder first, then the pack types configured for the selected commodity at this
        // center. With no commodity selected the result holds only the placeholder.
        ArrayList alCommodities = new ArrayList();

        alCommodities.add("--Select--");
        if (spnCommodity.getSelectedItem() != null) {
            ArrayList<ModelCommodity> bagTypeByCommodity = DatabaseUtils.getBagTypeByCommodity(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());
            for (ModelCommodity objCommodity : bagTypeByCommodity) {
                alCommodities.add(objCommodity.getPackType());
            }
        }
        return (String[]) alCommodities.toArray(new String[alCommodities.size()]);
    }

    /**
     * Called after a submit succeeds or returns code 924. Switching mMode to view makes later
     * listeners and lookups take their read-only paths.
     */
    private void freezeViews() {
        edtLotId.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        btnSave.setEnabled(false);
        btnSubmit.setEnabled(false);
        btnSave.setVisibility(View.INVISIBLE);
        btnSubmit.setVisibility(View.INVISIBLE);
        spnDocType.setEnabled(false);
        mMode = "mode_view";
    }


    private void setupDataLanguageSpecific(int language) {
        // -1 means no saved language and uses the English texts. KEY_ENGLISH uses the same texts
        // except the bag and quantity labels, which use the rejection-specific strings. Any other
        // value changes nothing.
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {//en
                titleBarText.setText(R.string.str_create_gate_entry_en_lot_rejection_title);
                txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
                txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
                txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
                txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
                txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
                txtNoOfBgs.setText(R.string.str_lot_rejection_rejected_bags);
                txtTotalQty.setText(R.string.str_lot_rejection_rejected_qty);
                btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
                btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
                txtFarmerId.setText(R.string.str_create_gate_entry_en_lbl_farmer_id);
                txtFarmerName.setText(R.string.str_create_gate_entry_en_lbl_farmer_name);
                txtRemark.setText(R.string.str_reject_receipt_discription_en);
                erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
                erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
                errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
                erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
                errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
                str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
                str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
                errZeroNoOfBags = R.string.str_create_gate_entry_en_msg_zero_no_bags;
                errZeroQty = R.string.str_create_gate_entry_en_msg_zero_qty;
            } else if (language == Constants.Language.KEY_MARATHI) {//mar
                titleBarText.setText(R.string.str_create_gate_entry_en_lot_rejection_title);
                txtLotID.setText(R.string.str_create_gate_entry_mar_lbl_lot_id);
                txtIdType.setText(R.string.str_create_gate_entry_mar_lbl_id_type);
                txtIdNo.setText(R.string.str_create_gate_entry_mar_lbl_id_number);
                txtComm.setText(R.string.str_create_gate_entry_mar_lbl_commodity);
                txtbagType.setText(R.string.str_create_gate_entry_mar_lbl_bag_type);
                txtNoOfBgs.setText(R.string.str_lot_rejection_rejected_bags);
                txtTotalQty.setText(R.string.str_lot_rejection_rejected_qty);
                btnSave.setText(R.string.str_create_gate_entry_mar_lbl_btn_save);
                btnSubmit.setText(R.string.str_create_gate_entry_mar_lbl_btn_submit);
                erridType = R.string.str_create_gate_entry_mar_msg_enter_id_prf_type;
                erridNumber = R.string.str_create_gate_entry_mar_msg_enter_id_prf_no;
                errCommodity = R.string.str_create_gate_entry_mar_msg_enter_comm;
                erridnoofbags = R.string.str_create_gate_entry_mar_msg_enter_no_of_bgs;
                errtotalQty = R.string.str_create_gate_entry_mar_msg_enter_total_qty;
                erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;

                // In the Marathi branch these lines override the title and labels set a few lines
                // earlier, so these are the ones that show.
                titleBarText.setText(R.string.str_lot_rejection_title_mar);
                txtNoOfBgs.setText(R.string.str_lot_rejection_rejected_bags_mar);
                txtTotalQty.setText(R.string.str_lot_rejection_rejected_quantity_mar);
                txtFarmerId.setText(R.string.str_lot_rejection_farmer_id_mar);
                txtFarmerName.setText(R.string.str_lot_rejection_farmer_name_mar);
                txtRemark.setText(R.string.str_lot_rejection_remarks_mar);
                str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_mar_success_msg);
                str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_mar_submit_success_msg);
                str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);
                errZeroNoOfBags = R.string.str_create_gate_entry_mar_msg_zero_no_bags;
                errZeroQty = R.string.str_create_gate_entry_mar_msg_zero_qty;
            }
        } else {
            titleBarText.setText(R.string.str_create_gate_entry_en_lot_rejection_title);
            txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
            txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
            txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
            txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
            txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
            txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
            txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
            btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
            btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
            txtFarmerId.setText(R.string.str_create_gate_entry_en_lbl_farmer_id);
            txtFarmerName.setText(R.string.str_create_gate_entry_en_lbl_farmer_name);
            txtRemark.setText(R.string.str_reject_receipt_discription_en);
            erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
            erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
            errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
            erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
            errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
            erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
            str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
            str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
            str_farmer_registration_mar_lbl_err_aadhar_length = getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);
            errZeroNoOfBags = R.string.str_create_gate_entry_en_msg_zero_no_bags;
            errZeroQty = R.string.str_create_gate_entry_en_msg_zero_qty;
        }
    }

    private void handleInvalidVersionProcess() {
        // Used when the server reports an invalid version. The screen is simply closed.
        finish();
    }


    private BigDecimal calculateAmt(double rate, double moisture) {
        // Multiplies the two values and rounds half-up to two decimals. For example, 1.5 and 2.25
        // give 3.375, which becomes 3.38.
        BigDecimal qty = new BigDecimal(0.0);
        synchronized (this) {
            qty = new BigDecimal(rate * moisture).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return qty;
    }

    /*
     * Event Handlers/Listeners
     */

    //ID Type selection should represent no of characters accepted.
    AdapterView.OnItemSelectedListener onDocTYpeClickListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 1 accepts digits only. Every other position accepts all-caps text. Both are
            // limited to 12 characters. In editable modes the number and farmer name are cleared
            // because the old number no longer fits the chosen type.
            if (position == 1) {
                edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                    //In sms EdtIdNo,length of filter same in all types of language
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    edtIdNo.setText("");
                    edtFarmerName.setText("");
                }

            } else {//apart from Aadhaar card all will ALL Capital, alpha numeric

                edtIdNo.setInputType(InputType.TYPE_CLASS_TEXT);
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    edtIdNo.setEnabled(true);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
                    edtIdNo.setText("");
                    edtFarmerName.setText("");
                }


            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // When an entered cap/floor value breaches its limit, the user must confirm the listed
            // breaches before anything is saved. Otherwise the save happens directly. Either way
            // the same success message follows.
            if (isValid()) {
                if (isRequiredtoCheckCapAndFloor()) {
                    String message = GenerateMessageForCapAndFloor();
                    DialogUtils.getConfirmationDialog(LotRejectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, message, "Yes", "No", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                performSave();
                                isRequiredToCheckBillNo = false;
                                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, str_lot_collection_mar_success_msg).show();
                            }
                        }
                    }).show();
                } else {
                    performSave();
                    isRequiredToCheckBillNo = false;
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, str_lot_collection_mar_success_msg).show();
                }
            }
        }
    };

    View.OnClickListener onSendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The record is saved locally before the network check, so it is kept even when the
            // send cannot start.
            if (isValid()) {
                ModelLotRejectionDetails obj = performSave();
                if (Utils.isNetworkAvailable(LotRejectionActivity.this)) {
                    executeSendProcess(obj);
                } else
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, R.string.app_err_network_unavailable).show();
            }
        }
    };

    View.OnClickListener onViewQrClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the QR view for the current entry's lot ID.
            Intent intent = new Intent(getApplicationContext(), LotViewQRDataActivity.class);
            intent.putExtra("LOT_ID", entryItem.getLotID());
            startActivity(intent);
        }
    };


    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reports RESULT_OK to the caller even though nothing is saved here.
            setResult(RESULT_OK);
            finish();
        }
    };

    View.OnClickListener onQuckFarmerRegClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };


    //For Commodity Change getting new bagType From DB
    AdapterView.OnItemSelectedListener onCommodityChangeListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // For a real commodity the bag types are reloaded. The entry's bag type is selected
            // when it exists; a null entry throws and falls back to the preferred bag type. The
            // placeholder commodity leaves only "--Select--" in the bag spinner.
            if (position != 0) {
                String[] aStrings = getBagtypes();
                spnBagType.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, aStrings));
                try {

                    spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), aStrings));
                } catch (Exception e) {
                    try {
                        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), aStrings));
                    } catch (Exception e1) {
                    }
                }
            } else { //if select lable (Default text)  
                ArrayList<String> spnList = new ArrayList();
                spnList.add("--Select--");
                ArrayAdapter aa = new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, spnList);

                spnBagType.setAdapter(aa);

                spnBagType.setSelection(0);
            }

            // Varieties come from the commodity's group, with "-Select-" at index 0.
            ArrayList<String> arrayListVariety = DatabaseUtils.getCommodityGroupVarietyList(LotRejectionActivity.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString()));
            arrayListVariety.add(0, "-Select-");
            spnVariety.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, arrayListVariety));

            // An entry that has a variety has it selected by name. An entry with no variety gets a
            // two-item list and "OTHER" selected. With no entry the full list stays unselected.
            if (entryItem != null && !TextUtils.isEmpty(entryItem.getVariety())) {
                ArrayList<String> arrayListVariety1 = DatabaseUtils.getCommodityGroupVarietyList(LotRejectionActivity.this, DatabaseUtils.getCommodityGroupCodeFromCommodityCode(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString()));
                arrayListVariety1.add(0, "-Select-");
                spnVariety.setSelection(Utils.getIndex(DatabaseUtils.getVarietyNameFromCode(LotRejectionActivity.this, entryItem.getVariety()), arrayListVariety1));

            } else if (entryItem != null && TextUtils.isEmpty(entryItem.getVariety())) {
                ArrayList<String> arrayListVariety2 = new ArrayList<>();
                arrayListVariety2.add(0, "-Select-");
                arrayListVariety2.add(1, "OTHER");
                spnVariety.setAdapter(new ArrayAdapter(LotRejectionActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, arrayListVariety2));
                spnVariety.setSelection(1);
            }

            if (!mMode.equalsIgnoreCase("mode_view")) {
                if (entryItem != null && !TextUtils.isEmpty(entryItem.getStatus())) {
                    entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS");
                }
            }
            // Every commodity change rebuilds the assaying-parameter rows for the new commodity.
            prepareCommodityParamUI();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Intent Filters
     **/
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // The "language" extra defaults to 0 when absent. The re-labelling runs on the UI thread
        // because it changes views.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            final int language = intent.getIntExtra("language", 0);
            //Use Extra DAta
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (language == Constants.Language.KEY_MARATHI) {
                        setupDataLanguageSpecific(2);
                    } else {
                        setupDataLanguageSpecific(1);
                    }
                }
            });
        }
    };

    //finish the activity on back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key is still passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any prompt from an earlier resume is dismissed first so the check below does not stack
        // dialogs.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        getFlag(LotRejectionActivity.this);
    }

    private void getFlag(final Context context) {
        // On API 17 and above Settings.Global.AUTO_TIME is read. An unreadable setting leaves the
        // flag at 0 and is treated like automatic time being off. The prompt opens the date
        // settings screen, and cancelling closes this activity.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                flag = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
            } catch (Exception ex) {
            }
            if (flag == 0) {
                DialogUtils.getConfirmationDialog(context, "Please sync date/time", "Sync Now", "Cancel", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if (isActionConfirmed) {
                            Intent i = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                            startActivityForResult(i, 7878);
                            Date date = new Date(System.currentTimeMillis());
                        } else {
                            LotRejectionActivity.this.finish();
                        }
                    }
                }).show();
            }
        } else {
            // Below API 17 the older Settings.System value is read as text, and only "0" triggers
            // the prompt.
            String value = Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME);

            if (value.contentEquals("0")) {

                Toast.makeText(this, "Y2", Toast.LENGTH_LONG).show();
                getConfirmationDialog(context).show();

            }
        }
    }


    private AlertDialog getConfirmationDialog(final Context context) {
        // The dialog cannot be dismissed by tapping outside, so the user must either open the date
        // settings or leave the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage("Please sync date/time");
        builder.setPositiveButton("Sync Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent i = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                startActivityForResult(i, 7878);
                Date date = new Date(System.currentTimeMillis());

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LotRejectionActivity.this.finish();
            }
        });
        alertDialog = builder.create();
        return alertDialog;
    }

    private void displayFarmer() {
        String sFarmerName = "";
        String docType = "";
        // Position 1 gives "AD" and 2 gives "ID". Every other position, including 0, gives "KD",
        // unlike performSave, which leaves the code empty for 0.
        int idpos = spnDocType.getSelectedItemPosition();
        if (idpos == 1) {
            docType = "AD";
        } else if (idpos == 2) {
            docType = "ID";
        } else {
            docType = "KD";
        }

        String strEnteredIdNo = ishashed ? entryItem.getIdNumber() : Utils.getHashedText(this, edtIdNo.getText().toString().trim());
        // In editable modes the farmer is found by hashed ID number and type. When nothing
        // matches, the name and ID fields and farmerID keep their previous values.
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {

            String[] farmerDetails = DatabaseUtils.fetchFarmerNameFromDB(LotRejectionActivity.this, strEnteredIdNo, docType);
            if (farmerDetails != null) {
                farmerName = farmerDetails[0];
                farmerID = farmerDetails[1];
                edtFarmerName.setText(farmerName);
                edtFarmerId.setText(farmerID);
            }
            if (!TextUtils.isEmpty(farmerID)) {
                _farmerRegistration = DatabaseUtils.getFarmerFromDB(LotRejectionActivity.this, "", "", farmerID);
            }

            // The photo is handled only when photo capture for registration is enabled and the
            // farmer has an image name. A database record of the image with no decodable local
            // file triggers a download of type "FP". Otherwise the local file is loaded into the
            // view.
            if (_farmerRegistration != null && preferences.getIsCameraFlagForRegistration() && _farmerRegistration.getImagePathName() != null) {

                tempProfileImg = _farmerRegistration.getImagePathName();

                relativeLayoutForImageView.setVisibility(View.VISIBLE);
                ivProfileImg.setVisibility(View.VISIBLE);


                if (DatabaseUtils.isFarmerRegistrationImageProfileExist(LotRejectionActivity.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId())) {

                    if (Utils.getBitmapFromFile(_farmerRegistration.getImagePathName()) == null) {

                        ArrayList<ModelLandImageItem> images = new ArrayList<ModelLandImageItem>();
                        ModelLandImageItem image = new ModelLandImageItem();
                        image.setLocalPath(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        image.setImageType("FP");
                        images.add(image);
                        if (Utils.isNetworkAvailable(LotRejectionActivity.this)) executeDownlaodProfileImageTask(images);
                        else
                            DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                    } else {
                        File imgFile = new File(fileManager.getProfileImageFilePath(_farmerRegistration.getImagePathName()));
                        Picasso.with(LotRejectionActivity.this).load(imgFile).into(ivProfileImg);
                    }
                }

            }


            if (!TextUtils.isEmpty(farmerID) && !TextUtils.isEmpty(spnCommodity.getSelectedItem().toString())) {
                spnCommodity.getSelectedItemPosition();
            }


        } else {
            //Getting FARMER ID
            sFarmerName = entryItem.getFarmerName();
            farmerID = entryItem.getFarmerId();
            edtFarmerName.setText(sFarmerName);
            edtFarmerId.setText(farmerID);

        }

    }

    /**
     * Method to set the language specific texts for printing slip
     */
    private void setLanguageForPrint(int language, Context mContext) {
        // -1 and every value other than KEY_MARATHI get the English slip labels. Only Marathi gets
        // the Marathi ones.
        if (language == -1) {
            header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
            lotId = mContext.getResources().getString(R.string.print_lot_id_en);
            quantity = mContext.getResources().getString(R.string.print_quantity_en);
            commodity = mContext.getResources().getString(R.string.print_commodity_en);
            createdDate = mContext.getResources().getString(R.string.print_created_date_en);
            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
        } else if (language != Constants.Language.KEY_MARATHI) {
            header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
            lotId = mContext.getResources().getString(R.string.print_lot_id_en);
            quantity = mContext.getResources().getString(R.string.print_quantity_en);
            commodity = mContext.getResources().getString(R.string.print_commodity_en);
            createdDate = mContext.getResources().getString(R.string.print_created_date_en);
            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
        } else {
            header = mContext.getResources().getString(R.string.str_mar_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_mar);
            lotId = mContext.getResources().getString(R.string.print_lot_id_mar);
            quantity = mContext.getResources().getString(R.string.print_quantity_mar);
            commodity = mContext.getResources().getString(R.string.print_commodity_mar);
            createdDate = mContext.getResources().getString(R.string.print_created_date_mar);
            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_mar);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_mar);

        }
    }

    private boolean isValid() {
        // Clearing focus fires the ID field's focus listener, which repeats the farmer lookup so
        // the farmer fields are current before they are checked.
        edtIdNo.clearFocus();
        int docTypePosition = spnDocType.getSelectedItemPosition();

        // Checks run in order and stop at the first failure with a dialog: ID type, number, length
        // for position 1, commodity, variety when enabled, bag type, bag count above zero,
        // quantity, remark, farmer name, farmer ID and then the assay parameters.
        if(docTypePosition!= -1) {
            if (docTypePosition == 0) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, erridType).show();
                return false;
            } else if (TextUtils.isEmpty(edtIdNo.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, erridNumber).show();
                return false;
            } else if (docTypePosition == 1 && edtIdNo.getText().toString().trim().length() != Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, str_farmer_registration_mar_lbl_err_aadhar_length).show();
                return false;
            } else if (spnCommodity.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errCommodity).show();
                return false;
            } else if (preferences.getIsVariety() && spnVariety.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, "Please Enter Commodity Variety").show();
                return false;
            } else if (spnBagType.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, erridBagType).show();
                return false;
            } else if (TextUtils.isEmpty(edtNoOfBags.getText().toString().trim())) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, erridnoofbags).show();
                return false;
            } else if (Double.parseDouble(edtNoOfBags.getText().toString().trim()) <= 0) {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errZeroNoOfBags).show();
                return false;
            } else if (!TextUtils.isEmpty(edtTotalQty.getText().toString().trim()) && !(edtTotalQty.getText().toString().trim().equals("."))) {
                if (Double.parseDouble(edtTotalQty.getText().toString().trim()) <= 0) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errZeroQty).show();
                    return false;
                } else if (TextUtils.isEmpty(edtRemark.getText().toString().trim())) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, "Please enter remark").show();
                    return false;
                } else if (TextUtils.isEmpty(edtFarmerName.getText().toString())) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, "Please Enter valid Farmer details.").show();
                    return false;
                } else if (TextUtils.isEmpty(edtFarmerId.getText().toString())) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, "Please Enter valid Farmer details.").show();
                    return false;
                } else if (isParamsValid()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, "Please enter qty").show();
                return false;
            }
        } else {
            DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, erridType).show();
        }
        return false;
    }

    /**
     * Sends one record through SendRejectedLotData on the thread pool while a non-cancelable
     * progress dialog is shown.
     */
    private void executeSendProcess(final ModelLotRejectionDetails obj) {

        ArrayList<ModelLotRejectionDetails> list = new ArrayList<>();
        list.add(obj);

        SendRejectedLotData task = new SendRejectedLotData(new RequestCallback() {
            ProgressDialog progressDialog = new ProgressDialog(LotRejectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onError(int tc, String errorMsg) {
                // INVALID_VERSION closes the screen after the message. Not-logged-in or
                // server-down resets the business socket and resends through
                // executeRouteForSendProcess. Code 542 offers logout. INCORRECT_RESPONSE offers a
                // retry of this same method after a socket reset.
                if (tc == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (tc == Constants.ErrorCode.USER_NOT_LOGGED_IN || tc == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    /*
                     * Form the Route in case of lineDown..
                     * */
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(obj);
                } else if (tc == 542) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotRejectionActivity.this);
                            }
                        }
                    }).show();
                } else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotRejectionActivity.this))
                                    executeSendProcess(obj);
                                else
                                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, R.string.app_err_network_unavailable).show();
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errorMsg).show();
                }
            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Result code 9113 locks the form, shows the submit-success message and closes the
                // screen on confirmation. Code 924 only locks the form. Other results leave the
                // screen unchanged.
                if (result != null) {
                    ModelLotRejectionDetails entryItem1 = (ModelLotRejectionDetails) result;
                    if (entryItem1.getTc() == 9113) {
                        freezeViews();
                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                LotRejectionActivity.this.finish();
                            }
                        }).show();
                    } else if (entryItem1.getTc() == 924) {
                        freezeViews();
                    } else if (!TextUtils.isEmpty(entryItem1.getStatus())) {

                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, LotRejectionActivity.this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, obj);
    }

    private void prepareCommodityParamUI() {

        // Parameter names and their rule types are both looked up by commodity and split on the
        // same separator, so element i of each describes the same parameter.
        String sAssayParamKeys = DatabaseUtils.getAssayParams(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
        String sAssayParamValues = DatabaseUtils.getAssayParamsTypes(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());

        if (sAssayParamKeys != null) {
            try {


                if (sAssayParamKeys == null || TextUtils.isEmpty(sAssayParamKeys)) {
                    //No Granular values to be shown
                    //Don't do anything
                } else {
                    // Old rows are removed, and both arrays are resized to the parameter count so
                    // that index i always refers to the i-th parameter.
                    layoutAssayParams.removeAllViews();
                    String[] assayParams = sAssayParamKeys.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    String[] assayParamType = sAssayParamValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                    lotAssayParamNames = new TextView[assayParams.length];
                    lotAssayParamValsNew = new View[assayParams.length];




                    for (int i = 0; i < assayParams.length; i++) {
                        String assayParamName = assayParams[i];

                        String assayParamTyps = "";
                        try {
                            assayParamTyps = assayParamType[i];
                        } catch (Exception e) {
                        }

                        // A missing type for index i leaves an empty string, which is still passed
                        // to getCommodityUIType.
                        ModelCommodityParamRule paramRule = Utils.getCommodityUIType(assayParamTyps);

                        String rangeValue = null;
                        // Saved values are reused only when the entry's commodity matches the
                        // selection, so switching commodity starts with blank rows.
                        if (entryItem != null && entryItem.getAssayParamValues() != null && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                            String assayParamValues = entryItem.getAssayParamValues();
                            rangeValue = assayParamValues;
                        } else {
                            rangeValue = null;
                        }
                        if (!TextUtils.isEmpty(assayParamName.trim())) {
                            if (!TextUtils.isEmpty(rangeValue)) {
                                // Values were saved as one "#"-joined string, and element i
                                // belongs to parameter i. For example, "12.5#A#" splits into
                                // "12.5" and "A". Missing trailing elements throw and abort the
                                // rest of the rows silently.
                                String rangeValArr[] = rangeValue.split("#");
                                createChild(i, assayParamName
                                        , rangeValArr[i], paramRule);
                            } else {
                                createChild(i, assayParamName
                                        , null, paramRule);
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
        } else {
            // With no parameters defined, the container is cleared and both arrays become seven
            // null slots, so validation and serialization skip every row. An empty key string
            // instead leaves the existing rows as they are.
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();
            lotAssayParamNames = new TextView[7];
            lotAssayParamValsNew = new View[7];
        }
    }

    /**
     * Joins one value per row with "#" after each. For example, a filled field "12.5" and a
     * dropdown at position 2 of "1-Good,2-Bad" give "12.5#2#". Empty fields and unselected
     * dropdowns contribute a single space. Null slots contribute only "#".
     */
    private String getAssayingParamValues() {

        StringBuilder value = new StringBuilder();
        String sAssayParamRangeValues = DatabaseUtils.getAssayParamsRanges(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
        if (sAssayParamRangeValues == null) sAssayParamRangeValues = "";
        // Ranges here are split on INTERNAL_PACKET_DETAILS_SEPARATOR, while names and types are
        // split on the SMS separator.
        String[] paramsRanges = sAssayParamRangeValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        for (int i = 0; i < lotAssayParamValsNew.length; i++) {
            View view = lotAssayParamValsNew[i];

            if (view instanceof Spinner) {

                Spinner spn = (Spinner) view;
                // Each range entry has the form "code-name". The spinner shows the names after a
                // placeholder, so position p maps back to the code at index p-1.
                String[] rangeValues = paramsRanges[i].split(",");
                String[] rangeTemp = new String[rangeValues.length];
                String[] rangeName = new String[rangeValues.length];

                for (int j = 0; j < rangeValues.length; j++) {
                    rangeTemp[j] = rangeValues[j].split("-")[0];
                    rangeName[j] = rangeValues[j].split("-")[1];
                }
                if (spn.getSelectedItemPosition() != 0) {
                    value.append(rangeTemp[spn.getSelectedItemPosition() - 1]);
                } else value.append(" ");
            } else if (view instanceof EditText) {
                EditText edt = (EditText) view;
                if (!TextUtils.isEmpty(edt.getText().toString())) {
                    value.append(edt.getText().toString());
                } else value.append(" ");
            }
            value.append("#");

        }
        Logger.log(value.toString());
        return value.toString();
    }

    /**
     * Builds one parameter row, stores its label and value view at rowPos in the shared arrays,
     * and appends it to the container. The rule decides whether the value view is a text field,
     * decimal field, date field or spinner. An unrecognised rule adds the row but leaves the value
     * slot null.
     */
    private void createChild(int rowPos, String paramLable, String prevValue, ModelCommodityParamRule paramRule) {

        LayoutInflater layoutInflater = LayoutInflater.from(LotRejectionActivity.this);
        View rowView = layoutInflater.inflate(R.layout.layout_lot_assaying_params_layout_item, null);

        TextView lblView = (TextView) rowView.findViewById(R.id.layout_lot_assaying_params_layout_item_lbl_param_name);
        EditText edtView = (EditText) rowView.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val);
        Spinner spnView = (Spinner) rowView.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);


        lblView.setText(paramLable);

        lotAssayParamNames[rowPos] = lblView;

        Utils.setFieldMandatory(lblView);

        String sAssayParamRangeValues = DatabaseUtils.getAssayParamsRanges(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
        String[] paramsRanges = sAssayParamRangeValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        // Discrete values are free text forced to capitals, pre-filled with the part of the saved
        // value before any "#".
        if (paramRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DISCRETE) {

            edtView.setInputType(InputType.TYPE_CLASS_TEXT);
            edtView.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            edtView.setVisibility(View.VISIBLE);
            spnView.setVisibility(View.GONE);
            if (prevValue != null)
                edtView.setText(prevValue.split("#")[0]);//set previously saved value
            else
                edtView.setText("");
            lotAssayParamValsNew[rowPos] = edtView;

        } else if (paramRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
            edtView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFilter edtFilter = new DecimalFilter();
            edtFilter.setDigits(3);
            edtView.setFilters(new InputFilter[]{edtFilter});

            edtView.setVisibility(View.VISIBLE);
            spnView.setVisibility(View.GONE);
            if (prevValue != null)
                edtView.setText(prevValue);//set previously saved value
            else
                edtView.setText("");
            lotAssayParamValsNew[rowPos] = edtView;

            /***********for calender control*********************/
        } else if (paramRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DATE) {
            edtView.setInputType(InputType.TYPE_CLASS_TEXT);

            final Calendar calendar;
            calendar = Calendar.getInstance();
            edtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DatePickerDialog dialog = new DatePickerDialog(LotRejectionActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // Day and month are zero-padded and the month is shifted from the
                            // picker's 0-based value. For example, day 5 in month index 2 gives
                            // "05-03-" followed by the year.
                            String dateString = String.valueOf(day), monthString = String.valueOf(month + 1);
                            if (day < 10) {
                                dateString = "0" + dateString;
                            }
                            if (month + 1 < 10) {
                                monthString = "0" + monthString;
                            }
                            edtView.setText(dateString + "-" + monthString + "-" + year);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    dialog.show();
                }
            });

            edtView.setVisibility(View.VISIBLE);
            spnView.setVisibility(View.GONE);
            if (prevValue != null)
                edtView.setText(prevValue.split("#")[0]);//   set previously saved value
            else
                edtView.setText("");
            lotAssayParamValsNew[rowPos] = edtView;

        }/** for spinner from here**/
        else if (paramRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.DROPDOWN) {

            edtView.setVisibility(View.GONE);
            spnView.setVisibility(View.VISIBLE);

            // Splits "code-name" pairs, for example "1-Good,2-Bad" into codes 1, 2 and names Good,
            // Bad. An entry without "-" throws and is only logged, leaving later slots null.
            String[] rangeValues = paramsRanges[rowPos].split(",");
            String[] rangeValTemp = new String[rangeValues.length];
            String[] rangeName = new String[rangeValues.length];
            try {
                for (int j = 0; j < rangeValues.length; j++) {
                    rangeValTemp[j] = rangeValues[j].split("-")[0];
                    rangeName[j] = rangeValues[j].split("-")[1];
                }
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
            if (paramsRanges[rowPos] != null) {
                try {
                    List<String> list = new LinkedList<>(Arrays.asList(rangeName));
                    list.add(0, "-Select-");
                    spnView.setAdapter(new ArrayAdapter(LotRejectionActivity.this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, list));
                    // The saved value is matched against the codes, and the match at index k
                    // selects position k+1 because of the placeholder. For example, saved "2"
                    // selects "Bad" at position 2. No match keeps the placeholder.
                    if (prevValue != null) {
                        int iRangeValIndex = 0;
                        for (int k = 0; k < rangeName.length; k++)
                            if (prevValue.equalsIgnoreCase(rangeValTemp[k])) {
                                iRangeValIndex = k + 1;
                            }
                        spnView.setSelection(iRangeValIndex);
                    } else {
                        spnView.setSelection(0);
                    }
                } catch (Exception e) {
                    Logger.log("exception--->" + e);
                }
            }

            lotAssayParamValsNew[rowPos] = spnView;
        }/***for spinner to here **/


        layoutAssayParams.addView(rowView);
    }


    protected String GenerateMessageForCapAndFloor() {
        // Each section appears only when its list has entries. Each entry is a "label - limit"
        // line. The closing question is always added, even when both lists are empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (capList != null && capList.size() > 0) {
            stringBuilder.append("The values of the following Assaying Parameters exceeds the limit.");
            stringBuilder.append(System.lineSeparator());
            stringBuilder.append("Parameter - MaxLimit");
            stringBuilder.append(System.lineSeparator());
            for (String s :
                    capList) {
                stringBuilder.append(s);
                stringBuilder.append(System.lineSeparator());
            }
            stringBuilder.append(System.lineSeparator());
        }
        if (floorList != null && floorList.size() > 0) {
            stringBuilder.append("The values of the following Assaying Parameters is below the limit.");
            stringBuilder.append(System.lineSeparator());
            stringBuilder.append("Parameter - MinLimit");
            stringBuilder.append(System.lineSeparator());
            for (String s :
                    floorList) {
                stringBuilder.append(s);
                stringBuilder.append(System.lineSeparator());
            }
            stringBuilder.append(System.lineSeparator());
        }

        stringBuilder.append("Do you want to continue anyway?");

        return stringBuilder.toString();
    }

    protected boolean isRequiredtoCheckCapAndFloor() {
        // Rebuilds capList and floorList on each call. Only rows whose rule is CAP_FLOOR and whose
        // field is filled are compared. Any exception makes the method return false, so the save
        // goes ahead without a warning.
        boolean flag = false;
        try {
            String sAssayParamKeys = DatabaseUtils.getAssayParams(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
            String sAssayParamValues = DatabaseUtils.getAssayParamsTypes(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
            String sAssayParamRangeValues = DatabaseUtils.getAssayParamsRanges(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
            capList = new ArrayList<>();
            floorList = new ArrayList<>();
            if (sAssayParamKeys != null && !TextUtils.isEmpty(sAssayParamKeys)) {

                String[] assayParamType = sAssayParamValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                // The limits are split on the SMS separator here, so element i is read as a single
                // number for parameter i. An unparsable limit counts as 0.0.
                String[] paramsRanges = sAssayParamRangeValues.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                for (int i = 0; i < lotAssayParamNames.length; i++) {
                    TextView textView = lotAssayParamNames[i];
                    if (textView != null) {

                        String assayParamTyps = "";
                        try {
                            assayParamTyps = assayParamType[i];
                        } catch (Exception e) {
                        }
                        ModelCommodityParamRule paramRule = Utils.getCommodityUIType(assayParamTyps);
                        if (paramRule.getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
                            View view = lotAssayParamValsNew[i];
                            Double value = 0.0;
                            try {
                                value = Double.parseDouble(paramsRanges[i]);
                            } catch (Exception e) {
                            }
                            if (view instanceof EditText && !TextUtils.isEmpty(((EditText) view).getText().toString())) {
                                String rangeVal = ((EditText) view).getText().toString();
                                Double rangeValue = 0.0;
                                try {
                                    rangeValue = Double.parseDouble(rangeVal);
                                } catch (Exception e) {
                                }
                                // For example, a "CAP" limit of 14 with 15.2 entered adds "label -
                                // 14.0". A "FLOOR" limit of 5 with 4 entered adds "label - 5.0" to
                                // the floor list.
                                if (assayParamTyps.equalsIgnoreCase("CAP")) {
                                    if (rangeValue > value) {
                                        capList.add(new String(textView.getText().toString() + " - " + value));

                                    }
                                } else if (assayParamTyps.equalsIgnoreCase("FLOOR")) {
                                    if (rangeValue < value) {
                                        floorList.add(new String(textView.getText().toString() + " - " + value));

                                    }
                                }
                            }
                        }
                    }
                }
                if (capList != null && capList.size() != 0 || floorList != null && floorList.size() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }

            }
        } catch (Exception e) {
        }
        return flag;

    }

    /**
     * Runs only when the commodity is marked as requiring assaying values. Otherwise it returns
     * true without checking anything.
     */
    private boolean isParamsValid() {
        boolean flag = true;
        boolean isRequiredToDefineAssayingParams = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(LotRejectionActivity.this, spnCommodity.getSelectedItem().toString());
        if (isRequiredToDefineAssayingParams) {
            try {
                boolean isFilled[] = new boolean[lotAssayParamNames.length];
                String errParam = null;
                View errVal = null;
                for (int i = 0; i < lotAssayParamNames.length; i++) {
                    TextView textView = lotAssayParamNames[i];
                    // Slots without a label (skipped parameters) count as filled. Spinners count
                    // as filled above position 0, and text fields when non-empty.
                    if (textView != null) {
                        View view = lotAssayParamValsNew[i];
                        if (view instanceof Spinner) {
                            if (((Spinner) view).getSelectedItemPosition() == 0) {
                                isFilled[i] = false;
                            } else {
                                isFilled[i] = true;
                            }
                        } else if (view instanceof EditText) {
                            if (TextUtils.isEmpty(((EditText) view).getText().toString())) {
                                isFilled[i] = false;
                            } else {
                                isFilled[i] = true;
                            }
                        }
                    } else {
                        isFilled[i] = true;
                    }
                }

                // Only the first empty row is reported, with "select" wording for spinners and
                // "enter" wording for fields, and the method returns false.
                for (int i = 0; i < isFilled.length; i++) {
                    if (!isFilled[i]) {
                        errVal = lotAssayParamValsNew[i];
                        errParam = lotAssayParamNames[i].getText().toString();
                        flag = false;
                        break;
                    }
                }

                if (!flag) {
                    if (errVal instanceof Spinner) {

                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, "Please select " + errParam + " parameter.").show();
                    } else {

                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, "Please enter " + errParam + " value").show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Used after a not-logged-in or server-down error. A second send task without a progress
     * dialog is built and handed, with the record, to RouteTask. Its completion handling matches
     * executeSendProcess, including the 9113 and 924 result codes.
     */
    private void executeRouteForSendProcess(final ModelLotRejectionDetails obj) {

        ArrayList<ModelLotRejectionDetails> list = new ArrayList<>();
        list.add(obj);

        SendRejectedLotData task = new SendRejectedLotData(new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int tc, String errorMsg) {
                if (tc == Constants.ErrorCode.INVALID_VERSION) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errorMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (tc == 542) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotRejectionActivity.this);
                            }
                        }
                    }).show();
                } else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_create_gate_entry_en_lot_rejection_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // A retry from here goes back through the normal executeSendProcess
                            // path, not through RouteTask.
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotRejectionActivity.this))
                                    executeSendProcess(obj);
                                else
                                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, R.string.app_err_network_unavailable).show();
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errorMsg).show();
                }
            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    ModelLotRejectionDetails entryItem1 = (ModelLotRejectionDetails) result;
                    if (entryItem1.getTc() == 9113) {
                        freezeViews();
                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                LotRejectionActivity.this.finish();
                            }
                        }).show();
                    } else if (entryItem1.getTc() == 924) {
                        freezeViews();
                    } else if (!TextUtils.isEmpty(entryItem1.getStatus())) {
                    }
                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, LotRejectionActivity.this);

        RouteTask routeTask = new RouteTask(LotRejectionActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int tc, String errorMsg) {

                try {
                    // Route failures either offer logout for code 542 or show the message. Any
                    // exception while showing the dialog is only printed.
                    if (tc == 542) {
                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotRejectionActivity.this);
                                }
                            }
                        }).show();
                    } else
                        DialogUtils.getSimpleDialog(LotRejectionActivity.this, R.string.str_lot_rejection_en_title, errorMsg).show();
                } catch (Exception e) {
                    //eat it
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {

            }
        }, task, obj);
        //If call is called on executeparallel this may not work serially
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    private void executeDownlaodProfileImageTask(ArrayList<ModelLandImageItem> images) {
        // Downloads the listed images and shows progress in a horizontal bar. onProgress replaces
        // the maximum with the total byte count on each update.
        new DownloadImagesTask(LotRejectionActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {

                progressDialog = new ProgressDialog(LotRejectionActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onError(int tc, String errorMsg) {

            }

            @Override
            public void onComplete(Object result) {
                // The dialog is dismissed on the UI thread because this callback may arrive off
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Hiding the Progressdialog
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
                if (result != null) {
                    ArrayList<ModelLandImageItem> images = (ArrayList<ModelLandImageItem>) result;


                    if (images != null && images.size() > 0) {
                        // The photo is loaded only when the first image reports synced and the
                        // remembered file now decodes. Otherwise the view keeps its previous
                        // content.
                        if (images.get(0).isSynced() && tempProfileImg != null) {

                            if (Utils.getBitmapFromFile(tempProfileImg) != null) {
                                File imgFile = new File(fileManager.getProfileImageFilePath(tempProfileImg));
                                Picasso.with(LotRejectionActivity.this).load(imgFile).into(ivProfileImg);

                            }

                        }

                    }


                }
            }

            @Override
            public void onProgress(int bytesCurrent, int bytesTotal) {
                try {
                    progressDialog.setMax(bytesTotal);
                    progressDialog.setProgress(bytesCurrent);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, images);
    }

    protected void resetIDNumber() {
        edtIdNo.setText("");
        edtFarmerName.setText("");
        edtFarmerId.setText("");
    }

    /**
     * Despite its name, this only moves the cursor to the end of the ID number.
     */
    protected void setIDNumberInputType() {
        //move the cursor to the end of the text
        edtIdNo.setSelection((edtIdNo.getText().length()));

    }


    @Override
    public void onSuccess(ModelImageResponse regResponse) {

    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse regResponse) {
        // Decodes the Base64 image, shows it and keeps its bytes, then writes it under the profile
        // folder using the server's file name. The containment check runs after the image is
        // shown, so a rejected name still displays but writes nothing. All errors are only logged.
        try {
            byte[] imageAsBytes = Base64.decode(regResponse.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            ivProfileImg.setImageBitmap(bitmap);
            profileImgByteArray = imageAsBytes;

            //Now write to file
            String profileFolder = fileManager.profileImagePath(LotRejectionActivity.this);
            File file = new File(profileFolder + regResponse.getFileName());
            // A file name that resolves outside the profile folder raises an IOException, which
            // the outer catch logs.
            if (!isInsideFolder(new File(profileFolder), file)) {
                throw new IOException("Invalid image file name: " + regResponse.getFileName());
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(imageAsBytes);
                fos.close();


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
     * Compares canonical paths, which resolve "." and ".." segments. The trailing separator stops
     * a sibling such as "/data/profile2/x" from matching the base "/data/profile".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onFailure(ModelImageResponse regResponse) {

    }

    @Override
    public void imageDownloadFailure() {

    }

    /**
     * Needs an existing entry. The lot, season, commodity and farmer are passed to DownloadImage,
     * and the result returns through imageDownloadSuccess or imageDownloadFailure because this
     * activity is the ImageListener.
     */
    private void downloadProfileImage() {
        if(entryItem != null) {
            ModelLot lot = new ModelLot();
            lot.setLotId(entryItem.getLotID());
            lot.setSeasonId(entryItem.getSeasonId());
            lot.setCommodity(entryItem.getCommodity());
            lot.setFarmerId(entryItem.getFarmerId());
            DownloadImage downloadImage = new DownloadImage(LotRejectionActivity.this, this);
            downloadImage.downloadLotImage(LotRejectionActivity.this, lot);
        }
    }

    private void setProfileImage() {
        // A stored image name that exists under the farmer image folder is decoded, shown and
        // re-encoded as JPEG at quality 100 into profileImgByteArray. A missing file or an empty
        // name falls back to downloading.
        if(entryItem != null && !TextUtils.isEmpty(entryItem.getProfImgPath())) {
            String fileP = fileManager.getFarmerImageDirectoryPath()+ File.separator+entryItem.getProfImgPath();
            File imgFile = new File(fileP);
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(fileP);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                ivProfileImg.setImageBitmap(myBitmap);
                profileImgByteArray = baos.toByteArray();
            } else {
                downloadProfileImage();
            }
        } else {
            downloadProfileImage();
        }
    }
}
