/*
 * Saves a registration locally and then sends it as one SMS from an AsyncTask background thread,
 * reporting the send result to an OnSMSTaskListener. The constructor shows a progress dialog that
 * cannot be cancelled. doInBackground first writes the registration through DatabaseUtils, then
 * encodes it and passes it to SMSManager with a callback object. It then waits on the task's
 * monitor until a callback sets isResponseDone and notifies. onPostExecute only dismisses the
 * dialog.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.parser.smsencoder.RegistrationSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

import java.text.ParseException;

public class RegistrationSMSTask extends AsyncTask<ModelRegistration, Void, Void> {

    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    /**
     * The completion flag is read and written only while synchronized on the task, which pairs it
     * with the wait and notify calls.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public RegistrationSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // Throws on a null listener before the dialog is built. The callbacks call the listener
        // without their own checks.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // Shown in the constructor, so the task must be created on a thread that can show UI, with
        // a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(ModelRegistration... voids) {
        // Only the first registration is used. An empty argument list throws here.
        ModelRegistration modelRegistration = voids[0];
        try {
            // The local write happens before the SMS is encoded. If it throws ParseException, that
            // is logged and the SMS is still sent; other exceptions from this call are not caught
            // here.
            DatabaseUtils.insertOrUpdateUser(mContext, modelRegistration);
        } catch (ParseException e) {
            Logger.log(e);
        }
        String encodedData = RegistrationSMSEncoder.encode(mContext, modelRegistration);
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                // Belongs to this callback object. It is set once onSent has reached the listener.
                private boolean sentReported;

                @Override
                public void onSent() {
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (RegistrationSMSTask.this) {
                        isResponseDone = true;
                        RegistrationSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    // A send error is always reported, whether or not onSent came first.
                    smsTaskListener.onFailed(error);
                    synchronized (RegistrationSMSTask.this) {
                        isResponseDone = true;
                        RegistrationSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    // Delivery failure is reported through onFailed, indistinguishable from a send
                    // error, unless onSent already reached the listener.
                    if (!sentReported)
                        smsTaskListener.onFailed(error);
                    synchronized (RegistrationSMSTask.this) {
                        isResponseDone = true;
                        RegistrationSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    // Delivery success only releases the wait; the listener is not told.
                    synchronized (RegistrationSMSTask.this) {
                        isResponseDone = true;
                        RegistrationSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (RegistrationSMSTask.this) {
                try {
                    // The flag check before each wait covers a callback that ran before this block
                    // was entered, as well as spurious wake-ups. The first callback of the four
                    // releases the thread, and later ones notify with nobody waiting.
                    while (!isResponseDone)
                        RegistrationSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait with no callback. The method returns normally and
                    // the dialog is dismissed.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // If sendSMS throws, the wait is skipped and the exception is logged. No listener
            // method is called from here.
            Logger.log(e);
        }
        // Returns null in every case. The local save is not undone if sending fails.
        return null;

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed on every finish of doInBackground; no completion callback
            // goes to the listener.
            progressDialog.dismiss();
        }
    }
}
