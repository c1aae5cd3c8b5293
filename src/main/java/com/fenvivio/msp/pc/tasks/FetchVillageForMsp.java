/*
 * Fetches village records for a state, district and taluka over a ConnectionManager request and
 * hands them to a RequestCallback. doInBackground clears the shared villageData and reads three
 * codes from an ArrayList<String>. transactionNetworkCall encodes them with
 * FetchVillageEncoderForMsp, sends the bytes and blocks on the task's monitor until a
 * ConnectionListener callback decodes the reply into villageData or flags an error. onPostExecute
 * reports a timeout or connection error; otherwise it passes the decoded list to onComplete
 * without checking any transcode. No repeat request is made and nothing is stored locally.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchVillageDecoderForMsp;
import com.fenvivio.msp.pc.parser.encoder.FetchVillageEncoderForMsp;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * This class is for fetching village details
 * 
 */
public class FetchVillageForMsp extends AsyncTask<Object, Void, ArrayList<ModelLocation>> {

    /*
     * this boolean flag is used to check whether data connection is available
     * or not
     */
    boolean isConnectionError = false;

    /*
     * villageData varibale stores the final parsed response
     */
    public static ArrayList<ModelLocation> villageData;

    private Context mContext;
    private RequestCallback _callback;

    /**
     * Execute parameters: index 0 is the state code, 1 the district code and 2 the taluka code.
     */
    ArrayList<String> Values = null;

    public FetchVillageForMsp(Context context, RequestCallback callback) {

        _callback = callback;
        mContext = context;

        // A no-op callback replaces null, so later _callback calls need no null check.
        if (_callback == null) {
            /**
             * in case if callback is not set, make an empty instance
             */
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int current, int maxprogress) {
                }

                @Override
                public void onError(int errorCode, String message) {
                }

                @Override
                public void onComplete(Object result) {
                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected ArrayList<ModelLocation> doInBackground(Object... params) {

        isConnectionError = false;
        // villageData is static and shared by every instance. Clearing it here means a failed
        // request returns null instead of a list left by an earlier task.
        villageData = null;
        // Unchecked cast: the first execute argument must be an ArrayList<String> with at least
        // three entries.
        Values = (ArrayList<String>) params[0];
        transactionNetworkCall();
        return villageData;
    }

    /*
     * boolean flag is used to check whether the service is up
     */
    boolean isServerDown = false;
    private boolean isResponseDone = false;

    @Override
    protected void onPostExecute(final ArrayList<ModelLocation> result) {

        try {
            // A timeout takes precedence over a connection error. A decoded reply produces no
            // onError here, whatever its content.
            if (isServerDown) {
                _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
            } else if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

                try {
                    // The SMS report is tagged "9080" and carries only "state,district"; the
                    // taluka code is not included.
                    SMSHandler.reportError(mContext,
                            new ModelReportIssue("9080",
                                    Values.get(0) + "," + Values.get(1), "0",
                                    mContext.getString(R.string.str_unnable_to_connect_to_server)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // onComplete sits inside the try. If anything outside the inner catch throws, the
            // outer catch sends onError with the server-down code and onComplete is not called for
            // this run.
            _callback.onComplete(result);
        } catch (Exception e) {
            Logger.log(e);
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        isResponseDone = false;

        String stateCode, districtCode, talukaCode;

        stateCode = Values.get(0);
        districtCode = Values.get(1);
        talukaCode = Values.get(2);

        final ConnectionManager _connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int total, int current) {
                _callback.onProgress(current, total);

            }

            @Override
            public void notifyReadCompleted(String readData) {
                try {

                    // The result goes into the static field, which doInBackground then returns. A
                    // decode exception sets isConnectionError instead.
                    villageData = FetchVillageDecoderForMsp.decodeResponse(mContext, readData);

                } catch (final Exception ex) {

                    /*
                     * setting connection error flag to true
                     */
                    isConnectionError = true;
                    Logger.log(ex);
                }

                synchronized (FetchVillageForMsp.this) {
                    isResponseDone = true;
                    FetchVillageForMsp.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean timeoutError) {

                // A timeout sets only isServerDown. Any other socket error sets isConnectionError
                // and clears isServerDown.
                if (!timeoutError) {
                    isConnectionError = true;
                }
                isServerDown = timeoutError;

                synchronized (FetchVillageForMsp.this) {
                    isResponseDone = true;
                    FetchVillageForMsp.this.notify();
                }

            }
        });

        try {

            String request = FetchVillageEncoderForMsp.encode(mContext, stateCode, districtCode, talukaCode);

            _connectionManager.modifiedHandleRequest(request.getBytes());
        } catch (Exception e) {
            // On an encode or send failure, the flags are set here and the method returns without
            // waiting.
            Logger.log(e);
            /*
             * setting connection error flag to true
             */
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        // Blocks the background thread until a callback sets isResponseDone; an interrupt is only
        // logged and villageData is returned as it stands.
        synchronized (this) {
            try {
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
