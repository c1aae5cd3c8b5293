/*
 * Sends an accept-bag-receipt SMS built from a ModelDOFromPCHolder and the instance ID in
 * AppPreferences. A non-cancelable progress dialog stays up from construction until onPostExecute.
 * doInBackground hands the text to SMSManager and blocks on the task's monitor until an
 * OnSmsStateListener callback sets isResponseDone. The OnSMSTaskListener hears at most one
 * outcome: onSent, or onFailed for a send error or a failed delivery. The task's result is always
 * null.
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
import com.fenvivio.msp.pc.parser.smsencoder.AcceptBagReceiptSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class AcceptBagReceiptSMSTask extends
        AsyncTask<ModelDOFromPCHolder, Void, ModelDOFromPCHolder> {

    private ProgressDialog progressDialog;
    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    private boolean isResponseDone = false;

    public AcceptBagReceiptSMSTask(Context mContext, OnSMSTaskListener smsTaskListener) {
        this.mContext = mContext;
        this.smsTaskListener = smsTaskListener;
        // Rejects a null listener up front, even though the callbacks null the field themselves
        // after the first outcome.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not be null.");
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending data...");
        progressDialog.show();
    }

    @Override
    protected ModelDOFromPCHolder doInBackground(ModelDOFromPCHolder... params) {
        AppPreferences preferences = new AppPreferences(mContext);
        ModelDOFromPCHolder doFromPC = params[0];
        String encodedSMS = AcceptBagReceiptSMSEncoder.encode(mContext, doFromPC, preferences.getInstanceID());


        SMSManager sms = new SMSManager();
        try {
            sms.sendSMS(mContext, encodedSMS, new OnSmsStateListener() {
                @Override
                public void onSent() {
                    if (smsTaskListener != null) {
                        smsTaskListener.onSent();
                        // Clearing the field means any later callback skips the listener. For
                        // example, after onSent, an onDeliveryFailed only ends the wait and does
                        // not also report a failure.
                        smsTaskListener = null;
                    }
                    synchronized (AcceptBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        AcceptBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String message) {
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(message);
                        smsTaskListener = null;
                    }
                    synchronized (AcceptBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        AcceptBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String message) {
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(message);
                        smsTaskListener = null;
                    }
                    synchronized (AcceptBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        AcceptBagReceiptSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    synchronized (AcceptBagReceiptSMSTask.this) {
                        isResponseDone = true;
                        AcceptBagReceiptSMSTask.this.notify();
                    }
                }
            });

            // Waits on the same monitor that the callbacks notify. If sendSMS throws, this wait is
            // skipped and the outer catch logs the exception.
            synchronized (this) {
                try {
                    while (!isResponseDone)
                        this.wait();
                } catch (InterruptedException e) {
                    Logger.log(e);
                }
            }

        } catch (Exception ex) {
            Logger.log(ex);
        }

        // Null on every path; the caller learns the outcome only through the listener.
        return null;
    }

    @Override
    protected void onPostExecute(ModelDOFromPCHolder modelAcceptBagRecieptRequestSMS) {
        super.onPostExecute(modelAcceptBagRecieptRequestSMS);

        // Checked first, so the dismiss call is made only while the dialog is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
