/*
 * Lets the user pick the working language, commodity, bag type, bill number, SMS separator and
 * network timeout. On save it writes them to AppPreferences and broadcasts a LANGUAGE_CHANGED
 * intent. When opened with the "_orgConfig" origin, saving instead checks a master key, marks the
 * device as set to one of two test environments and resets the network sockets. onCreate reads the
 * launch origin, builds the toolbar, binds the views and fills the spinners from preferences and
 * the local database. When the user has changed or master data is still missing, it first
 * downloads master data on a pool thread and refills the spinners when the callback completes.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {

    private TextView txtLang, txtCommodity, txtBagType, txtBillNumber, txtMasterKey, txttimeOut, txtState, txtDistrict, txtTaluka, txtCenter, txtSMSSeperator;

    private EditText edtMasterKey, edtPC, edtState, edtDistrict, edtTaluka;
    Typeface font;
    private Spinner spnLang, spnComm, spnBagType, spnBillNo, spnTimeOut, spnSMSSeperator;

    private TextView titleTextView;

    private ImageButton btnCancel, btnSave;
    /**
     * String resource ids for the four validation messages. setupDataLanguageSpecific fills them
     * with English or Marathi ids, and isValid passes them to the error dialog; they stay 0 until
     * that method has run with -1, English or Marathi.
     */
    private int errLanguage, errCommodity, errBagType, errBillNumber;

    private TableRow centerRow;
    /**
     * Taken from the "_exOrigin" extra and null when the extra or the whole extras bundle is
     * absent. "_orgConfig" turns save into the master-key step, and "_orgSplash" makes a
     * successful save open MenuActivity instead of returning a result.
     */
    private String mOrigin;

    /**
     * Created in onCreate before setupActionBar and initUI, which both read it, so it must not be
     * used earlier.
     */
    AppPreferences preferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);
        // The origin is read first so that isValid and the save path can branch on it; a missing
        // extra leaves mOrigin null rather than failing here.
        handleIntent(getIntent());

        preferences = new AppPreferences(this);
        setupActionBar();
        initUI();
        // initUI has already replaced the title with the localized one through
        // setupDataLanguageSpecific, so the environment suffix is appended here, after that call,
        // to stay visible. For example, with the UAT flag set, an English title ends with ": UAT
        // Environment". The SIT suffix is used only when the UAT flag is not set.
        if (preferences.getIsMasterKeyDone()) {
            if (preferences.getIsUATConnected()) {
                titleTextView.setText(titleTextView.getText().toString() + ": UAT Environment");
            } else if (preferences.getIsSITConnected()) {
                titleTextView.setText(titleTextView.getText().toString() + ": SIT Environment");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so that the receiver is released while the activity is still
        // a valid context.
        unregisterAllBroadReceivers();
        super.onDestroy();
    }


    /**
     * Binds every view, attaches the click and selection listeners, then decides whether a
     * master-data download is needed before applying localized labels and filling the spinners.
     */
    private void initUI() {
        txtLang = (TextView) findViewById(R.id.layout_settings_txt_lbl_lang);
        txtCommodity = (TextView) findViewById(R.id.layout_settings_txt_lbl_comm);
        txtBagType = (TextView) findViewById(R.id.layout_settings_txt_lbl_bag_type);
        txtBillNumber = (TextView) findViewById(R.id.layout_settings_txt_lbl_bill_no);
        txtSMSSeperator = (TextView) findViewById(R.id.layout_settings_txt_lbl_sms_sep);
        txttimeOut = (TextView) findViewById(R.id.layout_settings_txt_lbl_time_out);
        txtMasterKey = (TextView) findViewById(R.id.layout_settings_txt_lbl_mstr_key);

        spnLang = (Spinner) findViewById(R.id.layout_settings_spn_lang);
        spnComm = (Spinner) findViewById(R.id.layout_settings_spn_comm);
        spnBagType = (Spinner) findViewById(R.id.layout_settings_spn_bag_type);
        spnBillNo = (Spinner) findViewById(R.id.layout_settings_spn_bill_no);
        spnSMSSeperator = (Spinner) findViewById(R.id.layout_settings_spn_sms_sep);
        spnTimeOut = (Spinner) findViewById(R.id.layout_settings_edt_time_out);

        edtMasterKey = (EditText) findViewById(R.id.layout_settings_edt_mster_key);
        edtPC = (EditText) findViewById(R.id.layout_settings_edt_pc);
        edtState = (EditText) findViewById(R.id.layout_settings_edt_state);
        edtDistrict = (EditText) findViewById(R.id.layout_settings_edt_district);
        edtTaluka = (EditText) findViewById(R.id.layout_settings_edt_taluka);
        centerRow = (TableRow) findViewById(R.id.edtCenterRow);

        btnCancel = (ImageButton) findViewById(R.id.layout_settings_btn_cancel);
        btnSave = (ImageButton) findViewById(R.id.layout_settings_btn_save);

        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSaveClickListener);

        spnComm.setOnItemSelectedListener(onCommodityChangeListener);
        spnTimeOut.setOnItemSelectedListener(onTimeOutChangeListener);

        // The bill number spinner is only ever set programmatically from the saved value; the user
        // cannot change it here.
        spnBillNo.setEnabled(false);
        txtState = (TextView) findViewById(R.id.layout_settings_txt_lbl_state);
        txtDistrict = (TextView) findViewById(R.id.layout_settings_txt_lbl_disrict);
        txtTaluka = (TextView) findViewById(R.id.layout_settings_txt_lbl_taluka);
        txtCenter = (TextView) findViewById(R.id.layout_settings_txt_lbl_center);

        // A download starts in two cases: a stored mobile number that differs, case-insensitively,
        // from the last logged-in user; or a finished master-key step whose master download is not
        // yet done. setupData records the current number as the last user, so a second open by the
        // same user does not take the first branch. Without a network, only a dialog is shown and
        // the spinners are filled from whatever the database already holds.
        if (preferences.getMobileNumber() != null && !preferences.getMobileNumber().equalsIgnoreCase(preferences.getLastLoggedInUser())) {
            if (Utils.isNetworkAvailable(this)) {
                executeMasterDatadownloadProcess();
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, R.string.app_err_network_unavailable).show();
            }
        } else if (!preferences.getIsMasterDownloadDone() && preferences.getIsMasterKeyDone()) {
            if (Utils.isNetworkAvailable(this)) {
                executeMasterDatadownloadProcess();
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, R.string.app_err_network_unavailable).show();
            }
        }
        // Labels and error ids are set before setupData so that the validation messages are ready
        // before the first save. setupData runs at once even when a download has just started,
        // because the download is asynchronous and refills the spinners through performAction when
        // it finishes.
        setupDataLanguageSpecific(preferences.getLanguage());
        setupData();
    }

    private void setupActionBar() {
        Toolbar t = findViewById(R.id.toolbar_settings);
        setSupportActionBar(t);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View cView = getSupportActionBar().getCustomView();
        titleTextView = (TextView) cView.findViewById(R.id.layout_settings_title_bar_txt_title);
        // This text, and the environment titles below, are overwritten when initUI calls
        // setupDataLanguageSpecific, which sets the localized title; onCreate then appends the
        // environment suffix.
        titleTextView.setText(getString(R.string.str_settings_en_title) + " - Avbl Free Space" + " :: " + Utils.getDeviceFreeSpace(this));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (preferences.getIsMasterKeyDone()) {
            if (preferences.getIsUATConnected()) {
                titleTextView.setText("Settings UAT Environment");
            } else if (preferences.getIsSITConnected()) {
                titleTextView.setText("Settings SIT Environment");
            }
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Fills every spinner and field from preferences and the database. It runs once from initUI
     * and again through performAction after each master-data download outcome, so each adapter is
     * rebuilt rather than appended to.
     */
    private void setupData() {
        final String[] commoditis = getCommodities();

        spnComm.setAdapter(new ArrayAdapter<String>(this,
                R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, commoditis));
        // The commodity listener is detached while the saved commodity is selected and reattached
        // afterwards; the bag-type list is then built explicitly below from that selection.
        spnComm.setOnItemSelectedListener(null);
        // The list starts with "--Select--", so index 0 means no commodity chosen, which isValid
        // rejects.
        spnComm.setSelection(Utils.getIndex(preferences.getCommodity(), commoditis));
        spnComm.setOnItemSelectedListener(onCommodityChangeListener);

        String[] languages = getResources().getStringArray(R.array.str_settings_languages_msp);

        // The language adapter is set only when the market flag type is non-empty and not "PSF"
        // (compared case-insensitively); otherwise no adapter is set here, and the selection below
        // applies to whatever the spinner already holds.
        if (!TextUtils.isEmpty(preferences.getMarketFlagType()) && !preferences.getMarketFlagType().equalsIgnoreCase("PSF")) {
            spnLang.setAdapter(new ArrayAdapter<String>(this,
                    R.layout.layout_settings_spinner_item,
                    R.id.layout_settings_lbl_spinner_item, languages));
        }
        // The language is stored as the spinner position, because executeSaveProcess saves
        // getSelectedItemPosition, so it is restored directly as a position.
        spnLang.setSelection(preferences.getLanguage());

        // getBagtypes reads spnComm's current selection, so this must come after the commodity
        // selection above; otherwise the bag list would belong to a different commodity.
        final String[] bagTypes = getBagtypes();
        spnBagType.setAdapter(new ArrayAdapter<String>(this,
                R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, bagTypes));
        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));

        final String[] billNo = getResources().getStringArray(R.array.str_settings_en_arr_bill_no);
        spnBillNo.setSelection(Utils.getIndex(preferences.getBillNo(), billNo));

        final String[] smsSeparator = getResources().getStringArray(R.array.str_settings_sms_seperator);
        spnSMSSeperator.setSelection(Utils.getIndex(preferences.getSMSSeperator(), smsSeparator));

        // Until the master-key step is done, the key field and its label are shown. Afterwards
        // they are hidden, the soft keyboard is kept hidden, and the stored state, district and
        // taluka are shown for a user with a mobile number.
        if (!preferences.getIsMasterKeyDone()) {
            edtMasterKey.setVisibility(View.VISIBLE);
            txtMasterKey.setVisibility(View.VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            edtMasterKey.setVisibility(View.GONE);
            txtMasterKey.setVisibility(View.GONE);
            try {
                if (preferences.getMobileNumber() != null) {
                    edtState.setText(preferences.getUserState());
                    edtDistrict.setText(preferences.getUserDistrict());
                    edtTaluka.setText(preferences.getUserTaluka());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The center row is shown only once the master key is done; before that it keeps its
            // layout visibility.
            centerRow.setVisibility(View.VISIBLE);
        }


        final String[] timeOut = getResources().getStringArray(R.array.str_settings_time_out);
        spnTimeOut.setAdapter(new ArrayAdapter<String>(this,
                R.layout.layout_settings_spinner_item,
                R.id.layout_settings_lbl_spinner_item, timeOut));
        // The saved timeout in milliseconds is turned back into a spinner position by getTimeOut.
        // Selecting it also fires onTimeOutChangeListener, which sets Constants.TIME_OUT.
        spnTimeOut.setSelection(getTimeOut());

        // Builds the center text from the stored ID and name. An ID "P01" with name "Main" gives
        // "P01 (Main) ", including the trailing space. An ID without a name gives just "P01", and
        // an empty or null ID gives "DEFAULT".
        if (preferences.getCenterID() != null && !TextUtils.isEmpty(preferences.getCenterID())) {
            if (preferences.getCenterName() != null && !TextUtils.isEmpty(preferences.getCenterName())) {
                edtPC.setText(preferences.getCenterID() + " (" + preferences.getCenterName() + ")" + " ");
            } else {
                edtPC.setText(preferences.getCenterID());
            }
        } else
            edtPC.setText("DEFAULT");

        // Recording the current mobile number here is what stops initUI from starting another
        // user-change download on the next open by the same user.
        preferences.setLastLoggedInUser(preferences.getMobileNumber());
    }

    /**
     * Both -1 and Constants.Language.KEY_ENGLISH produce English labels and error ids, and
     * KEY_MARATHI produces Marathi. Any other value leaves all labels and error ids as they were
     * before the call.
     */
    private void setupDataLanguageSpecific(int language) {
        font = Typeface.createFromAsset(getAssets(), "Marathi.TTF");

        if (language != -1) {
            if (language == Constants.Language.KEY_ENGLISH) {
                titleTextView.setText(R.string.str_settings_en_title);
                txtLang.setText(R.string.str_settings_en_lbl_language);
                txtCommodity.setText(R.string.str_settings_en_lbl_commodity);
                txtBagType.setText(R.string.str_settings_en_lbl_bag_type);
                txtBillNumber.setText(R.string.str_settings_en_lbl_bill_number);
                txtMasterKey.setText(R.string.str_settings_en_lbl_master_key);
                txttimeOut.setText(R.string.str_settings_en_lbl_time_out);
                txtSMSSeperator.setText(R.string.str_settings_en_lbl_sms_seperater);
                txtState.setText(R.string.str_settings_en_lbl_state);
                txtDistrict.setText(R.string.str_settings_en_lbl_district);
                txtTaluka.setText(R.string.str_settings_en_lbl_taluka);
                txtCenter.setText(R.string.str_settings_en_lbl_pc);

                errLanguage = R.string.str_settings_en_msg_select_lang;
                errCommodity = R.string.str_settings_en_msg_select_comm;
                errBagType = R.string.str_settings_en_msg_select_bag_type;
                errBillNumber = R.string.str_settings_en_msg_enter_billNo;
            } else {
                if (language == Constants.Language.KEY_MARATHI) {
                    {
                        titleTextView.setText(R.string.str_settings_mar_title);
                        txtLang.setText(R.string.str_settings_mar_lbl_language);
                        txtCommodity.setText(R.string.str_settings_mar_lbl_commodity);
                        txtBagType.setText(R.string.str_settings_mar_lbl_bag_type);
                        txtBillNumber.setText(R.string.str_settings_mar_lbl_bill_number);
                        txtMasterKey.setText(R.string.str_settings_mar_lbl_master_key);
                        txttimeOut.setText(R.string.str_settings_mar_lbl_time_out);
                        txtSMSSeperator.setText(R.string.str_settings_mar_lbl_sms_seperater);
                        txtState.setText(R.string.str_settings_mar__lbl_state);
                        txtDistrict.setText(R.string.str_settings_mar_lbl_district);
                        txtTaluka.setText(R.string.str_settings_mar_lbl_taluka);
                        txtCenter.setText(R.string.str_settings_mar_lbl_center);
                        errLanguage = R.string.str_settings_mar_msg_select_lang;
                        errCommodity = R.string.str_settings_mar_msg_select_comm;
                        errBagType = R.string.str_settings_mar_msg_select_bag_type;
                        errBillNumber = R.string.str_settings_mar_msg_enter_billNo;
                    }

                }
            }
        } else {
            titleTextView.setText(R.string.str_settings_en_title);
            txtLang.setText(R.string.str_settings_en_lbl_language);
            txtCommodity.setText(R.string.str_settings_en_lbl_commodity);
            txtBagType.setText(R.string.str_settings_en_lbl_bag_type);
            txtBillNumber.setText(R.string.str_settings_en_lbl_bill_number);
            txtMasterKey.setText(R.string.str_settings_en_lbl_master_key);
            txttimeOut.setText(R.string.str_settings_en_lbl_time_out);
            txtSMSSeperator.setText(R.string.str_settings_en_lbl_sms_seperater);
            txtState.setText(R.string.str_settings_en_lbl_state);
            txtDistrict.setText(R.string.str_settings_en_lbl_district);
            txtTaluka.setText(R.string.str_settings_en_lbl_taluka);
            txtCenter.setText(R.string.str_settings_en_lbl_pc);
            errLanguage = R.string.str_settings_en_msg_select_lang;
            errCommodity = R.string.str_settings_en_msg_select_comm;
            errBagType = R.string.str_settings_en_msg_select_bag_type;
            errBillNumber = R.string.str_settings_en_msg_enter_billNo;
        }
    }

    /**
     * If the intent carries no extras, getExtras returns null; the resulting NullPointerException
     * is swallowed and mOrigin stays null.
     */
    private void handleIntent(Intent intent) {
        try {
            mOrigin = intent.getExtras().getString("_exOrigin",
                    null);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the saved timeout in milliseconds to a spinner position: 60000 to 300000 in steps of
     * 30000 give positions 0 to 8. For example, 150000 gives (150000 - 60000) / 30000 = 3. Any
     * value not listed, including an unset one, falls back to position 0. This is the reverse of
     * onTimeOutChangeListener's mapping.
     */
    private int getTimeOut() {
        int timeOut = preferences.getTimeOut();
        int position = 0;

        switch (timeOut) {
            case 60000:
                position = 0;
                break;
            case 90000:
                position = 1;
                break;
            case 120000:
                position = 2;
                break;
            case 150000:
                position = 3;
                break;
            case 180000:
                position = 4;
                break;
            case 210000:
                position = 5;
                break;
            case 240000:
                position = 6;
                break;
            case 270000:
                position = 7;
                break;
            case 300000:
                position = 8;
                break;
        }
        return position;
    }

    /**
     * Returns true when the save may proceed and shows a dialog explaining the first failed check
     * otherwise. In the "_orgConfig" origin, a valid key also writes the environment flag to
     * preferences as a side effect of validation, before anything is confirmed.
     */
    private boolean isValid() {
        boolean valid = true;
        try {
            if (mOrigin.equalsIgnoreCase("_orgConfig")) {
                String key = edtMasterKey.getText().toString();
                // An empty key never passes; the user is told to enter one or cancel.
                if (!TextUtils.isEmpty(key)) {

                    // Each of the two fixed key strings sets its own environment flag and returns
                    // true at once, skipping the spinner checks below. Any other non-empty text is
                    // rejected, and the comparison is case-sensitive.
                    if (key.equals("NeML#Uat")) {
                        preferences.setIsUATConnected(true);
                        return true;
                    } else if (key.equals("NeML#Sit")) {
                        preferences.setIsSITConnected(true);
                        return true;
                    } else {
                        valid = false;
                        DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, "Invalid master key.").show();
                        return false;
                    }
                } else {
                    valid = false;
                    DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, "Enter master key or cancel operation.").show();
                    return false;
                }
            }
            // The spinners are checked in this order: language, commodity, bag type, bill number.
            // Position 0 fails each check, and only the first failure's message is shown.
            if (spnLang.getSelectedItemPosition() == 0) {
                valid = false;
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errLanguage).show();
                return false;
            } else if (spnComm.getSelectedItemPosition() == 0) {
                valid = false;
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errCommodity).show();
                return false;
            } else if (spnBagType.getSelectedItemPosition() == 0) {
                valid = false;
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errBagType).show();
                return false;
            } else if (spnBillNo.getSelectedItemPosition() == 0) {
                valid = false;
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errBillNumber).show();
                return false;
            }
            return true;

        } catch (Exception e) {
            // Without an origin (or on any failure above) fall back to checking the spinners
            if (spnLang.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errLanguage).show();
                return false;
            } else if (spnComm.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errCommodity).show();
                return false;
            } else if (spnBagType.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errBagType).show();
                return false;
            } else if (spnBillNo.getSelectedItemPosition() == 0) {
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, errBillNumber).show();
                return false;
            }
            return valid;
        }
    }

    /**
     * Receiver callbacks can arrive off the main thread, so the relabelling is posted to the UI
     * thread. A missing "language" extra reads as -1, which gives English labels.
     */
    private void updateUIFromReceiver(final Intent intent) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Integer language = Integer.valueOf(intent.getExtras().getInt("language", -1));
                setupDataLanguageSpecific(language);
            }
        });
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the call is wrapped to let onDestroy finish.
     */
    private void unregisterAllBroadReceivers() {
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Closes without saving, but still reports RESULT_OK with no data. Constants.TIME_OUT keeps
     * any value the timeout spinner already wrote.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Save runs isValid first. In the "_orgConfig" origin it completes the master-key step; in any
     * other origin, including null, it hands off to performSave.
     */
    View.OnClickListener onSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isValid()) {
                if (mOrigin != null
                        && mOrigin.equalsIgnoreCase("_orgConfig")) {
                    // When the master key is already done, a save from this origin passes
                    // validation but takes no further action and the screen stays open.
                    if (!preferences.getIsMasterKeyDone()) {
                        if (isValid()) {
                            preferences.setIsMasterKeyDone(true);
                            String env;
                            // The SIT flag is checked first, so the message says UAT whenever SIT
                            // is not set.
                            if (preferences.getIsSITConnected()) {
                                env = "Now you are set to SIT environment";
                            } else
                                env = "Now you are set to UAT environment";
                            DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title,
                                    env, new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            // Sockets are reset once the user acknowledges the
                                            // environment message. With the UAT flag set, a
                                            // network configuration dialog follows, and its
                                            // confirmation resets the sockets again before
                                            // closing; otherwise the screen closes at once.
                                            resetConnections();
                                            if (preferences.getIsUATConnected()) {
                                                DialogUtils.getSettingNetworkConfigDialog(SettingsActivity.this, new AlertDialogListener() {

                                                    @Override
                                                    public void onConfirmed(boolean isActionConfirmed) {
                                                        resetConnections();
                                                        finish();
                                                    }
                                                }).show();
                                            } else
                                                finish();
                                        }
                                    }).show();
                        }
                    }
                } else
                    performSave();
            }
        }
    };

    /**
     * Rebuilds the bag-type list whenever the commodity changes, so the bag types always belong to
     * the selected commodity.
     */
    AdapterView.OnItemSelectedListener onCommodityChangeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                final String[] bagTypes = getBagtypes();
                spnBagType.setAdapter(new ArrayAdapter<String>(SettingsActivity.this,
                        R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, bagTypes));
                try {
                    // The saved bag type is selected if it is in the new list. The selection is
                    // retried once on an exception, and a second failure is ignored, leaving the
                    // adapter's default selection.
                    spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));
                } catch (Exception e) {
                    try {
                        spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagTypes));
                    } catch (Exception e1) {
                    }
                }
            } else {
                // With the "--Select--" commodity, the bag list holds only the placeholder.
                // Position 0 is then the only choice, and isValid blocks the save.
                ArrayList<String> bagList = new ArrayList<>();
                bagList.add("--Select--");
                spnBagType.setAdapter(new ArrayAdapter<String>(SettingsActivity.this,
                        R.layout.layout_settings_spinner_item,
                        R.id.layout_settings_lbl_spinner_item, bagList));
                spnBagType.setSelection(0);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Writes the chosen timeout straight into the static Constants.TIME_OUT as 60000 + 30000 ×
     * position milliseconds. For example, position 4 gives 180000. The value changes as soon as
     * the spinner changes, even if the user later cancels; save only copies it into preferences.
     * Positions outside 0 to 8, and no selection at all, give 60000.
     */
    AdapterView.OnItemSelectedListener onTimeOutChangeListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            switch (position) {
                case 0:
                    Constants.TIME_OUT = 60000;
                    break;
                case 1:
                    Constants.TIME_OUT = 90000;
                    break;
                case 2:
                    Constants.TIME_OUT = 120000;
                    break;
                case 3:
                    Constants.TIME_OUT = 150000;
                    break;
                case 4:
                    Constants.TIME_OUT = 180000;
                    break;
                case 5:
                    Constants.TIME_OUT = 210000;
                    break;
                case 6:
                    Constants.TIME_OUT = 240000;
                    break;
                case 7:
                    Constants.TIME_OUT = 270000;
                    break;
                case 8:
                    Constants.TIME_OUT = 300000;
                    break;
                default:
                    Constants.TIME_OUT = 60000;
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
            Constants.TIME_OUT = 60000;
        }
    };

    /**
     * Hands each received intent to updateUIFromReceiver, which relabels the screen from its
     * "language" extra.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            updateUIFromReceiver(intent);
        }
    };

    private void performSave() {
        executeSaveProcess();
    }

    /**
     * Saves the spinner choices, shows a confirmation and then broadcasts the language change.
     * When mOrigin is null, the equalsIgnoreCase call throws NullPointerException, and the catch
     * block below performs the same save and dialog as the else branch.
     */
    private void executeSaveProcess() {
        try {
            if (mOrigin.equalsIgnoreCase("_orgConfig")) {

                preferences.setIsMasterKeyDone(true);
                preferences.setIsUATConnected(true);
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, "Now you are set to UAT environment", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        Intent intent = new Intent("LANGUAGE_CHANGED");
                        setResult(RESULT_OK, intent);
                        try {
                            NetworkUtils.resetBusinessSocket();
                        } catch (Exception e) {
                        }
                        try {
                            NetworkUtils.resetPrimarySocket();
                        } catch (Exception e) {
                        }
                        try {
                            NetworkUtils.resetSecondarySocket();
                        } catch (Exception e) {
                        }

                        finish();
                    }
                }).show();

            } else {
                // The language is stored as a position, while commodity, bag type, bill number and
                // separator are stored as the displayed strings. The timeout comes from
                // Constants.TIME_OUT as last set by the timeout listener.
                preferences.setLanguage(spnLang.getSelectedItemPosition());
                preferences.setCommodity(spnComm.getSelectedItem().toString());
                preferences.setBagType(spnBagType.getSelectedItem().toString());
                preferences.setBillNo(spnBillNo.getSelectedItem().toString());
                preferences.setSMSSeperator(spnSMSSeperator.getSelectedItem().toString());
                preferences.setTimeOut(Constants.TIME_OUT);
                preferences.setIsSettingsDone(true);

                final Intent intent = new Intent("LANGUAGE_CHANGED");
                // Only positions 1 and 2 add a "language" extra. Position 0 adds none, so a
                // receiver using updateUIFromReceiver reads the default -1 and shows English
                // labels.
                if (spnLang.getSelectedItemPosition() == 1) {

                    intent.putExtra("language", 1);
                } else if (spnLang.getSelectedItemPosition() == 2) {
                    intent.putExtra("language", 2);
                }
                DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, "Settings saved successfully.", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        // The broadcast goes out only after the user confirms the dialog. With the
                        // "_orgSplash" origin, MenuActivity is started and no result is set;
                        // otherwise the same LANGUAGE_CHANGED intent is returned as the result
                        // before finishing.
                        sendBroadcast(intent);
                        if (mOrigin != null) {
                            if (mOrigin.equalsIgnoreCase("_orgSplash")) {
                                // This local intent shadows the outer broadcast intent only inside
                                // this block; the result set in the other branches is still the
                                // broadcast intent.
                                Intent intent = new Intent(SettingsActivity.this,
                                        MenuActivity.class);
                                startActivity(intent);
                            } else
                                setResult(RESULT_OK, intent);
                        } else
                            setResult(RESULT_OK, intent);
                        finish();
                    }
                }).show();
            }
        } catch (Exception e) {
            // This path is reached when the origin check above throws, for example when mOrigin is
            // null. It repeats the normal save, broadcast and result handling so that the settings
            // are still stored.
            preferences.setLanguage(spnLang.getSelectedItemPosition());
            preferences.setCommodity(spnComm.getSelectedItem().toString());
            preferences.setBagType(spnBagType.getSelectedItem().toString());
            preferences.setBillNo(spnBillNo.getSelectedItem().toString());
            preferences.setSMSSeperator(spnSMSSeperator.getSelectedItem().toString());
            preferences.setTimeOut(Constants.TIME_OUT);
            preferences.setIsSettingsDone(true);

            final Intent intent = new Intent("LANGUAGE_CHANGED");
            if (spnLang.getSelectedItemPosition() == 1) {

                intent.putExtra("language", 1);
            } else if (spnLang.getSelectedItemPosition() == 2) {
                intent.putExtra("language", 2);
            }
            DialogUtils.getSimpleDialog(this, R.string.str_settings_en_title, "Settings saved successfully.", new AlertDialogListener() {

                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                    sendBroadcast(intent);
                    if (mOrigin != null) {
                        if (mOrigin.equalsIgnoreCase("_orgSplash")) {
                            Intent intent = new Intent(SettingsActivity.this,
                                    MenuActivity.class);
                            startActivity(intent);
                        } else
                            setResult(RESULT_OK, intent);
                    } else
                        setResult(RESULT_OK, intent);
                    finish();
                }
            }).show();
        }

    }

    /**
     * Builds the commodity list for the stored center ID with "--Select--" at index 0. For
     * example, two commodities in the database give a three-entry array whose first entry is the
     * placeholder.
     */
    private String[] getCommodities() {
        final ArrayList<String> commodities = new ArrayList<>();
        final ArrayList<ModelCommodity> commoditiesByPC = DatabaseUtils.getCommoditiesByPC(this, preferences.getCenterID());
        commodities.add("--Select--");
        for (ModelCommodity model : commoditiesByPC) {
            commodities.add(model.getCommodity());
        }
        return commodities.toArray(new String[commodities.size()]);
    }

    private void setBagTypeAdapter() {
        String[] bagTypes = getBagtypes();
        int index = Utils.getIndex(preferences.getBagType(), bagTypes);
        spnBagType.setSelection(index);
    }

    /**
     * Builds the bag types for the selected commodity and stored center ID, with "--Select--"
     * first. When no commodity is selected or the lookup throws, only the placeholder is returned,
     * so validation then stops at the bag-type check.
     */
    private String[] getBagtypes() {
        final ArrayList<String> bagtypes = new ArrayList<>();
        bagtypes.add("--Select--");
        try {
            if (spnComm.getSelectedItem() != null) {
                final ArrayList<ModelCommodity> bagquantities = DatabaseUtils.
                        getBagTypeByCommodity(this,
                                spnComm.getSelectedItem().toString(), preferences.getCenterID());

                if (bagquantities.size() > 0) {
                    for (ModelCommodity modelMasterDatum : bagquantities) {
                        bagtypes.add(modelMasterDatum.getPackType());
                    }
                }
            }
        } catch (Exception e) {
        }
        return bagtypes.toArray(new String[bagtypes.size()]);
    }

    /**
     * Starts the master-data download. Its callback shows a blocking progress dialog, reports
     * errors, and on completion decides between a retry, a version notice, a route-and-retry
     * cycle, or simply refilling the screen through performAction.
     */
    private void executeMasterDatadownloadProcess() {
        final DownloadMasterTask masterTask = new DownloadMasterTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                // The dialog cannot be cancelled by the user and is dismissed only in onComplete.
                progressDialog = new ProgressDialog(SettingsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onProgress(int totalBytes, int downloadedBytes) {
            }

            @Override
            public void onError(final int transResult, final String errorMessage) {
                // Result 542 shows the error text followed by a logout notice and logs out only
                // when the user confirms. An empty message, or the literal text "null", is
                // replaced by an empty string so that only the logout line appears.
                if (transResult == 542) {
                    String msg = errorMessage;

                    if (TextUtils.isEmpty(errorMessage) ||
                            errorMessage.equalsIgnoreCase("null"))
                        msg = "";

                    DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.app_name,
                            msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed)
                                        Utils.logoutFromApplication(SettingsActivity.this);
                                }
                            }).show();
                } else
                    DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title, errorMessage).show();

            }

            @Override
            public void onComplete(Object result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    if (result instanceof ModelMasterData) {
                        final ModelMasterData masterDetails = (ModelMasterData) result;
                        // An incorrect response offers a retry. Confirming resets the business
                        // socket and restarts the download when a network is available, or shows a
                        // no-network notice and then refills the screen. Declining refills the
                        // screen straight away.
                        if (masterDetails.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title,
                                    masterDetails.getStatus(), "Retry", new
                                            AlertDialogListener() {

                                                @Override
                                                public void onConfirmed(boolean isActionConfirmed) {
                                                    if (isActionConfirmed) {
                                                        NetworkUtils.resetBusinessSocket();

                                                        if (Utils.isNetworkAvailable(SettingsActivity.this)) {
                                                            executeMasterDatadownloadProcess();
                                                        } else {
                                                            DialogUtils.getSimpleDialog(SettingsActivity.this,
                                                                    R.string.str_settings_en_title, "No Network Available", new AlertDialogListener() {

                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            performAction();
                                                                        }
                                                                    }).show();
                                                        }
                                                    } else {
                                                        performAction();
                                                    }
                                                }
                                            }).show();
                        } else if (masterDetails.getTransCode() == 9001) {
                            // A null server version, or one equal to the installed version
                            // (compared case-insensitively), refills the screen at once. A
                            // different version first shows an update notice, then refills the
                            // screen once it is dismissed.
                            final String appVersion = masterDetails.getAppVersion();
                            if (appVersion == null || appVersion.equalsIgnoreCase(Utils.getAppVersion(SettingsActivity.this))) {
                                performAction();
                            } else {
                                final Resources appResources = getResources();
                                final CharSequence applicationName = appResources.getText(appResources.getIdentifier("app_name", "string", getPackageName()));
                                DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title,
                                        "New Version of " + applicationName + " is available on server. Please take updates by visiting website.",
                                        new AlertDialogListener() {

                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                performAction();
                                            }
                                        }).show();
                            }
                        } else if (masterDetails.getTransCode() == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                                masterDetails.getTransCode() == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            // For a not-logged-in or server-down code, the business socket is
                            // reset and the route process is run, which carries a fresh master
                            // download with it.
                            NetworkUtils.resetBusinessSocket();
                            excuteRouteProcess(new Void[0]);
                        } else {
                            performAction();
                        }
                    } else {
                        performAction();
                    }
                } else {
                    performAction();
                }
            }
        });
        // Runs on the shared thread pool, passing a single parameter that is itself an empty Void
        // array.
        masterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{new Void[0]});
    }

    /**
     * Refills every spinner and field from preferences and the database, which by now may hold
     * freshly downloaded master data.
     */
    private void performAction() {
        setupData();
    }


    /**
     * Prepares a second master-data task, without starting it here, and hands it with param to a
     * RouteTask on the serial executor. This callback mirrors the first download's callback but
     * has no progress dialog and no not-logged-in branch, so those codes just refill the screen.
     * Its retry path calls executeMasterDatadownloadProcess again, which does show a progress
     * dialog.
     */
    private void excuteRouteProcess(Object param) {
        final DownloadMasterTask masterTask = new DownloadMasterTask(this, new RequestCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalBytes, int downloadedBytes) {
            }

            @Override
            public void onError(final int transResult, final String errorMessage) {
                if (transResult == 542) {
                    String msg = errorMessage;

                    if (TextUtils.isEmpty(errorMessage) ||
                            errorMessage.equalsIgnoreCase("null"))
                        msg = "";

                    DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.app_name,
                            msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed)
                                        Utils.logoutFromApplication(SettingsActivity.this);
                                }
                            }).show();
                } else
                    DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title, errorMessage).show();

            }

            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    if (result instanceof ModelMasterData) {
                        final ModelMasterData masterDetails = (ModelMasterData) result;
                        if (masterDetails.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title,
                                    masterDetails.getStatus(), "Retry", new
                                            AlertDialogListener() {

                                                @Override
                                                public void onConfirmed(boolean isActionConfirmed) {
                                                    if (isActionConfirmed) {
                                                        NetworkUtils.resetBusinessSocket();

                                                        if (Utils.isNetworkAvailable(SettingsActivity.this)) {
                                                            executeMasterDatadownloadProcess();
                                                        } else {
                                                            DialogUtils.getSimpleDialog(SettingsActivity.this,
                                                                    R.string.str_settings_en_title, "No Network Available", new AlertDialogListener() {

                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            performAction();
                                                                        }
                                                                    }).show();
                                                        }

                                                    } else {
                                                        performAction();
                                                    }
                                                }
                                            }).show();
                        } else if (masterDetails.getTransCode() == 9001) {
                            final String appVersion = masterDetails.getAppVersion();
                            if (appVersion == null || appVersion.equalsIgnoreCase(Utils.getAppVersion(SettingsActivity.this))) {
                                performAction();
                            } else {
                                final Resources appResources = getResources();
                                final CharSequence applicationName = appResources.getText(appResources.getIdentifier("app_name", "string", getPackageName()));
                                DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title,
                                        "New Version of " + applicationName + " is available on server. Please take updates by visiting website.",
                                        new AlertDialogListener() {

                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                performAction();
                                            }
                                        }).show();
                            }
                        } else {
                            performAction();
                        }
                    } else {
                        performAction();
                    }
                } else {
                    performAction();
                }
            }
        });

        // The RouteTask's own callback only reports errors, with the same 542 logout handling as
        // the other callbacks; its completion does nothing.
        new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalBytes, int downloadedBytes) {
            }

            @Override
            public void onError(final int transResult, final String errorMessage) {
                // Any exception while building or showing the error dialog is printed rather than
                // allowed to propagate from the callback.
                try {
                    if (transResult == 542) {
                        String msg = errorMessage;

                        if (TextUtils.isEmpty(errorMessage) ||
                                errorMessage.equalsIgnoreCase("null"))
                            msg = "";

                        DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.app_name,
                                msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed)
                                            Utils.logoutFromApplication(SettingsActivity.this);
                                    }
                                }).show();
                    } else
                        DialogUtils.getSimpleDialog(SettingsActivity.this, R.string.str_settings_en_title, errorMessage).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete(Object result) {
            }
        }, masterTask, param).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Resets the business, primary and secondary sockets in that order. Each reset has its own try
     * block, so a failure in one does not skip the others.
     */
    private void resetConnections() {
        try {
            NetworkUtils.resetBusinessSocket();
        } catch (Exception e) {
        }
        try {
            NetworkUtils.resetPrimarySocket();
        } catch (Exception e) {
        }
        try {
            NetworkUtils.resetSecondarySocket();
        } catch (Exception e) {
        }
    }

}
