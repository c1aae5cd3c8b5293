/*
 * Sends a daily inventory summary by SMS. It encodes a ModelDailyUpdateSummary with the instance
 * and center IDs from AppPreferences while a non-cancelable progress dialog is shown.
 * doInBackground blocks on the task's monitor until an OnSmsStateListener callback sets
 * isResponseDone. onPostExecute then dismisses the dialog and calls onComplete. The listener field
 * is never cleared, so every callback uses the instance passed to the constructor.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDailyUpdateSummary;
import com.fenvivio.msp.pc.parser.smsencoder.DailyInventorySummaryEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class DailyInventorySummarySMSTask extends AsyncTask<ModelDailyUpdateSummary, Void, Void> {

    private ProgressDialog progressDialog;
    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    private boolean isResponseDone = false;

    public DailyInventorySummarySMSTask(Context mContext, OnSMSTaskListener smsTaskListener) {
        this.mContext = mContext;
        this.smsTaskListener = smsTaskListener;
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending data...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(ModelDailyUpdateSummary... params) {
        ModelDailyUpdateSummary dailyUpdateSummary = params[0];

        AppPreferences pref = new AppPreferences(mContext);
        String encodedSMS = DailyInventorySummaryEncoder.encode(dailyUpdateSummary, pref.getInstanceID(), pref.getCenterID());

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
                    synchronized (DailyInventorySummarySMSTask.this) {
                        isResponseDone = true;
                        DailyInventorySummarySMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String message) {
                    // No sentReported check here, so onFailed is called whenever SMSManager
                    // reports a send error.
                    smsTaskListener.onFailed(message);
                    synchronized (DailyInventorySummarySMSTask.this) {
                        isResponseDone = true;
                        DailyInventorySummarySMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String message) {
                    if (!sentReported)
                        smsTaskListener.onFailed(message);
                    synchronized (DailyInventorySummarySMSTask.this) {
                        isResponseDone = true;
                        DailyInventorySummarySMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    synchronized (DailyInventorySummarySMSTask.this) {
                        isResponseDone = true;
                        DailyInventorySummarySMSTask.this.notify();
                    }
                }
            });

            // Waits on the monitor that every callback notifies. If sendSMS throws, the wait is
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

        // The outcome reaches the caller only through the listener, never through the return
        // value.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Runs after the dialog closes, whether the send succeeded, failed, threw or was
        // interrupted.
        smsTaskListener.onComplete();
    }
}
