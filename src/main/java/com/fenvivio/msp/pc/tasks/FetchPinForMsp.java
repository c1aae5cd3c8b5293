/*
 * Fetches PIN data for the land details passed in params[0] and returns the decoded list through a
 * RequestCallback. transactionNetworkCall encodes the ModelFetchLandDetails and sends it through a
 * ConnectionManager. It then blocks on this object's monitor until the ConnectionListener stores a
 * decoded list or a socket error and calls notify. doInBackground retries once on a -45632
 * transcode, and onPostExecute turns the isServerDown and isConnectionError flags into onError or
 * passes the list to onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelPinDataForMsp;
import com.fenvivio.msp.pc.parser.decoder.FetchPinDecoderForMsp;
import com.fenvivio.msp.pc.parser.encoder.FetchPinEncoderForMsp;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchPinForMsp extends AsyncTask<Object, Void, ArrayList<ModelPinDataForMsp>> {
    boolean isConnectionError = false;
    private RequestCallback _callback;
    private Context mContext;
    /**
     * Written by the listener and returned by doInBackground; it stays null if no reply was
     * decoded.
     */
    private ArrayList<ModelPinDataForMsp> pinDataForMsps = null;
    ArrayList<String> Values = new ArrayList<String>();
    boolean isServerDown = false;
    /**
     * Reset before each request and set by every ending path, so the wait loop in
     * transactionNetworkCall can exit.
     */
    private boolean isResponseDone = false;

    public FetchPinForMsp(Context context, RequestCallback _callback) {
        this._callback = _callback;
        this.mContext = context;
        // A null callback becomes a no-op implementation, so later _callback calls need no null
        // check.
        if (_callback == null) {
            this._callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onError(final int errorCode, final String message) {

                }

                @Override
                public void onComplete(final Object object) {

                }

                @Override
                public void onProgress(final int done, final int total) {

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
    protected ArrayList<ModelPinDataForMsp> doInBackground(final Object... params) {
        isConnectionError = false;
        ModelFetchLandDetails modelFetchLandDetails =(ModelFetchLandDetails)params[0];

        transactionNetworkCall((ModelFetchLandDetails)params[0]);
        // Retry once when the server answers with the -45632 transcode
        if (pinDataForMsps != null && !pinDataForMsps.isEmpty() && pinDataForMsps.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            transactionNetworkCall((ModelFetchLandDetails)params[0]);
        }
        return pinDataForMsps;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelPinDataForMsp> list) {
        // The decoded transcode is not inspected here. Any list, including null or one carrying an
        // error transcode, goes to onComplete when neither flag is set, and no SMS report is sent.
        if (isServerDown)
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
        } else {

            _callback.onComplete(list);
        }
        super.onPostExecute(list);
    }


    protected void transactionNetworkCall(final ModelFetchLandDetails modelFetchLandDetails) {
        isResponseDone = false;

        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(final int total, final int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                try {
                    pinDataForMsps = FetchPinDecoderForMsp.decodeResponse(mContext, result);

                } catch (Exception e) {
                    // A decode failure is treated as a connection error, so onPostExecute reports
                    // it with the unable-to-connect message.
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (FetchPinForMsp.this) {
                    isResponseDone = true;
                    FetchPinForMsp.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // When the server is down, only isServerDown is set, which selects
                // TC_ERROR_SERVER_DOWN in onPostExecute. Other socket errors mark a connection
                // failure.
                if (!isServerDown)
                    isConnectionError = true;
                FetchPinForMsp.this.isServerDown = isServerDown;
                synchronized (FetchPinForMsp.this) {
                    isResponseDone = true;
                    FetchPinForMsp.this.notify();
                }
            }
        });
        try {
            String transactionRequest = FetchPinEncoderForMsp.encode(mContext, modelFetchLandDetails);
            connectionManager.modifiedHandleRequest(transactionRequest.getBytes());
        } catch (Exception e) {
            // An encode or send failure sets the flags directly and returns before the wait loop,
            // so no callback is awaited.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // Checking the flag before each wait handles a notify that arrived earlier. An
                // exception from wait is only logged and ends the wait.
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }


}
