/*
 * Sends one dispatch entry on a background thread and reports the outcome through a
 * RequestCallback, following the same block-until-notified pattern. The decoded reply is a String
 * array. Index 0 holds the trans code, 2 a status message, 3 a quantity and 6 a season ID. A reply
 * with code 9005 marks the dispatch entry in the local database and updates commodity inventory. A
 * reply whose code equals INCORRECT_RESPONSE triggers one more call. Unlike error paths,
 * onComplete is only reached when the trans code is 9005.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.DispatchEntryDecoder;
import com.fenvivio.msp.pc.parser.encoder.DispatchRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;

/**
 * @category - Part of requesting Dispatch Entry
 * 
 */
public class SendDispatchEntryTask extends
		AsyncTask<Object, Void, String[]> {

	/** The m_ context. */
	private Context mContext;

	/** The _callback. */
	private RequestCallback _callback;

	/** Whether the server reported itself down. */
	boolean isServerDown = false;
	
	/** The is connection error. */
	private boolean isConnectionError = false;

	/** The dispatch details. */
	private String[] dispatchDetails = null;

	/** The preferences. */
	private AppPreferences preferences = null;

	/** The entries. */
	private ModelDispatchEntry entries = null;

	/** Whether the current network call has finished. */
	private boolean isResponseDone = false;

	/**
	 * Instantiates a new dispatch entry task.
	 * 
	 * @param context
	 *            the context
	 * @param callback
	 *            the callback
	 */
	public SendDispatchEntryTask(Context context, RequestCallback callback) {
		// The constructor does not create the preferences; doInBackground creates them before the
		// listener or encoder reads them.
		mContext = context;
		_callback = callback;
		if (callback == null) {
			_callback = new RequestCallback() {

				@Override
				public void onStart() {

				}

				@Override
				public void onProgress(int current, int index) {

				}

				@Override
				public void onError(int errorCode, String error) {

				}

				@Override
				public void onComplete(Object dispatchEntry) {

				}
			};
		}
	}

	@Override
	protected void onPreExecute() {
		_callback.onStart();
		super.onPreExecute();
	}

	@Override
	protected String[] doInBackground(Object... params) {
		// params[0] must be a ModelDispatchEntry, or this cast throws ClassCastException.
		entries = (ModelDispatchEntry) params[0];
		preferences = new AppPreferences(mContext);
		isConnectionError = false;
		// Blocks until a listener callback calls notify, unless sending the request fails.
		transactionNetworkCall();
		// Retry once when the server asks for it
		if (dispatchDetails != null && Integer.parseInt(dispatchDetails[0]) == Constants.ErrorCode.INCORRECT_RESPONSE)
			transactionNetworkCall();
		// Null if no reply was decoded; otherwise the last decoded array.
		return dispatchDetails;
	}

	@Override
	protected void onPostExecute(String[] result) {
		// Only the final else calls onComplete. For example, dispatchDetails[0] of "9005" gives
		// onComplete(result), while "939" gives onError(939, dispatchDetails[2]) and an SMS
		// report.
		if (isServerDown)
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		else if (isConnectionError) {
			_callback.onError(0,
					mContext
							.getString(R.string.str_unnable_to_connect_to_server));
			try {
				// A failing SMS report is only printed, so super.onPostExecute still runs.
				SMSHandler.reportError(mContext, new ModelReportIssue(
						"9005", ""
								+ entries.getDispatchId(), "0", mContext
								.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (Integer.parseInt(dispatchDetails[0]) != 9005) {
			_callback.onError(Integer.parseInt(dispatchDetails[0]),
					dispatchDetails[2]);
			try {
				SMSHandler.reportError(mContext, new ModelReportIssue(
						"9005", ""
								+ entries.getDispatchId(), dispatchDetails[0],
						dispatchDetails[2]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			_callback.onComplete(result);
		super.onPostExecute(result);
	}

	/**
	 * Transaction network call.
	 */
	protected void transactionNetworkCall() {

		// Cleared so that a retry waits for its own reply.
		isResponseDone = false;
		ConnectionManager connectionManager = new ConnectionManager(mContext,
				new ConnectionListener() {

					@Override
					public void onReceivePacket(int total, int current) {
						// The listener's (total, current) order is swapped into the callback's
						// (current, total).
						_callback.onProgress(current, total);
					}

					@Override
					public void notifySocketError(boolean isServerDown) {
						if (!isServerDown) {
							isConnectionError = true;
						}
						SendDispatchEntryTask.this.isServerDown = isServerDown;
						synchronized (SendDispatchEntryTask.this) {
							isResponseDone = true;
							SendDispatchEntryTask.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String f_Response) {
						try {
							// The instance ID is passed to the decoder along with the raw reply.
							dispatchDetails = DispatchEntryDecoder
									.decodeResponse(preferences.getInstanceID(),
											f_Response);
						} catch (Exception e) {
							isConnectionError = true;
							Logger.log(e);
						}

						// If decoding threw, dispatchDetails keeps its earlier value, which is
						// null on the first call.
						if (dispatchDetails != null) {
							// The status update and the inventory update sit in separate try
							// blocks, so a ParseException in the first does not skip the second.
							if (Integer.parseInt(dispatchDetails[0]) == 9005) {
								try {
									DatabaseUtils.updateDispatchEntryStatus(
											mContext, entries.getDispatchId());
								} catch (ParseException e) {
									Logger.log(e);
								}
								// Update commodity inventory
								try {
									ModelViewInventory m_ViewSeason = new ModelViewInventory(
											preferences.getInstanceID(),
											preferences.getCenterID(),
											entries.getCommodity(),
											Double.parseDouble(dispatchDetails[3]),
											Utils.getSQLiteDate(Utils.getDate()),
											Utils.getSQLiteDate(Utils.getDate()),
											null)
											.setSeasonId(dispatchDetails[6]);
									DatabaseUtils
											.insertOrUpdateViewInventoryCommodity(
													mContext, m_ViewSeason);

								} catch (Exception e) {
									Logger.log(e);
								}
							}
						}
						// Notifies only after the database work, so doInBackground returns with
						// the local tables already updated.
						synchronized (SendDispatchEntryTask.this) {
							isResponseDone = true;
							SendDispatchEntryTask.this.notify();
						}
					}
				});
		try {
			String request = DispatchRequest.encode(mContext, entries,
					preferences.getInstanceID());
			connectionManager.modifiedHandleRequest(request.getBytes());
		} catch (Exception e) {
			isConnectionError = true;
			isResponseDone = true;
			Logger.log(e);
			// Returning here skips the wait, since no callback will follow a failed send.
			return;
		}
		// Waits on this task's monitor, which is the same object the listener callbacks lock and
		// notify.
		synchronized (this) {
			try {
				// Held until a listener callback marks the call done and notifies this task.
				while (!isResponseDone)
					wait();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}

}
