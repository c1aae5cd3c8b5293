/*
 * Downloads transaction data changed since the stored last-sync dates and writes it to the local
 * database when the reply carries code 9022. doInBackground calls transactionNetworkCall, which
 * sends the request through a ConnectionManager and blocks on the task's monitor until the
 * ConnectionListener sets isResponseReceived and notifies. Progress flows from the listener
 * through publishProgress to onProgressUpdate. The listener also fills l_TransactionMaster and the
 * error flags that onPostExecute reads to choose an error report before its final onComplete call.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelTransactionsMasterData;
import com.fenvivio.msp.pc.parser.decoder.DownloadTxnDataDecoder;
import com.fenvivio.msp.pc.parser.encoder.DownloadTransactionRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DownloadTransactionsTask extends AsyncTask<Object,Integer[], ModelTransactionsMasterData>{

    private RequestCallback _callback;
    boolean isConnectionError = false;
    /**
     * Decoded reply, or a local model with code -45901 when the request is rejected before
     * sending; it is the task's result.
     */
    ModelTransactionsMasterData l_TransactionMaster=null;
    private AppPreferences preferences;
    boolean isServerDown = false;
    boolean isIncorrectRequest = false;
    /**
     * Set by the listener under the task's monitor when a reply or socket error arrives; the wait
     * loop polls it.
     */
    private boolean isResponseReceived = false;
    private Context mContext;

    public DownloadTransactionsTask(Context context, RequestCallback _callback){
        this.preferences = new AppPreferences(context);
        this._callback = _callback;
        mContext = context;
        // A null callback is swapped for a no-op one, so the callback can be called without null
        // checks.
        if(_callback == null)
            this._callback = new RequestCallback() {
                @Override
                public void onProgress(int current, int total) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(Object result) {

                }

                @Override
                public void onError(int status, String errorMessage) {

                }
            };
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected ModelTransactionsMasterData doInBackground(Object... params) {
        isConnectionError = false;
        transactionNetworkCall();
        // If the first reply's code equals Constants.ErrorCode.INCORRECT_RESPONSE, the request is
        // repeated exactly once and that second result is returned.
        if (l_TransactionMaster != null && l_TransactionMaster.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
            transactionNetworkCall();
        }
        return l_TransactionMaster;
    }

    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        // values[0] is {bytes received, total bytes}; for example {300, 1200} becomes
        // onProgress(300, 1200) on the UI thread.
        _callback.onProgress(values[0][0], values[0][1]);
    }

    @Override
    protected void onPostExecute(ModelTransactionsMasterData masterData) {

        // Checked in order: server down, connection error, then a reply code other than 9022.
        // Error text comes from getFailureStatus, and the last two cases are also sent through
        // SMSHandler, with reporting failures only printed.
        if(isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }else if(isConnectionError){
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9022", "DWNLD_TXN_DATA",
                        "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(masterData.getTransCode() != 9022){
            _callback.onError(masterData.getTransCode(), masterData.getFailureStatus());
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9022", "DWNLD_TXN_DATA",
                        "" + masterData.getTransCode(), masterData.getFailureStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after onError too, so the caller always receives the final model.
        _callback.onComplete(masterData);
        super.onPostExecute(masterData);
    }


    protected void transactionNetworkCall(){
        // Cleared so that a retry waits for its own reply.
        isResponseReceived = false;
        ConnectionManager connMgr = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int totalNoBytesToRead, int currentBytesReceived) {
                // The array order is current then total, matching how onProgressUpdate reads it.
                Integer[] progress = new Integer[] {currentBytesReceived,totalNoBytesToRead};
                publishProgress(progress);
            }

            @Override
            public void notifyReadCompleted(String xmlResponse) {
                try
                {
                    l_TransactionMaster = DownloadTxnDataDecoder.decode(mContext, xmlResponse);
                    if(l_TransactionMaster != null && l_TransactionMaster.getTransCode() == 9022)
                    {
                        // A failed database write is logged here and does not change the result,
                        // so the task still reports the 9022 reply as a success.
                        try {
                            DatabaseUtils.insertOrUpdateTransMasterData(mContext, l_TransactionMaster);
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                }
                catch (Exception e)
                {
                    // A decode failure is only logged; unlike the other download tasks, it sets no
                    // error flag.
                    Logger.log(e);
                }
                synchronized (DownloadTransactionsTask.this) {
                    isResponseReceived = true;
                    DownloadTransactionsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isSocketCreationTimedOut) {
                // A timed-out socket creation marks the server as down; any other socket error
                // marks a connection error.
                if(!isSocketCreationTimedOut)
                    isConnectionError = true;
                isServerDown = isSocketCreationTimedOut;
                synchronized (DownloadTransactionsTask.this) {
                    isResponseReceived = true;
                    DownloadTransactionsTask.this.notify();
                }
            }
        });

        try
        {
            // The request carries the stored last-sync dates for farmers, lots, RO, dispatches and
            // receipts, plus the instance ID and IMEI. It is encoded once and used for both the
            // check and the send.
            String request = DownloadTransactionRequest.encode(mContext,preferences.getLastFarmerSyncDate(), preferences.getLastLotSyncDate(),
                    preferences.getLastROSyncDate(), preferences.getLastDispachSyncDate(),preferences.getInstanceID(), UMPPCPaddyProApp.getIMEI(mContext),
                    preferences.getLastReceiptSyncDate());

            // If special characters are found, nothing is sent and the local -45901 model stands
            // in as the reply.
            if (Utils.isSpecialCharacterPresent(request)) {
                throw new SpecialCharacterFoundException("Incorrect Request.");
            } else {
                connMgr.modifiedHandleRequest(request.getBytes());
            }

        }catch (SpecialCharacterFoundException e){
            isIncorrectRequest = true;
            l_TransactionMaster = new ModelTransactionsMasterData();
            l_TransactionMaster.setTransCode(-45901);
            l_TransactionMaster.setFailureStatus(e.getMessage());
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // Marking the response as received lets the wait loop below exit immediately after a
            // send failure.
            synchronized (this) {
                isResponseReceived = true;
            }
        }

        // Block until the connection listener reports a response or a socket error
        if(!isIncorrectRequest){
            // Looping on the flag means a notify that arrives before wait() begins is not missed,
            // and a spurious wakeup waits again.
            synchronized (this) {
                try {
                    while (!isResponseReceived)
                        wait();
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        }
    }

}
