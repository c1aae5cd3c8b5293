package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmBankDetailsTask;
import com.fenvivio.msp.pc.tasks.SyncFarmLandDetailsTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pushes a farmer's bank details and then land details to the server. Each sync first runs
 * directly on the thread pool. If it fails with code 915 or -9999, it falls back once to a route
 * path through RouteTask.
 */
public class FarmerModificationActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private String msgToDisplay=null;
    private ModelFarmerRegistration _farmerRegistration;
    String _farmerTacId;
    private int _mode;

    /**
     * Direct bank sync. Land sync starts only after a non-null String[] result. If landDetails is
     * null, only the success message is shown. Error -45632 offers a Retry that comes back to this
     * method, while 915 and -9999 move to the route path.
     */
    private void executeSyncBankDetailsProcess(final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
        SyncFarmBankDetailsTask task = new SyncFarmBankDetailsTask(this, _farmerRegistration.getMobileNumber(), new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }

            @Override
            public void onComplete(Object object) {
                dismissDialog(progressDialog);
                // The cast expects the task to deliver a String[]. A null result ends the flow
                // after the dialog is dismissed, with no message shown.
                String[] param = (String[]) object;
                if (param != null) {
                    if (landDetails != null){
                        Logger.log("land details creating");
                        executeSyncLandDetailsProcess(landDetails);
                    }
                    else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Code 542 logs out when the dialog is dismissed, whatever the user chooses. The
                // RouteTask handlers log out only on confirmation.
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;

                    case -45632:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed){
                                    // The socket is reset before the network check, so even when
                                    // the network is down the next attempt starts from a fresh
                                    // socket.
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                        executeSyncBankDetailsProcess(_bankDetails,landDetails);
                                    } else
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }).show();
                        break;

                    case 915:
                    // Both codes share one path: reset the business socket, then resend the same
                    // bank details and land list through RouteTask.
                    case -9999: // send again through the route task
                        NetworkUtils.resetBusinessSocket();
                        executeSyncBankDetailsRouteProcess(_bankDetails,landDetails);
                        break;
                    default:
                        try {
                            // A null errorMsg makes trim() throw; the catch logs it and no dialog
                            // appears. A blank message falls back to the generic
                            // incorrect-response text.
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {
            }
        });
        // Runs on the thread pool so it does not wait behind tasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _bankDetails);
    }

    /**
     * Route fallback for the bank sync. The sync task is not started here: it is passed to
     * RouteTask together with _bankDetails. Its callback still drives the land sync and the
     * success message exactly as the direct path does.
     */
    protected void executeSyncBankDetailsRouteProcess(final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
        final SyncFarmBankDetailsTask syncFarmBankDetailsTask = new SyncFarmBankDetailsTask(this, _farmerRegistration.getMobileNumber(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {
                 // There is no progress dialog on the route path, so nothing needs dismissing
                 // before the result is handled.
                 String[] param = (String[]) object;
                if (param != null) {
                    if (landDetails != null)
                        executeSyncLandDetailsProcess(landDetails);
                    else {
                        showModificationSuccessMsg(msgToDisplay);
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // No 915 or -9999 case here, so a failure on the route path ends in the default
                // dialog instead of routing again.
                switch (transCode) {
                    case -45632:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed){
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                        executeSyncBankDetailsProcess(_bankDetails,landDetails);
                                    } else
                                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });
        // RouteTask's own completion is ignored; only its errors reach the user. It runs on the
        // serial executor, so it queues behind other AsyncTasks that use that executor. The land
        // route variant uses the thread pool instead.
        new RouteTask(FarmerModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    switch (transCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    // Logout here happens only when the user confirms, unlike the
                                    // sync task handlers for 542.
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerModificationActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        }, syncFarmBankDetailsTask, _bankDetails).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Land sync result is a list of maps keyed by survey number: index 0 succeeded, index 1 failed
     * (each entry carries its error message), and index 2 is optional and holds entries to resend.
     * Indexes 0 and 1 must be present.
     */
    private void executeSyncLandDetailsProcess(final ArrayList<ModelLandDetails> _landDetails) {

        SyncFarmLandDetailsTask task = new SyncFarmLandDetailsTask(this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                // Not cancelable, so the user cannot dismiss it while the land sync is still
                // running.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onComplete(Object object) {

                // Dismiss only if the dialog exists and is still showing, so a completion after a
                // dismissal does nothing here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ArrayList<HashMap<String,ModelLandDetails>> hashMaps = (ArrayList<HashMap<String, ModelLandDetails>>) object;
                if (hashMaps != null) {

                    HashMap<String, ModelLandDetails> _hmOfSuccessStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfFailureStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfRetryStatus = new HashMap<String, ModelLandDetails>();


                    _hmOfSuccessStatus=hashMaps.get(0);
                    _hmOfFailureStatus=hashMaps.get(1);

                    // If the third map is absent, _hmOfRetryStatus stays the empty map created
                    // above, so no Retry prompt is offered.
                    try {
                        _hmOfRetryStatus=hashMaps.get(2);
                    }
                    catch (Exception e){

                    }

                    StringBuilder _sbSuccessStatus = new StringBuilder();

                    _sbSuccessStatus.append(msgToDisplay).append('\n');

                    if (_hmOfSuccessStatus!=null&&_hmOfSuccessStatus.size()>0) {

                        _sbSuccessStatus.append("Land Details of the following survey numbers are submitted successfully: ");
                        // HashMap iteration order is unspecified, so survey numbers may appear in
                        // any order.
                        for (String key : _hmOfSuccessStatus.keySet()) {
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                        }
                    }
                    if (_hmOfFailureStatus!=null&&_hmOfFailureStatus.size()>0) {
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append("Land Details of the following survey numbers are not submitted : ");
                        for (String key : _hmOfFailureStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfFailureStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            // Each failure line is "key: message". For example, survey number
                            // "45/2" with error "Invalid area" gives the line "45/2: Invalid
                            // area".
                            _sbSuccessStatus.append(key + ": " + modelLandDetails.getErrorMessage());
                        }
                    }
                    final ArrayList<ModelLandDetails> _arrayListWHichRetrySync = new ArrayList<ModelLandDetails>();
                    if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0) {
                        _arrayListWHichRetrySync.clear();
                        _sbSuccessStatus.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                        for (String key : _hmOfRetryStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfSuccessStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                            _arrayListWHichRetrySync.add(modelLandDetails);
                        }
                    }
                    if (!_sbSuccessStatus.toString().isEmpty() ) {
                        if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0){
                            // When entries need resending, the summary offers Retry. Confirming
                            // reloads each entry from the database for _farmerTacId and sends the
                            // fresh copies through the direct land sync. Declining leaves the
                            // activity open with nothing resent.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed){
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            ArrayList<ModelLandDetails> dataToSync = new ArrayList<>();
                                            for (ModelLandDetails land : _arrayListWHichRetrySync){
                                                ModelLandDetails modelLandDetailsToSync = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerModificationActivity.this,land,_farmerTacId);
                                                dataToSync.add(modelLandDetailsToSync);
                                            }
                                            executeSyncLandDetailsProcess(dataToSync);
                                        } else
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }).show();
                        }
                        else {
                            // With nothing to resend, any dismissal sets _mode before handleUI(),
                            // so the refreshed UI sees the new mode. The activity then closes.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    _mode = 9398;
                                    handleUI();
                                    closeActivity();
                                }
                            }).show();
                        }
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                // On code 542 the user is logged out after the dialog is dismissed, whatever they
                // choose.
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMessage + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;

                    case 915:
                    // Both codes reset the business socket and resend the same land list through
                    // the route path.
                    case -9999: // send again through the route task
                        NetworkUtils.resetBusinessSocket();
                        executeSyncLandDetailsRouteProcess(_landDetails);
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMessage.trim())) {

                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMessage).show();
                            } else
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });

        // The whole land list is passed to the task as its single argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _landDetails);
    }

    /**
     * Route fallback for the land sync. It builds the same summary as the direct path but shows no
     * progress dialog and does not reroute on 915 or -9999. A Retry from its summary goes back to
     * the direct land sync.
     */
    protected void executeSyncLandDetailsRouteProcess(final ArrayList<ModelLandDetails> landDetails) {
        final SyncFarmLandDetailsTask syncFarmLandDetailsTask = new SyncFarmLandDetailsTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {


                ArrayList<HashMap<String,ModelLandDetails>> hashMaps = (ArrayList<HashMap<String, ModelLandDetails>>) object;
                if (hashMaps != null) {

                    HashMap<String, ModelLandDetails> _hmOfSuccessStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfFailureStatus = new HashMap<String, ModelLandDetails>();
                    HashMap<String, ModelLandDetails> _hmOfRetryStatus = new HashMap<String, ModelLandDetails>();


                    // Same layout as the direct path: index 0 succeeded, index 1 failed, and index
                    // 2 is optional and holds entries to resend.
                    _hmOfSuccessStatus=hashMaps.get(0);
                    _hmOfFailureStatus=hashMaps.get(1);

                    try {
                        _hmOfRetryStatus=hashMaps.get(2);
                    }
                    catch (Exception e){

                    }

                    StringBuilder _sbSuccessStatus = new StringBuilder();

                    _sbSuccessStatus.append(msgToDisplay).append('\n');

                    if (_hmOfSuccessStatus!=null&&_hmOfSuccessStatus.size()>0) {

                        _sbSuccessStatus.append("Land Details of the following survey numbers are submitted successfully: ");
                        for (String key : _hmOfSuccessStatus.keySet()) {
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                        }
                    }
                    if (_hmOfFailureStatus!=null&&_hmOfFailureStatus.size()>0) {
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append('\n');
                        _sbSuccessStatus.append("Land Details of the following survey numbers are not submitted : ");
                        for (String key : _hmOfFailureStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfFailureStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + ": " + modelLandDetails.getErrorMessage());
                        }
                    }
                    final ArrayList<ModelLandDetails> _arrayListWHichRetrySync = new ArrayList<ModelLandDetails>();
                    if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0) {
                        _arrayListWHichRetrySync.clear();
                        _sbSuccessStatus.append("The following lots need to be resent due to incorrect response. Do you want to retry?");
                        for (String key : _hmOfRetryStatus.keySet()) {
                            ModelLandDetails modelLandDetails = _hmOfSuccessStatus.get(key);
                            _sbSuccessStatus.append('\n');
                            _sbSuccessStatus.append(key + "");
                            _arrayListWHichRetrySync.add(modelLandDetails);
                        }
                    }
                    if (!_sbSuccessStatus.toString().isEmpty() ) {
                        if (_hmOfRetryStatus!=null&&_hmOfRetryStatus.size()>0){
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed){
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerModificationActivity.this)) {
                                            ArrayList<ModelLandDetails> dataToSync = new ArrayList<>();
                                            for (ModelLandDetails land : _arrayListWHichRetrySync){
                                                ModelLandDetails modelLandDetailsToSync = DatabaseUtils.getFarmerLandDetailsForRetry(FarmerModificationActivity.this,land,_farmerTacId);
                                                dataToSync.add(modelLandDetailsToSync);
                                            }
                                            executeSyncLandDetailsProcess(dataToSync);
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                        }
                        else {
                            // As on the direct path, _mode is set before handleUI(), and then the
                            // activity closes.
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, _sbSuccessStatus.toString(), new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    _mode = 9398;
                                    handleUI();
                                    closeActivity();
                                }
                            }).show();
                        }
                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                switch (transCode) {
                    case 542:
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                Utils.logoutFromApplication(FarmerModificationActivity.this);
                            }
                        }).show();
                        break;
                    default:
                        try {
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        });
        // Unlike the bank route, this RouteTask runs on the thread pool, so it does not wait
        // behind serial-executor tasks.
        new RouteTask(FarmerModificationActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                try {
                    switch (transCode) {
                        case 542:
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {
                                        Utils.logoutFromApplication(FarmerModificationActivity.this);
                                    }
                                }
                            }).show();
                            break;
                        default:
                            if (!TextUtils.isEmpty(errorMsg.trim())) {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,
                                        getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                            }
                            break;
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int percentage, int objectsLeft) {

            }
        }, syncFarmLandDetailsTask, landDetails).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
