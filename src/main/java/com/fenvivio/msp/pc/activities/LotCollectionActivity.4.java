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
package com.fenvivio.msp.pc.activities;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.qr.activities.GenerateQRActivity;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    /**
     * edttvtime shows the lot's date: today's date for a new lot, or the stored creation date
     * reformatted for view and edit.
     */
    private EditText edtCommTotalUtilized, edttvtime;
    /**
     * isRequiredToCheckBillNo is passed to every isValid call; isIDHashed is cleared whenever the
     * ID field gains focus; isAadhaarAuthRequiredForLot gates QR scanning while the Aadhaar button
     * is visible.
     */
    private boolean isRequiredToCheckBillNo, isIDHashed, isAadhaarAuthRequiredForLot;
    /**
     * Must be true, together with isAadhaarAuthRequiredForLot, before the scan flow that requires
     * Aadhaar shows its confirmation dialog.
     */
    private boolean aadharAuthenticationCompleted;
    /**
     * Scanned lot QR entries; an empty list means no QR has been scanned yet. It is read with
     * size() in the scan handler, so it must not be null by then.
     */
    private ArrayList<String> lotQrList;
    /**
     * Bound in initUI but not otherwise used in the code shown here.
     */
    private RelativeLayout relativeLayoutForImageView;
    //LinearLayout
    private LinearLayout llQR;
    //TableRow
    private TableRow rowForSeasonId, rowSpinnerForSeasonId, rowVariety;
    /**
     * Rows for the commodity limit and utilization figures; they are bound here so their
     * visibility can be switched.
     */
    private TableRow rowForCommDailyLimit, rowForCommDailyUtilized,
            rowForTotalUtilizationLimit, rowForCommTotalUtilized, rowForFarmerProcLimit;
    //EditText
    private EditText edtLotId, edtIdNo, edtNoOfBags, edtTotalQty, edtAmount,
            edtBillNo, edtRate, edtFarmerName, edtFarmerId, edtCommDailyLimit,
            edtCommDailyUtilized, edtTotalUtilizationLimit, edtSeasonId, edtFarmerProcLimit, edtFarmerNoOfBags, edtDailyLimit, edtCommLimit;
    /**
     * Commission agent input, bound as an AutoCompleteTextView.
     */
    private AutoCompleteTextView edtCA;
    //TextView
    private TextView txtLotID, txtIdType, txtIdNo, txtFarmerId, txtComm,
            txtVariety, txtSeasonId, txtFarmerName, txtRate, txtbagType, txtNoOfBgs, txtTotalQty,
            txtAmount, txtBillNo, txtCA, txtCommDailyLimit, txtCommDailyUtilized,
            txtTotUtilizationLimit, txtCommTotalUtilized, txtFarmerNoOfBags, txtDailyLimit, txtCommLimit, txtFarmerProc, txtdate;
    //Spinner
    private Spinner spnDocType, spnBagType, spnCommodity, spnVariety, spn_season_id;

    /**
     * btnSave is bound and given a listener, but the last step of initUI hides it in every mode.
     */
    private Button btnSave, btnSubmit, btnReset, btnPrint, btnQR, btnViewQR, btnAdharAuthentication, btnGenerateQr, btnScanQr, btnViewQRData;
    private LinearLayout layoutAssayParams;
    /**
     * Starts the farmer lookup once ID number, ID type and season pass their checks.
     */
    private ImageButton imgFetchID;
    /**
     * Controls date source, QR button visibility and season spinner visibility. Any value other
     * than the ones checked falls into the else branches, which means view-style visibility.
     */
    private String mMode = "mode_new";
    /**
     * Lot being viewed or edited. Its create date, status and lot ID are read here, and it is sent
     * to the QR generation screen.
     */
    private ModelLot entryItem;
    /**
     * Source of the QR, variety, language and bill-number settings. It is dereferenced in initUI,
     * so it must be set first.
     */
    private AppPreferences preferences;
    /**
     * True only when the commodity rate lookup returns -1, which means the rate is typed by the
     * user.
     */
    private boolean isRateAcceptedFromUser;
    private Spinner spnDispatchFrom;
    private TextView tvDispatchFrom, tvDate;
    private TableRow tblRowCenterGd, tableRowFarmerNoOfbag;
    private ImageView ivCam, ivProfileImg;
    /**
     * Raw ID number captured just before displayFarmer runs, so the typed value survives whatever
     * the lookup does to the field.
     */
    private String originalId;
    /**
     * Shared launcher for the QR generation and QR scan screens; their results come back through
     * whatever callback it was registered with.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private TextView tvAadharLabel;

    /**
     * Profile image bytes shown full size when the profile thumbnail is tapped.
     */
    private byte[] profileImgByteArray;
    /**
     * Passed as the second argument of every isValid call on the QR paths.
     */
    boolean isScanQrflag;

    //on Spinner Item Selected Listener
    AdapterView.OnItemSelectedListener onDocTYpeClickListener;

    /**
     * The View.OnClickListener fields are attached to their buttons by value in initUI. Assigning
     * one later does not reach the button, so each must hold its listener before initUI runs.
     */
    View.OnClickListener onSaveClickListener;
    View.OnClickListener onQRClickListener;
    View.OnClickListener onViewQRClickListener;
    View.OnClickListener onSendClickListener;
    View.OnClickListener onResetClickListener;
    View.OnClickListener onAdharButtonClickListener;
    View.OnClickListener onPrintClickListener;

    /**
     * Attached to total quantity and rate in initUI, after the bill number filter and before the
     * decimal filters are applied.
     */
    TextWatcher qtyWatcher;
    TextWatcher rateWatcher;

    /**
     * Registered with LocalBroadcastManager for "action_settings" at the start of initUI, so it
     * must not be null at that point.
     */
    private BroadcastReceiver mMessageReceiver;

    //Bill number input filter
    private InputFilter blockingFilter;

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
            String[] ltId = getResources().getStringArray(R.array.str_lot_collection_en_arr_id_types);

            // A raw ArrayAdapter shows each string in the settings spinner row layout.
            spnDocType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, ltId));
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
            edtTotalQty.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});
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

    }
