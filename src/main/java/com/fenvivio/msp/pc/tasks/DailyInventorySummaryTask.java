/*
 * Sends a daily inventory summary request for one ModelDailyUpdateSummary, instance id and pc
 * value, and reports the decoded String[] reply through RequestCallback. doInBackground runs
 * transactionNetworkCall, which hands the encoded bytes to a ConnectionManager. It then waits on
 * the task's monitor until the listener sets requestDone, either after decoding into masterData or
 * after a socket error. onPostExecute reads masterData and the error flags to choose onError with
 * an SMS issue report, or plain completion.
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
import com.fenvivio.msp.pc.models.ModelDailyUpdateSummary;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DailyInventorySummaryDecoder;
import com.fenvivio.msp.pc.parser.encoder.DailyInventorySummary;
import com.fenvivio.msp.pc.utils.Constants;

public class DailyInventorySummaryTask extends AsyncTask<Object, Void, String[]> {

	private RequestCallback _callback;

	private Context mContext;

	/**
	 * The decoded reply. onPostExecute reads element 0 as the transaction code in text form and
	 * element 1 as its message.
	 */
	private String[] masterData = null;

	boolean isConnectionError = false;
	boolean isServerDown = false;
	private boolean requestDone = false;

	private String instanceId;
	private String pc;

	/**
	 * The execute argument; its commodity labels SMS issue reports.
	 */
	ModelDailyUpdateSummary object = null;

	public DailyInventorySummaryTask(Context context, String instanceId, String pc, RequestCallback callback) {
		this.mContext = context;
		this.instanceId = instanceId;
		this.pc = pc;
		this._callback = callback;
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
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		_callback.onStart();
	}

	@Override
	protected String[] doInBackground(Object... params) {
		object = (ModelDailyUpdateSummary) params[0];
		isConnectionError = false;

		transactionNetworkCall();
		if (masterData != null) {
			// One retry when the first reply's code text equals -45632, compared as a string;
			// masterData is then replaced by the second reply.
			if (masterData[0] != null && masterData[0].equalsIgnoreCase(String.valueOf(-45632))) {
				transactionNetworkCall();
			}
		}

		return masterData;
	}

	@Override
	protected void onPostExecute(String[] result) {
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, mContext.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(mContext,
						new ModelReportIssue("9021", object.getCommodity(), "0",
								mContext.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A reply whose element 0 is "9021" reaches only onComplete. Any other code text must
			// parse as an int, and is passed to onError together with element 1 and reported by
			// SMS with the same pair.
			if (result[0] != null && !result[0].equalsIgnoreCase(String.valueOf(9021))) {
				_callback.onError(Integer.parseInt(result[0]), result[1]);

				try {
					SMSHandler.reportError(mContext,
							new ModelReportIssue("9021", object.getCommodity(), result[0], result[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);

	}


	protected void transactionNetworkCall() {
		requestDone = false;
		final ConnectionManager connector = new ConnectionManager(mContext, new ConnectionListener() {

			@Override
			public void onReceivePacket(int packetSize, int currentPacket) {
				_callback.onProgress(currentPacket, packetSize);
			}

			public void notifyReadCompleted(String result) {
				try {
					// A decode failure counts as a connection error. The flag below is set either
					// way, so the wait ends.
					masterData = DailyInventorySummaryDecoder.decodeResponse(result);
						
				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}

				synchronized (DailyInventorySummaryTask.this) {
					requestDone = true;
					DailyInventorySummaryTask.this.notify();
				}
			}

			public void notifySocketError(boolean isServerDown) {
				if (!isServerDown) {
					isConnectionError = true;
				}
				DailyInventorySummaryTask.this.isServerDown = isServerDown;
				synchronized (DailyInventorySummaryTask.this) {
					requestDone = true;
					DailyInventorySummaryTask.this.notify();
				}
			}
		});

		try {
			connector.modifiedHandleRequest(DailyInventorySummary.encode(mContext,object,instanceId,pc).getBytes());
		} catch (Exception e) {
				Logger.log(e);
			isConnectionError = true;
			// Set directly on the calling thread so the wait loop below is skipped after a failed
			// send.
			requestDone = true;
		}

		// Block until the listener reports a response or a socket error, unless sending failed
		synchronized (this) {
			try {
				// The flag check keeps a notify that arrives before wait() starts from being lost.
				while (!requestDone) {
					this.wait();
				}
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
