/*
 * Uploads scanned QR records to the server in one or more blocking requests and writes each reply
 * back to the local database. doInBackground takes the records from the list passed by
 * AddQRCodeDataActivity. For any other context, it takes the unsynced scanned rows plus one record
 * per range lot from the database. Each transactionNetworkCall sends one group and waits on this
 * object's monitor while its listener decodes the reply, updates or deletes the matching rows and
 * sets the shared flags. Those flags and the reply lists gathered over all calls decide what
 * onPostExecute reports.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.AddQRCodeDataActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.models.ModelQR;
import com.fenvivio.msp.pc.parser.decoder.SendQRDecoder;
import com.fenvivio.msp.pc.parser.encoder.SendQRDataEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Partition;

import java.util.ArrayList;
import java.util.List;

public class SendQRDataTask extends AsyncTask<Object, Void, ArrayList<ModelQR>> {

    /**
     * Shared by every request in one run: once any request sets it, it stays set for the later
     * requests and for onPostExecute.
     */
    boolean isConnectionError = false;
    /**
     * Holds the most recently decoded reply; the local list of the same name in doInBackground
     * shadows it and holds only the input.
     */
    private ArrayList<ModelQR> modelQRArrayList = null;
    private RequestCallback _callback;
    private Context mContext;
    ArrayList<String> Values = new ArrayList<>();
    boolean isServerDown = false;
    /**
     * Keeps the first decoded reply whose first record's transcode is not "9082"; later error
     * replies do not replace it.
     */
    private ArrayList<ModelQR> errorQRList = null;
    private boolean isResponseDone = false;

    public SendQRDataTask(Context l_Context, RequestCallback callback) {
        _callback = callback;
        mContext = l_Context;
        if (callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onError(int transCode, String errorMsg) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(Object resultObject) {

                }

                @Override
                public void onProgress(int progressValue, int totalValue) {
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
    protected ArrayList<ModelQR> doInBackground(Object... objectValues) {
        isConnectionError = false;
        AppPreferences l_AppPreferences = new AppPreferences(mContext);

        // When the task is started from AddQRCodeDataActivity, the caller supplies the records as
        // the first parameter. That list must be non-empty, since its first element decides the
        // path.
        if (mContext instanceof AddQRCodeDataActivity) {
            ArrayList<ModelQR> modelQRArrayList = (ArrayList<ModelQR>) objectValues[0];
            // A range-type ("R") list is sent as a single request containing only its first
            // record.
            if (modelQRArrayList.get(0).getQrType().equalsIgnoreCase("R")) {
                ArrayList<ModelQR> modelQRArrayList1 = new ArrayList<>();
                modelQRArrayList1.add(modelQRArrayList.get(0));
                transactionNetworkCall(modelQRArrayList1);
            } else {
                // Other types are grouped by the batch size from preferences. Each group is sent
                // and awaited before the next one, so replies are processed in order.
                List<List<ModelQR>> listQR = Partition
                        .ofSize((ArrayList<ModelQR>) objectValues[0],
                                Integer.parseInt(l_AppPreferences.getBatchSize()));
                for (List<ModelQR> list : listQR) {
                    transactionNetworkCall(list);
                }
            }
        } else {
            // Without the activity context, the task syncs everything pending: first the unsynced
            // scanned rows in batches, then one request per distinct range-type lot.
            List<List<ModelQR>> listQR = Partition.ofSize(
                    DatabaseUtils.getQRDetailsScannedNonSyncRecords(mContext), Integer.parseInt(l_AppPreferences.getBatchSize()));
            for (List<ModelQR> l_modelist : listQR) {
                transactionNetworkCall(l_modelist);
            }
            ArrayList<String > lotref = DatabaseUtils.getDistinctLotOfRangeType(mContext);
            for (String s : lotref){
                // Only the first unsynced ranged record of each lot is sent, so each lot from
                // getDistinctLotOfRangeType is expected to have at least one such record.
                ArrayList<ModelQR> qrDetailsList = DatabaseUtils.getQRDetailsRangedNonSyncRecords(mContext, s);
                ArrayList<ModelQR> dummy = new ArrayList<>();
                dummy.add(qrDetailsList.get(0));
                transactionNetworkCall(dummy);
            }
        }
        // This returns the first decoded reply that carried an error transcode, or else the last
        // decoded reply.
        if (errorQRList != null) {
            modelQRArrayList = errorQRList;
        }
        return modelQRArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<ModelQR> list) {
        try {
            if (isServerDown) {
                _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
            } else if (isConnectionError) {
                _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            } else {
                // Only the returned reply's first record is checked, and transcode "9082" counts
                // as success. A non-numeric transcode throws, and the catch below reports it as a
                // connection failure.
                if (modelQRArrayList != null && !modelQRArrayList.isEmpty() && !modelQRArrayList.get(0).getTranscode().equalsIgnoreCase("9082"))
                    _callback.onError(Integer.parseInt(modelQRArrayList.get(0).getTranscode()), modelQRArrayList.get(0).getErrmsg());
            }
        } catch (Exception e) {
            Logger.log(e);
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
        }
        // onComplete runs after any onError, so on failure callers receive both calls, together
        // with the list returned from doInBackground.
        _callback.onComplete(list);
        super.onPostExecute(list);
    }

    /**
     * Sends one group of records and blocks the worker thread until a listener callback sets
     * isResponseDone or the send itself throws.
     */
    protected void transactionNetworkCall(final List<ModelQR> qrDetailsList) {
        isResponseDone = false;
        ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalValue, int progressValue) {
                _callback.onProgress(progressValue, totalValue);
            }

            @Override
            public void notifyReadCompleted(String strResponse) {
                try {
                    modelQRArrayList = SendQRDecoder.decodeResponse(mContext, strResponse);
                    // Holding on to the first error reply keeps a later successful batch from
                    // hiding an earlier failure.
                    if (errorQRList == null && modelQRArrayList != null && !modelQRArrayList.isEmpty()
                            && !"9082".equalsIgnoreCase(modelQRArrayList.get(0).getTranscode())) {
                        errorQRList = modelQRArrayList;
                    }
                    // For range replies, status "200" updates the stored range status from the
                    // first record. Any other status deletes every returned range from the
                    // database by market, commodity, lot and season.
                    if (modelQRArrayList.get(0).getQrType().equalsIgnoreCase("R")) {
                        if (modelQRArrayList.get(0).getStatus().equalsIgnoreCase("200")) {
                            DatabaseUtils.updateQRRangeDataStatus(mContext, modelQRArrayList.get(0).getMarket(), modelQRArrayList.get(0).getSeason(),
                                    modelQRArrayList.get(0).getCommodity(),modelQRArrayList.get(0).getLotRefNo(),modelQRArrayList.get(0).getStatus(),modelQRArrayList.get(0).getRemark(), modelQRArrayList.get(0).getIsSync());
                        } else {
                            if (modelQRArrayList != null && (modelQRArrayList.size() != 0)) {
                                for (ModelQR qrDetailsModel : modelQRArrayList) {
                                    DatabaseUtils.deleteParticularQRDataRange(mContext,qrDetailsModel.getMarket(),
                                            qrDetailsModel.getCommodity(),qrDetailsModel.getLotRefNo(),qrDetailsModel.getSeason());
                                }
                            }
                        }
                    } else {
                        // Non-range replies are written back one record at a time with
                        // insertOrUpdateQRDetails.
                        for (ModelQR qrDetailsModel : modelQRArrayList) {
                            DatabaseUtils.insertOrUpdateQRDetails(mContext, qrDetailsModel);
                        }
                    }
                } catch (Exception e) {
                    // A decode or database failure counts as a connection error, and the waiter is
                    // still woken below so the worker does not stay blocked.
                    isConnectionError = true;
                    Logger.log(e);
                }
                synchronized (SendQRDataTask.this) {
                    isResponseDone = true;
                    SendQRDataTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                if (!isServerDown) {
                    isConnectionError = true;
                }
                SendQRDataTask.this.isServerDown = isServerDown;
                synchronized (SendQRDataTask.this) {
                    isResponseDone = true;
                    SendQRDataTask.this.notify();
                }
            }
        });
        try {
            connectionManager.modifiedHandleRequest(SendQRDataEncoder.encode(mContext, qrDetailsList).getBytes());
        } catch (Exception e) {
            // On a send failure the flags are set directly and no wait happens, since no callback
            // will arrive.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // The loop rechecks the flag, so an early notify or a spurious wakeup is handled; an
        // interrupt ends the wait without a reply.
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
