/*
 * Shows one lot's details and its assaying parameter readings as read-only rows, and lets the user
 * approve or reject the assaying with mandatory remarks. The lot arrives as an intent extra, and
 * its '#'-separated parameter keys and values are re-read from the local store by reference
 * number. Approve and reject stamp a status, the date and the user's mobile number onto the lot,
 * then send it with LotAssayingApprovalTask. On success the lot is saved locally and the screen
 * closes after a result dialog. Session or server-down errors reset the business socket and resend
 * through RouteTask, whose retry can lead back to the first path.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.tasks.LotAssayingApprovalTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LotAssayingApprovalActivity extends AppCompatActivity{
    EditText edtRemarks;
    LinearLayout layoutAssayParams, layoutButtons;
    Button btnBack, btnSubmit;
    /**
     * Lot taken from the "_obj" extra; both buttons mutate this same instance, and it is what gets
     * sent and persisted.
     */
    ModelNewLot newlot;
    /**
     * Parallel '#'-separated lists of parameter values and names, loaded in handleIntent from the
     * stored copy of the lot rather than from the passed object.
     */
    String assayparams,assayingKeys;
    TableRow tblRemarks;
    /**
     * Display mode from the "mode" extra; "forAssayer" and "mode_view" make the screen read-only,
     * and any other value or null leaves remarks editable with both buttons shown.
     */
    String mode;
    AppPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_assaying_approval);
        preferences = new AppPreferences(this);

        // handleIntent must run first because initActionBar reads mode and initUI reads newlot,
        // mode and the key/value strings.
        handleIntent();
        initActionBar();
        initUI();
    }

    private void initUI() {
        EditText edtLotId = (EditText) findViewById(R.id.layout_create_lot_assaying_lot_id);
        EditText edtCommodity = (EditText) findViewById(R.id.layout_create_lot_assaying_comm);
        EditText edtQuantity = (EditText) findViewById(R.id.layout_create_lot_assaying_quan);
        EditText edtNum = (EditText) findViewById(R.id.layout_create_lot_assaying_nob);
        edtRemarks = (EditText) findViewById(R.id.layout_create_lot_assaying_remark);

        tblRemarks = (TableRow) findViewById(R.id.layout_table_row_for_remarks);

        if (newlot != null) {
            edtLotId.setText(newlot.getLotReferenceNumber());
            edtCommodity.setText(newlot.getCommodity());
            // A finished lot, marked "COMPLETED" or "C" in any case, shows its actual bag count
            // and quantity; any other status shows the approximate figures.
            if ("COMPLETED".equalsIgnoreCase(newlot.getLotStatus()) || "C".equalsIgnoreCase(newlot.getLotStatus())) {
                edtNum.setText(newlot.getLotNOB());
                edtQuantity.setText(newlot.getLotActualQty());

            } else {
                edtNum.setText(newlot.getLotApproxNob());
                edtQuantity.setText(newlot.getLotApproxQuantity());

            }
        }
        // Remarks start editable; setUpDataForModes may disable them again for the read-only
        // modes.
        edtRemarks.setEnabled(true);
        layoutAssayParams = (LinearLayout) findViewById(R.id.layout_create_dispatch_entry_layout_params_parent);
        layoutButtons = (LinearLayout) findViewById(R.id.layout_create_dispatch_entry_bottom_layout);

        btnBack = (Button) findViewById(R.id.layout_create_dispatch_entry_btn_cancel);
        btnSubmit = (Button) findViewById(R.id.layout_create_dispatch_entry_btn_save);

        btnBack.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);



        // Must come after layoutAssayParams is bound, since createChild appends rows to it.
        setLinearLayoutValues();
        // Runs after edtRemarks and layoutButtons are bound; it overrides the editable state set
        // above.
        setUpDataForModes();

    }

    private void setUpDataForModes() {
        // With no mode, the screen stays in its default approve/reject form.
        if(mode != null){
            if ("forAssayer".equalsIgnoreCase(mode)) {
                // Both read-only modes dereference newlot, so they expect the "_obj" extra to be
                // present whenever a mode is given.
                edtRemarks.setText(newlot.getLotAssayingRemarks());
                layoutButtons.setVisibility(View.GONE);
                edtRemarks.setEnabled(false);

            } else if ("mode_view".equalsIgnoreCase(mode)) {
                // The view mode shows the approver's remarks, while the assayer mode above shows
                // the assaying remarks.
                edtRemarks.setText(newlot.getLotAssayingApprovalCreatedRemarks());
                layoutButtons.setVisibility(View.GONE);
                edtRemarks.setEnabled(false);
            }
        }
    }



    /**
     * The back/cancel button acts as the reject action: it marks both the approval status and the
     * lot status "R" before sending.
     */
    View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // The fields are written before validation, so the in-memory lot keeps them even when
            // blank remarks or no network stop the request.
            newlot.setLotAssayingApprovalCreatedRemarks(edtRemarks.getText().toString());
            newlot.setLotAssayingApprovalStatus("R");
            newlot.setLotStatus("R");
            newlot.setLotAssayingApprovalCreatedDate(Utils.getDate());
            newlot.setLotAssayingApprovalCreatedBy(preferences.getMobileNumber());
            // Short-circuit order: the network check, and any dialog it may show, happens only
            // after remarks pass validation.
            if (isValid() && Utils.isNetworkAvailable(LotAssayingApprovalActivity.this)) {

                performAssayingApprovalTask(newlot);
            }
        }
    };


    /**
     * Approve sets only the approval status to "A"; the lot status is left as it came in.
     */
    View.OnClickListener onSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

                newlot.setLotAssayingApprovalCreatedRemarks(edtRemarks.getText().toString());
                newlot.setLotAssayingApprovalStatus("A");
                newlot.setLotAssayingApprovalCreatedDate(Utils.getDate());
                newlot.setLotAssayingApprovalCreatedBy(preferences.getMobileNumber());
            if (isValid() && Utils.isNetworkAvailable(LotAssayingApprovalActivity.this)) {


                performAssayingApprovalTask(newlot);
            }
        }

    };

    // Keys and values are stored as '#'-separated lists
    private void setLinearLayoutValues() {
        // Only the key string is checked here; the value string is split on the assumption it was
        // loaded alongside it.
        if(assayingKeys!=null){
                String[] strArr = assayingKeys.split("#");
                // arrList collects the non-blank keys; every position of keyList is read, and
                // valList only where it has a value at that position.
                final List<String> arrList = new ArrayList<String>();
                for (String str : strArr) {
                    if (str != null && !TextUtils.isEmpty(str.trim())) {
                        arrList.add(str);
                    }
                }
                String[]keyList=assayingKeys.split("#");
                // String.split drops trailing empty strings, so values "1#2#" give a two-element
                // array; the list < valList.length test keeps a third key from reading past it.
                String[]valList=assayparams.split("#");

                for (int list = 0; list < keyList.length; list++) {
                    // Example: keys "A#B#C" with values "1##3" split to ["1","","3"], so rows are
                    // created for A=1 and C=3 while B is skipped for its empty value.
                    if(list < valList.length && !TextUtils.isEmpty(keyList[list]) && !TextUtils.isEmpty(valList[list])){
                    String lable=keyList[list];
                    String values=valList[list];
                    createChild(lable,values);
                    }
                }
            }
    }






    private boolean isValid() {
        boolean isValid = true;
        // Remarks that are empty or only whitespace fail validation and show a dialog; both
        // approve and reject need remarks.
        if (edtRemarks.getText().toString() != null && TextUtils.isEmpty(edtRemarks.getText().toString().trim()) ) {
                isValid = false;
                DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, "Assaying Approval","Please enter remarks").show();

            }

        return isValid;
    }



    private void performAssayingApprovalTask(final ModelNewLot newlot) {
        // This first attempt shows a non-cancelable progress dialog for the duration of the
        // request.
        LotAssayingApprovalTask lotCollectionTask = new LotAssayingApprovalTask(new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                this.progressDialog = new ProgressDialog(LotAssayingApprovalActivity.this);
                progressDialog.setCancelable(false);
                this.progressDialog.setMessage("Please wait...");
                this.progressDialog.show();
            }

            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onComplete(Object results) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ModelNewLot assayingApprovalModel = (ModelNewLot) results;
                // Trans code "9076" is the only result treated as success; any other code, or a
                // null result, closes the progress dialog and does nothing more.
                if (assayingApprovalModel != null && assayingApprovalModel.getTransCode().equalsIgnoreCase("9076")) {

                    // On success the weighing status is reset to "N" and the lot is stored under
                    // the "TXNS" key before the response status decides which dialog appears.
                    newlot.setLotWeighingStatus("N");
                    DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingApprovalActivity.this, newlot, "TXNS");
                    // An "A" or "R" response shows a dialog whose confirmation finishes the
                    // activity; any other response status leaves the screen open with no message.
                    if ("A".equalsIgnoreCase(assayingApprovalModel.getResponseStatus())){
                        DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_entry_assaying,"APPROVED", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                finish();
                            }
                        }).show();
                    }
                    if ("R".equalsIgnoreCase(assayingApprovalModel.getResponseStatus())){
                        // A rejection also forces the lot status to "R" and saves the lot a second
                        // time so the stored copy matches.
                        newlot.setLotStatus("R");
                        DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingApprovalActivity.this, newlot, "TXNS");
                       DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_entry_assaying,"REJECTED", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                finish();
                            }
                        }).show();
                    }


                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A lost session or server-down code resets the business socket and resends once
                // through the route path.
                if (errorCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errorCode  == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                    executeLotAssayingApprovalRouteProcess(newlot);
                } else if (errorCode  == 542) {
                    String errorMessage= "";
                    if (TextUtils.isEmpty(msg) || msg.equalsIgnoreCase("null")) {
                        errorMessage = "";
                    } else {
                        errorMessage = msg;
                    }
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.app_name, (errorMessage + "\n LOGGING OUT OF APPLICATION..!!"), new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotAssayingApprovalActivity.this);
                            }
                        }
                    }).show();

                }else if (errorCode  == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    // An incorrect response offers a Retry that goes through the route path,
                    // provided the network is available at that moment.
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_assaying_approval, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                if (Utils.isNetworkAvailable(LotAssayingApprovalActivity.this)) {

                                    executeLotAssayingApprovalRouteProcess(newlot);

                                } else {
                                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, "Dispatch Assaying", getString(R.string.app_err_network_unavailable)).show();
                                }
                            }
                        }
                    }).show();

                }
                else if (!TextUtils.isEmpty(msg))
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, "Lot Entry Assaying", msg).show();
                // Runs after every error branch, so the progress dialog is closed even when a
                // retry has already been started.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }, this);
        // Runs on the thread pool executor, so it can run alongside other AsyncTasks rather than
        // waiting on the serial default.
        lotCollectionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, newlot);
    }

    /**
     * Second path used after a session or server error: a fresh approval task is built and handed
     * to RouteTask together with the lot. No progress dialog is shown here.
     */
    private void executeLotAssayingApprovalRouteProcess(final ModelNewLot newlot) {

        LotAssayingApprovalTask assayingApprovalTask = new LotAssayingApprovalTask(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress, int total) {

            }

            // Same success handling as the first path: trans code "9076", weighing status "N", a
            // save under "TXNS", then an approve or reject dialog that finishes the activity.
            @Override
            public void onComplete(Object results) {

                ModelNewLot assayingApprovalModel = (ModelNewLot) results;
                if (assayingApprovalModel != null && assayingApprovalModel.getTransCode().equalsIgnoreCase("9076")) {




                    newlot.setLotWeighingStatus("N");
                    DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingApprovalActivity.this, newlot, "TXNS");
                    if ("A".equalsIgnoreCase(assayingApprovalModel.getResponseStatus())){
                        DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_entry_assaying,"APPROVED", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                finish();
                            }
                        }).show();
                    }
                    if ("R".equalsIgnoreCase(assayingApprovalModel.getResponseStatus())){
                       newlot.setLotStatus("R");
                        DatabaseUtils.insertOrUpdateNewLotDetails(LotAssayingApprovalActivity.this, newlot, "TXNS");
                        DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_entry_assaying,"REJECTED", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                finish();
                            }
                        }).show();
                    }


                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Unlike the first path, a lost session or server-down code here only resets the
                // socket and starts no further request, which bounds the automatic resend to one.
                if (errCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || errCode  == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                    NetworkUtils.resetBusinessSocket();
                } else if (errCode  == 542) {
                    String errorMessage= "";
                    if (TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null")) {
                        errorMessage = "";
                    } else {
                        errorMessage = errMsg;
                    }
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.app_name, (errorMessage + "\n LOGGING OUT OF APPLICATION..!!"), new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotAssayingApprovalActivity.this);
                            }
                        }
                    }).show();

                }
                else if (errCode  == Constants.ErrorCode.INCORRECT_RESPONSE) {

                    // Retry here returns to performAssayingApprovalTask, so a user-driven retry
                    // goes back through the progress-dialog path.
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_lot_assaying_approval, errMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                if (Utils.isNetworkAvailable(LotAssayingApprovalActivity.this)) {
                                    performAssayingApprovalTask(newlot);
                                } else {
                                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, "Approve/Reject", getString(R.string.app_err_network_unavailable)).show();
                                }
                            }
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(errMsg)) {
                    DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, "Approve/Reject", errMsg).show();
                }
            }
        }, this);

        // RouteTask receives the approval task and the lot; its own onComplete does nothing, so
        // outcome handling lives in the approval task's callback above.
        RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onComplete(Object results) {

            }


            @Override
            public void onError(int errCode, String errMsg) {
                // Any exception while building these dialogs is logged instead of propagating out
                // of the callback.
                try {
                    if (errCode  == 542) {
                        String errorMessage= "";
                        if (TextUtils.isEmpty(errMsg) || errMsg.equalsIgnoreCase("null")) {
                            errorMessage = "";
                        } else {
                            errorMessage = errMsg;
                        }
                        DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.app_name, (errorMessage + "\n LOGGING OUT OF APPLICATION..!!"), new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotAssayingApprovalActivity.this);
                                }
                            }
                        }).show();

                    } else {
                        // A non-blank message is shown as is; a blank one falls back to the
                        // generic incorrect-response text.
                        if (!TextUtils.isEmpty(errMsg.trim())) {
                            DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, errMsg).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotAssayingApprovalActivity.this, R.string.str_menu_screen_en_lbl_dispatch_entry, LotAssayingApprovalActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }

            }

        }, assayingApprovalTask, newlot);
        // Started with an empty argument array, because the task and lot were already supplied to
        // the constructor.
        routeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }


    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The lot is read from the extras as a serialized object and the mode as a plain
            // string; either may be null.
            newlot = (ModelNewLot) bundle.get("_obj");
            mode=(String) bundle.get("mode");
            if (newlot != null) {
                // Looks up stored lots by reference number and takes the first match, so it
                // expects at least one local record for this lot; the lookup is repeated for the
                // keys.
                assayparams=DatabaseUtils.getAllNewLots(LotAssayingApprovalActivity.this,newlot.getLotReferenceNumber()).get(0).getAssayingValues();
                assayingKeys=DatabaseUtils.getAllNewLots(LotAssayingApprovalActivity.this,newlot.getLotReferenceNumber()).get(0).getAssayingKeys();
            }
        }


    }
    /**
     * Builds one read-only row per parameter and appends it to layoutAssayParams in call order, so
     * rows follow the key order.
     */
    private void createChild( String paramLable, String paramValues) {
        // Inflated with a null parent, so the row's root layout parameters are not applied until
        // addView attaches it.
        View itemLayout = LayoutInflater.from(this).inflate(R.layout.layout_dispatch_assaying_params_items, null);
        TextView txtParamName = (TextView) itemLayout.findViewById(R.id.layout_dispatch_assaying_params_layout_item_lbl_param_name);
        EditText edtParamValue = (EditText) itemLayout.findViewById(R.id.layout_dispatch_assaying_params_layout_item_edt_param_val);
        Spinner spinner = (Spinner) itemLayout.findViewById(R.id.layout_dispatch_assaying_params_layout_item_spn_param_val);


        // The spinner in the shared row layout is hidden because values here are only displayed,
        // never chosen.
        spinner.setVisibility(View.GONE);
        txtParamName.setText(paramLable);
        edtParamValue.setText(paramValues);
        txtParamName.setEnabled(false);
        edtParamValue.setEnabled(false);
        layoutAssayParams.addView(itemLayout);
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dispatch_entry_assaying);
        setSupportActionBar(toolbar);
        // A stored language of -1 means none was chosen, and the English title is used.
        if (preferences.getLanguage() != -1) {
            if (preferences.getLanguage() == Constants.Language.KEY_ENGLISH) {
                toolbar.setTitle(R.string.str_lot_assaying_approval);
            } else {
                toolbar.setTitle(getResources().getString(R.string.str_approve_reject));
            }
        }
        else {
            toolbar.setTitle(R.string.str_lot_assaying_approval);        }

        // This block always sets the title again, so the final title depends only on mode: lot
        // assaying for "forAssayer" and approval otherwise.
        try {
            if ("forAssayer".equalsIgnoreCase(mode)) {
                toolbar.setTitle(R.string.str_lot_assaying);
            } else {
                toolbar.setTitle(R.string.str_lot_assaying_approval);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
