/*
 * Runs a view-dispatch-summary request on a background thread. doInBackground takes a
 * ModelViewDispatchSummary from params[0], encodes it and sends it through ConnectionManager, then
 * blocks until a listener callback reports either a decoded reply or a socket error. Those
 * callbacks write m_DispatchList, isServerDown and isConnectionError. onPostExecute reads them on
 * the UI thread to choose between a server-down error, a connection error with an SMS issue
 * report, and a server transcode error. The RequestCallback gets onStart, any onProgress calls and
 * an optional onError, and then onComplete with the list, which may be null.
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
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;
import com.fenvivio.msp.pc.parser.decoder.ViewDispatchSummaryDecoder;
import com.fenvivio.msp.pc.parser.encoder.ViewDispatchSummaryEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class ViewDispatchSummaryTask extends AsyncTask<Object, Void, ArrayList<ModelViewDispatchSummary>> {
    /**
     * A null callback passed to the constructor is replaced with one whose methods do nothing, so
     * every later call can skip null checks.
     */
    private RequestCallback _callback;
    private Context m_Context;
    /**
     * Set when the socket fails without the server being down, when decoding the reply throws, or
     * when encoding or sending throws. It is cleared at the start of doInBackground.
     */
    boolean isConnectionError = false;
    private ArrayList<ModelViewDispatchSummary> m_DispatchList = null;
    private ModelViewDispatchSummary l_ModelDispatch = null;
    /**
     * Copied from notifySocketError and checked first in onPostExecute, so it takes priority over
     * isConnectionError.
     */
    boolean isServerDown = false;
    /**
     * Guarded by the task's own monitor. It is reset before each request and set by whichever
     * listener callback ends that request, which releases the wait loop in transactionNetworkCall.
     */
    private boolean m_ReplyReceived = false;

    public ViewDispatchSummaryTask(RequestCallback callback, Context f_Context) {
        _callback = callback;
        m_Context=f_Context;
        if (null == _callback) {
            _callback = new RequestCallback() {

                @Override
                public void onProgress(int progressPercentage, int totalBytes) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(int statusCode, String errorMessage) {
                }

                @Override
                public void onComplete(Object returnedObject) {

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
    protected void onPostExecute(ArrayList<ModelViewDispatchSummary> result) {
        // Only one branch runs, in this order: server down, connection failure, then an unexpected
        // transcode in the first list entry.
        if (isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(m_Context,
                        new ModelReportIssue("9028", "View dispatch summary", "0",
                                m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (result!=null && result.get(0).getTc() != 9028) {
            _callback.onError(result.get(0).getTc(), result.get(0).getErrorMsg());
            try {
                SMSHandler.reportError(m_Context,
                        new ModelReportIssue("9028", "View dispatch summary", result.get(0).getTc() + "", result.get(0).getErrorMsg()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch, so in the error cases onComplete always follows onError.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    @Override
    protected ArrayList<ModelViewDispatchSummary> doInBackground(Object... params) {
        isConnectionError = false;
        // Kept in a field because transactionNetworkCall reads it, once per attempt.
        l_ModelDispatch=(ModelViewDispatchSummary) params[0];
        transactionNetworkCall();
        // Retry once when the server answers with -45632
        if (m_DispatchList != null && m_DispatchList.get(0).getTc() == Constants.ErrorCode.INCORRECT_RESPONSE){
            // The retry replaces m_DispatchList only if its reply decodes. If the retry fails, the
            // first reply's list stays in place and isConnectionError is set.
            transactionNetworkCall();
        }
        return m_DispatchList;
    }

    protected void transactionNetworkCall() {
        // Reset under the lock so that a flag left over from the first attempt cannot end the wait
        // for the retry.
        synchronized (this) { m_ReplyReceived = false; }

        ConnectionManager connectionManager = new ConnectionManager(m_Context,
                new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int total, int current) {
                        // Passes current and then total, in that position order, to
                        // onProgress(progressPercentage, totalBytes).
                        _callback.onProgress(current, total);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        if (!isServerDown){
                            isConnectionError = true;
                        }
                        // Written even when false, so a non-server-down socket error on the retry
                        // clears a server-down flag left by the first attempt.
                        ViewDispatchSummaryTask.this.isServerDown=isServerDown;
                        synchronized (ViewDispatchSummaryTask.this) {
                            m_ReplyReceived = true;
                            ViewDispatchSummaryTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String result) {
                        try {
                            m_DispatchList = ViewDispatchSummaryDecoder.decodeResponse(result);
                        } catch (Exception e) {
                            isConnectionError = true;
                            Logger.log(e);
                        }
                        synchronized (ViewDispatchSummaryTask.this) {
                            m_ReplyReceived = true;
                            ViewDispatchSummaryTask.this.notify();
                        }
                    }
                });
        // Stays false when l_ModelDispatch is null. In that case the wait below is skipped and the
        // task returns whatever m_DispatchList already holds.
        boolean l_RequestSent = false;
        try {
            if(l_ModelDispatch!=null) {
                connectionManager.modifiedHandleRequest(ViewDispatchSummaryEncoder.encode(l_ModelDispatch,m_Context).getBytes());
                l_RequestSent = true;
            }
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // Returns before the wait loop, so this failure reaches onPostExecute only through
            // isConnectionError.
            return;
        }
        synchronized (this) {
            try {
                // The flag ends the wait, not the notify itself. This covers a notify that fires
                // before wait() is entered and also spurious wakeups.
                while (l_RequestSent && !m_ReplyReceived)
                    wait();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
