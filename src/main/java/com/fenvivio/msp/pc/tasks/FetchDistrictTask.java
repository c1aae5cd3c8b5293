/*
 * Fetches districts for a state, optionally narrowed to one district, on an AsyncTask. Before
 * sending, it resolves the caller's state and district names to codes and a state hash key through
 * the local database, then sends the request through ConnectionManager. The background thread
 * blocks on the task's monitor until the listener decodes the reply or reports a socket error. A
 * reply with transcode 9002 is written to the local district master table before the waiter is
 * released. doInBackground may repeat the call once. onPostExecute maps the shared flags and the
 * reply's first transcode to RequestCallback errors and SMS issue reports, and always ends with
 * onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchDistrictDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchDistrictEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchDistrictTask extends AsyncTask<Object, Void, ArrayList<ModelDistrict>> {

    boolean isConnectionError = false;
    private ArrayList<ModelDistrict> DistrictData = null;
    /**
     * Entry 0 is the state name and entry 1 the district name. Every network call and every issue
     * report reads both, so the list needs at least two entries.
     */
    ArrayList<String> Values = new ArrayList<>();
    private RequestCallback _callback;
    private Context mContext;
    boolean isServerDown = false;
    private boolean isResponseDone = false;


    public FetchDistrictTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A missing callback becomes a no-op one, so the later calls on _callback need no null
        // checks.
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
        transactionNetworkCall();
        // Retry once when the server answers with the -45632 transcode
        if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            // The retry repeats the database lookups and the send. DistrictData is replaced only
            // if the new reply decodes.
            transactionNetworkCall();
        }
        return DistrictData;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDistrict> result) {
        // Server down is checked before a connection error, and a connection error before an error
        // transcode in the reply.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9002", Values.get(0) + "," + Values.get(1), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // 9002 is the success transcode. Any other transcode on the first element goes to
            // onError with the server's message, and a null or empty list raises no error.
            if (DistrictData != null && !DistrictData.isEmpty() && !DistrictData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                _callback.onError(Integer.parseInt(DistrictData.get(0).getTranscode()), DistrictData.get(0).getErrmsg());
                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9002", Values.get(0) + "," + Values.get(1), DistrictData.get(0).getTranscode(), DistrictData.get(0).getErrmsg()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after every outcome, so on failure the caller receives both onError and onComplete.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        // Cleared so that a retry waits for its own reply.
        isResponseDone = false;


        String stateName = Values.get(0);
        String districtName = Values.get(1);

        final String statecode = DatabaseUtils.getStateCodeFromName(mContext, stateName);
        String districtCode = null;
        // An empty or null district name skips the lookup, and the encoder is given a null
        // district code.
        if (!TextUtils.isEmpty(districtName))
            districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(mContext, stateName, districtName);
        String stateHashKey = DatabaseUtils.getStateHashKey(mContext, stateName);

        ConnectionManager mConn = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalSize, int receivedSize) {
                _callback.onProgress(receivedSize, totalSize);
            }

            @Override
            public void notifyReadCompleted(String jsonData) {
                try {
                    DistrictData = FetchDistrictDecoder.decodeResponse(mContext, jsonData);
                    // Only a successful reply is stored, and the store finishes before
                    // isResponseDone is set, so doInBackground cannot return before the write. A
                    // database failure falls into the catch and marks the whole fetch as a
                    // connection error, even though the reply decoded.
                    if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                        DatabaseUtils.insertOrUpdateLocationDistrictMasterDetails(mContext, DistrictData);
                    }
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // The flag is set and notify is called under the waiter's monitor, so the wakeup
                // cannot be lost between the waiter's check and its wait.
                synchronized (FetchDistrictTask.this) {
                    isResponseDone = true;
                    FetchDistrictTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // A server-down error sets only isServerDown; any other socket error is a
                // connection error.
                if (!isServerDown)
                    isConnectionError = true;
                FetchDistrictTask.this.isServerDown = isServerDown;
                synchronized (FetchDistrictTask.this) {
                    isResponseDone = true;
                    FetchDistrictTask.this.notify();
                }
            }
        });

        try {
            String requestPacket = FetchDistrictEncoder.encode(mContext, statecode, districtCode, stateHashKey);
            mConn.modifiedHandleRequest(requestPacket.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            // After an encode or send failure the method returns without waiting, and
            // doInBackground proceeds with the connection error set.
            return;
        }

        // Block until the listener signals completion or error
        synchronized (this) {
            try {
                // Re-checking the flag skips the wait when the reply came first and guards against
                // spurious wakeups. An interrupt is only logged.
                while (!isResponseDone)
                    this.wait();
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }
}
