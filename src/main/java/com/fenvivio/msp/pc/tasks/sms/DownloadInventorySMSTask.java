/*
 * Sends a view-inventory request by SMS, built only from the instance and center IDs in
 * AppPreferences. A non-cancelable "Sending Configuration..." dialog is shown meanwhile.
 * doInBackground blocks on the task's monitor until an OnSmsStateListener callback sets
 * isResponseDone. The listener hears onSent or onFailed, and onPostExecute only dismisses the
 * dialog.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.parser.smsencoder.ViewInventoryRequestSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class DownloadInventorySMSTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog;
    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    private boolean isResponseDone = false;

    public DownloadInventorySMSTask(Context mContext, OnSMSTaskListener smsTaskListener) {
        this.mContext = mContext;
        this.smsTaskListener = smsTaskListener;
        // The callbacks call the listener without a null check, so a null listener is rejected
        // here before the dialog is created.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending Configuration...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        AppPreferences preferences = new AppPreferences(mContext);
        // The task takes no parameters; the stored preferences supply everything the request
        // needs.
        String encodedSMS = ViewInventoryRequestSMSEncoder.encode(preferences.getInstanceID(), preferences.getCenterID());

        SMSManager sms = new SMSManager();
        try {
            sms.sendSMS(mContext, encodedSMS, new OnSmsStateListener() {
                private boolean sentReported;

                @Override
                public void onSent() {
                    // Once onSent has reached the listener, a later onDeliveryFailed is not
                    // reported to it as well.
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (DownloadInventorySMSTask.this) {
                        isResponseDone = true;
                        DownloadInventorySMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String message) {
                    // Not guarded by sentReported, so a send error always reaches onFailed.
                    smsTaskListener.onFailed(message);
                    synchronized (DownloadInventorySMSTask.this) {
                        isResponseDone = true;
                        DownloadInventorySMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String message) {
                    if (!sentReported)
                        smsTaskListener.onFailed(message);
                    synchronized (DownloadInventorySMSTask.this) {
                        isResponseDone = true;
                        DownloadInventorySMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    synchronized (DownloadInventorySMSTask.this) {
                        isResponseDone = true;
                        DownloadInventorySMSTask.this.notify();
                    }
                }
            });

            // Uses the task's monitor, the same one the callbacks notify. If sendSMS throws, the
            // wait is skipped.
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

        // No value is returned; onSent and onFailed carry the outcome.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Dismisses the dialog only while it is still showing. No completion call is made to the
        // listener here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

}
