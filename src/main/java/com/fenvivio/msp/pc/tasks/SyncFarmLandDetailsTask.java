/*
 * Sends each farm land record to the server in turn from a background thread and sorts the replies
 * into success, failure, retry and approval-pending maps. doInBackground encodes one record, hands
 * it to a fresh ConnectionManager, and blocks on the task's own monitor until that record's
 * listener reports a reply or a socket error. Records whose reply asks for a later retry are sent
 * once more in a second pass. The listener branches update the local database through
 * DatabaseUtils and set shared flags, which onPostExecute reads to choose at most one error
 * callback before it always delivers the four maps through onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFarmerLandSyncResponse;
import com.fenvivio.msp.pc.parser.encoder.FarmerRegLandDetailsRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes the list of records as the first execute argument and yields a list of four maps keyed by
 * survey number and commodity.
 */
public class SyncFarmLandDetailsTask extends AsyncTask<Object, Void, ArrayList<HashMap<String, ModelLandDetails>>> {

    /**
     * Never null after the constructor, so later calls need no null check.
     */
    private RequestCallback _callback;
    private Context mContext = null;
    /**
     * Filled only at the end of doInBackground, in a fixed order that callers index by: 0 success,
     * 1 failure, 2 retry, 3 approval pending.
     */
    private ArrayList<HashMap<String, ModelLandDetails>> FarmLandMap = new ArrayList<>();
    /**
     * All outcome maps share one key form: survey number, " - ", then the commodity or nothing. A
     * later record with the same key replaces the earlier entry.
     */
    HashMap<String, ModelLandDetails> SuccessMap   = new HashMap<>();
    HashMap<String, ModelLandDetails> ApprovalPendingMap = new HashMap<>();
    HashMap<String, ModelLandDetails> FailureMap = new HashMap<>();
    /**
     * Gets entries only in the second pass, as bare copies holding survey number, ID proof and
     * commodity.
     */
    HashMap<String, ModelLandDetails> RetryMap = new HashMap<>();



    /**
     * Overwritten with each record's ID proof before it is sent. After both loops it holds the
     * last record sent, and onPostExecute uses it in the error report.
     */
    ModelLandDetails m_landDetails = new ModelLandDetails();
    /**
     * Written by the listener callbacks and by the special-character path, and shared across
     * records, so it holds only the latest outcome.
     */
    private ModelLandDetails landDetails;
    /**
     * Set by any record and never cleared during a run, so one login reply is enough to raise the
     * login error at the end.
     */
    private boolean isLoginReqd = false;
    /**
     * Cleared only at the start of doInBackground. Once any record fails it stays true for the
     * rest of the run.
     */
    private boolean isConnectionError = false;
    /**
     * Overwritten on every socket error: a timeout sets it true and a later non-timeout error sets
     * it back to false.
     */
    boolean isServerDown = false;
    /**
     * Reset per record. When set, nothing was sent, so the wait for a reply is skipped.
     */
    boolean isIncorrectRequest=false;
    /**
     * Per-record handshake between the listener and the waiting background thread, guarded by the
     * task's monitor.
     */
    private boolean isResponseReceived = false;

