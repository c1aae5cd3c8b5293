/*
 * Fetches a farmer's land records from the server for the request passed in the intent, lists
 * them, and saves the records the user checks to the local database. onCreate reads the intent
 * extras, then starts the fetch when a network is available. A successful fetch stamps each record
 * with the intent's farmer ID and binds the list to the RecyclerView. Errors branch by code: a
 * session or server-down error resets the business socket and repeats the request through a
 * RouteTask, code 542 logs the user out, and an incorrect response offers a retry.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewLandListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.FetchLandDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LandDetailActivity extends AppCompatActivity {

    RecyclerView layout_land_detail_list;
    private Context mContext;
    /**
     * Starts empty and is replaced by each successful fetch, so Add finds nothing to save until a
     * fetch completes.
     */
    private List<ModelLandDetails> modelLandDetailsList;
    Button btnAdd;
    String khata_no, survey_no, district_name, mandal_name, village_name;
    AppPreferences preferences;
    ModelFetchLandDetails modelFetchLandDetails;
    /**
     * ID proof details read from the intent and copied onto each saved record.
     */
    private String docType, IdNo, HashedIdNo, IdProofType, MobileNo, Commodity, seasonId;
    String farmerTacId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_land_details);
        modelLandDetailsList = new ArrayList<>();
        mContext = this;
        preferences = new AppPreferences(this);
        layout_land_detail_list = findViewById(R.id.layout_land_detail_list);
        btnAdd = findViewById(R.id.btn_add);
        setupActionBar();
        // Must run before the fetch so that modelFetchLandDetails and farmerTacId are set when the
        // request is sent and the results are stamped.
        handleIntent(getIntent());

        mContext = this;
        layout_land_detail_list = findViewById(R.id.layout_land_detail_list);
        modelLandDetailsList = new ArrayList<>();
        performFetchLAndDetailsTask();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each checked record gets the next land serial number for its ID proof and
                // farmer, is filled in from the intent and preferences, and is written to the
                // database.
                for (int i = 0; i < modelLandDetailsList.size(); i++) {

                    if (modelLandDetailsList.get(i).getIsChecked()) {

                        try {
                            // Turning a null or empty hash into an empty string keeps both the
                            // serial lookup and the stored proof number from receiving null.
                            if (TextUtils.isEmpty(HashedIdNo)) {
                                HashedIdNo = "";
                            }

                            // The lookup uses the record's farmer ID, which the fetch callback
                            // already set to farmerTacId. If the last stored serial is 3, for
                            // example, this record gets 4.
                            int landserialnumber = DatabaseUtils.getLastFarmerLandSerialNumber(LandDetailActivity.this, IdProofType, HashedIdNo, modelLandDetailsList.get(i).getFarmerId());
                            landserialnumber = landserialnumber + 1;
                            modelLandDetailsList.get(i).setLandRecordSerialNumber(landserialnumber);
                            modelLandDetailsList.get(i).setiDProofType(IdProofType);
                            modelLandDetailsList.get(i).setState(preferences.getStateCode());
                            modelLandDetailsList.get(i).setFarmerId(farmerTacId);

                            if (TextUtils.isEmpty(HashedIdNo)) {
                                modelLandDetailsList.get(i).setIDProofNo("");
                            } else {
                                modelLandDetailsList.get(i).setIDProofNo(HashedIdNo);
                            }
                            modelLandDetailsList.get(i).setOwnerDocType(IdProofType);
                            // Only the last six characters of the ID number are stored
                            if (TextUtils.isEmpty(IdNo)) {
                                modelLandDetailsList.get(i).setOwnerDocNo("");
                            } else {
                                // For example, "123456789012" is stored as "789012". An ID shorter
                                // than six characters is stored whole.
                                modelLandDetailsList.get(i).setOwnerDocNo(IdNo.substring(Math.max(0, IdNo.length() - 6)));

                            }

                            modelLandDetailsList.get(i).setImageMadnetory(false);

                            DatabaseUtils.insertOrUpdateFarmerLandDetails(LandDetailActivity.this, modelLandDetailsList.get(i));
                            // finish() only asks for the activity to close, so the loop goes on
                            // and later checked records are processed as well.
                            finish();
                        } catch (Exception ex) {
                        }

                    }
                }

            }
        });
    }

    private void performFetchLAndDetailsTask() {
        // Without a network, only a dialog is shown and the list stays empty.
        if (Utils.isNetworkAvailable(LandDetailActivity.this)) {
            executeFetchLandDetailsTask(modelFetchLandDetails);

        } else {
            DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, R.string.app_err_network_unavailable).show();
        }
    }

    private void executeFetchLandDetailsTask(ModelFetchLandDetails modelFetchLandDetails) {
        final ModelFetchLandDetails finalModelFetchLandDetails = modelFetchLandDetails;
        FetchLandDetailsTask fetchLandDetailsTask = new FetchLandDetailsTask(LandDetailActivity.this, new RequestCallback() {
            ProgressDialog progressDialog;
            @Override
            public void onStart() {
                // The dialog cannot be cancelled by the user. It is dismissed on completion or at
                // the end of onError.
                progressDialog = new ProgressDialog(LandDetailActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The response is cast to a list of ModelLandDetails, and each record takes the
                // farmer ID from the intent before being shown.
                modelLandDetailsList = (ArrayList<ModelLandDetails>) response;
                for (ModelLandDetails modelLandDetails : modelLandDetailsList) {
                    modelLandDetails.setFarmerId(farmerTacId);
                }

                performSetAdapter(modelLandDetailsList);
                DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, "Land Details Fetched SuccessFully!!").show();
            }

            @Override
            public void onProgress(int progress, int totalSize) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On a session or server-down error, the socket is reset and the same request is
                // sent again through fetchLandDetailsRouteTask, which shows no progress dialog.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    fetchLandDetailsRouteTask(finalModelFetchLandDetails);
                } else if (errorCode == 542) {

                    // For code 542, the user is logged out once the dialog is acknowledged,
                    // whatever value isActionConfirmed holds.
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LandDetailActivity.this);
                        }
                    }).show();
                } else if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    // Retry resets the socket, checks the network again and reruns this method
                    // with the same request. Declining leaves the screen as it is.
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LandDetailActivity.this)) {

                                    executeFetchLandDetailsTask(finalModelFetchLandDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage).show();
                }
                // Dismissed on every error path, including the one that hands off to the route
                // task.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });

        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of queuing
        // behind them.
        fetchLandDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finalModelFetchLandDetails);


    }


    private void performSetAdapter(List<ModelLandDetails> modelLandDetailsList) {
        // A new adapter is built on every call over the same list object that Add later scans, so
        // Add reads isChecked from the very records the list shows.
        ViewLandListAdapter viewLandListAdapter = new ViewLandListAdapter(mContext, modelLandDetailsList);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext);
        layout_land_detail_list.setLayoutManager(horizontalLayoutManager);
        layout_land_detail_list.setItemAnimator(new DefaultItemAnimator());
        layout_land_detail_list.setAdapter(viewLandListAdapter);


    }


    /**
     * Builds a fetch task whose callback handles the land list, and hands it with the request to a
     * RouteTask. This path starts only from the direct fetch's session or server-down error.
     */
    private void fetchLandDetailsRouteTask(final ModelFetchLandDetails modelFetchLandDetails) {
        FetchLandDetailsTask fetchLandDetailsTask = new FetchLandDetailsTask(this, new RequestCallback() {


            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object response) {
                // Same result handling as the direct fetch, but there is no progress dialog to
                // dismiss.
                modelLandDetailsList = (ArrayList<ModelLandDetails>) response;
                for (ModelLandDetails modelLandDetails : modelLandDetailsList) {
                    modelLandDetails.setFarmerId(farmerTacId);
                }
                performSetAdapter(modelLandDetailsList);
                DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, "Land Details Fetched SuccessFully!!").show();
            }

            @Override
            public void onProgress(int progress, int totalSize) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A retry here goes back to executeFetchLandDetailsTask, the direct path with a
                // progress dialog, not through another RouteTask.
                if (errorCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(LandDetailActivity.this)) {
                                    executeFetchLandDetailsTask(modelFetchLandDetails);
                                } else {
                                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, "No Network Available").show();
                                }
                            }
                        }
                    }).show();
                } else if (errorCode == 542) {
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(LandDetailActivity.this);

                        }

                    }).show();
                } else if (!isFinishing()) {
                    // Other errors are shown only while the activity is not finishing, since
                    // showing a dialog on a closing activity can fail.
                    DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage).show();
                }
            }
        });

        // The RouteTask callback ignores completion. The land list is handled only in
        // fetchLandDetailsTask's callback above.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onProgress(int progress, int totalSize) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                try {
                    if (errorCode == 542) {
                        DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name,
                                errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // Unlike the other 542 handlers, logout here runs only when the
                                // dialog reports confirmation.
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LandDetailActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        DialogUtils.getSimpleDialog(LandDetailActivity.this, R.string.app_name, errorMessage).show();
                    }
                } catch (Exception ex) {
                    // An exception while building or showing the dialog is printed, and the error
                    // is otherwise dropped.
                    ex.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }
        }, fetchLandDetailsTask, modelFetchLandDetails);
        // SERIAL_EXECUTOR runs this after any AsyncTask already queued on that executor, one task
        // at a time.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        // Without extras, the request and ID fields all stay null.
        if (bundle != null) {
            // The request object sent by the first fetch and by every retry and route.
            modelFetchLandDetails = (ModelFetchLandDetails) bundle.getSerializable("ModelFetchLand");
            // The farmer and ID proof the callers put in, saved with each record added.
            farmerTacId = bundle.getString("FARMER_ID");
            IdNo = bundle.getString("ID_NO");
            HashedIdNo = bundle.getString("HASHED_ID_NO");
            IdProofType = bundle.getString("ID_PROOF_TYPE");
        }
    }

    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_land_details));
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        // setDisplayOptions replaces all flags with the custom view alone. The
        // setDisplayShowHomeEnabled call below adds the home flag back.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView txt_title = getSupportActionBar().getCustomView().findViewById(R.id.layout_settings_title_bar_txt_title);
        txt_title.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
