/*
 * Fetches district data for a state code and district name, stores successful results through
 * DatabaseUtils and reports through a RequestCallback. transactionNetworkCall first resolves the
 * district name to a code through DatabaseUtils, then encodes the request and sends it through a
 * ConnectionManager. It blocks on this object's monitor until the ConnectionListener stores a
 * decoded list or a socket error and calls notify. doInBackground retries once on a -45632
 * transcode, and onPostExecute reads the shared flags and DistrictData to choose onError, an SMS
 * error report and the final onComplete.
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
import com.fenvivio.msp.pc.parser.decoder.FetchStateDistrictDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchStateDistrictEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchStateDistrict extends AsyncTask<Object, Void, ArrayList<ModelDistrict>> {
    boolean isConnectionError = false;
    private RequestCallback _callback;
    private Context mContext;
    private ArrayList<ModelDistrict> DistrictData = null;
    /**
     * Replaced by params[0] in doInBackground, where index 0 is the state code and index 1 the
     * district name. Both the request and the SMS reports read these two indexes.
     */
    ArrayList<String> Values = new ArrayList<String>();
    boolean isServerDown = false;
    private boolean isResponseDone = false;

    public FetchStateDistrict(Context context, RequestCallback _callback) {
        this._callback = _callback;
        this.mContext = context;
        // A null callback becomes a no-op implementation, so every later _callback call runs
        // without a null check.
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
    protected ArrayList<ModelDistrict> doInBackground(final Object... params) {
        isConnectionError = false;
        Values = (ArrayList<String>) params[0];
        transactionNetworkCall();
        // One more identical request is made only when the first reply's leading transcode is
        // -45632, and its result replaces DistrictData.
        if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            transactionNetworkCall();
        }
        return DistrictData;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDistrict> DistrictData) {
        // Precedence runs from server down, to connection error, to an error transcode. onComplete
        // below runs on every path, including after onError.
        if (isServerDown)
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // Values ["29", "North"] produces the detail "29,North" with transcode "0",
                // because no reply code exists.
                SMSHandler.reportError(mContext, new ModelReportIssue("9002", Values.get(0) + "," + Values.get(1), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (DistrictData != null && !DistrictData.isEmpty()) {
                // Any first transcode except 9002 (the code on which the listener stores the data)
                // is an error, and Integer.parseInt needs it to be numeric. A null or empty list
                // raises no error.
                if (!DistrictData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                    _callback.onError(Integer.parseInt(DistrictData.get(0).getTranscode()), DistrictData.get(0).getErrmsg());
                    try {
                        SMSHandler.reportError(mContext, new ModelReportIssue("9002", Values.get(0) + "," + Values.get(1), DistrictData.get(0).getTranscode(), DistrictData.get(0).getErrmsg()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        _callback.onComplete(DistrictData);
        super.onPostExecute(DistrictData);
    }


    protected void transactionNetworkCall() {
        isResponseDone = false;
        final String stateCode = Values.get(0);
        final String districtName = Values.get(1);
        // districtCode stays null when the name is null or empty, and the encoder then receives a
        // null code. Otherwise the code comes from a local lookup by state code and name.
        String districtCode = null;
        if (!TextUtils.isEmpty(districtName))
            districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(mContext, stateCode, districtName);
        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(final int total, final int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                try {

                    DistrictData = FetchStateDistrictDecoder.decodeResponse(mContext, result);
                    // Only a 9002 reply is passed to insertOrUpdateLocationDistrictMasterDetails.
                    // A decode or database exception is instead recorded as a connection error.
                    if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode().equalsIgnoreCase("9002"))
                        DatabaseUtils.insertOrUpdateLocationDistrictMasterDetails(mContext, DistrictData);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (FetchStateDistrict.this) {
                    isResponseDone = true;
                    FetchStateDistrict.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // A server-down signal sets only isServerDown, selecting TC_ERROR_SERVER_DOWN in
                // onPostExecute. Any other socket error marks a connection failure.
                if (!isServerDown)
                    isConnectionError = true;
                FetchStateDistrict.this.isServerDown = isServerDown;
                synchronized (FetchStateDistrict.this) {
                    isResponseDone = true;
                    FetchStateDistrict.this.notify();
                }
            }
        });
        try {

            String transactionRequest = FetchStateDistrictEncoder.encode(mContext, stateCode, districtCode, "");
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
                // The flag is checked before each wait so a notify that came earlier is not
                // missed. An exception from wait is only logged and ends the wait.
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }


}
