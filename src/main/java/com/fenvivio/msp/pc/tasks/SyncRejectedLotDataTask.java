/*
 * Sends each rejected lot in a list to the server one after another on a background thread and
 * records each reply's outcome in the database. For every lot, doInBackground builds a
 * ConnectionManager whose listener decodes the reply, updates that lot's status and wakes the
 * worker through isReplyReceived. The worker blocks on this object until that happens before
 * moving to the next lot. masterData keeps only the last decoded reply, which becomes the task
 * result. onPostExecute reports server-down, connection errors or an unexpected final transcode,
 * waits for isProcessDone and then calls onComplete on every path.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.LotRejectionDecoder;
import com.fenvivio.msp.pc.parser.encoder.LotRejection;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * objects[0] must be an ArrayList of ModelLotRejectionDetails. The result is the decoded reply to
 * the last lot handled, or null when the list is null or empty.
 */
public class SyncRejectedLotDataTask extends AsyncTask<Object, Void, ModelLotRejectionDetails> {
    Context m_Context;
    private RequestCallback _callback;
    boolean isConnectionError = false;
    /**
     * Each decoded reply overwrites this. A lot whose decode throws leaves the previous lot's
     * value in place.
     */
    private ModelLotRejectionDetails masterData = null;
    /**
     * Copy of the loop index that the listener uses to find the lot a reply belongs to. It stays
     * valid because the loop waits for each reply before advancing.
     */
    private int progrssItem = 0;
    private int progrssIndex = 0;
    private boolean isProcessDone = false;
    /**
     * Per-lot handshake flag guarded by this object's monitor. It is cleared at the start of each
     * iteration.
     */
    private boolean isReplyReceived = false;
    boolean isServerDown = false;

    public SyncRejectedLotDataTask(RequestCallback callback, Context context) {
        _callback = callback;
        m_Context = context;

        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int f_Current, int f_Max) {

                }

                @Override
                public void onError(int f_ErrorCode, String f_ErrorMessage) {

                }

                @Override
                public void onComplete(Object f_Object) {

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
    protected ModelLotRejectionDetails doInBackground(Object... objects) {

        // Reset only once per run, so a failure on any lot stays set for onPostExecute even if
        // later lots succeed.
        isConnectionError = false;
        final ArrayList<ModelLotRejectionDetails> l_ModelLotArray = (ArrayList<ModelLotRejectionDetails>) objects[0];

        if (l_ModelLotArray != null && l_ModelLotArray.size() > 0) {
            int l_ArraySize = l_ModelLotArray.size();

            for (progrssIndex = 0; progrssIndex < l_ArraySize; progrssIndex++) {
                progrssItem = progrssIndex;
                isReplyReceived = false;

                ConnectionManager connectionManager = new ConnectionManager(
                        m_Context, new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int f_TotalSize, int f_BytesWritten) {
                        _callback.onProgress(f_BytesWritten, f_TotalSize);
                    }

                    @Override
                    public void notifySocketError(boolean f_IsServerDown) {
                        if (!f_IsServerDown) {
                            isConnectionError = true;
                        }
                        isServerDown = f_IsServerDown;
                        synchronized (SyncRejectedLotDataTask.this) {
                            isReplyReceived = true;
                            SyncRejectedLotDataTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String f_Response) {
                        try {
                            masterData = LotRejectionDecoder
                                    .decodeResponse(f_Response);
                            if (masterData != null) {

                                // Transcode 9113 marks the lot PRE REJECTED locally, and 924 takes
                                // the status the server returned. Any other code leaves the lot
                                // and its database row unchanged.
                                if (masterData.getTc() == 9113) {
                                    l_ModelLotArray.get(progrssItem)
                                            .setStatus("PRE REJECTED");

                                    DatabaseUtils.insertOrUpdateLotRejectionDetails(m_Context, l_ModelLotArray
                                            .get(progrssItem));
                                } else if (masterData.getTc() == 924) {
                                    l_ModelLotArray.get(progrssItem)
                                            .setStatus(masterData.getStatus());

                                    DatabaseUtils.insertOrUpdateLotRejectionDetails(m_Context, l_ModelLotArray
                                            .get(progrssItem));
                                }

                            }

                        } catch (Exception f_Ex) {
                            // A decode or database exception counts as a connection error for the
                            // whole run, but the worker is still woken below.
                            isConnectionError = true;
                            Logger.log(f_Ex);
                        }

                        // This is set when the reply for the last lot has been handled, and again once the loop ends.
                        // onPostExecute polls it before calling onComplete.
                        if (progrssItem == l_ModelLotArray.size() - 1) {
                            isProcessDone = true;
                        }

                        // Wakes the worker whether or not the reply was handled, so the loop moves
                        // on to the next lot.
                        synchronized (SyncRejectedLotDataTask.this) {
                            isReplyReceived = true;
                            SyncRejectedLotDataTask.this.notify();
                        }
                    }
                });

                if (l_ModelLotArray != null) {
                    try {
                        // Each lot is encoded with the same index the listener reads, then sent
                        // through its own new ConnectionManager.
                        String test = LotRejection.encode(
                                m_Context, l_ModelLotArray.get(progrssItem));

                        connectionManager.modifiedHandleRequest(test.getBytes());
                    } catch (Exception f_Ex) {
                        Logger.log(f_Ex);
                        isConnectionError = true;
                        // No callback follows a failed send, so the flag is set directly. The wait
                        // below then returns at once and the loop goes on to the next lot.
                        synchronized (this) {
                            isReplyReceived = true;
                        }
                    }

                }
                synchronized (this) {
                    try {
                        // The loop condition covers a reply that arrives before wait is reached,
                        // whose notify would otherwise be missed.
                        while (!isReplyReceived) {
                            wait();
                        }

                    } catch (Exception f_Ex) {
                        Logger.log(f_Ex);
                    }
                }

            }
        }
        // Set again here so onPostExecute is not held when the list was empty or the last reply
        // never reached notifyReadCompleted.
        isProcessDone = true;
        return masterData;
    }

    @Override
    protected void onPostExecute(ModelLotRejectionDetails result) {
        // Errors go to onError first, and onComplete still follows below, so on failure callers
        // receive both.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(m_Context,
                        new ModelReportIssue("9113", "Sync all rejected lots", "0",
                                m_Context.getString(R.string.str_unnable_to_connect_to_server)));

            } catch (Exception f_Ex) {
                f_Ex.printStackTrace();
            }
        } else {
            // A null result raises no error. Any final transcode other than 9113, 924 included, is
            // reported through onError and SMS.
            if (result != null && result.getTc() != 9113) {
                _callback.onError(result.getTc(), result.getErrorMsg());

                try {
                    SMSHandler.reportError(m_Context, new ModelReportIssue("9113", "Sync all rejected lots",
                            String.valueOf(result.getTc()), result.getErrorMsg()));

                } catch (Exception f_Ex) {
                    f_Ex.printStackTrace();
                }
            }
        }

        // Polls every 100 ms. doInBackground sets the flag before returning, so this loop normally
        // ends without waiting.
        while (!isProcessDone) {
            synchronized (this) {
                try {
                    wait(100);
                } catch (InterruptedException f_Ex) {
                    Logger.log(f_Ex);
                }
            }
        }

        _callback.onComplete(result);

        super.onPostExecute(result);
    }

}
