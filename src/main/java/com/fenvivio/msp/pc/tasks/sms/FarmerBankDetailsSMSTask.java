/*
 * Sends a farmer's bank details by SMS, encoding a ModelBankDetails together with the mobile
 * number given to the constructor. A non-cancelable progress dialog is shown meanwhile.
 * doInBackground blocks on the task's monitor until an OnSmsStateListener callback sets
 * isResponseDone. onPostExecute then dismisses the dialog and calls the listener's onComplete.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.parser.smsencoder.FarmBankDetailsRequestSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class FarmerBankDetailsSMSTask extends AsyncTask<ModelBankDetails, Void, Void> {

    private ProgressDialog progressDialog;
    private Context mContext;
    private OnSMSTaskListener smsTaskListener;
    private boolean isResponseDone = false;
    /**
     * Passed to the encoder alongside the model and not checked for null here.
     */
    private String farmerMobileNumber;

    public FarmerBankDetailsSMSTask(Context mContext, String farmerMobileNumber, OnSMSTaskListener smsTaskListener) {
        this.mContext = mContext;
        this.farmerMobileNumber = farmerMobileNumber;
        this.smsTaskListener = smsTaskListener;
        // The callbacks and onPostExecute call the listener directly, so a null listener is
        // rejected before the dialog is shown.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending data...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(ModelBankDetails... params) {

        ModelBankDetails modelBankDetails = params[0];
        // Encoding runs on the background thread before sending starts, so an exception thrown
        // here is not caught by the try below.
        String encodedSMSString = FarmBankDetailsRequestSMSEncoder.encode(mContext, modelBankDetails, farmerMobileNumber);


        SMSManager sms = new SMSManager();
        try {
            sms.sendSMS(mContext, encodedSMSString, new OnSmsStateListener() {
                private boolean sentReported;

                @Override
                public void onSent() {
                    // Once onSent has reached the listener, a later onDeliveryFailed is not
                    // reported to it as well.
                    sentReported = true;
                    smsTaskListener.onSent();
                    synchronized (FarmerBankDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerBankDetailsSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String message) {
                    // Not guarded by sentReported, so any send error reaches onFailed.
                    smsTaskListener.onFailed(message);
                    synchronized (FarmerBankDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerBankDetailsSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String message) {
                    if (!sentReported)
                        smsTaskListener.onFailed(message);
                    synchronized (FarmerBankDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerBankDetailsSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    synchronized (FarmerBankDetailsSMSTask.this) {
                        isResponseDone = true;
                        FarmerBankDetailsSMSTask.this.notify();
                    }
                }
            });

            // Blocks on the task's monitor until a callback sets the flag. If sendSMS throws, the
            // wait is skipped and the catch logs the exception.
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

        // Always null; the outcome travels only through the listener.
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Called after the dialog closes on every path, including failures and interrupted waits.
        smsTaskListener.onComplete();
    }
}
