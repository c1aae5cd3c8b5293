/*
 * Collects a day's inventory summary for one commodity (date, lot count, total quantity, last bill
 * number, bag and farmer counts), validates it and submits it. When the network is up it submits
 * through DailyInventorySummaryTask; when it is down and the SMS preference is on, it sends
 * through DailyInventorySummarySMSTask. onCreate builds the custom action bar before init, because
 * init's language step writes to the title view that setupActionBar finds. Save stores the built
 * summary in a field so retry dialogs can resend the same data. If the direct task reports the
 * server down or the user not logged in, executeRouteTask hands a fresh summary task and the
 * summary to a RouteTask on the serial executor.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelDailyUpdateSummary;
import com.fenvivio.msp.pc.models.ModelDatePicker;
import com.fenvivio.msp.pc.tasks.DailyInventorySummaryTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.sms.DailyInventorySummarySMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen that holds the form, its validation state and the submit callbacks; it also implements
 * OnSMSReceiveListener.
 */
public class DailyInventorySummaryActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private EditText edtNoOfLots;
    private EditText edtTotalQty;
    private EditText edtLastBillNo;
    private EditText edtNoOfFarmers;
    private EditText edtNoOfBags;
    private TextView lblDate;
    private TextView lblCommodity;
    private TextView lblNoOfLots;
    private TextView lblTotalQty;
    private TextView lblLastBillNo;
    private TextView lblNoOfBags;
    private TextView lblNoOfFarmers;
    private EditText edtDate;
    private TextView titleBarTextView;
    private Spinner spnCommodity;
    /**
     * Summary built by the last valid Save press; retry paths in executeRouteTask read this field
     * instead of rebuilding from the form, so edits made after Save are not sent on retry.
     */
    private ModelDailyUpdateSummary m_ModelDailyUpdateSummary;

    /**
     * These hold string resource ids for validation messages, assigned by
     * setupDataLanguageSpecific; they are set only when the stored language is -1, English or
     * Marathi, and otherwise keep their default 0.
     */
    private int errDate;
    private int errCommodity;
    private int errTotalQty;
    private int errBillNumber;
    private int errNoOfBags;
    private int errNoOfFarmers;
    private int errNoOfLots;
    private Button btnSave;
    private Button btnReset;

    /**
     * Supplies the language, instance and center IDs, bill number policy and SMS flag; it is
     * created in onCreate before init, which reads it.
     */
    private AppPreferences preferences;
    private ImageButton btnDate;
    /**
     * Last date chosen in the picker, with a 1-based month; it stays null until the first pick, so
     * the dialog opens on today, and resetViews does not clear it.
     */
    private ModelDatePicker modelDatePicker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setupActionBar sets titleBarTextView, which setupDataLanguageSpecific
        // (called from init) writes to, so init must come after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_inventory);
        preferences = new AppPreferences(this);
        setupActionBar();
        init();
    }

    private void setupActionBar() {
        // setSupportActionBar must run first, or getSupportActionBar below returns null and every
        // following call fails.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_daily_summary));

        getSupportActionBar().setCustomView(R.layout.layout_update_inventory_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleBarTextView = getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_txt_title);
        // English title is set here as a default; setupDataLanguageSpecific may overwrite it for
        // Marathi.
        titleBarTextView.setText(R.string.str_update_inventory_en_title);
        ImageButton imgBtnCancel = getSupportActionBar().getCustomView().findViewById(R.id.layout_update_inventory_title_bar_btn_back);
        imgBtnCancel.setOnClickListener(onCancelClickListener);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Back button in the custom title bar closes the screen without saving anything.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Finds every view, then wires listeners, applies language text and fills the commodity
     * spinner; the view lookups must precede all later steps because they dereference these
     * fields.
     */
    private void init() {
        lblDate = findViewById(R.id.layout_update_inventory_lbl_date);
        lblCommodity = findViewById(R.id.layout_update_inventory_lbl_comm);
        lblNoOfLots = findViewById(R.id.layout_update_inventory_lbl_no_of_lots);
        lblTotalQty = findViewById(R.id.layout_update_inventory_lbl_total_lot_qty);
        lblLastBillNo = findViewById(R.id.layout_update_inventory_lbl_last_bill_no);
        lblNoOfBags = findViewById(R.id.layout_update_inventory_lbl_total_no_bags);
        lblNoOfFarmers = findViewById(R.id.layout_update_inventory_lbl_total_no_farmers);

        edtDate = findViewById(R.id.layout_update_inventory_edt_date);
        spnCommodity = findViewById(R.id.layout_update_inventory_spn_comm);
        edtNoOfLots = findViewById(R.id.layout_update_inventory_edt_no_of_lots);
        edtTotalQty = findViewById(R.id.layout_update_inventory_edt_tottal_lot_qty);
        edtLastBillNo = findViewById(R.id.layout_update_inventory_edt_last_bill_no);
        edtNoOfFarmers = findViewById(R.id.layout_update_inventory_edt_total_no_farmers);
        edtNoOfBags = findViewById(R.id.layout_update_inventory_edt_total_no_bags);

        btnDate = findViewById(R.id.layout_update_inventory_btn_date);
        btnSave = findViewById(R.id.layout_update_inventory_btn_save);
        btnReset = findViewById(R.id.layout_update_inventory_btn_reset);

        attachListener();

        // Runs after the view lookups since it sets text on the labels and buttons found above.
        setupDataLanguageSpecific(preferences.getLanguage());

        // Position 0 of this adapter is the "--Select--" placeholder that isValid rejects, so a
        // real commodity sits one position higher than its index in the database list.
        String[] comms = getCommodities();
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, comms);
        spnCommodity.setAdapter(adapter);

        // TextView.setFilters replaces the whole filter array, so any filters declared in the
        // layout for this field are dropped in favour of this DecimalFilter configured with
        // setDigits(3).
        DecimalFilter filter = new DecimalFilter();
        filter.setDigits(3);
        edtTotalQty.setFilters(new InputFilter[]{filter});
    }

    private void attachListener() {
        btnDate.setOnClickListener(onDateClickListener);
        btnSave.setOnClickListener(onSaveClickListener);
        btnReset.setOnClickListener(onResetClickListener);
    }

    /**
     * Sets labels, button text and error message ids for the stored language; -1 falls back to
     * English but leaves the title as setupActionBar set it, and an unmatched value changes
     * nothing.
     */
    private void setupDataLanguageSpecific(int language) {
        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                titleBarTextView.setText(R.string.str_update_inventory_en_title);
                lblDate.setText(R.string.str_update_inventory_en_lbl_date);
                lblCommodity.setText(R.string.str_update_inventory_en_lbl_commodity);
                lblNoOfLots.setText(R.string.str_update_inventory_en_lbl_no_of_lots);
                lblTotalQty.setText(R.string.str_update_inventory_en_lbl_total_lot_qty);
                lblLastBillNo.setText(R.string.str_update_inventory_en_lbl_last_bill_no);
                lblNoOfBags.setText(R.string.str_update_inventory_en_lbl_total_no_bags);
                lblNoOfFarmers.setText(R.string.str_update_inventory_en_lbl_total_no_farmers);

                errDate = R.string.str_update_inventory_en_msg_select_date;
                errCommodity = R.string.str_update_inventory_en_msg_select_comm;
                errTotalQty = R.string.str_update_inventory_en_msg_enter_total_qty;
                errNoOfLots = R.string.str_update_inventory_en_msg_enter_no_of_lots;
                errBillNumber = R.string.str_update_inventory_en_msg_enter_billNo;
                errNoOfBags = R.string.str_update_inventory_en_msg_enter_no_of_bags;
                errNoOfFarmers = R.string.str_update_inventory_en_msg_enter_no_of_farmers;

                btnSave.setText(R.string.str_update_inventory_en_lbl_btn_submit);
                btnReset.setText(R.string.str_update_inventory_en_lbl_btn_reset);
            } else if (language == Constants.Language.KEY_MARATHI) {
                titleBarTextView.setText(R.string.str_update_inventory_mar_title);
                lblDate.setText(R.string.str_update_inventory_mar_lbl_date);
                lblCommodity.setText(R.string.str_update_inventory_mar_lbl_commodity);
                lblNoOfLots.setText(R.string.str_update_inventory_mar_lbl_no_of_lots);
                lblTotalQty.setText(R.string.str_update_inventory_mar_lbl_total_lot_qty);
                lblLastBillNo.setText(R.string.str_update_inventory_mar_lbl_last_bill_no);
                lblNoOfBags.setText(R.string.str_update_inventory_mar_lbl_total_no_bags);
                lblNoOfFarmers.setText(R.string.str_update_inventory_mar_lbl_total_no_farmers);

                errDate = R.string.str_update_inventory_mar_msg_select_date;
                errCommodity = R.string.str_update_inventory_mar_msg_select_comm;
                errTotalQty = R.string.str_update_inventory_mar_msg_enter_total_qty;
                errNoOfLots = R.string.str_update_inventory_mar_msg_enter_no_of_lots;
                errBillNumber = R.string.str_update_inventory_mar_msg_enter_billNo;
                errNoOfBags = R.string.str_update_inventory_mar_msg_enter_no_of_bags;
                errNoOfFarmers = R.string.str_update_inventory_mar_msg_enter_no_of_farmers;

                btnSave.setText(R.string.str_update_inventory_mar_lbl_btn_submit);
                btnReset.setText(R.string.str_update_inventory_mar_lbl_btn_reset);
            }
        } else {
            lblDate.setText(R.string.str_update_inventory_en_lbl_date);
            lblCommodity.setText(R.string.str_update_inventory_en_lbl_commodity);
            lblNoOfLots.setText(R.string.str_update_inventory_en_lbl_no_of_lots);
            lblTotalQty.setText(R.string.str_update_inventory_en_lbl_total_lot_qty);
            lblLastBillNo.setText(R.string.str_update_inventory_en_lbl_last_bill_no);
            lblNoOfBags.setText(R.string.str_update_inventory_en_lbl_total_no_bags);
            lblNoOfFarmers.setText(R.string.str_update_inventory_en_lbl_total_no_farmers);

            errDate = R.string.str_update_inventory_en_msg_select_date;
            errCommodity = R.string.str_update_inventory_en_msg_select_comm;
            errTotalQty = R.string.str_update_inventory_en_msg_enter_total_qty;
            errNoOfLots = R.string.str_update_inventory_en_msg_enter_no_of_lots;
            errBillNumber = R.string.str_update_inventory_en_msg_enter_billNo;
            errNoOfBags = R.string.str_update_inventory_en_msg_enter_no_of_bags;
            errNoOfFarmers = R.string.str_update_inventory_en_msg_enter_no_of_farmers;

            btnSave.setText(R.string.str_update_inventory_en_lbl_btn_submit);
            btnReset.setText(R.string.str_update_inventory_en_lbl_btn_reset);
        }

    }

    /**
     * Builds the summary only after isValid passes, in constructor order date, commodity name,
     * lots, quantity, bill number, bags, farmers; the date text includes the trailing space
     * written by the date listener.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isValid()) {
                m_ModelDailyUpdateSummary = new ModelDailyUpdateSummary(
                        edtDate.getText().toString(),
                        spnCommodity.getSelectedItem().toString(),
                        Integer.parseInt(edtNoOfLots.getText().toString()),
                        Double.parseDouble(edtTotalQty.getText().toString()),
                        edtLastBillNo.getText().toString(),
                        Integer.parseInt(edtNoOfBags.getText().toString()),
                        Integer.parseInt(edtNoOfFarmers.getText().toString())
                );

                // Network is tried first; SMS is used only when offline and the preference allows
                // it, otherwise an English network-unavailable dialog is shown.
                if (Utils.isNetworkAvailable(DailyInventorySummaryActivity.this)) {
                    executeProcess(m_ModelDailyUpdateSummary);
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        executeSendSMSProcess(m_ModelDailyUpdateSummary);
                    } else {
                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                R.string.app_err_network_unavailable).show();
                    }
                }
            }
        }
    };

    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetViews();
        }
    };

    /**
     * Checks fields in a fixed order (date, commodity, lots, bags, quantity, farmers, then bill
     * number) and shows only the first failure; dialog titles always use the English title string
     * whatever the language.
     */
    private boolean isValid() {
        boolean isValid = false;
        // Position 0 is the placeholder row added by getCommodities, so it counts as no selection.
        int selectedCommodity = spnCommodity.getSelectedItemPosition();
        if (TextUtils.isEmpty(edtDate.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errDate).show();
        } else if (selectedCommodity == 0) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errCommodity).show();
        } else if (TextUtils.isEmpty(edtNoOfLots.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errNoOfLots).show();
        } else if (TextUtils.isEmpty(edtNoOfBags.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errNoOfBags).show();
        } else if (TextUtils.isEmpty(edtTotalQty.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errTotalQty).show();
        } else if (TextUtils.isEmpty(edtNoOfFarmers.getText().toString())) {
            DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errNoOfFarmers).show();
        } else {
            // Bill number is required only when the stored policy equals "Mandatory" ignoring
            // case; any other policy value accepts an empty bill number.
            String billNoPolicy = preferences.getBillNo();
            if (billNoPolicy.equalsIgnoreCase("Mandatory")) {
                if (TextUtils.isEmpty(edtLastBillNo.getText().toString())) {
                    DialogUtils.getSimpleDialog(this, R.string.str_update_inventory_en_title, errBillNumber).show();
                } else {
                    isValid = true;
                }
            } else {
                isValid = true; // bill number is not mandatory
            }

        }
        return isValid;
    }

    // reset all views
    private void resetViews() {
        // Clears the form fields and returns the spinner to the placeholder; modelDatePicker and
        // the stored summary keep their values.
        edtDate.setText("");
        spnCommodity.setSelection(0);
        edtNoOfLots.setText("");
        edtTotalQty.setText("");
        edtLastBillNo.setText("");
        edtNoOfBags.setText("");
        edtNoOfFarmers.setText("");

    }

    // Runs the summary task through a RouteTask
    private void executeRouteTask(final Object o) {
        // Reached from executeProcess when the direct submission reports the server down or the
        // user not logged in; this task's callback has no progress dialog, and success handling
        // matches executeProcess.
        final DailyInventorySummaryTask task = new DailyInventorySummaryTask(this,
                preferences.getInstanceID(),
                preferences.getCenterID(),
                new RequestCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(int transCode, String errorMsg) {
                        // For an incorrect response, the Retry dialog resets the business socket
                        // and resubmits the stored summary field, choosing network or SMS the same
                        // way as Save.
                        if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this,
                                    R.string.str_menu_screen_en_lbl_daily_summary,
                                    errorMsg,
                                    "Retry",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(DailyInventorySummaryActivity.this)) {
                                                    executeProcess(m_ModelDailyUpdateSummary);
                                                } else {
                                                    if (preferences.getIsStateSMSRequired()) {
                                                        executeSendSMSProcess(m_ModelDailyUpdateSummary);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }

                                                }
                                            }
                                        }
                                    }).show();
                        } else {
                            try {
                                // A null errorMsg makes trim throw inside this try; the exception
                                // is only logged, so no dialog appears in that case.
                                if (!TextUtils.isEmpty(errorMsg.trim())) {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            errorMsg).show();
                                } else {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            DailyInventorySummaryActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onProgress(int current, int total) {

                    }

                    @Override
                    public void onComplete(Object object) {
                        if (object != null) {
                            try {
                                // The result is read as a String array with a code at index 0 and
                                // a message at index 1; only code "9021" shows a dialog, whose
                                // confirmation closes the screen, and a wrong type or short array
                                // is caught and printed.
                                String[] message = (String[]) object;

                                if (message[0].equalsIgnoreCase(String.valueOf(9021))) {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            message[1], new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(boolean isActionConfirmed) {
                                                    finish();
                                                }
                                            }).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // RouteTask receives this context, null, its own callback, the summary task and the
        // payload; SERIAL_EXECUTOR queues it behind other serially executed tasks instead of
        // running it alongside them.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // The plain error dialog is shown first in every case; for transCode 542 a second
                // dialog is stacked on top, and confirming it calls Utils.logoutFromApplication.
                try {
                    if (!TextUtils.isEmpty(errorMsg.trim())) {
                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title, errorMsg).show();
                    } else {
                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                DailyInventorySummaryActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                    if (transCode == 542) {

                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.app_name
                                , errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(DailyInventorySummaryActivity.this);
                                        }
                                    }
                                }).show();

                    }

                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onComplete(Object object) {

            }
        }, task, o)
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * The parameter shadows the field of the same name, so the Retry dialog inside resubmits this
     * argument; a progress dialog shows from onStart until onComplete dismisses it.
     */
    private void executeProcess(final ModelDailyUpdateSummary m_ModelDailyUpdateSummary) {
        new DailyInventorySummaryTask(DailyInventorySummaryActivity.this,
                preferences.getInstanceID(),
                preferences.getCenterID(),
                new RequestCallback() {

                    // Created with the callback object, before the task runs, so onStart and
                    // onComplete share the same dialog instance.
                    private ProgressDialog progressDialog = new ProgressDialog(DailyInventorySummaryActivity.this);

                    @Override
                    public void onStart() {

                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please wait...");
                        progressDialog.show();
                    }

                    @Override
                    public void onError(int transCode, String errorMsg) {

                        // Server-down and not-logged-in both reset the business socket, then go
                        // through the route flow with the same summary instead of showing an
                        // error.
                        if (transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN || transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {
                            NetworkUtils.resetBusinessSocket();
                            executeRouteTask(m_ModelDailyUpdateSummary);
                        } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this,
                                    R.string.str_update_inventory_en_title,
                                    errorMsg,
                                    "Retry",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(DailyInventorySummaryActivity.this)) {
                                                    executeProcess(m_ModelDailyUpdateSummary);
                                                } else {
                                                    if (preferences.getIsStateSMSRequired()) {
                                                        executeSendSMSProcess(m_ModelDailyUpdateSummary);

                                                    } else {
                                                        DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                                                R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }
                                        }
                                    }).show();
                        } else {

                            try {
                                if (!TextUtils.isEmpty(errorMsg.trim())) {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            errorMsg).show();
                                } else {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            DailyInventorySummaryActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }

                    @Override
                    public void onProgress(int current, int total) {

                    }

                    @Override
                    public void onComplete(Object object) {

                        // Dismissed before the result is examined so the closing dialog is not
                        // hidden behind the spinner; the null and isShowing checks make a repeated
                        // call harmless.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (object != null) {
                            try {
                                String[] message = (String[]) object;
                                // Same result contract as in executeRouteTask: code "9021" at
                                // index 0 shows the message at index 1, and confirming it finishes
                                // the activity; other codes show nothing.
                                if (message[0].equalsIgnoreCase(String.valueOf(9021))) {
                                    DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                                            message[1], new AlertDialogListener() {
                                                @Override
                                                public void onConfirmed(boolean isActionConfirmed) {
                                                    finish();
                                                }
                                            }).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, m_ModelDailyUpdateSummary);
    }

    //execute daily update summary sms task
    private void executeSendSMSProcess(ModelDailyUpdateSummary m_ModelDailyUpdateSummary) {
        // A confirmation dialog appears only from onComplete; onFailed and onSent leave the screen
        // unchanged, so the form keeps its values after sending.
        new DailyInventorySummarySMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onComplete() {
                DialogUtils.getSimpleDialog(DailyInventorySummaryActivity.this, R.string.str_update_inventory_en_title,
                        "Data Sent Successfully").show();
            }

            @Override
            public void onFailed(String errorMessage) {

            }

            @Override
            public void onSent() {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, m_ModelDailyUpdateSummary);
    }

    /**
     * Builds the spinner entries for the current center from the database, with "--Select--"
     * first; for example two stored commodities A and B give ["--Select--", "A", "B"], and
     * position 1 selects A.
     */
    private String[] getCommodities() {
        List<String> commList = new ArrayList<>();
        ArrayList<ModelCommodity> commodities = DatabaseUtils.getCommoditiesByPC(this, preferences.getCenterID());
        commList.add("--Select--");
        for (ModelCommodity commodity : commodities) {
            // Only the commodity name is kept, so the summary later carries the name text taken
            // from the selected spinner item.
            commList.add(commodity.getCommodity());
        }
        return commList.toArray(new String[commList.size()]);

    }

    View.OnClickListener onDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Used only when no date has been picked yet, to open the dialog on today's date in
            // the device's default time zone.
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog;
            if (modelDatePicker != null) {
                // modelDatePicker keeps a 1-based month while DatePickerDialog expects 0-based,
                // hence the minus one; a stored month 3 reopens the dialog on month index 2.
                datePickerDialog = new DatePickerDialog(DailyInventorySummaryActivity.this, R.style.DialogTheme, SatrtDateSetListener, modelDatePicker.getYear(),
                        (modelDatePicker.getMonth() - 1), modelDatePicker.getDay());
            } else {
                datePickerDialog = new DatePickerDialog(DailyInventorySummaryActivity.this, R.style.DialogTheme, SatrtDateSetListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            // Caps selectable dates at the current moment plus one second, so future days cannot
            // be picked but today stays selectable.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
            datePickerDialog.show();
        }
    };

    /**
     * Writes the picked date as day-month-year without zero padding and with a trailing space; for
     * example day 7 and monthOfYear 0 give "7-1-<year> ".
     */
    DatePickerDialog.OnDateSetListener SatrtDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            edtDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year + " ");

            // Stores the month 1-based so onDateClickListener can reopen the picker on this same
            // date.
            modelDatePicker = new ModelDatePicker(dayOfMonth, (monthOfYear + 1), year);

        }
    };

    /**
     * Required by OnSMSReceiveListener; the body is empty, so a received transaction code does not
     * affect this screen.
     */
    @Override
    public void onMessageReceive(int TC) {

    }
}
