/*
 * Sends a ready-to-load notice for a delivery order as one SMS from an AsyncTask background thread
 * and reports the outcome to an OnSMSTaskListener. The constructor shows a progress dialog that
 * cannot be cancelled. doInBackground encodes the first holder with the instance ID and center ID
 * from AppPreferences; this encoder takes no Context. It then sends the text through SMSManager
 * and blocks on the task's monitor until a callback sets isResponseDone and notifies.
 * onPostExecute only dismisses the dialog, and the returned holder is always null.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.parser.smsencoder.ReadyToLoadSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class ReadyToLoadSMSTask extends AsyncTask<ModelDeliveryOrderHolder, Void, ModelDeliveryOrderHolder> {

    private Context mContext;
    /**
     * Never cleared. Callbacks that arrive after the task has finished still call it.
     */
    private OnSMSTaskListener smsTaskListener;
    /**
     * Accessed only under the task's monitor, which ties the flag to the wait and notify below.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public ReadyToLoadSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // Fails fast on a null listener, before a dialog is created. The callbacks call the
        // listener without null checks.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // Shown from the constructor, so the task has to be constructed on a thread that can show
        // UI, with a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected ModelDeliveryOrderHolder doInBackground(ModelDeliveryOrderHolder... readyToLoadHolders) {
        AppPreferences preferences = new AppPreferences(mContext);
        // Only the first holder is sent. Passing none throws here, outside the try.
        ModelDeliveryOrderHolder readyToLoadHolder = readyToLoadHolders[0];
        // The center ID is used here, where the lot collection tasks use the mobile number.
        String encodedData = ReadyToLoadSMSEncoder.encode(readyToLoadHolder, preferences.getInstanceID(), preferences.getCenterID());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                // Scoped to this callback object, so each execution starts with it false.
                private boolean sentReported;

                @Override
                public void onSent() {
                    // Once onSent has reached the listener, a later onDeliveryFailed is not
                    // reported to it as well.
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (ReadyToLoadSMSTask.this) {
                        isResponseDone = true;
                        ReadyToLoadSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    // A send error always reaches the listener as onFailed, even after onSent.
                    smsTaskListener.onFailed(error);
                    synchronized (ReadyToLoadSMSTask.this) {
                        isResponseDone = true;
                        ReadyToLoadSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    if (!sentReported)
                        smsTaskListener.onFailed(error);
                    synchronized (ReadyToLoadSMSTask.this) {
                        isResponseDone = true;
                        ReadyToLoadSMSTask.this.notify();
                    }
                }

                // Delivery success only releases the waiting thread and reports nothing.
                @Override
                public void onDelivered() {
                    synchronized (ReadyToLoadSMSTask.this) {
                        isResponseDone = true;
                        ReadyToLoadSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (ReadyToLoadSMSTask.this) {
                try {
                    // Re-checking the flag handles a callback that fired before this block was
                    // entered, and spurious wake-ups too. The first of the four callbacks ends the
                    // wait, and later ones notify with no thread waiting.
                    while (!isResponseDone)
                        ReadyToLoadSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without a callback. The method still returns, so
                    // the dialog is dismissed.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // An exception from sendSMS skips the wait and is only logged. No onFailed is sent
            // from this catch.
            Logger.log(e);
        }
        // Always null, so onPostExecute gets null and does not look at it.
        return null;

    }

    @Override
    protected void onPostExecute(ModelDeliveryOrderHolder readyToLoadHolder) {
        super.onPostExecute(readyToLoadHolder);
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed on every completion path. Nothing further goes to the
            // listener here.
            progressDialog.dismiss();
        }
    }
}
