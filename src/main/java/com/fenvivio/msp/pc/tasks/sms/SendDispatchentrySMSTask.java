/*
 * Sends one dispatch entry as a single encoded SMS on a worker thread while a non-cancellable
 * progress dialog stays on screen, and reports the outcome to the listener. doInBackground encodes
 * the first entry with the stored instance ID and starts the send through SMSManager. It then
 * blocks on this task's monitor until an SMS state callback sets isProcessDone and notifies.
 * onPostExecute polls the same flag before it dismisses the dialog and calls onComplete, and the
 * task's result is always null.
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
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.parser.smsencoder.DispatchRequestSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class SendDispatchentrySMSTask extends AsyncTask<ModelDispatchEntry, Integer[], ModelDeliveryOrderHolder> {

    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Shared by the SMS callbacks, the worker and onPostExecute; the callbacks set it under this
     * task's monitor, so the waiting worker sees it when notified.
     */
    private boolean isProcessDone = false;
    private OnSMSTaskListener smsTaskListener;

    /**
     * The dialog is created and shown here, so the task must be built on a thread that can show
     * UI; a null listener throws before any dialog appears.
     */
    public SendDispatchentrySMSTask(Context context, OnSMSTaskListener listener) {
        this.mContext = context;
        this.smsTaskListener = listener;

        if(listener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending messages...");
        progressDialog.show();
    }

    @Override
    protected ModelDeliveryOrderHolder doInBackground(ModelDispatchEntry... models) {
        AppPreferences preferences = new AppPreferences(mContext);
        // Only the first entry is sent; running with no entries throws here, outside the try, so
        // this method does not catch it.
        ModelDispatchEntry dispatchEntry = models[0];

        String dispatchRequestSMS = DispatchRequestSMSEncoder.encode(dispatchEntry, preferences.getInstanceID());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, dispatchRequestSMS, new OnSmsStateListener() {
                // Records that onSent already reached the listener, so a later delivery failure
                // for the same message does not also report onFailed.
                private boolean sentReported;

                @Override
                public void onSent() {
                    sentReported = true;
                    smsTaskListener.onSent();

                    synchronized (SendDispatchentrySMSTask.this) {
                        isProcessDone = true;
                        SendDispatchentrySMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    smsTaskListener.onFailed(errorMessage);

                    synchronized (SendDispatchentrySMSTask.this) {
                        isProcessDone = true;
                        SendDispatchentrySMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    if (!sentReported)
                        smsTaskListener.onFailed(error);

                    synchronized (SendDispatchentrySMSTask.this) {
                        isProcessDone = true;
                        SendDispatchentrySMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }

                @Override
                public void onDelivered() {
                    // Delivery success is not forwarded to the listener; it only releases the
                    // waiting worker.
                    synchronized (SendDispatchentrySMSTask.this) {
                        isProcessDone = true;
                        SendDispatchentrySMSTask.this.notify();     //Notifies any other threads that is waiting on this object.
                    }
                }
            });

            // The flag is checked under the lock the callbacks use, so a callback that finished
            // before this point is not missed, and the loop waits again on any wakeup that left
            // the flag unset.
            synchronized (this) {
                try {
                    while (!isProcessDone)
                        this.wait();
                } catch (InterruptedException ex) {
                    Logger.log(ex);
                    // Marking done on interruption lets the poll in onPostExecute end.
                    isProcessDone = true;
                }
            }
        } catch (Exception e) {
            Logger.log(e);
            // A send that throws also counts as done, for the same reason.
            isProcessDone = true;
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer[]... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(ModelDeliveryOrderHolder result) {
        super.onPostExecute(result);

        // Polls the flag, waiting up to 100 ms per round, so the dialog stays up and onComplete
        // waits until some callback has run or the send has failed in the worker.
        while (true) {
            if(isProcessDone)
                break;

            synchronized (SendDispatchentrySMSTask.this) {
                try {
                    SendDispatchentrySMSTask.this.wait(100);
                } catch (InterruptedException e) {
                    Logger.log(e);
                }
            }
        }

        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Runs after the dialog is gone and after any onSent or onFailed from the callback that
        // set the flag.
        smsTaskListener.onComplete();
    }
}
