/*
 * Lists the land records still pending on the device for one farmer and sends them, together with
 * the farmer's registration when that is not yet synced, either to the server or by SMS. The list
 * is always read again from the database for the current farmer id: the network land-sync methods,
 * performDeleteLandDetail and onActivityResult all end by calling refreshAdapter. On submit, the
 * stored registration is checked first. An unsynced registration is sent by SyncFarmRegDataTask,
 * and only its success callback writes the new farmer id into the land rows and starts
 * SyncFarmLandDetailsTask. USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN errors switch the direct
 * network methods to route variants that hand their prepared task to RouteTask, while other
 * failures appear in dialogs, some with a Retry button.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.DeleteLandDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerLandDetailsSMSTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnSMSReceiveListener. onCreate registers this instance with UMPPCPaddyProApp, and
 * onMessageReceive reacts only to code 9053, by switching _mode to view-only.
 */
public class PendingFarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private Button btnAdd, btnFetch;
    /**
     * Farmer identity and location come from the launching intent under the keys _fipt, _fipn,
     * _state, _district, _ftacid and _id, and are passed unchanged to the detail screens.
     * _farmerId is also overwritten by the registration callbacks when the server returns an id,
     * and every database query for this screen's rows is keyed on it.
     */
    private String _idProofType, _idProofNumber, _state, _district, _farmerId, _id;
    private ListView listLandDetails;
    /**
     * Starts as NEW or EDIT depending on whether the intent carried a land list. It becomes
     * VIEW_ONLY after a land sync result, after a tap on a row with a non-null item, or on SMS
     * code 9053. Nothing sets it back, so once it is view-only every later row opens view-only.
     */
    private int _mode;
    private TextView titleTextView;
    private ImageButton btnCancel, btnSubmit;
    /**
     * Holds the rows most recently loaded by getLandDetails. The intent's _obj list only decides
     * the initial _mode, because onResume replaces it from the database before the user can act.
     */
    private ArrayList<ModelLandDetails> _landDetails;
    private TextView totalLandValue;
    /**
     * Set only when a registration sync returns 9051. It is put at the head of the land-sync
     * summary when isFarmRegDone is true and stays null until then.
     */
    private String msgToDisplay = null;
    /**
     * Read in onCreate from resources. farm_reg_msg_registered_en is a format filled with the
     * farmer's first name and the returned farmer id.
     */
    private String farm_reg_msg_registered_en;
    /**
     * Shown whenever a land sync is asked to send a null or empty list.
     */
    private String str_farmer_all_land_record_sent;


    /**
     * Replaced on every refreshAdapter call; row clicks read their item from whichever instance is
     * current at the time of the click.
     */
    private FarmerLandDetailsListAdapter adapter = null;


    /**
     * Supplies the two switches that choose a path. getIsFetchLand picks which detail screen a row
     * opens. getIsStateSMSRequired decides whether an offline sync falls back to SMS or only shows
     * the network error.
     */
    private AppPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_additional_info_land_details);
        // Utils.parseBundle is given the intent before handleIntent reads the same extras.
        Utils.parseBundle(this, getIntent());


        preferences = new AppPreferences(this);
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        // The identity fields set here are read only when a listener fires, and the list itself is
        // first filled by onResume, which runs after onCreate returns.
        handleIntent(getIntent());
        setupActionBar();
        init();
        farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
        str_farmer_all_land_record_sent = getResources().getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here replaces the intent's list on first start and picks up rows added or
        // changed while a detail screen was in front.
        refreshAdapter();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops this screen, when destroyed, from clearing the registration of
        // a newer screen that has since registered itself.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    /**
     * Finds the views and hides the total-acreage layout and the submit, add and fetch buttons,
     * leaving the list and the cancel button visible. Listeners are still attached to the hidden
     * buttons by attachListener.
     */
    private void init() {
        listLandDetails = findViewById(R.id.layout_farmer_additional_info_land_det_list_view);
        totalLandValue = findViewById(R.id.txt_total_acreage);
        btnCancel = findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_cancel);
        btnSubmit = findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        btnAdd = findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        btnFetch = findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_fetch);

        LinearLayout layout = findViewById(R.id.layout_farmer_additional_info_total_land_layout);
        layout.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        btnFetch.setVisibility(View.GONE);


        attachListener();
    }

    private void attachListener() {
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);
        // Every tapped row opens a detail screen with request code 8764, and onActivityResult only
        // refreshes on return. The two branches build identical bundles and differ only in the
        // target activity, so a key added or renamed in one must change in the other too.
        listLandDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null item forces view-only; with a null item the current _mode is passed
                // on unchanged.
                if (adapter.getItem(position) != null)
                    _mode = Constants.ScreenMode.VIEW_ONLY;


                // When getIsFetchLand is true, FarmerLandIFetchDetailsActivity opens instead of
                // the input screen.
                if (preferences.getIsFetchLand()) {
                    Intent intent = new Intent(PendingFarmerLandDetailsActivity.this,
                            FarmerLandIFetchDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("IsPendingLand", "YES");
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putString("_id", _id);
                    bundle.putInt("_mode", _mode);
                    bundle.putInt("_position", position);
                    bundle.putSerializable("_value", adapter.getItem(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 8764);
                } else {
                    Intent intent = new Intent(PendingFarmerLandDetailsActivity.this,
                            FarmerLandInputDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("IsPendingLand", "YES");
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putString("_id", _id);
                    bundle.putInt("_mode", _mode);
                    bundle.putInt("_position", position);
                    bundle.putSerializable("_value", adapter.getItem(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 8764);
                }

            }
        });
        // Opens the input screen in NEW mode with position -1 and a null _value, since no existing
        // row is involved. The _mode field itself is left unchanged.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PendingFarmerLandDetailsActivity.this,
                        FarmerLandInputDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("_state", _state);
                bundle.putString("_district", _district);
                bundle.putString("_fipt", _idProofType);
                bundle.putString("_fipn", _idProofNumber);
                bundle.putString("_ftacid", _farmerId);
                bundle.putString("_id", _id);
                bundle.putInt("_mode", Constants.ScreenMode.NEW);
                bundle.putString("IsPendingLand", "YES");
                bundle.putInt("_position", -1);
                bundle.putSerializable("_value", null);
                intent.putExtras(bundle);
                startActivityForResult(intent, 8764);
            }
        });
    }

    /**
     * Reads each extra by key with a plain cast. A missing key leaves its field null. _mode
     * becomes EDIT only when an _obj list is present, and NEW when it is absent or the intent has
     * no extras at all.
     */
    @SuppressWarnings("unchecked")
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            _landDetails = (ArrayList<ModelLandDetails>) bundle.get("_obj");
            _idProofNumber = (String) bundle.get("_fipn");
            _idProofType = (String) bundle.get("_fipt");
            _state = (String) bundle.get("_state");
            _district = (String) bundle.get("_district");
            _farmerId = (String) bundle.get("_ftacid");
            _id = (String) bundle.get("_id");

            if (_landDetails == null) {
                _mode = Constants.ScreenMode.NEW;
            } else {
                _mode = Constants.ScreenMode.EDIT;
            }
        } else _mode = Constants.ScreenMode.NEW;
    }


    /**
     * Cancel and the back key both finish with result code 5123 and no data, so the caller sees
     * the same outcome either way.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            setResult(5123, null);
            finish();
        }
    };

    /**
     * Chooses what to send from the farmer record stored for the identity fields. An unsynced
     * registration goes first, and the land rows follow only from its success callback. An already
     * synced registration goes straight to the land rows.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ModelFarmerRegistration modelFarmerRegistration =
                    DatabaseUtils.getFarmerFromDB(PendingFarmerLandDetailsActivity.this, _idProofNumber, _idProofType, _farmerId);
            if (modelFarmerRegistration != null) {
                // Online, the registration goes by SyncFarmRegDataTask. Offline, only states where
                // getIsStateSMSRequired is true send it by SMS, and that SMS path does not go on
                // to the land rows.
                if (!modelFarmerRegistration.isSynced()) {
                    if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                        executeSyncProcess(modelFarmerRegistration);
                    } else {
                        if (preferences.getIsStateSMSRequired()) {
                            executeSMSSyncProcess(modelFarmerRegistration);
                        } else {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                } else {
                    if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {

                        // Keeps rows that are modified, not synced and not flagged
                        // synced-and-modified. Example with three rows: one already synced, one
                        // new and modified, and one flagged synced-and-modified. Only the new
                        // modified row goes into the list.
                        ArrayList<ModelLandDetails> list = new ArrayList<>();
                        for (ModelLandDetails detail : _landDetails) {
                            if (!detail.getIsSyncedAndModified() &&
                                    detail.isModified() && !detail.isSynced()) {
                                list.add(detail);
                            }
                        }
                        executeSyncLandDetailsProcess(false, list);
                    } else {
                        if (preferences.getIsStateSMSRequired()) {
                            // The SMS path reloads the pending rows itself rather than using a
                            // filtered list, so it sends every row getpendingLandDetails returns.
                            executeSMSSyncLandDetailsProcess();
                        } else {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            } else {
                // Without a stored registration, nothing is sent and no task starts.
                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, "Farmer registration record not saved.").show();
            }
        }
    };

    /**
     * Sends the given rows with SyncFarmLandDetailsTask and turns its result maps into one summary
     * dialog. isFarmRegDone only decides whether msgToDisplay heads the summary, and it is carried
     * unchanged into any Retry. A null or empty list sends nothing and shows the no-record
     * message.
     */
    private void executeSyncLandDetailsProcess(
            final boolean isFarmRegDone,
            final ArrayList<ModelLandDetails> LandList) {
        if (LandList != null && LandList.size() > 0) {
            SyncFarmLandDetailsTask task = new SyncFarmLandDetailsTask(
                    this, new RequestCallback() {
                // Created in onStart and dismissed at the top of onComplete; the onError branches
                // do not touch it.
                private ProgressDialog progressDialog;

                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(PendingFarmerLandDetailsActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onComplete(final Object object) {

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The result is a list of maps keyed by the identifiers shown in the messages,
                    // with the row model as each value. Indexes 0 and 1 are read without a guard.
                    ArrayList<HashMap<String, ?>> resultList = (ArrayList<HashMap<String, ?>>) object;

                    if (resultList != null) {
                        HashMap<String, ModelLandDetails> retryList = new HashMap<>();
                        final ArrayList<ModelLandDetails> success = new ArrayList<>();

                        // Result maps by index: 0 submitted, 1 not submitted, 2 to be resent
                        HashMap<String, ModelLandDetails> submitSuccessList = (HashMap<String, ModelLandDetails>) resultList.get(0);
                        HashMap<String, ModelLandDetails> submitFailList = (HashMap<String, ModelLandDetails>) resultList.get(1);
                        // Index 2 is optional. If the result list is shorter, get throws, the
                        // exception is dropped, and retryList stays the empty map created above,
                        // so no Retry is offered.
                        try {
                            retryList = (HashMap<String, ModelLandDetails>) resultList.get(2);
                        } catch (Exception e) {
                        }

                        // Example for a synced registration and two rows, A accepted and B
                        // rejected with message m. The text is msgToDisplay, a newline, the
                        // success header with A on the next line, a blank line, then the failure
                        // header and "B: m".
                        StringBuilder builder = new StringBuilder();
                        if (isFarmRegDone) {
                            builder.append(msgToDisplay);
                            builder.append('\n');
                        }

                        if (submitSuccessList != null && submitSuccessList.size() > 0) {
                            builder.append("Land Details of the following survey numbers are submitted successfully: ");
                            for (String key : submitSuccessList.keySet()) {
                                builder.append('\n');
                                builder.append("" + key);
                            }
                        }
                        if (submitFailList != null && submitFailList.size() > 0) {
                            // The blank line is added only when something comes before the failure
                            // list, so a summary that has only failures starts directly with its
                            // header.
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Land Details of the following survey numbers are not submitted : ");
                            for (String key : submitFailList.keySet()) {
                                ModelLandDetails value = submitFailList.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + value.getErrorMessage());
                            }
                        }


                        // Each row to be resent goes into success, the list the Retry button
                        // reloads from the database. This header follows the previous text
                        // directly, with no newline before it.
                        if (retryList != null && retryList.size() > 0) {

                            success.clear();
                            builder.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryList.keySet()) {
                                ModelLandDetails value = retryList.get(key);
                                builder.append('\n');
                                builder.append("" + key);
                                success.add(value);
                            }

                        }


                        // The dialog has a Retry button only when rows need resending; otherwise a
                        // plain dialog shows the summary. With an empty builder no dialog appears,
                        // but the mode still changes and the list is still refreshed.
                        if (!builder.toString().isEmpty()) {

                            if (retryList != null && retryList.size() > 0) {

                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {

                                                ArrayList<ModelLandDetails> list = new ArrayList<>();

                                                // Each row is reloaded with
                                                // getFarmerLandDetailsForRetry for the current
                                                // _farmerId rather than reused. The retry keeps the
                                                // same isFarmRegDone, so the registration message
                                                // heads the next summary again.
                                                for (ModelLandDetails detail : success) {
                                                    list.add(
                                                            DatabaseUtils.getFarmerLandDetailsForRetry(
                                                                    PendingFarmerLandDetailsActivity.this,
                                                                    detail,
                                                                    _farmerId));
                                                }
                                                executeSyncLandDetailsProcess(isFarmRegDone, list);
                                            } else {
                                                if (preferences.getIsStateSMSRequired()) {
                                                    executeSMSSyncLandDetailsProcess();
                                                } else {
                                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }


                                    }
                                }).show();

                            } else
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                        }
                        // Set after every non-null result, whether or not anything was accepted.
                        // The refresh then drops any rows that getpendingLandDetails no longer
                        // returns.
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                        refreshAdapter();
                    }
                }

                @Override
                public void onError(int transCode, String errorMsg) {
                    // On USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN, the socket is reset and the
                    // same rows go to the route variant. That variant has no such branch, so the
                    // fallback happens only once per attempt.
                    if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                            transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                        NetworkUtils.resetBusinessSocket();
                        executeSyncLandDetailsRouteProcess(isFarmRegDone, LandList);
                    } else if (transCode == 542) {
                        // Code 542 shows the message with a logout notice, and the logout happens
                        // only when the dialog is confirmed.
                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                }
                            }
                        }).show();
                    } else {

                        // Any other code shows the server text, or the incorrect-response string
                        // when that text is blank after trimming. Exceptions raised while doing
                        // this are logged, not rethrown.
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        getResources()
                                                .getString(
                                                        R.string.app_err_incorrect_response_from_server))
                                        .show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                }

                @Override
                public void onProgress(int progress, int total) {
                }
            });
            // SERIAL_EXECUTOR is shared by the whole process, so this task waits behind any other
            // serial AsyncTask, including RouteTask runs.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, LandList);
        } else {
            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent).show();
        }

        // Runs right after the task is queued, before any result, so it shows the rows as they
        // were at submission; the refresh in onComplete shows the outcome.
        refreshAdapter();
    }


    /**
     * Same summary and Retry handling as executeSyncLandDetailsProcess, but with no progress
     * dialog. USER_NOT_LOGGED_IN and TC_ERROR_SERVER_DOWN get no fallback here and reach the
     * generic error dialog. A Retry from this variant goes back to executeSyncLandDetailsProcess.
     */
    protected void executeSyncLandDetailsRouteProcess(
            final boolean isFarmRegDone, ArrayList<ModelLandDetails> LandList) {
        if (LandList != null && LandList.size() > 0) {
            // The task is built but not executed here; it is passed to RouteTask below together
            // with the rows.
            SyncFarmLandDetailsTask task = new SyncFarmLandDetailsTask(this, new RequestCallback() {
                @Override
                public void onStart() {
                }


                @SuppressWarnings("unchecked")
                @Override
                public void onComplete(final Object object) {


                    // The result handling matches the direct variant step by step, so a change to
                    // the summary text or the Retry flow belongs in both methods.
                    ArrayList<HashMap<String, ?>> resultList = (ArrayList<HashMap<String, ?>>) object;

                    if (resultList != null) {
                        HashMap<String, ModelLandDetails> retryList = new HashMap<>();
                        final ArrayList<ModelLandDetails> success = new ArrayList<>();

                        // Result maps by index: 0 submitted, 1 not submitted, 2 to be resent
                        HashMap<String, ModelLandDetails> submitSuccessList = (HashMap<String, ModelLandDetails>) resultList.get(0);
                        HashMap<String, ModelLandDetails> submitFailList = (HashMap<String, ModelLandDetails>) resultList.get(1);
                        try {
                            retryList = (HashMap<String, ModelLandDetails>) resultList.get(2);
                        } catch (Exception e) {
                        }


                        StringBuilder builder = new StringBuilder();
                        if (isFarmRegDone) {
                            builder.append(msgToDisplay);
                            builder.append('\n');
                        }
                        if (submitSuccessList != null && submitSuccessList.size() > 0) {
                            builder.append("Land Details of the following survey numbers are submitted successfully: ");
                            for (String key : submitSuccessList.keySet()) {
                                builder.append('\n');
                                builder.append("" + key);
                            }
                        }
                        if (submitFailList != null && submitFailList.size() > 0) {
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }
                            builder.append("Land Details of the following survey numbers are not submitted : ");
                            for (String key : submitFailList.keySet()) {
                                ModelLandDetails value = submitFailList.get(key);
                                builder.append('\n');
                                builder.append(key + ": " + value.getErrorMessage());

                            }
                        }


                        if (retryList != null && retryList.size() > 0) {

                            success.clear();
                            builder.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                            for (String key : retryList.keySet()) {
                                ModelLandDetails value = retryList.get(key);
                                builder.append('\n');
                                builder.append("" + key);
                                success.add(value);
                            }

                        }


                        if (!builder.toString().isEmpty()) {
                            if (retryList != null && retryList.size() > 0) {

                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {

                                                ArrayList<ModelLandDetails> list = new ArrayList<>();

                                                for (ModelLandDetails detail : success) {
                                                    list.add(DatabaseUtils.getFarmerLandDetailsForRetry(PendingFarmerLandDetailsActivity.this, detail, _farmerId));
                                                }
                                                executeSyncLandDetailsProcess(isFarmRegDone, list);
                                            } else {
                                                if (preferences.getIsStateSMSRequired()) {
                                                    executeSMSSyncLandDetailsProcess();
                                                } else {
                                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }
                                }).show();

                            } else
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                        }
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                        refreshAdapter();
                    }
                }

                @Override
                public void onError(int transCode, String errorMsg) {
                    // Only 542 is singled out; every other code, including the ones that send the
                    // direct variant here, shows the server text or the incorrect-response string.
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        try {

                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        getResources()
                                                .getString(
                                                        R.string.app_err_incorrect_response_from_server))
                                        .show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                }

                @Override
                public void onProgress(int progress, int total) {
                }
            });
            // RouteTask is given the prepared sync task and the rows and runs on the serial
            // executor with no parameters. Its own callback ignores completion and only reports
            // errors, with the same 542 and blank-message handling.
            new RouteTask(PendingFarmerLandDetailsActivity.this, null, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(Object object) {
                }

                @Override
                public void onError(int transCode, String errorMsg) {
                    try {

                        if (transCode == 542) {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                    }
                                }
                            }).show();
                        } else {


                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        getResources()
                                                .getString(
                                                        R.string.app_err_incorrect_response_from_server))
                                        .show();
                            }
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                @Override
                public void onProgress(int progress, int total) {
                }
            }, task, LandList).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else {
            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent).show();
        }
        // As in the direct variant, this refresh runs before any result arrives.
        refreshAdapter();


    }

    /**
     * Sends each pending row as its own FarmerLandDetailsSMSTask on the thread pool, so the sends
     * may run at the same time, and each success or failure opens its own dialog. With no pending
     * rows, nothing is sent and nothing is shown. Calling getLandDetails here also replaces
     * _landDetails.
     */
    private void executeSMSSyncLandDetailsProcess() {
        for (ModelLandDetails detail : getLandDetails()) {
            FarmerLandDetailsSMSTask sms = new FarmerLandDetailsSMSTask(
                    PendingFarmerLandDetailsActivity.this, new OnSMSTaskListener() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onSent() {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            "Data Sent Successfully."
                    ).show();
                }

                @Override
                public void onFailed(String errorMessage) {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            errorMessage
                    ).show();
                }
            });
            sms.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detail);
        }
    }


    /**
     * Sends the stored registration with SyncFarmRegDataTask and, on success, continues with the
     * land rows under the returned farmer id. The id proof number and type go to the task's
     * constructor, and the model is the task's single parameter.
     */
    private void executeSyncProcess(final ModelFarmerRegistration _farmerRegistration) {
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(
                PendingFarmerLandDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(PendingFarmerLandDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (object != null) {
                    // The result is a String array whose first entry is parsed as a transaction
                    // code. Only 9051 and 901 are acted on; any other code ends the callback with
                    // the progress dialog dismissed and no message.
                    String[] transResult = (String[]) object;
                    if (!TextUtils.isEmpty(transResult[0])
                            && Integer.parseInt(transResult[0]) == 9051
                            ) {

                        // On 9051 the model is marked synced and hashed and takes the id from
                        // entry 4, which also replaces _farmerId. The land rows below copy their
                        // farmer id from _farmerId, so this assignment must come first.
                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        _farmerRegistration.setFarmerTacId(transResult[4]);

                        _farmerId = transResult[4];

                        msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName(), transResult[4]);

                        try {
                            // The updated registration is saved before any land row is sent.
                            // Exceptions from saving or from starting the land sync are caught and
                            // dropped, so such a failure shows nothing.
                            DatabaseUtils.insertOrUpdateFarmerDetails
                                    (PendingFarmerLandDetailsActivity.this, _farmerRegistration, false, _idProofNumber, _idProofType);

                            if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                ArrayList<ModelLandDetails> list = new ArrayList<>();
                                // Every row in _landDetails gets the new farmer id, including rows
                                // that are not sent. Only modified, unsynced rows without the
                                // synced-and-modified flag are sent, and isFarmRegDone is true so
                                // the summary opens with msgToDisplay.
                                for (ModelLandDetails detail : _landDetails) {
                                    detail.setFarmerId(_farmerId);
                                    if (!detail.getIsSyncedAndModified() &&
                                            detail.isModified() && !detail.isSynced()) {
                                        list.add(detail);
                                    }
                                }
                                executeSyncLandDetailsProcess(true, list);

                            } else {
                                // Offline after a successful registration, the rows go by SMS only
                                // where the state requires it. Otherwise the registration stays
                                // synced and the rows wait for a later submit.
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception e) {

                        }

                    } else if (!TextUtils.isEmpty(transResult[0])
                            && Integer.parseInt(transResult[0]) == 901) {
                        // On 901 only _farmerId is replaced, from entry 1. The registration is not
                        // marked synced, nothing is saved and no land rows are sent.
                        _farmerId = transResult[1];

                    }
                }


            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // USER_NOT_LOGGED_IN or TC_ERROR_SERVER_DOWN resets the socket and tries once more
                // through executeSyncRouteProcess.
                if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                        transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeSyncRouteProcess(_farmerRegistration);
                } else if (transCode == 542) {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            errorMsg,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                            executeSyncProcess(_farmerRegistration);
                                        } else {
                                            if (preferences.getIsStateSMSRequired()) {
                                                executeSMSSyncProcess(_farmerRegistration);
                                            } else {
                                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }


                                }
                            }
                    ).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    getResources()
                                            .getString(
                                                    R.string.app_err_incorrect_response_from_server))
                                    .show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

            }

            @Override
            public void onProgress(int progress, int total) {
            }

        }, _idProofNumber, _idProofType);
        // Runs on the thread pool, while the land rows that follow a success go through the serial
        // executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }


    /**
     * Route variant of the registration sync, with no progress dialog. A 9051 result is handled by
     * the same steps apart from the id entry on the model, and 901 is handled the same way. Its
     * onError has no route fallback, and its INCORRECT_RESPONSE Retry goes back to
     * executeSyncProcess.
     */
    protected void executeSyncRouteProcess(final ModelFarmerRegistration param) {
        SyncFarmRegDataTask task = new SyncFarmRegDataTask(
                PendingFarmerLandDetailsActivity.this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    String[] transResult = (String[]) object;
                    if (!TextUtils.isEmpty(transResult[0])
                            && Integer.parseInt(transResult[0]) == 9051
                            ) {
                        param.setSynced(true);
                        param.setIsHashed(true);
                        _farmerId = transResult[4];

                        msgToDisplay = String.format(farm_reg_msg_registered_en, param.getFirstName(), transResult[4]);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails
                                    (PendingFarmerLandDetailsActivity.this, param, false, _idProofNumber, _idProofType);

                            if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                ArrayList<ModelLandDetails> list = new ArrayList<>();
                                for (ModelLandDetails detail : _landDetails) {
                                    detail.setFarmerId(_farmerId);
                                    if (!detail.getIsSyncedAndModified() &&
                                            detail.isModified() && !detail.isSynced()) {
                                        list.add(detail);
                                    }
                                }
                                executeSyncLandDetailsProcess(true, list);

                            } else {
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception e) {

                        }


                    } else if (!TextUtils.isEmpty(transResult[0])
                            && Integer.parseInt(transResult[0]) == 901) {
                        _farmerId = transResult[1];

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                if (transCode == 542) {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                            }
                        }
                    }).show();
                } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            errorMsg,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                            executeSyncProcess(param);
                                        } else {
                                            if (preferences.getIsStateSMSRequired()) {
                                                executeSMSSyncProcess(param);
                                            } else {
                                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }


                                }
                            }
                    ).show();
                } else {
                    try {
                        if (!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    errorMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    getResources()
                                            .getString(
                                                    R.string.app_err_incorrect_response_from_server))
                                    .show();
                        }
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onProgress(int progress, int total) {
            }
        }, _idProofNumber, _idProofType);
        // RouteTask is given the prepared registration task and the model and runs on the serial
        // executor with no parameters. Its own callback only reports errors.
        new RouteTask(PendingFarmerLandDetailsActivity.this, null,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(Object object) {
                    }

                    @Override
                    public void onError(int transCode, String errorMsg) {
                        try {

                            if (transCode == 542) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                        }
                                    }
                                }).show();
                            } else {

                                if (!TextUtils.isEmpty(errorMsg.trim())) {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            errorMsg).show();
                                } else {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            getResources()
                                                    .getString(
                                                            R.string.app_err_incorrect_response_from_server))
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                    @Override
                    public void onProgress(int progress, int total) {
                    }
                }, task, param).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

    }


    /**
     * Sends the registration by SMS only. The land rows are not sent afterwards, and the dialogs
     * only report whether the message went out.
     */
    private void executeSMSSyncProcess(final ModelFarmerRegistration _farmerRegistration) {

        FarmerRegistrationSMSTask sms = new FarmerRegistrationSMSTask(
                PendingFarmerLandDetailsActivity.this, new OnSMSTaskListener() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                        R.string.str_farmer_land_details_en_title,
                        "Farmer Registration Sent Successfully"
                ).show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                        R.string.str_farmer_land_details_en_title,
                        errorMessage
                ).show();
            }
        });
        sms.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }


    /**
     * Only code 9053 is handled. The list is not refreshed here, so the new mode takes effect at
     * the next row tap, where _mode is read.
     */
    @Override
    public void onMessageReceive(int TC) {
        if (TC == 9053) {
            _mode = Constants.ScreenMode.VIEW_ONLY;
        }
    }

    /**
     * Does not call super, so the back key always finishes with result 5123, just like the cancel
     * button.
     */
    @Override
    public void onBackPressed() {
        setResult(5123, null);
        finish();
    }

    /**
     * Replaces the toolbar title with a custom title bar, sets its text and applies the theme
     * colour as background. getSupportActionBar returns the bar here only because
     * setSupportActionBar has already run.
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_farm_land_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = getSupportActionBar().getCustomView()
                .findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    /**
     * Reloads the pending rows for the current _farmerId and stores them in _landDetails as a side
     * effect. Every caller, refreshAdapter included, therefore replaces the list that the submit
     * button and the registration callbacks filter.
     */
    private ArrayList<ModelLandDetails> getLandDetails() {
        return _landDetails = DatabaseUtils.getpendingLandDetails(this, _farmerId);
    }


    /**
     * Server-side delete for a row that was already synced; on 9057 the row leaves the device and
     * the list. It needs the network, and otherwise only shows the network error. 915 and -9999
     * retry once through the route variant; -45632 offers Retry.
     */
    private void excecuteDeleteLandDetails(final ModelLandDetails landDetails) {
        if (Utils.isNetworkAvailable(this)) {
            DeleteLandDetailsTask task = new DeleteLandDetailsTask(PendingFarmerLandDetailsActivity.this,
                    new RequestCallback() {
                        private ProgressDialog progressDialog;

                        @Override
                        public void onStart() {
                            progressDialog = new ProgressDialog(PendingFarmerLandDetailsActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.show();
                        }

                        @Override
                        public void onComplete(Object object) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();

                            if (object != null && ((ModelLandDetails) object).getTranscode() == 9057) {
                                // Withdrawn on the server: the record leaves both land tables.
                                DatabaseUtils.deleteExistingFarmerLandDetailsFromDB(PendingFarmerLandDetailsActivity.this, landDetails);
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, getResources().getString(R.string.str_land_details_deleted))
                                        .show();
                                refreshAdapter();
                            }

                        }

                        @Override
                        public void onError(int transCode, String errorMsg) {
                            if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                                    transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                                NetworkUtils.resetBusinessSocket();
                                excecuteDeleteLandDetailsRouteTask(landDetails);
                            } else if (transCode == 542) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                        }
                                    }
                                }).show();
                            } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                                // The Retry goes back into this method, which can again fall back
                                // to the route variant. Each round needs a fresh confirmation, and
                                // offline it only shows the network error.
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        errorMsg,
                                        "Retry", new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                                        excecuteDeleteLandDetails(landDetails);
                                                    } else {
                                                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                    }
                                                }


                                            }
                                        }
                                ).show();
                            } else {
                                try {
                                    // Here the message is tested without trimming, so a message
                                    // made only of spaces is shown as it is instead of the
                                    // incorrect-response string.
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                                errorMsg).show();
                                    } else {
                                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                                getResources()
                                                        .getString(
                                                                R.string.app_err_incorrect_response_from_server))
                                                .show();
                                    }
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            }

                        }

                        @Override
                        public void onProgress(int progress, int total) {
                        }
                    });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
        } else {
            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.app_err_network_unavailable).show();
        }


    }


    /**
     * Route variant of the delete. 9057 removes the record from the device as the direct
     * variant does; a result with another transcode shows its error message.
     * On 915 or -9999 it only resets the socket, without a further attempt.
     */
    private void excecuteDeleteLandDetailsRouteTask(final ModelLandDetails landDetails) {
        DeleteLandDetailsTask task = new DeleteLandDetailsTask(PendingFarmerLandDetailsActivity.this,
                new RequestCallback() {
                    private ProgressDialog progressDialog;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(Object object) {
                        if (object != null) {
                            ModelLandDetails result = (ModelLandDetails) object;
                            int transcode = result.getTranscode();
                            if (transcode != 9057) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        result.getErrorMessage()).show();
                            } else {
                                DatabaseUtils.deleteExistingFarmerLandDetailsFromDB(PendingFarmerLandDetailsActivity.this, landDetails);
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, getResources().getString(R.string.str_land_details_deleted))
                                        .show();
                                refreshAdapter();
                            }
                        }
                    }

                    @Override
                    public void onError(int transCode, String errorMsg) {
                        if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                                transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            NetworkUtils.resetBusinessSocket();

                        } else if (transCode == 542) {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                    }
                                }
                            }).show();
                        } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                            DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    errorMsg,
                                    "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            // The Retry goes to the direct delete when online.
                                            // Offline it shows the network error only when SMS is
                                            // not required, and otherwise it does nothing.
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();
                                                if (Utils.isNetworkAvailable(PendingFarmerLandDetailsActivity.this)) {
                                                    excecuteDeleteLandDetails(landDetails);
                                                } else {
                                                    if (!preferences.getIsStateSMSRequired()) {
                                                        DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                    }
                                                }
                                            }


                                        }
                                    }
                            ).show();
                        } else {
                            try {
                                if (!TextUtils.isEmpty(errorMsg.trim())) {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            errorMsg).show();
                                } else {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            getResources()
                                                    .getString(
                                                            R.string.app_err_incorrect_response_from_server))
                                            .show();
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }

                    }

                    @Override
                    public void onProgress(int progress, int total) {
                    }
                });
        // RouteTask is given the prepared delete task and the row and runs on the serial executor
        // with no parameters. Its callback ignores completion and only reports errors.
        new RouteTask(PendingFarmerLandDetailsActivity.this, null,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(Object object) {

                    }

                    @Override
                    public void onError(int transCode, String errorMsg) {
                        try {
                            if (transCode == 542) {
                                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(PendingFarmerLandDetailsActivity.this);
                                        }
                                    }
                                }).show();
                            } else {


                                if (!TextUtils.isEmpty(errorMsg.trim())) {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            errorMsg).show();
                                } else {
                                    DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                            getResources()
                                                    .getString(
                                                            R.string.app_err_incorrect_response_from_server))
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                    @Override
                    public void onProgress(int progress, int total) {
                    }
                }, task, landDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds a new adapter over a fresh database read rather than updating the old one, so a
     * change made by any path appears. It also replaces _landDetails through getLandDetails.
     */
    private void refreshAdapter() {
        adapter = new FarmerLandDetailsListAdapter(this, getLandDetails());
        listLandDetails.setAdapter(adapter);
    }

    /**
     * A null row only refreshes the list. A row that was never synced and is not flagged
     * synced-and-modified is removed locally and confirmed at once. Any other row is deleted
     * through the server first.
     */
    public void performDeleteLandDetail(final ModelLandDetails landDetails, int posittion) {
        if (landDetails != null) {

            if (!landDetails.isSynced() && !landDetails.getIsSyncedAndModified()) {
                // The local delete matches on id proof number and type, survey number, commodity,
                // farmer id, state, district, taluka and season id, so all of them must agree with
                // the stored row.
                DatabaseUtils.deleteFarmerLandDetail(PendingFarmerLandDetailsActivity.this, _idProofNumber, _idProofType, landDetails.getSurveyNo(), landDetails.getCommodity(),
                        _farmerId, landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(),
                        landDetails.getSeasonId());
                DialogUtils.getSimpleDialog(PendingFarmerLandDetailsActivity.this,
                        R.string.str_farmer_land_details_en_title, getResources().getString(R.string.str_land_details_deleted))
                        .show();
            } else {
                excecuteDeleteLandDetails(landDetails);
            }

        }

        // For a server delete this refresh runs before the result, so the row stays listed until
        // the delete callback refreshes again after 9057.
        refreshAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for any request and result code, including a cancelled return from the 8764
        // detail screens, so edits saved there appear at once.
        refreshAdapter();
    }


}
