/*
 * Sends one lot rejection to the server and records the server's answer in the local database.
 * doInBackground makes a blocking request and repeats it once when the decoded reply carries
 * INCORRECT_RESPONSE. The listener decodes the reply into masterData, updates the input lot and
 * wakes the worker through this object's monitor. onPostExecute maps the flags and the reply's
 * transcode (9113 means success) to onError, SMS issue reports and a final onComplete.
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
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.LotRejectionDecoder;
import com.fenvivio.msp.pc.parser.encoder.LotRejection;
import com.fenvivio.msp.pc.utils.Constants;

public class SendRejectedLotData extends AsyncTask<Object, Void, ModelLotRejectionDetails> {

	boolean isConnectionError = false;
	private RequestCallback _callback;
	/**
	 * Holds the last decoded reply; it stays null if no reply was decoded.
	 */
	private ModelLotRejectionDetails masterData = null;
	private AppPreferences preferences;
	private Context m_Context;
	/**
	 * The lot passed in as the first parameter; the listener changes it with data from the reply
	 * before storing it.
	 */
	private ModelLotRejectionDetails l_ModelLot = null;
	boolean isServerDown = false;
	private boolean isReplied = false;

	public SendRejectedLotData(
			RequestCallback callback,
			Context context) {
		this._callback = callback;
		this.m_Context = context;
		
		preferences = new AppPreferences(context);

		if (_callback == null) {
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
	protected ModelLotRejectionDetails doInBackground(Object[] objectValues) {
		isConnectionError = false;
		l_ModelLot = (ModelLotRejectionDetails) objectValues[0];
		transactionNetworkCall();
		if(masterData != null){
			if(masterData.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE){
				// The retry sends the same l_ModelLot again, and masterData is replaced only when
				// the new reply is decoded.
				transactionNetworkCall();
			}
		} 

		return masterData;
	}

	@Override
	protected void onPostExecute(ModelLotRejectionDetails modelData) {
		super.onPostExecute(modelData);
		// Checks run in order: server down, connection error, no reply, then a transcode other
		// than 9113. The onComplete at the end runs in every case, including after onError.
		if(isServerDown){
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		}else if(isConnectionError){
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			SMSHandler.reportError(m_Context, new ModelReportIssue("9113", l_ModelLot.getLotID() + "","0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
		}else if(modelData == null){
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
		}else if(modelData.getTc() != 9113){
			_callback.onError(modelData.getTc(), modelData.getErrorMsg());
			// The issue report carries the lot id and the server's transcode and message; for
			// example, a reply with transcode 924 yields onError(924, message) and a report
			// carrying "924".
			SMSHandler.reportError(m_Context, new ModelReportIssue("9113",l_ModelLot.getLotID() + "", modelData.getTc() + "", modelData.getErrorMsg()));
		}
		_callback.onComplete(modelData);
	}
	protected void transactionNetworkCall() {
		synchronized (this) {
			isReplied = false;
		}

		ConnectionManager connectionManager = new ConnectionManager(m_Context,  new ConnectionListener() {

			@Override
			public void onReceivePacket(int totalValue, int progressValue) {
				_callback.onProgress(progressValue, totalValue);
			}

			@Override
			public void notifySocketError(boolean isServerDown) {
				if(!isServerDown){
					isConnectionError = true;
				}
				SendRejectedLotData.this.isServerDown = isServerDown;
				synchronized (SendRejectedLotData.this) {
					isReplied = true;
					SendRejectedLotData.this.notify();
				}
			}

			@Override
			public void notifyReadCompleted(String strResponse) {
				try {
					masterData =  LotRejectionDecoder.decodeResponse(strResponse);
					if(masterData != null){
						// Transcode 9113 stores the lot as "PRE REJECTED" with the farmer, season
						// and dispatch source from the reply. Transcode 924 stores it with the
						// status the server sent. Other transcodes leave the database untouched.
						if(masterData.getTc() == 9113){
								l_ModelLot.setStatus("PRE REJECTED");
								l_ModelLot.setFarmerId(masterData.getFarmerId());
								l_ModelLot.setSeasonId(masterData.getSeasonId());
								l_ModelLot.setDispatchFrom(masterData.getDispatchFrom());
								DatabaseUtils.insertOrUpdateLotRejectionDetails(m_Context, l_ModelLot);
						}else if(masterData.getTc() == 924){
                                l_ModelLot.setStatus(masterData.getStatus());
                                l_ModelLot.setFarmerId(masterData.getFarmerId());
                                l_ModelLot.setSeasonId(masterData.getSeasonId());
                                DatabaseUtils.insertOrUpdateLotRejectionDetails(m_Context, l_ModelLot);
						}
					}
				} catch (Exception e) {
					// A decode or database failure counts as a connection error, and the waiter
					// below is still woken.
					isConnectionError = true;
					Logger.log(e);
				}

				synchronized (SendRejectedLotData.this) {
					isReplied = true;
					SendRejectedLotData.this.notify();
				}
			}
		});

		try {
			// When no lot was passed nothing is sent, and the wait loop below exits at once
			// because it also tests l_ModelLot.
			if(l_ModelLot!=null)
				connectionManager.modifiedHandleRequest(LotRejection.encode(m_Context, l_ModelLot).getBytes());
		} catch (Exception e) {
			// A send failure returns before the wait, and isReplied is left unset on this path.
			Logger.log(e);
			isConnectionError = true;
			return;
		}

		synchronized (this) {
			try {
				// The loop also ends as soon as isConnectionError is true, so an error flagged by
				// a callback ends the wait even without a reply.
				while (!isReplied && l_ModelLot != null && !isConnectionError) {
					this.wait();
				}
			} catch (Exception e) {
				Logger.log(e);
			}
		}

	}
}
