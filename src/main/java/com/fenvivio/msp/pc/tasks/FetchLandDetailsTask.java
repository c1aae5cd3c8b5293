/*
 * Fetches land detail rows for the survey and document data in a ModelFetchLandDetails, as an
 * AsyncTask. The worker thread encodes the query, sends it through a ConnectionManager, and blocks
 * on the task's monitor. The ConnectionListener wakes it after decoding the reply into
 * listFetchLandDetails or after flagging a socket error. onPostExecute runs on the UI thread and
 * follows a single path. That path is server down, connection error, a server transcode other than
 * 9064, or success. Error paths are reported through onError and by SMS, and onComplete is called
 * only on the success path.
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
import com.fenvivio.msp.pc.models.ModelFetchLandDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFetchLandDetails;
import com.fenvivio.msp.pc.parser.encoder.EncoderFetchLandDetails;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchLandDetailsTask extends AsyncTask<Object, Void, ArrayList<ModelLandDetails>> {


    private RequestCallback _callback;
    /**
     * Set by the listener or by a failed send, and reset at the start of doInBackground.
     */
    boolean isConnectionError = false;
    /**
     * Decoded reply rows. Only the first row's transcode and error message are examined.
     */
    ArrayList<ModelLandDetails> listFetchLandDetails;
    boolean isServerDown =false;
    /**
     * Handshake flag shared by the waiting worker thread and the listener callbacks, and set under
     * the task's monitor.
     */
    private boolean isResponseDone = false;
    /**
     * Kept in a field because both the encoder and the SMS reports in onPostExecute read it.
     */
    ModelFetchLandDetails modelFetchLandDetails;
    Context mContext;


    public FetchLandDetailsTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A no-op callback replaces null, so later calls need no null checks.
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onError(int errorCode, String msg) {
                }

                @Override
                public void onComplete(Object data) {
                }

                @Override
                public void onProgress(int progress, int total) {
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
    protected ArrayList<ModelLandDetails> doInBackground(Object... params) {
        isConnectionError = false;
        // params[0] must be a ModelFetchLandDetails, or the cast throws on the worker thread.
        modelFetchLandDetails = (ModelFetchLandDetails) params[0];
        transactionNetworkCall();
        // Retry once when the server answers with this transcode
        if (listFetchLandDetails != null && listFetchLandDetails.get(0).getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }
        return listFetchLandDetails;
    }

    private void transactionNetworkCall(){
        // Cleared per call so a retry blocks until its own reply arrives.
        isResponseDone = false;
        ConnectionManager con = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int total, int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                try {
                    // A decode failure is handled as a connection error, and the list keeps any
                    // earlier value.
                    listFetchLandDetails = DecoderFetchLandDetails.decodeResponse(mContext, result);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (FetchLandDetailsTask.this) {
                    // Setting the flag and notifying under the same monitor as the wait loop means
                    // an early reply is not missed.
                    isResponseDone = true;
                    FetchLandDetailsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown1) {
                // A false argument means the connection failed, while true only records that the
                // server is down.
                if (!isServerDown1) {
                    isConnectionError = true;
                }
                isServerDown = isServerDown1;
                synchronized (FetchLandDetailsTask.this) {
                    isResponseDone = true;
                    FetchLandDetailsTask.this.notify();
                }

            }
        });
        try {
            String request = EncoderFetchLandDetails.encode(mContext, modelFetchLandDetails);
            con.modifiedHandleRequest(request.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            // An encode or send failure counts as a connection error. The wait below is skipped.
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // Block until the listener signals a response or a socket error
        synchronized (FetchLandDetailsTask.this) {
            try {
                // The loop rechecks the flag after each wake-up and returns at once if the reply
                // came before the wait began.
                while (!isResponseDone)
                    FetchLandDetailsTask.this.wait();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ModelLandDetails> result) {
        // Server down is checked first. onError then receives the server-down transcode with an
        // empty message, and no SMS is sent.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }
        else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The SMS detail is the survey number and document number joined by a comma, for
                // example "45,1203", with "0" as the transcode.
                SMSHandler.reportError(mContext, new ModelReportIssue("9064", modelFetchLandDetails.getSurveyNumber() + "," + modelFetchLandDetails.getDocumentNumber(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (listFetchLandDetails != null && !listFetchLandDetails.isEmpty() && (listFetchLandDetails.get(0).getTranscode() != 9064)) {
            _callback.onError(listFetchLandDetails.get(0).getTranscode(), listFetchLandDetails.get(0).getErrorMessage());
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9064", modelFetchLandDetails.getSurveyNumber() + "," + modelFetchLandDetails.getDocumentNumber(), listFetchLandDetails.get(0).getTranscode() + "", listFetchLandDetails.get(0).getErrorMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // onComplete runs only here, so a caller sees either onError or onComplete for a run,
            // never both.
            _callback.onComplete(result);

        }
        super.onPostExecute(result);
    }

}
