/*
 * Requests farmer scheduling from the server in the background using the model given to the
 * constructor, and passes the decoded reply to a RequestCallback. doInBackground ignores its
 * params; transactionNetworkCall encodes the stored request, sends it, and waits on the task's
 * monitor until the listener sets isResponseDone, with one retry on INCORRECT_RESPONSE.
 * onPostExecute reports server-down, connection errors and reply codes other than 1086 through
 * onError, sends an SMS report for the last two, and then always calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FarmerSchedulDecoder;
import com.fenvivio.msp.pc.parser.encoder.FarmerSchedulEncoder;
import com.fenvivio.msp.pc.utils.Constants;

/**
 * Task to perform farmer scheduling
 * 
 */

public class FarmerSchedulTask extends
		AsyncTask<Object, Void, ModelFarmerScheduling> {

	private RequestCallback _callback;
	boolean isConnectionError = false;
	private Context m_Context;
	private AppPreferences preferences;
	boolean isServerDown = false;
	/**
	 * Decoded reply, written by the listener and returned from doInBackground.
	 */
	private ModelFarmerScheduling modelFarmerScheduling;
	private boolean isRoleNotFoundError = false;
	private boolean isResponseDone = false;

	/**
	 * Request from the constructor; each call encodes it again, so the retry sends the same data.
	 */
	private ModelFarmerScheduling modelFarmerSchedulingreq;

	public FarmerSchedulTask(RequestCallback _callback, Context context,
			ModelFarmerScheduling modelFarmerScheduling) {
		super();
		this._callback = _callback;
		this.m_Context = context;
		this.preferences = new AppPreferences(context);
		this.modelFarmerSchedulingreq = modelFarmerScheduling;
		if (_callback == null) {
			this._callback = new RequestCallback() {

				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int current, int total) {
				}

				@Override
				public void onError(int transcode, String errorMsg) {
				}

				@Override
				public void onComplete(Object data) {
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
	protected ModelFarmerScheduling doInBackground(Object... params) {
		// Cleared so that an error from an earlier run of this object does not carry over.
		isConnectionError = false;
		transactionNetworkCall();
		// One retry only, and the second reply replaces the first.
		if (modelFarmerScheduling != null
				&& modelFarmerScheduling.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE)
			transactionNetworkCall();
		return modelFarmerScheduling;
	}

	@Override
	protected void onPostExecute(ModelFarmerScheduling result) {
		if (isServerDown)
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		else if (isConnectionError) {
			// The error message comes from the shared string resource, and the SMS report uses
			// code 1086 with reply code "0".
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			SMSHandler.reportError(m_Context, new ModelReportIssue(
					"1086",
					"FARMER SCHEDULING", "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
		} else if (result.getTc() != 1086) {
			// For example, tc 924 gives onError(924, status) and a 1086 report with "924" as the
			// reply code.
			_callback.onError(result.getTc(), result.getStatus());
			SMSHandler.reportError(
					m_Context,
					new ModelReportIssue(
							"1086",
							"FARMER SCHEDULED", "" + result.getTc(), result
									.getStatus()));
		} else if (isRoleNotFoundError) {
			_callback.onError(911, "User role not found.");
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	/**
	 * Performs Network call to get farmer schedule
	 */
	protected void transactionNetworkCall() {
		// Reset so the wait loop below waits for this call's reply.
		isResponseDone = false;
		ConnectionManager connectionManager = new ConnectionManager(m_Context,
				new ConnectionListener() {
					@Override
					public void onReceivePacket(int total, int current) {
						_callback.onProgress(current, total);
					}

					@Override
					public void notifySocketError(boolean isServerDown) {
						if (!isServerDown)
							isConnectionError = true;
						// Copied on every socket error, so the last error decides which branch
						// onPostExecute takes.
						FarmerSchedulTask.this.isServerDown = isServerDown;
						synchronized (FarmerSchedulTask.this) {
							isResponseDone = true;
							FarmerSchedulTask.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String response) {

						// The decoder gets the context as well as the raw reply, and its result,
						// possibly null, becomes the task result.
						modelFarmerScheduling = FarmerSchedulDecoder
								.decode(m_Context, response);
						if (modelFarmerScheduling != null)
							modelFarmerScheduling.getTc();
						synchronized (FarmerSchedulTask.this) {
							isResponseDone = true;
							FarmerSchedulTask.this.notify();
						}
					}
				});

		try {
			byte[] connectionString = FarmerSchedulEncoder.encode(
					m_Context, modelFarmerSchedulingreq).getBytes();
			connectionManager.modifiedHandleRequest(connectionString);
		} catch (Exception e) {
			Logger.log(e);
			// Both flags are set before returning, so onPostExecute sees the failure and no wait
			// happens.
			this.isConnectionError = true;
			isResponseDone = true;
			return;
		}
		// Loops on the flag, so a reply that arrives before wait() still ends the wait.
		synchronized (this) {
			try {
				while (!isResponseDone)
					this.wait();
			} catch (Exception e) {
				Logger.log(e);
			}
		}

	}

}
