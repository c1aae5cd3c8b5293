/*
 * Sends an approve-duplicate-lot request on the AsyncTask background thread, applies the server's
 * reply to local lot and inventory data, and reports the outcome through RequestCallback.
 * transactionNetworkCall builds a ConnectionManager whose listener either decodes the reply into
 * duplicatelotdataResponse or records a socket failure, then sets isNotified and notifies the
 * task's monitor. The calling thread waits on that monitor only when a request was handed to the
 * connector. doInBackground may repeat the call once, and onPostExecute reads the shared flags and
 * response to pick onError plus an SMS report, or plain completion.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.ApproveDuplicateLotDecoder;
import com.fenvivio.msp.pc.parser.encoder.ApproveDuplicateLotEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class ApproveDuplicateLotTask extends AsyncTask<Object, Void, ModelDuplicateLot> {

	private RequestCallback _callback;

	private Context m_Context;

	/**
	 * The request from the first execute argument. Its lot id, commodity and bag type select the
	 * local rows to update, rather than values echoed in the reply.
	 */
	private ModelDuplicateLot duplicatelotdata = null;
	/**
	 * Written by the listener; the value left after the last attempt is what doInBackground
	 * returns.
	 */
	private ModelDuplicateLot duplicatelotdataResponse = null;

	private AppPreferences preferences;

	public ApproveDuplicateLotTask(RequestCallback _callback, Context f_Context) {
		this._callback = _callback;
		this.m_Context = f_Context;
		preferences = new AppPreferences(f_Context);

		// A null callback is replaced with a no-op one so later calls need no null checks.
		if (_callback == null) {
			this._callback = new RequestCallback() {

				@Override
				public void onProgress(int position, int count) {

				}

				@Override
				public void onError(int transCode, String errorMsg) {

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

	boolean isConnectionError = false;
	boolean isServerDown = false;
	/**
	 * Reset at the start of each transactionNetworkCall and set only by the listener, under the
	 * task's monitor.
	 */
	private boolean isNotified = false;

	@Override
	protected ModelDuplicateLot doInBackground(Object... objs) {
		// Cleared once per execute, so an error flag raised by either attempt survives to
		// onPostExecute.
		isConnectionError = false;
		duplicatelotdata = (ModelDuplicateLot) objs[0];

		transactionNetworkCall();

		if (duplicatelotdataResponse != null) {

			// A single retry: an INCORRECT_RESPONSE reply triggers one more send, whose decoded
			// reply replaces the first.
			if (duplicatelotdataResponse.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
				transactionNetworkCall();
			}

		}

		return duplicatelotdataResponse;
	}

	@Override
	protected void onPostExecute(ModelDuplicateLot result) {

		// Server-down wins over a connection error and is reported with an empty message and no
		// SMS.
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler
						.reportError(m_Context,
								new ModelReportIssue("9032",
										duplicatelotdata.getLotId(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A reply with code 9032 skips this branch, so only onComplete fires. Any other
			// decoded code goes to onError with the reply's error message and is reported by SMS
			// with the request's lot id.
			if (result != null && result.getTransCode() != 9032) {
				_callback.onError(result.getTransCode(), result.getErrorMsg());

				try {
					SMSHandler.reportError(m_Context,
							new ModelReportIssue("9032", duplicatelotdata.getLotId(),
									"" + result.getTransCode(), result.getErrorMsg()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		isNotified = false;
		// Local to each call. It stays false when the request is null or when encoding or sending
		// throws, which lets the wait loop below fall straight through.
		boolean isRequestSent = false;
		final ConnectionManager connector = new ConnectionManager(m_Context, new ConnectionListener() {

			@Override
			public void onReceivePacket(int packetSize, int currentPacket) {
				_callback.onProgress(currentPacket, packetSize);
			}

			public void notifySocketError(boolean isServerDown) {

				if (!isServerDown) {
					isConnectionError = true;
				}
				ApproveDuplicateLotTask.this.isServerDown = isServerDown;
				synchronized (ApproveDuplicateLotTask.this) {
					isNotified = true;
					ApproveDuplicateLotTask.this.notify();
				}

			}

			public void notifyReadCompleted(String result) {

				try {

					duplicatelotdataResponse = ApproveDuplicateLotDecoder.decodeResponse(result);

					if (duplicatelotdataResponse != null) {
						// Code 9032 updates the lot's status and writes two inventory rows dated
						// today, one for the commodity and one for the bag type, both with the
						// reply's season id.
						if (duplicatelotdataResponse.getTransCode() == 9032) {

							DatabaseUtils.UpdateDuplicateLotStatus(m_Context, duplicatelotdataResponse.getStatus(), duplicatelotdata.getLotId());

							ModelViewInventory modelViewInventoryCommodity = new ModelViewInventory(preferences.getInstanceID(),
									preferences.getCenterID(), duplicatelotdata.getCommodity(), duplicatelotdataResponse.getInventoryQty(),
									Utils.getSQLiteDate(Utils.getDate()), Utils.getSQLiteDate(Utils.getDate()), null).setSeasonId(duplicatelotdataResponse
											.getSeasonId());

							DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewInventoryCommodity);

							ModelViewInventory modelViewBagInventory = new ModelViewInventory(preferences.getInstanceID(), preferences.getCenterID(),
									duplicatelotdata.getBagType(), duplicatelotdataResponse.getBagInvQty(), Utils.getSQLiteDate(Utils.getDate()),
									Utils.getSQLiteDate(Utils.getDate()), null).setSeasonId(duplicatelotdataResponse.getSeasonId());

							DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewBagInventory);

						} else if (!TextUtils.isEmpty(duplicatelotdataResponse.getStatus()) && !TextUtils.isEmpty(duplicatelotdataResponse.getLotId())) {
							// Any other code still stores the reply's status locally, but only
							// when both the status and the lot id in the reply are non-empty. The
							// row is chosen by the request's lot id.
							DatabaseUtils.UpdateDuplicateLotStatus(m_Context, duplicatelotdataResponse.getStatus(), duplicatelotdata.getLotId());
						}

					} else {
						// A null decode result counts as a connection error.
						isConnectionError = true;
					}

				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}

				// Set and notified after every decode attempt, successful or not, so the waiting
				// thread is released.
				synchronized (ApproveDuplicateLotTask.this) {
					isNotified = true;
					ApproveDuplicateLotTask.this.notify();
				}
			}
		});

		try {

			if (duplicatelotdata != null) {
				connector.modifiedHandleRequest(ApproveDuplicateLotEncoder.encode(m_Context, duplicatelotdata).getBytes());
				isRequestSent = true;
			}
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
		}

		// Block until the listener reports a response or a socket error
		synchronized (this) {
			try {
				// The flag check guards against a notify that arrives before wait() starts.
				while (isRequestSent && !isNotified) {
					this.wait();
				}
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}

}
