/*
 * Sends a dispatch assaying request to the server and reports the result to a RequestCallback,
 * sending an SMS error report when it fails. The constructor's model sits in assaying, which the
 * decoded reply overwrites. doInBackground therefore returns that model if nothing is decoded.
 * transactionNetworkCall encodes assayingRequest, sends it through a ConnectionManager, and waits
 * on the task's monitor until the listener sets isResponseDone. onPostExecute chooses between
 * server-down, connection-error and transcode errors.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDispatchAssaying;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DispatchAssayingDecoder;
import com.fenvivio.msp.pc.parser.encoder.DispatchAssayingEncoder;
import com.fenvivio.msp.pc.utils.Constants;

public class DispatchAssayingTask extends AsyncTask<Object, Void, ModelDispatchAssaying> {

    private RequestCallback m_callback;
    private Context m_context;
    private boolean isConnectionError = false,isServerDown=false;
    private boolean isResponseDone = false;
    /**
     * assayingRequest starts as an empty model and is replaced by the doInBackground argument
     * before anything is sent.
     */
    private ModelDispatchAssaying assaying, assayingRequest = new ModelDispatchAssaying();

    public DispatchAssayingTask(Context f_context, RequestCallback callback, ModelDispatchAssaying f_assaying) {
        m_context = f_context;
        m_callback = callback;
        this.assaying = f_assaying;
        // A null callback becomes a no-op implementation so the callback calls below need no null
        // checks.
        if (callback == null)
            m_callback = new RequestCallback() {
                @Override
                public void onError(int transCode, String errorMsg) {

                }

                @Override
                public void onComplete(Object result) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int part, int total) {

                }
            };
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        m_callback.onStart();
    }

    @Override
    protected ModelDispatchAssaying doInBackground(Object... f_param) {
        assayingRequest = (ModelDispatchAssaying) f_param[0];
        transactionNetworkCall();
        // The retry test reads assaying, which is either the decoded reply or, if none was
        // decoded, the model given to the constructor; one more call is made with the same
        // request.
        if (assaying != null && assaying.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)
            transactionNetworkCall();
        return assaying;
    }

    @Override
    protected void onPostExecute(ModelDispatchAssaying result) {
        // Server down is checked before the connection-error flag and sends no SMS report.
        if (isServerDown) {
            m_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");

        } else if(isConnectionError) {
            // This branch uses a fixed English message, and the SMS report carries the request's
            // dispatch ID with code "0".
            m_callback.onError(0, "Connection Error.");
            try {
                SMSHandler.reportError(m_context, new ModelReportIssue("9048",""+assayingRequest.getDispatchID(), "0", "Connection Error."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.getTransCode() != 9048) {
            m_callback.onError(result.getTransCode(), result.getErrorMsg());
            try {
                SMSHandler.reportError(m_context, new ModelReportIssue("9048",""+assayingRequest.getDispatchID(), "" + result.getTransCode(), result.getErrorMsg()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        m_callback.onComplete(result);
        super.onPostExecute(result);
    }

    private void transactionNetworkCall() {
        // Cleared before each call so a flag left set by the first call cannot let the retry skip
        // its wait.
        isResponseDone = false;
        ConnectionManager connectionManager = new ConnectionManager(m_context, new ConnectionListener() {
            @Override
            public void onReceivePacket(int len, int received) {
                // The values arrive as (len, received) and go to the callback as (part, total).
                m_callback.onProgress(received, len);
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown)
                    isConnectionError = true;
                DispatchAssayingTask.this.isServerDown = isServerDown;

                synchronized (DispatchAssayingTask.this) {
                    isResponseDone = true;
                    DispatchAssayingTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String f_Response) {
                try {
                    // A decode failure leaves assaying unchanged and marks a connection error.
                    assaying = DispatchAssayingDecoder.decode(f_Response);
                    if (assaying != null) {
                        assaying.getTransCode();
                    }
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // The flag is set and notify is called under the task's monitor, so the waiting
                // thread sees the change.
                synchronized (DispatchAssayingTask.this) {
                    isResponseDone = true;
                    DispatchAssayingTask.this.notify();
                }
            }
        });
        try {
            connectionManager.modifiedHandleRequest(DispatchAssayingEncoder.encode(m_context, assayingRequest).getBytes());
        } catch (Exception e) {
            isConnectionError = true;
            e.printStackTrace();
            // When encoding or sending throws, the method returns at once instead of waiting for a
            // reply that cannot come.
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // A spurious wakeup loops back to the check, and an interrupt ends the wait with
                // the current assaying value.
                while (!isResponseDone)
                    wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
