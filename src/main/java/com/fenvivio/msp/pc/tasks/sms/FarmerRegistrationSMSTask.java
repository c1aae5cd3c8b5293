/*
 * Sends a farmer registration as one SMS from an AsyncTask background thread and reports the send
 * result to an OnSMSTaskListener. The constructor puts up a progress dialog that cannot be
 * cancelled. doInBackground encodes the registration, passes it to SMSManager with a callback
 * object, and blocks on the task's monitor until a callback sets isResponseDone and notifies.
 * onPostExecute only dismisses the dialog, so the listener hears nothing beyond onSent or
 * onFailed. The declared result type is never filled in, because doInBackground always returns
 * null.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.parser.smsencoder.FarmRegRequestSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class FarmerRegistrationSMSTask extends AsyncTask<ModelFarmerRegistration, Void, ModelLotCollectionResponse> {

    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    /**
     * Guarded by the task's monitor. The callbacks set it and notify, and the background thread
     * checks it in a loop before each wait.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public FarmerRegistrationSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // A null listener throws before the dialog exists. The callbacks call the listener
        // directly and depend on this check.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // Created and shown in the constructor, so the task must be constructed on a thread that
        // can show UI, with a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected ModelLotCollectionResponse doInBackground(ModelFarmerRegistration... modelFarmerRegistrations) {

        // Only the first argument is read. An empty argument list throws here, before the try
        // block.
        ModelFarmerRegistration modelFarmerRegistration = modelFarmerRegistrations[0];
        String encodedData = FarmRegRequestSMSEncoder.encode(mContext, modelFarmerRegistration);
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                // Local to the callback object. Once onSent has reached the listener, a later
                // delivery failure is no longer passed on as onFailed.
                private boolean sentReported;

                @Override
                public void onSent() {
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (FarmerRegistrationSMSTask.this) {
                        isResponseDone = true;
                        FarmerRegistrationSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    // A send error always reaches the listener as onFailed, whatever was reported
                    // before.
                    smsTaskListener.onFailed(error);
                    synchronized (FarmerRegistrationSMSTask.this) {
                        isResponseDone = true;
                        FarmerRegistrationSMSTask.this.notify();
                    }
                }

                // A delivery failure reaches the listener as onFailed, the same as a send error,
                // unless onSent already has.
                @Override
                public void onDeliveryFailed(String error) {
                    if (!sentReported)
                        smsTaskListener.onFailed(error);
                    synchronized (FarmerRegistrationSMSTask.this) {
                        isResponseDone = true;
                        FarmerRegistrationSMSTask.this.notify();
                    }
                }

                // Delivery success only releases the wait and calls nothing on the listener.
                @Override
                public void onDelivered() {
                    synchronized (FarmerRegistrationSMSTask.this) {
                        isResponseDone = true;
                        FarmerRegistrationSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (FarmerRegistrationSMSTask.this) {
                try {
                    // Checking the flag before each wait matters. A callback may run before this
                    // block is entered, and a spurious wake-up must not end the wait. The first
                    // callback of the four releases the thread, and later callbacks notify with
                    // nobody waiting.
                    while (!isResponseDone)
                        FarmerRegistrationSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // After an interrupt the method falls through and returns null as on any other
                    // finish, so the dialog is still dismissed.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // An exception from sendSMS skips the wait entirely. It is only logged, and no
            // listener method is called from here.
            Logger.log(e);
        }
        // The caller gets null in onPostExecute in every case, so the SMS outcome is known only
        // through the listener.
        return null;

    }

    @Override
    protected void onPostExecute(ModelLotCollectionResponse lotCollectionResponse) {
        super.onPostExecute(lotCollectionResponse);
        // This is the only work done on completion; unlike some sibling tasks, no onComplete is
        // sent to the listener.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
