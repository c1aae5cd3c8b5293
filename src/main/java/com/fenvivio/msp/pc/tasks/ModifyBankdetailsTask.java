/*
 * Sends a farmer's modified bank details, with land image items, in the background, updates local
 * records from the reply and reports to a RequestCallback. doInBackground runs
 * transactionNetworkCall once, and runs it again when the reply carries INCORRECT_RESPONSE. Each
 * call encodes the record and refuses to send if the encoded request contains special characters.
 * Otherwise it waits on the task monitor until the ConnectionListener stores _resp or flags a
 * socket error. onPostExecute reads isServerDown, isConnectionError and the reply transcode to
 * send errors and issue reports, then calls onComplete with the reply after whichever branch ran.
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
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderModifyBankDetails;
import com.fenvivio.msp.pc.parser.encoder.EncoderModifyBankDetails;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class ModifyBankdetailsTask extends AsyncTask<Object, Void, ModelBankDetails> {
    private Context mContext;
    private RequestCallback _callback;
    /**
     * Decoded reply, or a locally built reply when the request failed the special-character check;
     * doInBackground returns it.
     */
    private ModelBankDetails _resp;
    private boolean isConnectionError = false;
    private ModelBankDetails record = null;

    /**
     * Message given to onError for a non-9055 reply; it comes from the reply or from the
     * special-character exception, and stays null if decoding gave no reply.
     */
    private String errMsg;
    boolean isServerDown = false;
    /**
     * Set when the encoded request fails the special-character check; then nothing is sent and the
     * wait is skipped. Nothing in this class resets it.
     */
    boolean isIncorrectRequest = false;
    /** Whether the current network call has finished. */
    private boolean isResponseDone = false;
    private ArrayList<ModelLandImageItem> imagedetails;

    public ModifyBankdetailsTask(Context f_Context, RequestCallback f_Callback, ArrayList<ModelLandImageItem> f_ImageItems) {
        mContext = f_Context;
        _callback = f_Callback;
        imagedetails = f_ImageItems;
        if (_callback == null) {
            _callback = new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(Object result) {
                }

                @Override
                public void onError(int transcode, String errMsg) {
                }

                @Override
                public void onProgress(int max, int value) {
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
    protected ModelBankDetails doInBackground(Object... params) {
        isConnectionError = false;
        // params[0] must be a ModelBankDetails; the listener later changes this same record
        // object.
        record = (ModelBankDetails) params[0];
        transactionNetworkCall();

        // One retry at most: the second call's reply replaces _resp and is returned, while
        // isConnectionError is not reset between the calls.
        if (_resp != null && _resp.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
            transactionNetworkCall();
        }

        return _resp;
    }

    @Override
    protected void onPostExecute(ModelBankDetails result) {
        if (isServerDown) {
            _callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
        } else if (isConnectionError) {
            _callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
            try {
                // The report identifies the record by ID proof type and number joined with a
                // comma; failures to build or send it are only printed.
                ModelReportIssue modelReportIssues = new ModelReportIssue("9055", record.getIDProofType() + "," + record.getIDProofNo(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server));
                SMSHandler.reportError(mContext, modelReportIssues);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.getTranscode() != 9055) {
            _callback.onError(result.getTranscode(), errMsg);
            try {
                ModelReportIssue modelReportIssue = new ModelReportIssue("9055", record.getIDProofType() + "," + record.getIDProofNo(), result.getTranscode() + "", errMsg);
                SMSHandler.reportError(mContext, modelReportIssue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch above, so the caller gets onComplete even after onError, and
        // with null when no reply was decoded.
        _callback.onComplete(result);
        super.onPostExecute(result);
    }

    protected void transactionNetworkCall() {
        // Reset per call, which the retry in doInBackground relies on to wait again.
        isResponseDone = false;
        ConnectionManager cm = new ConnectionManager(mContext,
                new ConnectionListener() {
                    @Override
                    public void onReceivePacket(int maxValue, int currentValue) {
                        _callback.onProgress(currentValue, maxValue);
                    }

                    @Override
                    public void notifySocketError(boolean isServerDown) {
                        if (!isServerDown) {
                            isConnectionError = true;
                        }
                        // Copies the listener parameter into the task field that onPostExecute
                        // checks first.
                        ModifyBankdetailsTask.this.isServerDown = isServerDown;
                        synchronized (ModifyBankdetailsTask.this) {
                            isResponseDone = true;
                            ModifyBankdetailsTask.this.notify();
                        }
                    }

                    @Override
                    public void notifyReadCompleted(String f_Response) {
                        // Decoding and record updates happen before the flag is set, so the woken
                        // thread sees their results.
                        _resp = DecoderModifyBankDetails.decode(mContext, f_Response);
                        if (_resp != null) {
                            // 9055 counts as success: the record is marked synced and its stored
                            // sent status is updated with false.
                            if (_resp.getTranscode() == 9055) {
                                record.setSynced(true);
                                try {
                                    DatabaseUtils.updateFarmerBankDetailsSentStatus(mContext,
                                            record.getIDProofNo(), record.getIDProofType(), record.getFarmerId(), false);
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            } else if (_resp.getTranscode() == Constants.ErrorCode.ERR_PENDING || _resp.getTranscode() ==
                                    Constants.ErrorCode.ERR_MODIFICATION_IN_PROGRESS || _resp.getTranscode() == Constants.ERR_TC.ERR_BANK_MODIFICATION_ENDED || _resp.getTranscode() == Constants.ERR_TC.ERR_BANK_REGISTRATION_ENDED) {
                                record.setSynced(true);
                                errMsg = _resp.getErrorMessage();
                                try {
                                    DatabaseUtils.updateFarmerBankDetailsSentStatus(mContext,
                                            record.getIDProofNo(), record.getIDProofType(), record.getFarmerId(), true);
                                    DatabaseUtils.insertOrUpdateBankPendingDetails(mContext, record);
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            } else {
                                errMsg = _resp.getErrorMessage();
                            }
                        }
                        synchronized (ModifyBankdetailsTask.this) {
                            isResponseDone = true;
                            ModifyBankdetailsTask.this.notify();
                        }
                    }


                });

        try {
            String str = EncoderModifyBankDetails.encode(mContext, record, imagedetails);
            // The check runs on the encoded string before sending; a hit throws so the catch below
            // builds a local reply instead.
            if (Utils.isSpecialCharacterPresent(str)) {
                throw new SpecialCharacterFoundException("Incorrect Request.");
            }
            cm.modifiedHandleRequest(str.getBytes());
        } catch (SpecialCharacterFoundException e) {
            isIncorrectRequest = true;
            _resp = new ModelBankDetails();
            // With transcode -45901 and no flags set, onPostExecute takes its non-9055 branch and
            // calls onError(-45901, errMsg).
            _resp.setTranscode(-45901);
            errMsg = e.getMessage();
            _resp.setErrorMessage(errMsg);
            Logger.log(e);
        } catch (Exception e) {
            // Any other failure counts as a connection error and returns without waiting.
            Logger.log(e);
            isConnectionError = true;
            isResponseDone = true;
            return;
        }
        // Skipped after a special-character hit, because nothing was sent and no listener report
        // will come.
        if (!isIncorrectRequest) {
            synchronized (ModifyBankdetailsTask.this) {
                try {
                    // Waits on the monitor the listener notifies; the loop rechecks the flag so a
                    // spurious wakeup cannot end it early.
                    while (!isResponseDone) {
                        ModifyBankdetailsTask.this.wait();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    }
}
