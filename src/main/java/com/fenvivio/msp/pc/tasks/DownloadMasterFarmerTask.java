/*
 * Downloads farmer master data on a background thread and stores it in the local database when the
 * reply carries code 9011. doInBackground calls transactionNetworkCall, which sends an encoded
 * request through a ConnectionManager and then waits on the task's own monitor until a
 * ConnectionListener callback sets isResponseDone and notifies. The listener fills the shared
 * fields l_FarmerMaster, isConnectionError and isServerDown, and onPostExecute reads them on the
 * UI thread to decide whether to report an error before it calls onComplete.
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
import com.fenvivio.msp.pc.parser.decoder.FarmerMasterDecoder;
import com.fenvivio.msp.pc.parser.encoder.MasterFamerDownloadRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class DownloadMasterFarmerTask extends AsyncTask<Object,Integer[],ModelMasterData>{

    private RequestCallback _callback;
    boolean isConnectionError = false;
    /**
     * Holds the decoded reply, or a model built locally when the request is rejected before
     * sending; doInBackground returns it.
     */
    ModelMasterData l_FarmerMaster=null;
    private AppPreferences preferences;
    /**
     * Set only by notifySocketError, to true when socket creation timed out; onPostExecute checks
     * it before every other outcome.
     */
    boolean isServerDown = false;
    boolean isIncorrectRequest = false;
    private boolean isResponseDone = false;
    private Context mContext;

    public DownloadMasterFarmerTask(Context context, RequestCallback _callback){
        this.preferences = new AppPreferences(context);
        this._callback = _callback;
        mContext = context;
        // A null callback is replaced with one whose methods do nothing, so later calls need no
        // null checks.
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
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        // Each published array is {bytes received, total bytes}; for example {512, 2048} reaches
        // the callback as onProgress(512, 2048).
        _callback.onProgress(values[0][0], values[0][1]);
    }

    @Override
    protected ModelMasterData doInBackground(Object... params) {
        isConnectionError = false;
        // If the first reply carries Constants.ErrorCode.INCORRECT_RESPONSE, the request is sent
        // exactly once more and the second result is returned whatever its code.
        transactionNetworkCall();
        if (l_FarmerMaster != null && l_FarmerMaster.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
            transactionNetworkCall();
        }
        return l_FarmerMaster;
    }

    @Override
    protected void onPostExecute(ModelMasterData masterData) {
        // Outcomes are checked in the order server down, connection error, then a reply code other
        // than 9011. Only the last two are also reported through SMSHandler, and a failure while
        // reporting is only printed.
        if(isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }else if(isConnectionError){
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9011", "DWNLD_FARM_DATA",
                        "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(masterData.getTransCode() != 9011){
            _callback.onError(masterData.getTransCode(), masterData.getStatus());
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9011", "DWNLD_FARM_DATA",
                        "" + masterData.getTransCode(), masterData.getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onComplete runs on every path, even after onError, and receives the model as it stands.
        _callback.onComplete(masterData);
        super.onPostExecute(masterData);
    }


    protected void transactionNetworkCall(){
        // Reset so that the retry call waits for its own reply.
        isResponseDone = false;
        ConnectionManager connMgr = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int totalNoBytesToRead, int currentBytesReceived) {
                // publishProgress hands the values to onProgressUpdate, which runs on the UI
                // thread rather than on the thread calling the listener.
                Integer[] progress = new Integer[] {currentBytesReceived,totalNoBytesToRead};
                publishProgress(progress);
            }

            @Override
            public void notifyReadCompleted(String xmlResponse) {
                try
                {
                    l_FarmerMaster = FarmerMasterDecoder.decodeResponse(mContext, xmlResponse);
                    // Only code 9011 marks the master download done and writes the data to the
                    // database.
                    if(l_FarmerMaster != null && l_FarmerMaster.getTransCode() == 9011)
                    {
                        DatabaseUtils.insertOrUpdateFarmerMasterData(mContext, l_FarmerMaster);
                        preferences.setIsMasterDownloadDone(true);
                    }
                }
                catch (Exception e)
                {
                    Logger.log(e);
                    // A decode failure counts as a connection error only when no model is held. If
                    // decoding succeeded and the database write threw, the decoded model is kept
                    // and is judged by its code.
                    if(l_FarmerMaster == null)
                        isConnectionError = true;
                }
                synchronized (DownloadMasterFarmerTask.this) {
                    isResponseDone = true;
                    DownloadMasterFarmerTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isSocketCreationTimedOut) {
                // A timed-out socket creation marks the server as down; any other socket error
                // marks a connection error instead.
                if(!isSocketCreationTimedOut)
                    isConnectionError = true;
                isServerDown = isSocketCreationTimedOut;
                synchronized (DownloadMasterFarmerTask.this) {
                    isResponseDone = true;
                    DownloadMasterFarmerTask.this.notify();
                }
            }
        });

        try
        {
            // If the encoded request contains special characters, nothing is sent, and a local
            // model with code -45901 and the exception message as status serves as the reply.
            if(Utils.isSpecialCharacterPresent(MasterFamerDownloadRequest.encode(mContext,preferences.getInstanceID(), Utils.getAppVersion(mContext)))){
                throw new SpecialCharacterFoundException("Incorrect Request.");
            }else {
                connMgr.modifiedHandleRequest(MasterFamerDownloadRequest.encode(mContext,preferences.getInstanceID(),Utils.getAppVersion(mContext)).getBytes());
            }
        }catch (SpecialCharacterFoundException e){
            isIncorrectRequest = true;
            l_FarmerMaster = new ModelMasterData();
            l_FarmerMaster.setTransCode(-45901);
            l_FarmerMaster.setStatus(e.getMessage());
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        // Block until the connection listener reports a response or a socket error
        if(!isIncorrectRequest){
            synchronized (this) {
                try {
                    while (!isResponseDone)
                        wait();
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        }
    }

}
