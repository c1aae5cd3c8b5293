package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DispatchToAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAssayingRejectionDetails;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;
import com.fenvivio.msp.pc.models.ModelRejectionDetails;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;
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
 * Screen for entering, saving, submitting and printing a dispatch record against a release order.
 * It also receives SMS callbacks through OnSMSReceiveListener.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private EditText edtRONumber;
    private EditText edtROQty;
    private EditText edtDeliveryChallanNo;
    private EditText edtQty;
    private EditText edtTotAcceptNoOfBags, edtTotRejectNoOfBags;
    private EditText edtDispatchId;
    private EditText edtInventoryQty;
    private EditText edtNoOfBags;
    private EditText edtGrossQty;
    private EditText edtVehicleNo;

    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtWarehouse;
    private EditText edtDispatchDate;

    private ImageButton ibDispatchDate;

    private EditText edtCMRQty;
    private EditText edtCMRDepositDate;

    private ImageButton btnfetchWarehouse, btnPrint, btnSubmit, btnSave, btnCancel;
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
    private Spinner spnSeasonId;
    private Spinner spnCommodity;
    private Spinner spnDispatchTo;
    private Spinner spnDispatchFrom;
    private Spinner spnBagType;

    private TextView tvDispatchType;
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
    private TextView tvCMRQuantity;
    private TextView tvCMRDepositDate;
    private TextView tvNote;
    private TextView txtState;
    private TextView txtDOQty;
    private TextView txtNetQty;
    private TextView txtMillOrWh;

    private TextView tvOldGunnyBags;
    private EditText edtOldGunnyBags;

    private TextView tvNewGunnyBags;
    private EditText edtNewGunnyBags;

    private TextView txtBagType;

    private TextView txtTitleBarText;

    private EditText edtTotAcceptQty, edtTotRejectQty,
            edtAssayAcceptQty, edtAssayRejectQty,
            edtAssayAcceptNoOfBags, edtAssayRejectNoOfBags,
            edtRejectQty, edtRejectNoOfBags;

    private TableRow rowForRoNumber, rowForInventory ,rowForDispatchId,rowForRoQty,rowForState;
    private TextView tvDistance;
    private EditText edtDistance;

    LinearLayout layoutListLandDetails, layoutRejection;

    private Button btnAssaying, btnScanGunnyBags;
    private ArrayList<String> lotQrList = new ArrayList<>();
    private TextView[] lotAssayParamNames;
    private View[] lotAssayParamValsNew;

    private String lotAssayingParamKeys;

    private ArrayList<String> dispatchFromList = new ArrayList<>();

    private ArrayList<String> capList;
    private ArrayList<String> floorList;

    ArrayList<String> centerCodeList = new ArrayList<>();

    boolean isAssayingClicked = false;

    private AppPreferences preferences = null;

    /**
     * The mode is compared case-insensitively against "mode_new" and "mode_view". New mode allows
     * fields to be cleared on focus, and view mode allows printing.
     */
    private String mMode = "mode_new";

    private ModelDispatchEntry entryItem;

    ArrayList<ModelRejectionDetails> rejectList = new ArrayList<>();
    ArrayList<ModelAssayingRejectionDetails> AssayRejectList = new ArrayList<>();

    private int singlePrintPosition = 0;
    private int m_No_Copies = 1;


    private String netQty;

    private final static int DISCOVERY_INTERVAL = 100;
    /**
     * This request code identifies the result of the enable-Bluetooth prompt.
     */
    private final int REQUEST_ENABLE_BLUETOOTH_SCREEN = 8687;

    private FindPrinter mFindPrinter = null;

    private String stateCode = "";

    private int erridDispatchTo, erridBagType;
    private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;
    private String strSaveAsPdf;
    private boolean isPDFSupported;

    private String commodity;
    private String season;
    private String grossQty;
    private String noOfBags;


    private String warehouseCode = "";
    HashMap<String, String> dispatchType = new HashMap<String, String>();
    private ModelDeliveryOrderHolder roDetails = null;

    private double sumOfDispatchedQuantities = 0;

    /**
     * Display format for the date field. dateTimeFormat below produces the stored value with a
     * time part.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String dispatchDate;
    private String vehicleNum;
    private String RONumber;
    private String totalDispatchedQty;
    private String dispatchId;
    private String dispatchID;
    private String dispatchStatus;
    private String dispatchTo;
    private String deliveryChallanNum;

    boolean isScanQrflag = false;

    ModelDispatchEntry gateEntryItem = null;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    View.OnClickListener onDispatchDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker always starts on today's date in the device time zone, not on the date
            // already in the field.
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog.OnDateSetListener onDispatchDateListener = new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    String passDay = String.valueOf(dayOfMonth);
                    // DatePicker months are zero-based. Month index 2, day 5 shows as "-03-05" in
                    // the field.
                    String passMonth = String.valueOf(monthOfYear + 1);
                    Calendar myCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    long time = myCal.getTimeInMillis();
                    Date currentTime = myCal.getTime();

                    edtDispatchDate.setText(dateFormat.format(currentTime));
                    // The stored dispatch date carries a time of 00:00:00, because the calendar is
                    // built from year, month and day only. The field shows the same day without
                    // the time.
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
            // The picker opens only when the date field already holds text and RO details are
            // loaded. Otherwise the click does nothing, so both must be filled before the user can
            // change the date.
            if (null != edtDispatchDate.getText().toString() && !edtDispatchDate.getText().toString().isEmpty() && null != roDetails) {
                String strRODate = roDetails.getCreatedDate();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    Date dRODate = sdf.parse(strRODate);
                    long lRODate = dRODate.getTime();
                    // The lower bound is the RO creation time, so a dispatch cannot be dated
                    // before its release order. If the created date fails to parse, no lower bound
                    // is set.
                    dp.setMinDate(lRODate);
                } catch (Exception e) {

                }

                // The upper bound is the current time plus one second of slack. Today stays
                // selectable and no future day can be picked.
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
            // The screen closes without confirmation, and unsaved input is discarded.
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
            // Validation strictness here follows isScanQrflag, while Save and Submit always pass
            // true.
            if (isValid(isScanQrflag)) {
                // The entry is saved first so the dispatch id passed to the assaying screen refers
                // to a stored record. The result comes back under request code 4623.
                entryItem = performSave();
                final Intent intent = new Intent(DispatchEntryActivity.this, AssayingParametersActivity.class);
                intent.putExtra("DispatchId", entryItem.getDispatchId());
                intent.putExtra("Commodity", spnCommodity.getSelectedItem().toString());
                startActivityForResult(intent, 4623);
            }
        }
    };

    /*
     * Save click listener.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Save always uses the strict validation and never sends anything.
            if (isValid(true)) {
                entryItem = performSave();
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                        "Record saved successfully.", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // The screen is refreshed only after the user dismisses the
                                // confirmation dialog.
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
            boolean bCheckCapAndFloor = false;

            // Submit validates, optionally asks for cap/floor confirmation, checks the quantity
            // against inventory, then saves and sends. performSave runs before any send attempt on
            // every path, so the record is stored locally even when nothing can be sent.
            if (!isValid(true)) return;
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
                                // Answering "No" leaves the screen as it is. Nothing is saved or
                                // sent.
                                if (isActionConfirmed) {
                                    // An empty field counts as 0. Text that is not a number makes
                                    // Double.parseDouble throw NumberFormatException.
                                    double inventoryQty = !TextUtils.isEmpty(edtInventoryQty.getText().toString()) ?
                                            Double.parseDouble(edtInventoryQty.getText().toString()) : 0.0;
                                    double qty = !TextUtils.isEmpty(edtQty.getText().toString()) ?
                                            Double.parseDouble(edtQty.getText().toString()) : 0.0;
                                    // The excess-quantity dialog is a warning only. Dismissing it
                                    // still saves and sends. With inventory 100 and quantity 120,
                                    // 100 - 120 = -20 < 0, so the warning shows first and the flow
                                    // then continues.
                                    if (inventoryQty - qty < 0) {
                                        DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry,
                                                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty, new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(boolean isActionConfirmed) {
                                                        entryItem = performSave();
                                                        // Delivery order is network first, then SMS when the
                                                        // preference requires it for the state. With neither
                                                        // available, only an error is shown and the saved
                                                        // record stays unsent.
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
                // This branch repeats the inventory check and send order of the confirmed
                // cap/floor path. Changes to one need the same change in the other.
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
            // Printing is allowed only in view mode, that is after submission. On Android 12 and
            // later the Bluetooth runtime permissions are requested with request code 1. Earlier
            // versions ask the user to switch Bluetooth on instead.
            if (mMode.equalsIgnoreCase("mode_view")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE};
                    ActivityCompat.requestPermissions(DispatchEntryActivity.this, permissions, 1);
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH_SCREEN);
                }
            } else {
                DialogUtils.getSimpleDialog(DispatchEntryActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, "Dispatch details are not yet submitted.").show();
            }
        }
    };

    View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                edtWarehouse.setEnabled(true);
                // The state code is looked up from the trimmed state name when the state field
                // loses focus. The warehouse field is enabled even if no code is found.
                stateCode = DatabaseUtils.getStateCodeFromName(DispatchEntryActivity.this, edtState.getText().toString().trim());
                if (!TextUtils.isEmpty(edtState.getText().toString()) && !TextUtils.isEmpty(stateCode)) {
                    String currentLandCode = spnDispatchTo.getSelectedItem().toString();
                    // Suggestions are fetched by the selected dispatch-to type ("WH" or "ML"), not
                    // by the state code. The state only gates whether the lookup runs.
                    final ArrayList<ModelMillWarehouseCode> talukaList = DatabaseUtils.getMillWarehouseList(DispatchEntryActivity.this, currentLandCode);
                    if (talukaList.size() >= 0) {
                        // With exactly one match the field is prefilled as "code-name", so code
                        // "W01" and name "Main" give "W01-Main". Any other dispatch-to type leaves
                        // the field unfilled but still attaches the adapter.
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
                            // Suggestions appear after the first typed character.
                            edtWarehouse.setThreshold(1);
                            edtWarehouse.setEnabled(true);
                            edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
                        } else if (talukaList.size() == 0) {
                            // With no matches only a log line is written. Any adapter set earlier
                            // stays attached.
                            Logger.log("Taluka Size in Dispatch Entry Activity :" + talukaList.size());
                        } else {
                            DispatchToAutoSuggestAdapter autoSuggestAdapter = new DispatchToAutoSuggestAdapter(
                                    DispatchEntryActivity.this, talukaList, currentLandCode);
                            edtWarehouse.setAdapter(autoSuggestAdapter);
                            autoSuggestAdapter.notifyDataSetChanged();
                            edtWarehouse.setThreshold(1);
                            edtWarehouse.setEnabled(true);
                        }
                        // The destination focus listener is attached on every branch where the
                        // list was fetched, so later focus on the warehouse field can clear it.
                        edtWarehouse.setOnFocusChangeListener(onDestinationFocusChangeListener);
                    }
                } else if (TextUtils.isEmpty(edtState.getText().toString())) {
                    // Clearing the state also removes the warehouse suggestions.
                    edtWarehouse.setAdapter(null);
                }
            } else {
                // When the state field gains focus in new mode, the warehouse is cleared, so a
                // warehouse chosen under a previous state does not carry over.
                if (mMode.equalsIgnoreCase("mode_new")) {
                    edtWarehouse.setText("");
                }
            }
        }
    };

    View.OnFocusChangeListener onDestinationFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focusing the warehouse field in new mode clears it, including a value prefilled from
            // a single match. The user must then choose again from the suggestions.
            if (hasFocus) {
                if (mMode.equalsIgnoreCase("mode_new")) {
                    edtWarehouse.setText("");
                }
            }
        }
    };

}
