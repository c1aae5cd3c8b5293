/*
 * Sends a farmer's land details as one SMS from an AsyncTask background thread and reports the
 * outcome to an OnSMSTaskListener. The constructor shows a progress dialog that cannot be
 * cancelled. doInBackground encodes the first argument, passes it to SMSManager with a callback
 * object, and then waits on the task's own monitor. Any callback sets isResponseDone and notifies,
 * which releases that wait. onPostExecute then dismisses the dialog and calls onComplete, so the
 * listener hears onSent or onFailed from a callback and onComplete from the task itself.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.parser.smsencoder.FarmLandDetailsRequestSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class FarmerLandDetailsSMSTask extends AsyncTask<ModelLandDetails, Void, Void> {
    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    /**
     * Written by the callbacks and read by the waiting loop, always inside blocks synchronized on
     * the task. This keeps the flag and the wake-up consistent between the thread that runs the
     * callbacks and the background thread.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public FarmerLandDetailsSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // The check comes after the field is assigned, but a null listener still throws before any
        // dialog is created. The callbacks below rely on this, since they call the listener
        // without null checks.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // The dialog is shown from the constructor, so the task has to be built on a thread that
        // can show UI, with a context a dialog can attach to. It stays up until onPostExecute
        // runs.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(ModelLandDetails... voids) {
        // Only the first argument is used. Calling execute with no arguments throws here, outside
        // the try below.
        ModelLandDetails modelLandDetails = voids[0];
        // Encoding sits outside the try, so the catch below covers only sendSMS and the wait.
        String encodedData = FarmLandDetailsRequestSMSEncoder.encode(mContext, modelLandDetails);
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                // This flag belongs to this callback object alone. It records that onSent reached
                // the listener, so a later onDeliveryFailed does not also report onFailed.
                private boolean sentReported;

                @Override
                public void onSent() {
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (FarmerLandDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerLandDetailsSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    smsTaskListener.onFailed(error);
                    synchronized (FarmerLandDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerLandDetailsSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    if (!sentReported)
                        smsTaskListener.onFailed(error);
                    synchronized (FarmerLandDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerLandDetailsSMSTask.this.notify();
                    }
                }

                // Delivery success reports nothing to the listener; it only releases the waiting
                // thread.
                @Override
                public void onDelivered() {
                    synchronized (FarmerLandDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerLandDetailsSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (FarmerLandDetailsSMSTask.this) {
                try {
                    // The loop re-checks the flag, so a callback that fires before this block is
                    // entered does not leave the thread waiting forever, and a spurious wake-up
                    // does not release it early. The first callback of the four ends the wait;
                    // later ones set the flag and notify with nobody waiting.
                    while (!isResponseDone)
                        FarmerLandDetailsSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without any callback. The method then returns
                    // normally, so onPostExecute and onComplete still run.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // If sendSMS throws, the wait is skipped and the task finishes at once. The catch only
            // logs and calls no listener method.
            Logger.log(e);
        }
        // Always returns null, so the outcome reaches the caller only through the listener.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The dialog is dismissed before onComplete, so the listener runs with the dialog already
        // gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Runs after every finish of doInBackground: sent, failed, delivered, interrupted, or
        // after a logged exception.
        smsTaskListener.onComplete();
    }
}
