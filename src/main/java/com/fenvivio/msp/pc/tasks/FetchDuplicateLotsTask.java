/*
 * Requests the duplicate lot list from the server on an AsyncTask. The request is built from the
 * context alone, and the execute arguments are ignored. The background thread blocks on the task's
 * monitor until the ConnectionManager listener decodes the reply or reports a socket error.
 * doInBackground may send once more when the first lot carries the incorrect-response code.
 * onPostExecute maps server-down, connection errors and a non-9031 transcode to RequestCallback
 * errors and SMS issue reports, and always ends with onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchDuplicateLotsDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchDuplicateLotsEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchDuplicateLotsTask extends AsyncTask<Object, Void, ArrayList<ModelDuplicateLot>> {
    boolean isConnectionError = false;
    boolean isServerDown = false;
    /**
     * Decoded reply whose first lot carries the transcode and error message for the whole
     * response. It stays null when nothing was decoded.
     */
    private ArrayList<ModelDuplicateLot> duplicateLotList = null;
    private RequestCallback _callback;
    private Context m_Context;
    private AppPreferences preferences;
    private boolean isResponseDone = false;

    /**
     * The callback comes first and the context second. A null callback is swapped for a no-op one,
     * so later calls need no null checks.
     */
    public FetchDuplicateLotsTask(RequestCallback callback, Context context) {
        _callback = callback;
        m_Context = context;
        preferences = new AppPreferences(context);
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
    protected ArrayList<ModelDuplicateLot> doInBackground(Object... arg0) {
        // Cleared once per execution and not between the two attempts, so an error from the first
        // attempt persists.
        isConnectionError = false;
        transactionNetworkCall();
        // Retry once when the server answers with the -45632 transcode
        if (duplicateLotList != null && duplicateLotList.get(0).getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // The second attempt replaces duplicateLotList only if its reply decodes.
            transactionNetworkCall();
        }
        return duplicateLotList;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDuplicateLot> result) {
        // Server down takes precedence over a connection error, and a connection error over a
        // reply transcode.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The report carries a fixed label in place of request values, since the request
                // has no caller input.
                SMSHandler.reportError(m_Context, new ModelReportIssue("9031", "FETCH_DUPLICATE_LOTS", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A null result raises no error and is passed to onComplete as it is.
            if (result != null) {

                // 9031 is the success transcode. Any other code is forwarded as an int together
                // with the first lot's error message and reported by SMS.
                if (result.get(0).getTransCode() != 9031) {
                    _callback.onError(result.get(0).getTransCode(), result.get(0).getErrorMsg());
                    try {
                        SMSHandler.reportError(m_Context, new ModelReportIssue("9031", "FETCH_DUPLICATE_LOTS", result.get(0).getTransCode() + "", result.get(0).getErrorMsg()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Called after every outcome, including after onError.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        // Reset so that a retry waits for its own reply.
        isResponseDone = false;
        ConnectionManager mConn = new ConnectionManager(m_Context, new ConnectionListener() {
            @Override
            public void notifyReadCompleted(String jsonData) {
                try {
                    duplicateLotList = FetchDuplicateLotsDecoder.decodeResponse(m_Context, jsonData);
                } catch (Exception e) {
                    // A decode failure is reported to the caller as a lost connection.
                    isConnectionError = true;
                    Logger.log(e);

                }
                // Setting the flag and calling notify under the waiter's monitor prevents a lost
                // wakeup.
                synchronized (FetchDuplicateLotsTask.this) {
                    isResponseDone = true;
                    FetchDuplicateLotsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Only a socket error that is not server-down counts as a connection error.
                if (!isServerDown)
                    isConnectionError = true;
                FetchDuplicateLotsTask.this.isServerDown = isServerDown;
                synchronized (FetchDuplicateLotsTask.this) {
                    isResponseDone = true;
                    FetchDuplicateLotsTask.this.notify();
                }
            }

            @Override
            public void onReceivePacket(int totalSize, int receivedSize) {
                _callback.onProgress(receivedSize, totalSize);
            }
        });

        try {
            String requestPacket = FetchDuplicateLotsEncoder.encode(m_Context);
            mConn.modifiedHandleRequest(requestPacket.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            // Returns without waiting, because the failure is already recorded and the task moves
            // on to onPostExecute.
            return;
        }

        // Block until the listener signals completion or error
        synchronized (this) {
            try {
                // The flag check covers a reply that arrived before the wait and any spurious
                // wakeup. An interrupt is only logged.
                while (!isResponseDone)
                    this.wait();
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }

}
