/*
 * Fetches cast category details. It encodes four strings from params[0] into a request, sends it
 * through ConnectionManager, and blocks until a listener callback delivers either a decoded
 * ModelCastDetails or a socket error. The callbacks fill farmerUtilization, isServerDown and
 * isConnectionError. onPostExecute reads these to pick an error for the RequestCallback and, for
 * connection errors and unexpected transcodes, files an SMS issue report. doInBackground retries
 * once for one specific transcode and returns farmerUtilization, which stays null if no reply
 * decoded.
 */
package com.fenvivio.msp.pc.tasks.sms;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelCastDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.CategoryResposeDecoder;
import com.fenvivio.msp.pc.parser.encoder.CategoryRequestEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * Requests cast category details over ConnectionManager. params[0] must be an ArrayList<String>
 * holding, in order, the farmer TAC ID, category, commodity and state.
 */
public class CastCategoryDetailsTask extends AsyncTask<Object, Void, ModelCastDetails> {


    /**
     * A null callback is swapped for one with empty methods, so later calls never need to check
     * for null.
     */
    private RequestCallback _callback;

    private Context mContext;
    private ModelCastDetails farmerUtilization = null;
    /**
     * Kept after doInBackground because onPostExecute reads its first two entries to build the
     * issue report.
     */
    ArrayList<String> Values=null;
    boolean isServerDown=false;
    boolean isConnectionError=false;
    /**
     * Reset before each request and set by whichever callback ends it. The wait loop reads it
     * under the task's monitor.
     */
    private boolean isResponseDone = false;

    public CastCategoryDetailsTask(Context context, RequestCallback callback) {
        this._callback = callback;
        mContext = context;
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
    protected ModelCastDetails doInBackground(Object... params) {
        isConnectionError=false;
        // Unchecked cast. A list with fewer than four entries makes transactionNetworkCall throw
        // while reading its values.
        Values= (ArrayList<String>) params[0];
        transactionNetworkCall();
        // Retry once when the server answers with -45632
        if (farmerUtilization != null && farmerUtilization.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
         // The retry replaces farmerUtilization only if its reply decodes. A failed retry leaves
         // the first reply in place and sets isConnectionError.
         transactionNetworkCall();
        }
        return farmerUtilization;
    }

    @Override
    protected void onPostExecute(ModelCastDetails result) {
        // Server-down is checked first and reported as -9999, then a connection error, then any
        // transcode other than 9063. Issue reports join the first two values, the farmer TAC ID
        // and the category.
        if (isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        }else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                SMSHandler.reportError(mContext,
                        new ModelReportIssue("9063", Values.get(0) + "," + Values.get(1), "0",
                                mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (farmerUtilization != null && farmerUtilization.getTranscode() != 9063) {
            _callback.onError(farmerUtilization.getTranscode(), farmerUtilization.getStatus());
            try {
                SMSHandler.reportError(mContext,
                        new ModelReportIssue("9063", Values.get(0) + "," + Values.get(1),
                                farmerUtilization.getTranscode() + "", farmerUtilization.getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after every branch, so an onError call is always followed by onComplete.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    /**
     * This method handles the network call
     */
    protected void transactionNetworkCall() {
        String farmerTacID=Values.get(0);
        String category=Values.get(1);
        String commodity =Values.get(2);
        String state=Values.get(3);
        // Cleared for each attempt, so the retry waits for its own reply instead of seeing the
        // flag set by the first attempt.
        isResponseDone = false;
        ConnectionManager connectionManager = new ConnectionManager(mContext,
                new ConnectionListener() {

                    @Override
                    public void onReceivePacket(int total, int current) {
                        _callback.onProgress(current, total);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        if (!isServerDown){
                            isConnectionError = true;
                        }
                        // Written even when false, so a later socket error that is not server-down
                        // replaces an earlier server-down flag.
                        CastCategoryDetailsTask.this.isServerDown=isServerDown;
                        synchronized (CastCategoryDetailsTask.this) {
                            isResponseDone = true;
                            CastCategoryDetailsTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String result) {
                        try {
                            farmerUtilization = CategoryResposeDecoder.decodeResponse(result);
                        } catch (Exception e) {
                            isConnectionError = true;
                            Logger.log(e);
                        }
                        synchronized (CastCategoryDetailsTask.this) {
                            isResponseDone = true;
                            CastCategoryDetailsTask.this.notify();
                        }
                    }
                });
        try {
            connectionManager.modifiedHandleRequest(CategoryRequestEncoder.encode(mContext,farmerTacID,category,commodity, state).getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // Marks the attempt as finished, although the return below already skips the wait.
            isResponseDone = true;
            return;
        }
        synchronized (this) {
            try {
                // The flag ends the loop, not the notify. This covers a notify that arrives before
                // wait() and also spurious wakeups.
                while (!isResponseDone)
                    wait();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

}
