/*
 * Sends one farmer scheduling request to the server on a background thread and reports the decoded
 * reply to a RequestCallback. The request model comes from the constructor. transactionNetworkCall
 * encodes it, sends it through a ConnectionManager and waits on the task's monitor until the
 * ConnectionListener signals. doInBackground repeats the call once when the reply's tc equals
 * Constants.ErrorCode.INCORRECT_RESPONSE. A reply with tc 1085 is stored through DatabaseUtils
 * before the signal. onPostExecute uses the flags and the tc to decide which error, if any, to
 * raise and SMS-report, then calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.GenerateScheduleDecoder;
import com.fenvivio.msp.pc.parser.encoder.GenerateFarmerSchedulEncoder;
import com.fenvivio.msp.pc.utils.Constants;

public class GenerateFarmerSchedulTask extends AsyncTask<Object, Void, ModelFarmerScheduling> {
    private RequestCallback _callback;
    private Context m_Context;
    boolean isConnectionError = false;
    /**
     * The request is fixed at construction. The response is overwritten by each call, so after a
     * retry it holds the second reply.
     */
    private ModelFarmerScheduling modelFarmerSchedulingresponse,modelFarmerSchedulingreq;

    boolean isServerDown = false;
    private boolean isResponseDone = false;
    boolean isRoleNotFoundError = false;
    private AppPreferences preferences;

    public GenerateFarmerSchedulTask(RequestCallback callback,Context context,ModelFarmerScheduling modelFarmerScheduling) {
        _callback = callback;
        m_Context = context;
        preferences = new AppPreferences(context);
        modelFarmerSchedulingreq = modelFarmerScheduling;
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
    protected ModelFarmerScheduling doInBackground(Object... params) {
        // params are ignored, since everything the request needs comes from the constructor.
        isConnectionError = false;
        transactionNetworkCall();
        // Retry once on transcode -45632
        if (modelFarmerSchedulingresponse != null && modelFarmerSchedulingresponse.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // A second INCORRECT_RESPONSE is not retried again and reaches onPostExecute as a tc
            // other than 1085.
            transactionNetworkCall();
        }
        return modelFarmerSchedulingresponse;
    }

    @Override
    protected void onPostExecute(ModelFarmerScheduling result) {
        // Server-down is checked first, so a server error never also raises the connection
        // message.
        if (isServerDown == true) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else {
            if (isConnectionError) {
                _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
                try {
                    ModelReportIssue errorResponse = new ModelReportIssue("1085",
                            "FARMER SCHEDULING", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server));
                    SMSHandler.reportError(m_Context, errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else if (result.getTc() != 1085) {
                // Any decoded tc other than 1085 is passed as the error code with the reply's
                // status text as the message, then SMS-reported under 1085 with that tc.
                _callback.onError(result.getTc(), result.getStatus());

                try {
                    ModelReportIssue errorResponse = new ModelReportIssue("1085",
                            "GENERATE FARMER SCHEDULED", "" + result.getTc(), result.getStatus());
                    SMSHandler.reportError(m_Context, errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (isRoleNotFoundError) {
                _callback.onError(911, "User role not found.");
            }
        }
        // Runs on every path, including after an error.
        _callback.onComplete(result);
        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        isResponseDone = false;

        ConnectionManager manager = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int maxData, int offsetData) {
                // Arguments are swapped to fit the callback's (current, total) order.
                _callback.onProgress(offsetData, maxData);
            }

            @Override
            public void notifySocketError(boolean isServerError) {
                // Only a non-server socket error counts as a connection error, and a server error
                // sets isServerDown instead.
                if (isServerError == false) {
                    isConnectionError = true;
                }
                isServerDown = isServerError;
                synchronized (GenerateFarmerSchedulTask.this) {
                    isResponseDone = true;
                    GenerateFarmerSchedulTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String data) {
                modelFarmerSchedulingresponse = GenerateScheduleDecoder.decode(m_Context, data);
                // Only a tc of 1085 is stored. A database failure is only logged and sets no flag,
                // so the reply is still returned as received.
                if (modelFarmerSchedulingresponse != null && modelFarmerSchedulingresponse.getTc() == 1085) {

                    try{
                        DatabaseUtils.insertorUpdateSchedulingDetails(m_Context, modelFarmerSchedulingresponse);
                    }catch (Exception e){
                        Logger.log(e);
                    }
                }
                // Must notify under the same monitor the background thread waits on, or the wait
                // never ends.
                synchronized (GenerateFarmerSchedulTask.this) {
                    isResponseDone = true;
                    GenerateFarmerSchedulTask.this.notify();
                }
            }
        });
        try {
            String request = GenerateFarmerSchedulEncoder.encode(m_Context, modelFarmerSchedulingreq);
            manager.modifiedHandleRequest(request.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // The flag is set and the method returns so the wait below is skipped, because no
            // listener call follows a failed send.
            isResponseDone = true;
            return;
        }
        // Block until the listener reports a result
        synchronized (this) {
            try {
                // The loop covers spurious wakeups and a reply that arrived before the wait began.
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);

            }

        }

    }

}
