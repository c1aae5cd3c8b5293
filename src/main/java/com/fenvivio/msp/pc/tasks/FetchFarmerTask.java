/*
 * Looks up one registered farmer by document number and type on an AsyncTask. The request goes
 * through ConnectionManager, and the background thread blocks on the task's monitor until the
 * listener decodes the reply or reports a socket error. A reply with transcode 9058 is written
 * into the local farmer, bank, land, pending and yield tables before the waiter is released. The
 * encoded packet is checked for special characters first; a rejected packet is never sent and
 * instead becomes a synthetic response with transcode -45901. onPostExecute turns the server-down
 * and connection flags, or a non-9058 transcode, into RequestCallback errors and SMS issue
 * reports, then always calls onComplete with the response object.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchFarmerDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchFarmerEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class FetchFarmerTask extends AsyncTask<Object, Void, ModelFarmerRegistrationResponse> {
    boolean isConnectionError = false;
    boolean isServerDown = false;
    /**
     * Set only when the packet is rejected before sending, and never cleared. Together with
     * isConnectionError it decides whether transactionNetworkCall waits.
     */
    boolean isIncorrectRequest = false;
    private boolean isResponseDone = false;
    /**
     * Holds the decoded reply, the synthetic rejection response, or null when nothing was decoded.
     * The listener writes it, and doInBackground returns it.
     */
    private ModelFarmerRegistrationResponse regObject;
    private RequestCallback _callback;
    private Context mContext;
    private String documentType, documentNumber;

    public FetchFarmerTask(Context context, String farmerId, String farmerBeneficiaryId, RequestCallback callback) {
        _callback = callback;
        mContext = context;
        // A null callback is replaced by a no-op one, so the later calls on _callback need no null
        // checks.
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int type, int progress) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }

                @Override
                public void onComplete(Object result) {
                }
            };
        }
        // farmerBeneficiaryId becomes documentType and farmerId becomes documentNumber. The
        // encoder and the reports use them in the order number, then type.
        this.documentType = farmerBeneficiaryId;
        this.documentNumber = farmerId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // If onStart throws, the exception is printed and the task still runs.
        try {
            _callback.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ModelFarmerRegistrationResponse doInBackground(Object... arg0) {
        isConnectionError = false;
        transactionNetworkCall();
        // Retry once when the server answers with the -45632 transcode
        if (regObject != null && regObject.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            // The retry replaces regObject only when its reply decodes, or with a new rejection
            // response.
            transactionNetworkCall();
        }
        return regObject;
    }

    @Override
    public void onPostExecute(ModelFarmerRegistrationResponse result) {
        if (isServerDown) {
            // Unlike a plain connection error, a server-down error sends no SMS report.
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, mContext.getString(R.string.str_unnable_to_connect_to_server));
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The report text joins the document number and type with three spaces.
                SMSHandler.reportError(mContext, new ModelReportIssue("9058", documentNumber + "   " + documentType, "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any transcode other than 9058 goes to onError with the response's status text; for a
            // rejected packet that is -45901 with the message "Incorrect Request.". A null
            // regObject raises no error.
            if (regObject != null && regObject.getTransCode() != 9058) {
                _callback.onError(regObject.getTransCode(), result.getStatus());
                try {
                    SMSHandler.reportError(mContext, new ModelReportIssue("9002", documentNumber + "   " + documentType, regObject.getTransCode() + "", regObject.getStatus()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Called after every outcome, so on failure the caller receives both onError and
        // onComplete.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        // Reset so that a retry waits for its own reply.
        isResponseDone = false;
        ConnectionManager mConn = new ConnectionManager(mContext, new ConnectionListener() {

            @Override
            public void onReceivePacket(int totalSize, int receivedSize) {
                _callback.onProgress(receivedSize, totalSize);
            }

            @Override
            public void notifyReadCompleted(String jsonData) {
                try {
                    regObject = FetchFarmerDecoder.decodeRegisteredFarmer(mContext, jsonData);
                    // The writes run in a fixed order: upsert the farmer row, call
                    // deleteFarmerAllDetailsFromDB, then insert the bank, land, pending and yield
                    // records.
                    if (regObject != null && regObject.getTransCode() == 9058) {
                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(mContext, regObject.getFarmerObject(), false);
                            DatabaseUtils.deleteFarmerAllDetailsFromDB(mContext, regObject.getFarmerObject());
                            // The bank and land writes have no try of their own. A failure here
                            // skips every later write and is caught by the enclosing catch.
                            DatabaseUtils.insertOrUpdateFarmerBankDetails(mContext, regObject.getBankDetails());
                            if (regObject.getLandDetails() != null)
                                for (ModelLandDetails modelLandDetails : regObject.getLandDetails())
                                    DatabaseUtils.insertOrUpdateFarmerLandDetails(mContext, modelLandDetails);
                            if (regObject.getPendingFarmerObject() != null)
                                DatabaseUtils.insertOrUpdateFarmerPendingDetails(mContext, regObject.getPendingFarmerObject());
                            if (regObject.getPendingBankDetails() != null)
                                DatabaseUtils.insertOrUpdateBankPendingDetails(mContext, regObject.getPendingBankDetails());
                            if (regObject.getPendingLandDetails() != null && regObject.getPendingLandDetails().size()>0) {
                                // Each pending land record has its own try, so one failing record
                                // is logged and the rest are still written.
                                for (ModelLandDetails modelLandDetails : regObject.getPendingLandDetails())
                                	try{
                                    DatabaseUtils.insertOrUpdateLandPendingDetails(mContext, modelLandDetails);
                                	}
                                    catch(Exception e)
                                    {
                                		Logger.log(e);
                                    }
                            }
                            if (regObject.getLandYieldList() != null && regObject.getLandYieldList().size() > 0) {
                                // Each yield record is written on its own, so one failure does not
                                // stop the others.
                                for (ModelFarmerLandYieldLimit yieldLimit : regObject.getLandYieldList()) {
                                	try{
                                    DatabaseUtils.insertOrUpdateFetchFarmerLandYieldDetails(mContext, yieldLimit);
                                	}
                                    catch(Exception e)
                                    {
                                		Logger.log(e);
                                    }
                                }
                            }
                            if (regObject.getLandYieldPendingList() != null && regObject.getLandYieldPendingList().size() > 0)
                            {
                                // Pending yield records are guarded one by one in the same way.
                                for (ModelFarmerLandYieldLimit yieldLimit : regObject.getLandYieldPendingList())
                                	try{
                                    DatabaseUtils.insertOrUpdateFetchYeildPendingDetails(mContext, yieldLimit);
                                	}
                                    catch(Exception e)
                                    {
                                		Logger.log(e);
                                    }
                            }
                        } catch (Exception e) {
                            // Storage failures are only logged and do not set isConnectionError,
                            // so the caller still receives the reply as a success.
                            Logger.log(e);
                        }
                    }
                } catch
                        (Exception e) {
                    // A decode failure is treated as a lost connection.
                    isConnectionError = true;
                    Logger.log(e);
                }
                // Setting the flag and calling notify under the waiter's monitor means the signal
                // cannot be lost between the waiter's check and its wait.
                synchronized (FetchFarmerTask.this) {
                    isResponseDone = true;
                    FetchFarmerTask.this.notify();
                }
            }

            @Override
            public void notifySocketError(boolean isServerDown) {
                // Only a socket error that is not server-down counts as a connection error.
                if (!isServerDown)
                    isConnectionError = true;
                FetchFarmerTask.this.isServerDown = isServerDown;
                synchronized (FetchFarmerTask.this) {
                    isResponseDone = true;
                    FetchFarmerTask.this.notify();
                }
            }
        });
        try {
            String requestPacket = FetchFarmerEncoder.encode(mContext, documentNumber, documentType);
            // The check runs on the whole encoded packet. A hit throws, so the catch below builds
            // the rejection response instead of sending.
            if (Utils.isSpecialCharacterPresent(requestPacket))
                throw new SpecialCharacterFoundException("Incorrect Request.");
            mConn.modifiedHandleRequest(requestPacket.getBytes());
        } catch (SpecialCharacterFoundException e) {
            // After a rejection isResponseDone stays false, which is why the wait below also
            // checks isIncorrectRequest.
            isIncorrectRequest = true;
            regObject = new ModelFarmerRegistrationResponse();
            regObject.setTransCode(-45901);
            regObject.setStatus(e.getMessage());
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
            isConnectionError = true;
            // The method returns at once, so the wait below is skipped for a failed encode or
            // send.
            isResponseDone = true;
            return;
        }

        // No request was sent for a rejected packet or a failed send, so there is nothing to wait for
        if (!isIncorrectRequest && !isConnectionError) {
            synchronized (this) {
                try {
                    // Re-checking the flag covers a reply that arrived before the wait and any
                    // spurious wakeup. An interrupt is only logged.
                    while (!isResponseDone)
                        this.wait();
                } catch (Exception e1) {
                    Logger.log(e1);
                }
            }
        }
    }
}
