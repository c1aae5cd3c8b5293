/*
 * Sends one lot assaying approval request in the background and hands the decoded reply to a
 * RequestCallback on the UI thread. doInBackground takes the lot, and transactionNetworkCall
 * encodes it, gives the bytes to a ConnectionManager, then waits on the task's own monitor. It
 * stops waiting when a ConnectionListener method sets isResponseDone and calls notify. The
 * listener writes newlot, isServerDown and isConnectionError, and onPostExecute reads them to
 * choose between server-down, connection-error, unexpected-transcode and success outcomes. The
 * connection-error and unexpected-transcode outcomes also send an issue report through SMSHandler.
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
import com.fenvivio.msp.pc.parser.decoder.DecoderAssayingApproval;
import com.fenvivio.msp.pc.parser.encoder.EncoderAssayingApproval;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * Input is the lot as params[0]; output is the decoded reply lot, or the request lot if no reply
 * replaced it.
 */
public class LotAssayingApprovalTask extends AsyncTask<Object, Void, ModelNewLot> {

    private RequestCallback _callback;
    Context m_Context;
    /**
     * Set when the socket fails without the server being reported down, when the reply cannot be
     * decoded, or when encoding or sending throws.
     */
    boolean isConnectionError = false;
    /**
     * Holds the request lot first and is replaced by the decoded reply in notifyReadCompleted, so
     * doInBackground returns whichever was written last.
     */
    private ModelNewLot newlot = null;
    boolean isServerDown = false;
    /**
     * Guarded by the task monitor; the listener sets it and notifies so the background thread can
     * leave its wait loop.
     */
    private boolean isResponseDone = false;
    private AppPreferences preferences;

    public LotAssayingApprovalTask(RequestCallback callback, Context f_Context) {
        _callback = callback;
        m_Context = f_Context;
        preferences = new AppPreferences(f_Context);
        // A no-op callback stands in for a null one, so later calls on _callback need no null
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
        // params[0] must be a ModelNewLot; any other type throws ClassCastException here.
        newlot = (ModelNewLot) params[0];
        transactionNetworkCall();
        return newlot;
    }

    protected void transactionNetworkCall() {
        // Reset before each call so a flag left from an earlier call cannot end the wait early.
        isResponseDone = false;
        ConnectionManager cm = new ConnectionManager(m_Context,
                new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int maxValue, int currentValue) {
                        _callback.onProgress(currentValue, maxValue);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        // A server-down report leaves isConnectionError untouched; onPostExecute
                        // checks isServerDown first in any case.
                        if (!isServerDown) {
                            isConnectionError = true;
                        }
                        LotAssayingApprovalTask.this.isServerDown = isServerDown;
                        // Setting the flag and notifying under the same monitor the waiter holds
                        // means the wakeup cannot fall between its flag check and its wait.
                        synchronized (LotAssayingApprovalTask.this) {
                            isResponseDone = true;
                            LotAssayingApprovalTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String response) {
                        try {
                            // If decoding throws, newlot keeps the request lot and the outcome
                            // becomes a connection error.
                            newlot = DecoderAssayingApproval.decodeResponse(response);
                        } catch (Exception e) {
                            isConnectionError = true;
                            Logger.log(e);
                        }
                        synchronized (LotAssayingApprovalTask.this) {
                            isResponseDone = true;
                            LotAssayingApprovalTask.this.notify();
                        }
                    }


                });

        boolean requestSent = false;
        try {
            // With a null lot nothing is sent and requestSent stays false, so the wait is skipped
            // and onPostExecute ends in onComplete(null).
            if (newlot != null) {
                String str = EncoderAssayingApproval.encode(m_Context, newlot);
                cm.modifiedHandleRequest(str.getBytes());
                requestSent = true;
            }
        } catch (Exception e) {
            // Encoding or sending failures return at once without waiting and are reported as a
            // connection error.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }


        // When a request was sent, blocks until one of the listener methods reports back; only then
        // does doInBackground return.
        synchronized (LotAssayingApprovalTask.this) {
            try {
                // The loop rechecks the flag, so a spurious wakeup cannot end the wait before a
                // listener reports.
                while (requestSent && !isResponseDone) {
                    LotAssayingApprovalTask.this.wait();
                }
            } catch (Exception e) {

                Logger.log(e);
            }
        }
    }

    @Override
    protected void onPostExecute(ModelNewLot result) {
        // Server-down takes priority over every other flag and reports TC_ERROR_SERVER_DOWN with
        // an empty message.
        if (isServerDown)
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            try {
                // Exceptions from building or sending the report are printed and do not reach the
                // callback.
                ModelReportIssue modelReportIssue = new ModelReportIssue("9076",
                        result.getTransCode(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server));
                SMSHandler.reportError(m_Context, modelReportIssue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result != null && !result.getTransCode().equalsIgnoreCase("9076")) {

            // Any reply whose transcode is not 9076 is an error; the transcode is parsed as an int
            // for onError, so a non-numeric code throws NumberFormatException here.
            _callback.onError(Integer.parseInt(result.getTransCode()), result.getResponseStatus());
            try {
                ModelReportIssue modelReportIssue = new ModelReportIssue("9076",
                        result.getTransCode(), "0", result.getResponseStatus());
                SMSHandler.reportError(m_Context, modelReportIssue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // send response to app
            _callback.onComplete(result);
        }

        super.onPostExecute(result);
    }
}
