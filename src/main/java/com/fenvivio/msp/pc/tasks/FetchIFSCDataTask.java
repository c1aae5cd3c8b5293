/*
 * Requests data for one IFSC code as an AsyncTask, using the same blocking pattern as the sibling
 * tasks. The worker thread sends an encoded request through a ConnectionManager, then waits on the
 * task's monitor. The wait ends when the listener stores decoded ModelIFSCData rows or flags a
 * socket error. Before anything is sent, the encoded request is checked for special characters. If
 * one is found, nothing is sent and a one-row error list is built locally. onPostExecute picks an
 * error path from the flags and the first row, reports errors by SMS with the IFSC code, and
 * always calls onComplete.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelIFSCData;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.FetchIFSCDataDecoder;
import com.fenvivio.msp.pc.parser.encoder.FetchIFSCDataEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FetchIFSCDataTask extends AsyncTask<Object, Void, ArrayList<ModelIFSCData>> {

	private Context _context;
	private RequestCallback _callback;
	private ArrayList<ModelIFSCData> ifscData = null;
	boolean isServerDown = false;
	private boolean isConnectionError = false;
	/**
	 * A copy of the requested code kept for onPostExecute, which puts it in SMS reports and
	 * requires it to be non-empty before inspecting a server error.
	 */
	private String ifScCode=" ";
	/**
	 * Set when the encoded request fails the special-character check. transactionCall then skips
	 * the wait because no request was sent.
	 */
	boolean isIncorrectRequest = false;
	/**
	 * Handshake flag between the waiting worker thread and the listener. It is set under the
	 * task's monitor.
	 */
	private boolean isResponseDone = false;
	
	public FetchIFSCDataTask(Context context, RequestCallback callback) {
		_context = context;
		_callback = callback;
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
	protected ArrayList<ModelIFSCData> doInBackground(Object... params) {
		// params[0] must be a String, or the cast throws on the worker thread.
		String ifscCode = (String) params[0];
		ifScCode = ifscCode;
		transactionCall(ifscCode);
		// Retry once when the server answers with this transcode
		if (ifscData != null && !ifscData.isEmpty() && ifscData.get(0).getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
			transactionCall(ifScCode);
		}
		return ifscData;
	}

	@Override
	protected void onPostExecute(ArrayList<ModelIFSCData> result) {
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, _context.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(_context, new ModelReportIssue("9059", ifScCode, "0", _context.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (!TextUtils.isEmpty(ifScCode) && result != null && result.size()>0 && !TextUtils.isEmpty(result.get(0).getTranscode()+"") && result.get(0).getTranscode() != 9059) {
			_callback.onError(result.get(0).getTranscode(), result.get(0).getErrorMsg());
			try {
				SMSHandler.reportError(_context, new ModelReportIssue("9059", ifScCode, result.get(0).getTranscode() + "", result.get(0).getErrorMsg()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	private void transactionCall(String ifscCode) {

		// Cleared per call so the retry waits for its own reply.
		isResponseDone = false;
		ConnectionManager con = new ConnectionManager(_context, new ConnectionListener() {
			@Override
			public void onReceivePacket(int total, int current) {
				_callback.onProgress(current, total);

			}

			@Override
			public void notifyReadCompleted(String result) {

				try {
					// A decode failure is treated as a connection error rather than a server
					// error.
					ifscData = FetchIFSCDataDecoder.decodeResponse(_context, result);
				} catch (Exception e) {
					e.printStackTrace();
					isConnectionError = true;
				}

				synchronized (FetchIFSCDataTask.this) {
					isResponseDone = true;
					FetchIFSCDataTask.this.notify();
				}
			}

			@Override
			public void notifySocketError(boolean isServerDown1) {
				if (!isServerDown1) {
					isConnectionError = true;
				}
				isServerDown = isServerDown1;
				synchronized (FetchIFSCDataTask.this) {
					isResponseDone = true;
					FetchIFSCDataTask.this.notify();
				}
			}
		});

		try {
			String request = FetchIFSCDataEncoder.encode(_context, ifscCode);
			// The check runs on the whole encoded request, not only on the code passed in.
			if (Utils.isSpecialCharacterPresent(request)) {
				throw new SpecialCharacterFoundException("Incorrect Request.");
			} else {
				con.modifiedHandleRequest(request.getBytes());
			}
		} catch (SpecialCharacterFoundException e) {
			isIncorrectRequest = true;
			// The local error row takes the place of a decoded reply, so onPostExecute reports it
			// through the server-error branch.
			ifscData = new ArrayList<ModelIFSCData>();
			ModelIFSCData modelIFSCData =new ModelIFSCData();
			modelIFSCData.setTranscode(-45901);
			modelIFSCData.setErrorMsg(e.getMessage());
			ifscData.add(modelIFSCData);
			Logger.log(e);
		} catch (Exception e) {
			e.printStackTrace();
			// These flags make the condition below skip the wait, since the request may not have
			// been sent.
			isConnectionError = true;
			isResponseDone = true;
		}
		// Block until the listener signals a response or a socket error; nothing was sent for an incorrect request
		if (!isIncorrectRequest && !isConnectionError) {
			synchronized (FetchIFSCDataTask.this) {
				try {
					// The loop rechecks the flag after each wake-up, so a notify that came before
					// the wait does not cause a hang.
					while (!isResponseDone)
						FetchIFSCDataTask.this.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
