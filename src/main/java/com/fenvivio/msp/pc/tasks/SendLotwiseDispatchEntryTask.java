/*
 * Sends one lot-wise dispatch entry to the server in the background and applies the reply.
 * transactionNetworkCall encodes the entry with the instance id, sends it through
 * ConnectionManager and waits on this task's monitor until the ConnectionListener sets
 * isRequestDone. The reply is decoded into a string array whose element 0 is the transcode. On
 * 9005 the listener marks the dispatch entry in the database and upserts a commodity inventory row
 * from elements 3 and 6. onPostExecute uses the flags and the array to report errors to the
 * callback and by SMS, and then always calls onComplete with the array.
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
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.LotwiseDispatchEntryDecoder;
import com.fenvivio.msp.pc.parser.encoder.LotwiseDispatchRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;

public class SendLotwiseDispatchEntryTask extends AsyncTask<Object, Void, String[]> {

    private boolean isConnectionError = false;
    /**
     * Decoded reply. Index 0 is parsed as the transcode, index 2 is used as the error text, index
     * 3 as the inventory quantity and index 6 as the season id.
     */
    private String[] dispatchDetails = null;
    private AppPreferences preferences = null;
    private ModelLotwiseDispatchEntry entries = null;
    private Context mContext;
    boolean isServerDown = false;
    /**
     * Handshake flag: cleared at the start of each request, and set under this task's lock before
     * notify.
     */
    private boolean isRequestDone = false;

    private RequestCallback _callback;

    public SendLotwiseDispatchEntryTask(Context mContext, RequestCallback _callback) {
        this.mContext = mContext;
        this._callback = _callback;
        // A null callback is swapped for a no-op implementation, so later calls need no null
        // checks.
        if (_callback == null) {
            this._callback = new RequestCallback() {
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
        _callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected String[] doInBackground(Object... params) {
        entries = (ModelLotwiseDispatchEntry) params[0];
        // preferences is created before the first request because both the encoder and the decoder
        // take the instance id from it.
        preferences = new AppPreferences(mContext);
        isConnectionError = false;

        transactionNetworkCall();

        // Repeat the request once when the server answers with transcode -45632
        if (dispatchDetails != null && Integer.parseInt(dispatchDetails[0]) == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // The second call reuses the same entry and preferences, and its array becomes the
            // final result.
            transactionNetworkCall();
        }

        return dispatchDetails;

    }

    @Override
    protected void onPostExecute(String[] result) {
        // Server-down takes precedence over a connection error, and both take precedence over the
        // transcode check.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The SMS report uses 9005 as the request identifier, the dispatch id, and 0 as
                // the transcode because no reply was decoded.
                SMSHandler.reportError(mContext, new ModelReportIssue("9005", entries.getDispatchId() + "", "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Integer.parseInt(dispatchDetails[0]) != 9005) {
            // Any transcode other than 9005 goes to onError with index 2 as the message, and is
            // reported by SMS with the same values.
            _callback.onError(Integer.parseInt(dispatchDetails[0]), dispatchDetails[2]);
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9005", entries.getDispatchId() + "", dispatchDetails[0], dispatchDetails[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onComplete runs after every branch, including the error branches, so callers receive the
        // raw array even after onError.
        _callback.onComplete(result);
        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        isRequestDone = false;
        ConnectionManager m_conn = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int packetCount, int packetCurrent) {
                // The arguments are swapped: the current packet is passed as percent and the
                // packet count as status.
                _callback.onProgress(packetCurrent, packetCount);
            }

            @Override
            public void notifySocketError(boolean serverdown) {
                if (!serverdown) {
                    isConnectionError = true;
                }
                isServerDown = serverdown;
                synchronized (SendLotwiseDispatchEntryTask.this) {
                    isRequestDone = true;
                    SendLotwiseDispatchEntryTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String f_Response) {

                try {
                    // If decoding throws, dispatchDetails keeps its earlier value: null on the
                    // first request, or the first reply during the retry.
                    dispatchDetails = LotwiseDispatchEntryDecoder.decodeResponse(preferences.getInstanceID(), f_Response);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }

                if (dispatchDetails != null) {
                    if (Integer.parseInt(dispatchDetails[0]) == 9005) {
                        try {
                            // A ParseException from the status update is only logged, and does not
                            // stop the inventory update below.
                            DatabaseUtils.updateDispatchEntryStatus(mContext, entries.getDispatchId());
                        } catch (ParseException e) {
                            Logger.log(e);
                        }

                        try {
                            // Index 3 is parsed as a double. A malformed value or a short array is
                            // caught and logged, while the dispatch status stays updated.
                            ModelViewInventory inventory = new ModelViewInventory(preferences.getInstanceID(), preferences.getCenterID(),
                                    entries.getCommodity(), Double.parseDouble(dispatchDetails[3]),
                                    Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null);
                            inventory.setSeasonId(dispatchDetails[6]);
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(mContext, inventory);
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                }

                // Completion is signalled even if the updates failed, so the waiting thread always
                // resumes.
                synchronized (SendLotwiseDispatchEntryTask.this) {
                    isRequestDone = true;
                    SendLotwiseDispatchEntryTask.this.notify();
                }
            }
        });
        try {
            m_conn.modifiedHandleRequest(LotwiseDispatchRequest.encode(mContext, entries, preferences.getInstanceID()).getBytes());
        } catch (Exception e) {
            // An encoding or sending failure returns at once, without waiting for a listener call.
            isConnectionError = true;
            synchronized (this) {
                isRequestDone = true;
            }
            Logger.log(e);
            return;
        }
        // Block until the listener signals that the request has finished
        synchronized (this) {
            try {
                // Checking the flag first covers a reply that arrived before the wait began. An
                // interruption ends the wait and is only logged.
                while (!isRequestDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
