/*
 * Sends a delete-land-details request to the server on a background thread and reports the result
 * through a RequestCallback. doInBackground passes the request model to transactionNetworkCall.
 * That method encodes the model, hands the bytes to a ConnectionManager, and blocks on the task's
 * monitor until a listener callback sets isResponseReceived and calls notify. The listener stores
 * the decoded response in the shared model field or raises isConnectionError or isServerDown.
 * onPostExecute reads those flags, then the transcode.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.parser.decoder.DeleteLandDetailsDecoder;
import com.fenvivio.msp.pc.parser.encoder.DeleteLandEncoder;
import com.fenvivio.msp.pc.utils.Constants;

public class DeleteLandDetailsTask extends AsyncTask<Object, Void, ModelLandDetails> {
    /**
     * Holds the request before each send and is overwritten by the decoded response, so it is what
     * doInBackground returns.
     */
    ModelLandDetails model;
    private boolean isConnectionError = false;
    private RequestCallback _callback;
    private Context mContext;
    boolean isServerDown = false;
    /**
     * Wait condition for the background thread, written under the task's monitor by the listener
     * callbacks.
     */
    private boolean isResponseReceived = false;

    public DeleteLandDetailsTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A null callback is swapped for a no-op one so later calls on _callback never need a null
        // check.
        if (callback == null) {
            _callback = new RequestCallback() {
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
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _callback.onStart();
    }

    @Override
    protected void onPostExecute(ModelLandDetails result) {
        // Server down takes precedence over a connection error, and the transcode is read only
        // when neither flag is set; any transcode other than 9057 goes to onError, and onComplete
        // follows on every path.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

        } else if (result.getTranscode() != 9057) {
            _callback.onError(result.getTranscode(), result.getErrorMessage());
        }
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    @Override
    protected ModelLandDetails doInBackground(Object... f_Object) {
        ModelLandDetails request = (ModelLandDetails) f_Object[0];
        model = request;
        // This flag is cleared only here, so an error raised during the first call stays set
        // through the retry.
        isConnectionError = false;
        transactionNetworkCall();
        // When the first response carries INCORRECT_RESPONSE, model is reset to the original
        // request so the encoder sends the request again rather than the response; only one retry
        // is made and its result is returned as is.
        if (model != null && model.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            model = request;
            transactionNetworkCall();
        }
        return model;
    }

    protected void transactionNetworkCall() {
        // Cleared first so a completion left over from an earlier call cannot end this call's
        // wait.
        isResponseReceived = false;

        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int len, int received) {
                // The listener gives (len, received) but the callback takes (part, total), hence
                // the swapped order.
                _callback.onProgress(received, len);
            }

            @Override
            public void notifyReadCompleted(String f_response) {
                try {
                    // On a decode failure model keeps its previous value, which is the request
                    // that was sent.
                    model = DeleteLandDetailsDecoder.decode(f_response);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Setting the flag and calling notify while holding the monitor means the waiting
                // thread cannot miss the wakeup between its check and its wait.
                synchronized (DeleteLandDetailsTask.this) {
                    isResponseReceived = true;
                    DeleteLandDetailsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // A server-down report sets only isServerDown; any other socket error counts as a
                // connection error.
                if (!isServerDown)
                    isConnectionError = true;
                DeleteLandDetailsTask.this.isServerDown = isServerDown;
                synchronized (DeleteLandDetailsTask.this) {
                    isResponseReceived = true;
                    DeleteLandDetailsTask.this.notify();
                }
            }
        });

        try {
            connectionManager.modifiedHandleRequest(DeleteLandEncoder.encode(mContext, model).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // If encoding or sending throws, the flag is set directly so the wait below ends at
            // once without a notify.
            synchronized (this) {
                isResponseReceived = true;
            }
        }
        // Parks this thread until notifyReadCompleted or notifySocketError marks the response
        // received and calls notify on this same object, unless sending already failed.
        synchronized (this) {
            try {
                while (!isResponseReceived)
                    wait();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
