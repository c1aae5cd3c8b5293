package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.FetchFarmerTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Farmer land details screen: lists the farmer's land records, loads the
 * language-specific labels and handles the fetch and submit flows.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private String farm_reg_msg_registered_en;
    private String str_farmer_all_land_record_sent;
    private TextView titleTextView;
    private TextView txtSurveKhata;
    private TextView txtLandArea;
    private TextView txtLandType;
    private TextView txtStatus;
    private TextView txtTotalArea;
    private Button btnAdd;
    private Button btnFetch;
    private int _mode;
    EditText edtIdNo;
    EditText edtMobileNo;
    EditText edtState;
    EditText edt_survey_no;
    EditText edt_khata_no;
    private String _idProofNumber;
    private String _idProofType;
    private String _district;
    private String _state;
    private String _farmerId;
    private ListView listLandDetails;
    private TextView txtTotalAcreage;
    private LinearLayout linearLayoutTotalAcrage;
    private ImageButton btnSubmit;
    private ImageButton btnPendingLand;
    private ImageButton btnCancel;
    private ArrayList<ModelLandDetails> _landDetails;
    private String msgToDisplay = "";
    private FarmerLandDetailsListAdapter adapter = null;
    private String orignal_id;
    private AppPreferences preferences;
    private String _id;
    Spinner spn_mandal;
    Spinner spn_village;
    Spinner spnCommodity;
    Spinner spnSeasonId;
    LinearLayout linear_doc_type;
    TextView txt_doc_type;
    Spinner spnDocType;
    boolean IsLandDetials = false;
    Spinner spn_district;

    ModelEcropDetails ecropDetails;

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns result code 5123 with no data; the caller can tell a cancel apart by this
            // code.
            setResult(5123, null);
            finish();
        }
    };
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // _idProofNumber must be non-null by now; the next line calls trim() on it, while this
            // lookup passes it untrimmed.
            ModelFarmerRegistration farmerObject = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, _farmerId);
            ModelBankDetails modelBankDetails = DatabaseUtils.getFarmerBankDetails(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId);
            // Each tap advances one stage only: the farmer record first, then bank details, then
            // lands. Land sync never starts while the farmer record is unsynced.
            if (farmerObject != null) {
                if (!farmerObject.isSynced()) {
                    checkSyncOrModifyfarmer(farmerObject);
                } else if (modelBankDetails != null && !modelBankDetails.isSynced() && modelBankDetails.getIsIFSCValid()) {
                    // The bank record takes the farmer's TAC id before upload, linking it to the
                    // synced farmer.
                    modelBankDetails.setFarmerId(farmerObject.getFarmerTacId());
                    syncBankDetails(modelBankDetails, farmerObject);
                } else if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                    // Only unsynced lands go through the image upload path. When every land is
                    // synced, the full list goes straight to syncLandDetails, and an empty
                    // _landDetails is passed along as is. _landDetails must be non-null here.
                    ArrayList<ModelLandDetails> sendNonSyncedLandsOnly = new ArrayList<>();
                    for (ModelLandDetails land : _landDetails) {
                        if (!land.isSynced()) {
                            sendNonSyncedLandsOnly.add(land);
                        }
                    }
                    if (sendNonSyncedLandsOnly.size() > 0) {
                        uploadLandImages(sendNonSyncedLandsOnly);
                    } else {
                        syncLandDetails(_landDetails);
                    }
                } else if (preferences.getIsStateSMSRequired()) {
                    executeSMSSyncLandDetailsProcess();
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                }
            } else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, "Farmer registration record not saved. Please Sync Farmer Details").show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_additional_info_land_details);

        // Bundle parsing, preferences and intent handling run before init(), because init reads
        // preferences for button visibility and language.
        Utils.parseBundle(this, getIntent());
        preferences = new AppPreferences(this);
        // Registers this activity as the app-wide receiver of incoming SMS callbacks.
        UMPPCPaddyProApp.setOnSMSReceiveListener(this);

        handleIntent(getIntent());

        // titleTextView is not assigned in init() but is written by setupDataLanguageSpecific, so
        // it must already be set when init runs.
        setupActionBar();
        init();

        this.farm_reg_msg_registered_en = getResources().getString(R.string.farm_reg_msg_registered_en);
        this.str_farmer_all_land_record_sent = getResources().getString(R.string.str_farmer_land_details_en_msg_data_no_record_to_sync);

    }

    /**
     * This method checks whether pending land records exist for the current farmer.
     * If Yes and the network is available it executes the Fetch Farmer web request.
     */
    private void performFetchFarmerIfPendingLandRecordExist() {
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
        RequestCallback requestCallback = new RequestCallback() {

            // Created in onStart and dismissed in both onComplete and onError. The null check
            // covers a callback that arrives before onStart.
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
                    ModelFarmerRegistrationResponse respObj = ((ModelFarmerRegistrationResponse) response);

                    // A response is only logged here; the list and screen are not updated from it.
                    if (respObj.getTransCode() == 9058 && respObj.getFarmerObject() != null) {
                        // get(0) throws on an empty or null land list; the catch keeps that from
                        // reaching the UI.
                        try {
                            Logger.log(((ModelLandDetails) respObj.getLandDetails().get(0)).getFarmerId() + "\n" + ((ModelLandDetails) respObj.getPendingLandDetails().get(0)).getFarmerId());
                        } catch (Exception e) {
                            Logger.log(e.toString());
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // Code 915 resets the business socket and retries the fetch once through a route
                // request. The retry uses a separate callback without a progress dialog.
                if (errorCode == 915) {

                    NetworkUtils.resetBusinessSocket();
                    executeRouteForFetchFarmer();

                } else if (errorCode == 542) {

                    String errMessage = "";

                    // A literal "null" message counts as empty, so the dialog then shows only the
                    // logout line.
                    if (!TextUtils.isEmpty(errorMsg) && !errorMsg.equalsIgnoreCase("null")) {
                        errMessage = errorMsg;
                    }

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, errMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        // This dialog logs out whichever way it is closed, unlike the route-task
                        // handler, which logs out only on confirmation.
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();

                } else if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, errorMsg).show();
                }

                // Dismissed after any error dialog is shown, so the progress dialog never stays
                // over it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, int max) {
            }
        };

        new FetchFarmerTask(this, _idProofNumber, _idProofType, requestCallback).execute();
    }

    /**
     * This method executes the Route Task, handing it the Fetch Farmer task to run.
     */
    private void executeRouteForFetchFarmer() {
        RequestCallback fetchFarmerCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // A non-empty message is checked before code 542, so a 542 that carries a message
                // gets a plain dialog and no logout.
                if (!TextUtils.isEmpty(errorMsg)) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_reg_title, errorMsg).show();
                } else if (errorCode == 542) {

                    // Reached only with an empty errorMsg, so the text is just the logout line.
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

        FetchFarmerTask fetchFarmerTask = new FetchFarmerTask(this, _idProofNumber, _idProofType, fetchFarmerCallback);

        RequestCallback routeTaskCallback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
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

        // SERIAL_EXECUTOR queues this route task behind any other AsyncTask already running on
        // that executor.
        new RouteTask(FarmerLandDetailsActivity.this, null, routeTaskCallback, fetchFarmerTask).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, including the first one right after onCreate.
        refreshAdapter();
    }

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

        // Add is always visible; Fetch is shown only when the fetch-land preference is set.
        if (preferences.getIsFetchLand()) {
            btnFetch.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnFetch.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);

        }

        attachListener();

        // The total acreage row is hidden based on getFarmerAgeVisibilityFlag.
        if (!preferences.getFarmerAgeVisibilityFlag()) {
            linearLayoutTotalAcrage.setVisibility(View.GONE);
        }
        setupDataLanguageSpecific(preferences.getLanguage());
    }


    /**
     * Code 1 and -1 load the _en labels and code 2 the _mar labels. Any other code leaves the
     * layout's own text unchanged.
     */
    private void setupDataLanguageSpecific(int languageCode) {

        if (languageCode != -1) {
            if (languageCode == 1) {
                txtSurveKhata.setText(R.string.str_land_details_survey_en);
                txtLandArea.setText(R.string.str_land_details_land_area_en);
                txtLandType.setText(R.string.str_land_details_land_type_en);
                txtStatus.setText(R.string.str_land_details_is_status_en);
                txtTotalArea.setText(R.string.str_land_details_total_land_en);
                btnAdd.setText(R.string.str_land_details_btn_add_land_details_en);
                btnFetch.setText(R.string.str_land_details_btn_fetch_land_details_en);
                titleTextView.setText(R.string.str_land_details_title_en);
            } else if (languageCode == 2) {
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

}
