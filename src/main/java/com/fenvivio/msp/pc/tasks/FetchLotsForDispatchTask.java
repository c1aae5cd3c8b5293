/*
 * Fetches the lots available for dispatch as an AsyncTask. The request is built from the instance
 * ID in AppPreferences and the app version, not from execute arguments. The worker thread sends
 * the request through a ConnectionManager and waits on the task's monitor until the listener
 * decodes the reply into DistrictData or flags a socket error. onPostExecute then picks one path.
 * Server down and connection errors go to onError, and a first-row transcode other than 9065 goes
 * to onError and an SMS report. Otherwise onComplete receives the rows.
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
import com.fenvivio.msp.pc.models.ModelDispatchLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchLotsForDispatchDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchLotsForDispatchEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchLotsForDispatchTask extends AsyncTask<Object, Void, ArrayList<ModelDispatchLot>> {
	boolean isConnectionError = false;
	private Context mContext;
	private RequestCallback _callback;
	/**
	 * Decoded ModelDispatchLot rows. The first row's transcode, status and state code drive the
	 * error handling.
	 */
	private ArrayList<ModelDispatchLot> DistrictData = null;
	boolean isServerDown = false;
	/**
	 * Created in the constructor and read when each request is encoded, to supply the instance ID.
	 */
	private AppPreferences preferences;
	/**
	 * Handshake flag shared with the listener and set under the task's monitor.
	 */
	private boolean isResponseDone = false;

	public FetchLotsForDispatchTask(Context context, RequestCallback callback) {
		preferences = new AppPreferences(context);
		_callback = callback;
		mContext = context;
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
	protected ArrayList<ModelDispatchLot> doInBackground(Object... params) {
		isConnectionError = false;
		// The execute arguments are ignored, and everything the request needs comes from
		// preferences and the app version.
		transactionNetworkCall();
		// Retry once when the server answers with this transcode
		if (DistrictData != null && DistrictData.get(0).getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
			transactionNetworkCall();
		}
		return DistrictData;
	}

	@Override
	protected void onPostExecute(ArrayList<ModelDispatchLot> result) {
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue("9065", DistrictData.get(0).getStateCode() + "," + DistrictData.get(0).getStateCode(), "0", mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (DistrictData != null && !DistrictData.isEmpty() && DistrictData.get(0).getTranscode() != 9065) {
			_callback.onError(DistrictData.get(0).getTranscode(), DistrictData.get(0).getStatus());
			try {
				// The SMS detail is the first row's state code written twice with a comma between,
				// for example "27,27".
				SMSHandler.reportError(mContext, new ModelReportIssue("9065", DistrictData.get(0).getStateCode() + "," + DistrictData.get(0).getStateCode(), DistrictData.get(0).getTranscode() + "", DistrictData.get(0).getStatus()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// onComplete is called only when no error path was taken.
			_callback.onComplete(result);
		}
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		// Cleared per call so a retry waits for its own reply.
		isResponseDone = false;
		ConnectionManager con = new ConnectionManager(mContext, new ConnectionListener() {

			@Override
			public void onReceivePacket(int total, int current) {
				_callback.onProgress(current, total);
			}

			@Override
			public void notifyReadCompleted(String result) {
				try {
					// A decode failure counts as a connection error, and DistrictData keeps any
					// earlier value.
					DistrictData = FetchLotsForDispatchDecoder.decodeResponse(mContext, result);
				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}
				synchronized (FetchLotsForDispatchTask.this) {
					isResponseDone = true;
					FetchLotsForDispatchTask.this.notify();
				}
			}

			@Override
			public void notifySocketError(boolean isServerDown1) {
				if (!isServerDown1) {
					isConnectionError = true;
				}
				// A socket error with true marks only the server as down, and any other value
				// marks a connection error.
				isServerDown = isServerDown1;
				synchronized (FetchLotsForDispatchTask.this) {
					isResponseDone = true;
					FetchLotsForDispatchTask.this.notify();
				}

			}
		});

		try {
			// The instance ID and app version are read again for each call, so a retry sends the
			// current values.
			String request = FetchLotsForDispatchEncoder.encode(mContext, preferences.getInstanceID(), Utils.getAppVersion(mContext));
			con.modifiedHandleRequest(request.getBytes());
		} catch (Exception e) {
			Logger.log(e);
			// An encode or send failure counts as a connection error. The wait below is skipped.
			isConnectionError = true;
			isResponseDone = true;
			return;
		}
		// Block until the listener signals a response or a socket error
		synchronized (FetchLotsForDispatchTask.this) {
			try {
				// The loop rechecks the flag after every wake-up, so a reply that came before the
				// wait does not block the thread.
				while (!isResponseDone)
					FetchLotsForDispatchTask.this.wait();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}

}
