/*
 * Sends one farmer registration record to the server on a background thread, blocks that thread
 * until the connection listener reports a reply or a socket error, then reports the outcome to a
 * RequestCallback on the UI thread. doInBackground runs transactionNetworkCall, which encodes the
 * record and either rejects it locally or hands the bytes to ConnectionManager. The listener
 * callbacks fill the shared fields _resp, errMsg, isConnectionError and isServerDown, then wake
 * the waiting thread. On code 9051 or 901 the listener writes the farmer id from the server into
 * the local farmer, master farmer, bank, land and, for 9051, image tables before onPostExecute
 * decides which error to report.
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
import com.fenvivio.msp.pc.models.ModelFarmer;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFarmRegResponse;
import com.fenvivio.msp.pc.parser.encoder.EncoderFarmRegRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class SyncFarmRegDataTask extends AsyncTask<Object, Void, String[]> {

    /**
     * Set only in the code 901 branch, either from the decoded server record or as an alias of
     * record.
     */
    ModelFarmerRegistration farmerRegistration = null;

	private Context mContext;
	private RequestCallback _callback;
	/**
	 * Decoded reply; index 0 holds the transaction code, and on 9051 index 3 is the status, index
	 * 4 the farmer id and index 5 the flag for bank details.
	 */
	private String[] _resp;
	private boolean isConnectionError = false;
	private ModelFarmerRegistration record = null;
	boolean isServerDown = false;
	private String errMsg;
	/**
	 * The old id proof number and type are only passed on to
	 * insertOrUpdateFarmerDetailsOnResponse.
	 */
	private String oldIdProofNo;
	private String oldIdProofType;
	boolean isIncorrectRequest = false;
	/**
	 * Handshake flag between the listener thread and the waiting background thread, guarded by
	 * this task's monitor.
	 */
	private boolean isResponseDone = false;

	public SyncFarmRegDataTask(Context context, RequestCallback callback, String _oldIdProofNo, String _oldIdProofType) {
		mContext = context;
		_callback = callback;
		oldIdProofNo = _oldIdProofNo;
		oldIdProofType = _oldIdProofType;
		// A null callback is replaced by a no-op one, so later callback calls need no null checks.
		if (callback == null) {
			_callback = new RequestCallback() {

				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int _readData, int _totalLen) {
				}

				@Override
				public void onError(int _errorCode, String _msg) {
				}

				@Override
				public void onComplete(Object _object) {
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
		// The first execute argument must be a ModelFarmerRegistration, or this cast throws.
		record = (ModelFarmerRegistration) params[0];
		transactionNetworkCall();
		// One retry when the first reply's code equals INCORRECT_RESPONSE; the second reply
		// overwrites _resp.
		if(_resp!=null &&!TextUtils.isEmpty(_resp[0]) && (Integer.parseInt(_resp[0]) == Constants.ErrorCode.INCORRECT_RESPONSE)){
			transactionNetworkCall();
		}
		return _resp;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// Server-down wins over connection error, which wins over server codes; 9051 is success
		// and raises no error, so with _resp[0] = "901" onError(901, errMsg) runs and an SMS
		// report is sent with "901".
		if(isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if(isConnectionError ) {
			_callback.onError(0,mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				// Report failures are only printed, so onComplete below still runs.
				SMSHandler.reportError(mContext, new ModelReportIssue("9051",
						record.getIdProofType() + "," + record.getIdProofNumber(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else if(!TextUtils.isEmpty(_resp[0]) && Integer.parseInt(_resp[0]) != 9051) {
			_callback.onError(Integer.parseInt(_resp[0]), errMsg);
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue("9051",
						record.getIdProofType() + "," + record.getIdProofNumber(), "" + Integer.parseInt(_resp[0]), errMsg));
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// Runs on every path, also after onError.
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		// Reset so that a retry waits for its own reply.
		isResponseDone = false;
		ConnectionManager _networkmanager = new ConnectionManager(mContext, new ConnectionListener() {
			@Override
			public void onReceivePacket(int tLen, int sLen) {
				// sLen goes in as the read amount and tLen as the total, matching
				// onProgress(_readData, _totalLen).
				_callback.onProgress(sLen, tLen);
			}

			@Override
			public void notifySocketError(boolean status) {
				// status true means server down; false marks a connection error instead.
				if(!status) {
					isConnectionError = true;
				}
				isServerDown = status;
				synchronized (SyncFarmRegDataTask.this) {
					isResponseDone = true;
					SyncFarmRegDataTask.this.notify();
				}
			}

			@Override
			public void notifyReadCompleted(String _response) {
				_resp = DecoderFarmRegResponse.decode(mContext, _response);

				if(!TextUtils.isEmpty(_resp[0])) {
					// Success: the record is marked synced and takes the farmer id from _resp[4];
					// a status of PENDING or PENDING FOR APPROVAL, any case, marks it pending.
					if(Integer.parseInt( _resp[0]) == 9051){
						record.setSynced(true);
						record.setFarmerTacId(_resp[4]);
						if(_resp[3].equalsIgnoreCase("PENDING") || _resp[3].equalsIgnoreCase("PENDING FOR APPROVAL")){
							record.setPendingStatus(true);
						}
						// Each database step has its own try, so one failure does not stop the
						// later updates.
						try {
							DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(mContext, record,false,oldIdProofNo,oldIdProofType);
						} catch (FarmerAlreadyExistsException e){
							Logger.log(e);

						}
						catch (Exception e) {
							Logger.log(e);
						}
						
						
						try{
							ModelFarmer farmerObj =     new ModelFarmer(_resp[4], record.getFirstName(), record.getMobileNumber(), record.getIdProofType(),
									record.getIdProofNumber(), "A", record.getDistrict(), record.getTaluka(), record.getVillage());
							DatabaseUtils.insertOrUpdateMasterFarmer(mContext, farmerObj);

						}
						catch(Exception e){
							Logger.log(e);
						}
						

						
							try {
								int isLatView=0;
								// "Y" in any case gives 1 and anything else 0 for the bank details
								// update.
								if(_resp[5].equalsIgnoreCase("Y")){
									isLatView =1;
								}
								DatabaseUtils.updateFarmerIdInBankDetails(mContext, record.getIdProofNumber(),
										record.getIdProofType(), _resp[4], isLatView);
							} catch(Exception e) {
								Logger.log(e);
							}
						
						try {	
						       // Land and image rows are found by id proof type and number and
						       // given the new farmer id.
						       DatabaseUtils.updateFarmerIdInLandDetails(mContext, _resp[4], record.getIdProofType(), record.getIdProofNumber());
							
							
						} catch(Exception e) {
							Logger.log(e);
						}
						
						try {
							DatabaseUtils.UpdateImageDetailFarmerId(mContext,record.getIdProofNumber(),record.getIdProofType(), _resp[4]);
						}catch (Exception e) {
							Logger.log(e);
						}
					} else if(Integer.parseInt( _resp[0]) == 901){
						farmerRegistration = DecoderFarmRegResponse.decodeRegisteredFarmer(mContext, _response);
						String errormsg = farmerRegistration.getErrorMsg();
						String tacId = farmerRegistration.getFarmerTacId();
						
						// A non-blank first name from the server means the server's record is
						// stored; otherwise the local record is stored with the server's id.
						if(farmerRegistration.getFirstName() != null && !TextUtils.isEmpty(farmerRegistration.getFirstName().trim())) {
							farmerRegistration.setSynced(true);
							record.setFarmerTacId(tacId);
							
							try {
								DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(mContext, farmerRegistration,false,oldIdProofNo,oldIdProofType);
							} catch (FarmerAlreadyExistsException e) {
								Logger.log(e);
							} catch(Exception e){
								Logger.log(e);
							}
							try{
								ModelFarmer farmerObj =     new ModelFarmer(farmerRegistration.getFarmerTacId(), farmerRegistration.getFirstName(), 
										farmerRegistration.getMobileNumber(), farmerRegistration.getIdProofType(),
										farmerRegistration.getIdProofNumber(), "A",
										farmerRegistration.getDistrict(), farmerRegistration.getTaluka(), farmerRegistration.getVillage());
								DatabaseUtils.insertOrUpdateMasterFarmer(mContext, farmerObj);
							}catch(Exception e){
								Logger.log(e);

							}
							errMsg = farmerRegistration.getErrorMsg();
							// Puts the farmer id into the result array that onComplete receives.
							_resp[1] = tacId;
							// updating bank and land details with updated farmer tac id,
							try {
								DatabaseUtils.updateFarmerIdInBankDetails(mContext, record.getIdProofNumber(),
										record.getIdProofType(), tacId, 0);
							} catch(Exception e) {
								
							}
							try {
								DatabaseUtils.updateFarmerIdInLandDetails(mContext, tacId, record.getIdProofType(), record.getIdProofNumber());
							} catch(Exception e) {
								
							}
						}else{
							farmerRegistration = new ModelFarmerRegistration();
							// farmerRegistration now refers to record itself, so setSynced and the
							// reads below act on the local record.
							farmerRegistration = record;
							farmerRegistration.setSynced(true);
							record.setFarmerTacId(tacId);
							
							try {
								DatabaseUtils.insertOrUpdateFarmerDetailsOnResponse(mContext, farmerRegistration,false ,oldIdProofNo,oldIdProofType);
							} catch (FarmerAlreadyExistsException e) {
								Logger.log(e);
							} catch(Exception e){
								Logger.log(e);
							}
							
							try{
								ModelFarmer farmerObj =     new ModelFarmer(tacId, farmerRegistration.getFirstName(), 
										farmerRegistration.getMobileNumber(), farmerRegistration.getIdProofType(),
										farmerRegistration.getIdProofNumber(), "A",
										farmerRegistration.getDistrict(), farmerRegistration.getTaluka(), farmerRegistration.getVillage());
								DatabaseUtils.insertOrUpdateMasterFarmer(mContext, farmerObj);
							}catch(Exception e){
								Logger.log(e);

							}
							
							errMsg = errormsg;
							_resp[1] = tacId;
						}
						// Runs after both branches, always with a flag of 0.
						try {
							DatabaseUtils.updateFarmerIdInBankDetails(mContext, record.getIdProofNumber(),
									record.getIdProofType(), tacId, 0);
						} catch(Exception e) {
							
						}

						try {
							DatabaseUtils.updateFarmerIdInLandDetails(mContext, tacId, record.getIdProofType(), record.getIdProofNumber());
						} catch(Exception e) {
							
						}
					} else if(Integer.parseInt( _resp[0]) == Constants.ErrorCode.ERR_PENDING){
						errMsg = _resp[1];
					} else {
						errMsg = _resp[3];
					}
				}
				// Notifies only after all database work, so the woken thread sees final _resp and
				// errMsg.
				synchronized (SyncFarmRegDataTask.this) {
					isResponseDone = true;
					SyncFarmRegDataTask.this.notify();
				}
			}
		});

		try {
			String request = EncoderFarmRegRequest.encode(mContext, record);
			// A flagged request is never sent; a seven-slot reply with code "-45901" and the
			// exception message is built locally and no wait follows.
			if(Utils.isSpecialCharacterPresent(request)){
				throw new SpecialCharacterFoundException("Incorrect Request.");
			}else{
				_networkmanager.modifiedHandleRequest(request.getBytes());
			}
		} catch (SpecialCharacterFoundException e) {
			isIncorrectRequest = true;
			_resp = new String[7];
			_resp[0] = "-45901";
			errMsg = e.getMessage();
			Logger.log(e);
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			isResponseDone = true;
			return;
		}
		if(!isIncorrectRequest){
			// Blocks until notifySocketError or notifyReadCompleted sets isResponseDone and calls notify.
			synchronized (SyncFarmRegDataTask.this) {
				// The loop rechecks the flag, so a notify that came before wait began leaves the
				// flag true and the thread does not block.
				try {
					while (!isResponseDone) SyncFarmRegDataTask.this.wait();
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
	}
}
