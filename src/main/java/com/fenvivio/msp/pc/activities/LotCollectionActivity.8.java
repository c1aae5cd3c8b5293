/*
 * Submits one collected lot to the server and acts on the reply, then pushes the lot's pending QR
 * records. executeSendProcess runs SendLotData on the thread pool, and its callback branches on
 * the transaction code and the returned lot status. Depending on the branch, it writes a farmer id
 * and status into entryItem, locks some or all input views, or saves a rejection record and
 * deletes the local lot detail. QR upload has two paths, a direct SendQRDataTask and a RouteTask
 * that runs the same task after routing, and their retry handlers call back into each other. All
 * callbacks share the activity's fields (entryItem, lotQrList, the views and preferences), so
 * these must be set before any send starts.
 */
package com.fenvivio.msp.pc.activities;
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
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendLotData;
import com.fenvivio.msp.pc.tasks.SendQRDataTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Holds the form state that every network callback below reads and changes; the callbacks capture
 * this activity for dialogs and database calls.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener{

    /**
     * After an accepted submission, the server's rate goes into edtRate and edtAmount is
     * overwritten from that rate and the text in edtTotalQty.
     */
    private EditText edtAmount,edtRate,edtTotalQty;
    private Button btnScanQr;
    /**
     * The lot being submitted; response handlers write the server's farmer id and a status string
     * into it, and the Retry path resends this field rather than the argument captured by
     * executeSendProcess.
     */
    private ModelLot entryItem;
    /**
     * When this list is non-empty after a confirmed success, the scan button is hidden and
     * sendLotQRData is called; it must be non-null by then because size() is read without a check.
     */
    private ArrayList<String> lotQrList;
    private LinearLayout llQR;
    /**
     * Supplies the center ID used in QR and commodity lookups and the flag that decides whether a
     * failed resend falls back to SMS.
     */
    private AppPreferences preferences;
    
    /**
     * Shown in the success and rate-change dialogs; they must be assigned before a send completes
     * or the dialogs receive null.
     */
    private String str_lot_collection_en_submit_success_msg;
    private String str_lot_collection_en_rate_change_msg;
    private String strPleaseWait;
    
    /**
     * Starts the lot upload; all outcome handling happens later in the callback, so this method
     * returns before the server replies.
     */
    private void executeSendProcess(final ModelLot item) {

        ArrayList<ModelLot> params = new ArrayList<>();
        params.add(item);

        final SendLotData task = new SendLotData(new RequestCallback() {
            // Built when the callback object is created, i.e. during executeSendProcess, so each
            // send gets its own spinner tied to this activity.
            ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

            @Override
            public void onStart() {
                // Non-cancelable so the user cannot close the spinner and edit the form while the
                // request is in flight.
                progressDialog.setCancelable(false);
                // Concatenating with "" turns an unassigned strPleaseWait into the text "null"
                // instead of passing null.
                progressDialog.setMessage(""+strPleaseWait);
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onError(int transcode, String message) {

                // The spinner is dismissed first in every error branch so that any follow-up
                // dialog is not left behind it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // For 920 the message is shown and handleInvalidVersionProcess runs on
                // confirmation, whatever the confirmed flag's value.
                if (transcode == 920) {

                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            handleInvalidVersionProcess();
                        }
                    }).show();

                } else if (transcode == 915 || transcode == -9999) {
                    // connection lost: reset the socket and resend through a fresh route
                    NetworkUtils.resetBusinessSocket();
                    executeRouteForSendProcess(item);
                } else if (transcode == 542) {

                    // The logout happens only when the user confirms; dismissing any other way
                    // leaves the user signed in on this screen.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                Utils.logoutFromApplication(LotCollectionActivity.this);
                            }
                        }
                    }).show();
                }else if (transcode == -45632) {
                    // On Retry the socket is reset before checking connectivity; with a network
                    // the lot is resent here, without one it goes by SMS if the state flag is set,
                    // otherwise a no-network dialog is shown.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendProcess(entryItem);
                                }
                                else {
                                    if (preferences.getIsStateSMSRequired()) {
                                        excecuteSendSMS(entryItem);
                                    }
                                    else {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
                                    }
                                }
                            }
                        }
                    }).show();
                } else if (message != null && !TextUtils.isEmpty(message)) {
                    // Any other code with a null or empty message ends silently, with only the
                    // spinner dismissed.
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, message).show();
                }
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null result does nothing beyond dismissing the spinner; the form stays
                // editable.
                if (object != null) {
                    // The cast expects SendLotData to deliver a ModelLotCollectionResponse; any
                    // other type throws ClassCastException here.
                    ModelLotCollectionResponse l_object = (ModelLotCollectionResponse) object;
                    // 9003 marks the lot PENDING and locks the form at once, but the QR upload,
                    // rate dialog and amount update run only if the success dialog is confirmed.
                    if (l_object.getTransCode() == 9003) {
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("PENDING");

                        freezeViews();

                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_submit_success_msg, new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {

                                    // Pending QR rows are looked up by lot id, season, commodity
                                    // and center, so a lot with no unsynced rows skips
                                    // executeSendQR.
                                    ArrayList<ModelQR> qrDetailsNonSyncofParticularLot = DatabaseUtils.getQRDetailsNonSyncofParticularLot(LotCollectionActivity.this, entryItem.getLotId(), entryItem.getSeasonId(), entryItem.getCommodity(), preferences.getCenterID());
                                    if (qrDetailsNonSyncofParticularLot != null && qrDetailsNonSyncofParticularLot.size() != 0) {
                                        executeSendQR(qrDetailsNonSyncofParticularLot);
                                    }

                                    // llQR is hidden on every confirmed success; the scan button
                                    // is hidden only when lot QR codes exist to send.
                                    llQR.setVisibility(View.GONE);
                                    if (lotQrList.size() > 0) {
                                        btnScanQr.setVisibility(View.GONE);
                                        sendLotQRData();
                                    }

                                    // This dialog can appear on top of the QR upload dialogs;
                                    // master data is downloaded only on confirmation.
                                    if (l_object.isRateChangeTobeHandled()) {
                                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, str_lot_collection_en_rate_change_msg, new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                if (isActionConfirmed) {
                                                    processMasterDatadownload();
                                                }
                                            }
                                        }).show();
                                    }

                                    // A rate of -1 means no rate was returned and leaves both
                                    // fields untouched; for example a rate of 12.5 writes "12.5"
                                    // into edtRate.
                                    if (l_object.getRate()!=-1){
                                        edtRate.setText(""+l_object.getRate());
                                        // Only empty text is skipped; otherwise the quantity text
                                        // is parsed with Double.parseDouble, so "40" becomes 40.0
                                        // and is passed to calculateAmt with the rate.
                                        if (!edtTotalQty.getText().toString().isEmpty()){
                                            BigDecimal totalAmt = calculateAmt(l_object.getRate(), Double.parseDouble(edtTotalQty.getText().toString()));
                                            edtAmount.setText(""+totalAmt);
                                        }
                                    }
                                }
                            }
                        }).show();
                    } else if (l_object.getTransCode() == 978 || l_object.getTransCode() == 947 || l_object.getTransCode() == 899 || l_object.getTransCode() == 959) {

                        // These four codes are all handled as a rejection; the dialog text is
                        // status, " : ", then lot status, e.g. "X : Y", and it finishes the
                        // activity.
                        DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, LotCollectionActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getStatus() + " : " + l_object.getLotStatus()).show();

                        // The farmer id must be set before getRejctDetails runs, because the
                        // rejection record copies it from entryItem.
                        entryItem.setFarmerId(l_object.getFarmerId());
                        entryItem.setStatus("REJECTED");

                        try {
                            ModelLotRejectionDetails rejectionDetails = getRejctDetails(entryItem, l_object);
                            // Replaces the default "FAILED QUALITY" remark with the lot status the
                            // server sent.
                            rejectionDetails.setRemark(l_object.getLotStatus());
                            rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                            // The rejection record is written before the lot detail is deleted;
                            // any exception in these steps is swallowed, so the dialog still shows
                            // even if nothing is saved.
                            DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                            DatabaseUtils.deleteLotDetail(LotCollectionActivity.this,entryItem.getLotId());
                        } catch (Exception e) {
                        }
                    } else if (l_object.getTransCode() == 924) {

                        // With 924 the lot status string picks the outcome, compared ignoring
                        // case: "QUANTITY EXCEEDS" only partly locks the form and leaves
                        // entryItem's status unchanged.
                        if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                            entryItem.setFarmerId(l_object.getFarmerId());
                            partialfreezeView();
                        } else if (!TextUtils.isEmpty(l_object.getLotStatus()) && l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                            // Unlike the four rejection codes above, this path does not set
                            // entryItem's status; the saved record still gets "REJECTED" from
                            // getRejctDetails.
                            DialogUtils.getDialogFinishActivity(LotCollectionActivity.this, LotCollectionActivity.this.getResources().getString(R.string.str_create_gate_entry_en_lot_collection_title), l_object.getLotStatus()).show();
                            entryItem.setFarmerId(l_object.getFarmerId());

                            try {
                                ModelLotRejectionDetails rejectionDetails = getRejctDetails(entryItem, l_object);
                                rejectionDetails.setRemark(l_object.getLotStatus());
                                rejectionDetails.setProfImgPath(entryItem.getFarmerCropLiveImg());
                                DatabaseUtils.insertOrUpdateLotRejectionDetails(LotCollectionActivity.this, rejectionDetails);
                                DatabaseUtils.deleteLotDetail(LotCollectionActivity.this,entryItem.getLotId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            // Any other lot status with 924, including an empty one, records the
                            // farmer id and locks the whole form.
                            entryItem.setFarmerId(l_object.getFarmerId());
                            freezeViews();
                        }
                    }else {
                        // For any remaining code only the lot status decides; an empty or
                        // unrecognised status leaves entryItem and the form as they are.
                        if (!TextUtils.isEmpty(l_object.getLotStatus())) {
                            if (l_object.getLotStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                                entryItem.setStatus("QUANTITY EXCEEDS");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                partialfreezeView();
                            } else if (l_object.getLotStatus().equalsIgnoreCase("REJECTED")) {
                                entryItem.setStatus("REJECTED");
                                entryItem.setFarmerId(l_object.getFarmerId());
                                // A rejection here only partly locks the form and stores no
                                // rejection record, unlike the 924 and four-code paths.
                                partialfreezeViewOnReject();
                            }else if (l_object.getLotStatus().equalsIgnoreCase("COMMODITY DEACTIVATED")) {
                                entryItem.setFarmerId(l_object.getFarmerId());
                                try {
                                    // This uses the commodity of the item argument; a
                                    // ParseException is printed and the status update and freeze
                                    // still follow.
                                    DatabaseUtils.updateCommodityMasterActiveStatus(LotCollectionActivity.this,item.getCommodity(),preferences.getCenterID());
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
        // The lot is passed as the single task argument; the thread pool lets this upload run
        // alongside other tasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * Uploads the given QR records directly; on a connection-type error it hands the same list to
     * executeSendQRRoute.
     */
    private void executeSendQR(final ArrayList<ModelQR> modelQRArrayList) {
        final SendQRDataTask sendQRDataTask = new SendQRDataTask(this, new RequestCallback() {
            // Created in onStart, so it stays null if an error arrives before start; the null
            // checks in onComplete and onError cover that.
            private ProgressDialog progressDialog;


            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Success is reported whatever the result object holds, and the dialog's listener
                // does nothing.
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                    }
                }).show();
            }


            @Override
            public void onError(int transcode, String message) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The socket is reset before the routed attempt so the route task starts on a
                // fresh connection.
                if (transcode == 915 || transcode == -9999) {
                    NetworkUtils.resetBusinessSocket();
                    executeSendQRRoute(modelQRArrayList);
                } else if (transcode == -45632) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    // Retry goes through the routed path rather than sending
                                    // directly again.
                                    executeSendQRRoute(modelQRArrayList);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {

                    try {
                        // A null message makes trim() throw; the catch logs it through Logger and
                        // no dialog appears.
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }

        });

        // The list is passed as the task's only argument and runs on the thread pool.
        sendQRDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelQRArrayList);
    }

    /**
     * Builds a QR send task but does not start it; the RouteTask below gets it with the params and
     * runs it after routing.
     */
    private void executeSendQRRoute(final ArrayList<ModelQR> params) {

        // Reports its own progress, success and errors; the route task's callback covers only
        // routing failures.
        final SendQRDataTask sendQRData = new SendQRDataTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;


            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(LotCollectionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int current, int max) {

            }

            @Override
            public void onComplete(Object object) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, "QR Send Successfully", new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                    }
                }).show();
            }

            @Override
            public void onError(int transcode, String message) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only -45632 gets a Retry here, and it returns to executeSendQR; 915 and -9999
                // fall through to a message dialog, so the two methods hand off to each other only
                // by user action.
                if (transcode == -45632) {
                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
                                    executeSendQR(params);
                                } else {
                                    DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                } else {

                    try {
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        });

        // resolves the route first, then runs the QR send task with the given params
        final RouteTask task = new RouteTask(this, null, new RequestCallback() {
            // No spinner during routing; the QR task's own onStart shows one once it runs.
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current, int max) {

            }

            // Left empty because success is reported by the QR task's callback.
            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(int transcode, String message) {

                try {
                    // 542 asks for logout; every other routing error shows its message or a
                    // generic bad-response text, and any exception while building the dialog is
                    // logged.
                    if (transcode == 542) {

                        DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(LotCollectionActivity.this);
                                }
                            }
                        }).show();

                    } else {
                        if (!TextUtils.isEmpty(message.trim())) {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, message).show();
                        } else {
                            DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.farm_reg_title, LotCollectionActivity.this.getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

            }
        }, sendQRData, params);
        // The serial executor runs this after any earlier serial tasks; the empty Void array is
        // there because the route task takes no arguments of its own.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }



    /**
     * Copies the lot into a rejection record that treats the whole lot as rejected, e.g. 10 bags
     * and a total quantity of 500 give rejected bags 10 and rejected quantity 500.
     */
    private ModelLotRejectionDetails getRejctDetails(ModelLot entryItem, ModelLotCollectionResponse l_object) {
        ModelLotRejectionDetails lotRjctDetail=new ModelLotRejectionDetails();
        lotRjctDetail.setAssayParamKeys(entryItem.getAssayParamKeys());
        lotRjctDetail.setAssayParamValues(entryItem.getAssayParamValues());
        // The bag count fills three fields: inventory quantity, bag count and rejected bags.
        lotRjctDetail.setBagInvQty(entryItem.getNo_Bags());
        lotRjctDetail.setBagType(entryItem.getBagType());
        lotRjctDetail.setCommodity(entryItem.getCommodity());
        lotRjctDetail.setCreatedDate(entryItem.getCreateDate());
        lotRjctDetail.setFarmerId(entryItem.getFarmerId());
        lotRjctDetail.setFarmerName(entryItem.getFarmerName());
        lotRjctDetail.setIdNumber(entryItem.getDocNo());
        lotRjctDetail.setIdType(entryItem.getDocType());
        lotRjctDetail.setIsHashed(entryItem.getIsHashed());
        lotRjctDetail.setLotID(entryItem.getLotId());
        lotRjctDetail.setNo_Bag(entryItem.getNo_Bags());
        lotRjctDetail.setRejectedBags(entryItem.getNo_Bags());
        // Default remark and status; the callers in this class replace the remark with the
        // server's lot status afterwards.
        lotRjctDetail.setRemark("FAILED QUALITY");
        lotRjctDetail.setStatus("REJECTED");
        lotRjctDetail.setSeasonId(entryItem.getSeasonId());
        lotRjctDetail.setRejectedQty(entryItem.getTotalQty());
        lotRjctDetail.setDispatchFrom(entryItem.getDispatchFrom());
        // Modified and rejection dates both come from the lot's creation date, not from the
        // current time.
        lotRjctDetail.setModifieddate(entryItem.getCreateDate());
        lotRjctDetail.setRejectionDate(entryItem.getCreateDate());
        lotRjctDetail.setVariety(entryItem.getVariety());
        lotRjctDetail.setProfImgPath(entryItem.getFarmerCropLiveImg());

        // The transaction code is copied only when a response is given; the callers in this class
        // always pass one.
        if (l_object !=null) {
            lotRjctDetail.setTc(l_object.getTransCode());
        }
        return lotRjctDetail;
    }


}
