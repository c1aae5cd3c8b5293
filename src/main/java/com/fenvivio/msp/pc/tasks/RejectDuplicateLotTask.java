/*
 * Asks the server to reject a duplicate lot described by a ModelDuplicateLot, blocking the
 * background thread on the task's monitor until the connection listener answers. On a 9032 reply
 * the lot's stored status is updated, and two inventory rows, one for the commodity and one for
 * the bag type, are written with the reply's quantities and season ID. Other replies with a status
 * and lot ID update only the stored status. doInBackground may repeat the call, depending on the
 * first reply's transaction code. onPostExecute turns the flags and the reply code into onError
 * and SMS issue reports keyed by lot ID, then always calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.RejectDuplicateLotDecoder;
import com.fenvivio.msp.pc.parser.encoder.RejectDuplicateLotEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * AsyncTask to reject a duplicate lot on the server.
 */
public class RejectDuplicateLotTask extends AsyncTask<Object, Void, ModelDuplicateLot>{

    boolean isConnectionError = false;

    private RequestCallback _callback;

    /**
     * The request from params[0]. It is encoded for sending and supplies the lot ID, commodity and
     * bag type for the local writes and reports.
     */
    private ModelDuplicateLot duplicatelotdata = null;
    /**
     * Decoded reply. The retry overwrites it, and it is returned to onPostExecute.
     */
    private ModelDuplicateLot duplicatelotdataResponse = null;

    boolean isServerDown = false;

    /** Whether the current network call has finished. */
    private boolean isResponseDone = false;

    private Context m_Context;

    /**
     * Supplies the instance and center IDs for both inventory rows.
     */
    private AppPreferences preferences;


    public RejectDuplicateLotTask(RequestCallback callback, Context f_Context) {
        _callback = callback;
        m_Context = f_Context;
        preferences = new AppPreferences(m_Context);
        // A null callback is replaced by empty handlers so every later call can skip null checks.
        if (callback == null) {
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
    protected ModelDuplicateLot doInBackground(Object... params) {

        isConnectionError = false;
        // Only the first parameter is read, and it must be a ModelDuplicateLot.
        duplicatelotdata= (ModelDuplicateLot) params[0];
        transactionNetworkCall();

        // Repeat the request once when the server answers with code -45632
        if ((duplicatelotdataResponse != null) && (duplicatelotdataResponse.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)) {

            transactionNetworkCall();

        }
        return duplicatelotdataResponse;
    }

    @Override
    protected void onPostExecute(ModelDuplicateLot result) {

        // Server-down wins over a connection error. Both win over the server's own code.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
                /*Connection error can be occured when you call ip server and its
                connection timed out or you are not connected to internet. */

            _callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(
                        m_Context, new ModelReportIssue
                                ("9032", duplicatelotdata.getLotId(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }

                /*Error occur from sever-side*/
        }else if(result != null  && (result.getTransCode() != 9032 ) ){
            _callback.onError(result.getTransCode(), result.getErrorMsg());

            try {
                SMSHandler.reportError(
                        m_Context, new ModelReportIssue
                                ("9032", duplicatelotdata.getLotId(), result.getTransCode() + "", result.getErrorMsg()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Reached on every path, including after onError, with the reply or null.
        _callback.onComplete(result);

        super.onPostExecute(result);

    }

    protected void transactionNetworkCall() {
        // Reset per call so the retry's wait is not satisfied by the first call's flag.
        isResponseDone = false;

        ConnectionManager conMan = new ConnectionManager(m_Context, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalPacket, int packetNumber) {

                _callback.onProgress(packetNumber, totalPacket);

            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // With isServerDown true, only isServerDown is set. Otherwise the failure counts
                // as a connection error.
                if (!isServerDown) {
                    isConnectionError = true;
                }
                RejectDuplicateLotTask.this.isServerDown = isServerDown;
                synchronized (RejectDuplicateLotTask.this) {
                    isResponseDone = true;
                    RejectDuplicateLotTask.this.notify();
                }

            }

            @Override
            public void notifyReadCompleted(String receivedString) {

                try {

                    duplicatelotdataResponse = RejectDuplicateLotDecoder.decodeResponse(receivedString);
                    if (duplicatelotdataResponse != null) {

                        // 9032 is the success code. Status is stored under the request's lot ID,
                        // and then both inventory rows are written.
                        if (duplicatelotdataResponse.getTransCode() == 9032) {


                            DatabaseUtils.UpdateDuplicateLotStatus(m_Context,duplicatelotdataResponse.getStatus(),duplicatelotdata.getLotId());

                            // The commodity row takes the reply's inventory quantity. Both date
                            // fields are today's date.
                            ModelViewInventory modelViewInventory = new ModelViewInventory(
                                    preferences.getInstanceID(), preferences.getCenterID(),
                                    duplicatelotdata.getCommodity(), duplicatelotdataResponse.getInventoryQty(),
                                    Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()),
                                    null).setSeasonId(duplicatelotdataResponse.getSeasonId());
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewInventory);

                            // A second row with the same layout, keyed by bag type and holding the
                            // reply's bag inventory quantity.
                            ModelViewInventory modelViewBagInventory = new ModelViewInventory(
                                    preferences.getInstanceID(), preferences.getCenterID(),
                                    duplicatelotdata.getBagType(), duplicatelotdataResponse.getBagInvQty(),
                                    Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()),
                                    null).setSeasonId(duplicatelotdataResponse.getSeasonId());
                            DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewBagInventory);


                        }else if((!TextUtils.isEmpty(duplicatelotdataResponse.getStatus())) &&
                                (!TextUtils.isEmpty(duplicatelotdataResponse.getLotId()))){
                            DatabaseUtils.UpdateDuplicateLotStatus(m_Context,duplicatelotdataResponse.getStatus(),duplicatelotdata.getLotId());
                        }

                    }else{
                        // A reply that decodes to null is treated as a lost connection, which
                        // gives the "unable to connect" error later.
                        isConnectionError = true;
                    }

                } catch (Exception e) {
                    isConnectionError = true;
                    Logger.log(e);
                }
                // The flag is set and notify is called under the monitor that the waiter holds, so
                // the wakeup cannot be missed.
                synchronized (RejectDuplicateLotTask.this) {
                    isResponseDone = true;
                    RejectDuplicateLotTask.this.notify();
                }

            }
        });

        try {
            if(duplicatelotdata != null){
                conMan.modifiedHandleRequest(RejectDuplicateLotEncoder.encode(m_Context, duplicatelotdata).getBytes());
            } else {
                // Nothing is sent for a null request, so the flag is marked done and the wait
                // below returns at once.
                isResponseDone = true;
            }
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // No callback follows a failed encode or send, so the method returns without waiting.
            isResponseDone = true;
            return;
        }

        synchronized (RejectDuplicateLotTask.this) {
            try {
                // The loop re-checks the flag, which covers a reply that landed before wait and
                // spurious wakeups.
                while (!isResponseDone) {
                    RejectDuplicateLotTask.this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

    }
}
