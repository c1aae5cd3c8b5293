/*
 * Looks up talukas for a pincode over a ConnectionManager request, stores a successful answer in
 * the local taluka and district master tables, and reports the outcome through a RequestCallback.
 * doInBackground takes the pincode string. transactionNetworkCall encodes it with
 * FetchTalukaForPincodeEncoder, sends it and blocks the worker on the task's monitor until a
 * ConnectionListener callback decodes the reply or flags an error. The database writes happen
 * inside that callback, before the worker wakes, and only when the first record's transcode is
 * "9002". onPostExecute chooses between server-down, connection-error and transcode-error reports
 * and always finishes with onComplete.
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
import com.fenvivio.msp.pc.models.ModelDistrict;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchTalukaForPincodeDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchTalukaForPincodeEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * This class fetches the talukas for a pincode and stores them in the local database
 *
 */
public class FetchTalukaForPincodeTask extends AsyncTask<Object, Void, ArrayList<ModelLocation>> {

    /*
     * this boolean flag is used to check whether data connection is available or not
     */
    boolean isConnectionError = false;

    /*
     * talukaData varibale stores the final parsed response
     */
    private ArrayList<ModelLocation> talukaData = null;

    private Context mContext;
    private RequestCallback _callback;

    /**
     * Set from the first execute argument. It is used both to encode the request and as the detail
     * field of SMS error reports.
     */
    String pincode = null;

