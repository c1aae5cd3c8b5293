/*
 * Shows and syncs one farmer's land records. The launch bundle supplies the farmer's identity and
 * land list, the list view shows rows from the local database with a summed area, and taps open
 * add, edit, modify, fetch or pending-land screens whose results trigger a reload. Submit drives a
 * chain of async tasks in a fixed order: farmer registration or modification, then bank details,
 * then land images, then land records, each step starting the next from its success callback. Most
 * network steps share one error pattern: a not-logged-in or server-down code resets the business
 * socket and reruns the same task once through RouteTask, an incorrect-response code offers Retry,
 * and code 542 shows a logout dialog. The callbacks read and overwrite shared fields such as
 * _farmerId, _landDetails, msgToDisplay and _mode, so the order in which tasks complete decides
 * what the next step sees.
 */
package com.fenvivio.msp.pc.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.DeleteLandDetailsTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.FetchTalukaTask;
import com.fenvivio.msp.pc.tasks.FetchVillageTask;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmBankDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerBankDetailsSMSTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerLandDetailsSMSTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.UploadImage;
import com.fenvivio.msp.pc.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Farmer land details screen: lists the farmer's land records, loads the
 * language-specific labels and handles the fetch and submit flows.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Format string loaded in onCreate. The registration and modification success paths fill it
     * with the farmer's first name and the returned TAC id to build msgToDisplay, so it must be
     * loaded before any sync callback runs.
     */
    private String farm_reg_msg_registered_en;
    /**
     * Text shown when a land sync is asked to send an empty list. Dismissing that dialog sets
     * result 5123 and closes the screen, so an empty list ends the whole flow.
     */
    private String str_farmer_all_land_record_sent;
    private TextView titleTextView;
    private TextView txtSurveKhata;
    private TextView txtLandArea;
    private TextView txtLandType;
    private TextView txtStatus;
    private TextView txtTotalArea;
    private Button btnAdd;
    private Button btnFetch;

    /**
     * Mode handed to child screens. handleIntent sets it from the bundle and list taps set it per
     * row. It becomes VIEW_ONLY after a land sync reply or after an SMS receipt carrying the
     * land-details trans code.
     */
    private int _mode;
    /**
     * These widgets live in the fetch dialogs, not in the screen layout. They stay null until a
     * dialog binds them, and isValid reads them, so validation depends on a dialog having been
     * opened first.
     */
    EditText edtIdNo;
    EditText edtMobileNo;
    EditText edtState;
    EditText edt_survey_no;
    EditText edt_khata_no;
    /**
     * Proof number from the bundle key _fipn. It keys the farmer, bank, image and land queries in
     * this screen and is forwarded to each child screen.
     */
    private String _idProofNumber;
    private String _idProofType;
    private String _district;
    private String _state;

    /**
     * TAC id from the bundle key _ftacid. An empty value means the farmer has no server id yet,
     * which blocks Add and Fetch. Registration success overwrites it with result index 4 and code
     * 901 with result index 1, so later land and image calls use the new id.
     */
    private String _farmerId;
    private ListView listLandDetails;
    private TextView txtTotalAcreage;
    private LinearLayout linearLayoutTotalAcrage;
    private ImageButton btnSubmit;
    private ImageButton btnPendingLand;
    private ImageButton btnCancel;

    /**
     * Rows shown on screen. handleIntent takes them from the _obj extra, then getLandDetails
     * replaces them with the database copy on every refresh. The sync callbacks iterate this
     * field, so they send whatever the last refresh loaded.
     */
    private ArrayList<ModelLandDetails> _landDetails;

    /**
     * Success text from registration or modification. executeSyncLandDetailsProcess and its route
     * variant put it first in the land summary only when called with isFarmRegDone true. Until
     * such a success it stays empty.
     */
    private String msgToDisplay = "";

    /**
     * Replaced with a new adapter on each refreshAdapter call. List taps and performEditFromDialog
     * read rows by position from it, so positions refer to the latest loaded list.
     */
    private FarmerLandDetailsListAdapter adapter = null;
    private String orignal_id;

    //Object
    private AppPreferences preferences;
    /**
     * Record id from the bundle key _id. It is forwarded unchanged to child screens.
     */
    private String _id;
    Spinner spn_mandal;
    Spinner spn_village;
    Spinner spnCommodity;
    Spinner spnSeasonId;
    LinearLayout linear_doc_type;
    TextView txt_doc_type;
    Spinner spnDocType;

    /**
     * Cached result of the pending-land query for _farmerId. setupActionBar and refreshAdapter
     * recompute it and show the pending button only when it is true.
     */
    boolean IsLandDetials = false;
    Spinner spn_district;

    /**
     * E-crop flags for the commodity and season chosen in a fetch dialog. The season listener sets
     * it only for real picks, and isValid dereferences it once a season is chosen.
     */
    ModelEcropDetails ecropDetails;

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns result code 5123 with no data; the caller can tell a cancel apart by this
            // code.
            // Returns result code 5123 with no data intent, then closes the screen.
            setResult(5123, null);
            finish();
        }
    };
    /**
     * Each tap works on the first unfinished stage. An unsynced farmer goes to registration or
     * modification. Otherwise an unsynced bank record with a valid IFSC goes to bank sync.
     * Otherwise land goes out by network or, offline, by SMS where the state requires it. Later
     * stages are reached from the callbacks of earlier ones, so one tap can run the whole chain.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both records are read fresh on every tap so the branch below sees sync flags written
            // by earlier callbacks.
            ModelFarmerRegistration farmerObject = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, _farmerId);
            ModelBankDetails modelBankDetails = DatabaseUtils.getFarmerBankDetails(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);
            if (farmerObject != null) {
                if (!farmerObject.isSynced()) {
                    // Registration or modification comes first because bank and land requests
                    // carry the farmer's TAC id. Its callbacks continue the chain.
                    checkSyncOrModifyfarmer(farmerObject);
                } else if (modelBankDetails != null && !modelBankDetails.isSynced() && modelBankDetails.getIsIFSCValid()) {
                    // The bank record is stamped with the farmer's TAC id before sending so the
                    // request carries the registered farmer's id.
                    modelBankDetails.setFarmerId(farmerObject.getFarmerTacId());
                    syncBankDetails(modelBankDetails, farmerObject);
                } else if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    // Only unsynced rows need crop images. Example: with row A synced and rows B
                    // and C unsynced, the list holds B and C. Their live crop images upload, and
                    // onSuccess later calls syncLandDetails with the full list, which filters
                    // again.
                    ArrayList<ModelLandDetails> sendNonSyncedLandsOnly = new ArrayList<>();
                    for (ModelLandDetails land : _landDetails) {
                        if (!land.isSynced()) {
                            sendNonSyncedLandsOnly.add(land);
                        }
                    }
                    // With no unsynced row, syncLandDetails is still called on the full list. Its
                    // own filter produces an empty list, and the land step then shows the
                    // all-records-sent message and closes the screen.
                    if (sendNonSyncedLandsOnly.size() > 0) {
                        uploadLandImages(sendNonSyncedLandsOnly);
                    } else {
                        // syncLandDetails drops synced rows itself and checks crop-certificate
                        // images before sending.
                        syncLandDetails(_landDetails);
                    }
                } else if (preferences.getIsStateSMSRequired()) {
                    // Offline fallback: every stored land row is sent as an SMS, one task per row.
                    executeSMSSyncLandDetailsProcess();
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, "Farmer registration record not saved. Please Sync Farmer Details").show();
            }
        }
    };

    /**
     * Initial title text. setupDataLanguageSpecific replaces it with the localized string during
     * init.
     */
    private static final String SCREEN_TITLE_EN = "Land Details";

    /**
     * The call order matters. handleIntent fills _farmerId before setupActionBar queries pending
     * land for it, and setupActionBar binds titleTextView before init writes localized labels into
     * it. onResume then loads the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_additional_info_land_details);

        Utils.parseBundle(this, getIntent());
        preferences = new AppPreferences(this);
        // Registers this screen as the app-wide SMS listener so onMessageReceive sees incoming
        // trans codes. onDestroy removes it only if no other screen has replaced it meanwhile.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        handleIntent(getIntent());

        setupActionBar();
        init();

        // Loaded last because only later callbacks read them. The land sync and registration paths
        // cannot start before onCreate returns.
        this.farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
        this.str_farmer_all_land_record_sent = getResources().getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync);

    }

    /**
     * This method checks whether pending land records exist for the current farmer.
     * If Yes and the network is available it executes the Fetch Farmer web request.
     */
    private void performFetchFarmerIfPendingLandRecordExist() {
        // Does nothing when no pending rows exist. With pending rows but no network it only writes
        // a log line, so the user sees no message.
        if (DatabaseUtils.isPendingLandDetails(this, _farmerId)) {
            if (Utils.isNetworkAvailable(this)) {
                executeFetchFarmersTask();
            } else {
                Logger.log("No internet Available");
            }
        }
    }

    /**
     * This method executes Fetch Farmer task to fetch Pending Land Records.
     * On error code 915 the business socket is reset and a route request is executed.
     */
    private void executeFetchFarmersTask() {
        // The callback owns its progress dialog: onStart creates it, and onComplete and onError
        // each dismiss it if it is still showing.
        RequestCallback requestCallback = new RequestCallback() {

            ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Fetching Land Details....!!");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    // The reply is only logged: the farmer id of the first land row and of the
                    // first pending row. Null or empty lists throw inside the try and become a log
                    // line, so the screen is unchanged either way.
                    ModelFarmerRegistrationResponse respObj = ((ModelFarmerRegistrationResponse) response);

                    if (respObj.getTransCode() == Constants.TransCodes.TC_FETCH_FARMER && respObj.getFarmerObject() != null) {
                        try {
                            Logger.log(respObj.getLandDetails().get(0).getFarmerId() + "\n" + respObj.getPendingLandDetails().get(0).getFarmerId());
                        } catch (Exception e) {
                            Logger.log(e.toString());
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // Not-logged-in: the socket is dropped and the fetch is repeated once through
                // RouteTask, whose own callbacks handle a second failure.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN) {

                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer();

                } else if (errorCode == 542) {

                    // An empty message or the literal text null becomes an empty prefix, so the
                    // dialog then shows only the logout line.
                    String errMessage = "";

                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                        errMessage = errorMsg;
                    }

                    // The listener logs out whatever isActionConfirmed holds, so dismissing the
                    // dialog in any way ends the session.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();

                } else if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, errorMsg).show();
                }

                // Runs after the branch above has built its dialog, so the progress spinner closes
                // while the error dialog stays.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, int max) {
            }
        };

        // Starts on AsyncTask's default executor with the proof number and type. Results arrive in
        // requestCallback.
        new FetchFarmerTask(this, _idProofNumber, _idProofType, requestCallback).execute();
    }

    /**
     * This method executes the Route Task, handing it the Fetch Farmer task to run.
     */
    private void executeRouteForFetchFarmer() {
        // Callback for the fetch that RouteTask runs after routing. It has no progress dialog and
        // ignores a successful reply.
        RequestCallback fetchFarmerCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // A non-empty message is shown as is. The 542 branch below is reached only with an
                // empty message, so its prefix reduces to nothing and only the logout line
                // appears.
                if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, errorMsg).show();
                } else if (errorCode == 542) {

                    String errMessage = "";

                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                        errMessage = errorMsg;
                    }

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();
                }
            }

            @Override
            public void onProgress(int progress, int max) {

            }
        };

        // Built but not started here. RouteTask receives it and starts it once its own routing
        // step has run.
        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, _idProofNumber, _idProofType, fetchFarmerCallback);

        // This callback covers failures of the routing step itself. A successful route leaves the
        // reply to the fetch callback above.
        RequestCallback routeTaskCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Route failures: 542 logs out only when the user confirms, a non-empty message is
                // shown as is, and a blank one falls back to the generic incorrect-response text.
                // A missing string resource is caught and printed.
                try {
                    if (errorCode == 542) {

                        String errMessage = "";

                        if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                            errMessage = errorMsg;
                        }

                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }
                        }).show();

                    } else if (!TextUtils.isEmpty(errorMsg.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, errorMsg).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress, int max) {

            }
        };

        // SERIAL_EXECUTOR makes route tasks started this way run one at a time, in the order they
        // were submitted.
        new RouteTask(FarmerLandDetailsActivity.this, null, routeTaskCallback, fetchFarmerTask).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Reloads the rows, the total and the pending button each time the screen comes to the front,
     * so edits saved by child screens are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    protected void onDestroy() {
        // Clears the global listener only if it still points at this instance, so a newer screen
        // that registered itself keeps receiving messages.
        if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
            UMPPCPaddyProApp.setOnSMSReceiveListener(null);
        super.onDestroy();
    }

    /**
     * Binds the list-screen views, sets Fetch visibility, wires listeners and applies labels.
     * titleTextView must already be bound by setupActionBar, because the language step writes into
     * it.
     */
    private void init() {
        listLandDetails = (ListView) findViewById(R.id.layout_farmer_additional_info_land_det_list_view);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_cancel);
        btnSubmit = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_submit);
        btnAdd = (Button) findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_add);
        btnFetch = (Button) findViewById(R.id.layout_farmer_additional_info_land_det_req_btn_fetch);
        txtTotalAcreage = (TextView) findViewById(R.id.txt_total_acreage);
        linearLayoutTotalAcrage = (LinearLayout) findViewById(R.id.layout_farmer_additional_info_total_land_layout);

        txtSurveKhata = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_txt_survey);
        txtLandArea = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_txt_land_area);
        txtLandType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_txt_land_type);
        txtStatus = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_txt_status);
        txtTotalArea = (TextView) findViewById(R.id.layout_farmer_txt_total_land);

        // Add is shown in both branches; only Fetch depends on the fetch-land preference.
        if (preferences.getIsFetchLand()) {
            btnFetch.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnFetch.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);

        }

        attachListener();

        // The total-acreage row is hidden whenever getFarmerAgeVisibilityFlag returns false. The
        // value is still computed and written by getLandDetails.
        if (!preferences.getFarmerAgeVisibilityFlag()) {
            linearLayoutTotalAcrage.setVisibility(View.GONE);
        }
        setupDataLanguageSpecific(preferences.getLanguage());
    }

    /**
     * A language code of -1 uses the English labels. English and Marathi get their own labels. Any
     * other code leaves the texts from the layout and the English title set in setupActionBar.
     */
    private void setupDataLanguageSpecific(int languageCode) {

        if (languageCode != -1) {
            if (languageCode == Constants.Language.KEY_ENGLISH) {
                txtSurveKhata.setText(R.string.str_land_details_survey_en);
                txtLandArea.setText(R.string.str_land_details_land_area_en);
                txtLandType.setText(R.string.str_land_details_land_type_en);
                txtStatus.setText(R.string.str_land_details_is_status_en);
                txtTotalArea.setText(R.string.str_land_details_total_land_en);
                btnAdd.setText(R.string.str_land_details_btn_add_land_details_en);
                btnFetch.setText(R.string.str_land_details_btn_fetch_land_details_en);
                titleTextView.setText(R.string.str_land_details_title_en);
            } else if (languageCode == Constants.Language.KEY_MARATHI) {
                txtSurveKhata.setText(R.string.str_land_details_survey_lbl_mar);
                txtLandArea.setText(R.string.str_land_details_land_area_lbl_mar);
                txtLandType.setText(R.string.str_land_details_land_type_lbl_mar);
                txtStatus.setText(R.string.str_land_details_status_lbl_mar);
                txtTotalArea.setText(R.string.str_land_details_total_land_lbl_mar);
                btnAdd.setText(R.string.str_land_details_btn_add_land_details_mar);
                titleTextView.setText(R.string.str_land_details_title_mar);
                btnFetch.setText(R.string.str_land_details_btn_fetch_land_details_mar);
            }
        } else {
            txtSurveKhata.setText(R.string.str_land_details_survey_en);
            txtLandArea.setText(R.string.str_land_details_land_area_en);
            txtLandType.setText(R.string.str_land_details_land_type_en);
            txtStatus.setText(R.string.str_land_details_is_status_en);
            txtTotalArea.setText(R.string.str_land_details_total_land_en);
            btnAdd.setText(R.string.str_land_details_btn_add_land_details_en);
            titleTextView.setText(R.string.str_land_details_title_en);
            btnFetch.setText(R.string.str_land_details_btn_fetch_land_details_en);
        }

    }

    private void attachListener() {
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);

        // The mode is chosen per tapped row: synced rows open read-only, unsynced normal-land rows
        // open for editing, and unsynced rows that are not normal land open read-only.
        listLandDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is set by refreshAdapter in onResume, which runs before the list can
                // receive a tap.
                if (adapter.getItem(position) != null) {
                    if (adapter.getItem(position).isSynced()) {
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                    } else {
                        if (adapter.getItem(position).isNormalLand()) {
                            _mode = Constants.ScreenMode.EDIT;
                        } else {
                            _mode = Constants.ScreenMode.VIEW_ONLY;
                        }
                    }
                }

                // Screen choice: unsynced rows flagged synced-and-modified open the modify screen,
                // other non-normal rows open the fetched-land screen, and normal rows open the
                // input screen. A synced row therefore opens the fetched-land or input screen in
                // VIEW_ONLY, depending on isNormalLand. Each child gets the same identity extras,
                // the row, its position and IsPendingLand NO, and its result returns through
                // onActivityResult, which refreshes the list.
                if (!adapter.getItem(position).isSynced() && adapter.getItem(position).getIsSyncedAndModified()) {
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandModifyDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    // _position tells the child screen where the row sits in the list it was
                    // picked from.
                    bundle.putInt("_position", position);
                    bundle.putSerializable("_value", adapter.getItem(position));
                    bundle.putString("IsPendingLand", "NO");

                    i.putExtras(bundle);
                    startActivityForResult(i, Constants.IntentValues.INPUT_LAND_DETAILS);
                } else if (!adapter.getItem(position).isNormalLand()) {
                    // Fetched rows open FarmerLandIFetchDetailsActivity with the mode chosen
                    // above, read-only for both synced and unsynced fetched rows.
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandIFetchDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    bundle.putInt("_position", position);
                    bundle.putString("IsPendingLand", "NO");
                    bundle.putSerializable("_value", adapter.getItem(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, Constants.IntentValues.INPUT_LAND_DETAILS);
                } else {
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    bundle.putInt("_position", position);
                    bundle.putString("IsPendingLand", "NO");
                    bundle.putSerializable("_value", adapter.getItem(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, Constants.IntentValues.INPUT_LAND_DETAILS);
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Adding land needs a server id, so an empty _farmerId only shows the register-first
            // message.
            if(!TextUtils.isEmpty(_farmerId)){
                Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("_state", _state);
                bundle.putString("_district", _district);
                bundle.putString("_fipt", _idProofType);
                bundle.putString("_fipn", _idProofNumber);
                bundle.putString("_id", _id);
                bundle.putString("_ftacid", _farmerId);
                // NEW mode, position -1 and a null value tell the input screen that no existing
                // row is being edited.
                bundle.putInt("_mode", Constants.ScreenMode.NEW);
                bundle.putInt("_position", -1);
                bundle.putSerializable("_value", null);
                bundle.putString("IsPendingLand", "NO");

                i.putExtras(bundle);
                startActivityForResult(i, Constants.IntentValues.INPUT_LAND_DETAILS);
            }else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "Land Details",
                        "Kindly register the farmer first and then fetch the land!!").show();
            }
            }
        });

        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetch needs both a TAC id and a network. The same raw proof number goes out
                // under ID_NO and HASHED_ID_NO, along with the farmer id and proof type.
                if(!TextUtils.isEmpty(_farmerId)){
                if(Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                    Intent intent = new Intent(FarmerLandDetailsActivity.this, MspLandFetchActivity.class);
                    intent.putExtra("ID_NO", _idProofNumber);
                    intent.putExtra("HASHED_ID_NO", _idProofNumber);
                    intent.putExtra("FARMER_ID",_farmerId);
                    intent.putExtra("ID_PROOF_TYPE",_idProofType);
                    startActivity(intent);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                                getResources().getString(R.string.str_unnable_to_connect_to_server)).show();
                    }
                }else {

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "Land Details",
                            "Kindly register the farmer first and then fetch the land!!").show();
                }
            }
        });

    }

    /**
     * Builds the land lookup dialog as a cascade. District fills talukas from the database, taluka
     * fetches villages from the server, commodity fills seasons from e-crop records, and season
     * loads the e-crop flags that isValid checks. Submit validates and starts LandDetailActivity
     * with the picks.
     */
    private void showFetchLandDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing both flags lets the dialog's text fields take focus and bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.fetch_land_dialog);
        dialog.show();
        // Widgets are bound into activity fields so isValid and the submit handler can read them.
        // The most recently opened dialog owns these fields.
        edtState=(EditText)dialog.findViewById(R.id.edt_state);
        edtIdNo=(EditText)dialog.findViewById(R.id.edt_doc_no);
        spnDocType=(Spinner)dialog.findViewById(R.id.spinner_doctype);
        txt_doc_type = (TextView)dialog.findViewById(R.id.txt_doc_type);
        linear_doc_type = (LinearLayout)dialog.findViewById(R.id.linear_doc_type);
        edtMobileNo=(EditText)dialog.findViewById(R.id.edt_mobile_no);
        spnCommodity=(Spinner)dialog.findViewById(R.id.spinner_commodity);
        spn_district=(Spinner)dialog.findViewById(R.id.spn_district);
        spn_mandal=(Spinner)dialog.findViewById(R.id.spn_mandal);
        spn_village=(Spinner)dialog.findViewById(R.id.spn_village);
        spnSeasonId=(Spinner)dialog.findViewById(R.id.spinner_season_id);
        edt_survey_no=(EditText)dialog.findViewById(R.id.edt_survey_no);
        edt_khata_no=(EditText)dialog.findViewById(R.id.edt_khata_no);

        // Document types come from the doc_type string array. The listener below matches entries
        // by the texts Aadhar and Voter.
        String[] docType = getResources().getStringArray(R.array.doc_type);
        ArrayAdapter<String> adapterdoctype = new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, docType);

         spnDocType.setAdapter(adapterdoctype);
         // Item 1 is preselected, and the ID field starts as numeric input with the AADHAR_ID
         // length limit. The type listener reapplies these rules when the selection changes.
         spnDocType.setSelection(1);
        edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID)});

        ArrayList<String> districtList = new ArrayList<>();
        final ArrayList<ModelDistrictMandal> _districtList = DatabaseUtils.getAllDistrictList(FarmerLandDetailsActivity.this);
        // Index 0 is the -Select- placeholder, so spinner position N shows district N-1 from the
        // database list. The position checks below treat 0 as nothing chosen.
        districtList.add(0, "-Select-");
        if (_districtList.size() > 0) {
            for (ModelDistrictMandal dis : _districtList) {
                districtList.add(dis.getDistrictname());
            }
        }
        // This local adapter shadows the list adapter field inside this method.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, districtList);
        spn_district.setAdapter(adapter);

        final ArrayList<String> mandalList = new ArrayList<>();
        mandalList.add(0, "-Select-");
        final ArrayAdapter<String> adaptermandal = new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item,android.R.id.text1, mandalList);
        spn_mandal.setAdapter(adaptermandal);

        final ArrayList<String> villageList = new ArrayList<>();
        villageList.add(0, "-Select-");
        final ArrayAdapter<String> adaptervillage = new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item,android.R.id.text1,villageList);
        spn_village.setAdapter(adaptervillage);

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                 // Choosing the placeholder clears the survey and khata numbers and resets talukas
                 // and villages to the placeholder, so no stale child choice survives a district
                 // reset.
                 if(spn_district.getSelectedItemPosition() == 0){
                    edt_survey_no.setText("");
                    edt_khata_no.setText("");
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    adaptermandal.notifyDataSetChanged();
                    villageList.clear();
                    villageList.add(0,"-Select-");
                    adaptervillage.notifyDataSetChanged();
                }
                // A real district reloads the taluka list from the local database by name.
                // Villages are not touched here; they refresh when a taluka is picked.
                if(spn_district.getSelectedItemPosition() > 0){
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    String selectedDistricts = spn_district.getSelectedItem().toString().trim();
                    ArrayList<ModelDistrictMandal> _mandalList = DatabaseUtils.getMandalList(FarmerLandDetailsActivity.this, selectedDistricts);
                    if(_mandalList.size() > 0){
                        for(ModelDistrictMandal mandal : _mandalList){
                            mandalList.add(mandal.getMandalname());
                            adaptermandal.notifyDataSetChanged();
                        }
                    }

                }else  if(spn_district.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spn_district.getSelectedItem().toString()) && (spn_mandal.getSelectedItemPosition() > 0) && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())){
                    executeFetchVillage(spn_village,adaptervillage,villageList,FarmerLandDetailsActivity.this,spn_district.getSelectedItem().toString(),spn_mandal.getSelectedItem().toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_mandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Villages are fetched from the server only when both a real district and a real
                // taluka are chosen. executeFetchVillage turns the names into codes.
                if(spn_district.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spn_district.getSelectedItem().toString()) && (spn_mandal.getSelectedItemPosition() > 0) && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())){
                    executeFetchVillage(spn_village,adaptervillage,villageList,FarmerLandDetailsActivity.this,spn_district.getSelectedItem().toString(),spn_mandal.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This Submit button belongs to the dialog layout, not to the screen's btnSubmit field.
        Button btnSubmit= (Button)dialog.findViewById(R.id.btn_submit);

        // The state name is looked up from the stored state code and shown for reference.
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerLandDetailsActivity.this, preferences.getStateCode()));

        // Commodity entries are group codes of non-market commodities for this center, after a
        // placeholder at index 0. The season list starts with only the placeholder.
        ArrayList<ModelCommodityGroup> nonMarketCommodities = DatabaseUtils.getNonMarketCommoditiesByPC(this,preferences.getCenterID());
        final ArrayList<String> commodityNameList = new ArrayList<>();
        final ArrayList<String> seasonidList = new ArrayList<>();
        seasonidList.add(0,"-Select-");
        commodityNameList.add(0,"-Select-");
        for (ModelCommodityGroup commodity : nonMarketCommodities) {
            commodityNameList.add(commodity.getCommodityGroupCode());
        }
        spnDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Aadhar sets digits-only input with the AADHAR_ID limit, Voter sets text input
                // with 18 characters, and any other entry hides the ID row. Both visible cases
                // clear the field, so text typed for one type is not kept for the other.
                if(spnDocType.getSelectedItem().toString().equalsIgnoreCase("Aadhar")){
                    txt_doc_type.setText("Aadhar Card");
                    edtIdNo.setText("");
                    edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Constants.DOC_TYPE_MAX_CHARS.AADHAR_ID)});
                    linear_doc_type.setVisibility(View.VISIBLE);
                }
                else if(spnDocType.getSelectedItem().toString().equalsIgnoreCase("Voter")){
                    txt_doc_type.setText("Voter Card");
                    edtIdNo.setText("");
                    edtIdNo.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    linear_doc_type.setVisibility(View.VISIBLE);
                }else {
                    linear_doc_type.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnCommodity.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, commodityNameList));
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The end date is looked up by the name at the chosen index, placeholder included,
                // and stored in preferences.
                String enddate = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandDetailsActivity.this,commodityNameList.get(position));
                preferences.setFarmerLandModificationEndDate(enddate);
                ArrayList<ModelEcropDetails> ecropList = DatabaseUtils.getEcropDetails(FarmerLandDetailsActivity.this,preferences.getCenterID(),spnCommodity.getSelectedItem().toString().trim());
                // Rebuild the season list for the selected commodity
                seasonidList.clear();
                // The season list is cleared and refilled for the chosen commodity, with -Select-
                // again at index 0.
                seasonidList.add(0,"-Select-");
                for (ModelEcropDetails ecropdetails : ecropList) {
                    seasonidList.add(ecropdetails.getSeason_id());
                }
                // A new adapter resets the season spinner to index 0, so any earlier season pick
                // is dropped when the commodity changes.
                spnSeasonId.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1,seasonidList));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Flags load only for a real commodity and season. Picking the placeholder keeps
                // the previous ecropDetails value.
                if((spnCommodity.getSelectedItemPosition() > 0) && (spnSeasonId.getSelectedItemPosition() > 0)){
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(FarmerLandDetailsActivity.this,spnCommodity.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                // isValid shows its own message on failure, so a false result leaves the dialog
                // open with nothing else to do.
                if (isValid()) {
                        dialog.dismiss();

                        Intent intent = new Intent (FarmerLandDetailsActivity.this,LandDetailActivity.class);

                        // Position 1 sends DOC_TYPE AD and position 2 sends ID. Any other position
                        // adds no DOC_TYPE extra.
                        if(spnDocType.getSelectedItemPosition() == 1){
                            intent.putExtra("DOC_TYPE","AD");
                        }else if(spnDocType.getSelectedItemPosition() == 2){
                            intent.putExtra("DOC_TYPE","ID");
                        }
                        intent.putExtra("ID_NO",edtIdNo.getText().toString());
                        // Besides the number typed in the dialog, the screen's own proof number
                        // and a fixed AD proof type are sent.
                        intent.putExtra("HASHED_ID_NO",_idProofNumber);
                        intent.putExtra("ID_PROOF_TYPE","AD");
                        intent.putExtra("MOBILE_NO",edtMobileNo.getText().toString());
                        intent.putExtra("COMMODITY",spnCommodity.getSelectedItem().toString());
                        intent.putExtra("season_id",spnSeasonId.getSelectedItem().toString());
                        intent.putExtra("FARMER_ID",_farmerId);
                        intent.putExtra("district_name",spn_district.getSelectedItem().toString());
                        intent.putExtra("mandal_name",spn_mandal.getSelectedItem().toString());
                        intent.putExtra("village_name",spn_village.getSelectedItem().toString());
                        intent.putExtra("survey_no",edt_survey_no.getText().toString().trim());
                        intent.putExtra("khata_no",edt_khata_no.getText().toString().trim());
                        startActivity(intent);
                }
            }
        });

    }

    /*
     * This file is one section of a larger class. It covers the farmer land
     * fetch dialog, validation of the land lookup form, reading launch data
     * from the incoming intent, and the sync steps for land and bank details.
     * Members used here but declared elsewhere in the class:
     *
     * private void executeSyncBankDetailsProcess(ModelBankDetails modelBankDetails, ModelFarmerRegistration registration)
     * private void executeSyncLandDetailsProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> LandList)
     * public static void executeFetchVillage(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList, final Context context, final String districtname, final String mandalname)
     */
    private void showFetchLandForMspDialog() {
        // Same cascade as showFetchLandDialog on the MSP layout. It binds no document-type spinner
        // and sends no HASHED_ID_NO or ID_PROOF_TYPE extra.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(R.layout.layout_msp_land_fetch_dialog);
        dialog.show();
        edtState = (EditText) dialog.findViewById(R.id.edt_state);
        edtIdNo = (EditText) dialog.findViewById(R.id.edt_doc_no);
        txt_doc_type = dialog.findViewById(R.id.txt_doc_type);
        linear_doc_type = dialog.findViewById(R.id.linear_doc_type);
        edtMobileNo = (EditText) dialog.findViewById(R.id.edt_mobile_no);
        spnCommodity = (Spinner) dialog.findViewById(R.id.spinner_commodity);
        spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
        spn_mandal = (Spinner) dialog.findViewById(R.id.spn_mandal);
        spn_village = (Spinner) dialog.findViewById(R.id.spn_village);
        spnSeasonId = dialog.findViewById(R.id.spinner_season_id);
        edt_survey_no = dialog.findViewById(R.id.edt_survey_no);
        edt_khata_no = dialog.findViewById(R.id.edt_khata_no);

        // Index 0 is the -Select- placeholder, so spinner position N shows district N-1 of the
        // database list.
        final ArrayList<String> distictlist = new ArrayList<>();
        final ArrayList<ModelDistrictMandal> list = DatabaseUtils.getAllDistrictList(FarmerLandDetailsActivity.this);
        distictlist.add(0, "-Select-");
        if (list.size() > 0) {
            for (ModelDistrictMandal mandal : list) {
                distictlist.add(mandal.getDistrictname());
            }
        }

        ArrayAdapter<String> adapterdistrict = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, distictlist);
        spn_district.setAdapter(adapterdistrict);

        final ArrayList<String> mandalList = new ArrayList<>();
        mandalList.add(0, "-Select-");

        final ArrayAdapter<String> adaptermandal = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, mandalList);
        spn_mandal.setAdapter(adaptermandal);

        final ArrayList<String> villageList = new ArrayList<>();
        villageList.add(0, "-Select-");

        final ArrayAdapter<String> adaptervillage = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, villageList);
        spn_village.setAdapter(adaptervillage);

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder clears the survey and khata numbers and resets talukas and
                // villages to the placeholder only.
                if (spn_district.getSelectedItemPosition() == 0) {
                    edt_survey_no.setText("");
                    edt_khata_no.setText("");
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    adaptermandal.notifyDataSetChanged();

                    villageList.clear();
                    villageList.add(0, "-Select-");
                    adaptervillage.notifyDataSetChanged();
                }
                if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0) {
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    String districtName = spn_district.getSelectedItem().toString().trim();

                    // Talukas come from the local database by district name. Villages wait for a
                    // taluka pick.
                    final ArrayList<ModelDistrictMandal> mandalListDb = DatabaseUtils.getMandalList(FarmerLandDetailsActivity.this, districtName);

                    if (mandalListDb.size() > 0) {
                        for (ModelDistrictMandal mandal : mandalListDb) {
                            mandalList.add(mandal.getMandalname());
                            adaptermandal.notifyDataSetChanged();
                        }
                    }
                } else if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_district.getSelectedItem().toString())
                        && FarmerLandDetailsActivity.this.spn_mandal.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())
                ) {
                    executeFetchVillage(spn_village, adaptervillage, villageList, FarmerLandDetailsActivity.this, spn_district.getSelectedItem().toString(), spn_mandal.getSelectedItem().toString()
                    );
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spn_mandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Both real picks are needed before the server is asked for villages.
                if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_district.getSelectedItem().toString())
                        && FarmerLandDetailsActivity.this.spn_mandal.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())
                ) {

                    executeFetchVillage(spn_village, adaptervillage, villageList, FarmerLandDetailsActivity.this, spn_district.getSelectedItem().toString(), spn_mandal.getSelectedItem().toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);

        // The state name comes from the stored state code.
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerLandDetailsActivity.this, preferences.getStateCode()));

        // Non-market commodity group codes for this center fill the commodity spinner after the
        // placeholder.
        final ArrayList<ModelCommodityGroup> listComm = DatabaseUtils.getNonMarketCommoditiesByPC(FarmerLandDetailsActivity.this, preferences.getCenterID());

        final ArrayList<String> commodityNameList = new ArrayList<>();
        final ArrayList<String> seasonidList = new ArrayList();
        seasonidList.add("-Select-");
        commodityNameList.add("-Select-");
        for (ModelCommodityGroup model : listComm) {
            commodityNameList.add(model.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapterCommodity = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, commodityNameList);
        spnCommodity.setAdapter(adapterCommodity);
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The land modification end date for the chosen entry is stored in preferences,
                // placeholder included.
                String mLandModificationEndDate = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandDetailsActivity.this, commodityNameList.get(i));

                preferences.setFarmerLandModificationEndDate(mLandModificationEndDate);

                ArrayList<ModelEcropDetails> ecropDataList = DatabaseUtils.getEcropDetails(FarmerLandDetailsActivity.this, preferences.getCenterID(), spnCommodity.getSelectedItem().toString().trim());
                seasonidList.clear();
                seasonidList.add("-Select-");

                for (ModelEcropDetails details : ecropDataList) {
                    seasonidList.add(details.getSeason_id());
                }
                // A new season adapter resets the season spinner to the placeholder on each
                // commodity change.
                spnSeasonId.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ecropDetails is replaced only for real picks and keeps its old value otherwise.
                if (spnCommodity.getSelectedItemPosition() > 0 && spnSeasonId.getSelectedItemPosition() > 0) {
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(FarmerLandDetailsActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure isValid has already shown its message, and the dialog stays open.
                if (isValid()) {
                    dialog.dismiss();
                    Intent intent = new Intent(FarmerLandDetailsActivity.this, LandDetailActivity.class);
                    // Position 1 sends AD and position 2 sends ID. Other positions add no
                    // DOC_TYPE.
                    if (spnDocType.getSelectedItemPosition() == 1) {
                        intent.putExtra("DOC_TYPE", "AD");
                    } else if (spnDocType.getSelectedItemPosition() == 2) {
                        intent.putExtra("DOC_TYPE", "ID");
                    }
                    // This dialog sends only the typed ID number, with no hashed number or proof
                    // type extra.
                    intent.putExtra("ID_NO", edtIdNo.getText().toString());
                    intent.putExtra("MOBILE_NO", edtMobileNo.getText().toString());
                    intent.putExtra("COMMODITY", spnCommodity.getSelectedItem().toString());
                    intent.putExtra("season_id", spnSeasonId.getSelectedItem().toString());
                    intent.putExtra("FARMER_ID", _farmerId);

                    intent.putExtra("district_name", spn_district.getSelectedItem().toString());
                    intent.putExtra("mandal_name", spn_mandal.getSelectedItem().toString());
                    intent.putExtra("village_name", spn_village.getSelectedItem().toString());
                    intent.putExtra("survey_no", edt_survey_no.getText().toString().trim());
                    intent.putExtra("khata_no", edt_khata_no.getText().toString().trim());
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure with one message: commodity, season,
     * e-crop eligibility, district, taluka, village, then at least one of survey, khata or ID
     * number. Example: commodity and season chosen and eligible, district and taluka chosen,
     * village at the placeholder gives Please select Village and false.
     */
    private boolean isValid() {

        edtIdNo.getText().toString();
        boolean isOk = true;

        // Spinner position 0 is the placeholder in each list, so 0 means nothing chosen.
        if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select commodity").show();
            isOk = false;
        } else if (spnSeasonId.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Season Id").show();
            isOk = false;
        } else if (spnSeasonId.getSelectedItemPosition() > 0 && !ecropDetails.isE_crop() && !ecropDetails.isE_crop_normal_land()) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Fetch land is not allowed for this commodity.!! Please Add the land using Add Land").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select District").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() > 0 && spn_mandal.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Mandal / Taluka").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() > 0 && spn_mandal.getSelectedItemPosition() > 0 && spn_village.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Village").show();
            isOk = false;
        } else if (TextUtils.isEmpty(edt_survey_no.getText().toString().trim())
                && TextUtils.isEmpty(edt_khata_no.getText().toString().trim())
                && TextUtils.isEmpty(edtIdNo.getText().toString())) {
            // Reached only when survey and khata (both trimmed) and the ID number (untrimmed) are
            // all empty. Any one filled value passes.
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, getString(R.string.str_survey_no_error)).show();
            isOk = false;
        }

        return isOk;
    }

    /**
     * Copies the launch extras into fields. The mode depends only on whether _obj held a list:
     * absent means NEW, and present, even when empty, means EDIT. With no extras at all the
     * identity fields stay null and only the mode is set.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Bundle.get returns Object, so a value of another type under these keys throws
            // ClassCastException here.
            _landDetails = (ArrayList<ModelLandDetails>) bundle.get("_obj");
            _idProofNumber = (String) bundle.get("_fipn");
            _idProofType = (String) bundle.get("_fipt");
            _state = (String) bundle.get("_state");
            _district = (String) bundle.get("_district");
            _farmerId = (String) bundle.get("_ftacid");
            _id = (String) bundle.get("_id");

            // 93847 = add new, 937 = edit
            if (null == _landDetails)
                _mode = Constants.ScreenMode.NEW;
            else
                _mode = Constants.ScreenMode.EDIT;
        } else {
            _mode = Constants.ScreenMode.NEW;
        }
    }

    private void syncLandDetails(ArrayList<ModelLandDetails> landListMain) {

        // Only rows not yet synced are sent; synced rows are dropped before the image checks.
        ArrayList<ModelLandDetails> landDetailedList = new ArrayList<>();

        for (ModelLandDetails modelLandDetails : landListMain) {
            if (!modelLandDetails.isSynced()) {
                landDetailedList.add(modelLandDetails);
            }
        }
        // The stored farmer supplies the proof number, proof type and TAC id for the
        // crop-certificate count. The record is read from the database on each call.
        ModelFarmerRegistration modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType,_farmerId);
        int imgCountCropCertificate = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, modelFarmerRegistration.getIdProofNumber(), modelFarmerRegistration.getIdProofType(), "C", modelFarmerRegistration.getFarmerTacId());

        // With approval flag U or Y and fetch-land off, at least one flagged C image is required
        // before sending, and an empty list only shows No Records to Sync. Other settings use the
        // Utils checks below.
        if ((preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) && !(preferences.getIsFetchLand())) {
            if (landDetailedList.size() > 0) {
                // Example: two unsynced rows and zero C images give the capture prompt, while one
                // C image sends both rows.
                if (imgCountCropCertificate == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, "Please Capture Images of Crop Certificate").show();
                } else if (imgCountCropCertificate > 0) {
                    executeSyncLandDetailsProcess(false, landDetailedList);
                }
            } else {
                // An empty list here means every row was already synced.
                DialogUtils.getSimpleDialog(this, "MH MSP-Center Center", "No Records to Sync").show();
            }
        } else {
            // When Utils.getImageMadnetoy returns true for the list, a true result from
            // Utils.getIsImageExist stops with the capture prompt and false sends the rows.
            // Otherwise the rows go out without an image check.
            if (Utils.getImageMadnetoy(_landDetails)) {
                if (Utils.getIsImageExist(FarmerLandDetailsActivity.this, landDetailedList, _idProofNumber, _idProofType,_farmerId)) {
                    DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Capture Images of Crop Certificate").show();
                } else {
                    executeSyncLandDetailsProcess(false, landDetailedList);
                }
            } else {
                executeSyncLandDetailsProcess(false, landDetailedList);
            }
        }

    }

    /**
     * Checks the bank image rule and the network before sending bank details. A missing BD image
     * blocks sending only under approval flag U; other flags go on without one.
     */
    private void syncBankDetails(final ModelBankDetails modelBankDetails, ModelFarmerRegistration modelFarmerRegistration) {
        // Counts captured BD images for this farmer by the screen's identity fields.
        int bankImageCount = DatabaseUtils.getCountImageCaptured(this, _idProofNumber, _idProofType, "BD",_farmerId);
        if (bankImageCount > 0) {
            DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, "BD",_farmerId);
        } else if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
            // Returns before the network check, so nothing is sent until a bank image exists.
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Bank").show();
            return;
        }
        if (Utils.isNetworkAvailable(this)) {
            executeSyncBankDetailsProcess(modelBankDetails, modelFarmerRegistration);
        } else {
            // Offline, bank sync has no SMS path here and only shows the message.
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, "No network available.").show();
        }
    }

    /**
     * Sends bank details and then continues to land sync, both on success and on a failure that is
     * not session, server-down, incorrect-response or 542, so a bank problem does not stop land
     * data.
     */
    private void executeSyncBankDetailsProcess(ModelBankDetails bankDetails, final ModelFarmerRegistration modelFarmerRegistration) {
        // The mobile number comes from the registration. The bank record is passed as the task's
        // execute parameter below.
        SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                // Business/network failure codes: reset the socket and retry through a fresh route lookup
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // The socket is reset before the route attempt so the next request opens a new
                    // connection.
                    NetworkUtils.resetBusinessSocket();
                    executeSyncBankDetailsRouteProcess(modelFarmerRegistration, bankDetails);
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry resets the socket and resends by network, by SMS when offline and the
                    // state requires it, or else shows the network error.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                    executeSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                    // The logout runs on any dismissal, confirmed or not.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();
                } else {
                    // A bank failure does not block land data. This filter is looser than the one
                    // in onComplete: it drops entries already synced, or synced and modified.
                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                        ArrayList<ModelLandDetails> landList = new ArrayList<>();
                        for (ModelLandDetails modelLandDetails : _landDetails) {
                            modelLandDetails.setFarmerId(_farmerId);
                            if (!modelLandDetails.getIsSyncedAndModified() && !modelLandDetails.isSynced()) {
                                landList.add(modelLandDetails);
                            }
                        }
                        executeSyncLandDetailsProcess(true, landList);
                    } else {
                        if (preferences.getIsStateSMSRequired()) {
                            executeSMSSyncLandDetailsProcess();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                        }
                    }
                }
            }

            @Override
            public void onComplete(Object o) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Online, only rows that are modified, unsynced and not synced-and-modified go on.
                // Each row is stamped with _farmerId first, so rows sent later carry the current
                // id.
                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    ArrayList<ModelLandDetails> landList = new ArrayList<>();
                    for (ModelLandDetails modelLandDetails : _landDetails) {
                        modelLandDetails.setFarmerId(_farmerId);
                        if (!modelLandDetails.getIsSyncedAndModified() && modelLandDetails.isModified() && !modelLandDetails.isSynced()) {
                            landList.add(modelLandDetails);
                        }
                    }
                    // With crop capture Y, the rows go through image upload, and onSuccess
                    // continues to syncLandDetails; an empty list starts nothing on this branch.
                    // With any other value, land sync runs directly, and an empty list shows the
                    // all-sent message.
                    if (preferences.getImageCaptureCrop().equalsIgnoreCase("Y")) {
                        if (landList.size() > 0) {
                            uploadLandImages(landList);
                        }
                    } else {
                        executeSyncLandDetailsProcess(true, landList);
                    }
                } else {
                    if (preferences.getIsStateSMSRequired()) {
                        executeSMSSyncLandDetailsProcess();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                    }
                }
            }
        });
        // The thread pool executor lets this task run in parallel with other work. The bank record
        // is its only parameter.
        syncFarmBankDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetails);
    }

    /**
     * Fallback used after a session or server-down failure. A second bank task, whose success
     * callback does nothing, is handed to RouteTask. Retry here goes back to the normal bank
     * process, not to another route attempt.
     */
    protected void executeSyncBankDetailsRouteProcess(final ModelFarmerRegistration modelFarmerRegistration, final ModelBankDetails bankDetails) {
        SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                // Only incorrect-response and 542 are handled; other errors from the routed bank
                // task show nothing.
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                    executeSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncBankDetailsProcess(bankDetails, modelFarmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();
                }
            }

            @Override
            public void onComplete(Object o) {

            }
        });

        // RouteTask receives the bank task and its parameter and runs on the serial executor, so
        // routed requests do not overlap.
        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                try {
                    if (errorCode == 542) {
                        String errorMsg = TextUtils.isEmpty(errorDescription) || errorDescription.equalsIgnoreCase("null") ? "" : errorDescription;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }
                        }).show();
                    } else if (!TextUtils.isEmpty(errorDescription.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorDescription).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onComplete(Object o) {

            }
        }, syncFarmBankDetailsTask, bankDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Sends bank details by SMS with the farmer's mobile number. Only the sent and failed outcomes
     * show a dialog.
     */
    private void executeSMSSyncBankDetailsProcess(final ModelBankDetails bankDetails, final ModelFarmerRegistration modelFarmerRegistration) {
        FarmerBankDetailsSMSTask farmerBankDetailsSMSTask = new FarmerBankDetailsSMSTask(FarmerLandDetailsActivity.this, modelFarmerRegistration.getMobileNumber(), new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.str_farmer_bank_details_en_msg_data_sent_success).show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorMessage).show();
            }

            @Override
            public void onComplete() {

            }
        });
        farmerBankDetailsSMSTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bankDetails);
    }

    /**
     * Two cases. No TAC id means a new registration, which may upload the profile photo first. A
     * TAC id with the modified flag means a modification, which requires a newly captured ID image
     * and uploads it first. A farmer with a TAC id and no modified flag leads to no action.
     */
    private void checkSyncOrModifyfarmer(ModelFarmerRegistration modelFarmerRegistration) {
        // FileManager supplies the image directory that stored profile image names are resolved
        // against.
        FileManager fileManager = new FileManager(FarmerLandDetailsActivity.this);
        // An empty TAC id means the server has not yet given this farmer an id.
        if (TextUtils.isEmpty(modelFarmerRegistration.getFarmerTacId())) {
            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                // The farmer is read again by trimmed proof number, type and _farmerId, so the
                // later steps use the stored copy.
                ModelFarmerRegistration _farmerRegistration = DatabaseUtils.getFarmerFromDB(this, _idProofNumber.trim(),
                        _idProofType, _farmerId);
                // Capture Y: a stored photo name is required, and when the name is set but the
                // file is gone nothing happens. Capture N: an existing photo is still uploaded. N
                // without a photo, or any other capture value, goes straight to
                // syncRegistraionDetails.
                if (preferences.getImageCaptureReg().equalsIgnoreCase("Y")) {
                    if (_farmerRegistration.getProfImgPath() != null) {
                        File imageFile = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath());
                        if (imageFile.exists()) {
                            // The upload reports to this activity's onSuccess, which continues to
                            // syncRegistraionDetails while the farmer is still unsynced.
                            UploadProfileImage(_farmerRegistration);
                        }
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, "Please capture profile image for registration.").show();
                    }
                } else if (preferences.getImageCaptureReg().equalsIgnoreCase("N") && _farmerRegistration.getProfImgPath() != null) {
                    File imageFile = new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath());
                    if (imageFile.exists()) {
                        UploadProfileImage(_farmerRegistration);
                    }
                } else {
                    syncRegistraionDetails(_farmerRegistration);
                }
            } else {
                DialogUtils.getSimpleDialog(this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
            }
        } else if (modelFarmerRegistration.isModified()) {
            // A modification needs an ID image captured for it. Without one the user is told to
            // capture it and nothing is sent.
            if (DatabaseUtils.getIsModifiedImageCaptured(FarmerLandDetailsActivity.this,
                    modelFarmerRegistration.getFarmerTacId(), "ID")) {
                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    executeFarmerDocumenUploadImageTask(modelFarmerRegistration);
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.err_farm_Modification_image_not_captured).show();
            }
        }
    }

    /**
     * Gates registration on image counts by approval flag. U requires ID, BD and C images when a
     * bank record exists, and ID and C otherwise; Y requires only C; any other flag requires none.
     * Past the gate, FP images upload first when the camera flag is on, the FP count is positive
     * and the farmer is unsynced; otherwise executeSyncProcess runs directly.
     */
    private void syncRegistraionDetails(ModelFarmerRegistration _farmerRegistration) {
        ModelBankDetails modelBankDetails = DatabaseUtils.getFarmerBankDetails(this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId());
        // Each count is of images of one type, ID, BD, C or FP, with the upload flag set, for this
        // farmer's stored identity.
        int IDImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "ID", _farmerRegistration.getFarmerTacId());
        int BAcKImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "BD", _farmerRegistration.getFarmerTacId());
        int CertImgcount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "C", _farmerRegistration.getFarmerTacId());
        int profCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(this, _farmerRegistration.getIdProofNumber(),
                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
        // Decides whether some branches report a missing C image. It stays false when no land list
        // is loaded.
        boolean isLand = false;
        if (_landDetails != null) {
            isLand = Utils.getIsImageExist1(this, _landDetails, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), _farmerRegistration.getFarmerTacId());
        }
        if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {

            if (modelBankDetails != null) {
                // Example: ID 2, BD 1, C 0 fails this test, skips the ID and BD branches below,
                // and prompts for the crop certificate only if isLand is true; otherwise no
                // message appears and nothing is sent.
                if (IDImgcount != 0 && BAcKImgcount != 0 && CertImgcount != 0) {
                    if (IDImgcount > 0 && BAcKImgcount > 0 && CertImgcount > 0) {
                        if (IDImgcount > 0) {
                            // Profile images go first when the registration camera flag is set and
                            // FP images exist. Their upload callback then calls
                            // executeSyncProcess.
                            if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                                ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                        _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                                if (modelLandImageList != null && modelLandImageList.size() > 0) {
                                    // A null or empty FP list sends nothing, and registration
                                    // waits for the next Submit.
                                    executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                                }
                            } else {

                                executeSyncProcess(_farmerRegistration, modelBankDetails);
                            }
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                        }
                    }
                } else if (IDImgcount == 0) {
                    // Reached when at least one count is zero. The first zero in the order ID, BD,
                    // C picks the message.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                } else if (BAcKImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Bank").show();
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Crop Certificate").show();
                }

            } else {
                // Without a bank record, ID and C images are enough under flag U.
                if (IDImgcount > 0 && CertImgcount > 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (IDImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Farmer").show();
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Land Certificate").show();
                }
            }
        } else if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

            // Flag Y needs only a crop-certificate image, whether or not a bank record exists.
            if (modelBankDetails != null) {
                // With a bank record, a missing C image is reported only when isLand is true. In
                // the branch without a bank record it is reported regardless.
                if (CertImgcount != 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (CertImgcount == 0 && isLand) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Crop Certificate").show();
                }
            } else {
                if (CertImgcount > 0) {
                    if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                        ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                                _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                        if (modelLandImageList != null && modelLandImageList.size() > 0) {
                            executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                        }
                    } else {
                        executeSyncProcess(_farmerRegistration, modelBankDetails);
                    }
                } else if (CertImgcount == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Land Certificate").show();
                }
            }
        } else {
            // Any flag other than U or Y skips every image requirement.
            if (preferences.getIsCameraFlagForRegistration() && profCount > 0 && !_farmerRegistration.isSynced()) {
                ArrayList<ModelLandImageItem> modelLandImageList = DatabaseUtils.getProfileImage(this, _farmerRegistration.getIdProofNumber(),
                        _farmerRegistration.getIdProofType(), "FP", _farmerRegistration.getFarmerTacId());
                if (modelLandImageList != null && modelLandImageList.size() > 0) {
                    executeUploadProfileImageTask(modelLandImageList, _farmerRegistration, modelBankDetails);
                }
            } else {
                executeSyncProcess(_farmerRegistration, modelBankDetails);
            }

        }
    }

    /**
     * Uploads the farmer's unsynced ID images and sends the modification only when every returned
     * item is marked synced.
     */
    private void executeFarmerDocumenUploadImageTask(final ModelFarmerRegistration farmerRegistrationModel) {
        new UploadImagesTask(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onProgress(int currentProgress, int maxprogress) {
                try {
                    progressDialog.setMax(maxprogress);
                    progressDialog.setProgress(currentProgress);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {

                if (errorCode == 542) {
                    String message = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ?
                            "" : errorMsg;
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                            message + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();
                }
            }

            @Override
            public void onComplete(final Object response) {
                // Dismissal is posted with runOnUiThread, and the result check below runs without
                // waiting for it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
                // A null reply shows nothing and sends nothing.
                if (response != null) {
                    ArrayList<ModelLandImageItem> imageItems = (ArrayList<ModelLandImageItem>) response;
                    //check all images for sync.
                    boolean isSynced = true;
                    // isSynced starts true, so a non-null but empty result also counts as uploaded
                    // and leads to the modification request. One unsynced item blocks it. Example:
                    // three items with the second unsynced give false and the failure message.
                    if (imageItems != null && imageItems.size() > 0) {
                        for (ModelLandImageItem item : imageItems) {
                            if (!item.isSynced()) {
                                isSynced = false;
                            }
                        }
                    }

                    if (isSynced) {

                        // The uploaded items go with the request so their status can be updated
                        // after a successful modification.
                        excecuteModifyFarmerProcess(farmerRegistrationModel, imageItems);

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                R.string.str_farmer_land_details_en_title, "Image failed to Upload. Please try again.").show();
                    }
                }

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, DatabaseUtils.getFarmerUnsyncedImagesByType(this, farmerRegistrationModel.getFarmerTacId(), "ID"));
    }

    /**
     * Sends the given rows and turns the reply into one summary dialog. The reply is a list of
     * maps keyed by survey number: index 0 success, 1 failure, 2 optional retry, 3 sent for
     * approval. Under approval flag U or Y, the success, approval and retry legs each start
     * uploads of unsynced M and C images. An empty or null list sends nothing, shows the all-sent
     * message and closes with result 5123.
     */
    private void executeSyncLandDetailsProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> farmLandDetailsMoModelArrayList) {
        // A null list is treated like an empty one.
        if (farmLandDetailsMoModelArrayList != null && farmLandDetailsMoModelArrayList.size() > 0) {
            new SyncFarmLandDetailsTask(this, new RequestCallback() {

                private ProgressDialog progressDialog;

                @Override
                public void onStart() {
                    progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                }

                @Override
                public void onProgress(int currentProgress, int maxprogress) {

                }

                @Override
                public void onError(int errorCode, final String errorMsg) {
                    // Connection errors: reset the socket and send again
                    if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN ||
                            errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                        NetworkUtils.resetBusinessSocket();
                        // The route variant receives isFarmRegDone too, so its summary can still
                        // lead with the registration message.
                        executeSyncLandDetailsRouteProcess(isFarmRegDone, farmLandDetailsMoModelArrayList);
                    } else if (errorCode == 542) {
                        String message = TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null") ?
                                "" : errorMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                                message + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }).show();
                    } else {
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                }

                @Override
                public void onComplete(Object response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // A null reply skips everything below, including the switch to VIEW_ONLY and
                    // the refresh.
                    ArrayList<HashMap<String, ModelLandDetails>> modelLandDetailsArrayList = (ArrayList<HashMap<String, ModelLandDetails>>) response;
                    if (modelLandDetailsArrayList != null) {
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMap;
                        // Starts empty so a reply without a retry entry reads as no rows to
                        // resend.
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapRetry = new HashMap<>();
                        final ArrayList<ModelLandDetails> modelLandDetailsArrayListForRetry = new ArrayList<>();
                        //Success case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapSuccess = modelLandDetailsArrayList.get(0);
                        //Failure case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapFailure = modelLandDetailsArrayList.get(1);

                       // The retry entry is read inside a try, so a reply with fewer entries keeps
                       // the empty map.
                       try {
                            modelLandDetailsHashMapRetry = modelLandDetailsArrayList.get(2);

                        } catch (Exception ex) {

                        }

                        //Approve case
                        HashMap<String, ModelLandDetails> modelLandDetailsHashMapApprove = modelLandDetailsArrayList.get(3);

                        //Success leg
                        final StringBuilder message = new StringBuilder();
                        // msgToDisplay leads the text only when registration or modification has
                        // just succeeded.
                        if (isFarmRegDone) {
                            message.append(msgToDisplay).append('\n');
                        }

                        String seasoneid = "";

                        // The success leg is skipped when no lot was accepted.
                        if (modelLandDetailsHashMapSuccess != null && modelLandDetailsHashMapSuccess.size() > 0) {
                            message.append("Land Details of the following survey numbers are submitted successfully: ");
                            // Each survey number goes on its own line. seasoneid keeps the season
                            // of whichever key HashMap visits last, and that one value is stamped
                            // on every M and C image uploaded below.
                            for (String key : modelLandDetailsHashMapSuccess.keySet()) {
                                message.append('\n').append("").append(key);
                                seasoneid = modelLandDetailsHashMapSuccess.get(key).getSeasonId();
                            }
                            // The stored farmer supplies the proof number, proof type and TAC id
                            // for the image queries.
                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                int imageCountDocumnetUploadFlagforM = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());

                                int imageCountDocumnetUploadFlagforC = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());
                                // M and C uploads start as two separate tasks, each with its own
                                // progress dialog, and each sends its image details when done.
                                if (imageCountDocumnetUploadFlagforM > 0 || imageCountDocumnetUploadFlagforC > 0) {
                                    if (imageCountDocumnetUploadFlagforM > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                    if (imageCountDocumnetUploadFlagforC > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                }

                            }

                        }

                        //Approve leg
                        String approvedSeasoneId = "";
                        // These counts belong to the approval leg and stay 0 when the leg is
                        // skipped.
                        int imageCountDocumnetUploadFlagforM = 0;
                        int imageCountDocumnetUploadFlagforC = 0;
                        modelLandDetailsHashMap = modelLandDetailsHashMapApprove;
                        // The approval map comes from index 3 of the reply.
                        if (modelLandDetailsHashMap != null && modelLandDetailsHashMap.size() > 0) {
                            // A blank line separates this leg from earlier text whenever the
                            // summary is not empty.
                            if (!(message.toString() == null || message.toString().isEmpty())) {
                                message.append('\n').append('\n');
                            }
                            // approvedSeasoneId below ends as the season of the last key visited
                            // and is stamped on the approval leg's images.
                            message.append("Land Details of the following survey numbers are sent for approval: ");
                            for (String key : modelLandDetailsHashMap.keySet()) {
                                message.append('\n').append("").append(key);
                                approvedSeasoneId = modelLandDetailsHashMap.get(key).getSeasonId();
                            }
                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                 imageCountDocumnetUploadFlagforM = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());

                                 imageCountDocumnetUploadFlagforC = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());

                                ArrayList<ModelLandImageItem> uploadingimageItemsM = new ArrayList<ModelLandImageItem>();

                                if (imageCountDocumnetUploadFlagforM > 0 || imageCountDocumnetUploadFlagforC > 0) {
                                    if (imageCountDocumnetUploadFlagforM > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(approvedSeasoneId);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }
                                    if (imageCountDocumnetUploadFlagforC > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(approvedSeasoneId);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                }

                            }
                        }

                        //Failure leg
                        modelLandDetailsHashMap = modelLandDetailsHashMapFailure;
                        if (modelLandDetailsHashMap != null && modelLandDetailsHashMap.size() > 0) {
                            if (!(message.toString() == null || message.toString().isEmpty())) {
                                message.append('\n').append('\n');
                            }
                            // Each failed row is listed with its survey number, a colon and the
                            // error text the server set on that row.
                            message.append("Land Details of the following survey numbers are not submitted : ");
                            for (String key : modelLandDetailsHashMap.keySet()) {
                                ModelLandDetails modelLandDetails = modelLandDetailsHashMap.get(key);
                                message.append('\n').append(key + ": " + modelLandDetails.getErrorMessage());
                            }
                        }

                        //Retry leg
                        int imageCountDocumnetUploadFlagforM1 = 0;
                        int imageCountDocumnetUploadFlagforC1 = 0;
                        modelLandDetailsHashMap = modelLandDetailsHashMapRetry;
                        if (modelLandDetailsHashMapRetry != null && modelLandDetailsHashMapRetry.size() > 0) {

                            // Rows to resend are collected into a final list so the Retry handler
                            // can reload them.
                            modelLandDetailsArrayListForRetry.clear();

                            message.append("The following lots need to be resent due to incorrect response." +
                                    " Do you want to retry?");
                            // seasoneid is reused here, so the retry leg tags its images with the
                            // season of its own last key.
                            for (String key : modelLandDetailsHashMapRetry.keySet()) {
                                ModelLandDetails modelLandDetails = modelLandDetailsHashMapRetry.get(key);

                                message.append('\n').append("" + key);
                                modelLandDetailsArrayListForRetry.add(modelLandDetails);
                                seasoneid = modelLandDetailsHashMapRetry.get(key).getSeasonId();
                            }

                            final ModelFarmerRegistration farmerRegistrationModel = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                             /*when the document upload approval flag is U or Y,
                             * upload the unsynced images of type M and C
                             * */
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") ||
                                    preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {

                                imageCountDocumnetUploadFlagforM1 = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "M", farmerRegistrationModel.getFarmerTacId());
                                imageCountDocumnetUploadFlagforC1 = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this,
                                        farmerRegistrationModel.getIdProofNumber(), farmerRegistrationModel.getIdProofType(), "C", farmerRegistrationModel.getFarmerTacId());
                                ArrayList<ModelLandImageItem> uploadingimageItemsMR = new ArrayList<ModelLandImageItem>();
                                if (imageCountDocumnetUploadFlagforM1 > 0 || imageCountDocumnetUploadFlagforC1 > 0) {
                                    if (imageCountDocumnetUploadFlagforM1 > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "M");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }
                                    if (imageCountDocumnetUploadFlagforC1 > 0) {
                                        ArrayList<ModelLandImageItem> imageItems = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerRegistrationModel.getFarmerTacId(), "C");
                                        for (ModelLandImageItem item : imageItems) {
                                            item.setSeasonId(seasoneid);
                                        }
                                        executeUploadImageTask(imageItems);
                                    }

                                }
                            }
                        }

                        // With retry rows the dialog offers Retry. Otherwise a plain dialog
                        // appears whose confirmation opens the menu and closes this screen once no
                        // flagged image remains for the farmer.
                        if (!message.toString().isEmpty()) {
                            //Retry case: offer to resend the lots that got an incorrect response
                            if (modelLandDetailsHashMapRetry != null && modelLandDetailsHashMapRetry.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, message.toString(),
                                        "Retry", new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    NetworkUtils.resetBusinessSocket();
                                                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                                                        ArrayList<ModelLandDetails> newlandListForSync = new ArrayList<>();
                                                        for (ModelLandDetails model : modelLandDetailsArrayListForRetry) {
                                                            // Each retry row is reloaded from the database
                                                            // before resending, then the process runs again with
                                                            // the same isFarmRegDone, so the registration
                                                            // message repeats in the next summary.
                                                            ModelLandDetails landDetail = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerLandDetailsActivity.this, model, _farmerId);
                                                            newlandListForSync.add(landDetail);
                                                        }
                                                        // The new call gets its own progress dialog and
                                                        // summary; this dialog is already closed by then.
                                                        executeSyncLandDetailsProcess(isFarmRegDone, newlandListForSync);
                                                    } else {
                                                        if (preferences.getIsStateSMSRequired()) {
                                                            executeSMSSyncLandDetailsProcess();
                                                        } else {
                                                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title, message.toString(),
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {

                                                    // The screen stays open while flagged images remain,
                                                    // so their uploads can still report back here.
                                                    if (DatabaseUtils.getImageCountDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId) == 0) {

                                                        Intent menuActivityIntent = new Intent(FarmerLandDetailsActivity.this, MenuActivity.class);
                                                        FarmerLandDetailsActivity.this.startActivity(menuActivityIntent);
                                                        FarmerLandDetailsActivity.this.finish();

                                                    }
                                                }
                                            }
                                        }).show();
                            }
                        }

                        // Set after the dialog is built, whichever legs had rows, then the list
                        // reloads so the new sync flags show.
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                        refreshAdapter();

                    }

                }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmLandDetailsMoModelArrayList);

        } else {

            // The listener closes the screen on any dismissal, confirmed or not.
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            setResult(5123, null);
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Routed copy of executeSyncLandDetailsProcess. The land task runs once through RouteTask with
     * no progress dialog, and its reply is summarized the same way. Retry in the summary calls the
     * normal process, not this one.
     */
    protected void executeSyncLandDetailsRouteProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> LandList) {

        if (LandList != null && LandList.size() > 0) {
            // Error handling here has no socket reset and no further route attempt; a second
            // failure only shows a message or logs out.
            SyncFarmLandDetailsTask syncLandDetails = new SyncFarmLandDetailsTask(this, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int statusResId, int listSize) {
                }

                // 542 logs out on any dismissal; otherwise the server text or the generic message
                // is shown, and exceptions while building the dialog are logged.
                @Override
                public void onError(int transactionCode, String message) {
                    try {
                        if (transactionCode == 542) {
                            if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null"))
                                message = "";
                            message += "\n LOGGING OUT OF APPLICATION..!!";
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, message, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(message.trim()))
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    message).show();
                        else
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();

                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                @Override
                public void onComplete(Object object) {

                    // All four maps start null so a null reply leaves every leg skipped.
                    HashMap<String, ModelLandDetails> submittedList = null;
                    HashMap<String, ModelLandDetails> notSubmittedList = null;
                    HashMap<String, ModelLandDetails> resendList = null;
                    HashMap<String, ModelLandDetails> approvalReqList = null;
                    final ArrayList<ModelLandDetails> arrayList = new ArrayList<>();

                    ArrayList<ModelLandImageItem> locationImageList = new ArrayList<>();
                    ArrayList<ModelLandImageItem> cropImageList = new ArrayList<>();

                    if (object != null) {
                        // result holds: submitted, not submitted, to resend, sent for approval
                        ArrayList<Object> list = (ArrayList<Object>) object;

                        // The reply order is fixed: index 0 submitted, 1 not submitted, 2 resend
                        // (optional), 3 sent for approval.
                        submittedList = (HashMap<String, ModelLandDetails>) list.get(0);
                        notSubmittedList = (HashMap<String, ModelLandDetails>) list.get(1);
                        try {
                            resendList = (HashMap<String, ModelLandDetails>) list.get(2);
                        } catch (Exception e) {

                        }
                        approvalReqList = (HashMap<String, ModelLandDetails>) list.get(3);

                        // msgToDisplay leads the text only after a registration or modification
                        // success.
                        StringBuilder builder = new StringBuilder();
                        if (isFarmRegDone) {
                            builder.append(msgToDisplay);
                            builder.append('\n');
                        }
                        if (submittedList != null && submittedList.size() > 0) {
                            builder.append("Land Details of the following survey numbers are submitted successfully: ");
                            Set<String> lotNumberSet = submittedList.keySet();
                            String seasonId="";
                            // seasonId ends as the season of the last lot visited and is stamped
                            // on every image uploaded for this leg.
                            for (String lotNumber : lotNumberSet) {

                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = submittedList.get(lotNumber).getSeasonId();
                            }

                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                            // Under approval flag U or Y, the farmer's unsynced M and C images are
                            // uploaded after a successful submit, each type in its own task.
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());
                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);
                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);

                                    }

                                }

                            }

                        }

                        // The approval leg repeats the image upload with its own season value.
                        if (approvalReqList != null && approvalReqList.size() > 0) {
                            if (builder.toString() != null && !builder.toString().isEmpty())
                                builder.append('\n').append('\n');
                            builder.append("Land Details of the following survey numbers are sent for approval: ");
                            Set<String> lotNumberSet = approvalReqList.keySet();
                            String seasonId="";
                            for (String lotNumber : lotNumberSet) {
                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = approvalReqList.get(lotNumber).getSeasonId();
                            }
                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());

                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);

                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);
                                    }

                                }

                            }

                        }

                        // Rejected lots are listed with the error text stored on each row.
                        if (notSubmittedList != null && notSubmittedList.size() > 0) {

                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n').append('\n');
                            }
                            builder.append("Land Details of the following survey numbers are not submitted : ");
                            Set<String> lotNumberSet = notSubmittedList.keySet();
                            for (String lotNumber : lotNumberSet) {
                                ModelLandDetails landDetailForError = notSubmittedList.get(lotNumber);
                                builder.append('\n');
                                builder.append(lotNumber + ": " + landDetailForError.getErrorMessage());
                            }
                        }
                        // The resend header follows earlier text directly.
                        if (resendList != null && resendList.size() > 0) {
                            arrayList.clear();
                            builder.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                            Set<String> lotNumberSet = resendList.keySet();
                            String seasonId="";
                            for (String lotNumber : lotNumberSet) {
                                // Each resend lot number is looked up in resendList.
                                ModelLandDetails landDetail = resendList.get(lotNumber);
                                // The list is kept for the Retry handler, which reloads each row
                                // from the database.
                                arrayList.add(landDetail); //This arrayList is used for the resend process if user confirms resend data.
                                builder.append('\n');
                                builder.append("" + lotNumber);
                                seasonId = resendList.get(lotNumber).getSeasonId();
                            }

                            // The resend leg also uploads images under U or Y, tagged with its own
                            // last season.
                            ModelFarmerRegistration farmerData = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);

                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) {
                                //prepare locationImageList and cropImageList to initiate upload image on TAB and on server.
                                int locImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "M", farmerData.getFarmerTacId());

                                int cropImageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, farmerData.getIdProofNumber(), farmerData.getIdProofType(), "C", farmerData.getFarmerTacId());
                                ArrayList<ModelLandImageItem> mergedList = new ArrayList<>();
                                if (locImageCount > 0 || cropImageCount > 0) {

                                    if (locImageCount > 0) {
                                        locationImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "M");

                                        for (ModelLandImageItem model : locationImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(locationImageList);
                                    }
                                    if (cropImageCount > 0) {
                                        cropImageList = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, farmerData.getFarmerTacId(), "C");
                                        for (ModelLandImageItem model : cropImageList) {
                                            model.setSeasonId(seasonId);
                                        }
                                        executeUploadImageTask(cropImageList);
                                    }

                                }
                            }

                        }

                        // No dialog appears when every map was empty.
                        if (!builder.toString().isEmpty()) {
                            // Retry resets the socket and sends the reloaded rows through the
                            // normal process. Offline it falls back to SMS for all stored rows
                            // when the state requires it.
                            if (resendList != null && resendList.size() > 0)
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                                ArrayList<ModelLandDetails> landList = new ArrayList<>();
                                                for (ModelLandDetails detail : arrayList) {
                                                    ModelLandDetails landDetailFromDB = DatabaseUtils.getFarmerLandDetailsForRetry(
                                                            FarmerLandDetailsActivity.this, detail, _farmerId);
                                                    landList.add(landDetailFromDB);
                                                }
                                                executeSyncLandDetailsProcess(isFarmRegDone, landList);
                                            } else if (preferences.getIsStateSMSRequired()) {
                                                executeSMSSyncLandDetailsProcess();
                                            } else
                                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                                        R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }).show();
                            else
                                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                        builder.toString()).show();
                        }

                        // Runs whenever the reply was non-null, then the list reloads with the new
                        // flags.
                        _mode = Constants.ScreenMode.VIEW_ONLY;
                        refreshAdapter();
                    }
                }
            });
            // RouteTask receives the land task and rows and runs on the thread pool executor. Its
            // own callback handles only routing failures.
            new RouteTask(this, null, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int statusResId, int listSize) {
                }

                @Override
                public void onError(int transactionCode, String message) {
                    try {
                        if (transactionCode == 542) {
                            if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("null"))
                                message = "";
                            message += "\n LOGGING OUT OF APPLICATION..!!";
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, message, new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }
                            }).show();
                        } else if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    message).show();
                        } else
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                                    FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }

                @Override
                public void onComplete(Object object) {
                }
            }, syncLandDetails, LandList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, str_farmer_all_land_record_sent, new AlertDialogListener() {
                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                    // An empty or null list on the routed path also ends the screen with result
                    // 5123 after the all-sent message.
                    setResult(5123, null);
                    finish();
                }
            }).show();
    }

    /**
     * Reloads rows from the database, which also rewrites the total on screen, then starts one SMS
     * task per row whether or not it is synced. Each task opens its own result dialog.
     */
    private void executeSMSSyncLandDetailsProcess() {
        for (ModelLandDetails landDetails : getLandDetails()) {
            FarmerLandDetailsSMSTask syncLandDetails = new FarmerLandDetailsSMSTask(this, new OnSMSTaskListener() {
                @Override
                public void onSent() {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            "Data Sent Successfully.").show();
                }

                @Override
                public void onFailed(String message) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            message).show();
                }

                @Override
                public void onComplete() {

                }
            });
            // Each row runs in its own task on the thread pool, so several SMS sends can be in
            // flight together.
            syncLandDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
        }
    }

    /**
     * Sends the registration. On the sync-data trans code, the farmer is marked synced with the
     * TAC id at result index 4 and saved, ID images are uploaded under flag U, and then bank sync
     * runs if a bank record exists, or land sync otherwise. Code 901 only stores the id at result
     * index 1.
     */
    private void executeSyncProcess(final ModelFarmerRegistration _farmerRegistration, ModelBankDetails modelBankDetails) {

        // The proof number and type passed after the callback go to the task; the farmer record is
        // its execute parameter.
        new SyncFarmRegDataTask(FarmerLandDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            public void onStart() {

                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            public void onProgress(int progressValue, int total) {
            }

            public void onError(int transcode, String result) {
                int _transcode = transcode;
                String cryptResult = result;
                if (_transcode == Constants.ErrorCode.USER_NOT_LOGGED_IN || _transcode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

                    // Connection problem: reset the socket and retry through the route task
                    NetworkUtils.resetBusinessSocket();

                    // The route variant receives the bank record too, but uses it only on its
                    // Retry path.
                    executeSyncRouteProcess(_farmerRegistration, modelBankDetails);

                    return;

                } else if (transcode == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    // Retry resends by network, or by registration SMS when offline and the state
                    // requires it; otherwise it shows the network error.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            ,R.string.str_farmer_land_details_en_title
                            ,cryptResult
                            ,"Retry",new AlertDialogListener() {

                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)){
                                    executeSyncProcess(_farmerRegistration, modelBankDetails);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncProcess(_farmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(
                                            FarmerLandDetailsActivity.this
                                            ,R.string.str_farmer_land_details_en_title
                                            ,R.string.app_err_network_unavailable).show();
                                }
                            }

                        }
                    }).show();

                } else if (transcode == 542) {

                    // An empty or literal null message leaves only the logout line, and the logout
                    // runs on any dismissal.
                    StringBuilder message = new StringBuilder();
                    message.append(TextUtils.isEmpty(cryptResult) || cryptResult.equalsIgnoreCase("null") ?
                            "" : cryptResult)
                            .append("\n LOGGING OUT OF APPLICATION..!!");

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            , R.string.app_name
                            , message.toString()
                            , new AlertDialogListener() {

                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();

                } else {
                    try {

                        // A null message here throws inside the try and is only logged.
                        if (!TextUtils.isEmpty(cryptResult.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , cryptResult).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    }catch (Exception e){
                        Logger.log(e);
                    }

                }

            }

            public void onComplete(Object object) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null reply leaves the farmer unsynced and starts nothing.
                if (object != null) {
                    // The reply is a String array: index 0 holds the trans code, index 4 the new
                    // TAC id on success, and index 1 an id on code 901.
                    String[] farmRegisterResult = ((String[]) object);
                    if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt (farmRegisterResult[0]) == Constants.TransCodes.TC_SYNC_DATA_REQUEST) {
                        // The in-memory record is updated first so the save below writes the new
                        // state.
                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        _farmerRegistration.setFarmerTacId(farmRegisterResult[4]);
                        _farmerId = farmRegisterResult[4];
                        // The format receives the first name and the id from index 4; the result
                        // later leads the land summary.
                        msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName (), farmRegisterResult[4]);

                        try {
                            // The farmer is saved under the screen's proof number and type, with
                            // the new id and sync flags.
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this, _farmerRegistration, false,
                                    _idProofNumber, _idProofType);
                            // Under flag U, the farmer's flagged ID images upload right after
                            // registration, alongside the bank or land step.
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
                                int imageCount = 0;
                                imageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), "ID", _farmerRegistration.getFarmerTacId());
                                ArrayList<ModelLandImageItem> Images = new ArrayList<>();
                                if (imageCount > 0) {
                                    // ID images are read by the new _farmerId set above.
                                    Images = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, _farmerId, "ID");
                                    executeUploadImageTask(Images);
                                }
                            }
                            // Bank sync goes first when a bank record exists, and land sync then
                            // continues from the bank callbacks; otherwise land sync starts here.
                            if (modelBankDetails != null){
                                modelBankDetails.setFarmerId(_farmerRegistration.getFarmerTacId());
                                syncBankDetails(modelBankDetails,_farmerRegistration);
                            } else if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                // Only rows that are modified, unsynced and not
                                // synced-and-modified go, each stamped with the new id.
                                ArrayList<ModelLandDetails> arrMyProducts = new ArrayList<>();
                                for(ModelLandDetails obj: _landDetails) {
                                    obj.setFarmerId(_farmerId);

                                    if (!obj.getIsSyncedAndModified() && obj.isModified() && !obj.isSynced()){
                                        arrMyProducts.add(obj);
                                    }
                                }

                                // isFarmRegDone true makes the land summary start with the
                                // registration message.
                                executeSyncLandDetailsProcess(true, arrMyProducts);
                            } else {
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                            ,R.string.str_farmer_land_details_en_title
                                            ,R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception s_ex) {
                            // A failure while saving or starting the next steps is logged and
                            // shown, using the generic server text when the exception has no
                            // message.
                            Logger.log(s_ex);
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , TextUtils.isEmpty(s_ex.getMessage()) ? getResources().getString(R.string.app_err_incorrect_response_from_server) : s_ex.getMessage()).show();
                        }

                    } else if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == 901) {
                        // Code 901 stores the returned id but starts no further step.
                        _farmerId = farmRegisterResult[1];
                    }
                }
            }

        }, _idProofNumber, _idProofType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /**
     * Builds the same registration task but does not start it. It is handed, with param, to
     * RouteTask below. Unlike executeSyncProcess, success here never syncs bank details.
     * modelBankDetails is used only if the user picks Retry.
     */
    protected void executeSyncRouteProcess(final ModelFarmerRegistration param, ModelBankDetails modelBankDetails) {

        SyncFarmRegDataTask syncfarmerregdatatask = new SyncFarmRegDataTask(FarmerLandDetailsActivity.this, new RequestCallback() {
            public void onStart() {
            }

            public void onProgress(int progressValue, int total) {
            }

            public void onError(int transcode, String result) {

                // An incorrect response offers Retry through the normal registration path, which
                // can again fall back to this route.
                if (transcode == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            ,R.string.str_farmer_land_details_en_title
                            ,result
                            , "Retry", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {

                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                            executeSyncProcess(param, modelBankDetails);
                                        } else {
                                            if (preferences.getIsStateSMSRequired()) {
                                                executeSMSSyncProcess(param);
                                            } else {
                                                DialogUtils.getSimpleDialog(
                                                        FarmerLandDetailsActivity.this
                                                        ,R.string.str_farmer_land_details_en_title
                                                        ,R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }

                                }
                            }).show();

                } else if (transcode == 542) {

                    StringBuilder message = new StringBuilder();
                    message.append(TextUtils.isEmpty(result) || result.equalsIgnoreCase("null")
                            ? "" : result)
                            .append("\n LOGGING OUT OF APPLICATION..!!");

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            , R.string.app_name
                            , message.toString()
                            , new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();

                } else {

                    try {

                        if (!TextUtils.isEmpty(result.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    ,result).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    ,getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception ex) {
                    }
                }

            }

            public void onComplete(Object object) {

                // A null reply does nothing. Success handling matches executeSyncProcess apart
                // from the bank step.
                if (object != null) {
                    String[] farmRegisterResult = ((String[]) object);
                    if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == Constants.TransCodes.TC_SYNC_DATA_REQUEST) {
                        param.setSynced(true);
                        param.setIsHashed(true);
                        param.setFarmerTacId(farmRegisterResult[4]);
                        _farmerId = farmRegisterResult[4];
                        msgToDisplay = String.format(farm_reg_msg_registered_en, param.getFirstName(), farmRegisterResult[4]);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this, param, false,
                                    _idProofNumber, _idProofType);
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
                                int imageCount = 0;
                                // Reads the TAC id from param, which this success path sets above.
                                imageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, param.getIdProofNumber(), param.getIdProofType(), "ID", param.getFarmerTacId());
                                ArrayList<ModelLandImageItem> Images = new ArrayList<>();
                                if (imageCount > 0) {
                                    Images = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, _farmerId, "ID");
                                    executeUploadImageTask(Images);
                                }
                            }
                            // Land sync follows directly after saving, with the same row filter as
                            // the non-routed path.
                            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                ArrayList<ModelLandDetails> arrMyProducts = new ArrayList<>();
                                for(ModelLandDetails obj: _landDetails) {
                                    obj.setFarmerId(_farmerId);

                                    if (!obj.getIsSyncedAndModified() && obj.isModified() && !obj.isSynced()){
                                        arrMyProducts.add(obj);
                                    }
                                }

                                executeSyncLandDetailsProcess(true, arrMyProducts);
                            } else {
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                            , R.string.str_farmer_land_details_en_title
                                            , R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception s_ex) {
                            Logger.log(s_ex);
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , TextUtils.isEmpty(s_ex.getMessage()) ? getResources().getString(R.string.app_err_incorrect_response_from_server) : s_ex.getMessage()).show();
                        }
                    } else if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == 901) {
                        _farmerId = farmRegisterResult[1];
                    }

                }
            }

        }, _idProofNumber, _idProofType);

        // RouteTask runs the prepared registration task with the farmer record.
        RouteTask typessyncroutetask = new RouteTask(FarmerLandDetailsActivity.this
                , null
                , new RequestCallback() {

            public void onStart() {
            }

            public void onProgress(int value, int total) {
            }

            public void onComplete(Object object) {
            }

            public void onError(int errorCode, String msg) {
                 try {

                    if (errorCode == 542) {

                        StringBuilder message = new StringBuilder();
                        message.append(TextUtils.isEmpty(msg) || msg.equalsIgnoreCase("null")
                                ? "" : msg)
                                .append("\n LOGGING OUT OF APPLICATION..!!");

                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                , R.string.app_name
                                , message.toString()
                                ,new AlertDialogListener() {

                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                        }
                                    }
                                }).show();

                    } else {

                        if (!TextUtils.isEmpty(msg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    , msg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    , getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    }

                } catch (Exception e) {
                    Logger.log(e);
                }

            }

        }, syncfarmerregdatatask, param);

        // Started on the thread pool executor.
        typessyncroutetask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Sends the registration by SMS. Both outcomes show a dialog, and nothing continues the chain
     * afterwards.
     */
    private void executeSMSSyncProcess(final ModelFarmerRegistration _farmerRegistration) {

        new FarmerRegistrationSMSTask(FarmerLandDetailsActivity.this, new OnSMSTaskListener() {

            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                        , R.string.str_farmer_land_details_en_title
                        , "Farmer Registration Sent Successfully")
                        .show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                        , R.string.str_farmer_land_details_en_title
                        , errorMessage)
                        .show();
            }

            @Override
            public void onComplete() {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /**
     * Called through the app-wide SMS listener. A land-details trans code switches to VIEW_ONLY
     * for the next child screen; the list is not reloaded here.
     */
    @Override
    public void onMessageReceive(int TC) {
        if (TC == Constants.TransCodes.TC_FARMER_LAND_DETAILS_REQUEST) {
            _mode = Constants.ScreenMode.VIEW_ONLY;
        }
    }

    /**
     * Back returns result 5123 with no data, the same as Cancel.
     */
    @Override
    public void onBackPressed() {
        setResult(5123,null);
        finish();
    }

    /**
     * Installs the toolbar with a custom title view, binds titleTextView for init, and shows the
     * pending-land button only when the database holds pending rows for _farmerId, which
     * handleIntent must already have set.
     */
    private void setupActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar_farm_land_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View actionBarView = getSupportActionBar().getCustomView();
        titleTextView = actionBarView
                .findViewById(R.id.layout_settings_title_bar_txt_title);

        titleTextView.setText(SCREEN_TITLE_EN);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
        // The pending-land button sits in the screen layout; refreshAdapter later updates its
        // visibility too.
        btnPendingLand = findViewById(R.id.btn_modify_Land);

        IsLandDetials = DatabaseUtils.isPendingLandDetails(this,_farmerId);
        if (IsLandDetials) {
            btnPendingLand.setVisibility(View.VISIBLE);
        } else {
            btnPendingLand.setVisibility(View.GONE);
        }
        btnPendingLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _fipn = _idProofNumber;
                String _fipt = _idProofType;
                Intent intent = new Intent(FarmerLandDetailsActivity.this, PendingFarmerLandDetailsActivity.class);
                // Pending rows are read at tap time and passed as _obj with the same identity
                // extras. Request code 5612 comes back through onActivityResult, which reloads the
                // list.
                intent.putExtra("_obj", DatabaseUtils.getpendingLandDetails(FarmerLandDetailsActivity.this, _farmerId));
                intent.putExtra("_fipn", _fipn);
                intent.putExtra("_id", _id);
                intent.putExtra("_fipt", _fipt);
                intent.putExtra("_state", _state);
                intent.putExtra("_district", _district);
                intent.putExtra("_ftacid", _farmerId);
                startActivityForResult(intent, 5612);
            }

        });

    }

    /**
     * Opens an edit screen for a row picked outside the list tap, such as from a dialog. Synced
     * rows and synced-and-modified rows both go to the modify screen in EDIT mode; unsynced normal
     * rows go to the input screen and other rows to the fetched-land screen, each with the current
     * mode.
     */
    public void performEditFromDialog(final ModelLandDetails landDetails, int posittion) {

        // Mode here is VIEW_ONLY for synced rows and EDIT otherwise; only the last two branches
        // pass it on.
        if (landDetails != null) {
            if (landDetails.isSynced()) {
                _mode = Constants.ScreenMode.VIEW_ONLY;
            } else {
                _mode = Constants.ScreenMode.EDIT;
            }
        }
        if (landDetails.isSynced() || landDetails.getIsSyncedAndModified()) {

            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandModifyDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_ftacid", _farmerId);
            bundle.putString("_id", _id);
            // The modify screen gets EDIT here, whatever _mode holds.
            bundle.putInt("_mode", Constants.ScreenMode.EDIT);
            bundle.putInt("_position", posittion);
            bundle.putSerializable("_value", landDetails);
            bundle.putString("IsPendingLand", "NO");
            intent.putExtras(bundle);

            startActivityForResult(intent, Constants.IntentValues.INPUT_LAND_DETAILS);

        } else if (landDetails.isNormalLand()) {
            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_ftacid", _farmerId);
            bundle.putString("_id", _id);
            // This branch runs only for unsynced rows, so _mode is EDIT here.
            bundle.putInt("_mode", _mode);
            bundle.putInt("_position", posittion);
            bundle.putSerializable("_value", landDetails);
            bundle.putString("IsPendingLand", "NO");
            intent.putExtras(bundle);

            startActivityForResult(intent, Constants.IntentValues.INPUT_LAND_DETAILS);
        } else {
            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandIFetchDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_id", _id);
            bundle.putString("_ftacid", _farmerId);

            bundle.putInt("_mode", _mode);
            bundle.putInt("_position", posittion);
            bundle.putString("IsPendingLand", "NO");
            // This branch sends the adapter's row at the given position instead of landDetails, so
            // the position must index the current adapter.
            ModelLandDetails randomselectdialog = adapter.getItem(posittion);
            bundle.putSerializable("_value", randomselectdialog);
            intent.putExtras(bundle);
            startActivityForResult(intent, Constants.IntentValues.INPUT_LAND_DETAILS);
        }
    }

    /**
     * Replaces _landDetails with the database rows and shows their area sum with three decimals.
     * Example: areas 1.25, 0.5 and 2.0 sum to 3.75, shown as 3.750. Callers use both the returned
     * list and the field.
     */
    private ArrayList<ModelLandDetails> getLandDetails() {

        _landDetails = DatabaseUtils.getFarmerLandDetails(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, _farmerId);
        Double Total = 0.0;
        // The sum starts at 0.0, so an empty list shows 0.000.
        for (ModelLandDetails item:_landDetails) {
             Total = Total+item.getArea();
        }
        // String.format without a locale uses the default one, so the decimal separator follows
        // the device settings.
        txtTotalAcreage.setText(String.format("%.3f", Total));

        return _landDetails;
    }

  /*
   * Farmer land details screen. Covers deleting land records locally or remotely, refreshing
   * the list, and submitting farmer modifications followed by land synchronisation.
   */
  public void performDeleteLandDetail(final ModelLandDetails landDetails, int posittion) {
    // A null row deletes nothing, but the list is still refreshed below.
    if(landDetails != null) {

      if (!landDetails.isSynced()) {

        if (!landDetails.getIsSyncedAndModified()) {
          // Never synced: remove locally only
          DatabaseUtils.deleteFarmerLandDetail(FarmerLandDetailsActivity.this, _idProofNumber,
              _idProofType, landDetails.getSurveyNo(), landDetails.getCommodity(), _farmerId, landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

          DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
              R.string.str_farmer_land_details_en_title,
              getResources().getString(R.string.str_land_details_deleted))
              .show();
        } else {
          // A synced-and-modified row is known to the server, so its deletion goes through the
          // server.
          excecuteDeleteLandDetails(landDetails);
        }
      }else{
        // Synced rows are deleted through the server as well.
        excecuteDeleteLandDetails(landDetails);
      }
    }

    // Runs right after the call; server deletions refresh again from their callback when the reply
    // arrives.
    refreshAdapter();

  }

  /**
   * Asks the server to delete one row when online. The delete trans code removes the local row
   * using the row's own proof number and farmer id. The approval-pending code marks the row synced
   * with the returned season and stores it as pending, so the pending button appears after the
   * refresh.
   */
  private void excecuteDeleteLandDetails(final ModelLandDetails landDetails) {
    // Offline, server deletions are refused with a message; there is no SMS path for deletes.
    if (Utils.isNetworkAvailable(this)) {
      DeleteLandDetailsTask task = new DeleteLandDetailsTask(this, new RequestCallback() {
        ProgressDialog progressDialog;

        @Override
        public void onStart() {
          progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
          progressDialog.setCancelable(false);
          progressDialog.setMessage("Please wait...");
          progressDialog.show();
        }

        @Override
        public void onComplete(Object object) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }

          // A null reply ends without a refresh or message.
          if (object != null) {
            ModelLandDetails resultObejct = (ModelLandDetails) object;
            if (resultObejct.getTranscode() == Constants.TransCodes.TC_DELETE_LAND_DETAILS) {
              try {

                // Unlike the local-only delete, the proof number and farmer id come from the row
                // itself.
                DatabaseUtils
                    .deleteFarmerLandDetail(FarmerLandDetailsActivity.this,
                        landDetails.getIDProofNo(), _idProofType, landDetails.getSurveyNo(),
                        landDetails.getCommodity(), landDetails.getFarmerId(),
                        landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

                DialogUtils
                    .getSimpleDialog(FarmerLandDetailsActivity.this,
                        R.string.str_farmer_land_details_en_title,
                        getResources().getString(R.string.str_land_details_deleted)).show();

              } catch (Exception e) {

              }
              refreshAdapter();
            } else if(resultObejct.getTranscode() == Constants.TransCodes.TC_DELETE_LAND_DETAILS_APPROVAL_PENDING) {
              try {

                // The row is kept locally with the server's season and a synced flag while the
                // deletion awaits approval.
                landDetails.setSeasonId(resultObejct.getSeasonId());
                landDetails.setSynced(true);

                DatabaseUtils.insertOrUpdateLandPendingDetails(FarmerLandDetailsActivity.this, landDetails);
                refreshAdapter();
              } catch (Exception e) {

              }
            }
          }
        }

        @Override
        public void onError(int transCode, String errorMsg) {
          // Session and server-down failures reset the socket and retry once through RouteTask.
          if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

            NetworkUtils.resetBusinessSocket();
            excecuteDeleteLandDetailsRouteTask(landDetails);

          } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

            // Retry resends through this method; offline it only shows the network message.
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                R.string.str_farmer_land_details_en_title, errorMsg, "Retry",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActionConfirmed) {
                    if (isActionConfirmed) {
                      NetworkUtils.resetBusinessSocket();
                      if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                        excecuteDeleteLandDetails(landDetails);
                      } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                            R.string.str_farmer_land_details_en_title,
                            R.string.app_err_network_unavailable)
                            .show();
                      }
                    }
                  }
                }).show();

          } else if (transCode == 542) {

            String message = "";
            if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
              message = errorMsg;
            }

            DialogUtils.getSimpleDialog(
                FarmerLandDetailsActivity.this,
                R.string.app_name,
                message
                    + "\n LOGGING OUT OF APPLICATION..!!",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActionConfirmed) {
                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                  }
                }).show();
          } else {
            try {
              if (!TextUtils.isEmpty(errorMsg)) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title, errorMsg).show();
              } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    getResources().getString(R.string.app_err_incorrect_response_from_server))
                    .show();
              }
            } catch (Exception e) {
              Logger.log(e);
            }
          }
        }

        @Override
        public void onProgress(int count, int percent) {

        }
      });
      // The row is the task's only parameter.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
    } else {
      DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
          R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable)
          .show();
    }
  }

  /**
   * Routed copy of the delete. Its reply handling matches excecuteDeleteLandDetails, but a second
   * session or server-down failure only resets the socket with no message, and Retry goes back to
   * the normal delete.
   */
  private void excecuteDeleteLandDetailsRouteTask(final ModelLandDetails landDetails) {
    DeleteLandDetailsTask deleteLandDetailsTask = new DeleteLandDetailsTask(FarmerLandDetailsActivity.this, new RequestCallback() {
      ProgressDialog progressDialog;

      @Override
      public void onStart() {

      }

      @Override
      public void onComplete(Object object) {
        if (object != null) {
          ModelLandDetails resultObejct = (ModelLandDetails) object;
          if (resultObejct.getTranscode() == Constants.TransCodes.TC_DELETE_LAND_DETAILS) {
            try {

              DatabaseUtils
                  .deleteFarmerLandDetail(FarmerLandDetailsActivity.this,
                      landDetails.getIDProofNo(), _idProofType, landDetails.getSurveyNo(),
                      landDetails.getCommodity(), landDetails.getFarmerId(),
                      landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka(), landDetails.getSeasonId());

              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.str_land_details_deleted)).show();

              refreshAdapter();
            } catch (Exception e) {

            }
          } else if(resultObejct.getTranscode() == Constants.TransCodes.TC_DELETE_LAND_DETAILS_APPROVAL_PENDING) {
            try {

              landDetails.setSeasonId(resultObejct.getSeasonId());
              landDetails.setSynced(true);

              DatabaseUtils.insertOrUpdateLandPendingDetails(FarmerLandDetailsActivity.this, landDetails);
              refreshAdapter();
            } catch (Exception e) {

            }
          }
        }

      }

      @Override
      public void onError(int transCode, String errorMsg) {

        if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
          NetworkUtils.resetBusinessSocket();
        } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
          DialogUtils.getSimpleDialog(
              FarmerLandDetailsActivity.this,
              R.string.str_farmer_land_details_en_title, errorMsg,
              "Retry", new AlertDialogListener() {

                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                  if (isActionConfirmed) {
                    NetworkUtils.resetBusinessSocket();
                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                      excecuteDeleteLandDetails(landDetails);
                    } else {
                      // Offline, Retry shows the network message only when SMS is not required;
                      // otherwise it does nothing.
                      if (!preferences.getIsStateSMSRequired()) {
                        DialogUtils
                            .getSimpleDialog(
                                FarmerLandDetailsActivity.this,
                                R.string.str_farmer_land_details_en_title,
                                R.string.app_err_network_unavailable).show();
                      }
                    }
                  }
                }
              }).show();

        } else if (transCode == 542) {

          String message = "";
          if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
            message = errorMsg;
          }

          DialogUtils.getSimpleDialog(
              FarmerLandDetailsActivity.this,
              R.string.app_name,
              message
                  + "\n LOGGING OUT OF APPLICATION..!!",
              new AlertDialogListener() {

                @Override
                public void onConfirmed(boolean isActionConfirmed) {
                  Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                }
              }).show();
        } else {
          try {
            if (!TextUtils.isEmpty(errorMsg.trim())) {
              DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                  R.string.str_farmer_land_details_en_title, errorMsg).show();
            } else {
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.app_err_incorrect_response_from_server))
                  .show();
            }
          } catch (Exception e) {
            Logger.log(e);
          }
        }
      }

      @Override
      public void onProgress(int curCnt, int totalCnt) {

      }
    });
    // This callback only covers failures of routing itself; the delete reply goes to the callback
    // above.
    RequestCallback routeCallBack = new RequestCallback() {

      @Override
      public void onStart() {

      }

      @Override
      public void onError(int transCode, String errorMsg) {
        try {
          if (transCode == 542) {

            String errMsg = "";
            if (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) {
              errMsg = "";
            } else {
              errMsg = errorMsg;
            }

            DialogUtils.getSimpleDialog(
                FarmerLandDetailsActivity.this,
                R.string.app_name,
                errMsg + "\n LOGGING OUT OF APPLICATION..!!",
                new AlertDialogListener() {

                  @Override
                  public void onConfirmed(boolean isActOptionConfirmed) {
                    if (isActOptionConfirmed) {
                      Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                    }
                  }
                }).show();

          } else {
            if (!TextUtils.isEmpty(errorMsg.trim())) {
              DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                  R.string.str_farmer_land_details_en_title, errorMsg).show();
            } else {
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      getResources().getString(R.string.app_err_incorrect_response_from_server))
                  .show();
            }
          }
        } catch (Exception e) {
          Logger.log(e);
        }
      }

      @Override
      public void onProgress(int curCnt, int totalCnt) {

      }

      @Override
      public void onComplete(Object object) {

      }
    };

    // RouteTask gets the delete task and the row and runs on the serial executor.
    RouteTask task = new RouteTask(FarmerLandDetailsActivity.this, null, routeCallBack,
        deleteLandDetailsTask, landDetails);
    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /**
   * Builds a new adapter from fresh database rows on every call rather than updating the old one,
   * then recomputes the pending-button visibility. It runs on resume, after child screens, deletes
   * and syncs.
   */
  public void refreshAdapter() {

    // getLandDetails also replaces _landDetails and rewrites the total, so the field and the
    // screen match the list set below.
    ArrayList<ModelLandDetails> lands = getLandDetails();

    adapter = new FarmerLandDetailsListAdapter(this, lands);
    listLandDetails.setAdapter(adapter);

    IsLandDetials = DatabaseUtils.isPendingLandDetails(this, _farmerId);

    if (IsLandDetials) btnPendingLand.setVisibility(View.VISIBLE);
    else btnPendingLand.setVisibility(View.GONE);
  }

  /**
   * Every result, whatever its request or result code, triggers a reload, so rows changed by any
   * child screen are shown.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    refreshAdapter();
  }

  /**
   * Sends a farmer modification with the uploaded ID images. On success the farmer becomes synced
   * and unmodified with TAC id result[2], is saved under its old proof number, has its images
   * marked sent, and land sync follows with modified unsynced rows, or SMS when offline.
   */
  private void excecuteModifyFarmerProcess(final ModelFarmerRegistration object_farmerRegDetail, final ArrayList<ModelLandImageItem> fileImageArr_arraylist) {
    ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(FarmerLandDetailsActivity.this,
        new RequestCallback() {
          ProgressDialog progressDialog;

          @Override
          public void onStart() {
            progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
          }

          @Override
          public void onComplete(Object object) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            if (object != null) {
              String[] resultObject = (String[]) object;
              // landList stays empty unless the success branch fills it, so the
              // modification-in-progress branch below passes an empty list, which shows the
              // all-sent message and closes the screen.
              ArrayList<ModelLandDetails> landList = new ArrayList<>();

              // result[0] holds the trans code and result[2] the TAC id.
              if (!TextUtils.isEmpty(resultObject[0])
                  && Integer.parseInt(resultObject[0]) == Constants.TransCodes.TC_MODIFY_FARMER_DETAILS) {
                // Farmer modified
                msgToDisplay = String.format(farm_reg_msg_registered_en, object_farmerRegDetail
                    .getFirstName().trim(), resultObject[2]);

                object_farmerRegDetail.setSynced(true);
                object_farmerRegDetail.setIsHashed(true);
                object_farmerRegDetail.setFarmerTacId(resultObject[2]);
                object_farmerRegDetail.setModified(false);
                object_farmerRegDetail.setIsImageModified(false);

                try {

                  // The old proof number is passed as the key, so the record stored under the
                  // previous number is the one updated.
                  DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this,
                      object_farmerRegDetail, false, object_farmerRegDetail.getOldProofNumber(), object_farmerRegDetail.getIdProofType());
                  object_farmerRegDetail.getIdProofType();

                  // Update image details
                  try {
                    // A failure while marking images is printed and does not stop land sync.
                    DatabaseUtils.updateFarmerImagesStatus(FarmerLandDetailsActivity.this, fileImageArr_arraylist);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }

                  if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                    // Rows are stamped with _farmerId, which this path does not update from
                    // result[2].
                    for (ModelLandDetails landDetails : _landDetails) {
                      landDetails.setFarmerId(_farmerId);
                      if(!landDetails.getIsSyncedAndModified()) {
                        if (landDetails.isModified() && !landDetails.isSynced()) {
                          landList.add(landDetails);
                        }
                      }
                    }

                    executeSyncLandDetailsProcess(true, landList);
                  } else {
                    if (preferences.getIsStateSMSRequired())
                      executeSMSSyncLandDetailsProcess();
                    else {
                      DialogUtils
                          .getSimpleDialog(FarmerLandDetailsActivity.this,
                              R.string.str_farmer_land_details_en_title,
                              R.string.app_err_network_unavailable).show();
                    }
                  }

                } catch (FarmerAlreadyExistsException e) {
                  Logger.log(e);
                  DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title,
                      TextUtils.isEmpty(e.getMessage()) ? getResources().getString(R.string.app_err_incorrect_response_from_server) : e.getMessage()).show();
                }

              } else if (!TextUtils.isEmpty(resultObject[0])
                  && Integer.parseInt(resultObject[0]) == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {

                // sync land details
                executeSyncLandDetailsProcess(true, landList);
              }
            }
          }

          @Override
          public void onError(int transCode, String errorMsg) {
            // Code 901 shows the server text and, on any dismissal, starts land sync with the full
            // unfiltered _landDetails list.
            if (transCode == 901) {
              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.farm_modification_title, errorMsg,
                  new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      executeSyncLandDetailsProcess(true, _landDetails);
                    }
                  }
              ).show();

            } else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {

              NetworkUtils.resetBusinessSocket();
              // One routed attempt follows; its own session failure only shows a connection
              // message.
              executeModifyFarmerSyncRouteProcess(object_farmerRegDetail, fileImageArr_arraylist);

            } else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
              // Retry reruns the normal modification; offline it only shows the network message.
              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.farm_modification_title, errorMsg,
                  "Retry", new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      if (isActionConfirmed) {
                        NetworkUtils.resetBusinessSocket();
                        if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                          excecuteModifyFarmerProcess(object_farmerRegDetail, fileImageArr_arraylist);
                        } else {
                          DialogUtils
                              .getSimpleDialog(
                                  FarmerLandDetailsActivity.this,
                                  R.string.str_farmer_land_details_en_title,
                                  R.string.app_err_network_unavailable).show();
                        }
                      }
                    }
                  }).show();

            } else if (transCode == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {

              // In-progress as an error code only informs the user; as a reply code it goes on to
              // land sync.
              DialogUtils
                  .getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.farm_Modification_in_progress)
                  .show();

            } else if (transCode == 542) {

              String message = "";
              if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                message = errorMsg;
              }

              DialogUtils.getSimpleDialog(
                  FarmerLandDetailsActivity.this,
                  R.string.app_name,
                  message
                      + "\n LOGGING OUT OF APPLICATION..!!",
                  new AlertDialogListener() {

                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                    }
                  }).show();
            } else {
              try {
                if (!TextUtils.isEmpty(errorMsg.trim())) {
                  DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
                      R.string.str_farmer_land_details_en_title, errorMsg).show();
                } else {
                  DialogUtils
                      .getSimpleDialog(FarmerLandDetailsActivity.this,
                          R.string.str_farmer_land_details_en_title,
                          getResources()
                              .getString(R.string.app_err_incorrect_response_from_server))
                      .show();
                }
              } catch (Exception e) {
                Logger.log(e);
              }

            }
          }

          @Override
          public void onProgress(int count, int percent) {

          }
        }, object_farmerRegDetail.getIdProofNumber(), object_farmerRegDetail.getIdProofType(), fileImageArr_arraylist);

    // The farmer record is the task's execute parameter; the proof data and images go to the
    // constructor.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object_farmerRegDetail);
  }

	/**
	 * Routed copy of excecuteModifyFarmerProcess with the same success handling. A second session
	 * or server-down failure shows a cannot-connect message instead of another route, and Retry
	 * goes back to the normal modification.
	 */
	protected void executeModifyFarmerSyncRouteProcess(final ModelFarmerRegistration registration, final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(FarmerLandDetailsActivity.this,
				new RequestCallback() {
					private ProgressDialog progressDialog;

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(Object object) {
						if (object != null) {
							ArrayList<ModelLandDetails> finallist = new ArrayList<>();
							String result[] = (String[]) object;
							// result[2] is the TAC id, as in the non-routed path.
							if (!TextUtils.isEmpty(result[0]) && Integer.parseInt(result[0]) == Constants.TransCodes.TC_MODIFY_FARMER_DETAILS) {
								msgToDisplay = String.format(farm_reg_msg_registered_en, registration.getFirstName().trim(), result[2]);
								registration.setSynced(true);
								registration.setIsHashed(true);
								registration.setFarmerTacId(result[2]);
								registration.setModified(false);
								registration.setIsImageModified(false);
								try {
									DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this,
											registration, false, registration.getOldProofNumber(), registration.getIdProofType());
									registration.getIdProofType();
									try {
										DatabaseUtils.updateFarmerImagesStatus(FarmerLandDetailsActivity.this, images);
									} catch (Exception e) {
										e.printStackTrace();
									}
									if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
										// Same row filter as the other paths: modified, unsynced
										// and not synced-and-modified.
										for (ModelLandDetails data : _landDetails) {
											data.setFarmerId(_farmerId);
											if (!data.getIsSyncedAndModified() && data.isModified() && !data.isSynced()) {
												finallist.add(data);
											}
										}
										executeSyncLandDetailsProcess(true, finallist);
									} else if (preferences.getIsStateSMSRequired()) {
										executeSMSSyncLandDetailsProcess();
									} else {
										DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
												R.string.app_err_network_unavailable).show();
									}
								} catch (Exception ex) {
									Logger.log(ex);
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
											TextUtils.isEmpty(ex.getMessage()) ? getResources().getString(R.string.app_err_incorrect_response_from_server) : ex.getMessage()).show();
								}

							} else if (!TextUtils.isEmpty(result[0]) && Integer.parseInt(result[0]) == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {
								executeSyncLandDetailsProcess(true, finallist);
							}

						}
					}

					@Override
					public void onError(int transCode, String errorMsg) {
						if (transCode == 901) {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_modification_title, errorMsg, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									executeSyncLandDetailsProcess(true, _landDetails);
								}
							}).show();
						} else if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
							// Connection dropped: reset the socket and report it
							NetworkUtils.resetBusinessSocket();
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
									getResources().getString(R.string.str_unnable_to_connect_to_server)).show();
						} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_modification_title,
									errorMsg, "Retry", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											if (isActionConfirmed) {
												NetworkUtils.resetBusinessSocket();
												if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
													// Offline with SMS required, Retry does nothing;
													// without it, the network message is shown.
													excecuteModifyFarmerProcess(registration, images);
												} else if (preferences.getIsStateSMSRequired()) {
												} else {
													DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
															R.string.app_err_network_unavailable).show();
												}
											}
										}
									}).show();
						} else if (transCode == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS) {

							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
									R.string.farm_Modification_in_progress).show();

						} else if (transCode == 542) {
							errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
									errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
										}
									}).show();
						} else {
							try {
								if (!TextUtils.isEmpty(errorMsg.trim())) {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMsg).show();
								} else {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
											getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
								}
							} catch (Exception ex) {
								Logger.log(ex);
							}
						}
					}

					@Override
					public void onProgress(int bytesCurrent, int bytesTotal) {
					}
				}, registration.getIdProofNumber(), registration.getIdProofType(), images);

		final RouteTask routeTask = new RouteTask(FarmerLandDetailsActivity.this, null,
				new RequestCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(Object object) {

					}

					@Override
					public void onProgress(int bytesCurrent, int bytesTotal) {

					}

					@Override
					public void onError(int transCode, String errorMsg) {
						try {
							if (transCode == 542) {
								errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
										errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												if (isActionConfirmed)
													Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
											}
										}).show();
							} else {
								if (!TextUtils.isEmpty(errorMsg.trim())) {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMsg).show();
								} else {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
											getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
								}
							}
						} catch (Exception ex) {
							Logger.log(ex);
						}
					}
				}, task, registration);
		// RouteTask runs the modification task with the farmer record on the serial executor.
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Uploads image files, then sends their details. A non-empty result goes to
	 * executeSendImageDetails; an empty one falls back to sending pending BD image details for
	 * _farmerId, if any exist.
	 */
	private void executeUploadImageTask(ArrayList<ModelLandImageItem> modelLandImageItems) {
		new UploadImagesTask(FarmerLandDetailsActivity.this, new RequestCallback() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				progressDialog.setMax(100);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.show();
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (object != null) {
					// The task returns the items it handled; a null reply does nothing.
					ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) object;
					if (list != null && list.size() > 0) {
						executeSendImageDetails(list);
					} else {
						// BD is the type counted for bank images in syncBankDetails; the pending
						// items are read by _farmerId.
						ArrayList<ModelLandImageItem> buList = DatabaseUtils.getPendingFarmerImagesByType(FarmerLandDetailsActivity.this, _farmerId,
								"BD");
						if (buList != null && buList.size() > 0) {
							executeSendImageDetails(buList);
						}
					}
				}
			}

			@Override
			public void onProgress(int bytesCurrent, int bytesTotal) {
				try {
					progressDialog.setMax(bytesTotal);
					progressDialog.setProgress(bytesCurrent);
				} catch (Exception ex) {
					Logger.log(ex);
				}
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Only 542 shows a message; other upload errors just close the progress dialog.
				if (transCode == 542) {
					errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
								}
							}).show();
				}

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLandImageItems);
	}

	/**
	 * Sends image metadata to the server. The reply maps keys to items: index 0 success, 1
	 * failure, 2 optional retry. Successful items are marked in the database, and Retry resends
	 * only the retry items through this method.
	 */
	private void executeSendImageDetails(final ArrayList<ModelLandImageItem> items) {
		new SendImageFileDetailsTask(FarmerLandDetailsActivity.this, new RequestCallback() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (object != null) {
					ArrayList<HashMap<String, ModelLandImageItem>> list = (ArrayList<HashMap<String, ModelLandImageItem>>) object;
					if (list != null) {
						// Starts empty so a reply without a retry entry counts as nothing to
						// resend.
						HashMap<String, ModelLandImageItem> errorList = new HashMap<String, ModelLandImageItem>();
						final ArrayList<ModelLandImageItem> errorImagesList = new ArrayList<>();
						HashMap<String, ModelLandImageItem> successList = list.get(0);
						HashMap<String, ModelLandImageItem> failureList = list.get(1);
						// The retry map is optional in the response
						try {
							errorList = list.get(2);
						} catch (Exception ex) {
						}
						StringBuilder successMsg = new StringBuilder();
						if (successList != null && successList.size() > 0) {
							successMsg.append("Following Image Details are submitted successfully: ");
							ArrayList<ModelLandImageItem> successImagesList = new ArrayList<>();
							for (String key : successList.keySet()) {
								successMsg.append('\n');
								successMsg.append("" + key);
								successImagesList.add(successList.get(key));
							}
							// Only successful items are marked uploaded; failed and retry items
							// keep their state for a later attempt.
							if (successImagesList.size() > 0) {
								DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandDetailsActivity.this, successImagesList);
							}
						}
						// Each failed item is listed with its status text from the reply.
						if (failureList != null && failureList.size() > 0) {
							if (((successMsg.toString() != null) && (!successMsg.toString().isEmpty()))) {
								successMsg.append('\n');
								successMsg.append('\n');
							}
							successMsg.append("Following Image Details are not submitted : ");
							for (String key : failureList.keySet()) {
								ModelLandImageItem item = failureList.get(key);
								successMsg.append('\n');
								successMsg.append(key + ": " + item.getStatus());
							}
						}
						// Retry items are collected into a final list that the Retry handler
						// resends.
						if (errorList != null && errorList.size() > 0) {
							errorImagesList.clear();
							successMsg.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
							for (String key : errorList.keySet()) {
								ModelLandImageItem item = errorList.get(key);
								successMsg.append('\n');
								successMsg.append("" + key);
								errorImagesList.add(item);
							}
						}
						if (!successMsg.toString().isEmpty()) {
							if (errorList != null && errorList.size() > 0) {
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, successMsg.toString(),
										"Retry", new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												if (isActionConfirmed) {
													NetworkUtils.resetBusinessSocket();
													if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
														executeSendImageDetails(errorImagesList);
													} else {
														DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
																R.string.app_err_network_unavailable).show();
													}
												}
											}
										}).show();

							} else {
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, successMsg.toString(), new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// On any dismissal, the screen moves to the menu and
												// closes once no flagged image remains for the
												// farmer; otherwise it stays.
												if (DatabaseUtils.getImageCountDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId) == 0) {
													Intent i = new Intent(FarmerLandDetailsActivity.this,
															MenuActivity.class);
													startActivity(i);
													FarmerLandDetailsActivity.this.finish();
												}
											}
										}).show();
							}
						}
					}
				}
			}

			@Override
			public void onProgress(int bytesCurrent, int bytesTotal) {

			}

			@Override
			public void onError(int transCode, String errorMsg) {
				// Session or server-down failures reset the socket and retry once through
				// RouteTask with the same items.
				if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
					NetworkUtils.resetBusinessSocket();
					executeSendImageDetailsRouteProcess(items);
				} else if (transCode == 542) {
					errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
								}
							}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errorMsg.trim())) {
							// Messages here use the bank-details title.
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorMsg).show();
						} else {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception ex) {
						com.fenvivio.msp.pc.logs.Logger.log(ex);
					}
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
	}

    /**
     * Routed copy of executeSendImageDetails with the same three reply maps. It shows no progress,
     * and its Retry calls the normal send method.
     */
    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> items) {
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {
                // A null reply returns at once with no message.
                ArrayList list_bank_response = (ArrayList) obj;
                if (list_bank_response == null) {
                    return;
                }
                HashMap<String, ModelImageResponse> hashMap_location_array = new HashMap<>();
                HashMap<String, ModelLandImageItem> hashMap_item_array = new HashMap<>();
                HashMap<String, ModelLandImageItem> tempMap = new HashMap<>();
                ArrayList<ModelLandImageItem> retryList = new ArrayList<>();
                ArrayList<ModelLandImageItem> modelLandImageItems_Arr = new ArrayList<>();
                // Index 0 holds synced items and index 1 failed ones; index 2, the retry map, may
                // be absent and is read in a try.
                HashMap<String, ModelLandImageItem> syncedItems = (HashMap<String, ModelLandImageItem>) list_bank_response.get(0);
                HashMap<String, ModelLandImageItem> failedItems = (HashMap<String, ModelLandImageItem>) list_bank_response.get(1);
                try {
                    tempMap = (HashMap<String, ModelLandImageItem>) list_bank_response.get(2);
                } catch (Exception ex) {

                }
                StringBuilder stringBuilder = new StringBuilder();

                if (syncedItems != null && syncedItems.size() > 0) {
                    stringBuilder.append("Image Details of the following types are submitted successfully: ");
                    for (String cropName : syncedItems.keySet()) {
                        stringBuilder.append('\n');
                        stringBuilder.append(cropName + "");
                        modelLandImageItems_Arr.add(syncedItems.get(cropName));
                    }
                    if (modelLandImageItems_Arr.size() > 0)
                        DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandDetailsActivity.this, modelLandImageItems_Arr);
                }

                if (failedItems != null && failedItems.size() > 0) {
                    if (stringBuilder.toString() != null && !stringBuilder.toString().isEmpty()) {
                        stringBuilder.append('\n');
                        stringBuilder.append('\n');
                    }
                    stringBuilder.append("Image Details of the following types are not submitted : ");
                    for (String cropName : failedItems.keySet()) {
                        ModelLandImageItem modelLandImageItems = failedItems.get(cropName);
                        stringBuilder.append('\n');
                        stringBuilder.append(cropName+ ": " + modelLandImageItems.getStatus());
                    }
                }
                if (tempMap != null && tempMap.size() > 0) {
                    retryList.clear();
                    stringBuilder.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
                    for (String cropName : tempMap.keySet()) {
                        ModelLandImageItem packageRequestModel = tempMap.get(cropName);
                        stringBuilder.append('\n');
                        stringBuilder.append(cropName + "");
                        retryList.add(packageRequestModel);
                    }
                }

                if (!stringBuilder.toString().isEmpty()) {
                    if (tempMap != null && tempMap.size() > 0) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, stringBuilder.toString(), "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {

                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                                        executeSendImageDetails(retryList);
                                    } else {
                                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();

                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, stringBuilder.toString()).show();
                    }

                }

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

            }

            @Override
            public void onProgress(int current, int total) {

            }
        });

        new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                        }

                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, FarmerLandDetailsActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }, sendImageFileDetailsTask, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    // Execute fetch village async task method
    public static void executeFetchVillage(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList,
                                           final Context context, final String districtname, final String mandalname) {
        // Static, so everything it touches comes in as parameters: the views, the list, the
        // context and the names.
        String districtCode, talukCode;
        ArrayList<String> params = new ArrayList<String>();
        // District and taluka names are turned into codes from the local database; the taluka
        // lookup takes the district name as well.
        districtCode = DatabaseUtils.getDistrictCodeFromName(context, districtname);
        talukCode = DatabaseUtils.getTalukaCodeFromName(context, mandalname, districtname);
        // Index 0 is the district code and index 1 the taluka code; the routed fallback reuses the
        // same list.
        params.add(0, districtCode);
        params.add(1, talukCode);

        new FetchVillageTask(context, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object transResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The reply replaces the village list behind a new -Select- entry; with no
                // villages only the placeholder remains.
                ArrayList<ModelDistrictMandal> modelVillageList = (ArrayList<ModelDistrictMandal>) transResponse;
                villageList.clear();
                villageList.add(0, "-Select-");
                if (modelVillageList != null && modelVillageList.size() > 0) {
                    for (ModelDistrictMandal districtModel : modelVillageList) {
                        villageList.add(districtModel.getVillagename());
                        adaptervillage.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int errCode, String error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Network failures are retried through the routing process
                if (errCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    // A session or server-down failure resets the socket and tries once more
                    // through RouteTask with the same codes.
                    NetworkUtils.resetBusinessSocket();
                    executeFetchVillageRouteProcess(spn_village, adaptervillage, villageList, context, districtname, mandalname, params);
                } else if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry looks the codes up again and starts a new fetch, or shows the network
                    // message when offline.
                    DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(context)) {
                                            executeFetchVillage(spn_village, adaptervillage, villageList, context, districtname, mandalname);
                                        } else {
                                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();

                } else {
                    try {
                        if (!TextUtils.isEmpty(error.trim())) {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                        } else {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * This is the fallback for village fetch network failures. It runs FetchVillageTask through
     * RouteTask with the same district and taluka codes, and its completion refills the village
     * list.
     */
    protected static void executeFetchVillageRouteProcess(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList,
                                                          final Context context, final String districtname, final String mandalname, ArrayList<String> params) {
        // Its success callback refills villages like the normal fetch, without a progress dialog.
        FetchVillageTask fetchTalukaTask = new FetchVillageTask(context, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {
                ArrayList<ModelDistrictMandal> modelVillageList = (ArrayList<ModelDistrictMandal>) obj;
                villageList.clear();
                villageList.add(0, "-Select-");
                if (modelVillageList != null) {
                    for (ModelDistrictMandal districtModel : modelVillageList) {
                        villageList.add(districtModel.getVillagename());
                    }
                }
                // The adapter is notified once after refilling, even when the list ends with only
                // the placeholder.
                adaptervillage.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String error) {
                if (errCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error,
                            "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(context)) {
                                            executeFetchVillage(spn_village, adaptervillage, villageList, context, districtname, mandalname);
                                        } else {
                                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();

                } else {
                    try {
                        if (!TextUtils.isEmpty(error.trim())) {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                        } else {
                            DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        });

        // RouteTask runs the village task with the code list on the serial executor.
        new RouteTask(context, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object obj) {

            }

            @Override
            public void onError(int errCode, String error) {
                try {
                    if (errCode == 542) {
                        String alertMsg = "";
                        if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
                            alertMsg = "";
                        } else {
                            alertMsg = error;
                        }
                        final String alertMsgTemp = alertMsg;
                        DialogUtils.getSimpleDialog(context, R.string.app_name, alertMsgTemp + "\n" +
                                        " LOGGING OUT OF APPLICATION..!!"
                                , new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(context);
                                        }
                                    }
                                }).show();
                    } else if (!TextUtils.isEmpty(error.trim())) {
                        DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, error).show();
                    } else {
                        DialogUtils.getSimpleDialog(context, R.string.farm_reg_title, context.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        }, fetchTalukaTask, params).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Uploads FP profile images, then registers the farmer only if the first returned item is
     * synced. Errors only close the progress dialog, so the chain stops without a message.
     */
    private void executeUploadProfileImageTask(ArrayList<ModelLandImageItem> modelLandImageItems, final ModelFarmerRegistration farmerRegistration, ModelBankDetails bankDetails) {
        new UploadImagesTask(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onComplete(Object obj) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                if (obj != null) {
                    ArrayList<ModelLandImageItem> result_items = (ArrayList<ModelLandImageItem>) obj;

                    if (result_items != null && result_items.size() > 0) {
                        // Only the first item's flag is checked.
                        if (result_items.get(0).isSynced()) {
                            executeSyncProcess(farmerRegistration, bankDetails);
                        }
                    }
                }
            }

            @Override
            public void onProgress(int currentBytes, int totalBytes) {
                try {
                    progressDialog.setMax(totalBytes);
                    progressDialog.setProgress(currentBytes);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }

            @Override
            public void onError(int errCode, String error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLandImageItems);

    }

    /**
     * Builds the profile photo path from the image directory and the stored file name, starts the
     * upload, and sets this activity as the listener for its result.
     */
    private void UploadProfileImage(ModelFarmerRegistration _farmerRegistration) {
        FileManager fileManager = new FileManager(this);
        UploadImage uploadImage = new UploadImage(_farmerRegistration);
        uploadImage.uploadImage(this, new File(fileManager.getFarmerImageDirectoryPath() + File.separator + _farmerRegistration.getProfImgPath()), false);
        uploadImage.setListener(this);
    }

    /**
     * Collects live crop images for the given rows, skipping rows without one. With at least one
     * file, all upload together tagged with the state code, and onSuccess continues the sync; with
     * none, syncLandDetails runs at once.
     */
    private void uploadLandImages(ArrayList<ModelLandDetails> mDetails) {
        FileManager fileManager = new FileManager(this);
        ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < mDetails.size(); i++) {
            if (mDetails.get(i).getFarmerCropLiveImg() != null) {
                files.add(new File(fileManager.getFarmerImageDirectoryPath() + File.separator + mDetails.get(i).getFarmerCropLiveImg()));
            }
        }
        if (files.size() > 0) {
            UploadImage uploadImage = new UploadImage();
            uploadImage.setListener(this);
            uploadImage.uploadMultipleImages(this, files, preferences.getStateCode());
        } else {
            // All of _landDetails is passed, not just mDetails; syncLandDetails filters unsynced
            // rows itself.
            syncLandDetails(_landDetails);
        }
    }

    @Override
    public void imageDownloadSuccess(ModelImageResponse _response) {

    }

    @Override
    public void onSuccess(ModelImageResponse _response) {
        // After the upload response dialog is dismissed, whether or not the action was confirmed,
        // an unsynced farmer goes on to registration; otherwise land details sync.
        DialogUtils.getSimpleDialog(this, R.string.app_name, _response.getResponseMsg(), new AlertDialogListener() {
        @Override
        public void onConfirmed(boolean isActionConfirmed) {
          // The farmer is read again so the choice uses the sync flag stored after the upload:
          // unsynced goes to registration, otherwise land sync.
          ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);
          if (farmer != null && !farmer.isSynced()) {
            syncRegistraionDetails(farmer);
          } else {
            syncLandDetails(_landDetails);
          }
        }
    }).show();
}

    /**
     * A failed upload runs nothing, so the chain stops there without a message.
     */
    @Override
    public void onFailure(ModelImageResponse _response) {

    }

    @Override
    public void imageDownloadFailure() {

    }
}
