/*
 * Fetches the district list for one state code on an AsyncTask. The request goes out through
 * ConnectionManager, and the background thread blocks on the task's monitor until the connection
 * listener either decodes a reply or reports a socket error. transactionNetworkCall shares the
 * DistrictData, isConnectionError, isServerDown and isResponseDone fields with the listener
 * callbacks, and doInBackground may run it a second time. onPostExecute turns those fields into
 * RequestCallback errors and SMS issue reports, then always calls onComplete. The caller must
 * pass, as the first execute argument, a list of strings whose entry 0 is the state code.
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
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchDistrictDecoderForMsp;
import com.fenvivio.msp.pc.parser.encoder.FetchDistrictEncodeForMsp;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchDistrictForMsp extends AsyncTask<Object, Void, ArrayList<ModelDistrict>> {

    /**
     * Set by the listener or by a failed encode or send, and cleared only at the start of
     * doInBackground, so a failure in the first attempt still counts after a retry.
     */
    boolean isConnectionError = false;
    private ArrayList<ModelDistrict> DistrictData = null;
    /**
     * Entry 0 is sent as the state code, and entries 0 and 1 are joined into the issue report
     * text, so a report needs at least two entries.
     */
    ArrayList<String> Values = new ArrayList<>();
    private RequestCallback _callback;
    private Context mContext;
    boolean isServerDown = false;
    private boolean isResponseDone = false;


    public FetchDistrictForMsp(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A missing callback is replaced by a no-op one, so no later call on _callback needs a
        // null check.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int type, int progress) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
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
    protected ArrayList<ModelDistrict> doInBackground(Object... arg0) {
        isConnectionError = false;
        Values = (ArrayList<String>) arg0[0];
        transactionNetworkCall(Values.get(0));
        // Retry once when the server answers with the -45632 transcode
        if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            // The retry replaces DistrictData only when a new reply decodes; after a socket error
            // or a decode failure the first reply stays in place.
            transactionNetworkCall(Values.get(0));
        }
        return DistrictData;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDistrict> result) {
        try {
            // The checks run in priority order: server down first, then connection error, then an
            // error transcode in the reply.
            if (isServerDown) {
                _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
            } else if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9078", Values.get(0) + "," + Values.get(1), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Transcode 9078 means success here. Any other transcode on the first element is
                // passed on as a numeric error code together with the server's message. A null or
                // empty list raises no error.
                if (DistrictData != null && !DistrictData.isEmpty() && !DistrictData.get(0).getTranscode().equalsIgnoreCase("9078")) {
                    _callback.onError(Integer.parseInt(DistrictData.get(0).getTranscode()), DistrictData.get(0).getErrmsg());
                    try {
                        SMSHandler.reportError(mContext, new ModelReportIssue("9078", Values.get(0) + "," + Values.get(1), DistrictData.get(0).getTranscode(), DistrictData.get(0).getErrmsg()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A transcode that is not an integer makes parseInt throw, which lands here, so the
            // caller gets the generic connection message instead of the server's code.
            Logger.log(e);
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
        }
        // Runs after every outcome, so on failure the caller receives both onError and onComplete.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall(final String statecode) {
        // Reset so that a retry waits for its own reply and does not return on the flag left by
        // the first attempt.
        isResponseDone = false;
        ConnectionManager mConn = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalSize, int receivedSize) {
                _callback.onProgress(receivedSize, totalSize);
            }

            @Override
            public void notifyReadCompleted(String jsonData) {
                try {
                    DistrictData = FetchDistrictDecoderForMsp.decodeResponse(mContext, jsonData);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // The flag is set and notify is called inside the monitor that the waiter uses, so
                // the signal cannot fall between the waiter's check and its wait.
                synchronized (FetchDistrictForMsp.this) {
                    isResponseDone = true;
                    FetchDistrictForMsp.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Only a socket error that is not server-down counts as a connection error; a
                // server-down error is carried by isServerDown alone.
                if (!isServerDown)
                    isConnectionError = true;
                FetchDistrictForMsp.this.isServerDown = isServerDown;
                synchronized (FetchDistrictForMsp.this) {
                    isResponseDone = true;
                    FetchDistrictForMsp.this.notify();
                }
            }
        });

        try {
            String requestPacket = FetchDistrictEncodeForMsp.encode(mContext, statecode);
            mConn.modifiedHandleRequest(requestPacket.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        // Block until the listener signals completion or error
        synchronized (this) {
            try {
                // The loop re-checks the flag, so a reply that arrived earlier skips the wait and
                // a spurious wakeup waits again. An interrupt ends the wait and is only logged.
                while (!isResponseDone)
                    this.wait();
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }
}
