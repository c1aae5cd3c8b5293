/*
 * Sends one new lot for assaying in the background and delivers the decoded reply to a
 * RequestCallback. doInBackground casts params[0] to the lot, and transactionNetworkCall encodes
 * it and sends it through a ConnectionManager. The background thread then waits on the task
 * monitor until a ConnectionListener method records the outcome and notifies. Reply and flags live
 * in shared fields written by the listener and read by onPostExecute. onPostExecute reports
 * server-down, connection-error or unexpected-transcode errors, sending issue reports for the last
 * two, and otherwise calls onComplete.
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
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderLotAssaying;
import com.fenvivio.msp.pc.parser.encoder.EncoderLotAssaying;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * Input is the lot as params[0]; output is the decoded reply, or the request lot if decoding
 * failed or nothing was received.
 */
public class LotAssayingTask extends AsyncTask<Object, Void, ModelNewLot> {

    private RequestCallback _callback;
    Context m_Context;
    boolean isConnectionError = false;
    /**
     * Starts as the request lot and is overwritten by the decoded reply, so the returned value
     * depends on which listener method ran.
     */
    private ModelNewLot newlot = null;
    boolean isServerDown = false;
    /**
     * Written by the listener thread and read by the waiting thread under the task monitor.
     */
    private boolean isResponseDone = false;
    private AppPreferences preferences;

    public LotAssayingTask(RequestCallback callback, Context f_Context) {
        _callback = callback;
        m_Context = f_Context;
        preferences = new AppPreferences(f_Context);
        // A null callback is replaced by a no-op, so every later call on _callback is safe without
        // checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(Object result) {
                }

                @Override
                public void onError(int transcode, String errMsg) {
                }

                @Override
                public void onProgress(int max, int value) {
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
    protected ModelNewLot doInBackground(Object... params) {
        isConnectionError = false;
        newlot = (ModelNewLot) params[0];
        transactionNetworkCall();
        return newlot;
    }

    protected void transactionNetworkCall() {
        // Reset per call so the wait below cannot be satisfied by an earlier call's flag.
        isResponseDone = false;
        ConnectionManager cm = new ConnectionManager(m_Context,
                new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int maxValue, int currentValue) {
                        _callback.onProgress(currentValue, maxValue);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        // A server-down socket error sets only isServerDown, which onPostExecute
                        // handles before isConnectionError.
                        if (!isServerDown) {
                            isConnectionError = true;
                        }
                        LotAssayingTask.this.isServerDown = isServerDown;
                        // Flag and notify share the waiter's monitor, so a reply arriving before
                        // the wait starts is still seen by the loop.
                        synchronized (LotAssayingTask.this) {
                            isResponseDone = true;
                            LotAssayingTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String response) {
                        try {
                            // A decode exception leaves the request lot in place and turns the
                            // outcome into a connection error.
                            newlot = DecoderLotAssaying.decodeResponse(response);
                        } catch (Exception e) {
                            isConnectionError = true;
                            Logger.log(e);
                        }
                        synchronized (LotAssayingTask.this) {
                            isResponseDone = true;
                            LotAssayingTask.this.notify();
                        }
                    }


                });

        boolean requestSent = false;
        try {
            // A null lot sends nothing; requestSent stays false, so the wait is skipped and
            // onComplete receives null.
            if (newlot != null) {
                String str = EncoderLotAssaying.encode(m_Context, newlot);
                cm.modifiedHandleRequest(str.getBytes());
                requestSent = true;
            }
        } catch (Exception e) {
            // A failure to encode or send marks a connection error and returns without waiting.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }


        // When a request was sent, blocks until notifySocketError or notifyReadCompleted reports back.
        synchronized (LotAssayingTask.this) {
            try {
                // The flag is rechecked after each wakeup, so only a listener report ends the
                // wait.
                while (requestSent && !isResponseDone) {
                    LotAssayingTask.this.wait();
                }
            } catch (Exception e) {

                Logger.log(e);
            }
        }
    }

    @Override
    protected void onPostExecute(ModelNewLot result) {
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            // The issue report reads result's transcode, so this branch expects a non-null result;
            // it is not wrapped in try, so a failure here propagates.
            ModelReportIssue modelReportIssue = new ModelReportIssue("9075",
                    result.getTransCode(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server));
            SMSHandler.reportError(m_Context, modelReportIssue);
        } else if (result != null && !String.valueOf(9075).equalsIgnoreCase(result.getTransCode())) {
            // The reply transcode is parsed as an int for onError, so a non-numeric code throws
            // NumberFormatException.
            _callback.onError(Integer.parseInt(result.getTransCode()), result.getResponseStatus());

            ModelReportIssue modelReportIssue = new ModelReportIssue("9075",
                    result.getTransCode(), "0", result.getResponseStatus());
            SMSHandler.reportError(m_Context, modelReportIssue);

        } else {
            // send response to app
            _callback.onComplete(result);
        }

        super.onPostExecute(result);
    }


}
