/*
 * Fetches a farmer's utilization record for one TAC ID and commodity as an AsyncTask.
 * doInBackground hands an encoded request to a ConnectionManager, then blocks on the task's own
 * monitor. It waits until the anonymous ConnectionListener either decodes a reply into
 * farmerUtilization or reports a socket error through isServerDown or isConnectionError.
 * onPostExecute reads those fields on the UI thread and picks at most one error path. Connection
 * and server-side errors are also sent as an SMS error report, and every path ends with
 * onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelFarmerUtilization;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchFarmerUtilizationDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchFarmerUtilizationEncoder;
import com.fenvivio.msp.pc.utils.Constants;

import java.util.ArrayList;

/**
 * Runs one request for a farmer TAC ID and commodity on a background thread, then reports to the
 * callback on the UI thread.
 */
public class FetchFarmerTotalUtilizationTask extends AsyncTask<Object, Void, ModelFarmerUtilization> {
	/**
	 * Set by the listener or by a failed send when no usable reply arrives, and reset at the start
	 * of doInBackground.
	 */
	boolean isConnectionError = false;
	private ModelFarmerUtilization farmerUtilization = null;
	private Context mContext;
	private RequestCallback _callback;
	ArrayList<String> Values = null;
	boolean isServerDown = false;
	/**
	 * Handshake flag shared between the waiting worker thread and the listener callbacks. It is
	 * set under the task's monitor by whichever callback ends the request.
	 */
	private boolean isResponseDone = false;

	public FetchFarmerTotalUtilizationTask(Context context, RequestCallback callback) {
		_callback = callback;
		mContext = context;
		// A no-op callback replaces null, so every later _callback call can run without a null
		// check.
		if (_callback == null) {
			_callback = new RequestCallback() {

				@Override
				public void onStart() {
				}

				@Override
				public void onError(int errorCode, String msg) {
				}

				@Override
				public void onComplete(Object data) {
				}

				@Override
				public void onProgress(int progress, int total) {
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
	protected ModelFarmerUtilization doInBackground(Object... params) {
		isConnectionError = false;
		// params[0] must be a list of strings with the farmer TAC ID at index 0 and the commodity at
		// index 1. Both also go into the SMS error report.
		Values = (ArrayList<String>) params[0];
		transactionNetworkCall();
		// Retry once when the server answers with this transcode
		if (farmerUtilization != null && farmerUtilization.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
			transactionNetworkCall();
		}
		return farmerUtilization;
	}

	@Override
	protected void onPostExecute(ModelFarmerUtilization result) {
		// The checks run in order, so only one onError fires. A server-down signal outranks a
		// connection error, and the decoded reply is only inspected when neither flag is set.
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue("9030", Values.get(0) + "," + Values.get(1), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (farmerUtilization != null && farmerUtilization.getTransCode() != 9030) {
			_callback.onError(farmerUtilization.getTransCode(), farmerUtilization.getErrorStatus());
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue("9030", Values.get(0) + "," + Values.get(1), farmerUtilization.getTransCode() + "", farmerUtilization.getErrorStatus()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// onComplete runs on every path, including after onError, and may receive null.
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		String farmerTacId = Values.get(0);
		String commodity = Values.get(1);
		// Cleared before each request so a retry waits for its own reply instead of seeing the
		// flag left by the first call.
		isResponseDone = false;
		ConnectionManager con = new ConnectionManager(mContext, new ConnectionListener() {

			@Override
			public void onReceivePacket(int total, int current) {
				_callback.onProgress(current, total);
			}

			@Override
			public void notifyReadCompleted(String result) {
				try {
					// A decode failure counts as a connection error. farmerUtilization then keeps
					// its earlier value, which on a retry is the first reply.
					farmerUtilization = FetchFarmerUtilizationDecoder.decodeResponse(result);
				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}
				// Setting the flag and notifying under the same monitor as the wait loop means a
				// reply that arrives before the wait starts is not lost.
				synchronized (FetchFarmerTotalUtilizationTask.this) {
					isResponseDone = true;
					FetchFarmerTotalUtilizationTask.this.notify();
				}
			}

			@Override
			public void notifySocketError(boolean isServerDown1) {
				// A false argument marks a plain connection error, while true only sets
				// isServerDown.
				if (!isServerDown1) {
					isConnectionError = true;
				}
				isServerDown = isServerDown1;
				synchronized (FetchFarmerTotalUtilizationTask.this) {
					isResponseDone = true;
					FetchFarmerTotalUtilizationTask.this.notify();
				}

			}
		});

		try {
			String request = FetchFarmerUtilizationEncoder.encode(mContext, farmerTacId, commodity);
			con.modifiedHandleRequest(request.getBytes());
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			// Setting the flag and returning skips the wait, because the request may never have
			// gone out and the wait could then block forever.
			isResponseDone = true;
			return;
		}
		// Block until the listener signals a response or a socket error
		synchronized (FetchFarmerTotalUtilizationTask.this) {
			try {
				// The loop rechecks the flag after every wake-up, so it returns at once if the
				// listener has already answered.
				while (!isResponseDone)
					FetchFarmerTotalUtilizationTask.this.wait();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
