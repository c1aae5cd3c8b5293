/*
 * Sends a farmer record's modified details to the server on a background thread and saves the
 * outcome locally. doInBackground takes the record from its first parameter and runs
 * transactionNetworkCall. That method encodes the record with the images, hands the bytes to a
 * ConnectionManager, then blocks on this task's monitor until a listener callback sets
 * isResponseDone and calls notify. The read callback decodes the reply into _resp and, for some
 * result codes, marks the record synced and writes it to the database together with the old id
 * proof type and number. onPostExecute then reads the shared flags, _resp and errMsg to choose
 * which error, if any, to pass to the callback and report by SMS, and always calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.ModifyFarmerDetailsDecoder;
import com.fenvivio.msp.pc.parser.encoder.ModifyFarmerDetailsEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

/**
 * AsyncTask which sends the modified farmer details and stores them with their sync state in the database.
 *
 */
public class ModifyFarmerDetailsTask extends AsyncTask<Object, Void, String[]> {

    private Context mContext;

    /**
     * Decoded reply: field 0 is the result code as text, field 1 or 3 the message, and field 2 the
     * value stored as the farmer TAC id. It is written by the read callback or by the
     * special-character branch, and read by both doInBackground and onPostExecute.
     */
    private String[] _resp;

    private RequestCallback _callback;

    /**
     * Message passed to onError. It is picked from _resp according to the result code, or is the
     * exception message when the encoded request is refused.
     */
    private String errMsg;
    ModelFarmerRegistration farmerRegistration = null;
    private ArrayList<ModelLandImageItem> images;

    /**
     * Set by the socket error callback, and also when encoding or sending throws; onPostExecute
     * checks isServerDown before this flag.
     */
    private boolean isConnectionError = false;
    private ModelFarmerRegistration record = null;
    boolean isServerDown = false;
    /**
     * Set once the encoded request contains a special character; the wait for a reply is then
     * skipped because nothing was sent.
     */
    boolean isIncorrectRequest = false;
    /**
     * Guarded by this task's monitor: cleared before each send and set by either listener
     * callback, which then wakes the thread waiting in transactionNetworkCall.
     */
    private boolean isResponseDone = false;

    /**
     * The old id proof type.
     */
    private String oldIdProofType;

    /**
     * The old id proof number.
     */
    private String oldIdProofNo;

