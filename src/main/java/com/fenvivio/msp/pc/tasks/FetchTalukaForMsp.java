/*
 * Fetches taluka records for a state and district over a ConnectionManager request and reports the
 * outcome through a RequestCallback. doInBackground takes the two codes from an ArrayList<String>.
 * transactionNetworkCall encodes them with FetchTalukaEncoderForMsp, sends the bytes and blocks
 * the worker thread on the task's own monitor. It stays blocked until a ConnectionListener
 * callback stores the decoded list or sets an error flag. onPostExecute then uses isServerDown,
 * isConnectionError and the first record's transcode to choose between onError plus an SMS error
 * report and silence, and calls onComplete in every path. Nothing is written to the local
 * database.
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
import com.fenvivio.msp.pc.parser.decoder.FetchTalukaDecoderForMsp;
import com.fenvivio.msp.pc.parser.encoder.FetchTalukaEncoderForMsp;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * This class is for fetching taluka names
 */
public class FetchTalukaForMsp extends AsyncTask<Object, Void, ArrayList<ModelLocation>> {

    /*
     * this boolean flag is used to check whether data connection is available
     * or not
     */
    boolean isConnectionError = false;

    /*
     * talukaData varibale stores the final parsed response
     */
    private ArrayList<ModelLocation> talukaData = null;

    private Context mContext;
    private RequestCallback _callback;

    /**
     * Request parameters from execute. Index 0 is sent as the state code and index 1 as the
     * district code, and both are joined as "state,district" in SMS error reports.
     */
    ArrayList<String> Values = null;

    public FetchTalukaForMsp(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;

        // A no-op callback replaces null, so every later _callback call can go without a null
        // check.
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
        // Unchecked cast: the first execute argument must be an ArrayList<String> with at least
        // two entries, or transactionNetworkCall fails on Values.get.
        Values = (ArrayList<String>) params[0];
        transactionNetworkCall();

        // Only the first record's transcode is examined. If it equals "-45632", the request is
        // sent once more and the second result replaces talukaData whatever it holds, so at most
        // two requests are made.
        if (talukaData != null && !talukaData.isEmpty()) {
            if (talukaData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
                transactionNetworkCall();
            }
        }

        return talukaData;
    }

    /*
     * boolean flag is used to check whether the service is up
     */
    boolean isServerDown = false;
    /**
     * Reset before each request and set by whichever listener callback ends it. The worker checks
     * it before every wait(), so a notify that arrives before the wait starts is not missed.
     */
    private boolean isResponseDone = false;

    @Override
    protected void onPostExecute(final ArrayList<ModelLocation> result) {

        try {
            // A timeout takes precedence over a connection error, which takes precedence over the
            // transcode check, so at most one onError comes from these branches.
            if (isServerDown) {
                _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
            } else if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

                try {
                    SMSHandler.reportError(mContext,
                            new ModelReportIssue("9079",
                                    Values.get(0) + "," + Values.get(1), "0",
                                    mContext.getString(R.string.str_unnable_to_connect_to_server)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                if (talukaData != null && !talukaData.isEmpty()) {
                    // Any first transcode other than "9079" is treated as an error, and its
                    // numeric value becomes the error code. For example, transcode "12" gives
                    // onError(12, errmsg), then an SMS report tagged "9079" with the same code and
                    // message. A null or empty talukaData reaches onComplete with no error.
                    if (!talukaData.get(0).getTranscode()
                            .equalsIgnoreCase("9079")) {
                        _callback.onError(Integer.parseInt(talukaData.get(0).getTranscode()),
                                talukaData.get(0).getErrmsg());
                        try {
                            SMSHandler.reportError(mContext,
                                    new ModelReportIssue(
                                            "9079",
                                            Values.get(0) + "," + Values.get(1),
                                            talukaData.get(0).getTranscode(), talukaData.get(0).getErrmsg()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Also catches a non-numeric transcode rejected by Integer.parseInt, turning it into
            // the generic connection error.
            Logger.log(e);
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
        }

        // Runs after any error callback, so callers see onError then onComplete, with result
        // possibly null.
        _callback.onComplete(result);

        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        isResponseDone = false;

        String stateCode, districtCode;

        stateCode = Values.get(0);
        districtCode = Values.get(1);

        // A fresh ConnectionManager and listener are created per attempt; the listener writes into
        // this task's fields and wakes the waiting worker.
        final ConnectionManager _connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int total, int current) {
                _callback.onProgress(current, total);

            }

            @Override
            public void notifyReadCompleted(String readData) {
                try {
                    // A decode exception sets isConnectionError, so a malformed reply is reported
                    // to the caller the same way as a failed connection.
                    talukaData = FetchTalukaDecoderForMsp.decodeResponse(mContext, readData);

                } catch (final Exception ex) {

                    /*
                     * setting connection error flag to true
                     */
                    isConnectionError = true;
                    Logger.log(ex);
                }

                synchronized (FetchTalukaForMsp.this) {
                    isResponseDone = true;
                    FetchTalukaForMsp.this.notify();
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

                synchronized (FetchTalukaForMsp.this) {
                    isResponseDone = true;
                    FetchTalukaForMsp.this.notify();
                }

            }
        });

        try {

            String request = FetchTalukaEncoderForMsp.encode(mContext, stateCode, districtCode);

            _connectionManager.modifiedHandleRequest(request.getBytes());
        } catch (Exception e) {
            // If encoding or sending throws, the flags are set here and the method returns without
            // waiting, since no listener callback is relied on to wake it.
            Logger.log(e);
            /*
             * setting connection error flag to true
             */
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        // Blocks the background thread until a callback sets isResponseDone. An interrupt is only
        // logged, and the method returns with whatever talukaData holds.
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
