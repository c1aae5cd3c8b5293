/*
 * Runs the farmer-scheduling screen in two stages. The user picks a commodity code, whose list
 * comes from the local database for the saved centre id, and then a season id, which is loaded per
 * commodity. Search sends that pair through FarmerSchedulTask and, on success, locks both spinners
 * and reveals the per-day count, date rows and action buttons. Generate Schedule reads the pending
 * count that Search stored, validates the count and date range, and sends everything through
 * GenerateFarmerSchedulTask. On a not-logged-in or server-down error, either request resets the
 * business socket and is replayed inside a RouteTask. Leaving the screen by either back path, or
 * confirming Reset, deletes the locally stored view-scheduling rows for the pair then selected.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.tasks.FarmerSchedulTask;
import com.fenvivio.msp.pc.tasks.GenerateFarmerSchedulTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Screen state lives in fields shared by the listeners and callbacks: the parsed dates, the
 * validation-mode flag, the season list and the pending count from the last successful search.
 */
public class FarmerSchedulingActivity extends AppCompatActivity
{

    private Spinner spnCommodityCode;
    private EditText edtNoofFarmersPerDay,edtFarmerScheduled,edtfarmerPendingForScheduling;
    private EditText edtStartDate;
    private EditText edtEndDate;
    private TextView txtTitleBarText,txtheadertotalfarmerpendingforscheduling,
            txtheadertotalfarmerscheduled,txtCommodityCode,txtNoofFarmersPerDay,
            txtScheduleStartDate,txtScheduleEndDate,txtSeasonId;
    private ImageButton titleBarBtnBack,imgStartDate,imgEndDate;
    private Button btnSearch,btnGenerateSchedule,btnReset,btnViewSchedule;
    private AppPreferences preferences;
    /**
     * Midnight-truncated dates parsed from the "dd-MM-yyyy" text, set by setupdate and by the two
     * pickers, and compared in isValid; either stays null if its parse throws.
     */
    private Date StartDate, EndDate;
    /**
     * Chooses which rule set isValid applies: Search sets it to true, and isValid puts it back to
     * false after the spinner checks, so Generate Schedule always takes the count-and-date branch.
     */
    boolean check=false;
    /**
     * Single pattern shared by display text and parsing, so a string written to a date box parses
     * back to the same calendar day.
     */
    DateFormat dateFormat= new SimpleDateFormat("dd-MM-yyyy");
    private Spinner spnSeasonId;
    /**
     * Season ids for the chosen commodity, rebuilt from scratch on each load, with the "-Select-"
     * placeholder always at index 0.
     */
    ArrayList<String> l_SeasonId;
    /**
     * Typeface read from the app assets in setupDataLanguageSpecific and kept in this field.
     */
    Typeface font;
    private TableRow rowStartDate,rowEndDate,rowFarmerPendingForScheduling,rowFarmerScheduled,
            rowNoFarmerPerDay;

    private LinearLayout layoutbtn;
    /**
     * Pending-for-scheduling count parsed from the last successful search reply; it stays 0 until
     * a search succeeds, and Generate Schedule refuses to run while it is 0.
     */
    int noofFarmerPendingForSechduling;

