/*
 * Downloads the general master data on a background thread and saves it when the reply carries
 * code 9001, marking the master download as done. doInBackground runs transactionNetworkCall,
 * which sends the encoded request through a ConnectionManager and waits on the task's monitor
 * until the ConnectionListener sets isResponseReceived and notifies. The listener records the
 * decoded model and the error flags. onPostExecute then picks between a server-down error, a
 * connection error, a wrong reply code or success, and it calls onComplete in every case.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.MastersDownloadDecoder;
import com.fenvivio.msp.pc.parser.encoder.MasterDownloadRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DownloadMasterTask extends AsyncTask<Object,Void, ModelMasterData>{

    private RequestCallback _callback;
    boolean isConnectionError = false;
    /**
     * Decoded reply, or a local model with code -45901 when the request is rejected before
     * sending; doInBackground returns it.
     */
    private ModelMasterData masterData=null;
    private AppPreferences preferences;
    boolean isServerDown = false;
    boolean isIncorrectRequest = false;
    /**
     * Completion flag for one network call. It is read and written under the task's monitor and
     * polled by the wait loop.
     */
    private boolean isResponseReceived = false;
    private Context mContext;

    public DownloadMasterTask(Context context, RequestCallback _callback){
        this.preferences = new AppPreferences(context);
        this._callback = _callback;
        mContext = context;
        // A null callback becomes one that does nothing, so every later call can skip a null
        // check.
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
    protected ModelMasterData doInBackground(Object... params) {
        isConnectionError = false;
        transactionNetworkCall();
        // A reply carrying Constants.ErrorCode.INCORRECT_RESPONSE triggers exactly one more
        // attempt, whose result is returned as is.
        if (masterData != null && masterData.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
            transactionNetworkCall();
        }
        return masterData;
    }

    @Override
    protected void onPostExecute(ModelMasterData masterData) {

        // The server-down case calls onError with a fixed message and no SMS report. The other two
        // error cases are also reported through SMSHandler, with reporting failures only printed.
        if(isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "Connection Error..!!");
        }else if(isConnectionError){
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9001", "MSTR_DWNLD",
                        "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(masterData.getTransCode() != 9001){
            _callback.onError(masterData.getTransCode(), masterData.getStatus());
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9001", "MSTR_DWNLD",
                        "" + masterData.getTransCode(), masterData.getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called after any onError as well, so callers get the final model on every path.
        _callback.onComplete(masterData);
        super.onPostExecute(masterData);
    }


    protected void transactionNetworkCall(){
        synchronized (this) {
            // Cleared before each call so the retry waits for its own reply.
            isResponseReceived = false;
        }
        ConnectionManager connMgr = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int totalNoBytesToRead, int currentBytesReceived) {
                // Progress goes straight to the callback on the listener's thread, because this
                // task publishes no progress values.
                _callback.onProgress(currentBytesReceived,totalNoBytesToRead);
            }

            @Override
            public void notifyReadCompleted(String xmlResponse) {
                try
                {
                    masterData = MastersDownloadDecoder.decodeResponse(mContext, xmlResponse);
                    if(masterData != null && masterData.getTransCode() == 9001)
                    {
                        // The done flag is stored before the database write, so it is already set
                        // if that write throws.
                        preferences.setIsMasterDownloadDone(true);
                        DatabaseUtils.insertOrUpdateMasterData(mContext, masterData);
                    }
                }
                catch (Exception e)
                {
                    // Any failure while decoding or saving counts as a connection error, whether
                    // or not a model was decoded.
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (DownloadMasterTask.this) {
                    isResponseReceived = true;
                    DownloadMasterTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isSocketCreationTimedOut) {
                if(!isSocketCreationTimedOut)
                    isConnectionError = true;
                // A timed-out socket creation marks the server as down; any other socket error
                // marks a connection error.
                isServerDown = isSocketCreationTimedOut;
                synchronized (DownloadMasterTask.this) {
                    isResponseReceived = true;
                    DownloadMasterTask.this.notify();
                }
            }
        });

        try
        {
            // The request is encoded twice, once for the special-character check and once for
            // sending. If the check fails, nothing is sent.
            if(Utils.isSpecialCharacterPresent(MasterDownloadRequest.encode(mContext,preferences.getInstanceID(),Utils.getAppVersion(mContext)))){
                throw new SpecialCharacterFoundException("Incorrect Request.");
            }else {
                connMgr.modifiedHandleRequest(MasterDownloadRequest.encode(mContext,preferences.getInstanceID(),Utils.getAppVersion(mContext)).getBytes());
            }
        }catch (SpecialCharacterFoundException e){
            isIncorrectRequest = true;
            masterData = new ModelMasterData();
            masterData.setTransCode(-45901);
            masterData.setStatus(e.getMessage());
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // Setting the flag here makes the wait loop below exit at once, since no reply will
            // follow this failure.
            synchronized (this) {
                isResponseReceived = true;
            }
        }

        // Block until the connection listener reports a response or a socket error
        if(!isIncorrectRequest){
            // The while loop tests the flag, so a notify that came before wait() is not missed.
            synchronized (this) {
                try {
                    while (!isResponseReceived) {
                        wait();
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        }
    }

}
