/*
 * Sends a new lot to the server in the background and passes the decoded reply to a
 * RequestCallback. transactionNetworkCall encodes the lot with NewLotCollection, sends it through
 * ConnectionManager and blocks on this task's monitor until the ConnectionListener sets
 * isResponseDone. The listener decodes the reply into masterData and copies only the farmer id
 * onto the sent lot; it writes nothing to the database. onPostExecute chooses between server-down,
 * connection error, a transcode other than 9074, and success, and sends an SMS report for
 * connection errors and other transcodes.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.NewLotCollectionDecoder;
import com.fenvivio.msp.pc.parser.encoder.NewLotCollection;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * Send Lot details as AsyncTask
 */
public class SendNewLotData extends AsyncTask<Object, Void, ModelNewLot> {

    boolean isConnectionError = false;
    private ModelNewLot masterData = null;
    /**
     * Starts as an empty ModelNewLot and is replaced by the execute argument in doInBackground.
     */
    private ModelNewLot l_ModelLot = new ModelNewLot();
    boolean isServerDown = false;
    private boolean isResponseDone = false;
    private AppPreferences preferences;

    private RequestCallback _callback;
    private Context m_Context;

    public SendNewLotData(RequestCallback callback, Context f_Context) {
        this._callback = callback;
        this.m_Context = f_Context;
        preferences = new AppPreferences(f_Context);

        // A null callback becomes a no-op implementation, so the callback calls below need no null
        // checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int percent, int status) {

                }

                @Override
                public void onComplete(Object data) {

                }

                @Override
                public void onError(int status, String message) {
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
        // The first execute argument must be a ModelNewLot, or the cast throws on the background
        // thread.
        l_ModelLot = (ModelNewLot) params[0];

        transactionNetworkCall();
        // Repeat the request once when the server answers with transcode -45632
        if (masterData != null && masterData.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }
        return masterData;

    }

    @Override
    protected void onPostExecute(ModelNewLot result) {
        // Server-down is checked first, then connection error, and only then the reply's
        // transcode.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The SMS report uses 9074 as the request identifier and 0 as the transcode
                // because no reply was decoded; a failure while sending is only printed.
                SMSHandler.reportError(m_Context, new ModelReportIssue("9074", l_ModelLot.getLotId() + "", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result != null && result.getTranscode() != 9074) {
            // A transcode other than 9074 goes to onError with the reply's error message, and is
            // reported by SMS with the same values.
            _callback.onError(result.getTranscode(), result.getErrorMessage());
            try {
                SMSHandler.reportError(m_Context, new ModelReportIssue("9074", l_ModelLot.getLotId() + "", result.getTranscode() + "", result.getErrorMessage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached for a 9074 reply, and also for a null result when no error flag was set, in
            // which case onComplete receives null.
            _callback.onComplete(result);
        }

        super.onPostExecute(result);
        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        isResponseDone = false;
        ConnectionManager m_conn = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int packetCount, int packetCurrent) {
                // The arguments are swapped: the current packet is passed as percent and the
                // packet count as status.
                _callback.onProgress(packetCurrent, packetCount);
            }

            @Override
            public void notifySocketError(boolean serverdown) {
                if (!serverdown) {
                    // Only a socket error that is not server-down counts as a connection error.
                    isConnectionError = true;
                }
                isServerDown = serverdown;
                synchronized (SendNewLotData.this) {
                    isResponseDone = true;
                    SendNewLotData.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String strResponse) {
                try {
                    masterData = NewLotCollectionDecoder.decodeResponse(strResponse);
                    if (masterData != null) {
                        // The farmer id is copied only for replies that are neither 9074 nor 924
                        // and that carry a non-empty lot status.
                        if (masterData.getTranscode() != 9074 && masterData.getTranscode() != 924 && !TextUtils.isEmpty(masterData.getLotStatus())) {
                            l_ModelLot.setFarmerId(masterData.getFarmerId());
                        }
                    }

                } catch (Exception e) {
                    // A decoding failure is treated as a connection error, not as a server reply.
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Completion is signalled after any outcome of decoding, which wakes the waiting
                // thread.
                synchronized (SendNewLotData.this) {
                    isResponseDone = true;
                    SendNewLotData.this.notify();
                }
            }
        });

        try {
            if (l_ModelLot != null) {

                try {
                    // An encoding or sending failure marks a connection error and returns without
                    // waiting for a listener call.
                    m_conn.modifiedHandleRequest(NewLotCollection.encode(m_Context, l_ModelLot).getBytes());
                } catch (Exception e) {
                    Logger.log(e);
                    isConnectionError = true;
                    isResponseDone = true;
                    return;
                }
            }

        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // Block until the listener signals that the request has finished
        synchronized (this) {
            try {
                // Checking the flag first covers a reply that arrived before the wait began. An
                // interruption ends the wait and is only logged.
                while (!isResponseDone) {
                    this.wait();
                }

            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

}