    public FetchTalukaForPincodeTask(Context context, RequestCallback callback) {
        _callback = callback;
        mContext = context;

        // A no-op callback replaces null, so later _callback calls need no null check.
        if (_callback == null) {
            /**
             * in case if callback is not set, make an empty instance
             */
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int current, int maxprogress) {
                }

                @Override
                public void onError(int errorCode, String message) {
                }

                @Override
                public void onComplete(Object result) {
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
    protected ArrayList<ModelLocation> doInBackground(Object... params) {

        isConnectionError = false;

        // The first execute argument must be a String; any other type fails this cast on the
        // worker thread.
        pincode = (String) params[0];
        transactionNetworkCall();

        // This retry on "-45632" comes on top of the one inside transactionNetworkCall, so up to
        // four requests can be sent. If replies one to three all carry "-45632", the internal
        // retry runs, this check fires, and the second call makes its own internal retry.
        if (talukaData != null && !talukaData.isEmpty()) {
            if (talukaData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
                transactionNetworkCall();
            }
        }

        return talukaData;
    }

    /*
     * boolean flag is used to check whether the service is up
     */
    boolean isServerDown = false;
    private boolean isResponseDone = false;

    @Override
    protected void onPostExecute(final ArrayList<ModelLocation> result) {

        // A timeout takes precedence over a connection error, which takes precedence over the
        // transcode check. The connection-error SMS report is tagged "9002" and carries the
        // pincode with code "0".
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));

            try {
                SMSHandler.reportError(mContext, new ModelReportIssue(
                        "9002", pincode, "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (talukaData != null && !talukaData.isEmpty()) {
                // Any first transcode other than "9002" is an error. For example, transcode "105"
                // gives onError(105, errmsg) and an SMS report carrying "105" and the same
                // message.
                if (!talukaData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                    _callback.onError(Integer.parseInt(talukaData.get(0).getTranscode()), talukaData.get(0).getErrmsg());
                    try {
                        SMSHandler.reportError(mContext, new ModelReportIssue(
                                "9002", pincode, talukaData.get(0).getTranscode(), talukaData.get(0).getErrmsg()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // Called after any error callback in every branch, with result null when no reply was
        // decoded.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        isResponseDone = false;

        // The listener runs outside the worker thread's wait. It writes talukaData and the flags,
        // then wakes the worker through this task's monitor.
        final ConnectionManager _connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int total, int current) {
                _callback.onProgress(current, total);

            }

            @Override
            public void notifyReadCompleted(String readData) {
                try {

                    // Decoding and both database writes share one try, so an exception from any of
                    // them sets isConnectionError and the caller sees the generic connection
                    // error.
                    talukaData = FetchTalukaForPincodeDecoder.decodeResponse(mContext, readData);

                    // Writes happen only on "9002". The taluka records are upserted as they are.
                    // Then one ModelDistrict per record is upserted into the district master,
                    // built from the record's state and district codes and names plus two null
                    // fields.
                    if (talukaData != null && !talukaData.isEmpty() && talukaData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                        DatabaseUtils.insertOrUpdateLocationTalukaMasterDetails(mContext, talukaData);

                        ArrayList<ModelDistrict> locationDataDistrict = new ArrayList<ModelDistrict>();
                        for (ModelLocation location : talukaData) {
                            locationDataDistrict.add(new ModelDistrict(location.getStateCode(), location.getState(),
                                    location.getDistrictCode(), location.getDistrict(), null, null, location.getDistUOMK(), location.getDistUOMV()));
                        }

                        if (locationDataDistrict.size() > 0)
                            DatabaseUtils.insertOrUpdateLocationDistrictMasterDetails(mContext, locationDataDistrict);

                    }

                } catch (final Exception ex) {

                    /*
                     * setting connection error flag to true
                     */
                    isConnectionError = true;
                    Logger.log(ex);
                }

                // Setting the flag and calling notify inside the same monitor the worker waits on
                // keeps the flag change visible to the worker's loop.
                synchronized (FetchTalukaForPincodeTask.this) {
                    isResponseDone = true;
                    FetchTalukaForPincodeTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean timeoutError) {

                // A timeout sets only isServerDown. Any other socket error sets isConnectionError
                // and clears isServerDown.
                if (!timeoutError) {
                    isConnectionError = true;
                }
                isServerDown = timeoutError;

                synchronized (FetchTalukaForPincodeTask.this) {
                    isResponseDone = true;
                    FetchTalukaForPincodeTask.this.notify();
                }

            }
        });

        try {

            String request = FetchTalukaForPincodeEncoder.encode(mContext, pincode);

            _connectionManager.modifiedHandleRequest(request.getBytes());
        } catch (Exception e) {
            // If encoding or sending fails, the flags are set here and the method returns without
            // waiting for a callback.
            Logger.log(e);
            /*
             * setting connection error flag to true
             */
            isConnectionError = true;
            isResponseDone = true;
            return;
        }

        // Waits until a callback sets isResponseDone. An interrupt is only logged, and the method
        // goes on to the retry check with the current talukaData.
        synchronized (this) {
            try {
                while (!isResponseDone) {
                    this.wait();
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }

        // Inline retry: if the reply's first transcode is "-45632", the same pincode request is
        // rebuilt and sent once more. A second listener repeats the decode-and-store steps, and
        // its reply overwrites talukaData.
        if (talukaData != null && !talukaData.isEmpty() && talukaData.get(0).getTranscode().equalsIgnoreCase("-45632")) {
            // Must be reset before sending; otherwise the wait loop below would see the true left
            // by the first reply and return at once.
            isResponseDone = false;
            ConnectionManager connectionManager = new ConnectionManager(mContext, new ConnectionListener() {

                @Override
                public void onReceivePacket(int total, int current) {
                    _callback.onProgress(current, total);

                }

                @Override
                public void notifyReadCompleted(String readData) {
                    try {

                        talukaData = FetchTalukaForPincodeDecoder.decodeResponse(mContext, readData);

                        // Same rule as the first attempt: only a "9002" reply is written to the
                        // taluka and district master tables.
                        if (talukaData != null && !talukaData.isEmpty() && talukaData.get(0).getTranscode().equalsIgnoreCase("9002")) {
                            DatabaseUtils.insertOrUpdateLocationTalukaMasterDetails(mContext, talukaData);

                            ArrayList<ModelDistrict> locationDataDistrict = new ArrayList<ModelDistrict>();
                            for (ModelLocation location : talukaData) {
                                locationDataDistrict.add(new ModelDistrict(location.getStateCode(), location.getState(),
                                        location.getDistrictCode(), location.getDistrict(), null, null, location.getDistUOMK(), location.getDistUOMV()));
                            }

                            if (locationDataDistrict.size() > 0)
                                DatabaseUtils.insertOrUpdateLocationDistrictMasterDetails(mContext,
                                        locationDataDistrict);

                        }

                    } catch (final Exception ex) {

                        /*
                         * setting connection error flag to true
                         */
                        isConnectionError = true;
                        Logger.log(ex);
                    }

                    synchronized (FetchTalukaForPincodeTask.this) {
                        isResponseDone = true;
                        FetchTalukaForPincodeTask.this.notify();
                    }
                }

                @Override
                public void notifySocketError(boolean timeoutError) {

                    if (!timeoutError) {
                        isConnectionError = true;
                    }
                    // A timeout on the retry can set isServerDown even when the first attempt
                    // succeeded, and onPostExecute then reports server down.
                    isServerDown = timeoutError;

                    synchronized (FetchTalukaForPincodeTask.this) {
                        isResponseDone = true;
                        FetchTalukaForPincodeTask.this.notify();
                    }

                }
            });

            try {
                String request = FetchTalukaForPincodeEncoder.encode(mContext, pincode);
                // An encode or send failure on the retry sets the flags and returns without
                // waiting.
                connectionManager.modifiedHandleRequest(request.getBytes());
            } catch (Exception e) {
                Logger.log(e);
                // Setting connection error flag to true
                isConnectionError = true;
                isResponseDone = true;
                return;
            }

            // Blocks until the retry's callback sets isResponseDone; an interrupt is only logged.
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
}
