/*
 * Submits a collected lot, its assaying values, and a master-data refresh to the server, and turns
 * each reply into screen changes, local database writes and follow-up requests. Each submit builds
 * a business task with a RequestCallback, wraps it in a RouteTask whose own callback only reports
 * errors, and queues it on AsyncTask's serial executor so the requests run one after another.
 * Replies about the lot update the shared entryItem field (status, farmer ID), lock or partly lock
 * the form, and may start QR uploads or a master download. Error 542 always leads to a logout
 * prompt, and -45632 offers a Retry that resets the business socket and resends over the network
 * or, when the state preference asks for it, by SMS.
 */
package com.fenvivio.msp.pc.activities;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendAssayingValue;
import com.fenvivio.msp.pc.tasks.SendLotData;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Besides the network flows below, the screen registers as an SMS-receive listener and an image
 * listener through the two interfaces it implements.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener,
        ImageListener {

    /**
     * QR codes collected for this lot in the current session. When the list is non-empty after a
     * successful lot submit, the scan button is hidden and sendLotQRData is called.
     */
    private ArrayList<String> lotQrList;

    /**
     * Supplies the center ID used in every database lookup here. It also supplies the flag that
     * decides whether an offline Retry falls back to SMS.
     */
    private AppPreferences preferences;
    /**
     * Hidden once a lot submit has been confirmed, so no more QR input is shown for a lot that is
     * already accepted.
     */
    private LinearLayout llQR;
    private Button btnScanQr;
    /**
     * Shown only when the master-download Retry finds no network. The lot flows use
     * R.string.app_err_network_unavailable instead.
     */
    private String strNetworkNotAvailable;
    /**
     * The lot being worked on. Server replies write its status and farmer ID here, and every Retry
     * resends this object rather than the obj first passed in.
     */
    private ModelLot entryItem;
    /**
     * Whenever a reply carries a rate, edtTotalQty is parsed as a double and edtAmount is
     * recomputed from it.
     */
    private EditText edtAmount, edtRate,edtTotalQty;

    /**
     * Shown after a successful submit whose reply flags a rate change. Confirming this dialog
     * starts the master download.
     */
    private String str_lot_collection_en_rate_change_msg;
    /**
     * Used as the success message both for an accepted lot (9003) and for accepted assaying values
     * (9027).
     */
    private String str_lot_collection_en_submit_success_msg;


    /**
     * Sends obj as lot data through RouteTask and SendLotData. The commodity-deactivation branch
     * reads the commodity from obj, while every other outcome updates entryItem.
     */
    private void executeRouteForSendProcess(final ModelLot obj) {
        ArrayList<ModelLot> arrayList = new ArrayList<ModelLot>();
        arrayList.add(obj);

        // onStart and onProgress do nothing in this callback. All of the work happens in onError
        // and onComplete.
        SendLotData bt = new SendLotData(new RequestCallback() {
            ProgressDialog progressDialog;

            {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, the message is shown and handleInvalidVersionProcess runs whichever
                // button closes the dialog, because the flag is ignored.
                if (errId == 920) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errId == 542) {
                    // For 542, a logout notice is appended to the server message, and
                    // logoutFromApplication runs only when the dialog reports a confirming press.
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (errId == -45632) {
                    // For -45632, a Retry button is offered. A confirmed retry resets the business
                    // socket before anything is resent.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                // The retry picks a channel in this order: the network if it is
                                // available, otherwise SMS when the state preference requires it,
                                // otherwise only a network-unavailable message.
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendProcess(entryItem);
                                }else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    }else {
                                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable);
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Any other error code shows the server message in a plain dialog titled for
                    // lot collection.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }
            }

            @Override
            public void onComplete(Object result) {
                // The isShowing guard means dismiss is only called on a dialog that is actually on
                // screen.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A null result is ignored entirely, with no dialog and no state change.
                if (result != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) result;
                    // Code 9003 is the accepted path. The lot becomes PENDING with the farmer ID
                    // from the reply, the form is frozen, and the follow-up work waits until the
                    // success dialog is confirmed.
                    if (l_object.getTransCode() == 9003) {
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("PENDING");
                        freezeViews();
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                // The QR uploads, the rate-change prompt and the rate update all
                                // happen only on a confirming press. Dismissing the dialog leaves
                                // the frozen form and nothing more.
                                if (isActionConfirmed) {
                                    //if valid lotid send the respective qr details to that particular lot id
                                    ArrayList<ModelQR> modelQRArrayList = DatabaseUtils.getQRDetailsNonSyncofParticularLot(LotCollectionActivity.this, entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                                    // Unsynced QR rows are looked up by lot, season, commodity and
                                    // center ID, and executeSendQR runs only when at least one row
                                    // is found.
                                    if ((modelQRArrayList != null) && (modelQRArrayList.size() != 0))
                                        executeSendQR(modelQRArrayList);
                                    llQR.setVisibility(View.GONE);

                                    // Codes scanned in this session go separately through
                                    // sendLotQRData. The scan button is hidden so that no more
                                    // codes can be added to an accepted lot.
                                    if (lotQrList.size() > 0) {
                                        btnScanQr.setVisibility(View.GONE);
                                        sendLotQRData();

                                    }

                                    // A rate-change flag in the reply opens a second dialog. Only
                                    // confirming it calls processMasterDatadownload.
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                                R.string.str_create_gate_entry_en_lot_collection_title,
                                                str_lot_collection_en_rate_change_msg, new AlertDialogListener() {
                                                    @Override
                                                    public void onConfirmed(boolean isActionConfirmed) {
                                                        if (isActionConfirmed) {
                                                            processMasterDatadownload();
                                                        }
                                                    }
                                                }).show();
                                    }

                                    //A rate of -1 means the response carries no rate
                                    if (l_object.getRate() != -1) {
                                        // The rate is turned into text by string concatenation, so
                                        // a rate of 42.5 shows as "42.5". The amount is then
                                        // recomputed from that rate and the total quantity.
                                        edtRate.setText("" + l_object.getRate());
                                        // edtTotalQty must hold text that Double.parseDouble
                                        // accepts, or a NumberFormatException is thrown inside
                                        // this dialog callback.
                                        BigDecimal amt = calculateAmt(l_object.getRate(), Double.parseDouble(edtTotalQty.getText().toString()));
                                        edtAmount.setText("" + amt);
                                    }
                                }
                            }
                        }).show();

                    } else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {

                        // These four codes reject the lot. A dialog built to finish the activity
                        // shows the status and lot status, then entryItem is marked REJECTED with
                        // the farmer ID from the reply.
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title),
                                l_object.getStatus() + " : " + l_object.getLotStatus()).show();
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("REJECTED");
                        try {
                            // The rejection record is built from entryItem and the reply, with the
                            // lot status as its remark and the crop live image path as its profile
                            // image. It is stored before the lot row is deleted, so the details
                            // outlive the lot.
                            ModelLotRejectionDetails modelLotRejectionDetails = getRejctDetails(entryItem, l_object);
                            modelLotRejectionDetails.setRemark(l_object.getLotStatus());
                            modelLotRejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, modelLotRejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                        } catch (Exception ex) {
                        }
                    }else {
                        // Any other code is decided by the lot status text, compared ignoring
                        // case. An empty or null status leaves the lot and the form unchanged.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                                // For QUANTITY EXCEEDS, the lot status and farmer ID are recorded
                                // and partialfreezeView is called instead of freezeViews.
                                entryItem.setStatus("QUANTITY EXCEEDS");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                partialfreezeView();

                            }  else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                                // A REJECTED lot status gets the same local handling as the
                                // rejection codes: a dialog that finishes the activity, a stored
                                // rejection record, and the lot row deleted.
                                DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    ModelLotRejectionDetails modelLotRejectionDetails = getRejctDetails(entryItem, l_object);
                                    modelLotRejectionDetails.setRemark(l_object.getLotStatus());
                                    modelLotRejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                                    DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, modelLotRejectionDetails);
                                    DatabaseUtils.deleteLotDetail(LotCollectionActivity.this, entryItem.getLotId());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                // For COMMODITY DEACTIVATED, the commodity master entry for obj's
                                // commodity at this center is updated locally, then the lot is
                                // marked and the whole form is frozen.
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, obj.getCommodity(), preferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                entryItem.setStatus("COMMODITY DEACTIVATED");
                                freezeViews();
                            }
                        }
                    }

                }
            }
        }, LotCollectionActivity.this);

        // The route callback handles only errors. Its onComplete is empty, so all reply handling
        // lives in the SendLotData callback.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    // As in the task callback, 542 appends a logout notice and logs out only on a
                    // confirming press.
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, obj);
        // On SERIAL_EXECUTOR this route starts only after earlier AsyncTasks queued on the same
        // executor have finished.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


    }

    /**
     * Follows the same route pattern as executeRouteForSendProcess but sends assaying values
     * through SendAssayingValue. Replies here never set the farmer ID and never store a rejection
     * locally.
     */
    private void executeRouteForSendAssayingValue(final ModelLot obj) {
        ArrayList<ModelLot> arrayList = new ArrayList<ModelLot>();
        arrayList.add(obj);

        SendAssayingValue bt = new SendAssayingValue(new RequestCallback() {

            @Override
            public void onProgress(int curr, int total) {

            }

            @Override
            public void onStart() {


            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, handleInvalidVersionProcess is called whichever button closes the
                // dialog, the same as in the lot flow.
                if (errId == 920) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();
                } else if (errId == 542) {
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (errId == -45632) {
                    // A confirmed Retry resets the business socket, then resends the assaying
                    // values over the network or by SMS, following the same channel order as the
                    // lot flow.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendAssayingValueProcess(entryItem);
                                }else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendAssayingSMS(entryItem);
                                    }else {
                                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable);
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    });
                    dialog.show();
                } else if (msg != null && !TextUtils.isEmpty(msg)) {

                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }
            }

            @Override
            public void onComplete(Object result) {
                // This callback has no progress dialog to dismiss. A null result is ignored.
                if (result != null) {
                    final ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) result;
                    // Code 9027 shows the success message and freezes the form. Codes 938 and 939
                    // freeze it silently, and none of the three changes entryItem's status.
                    if (l_object.getTransCode() == 9027){
                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg).show();
                    freezeViews();
                    }else if (l_object.getTransCode() == 938){
                        freezeViews();
                    }else if (l_object.getTransCode() == 939){
                        freezeViews();
                    }else {
                        // For other codes, the lot status text is compared ignoring case. An empty
                        // status changes nothing.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {

                               entryItem.setStatus("QUANTITY EXCEEDS");
                               partialfreezeView();

                           }  else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                               // Here REJECTED only marks the status and calls
                               // partialfreezeViewOnReject. The activity stays open and no local
                               // rows are touched.
                               entryItem.setStatus("REJECTED");
                               partialfreezeViewOnReject();

                            } else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                // The local commodity master entry for obj's commodity is updated,
                                // then the lot is marked COMMODITY DEACTIVATED and the form is
                                // fully frozen.
                                try {
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this, obj.getCommodity(), preferences.getCenterID());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                entryItem.setStatus("COMMODITY DEACTIVATED");
                                freezeViews();
                            }
                        }
                    }



                }
            }
        }, LotCollectionActivity.this);

        // The route callback only shows errors. 542 asks before logging out, and other non-empty
        // messages are shown as they are.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, obj);
        // The route is queued serially, so it waits behind any earlier task on SERIAL_EXECUTOR.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


    }

    /**
     * Downloads master data through DownloadMasterTask wrapped in a RouteTask. Unlike the lot
     * flows, 920 here closes the activity, and Retry has no SMS fallback.
     */
    private void executeRouteForMasterDownload() {
        DownloadMasterTask bt = new DownloadMasterTask(LotCollectionActivity.this, new RequestCallback() {

            @Override
            public void onProgress(int curr, int total) {

            }

            @Override
            public void onStart() {


            }

            @Override
            public void onError(int errId, String msg) {
                // For 920, finish() runs whichever button closes the dialog, which ends this
                // screen.
                if (errId == 920) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            finish();
                        }
                    }).show();
                } else if (errId == -45632) {
                    // For -45632, a confirmed Retry resets the business socket and goes back
                    // through processMasterDatadownload instead of calling this method directly.
                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isConfirmed) {
                            if (isConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    processMasterDatadownload();
                                } else {
                                    // When there is still no network, strNetworkNotAvailable is
                                    // shown and no download is attempted.
                                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, strNetworkNotAvailable);
                                    dialog.show();
                                }
                            }
                        }
                    });
                    dialog.show();
                } else if (errId == 542) {
                    // For 542, the logout notice is shown and logout happens only when the press
                    // is confirming.
                    Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean buttonConfirmed) {
                            if (buttonConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    });
                    simpleDialog.show();
                } else if (msg != null && !TextUtils.isEmpty(msg)) {

                    Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                    dialog.show();
                }

            }

            // A successful download changes nothing on this screen, because this callback is
            // empty.
            @Override
            public void onComplete(Object result) {

            }
        });


        // The route callback handles errors only, the same way as the two lot routes.
        RouteTask route = new RouteTask(LotCollectionActivity.this, null, new RequestCallback() {
            @Override
            public void onError(int errId, String msg) {
                try {
                    if (errId == 542) {
                        Dialog simpleDialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, msg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean buttonConfirmed) {
                                if (buttonConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        });
                        simpleDialog.show();
                    } else if (msg != null && !TextUtils.isEmpty(msg)) {
                        Dialog dialog = DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, msg);
                        dialog.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onComplete(Object result) {
            }

            @Override
            public void onProgress(int curr, int total) {
            }

            @Override
            public void onStart() {
            }
        }, bt, new Void[0]);
        // Queued on the serial executor, so the download never overlaps with a lot or assaying
        // route that was queued before it.
        route.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
