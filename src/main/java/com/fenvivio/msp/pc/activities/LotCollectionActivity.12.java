/*
 * Part of the lot collection screen that starts its background server tasks and reacts to their
 * results. Each method builds a RequestCallback and runs a task on an AsyncTask executor, with the
 * callbacks running on the main thread. Each callback shows a progress dialog while the task runs,
 * turns server transaction codes into dialogs, retries or logout, and on success updates the
 * shared entryItem and freezes the form. The callbacks read the screen's shared fields entryItem,
 * preferences and the cached message strings, so these must be set before any of these methods
 * run. Farmer utilization is fetched only through a RouteTask, which runs the utilization task
 * with its parameters.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.FetchFarmerTotalUtilizationTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendAssayingValue;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.ParseException;
import java.util.ArrayList;

/*
 * Class for Create Lot Collection
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Downloads the master data from the server.
     */
    private void processMasterDatadownload() {
        // The progress dialog lives in the callback, so each download gets its own dialog, and
        // onComplete dismisses only the one that its own onStart created.
        DownloadMasterTask serverTask = new DownloadMasterTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                // Concatenating with an empty string turns a null strPleaseWait into the text
                // "null" instead of passing null to the dialog.
                progressDialog.setMessage(strPleaseWait + "");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                // Each code gets its own handling: 920 shows a message only, 915 and -9999
                // reconnect and route the download again, 542 forces logout, and -45632 offers a
                // manual retry.
                switch (transCode) {
                    case 920:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {

                            }
                        }).show();
                        break;
                    // 915 has no break, so it falls through to -9999 and both reset the business
                    // socket before re-running the download through the route task.
                    case 915:
                        //Re-connecting
                    case -9999:
                        NetworkUtils.resetBusinessSocket();
                        executeRouteForMasterDownload();
                        break;
                    case 542:
                        // Logout happens only when the user confirms the dialog. Dismissing it
                        // leaves the user on the screen.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case -45632:
                        // Retry first resets the socket and then checks the network again, so a
                        // retry started while offline shows the network-unavailable message
                        // instead of a doomed request.
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        processMasterDatadownload();
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strNetworkNotAvailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        // Any other code shows a dialog only when there is text to show.
                        // TextUtils.isEmpty also treats null as empty, so codes without a message
                        // pass silently.
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }

            @Override
            public void onComplete(Object object) {
                // onComplete can run without onStart having made the dialog, so the null check
                // guards that case. Dismissing only a showing dialog avoids dismissing it twice.
                if (null != progressDialog) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });

        // The task gets one argument, an empty Void array, wrapped in an Object array. The thread
        // pool executor lets it run alongside other AsyncTasks instead of queuing behind them.
        serverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{new Void[0]});
    }

    /**
     * Sends the assaying values of the given lot to the server.
     */
    private void executeSendAssayingValueProcess(final ModelLot item) {
        ArrayList<ModelLot> items = new ArrayList<>();
        items.add(item);

        RequestCallback callback = new RequestCallback() {
            // The dialog is built when the callback is created, not in onStart, so the field is
            // already set by the time onComplete checks it.
            ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage(strPleaseWait + "");
                progressDialog.show();
            }

            @Override
            public void onError(int transCode, String errorMsg) {
                switch (transCode) {
                    case 920:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // This runs on any answer from the dialog, confirmed or not, so a
                                // 920 response always leads into the invalid-version handling.
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 915:
                        //Re-connecting
                    case -9999:
                        NetworkUtils.resetBusinessSocket();
                        // The reconnect path re-sends the same lot that this call received,
                        // through the route task, after the socket reset.
                        executeRouteForSendAssayingValue(item);
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case -45632:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        // If the network is back, the lot is sent again. If not,
                                        // and the state setting in preferences requires SMS, it
                                        // goes by SMS. Otherwise the user is told the network is
                                        // unavailable. Both retry routes use the shared entryItem
                                        // field.
                                        executeSendAssayingValueProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;
                    default:
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (null != object) {
                    ModelLotCollectionResponse response = (ModelLotCollectionResponse) object;
                    // 9027 is the only code that shows the success message. 938 and 939 freeze the
                    // form silently. Only when none of the three matches is the lot status text
                    // checked.
                    if (response.getTransCode() == 9027) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg).show();
                        freezeViews();
                    } else if (response.getTransCode() == 938) {
                        freezeViews();
                    } else if (response.getTransCode() == 939) {
                        freezeViews();
                    } else if (!TextUtils.isEmpty(response.getLotStatus())) {
                        // Status text is compared case-insensitively. The matched status is
                        // written back in a fixed upper-case form, so later checks on entryItem
                        // see one spelling. Any status not listed here leaves the form unchanged.
                        if (response.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                            entryItem.setStatus("QUANTITY EXCEEDS");
                            // QUANTITY EXCEEDS and REJECTED each use their own partial freeze, so
                            // only part of the form is locked, unlike the full freezeViews used
                            // for the other outcomes.
                            partialfreezeView();
                        } else if (response.getLotStatus().equalsIgnoreCase("REJECTED")) {
                            entryItem.setStatus("REJECTED");
                            partialfreezeViewOnReject();
                        } else if (response.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                            try {

                                // The commodity is marked inactive in the local master data for
                                // the current center, so later lot entries see the deactivation
                                // without another master download.
                                DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, item.getCommodity(), preferences.getCenterID());
                            } catch (ParseException e) {
                                // A ParseException is only printed, so the status is still set and
                                // the form frozen even if the local update failed.
                                e.printStackTrace();
                            }
                            entryItem.setStatus("COMMODITY DEACTIVATED");
                            freezeViews();

                        }
                    }
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        };

        // The lot is passed as the task's single argument. The thread pool executor runs this send
        // alongside other tasks instead of waiting on the serial queue.
        new SendAssayingValue(callback, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * fetching farmer utilization details
     *
     * @param farmerTacID
     */

    private void executeRouteForUtilizationProcess(final String farmerTacID, final String commodity) {

        // Parameter order matters: the farmer TAC id goes at index 0 and the commodity at index 1,
        // and the route task passes this list to the utilization task.
        ArrayList<String> params = null;
        params = new ArrayList<String>();
        params.add(farmerTacID);
        params.add(commodity);

        FetchFarmerTotalUtilizationTask utilization = new FetchFarmerTotalUtilizationTask(this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // This callback has no 915 or -9999 branch, so a lost connection here falls into
                // the default case and only shows the message, if there is one.
                switch (transCode) {
                    case 920:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                handleInvalidVersionProcess();
                            }
                        }).show();
                        break;
                    case 542:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case -45632:
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    NetworkUtils.resetBusinessSocket();
                                    if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                        executeSendProcess(entryItem);
                                    } else if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    } else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }).show();
                        break;

                    default:
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();
                }
            }


            @Override
            public void onProgress(int current, int total) {
            }

            // The utilization result is not handled in this callback. onComplete does nothing with
            // the object it receives.
            @Override
            public void onComplete(Object object) {

            }
        });


        // The route callback handles only failures of the route step itself. Utilization results
        // and errors come through the utilization task's own callback above.
        RouteTask route = new RouteTask(this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int transCode, String errorMsg) {

                // Showing a dialog can throw, for example while the activity is going away. The
                // catch only prints the error, so a failed route never crashes the screen.
                try {

                    // Only 542 gets special handling here. The route step has no retry or
                    // reconnect branch.
                    if (transCode == 542) {
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n" + " LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();
                    } else {
                        if (null != errorMsg && !TextUtils.isEmpty(errorMsg))
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg)
                                    .show();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onComplete(Object object) {
            }
        }, utilization, params);
        // The serial executor puts the route behind any other AsyncTasks already queued on it, so
        // route calls run one at a time and in the order they were started.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});

    }


    /**
     * These cached texts are read by the callbacks as they are. A field left null shows as the
     * text "null" in the dialogs.
     */
    private String str_lot_collection_en_submit_success_msg, strPleaseWait, strNetworkNotAvailable;

    /**
     * The lot currently being edited. Send callbacks change its status and the retry paths resend
     * it, so it must not be null when a response arrives.
     */
    private ModelLot entryItem;
    /**
     * Read during retries for getIsStateSMSRequired and when updating the commodity status, for
     * getCenterID.
     */
    private AppPreferences preferences;
}
