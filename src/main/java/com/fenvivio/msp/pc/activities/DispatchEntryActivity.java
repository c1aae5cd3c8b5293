/*
 * Drives a screen that records a dispatch of stock from a center to a warehouse or mill, in new,
 * edit or view form chosen by the launching intent. onCreate reads the intent into mMode,
 * entryItem and roDetails, then init binds views, loads labels for the stored language, applies
 * updateUI and fills spinners through setupData, so these shared fields must be set before init
 * runs. Save and Submit both pass isValid and performSave, which writes the entry to the local
 * database; Submit then sends it to the server, or by SMS when there is no network and the state
 * setting asks for it. A successful send switches mMode to view, after which Print looks for a
 * Bluetooth printer or renders a one-page PDF through the platform print service. Optional QR
 * scanning of bags fills lotQrList, which is saved with the entry and joined into the send
 * request.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.epson.epsonio.DeviceInfo;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.DispatchToAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.PrintAlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.printer.FindPrinterListenerInterface;
import com.fenvivio.msp.pc.printer.PrinterInfoAsyncTask;
import com.fenvivio.msp.pc.printer.PrinterInfoCallback;
import com.fenvivio.msp.pc.printer.PrinterInformation;
import com.fenvivio.msp.pc.qr.activities.LotQrScanActivity;
import com.fenvivio.msp.pc.qr.activities.ViewDispatchQrDataActivity;
import com.fenvivio.msp.pc.qr.models.LotQRModel;
import com.fenvivio.msp.pc.qr.network.QRAPIInterface;
import com.fenvivio.msp.pc.qr.network.QRRetrofitClient;
import com.fenvivio.msp.pc.tasks.PrintDispatchDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendDispatchEntryTask;
import com.fenvivio.msp.pc.tasks.sms.SendDispatchentrySMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Implements OnSMSReceiveListener so the application object can call back onMessageReceive; init
 * registers this instance app-wide and onDestroy unregisters it only if it is still the registered
 * one.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

    /**
     * RO number and remaining RO quantity fields; setupData fills them only when roDetails carries
     * a delivery order ID, and otherwise they and their rows are hidden.
     */
    private EditText edtRONumber;
    private EditText edtROQty;
    /**
     * Free-text challan number, read through getDeliveryChallanNumber into every saved entry and
     * cleared by setupData in new mode.
     */
    private EditText edtDeliveryChallanNo;
    /**
     * Net dispatch quantity; in new mode each edit reruns calculateBags, which derives the CMR
     * quantity and bag count from it, and a finished QR scan disables it.
     */
    private EditText edtQty;

    //UI Elements - Body
    private EditText edtTotAcceptNoOfBags, edtTotRejectNoOfBags;
    /**
     * Shows the dispatch ID in edit and view modes, and after a successful send once setDispatchId
     * copies the server's ID into it.
     */
    private EditText edtDispatchId;
    /**
     * Stock quantity for the chosen commodity and season, read from the database; Submit compares
     * it with edtQty and warns when the dispatch would go below zero.
     */
    private EditText edtInventoryQty;
    /**
     * Bag count; in new mode a watcher splits it into old and new gunny bags with the GUNBAGRATIO
     * parameter, and isValid requires old plus new to equal it.
     */
    private EditText edtNoOfBags;
    /**
     * Gross quantity; isValid requires it to be positive and not below the net quantity, and it
     * shares one decimal filter with edtQty.
     */
    private EditText edtGrossQty;
    private EditText edtVehicleNo;

    //UI Elements --Header
    private AutoCompleteTextView edtState;
    /**
     * Destination typed or chosen as "code-name"; isValid and performSave take the text before the
     * first '-' as the destination code.
     */
    private AutoCompleteTextView edtWarehouse;
    /**
     * Shows only the day of the dispatch, while dispatchDate holds the full timestamp that is
     * saved.
     */
    private EditText edtDispatchDate;

    private ImageButton ibDispatchDate;

    /**
     * Expected CMR quantity filled by calculateBags; shown only for mill delivery orders and
     * read-only outside new mode.
     */
    private EditText edtCMRQty;
    private EditText edtCMRDepositDate;

    private ImageButton btnfetchWarehouse, btnPrint, btnSubmit, btnSave, btnCancel;
    /**
     * Error messages resolved per language by setupDataLanguageSpecific; the names keep the _en_
     * infix even when language 2 fills them with the other resources.
     */
    String str_dis_entry_en_lbl_err_ro_id;
    String str_dis_entry_en_lbl_err_ro_qty;
    String str_dis_entry_en_lbl_err_no_bags;
    String str_dis_entry_en_lbl_err_dis_qty;

    String str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero;
    String str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero;
    String str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty;
    String str_dis_entry_en_lbl_err_dis_net_qty;
    String str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty;
    String str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero;
    String str_dis_entry_en_lbl_err_veh_no;
    String str_dis_entry_en_lbl_err_veh_can_not_use;
    /**
     * Spinners whose position 0 holds "-Select-"; isValid treats position 0 as no choice for
     * commodity, season, dispatch-from, dispatch-to and bag type.
     */
    private Spinner spnSeasonId;
    private Spinner spnCommodity;
    private Spinner spnDispatchTo;
    private Spinner spnDispatchFrom;
    private Spinner spnBagType;

    /**
     * Shows whether the delivery order is against advance CMR or a bank guarantee, set in
     * setupData from roDetails.
     */
    private TextView tvDispatchType;
    /**
     * Captions beside the inputs; init marks most of them mandatory and setupDataLanguageSpecific
     * sets their text.
     */
    private TextView txtSeasonId;
    private TextView txtRONumber;
    private TextView txtCommodity;
    private TextView txtDispatchTo;
    private TextView txtDispatchFrom;
    private TextView txtGrossQty;
    private TextView txtQty;
    private TextView txtVehicleNo;
    private TextView txtTotalSavedQty;
    private TextView txtInventoryQty;
    private TextView txtDeliveryChallanNo;
    private TextView txtROQty;
    private TextView txtDispatchId;
    private TextView txtNoOfBags;
    String str_dis_entry_en_lbl_err_mill_name;
    String str_dis_entry_en_lbl_err_agency;
    /**
     * Captions for the mill-only fields; onCreate shows them only when the delivery order's
     * destination type is ML.
     */
    private TextView tvCMRQuantity;
    private TextView tvCMRDepositDate;
    private TextView tvNote;
    private TextView txtState;
    private TextView txtDOQty;
    /**
     * init binds this to the same view as txtQty, so whichever caption is set last on either field
     * is the one that shows.
     */
    private TextView txtNetQty;
    private TextView txtMillOrWh;

    /**
     * Old and new gunny bag counts; derived from the bag count in new mode, typed by hand in edit
     * mode, and isValid requires both filled and summing to the bag count.
     */
    private TextView tvOldGunnyBags;
    private EditText edtOldGunnyBags;

    private TextView tvNewGunnyBags;
    private EditText edtNewGunnyBags;

    private TextView txtBagType;

    /**
     * Title text inside the custom action bar view, first given the center ID suffix and then
     * replaced per language.
     */
    private TextView txtTitleBarText;

    /**
     * Assaying and rejection totals shown for stored entries; setupData, generateUI and
     * generateUIForAssaying write them from entryItem and nothing here reads them back.
     */
    private EditText edtTotAcceptQty, edtTotRejectQty,
            edtAssayAcceptQty, edtAssayRejectQty,
            edtAssayAcceptNoOfBags, edtAssayRejectNoOfBags,
            edtRejectQty, edtRejectNoOfBags;

    /**
     * Table rows toggled by updateUI and setupData; hiding a row with GONE removes it from the
     * layout, unlike INVISIBLE on the fields inside.
     */
    private TableRow rowForRoNumber, rowForInventory ,rowForDispatchId,rowForRoQty,rowForState;
    /**
     * Distance between the chosen dispatch-from center and the delivery order's destination,
     * looked up whenever Dispatch From changes and floored before display.
     */
    private TextView tvDistance;
    private EditText edtDistance;

    /**
     * Containers that generateUI and generateUIForAssaying clear and refill with one inflated row
     * per rejection record.
     */
    LinearLayout layoutListLandDetails, layoutRejection;

    /**
     * The scan button's label and action depend on the mode: it scans bags in new and edit modes
     * and opens stored QR data otherwise.
     */
    private Button btnAssaying, btnScanGunnyBags;

    //Qr code
    private ArrayList<String> lotQrList = new ArrayList<>();

    //Assaying Param
    private TextView[] lotAssayParamNames;
    /**
     * Assaying value views paired by index with lotAssayParamNames; isRequiredtoCheckCapAndFloor
     * reads the EditText at each index.
     */
    private View[] lotAssayParamValsNew;

    /**
     * Returned as it stands by getAssayingParamKeys into each saved entry.
     */
    private String lotAssayingParamKeys;

    /**
     * Displayed Dispatch From entries with "-Select-" at position 0, rebuilt by
     * setCenterGodownAdapter for each season.
     */
    private ArrayList<String> dispatchFromList = new ArrayList<>();

    /**
     * Assay parameters over their cap or under their floor, rebuilt on each
     * isRequiredtoCheckCapAndFloor call and turned into text by GenerateMessageForCapAndFloor.
     */
    private ArrayList<String> capList;
    private ArrayList<String> floorList;

    /**
     * Center codes in the same order as dispatchFromList without its placeholder, so spinner
     * position p maps to centerCodeList.get(p - 1).
     */
    ArrayList<String> centerCodeList = new ArrayList<>();

    boolean isAssayingClicked = false;

    /**
     * Created in onCreate before init, which reads language, center, state and dispatch-type
     * settings from it.
     */
    private AppPreferences preferences = null;

    /**
     * The mode is compared case-insensitively against "mode_new" and "mode_view". New mode allows
     * fields to be cleared on focus, and view mode allows printing.
     *
     * "mode_new" and "mode_edit" allow entry; any other value gets the view-only QR button label.
     *
     * Compared case-insensitively in updateUI; any value other than the four known modes falls
     * through to the read-only layout with Print shown.
     *
     * Compared case-insensitively against "mode_new", "mode_view" and "mode_rtd".
     *
     * mMode takes the values "mode_new", "mode_edit" and "mode_view". It is changed after send
     * results and then applied by updateUI.
     *
     * Entry state for this screen. It starts as "mode_new", becomes "mode_edit" after a failed
     * send and "mode_view" after a successful one.
     *
     * Takes one of "mode_new", "mode_edit" or "mode_view". It decides whether the bag count is
     * recalculated.
     */
    private String mMode = "mode_new";

    /**
     * Current dispatch record: null for a fresh or delivery-order-started screen until the first
     * performSave, then replaced by each save's result.
     */
    private ModelDispatchEntry entryItem;

    /**
     * Rejection rows for the dispatch, loaded in setupData for stored entries and indexed by the
     * view IDs generateUI assigns.
     */
    ArrayList<ModelRejectionDetails> rejectList = new ArrayList<>();
    ArrayList<ModelAssayingRejectionDetails> AssayRejectList = new ArrayList<>();

    /**
     * Stored by performEpsonPrint and reset to 0 before printing after a permission grant.
     */
    private int singlePrintPosition = 0;

    /**
     * Copy count from the print dialog, parsed from its String result; stays 1 until a dialog
     * returns a count.
     */
    private int m_No_Copies = 1;

    /**
     * Captions taken from the str_dispatch_print_* resources (except commodity in the English
     * cases). They are stored here rather than shown, and are replaced each time a language is
     * applied.
     *
     * These hold the captions printed in front of each value on the slip.
     */
    private String netQty;

    private final static int DISCOVERY_INTERVAL = 100;
    /**
     * Request code for the system Bluetooth-enable screen; onActivityResult starts the printer
     * scan when this request returns RESULT_OK.
     */
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;

    /**
     * Printer discovery helper; onCreate assigns a new instance both before and after init, and
     * scan uses whichever is current.
     */
    private FindPrinter mFindPrinter = null;

    /**
     * State code resolved from the state name; an empty value means the name did not map, which
     * isValid reports as an incorrect state.
     */
    private String stateCode = "";

    /**
     * Resource IDs rather than strings for the bag type and dispatch-to messages, picked per
     * language.
     */
    private int erridDispatchTo, erridBagType;
    /**
     * Message and PDF button label for the printer-not-found dialog in scan.
     */
    private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;
    private String strSaveAsPdf;
    /**
     * Set in onCreate on API 19 and above; it adds the Save as PDF choice to the printer list and
     * the printer-not-found dialog.
     */
    private boolean isPDFSupported;

    /**
     * Print captions which, with those declared below, drawPage writes before each value on the
     * slip.
     */
    private String commodity;
    private String season;
    private String grossQty;
    private String noOfBags;

    /**
     * Destination code resolved by isValid; performSave stores it for entries that are not tied to
     * a delivery order.
     */
    private String warehouseCode = "";
    /**
     * Map from dispatch type key to label from Constants; performSave stores the key whose label
     * equals the selected Dispatch To item, or the item itself when none does.
     */
    HashMap<String, String> dispatchType = new HashMap<String, String>();

    /**
     * Delivery order details, present when the screen was started from one or when the loaded
     * entry has an RO number; when present they lock destination, commodity, season and state.
     */
    private ModelDeliveryOrderHolder roDetails = null;

    /**
     * Total already dispatched against the RO number, read in setupData once the RO field is
     * filled.
     */
    private double sumOfDispatchedQuantities = 0;

    /**
     * Day format used for the date field, the holiday list and CMR dates; dateTimeFormat below
     * produces the timestamp stored as dispatchDate.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Dispatch timestamp saved into the entry; set to now by setupDispatchDate and replaced by the
     * picker or by the loaded entry.
     */
    private String dispatchDate;
    private String vehicleNum;
    private String RONumber;
    private String totalDispatchedQty;
    private String dispatchId;
    private String dispatchID;
    private String dispatchStatus;
    private String dispatchTo;
    private String deliveryChallanNum;

    /**
     * Passed to isValid by the Assaying and scan buttons; while it is false those paths skip the
     * QR rules.
     */
    boolean isScanQrflag = false;

    /**
     * Entry read from the intent extras in edit and view modes; handleIntent returns it as the
     * first entryItem.
     */
    ModelDispatchEntry gateEntryItem = null;

    /**
     * Launcher for LotQrScanActivity, registered in onCreate; its result handler stores the
     * scanned codes.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Opens a date picker bounded below by the delivery order's creation time and above by now, so
     * a dispatch cannot be dated before its order or in the future.
     */
    View.OnClickListener onDispatchDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens on today in the default time zone, not on the day already in the
            // field.
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());
            // Writes the picked day to the field and the same day at local midnight to
            // dispatchDate, so picked dates always carry 00:00:00.
            DatePickerDialog.OnDateSetListener onDispatchDateListener = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String passDay = String.valueOf(dayOfMonth);
                    // DatePicker months are zero-based, so month 0 becomes "1" here.
                    String passMonth = String.valueOf(monthOfYear + 1);
                    Calendar myCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    long time = myCal.getTimeInMillis();
                    Date currentTime = myCal.getTime();

                    edtDispatchDate.setText(dateFormat.format(currentTime));
                    dispatchDate = dateTimeFormat.format(myCal.getTime());

                    try {
                        Date date = dateFormat.parse(edtDispatchDate.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            };

            DatePickerDialog dialog = new DatePickerDialog(DispatchEntryActivity.this, R.style.DialogTheme, onDispatchDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            final DatePicker dp = dialog.getDatePicker();
            // The picker is shown only when the date field has text and delivery order details
            // exist; otherwise the click does nothing.
            if (null != edtDispatchDate.getText().toString() && !edtDispatchDate.getText().toString().isEmpty() && null != roDetails) {
                String strRODate = roDetails.getCreatedDate();

                // Parses the order's creation time with a 12-hour pattern; if parsing fails no
                // minimum is set and the picker still opens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    Date dRODate = sdf.parse(strRODate);
                    long lRODate = dRODate.getTime();
                    // setMinDate takes epoch milliseconds, so the order's exact creation time, not
                    // just its day, is the lower bound.
                    dp.setMinDate(lRODate);
                } catch (Exception e) {

                }

                // Now plus 1000 ms is the upper bound, so today stays selectable and later days do
                // not.
                long maxDate = System.currentTimeMillis() + 1000;
                dp.setMaxDate(maxDate);
                dialog.show();
            }
        }
    };

    /*
     * Cancel click handler.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes without setting a result, unlike the back key, which sets 4039 before
            // finishing.
            finish();
        }
    };

    /**
     * Assaying parameters click listener.
     */
    View.OnClickListener onAssayingParamsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isAssayingClicked = true;
            // Validation uses isScanQrflag, so the QR rules run only when that flag is set; the
            // entry is saved first so the assaying screen receives a stored dispatch ID.
            if (isValid(isScanQrflag)) {
                entryItem = performSave();
                final Intent intent = new Intent(DispatchEntryActivity.this, AssayingParametersActivity.class);
                intent.putExtra("DispatchId", entryItem.getDispatchId());
                intent.putExtra("Commodity", spnCommodity.getSelectedItem().toString());
                // The assaying screen's result comes back through onActivityResult under
                // DISPATCH_ENTRY_ASSAYING_REQ.
                startActivityForResult(intent, Constants.RequestCode.DISPATCH_ENTRY_ASSAYING_REQ);
            }
        }
    };

    /*
     * Save click listener.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Save runs full validation including the QR rules, stores the entry locally without
            // sending it, and refreshes the controls when the confirmation is dismissed.
            if (isValid(true)) {
                entryItem = performSave();
                // The confirmation text is fixed English whatever the language setting.
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                        "Record saved successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                updateUI();
                            }
                        }).show();
            }
        }
    };

    /*
     * Submit click handler.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Submit order: validate, then ask about assay parameters outside their cap or floor,
            // then warn when the quantity exceeds inventory, then save and send. The cap/floor
            // question stops on a negative answer, while the inventory warning continues once
            // dismissed.
            boolean bCheckCapAndFloor = false;

            if (!isValid(true)) return;
            // This call also rebuilds capList and floorList, which GenerateMessageForCapAndFloor
            // then reads, so the two calls must stay in this order.
            bCheckCapAndFloor = isRequiredtoCheckCapAndFloor();
            if (bCheckCapAndFloor) {
                String strErrorMessage = GenerateMessageForCapAndFloor();
                DialogUtils.getConfirmationDialog(DispatchEntryActivity.this,
                        R.string.str_menu_screen_en_lbl_dispatch_entry,
                        strErrorMessage,
                        "Yes",
                        "No",
                        new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Continues only when the listener reports a confirmed action;
                                // otherwise nothing is saved.
                                if (isActionConfirmed) {
                                    // Empty fields count as 0; e.g. inventory 100 and quantity 120
                                    // give -20, so the exceed warning is shown before saving.
                                    double inventoryQty = !TextUtils.isEmpty(edtInventoryQty.getText().toString()) ?
                                            Double.parseDouble(edtInventoryQty.getText().toString()) : 0.0;
                                    double qty = !TextUtils.isEmpty(edtQty.getText().toString()) ?
                                            Double.parseDouble(edtQty.getText().toString()) : 0.0;
                                    if (inventoryQty - qty < 0) {
                                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty, new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(boolean isActionConfirmed) {
                                                        // Saving happens once the warning is acknowledged,
                                                        // so the dispatch is still recorded and sent despite
                                                        // the shortfall.
                                                        entryItem = performSave();
                                                        // Transport choice: server when the network is up,
                                                        // SMS when offline and the state setting requires
                                                        // SMS, otherwise an error dialog with the entry
                                                        // saved locally but not sent.
                                                        if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                                            executeDispatchProcess(entryItem);
                                                        } else if (preferences.getIsStateSMSRequired()) {
                                                            executeSendDispatchEntrySMSProcess(entryItem);
                                                        } else {
                                                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                                                            R.string.app_err_network_unavailable)
                                                                    .show();
                                                        }
                                                    }
                                                }
                                        ).show();
                                    } else {
                                        entryItem = performSave();
                                        if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                            executeDispatchProcess(entryItem);
                                        } else if (preferences.getIsStateSMSRequired()) {
                                            executeSendDispatchEntrySMSProcess(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                                            R.string.app_err_network_unavailable)
                                                    .show();
                                        }
                                    }
                                }
                            }
                        }).show();
            } else {
                // Same inventory check and transport choice as the confirmed branch, run directly
                // when no assay parameter breaks its limit.
                double inventoryQty = !TextUtils.isEmpty(edtInventoryQty.getText().toString()) ?
                        Double.parseDouble(edtInventoryQty.getText().toString()) : 0.0;
                double qty = !TextUtils.isEmpty(edtQty.getText().toString()) ?
                        Double.parseDouble(edtQty.getText().toString()) : 0.0;
                if (inventoryQty - qty < 0) {
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                            str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    entryItem = performSave();
                                    if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                        executeDispatchProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        executeSendDispatchEntrySMSProcess(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                                        R.string.app_err_network_unavailable)
                                                .show();
                                    }
                                }
                            }
                    ).show();
                } else {
                    entryItem = performSave();
                    if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                        executeDispatchProcess(entryItem);
                    } else if (preferences.getIsStateSMSRequired()) {
                        executeSendDispatchEntrySMSProcess(entryItem);
                    } else {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                        R.string.app_err_network_unavailable)
                                .show();
                    }
                }
            }

        }
    };

    /**
     * Print click handler.
     */

    View.OnClickListener onPrintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Printing is allowed only in view mode. On API 31 and above the three Bluetooth
            // permissions are requested with code 1 and onRequestPermissionsResult continues;
            // older versions ask to enable Bluetooth and onActivityResult starts the scan.
            if (mMode.equalsIgnoreCase("mode_view")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE};
                    // Request code 1 routes the answer to onRequestPermissionsResult, which prints
                    // once Bluetooth is on.
                    ActivityCompat.requestPermissions(DispatchEntryActivity.this, permissions, 1);
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                // Outside view mode the entry has not been sent, so printing is refused with a
                // message.
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch details are not yet submitted.").show();
            }
        }
    };

    View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On leaving the field: enable destination entry, map the typed name to stateCode, and
            // if both are non-empty load the mills or warehouses for the selected Dispatch To
            // type.
            if (!hasFocus) {
                edtWarehouse.setEnabled(true);
                // An unknown name yields an empty code, in which case destinations are not
                // reloaded.
                stateCode = DatabaseUtils.getStateCodeFromName(DispatchEntryActivity.this, edtState.getText().toString().trim());
                if (!TextUtils.isEmpty(edtState.getText().toString()) && !TextUtils.isEmpty(stateCode)) {
                    // The Dispatch To item is "WH", "ML" or "-Select-", and the destination query
                    // uses it as the type.
                    String currentLandCode = spnDispatchTo.getSelectedItem().toString();
                    final ArrayList<ModelMillWarehouseCode> talukaList = DatabaseUtils.getMillWarehouseList(DispatchEntryActivity.this, currentLandCode);
                    if (talukaList.size() >= 0) {
                        // A single destination is filled in directly as "code-name", using mill
                        // code and name for ML and warehouse ones for WH.
                        if (talukaList.size() == 1) {
                            if (currentLandCode.equalsIgnoreCase("WH")) {
                                edtWarehouse.setText(talukaList.get(0).getWarehouse_code() + "-" + talukaList.get(0).getWarehouseName());
                            } else if (currentLandCode.equalsIgnoreCase("ML")) {
                                edtWarehouse.setText(talukaList.get(0).getMill_code() + "-" + talukaList.get(0).getMillName());
                            }
                            DispatchToAutoSuggestAdapter autoSuggestAdapter = new DispatchToAutoSuggestAdapter(
                                    DispatchEntryActivity.this, talukaList,currentLandCode);
                            edtWarehouse.setAdapter(autoSuggestAdapter);
                            autoSuggestAdapter.notifyDataSetChanged();
                            edtWarehouse.setThreshold(1);
                            edtWarehouse.setEnabled(true);
                            // The focus listener is re-attached so later focus still clears the
                            // destination in new mode.
                            edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
                        } else if (talukaList.size() == 0) {
                            Logger.log("Taluka Size in Dispatch Entry Activity :" + talukaList.size());
                        } else {
                            DispatchToAutoSuggestAdapter autoSuggestAdapter = new DispatchToAutoSuggestAdapter(
                                    DispatchEntryActivity.this, talukaList, currentLandCode);
                            edtWarehouse.setAdapter(autoSuggestAdapter);
                            autoSuggestAdapter.notifyDataSetChanged();
                            edtWarehouse.setThreshold(1);
                            edtWarehouse.setEnabled(true);
                        }
                        edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
                    }
                } else if (TextUtils.isEmpty(edtState.getText().toString())) {
                    edtWarehouse.setAdapter(null);
                }
            } else {
                // Gaining focus in new mode clears the destination, so choosing a new state starts
                // with an empty destination.
                if (mMode.equalsIgnoreCase("mode_new")) {
                    edtWarehouse.setText("");
                }
            }
        }
    };

    /**
     * In new mode focusing the destination clears it for a fresh pick; in edit and view the loaded
     * value is kept.
     */
    View.OnFocusChangeListener onDestinationFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (mMode.equalsIgnoreCase("mode_new")) {
                    edtWarehouse.setText("");
                }
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent must run before init, because init's updateUI, attachListener and setupData
		// read mMode, roDetails and entryItem.
		setContentView(R.layout.layout_create_dispatch_entry);

		preferences = new AppPreferences(this);
		entryItem = handleIntent(getIntent());

		// QR codes already stored for this dispatch are reloaded, so the scan button reports them
		// as already scanned.
		if (entryItem != null) {
			lotQrList = DatabaseUtils.getDispatchQRDetails(this,entryItem.getDispatchId());
		}

		// dispatchType maps type keys to their labels; performSave uses it to store the key.
		dispatchType = Constants.DispatchTo(this);
		mFindPrinter = new FindPrinter(this);

		initActionBar();
		init();

		mFindPrinter = new FindPrinter(this);

		int currentapiVersion = Build.VERSION.SDK_INT;

		// The platform print service used for PDF output is offered only from API 19.
		if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			isPDFSupported = true;
		}

		// Mill destinations show the CMR and gunny bag fields
		if (roDetails != null) {
			// Only an ML destination makes these fields visible; for other types they keep their
			// layout visibility.
			if (roDetails.getDestinationType().equals("ML")) {
				edtDispatchDate.setVisibility(View.VISIBLE);
				edtOldGunnyBags.setVisibility(View.VISIBLE);
				edtNewGunnyBags.setVisibility(View.VISIBLE);
				edtDistance.setVisibility(View.VISIBLE);
				edtCMRQty.setVisibility(View.VISIBLE);
				edtCMRDepositDate.setVisibility(View.VISIBLE);
				tvCMRDepositDate.setVisibility(View.VISIBLE);
				tvCMRQuantity.setVisibility(View.VISIBLE);
				tvOldGunnyBags.setVisibility(View.VISIBLE);
				tvNewGunnyBags.setVisibility(View.VISIBLE);
				ibDispatchDate.setVisibility(View.VISIBLE);
				tvDistance.setVisibility(View.VISIBLE);
				tvNote.setVisibility(View.VISIBLE);
			}
		} else {
			// Without a delivery order the mill-only fields are cleared and hidden, but gunny bag
			// counts are still copied from a stored entry so isValid's sum check sees them.
			edtDispatchDate.setText("");
			edtOldGunnyBags.setText(entryItem != null ? entryItem.getOldGunnyBags() : "");
			edtNewGunnyBags.setText(entryItem != null ? entryItem.getNewGunnyBags() : "");
			edtDistance.setText("");
			edtCMRQty.setText("");
			edtCMRDepositDate.setText("");
			tvNote.setText("");

			edtDispatchDate.setVisibility(View.GONE);
			edtOldGunnyBags.setVisibility(View.GONE);
			edtNewGunnyBags.setVisibility(View.GONE);
			edtDistance.setVisibility(View.GONE);
			edtCMRQty.setVisibility(View.GONE);
			edtCMRDepositDate.setVisibility(View.GONE);
			tvCMRDepositDate.setVisibility(View.GONE);
			tvCMRQuantity.setVisibility(View.GONE);
			tvOldGunnyBags.setVisibility(View.GONE);
			tvDistance.setVisibility(View.GONE);
			tvNewGunnyBags.setVisibility(View.GONE);
			ibDispatchDate.setVisibility(View.GONE);
			tvNote.setVisibility(View.GONE);
		}

		// In edit mode the scan button follows the QR-required flag for the loaded commodity,
		// season and center; new mode updates it from the spinner listeners instead.
		if (mMode.equalsIgnoreCase("mode_edit")) {
			String qrRequired = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
			if (qrRequired.equalsIgnoreCase("Y")) {
				btnScanGunnyBags.setVisibility(View.VISIBLE);
			} else {
				btnScanGunnyBags.setVisibility(View.GONE);
			}
		}

		// New and edit modes scan bags; every other mode uses the same button to open the stored
		// QR data.
		if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
			btnScanGunnyBags.setText("Scan Gunny Bags");
		} else {
			btnScanGunnyBags.setText("View QR Data");
		}

		// Registered inside onCreate, since the Activity Result API needs registration before the
		// activity is started.
		activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					// Result code 209 marks a finished scan: the codes replace lotQrList and the
					// bag count, quantity and bag type are locked, keeping the count equal to the
					// scanned codes.
					if (result.getResultCode() == 209) {
						Intent data = result.getData();
                        if (data != null) {
                            lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
							edtNoOfBags.setEnabled(false);
                            edtQty.setEnabled(false);
                            spnBagType.setEnabled(false);
                        }
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Clears the app-wide listener only if it still points here, so an instance registered
		// later is not detached.
		if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
			UMPPCPaddyProApp.setOnSMSReceiveListener(null);
		super.onDestroy();
	}

	/**
	 * Deposit date = issue day + CMRDEPOPROD days + LIFTPROD days, then pushed back by the
	 * holidays strictly inside that span. E.g. with 30 and 15 days and two holidays between, the
	 * result is 47 days after issue. The field shows the extended date only when HOLIDAY is 1,
	 * while the note always shows it.
	 */
	private void setCMRDate(Date date_) {
		String dateIssued = dateFormat.format(date_);
		Calendar instance = Calendar.getInstance();
		// Formatting and parsing with the day pattern drops the time of day, so day arithmetic
		// starts at midnight.
		try {
			instance.setTime(dateFormat.parse(dateIssued));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			// If either parameter is not a number, no days are added and the deposit date equals
			// the issue day.
			instance.add(Calendar.DAY_OF_MONTH, Integer.parseInt(DatabaseUtils.getDispatchParam(this, "CMRDEPOPROD", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString())) + Integer.parseInt(DatabaseUtils.getDispatchParam(this, "LIFTPROD", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString())));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			String depositeDate = dateFormat.format(instance.getTime());

			Date startDateObj = dateFormat.parse(dateIssued);
			Date endDateObj = dateFormat.parse(depositeDate);

			instance.setTime(endDateObj);
			// getHolidayCount returns 0 if any holiday string fails to parse, so the extension
			// then adds nothing.
			instance.add(Calendar.DAY_OF_MONTH, getHolidayCount(startDateObj, endDateObj));
			String depositeDate1 = dateFormat.format(instance.getTime());

			// A non-numeric HOLIDAY value throws into the catch below, leaving the field and note
			// unchanged.
			int holiday = Integer.parseInt(DatabaseUtils.getDispatchParam(this, "HOLIDAY", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString()));
			if (holiday == 1) {
				// count holidays.
				edtCMRDepositDate.setText(depositeDate1);
			} else {
				edtCMRDepositDate.setText(depositeDate);
			}
			// The note always shows the holiday-adjusted date, whatever HOLIDAY says.
			tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + depositeDate1 + "</b> after which a penalty shall be levied on miller."));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works in either date order: the product of the two compareTo results is positive only when
	 * the holiday lies between. E.g. start D and end D+7: a holiday at D+3 gives (-1)(-1) > 0 and
	 * counts; one at D gives 0 and does not.
	 */
	private int getHolidayCount(Date startDateObj, Date endDateObj) {
		int holidayCount = 0;
		try {
			// find holiday list
			Date holidayFormat;
			// Each holiday string is parsed with the day format, and the first one that fails
			// makes the whole count 0.
			ArrayList<String> holidayList = DatabaseUtils.getHolidayList(this);
			for (int i = 0; i < holidayList.size(); i++) {
				holidayFormat = dateFormat.parse(holidayList.get(i));
				if (holidayFormat != null) {
					// counts holidays strictly between the two dates
					if (startDateObj.compareTo(holidayFormat) * holidayFormat.compareTo(endDateObj) > 0)
						holidayCount++;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return holidayCount;
	}

	/**
	 * Binds views, installs the quantity filter, applies language text and mandatory markers, then
	 * runs updateUI, attachListener and setupData in that order; attachListener comes before
	 * setupData so the Dispatch From listener is in place when setupData selects the stored
	 * center.
	 */
	private void init() {
		// Registers for SMS callbacks app-wide; onDestroy undoes this.
		UMPPCPaddyProApp.setOnSMSReceiveListener(this);

		tvDispatchType = findViewById(R.id.tvDispatchType);

		spnDispatchFrom = findViewById(R.id.spn_dispatch_from);
		spnCommodity = findViewById(R.id.layout_create_dispatch_entry_spn_del_ord_commodity);
		spnSeasonId = findViewById(R.id.layout_create_dispatch_entry_edt_del_season_Id);
		spnDispatchTo = findViewById(R.id.layout_create_dispatch_entry_spn_del_ord_mill);
		edtInventoryQty = findViewById(R.id.layout_create_dispatch_entry_edt_inventory_qty);
		edtDispatchId = findViewById(R.id.layout_create_dispatch_entry_edt_dispatch_id);
		edtVehicleNo = findViewById(R.id.layout_create_dispatch_entry_edt_veh_no);
		edtNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_no_of_bgs);

		edtOldGunnyBags = findViewById(R.id.edtOldGunnyBags);
		edtNewGunnyBags = findViewById(R.id.edtNewGunnyBags);

		edtQty = findViewById(R.id.layout_create_dispatch_entry_edt_veh_qty);
		edtGrossQty = findViewById(R.id.layout_create_dispatch_entry_edt_veh_grs_qty);

		edtDeliveryChallanNo = findViewById(R.id.layout_create_dispatch_entry_edt_challan_no);
		edtAssayAcceptNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_assay_accept_no_of_bgs);
		edtAssayAcceptQty = findViewById(R.id.layout_create_dispatch_entry_edt_assay_accept_qty);
		edtAssayRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_assay_reject_no_of_bgs);
		edtAssayRejectQty = findViewById(R.id.layout_create_dispatch_entry_edt_assay_reject_qty);
		edtRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_reject_no_of_bags);
		edtRejectQty = findViewById(R.id.layout_create_dispatch_entry_edt_reject_qty);
		edtTotAcceptNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_tot_acc_no_of_bgs);
		edtTotAcceptQty = findViewById(R.id.layout_create_dispatch_entry_tot_acc_qty);
		edtTotRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_tot_rej_no_of_bgs);
		edtTotRejectQty = findViewById(R.id.layout_create_dispatch_entry_tot_rej_qty);

		edtRONumber = findViewById(R.id.layout_create_dispatch_entry_edt_ro_no);
		edtROQty = findViewById(R.id.layout_create_dispatch_entry_edt_ro_qty);

		rowForState = findViewById(R.id.layout_table_row_for_state);
		rowForDispatchId = findViewById(R.id.layout_table_row_for_dispatchid);
		rowForInventory = findViewById(R.id.layout_table_row_for_inventory);
		rowForRoNumber = findViewById(R.id.layout_table_row_for_ro_no);
		rowForRoQty = findViewById(R.id.layout_table_row_for_ro_qty);

		edtState = findViewById(R.id.layout_dispatch_entry_info_det_reg_edt_state);
		edtWarehouse = findViewById(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse);
		btnfetchWarehouse = findViewById(R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse);
		btnCancel = findViewById(R.id.layout_create_dispatch_entry_btn_cancel);
		btnSave = findViewById(R.id.layout_create_dispatch_entry_btn_save);
		btnSubmit = findViewById(R.id.layout_create_dispatch_entry_btn_submit);
		btnPrint = findViewById(R.id.layout_create_dispatch_entry_btn_print);
		btnAssaying = findViewById(R.id.layout_create_dispatch_entry_btn_assaying);

		txtDispatchId = findViewById(R.id.layout_create_dispatch_entry_txt_dispatch_id);
		txtCommodity = findViewById(R.id.layout_create_dispatch_entry_txt_del_ord_commodity);
		txtSeasonId = findViewById(R.id.layout_create_dispatch_entry_txt_season_Id);
		txtDispatchTo = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_warehouse);
		txtDOQty = findViewById(R.id.layout_create_dispatch_entry_txt_inventory_qty);
		txtVehicleNo = findViewById(R.id.layout_create_dispatch_entry_txt_veh_no);
		txtNoOfBags = findViewById(R.id.layout_create_dispatch_entry_txt_no_of_bgs);
		txtQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_qty);
		txtNetQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_qty);
		txtBagType = findViewById(R.id.layout_create_dispatch_entry_txt_bag_type);
		txtState = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_state);
		txtMillOrWh = findViewById(R.id.layout_create_dispatch_entry_txt_del_ord_mill);
		txtInventoryQty = findViewById(R.id.layout_create_dispatch_entry_txt_inventory_qty);
		txtGrossQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_grs_qty);
		txtDeliveryChallanNo = findViewById(R.id.layout_create_dispatch_entry_txt_challan_no);
		txtRONumber = findViewById(R.id.layout_create_dispatch_entry_txt_ro_no);
		txtROQty = findViewById(R.id.layout_create_dispatch_entry_txt_ro_qty);
		spnBagType = findViewById(R.id.layout_create_dispatch_entry_edt_bag_type);
		layoutRejection = findViewById(R.id.layout_bag_receipt_details_layout_rejection);
		layoutListLandDetails = findViewById(R.id.layout_bag_receipt_details_layout_assaying_rejection);

		tvOldGunnyBags = findViewById(R.id.tvOldGunnyBags);
		tvCMRQuantity = findViewById(R.id.tvCMRQuantity);
		tvCMRDepositDate = findViewById(R.id.tvCMRDepositDate);
		tvNewGunnyBags = findViewById(R.id.tvNewGunnyBags);
		edtDistance = findViewById(R.id.edtDistance);
		edtCMRQty = findViewById(R.id.edtCMRQty);
		edtCMRDepositDate = findViewById(R.id.edtCMRDepositDate);
		tvNote = findViewById(R.id.tvNote);
		tvDistance = findViewById(R.id.tvDistance);

		edtDispatchDate = findViewById(R.id.edtDispatchDate);
		ibDispatchDate = findViewById(R.id.ibDispatchDate);

		btnScanGunnyBags = findViewById(R.id.btn_scan_gunny_bags);

		txtDispatchFrom = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_dispatch_from);

		// Defaults the dispatch date to today before setupData overrides it for stored entries.
		setupDispatchDate();

		// One DecimalFilter with setDigits(3) is shared by the net and gross quantity fields.
		DecimalFilter netQty = new DecimalFilter();
		netQty.setDigits(3);
		edtQty.setFilters(new InputFilter[]{ netQty });
		edtGrossQty.setFilters(new InputFilter[]{ netQty });

		// Must run after the views are bound, since it writes their captions and the title.
		setupDataLanguageSpecific(this.preferences.getLanguage());

		Utils.setFieldMandatory(txtCommodity);
		Utils.setFieldMandatory(txtSeasonId);
		Utils.setFieldMandatory(txtDispatchTo);
		Utils.setFieldMandatory(txtDOQty);
		Utils.setFieldMandatory(txtVehicleNo);
		Utils.setFieldMandatory(txtNoOfBags);
		Utils.setFieldMandatory(tvNewGunnyBags);
		Utils.setFieldMandatory(tvOldGunnyBags);
		Utils.setFieldMandatory(txtQty);
		Utils.setFieldMandatory(txtNetQty);
		Utils.setFieldMandatory(txtBagType);
		Utils.setFieldMandatory(txtState);
		Utils.setFieldMandatory(txtMillOrWh);
		Utils.setFieldMandatory(txtInventoryQty);
		Utils.setFieldMandatory(txtGrossQty);
		Utils.setFieldMandatory(txtDispatchFrom);
		Utils.setFieldMandatory(txtDispatchId);

		// updateUI runs before setupData, which then adjusts enablement again for stored entries
		// and delivery orders.
		updateUI();

		attachListener();
		setupData();
	}

    /**
     * This method is used to Enable or Disable the views according to the supplied MODE.
     */
    private void updateUI() {
        // Mode table: new enables entry and hides Print and the ID row; edit locks bags, quantity
        // and bag type; mode_rtd enables like new but shows the ID row; view disables everything
        // and shows Print; any other value is read-only with Print and no ID row.
        if (mMode.equalsIgnoreCase("mode_new")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            edtNoOfBags.setEnabled(true);
            spnBagType.setEnabled(true);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(true);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.GONE);
            rowForInventory.setVisibility(View.VISIBLE);
            // RO number and quantity show only when a delivery order with an ID is loaded;
            // INVISIBLE on the fields plus GONE on the rows takes them out of the layout.
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            rowForDispatchId.setVisibility(View.VISIBLE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_rtd")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            edtNoOfBags.setEnabled(true);
            spnBagType.setEnabled(true);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(true);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            rowForDispatchId.setVisibility(View.VISIBLE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_view")) {
            edtState.setEnabled(false);
            spnCommodity.setEnabled(false);
            edtVehicleNo.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(false);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(false);
            edtDeliveryChallanNo.setEnabled(false);
            edtDispatchId.setEnabled(false);
            spnDispatchTo.setEnabled(false);
            edtWarehouse.setEnabled(false);
            btnSave.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnPrint.setEnabled(true);
            btnPrint.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.VISIBLE);
            rowForInventory.setVisibility(View.GONE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else {
            spnCommodity.setEnabled(false);
            edtVehicleNo.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(false);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(false);
            edtDeliveryChallanNo.setEnabled(false);
            edtDispatchId.setEnabled(false);
            spnDispatchTo.setEnabled(false);
            btnSave.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnPrint.setEnabled(true);
            btnPrint.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.GONE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        }

        // Status overrides the mode's Print setting: CONFIRMED shows Print, any other non-empty
        // status hides it, and a null or empty status keeps the mode's choice.
        if (entryItem != null) {
            if (entryItem.getStatus() != null && !TextUtils.isEmpty(entryItem
                    .getStatus())) {
                if (entryItem.getStatus().equalsIgnoreCase
                        ("CONFIRMED")) {
                    btnPrint.setEnabled(true);
                    btnPrint.setVisibility(View.VISIBLE);
                } else {
                    btnPrint.setVisibility(View.GONE);
                    btnPrint.setEnabled(false);
                }
            }
        }
    }

    /**
     * Fills spinners and fields from the database, the intent entry and the delivery order. New
     * mode wires cascading listeners (commodity to season and bag type, season to inventory and
     * dispatch-from); other modes select stored values. Delivery order details are applied last
     * and override commodity, destination and state.
     */
    private void setupData() {
        //spinner commodity
        ArrayList<ModelViewInventory> commodities = DatabaseUtils.getAllCommoditiesFromViewInventory(this);
        // Commodity names come from the view-inventory records, one entry per record.
        ArrayList<String> commodities_list = new ArrayList<>();
        for (ModelViewInventory item : commodities) {
            commodities_list.add(item.getCommodity());
        }
        // The placeholder at 0 is why position 0 means no commodity in isValid.
        commodities_list.add(0, "-Select-");

        //spinner dispatchTo
        final ArrayList<String> dto_list = new ArrayList<>();
        dto_list.add("-Select-");
        // Only the destination types enabled in preferences are offered; with neither enabled the
        // list holds just the placeholder.
        if (preferences.getIsDispatchToWarehouse()) dto_list.add("WH");
        if (preferences.getIsDispatchToMill()) dto_list.add("ML");
        spnDispatchTo.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dto_list));
        spnDispatchTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Refreshes stateCode from the typed name so a type change uses the current state.
                if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
                    stateCode = DatabaseUtils.getStateCodeFromName(DispatchEntryActivity.this, edtState.getText().toString().trim());
                }
                // Suggestions are rebuilt only when editable, not driven by a delivery order, and
                // with a known state code.
                if (!mMode.equalsIgnoreCase("mode_view") && roDetails == null && !TextUtils.isEmpty(stateCode)) {
                    setDispatchToAdapters();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (mMode.equalsIgnoreCase("mode_new")) {
            spnDispatchTo.setSelection(0);
            spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
            spnCommodity.setSelection(0);
            spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each commodity change rebuilds the season and bag type lists and resets
                    // their selection; index 0 leaves only the placeholder.
                    ArrayList<String> seasonId_list = new ArrayList<>();
                    seasonId_list.add(0, "-Select-");

                    if (i != 0) {
                        ArrayList<ModelViewInventory> seasonID = null;
                        try {
                            seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString());
                            for (ModelViewInventory item : seasonID) {
                                seasonId_list.add(item.getSeasonId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                    spnSeasonId.setAdapter(seasonIdAdapter);
                    // With a delivery order the season is preselected from it, matched against the
                    // freshly built list.
                    if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                        spnSeasonId.setSelection(Utils.getIndex(roDetails.getSeasonID(), seasonId_list));
                    } else {
                        spnSeasonId.setSelection(0);
                    }
                    try {
                        String[] bagtypes = getBagtypes();
                        ArrayAdapter<String> bagTypesAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes);
                        spnBagType.setAdapter(bagTypesAdapter);
                        spnBagType.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Show the gunny bag scan button only when QR scanning is required
                    if (DatabaseUtils.getQRReqFlag(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                        btnScanGunnyBags.setVisibility(View.VISIBLE);
                    } else {
                        btnScanGunnyBags.setVisibility(View.GONE);

                    }

                    try {
                        Date myDate = Calendar.getInstance().getTime();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {

                    // Position 0 is the placeholder, so inventory, dispatch-from list and scan
                    // button are refreshed only for a real season.
                    if (index != 0) {
                        try {
                            double qty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                            edtInventoryQty.setText(String.valueOf(qty));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Dispatch-from centers depend on the season, so their list is rebuilt
                        // here.
                        setCenterGodownAdapter(spnSeasonId.getSelectedItem().toString());
                        if (DatabaseUtils.getQRReqFlag(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID()).equalsIgnoreCase("Y")) {
                            btnScanGunnyBags.setVisibility(View.VISIBLE);
                        } else {
                            btnScanGunnyBags.setVisibility(View.GONE);

                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Registered only in new mode, so stored entries keep their old/new split until edited
            // by hand.
            edtNoOfBags.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Old bags = floor(ratio x bags), new bags = ceil(ratio x bags). E.g.
                        // ratio 0.5 and 11 bags gives 5.5, so 5 old and 6 new, summing to 11 as
                        // isValid requires. Any parse failure, including an empty bag count,
                        // clears both.
                        float ratio = Float.parseFloat(DatabaseUtils.getDispatchParam(DispatchEntryActivity.this, "GUNBAGRATIO", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString()));
                        double noOfBags = Double.parseDouble(editable.toString());
                        double oldBags = ratio * noOfBags;
                        try {
                            // %.0f prints the already-rounded values without decimals.
                            edtOldGunnyBags.setText(String.format("%.0f", Math.floor(oldBags)));
                            edtNewGunnyBags.setText(String.format("%.0f", Math.ceil(oldBags)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            edtOldGunnyBags.setText("");
                            edtNewGunnyBags.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        edtOldGunnyBags.setText("");
                        edtNewGunnyBags.setText("");
                    }
                }
            });

        } else {
            try {
                // Selects the stored commodity in the same placeholder-prefixed list.
                if (mMode.equalsIgnoreCase("mode_view")) {
                    spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
                    spnCommodity.setSelection(Utils.getIndex(entryItem.getCommodity(), commodities_list));
                } else {
                    spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities_list));
                    spnCommodity.setSelection(Utils.getIndex(entryItem.getCommodity(), commodities_list));
                }
                spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        //spinner seasonID
                        ArrayList<String> seasonId_list = new ArrayList<>();
                        seasonId_list.add("-Select-");
                        // With a delivery order the season list holds only the entry's season, so
                        // no other season can be picked.
                        if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                            seasonId_list.add(entryItem.getSeason());
                            ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                            spnSeasonId.setAdapter(seasonIdAdapter);
                            spnSeasonId.setSelection(Utils.getIndex(roDetails.getSeasonID(), seasonId_list));
                        } else {
                            ArrayList<ModelViewInventory> seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, entryItem.getCommodity());
                            for (ModelViewInventory item : seasonID) {
                                seasonId_list.add(item.getSeasonId());
                            }
                            ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                            spnSeasonId.setAdapter(seasonIdAdapter);
                            spnSeasonId.setSelection(Utils.getIndex(entryItem.getSeason(), seasonId_list));
                        }

                        try {
                            //spinner Bag Type
                            String[] bagtypes = getBagtypes();
                            ArrayAdapter<String> bagTypesAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes);
                            spnBagType.setAdapter(bagTypesAdapter);
                            // The stored bag type is found in the array form of the bag type list.
                            spnBagType.setSelection(Utils.getIndex(entryItem.getBagType(), bagtypes));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Date myDate = Calendar.getInstance().getTime();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }

                });
            } catch (Exception ex) {

            }
            // Built immediately rather than waiting for the selection listener, so the stored
            // season can be selected before layout; getSelectedItem already returns the commodity
            // set above.
            try {
                //spinner seasonID
                ArrayList<String> seasonId_list = new ArrayList<>();
                seasonId_list.add(0, "-Select-");
                try {
                    ArrayList<ModelViewInventory> seasonID = DatabaseUtils.getSeasonIdForCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString());
                    for (ModelViewInventory item : seasonID) {
                        seasonId_list.add(item.getSeasonId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayAdapter<String> seasonIdAdapter = new ArrayAdapter<>(DispatchEntryActivity.this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonId_list);
                spnSeasonId.setAdapter(seasonIdAdapter);
                spnSeasonId.setSelection(Utils.getIndex(entryItem.getSeason(), seasonId_list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // View mode locks the header fields and other non-new modes unlock them; distance, deposit
        // date and CMR quantity stay read-only in both.
        if (!mMode.equalsIgnoreCase("mode_new")) {
            if (mMode.equalsIgnoreCase("mode_view")) {
                edtDispatchDate.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnSeasonId.setEnabled(false);
                spnDispatchFrom.setEnabled(false);
                edtState.setEnabled(false);
                spnDispatchTo.setEnabled(false);
                edtWarehouse.setEnabled(false);
                btnfetchWarehouse.setEnabled(false);
                edtOldGunnyBags.setEnabled(false);
                edtNewGunnyBags.setEnabled(false);

            } else {
                edtDispatchDate.setEnabled(true);
                spnCommodity.setEnabled(true);
                spnSeasonId.setEnabled(true);
                spnDispatchFrom.setEnabled(true);
                edtState.setEnabled(true);
                spnDispatchTo.setEnabled(true);
                edtWarehouse.setEnabled(true);
                btnfetchWarehouse.setEnabled(true);
                edtOldGunnyBags.setEnabled(true);
                edtNewGunnyBags.setEnabled(true);

            }
            edtDistance.setEnabled(false);
            edtCMRDepositDate.setEnabled(false);
            edtCMRQty.setEnabled(false);

        }

        if (!mMode.equalsIgnoreCase("mode_new")) {
            // The stored date is cut to its day for the field and expanded back to midnight for
            // dispatchDate; if it cannot be parsed the raw string is used for both.
            try {
                Date d = dateFormat.parse(entryItem.getDispatchDate());
                if (d != null) {
                    edtDispatchDate.setText(dateFormat.format(d));
                    dispatchDate = dateTimeFormat.format(d);
                }
            } catch (Exception e) {
                e.printStackTrace();
                edtDispatchDate.setText(entryItem.getDispatchDate());
                dispatchDate = entryItem.getDispatchDate();
            }
            stateCode = entryItem.getStateCode();
            // Entries without a state code fall back to the user's configured state.
            if (TextUtils.isEmpty(stateCode)) {
                stateCode = preferences.getStateCode();
            }
            // Starts warehouseCode at the stored destination; isValid replaces it when the entry
            // is validated again.
            warehouseCode = entryItem.getDestinationCode();
            String state = "";
            try {
                // A failed state lookup leaves the state field empty.
                state = DatabaseUtils.getStateNameFromStateCode(this, stateCode);
            } catch (Exception e) {
            }
            // A destination name stored on the entry wins over the one looked up from code and
            // type.
            String warehouse = DatabaseUtils.getDestinationNamefromCode(DispatchEntryActivity.this, entryItem.getDestinationCode(), entryItem.getDispatchType());
            if (!TextUtils.isEmpty(entryItem.getDestinationName())) {
                warehouse = entryItem.getDestinationName();
            }
            edtState.setText(state);
            // Shown as "code-name" so the split on '-' in performSave and isValid gets the code
            // back.
            if (warehouse != null && !TextUtils.isEmpty(warehouse)) {
                edtWarehouse.setText(entryItem.getDestinationCode() + "-" + warehouse);
            } else {
                edtWarehouse.setText(entryItem.getDestinationCode());
            }
            try {
                double qty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                edtInventoryQty.setText(String.valueOf(qty));
            } catch (Exception e) {
                e.printStackTrace();
                edtInventoryQty.setText("0");
            }
            edtDispatchId.setText(entryItem.getDispatchId());
            edtVehicleNo.setText(entryItem.getVehicleNumber());
            // Numeric values are shown through String.valueOf, e.g. a quantity of 50 appears as
            // "50.0".
            edtNoOfBags.setText(String.valueOf(entryItem.getDispatchedNoOfBags()));
            edtQty.setText(String.valueOf(entryItem.getDispatchedQty()));
            edtGrossQty.setText(String.valueOf(entryItem.getGrossQty()));
            edtDeliveryChallanNo.setText(entryItem.getDelievryChallanNo());
            try {
                edtTotAcceptNoOfBags.setText(String.valueOf(entryItem.getActualNoOfBags()));
                edtTotAcceptQty.setText(String.valueOf(entryItem.getActualQty()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A rejected bag count of zero shows "0", and a null or blank rejected quantity
                // shows "0.0".
                if (entryItem.getRejected_No_Bags() != 0 && !TextUtils.isEmpty("" + entryItem.getRejected_No_Bags())) {
                    edtTotRejectNoOfBags.setText(String.valueOf(entryItem.getRejected_No_Bags()));
                } else {
                    edtTotRejectNoOfBags.setText("0");
                }
                if (entryItem.getRejected_Qty() != null && !TextUtils.isEmpty(entryItem.getRejected_Qty().trim())) {
                    edtTotRejectQty.setText(entryItem.getRejected_Qty());
                } else {
                    edtTotRejectQty.setText("0.0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rejection and assaying rows are drawn only when records exist; generateUI also
            // recomputes the rejected totals.
            rejectList = DatabaseUtils.getRejectList(this, entryItem.getDispatchId());
            if ((rejectList != null) && (rejectList.size() > 0)) {
                generateUI();
            }
            AssayRejectList = DatabaseUtils.getAssayingRejectList(this, entryItem.getDispatchId());
            if (AssayRejectList.size() > 0) {
                generateUIForAssaying();
            }
            if (entryItem.getStatus() != null && !TextUtils.isEmpty(entryItem.getStatus().trim()) && entryItem.getStatus().equalsIgnoreCase("CONFIRMED")) {
                findViewById(R.id.layout_create_dispatch_entry_table_layout_confirmed_bags).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_create_dispatch_entry_table_layout_confirmed_bags).setVisibility(View.GONE);
            }

            // Rebuilt for the stored season before the stored center is selected; the +1 skips the
            // placeholder, e.g. index 2 in centerCodeList is spinner position 3.
            setCenterGodownAdapter(entryItem.getSeason());
            try {
                if (!TextUtils.isEmpty(entryItem.getDispatchFrom()) && centerCodeList.size() > 0) {
                    spnDispatchFrom.setSelection(Utils.getIndex(entryItem.getDispatchFrom(), centerCodeList) + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mill-only fields are filled from the entry whatever the destination; onCreate has
            // already hidden them when no delivery order exists.
            edtOldGunnyBags.setText(entryItem.getOldGunnyBags());
            edtNewGunnyBags.setText(entryItem.getNewGunnyBags());
            edtDistance.setText(entryItem.getDistance());
            edtCMRDepositDate.setText(entryItem.getCmrDepositDate());
            tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + entryItem.getCmrDepositDate() + "</b> after which a penalty shall be levied on miller."));
            edtCMRQty.setText(entryItem.getCmrQty());
        }
        if (roDetails != null) {
            // "A" selects the advance CMR caption; any other value, including null, gets the bank
            // guarantee caption.
            if (roDetails.getDispatchTypeAdvance() != null && roDetails.getDispatchTypeAdvance().equals("A")) {
                tvDispatchType.setText("Against Advance CMR");
            } else {
                tvDispatchType.setText("Against Bank Guarantee");
            }
        }

        // In new mode the quantity fields always start empty, even if a loaded entry filled them
        // above.
        if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_rtd")) {
            edtNoOfBags.setText("");
            edtQty.setText("");
            edtGrossQty.setText("");
            edtDeliveryChallanNo.setText("");
        }

        // A delivery order locks destination, commodity, season and state and fills the RO number,
        // expected deposit date and remaining quantity.
        if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
            txtRONumber.setVisibility(View.VISIBLE);
            txtROQty.setVisibility(View.VISIBLE);
            edtRONumber.setVisibility(View.VISIBLE);
            edtROQty.setVisibility(View.VISIBLE);
            edtWarehouse.setEnabled(false);
            spnCommodity.setEnabled(false);
            spnSeasonId.setEnabled(false);
            edtState.setEnabled(false);
            edtRONumber.setText(roDetails.getDeliveryOrderId());
            // Deposit date and note come from the order's expected CMR date, overriding values
            // loaded from the entry.
            edtCMRDepositDate.setText(String.valueOf(roDetails.getExpCmrDate()));
            tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + roDetails.getExpCmrDate() + "</b> after which a penalty shall be levied on miller."));

            // QUANTITY
            try {
                // Remaining = final order quantity - dispatched quantity, e.g. 500 - 120.5 =
                // 379.5; zero or less shows "0", and a null or unparsable value throws and clears
                // the field.
                if (roDetails.getFinalDoQty() != null || roDetails.getDispatchQty() != null) {
                    double remainingQty = Double.parseDouble(roDetails.getFinalDoQty()) - Double.parseDouble(roDetails.getDispatchQty());
                    if (remainingQty <= 0) {
                        edtROQty.setText("0");
                    } else {
                        // Passing the double text through float shortens long fractions, e.g.
                        // 0.30000000000000004 prints as 0.3.
                        String roQty = String.valueOf(Float.parseFloat(Double.toString(remainingQty)));
                        edtROQty.setText(roQty);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                edtROQty.setText("");
            }
            // Selecting the order's destination type fires the Dispatch To listener, which skips
            // the suggestions because roDetails is set.
            spnDispatchTo.setSelection(Utils.getIndex(roDetails.getDestinationType(), dto_list));
            spnDispatchTo.setEnabled(false);
            String warehouseName = roDetails.getWarehouseName();
            // Falls back to the warehouse code when the order has no warehouse name.
            String Warehouse = TextUtils.isEmpty(warehouseName) ? roDetails.getWarehouseCode() : warehouseName;
            edtWarehouse.setText(Warehouse);
            // In new mode this fires the commodity listener, which then preselects the order's
            // season.
            spnCommodity.setSelection(Utils.getIndex(roDetails.getCommodity(), commodities_list));

        } else {
            txtRONumber.setVisibility(View.INVISIBLE);
            txtROQty.setVisibility(View.INVISIBLE);
            edtRONumber.setVisibility(View.INVISIBLE);
            edtROQty.setVisibility(View.INVISIBLE);
            if (entryItem != null) {
                // Without an order the stored dispatch type is selected, or the placeholder for a
                // brand-new entry.
                spnDispatchTo.setSelection(Utils.getIndex(entryItem.getDispatchType(), dto_list));
            } else {
                spnDispatchTo.setSelection(0);
            }
        }

        // The sum covers dispatches already recorded against this RO number.
        if (edtRONumber.getText().toString() != null && !TextUtils.isEmpty(edtRONumber.getText().toString())) {
            sumOfDispatchedQuantities = DatabaseUtils.getSummationOfDispatched(DispatchEntryActivity.this, edtRONumber.getText().toString());
        }

        // View mode hides the remaining-quantity row even when a delivery order exists.
        if (mMode.equalsIgnoreCase("mode_view")) {
            rowForRoQty.setVisibility(View.GONE);
        } else {
            rowForRoQty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the season's centers twice: the false call gives the displayed entries and the true
     * call the codes that are saved and used for distance lookups. Callers index centerCodeList by
     * spinner position minus one, relying on both lists having the same order.
     */
    private void setCenterGodownAdapter(String seasonId) {

        dispatchFromList = DatabaseUtils.getCenterGodownMasterList1(this, false, seasonId);
        dispatchFromList.add(0, "-Select-");

        centerCodeList = DatabaseUtils.getCenterGodownMasterList1(this, true, seasonId);

        ArrayAdapter dAdapter = new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, dispatchFromList);
        spnDispatchFrom.setAdapter(dAdapter);
    }

    /**
     * Re-reads the inventory for the selected commodity and season; called after each successful
     * send. Failures are logged and keep the old value.
     */
    private void setTotalSavedQty() {
        try {
            double totalSavedQty = DatabaseUtils.getQuantityOnSeasonIdForCommodity(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
            edtInventoryQty.setText(String.valueOf(totalSavedQty));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e);
        }
    }

    /**
     * Mode comes from the "mode" extra and the entry or delivery order from "obj". mode_rtd starts
     * a new entry tied to an order; unknown modes fall back to view. A missing extras bundle
     * throws before mMode changes, so the screen stays in new mode with no entry.
     */
    private ModelDispatchEntry handleIntent(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            mMode = bundle.getString("mode", null);

            if (mMode.equalsIgnoreCase("mode_new")) {
                mMode = "mode_new";
            } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
                gateEntryItem = (ModelDispatchEntry) bundle.getSerializable("obj");

                // Stored entries with an RO number reload that delivery order from the database.
                if (!TextUtils.isEmpty(gateEntryItem.getRoNumber())) {
                    roDetails = DatabaseUtils.getRODetailsfromDB(DispatchEntryActivity.this, gateEntryItem.getRoNumber());
                }
            } else if (mMode.equalsIgnoreCase("mode_rtd")) {
                // a dispatch started from a delivery order is a new entry
                roDetails = (ModelDeliveryOrderHolder) bundle.getSerializable("obj");
                // The caller's mode_rtd becomes mode_new, so every later check treats it as a new
                // entry while roDetails carries the order; the returned entry stays null.
                mMode = "mode_new";
            } else {
                // Unknown modes still read the entry but are forced to read-only view.
                mMode = "mode_view";
                gateEntryItem = (ModelDispatchEntry) bundle.getSerializable("obj");
            }
        } catch (Exception e) {
        }

        return gateEntryItem;
    }

    /**
     * Sets the field to today and dispatchDate to the current date and time, the default until the
     * picker or a stored entry replaces them.
     */
    private void setupDispatchDate() {
        Calendar calendar;
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        String today = dateFormat.format(calendar.getTime());
        edtDispatchDate.setText(today);

        // dispatchDate keeps the current time of day here, unlike picker dates, which are at
        // midnight.
        dispatchDate = dateTimeFormat.format(calendar.getTime());
    }

    /**
     * Wires click and selection handlers; called from init and again from onMessageReceive.
     */
    private void attachListener() {
        btnPrint.setOnClickListener(onPrintClickListener);
        btnCancel.setOnClickListener(onCancelClickListener);
        btnAssaying.setOnClickListener(onAssayingParamsListener);
        ibDispatchDate.setOnClickListener(onDispatchDateClickListener);
        btnScanGunnyBags.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // In new and edit modes the button scans, but only once: a non-empty lotQrList
                // gets an already-scanned message. In other modes it opens the stored QR data for
                // the shown dispatch ID, commodity and season.
                if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
                    if (lotQrList.size() == 0) {

                        if (isValid(isScanQrflag)) {
                            DialogUtils.getConfirmationDialog(DispatchEntryActivity.this,
                                    "Please verify that the number of bags entered is correct. After scanning the QR code, you will not be able to edit the number of bags", "Yes", "No", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            // The entry is saved before the scanner opens, so a
                                            // dispatch ID exists for the codes that come back.
                                            if (isActionConfirmed) {
                                                entryItem = performSave();
                                                Intent scanIntent = new Intent(DispatchEntryActivity.this, LotQrScanActivity.class);
                                                scanIntent.putExtra("bag_count", edtNoOfBags.getText().toString());
                                                scanIntent.putExtra("flag", false);

                                                // The result arrives in the launcher registered in
                                                // onCreate, under result code 209.
                                                activityResultLauncher.launch(scanIntent);
                                            }
                                        }
                                    }).show();
                        }
                    } else {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, "Lot Collection", "QR Code Already Scanned").show();
                    }
                } else {
                    Intent intent = new Intent(DispatchEntryActivity.this, ViewDispatchQrDataActivity.class);
                    intent.putExtra("DID", edtDispatchId.getText().toString());
                    intent.putExtra("COMM", spnCommodity.getSelectedItem().toString());
                    intent.putExtra("SID", spnSeasonId.getSelectedItem().toString());
                    startActivity(intent);
                }

            }
        });
        spnDispatchFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                String distance = "";

                // Position p > 0 maps to centerCodeList.get(p - 1). Distance is looked up only
                // with a delivery order: market-mill map for ML, market-warehouse map otherwise.
                // E.g. "12.7" is floored and shown as "12.0"; empty or bad values show 0.
                if (pos > 0) {
                    if (roDetails != null) {
                        if (roDetails.getDestinationType().equals("ML")) {
                            distance = DatabaseUtils.getMarketMillMap(DispatchEntryActivity.this, roDetails.getWarehouseCode(), centerCodeList.get(pos - 1));
                            try {
                                if (!TextUtils.isEmpty(distance)) {
                                    float f = (Float.parseFloat(distance));
                                    double fd = Math.floor(f);
                                    edtDistance.setText("" + fd);
                                } else {
                                    edtDistance.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                edtDistance.setText("0");
                            }

                        } else {
                            distance = DatabaseUtils.getMarketWhMap(DispatchEntryActivity.this, roDetails.getWarehouseCode(), centerCodeList.get(pos - 1));
                            try {
                                if (!TextUtils.isEmpty(distance)) {
                                    float f = (Float.parseFloat(distance));
                                    double fd = Math.floor(f);
                                    edtDistance.setText("" + fd);
                                } else {
                                    edtDistance.setText("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                edtDistance.setText("0");
                            }
                        }
                    }
                } else {
                    edtDistance.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Bag type changes recompute CMR quantity and bag count from the current quantity, in new
        // mode only.
        if (mMode.equalsIgnoreCase("mode_new")) {
            spnBagType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    calculateBags(edtQty.getText().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // Save, Submit and the state/destination suggestions are wired only outside view mode.
        if (!mMode.equalsIgnoreCase("mode_view")) {
            btnSave.setOnClickListener(onSaveClickListener);
            btnSubmit.setOnClickListener(onSubmitClickListener);

            setAutoSuggestAdapters();
        }

        if (mMode.equalsIgnoreCase("mode_new")) {
            edtQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit of the quantity reruns calculateBags, so the CMR quantity and bag
                    // count follow the typed value.
                    calculateBags(editable.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
        }
    }

    /**
     * Prefills the state from the stored state code and offers only the user's own state as a
     * suggestion; the focus listener then derives stateCode and destinations.
     */
    private void setAutoSuggestAdapters() {
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(this, preferences.getStateCode()));
        ArrayList<ModelLocation> arr = new ArrayList<>();
        arr.add(new ModelLocation(preferences.getUserState()));
        StateAutoSuggestAdapter adapter = new StateAutoSuggestAdapter(this, arr);
        adapter.notifyDataSetChanged();
        edtState.setAdapter(adapter);
        edtState.setThreshold(1);
        edtState.setEnabled(true);
        edtState.setOnFocusChangeListener(onStateFocusChangeListener);
    }

    /**
     * Loads destinations of the selected type. A single match is filled in as "code-name" and also
     * hides the CMR quantity field; zero or several matches only install suggestions. An empty
     * state removes suggestions.
     */
    private void setDispatchToAdapters() {
        if (!TextUtils.isEmpty(edtState.getText().toString())) {
            ArrayList<ModelMillWarehouseCode> list = DatabaseUtils.getMillWarehouseList(this, spnDispatchTo.getSelectedItem().toString());
            if (list.size() == 1) {
                if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("WH")) {
                    edtWarehouse.setText(list.get(0).getWarehouse_code() + "-" + list.get(0).getWarehouseName());
                } else if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("ML")) {
                    edtWarehouse.setText(list.get(0).getMill_code() + "-" + list.get(0).getMillName());
                }

                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtCMRQty.setVisibility(View.GONE);
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
                edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
            } else if (list.size() == 0) {
                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
            } else {
                DispatchToAutoSuggestAdapter adapter = new DispatchToAutoSuggestAdapter(this, list, spnDispatchTo.getSelectedItem().toString());
                adapter.notifyDataSetChanged();
                edtWarehouse.setAdapter(adapter);
                edtWarehouse.setThreshold(1);
                edtWarehouse.setEnabled(true);
            }
            edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
        } else {
            edtWarehouse.setAdapter(null);
        }
    }

    /**
     * Printing needs both society and center names, which drawPage prints as the header.
     */
    protected boolean isPrintValid() {
        return (!TextUtils.isEmpty(preferences.getSocietyName()) && !TextUtils.isEmpty(preferences.getCenterName()));
    }

    /**
     * Builds the entry from the form and writes it locally. New mode creates a fresh object; other
     * modes reuse entryItem and take the assaying status, or CONFIRMED when none is stored. Any
     * exception shows a save error and returns what was built so far, possibly null.
     */
    private ModelDispatchEntry performSave() {
        ModelDispatchEntry entry = null;
        try {
            if (mMode.equalsIgnoreCase("mode_new")) {
                entry = createEmptyObject();

                if (mMode.equalsIgnoreCase("mode_rtd")) {
                    try {
                        entry.setCommodity(entryItem.getCommodity());
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            } else {
                entry = entryItem;
                // A status stored with the assaying records, when present, replaces the entry's
                // status.
                String status = DatabaseUtils.getDispatchStatusForAssaying(this, entry.getDispatchId());
                if (!TextUtils.isEmpty(status)) {
                    entry.setStatus(status);
                } else {
                    entry.setStatus("CONFIRMED");
                }
            }

            // Delivery-order entries take destination code and name from the order; others start
            // from warehouseCode and switch to the code part of the destination text when
            // warehouseCode is non-empty.
            if (roDetails != null && !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                entry.setRoNumber(roDetails.getDeliveryOrderId());
                entry.setDestinationCode(roDetails.getWarehouseCode());
                entry.setDestinationName(roDetails.getWarehouseName());
                entry.setDispatchTypeAdvance(roDetails.getDispatchTypeAdvance());
            } else {
                entry.setDestinationCode(warehouseCode);
                if (!TextUtils.isEmpty(warehouseCode)) {
                    // E.g. "W01-Central Store" gives "W01".
                    entry.setDestinationCode(edtWarehouse.getText().toString().split("-")[0]);
                }
                entry.setDestinationName(DatabaseUtils.getDestinationName(this, warehouseCode, spnDispatchTo.getSelectedItem().toString()));
            }

            // stateCode reflects the last isValid run or state focus change.
            entry.setStateCode(stateCode);
            entry.setSeason(spnSeasonId.getSelectedItem().toString());

            entry.setVehicleNumber(edtVehicleNo.getText().toString().trim());
            // Parsed as a double then truncated, so "20.0" stores 20; an empty field throws and
            // triggers the save error.
            entry.setDispatchedNoOfBags((int) Double.parseDouble(edtNoOfBags.getText().toString()));
            entry.setDispatchedQty(Double.parseDouble(edtQty.getText().toString()));
            entry.setGrossQty(Double.parseDouble(edtGrossQty.getText().toString()));
            entry.setBagType(spnBagType.getSelectedItem().toString());
            entry.setDelievryChallanNo(getDeliveryChallanNumber());
            entry.setCommodity(spnCommodity.getSelectedItem().toString());
            entry.setSeason(spnSeasonId.getSelectedItem().toString());
            // Assaying values come from the database for entryItem's dispatch ID, and keys from
            // lotAssayingParamKeys.
            entry.setAssayParamValues(getAssayingParamValues());
            entry.setAssayParamKeys(getAssayingParamKeys());
            try {
                // Position 0 gives index -1, which throws and stores an empty dispatch-from.
                entry.setDispatchFrom(centerCodeList.get(spnDispatchFrom.getSelectedItemPosition() - 1));
            } catch (Exception e) {
                e.printStackTrace();
                entry.setDispatchFrom("");
            }
            entry.setDispatchType(spnDispatchTo.getSelectedItem().toString());

            // When a dispatch type label equals the selected item, its key replaces the raw item.
            for (String key : dispatchType.keySet()) {
                if (dispatchType.get(key).equalsIgnoreCase(spnDispatchTo.getSelectedItem().toString())) {
                    entry.setDispatchType(key);
                }
            }
            entry.setOldGunnyBags(edtOldGunnyBags.getText().toString());
            entry.setNewGunnyBags(edtNewGunnyBags.getText().toString());
            entry.setDistance(edtDistance.getText().toString());
            entry.setCmrDepositDate(edtCMRDepositDate.getText().toString());
            entry.setCmrQty(edtCMRQty.getText().toString());
            entry.setDispatchDate(dispatchDate);

            try {
                // The modified time is stamped before each write; QR codes are stored under the
                // entry's dispatch ID only after the entry itself and only when some were scanned.
                if (!mMode.equalsIgnoreCase("mode_view")) {
                    entry.setModifiedDate(Utils.getSQLiteDate(Utils.getDate()));
                    DatabaseUtils.insertDispatchEntry(this, entry);
                    if (lotQrList.size() > 0) {
                        DatabaseUtils.getInstance().insertDispatchQRDetails(this, lotQrList, entry.getDispatchId());
                    }
                }
            } catch (ParseException e) {
                Logger.log(e);
            }

        } catch (Exception e) {
            // The error text is fixed English; the partly built entry is still returned.
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Error occured while saving data.").show();
        }
        return entry;
    }

    public String getDeliveryChallanNumber() {
        return edtDeliveryChallanNo.getText().toString();
    }

    /**
     * The dispatch ID is generated once and kept in dispatchId, so later saves in the same screen
     * reuse it. New entries start with status "SAVED", the challan number from the field and the
     * current time in both date arguments.
     */
    public ModelDispatchEntry createEmptyObject() throws ParseException {
        if (TextUtils.isEmpty(dispatchId)) {
            dispatchId = Utils.generateDispatchId(this);
        }

        return new ModelDispatchEntry(dispatchId, "", -1, -1.0, -1, -1.0,
                Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), "SAVED", false, null, -1.0, getDeliveryChallanNumber());
    }

    /**
     * Any SMS callback re-wires the listeners; the reason code is not inspected.
     */
    @Override
    public void onMessageReceive(int reason) {
        attachListener();
    }

    /**
     * To execute the API to send data to server
     *
     * @param entry The ModelDispatchEntry object
     */
    private void executeDispatchProcess(final ModelDispatchEntry entry) {

        // Scanned codes are joined with backticks into one field, e.g. ["A","B","C"] becomes
        // "A`B`C".
        if (entry != null) {
            if (lotQrList.size() > 0) {
                StringBuilder qrListStringBuilder = new StringBuilder();
                for (int i = 0; i < lotQrList.size(); i++) {
                    if (i == lotQrList.size() - 1) {
                        qrListStringBuilder.append(lotQrList.get(i));
                    } else {
                        qrListStringBuilder.append(lotQrList.get(i));
                        qrListStringBuilder.append("`");
                    }
                }
                entry.setQRList(qrListStringBuilder.toString());
            }
        }

        // Sends on the thread pool; the callback shows a non-cancellable progress dialog until the
        // task completes or fails.
        new SendDispatchEntryTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(DispatchEntryActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Result array: index 0 is the transaction code and index 1 the server's dispatch
                // ID on success.
                final String[] dispatchDetails = (String[]) object;
                if (dispatchDetails != null) {
                    // TC_DISPATCH confirms the dispatch: after the message is dismissed, entryItem
                    // takes the server ID and CONFIRMED status and the screen becomes read-only
                    // with Print.
                    if (Integer.parseInt(dispatchDetails[0]) == Constants.TransCodes.TC_DISPATCH) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch entry sent successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // entryItem is updated rather than the entry passed in; from
                                // Submit they are the same object.
                                entryItem.setDispatchId(dispatchDetails[1]);
                                entryItem.setStatus("CONFIRMED");
                                setDispatchId();
                                mMode = "mode_view";
                                updateUI();
                                setTotalSavedQty();
                            }
                        }).show();
                    } else if (Integer.parseInt(dispatchDetails[0]) == 934) {
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Session or server-down errors reset the business socket and resend through
                // executeRouteProcess, which hands the send to a RouteTask.
                if ((transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) || (transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)) {
                    NetworkUtils.resetBusinessSocket();
                    executeRouteProcess(entry);

                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry resends entryItem with the same network/SMS choice as Submit.
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                    executeDispatchProcess(entryItem);
                                } else {
                                    if (preferences.getIsStateSMSRequired())
                                        executeSendDispatchEntrySMSProcess(entryItem);
                                    else {
                                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();

                } else if (transCode == 542) {
                    // This is to handle the logout option
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(DispatchEntryActivity.this);
                        }
                    }).show();
                } else {
                    try {
                        // A blank message falls back to the generic incorrect-response text.
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {

                        Logger.log(ex);
                    }
                    // Other failures set edit mode without calling updateUI, so the controls
                    // change at the next refresh.
                    mMode = "mode_edit";

                }
            }

            @Override
            public void onProgress(int progressCount, int totalCount) {
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entry);
    }

    /**
     * to execute the process to send dispatch entry using SMS
     *
     * @param entry The {@link ModelDispatchEntry} object
     */
    private void executeSendDispatchEntrySMSProcess(final ModelDispatchEntry entry) {
        // Only success is shown: it switches to view mode and reloads inventory; the sent and
        // failed callbacks do nothing.
        SendDispatchentrySMSTask task = new SendDispatchentrySMSTask(this, new OnSMSTaskListener() {

            @Override
            public void onComplete() {
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Data Sent Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }).show();
            }

            @Override
            public void onSent() {
            }

            @Override
            public void onFailed(String errorMessage) {
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entry);
    }

    /**
     * Validates the form inputs and, when requested, the scanned QR codes.
     */
    private boolean isValid(boolean scanQr) {
        // Checks run in a fixed order; the first failure shows one dialog and returns false. Along
        // the way it refreshes stateCode and warehouseCode, which performSave then stores. With
        // scanQr it also applies the QR rules for the commodity, season and center.
        double qty = 0, grossQty = 0, noOfBags = 0;

        if (!TextUtils.isEmpty(edtQty.getText().toString())) {
            qty = Double.parseDouble(edtQty.getText().toString());
        }

        if (!TextUtils.isEmpty(edtGrossQty.getText().toString())) {
            grossQty = Double.parseDouble(edtGrossQty.getText().toString());
        }

        if (!TextUtils.isEmpty(edtNoOfBags.getText().toString())) {
            noOfBags = Double.parseDouble(edtNoOfBags.getText().toString());
        }

        // The state code is refreshed only from a non-empty name; an empty name keeps the old code
        // but fails the first check anyway.
        if (!TextUtils.isEmpty(edtState.getText().toString().trim())) {
            stateCode = DatabaseUtils.getStateCodeFromName(this, edtState.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(edtWarehouse.getText().toString().trim())) {
            // With a delivery order the code comes from it: the mill ID for ML and the warehouse
            // code for every other type.
            if ((roDetails != null) && (!TextUtils.isEmpty(roDetails.getDeliveryOrderId()))) {
                if ("ML".equalsIgnoreCase(roDetails.getDestinationType())) {
                    warehouseCode = roDetails.getMillId();
                } else if ("WH".equalsIgnoreCase(roDetails.getDestinationType())){
                    warehouseCode = roDetails.getWarehouseCode();
                } else {
                    warehouseCode = roDetails.getWarehouseCode();
                }
            } else {
                // Skipped when Dispatch To is the placeholder, leaving warehouseCode as it was.
                if (spnDispatchTo != null && spnDispatchTo.getSelectedItemPosition() != 0) {
                    if (edtWarehouse != null && !TextUtils.isEmpty(edtWarehouse.getText().toString())) {
                        // Otherwise the code part of "code-name" must match a destination of the
                        // selected type; no match empties warehouseCode, so the destination is
                        // reported invalid.
                        ArrayList<ModelMillWarehouseCode> warehouseDispatchTo = DatabaseUtils.getAutoDispatchToList(this, edtWarehouse.getText().toString().split("-")[0], spnDispatchTo.getSelectedItem().toString());
                        if (warehouseDispatchTo.size() != 0) {
                            if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("WH")) {
                                warehouseCode = warehouseDispatchTo.get(0).getWarehouse_code();
                            } else if (spnDispatchTo.getSelectedItem().toString().equalsIgnoreCase("ML")) {
                                warehouseCode = warehouseDispatchTo.get(0).getMill_code();
                            }
                        } else {
                            warehouseCode = "";
                        }
                    }
                }
            }
        }
        double nbags = 0, obags = 0, nebags = 0;
        // An unparsable count stops the parsing there and leaves the rest at 0; the empty checks
        // below report missing fields before the sum is compared.
        try {
            nbags = Double.parseDouble(edtNoOfBags.getText().toString());
            obags = Double.parseDouble(edtOldGunnyBags.getText().toString());
            nebags = Double.parseDouble(edtNewGunnyBags.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_land_details_en_err_land_state).show();
        } else if (spnDispatchFrom.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please select dispatch From Selection").show();
        } else if (TextUtils.isEmpty(stateCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_registration_en_lbl_err_incorrect_state).show();
        } else if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_farmer_land_details_en_err_comm).show();
        } else if (spnSeasonId.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.str_menu_screen_en_lbl_dispatch_entry_season_id).show();
        } else if (TextUtils.isEmpty(edtWarehouse.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter Dispatch destination.").show();
        } else if (TextUtils.isEmpty(warehouseCode)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter valid destination").show();
        } else if (spnBagType.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, erridBagType).show();
        } else if (TextUtils.isEmpty(edtNoOfBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_no_bags).show();
        } else if (TextUtils.isEmpty(edtOldGunnyBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter no. of old gunny bags.").show();
        } else if (TextUtils.isEmpty(edtNewGunnyBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter no. of new gunny bags.").show();
        } else if (nbags != (obags + nebags)) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Total gunny bags should be equal to total No. of Bags").show();
        } else if (TextUtils.isEmpty(edtVehicleNo.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Please enter vehicle number.").show();
        } else if (TextUtils.isEmpty(edtQty.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_qty).show();
        } else if (TextUtils.isEmpty(edtGrossQty.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty).show();
        } else if (qty <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero).show();
        } else if (grossQty <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero).show();
        } else if (grossQty < qty) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty).show();
        } else if (noOfBags <= 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero).show();
        } else {
            if (spnDispatchTo.getSelectedItemPosition() != 0) {
                // With required flag R and mandatory flag M: R=Y, M=Y and no codes fails; R=Y, M=N
                // and no codes passes; R=N, M=Y fails; otherwise any scanned codes must match the
                // bag count.
                if (scanQr) {
                    String qrManFlag = DatabaseUtils.getQRManFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
                    String qrReqFlag = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
                    if (qrReqFlag.equalsIgnoreCase("Y") && qrManFlag.equalsIgnoreCase("Y") && lotQrList.isEmpty()) {
                        DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en, "Please Scan QR").show();
                        return false;
                    } else if (qrReqFlag.equalsIgnoreCase("Y") && qrManFlag.equalsIgnoreCase("N") && lotQrList.isEmpty()) {
                        return true;
                    } else if (qrReqFlag.equalsIgnoreCase("N") && qrManFlag.equalsIgnoreCase("Y")) {
                        DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_lot_collection_en, "Please Enable QR Flag").show();
                        return false;
                    } else if (!edtNoOfBags.getText().toString().equals(String.valueOf(lotQrList.size())) && lotQrList.size() > 0) {
                        lotQrList.clear();
                        DialogUtils.getSimpleDialog(this, "Lot Collection", "Bag Count Doesn't match with Qr Count.Please Scan Again").show();
                        return false;
                    } else {
                        return true;
                    }
                }
                return true;
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_menu_screen_en_lbl_dispatch_entry, erridDispatchTo).show();
            }
        }
        return false;
    }

    /**
     * Custom title bar whose back button finishes like Cancel; the title gets " - " and the center
     * ID, though setupDataLanguageSpecific, called later from init, replaces it for languages 1, 2
     * and -1.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_dispatch_entry);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_create_gate_entry_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_txt_title);
        ImageButton btnActionBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_create_gate_entry_title_bar_btn_back);
        btnActionBack.setOnClickListener(onCancelClickListener);
        String titleText = txtTitleBarText.getText() + " - " + preferences.getCenterID();
        txtTitleBarText.setText(titleText);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Loads the labels and messages for the selected language: 1 and -1 use the English
     * resources, 2 the "_mar" resources; any other value leaves everything unchanged.
     */
    private void setupDataLanguageSpecific(int selectedLanguage) {
        switch (selectedLanguage) {
            // English labels and messages; this case also fills the print captions that drawPage
            // reads.
            case 1:

                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_en_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_en_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty);
                str_dis_entry_en_lbl_err_agency = getResources().getString(R.string.str_dis_entry_en_lbl_err_agency);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_exists);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_exceeds_ro_qty);
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_en_msg_enter_dispatch_to;
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_en);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_ID_en);
                commodity = getResources().getString(R.string.str_dis_entry_en_lbl_Commodity);
                season = getResources().getString(R.string.str_dispatch_print_season_en);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_en);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_en);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_en);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_en);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_en);
                RONumber = getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status);

                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_ID_en));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_en));
                txtCommodity.setText(getResources().getString(R.string.str_dis_entry_en_lbl_Commodity));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_en));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_en));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty));
                txtGrossQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_grs_qty));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en));
                break;
            // Where a caption is set twice in this case, the later setText wins, e.g.
            // txtDispatchTo ends with str_dispatch_dispatch_to_mar.
            case 2:

                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_mar_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_mar_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_mar_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_mar_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_mar);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_mar_lbl_err_veh_exists);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty_exceeds_ro_qty);
                erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_mar_msg_enter_dispatch_to;
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_mar);
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_mar);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_Id_mar);
                commodity = getResources().getString(R.string.str_dispatch_print_commodity_mar);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_mar);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_mar);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_mar);
                RONumber = getResources().getString(R.string.str_dispatch_print_ro_number_mar);
                season = getResources().getString(R.string.str_dispatch_print_season_mar);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_mar);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_mar);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_mar);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status_mar);

                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches_mar));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_ro_number_mar));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty_mar));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_Id_mar));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_mar));
                txtCommodity.setText(getResources().getString(R.string.str_dispatch_print_commodity_mar));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_mar));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_mar));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type_mar));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags_mar));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_mar));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty_mar));
                txtGrossQty.setText(getResources().getString(R.string.str_dispatch_print_gross_qty_mar));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_mar));
                txtDispatchTo.setText(R.string.str_dispatch_dispatch_to_mar);
                txtGrossQty.setText(R.string.str_dispatch_dispatch_gross_qty_mar);
                txtDeliveryChallanNo.setText(R.string.str_dispatch_dispatch_delivery_chalan_mar);
                txtState.setText(R.string.str_dispatch_state_mar);
                txtDispatchFrom.setText(R.string.str_dispatch_dispatch_from_mar);
                txtInventoryQty.setText(R.string.str_dispatch_dispatch_inventory_qty_mar);
                btnAssaying.setText(R.string.str_dispatch_dispatch_assaying_mar);
                break;
            // Same English resources as case 1; txtNetQty is set first to the gross caption and
            // later to the net one, so the net caption shows.
            case -1:
                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_en_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_en_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty);
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_exists);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_exceeds_ro_qty);
                txtNetQty.setText(R.string.str_dis_entry_en_lbl_veh_grs_qty);
                txtBagType.setText(R.string.str_dis_entry_en_lbl_bag_type);
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_en_msg_enter_dispatch_to;
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_en);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_ID_en);
                commodity = getResources().getString(R.string.str_dis_entry_en_lbl_Commodity);
                season = getResources().getString(R.string.str_dispatch_print_season_en);
                RONumber = getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_en);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_en);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_en);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_en);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_en);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status);

                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_ID_en));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_en));
                txtCommodity.setText(getResources().getString(R.string.str_dis_entry_en_lbl_Commodity));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_en));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_en));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty));
                txtGrossQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_grs_qty));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en));
                break;

        }

    }

    /**
     * Back sets result 4039 for the caller before finishing, and the key event is still passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(4039);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a send task with its own callback and hands it, with the entry, to a RouteTask on the
     * serial executor. The send callback ignores session and server-down errors, retries on
     * incorrect responses, logs out on 542 and otherwise shows the error and sets edit mode.
     */
    private void executeRouteProcess(final Object f_Object) {
        SendDispatchEntryTask task = new SendDispatchEntryTask(this, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

                // Codes 915 and -9999 are not reported to the user
                if (f_ErrorSubCodeType != Constants.ErrorCode.USER_NOT_LOGGED_IN && f_ErrorSubCodeType != Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    if (f_ErrorSubCodeType == Constants.ErrorCode.INCORRECT_RESPONSE) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {

                                if (f_isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();

                                    if (Utils.isNetworkAvailable(DispatchEntryActivity.this)) {
                                        executeDispatchProcess(entryItem);
                                    } else {
                                        if (preferences.getIsStateSMSRequired()) {
                                            executeSendDispatchEntrySMSProcess(entryItem);
                                        } else {
                                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }
                        }).show();
                    } else if (f_ErrorSubCodeType == 542) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, f_ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {
                                Utils.logoutFromApplication(DispatchEntryActivity.this);
                            }
                        }).show();
                    } else {
                        try {
                            if (!TextUtils.isEmpty(f_ErrorMessage.trim())) {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage).show();
                            } else {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            // log failure
                            Logger.log(e);
                        }
                        mMode = "mode_edit";
                    }
                }
            }

            @Override
            public void onStart() {
            }

            // Same success handling as executeDispatchProcess, without a progress dialog.
            @Override
            public void onComplete(Object f_ResultObject) {

                final String[] dispatchDetails = (String[]) f_ResultObject;
                if (dispatchDetails != null) {
                    if (Integer.parseInt(dispatchDetails[0]) == Constants.TransCodes.TC_DISPATCH) {
                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch entry sent successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {
                                entryItem.setDispatchId(dispatchDetails[1]);
                                entryItem.setStatus("CONFIRMED");
                                setDispatchId();
                                mMode = "mode_view";
                                updateUI();
                                setTotalSavedQty();
                            }
                        }).show();
                    } else if (Integer.parseInt(dispatchDetails[0]) == 934) {
                        mMode = "mode_view";
                        updateUI();
                        setTotalSavedQty();
                    }
                }
            }
        });
        // RouteTask's own errors show a message and set edit mode; its completion does nothing
        // here.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

                try {

                    if (f_ErrorSubCodeType == 542) {

                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.app_name, f_ErrorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean f_isActionConfirmed) {

                                // Here logout waits for a confirmed action, unlike the other 542
                                // handlers.
                                if (f_isActionConfirmed) {
                                    Utils.logoutFromApplication(DispatchEntryActivity.this);
                                }

                            }
                        }).show();

                    } else {

                        if (!TextUtils.isEmpty(f_ErrorMessage.trim())) {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, f_ErrorMessage).show();
                        } else {
                            DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    // log failure
                    Logger.log(e);
                }
                // Set after every RouteTask error, including the logout case.
                mMode = "mode_edit";
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object f_ResultObject) {

            }
        }, task, f_Object).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Placeholder first, so bag type position 0 means none; then the pack types configured for the
     * commodity and center.
     */
    private String[] getBagtypes() {
        final ArrayList<String> ar = new ArrayList<>();
        ar.add("-Select-");

        ArrayList<ModelCommodity> bags = DatabaseUtils.getBagTypeByCommodity(DispatchEntryActivity.this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());

        for (ModelCommodity bag : bags) {
            ar.add(bag.getPackType());
        }

        return ar.toArray(new String[ar.size()]);
    }

    /**
     * Redraws the rejection rows and totals. Rejected bags exclude those rejected at assaying,
     * e.g. 12 - 4 = 8; the quantity likewise, "5.5" - "2.125" = 3.375, rounded half-up to three
     * decimals.
     */
    private void generateUI() {
        int reject_bags = 0;
        String reject_qty = "0.0";

        // Cleared first so repeated calls do not stack duplicate rows.
        layoutRejection.removeAllViews();
        findViewById(R.id.layout_order_detail_tbl_reject_details_header).setVisibility(View.VISIBLE);
        layoutRejection.setVisibility(View.VISIBLE);

        int bags = entryItem.getRejected_No_Bags();
        if (bags != 0 && !TextUtils.isEmpty(bags + "")) {
            reject_bags = bags;

            // Rejected bags shown here exclude the ones rejected at assaying
            if (bags != 0 && (entryItem.getAssayedRejectedBag() != 0 && !TextUtils.isEmpty(entryItem.getAssayedRejectedBag() + ""))) {
                reject_bags = reject_bags - entryItem.getAssayedRejectedBag();

            }
        }

        String qty = entryItem.getRejected_Qty();
        if (qty != null && !TextUtils.isEmpty(qty.trim())) {
            reject_qty = qty;
            // The subtraction is skipped when the total is exactly "0" or no assaying quantity is
            // stored.
            if (!reject_qty.trim().equalsIgnoreCase("0") && entryItem.getAssayedRejectedQty() != null && !TextUtils.isEmpty(entryItem.getAssayedRejectedQty().trim())) {
                Double rejectQ = Double.parseDouble(reject_qty) - Double.parseDouble(entryItem.getAssayedRejectedQty().trim());
                BigDecimal rejectQty = new BigDecimal(rejectQ).setScale(3, BigDecimal.ROUND_HALF_UP);
                reject_qty = String.valueOf(rejectQty);
            }

        }
        edtRejectNoOfBags.setText(String.valueOf(reject_bags));
        edtRejectQty.setText(reject_qty);

        if (rejectList != null && rejectList.size() > 0) {
            for (int i = 0; i < rejectList.size(); i++) {
                ModelRejectionDetails entryItem = rejectList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_receipt_details_rejection, null);
                // Row, row container and info button take the list index as ID, so the click
                // handler finds the record with rejectList.get(v.getId()).
                view.setId(i);

                EditText edtLotId = (EditText) view.findViewById(R.id.layout_receipt_details_reject_lot_id);
                EditText edtShortageQuanity = (EditText) view.findViewById(R.id.layout_receipt_details_reject_qty);
                EditText edtShortageNoOfBags = (EditText) view.findViewById(R.id.layout_receipt_details_reject_nob);
                ImageView btnRead = (ImageView) view.findViewById(R.id.layout_receipt_details_reject_lbl_details);
                TableRow getRow = (TableRow) view.findViewById(R.id.layout_receipt_details_reject_tbl_row);
                getRow.setId(i);
                edtLotId.setText(entryItem.getLotID());
                edtShortageQuanity.setText(entryItem.getQuantity());
                edtShortageNoOfBags.setText(entryItem.getNoOfBags());

                btnRead.setId(i);
                btnRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelRejectionDetails entryItem = rejectList.get(v.getId());
                        try {
                            DialogUtils.viewRejectReceipt(entryItem, DispatchEntryActivity.this);
                        } catch (Exception e) {

                        }
                    }
                });
                layoutRejection.addView(view);
            }

        }

    }

    /**
     * Fills the assaying totals from entryItem and adds one row per assaying rejection; as in
     * generateUI, each info button's ID is its list index.
     */
    private void generateUIForAssaying() {

        layoutListLandDetails.removeAllViews();
        findViewById(R.id.layout_order_detail_tbl_assaying_reject_details_header).setVisibility(View.VISIBLE);
        layoutListLandDetails.setVisibility(View.VISIBLE);
        // Accepted values are strings on the entry and are set directly; the rejected bag count is
        // an int, hence String.valueOf.
        edtAssayAcceptNoOfBags.setText(entryItem.getAssayedAcceptedBag());
        edtAssayAcceptQty.setText(entryItem.getAssayedAcceptedQty());

        int assay_Reject_Bags = entryItem.getAssayedRejectedBag();
        edtAssayRejectNoOfBags.setText(String.valueOf(assay_Reject_Bags));

        String assayed_Reject_Qty = entryItem.getAssayedRejectedQty();

        edtAssayRejectQty.setText(assayed_Reject_Qty);

        if (AssayRejectList != null && AssayRejectList.size() > 0) {

            for (int i = 0; i < AssayRejectList.size(); i++) {
                ModelAssayingRejectionDetails entryItem = AssayRejectList.get(i);

                View view = LayoutInflater.from(this).inflate(R.layout.layout_dispatch_assaying_rejection, null);
                view.setId(i);

                EditText edtLotId = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_lot_id);
                EditText edtRejectQuantity = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_qty);
                EditText edtRejectNoOfBags = (EditText) view.findViewById(R.id.layout_receipt_details_assay_reject_nob);
                ImageView btnRead = (ImageView) view.findViewById(R.id.layout_receipt_details_assay_reject_lbl_details);

                edtLotId.setText(entryItem.getLotID());
                edtRejectQuantity.setText(entryItem.getQuantity());
                edtRejectNoOfBags.setText(entryItem.getNoOfBags());

                btnRead.setId(i);
                btnRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModelAssayingRejectionDetails entryItem = AssayRejectList.get(v.getId());
                        try {
                            DialogUtils.viewAssayRejectReceipt(entryItem, DispatchEntryActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                layoutListLandDetails.addView(view);
            }

        }

    }

    /**
     * With no printer cached in the app, Bluetooth must be on: if off it is requested, asking for
     * BLUETOOTH_CONNECT first on API 31 and above; if on, the printer scan starts. With a cached
     * printer it asks for the copy count and prints directly.
     */
    public void performEpsonPrint(final int position, final ModelDispatchEntry entryItem) {
        singlePrintPosition = position;

        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (UMPPCPaddyProApp.getPrinter() == null) {
            if (!mBluetoothAdapter.isEnabled()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                1);

                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                    }

                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                scan();
            }
        } else {
            // A cached printer skips discovery, and the copy count dialog leads straight to
            // startPrinting.
            DialogUtils.getPrintConfirmationDialog(DispatchEntryActivity.this, new PrintAlertDialogListener() {
                @Override
                public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {

                    if (f_isActionConfirmed) {
                        // The dialog may return the count as a String; any other result keeps the
                        // previous m_No_Copies.
                        if (f_Object instanceof String) {
                            String count = (String) f_Object;
                            m_No_Copies = Integer.parseInt(count);
                        }
                        startPrinting(UMPPCPaddyProApp.getPrinterInformation());
                    }

                }

                @Override
                public void onConfirmed(boolean f_isActionConfirmed) {

                }
            }).show();

        }
    }

    /**
     * Handles request code 1 from the Print button and performEpsonPrint. Each Bluetooth
     * permission overwrites success, so the last one listed in permissions decides. On success an
     * enabled adapter goes straight to performEpsonPrint, otherwise the enable screen is
     * requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0) {

                boolean success = false;
                for (int index = 0; index < permissions.length; index++) {
                    if (permissions[index].equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    } else if (permissions[index].equals(Manifest.permission.BLUETOOTH_SCAN)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    } else if (permissions[index].equals(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                            success = false;
                        } else {
                            success = true;
                        }
                    }
                }
                if (success) {
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        singlePrintPosition = 0;

                        performEpsonPrint(0, entryItem);

                    } else {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        // The enable request needs BLUETOOTH_CONNECT on API 31 and above; without
                        // it the method returns with nothing started.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                    }
                }
            }
        }

    }

    /*
     * Searches for printers and lets the user pick one, or save as PDF.
     */
    private void scan() {

        // Shows a blocking progress dialog, registers a listener and starts discovery. A null
        // device list offers retry or PDF; a non-null list offers each printer by name, or by MAC
        // address when the name is empty, plus Save as PDF, and stops discovery.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Searching for printer...");
                progressDialog.show();
            }
        });

        // Filter and interval values are passed to FindPrinter as given.
        this.mFindPrinter.setFilter(258);
        this.mFindPrinter.setInterval(100);

        this.mFindPrinter.registFindPrinterListener(new FindPrinterListenerInterface() {

            @Override
            public void findPrinterListener(final DeviceInfo[] deviceInfoList) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

                if (deviceInfoList == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (isPDFSupported) {

                                DialogUtils.getConfirmationDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF, "OK", strSaveAsPdf, new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {

                                        // The negative button is the Save as PDF choice; OK only
                                        // closes the dialog.
                                        if (!isActionConfirmed) {
                                            saveAsDocument();
                                        }

                                    }
                                }).show();

                            } else {
                                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Printer not found. Please try again.").show();

                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String strMAC = null;
                            // One extra slot for the "Save as PDF" entry
                            int len = deviceInfoList.length + 1;
                            String[] objects = new String[len];
                            for (int i = 0; i < deviceInfoList.length; i++) {
                                if (TextUtils.isEmpty(deviceInfoList[i].getPrinterName())) {
                                    strMAC = deviceInfoList[i].getMacAddress();
                                    objects[i] = strMAC;
                                } else {
                                    strMAC = deviceInfoList[i].getPrinterName();
                                    objects[i] = strMAC;
                                }
                            }

                            // Without PDF support the extra last slot stays null.
                            if (isPDFSupported) {
                                objects[len - 1] = "Save as PDF";
                            }

                            AlertDialog.Builder adb = new AlertDialog.Builder(DispatchEntryActivity.this);
                            adb.setTitle("Select Printer");

                            adb.setAdapter(new ArrayAdapter<>(DispatchEntryActivity.this, android.R.layout.simple_list_item_1, objects), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // The last item saves as PDF only when PDF is supported; any
                                    // other index selects the device at the same position.
                                    if (isPDFSupported && objects.length - 1 == id) {
                                        saveAsDocument();
                                    } else {
                                        print(deviceInfoList[id]);
                                    }

                                }
                            });

                            adb.create().show();

                        }
                    });

                    // Discovery stops once a device list arrives; a null list leaves it running.
                    mFindPrinter.stopFindPrinter();
                }
            }

        });

        // Keep retrying until the search can be started
        if (!mFindPrinter.startFindPrinter()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Retries every 500 ms on a background thread until the search starts.
                    while (!mFindPrinter.startFindPrinter()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /*
     * Loads the selected printer's information, then asks for the number of copies and prints.
     */

    private void print(final DeviceInfo deviceInfo) {

        new PrinterInfoAsyncTask(this, new PrinterInfoCallback() {
            @Override
            public void printerInfoCallback(int requestCode, int resultCode, PrinterInformation resultPrinterInfo) {
                // The loaded printer information is cached app-wide, so later prints through
                // performEpsonPrint skip the scan.
                UMPPCPaddyProApp.setPrinterInformation(resultPrinterInfo);
                DialogUtils.getPrintConfirmationDialog(DispatchEntryActivity.this, new PrintAlertDialogListener() {
                    @Override
                    public void onConfirmedAction(boolean f_isActionConfirmed, Object f_Object) {

                        if (f_isActionConfirmed) {
                            if (f_Object instanceof String) {
                                String count = (String) f_Object;
                                m_No_Copies = Integer.parseInt(count);
                            }

                            startPrinting(UMPPCPaddyProApp.getPrinterInformation());

                        }

                    }

                    @Override
                    public void onConfirmed(boolean f_isActionConfirmed) {

                    }
                }).show();

            }
        }, deviceInfo, false).execute();

    }

    /**
     * Prints entryItem with m_No_Copies through PrintDispatchDetailsTask; a true result refreshes
     * the controls, and errors are not shown.
     */
    private void startPrinting(PrinterInformation resultPrinterInfo) {

        new PrintDispatchDetailsTask(this, entryItem, m_No_Copies, new RequestCallback() {
            @Override
            public void onProgress(int f_Percentage, int f_Counter) {

            }

            @Override
            public void onError(int f_ErrorSubCodeType, String f_ErrorMessage) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object f_ResultObject) {
                if (f_ResultObject != null && (boolean) f_ResultObject) {
                    updateUI();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, resultPrinterInfo);

    }

    // For saving as PDF
    public void saveAsDocument() {
        // Starts a platform print job named after the app with MyPrintDocumentAdapter drawing the
        // slip; the system print UI lets the user save it as PDF.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter pda = new MyPrintDocumentAdapter(DispatchEntryActivity.this);
        printManager.print(jobName, pda, null);
    }

    /**
     * One-page print adapter that draws the dispatch slip for entryItem using the activity's
     * preferences and captions.
     */
    public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
        Context context;
        private int pageHeight;
        private int pageWidth;
        PdfDocument myPdfDocument;
        int totalpages = 1;

        MyPrintDocumentAdapter(Context context)  {
            this.context = context;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                             Bundle metadata) {

            myPdfDocument = new PrintedPdfDocument(context, newAttributes);

            // Page size in points = whole inches x 72, with integer division, e.g. 8267 mils wide
            // gives 8 x 72 = 576 points.
            pageHeight =
                    newAttributes.getMediaSize().getHeightMils()/1000 * 72;
            pageWidth =
                    newAttributes.getMediaSize().getWidthMils()/1000 * 72;

            if (cancellationSignal.isCanceled() ) {
                callback.onLayoutCancelled();
                return;
            }

            // totalpages is fixed at 1, so layout finishes with the dispatch ID as file name.
            if (totalpages > 0) {
                String pdfFileName = entryItem.getDispatchId();

                PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                        .Builder(pdfFileName+".pdf")
                        .setContentType(
                                PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages);

                PrintDocumentInfo info = builder.build();
                // true tells the framework the layout changed, so it calls onWrite for the new
                // content.
                callback.onLayoutFinished(info, true);
            } else  {
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(final PageRange[] pageRanges,
                            final ParcelFileDescriptor destination,
                            final CancellationSignal cancellationSignal,
                            final WriteResultCallback callback) {

            // Iterate over each page of the document,
            // check if it's in the output range.
            for (int i = 0; i < totalpages; i++) {
                // Check to see if this page is in the output range.
                if (pageInRange(pageRanges, i))
                {
                    // Pages use the sizes computed in onLayout; on cancellation the document is
                    // closed and dropped before anything is written.
                    PdfDocument.PageInfo
                            newPage = new
                            PdfDocument.PageInfo.Builder(pageWidth,
                            pageHeight, i).create();
                    PdfDocument.Page page =
                            myPdfDocument.startPage(newPage);

                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        myPdfDocument.close();
                        myPdfDocument = null;
                        return;
                    }
                    drawPage(page,i);
                    myPdfDocument.finishPage(page);
                }
            }

            // Write PDF document to file
            try {
                // The finally block closes the document whether writing succeeds or fails, and
                // only success reports the written ranges.
                myPdfDocument.writeTo(
                        new FileOutputStream(
                                destination.getFileDescriptor()));

            } catch (IOException e) {

                callback.onWriteFailed(e.toString());
                return;
            } finally {
                myPdfDocument.close();
                myPdfDocument = null;
            }
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Ranges are inclusive at both ends, e.g. 0-0 selects only the first page.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page)
        {
            for (int i = 0; i<pageRanges.length; i++)
            {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }

        /**
         * Draws the slip on one page: header from preferences at text sizes 20 and 16, then
         * caption and value rows at size 14, each 20 points below the last, from baseline 72 at
         * left margin 54.
         */
        private void drawPage(PdfDocument.Page page,
                              int pagenumber) {
            Canvas canvas = page.getCanvas();

            StringBuilder sb = new StringBuilder();

            int titleBaseLine = 72;
            int leftMargin = 54;

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(20);

            String societyName = preferences.getSocietyName();

            // long names are split into lines of 36 characters
            if (societyName.length() > 36) {

                // E.g. an 80-character name gives chunks of 36, 36 and 8 characters, each drawn on
                // its own baseline.
                ArrayList<String> list = new ArrayList<String>();

                for(int index = 0; index < societyName.length(); index += 36) {
                    list.add(societyName.substring(index, Math.min(societyName.length(),index + 36)));
                }

                for (String string : list) {
                    sb.append(string);
                    canvas.drawText( sb.toString(), leftMargin, titleBaseLine, paint);
                    sb.delete(0, sb.length());
                    titleBaseLine += 20;
                }

            } else {
                sb.append(preferences.getSocietyName());
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                sb.delete(0, sb.length());
                titleBaseLine += 20;
            }

            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(16);

            sb.append(preferences.getCenterID());
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
            sb.delete(0, sb.length());

            titleBaseLine += 20;

            String ccName  = preferences.getCenterName();

            // Long center names get " - " before the first chunk only, since the builder is
            // cleared after each line; short names are wrapped in parentheses.
            if (ccName.length() > 36) {

                ArrayList<String> list = new ArrayList<String>();

                for(int index = 0; index < ccName.length(); index += 36) {
                    list.add(ccName.substring(index, Math.min(ccName.length(),index + 36)));
                }

                sb.append(" - ");

                for (String string : list) {
                    sb.append(string);
                    canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                    sb.delete(0, sb.length());

                    titleBaseLine += 20;
                }

            } else {
                sb.append(" (");
                sb.append(preferences.getCenterName());
                sb.append(")");
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, paint);
                sb.delete(0, sb.length());

                titleBaseLine += 20;
            }

            Paint txtpaint = new Paint();
            txtpaint.setColor(Color.BLACK);
            txtpaint.setTextSize(14);

            sb.append("  ");
            sb.append(dispatchID);
            sb.append("  :  ");
            sb.append(entryItem.getDispatchId());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());

            titleBaseLine += 20;

            // The destination name is looked up with the Dispatch To spinner's current item as
            // type, falling back to the code when the lookup is empty.
            String  dName = DatabaseUtils.getDestinationNamefromCode(DispatchEntryActivity.this,
                    entryItem.getDestinationCode(),
                    spnDispatchTo.getSelectedItem().toString());

            sb.append("  ");
            sb.append(dispatchTo);
            sb.append("  :  ");
            sb.append(TextUtils.isEmpty(dName)?entryItem.getDestinationCode():dName);
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            // The RO line appears only for entries with an RO number.
            if (!TextUtils.isEmpty(entryItem.getRoNumber())) {
                sb.append(RONumber);
                sb.append("  :  ");
                sb.append( entryItem.getRoNumber());
                sb.append("\n");
                canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
                sb.delete(0, sb.length());
                titleBaseLine += 20;
            }
            sb.append("  ");
            sb.append(commodity);
            sb.append("  :  ");
            sb.append( entryItem.getCommodity());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(season);
            sb.append("  :  ");
            sb.append( entryItem.getSeason());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(vehicleNum);
            sb.append("  :  ");
            sb.append( entryItem.getVehicleNumber());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(noOfBags);
            sb.append("  :  ");
            sb.append( entryItem.getDispatchedNoOfBags());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(netQty);
            sb.append("  :  ");
            sb.append( entryItem.getDispatchedQty());
            // Quantities are labeled in quintals on the slip.
            sb.append(" (Quintals) \n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(grossQty);
            sb.append("  :  ");
            sb.append( entryItem.getGrossQty());

            sb.append(" (Quintals) \n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            sb.delete(0, sb.length());
            titleBaseLine += 20;

            sb.append("  ");
            sb.append(deliveryChallanNum);
            sb.append("   :  ");
            sb.append(entryItem.getDelievryChallanNo());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine, txtpaint);
            // The challan line does not advance the baseline, so the status line is drawn 20
            // points lower explicitly.
            sb.delete(0, sb.length());

            sb.append("  ");
            sb.append(dispatchStatus);
            sb.append("   :  ");
            sb.append(entryItem.getStatus());
            sb.append("\n");
            canvas.drawText(sb.toString(), leftMargin, titleBaseLine+20, txtpaint);
            sb.delete(0, sb.length());
        }
    }

    /**
     * RESULT_OK from the Bluetooth-enable request starts the scan. Result 4623 from any request
     * sets the mode from entryItem's status: empty gives view, SAVED or SAV gives edit, anything
     * else view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ENABLE_BLUETOOTH_SCREEN) {
                scan();
            }
        }  else if (resultCode == 4623) {
            if (TextUtils.isEmpty(entryItem.getStatus()))  {
                mMode = "mode_view";
            }
            else if (entryItem.getStatus().equalsIgnoreCase("" +
                    "SAVED") ||
                    entryItem.getStatus().equalsIgnoreCase("SAV")) {
                mMode = "mode_edit";
            }
            else  {
                mMode = "mode_view";
            }

            // The controls are refreshed only for 4623; other results leave mode and controls as
            // they are.
            updateUI();
        }

    }

    /**
     * Compares each entered assaying value with its limit for the commodity. Types and limits are
     * split with the SMS separator and matched by index to lotAssayParamNames and
     * lotAssayParamValsNew. A CAP above its limit or a FLOOR below it is recorded; any exception
     * returns false.
     */
    protected boolean isRequiredtoCheckCapAndFloor() {

        try {

            String assayParams =
                    DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString());

            String assayParamType =
                    DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString());

            String assayParamValue =
                    DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString());

            // Recreated on every call, so GenerateMessageForCapAndFloor sees only the latest
            // check.
            capList = new ArrayList<>();
            floorList = new ArrayList<>();

            if (assayParams != null && !TextUtils.isEmpty(assayParams)) {

                // Types and limits are parallel strings; element i of each belongs to parameter i.
                String[] paramTypes = assayParamType.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                String[] paramValues = assayParamValue.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);

                for (int index = 0; index < lotAssayParamNames.length; index++) {
                    TextView title = lotAssayParamNames[index];
                    if (title != null) {
                        String pType = "";
                        try {
                            pType = paramTypes[index];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only parameters whose UI type rule is CAP_FLOOR are compared; a missing
                        // or bad limit counts as 0.
                        if (Utils.getCommodityUIType(pType).getRule() == Constants.COMMODITY_PARAM_UI_TYPE_RULES.CAP_FLOOR) {
                            View valueNew = lotAssayParamValsNew[index];
                            Double mValue = 0.0d;
                            try {
                                mValue = Double.parseDouble(paramValues[index]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (valueNew instanceof EditText) {
                                if (!TextUtils.isEmpty(((EditText) valueNew).getText().toString())) {
                                    String assignedValue = ((EditText) valueNew).getText().toString();
                                    Double aValue = 0.0d;
                                    try {
                                        aValue = Double.parseDouble(assignedValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // E.g. a CAP limit of 14 with 15.5 entered adds "name - 14.0";
                                    // a FLOOR limit of 10 with 9 entered adds "name - 10.0".
                                    if (pType.equalsIgnoreCase("CAP")) {
                                        if (aValue > mValue) {
                                            capList.add(title.getText().toString()+" - " +
                                                    mValue);
                                        }
                                    }

                                    else if (pType.equalsIgnoreCase("FLOOR")) {
                                        if (aValue < mValue) {
                                            floorList.add(title.getText().toString()+ " - " +
                                                    mValue);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                // True when either list has entries; an empty assay parameter string skips the
                // checks and returns false.
                return capList != null && capList.size() != 0 || (floorList != null && floorList.size() != 0);

            }

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Builds the Yes/No prompt: a block for values over the cap, then one for values under the
     * floor, each line "name - limit", ending with the continue question.
     */
    protected String GenerateMessageForCapAndFloor() {

        StringBuilder textMessage = new StringBuilder();

        if (capList != null && capList.size() > 0) {

            textMessage.append("The values of the following Assaying Parameters exceeds the limit.");
            textMessage.append(System.lineSeparator());
            textMessage.append("Parameter - MaxLimit");
            textMessage.append(System.lineSeparator());

            for(String s : capList) {
                textMessage.append(s);
                textMessage.append(System.lineSeparator());
            }
            textMessage.append(System.lineSeparator());
        }

        if (floorList != null && floorList.size() > 0 ) {

            textMessage.append("The values of the following Assaying Parameters is below the limit.");
            textMessage.append(System.lineSeparator());
            textMessage.append("Parameter - MinLimit");
            textMessage.append(System.lineSeparator());

            for(String s : floorList) {
                textMessage.append(s);
                textMessage.append(System.lineSeparator());
            }
            textMessage.append(System.lineSeparator());
        }

        textMessage.append("Do you want to continue anyway?");

        return textMessage.toString();
    }

    /**
     * Reads the stored assaying values for the current dispatch ID; null when no entry exists yet,
     * as on a first save in new mode.
     */
    private String getAssayingParamValues() {

        if (entryItem != null) {

            return DatabaseUtils.getAssayingParamsForDispatch(
                    this, entryItem.getDispatchId());

        } else {
            return null;
        }
    }

    private String getAssayingParamKeys ( ) {
        return lotAssayingParamKeys;
    }

    /**
     * Shows the ID row only once the entry has a non-empty dispatch ID, e.g. after the server
     * returns one.
     */
    private void setDispatchId ( ) {
        if (!TextUtils.isEmpty(entryItem.getDispatchId()))  {
            rowForDispatchId.setVisibility(View.VISIBLE);
            edtDispatchId.setText(entryItem.getDispatchId());
        }
    }

    /**
     * Derives two values from the quantity text. CMR quantity = quantity x EXPCMRRATIO, shown to
     * three decimals, e.g. 100 x 0.67 = 67.000. Bag count = ceil(quantity / pack size) for the
     * selected bag type, e.g. 10.2 / 0.5 = 20.4 gives 21. Failures clear the CMR field and restore
     * or clear the bag count.
     */
    private void calculateBags(String strQty) {

        try {
            Double dblRatio  = Double.parseDouble(DatabaseUtils.getDispatchParam(this,
                    "EXPCMRRATIO",
                    spnCommodity.getSelectedItem().toString(),
                    spnSeasonId.getSelectedItem().toString()));
            Double dblCMR = Double.parseDouble(strQty) * dblRatio;
            // BigDecimal only carries the product into String.format, which still prints three
            // decimals.
            BigDecimal BigDblCMR = new BigDecimal(dblCMR);
            edtCMRQty.setText(String.format("%.3f",BigDblCMR.stripTrailingZeros()));
        } catch (Exception e) {
            e.printStackTrace();
            edtCMRQty.setText("");
        }

        try {

            String bagSize = DatabaseUtils.getPackValue(this, spnCommodity.getSelectedItem().toString(),
                    spnBagType.getSelectedItem().toString());
            // Only new and edit modes rewrite the bag count; a missing pack size restores the
            // saved count, and a pack size of zero or less leaves the field as it is.
            if (mMode == "mode_new" || mMode.equalsIgnoreCase("mode_edit") ){
                if (!TextUtils.isEmpty(bagSize)) {
                    if (Double.parseDouble(bagSize) > 0.0) {
                        Double noOfBags = Double.parseDouble(strQty) / Double.parseDouble(bagSize);
                        String strNoBags = String.format("%.0f",Math.ceil(noOfBags));
                        edtNoOfBags.setText(strNoBags);
                        // Keeps the cursor at the end of the replaced text.
                        edtNoOfBags.setSelection(strNoBags.length());
                    }
                } else {
                    if (entryItem != null) {
                        String strNoBags = String.valueOf(entryItem.getDispatchedNoOfBags());
                        edtNoOfBags.setText(strNoBags);
                        edtNoOfBags.setSelection(strNoBags.length());
                    } else {
                        edtNoOfBags.setText("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (entryItem != null) {
                String strNoBags = String.valueOf(entryItem.getDispatchedNoOfBags());
                edtNoOfBags.setText(strNoBags);
                edtNoOfBags.setSelection(strNoBags.length());
            } else {
                edtNoOfBags.setText("");
            }
        }
    }

    /**
     * Posts the dispatch's QR codes with state, center, season, commodity, RO number and user to
     * the QR service through Retrofit, with a blocking progress dialog until a response or failure
     * arrives. A response without a body, or a failure, only closes the dialog; otherwise the
     * server message is shown.
     */
    private void syncQrCodeData( ) {

        try {
            final ProgressDialog pd = new ProgressDialog(DispatchEntryActivity.this);
            pd.setCancelable(false);
            pd.setMessage("Sending QR data...");
            pd.show();

            LotQRModel model = new LotQRModel();
            model.setStateCode(preferences.getStateCode());
            model.setMarketCode(preferences.getCenterID());
            model.setDispatchId(entryItem.getDispatchId());
            model.setSeasonId(entryItem.getSeason());
            model.setCommodity(entryItem.getCommodity());
            model.setRoNo(entryItem.getRoNumber());
            model.setUserId(preferences.getMobileNumber());
            model.setDispatchQRCode(lotQrList);
            Logger.log("syncQrCodeData Request : "+model.toJSON());

            Retrofit retrofit = QRRetrofitClient.getClient(this);
            QRAPIInterface apiInterface = retrofit.create(QRAPIInterface.class);
            // enqueue runs the request asynchronously, and Retrofit on Android delivers these
            // callbacks on the main thread, so dialogs can be shown directly.
            apiInterface.syncDispatchQRCodeDetails(model).enqueue(new Callback<LotQRModel>() {
                @Override
                public void onResponse(Call<LotQRModel> call, Response<LotQRModel> response) {
                    pd.dismiss();
                    // error responses carry no body
                    if (response.body() == null) {
                        return;
                    }
                    Logger.log("syncQrCodeData Response : "+response.body().toJSON());
                    LotQRModel qrModel = response.body();
                    DialogUtils.getSimpleDialog(DispatchEntryActivity.this,
                            R.string.str_menu_screen_en_lbl_dispatch_entry, qrModel.getResponseMsg()).show();
                }

                @Override
                public void onFailure(Call<LotQRModel> call, Throwable t) {
                    pd.dismiss();
                }
            });

        } catch (Exception e) {
            // Errors while building or sending the request are only logged, and the progress
            // dialog may stay open if it was already shown.
            Logger.log("Exception at syncQrCodeData: "+e);
        }
    }
}
