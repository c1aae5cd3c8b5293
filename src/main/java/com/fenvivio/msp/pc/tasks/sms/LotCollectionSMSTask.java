/*
 * Sends a lot collection record as one SMS from an AsyncTask background thread and reports one
 * outcome to an OnSMSTaskListener. A progress dialog that cannot be cancelled is shown by the
 * constructor. doInBackground encodes the first lot together with the instance ID and mobile
 * number from AppPreferences, and passes the text to SMSManager with a callback object. The
 * background thread then waits on the task's monitor until a callback sets isResponseDone and
 * notifies. After reporting once, the callbacks null the listener field, so no second report is
 * made. onPostExecute only dismisses the dialog.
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

public class LotCollectionSMSTask extends AsyncTask<ModelLot, Void, ModelLotCollectionResponse> {

    private Context mContext;
    /**
     * Nulled by whichever of onSent, onError or onDeliveryFailed reports first. The null checks in
     * the callbacks turn later reports into no-ops.
     */
    private OnSMSTaskListener smsTaskListener;
    /**
     * Read and written only while synchronized on the task, which pairs the flag with the wait and
     * notify calls.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public LotCollectionSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // Rejects a null listener before any UI is created. Later the field going null is
        // deliberate and is handled by the callbacks.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // Shown from the constructor, so the task must be created on a thread that can show UI,
        // with a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected ModelLotCollectionResponse doInBackground(ModelLot... modelLots) {
        // The instance ID and mobile number come from preferences at send time, not at
        // construction.
        AppPreferences preferences = new AppPreferences(mContext);
        // Only the first lot is encoded. No lots at all throws here, ahead of the try.
        ModelLot modelLot = modelLots[0];
        String encodedData = LotCollectionSMSEncoder.encode(mContext, modelLot, preferences.getInstanceID(), preferences.getMobileNumber());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                @Override
                public void onSent() {
                    // A success that follows an already reported failure is dropped here, because
                    // the field is already null.
                    if (smsTaskListener != null) {
                        smsTaskListener.onSent();
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    // An error is reported only if nothing was reported before. Either way the
                    // waiting thread is released.
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    // A delivery failure reaches the listener as onFailed only when neither onSent
                    // nor onError came first.
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    // Ends the wait silently; delivery success is never passed to the listener.
                    synchronized (LotCollectionSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (LotCollectionSMSTask.this) {
                try {
                    // The loop guards against a callback that ran before this block was entered,
                    // and against spurious wake-ups. The first callback of the four frees the
                    // thread, and any later ones notify with nobody waiting.
                    while (!isResponseDone)
                        LotCollectionSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt frees the thread with no callback. The task then completes
                    // normally and the dialog is dismissed.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // If sendSMS throws, there is no wait. The exception is logged and no failure is sent
            // to the listener from here.
            Logger.log(e);
        }
        // The result is always null, so callers cannot learn the outcome from onPostExecute.
        return null;

    }

    @Override
    protected void onPostExecute(ModelLotCollectionResponse lotCollectionResponse) {
        super.onPostExecute(lotCollectionResponse);
        // Runs on every completion path, so the dialog does not outlive doInBackground.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
