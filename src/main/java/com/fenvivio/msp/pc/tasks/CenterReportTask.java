/*
 * Requests a center report for one season and commodity over ConnectionManager on the AsyncTask
 * background thread and passes the decoded ModelCenterReportDetails to RequestCallback.
 * transactionNetworkCall encodes the request and refuses to send it when it contains special
 * characters. Otherwise it waits on the task's monitor until the listener sets isResponseReceived
 * from a reply or a socket error. The listener and the send path share regObject and the error
 * flags with onPostExecute, which chooses between an error report and plain completion.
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
import com.fenvivio.msp.pc.models.ModelCenterReportDetails;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.CenterReportDecoder;
import com.fenvivio.msp.pc.parser.encoder.CenterReportEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class CenterReportTask extends AsyncTask<Object, Void, ModelCenterReportDetails> {
	/**
	 * The shared result. It is filled by the listener from the decoded reply, or built locally
	 * when the request is rejected before sending.
	 */
	private ModelCenterReportDetails regObject;

	private RequestCallback _callback;
	private Context mContext;
	boolean isConnectionError = false;
	boolean isServerDown = false;
	/**
	 * Set when the encoded request fails the special-character check. It suppresses the wait,
	 * since nothing was sent.
	 */
	boolean isIncorrectRequest = false;
	private boolean isResponseReceived = false;
	private String seasonid;
	private String commodity;

	public CenterReportTask(Context context, String seasonid, String mcommodity, RequestCallback callback) {
		this._callback = callback;
		this.mContext = context;

		if (callback == null) {
			this._callback = new RequestCallback() {

				@Override
				public void onProgress(int position, int count) {

				}

				@Override
				public void onError(int errorCode, String errorMsg) {
				}

				@Override
				public void onComplete(Object response) {

				}

				@Override
				public void onStart() {
				}
			};
		}
		this.seasonid = seasonid;
		this.commodity = mcommodity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A failure inside the caller's onStart is printed rather than stopping the task.
		try {
			_callback.onStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ModelCenterReportDetails doInBackground(Object... objs) {
		isConnectionError = false;
		transactionNetworkCall();
		// One retry when the first decoded reply carries INCORRECT_RESPONSE; regObject then holds
		// the second reply.
		if (null != regObject && regObject.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
			transactionNetworkCall();
		}
		return regObject;
	}

	@Override
	public void onPostExecute(ModelCenterReportDetails result) {
		// Server-down is checked first and is reported with TC_ERROR_SERVER_DOWN and the
		// unable-to-connect text, without an SMS report.
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, mContext.getString(R.string.str_unnable_to_connect_to_server));
		} else if (isConnectionError) {
			_callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(mContext,
						new ModelReportIssue("9073", commodity + "   " + seasonid, "0",
								mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any code other than 9073 goes to onError with the status text and to an SMS issue
			// report keyed by commodity and season id. For example, a rejected request arrives
			// here with code -45901 and the text "Incorrect Request.".
			if (regObject != null && regObject.getTransCode() != 9073) {
				_callback.onError(regObject.getTransCode(), result.getStatus());
				try {
					SMSHandler.reportError(mContext, new ModelReportIssue("9002", commodity + "   " + seasonid,
							"" + regObject.getTransCode(), regObject.getStatus()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		isResponseReceived = false;
		final ConnectionManager connector = new ConnectionManager(mContext, new ConnectionListener() {

			@Override
			public void onReceivePacket(int packetSize, int currentPacket) {
				_callback.onProgress(currentPacket, packetSize);
			}

			public void notifySocketError(boolean isServerDown) {
				if (!isServerDown) {
					isConnectionError = true;
				}
				CenterReportTask.this.isServerDown = isServerDown;
				synchronized (CenterReportTask.this) {
					isResponseReceived = true;
					CenterReportTask.this.notify();
				}

			}

			public void notifyReadCompleted(String result) {
				try {
					regObject = CenterReportDecoder.decodeCenterReportDecoder(mContext, result);
					if (regObject != null) {
						regObject.getTransCode();
					}

				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}

				synchronized (CenterReportTask.this) {
					isResponseReceived = true;
					CenterReportTask.this.notify();
				}
			}
		});

		try {
			String senddata = CenterReportEncoder.encode(mContext, seasonid, commodity);
			// If the encoded string contains a special character, the catch below makes regObject
			// a local result with code -45901 and the exception message, and no bytes are sent.
			if (Utils.isSpecialCharacterPresent(senddata)) {
				throw new SpecialCharacterFoundException("Incorrect Request.");
			}
			connector.modifiedHandleRequest(senddata.getBytes());
		} catch (SpecialCharacterFoundException e) {
			isIncorrectRequest = true;
			regObject = new ModelCenterReportDetails();
			regObject.setTransCode(-45901);
			regObject.setStatus(e.getMessage());
			Logger.log(e);
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			// A send failure returns without waiting, since no reply is expected.
			return;
		}

		// No request was sent for an incorrect request, so there is nothing to wait for
		if (!isIncorrectRequest) {
			synchronized (this) {
				try {
					// The loop rechecks the flag, so a notify issued before wait() begins still
					// ends the wait.
					while (!isResponseReceived) {
						this.wait();
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
	}

}
