/*
 * Sends the weighment for one lot to the server and passes the decoded reply to a RequestCallback.
 * doInBackground makes a blocking request and repeats it once when the reply carries
 * INCORRECT_RESPONSE. The listener decodes the reply into masterData, may copy the farmer id into
 * the input lot, and wakes the worker through this object's monitor. onPostExecute treats
 * transcode 9077 as success and any other decoded transcode as an error, which it also reports
 * through SMSHandler.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.WeighmentDecoder;
import com.fenvivio.msp.pc.parser.encoder.WeighmentEncoder;
import com.fenvivio.msp.pc.utils.Constants;

public class SendWeighmentData extends AsyncTask<Object, Void, ModelNewLot> {

	boolean isConnectionError = false;
	private RequestCallback _callback;
	private ModelNewLot masterData = null;
	private AppPreferences preferences;
	private Context m_Context;
	/**
	 * doInBackground replaces this with the lot passed as the first parameter.
	 */
	private ModelNewLot l_ModelLot = new ModelNewLot();
	boolean isServerDown = false;
	private boolean isReplyReceived = false;

	public SendWeighmentData(RequestCallback callback, Context context) {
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
	protected ModelNewLot doInBackground(Object[] objectValues) {
		isConnectionError = false;
		l_ModelLot = (ModelNewLot) objectValues[0];
		transactionNetworkCall();
		if (masterData != null) {
			// The retry resends l_ModelLot, which may now carry the farmer id copied from the
			// first reply.
			if (masterData.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
				transactionNetworkCall();
			}
		}

		return masterData;
	}

	@Override
	protected void onPostExecute(ModelNewLot modelData) {

		// When no reply was decoded and no error flag is set, as after an interrupted wait,
		// modelData is null and falls through to onComplete(null).
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(
						m_Context,
						new ModelReportIssue("9077", ""
								+ l_ModelLot.getLotReferenceNumber(), "0",
								m_Context
										.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((modelData != null && modelData.getTranscode() != 9077)) {
			_callback.onError(modelData.getTranscode(), modelData.getErrorMessage());
			try {
				SMSHandler.reportError(
						m_Context,
						new ModelReportIssue("9077", ""
								+ l_ModelLot.getLotReferenceNumber(),
								modelData.getTranscode()+"", modelData.getErrorMessage()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (modelData != null && modelData.getTranscode() == 1047) {

			_callback.onComplete(modelData);
		} else {
			_callback.onComplete(modelData);
		}
		super.onPostExecute(modelData);
	}

	protected void transactionNetworkCall() {

		isReplyReceived = false;
		ConnectionManager connectionManager = new ConnectionManager(m_Context, new ConnectionListener() {

			@Override
			public void onReceivePacket(int totalValue, int progressValue) {
				_callback.onProgress(progressValue, totalValue);
			}

			@Override
			public void notifySocketError(boolean isServerDown) {
				if (!isServerDown) {
					isConnectionError = true;
				}
				SendWeighmentData.this.isServerDown = isServerDown;
				synchronized (SendWeighmentData.this) {
					isReplyReceived = true;
					SendWeighmentData.this.notify();
				}
			}

			@Override
			public void notifyReadCompleted(String strResponse) {
				try {
					masterData = WeighmentDecoder.decodeResponse(strResponse);
					if (masterData != null) {
						// The farmer id is copied only for replies whose transcode is neither 9074
						// nor 924 and that carry a non-empty lot status; the lot is not written to
						// the database here.
						if ((masterData.getTranscode() != 9074)
								&& (masterData.getTranscode() != 924)
								&& !TextUtils.isEmpty(masterData
										.getLotStatus())) {
							l_ModelLot.setFarmerId(masterData.getFarmerId());

						}
					}
				} catch (Exception e) {
					// A decode failure counts as a connection error, and the waiter below is still
					// woken.
					isConnectionError = true;
					Logger.log(e);
				}

				synchronized (SendWeighmentData.this) {
					isReplyReceived = true;
					SendWeighmentData.this.notify();
				}
			}
		});

		try {
			if (l_ModelLot != null) {
				// Encoding or send failures are caught here and set isConnectionError, which also
				// ends the wait below without a reply.
				try {
					connectionManager.modifiedHandleRequest(WeighmentEncoder.encode(m_Context, l_ModelLot).getBytes());
				} catch (Exception e) {
					Logger.log(e);
					isConnectionError = true;
				}
			}
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			return;
		}

		// Waits until a listener callback has replied or the send has failed.
		synchronized (this) {
			try {
				while (!isReplyReceived && !isConnectionError) {
					this.wait();
				}
			} catch (Exception e) {
				Logger.log(e);
			}
		}

	}
}