    /**
     * Inflates the scheduling layout before init, because every findViewById call in init needs
     * the views to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_scheduling);
        init();
    }
    //initialise
    private void init()
    {
        // Created first because initUI reads the language code and centre id from it.
        preferences = new AppPreferences(this);
        // Runs before initUI because setupDataLanguageSpecific writes into the title TextView that
        // only initActionBar looks up.
        initActionBar();
        initUI();
    }
    //instantiate all views
    private void initUI()
    {
        // Container of the bottom action buttons; it stays hidden until a search succeeds and is
        // hidden again by Reset.
        layoutbtn = findViewById(R.id.layout_farmer_scheduling_bottom_btn_layout);

        //I Heading
        txtheadertotalfarmerpendingforscheduling = findViewById(R.id.layout_farmer_scheduling_header_txt_farmer_pending_for_scheduling);
        txtheadertotalfarmerscheduled = findViewById(R.id.layout_farmer_scheduling_header_txt_total_farmer_scheduled);

        //I TextView
        txtSeasonId = findViewById(R.id.layout_farmer_scheduling_lbl_season_id);//SeasonId
        txtCommodityCode = findViewById(R.id.layout_farmer_scheduling_lbl_id_comm);//Comm-Code
        txtNoofFarmersPerDay = findViewById(R.id.layout_farmer_scheduling_lbl_no_of_farmer_per_day);//No. of farmer per day

        //I-Schedule Date
        txtScheduleStartDate = findViewById(R.id.layout_farmer_scheduling_entry_lbl_id_schedule_star_date);//Scheduled Start date
        txtScheduleEndDate = findViewById(R.id.layout_farmer_scheduling_entry_lbl_id_schedule_end_date);//Scheduled End  date

        //I-Spinners and EditText
        spnSeasonId = findViewById(R.id.layout_farmer_scheduling_spn_season_id);//Season Id spinner
        spnCommodityCode = findViewById(R.id.layout_farmer_scheduling_spn_comm);//Comm-Code spinner
        edtNoofFarmersPerDay =  findViewById(R.id.layout_farmer_scheduling_edt_no_of_farmer_per_day);//No. of farmer per day
        edtStartDate = findViewById(R.id.layout_farmer_scheduling_edt_start_date);//Scheduled Start date  edittext
        edtEndDate = findViewById(R.id.layout_farmer_scheduling_edt_end_date);//Scheduled End  date  edittext

        //I-ScheduleTotal
        edtFarmerScheduled = findViewById(R.id.layout_farmer_scheduling_row_edt_total_farmer_scheduled);//Farmer Scheduled
        edtfarmerPendingForScheduling = findViewById(R.id.layout_farmer_scheduling_row_edt_farmer_pending_for_scheduling);//Farmer Pending for Scheduling

        //I- ImageButton
        imgStartDate = findViewById(R.id.layout_farmer_scheduling_btn_start_date);//Start date icon
        imgEndDate = findViewById(R.id.layout_farmer_scheduling_btn_end_date);//End date icon

        //I-Button
        btnSearch =findViewById(R.id.btn_search);//search button
        btnGenerateSchedule = findViewById(R.id.layout_farmer_scheduling_btn_generate_scheduling);//Generate Shedule
        btnReset = findViewById(R.id.layout_farmer_scheduling_btn_reset);//Reset Button
        btnViewSchedule = findViewById(R.id.layout_farmer_scheduling_btn_view_farmer_scheduling);//View Farmer scheduling
        // Hidden at start; only a generation reply with the exact success status makes it visible.
        btnViewSchedule.setVisibility(View.GONE);

        //I-Tablerows
        rowFarmerPendingForScheduling = findViewById(R.id.layout_farmer_scheduling_row_id_farmer_pending_for_scheduling);
        rowFarmerScheduled = findViewById(R.id.layout_farmer_scheduling_row_id_famers_sechduled);
        rowNoFarmerPerDay = findViewById(R.id.layout_farmer_scheduling_row_id_no_of_farmers_per_day);
        rowStartDate = findViewById(R.id.layout_farmer_scheduling_row_id_scheduled_start_date);
        rowEndDate = findViewById(R.id.layout_farmer_scheduling_row_id_scheduled_end_date);

        // Labels get their language text here, before the mandatory marking below is applied to
        // those same labels.
        setupDataLanguageSpecific(preferences.getLanguage());
        setFieldsMandatory();

        // The adapter's first item is "-Select-", so the commodity listener first fires with
        // position 0 and only resets the season spinner.
        setCommodityCodeSpinner();//commodity code
        setupdate();//set up the date
        setOnClickListner();//set onclick listner
    }
    //set field Mandatory
    private void setFieldsMandatory()
    {
        Utils.setFieldMandatory(txtCommodityCode);//commodity code
        Utils.setFieldMandatory(txtSeasonId);//season id
        Utils.setFieldMandatory(txtScheduleStartDate);//schedule start date
        Utils.setFieldMandatory(txtScheduleEndDate);//schedule end date
        Utils.setFieldMandatory(txtNoofFarmersPerDay);//no of farmer per day
    }

    private void setCommodityCodeSpinner()
    {
        // Index 0 is the "-Select-" placeholder, followed by one entry per commodity group code
        // found for this centre.
        String commCodeList[] = getCommodities();
        spnCommodityCode.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commCodeList));
        // Each real commodity choice reloads the season spinner through this listener.
        spnCommodityCode.setOnItemSelectedListener(onspnCommodiyClickListner);
    }

    private void setupdate()
    {
        // Seeds both dates with today, and is run again by resetViews to restore that default.
        Calendar calendar= Calendar.getInstance();
        // Adding zero days leaves the calendar at the current moment.
        calendar.add(Calendar.DATE, 0);
        // Formatting and then parsing strips the time of day, so StartDate and EndDate hold
        // midnight and compare equal to a picker date for the same day.
        String currentDate = dateFormat.format(calendar.getTime());
        try
        {
            StartDate=dateFormat.parse(currentDate);
            EndDate=dateFormat.parse(currentDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The date boxes show the same text that was parsed, which keeps the visible values and
        // the fields used by isValid in step.
        edtStartDate.setText(currentDate);
        edtEndDate.setText(currentDate);

    }

    /**
     * Wires both date icons and the four action buttons; the back arrow in the title bar is wired
     * separately in initActionBar.
     */
    private void setOnClickListner()
    {
        imgStartDate.setOnClickListener(onStartDateClickListener);
        imgEndDate.setOnClickListener(onEndDateClickListener);
        btnSearch.setOnClickListener(onSearchClickListener);
        btnReset.setOnClickListener(onResetClickListener);
        btnViewSchedule.setOnClickListener(onViewScheduleClickListener);
        btnGenerateSchedule.setOnClickListener(onGenerateScheduleClickListener);
    }