    /**
     * The old id proof number and type are passed unchanged to the database writes along with the
     * record. A null callback is replaced by one that ignores every event, so later calls need no
     * null checks.
     */
    public ModifyFarmerDetailsTask(Context context, RequestCallback callback,
                                   String idProofNum, String idProofType,
                                   ArrayList<ModelLandImageItem> images) {
        this.mContext = context;
        this._callback = callback;
        this.oldIdProofNo = idProofNum;
        this.oldIdProofType = idProofType;
        this.images = images;
        if (callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                    //ignore
                }

                @Override
                public void onProgress(int value, int total) {
                    //ignore
                }

                @Override
                public void onError(int code, String what) {
                    //ignore
                }

                @Override
                public void onComplete(Object result) {
                    //ignore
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
    protected String[] doInBackground(Object... params) {
        isConnectionError = false;
        // The caller must pass a ModelFarmerRegistration as the first parameter, or this cast
        // throws.
        record = (ModelFarmerRegistration) params[0];
        transactionNetworkCall();
        // If the first reply's code equals INCORRECT_RESPONSE, the request is sent once more and
        // the second reply replaces _resp; no further retry follows.
        if (_resp != null && !TextUtils.isEmpty(_resp[0])) {
            if (Integer.parseInt(_resp[0]) == Constants.ErrorCode.INCORRECT_RESPONSE) {
                transactionNetworkCall();
            }
        }
        return _resp;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // Server down takes precedence over a connection error. A reply code of 9054, or a null or
        // empty reply, reports no error, and onComplete is called in every case with the returned
        // array.
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The SMS report carries the id proof type and number joined by a comma, with 0 as
                // the code because no reply was read; any failure while reporting is only printed.
                SMSHandler.reportError(mContext, new ModelReportIssue("9054", record.getIdProofType() + "," + record.getIdProofNumber(),
                        "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (_resp != null && !TextUtils.isEmpty(_resp[0]) && Integer.parseInt(_resp[0]) != 9054) {
            _callback.onError(Integer.parseInt(_resp[0]), errMsg);
            try {
                SMSHandler.reportError(mContext, new ModelReportIssue("9054", record.getIdProofType()
                        + "," + record.getIdProofNumber(), "" + Integer.parseInt(_resp[0]), errMsg));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        _callback.onComplete(result);

        super.onPostExecute(result);
    }

    /**
     * Method to do the modify farmer details network call.
     */
    protected void transactionNetworkCall() {
        // Reset under the monitor so the retry call waits for its own reply instead of passing on
        // the first call's flag.
        synchronized (ModifyFarmerDetailsTask.this) {
            isResponseDone = false;
        }
        ConnectionManager manager = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int packetTotal, int packetReceived) {
                // Forwards progress with the arguments swapped into the callback's (value, total)
                // order.
                _callback.onProgress(packetReceived, packetTotal);
            }

            @Override
            public void notifyReadCompleted(String f_Response) {
                _resp = ModifyFarmerDetailsDecoder.decode(mContext, f_Response);
                if (_resp != null && !TextUtils.isEmpty(_resp[0])) {
                    // For code 9054 the record is marked synced and not pending, takes field 2 as
                    // its TAC id, and is inserted or updated. Database failures are only logged,
                    // so the waiting thread is still notified.
                    if (Integer.parseInt(_resp[0]) == 9054) {
                        record.setSynced(true);
                        record.setFarmerTacId(_resp[2]);
                        record.setPendingStatus(false);
                        try {
                            //Inserts the data with their sync token.
                            DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(mContext, record, false, oldIdProofNo, oldIdProofType);
                        } catch (FarmerAlreadyExistsException e) {
                            Logger.log(e);
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    } else if (Integer.parseInt(_resp[0]) == Constants.ErrorCode.ERR_PENDING || Integer.parseInt(_resp[0]) == Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS || Integer.parseInt(_resp[0]) == Constants.ERR_TC.ERR_FARMER_MODIFICATION_ENDED || Integer.parseInt(_resp[0]) == Constants.ERR_TC.ERR_FARMER_REGISTRATION_ENDED) {
                        // For the pending, modification-in-progress and two ended codes, the
                        // record is still saved as synced but flagged pending, and is also written
                        // through insertOrUpdateFarmerPendingDetails; field 1 becomes the error
                        // message.
                        errMsg = _resp[1];
                        record.setSynced(true);
                        record.setFarmerTacId(_resp[2]);
                        record.setPendingStatus(true);
                        try {
                            //Inserts the data with their sync token.
                            DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(mContext, record, false, oldIdProofNo, oldIdProofType);
                            DatabaseUtils.insertOrUpdateFarmerPendingDetails(mContext, record);
                        } catch (FarmerAlreadyExistsException e) {
                            Logger.log(e);
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    } else if (Integer.parseInt(_resp[0]) == 982) {
                        // For code 982 the message comes from field 3 instead of field 1.
                        errMsg = _resp[3];
                    } else {
                        errMsg = _resp[1];
                    }
                }

                // Runs for every reply, including a null or empty decode, so the waiting thread is
                // released once a read completes.
                synchronized (ModifyFarmerDetailsTask.this) {
                    isResponseDone = true;
                    ModifyFarmerDetailsTask.this.notify();
                }

            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Sets isServerDown to the argument and, only when that is false, also sets
                // isConnectionError.
                if (!isServerDown) {
                    ModifyFarmerDetailsTask.this.isConnectionError = true;
                }
                ModifyFarmerDetailsTask.this.isServerDown = isServerDown;
                synchronized (ModifyFarmerDetailsTask.this) {
                    isResponseDone = true;
                    ModifyFarmerDetailsTask.this.notify();
                }
            }
        });
        try {
            String encodedData = ModifyFarmerDetailsEncoder.encode(mContext, record, images);
            // A request containing a special character is not sent. Instead _resp gets code -45901
            // and errMsg gets the exception message, so onPostExecute reports it as an error.
            if (Utils.isSpecialCharacterPresent(encodedData)) {
                throw new SpecialCharacterFoundException("Incorrect Request.");
            }
            manager.modifiedHandleRequest(encodedData.getBytes());


        } catch (SpecialCharacterFoundException e) {
            isIncorrectRequest = true;
            _resp = new String[7];
            _resp[0] = "" + -45901;
            errMsg = e.getMessage();
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
            // If encoding or sending throws, the call ends as a connection error and returns
            // without waiting for a callback.
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        if (!isIncorrectRequest) {
            synchronized (ModifyFarmerDetailsTask.this) {
                try {
                    // Loops until a callback sets the flag; an interrupt ends the wait and is only
                    // logged.
                    while (!isResponseDone) {
                        ModifyFarmerDetailsTask.this.wait();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    }
}
