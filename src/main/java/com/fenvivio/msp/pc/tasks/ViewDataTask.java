/*
 * Requests view data for one lot's season, status and record type on a background thread, stores a
 * successful reply in the database and passes the result to a RequestCallback.
 * transactionNetworkCall encodes the request from the instance ID, the device IMEI and the lot
 * fields. It sends the request through a ConnectionManager and blocks on this object until the
 * listener sets isResponseReceived. A reply with transcode INCORRECT_RESPONSE leads to one more
 * attempt. onPostExecute reports server-down, connection errors and unexpected transcodes through
 * onError and SMS, then calls onComplete with the result on every path.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ViewDataModel;
import com.fenvivio.msp.pc.parser.decoder.ViewDataDecoder;
import com.fenvivio.msp.pc.parser.encoder.ViewDataEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * Progress values are pairs of bytes written and total size, published from the listener thread.
 */
public class ViewDataTask extends AsyncTask<Object, Integer[], ViewDataModel> {
    private RequestCallback _callback;
    private Context mContext;
    private AppPreferences preferences;
    boolean isConnectionError = false;
    /**
     * Lot taken from the first execute argument. Its season ID, status and rtype form the request.
     */
    ModelLot l_ModelLot = null;
    /**
     * Written by the listener or by the special-character branch, and not cleared between
     * attempts.
     */
    ViewDataModel l_Data = null;
    boolean isServerDown = false;
    boolean isIncorrectRequest = false;
    /**
     * Handshake flag guarded by this object's monitor. It is reset at the start of each
     * transactionNetworkCall.
     */
    boolean isResponseReceived = false;


    public ViewDataTask(Context f_Context, RequestCallback f_Callback) {
        preferences = new AppPreferences(f_Context);
        _callback = f_Callback;
        mContext = f_Context;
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
    protected ViewDataModel doInBackground(Object... f_Object) {

        // Reset once per run, so a connection error on the first attempt is still reported after
        // the retry.
        isConnectionError = false;


        l_ModelLot = ((ModelLot) f_Object[0]);


        transactionNetworkCall();

        // At most one retry. Whatever the second attempt leaves in l_Data is returned.
        if (l_Data != null && l_Data.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }


        return l_Data;


    }


    @Override
    protected void onProgressUpdate(Integer[]... values) {
        super.onProgressUpdate(values);
        Integer[] integers = values[0];
        _callback.onProgress(integers[0], integers[1]);
    }

    @Override
    protected void onPostExecute(ViewDataModel result) {
        // Checks run in this order: server-down, then connection error, then transcode. A null
        // result with no flag set reaches onComplete with no onError.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {

            _callback
                    .onError(
                            0,
                            mContext.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(mContext, new ModelReportIssue(
                        "1084", "VIEW_DATA", "0",
                        mContext.getString(R.string.str_unnable_to_connect_to_server)));

            } catch (Exception f_Ex) {
                f_Ex.printStackTrace();
            }
        } else if (result != null && result.getTransCode() != 1084) {
            _callback.onError(result.getTransCode(),
                    result.getFailureStatus());

            try {
                SMSHandler.reportError(mContext, new ModelReportIssue(
                        "9022", "VIEW_DATA", result
                        .getTransCode() + "", result.getFailureStatus()));

            } catch (Exception f_Ex) {
                f_Ex.printStackTrace();
            }
        }



        // onComplete follows every path, error paths included, so on failure callers get onError
        // and then onComplete.
        _callback.onComplete(result);

        super.onPostExecute(result);
    }


    /**
     * Performs one request and returns once the listener has signalled, once a send throws, or at
     * once when the encoded text is rejected for special characters.
     */
    protected void transactionNetworkCall() {
        // Cleared under the monitor so that a true left by the first attempt does not cut short
        // the retry's wait.
        synchronized (this) {
            isResponseReceived = false;
        }

        ConnectionManager connectionManager = new ConnectionManager(mContext,
                new ConnectionListener() {
                    public void onReceivePacket(int f_TotalSize,
                                                int f_BytesWritten) {
                        // Bytes written and total size are published in that order, matching
                        // onProgress(current, max).
                        publishProgress(new Integer[]{
                                f_BytesWritten, f_TotalSize});
                    }

                    @Override
                    public void notifyReadCompleted(String f_Response) {
                        try {

                            l_Data = ViewDataDecoder.decode(
                                    mContext, f_Response);
                            if (l_Data != null) {
                                // Only transcode 1084 is written to the database. A failure there
                                // is logged, and the reply is still returned.
                                if (l_Data.getTransCode() == 1084) {

                                    try {

                                        DatabaseUtils
                                                .insertOrUpdateDataForViews(mContext,
                                                        l_Data);
                                    } catch (Exception f_Ex) {
                                        Logger.log(f_Ex);
                                    }
                                }
                            }

                        } catch (Exception f_Ex) {

                            Logger.log(f_Ex);
                        }
                        // The worker is woken even if decoding threw, in which case l_Data keeps
                        // its earlier value.
                        synchronized (ViewDataTask.this) {
                            isResponseReceived = true;
                            ViewDataTask.this.notify();
                        }
                    }

                    @Override
                    public void notifySocketError(boolean f_IsServerDown) {
                        // Only a non-server-down error counts as a connection error. Server-down
                        // is flagged separately so it gets its own error code.
                        if (!f_IsServerDown) {
                            isConnectionError = true;
                        }
                        isServerDown = f_IsServerDown;
                        synchronized (ViewDataTask.this) {
                            isResponseReceived = true;
                            ViewDataTask.this.notify();
                        }
                    }
                });
        try {
            String requestString = ViewDataEncoder.encode(mContext, preferences.getInstanceID(), UMPPCPaddyProApp.getIMEI(mContext),
                    l_ModelLot.getSeasonId(), l_ModelLot.getStatus(), l_ModelLot.getRtype());

            // Text with special characters is never sent. A local ViewDataModel with transcode
            // -45901 and the exception message takes the place of a reply.
            if (Utils.isSpecialCharacterPresent(requestString)) {
                throw new SpecialCharacterFoundException("Incorrect Request.");
            }
            connectionManager
                    .modifiedHandleRequest(requestString
                            .getBytes());
        } catch (SpecialCharacterFoundException ex) {
            // Skips the wait below, because no listener callback follows a request that was never
            // sent.
            isIncorrectRequest = true;
            l_Data = new ViewDataModel();
            l_Data
                    .setTransCode(-45901);
            l_Data.setFailureStatus(ex.getMessage());
            Logger.log(ex);
        } catch (Exception f_Ex) {
            Logger.log(f_Ex);

            // A failed send returns straight away and skips the wait, since no callback will
            // arrive.
            isConnectionError = true;
            isResponseReceived = true;
            return;
        }
        if (!isIncorrectRequest) {
            synchronized (this) {
                try {
                    // Looping on the flag covers a notify that came before wait was reached, as
                    // well as spurious wakeups.
                    while (!isResponseReceived) {
                        wait();
                    }
                } catch (Exception f_Ex) {
                    Logger.log(f_Ex);
                }
            }
        }

    }
}
