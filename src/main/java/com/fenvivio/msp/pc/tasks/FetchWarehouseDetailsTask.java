/*
 * Fetches details for a warehouse code and dispatch type on a background thread and reports them
 * to a RequestCallback. transactionNetworkCall encodes Values, sends them through a
 * ConnectionManager and waits on the task's monitor until the ConnectionListener signals.
 * doInBackground repeats that call once when the first record's transcode is -45632. A reply whose
 * first transcode is 9049 is saved to the database when the dispatch type is WH. onPostExecute
 * turns the shared flags and that transcode into onError calls and SMS reports, then always calls
 * onComplete.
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

public class FetchWarehouseDetailsTask extends AsyncTask<Object, Void, ArrayList<ModelDispatchTypeDetails>> {
    private RequestCallback _callback;
    private Context mContext;
    boolean isConnectionError = false;
    /**
     * Not cleared before a call, so if the retried decode throws, the first reply stays here.
     */
    private ArrayList<ModelDispatchTypeDetails> warehouseData = null;
    ArrayList<String> Values = null;
    boolean isServerDown = false;
    private boolean isResponseDone = false;

    public FetchWarehouseDetailsTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int currentValue, int totalSize) {

                }

                @Override
                public void onError(int error, String message) {

                }

                @Override
                public void onComplete(Object data) {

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
    protected ArrayList<ModelDispatchTypeDetails> doInBackground(Object... params) {
        isConnectionError = false;
        // params[0] must be an ArrayList<String> with the warehouse code at 0 and the dispatch
        // type at 1.
        Values = (ArrayList<String>) params[0];
        transactionNetworkCall();
        // Retry once on transcode -45632
        if (warehouseData != null && !warehouseData.isEmpty()) {
            if (warehouseData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
                // The retried reply replaces warehouseData. A second -45632 is not retried and
                // reaches onPostExecute as an ordinary error code.
                transactionNetworkCall();
            }
        }
        return warehouseData;

    }

    @Override
    protected void onPostExecute(ArrayList<ModelDispatchTypeDetails> result) {
        // Server-down takes priority over a connection error and over any transcode in the data.
        if (isServerDown == true) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else {
            if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
                try {
                    ModelReportIssue errorResponse = new ModelReportIssue("9049", Values.get(0) + "," + Values.get(1), "0", mContext.getString(R.string.str_unnable_to_connect_to_server));
                    SMSHandler.reportError(mContext, errorResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A null or empty list with no flag set raises no error; only onComplete runs,
                // with that list.
                if (warehouseData == null || warehouseData.isEmpty()) {

                } else if (warehouseData.get(0).getTranscode().equalsIgnoreCase("9049")) {

                } else {
                    // Any transcode other than 9049 must be numeric text because it is parsed into
                    // the error code. For example, "-45632" left after the retry gives
                    // onError(-45632, errmsg) and an SMS report carrying "-45632".
                    _callback.onError(Integer.parseInt(warehouseData.get(0).getTranscode()), warehouseData.get(0).getErrmsg());
                    try {
                        ModelReportIssue errorResponse = new ModelReportIssue("9049", Values.get(0) + "," + Values.get(1), warehouseData.get(0).getTranscode(), warehouseData.get(0).getErrmsg());
                        SMSHandler.reportError(mContext, errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        _callback.onComplete(result);
        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        isResponseDone = false;
        String warehouseCode = Values.get(0);
        String dispatchType = Values.get(1);

        ConnectionManager manager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int maxData, int offsetData) {
                // Arguments are swapped to match the callback's (current, total) order.
                _callback.onProgress(offsetData, maxData);
            }

            @Override
            public void notifySocketError(boolean isServerError) {
                if (isServerError == false) {
                    isConnectionError = true;
                }
                isServerDown = isServerError;
                synchronized (FetchWarehouseDetailsTask.this) {
                    isResponseDone = true;
                    FetchWarehouseDetailsTask.this.notify();
                }
            }

            @Override
            public void notifyReadCompleted(String message) {
                try {
                    warehouseData = FetchWarehouseDataDecoder.decodeResponse(mContext, message);
                    // The list is stored only when the first record's transcode is 9049 and the
                    // dispatch type is WH, ignoring case. Other dispatch types are returned but
                    // not stored.
                    if (warehouseData != null && !warehouseData.isEmpty() && warehouseData.get(0).getTranscode().equalsIgnoreCase("9049")) {
                        if (dispatchType.equalsIgnoreCase("WH")) {
                            DatabaseUtils.insertOrUpdateWarehouseMasterDetails(mContext, warehouseData);
                        }
                    }
                } catch (Exception e) {
                    // A throw from the decoder or from the database write both count as a
                    // connection error, even when the reply itself decoded.
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Must notify under the task's monitor, the object the background thread waits on.
                synchronized (FetchWarehouseDetailsTask.this) {
                    isResponseDone = true;
                    FetchWarehouseDetailsTask.this.notify();
                }
            }
        });
        try {
            String message = FetchWarehouseEncoder.encode(mContext, warehouseCode, dispatchType);
            manager.modifiedHandleRequest(message.getBytes());
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // The flag is set and the method returns, so the wait below is skipped when nothing
            // was sent.
            isResponseDone = true;
            return;
        }

        // Block until the listener reports a result
        synchronized (this) {
            try {
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    }

}
