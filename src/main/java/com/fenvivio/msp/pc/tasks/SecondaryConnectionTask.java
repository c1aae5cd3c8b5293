/*
 * Sends one encoded registration over the secondary route and turns the result into
 * RequestCallback calls. doInBackground hands the encoded bytes to
 * SecondaryRouteConnectionManager, then blocks on this task's monitor until the listener reports a
 * read or a socket error. onPostExecute maps the flags set there to onError and finishes with
 * onComplete(response).
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.SecondaryRouteConnectionManager;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.parser.encoder.Registration;
import com.fenvivio.msp.pc.utils.Constants;

public class SecondaryConnectionTask extends AsyncTask<ModelRegistration, Void, Object> {

    /**
     * Reply text from notifyReadCompleted. It stays null after a socket error or a send failure.
     */
    private Object response;

    private boolean isConnectionError = false;
    private boolean isServerDown = false;
    /**
     * Set under this task's monitor before notify, so the wait loop does not miss a signal that
     * comes before it starts waiting.
     */
    private boolean isResponseDone = false;

    private Context mContext;
    private RequestCallback callback;
    private ModelRegistration modelRegistration;

    /**
     * A null callback becomes a no-op one, so the lifecycle methods can call it without checks.
     */
    protected SecondaryConnectionTask(Context mContext, RequestCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
        if (this.callback == null) {
            this.callback = new RequestCallback() {
                @Override
                public void onError(int transCode, String msg) {
                }

                @Override
                public void onComplete(Object object) {
                }

                @Override
                public void onStart() {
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
        callback.onStart();
    }

    @Override
    protected Object doInBackground(ModelRegistration... registrations) {
        // Only the first argument is used, and at least one must be passed.
        this.modelRegistration = registrations[0];
        SecondaryRouteConnectionManager manager = new SecondaryRouteConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void notifySocketError(boolean isServerDown) {
                // A socket error that is not server-down counts as a connection error, and
                // isServerDown records which kind happened.
                if (!isServerDown) {
                    isConnectionError = true;
                }
                SecondaryConnectionTask.this.isServerDown = isServerDown;
                synchronized (SecondaryConnectionTask.this) {
                    isResponseDone = true;
                    SecondaryConnectionTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String response) {
                SecondaryConnectionTask.this.response = response;
                synchronized (SecondaryConnectionTask.this) {
                    isResponseDone = true;
                    SecondaryConnectionTask.this.notify();
                }
            }

            @Override
            public void onReceivePacket(int totalPackets, int currPacket) {

            }
        });
        try {
            // A null registration sends null instead of encoded bytes.
            manager.modifiedHandleRequest(modelRegistration == null ? null : Registration.encode(mContext, modelRegistration).getBytes());
        } catch (Exception e) {
            // An encoding or send failure is logged and reported as a connection error, and the
            // thread does not wait for the listener.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
        }

        // Block until the listener reports a response or a socket error
        synchronized (this) {
            try {
                // The loop re-checks the flag, so a spurious wake-up goes back to waiting and a
                // flag that is already set skips waiting. An interrupt is logged and the current
                // response is returned.
                while (!isResponseDone) {
                    wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // Server down takes precedence and reports TC_ERROR_SERVER_DOWN with an empty message.
        // Other socket or send failures report -2222 with a poor-connectivity text.
        if (isServerDown) {
            callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            callback.onError(-2222, "Poor connectivity.Please check internet connection.");
        }
        // onComplete follows in every case, after any onError.
        callback.onComplete(object);
    }
}