    public SyncFarmLandDetailsTask(Context context, RequestCallback callback) {
        mContext = context;
        _callback = callback;

        if (_callback == null) {
            _callback = new RequestCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int current, int total) {
                }

                @Override
                public void onError(int transCode, String echoID) {
                }

                @Override
                public void onComplete(Object obj) {
                }
            };
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts.
        _callback.onStart();
        super.onPreExecute();
    }

    @Override
    protected ArrayList<HashMap<String, ModelLandDetails>> doInBackground(Object... param) {

        isConnectionError = false;
        new AppPreferences(mContext);
        // Requires param[0] to be an ArrayList of ModelLandDetails; any other type fails the cast.
        // An empty list skips both loops and returns four empty maps.
        final ArrayList<ModelLandDetails> landDetailsArrayList = (ArrayList<ModelLandDetails>) param[0];


        // Filled by the listener during the first pass and read only after that pass ends.
        ArrayList<ModelLandDetails> retryRecords = new ArrayList<>();
        for (final ModelLandDetails record : landDetailsArrayList) {

            // Must be reset for each record; otherwise, after the first reply, the wait loop below
            // would return at once without waiting.
            isIncorrectRequest=false;
            isResponseReceived=false;
            m_landDetails.setIDProofNo(record.getIDProofNo());
            m_landDetails.setiDProofType(record.getiDProofType());

            // A new ConnectionManager per record lets the listener close over this record, so
            // replies update the right row and map key.
            final ConnectionManager connHandler = new ConnectionManager(mContext, new ConnectionListener() {
                @Override
                public void onReceivePacket(int packets, int lengthReceived) {
                    // Reports lengthReceived as the current value and packets as the total.
                    _callback.onProgress(lengthReceived,packets);
                }

                @Override
                public void notifySocketError(boolean isTimeout) {
                    // Only a non-timeout error counts as a connection error; a timeout is reported
                    // through isServerDown instead.
                    if(!isTimeout) {
                        isConnectionError = true;
                    }
                    isServerDown = isTimeout;
                    // The listener is an inner class, so this locks the same monitor that
                    // doInBackground waits on with synchronized (this).
                    synchronized (SyncFarmLandDetailsTask.this) {
                        isResponseReceived = true;
                        SyncFarmLandDetailsTask.this.notify();
                    }
                }

                @Override
                public void notifyReadCompleted(String f_Response) {
                    // A null decode skips every branch and leaves this record out of all maps, but
                    // the notify below still releases the waiting thread.
                    landDetails = DecoderFarmerLandSyncResponse.decode(mContext, f_Response);
                    Logger.log("SyncFarmLandDetailsTask response notifyReadCompleted "+f_Response);
                    if (landDetails != null) {
                        try {

                            // Copies the record's ID proof onto the decoded reply, so map values
                            // name the farmer even if the reply lacks them.
                            landDetails.setIDProofNo(record.getIDProofNo());
                            landDetails.setiDProofType(record.getiDProofType());

                            if(landDetails.getTranscode()==9053){ //land details sync success
                                record.setSynced(true);
                                record.setPendingStatus(false);

                                try {
                                    // Stores the sent status using the reply's season id and the
                                    // pending flag just set on the record.
                                    DatabaseUtils.updateFarmerLandDetailsSentStatus(mContext,
                                            record.getIDProofNo(),record.getiDProofType(),record.getSurveyNo(), record.getCommodity(),landDetails.getSeasonId(),
                                            record.getState(), record.getDistrict(), record.getTaluka(),record.getPendingStatus());
                                    // The total-land update runs only when the reply carries a
                                    // farmer id, and pairs it with the record's own farmer id.
                                    if(!TextUtils.isEmpty(landDetails.getFarmerId()))
                                        DatabaseUtils.updateFarmerTotalLandDetails(mContext,
                                                record.getIDProofNo(),record.getiDProofType(),landDetails.getFarmerId(),record.getFarmerId());
                                } catch (ParseException e) {
                                    Logger.log(e);
                                }

                                // For example, survey "12/3" with commodity "Wheat" gives the key
                                // "12/3 - Wheat", and with an empty commodity gives "12/3 - ".
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    SuccessMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    SuccessMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.ERR_PENDING){ //land details approval pending
                                // Marked synced but pending, and no longer modified, so the row is
                                // kept apart from both fully synced and unsent records.
                                record.setSynced(true);
                                record.setPendingStatus(true);
                                record.setModified(false);


                                try {
                                    DatabaseUtils.updateFarmerLandDetailsSentStatus(mContext,
                                            record.getIDProofNo(),record.getiDProofType(),record.getSurveyNo(), record.getCommodity(),landDetails.getSeasonId(),
                                            record.getState(), record.getDistrict(), record.getTaluka(),record.getPendingStatus());
                                    if(!TextUtils.isEmpty(landDetails.getFarmerId()))
                                        DatabaseUtils.updateFarmerTotalLandDetails(mContext,
                                                record.getIDProofNo(),record.getiDProofType(),landDetails.getFarmerId(),record.getFarmerId());
                                } catch (ParseException e) {
                                    Logger.log(e);
                                }
                                // The season id is copied onto the record only after the status
                                // update, which took it straight from the reply, so that
                                // insertOrUpdateLandPendingDetails saves it with the pending copy.
                                record.setSeasonId(landDetails.getSeasonId());
                                //Add details to local DB
                                try {
                                    DatabaseUtils.insertOrUpdateLandPendingDetails(mContext,record);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    ApprovalPendingMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    ApprovalPendingMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==989){ //land details rejected
                                // The local copy matching the reply is deleted and then rewritten
                                // from the reply. Each step swallows its own exception, so a
                                // failed delete still lets the insert run.
                                record.setSynced(true);
                                try {
                                    DatabaseUtils.deleteExistingFarmerLandDetailsFromDB(mContext,
                                            landDetails);
                                } catch (Exception e) {
                                }
                                try {
                                    DatabaseUtils.insertOrUpdateExistingFarmerLandDetails(mContext,
                                            landDetails, record.getFarmerId());
                                } catch (Exception e) {
                                }
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    FailureMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    FailureMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.USER_NOT_LOGGED_IN){ //land details login required
                                // No map entry is made; the flag alone drives the login error in
                                // onPostExecute.
                                isLoginReqd = true;
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.INCORRECT_RESPONSE){ //Retry Later
                                // The record gets no map entry in this pass and is sent again
                                // after the first loop finishes.
                                retryRecords.add(record);
                            }
                            else {//other land details failure
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    FailureMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    FailureMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }
                        }catch (Exception e) {
                            // Any failure while handling a reply counts as a connection error.
                            // Entries already put into a map before the failure stay there.
                            landDetails = null;
                            isConnectionError = true;
                        }
                    }
                    // Always runs after handling, whatever the outcome, so the background thread
                    // can move to the next record.
                    synchronized (SyncFarmLandDetailsTask.this) {
                        isResponseReceived = true;
                        SyncFarmLandDetailsTask.this.notify();
                    }
                }
            });

            try {
                // The encoded request is checked before sending. A match throws straight into the
                // handler below, so such a record never reaches the network.
                String strEncodeReq = FarmerRegLandDetailsRequest.encode(mContext,record);
                if(Utils.isSpecialCharacterPresent(strEncodeReq)){
                    throw(new SpecialCharacterFoundException("Incorrect Request."));
                }
             // Sends the request; the reply arrives later through this record's listener.
             connHandler.modifiedHandleRequest(strEncodeReq.getBytes());
            } catch (SpecialCharacterFoundException e) {
                // Since nothing was sent, no callback will come, so the record is put in the
                // failure map here and the wait is skipped.
                isIncorrectRequest=true;
                landDetails = new ModelLandDetails();
                landDetails.setTranscode(-45901);
                landDetails.setErrorMessage(e.getMessage());
                // This key has the same form as the keys built from server responses.
                FailureMap.put(record.getSurveyNo()+" - "+(TextUtils.isEmpty(record.getCommodity()) ? "" : record.getCommodity()), landDetails);
                Logger.log(e);
            }catch (Exception e) {
                // Marks the reply as received so the wait loop below exits at once instead of
                // blocking on a callback that may never come.
                Logger.log(e);
                isConnectionError = true;
                isResponseReceived = true;
            }
            if(!isIncorrectRequest) {
                // The while loop covers both a reply that arrived before the wait began and a
                // wakeup with the flag still false.
                synchronized (this) {
                    try {
                        while (!isResponseReceived) this.wait();
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        }


        // Second pass over records that got the retry code. The steps match the first pass, except
        // that a repeated retry code puts the record in RetryMap.
        for (final ModelLandDetails record : retryRecords) {

            isIncorrectRequest=false;
            isResponseReceived=false;
            m_landDetails.setIDProofNo(record.getIDProofNo());
            m_landDetails.setiDProofType(record.getiDProofType());

            // Each retried record gets its own ConnectionManager and listener, as in the first
            // pass.
            final ConnectionManager connHandler = new ConnectionManager(mContext, new ConnectionListener() {
                @Override
                public void onReceivePacket(int packets, int lengthReceived) {
                    _callback.onProgress(lengthReceived,packets);
                }

                @Override
                public void notifySocketError(boolean isTimeout) {
                    if(!isTimeout) {
                        isConnectionError = true;
                    }
                    isServerDown = isTimeout;
                    synchronized (SyncFarmLandDetailsTask.this) {
                        isResponseReceived = true;
                        SyncFarmLandDetailsTask.this.notify();
                    }
                }

                @Override
                public void notifyReadCompleted(String f_Response) {
                    // Unlike the first pass, the decoded reply is not given the record's ID proof
                    // fields, so map values carry only what the decoder filled in.
                    landDetails = DecoderFarmerLandSyncResponse.decode(mContext, f_Response);
                    Logger.log("SyncFarmLandDetailsTask response notifyReadCompleted "+f_Response);
                    if (landDetails != null) {
                        try {

                            // Success, pending and rejection are handled as in the first pass,
                            // with the same database updates and map keys.
                            if(landDetails.getTranscode()==9053){ //land details sync success
                                record.setSynced(true);
                                record.setPendingStatus(false);

                                try {
                                    DatabaseUtils.updateFarmerLandDetailsSentStatus(mContext,
                                            record.getIDProofNo(),record.getiDProofType(),record.getSurveyNo(), record.getCommodity(),landDetails.getSeasonId(),
                                            record.getState(), record.getDistrict(), record.getTaluka(),record.getPendingStatus());
                                    if(!TextUtils.isEmpty(landDetails.getFarmerId()))
                                        DatabaseUtils.updateFarmerTotalLandDetails(mContext,
                                                record.getIDProofNo(),record.getiDProofType(),landDetails.getFarmerId(),record.getFarmerId());
                                } catch (ParseException e) {
                                    Logger.log(e);
                                }

                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    SuccessMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    SuccessMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.ERR_PENDING){ //land details approval pending
                                record.setSynced(true);
                                record.setPendingStatus(true);
                                record.setModified(false);


                                try {
                                    DatabaseUtils.updateFarmerLandDetailsSentStatus(mContext,
                                            record.getIDProofNo(),record.getiDProofType(),record.getSurveyNo(), record.getCommodity(),landDetails.getSeasonId(),
                                            record.getState(), record.getDistrict(), record.getTaluka(),record.getPendingStatus());
                                    if(!TextUtils.isEmpty(landDetails.getFarmerId()))
                                        DatabaseUtils.updateFarmerTotalLandDetails(mContext,
                                                record.getIDProofNo(),record.getiDProofType(),landDetails.getFarmerId(),record.getFarmerId());
                                } catch (ParseException e) {
                                    Logger.log(e);
                                }
                                record.setSeasonId(landDetails.getSeasonId());
                                //Add details to local DB
                                try {
                                    DatabaseUtils.insertOrUpdateLandPendingDetails(mContext,record);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    ApprovalPendingMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    ApprovalPendingMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==989){ //land details rejected
                                record.setSynced(true);
                                try {
                                    DatabaseUtils.deleteExistingFarmerLandDetailsFromDB(mContext,
                                            landDetails);
                                } catch (Exception e) {
                                }
                                try {
                                    DatabaseUtils.insertOrUpdateExistingFarmerLandDetails(mContext,
                                            landDetails, record.getFarmerId());
                                } catch (Exception e) {
                                }
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    FailureMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    FailureMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.USER_NOT_LOGGED_IN){ //land details login required
                                isLoginReqd=true;
                            }else if(landDetails.getTranscode()==Constants.ErrorCode.INCORRECT_RESPONSE){ //Retry Later
                                // A second retry reply stores a bare copy of the record rather
                                // than the decoded reply, keeping only what is needed to identify
                                // and resend it.
                                ModelLandDetails modelLandDetails=new ModelLandDetails();
                                modelLandDetails.setSurveyNo(record.getSurveyNo());
                                modelLandDetails.setIDProofNo(record.getIDProofNo());
                                modelLandDetails.setiDProofType(record.getiDProofType());
                                modelLandDetails.setCommodity(record.getCommodity());
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    RetryMap.put(record.getSurveyNo()+" - ", modelLandDetails);
                                }else{
                                    RetryMap.put(record.getSurveyNo()+" - "+record.getCommodity(), modelLandDetails);
                                }
                            }
                            else {//other land details failure
                                if(TextUtils.isEmpty(record.getCommodity())) {
                                    FailureMap.put(record.getSurveyNo()+" - ", landDetails);
                                }else{
                                    FailureMap.put(record.getSurveyNo()+" - "+record.getCommodity(), landDetails);
                                }
                            }
                        }catch (Exception e) {
                            // As in the first pass, a failure while handling the reply counts as a
                            // connection error.
                            landDetails = null;
                            isConnectionError = true;
                        }
                    }
                    // Releases the waiting thread for every reply, even when decoding returned
                    // null.
                    synchronized (SyncFarmLandDetailsTask.this) {
                        isResponseReceived = true;
                        SyncFarmLandDetailsTask.this.notify();
                    }
                }
            });

            try {
                String strEncodeReq = FarmerRegLandDetailsRequest.encode(mContext,record);
                if(Utils.isSpecialCharacterPresent(strEncodeReq)){
                    throw(new SpecialCharacterFoundException("Incorrect Request."));
                }
                connHandler.modifiedHandleRequest(strEncodeReq.getBytes());
            } catch (SpecialCharacterFoundException e) {
                // The record is rejected before sending, exactly as in the first pass.
                isIncorrectRequest=true;
                landDetails = new ModelLandDetails();
                landDetails.setTranscode(-45901);
                landDetails.setErrorMessage(e.getMessage());
                FailureMap.put(record.getSurveyNo()+" - "+(TextUtils.isEmpty(record.getCommodity()) ? "" : record.getCommodity()), landDetails);
                Logger.log(e);
            }catch (Exception e) {
                Logger.log(e);
                // Marks the reply as received so the loop below does not block.
                isConnectionError = true;
                isResponseReceived = true;
            }
            if(!isIncorrectRequest) {
                // Same wait as the first pass: the thread blocks until this record's listener has
                // reported.
                synchronized (this) {
                    try {
                        while (!isResponseReceived) this.wait();
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        }

        // The explicit indexes fix the order callers rely on; the insertion order alone already
        // yields it.
        FarmLandMap.add(0, SuccessMap);
        FarmLandMap.add(1, FailureMap);
        FarmLandMap.add(2, RetryMap);
        FarmLandMap.add(3, ApprovalPendingMap);
        return FarmLandMap;
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, ModelLandDetails>> result) {
        // Only one error is reported, in this priority: server timeout, then connection error,
        // then login required.
        if(isServerDown){
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN,"");
        }else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                    // The report names only the last record sent, through m_landDetails, even if
                    // an earlier record caused the error.
                    ModelReportIssue mModelReportIssue = new ModelReportIssue("9053", m_landDetails.getiDProofType()
                            + "," + m_landDetails.getIDProofNo(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server));
                    SMSHandler.reportError(mContext, mModelReportIssue);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else if(isLoginReqd){
            _callback.onError(Constants.ErrorCode.USER_NOT_LOGGED_IN, "");
        }
        // Called on every run, even after onError, so callers always receive the four maps, partly
        // filled if records failed.
        _callback.onComplete(result);

        super.onPostExecute(result);
    }
}
