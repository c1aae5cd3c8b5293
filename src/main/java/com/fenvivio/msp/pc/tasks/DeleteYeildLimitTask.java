/*
 * Deletes a farmer land yield limit through the server and reports the outcome to a
 * RequestCallback. The flow is the same as for the land-details delete. doInBackground stores the
 * request in model, and transactionNetworkCall encodes it and waits on the task's monitor until a
 * listener callback sets requestFinished. The listener replaces model with the decoded response or
 * sets isConnectionError or isServerDown. onPostExecute checks the server-down flag first, then
 * the connection-error flag, then the transcode.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.parser.decoder.DeleteYeildLimitDecoder;
import com.fenvivio.msp.pc.parser.encoder.DeleteYeildLimitEncoder;
import com.fenvivio.msp.pc.utils.Constants;

public class DeleteYeildLimitTask extends AsyncTask<Object, Void, ModelFarmerLandYieldLimit> {
    /**
     * Starts as the request and becomes the decoded response, so the encoder and the return value
     * share this one field.
     */
    ModelFarmerLandYieldLimit model;
    private boolean isConnectionError = false;
    private RequestCallback _callback;
    private Context mContext;
    boolean isServerDown = false;
    /**
     * Cleared at the start of each network call and set, under the task's monitor, by whichever
     * path ends the request.
     */
    private boolean requestFinished = false;

    public DeleteYeildLimitTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A no-op callback replaces null so every later callback call can be made unconditionally.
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
    protected void onPostExecute(ModelFarmerLandYieldLimit result) {
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

        } else if (result.getTransCode() != 9062) {
            _callback.onError(result.getTransCode(), result.getErrorMessage());
        }
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    @Override
    protected ModelFarmerLandYieldLimit doInBackground(Object... f_Object) {
        ModelFarmerLandYieldLimit request = (ModelFarmerLandYieldLimit) f_Object[0];
        model = request;
        // Reset once per task, not before the retry, so a first-call failure still shows in
        // onPostExecute.
        isConnectionError = false;
        transactionNetworkCall();
        // One retry with the original request is made when the response carries -45632.
        if (model != null && model.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // Restoring the request matters because the encoder reads model, which now holds the
            // failed response.
            model = request;
            transactionNetworkCall();
        }
        return model;
    }

    protected void transactionNetworkCall() {
        // Prevents a flag set by the previous call from skipping this call's wait.
        requestFinished = false;

        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void onReceivePacket(int len, int received) {
                // The ConnectionManager supplies (len, received); the callback receives them as
                // (part, total).
                _callback.onProgress(received, len);
            }

            @Override
            public void notifyReadCompleted(String f_response) {
                try {
                    // If decoding throws, model is left as it was and only the connection-error
                    // flag records the failure.
                    model = DeleteYeildLimitDecoder.decode(f_response);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // The flag change and notify happen under the same monitor the waiter uses, so the
                // wakeup is not lost.
                synchronized (DeleteYeildLimitTask.this) {
                    DeleteYeildLimitTask.this.requestFinished = true;
                    DeleteYeildLimitTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Socket errors not flagged as server down are treated as connection errors.
                if (!isServerDown)
                    isConnectionError = true;
                DeleteYeildLimitTask.this.isServerDown = isServerDown;
                synchronized (DeleteYeildLimitTask.this) {
                    DeleteYeildLimitTask.this.requestFinished = true;
                    DeleteYeildLimitTask.this.notify();
                }
            }
        });

        try {
            connectionManager.modifiedHandleRequest(DeleteYeildLimitEncoder.encode(mContext, model).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // A failed encode or send sets requestFinished directly, so the loop below never waits
            // when no response can arrive.
            synchronized (this) {
                requestFinished = true;
            }
        }
        synchronized (this) {
            try {
                while (!requestFinished) {
                    wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
