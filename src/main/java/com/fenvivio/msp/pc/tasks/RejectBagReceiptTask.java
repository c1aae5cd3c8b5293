/*
 * Sends a reject-bag-receipt request for one ModelDOFromPCHolder and waits on the task's monitor
 * until the connection listener delivers a reply or a socket error. A reply coded 9068 updates the
 * stored receipt status and writes a commodity inventory row built from the reply's inventory
 * quantity. doInBackground may run transactionNetworkCall twice, depending on the first reply's
 * code. The listener fills modelDOFromPCHolder and the error flags and then notifies the waiter.
 * onPostExecute reports server-down, connection errors or non-9068 server codes through onError
 * and an SMS issue report keyed by the receipt's did, then always calls onComplete.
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
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.RejectBagReceiptDecoder;
import com.fenvivio.msp.pc.parser.encoder.RejectBagReceiptEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/** Reject Bag AsyncTask
 *
 */

public class RejectBagReceiptTask extends AsyncTask<Object, Void, ModelDOFromPCHolder>{

    boolean isConnectionError = false;

    private RequestCallback _callback;

    /**
     * Decoded reply. It is overwritten by the retry, and it is what doInBackground returns.
     */
    private ModelDOFromPCHolder modelDOFromPCHolder = null;
    /**
     * The request from params[0]. It is encoded for sending, used for the status update and
     * commodity, and supplies the did for SMS reports.
     */
    private ModelDOFromPCHolder l_ModelReceipt = null;

    boolean isServerDown = false;

    private boolean isResponseDone = false;

    private Context m_Context;

    /**
     * Supplies the instance and center IDs for the inventory row written on success.
     */
    private AppPreferences preferences;

    public RejectBagReceiptTask(RequestCallback callback, Context f_Context){
        this._callback = callback;
        m_Context = f_Context;
        preferences = new AppPreferences(m_Context);
        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {


                }

                @Override
                public void onProgress(int totalSize, int presentSize) {


                }

                @Override
                public void onError(int transactionCode, String errorMsg) {


                }

                @Override
                public void onComplete(Object response) {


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
    protected void onPostExecute(ModelDOFromPCHolder result) {


        // The checks run in order, so only one onError fires: server-down, then connection error,
        // then a server code.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            // Connection error can occur when the server call fails or you are not connected to internet.

            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(
                        m_Context, new ModelReportIssue
                                ("9068", l_ModelReceipt.getDid(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if((result != null) && (result.getTc() != 9068 )){
            _callback.onError(result.getTc(), result.getStatus());

            try {
                SMSHandler.reportError(
                        m_Context, new ModelReportIssue
                                ("9068", l_ModelReceipt.getDid(), result.getTc() + "", result.getStatus()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Error occur from sever-side
        }
        _callback.onComplete(result);

        super.onPostExecute(result);

    }

    @Override
    protected ModelDOFromPCHolder doInBackground(Object... params) {
        isConnectionError = false;
        // params[0] must be a ModelDOFromPCHolder. Other parameters are ignored.
        l_ModelReceipt= (ModelDOFromPCHolder) params[0];
        transactionNetworkCall();

        // Repeat the request once when the server answers with code -45632
        if ((modelDOFromPCHolder != null) && (modelDOFromPCHolder.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE)) {

            transactionNetworkCall();

        }
        return modelDOFromPCHolder;
    }

    protected void transactionNetworkCall() {

        // The reset is done under the monitor so the listener's set-and-notify cannot interleave
        // with it.
        synchronized (RejectBagReceiptTask.this) {
            isResponseDone = false;
        }
        ConnectionManager conMan = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalPacket, int packetNumber) {

                _callback.onProgress(packetNumber, totalPacket);

            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                RejectBagReceiptTask.this.isServerDown = isServerDown;
                synchronized (RejectBagReceiptTask.this) {
                    isResponseDone = true;
                    RejectBagReceiptTask.this.notify();
                }

            }

            @Override
            public void notifyReadCompleted(String receivedString) {

                try {

                    modelDOFromPCHolder = RejectBagReceiptDecoder.decodeResponse(receivedString);

                    if (modelDOFromPCHolder != null) {


                        // Only 9068 triggers local writes. The receipt status is stored first, and
                        // then the inventory row is built.
                        if(modelDOFromPCHolder.getTc() == 9068){
                            DatabaseUtils.UpdateRejectBagReceiptStatus(m_Context,modelDOFromPCHolder.getStatus(),l_ModelReceipt);

                            // The row uses today's date for both date fields and the reply's
                            // invQty parsed as a double, keyed by the receipt's commodity.
                            ModelViewInventory modelViewInventory = new ModelViewInventory(
                                    preferences.getInstanceID(), preferences.getCenterID(),
                                    l_ModelReceipt.getCommodity(), Double.parseDouble(modelDOFromPCHolder.getInvQty()),
                                    Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()),
                                    null).setSeasonId("");
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewInventory);

                        }
                    }

                } catch (Exception e) {
                    Logger.log(e);
                }
                // Completion is signalled on every path through this callback, so the waiting
                // thread always wakes after a read.
                synchronized (RejectBagReceiptTask.this) {
                    isResponseDone = true;
                    RejectBagReceiptTask.this.notify();
                }

            }
        });

        // True only after the request was handed to ConnectionManager. With a null request nothing
        // is sent, and the wait below is skipped.
        boolean requestSent = false;
        try {
            if(l_ModelReceipt != null){
                conMan.modifiedHandleRequest(RejectBagReceiptEncoder.encode(m_Context, l_ModelReceipt).getBytes());
                requestSent = true;
            }
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        synchronized (RejectBagReceiptTask.this) {
            try {
                // Without a sent request no callback will arrive, so waiting is gated on
                // requestSent as well as on the flag.
                while (requestSent && !isResponseDone) {
                    RejectBagReceiptTask.this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    }



}
