/*
 * Deposits gunny bags through the server and reports failures both to a RequestCallback and
 * through an SMS error report. The request is kept in l_Datareq and the response in l_DataResp, so
 * a retry re-encodes the unchanged request. transactionNetworkCall blocks on the task's monitor
 * until the ConnectionManager listener decodes a reply or reports a socket error. The listener
 * sends progress through publishProgress, so onProgressUpdate delivers it to the callback on the
 * UI thread. onPostExecute picks one error branch from the flags and the transcode.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelGunnyBagDeposit;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DepositGunnyBagDecoder;
import com.fenvivio.msp.pc.parser.encoder.DepositGunnyBagEncoder;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * This is a common Async task to make request to server.
 * This task extends an AsyncTask
 *
 **/


public class DepositGunnyBagsTask extends AsyncTask<Object, Integer[], ModelGunnyBagDeposit> {

    /**
     * The request and response are kept in separate fields, so decoding never overwrites what the
     * encoder reads.
     */
    ModelGunnyBagDeposit l_Datareq = null, l_DataResp = null;
    boolean isConnectionError = false;
    boolean isServerDown = false;
    boolean isIncorrectRequest = false;
    /**
     * Cleared at the start of each network call and set by the listener or by a send failure.
     */
    private boolean isResponseDone = false;
    private RequestCallback _callback;
    private Context mContext;
    private AppPreferences preferences;

    /** This is the context of the screen currently invokes this Async Task.
     *  This is used to access String.xml and preferences.
     **/
    public DepositGunnyBagsTask(Context f_Context, RequestCallback callback) {
        preferences = new AppPreferences(f_Context);
        _callback = callback;
        mContext = f_Context;

        if (callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onError(int transCode, String errorMsg) {

                }

                @Override
                public void onComplete(Object result) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int part, int total) {

                }
            };
        }
    }

    /**
     * Called before doInBackground()
     */

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    /**
     * This is the place where we actually making request to server.
     * Once it received the response It will give to onPostExecute where you can access the response from server
     */

    @Override
    protected ModelGunnyBagDeposit doInBackground(Object... f_Object) {
        isConnectionError = false;
        l_Datareq = (ModelGunnyBagDeposit) f_Object[0];
        transactionNetworkCall();
        // A reply with INCORRECT_RESPONSE leads to exactly one more call with the same l_Datareq;
        // a null response skips the retry.
        if (l_DataResp != null && l_DataResp.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)
            transactionNetworkCall();
        return l_DataResp;
    }

    @Override
    protected void onProgressUpdate(Integer[]... f_Progress) {
        super.onProgressUpdate(f_Progress);
        Integer[] progresValue = f_Progress[0];
        _callback.onProgress(progresValue[0], progresValue[1]);
    }

    /**
     * Once the response has received and processed from server, It will come here to notify to the corresponding screen.
     */

    @Override
    protected void onPostExecute(ModelGunnyBagDeposit result) {
        // A server-down result reports an error but sends no SMS report, unlike the two branches
        // below.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
            _callback.onComplete(result);
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            // The SMS report for a connection error is wrapped so that an exception there cannot
            // stop onComplete from being called.
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("1087", "GUNNY BAG DEPOSIT", "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            _callback.onComplete(result);
        } else if (result.getTransCode() != 1087) {
            _callback.onError(result.getTransCode(), result.getErrorMsg());
            SMSHandler.reportError(mContext, new ModelReportIssue("1087", "GUNNY BAG DEPOSIT", "" + result.getTransCode(), result.getErrorMsg()));
            _callback.onComplete(result);
        } else
            _callback.onComplete(result);
        super.onPostExecute(result);
    }

    /**
     * Network call is made here. It should be invoked from doInBackground()
     */

    protected void transactionNetworkCall() {
        // Resetting the flag here stops an earlier call's completion from releasing this call's
        // wait.
        isResponseDone = false;
        ConnectionManager l_ConnectionManager = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int len, int received) {
                // Progress is posted through publishProgress, so the callback runs on the UI
                // thread, not the connection thread.
                publishProgress(new Integer[][]{{received, len}});
            }

            @Override
            public void notifyReadCompleted(String f_Response) {
                try {
                    l_DataResp = DepositGunnyBagDecoder.decode(mContext, f_Response);
                    if (l_DataResp != null) {
                        l_DataResp.getTransCode();
                    }
                } catch (Exception e) {
                    // A decode failure is logged and reported as a connection error, and
                    // l_DataResp keeps its previous value.
                    Logger.log(e);
                    isConnectionError = true;
                }
                // The flag is set and notify is called under the task's monitor, matching the
                // guarded wait below.
                synchronized (DepositGunnyBagsTask.this) {
                    isResponseDone = true;
                    DepositGunnyBagsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Only errors not marked as server down set the connection-error flag;
                // isServerDown copies the argument either way.
                if (!isServerDown)
                    isConnectionError = true;
                DepositGunnyBagsTask.this.isServerDown = isServerDown;
                synchronized (DepositGunnyBagsTask.this) {
                    isResponseDone = true;
                    DepositGunnyBagsTask.this.notify();
                }
            }

        });
        try {
            // The request is encoded with the context and sent as raw bytes; the reply comes back
            // asynchronously through the listener.
            l_ConnectionManager.modifiedHandleRequest(DepositGunnyBagEncoder.encode(mContext, l_Datareq).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // After a failed send there is no reply to wait for, so the method returns before the
            // wait loop.
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // The loop re-checks the flag after each wakeup; an interrupt is logged and ends
                // the wait.
                while (!isResponseDone)
                    wait();
            } catch (Exception e) {
                Logger.log(e);

            }
        }
    }

}
