/*
 * Sends an edited duplicate-lot record to the server on a background thread and reports the
 * outcome through a RequestCallback. doInBackground blocks inside transactionNetworkCall until a
 * ConnectionListener callback sets isResponseDone and notifies the task's monitor, and it repeats
 * the call once when the decoded reply carries INCORRECT_RESPONSE. On a 9033 reply the listener
 * writes the lot status and two view-inventory rows (commodity and bag type) to the local
 * database. onPostExecute turns server-down, connection failures, a null result and non-9033 codes
 * into onError, sends an SMS error report for the last two cases, and then always calls
 * onComplete.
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
import com.fenvivio.msp.pc.parser.decoder.EditDuplicateLotDecoder;
import com.fenvivio.msp.pc.parser.encoder.EditDuplicateLotEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class EditDuplicateLotTask extends
		AsyncTask<Object, Void, ModelDuplicateLot> {

	/**
	 * Replaced by a no-op callback in the constructor when null, so every later call can use it
	 * without a check.
	 */
	private RequestCallback _callback;
	/**
	 * Set by the listener on a socket or decode failure, or by a failed encode or send, and read
	 * in onPostExecute to choose the error branch.
	 */
	boolean isConnectionError = false;
	private Context m_Context;
	private AppPreferences preferences;
	/**
	 * Request taken from params[0]; its lot id keys every status update and SMS report, whatever
	 * lot id the reply holds.
	 */
	private ModelDuplicateLot duplicatelotdata = null;
	/**
	 * Decoded reply written on the listener's thread; doInBackground returns it as the task
	 * result.
	 */
	private ModelDuplicateLot duplicatelotdataResponse = null;
	boolean isServerDown = false;
	/**
	 * Handshake flag between the listener and the background thread waiting in
	 * transactionNetworkCall; it is reset at the start of each call.
	 */
	private boolean isResponseDone = false;

	public EditDuplicateLotTask(RequestCallback f_Callback, Context f_Context) {
		this._callback = f_Callback;
		this.m_Context = f_Context;
		preferences = new AppPreferences(f_Context);

		if (_callback == null) {
			_callback = new RequestCallback() {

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
	protected ModelDuplicateLot doInBackground(Object... params) {
		isConnectionError = false;
		// params[0] must be a ModelDuplicateLot, otherwise the cast throws before any request is
		// made.
		duplicatelotdata = (ModelDuplicateLot) params[0];
		transactionNetworkCall();

		// One retry only: if the second reply also carries INCORRECT_RESPONSE, it is returned as
		// it is.
		if (duplicatelotdataResponse != null
				&& duplicatelotdataResponse.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)
			transactionNetworkCall();
		return duplicatelotdataResponse;
	}

	@Override
	protected void onPostExecute(ModelDuplicateLot result) {
		// Server-down is checked first, so it hides any connection error raised during the same
		// call.
		if (isServerDown)
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		else if (isConnectionError || result == null) {
			// A null result is treated like a lost connection, so onPostExecute never dereferences
			// a missing reply.
			_callback.onError(0,
					m_Context.getString(R.string.str_unnable_to_connect_to_server));

			// The report uses request code 9033, the request's lot id and reply code "0"; the
			// catch stops a failure here from skipping onComplete.
			try {
				SMSHandler
						.reportError(
								m_Context,
								new ModelReportIssue(
										"9033",
										duplicatelotdata.getLotId(), "0",
										m_Context
												.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (result.getTransCode() != 9033) {
			_callback.onError(result.getTransCode(), result.getStatus());
			try {
				SMSHandler.reportError(m_Context, new ModelReportIssue(
						"9033", duplicatelotdata.getLotId(), ""
								+ result.getTransCode(), result.getStatus()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after onError too, so callers get the possibly null result in every case.
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		// Cleared so the wait loop below blocks until this call's own reply arrives, not one left
		// from an earlier call.
		isResponseDone = false;
		ConnectionManager connectionManager = new ConnectionManager(m_Context,
				new ConnectionListener() {
					@Override
					public void onReceivePacket(int total, int current) {
						_callback.onProgress(current, total);
					}

					@Override
					public void notifySocketError(boolean isServerDown) {
						// A false argument marks a connection error; either way the waiting thread
						// is released.
						if (!isServerDown)
							isConnectionError = true;
						EditDuplicateLotTask.this.isServerDown = isServerDown;
						synchronized (EditDuplicateLotTask.this) {
							isResponseDone = true;
							EditDuplicateLotTask.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String response) {
						ModelViewInventory mViewInventory;
						try {
							duplicatelotdataResponse = EditDuplicateLotDecoder
									.decodeResponse(response);
							if (duplicatelotdataResponse != null) {
								// 9033 is the success code: the lot status and both inventory rows
								// are updated.
								if (duplicatelotdataResponse.getTransCode() == 9033) {

									DatabaseUtils.UpdateDuplicateLotStatus(m_Context,
											duplicatelotdataResponse
													.getStatus(),
											duplicatelotdata.getLotId());

									// Commodity inventory row: quantity from the reply, both date
									// fields set to today's SQLite date, and season id blank.
									mViewInventory = new ModelViewInventory(
											preferences.getInstanceID(),
											preferences.getCenterID(),
											duplicatelotdata.getCommodity(),
											duplicatelotdataResponse.getInventoryQty(),
											Utils.getSQLiteDate(Utils
													.getDate()),
											Utils.getSQLiteDate(Utils
													.getDate()), null);
									mViewInventory.setSeasonId("");
									DatabaseUtils
											.insertOrUpdateViewInventoryCommodity(
													m_Context, mViewInventory);

									// Second row keyed by the lot's bag type, with the bag
									// inventory quantity from the reply.
									mViewInventory = new ModelViewInventory(
											preferences.getInstanceID(),
											preferences.getCenterID(),
											duplicatelotdata
													.getBagType(),
											duplicatelotdataResponse
													.getBagInvQty(),
											Utils.getSQLiteDate(Utils
													.getDate()),
											Utils.getSQLiteDate(Utils
													.getDate()), null);
									mViewInventory.setSeasonId("");
									DatabaseUtils
											.insertOrUpdateViewInventoryCommodity(
													m_Context, mViewInventory);
								} else if (duplicatelotdataResponse
										.getTransCode() == 924) {
									// Code 924 updates only the lot status and leaves inventory as
									// it is.
									DatabaseUtils.UpdateDuplicateLotStatus(m_Context,
											duplicatelotdataResponse
													.getStatus(),
											duplicatelotdata.getLotId());
								} else if (!TextUtils.isEmpty(duplicatelotdataResponse.getStatus()) && !TextUtils.isEmpty(duplicatelotdataResponse.getLotId())) {
									// For other codes, the status is stored only when the reply
									// has a non-empty status and lot id, but it is still stored
									// under the request's lot id.
									DatabaseUtils.UpdateDuplicateLotStatus(m_Context,
											duplicatelotdataResponse
													.getStatus(),
											duplicatelotdata.getLotId());
								}
							}
						} catch (Exception e) {
							// A decode or database failure is reported as a connection error, even
							// when a reply object was already set.
							isConnectionError = true;
							Logger.log(e);
						}
						// The waiter is notified on the error path as well, so it cannot stay
						// blocked after a bad reply.
						synchronized (EditDuplicateLotTask.this) {
							isResponseDone = true;
							EditDuplicateLotTask.this.notify();
						}
					}
				});

		// The encoded request is sent as the bytes of String.getBytes(), using the platform
		// default charset.
		try {
			if (duplicatelotdata != null)
				connectionManager
						.modifiedHandleRequest(EditDuplicateLotEncoder
								.encode(m_Context, duplicatelotdata).getBytes());
		} catch (Exception e) {
			Logger.log(e);
			this.isConnectionError = true;
			// Returns without waiting, because the failure is already recorded for onPostExecute.
			isResponseDone = true;
			return;
		}
		// The while loop also handles a reply that arrived before wait() was reached, because the
		// flag is already true and no wait happens.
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
