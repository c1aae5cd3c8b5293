/*
 * Sends one issue report as a single encoded SMS on a worker thread, with no dialog, and forwards
 * only its first outcome to the listener. doInBackground encodes the first report with the
 * context, the stored instance ID and the mobile number, starts the send, and blocks on this
 * task's monitor until a callback sets mSmsDone and notifies. The listener is cleared after its
 * first report, so later callbacks for the same message no longer reach it. This task never calls
 * onComplete, and its result is always null.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.smsencoder.ReportIssueSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class SendIssueSMSTask extends AsyncTask<ModelReportIssue, Void, ModelReportIssue> {

    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    /**
     * Set under this task's monitor by every callback; the worker waits until it is true.
     */
    private boolean mSmsDone;

    public SendIssueSMSTask(Context context, OnSMSTaskListener listener) {
        this.mContext = context;
        this.smsTaskListener = listener;

        if(listener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
    }

    @Override
    protected ModelReportIssue doInBackground(ModelReportIssue... models) {

        AppPreferences prefrences = new AppPreferences(mContext);
        ModelReportIssue reportIssue = models[0];
        String reportIssueString = ReportIssueSMSEncoder.encode(mContext, reportIssue, prefrences.getInstanceID(), prefrences.getMobileNumber());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, reportIssueString, new OnSmsStateListener() {
                @Override
                public void onSent() {
                    // Whichever of onSent, onError or onDeliveryFailed arrives first is reported;
                    // for example onSent followed by onDeliveryFailed gives the listener only
                    // onSent.
                    if(smsTaskListener != null) {
                        smsTaskListener.onSent();
                        smsTaskListener = null;
                    }

                    synchronized (SendIssueSMSTask.this) {
                        mSmsDone = true;
                        SendIssueSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if(smsTaskListener != null) {
                        smsTaskListener.onFailed(errorMessage);
                        smsTaskListener = null;
                    }

                    synchronized (SendIssueSMSTask.this) {
                        mSmsDone = true;
                        SendIssueSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    if(smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }

                    synchronized (SendIssueSMSTask.this) {
                        mSmsDone = true;
                        SendIssueSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onDelivered() {
                    // Delivery success only releases the worker and is never forwarded.
                    synchronized (SendIssueSMSTask.this) {
                        mSmsDone = true;
                        SendIssueSMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }
            });
            // Checking the flag under the callbacks' lock means a callback that already ran is not
            // missed.
            synchronized (this) {
                try {
                    while (!mSmsDone)
                        this.wait();
                } catch (InterruptedException ex) {
                    Logger.log(ex);
                }
            }
        }
        catch (Exception e) {
            Logger.log(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(ModelReportIssue result) {
        super.onPostExecute(result);
    }
}