    //initialise actionbar
    private void initActionBar()
    {
        // Replaces the default action bar content with the custom title layout, which supplies the
        // title text and back button used by this screen.
        Toolbar toolbarFarmerScheduling = (Toolbar) findViewById(R.id.toolbar_farmer_scheduling);
        setSupportActionBar(toolbarFarmerScheduling);
        getSupportActionBar().setCustomView(R.layout.layout_farmer_scheduling_title);//farmer scheduling details title
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_farmer_scheduling_txt);//Title text
        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_farmer_scheduling_title_bar_btn_back); //back button
        titleBarBtnBack.setOnClickListener(onBackClickListener);//back listner
        // Writes the layout's own title back unchanged; setupDataLanguageSpecific overwrites it
        // afterwards for language codes -1, 1 and 2.
        String title = txtTitleBarText.getText().toString();
        txtTitleBarText.setText(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Paints the bar with the app theme colour resource; getColor(int) is the older Resources
        // overload without a theme argument.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));//action bar background
    }
    //back button onclicklisteer
    View.OnClickListener onBackClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Returns RESULT_OK to the caller whether or not the local cleanup below succeeds.
            setResult(RESULT_OK);
            try
            {
                // Deletes the locally stored view-scheduling rows for the current season and
                // commodity pair; with an empty season spinner getSelectedItem gives null, and the
                // catch then lets finish still run.
                DatabaseUtils.deleteViewSchedulingDetails(FarmerSchedulingActivity.this,spnSeasonId.getSelectedItem().toString(), spnCommodityCode.getSelectedItem().toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Always reached, because any exception from the cleanup is caught above.
            finish();
        }
    };

    //StartDate onClick
    View.OnClickListener onStartDateClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The picker opens on today's date in the device's default time zone, whatever start
            // date is currently stored.
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());

            DatePickerDialog dpd = new DatePickerDialog(FarmerSchedulingActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    // Builds "dd-MM-yyyy" by hand; for example dayOfMonth 5 becomes "05", and
                    // monthOfYear 2, which is zero-based, becomes month 3 and then "03".
                    String day = String.valueOf(dayOfMonth);

                    if (dayOfMonth < 10)
                        day = "0" + day;

                    // DatePicker months run 0 to 11, so one is added to match the 1 to 12 months
                    // of the "MM" pattern.
                    int month = monthOfYear + 1;

                    String monthStr = String.valueOf(month);

                    if (month < 10)
                        monthStr = "0" + monthStr;


                    edtStartDate.setText(day + "-" + monthStr + "-" + year);

                    try
                    {
                        // Parsed with the shared format so StartDate holds midnight of the chosen
                        // day, the same form setupdate produces; on a parse failure the previous
                        // value is kept.
                        StartDate  = dateFormat.parse(day + "-" + monthStr + "-" + year);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // The inner picker is fetched only so a lower bound can be set before the dialog is
            // shown.
            DatePicker datePicker = dpd.getDatePicker();

            try
            {
                // Dates before the current moment plus one second cannot be picked; the catch
                // branch repeats the same call.
                datePicker.setMinDate(System.currentTimeMillis() + 1000);
            }
            catch (Exception e)
            {
                datePicker.setMinDate((System.currentTimeMillis() + 1000));
            }

            // Shown only after the minimum date is set, so the limit is already in force when the
            // dialog opens.
            dpd.show();
        }
    };

    //EndDate onClick
    View.OnClickListener onEndDateClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Same flow as the start picker, but the result goes to edtEndDate and EndDate.
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());

            DatePickerDialog dpd = new DatePickerDialog(FarmerSchedulingActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    // Zero-pads day and month the same way as the start picker; day 9 gives "09"
                    // and monthOfYear 10 gives "11".
                    String day = String.valueOf(dayOfMonth);

                    if (dayOfMonth < 10)
                        day = "0" + day;

                    int month = monthOfYear + 1;

                    String monthStr = String.valueOf(month);

                    if (month < 10)
                        monthStr = "0" + monthStr;


                    edtEndDate.setText(day + "-" + monthStr + "-" + year);

                    try
                    {
                        // Keeps EndDate at midnight of the chosen day so the range check in
                        // isValid compares whole days.
                        EndDate  = dateFormat.parse(day + "-" + monthStr + "-" + year);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // The end picker has the same lower bound as the start picker, so isValid alone
            // enforces that the end is not before the start.
            DatePicker datePicker = dpd.getDatePicker();

            try
            {
                datePicker.setMinDate(System.currentTimeMillis() + 1000);
            }
            catch (Exception e)
            {
                // Repeats the same minimum-date call if the first attempt throws.
                datePicker.setMinDate((System.currentTimeMillis() + 1000));
            }

            dpd.show();
        }
    };

    /**
     * Reacts to commodity changes: a real code loads its season list, and the placeholder puts the
     * season spinner back on its first entry.
     */
    AdapterView.OnItemSelectedListener onspnCommodiyClickListner = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // Position 0 is the "-Select-" placeholder added by getCommodities, so only other
            // positions name a real commodity group code.
            if (position != 0)
            {
                // Passes the selected text, which is the commodity group code itself, to the
                // season lookup.
                setSeasonIdSpinner(String.valueOf(spnCommodityCode.getSelectedItem()));
            }
            else if (position == 0)
            {
                // Returns the season spinner to its first entry, which is "-Select-" whenever a
                // season list has been loaded.
                spnSeasonId.setSelection(position);
            }
            else
            {
                spnSeasonId.setEnabled(false);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    View.OnClickListener onResetClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // Reset goes through a confirmation dialog; the views are cleared only if the user
            // confirms.
            showConfirmationDialog();
        }
    };

    View.OnClickListener onGenerateScheduleClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // check is false at this point, so only the per-day count and the date range are
            // validated; the spinners are already locked to the pair that Search accepted.
            if (isValid(check))
            {
                // Uses the count stored by the last successful search; for example, a reply
                // reporting "0" pending blocks generation with an error dialog and no request is
                // sent.
                if (noofFarmerPendingForSechduling != 0)//Check PC's total_farmer_pending_for_scheduling count. if it is zero then do not allow PC to generate schedule
                {

                    // The network is checked before the task is created, so an offline tap only
                    // shows a dialog.
                    if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this))
                    {
                        // The request model carries commodity, season, farmers per day and both
                        // date strings exactly as they are displayed.
                        executeGenerateScheduleProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString(),edtNoofFarmersPerDay.getText().toString(),edtStartDate.getText().toString(),edtEndDate.getText().toString()));
                    }
                    else
                        DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, "No Network Available").show();
                }
                else
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_no_farmer_pending_for_scheduling ).show();
                }
            }
        }
    };

    //execute generate schedule process
    private void executeGenerateScheduleProcess(final ModelFarmerScheduling modelFarmerScheduling)
    {
        // Sends the generation request on the thread pool; the progress dialog belongs to the
        // callback, is shown in onStart and is dismissed in onComplete.
        new GenerateFarmerSchedulTask(new RequestCallback()
        {
            ProgressDialog progressDialog = new ProgressDialog(FarmerSchedulingActivity.this);

            @Override
            public void onStart()
            {
                // Not cancelable, so the user cannot interact with the screen while the request is
                // running.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int totalSize)
            {

            }

            @Override
            public void onError(int tc, String errMsg)
            {
                // A version mismatch shows the server message and then closes this screen through
                // handleInvalidVersionProcess.
                if (tc == Constants.ErrorCode.INVALID_VERSION)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                }
                else if (tc == 542)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                    {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed)
                                {
                                    Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                                }
                            }).show();
                }
                else if (tc == Constants.ErrorCode.USER_NOT_LOGGED_IN || tc == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
                {
                    // For not-logged-in or server-down errors the socket is reset and the same
                    // request, rebuilt from the current views, is replayed through the routing
                    // path.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForGenerateScheduleProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString(),edtNoofFarmersPerDay.getText().toString(),edtStartDate.getText().toString(),edtEndDate.getText().toString()));
                }
                else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    // An unparseable reply offers Retry, which resets the socket and reruns
                    // generation only if the network is still available.
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this)) {
                                            executeGenerateScheduleProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(),edtNoofFarmersPerDay.getText().toString(),edtStartDate.getText().toString(),edtEndDate.getText().toString()));
                                        } else
                                            DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                            ).show();
                }
                else if (tc == 1087)
                {
                    // Codes 1087 and 1088 show errMsg in the same plain dialog as the final else
                    // branch.
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
                else if (tc == 1088)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
                else
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
            }

            @Override
            public void onComplete(final Object data) {

                if (data != null)
                {
                    final ModelFarmerScheduling response = (ModelFarmerScheduling)data;
                    // Only reply code 1085 produces a dialog; any other code on a non-null reply
                    // ends quietly.
                    if (response.getTc() == 1085)
                    {
                        DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this,R.string.str_actual_menu_farmer_scheduling_en,response.getStatus(),
                                new AlertDialogListener()
                                {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed)
                                    {
                                        // The status text is matched ignoring case; only "Schedule
                                        // Generation Successful" refreshes the counts through a
                                        // new search and reveals View Schedule.
                                        if (isActionConfirmed && response.getStatus().equalsIgnoreCase("Schedule Generation Successful"))
                                        {
                                            // Rerunning the search refreshes the pending and
                                            // scheduled totals shown on screen after generation.
                                            executeSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString()));
                                            btnViewSchedule.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }).show();
                    }
                }
                // Dismissed after the result dialog is built, whether or not the reply was null or
                // carried code 1085.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }, FarmerSchedulingActivity.this, modelFarmerScheduling).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    //execute Route for geneate schedule
    private void executeRouteForGenerateScheduleProcess(final ModelFarmerScheduling modelFarmerScheduling)
    {
        // Callback for the replayed generation request; it has no progress dialog, and unlike the
        // first attempt it has no not-logged-in or server-down branch, so a repeat of those errors
        // falls to the plain message dialog.
        RequestCallback requestCallback = new RequestCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onProgress(int progress, int totalSize)
            {

            }

            @Override
            public void onError(int tc, String errMsg)
            {
                // Version mismatch closes the screen after the dialog, the same as on the first
                // attempt.
                if (tc == Constants.ErrorCode.INVALID_VERSION)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                }
                else if (tc == 542)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                        }
                    }).show();
                }
                else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, "Retry", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed)
                                {
                                    // Retry sends a fresh generation through
                                    // executeGenerateScheduleProcess, so the replay gets its
                                    // progress dialog and routing fallback again.
                                    if (isActionConfirmed)
                                    {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this))
                                            executeGenerateScheduleProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString(),edtNoofFarmersPerDay.getText().toString(),edtStartDate.getText().toString(),edtEndDate.getText().toString()));
                                        else
                                            DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                    ).show();
                }
                else
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
            }

            @Override
            public void onComplete(final Object data)
            {
                if (data != null)
                {
                    final ModelFarmerScheduling response = (ModelFarmerScheduling)data;
                    // Same success handling as the direct path: code 1085 shows the status, and
                    // only the exact success text triggers a refresh and shows View Schedule.
                    if (response.getTc() == 1085)
                    {
                        DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, response.getStatus(),
                                new AlertDialogListener()
                                {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed)
                                    {
                                        if (isActionConfirmed && response.getStatus().equalsIgnoreCase("Schedule Generation Successful"))
                                        {
                                            executeSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString()));
                                            btnViewSchedule.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }).show();
                    }
                }
            }
        };
        // Built but not executed here; it is handed to the RouteTask below together with the same
        // request model.
        GenerateFarmerSchedulTask farmerSchedulTask = new GenerateFarmerSchedulTask(requestCallback, FarmerSchedulingActivity.this, modelFarmerScheduling);
        // The RouteTask gets its own callback, which reports only its own failures; the generation
        // outcome arrives through requestCallback above.
        RouteTask task = new RouteTask(FarmerSchedulingActivity.this, null,
                new RequestCallback()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onProgress(int progress, int totalSize)
                    {

                    }

                    @Override
                    public void onError(int tc, final String errMsg)
                    {
                        try
                        {
                            // At this level code 542 logs out only when the dialog is confirmed;
                            // every other code shows the message.
                            if (tc == 542)
                            {
                                DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                                {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed)
                                    {
                                        if (isActionConfirmed)
                                            Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                                    }
                                }).show();
                            }
                            else
                            {
                                DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(Object object) {

                    }
                }, farmerSchedulTask, modelFarmerScheduling);
        // Runs on the serial executor with an empty Void array; the direct requests use the thread
        // pool instead.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    //view schedule click listener
    View.OnClickListener onViewScheduleClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The model carries only the commodity code and season id, which is enough for the
            // viewing screen to identify the schedule.
            ModelFarmerScheduling modelFarmerScheduling = new ModelFarmerScheduling();
            modelFarmerScheduling.setCommodityCode(spnCommodityCode.getSelectedItem().toString());
            modelFarmerScheduling.setSeasonId(spnSeasonId.getSelectedItem().toString());
            Intent i = new Intent(FarmerSchedulingActivity.this, ViewSchedulingActivity.class);
            // Requires ModelFarmerScheduling to be Serializable or Parcelable, as Intent extras
            // accept only those object types.
            i.putExtra("obj", modelFarmerScheduling);
            // A negative request code makes startActivityForResult deliver no result back, so this
            // behaves like a plain startActivity.
            startActivityForResult(i, -1);
        }
    };

    //search button click listener
    View.OnClickListener onSearchClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Switches isValid to the spinner checks; isValid switches the flag back to false once
            // it has run.
            check = true;
            if (isValid(check))
            {
                // Searches by commodity code and season id alone; farmers per day and the dates
                // play no part until generation.
                if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this))
                    executeSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString()));
                else
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, "No Network Available").show();
            }
        }
    };

    //check required cases for PC
    private boolean isValid(boolean check)
    {
        // Returns false after showing the first failing rule's dialog, and later rules are not
        // checked; true means every rule in the chosen branch passed.
        boolean result = true;

        if (check )
        {
            // A commodity checked before a season: with commodity at position 2 and season at
            // position 0, only the season error is shown.
            if (spnCommodityCode.getSelectedItemPosition() == 0)
            {
                DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_comm_code).show();
                result = false;

            }
            else if ( spnSeasonId.getSelectedItemPosition() == 0 )
            {
                DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_season).show();
                result = false;
            }
            // Written to the field rather than the parameter, so the next call from Generate
            // Schedule takes the other branch.
            this.check=false;
        }
        else {

            // The empty check comes first so that parseInt below never receives an empty string.
            if (TextUtils.isEmpty(edtNoofFarmersPerDay.getText()))
            {
                DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_no_of_farmers_per_day_empty).show();
                result = false;

            }
            else if (Integer.parseInt(edtNoofFarmersPerDay.getText().toString()) == 0)
            {
                DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_no_of_farmers_per_day).show();
                result = false;

            }
            else if(StartDate.compareTo(EndDate) > 0)
            {
                DialogUtils.getSimpleDialog(this, R.string.str_actual_menu_farmer_scheduling_en,R.string.str_ro_req_en_req_err_Start_date).show();
                result = false;
            }
        }
        return result;
    }

    //commodity codes for the PC
    private String[] getCommodities()
    {
        // Builds the commodity spinner items from the local commodity groups for the saved centre
        // id.
        ArrayList<String> commodityCodeList = new ArrayList<>();

        ArrayList<ModelCommodityGroup> commodityGroupAllCodesList = DatabaseUtils.getCommodityGroupCodesByPc(this, preferences.getCenterID());
        // The placeholder is added first so that position 0 means no commodity chosen in both the
        // listener and isValid.
        commodityCodeList.add("-Select-");
        for (ModelCommodityGroup commodityGroup  : commodityGroupAllCodesList)
        {
            commodityCodeList.add(commodityGroup.getCommodityGroupCode());//added commodity code in array list
        }
        // The presized array is filled by toArray and returned with the placeholder first.
        String[] comodityCodeArray = new String[commodityCodeList.size()];
        return commodityCodeList.toArray(comodityCodeArray);
    }

    //Season Id spinner
    private void setSeasonIdSpinner(String selectedItem)
    {
        // Rebuilds l_SeasonId from the database before the array is sized from it, so the adapter
        // always matches the chosen commodity.
        getSeasonId(selectedItem);
        String seasoncodeArray[] = new String[l_SeasonId.size()];
        String seasoncodeList[] = l_SeasonId.toArray(seasoncodeArray);
        // A new adapter replaces the old list and, for a non-empty list, puts the selection back
        // on "-Select-".
        spnSeasonId.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasoncodeList));
        // Re-enables the spinner after a new season list is loaded.
        spnSeasonId.setEnabled(true);
    }

    //setup Spinner
    private void setupspinner()
    {
        // Appends the season id from preferences to l_SeasonId when no existing entry equals it;
        // matching entries are not added twice.
        boolean idfound=false;
        for (int i=0; i<l_SeasonId.size() ;i++)
        {

            if (preferences.getSeasonId().equals(l_SeasonId.get(i)))
            {
                idfound=true;
            }

        }
        if (!idfound)
        {
            l_SeasonId.add(preferences.getSeasonId());
        }

    }

    //season id from DB
    private void getSeasonId(String selectedItem)
    {
        // A fresh list on every call, so seasons from the previous commodity never remain.
        l_SeasonId= new ArrayList<>();
        String commcd =selectedItem;
        // Looks up the e-crop records for this commodity code and takes each record's season id in
        // database order.
        ArrayList<ModelEcropDetails> as_Season = DatabaseUtils.getSeasonIdForCommodityCode(FarmerSchedulingActivity.this,commcd);
        // The placeholder sits at index 0 here too, which is why isValid treats season position 0
        // as no choice.
        l_SeasonId.add("-Select-");

        for (ModelEcropDetails model: as_Season)
        {
            l_SeasonId.add(model.getSeason_id());
        }
    }

    //show confirmdialog
    private void showConfirmationDialog()
    {
        // Reuses the gate-entry reset message and button texts with the scheduling title; only a
        // confirmed choice runs resetViews.
        DialogUtils.getConfirmationDialog(this, R.string.str_actual_menu_farmer_scheduling_en, getResources().getString(R.string.str_create_gate_entry_en_confirmation_msg_reset), getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset), getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {
            @Override
            public void onConfirmed(boolean isActionConfirmed) {
                if (isActionConfirmed)
                {
                    resetViews();
                }
            }
        }).show();
    }

    //reset views of screen
    private void resetViews()
    {
        // Puts the screen back into its pre-search state: Search visible, the entry rows and
        // action buttons hidden, and both spinners editable.
        btnSearch.setVisibility(View.VISIBLE);
        rowNoFarmerPerDay.setVisibility(View.GONE);
        rowStartDate.setVisibility(View.GONE);
        rowEndDate.setVisibility(View.GONE);
        rowFarmerPendingForScheduling.setVisibility(View.GONE);
        rowFarmerScheduled.setVisibility(View.GONE);
        layoutbtn.setVisibility(View.GONE);
        spnCommodityCode.setEnabled(true);
        spnSeasonId.setEnabled(true);
        edtNoofFarmersPerDay.setText("");
        // Runs while the old commodity and season are still selected, so it deletes the rows for
        // that pair; moving it after the setSelection calls below would target the placeholder
        // entries instead.
        DatabaseUtils.deleteViewSchedulingDetails(FarmerSchedulingActivity.this,spnSeasonId.getSelectedItem().toString(), spnCommodityCode.getSelectedItem().toString());
        // Moving the commodity back to position 0 fires its listener, which also returns the
        // season spinner to its first entry.
        spnCommodityCode.setSelection(0);
        spnSeasonId.setSelection(0);
        // Restores today's date in both boxes and in StartDate and EndDate.
        setupdate();
    }

    //search button process
    private void executeSearchProcess(final ModelFarmerScheduling modelFarmerScheduling)
    {
        // Runs the search on the thread pool with a progress dialog owned by the callback, shown
        // in onStart and dismissed in onComplete.
        new FarmerSchedulTask(new RequestCallback()
        {
            ProgressDialog progressDialog = new ProgressDialog(FarmerSchedulingActivity.this);

            @Override
            public void onStart()
            {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int totalSize)
            {

            }

            @Override
            public void onComplete(final Object data) {

                if (data != null)
                {
                    final ModelFarmerScheduling response = (ModelFarmerScheduling)data;
                    // Only reply code 1086 updates the screen; any other code on a non-null reply
                    // leaves the screen unchanged.
                    if (response.getTc() == 1086)
                    {
                        // Each total is optional, and a row is shown only when its value is
                        // present.
                        if (response.getTotalFarmerPendingForScheduling()!= null)
                        {
                            // Stores the pending count for the Generate Schedule check; for
                            // example "12" gives 12, which allows generation.
                            noofFarmerPendingForSechduling  = Integer.parseInt(response.getTotalFarmerPendingForScheduling());
                            edtfarmerPendingForScheduling.setText(response.getTotalFarmerPendingForScheduling());
                            rowFarmerPendingForScheduling.setVisibility(View.VISIBLE);
                        }
                        if (response.getTotalFarmerScheduled()!= null)
                        {
                            edtFarmerScheduled.setText(response.getTotalFarmerScheduled());
                            rowFarmerScheduled.setVisibility(View.VISIBLE);
                        }
                        // Switches the screen to the entry stage and locks both spinners, so
                        // generation uses the same pair that was searched.
                        btnSearch.setVisibility(View.GONE);
                        rowNoFarmerPerDay.setVisibility(View.VISIBLE);
                        rowStartDate.setVisibility(View.VISIBLE);
                        rowEndDate.setVisibility(View.VISIBLE);
                        layoutbtn.setVisibility(View.VISIBLE);
                        spnCommodityCode.setEnabled(false);
                        spnSeasonId.setEnabled(false);

                    }
                }
                // Dismissed on every completion, including a null reply or a code other than 1086.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onError(int tc, String errMsg)
            {
                // The same error routing as generation, except that not-logged-in or server-down
                // errors replay the search rather than the generation.
                if (tc == Constants.ErrorCode.INVALID_VERSION)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                }
                else if (tc == 542)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                        }
                    }).show();
                }
                else if (tc == Constants.ErrorCode.USER_NOT_LOGGED_IN || tc == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // Resets the socket before the replay, and rebuilds the request from the
                    // spinner values selected at that moment.
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString()));
                }
                else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Retry goes back through executeSearchProcess, so the retried
                                    // search gets its progress dialog and routing fallback again.
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this)) {
                                            executeSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString()));
                                        } else
                                            DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                    ).show();
                }
                else {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
            }
        }, FarmerSchedulingActivity.this, modelFarmerScheduling).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The only handling for a version mismatch is to close this screen.
     */
    private void handleInvalidVersionProcess()
    {
        finish();
    }
    /**
     * Replays a search through RouteTask after a login or server failure, with no progress dialog
     * and with the same screen update on success.
     */
    protected  void  executeRouteForSearchProcess (final ModelFarmerScheduling modelFarmerScheduling)
    {
        RequestCallback requestCallback = new RequestCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onProgress(int progress, int totalSize)
            {

            }

            @Override
            public void onComplete(final Object data) {

                if (data != null)
                {
                    final ModelFarmerScheduling response = (ModelFarmerScheduling)data;
                    // On code 1086 both total rows are shown even when a total is missing, unlike
                    // the direct search, which shows each row only when its value is present.
                    if (response.getTc() == 1086)
                    {
                        if (response.getTotalFarmerPendingForScheduling()!= null)
                        {
                            // Updates the stored count so Generate Schedule can use the replayed
                            // search result.
                            noofFarmerPendingForSechduling  = Integer.parseInt(response.getTotalFarmerPendingForScheduling());
                            edtfarmerPendingForScheduling.setText(response.getTotalFarmerPendingForScheduling());
                        }
                        if (response.getTotalFarmerScheduled()!= null)
                        {
                            edtFarmerScheduled.setText(response.getTotalFarmerScheduled());
                        }
                        btnSearch.setVisibility(View.GONE);
                        rowNoFarmerPerDay.setVisibility(View.VISIBLE);
                        rowStartDate.setVisibility(View.VISIBLE);
                        rowEndDate.setVisibility(View.VISIBLE);
                        rowFarmerPendingForScheduling.setVisibility(View.VISIBLE);
                        rowFarmerScheduled.setVisibility(View.VISIBLE);
                        layoutbtn.setVisibility(View.VISIBLE);
                        // Locks the spinners the same way as the direct search, moving the screen
                        // into the entry stage.
                        spnCommodityCode.setEnabled(false);
                        spnSeasonId.setEnabled(false);
                    }
                }
            }

            @Override
            public void onError(int tc, String errMsg)
            {
                // There is no not-logged-in or server-down branch here, so a repeat of those
                // errors shows only the message.
                if (tc == Constants.ErrorCode.INVALID_VERSION)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                }
                else if (tc == 542)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                    {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                        }
                    }).show();
                }
                else if (tc == Constants.ErrorCode.INCORRECT_RESPONSE)
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg, "Retry", new AlertDialogListener()
                            {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed)
                                {
                                    // Retry starts a fresh direct search, which can route again if
                                    // it fails the same way.
                                    if (isActionConfirmed)
                                    {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerSchedulingActivity.this))
                                            executeSearchProcess(new ModelFarmerScheduling(spnCommodityCode.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString()));
                                        else
                                            DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                    ).show();
                }
                else
                {
                    DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                }
            }
        };
        // The search task is not run here; RouteTask receives it along with the request model.
        FarmerSchedulTask farmerSchedulTask = new FarmerSchedulTask(requestCallback, FarmerSchedulingActivity.this, modelFarmerScheduling);
        RouteTask task = new RouteTask(FarmerSchedulingActivity.this, null,
                new RequestCallback()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onProgress(int progress, int totalSize)
                    {

                    }

                    @Override
                    public void onError(int tc, final String errMsg)
                    {
                        try
                        {
                            // As in the generation route, code 542 logs out only when the dialog
                            // is confirmed.
                            if (tc == 542)
                            {
                                DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener()
                                {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed)
                                    {
                                        if (isActionConfirmed)
                                            Utils.logoutFromApplication(FarmerSchedulingActivity.this);
                                    }
                                }).show();
                            }
                            else
                            {
                                DialogUtils.getSimpleDialog(FarmerSchedulingActivity.this, R.string.str_actual_menu_farmer_scheduling_en, errMsg).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete(Object object) {

                    }
                }, farmerSchedulTask, modelFarmerScheduling);
        // Runs on the serial executor with an empty Void array, like the generation route.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }
    //language specific data
    private void setupDataLanguageSpecific(int languageCode)
    {
        // Loads the font asset into the font field.
        font = Typeface.createFromAsset(getAssets(), "Marathi.TTF");

        String title = "";
        // Codes -1 and 1 both apply the _en string resources, 2 applies the _mar resources, and
        // any other code keeps the layout's own texts.
        switch (languageCode)
        {
            case -1:
                title = getResources().getString(R.string.str_actual_menu_farmer_scheduling_en);
                // Also replaces the title that initActionBar wrote back unchanged.
                txtTitleBarText.setText(title);

                //Labels
                //edittext header
                txtCommodityCode.setText(R.string.str_farmer_scheduling_en_lbl_commodity_code);//CommodityCode
                txtNoofFarmersPerDay.setText(R.string.str_farmer_scheduling_en_lbl_no_of_famer_per_day);//No of farmer per day
                txtScheduleStartDate.setText(R.string.str_farmer_scheduling_en_lbl_schedule_star_date);//schedule start date
                txtScheduleEndDate.setText(R.string.str_farmer_scheduling_en_lbl_schedule_end_date);//schedule end date

                //Heading
                txtheadertotalfarmerpendingforscheduling.setText(R.string.str_farmer_scheduling_en_lbl_farmer_pending_for_scheduling);//Farmer pending for scheduling
                txtheadertotalfarmerscheduled.setText(R.string.str_farmer_scheduling_en_lbl_farmer_scheduled);//Farmer scheduled

                //season Id label
                txtSeasonId.setText(R.string.str_season_id);

                //button
                btnSearch.setText(R.string.str_center_report_btn_search);//btn search
                btnGenerateSchedule.setText(R.string.str_generate_sechduled_en);//btn generate schedule
                btnReset.setText(R.string.str_farmer_sechduling_en_lbl_btn_reset);//btn reset
                btnViewSchedule.setText(R.string.str_view_farmer_sechduling_en);//btn view schedule

                break;
            case 1:
                title = getResources().getString(R.string.str_actual_menu_farmer_scheduling_en);
                txtTitleBarText.setText(title);

                txtCommodityCode.setText(R.string.str_farmer_scheduling_en_lbl_commodity_code);
                txtNoofFarmersPerDay.setText(R.string.str_farmer_scheduling_en_lbl_no_of_famer_per_day);
                txtScheduleStartDate.setText(R.string.str_farmer_scheduling_en_lbl_schedule_star_date);
                txtScheduleEndDate.setText(R.string.str_farmer_scheduling_en_lbl_schedule_end_date);
                txtheadertotalfarmerpendingforscheduling.setText(R.string.str_farmer_scheduling_en_lbl_farmer_pending_for_scheduling);
                txtheadertotalfarmerscheduled.setText(R.string.str_farmer_scheduling_en_lbl_farmer_scheduled);

                //Season id label
                txtSeasonId.setText(R.string.str_season_id);

                //Button name
                btnSearch.setText(R.string.str_center_report_btn_search);
                btnGenerateSchedule.setText(R.string.str_generate_sechduled_en);
                btnReset.setText(R.string.str_farmer_sechduling_en_lbl_btn_reset);
                btnViewSchedule.setText(R.string.str_view_farmer_sechduling_en);

                break;
            case 2:
                title = getResources().getString(R.string.str_actual_menu_farmer_scheduling_mar);
                txtTitleBarText.setText(title);

                txtCommodityCode.setText(R.string.str_farmer_scheduling_mar_lbl_commodity_code);
                txtNoofFarmersPerDay.setText(R.string.str_farmer_scheduling_mar_lbl_no_of_famer_per_day);
                txtScheduleStartDate.setText(R.string.str_farmer_scheduling_mar_lbl_schedule_star_date);
                txtScheduleEndDate.setText(R.string.str_farmer_scheduling_mar_lbl_schedule_end_date);
                txtheadertotalfarmerpendingforscheduling.setText(R.string.str_farmer_scheduling_mar_lbl_farmer_pending_for_scheduling);
                txtheadertotalfarmerscheduled.setText(R.string.str_farmer_scheduling_mar_lbl_farmer_scheduled);

                //Season id label
                txtSeasonId.setText(R.string.str_mar__season_id);

                //Button name
                btnSearch.setText(R.string.str_center_mar_report_btn_search);
                btnGenerateSchedule.setText(R.string.str_generate_sechduled_mar);
                btnReset.setText(R.string.str_farmer_sechduling_mar_lbl_btn_reset);
                btnViewSchedule.setText(R.string.str_view_farmer_sechduling_mar);
                break;
            default:
                break;
        }
    }

    //system back button
    @Override
    public void onBackPressed()
    {
        try
        {
            // Deletes the same locally stored view-scheduling rows as the title-bar back button,
            // and catches failures so the activity still closes.
            DatabaseUtils.deleteViewSchedulingDetails(FarmerSchedulingActivity.this, spnSeasonId.getSelectedItem().toString(),spnCommodityCode.getSelectedItem().toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Called after the cleanup so the activity closes only once the deletion has been
        // attempted.
        super.onBackPressed();
    }
}
