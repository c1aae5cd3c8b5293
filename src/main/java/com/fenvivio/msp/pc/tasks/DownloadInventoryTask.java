/*
 * Requests view-inventory data for this device's instance and center from the server, stores each
 * returned commodity in the database and reports the outcome through a RequestCallback.
 * doInBackground calls transactionNetworkCall, which sends the encoded request and blocks until
 * the ConnectionListener signals a decoded response or a socket error. The call is repeated once
 * when the response carries the INCORRECT_RESPONSE code. The listener writes inventoryDetails and
 * the error flags, and onPostExecute reads them to choose an error callback and an SMS error
 * report before calling onComplete.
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
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.models.ModelViewInventoryResponse;
import com.fenvivio.msp.pc.parser.decoder.ViewInventoryDecoder;
import com.fenvivio.msp.pc.parser.encoder.ViewInventoryRequest;
import com.fenvivio.msp.pc.utils.Constants;

public class DownloadInventoryTask extends AsyncTask<Object, Void, ModelViewInventoryResponse> {


    private Context mContext;
    private RequestCallback _callback;

    private ModelViewInventoryResponse inventoryDetails = null;
    private boolean isConnectionError = false;
    boolean isServerDown = false;
    /**
     * Guards the wait in transactionNetworkCall and is reset at the start of each call, so a retry
     * waits for its own response.
     */
    private boolean isResponseDone = false;

    AppPreferences preferences = null;

    public DownloadInventoryTask(Context context, RequestCallback callback) {

        mContext = context;
        preferences = new AppPreferences(mContext);
        _callback = callback;

        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progressCount, int totalCount) {

                }

                @Override
                public void onComplete(Object obj) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {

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
    protected ModelViewInventoryResponse doInBackground(Object... params) {
        transactionNetworkCall();

        // Only one retry: a second response with the same code is returned as is, and a failed
        // decode on the retry keeps the first response, since inventoryDetails is assigned only on
        // success.
        if (inventoryDetails != null && inventoryDetails.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }
        return inventoryDetails;
    }

    @Override
    protected void onPostExecute(ModelViewInventoryResponse result) {
        super.onPostExecute(result);

        // Server down is checked first, then connection errors, then the response code; after
        // these branches onComplete still runs with the result.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            // Both connection error branches send an SMS report tagged VIEW_INVENTORY, using the
            // response's code when one exists and 0 otherwise; failures while reporting are
            // printed and ignored.
            if (inventoryDetails != null) {
                _callback.onError(inventoryDetails.getTransCode(), mContext.getString(R.string.str_unnable_to_connect_to_server));

                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9006", "VIEW_INVENTORY", "" + inventoryDetails.getTransCode(), mContext.getString(R.string.str_unnable_to_connect_to_server)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9006", "VIEW_INVENTORY", "" + 0, mContext.getString(R.string.str_unnable_to_connect_to_server)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 9006 is the code under which the listener stores the inventory, so any other code is
            // reported as an error with the server's message.
            if (inventoryDetails.getTransCode() != 9006) {
                _callback.onError(inventoryDetails.getTransCode(), inventoryDetails.getErrorMsg());

                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9006", "VIEW_INVENTORY", "" + inventoryDetails.getTransCode(), inventoryDetails.getErrorMsg()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        _callback.onComplete(result);
    }

    protected void transactionNetworkCall() {
        isResponseDone = false;
        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalLength, int currentProgress) {
                // Forwarded directly rather than through publishProgress, so it runs on whatever
                // thread the connection manager calls back on.
                _callback.onProgress(currentProgress, totalLength);
            }

            @Override
            public void notifyReadCompleted(String f_Response) {


                try {
                    // A decoding failure marks a connection error and leaves inventoryDetails
                    // unchanged, which is null on the first call.
                    inventoryDetails = ViewInventoryDecoder.decodeResponse(preferences.getInstanceID(), f_Response);
                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }

                // Only a 9006 response is saved, with one insert-or-update per returned inventory
                // entry.
                if (inventoryDetails != null && inventoryDetails.getTransCode() == 9006) {
                    for (ModelViewInventory detail : inventoryDetails.getInventoryDetails()) {
                        DatabaseUtils.insertOrUpdateViewInventoryCommodity(mContext, detail);
                    }
                }

                // Setting the flag and notifying under the task's monitor pairs with the wait
                // below, so the signal cannot be missed.
                synchronized (DownloadInventoryTask.this) {
                    isResponseDone = true;
                    DownloadInventoryTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {

                // A server-down report sets only isServerDown; any other socket error counts as a
                // connection error.
                if (!isServerDown)
                    isConnectionError = true;

                DownloadInventoryTask.this.isServerDown = isServerDown;
                synchronized (DownloadInventoryTask.this) {
                    isResponseDone = true;
                    DownloadInventoryTask.this.notify();
                }
            }
        });
        try {
            connectionManager.modifiedHandleRequest(ViewInventoryRequest.encode(mContext, preferences.getInstanceID(), preferences.getCenterID()).getBytes());
        } catch (Exception e) {
            isConnectionError = true;
            Logger.log(e);
            isResponseDone = true;
            return;
        }

        // Block until the connection listener reports a response or an error
        synchronized (this) {
            try {
                // Rechecks the flag so a wakeup without a response does not end the wait.
                while (!isResponseDone)
                    wait();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
