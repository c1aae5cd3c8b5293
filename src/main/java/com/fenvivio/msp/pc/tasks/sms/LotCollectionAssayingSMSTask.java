/*
 * Sends a lot collection with assaying data as one SMS from an AsyncTask background thread and
 * reports a single outcome to an OnSMSTaskListener. The constructor shows a progress dialog that
 * cannot be cancelled. doInBackground builds the message from the first lot plus the instance ID
 * and mobile number held in AppPreferences, then hands it to SMSManager. It then waits on the
 * task's monitor until any callback sets isResponseDone and notifies. The listener field is
 * cleared after its first use, so it receives at most one of onSent or onFailed. onPostExecute
 * only dismisses the dialog.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.listeners.sms.OnSmsStateListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.parser.smsencoder.LotCollectionAssayingSMSEncoder;
import com.fenvivio.msp.pc.smsmanager.SMSManager;

public class LotCollectionAssayingSMSTask extends AsyncTask<ModelLot, Void, ModelLotCollectionResponse> {

    private Context mContext;
    /**
     * Reset to null by the first callback that reports to it. Each later callback tests for null,
     * so the listener never gets a second report. No null check is needed in onPostExecute,
     * because it does not use the listener.
     */
    private OnSMSTaskListener smsTaskListener;
    /**
     * Shared between the callbacks and the waiting thread, and touched only while holding the
     * task's monitor.
     */
    private boolean isResponseDone = false;
    private ProgressDialog progressDialog;

    public LotCollectionAssayingSMSTask(Context context, OnSMSTaskListener smsTaskListener) {
        this.mContext = context;
        this.smsTaskListener = smsTaskListener;
        // The null check protects the constructor contract only. Afterwards the field becoming
        // null is expected, and the callbacks handle it.
        if (smsTaskListener == null)
            throw new NullPointerException("OnSMSTaskListener should not null.");
        // Shown as soon as the task is constructed, so construction has to happen on a thread that
        // can show UI, with a context a dialog can attach to.
        this.progressDialog = new ProgressDialog(mContext);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Sending data...");
        this.progressDialog.show();
    }

    @Override
    protected ModelLotCollectionResponse doInBackground(ModelLot... modelLots) {
        // Preferences are read on the background thread. Both values go into the encoded message
        // along with the lot.
        AppPreferences preferences = new AppPreferences(mContext);
        // Only the first lot is sent. A call with no lots throws here, before the try.
        ModelLot modelLot = modelLots[0];
        String encodedData = LotCollectionAssayingSMSEncoder.encode(mContext, modelLot, preferences.getInstanceID(), preferences.getMobileNumber());
        SMSManager smsManager = new SMSManager();
        try {
            smsManager.sendSMS(mContext, encodedData, new OnSmsStateListener() {
                @Override
                public void onSent() {
                    // If onError or onDeliveryFailed already reported, the field is null and this
                    // success is not passed on.
                    if (smsTaskListener != null) {
                        smsTaskListener.onSent();
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionAssayingSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionAssayingSMSTask.this.notify();
                    }
                }

                @Override
                public void onError(String error) {
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionAssayingSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionAssayingSMSTask.this.notify();
                    }
                }

                @Override
                public void onDeliveryFailed(String error) {
                    // A delivery failure arriving after onSent finds the field null, so it is not
                    // reported. Before any report it reaches the listener as onFailed, the same as
                    // a send error.
                    if (smsTaskListener != null) {
                        smsTaskListener.onFailed(error);
                        smsTaskListener = null;
                    }
                    synchronized (LotCollectionAssayingSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionAssayingSMSTask.this.notify();
                    }
                }

                @Override
                public void onDelivered() {
                    // Releases the wait without reporting; the listener learns nothing about
                    // delivery success.
                    synchronized (LotCollectionAssayingSMSTask.this) {
                        isResponseDone = true;
                        LotCollectionAssayingSMSTask.this.notify();
                    }
                }
            });
            // Block the background thread until one of the SMS callbacks fires.
            synchronized (LotCollectionAssayingSMSTask.this) {
                try {
                    // Because the flag is re-checked, a callback that ran before this block, or a
                    // spurious wake-up, is handled correctly. Whichever callback comes first ends
                    // the wait, and any later ones notify with no thread waiting.
                    while (!isResponseDone)
                        LotCollectionAssayingSMSTask.this.wait();
                } catch (InterruptedException e) {
                    // An interrupt releases the thread without a callback. The method returns
                    // normally and the dialog is still dismissed.
                    Logger.log(e);
                }
            }
        } catch (Exception e) {
            // When sendSMS throws, the wait is skipped and the exception is logged. The catch
            // itself sends no onFailed.
            Logger.log(e);
        }
        // Always null, so onPostExecute receives null and the outcome is known only through the
        // listener.
        return null;

    }

    @Override
    protected void onPostExecute(ModelLotCollectionResponse lotCollectionResponse) {
        super.onPostExecute(lotCollectionResponse);
        // The dialog is dismissed on every finish of doInBackground, including interrupts and
        // logged exceptions.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
