/*
 * Fetches the village list for one district and mandal code pair from the server on a background
 * thread and hands it to a RequestCallback. doInBackground takes the two codes from its first
 * parameter. transactionNetworkCall encodes them, sends the bytes through a ConnectionManager and
 * blocks on the task's monitor until the ConnectionListener sets isResponseDone and calls notify.
 * The listener fills villageData and the error flags, which onPostExecute reads on the UI thread
 * to pick a server-down error or a connection error with an SMS report, before it calls
 * onComplete.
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
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchVillageDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchVillageEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchVillageTask extends AsyncTask<Object, Void, ArrayList<ModelDistrictMandal>> {
    private RequestCallback _callback;
    private Context mContext;
    boolean isConnectionError = false;
    /**
     * Static, so the last decoded list is shared by all instances. It is cleared at the start of
     * each run, so a failed run returns null rather than an older list.
     */
    public static ArrayList<ModelDistrictMandal> villageData = null;
    ArrayList<String> Values = null;
    boolean isServerDown = false;
    private boolean isResponseDone = false;

    public FetchVillageTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int currentValue, int totalSize) {

                }

                @Override
                public void onError(int error, String message) {

                }

                @Override
                public void onComplete(Object data) {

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
    protected ArrayList<ModelDistrictMandal> doInBackground(Object... params) {
        isConnectionError = false;
        // Unchecked cast: params[0] must be an ArrayList<String> with the district code at index 0
        // and the mandal code at index 1, or the background thread throws.
        Values = (ArrayList<String>) params[0];
        villageData = null;
        transactionNetworkCall();
        return villageData;

    }

    @Override
    protected void onPostExecute(ArrayList<ModelDistrictMandal> result) {
        // Server-down takes priority: a connection error is only raised and SMS-reported when
        // isServerDown is false.
        if (isServerDown == true) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else {
            if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
                ModelReportIssue error = new ModelReportIssue("9002", Values.get(0) + "," + Values.get(1), "0",
                        mContext.getString(R.string.str_unnable_to_connect_to_server));
                SMSHandler.reportError(mContext, error);
            }
        }
        // Runs after an error too, with a null result when nothing was decoded.
        _callback.onComplete(result);
        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        isResponseDone = false;
        String districtCode = Values.get(0);
        String mandalCode = Values.get(1);

        ConnectionManager manager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int maxData, int offsetData) {
                // The listener gives the total first and the offset second, while the callback
                // takes current first, so the order is swapped here.
                _callback.onProgress(offsetData, maxData);
            }

            @Override
            public void notifyReadCompleted(String message) {
                try {
                    villageData = FetchVillageDecoder.decodeResponse(mContext, message);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Notify must run while holding the same monitor the background thread waits on,
                // or the wait in transactionNetworkCall never ends.
                synchronized (FetchVillageTask.this) {
                    isResponseDone = true;
                    FetchVillageTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerError) {
                // A non-server socket error sets isConnectionError, and a server error sets
                // isServerDown, so onPostExecute raises only one of the two.
                if (isServerError == false) {
                    isConnectionError = true;
                }
                isServerDown = isServerError;
                synchronized (FetchVillageTask.this) {
                    isResponseDone = true;
                    FetchVillageTask.this.notify();
                }
            }
        });
        try {
            String message = FetchVillageEncoder.encode(mContext, districtCode, mandalCode);
            manager.modifiedHandleRequest(message.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // Returning here skips the wait, which would block for good because no listener call
            // will follow a failed send.
            isResponseDone = true;
            return;
        }

        // Block until the listener reports a result
        synchronized (this) {
            try {
                // The loop covers spurious wakeups and a reply that lands before the wait starts,
                // since the flag is then already true.
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);

            }

        }

    }

}
