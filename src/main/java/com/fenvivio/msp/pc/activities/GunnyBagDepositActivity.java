/*
 * Collects one gunny bag deposit on a single screen and sends it to the server. onCreate sets up
 * the title bar, then fills four spinners from local database lookups, each with a "-Select-"
 * entry at position 0, and sets the deposit date to today. Submit runs isValid, copies the form
 * into the shared modelGunnyBagDeposit through setData and starts DepositGunnyBagsTask. Some error
 * codes reset the socket and resend through RouteTask. A returned trans code of 1087 shows a
 * success dialog, and confirming it clears the form through resetViews.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelGunnyBagDeposit;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelVariety;
import com.fenvivio.msp.pc.tasks.DepositGunnyBagsTask;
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
 * Every view reference is held as a field and stays null until initActionBar and initUI run in
 * onCreate, so no listener or helper here may be called before then.
 */
public class GunnyBagDepositActivity extends AppCompatActivity {

    private TextView txtTitleBarText, txtBagType, txtPackType, txtSeasonId, txtDepositDate, txtNoOFBags, txtVariety;
    private EditText edtNoofBags, edtDepositDate;
    private ImageButton titleBarBtnBack, imgDepositDate;
    private Spinner spnBagType , spnPackTye, spnVariety, spnSeasonId ;
    private Button btnSubmit, btnReset;
    private AppPreferences preferences;
    Typeface font;
    /**
     * One day-month-year pattern is used in both places a date is set: setupdate formats and
     * reparses today with it, and the picker callback parses its padded string with it, so
     * edtDepositDate and DepositDate always hold the same form.
     */
    DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Parsed form of the date shown in edtDepositDate, set by setupdate and by the picker
     * callback; setData sends the text of the field, not this value.
     */
    private Date DepositDate;
    /**
     * A single model is reused for every submission: setData overwrites its fields in place, and
     * the reroute and retry paths resend this same instance.
     */
    ModelGunnyBagDeposit modelGunnyBagDeposit = new ModelGunnyBagDeposit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gunny_bag_deposit);

        // initActionBar must run before initUI, because the language setup inside initUI writes
        // into txtTitleBarText, which only initActionBar looks up.
        preferences = new AppPreferences(GunnyBagDepositActivity.this);
        initActionBar();
        initUI();
    }

    private void initUI() {

        txtBagType = (TextView) findViewById(R.id.layout_gunny_bag_deposit_lbl_id_bag_type);
        txtPackType = (TextView) findViewById(R.id.layout_gunny_bag_deposit_lbl_id_pack_type);
        txtSeasonId = (TextView) findViewById(R.id.layout_gunny_bag_deposit_lbl_season_id);
        txtDepositDate = (TextView) findViewById(R.id.layout_gunny_bag_deposit_entry_lbl_id_deposit_date);
        txtNoOFBags = (TextView) findViewById(R.id.layout_gunny_bag_deposit_lbl_no_of_bags);
        txtVariety = (TextView) findViewById(R.id.layout_gunny_bag_deposit_lbl_id_var);

        spnBagType = (Spinner) findViewById(R.id.layout_gunny_bag_deposit_spn_bag_type);
        spnPackTye = (Spinner) findViewById(R.id.layout_gunny_bag_deposit_spn_pack_type);
        spnSeasonId = (Spinner) findViewById(R.id.layout_gunny_bag_deposit_spn_season_id);
        spnVariety = (Spinner) findViewById(R.id.layout_gunny_bag_deposit_spn_var);



        edtNoofBags = (EditText) findViewById(R.id.layout_gunny_bag_deposit_edt_no_of_bags);
        edtDepositDate = (EditText) findViewById(R.id.layout_gunny_bag_edt_deposit_deposit_date);

        imgDepositDate = (ImageButton) findViewById(R.id.layout_gunny_bag_deposit_btn_deposit_date);

        btnSubmit = (Button) findViewById(R.id.layout_gunny_bag_deposit_btn_submit);

        btnReset = (Button) findViewById(R.id.layout_gunny_bag_deposit_btn_reset);


        // Runs after all the findViewById calls because it sets text on these labels and buttons.
        // The spinners are filled next, each with the placeholder at position 0 that isValid
        // checks for.
        setupDataLanguageSpecific(preferences.getLanguage());
        setFieldsMandatory();
        setBagTypeSpinner();
        setPackTypeSpinner();
        setSeasonIdSpinner();
        // Seeds the date field and DepositDate with today before the picker listener is attached,
        // so a user who never opens the picker submits today's date.
        setupdate();
        setOnClickListner();
        setVarietySpinner();
    }

    private void setPackTypeSpinner() {
        String [] spnpacktypearray = getPacktypes();
        spnPackTye.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item,R.id.layout_settings_lbl_spinner_item, spnpacktypearray));
    }

    /**
     * Builds the pack-type list for the center ID from preferences: the placeholder first, then
     * one getPackType() value per returned row, in query order, with duplicates kept. If the
     * lookup throws, the exception is swallowed and the array holds whatever was added before it,
     * at least the placeholder.
     */
    private String[] getPacktypes() {

        ArrayList<String> productlist = new ArrayList<>();

        productlist.add("-Select-");
        try {
            ArrayList<ModelCommodity> arrayListPackTypes = DatabaseUtils.getPackTypeByMarketCode(GunnyBagDepositActivity.this,preferences.getCenterID());
            for (ModelCommodity cplist : arrayListPackTypes) {
                productlist.add(cplist.getPackType());
            }

        } catch (Exception e) {

        }
        return productlist.toArray(new String[productlist.size()]);

    }

    /**
     * Same shape as getPacktypes, but over getBagList, which takes no center ID. setData later
     * turns the chosen text back into a code through getBagCodeFromType, so these strings must
     * match what that lookup expects.
     */
    private String[] getBagtypes() {

        ArrayList<String> productlist = new ArrayList<>();

        productlist.add("-Select-");
        try {
            ArrayList<ModelGunnyBagDeposit> arrayListBagTypes = DatabaseUtils.getBagList(GunnyBagDepositActivity.this);
            for (ModelGunnyBagDeposit cplist : arrayListBagTypes) {
                productlist.add(cplist.getBagType());
            }

        } catch (Exception e) {

        }
        return productlist.toArray(new String[productlist.size()]);

    }

    /**
     * Variety names follow the placeholder. Unlike the bag and pack lists, a failure here is
     * passed to Logger.log. setData maps the chosen name back to a code with
     * getVarietCodeFromName.
     */
    private String[] getVarities() {

        ArrayList<String> productlist = new ArrayList<>();

        productlist.add("-Select-");
        try {
            ArrayList<ModelVariety> arrayListBagTypes = DatabaseUtils.getVarietList(GunnyBagDepositActivity.this);
            for (ModelVariety cplist : arrayListBagTypes) {
                productlist.add(cplist.getvarietyType());
            }

        } catch (Exception e) {

            Logger.log(e);
        }
        return productlist.toArray(new String[productlist.size()]);

    }

    private void  setSeasonIdSpinner()
    {
        String [] spnSeasonIdarray = getSeasonId();
        spnSeasonId.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item,R.id.layout_settings_lbl_spinner_item, spnSeasonIdarray));

    }

    /**
     * Here the placeholder is added before the season query, as in the other lists.
     */
    private String[] getSeasonId() {
        ArrayList<String> productlist = new ArrayList<>();
        productlist.add("-Select-");
        try {

            // Seasons are read for the same center ID as pack types. Each ModelLot row adds its
            // getSeasonId(), and setData later sends that text unchanged.
            ArrayList<ModelLot> arrayListSeason = DatabaseUtils.getSeasonForMarket(GunnyBagDepositActivity.this, preferences.getCenterID());

            for (ModelLot cplist : arrayListSeason) {
                productlist.add(cplist.getSeasonId());
            }

        } catch (Exception e) {
            Logger.log(e);
        }

        return productlist.toArray(new String[productlist.size()]);

    }

    private void  setBagTypeSpinner() {
        String [] spnBagTypearray = getBagtypes();
        spnBagType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item,R.id.layout_settings_lbl_spinner_item, spnBagTypearray));
    }

    private void setVarietySpinner() {
        String [] spnVarietyarray = getVarities();
        spnVariety.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item,R.id.layout_settings_lbl_spinner_item, spnVarietyarray));
    }

    /**
     * Each of the six labels goes through Utils.setFieldMandatory. This runs after
     * setupDataLanguageSpecific, so it works on the language-specific text already in place.
     */
    private void setFieldsMandatory() {

        Utils.setFieldMandatory(txtBagType);
        Utils.setFieldMandatory(txtSeasonId);
        Utils.setFieldMandatory(txtPackType);
        Utils.setFieldMandatory(txtDepositDate);
        Utils.setFieldMandatory(txtNoOFBags);
        Utils.setFieldMandatory(txtVariety);
    }

    /**
     * Back button in the custom title bar: returns RESULT_OK to the caller and closes the screen
     * without saving anything.
     */
    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GunnyBagDepositActivity.this.setResult(RESULT_OK);
            GunnyBagDepositActivity.this.finish();
        }
    };

    /*sets up the custom title bar in the action bar*/
    private void initActionBar() {

        // The custom layout replaces the default title, because DISPLAY_SHOW_CUSTOM is the only
        // display option set below. The title text view and back button are looked up inside that
        // custom view.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_gunny_bag_deposit));
        getSupportActionBar().setCustomView(R.layout.layout_gunny_bag_deposit_title_bar);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        txtTitleBarText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.layout_gunny_bag_txt);

        titleBarBtnBack = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.layout_gunny_bag_title_bar_btn_back);
        titleBarBtnBack.setOnClickListener(onBackClickListener);

        String str = txtTitleBarText.getText().toString();
        txtTitleBarText.setText(str);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));

    }

    /**
     * Sets the title, label and button text from the stored language index. Index 1 uses the _en_
     * strings, 2 uses the _mar_ strings, and -1 falls back to the same set as 1. Any other value
     * changes no text, so the views keep their layout text; the font asset is loaded for every
     * index.
     */
    private void setupDataLanguageSpecific(int index) {
        String str = "";
        font = Typeface.createFromAsset(getAssets(), "Marathi.TTF");

        if (index != -1) {

            if (index == 1) {

                str = getResources().getString(R.string.str_gunny_bag_deposit_en_lbl);
                txtTitleBarText.setText(str);

                txtBagType.setText(R.string.str_settings_en_lbl_bag_type);
                txtPackType.setText(R.string.str_gunny_bag_deposit_en_lbl_pack_type);
                txtDepositDate.setText(R.string.str_gunny_bag_deposit_en_lbl_deposit_date);
                txtNoOFBags.setText(R.string.str_no_of_bags);
                txtVariety.setText(R.string.str_gunny_bag_deposit_en_lbl_var);
                txtSeasonId.setText(R.string.str_season_id);
                btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
                btnReset.setText(R.string.str_farmer_sechduling_en_lbl_btn_reset);

            } else if (index == 2) {
                str = getResources().getString(R.string.str_gunny_bag_deposit_mar_lbl);
                txtTitleBarText.setText(str);

                txtBagType.setText(R.string.print_bag_type);
                txtPackType.setText(R.string.str_gunny_bag_deposit_mar_lbl_pack_type);
                txtDepositDate.setText(R.string.str_gunny_bag_deposit_mar_lbl_deposit_date);
                txtNoOFBags.setText(R.string.str_create_gate_entry_mar_lbl_no_of_bags);
                txtSeasonId.setText(R.string.str_mar__season_id);
                txtVariety.setText(R.string.str_gunny_bag_deposit_mar_lbl_var);

                btnSubmit.setText(R.string.str_create_gate_entry_mar_lbl_btn_submit);
                btnReset.setText(R.string.str_update_inventory_mar_lbl_btn_reset);

            }


        } else {

            str = getResources().getString(R.string.str_gunny_bag_deposit_en_lbl);
            txtTitleBarText.setText(str);

            txtBagType.setText(R.string.str_settings_en_lbl_bag_type);
            txtPackType.setText(R.string.str_gunny_bag_deposit_en_lbl_pack_type);
            txtDepositDate.setText(R.string.str_gunny_bag_deposit_en_lbl_deposit_date);
            txtNoOFBags.setText(R.string.str_no_of_bags);
            txtSeasonId.setText(R.string.str_season_id);
            txtVariety.setText(R.string.str_gunny_bag_deposit_en_lbl_var);
            btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
            btnReset.setText(R.string.str_farmer_sechduling_en_lbl_btn_reset);
        }

    }

    /**
     * Round-trips today through dateFormat so DepositDate holds the start of today rather than the
     * current time. At 15:30 the format gives that day's dd-MM-yyyy text, and parse returns the
     * same day at 00:00 in the default time zone. Adding 0 days leaves the calendar unchanged.
     */
    private void setupdate() {

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        String today = dateFormat.format(cal.getTime());
        try{
            DepositDate=dateFormat.parse(today);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        edtDepositDate.setText(today);
    }

    /**
     * isValid shows its own dialog for the first failed check and returns false, so nothing is
     * sent. With valid input and a network, setData fills the shared model and the task starts;
     * without a network, a plain dialog appears and the form keeps its values.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isValid())
            {
                if (Utils.isNetworkAvailable(GunnyBagDepositActivity.this))
                {
                    executeSaveDataProcess(setData());
                }
                else
                {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.app_name, "No Network Available").show();
                }

            }
        }
    };

    /**
     * Reset asks for confirmation first; only a confirmed dialog clears the form.
     */
    View.OnClickListener onResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            showConfirmationDialog();
        }
    };

    private void setOnClickListner() {
        btnSubmit.setOnClickListener(onSubmitClickListener);
        btnReset.setOnClickListener(onResetClickListener);
        imgDepositDate.setOnClickListener(onDepositDateClickListener);
    }

    /**
     * Opens the picker on today's date in the default time zone. A chosen date is written both to
     * edtDepositDate and to DepositDate in dd-MM-yyyy form.
     */
    View.OnClickListener onDepositDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    GunnyBagDepositActivity.this, R.style.DialogTheme,

                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker arg0, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // Day and month are zero-padded to two digits to match dateFormat.
                            // DatePicker months are 0-based, so monthOfYear 2 becomes 3 and then
                            // "03"; dayOfMonth 5 becomes "05", while 12 stays "12".
                            String datestr = String
                                    .valueOf((dayOfMonth < 10) ? "0"
                                            + dayOfMonth : dayOfMonth);
                            String datemnth = String
                                    .valueOf(((monthOfYear + 1) < 10) ? "0"
                                            + (monthOfYear + 1)
                                            : (monthOfYear + 1));

                            edtDepositDate.setText(new StringBuilder()
                                    // Month is 0 based, just add 1
                                    .append(datestr).append("-").append(datemnth)
                                    .append("-").append(year));
                            // The string is built from the same padded parts as the field, so it
                            // always fits the pattern. A parse failure would only print a stack
                            // trace and leave DepositDate at its previous value.
                            try {
                                DepositDate = dateFormat.parse(datestr + "-" + datemnth + "-" + year);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }

                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));

            DatePicker dp = datePickerDialog.getDatePicker();

            // no future dates can be picked
            try {
                // Caps the picker one second past now, which keeps today selectable while every
                // later day is disabled.
                dp.setMaxDate(System.currentTimeMillis() + 1000L);
            } catch (Exception e) {
                dp.setMaxDate(System.currentTimeMillis() + 1000L);
            }
            datePickerDialog.show();

        }
    };

    /**
     * Sends modelData with DepositGunnyBagsTask and handles the outcome in the callback below. The
     * callback owns a ProgressDialog created when the callback is built; onStart shows it as
     * non-cancelable and onComplete dismisses it. Errors are routed by code: invalid version
     * closes the screen after its dialog, 542 logs out, not-logged-in or server-down resend
     * through RouteTask, incorrect response offers a retry, and any other code shows the server
     * message.
     */
    private void executeSaveDataProcess(final ModelGunnyBagDeposit modelData)
    {


        DepositGunnyBagsTask depositGunnyBagsTask = new DepositGunnyBagsTask(GunnyBagDepositActivity.this, new RequestCallback() {ProgressDialog progressDialog = new ProgressDialog(GunnyBagDepositActivity.this);

            @Override
            public void onStart() {

                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                if (errorCode == Constants.ErrorCode.INVALID_VERSION)//* FOR INVALID APP VERSION...
                {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();

                        }
                    }).show();
                }
                else if (errorCode == 542)//* logs the user out
                {

                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {

                            // Logout runs on any acknowledgement of this dialog, because
                            // isActionConfirmed is not checked.
                            Utils.logoutFromApplication(GunnyBagDepositActivity.this);

                        }
                    }).show();
                }
                else if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)//* resend through the route task
                {
                    // The socket is reset first. Then the shared model, the same instance setData
                    // filled, is resent through executeRouteForSaveDataProcess.
                    NetworkUtils.resetBusinessSocket();//* Disconnecting existing connection

                    executeRouteForSaveDataProcess(modelGunnyBagDeposit);
                }
                else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)//* offer a retry
                {
                    // Retry acts only when the user confirms. It resets the socket and, if a
                    // network is available, runs this whole method again with the shared model,
                    // including a new progress dialog; without a network it shows the unavailable
                    // message instead.
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {

                            if (isActionConfirmed) {

                                NetworkUtils.resetBusinessSocket();//* Disconnecting existing connection

                                if (Utils.isNetworkAvailable(GunnyBagDepositActivity.this))
                                    executeSaveDataProcess(modelGunnyBagDeposit);
                                else
                                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.app_err_network_unavailable).show();
                            }
                        }
                    }).show();
                }

                else if (errorCode == 1090) {

                    // 1090, 1092 and 1091 each show the server message in the same dialog as the
                    // final else, so they behave like any code not listed.
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage).show();
                }
                else if (errorCode == 1092) {

                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage).show();
                }
                else if (errorCode == 1091) {

                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage).show();
                }
                else {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage).show();
                }

            }

            @Override
            public void onComplete(Object integer) {

                // The result is cast to ModelGunnyBagDeposit, so the task must deliver that type.
                // A null result, or any trans code other than 1087, shows nothing. 1087 opens the
                // success dialog, and confirming it clears the form for the next deposit. The
                // progress dialog is dismissed in every case.
                if (integer != null) {

                    if (((ModelGunnyBagDeposit) integer).getTransCode() == 1087) {


                        DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, "Gunny Bags Deposited Successfully ",
                                new AlertDialogListener() {

                                    @Override
                                    public void onConfirmed(boolean result) {
                                        if (result) {

                                            resetViews();
                                        }


                                    }
                                }).show();

                    }
                }

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

            }

            @Override
            public void onProgress(int progressValue, int maxValue) {


            }
        });

        // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queueing it
        // behind them on the serial executor.
        depositGunnyBagsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelData);
    }

    /**
     * Copies the form into the shared modelGunnyBagDeposit and returns that same object. Bag type
     * and variety are stored as codes looked up from the selected text. Pack type, season, bag
     * count and date are stored as the displayed strings. Call it only after isValid has passed,
     * so that no spinner is still on the placeholder.
     */
    private ModelGunnyBagDeposit setData()
    {
        modelGunnyBagDeposit.setBagType(DatabaseUtils.getBagCodeFromType(GunnyBagDepositActivity.this,spnBagType.getSelectedItem().toString()));
        modelGunnyBagDeposit.setPackType(spnPackTye.getSelectedItem().toString());
        modelGunnyBagDeposit.setSeasonID(spnSeasonId.getSelectedItem().toString());
        modelGunnyBagDeposit.setVariety(DatabaseUtils.getVarietCodeFromName(GunnyBagDepositActivity.this,spnVariety.getSelectedItem().toString()));
        modelGunnyBagDeposit.setnoofBags(edtNoofBags.getText().toString());
        modelGunnyBagDeposit.setDepositDate(edtDepositDate.getText().toString());

        return  modelGunnyBagDeposit;
    }

    private void showConfirmationDialog()
    {
        DialogUtils.getConfirmationDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl,
                getResources().getString(R.string.str_create_gate_entry_en_confirmation_msg_reset),
                getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset),
                getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {


                        if (isActionConfirmed) {
                            resetViews();
                        }
                    }
                }).show();
    }

    /**
     * Position 0 puts each spinner back on the placeholder, so isValid fails again until new
     * choices are made. The date field and DepositDate return to today through setupdate.
     */
    private void resetViews()
    {
        spnBagType.setSelection(0);
        spnPackTye.setSelection(0);
        spnVariety.setSelection(0);
        spnSeasonId.setSelection(0);
        edtNoofBags.setText("");
        setupdate();
    }

    /**
     * Checks run in screen order and stop at the first failure, which gets its own message dialog;
     * true is returned only when every check passes. For the bag count, an empty field and a value
     * that parses to 0 are rejected separately: "000" parses to 0 and fails, while "007" parses to
     * 7 and passes. Integer.parseInt expects the text to be a decimal integer.
     */
    private boolean isValid()
    {
        boolean isValid = false;

        if(spnBagType.getSelectedItemPosition() == 0)
        {
            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.str_create_gate_entry_en_msg_enter_bagtype).show();
        }
        else if (spnPackTye.getSelectedItemPosition() == 0) {

            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.str_ro_req_en_req_err_pack_type).show();

        }
        else if (spnVariety.getSelectedItemPosition() == 0) {

            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.str_ro_req_en_req_err_variety).show();

        }
        else if (spnSeasonId.getSelectedItemPosition() == 0) {

            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.str_ro_req_en_req_err_season).show();

        }
        else if (TextUtils.isEmpty(edtNoofBags.getText()))
        {
            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.str_ro_req_en_req_err_no_of_bags).show();
        }
        else if (Integer.parseInt(edtNoofBags.getText().toString()) == 0) {

            DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl,
                    R.string.str_create_gate_entry_en_msg_zero_no_bags).show();
        }
        else
        {
            isValid = true;
        }

        return  isValid;
    }

    /**
     * Closes only this screen. It runs when the invalid-version dialog is acknowledged, whatever
     * the confirmation flag.
     */
    private void handleInvalidVersionProcess()
    {
        finish();
    }

    /**
     * Resend path used after a not-logged-in or server-down error. It builds a second
     * DepositGunnyBagsTask without a progress dialog and passes it, together with modelDATA, to
     * RouteTask; this method never executes the deposit task itself. The deposit callback here
     * mirrors the first one but has no rerouting branch, so not-logged-in or server-down only
     * shows the message and cannot start another route round.
     */
    private void executeRouteForSaveDataProcess(final ModelGunnyBagDeposit modelDATA)
    {

        DepositGunnyBagsTask depositGunnyBagsTask = new DepositGunnyBagsTask(GunnyBagDepositActivity.this, new RequestCallback() {
            @Override
            public void onStart() {


            }

            @Override
            public void onError(int errorCode, final String errorMessage) {

                if (errorCode == Constants.ErrorCode.INVALID_VERSION)//* FOR INVALID APP VERSION
                {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {


                            handleInvalidVersionProcess();


                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {

                            Utils.logoutFromApplication(GunnyBagDepositActivity.this);

                        }
                    }).show();
                }
                else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE)//* offer a retry
                {
                    // A confirmed retry goes back through executeSaveDataProcess, the first path
                    // with its progress dialog, not through RouteTask, and it sends the shared
                    // model.
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {

                            if (isActionConfirmed) {

                                NetworkUtils.resetBusinessSocket();//* Disconnecting existing connection

                                if (Utils.isNetworkAvailable(GunnyBagDepositActivity.this))
                                    executeSaveDataProcess(modelGunnyBagDeposit);
                                else
                                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, R.string.app_err_network_unavailable).show();

                            }
                        }
                    }).show();
                }
                else {
                    DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMessage).show();
                }



            }

            @Override
            public void onComplete(Object integer) {
                if (integer != null) {

                    // Same success check as the first path: only trans code 1087 opens the success
                    // dialog, and a confirmed dialog clears the form. There is no progress dialog
                    // to dismiss here.
                    if (((ModelGunnyBagDeposit) integer).getTransCode() == 1087) {


                        DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, "Gunny Bags Deposited Successfully ",
                                new AlertDialogListener() {

                                    @Override
                                    public void onConfirmed(boolean result) {
                                        if (result) {


                                            resetViews();
                                        }

                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onProgress(int progressValue, int maxValue) {

            }
        });


        // RouteTask's own callback only reports failures. For 542 it logs out only when the dialog
        // is confirmed, unlike the deposit callbacks, which log out on any acknowledgement; every
        // other code shows the message. Its onComplete does nothing, so this screen shows success
        // only from the deposit task's callback.
        RouteTask routeTask = new RouteTask(GunnyBagDepositActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String errorMDATA) {
                // Any exception while building or showing the dialog is caught and printed, so it
                // does not propagate out of the callback.
                try {
                    if (errorCode == 542)
                    {

                        DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.app_name, errorMDATA + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {


                                if (isActionConfirmed) {

                                    Utils.logoutFromApplication(GunnyBagDepositActivity.this);

                                }
                            }
                        }).show();
                    }
                    else
                    {
                        DialogUtils.getSimpleDialog(GunnyBagDepositActivity.this, R.string.str_gunny_bag_deposit_en_lbl, errorMDATA).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object integerMDATA) {

            }

            @Override
            public void onProgress(int progressValue, int maxValue) {

            }
        }, depositGunnyBagsTask, modelDATA);

        // SERIAL_EXECUTOR queues this task behind other serially executed AsyncTasks; the empty
        // Void array passes no arguments.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

    }

}
