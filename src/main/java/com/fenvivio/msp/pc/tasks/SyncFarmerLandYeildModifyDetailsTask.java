/*
 * Sends a land yield modification, encoded together with the land image list, to the server on a
 * background thread and blocks that thread until the listener decodes a reply into
 * landDetailsResponse or reports a socket error. doInBackground retries once when the reply code
 * equals INCORRECT_RESPONSE and returns the decoded model. onPostExecute treats 9061 as success,
 * reports server-down, connection or server-code errors to the callback and by SMS, and always
 * calls onComplete. Unlike the registration flow, no local tables are changed here.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFarmerYeildModifySyncResponse;
import com.fenvivio.msp.pc.parser.encoder.FarmerLandYeildModifyDetailsRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class SyncFarmerLandYeildModifyDetailsTask extends AsyncTask<Object, Void, ModelFarmerLandYieldLimit> {
	
	private Context mContext;
	private RequestCallback _callback;
	private ModelFarmerLandYieldLimit  landDetailsRequest;
	private  ModelFarmerLandYieldLimit landDetailsResponse;
	private boolean isConnectionError = false;
	boolean isServerDown = false;
	boolean isIncorrectRequest = false;
	private boolean isResponseDone = false;
	/**
	 * Kept from the constructor and encoded with every request, including a retry.
	 */
	private ArrayList<ModelLandImageItem> imagedetails;
	
	public SyncFarmerLandYeildModifyDetailsTask(Context context, RequestCallback callback, ArrayList<ModelLandImageItem> imagedetails) {
		mContext = context;
		_callback = callback;
		this.imagedetails = imagedetails;
		if (callback == null) {
			_callback = new RequestCallback() {
				
				public void onStart() {
				}
				
				public void onProgress(int current, int total) {
				}
				
				public void onError(int transCode, String errorMsg) {
				}
				
				public void onComplete(Object object) {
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
	protected ModelFarmerLandYieldLimit doInBackground(Object... params) {
		// The first execute argument must be a ModelFarmerLandYieldLimit, or this cast throws.
		landDetailsRequest = (ModelFarmerLandYieldLimit) params[0];
		isConnectionError = false;
		transactionNetworkCall(landDetailsRequest);
		// One retry on INCORRECT_RESPONSE; the second reply replaces landDetailsResponse.
		if(landDetailsResponse!=null && landDetailsResponse.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
			transactionNetworkCall(landDetailsRequest);
		}
		return landDetailsResponse;
	}

	@Override
	protected void onPostExecute(ModelFarmerLandYieldLimit result) {
		// Order matters: server-down, then connection error, then any code other than 9061, so a
		// local rejection gives onError(-45901, "Incorrect Request.") plus an SMS report.
		if(isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if(isConnectionError ) {
			_callback.onError(0,mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				// The report carries id type and number joined by a comma, and code "0" for
				// connection failures.
				SMSHandler.reportError(mContext, new ModelReportIssue("9061",
						landDetailsRequest.getIdType() + "," + landDetailsRequest.getIdNumber(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else if(result.getTransCode() != 9061) {
			_callback.onError(result.getTransCode(), result.getErrorMessage());
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue("9061",
						landDetailsRequest.getIdType() + "," + landDetailsRequest.getIdNumber(), result.getTransCode() + "", result.getErrorMessage()));
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}
	

	
	protected void transactionNetworkCall(final ModelFarmerLandYieldLimit data) {
		// Reset so that each call, retry included, waits for its own reply.
		isResponseDone = false;
		ConnectionManager _networkmanager = new ConnectionManager(mContext, new ConnectionListener() {
			@Override
			public void onReceivePacket(int tLen, int sLen) {
				// sLen goes in as the read amount and tLen as the total.
				_callback.onProgress(sLen, tLen);
			}

			@Override
			public void notifySocketError(boolean status) {
				// status true means server down; false marks a connection error instead.
				if(!status) {
					isConnectionError = true;
				}
				isServerDown = status;
				synchronized (SyncFarmerLandYeildModifyDetailsTask.this) {
					isResponseDone = true;
					SyncFarmerLandYeildModifyDetailsTask.this.notify();
				}
			}

			@Override
			public void notifyReadCompleted(String _response) {
				// The field is set before notify, so the woken thread reads the new reply.
				landDetailsResponse=  DecoderFarmerYeildModifySyncResponse.decode(mContext, _response);
				synchronized (SyncFarmerLandYeildModifyDetailsTask.this) {
					isResponseDone = true;
					SyncFarmerLandYeildModifyDetailsTask.this.notify();
				}
			}
		});
		
		try {
			String request = FarmerLandYeildModifyDetailsRequest.encode(mContext, data, imagedetails);
			if(Utils.isSpecialCharacterPresent(request)){
				throw new SpecialCharacterFoundException("Incorrect Request.");
			}else{
				_networkmanager.modifiedHandleRequest(request.getBytes());
			}
		} catch (SpecialCharacterFoundException e) {
			// A flagged request is never sent; a local response with code -45901 and the exception
			// message takes its place and no wait follows.
			isIncorrectRequest = true;
			landDetailsResponse = new ModelFarmerLandYieldLimit();
			landDetailsResponse.setTransCode(-45901);
			landDetailsResponse.setErrorMessage(e.getMessage());
			Logger.log(e);
		} catch (Exception e) {
			// Any other encode or send failure counts as a connection error and returns without
			// waiting.
			Logger.log(e);
			isConnectionError = true;
			isResponseDone = true;
			return;
		}
		if(!isIncorrectRequest){
			synchronized (SyncFarmerLandYeildModifyDetailsTask.this) {
				try {
					while (!isResponseDone) SyncFarmerLandYeildModifyDetailsTask.this.wait();
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
	}
}
