/*
 * Sends an encoded registration over the primary route and hands the raw server reply to the
 * callback. doInBackground builds a PrimaryRouteConnectionManager whose listener stores the reply
 * or the socket error flags and notifies this task's monitor. It then sends the request and waits
 * on that monitor until isResponseDone is set. onPostExecute reports a server-down or connection
 * error through the callback and then always calls onComplete with the reply, which is null when
 * none arrived.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.PrimaryRouteConnectionManager;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.parser.encoder.Registration;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * The AsyncTask to establish the initial connection over the primary route.
 *
 */
public class PrimaryConnectionTask extends AsyncTask<ModelRegistration, Void, Object> {
    /**
     * The object used for UI thread callback.
     */
    private RequestCallback callback;

    /**
     * The context used.
     */
    private Context mContext;
    /**
     * Set by the socket error callback only when the server is not reported down, or when sending
     * throws; onPostExecute checks isServerDown first.
     */
    private boolean isConnectionError = false;
    private boolean isServerDown = false;
    /** Whether the network call has finished. */
    private boolean isResponseDone = false;
    /**
     * Raw reply string from the read callback; it stays null when only an error callback fires or
     * sending throws.
     */
    private Object response;
    private ModelRegistration modelRegistration;

    /**
     * Protected, so the task is created from its own package or by a subclass. A null callback
     * becomes one that ignores every event.
     */
    protected PrimaryConnectionTask(Context context,
                                    RequestCallback requestCallback) {
        this.mContext = context;
        this.callback = requestCallback;
        if (null == callback) {
            callback = new RequestCallback() {

                @Override
                public void onStart() {
                    //ignore
                }

                @Override
                public void onProgress(int value, int total) {
                    //ignore
                }

                @Override
                public void onError(int code, String what) {
                    //ignore
                }

                @Override
                public void onComplete(Object result) {
                    //ignore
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
    protected Object doInBackground(ModelRegistration... params) {
        modelRegistration = params[0];
        PrimaryRouteConnectionManager manager = new PrimaryRouteConnectionManager(mContext, new ConnectionListener() {
            @Override
            public void notifyReadCompleted(String serverResponse) {
                response = serverResponse;
                synchronized (PrimaryConnectionTask.this) {
                    isResponseDone = true;
                    PrimaryConnectionTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    PrimaryConnectionTask.this.isConnectionError = true;
                }
                PrimaryConnectionTask.this.isServerDown = isServerDown;
                synchronized (PrimaryConnectionTask.this) {
                    isResponseDone = true;
                    PrimaryConnectionTask.this.notify();
                }
            }

            @Override
            public void onReceivePacket(int total, int current) {

            }
        });
        try {
            // A null registration sends null to the manager; otherwise the bytes of the encoded
            // text are sent.
            manager.modifiedHandleRequest(modelRegistration == null ? null : Registration.encode(mContext, modelRegistration).getBytes());
        } catch (Exception e) {
            // Encoding or send failures are logged, reported as a connection error, and the task
            // returns without waiting.
            Logger.log(e);
            // The flag is set without taking the monitor, because this path returns at once and
            // never waits.
            isConnectionError = true;
            isResponseDone = true;
            return response;
        }
        // Blocks the background thread until a listener callback marks the call done and notifies.
        synchronized (PrimaryConnectionTask.this) {
            try {
                // Loops until a callback sets the flag; an interrupt ends the wait, is only
                // logged, and whatever response holds is returned.
                while (!isResponseDone) {
                    PrimaryConnectionTask.this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (isServerDown) {
            callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            // A connection error is reported with code -2222 and a fixed English message rather
            // than a string resource.
            callback.onError(-2222, "Poor connectivity.Please check internet connection.");
        }
        callback.onComplete(result);
    }
}
