/*
 * Sends a rejected-bag receipt for a delivery order as one SMS from an AsyncTask background thread
 * and reports a single outcome to an OnSMSTaskListener. The constructor shows a progress dialog
 * that cannot be cancelled. doInBackground encodes the first holder with the instance ID from
 * AppPreferences and hands it to SMSManager. It then blocks on the task's monitor until any
 * callback sets isResponseDone and notifies. Each reporting callback clears the listener field
 * after use, so the listener gets at most one of onSent or onFailed. onPostExecute only dismisses
 * the dialog.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.parser.smsencoder.RejectBagReceiptSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class RejectBagReceiptSMSTask extends AsyncTask<ModelDOFromPCHolder, Void, ModelDOFromPCHolder> {

    private Context mContext;
    /**
     * Set to null by the first callback that reports. The null checks then skip every later
     * report, whatever its kind.
     */
    private OnSMSTaskListener smsTaskListener;
    /**
     * Touched only inside blocks synchronized on the task, which keeps it in step with the wait
     * and notify calls.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public RejectBagReceiptSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // This check guards construction only. The field is nulled on purpose later, and the
        // callbacks allow for that.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not be null.");
        // Shown from the constructor, so the task has to be constructed on a thread that can show
        // UI, with a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected ModelDOFromPCHolder doInBackground(ModelDOFromPCHolder... receiptHolders) {
        AppPreferences preferences = new AppPreferences(mContext);
        // Only the first holder is encoded. No argument at all throws here, ahead of the try.
        ModelDOFromPCHolder receiptHolder = receiptHolders[0];
        // Unlike the lot tasks, only the instance ID is taken from preferences.
        String encodedData = RejectBagReceiptSMSEncoder.encode(mContext, receiptHolder, preferences.getInstanceID());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                @Override
                public void onSent() {
                    // A success after an already reported failure finds the field null and is not
                    // reported.
                    if (smsTaskListener != null) {
                        smsTaskListener.onSent();
                        smsTaskListener = null;
                    }
                    synchronized (RejectBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        RejectBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (RejectBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        RejectBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    // Reported as onFailed only if no earlier callback reported. A delivery
                    // failure after onSent is therefore dropped.
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (RejectBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        RejectBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    // Frees the waiting thread without telling the listener about delivery.
                    synchronized (RejectBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        RejectBagReceiptSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (RejectBagReceiptSMSTask.this) {
                try {
                    // Re-checking the flag handles a callback that ran before this block was
                    // entered, and spurious wake-ups. The first callback ends the wait, and later
                    // ones notify with no thread waiting.
                    while (!isResponseDone)
                        RejectBagReceiptSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without a callback. The task still finishes and
                    // dismisses the dialog.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // If sendSMS throws, no wait happens and the exception is only logged. No failure is
            // reported to the listener from here.
            Logger.log(e);
        }
        // Always null, so the outcome is available only through the listener.
        return null;

    }

    @Override
    protected void onPostExecute(ModelDOFromPCHolder doHolder) {
        super.onPostExecute(doHolder);
        if (progressDialog != null && progressDialog.isShowing()) {
            // Runs after every finish of doInBackground. The listener is not called here, so the
            // field being null is harmless.
            progressDialog.dismiss();
        }
    }
}
