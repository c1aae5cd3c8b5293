/*
 * Sends a farmer land yield-limit request with its image details to the server in the background
 * and passes the decoded reply to a RequestCallback. transactionNetworkCall blocks on the task's
 * monitor until the listener sets isReplied, and doInBackground repeats the call once on
 * INCORRECT_RESPONSE. onPostExecute maps server-down, connection errors and any code other than
 * 9060 to onError, sends an SMS report for the last two, and always calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FarmerLandYieldLimitDecoder;
import com.fenvivio.msp.pc.parser.encoder.FarmerLandYieldLimitEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

public class FarmerLandYieldLimitTask extends
		AsyncTask<Object, Void, ModelFarmerLandYieldLimit> {

	private RequestCallback m_callback;
	private Context m_context;
	/**
	 * The default object is replaced by params[0] in doInBackground; it is the payload that gets
	 * encoded, and its farmer TAC id keys the SMS reports.
	 */
	private ModelFarmerLandYieldLimit landYieldLimitRequest = new ModelFarmerLandYieldLimit();
	/**
	 * Starts as the model given to the constructor and is overwritten only when a reply is
	 * decoded, so after a socket error the task returns the constructor's model.
	 */
	private ModelFarmerLandYieldLimit landYieldLimit;
	/**
	 * Image details encoded with the request on each send, the retry included.
	 */
	private ArrayList<ModelLandImageItem> imagedetails;

	private boolean isConnectionError = false;
	private boolean isServerDown = false;
	private boolean isReplied = false;

	public FarmerLandYieldLimitTask(Context f_Context,
			RequestCallback f_Callback, ModelFarmerLandYieldLimit f_Assay,ArrayList<ModelLandImageItem> imagedetails) {
		this.m_context = f_Context;
		this.m_callback = f_Callback;
		this.landYieldLimit = f_Assay;
		this.imagedetails=imagedetails;
		if (m_callback == null) {
			m_callback = new RequestCallback() {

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
		m_callback.onStart();
	}

	@Override
	protected ModelFarmerLandYieldLimit doInBackground(Object... params) {
		// params[0] must be a ModelFarmerLandYieldLimit, otherwise the cast throws.
		landYieldLimitRequest = (ModelFarmerLandYieldLimit) params[0];
		transactionNetworkCall();
		// The retry uses the same request and images, and its reply replaces the first one.
		if (landYieldLimit != null
				&& landYieldLimit.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)
			transactionNetworkCall();
		return landYieldLimit;
	}

	@Override
	protected void onPostExecute(ModelFarmerLandYieldLimit result) {

		if (isServerDown)
			m_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		else if (isConnectionError) {
			// Uses a fixed English message, and the SMS report sends code 9060 with reply code
			// "0".
			m_callback.onError(0, "Connection Error.");
			try {
				SMSHandler.reportError(m_context, new ModelReportIssue(
						"9060", ""
								+ landYieldLimitRequest.getFarmerTacID(), "0",
						"Connection Error."));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (result.getTransCode() != 9060) {
			// For example, a reply with code 500 gives onError(500, errorMessage) and an SMS
			// report carrying "500".
			m_callback.onError(result.getTransCode(),
					result.getErrorMessage());
			try {
				SMSHandler.reportError(m_context, new ModelReportIssue(
						"9060", ""
								+ landYieldLimitRequest.getFarmerTacID(), ""
								+ result.getTransCode(),
						result.getErrorMessage()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		m_callback.onComplete(result);
		super.onPostExecute(result);
	}

	/**
	 * Performs Network call
	 */
	private void transactionNetworkCall() {
		// Reset so each call waits for its own reply.
		isReplied = false;
		ConnectionManager connectionManager = new ConnectionManager(m_context,
				new ConnectionListener() {

					@Override
					public void onReceivePacket(int total, int current) {
						m_callback.onProgress(current, total);
					}

					@Override
					public void notifySocketError(boolean isServerDown) {
						if (!isServerDown)
							isConnectionError = true;
						// Copied from the argument on every socket error, so a later socket error
						// overwrites the server-down state set by an earlier one.
						FarmerLandYieldLimitTask.this.isServerDown = isServerDown;
						synchronized (FarmerLandYieldLimitTask.this) {
							FarmerLandYieldLimitTask.this.isReplied = true;
							FarmerLandYieldLimitTask.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String f_Response) {
						try {
							// The decoded reply, possibly null, replaces landYieldLimit before the
							// waiter is released.
							FarmerLandYieldLimitTask.this.landYieldLimit = FarmerLandYieldLimitDecoder
									.decodeResponse(f_Response);
							if (landYieldLimit != null)
								landYieldLimit.getTransCode();
						} catch (Exception e) {
							// A decode failure is reported as a connection error, so onPostExecute
							// takes that branch.
							isConnectionError = true;
							Logger.log(e);
						}
						synchronized (FarmerLandYieldLimitTask.this) {
							FarmerLandYieldLimitTask.this.isReplied = true;
							FarmerLandYieldLimitTask.this.notify();
						}
					}
				});
		try {
			connectionManager
					.modifiedHandleRequest(FarmerLandYieldLimitEncoder
							.encode(m_context, landYieldLimitRequest,imagedetails)
							.getBytes());
		} catch (Exception e) {
			// Returns before waiting, because no reply is awaited after a failed encode or send.
			this.isConnectionError = true;
			e.printStackTrace();
			return;
		}
		// The loop re-checks the flag, so a notify that came before wait() does not leave the
		// thread blocked.
		synchronized (this) {
			try {
				while (!isReplied)
					this.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
