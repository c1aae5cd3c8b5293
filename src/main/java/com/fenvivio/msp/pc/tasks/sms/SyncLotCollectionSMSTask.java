/*
 * Sends a list of lots as one encoded SMS per lot, one after another, while a non-cancellable
 * progress dialog is shown. For each lot, doInBackground starts a send and blocks on this task's
 * monitor until that lot's callback sets the lot's own flag and notifies, then moves to the next
 * lot. Each failure is reported to the listener on its own. onSent is reported once, when the
 * count of sent lots reaches the list size. onPostExecute dismisses the dialog and calls
 * onComplete.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.parser.smsencoder.LotCollectionSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

import java.util.ArrayList;

public class SyncLotCollectionSMSTask extends AsyncTask<ArrayList<ModelLot>, Void, ModelLotCollectionResponse> {

    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    private ProgressDialog progressDialog;

    /**
     * Counts onSent callbacks across all lots; with 3 lots, the listener's onSent fires on the
     * third one. If any lot never reports sent, the count stays below size and onSent is never
     * forwarded.
     */
    int progressCount = 0;
    int size = 0;

    public SyncLotCollectionSMSTask(Context context, OnSMSTaskListener listener) {
        this.mContext = context;
        this.smsTaskListener = listener;

        if(listener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending data...");
        progressDialog.show();
    }

    @Override
    protected ModelLotCollectionResponse doInBackground(ArrayList<ModelLot>... arraList) {
        AppPreferences preferences = new AppPreferences(mContext);
        ArrayList<ModelLot> modelLotArrayList = arraList[0];
        // Set before the first send because the callbacks compare progressCount against it.
        size = modelLotArrayList.size();
        SMSManager smsManager = new SMSManager();
        for (int i = 0; i < size; i++) {

            ModelLot lot = modelLotArrayList.get(i);
            String lotCollectionSMS = LotCollectionSMSEncoder.encode(mContext, lot, preferences.getInstanceID(), preferences.getMobileNumber());
            try {
                // A fresh one-element flag for each lot lets the anonymous listener mark only that
                // lot done; a late callback from an earlier lot sets that lot's old flag, so the
                // current wait keeps going.
                final boolean[] lotDone = {false};
                smsManager.sendSMS(mContext, lotCollectionSMS, new OnSmsStateListener() {
                    @Override
                    public void onSent() {
                        progressCount++;

                        if (progressCount == size) {
                            smsTaskListener.onSent();
                        }

                        synchronized (SyncLotCollectionSMSTask.this) {
                            lotDone[0] = true;
                            SyncLotCollectionSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        smsTaskListener.onFailed(errorMessage);

                        synchronized (SyncLotCollectionSMSTask.this) {
                            lotDone[0] = true;
                            SyncLotCollectionSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                        }
                    }

                    @Override
                    public void onDeliveryFailed(String error) {
                        // Reported even if this lot's onSent already came, so one lot can both add
                        // to the sent count and report onFailed.
                        smsTaskListener.onFailed(error);

                        synchronized (SyncLotCollectionSMSTask.this) {
                            lotDone[0] = true;
                            SyncLotCollectionSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                        }
                    }

                    @Override
                    public void onDelivered() {
                        synchronized (SyncLotCollectionSMSTask.this) {
                            lotDone[0] = true;
                            SyncLotCollectionSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                        }
                    }
                });
                synchronized (this) {
                    try {
                        while (!lotDone[0]) {
                            this.wait();
                        }
                    } catch (InterruptedException ex) {
                        Logger.log(ex);
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ModelLotCollectionResponse result) {
        super.onPostExecute(result);

        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Runs after every lot has been tried, whatever their outcomes.
        smsTaskListener.onComplete();
    }
}
