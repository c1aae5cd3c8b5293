/*
 * Fetches mill details for a mill code and dispatch type on a background thread, stores warehouse
 * results locally and reports the outcome through a RequestCallback. doInBackground runs
 * transactionNetworkCall, which sends the encoded request through a ConnectionManager. It then
 * blocks on this object's monitor until the anonymous ConnectionListener records a decoded list, a
 * socket error or a failure and calls notify. The fields warehouseData, isConnectionError,
 * isServerDown and isResponseDone are the state shared between the listener and the waiting call.
 * onPostExecute reads them on the UI thread to decide which callbacks to fire.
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
import com.fenvivio.msp.pc.models.ModelDispatchTypeDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchWarehouseDataDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchWarehouseEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FetchMillDetailsTask extends AsyncTask<Object, Void, ArrayList<ModelDispatchTypeDetails>> {
    boolean isConnectionError = false;
    private RequestCallback _callback;
    private Context mContext;
    private ArrayList<ModelDispatchTypeDetails> warehouseData = null;
    /**
     * Request input taken from params[0], where index 0 is the mill code and index 1 the dispatch
     * type. Both transactionNetworkCall and the SMS error reports read these two indexes, so the
     * list needs at least two entries.
     */
    ArrayList<String> Values=null;
    boolean isServerDown = false;
    /**
     * Set false before each request and set true by whichever path ends it; the wait loop in
     * transactionNetworkCall exits only once it is true.
     */
    private boolean isResponseDone = false;

    public FetchMillDetailsTask(Context context, RequestCallback _callback) {
        this._callback = _callback;
        this.mContext = context;
        // A null callback is replaced by a no-op one, so every later _callback call runs without a
        // null check.
        if (_callback == null) {
            this._callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onError(final int errorCode, final String message) {

                }

                @Override
                public void onComplete(final Object object) {

                }

                @Override
                public void onProgress(final int done, final int total) {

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
    protected ArrayList<ModelDispatchTypeDetails> doInBackground(final Object... params) {
        isConnectionError = false;
        Values=(ArrayList<String>)params[0];
         transactionNetworkCall();
        // A first response whose leading transcode is -45632 triggers exactly one more identical
        // request, and the second result replaces warehouseData and is returned whatever it holds.
        if (warehouseData!=null && !warehouseData.isEmpty() &&  warehouseData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            transactionNetworkCall();
        }
        return warehouseData;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelDispatchTypeDetails> warehouse) {
                    // Server-down takes precedence over a connection error, which takes precedence
                    // over an error transcode. onComplete below runs on every path, including
                    // after onError, and receives the list doInBackground returned.
                    if (isServerDown)
                        _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN,"");
                    else if (isConnectionError) {
                        _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
                        try {
                            // The report joins the two inputs with a comma, so Values ["M01",
                            // "WH"] gives "M01,WH", and the transcode is "0" because no reply code
                            // exists.
                            SMSHandler.reportError(mContext,new ModelReportIssue("9049",Values.get(0)+","+Values.get(1), "0",mContext.getString(R.string.str_unnable_to_connect_to_server)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Any first transcode other than 9049 (the code on which the listener
                        // stores the data) and 401 counts as a server-side error. Integer.parseInt
                        // needs that transcode to be numeric.
                        if (warehouseData!=null && !warehouseData.isEmpty() && !warehouseData.get(0).getTranscode().equalsIgnoreCase("9049") && !warehouseData.get(0).getTranscode().equalsIgnoreCase("401")) {
                            _callback.onError(Integer.parseInt(warehouseData.get(0).getTranscode()), warehouseData.get(0).getErrmsg());
                            try {
                                SMSHandler.reportError(mContext,new ModelReportIssue("9049",Values.get(0)+","+Values.get(1), warehouseData.get(0).getTranscode(),warehouseData.get(0).getErrmsg()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
        _callback.onComplete(warehouse);
        super.onPostExecute(warehouse);
    }


    protected void transactionNetworkCall() {
        final String millCode = Values.get(0);
        final String dispatchtype = Values.get(1);
        isResponseDone = false;
        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(final int total, final int current) {
                _callback.onProgress(current, total);
            }

            @Override
            public void notifyReadCompleted(String result) {
                try {

                    warehouseData = FetchWarehouseDataDecoder.decodeResponse(mContext, result);
                    // Only a 9049 reply whose dispatch type is WH, compared case-insensitively, is
                    // passed to insertOrUpdateWarehouseMasterDetails. Other dispatch types are
                    // returned but not stored.
                    if (warehouseData!=null && !warehouseData.isEmpty() && warehouseData.get(0).getTranscode().equalsIgnoreCase("9049") ) {
                        if(dispatchtype.equalsIgnoreCase("WH"))
                        DatabaseUtils.insertOrUpdateWarehouseMasterDetails(mContext, warehouseData);
                    }
                } catch (Exception e) {
                    // A decode or database failure is treated like a lost connection, so
                    // onPostExecute reports it with the unable-to-connect message.
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (FetchMillDetailsTask.this) {
                    isResponseDone = true;
                    FetchMillDetailsTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                 // When the server is reported down, only isServerDown is set, which lets
                 // onPostExecute send TC_ERROR_SERVER_DOWN instead of the connection message.
                 if (!isServerDown)
                isConnectionError = true;
                FetchMillDetailsTask.this.isServerDown=isServerDown;
                synchronized (FetchMillDetailsTask.this) {
                    isResponseDone = true;
                    FetchMillDetailsTask.this.notify();
                }
            }
        });
        try {
            String transactionRequest = FetchWarehouseEncoder.encode(mContext, millCode,dispatchtype);
            connectionManager.modifiedHandleRequest(transactionRequest.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // Block until the listener signals a response or socket error
        synchronized (this) {
            try {
                // The flag is checked before each wait, so a callback that already ran leaves no
                // thread waiting. An exception from wait is only logged, and the method returns
                // with whatever state is set.
                while (!isResponseDone)
                    this.wait();
            } catch (Exception e1) {
                Logger.log(e1);
            }
        }
    }



}
