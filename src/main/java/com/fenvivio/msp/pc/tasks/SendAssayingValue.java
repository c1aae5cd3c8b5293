/*
 * Sends one lot's assaying request on a background thread and reports the outcome through a
 * RequestCallback. doInBackground hands the encoded lot to a ConnectionManager, then blocks on
 * this task's monitor until a listener callback sets isResponseDone and notifies. The listener
 * decodes the reply and updates gate-entry status and inventory rows in the local database. A
 * reply whose trans code equals INCORRECT_RESPONSE triggers one more identical call. onPostExecute
 * then picks an error path from the flags the listener set, sends an SMS error report on failure,
 * and calls onComplete on every path.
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
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.models.ModelLotCollectionResponse;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.AssayingValueDecoder;
import com.fenvivio.msp.pc.parser.encoder.AssayingValueEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * @category Part of requesting assaying Value
 * 
 */
public class SendAssayingValue extends AsyncTask<Object, Void, ModelLotCollectionResponse> {

	/**
	 * The _callback.
	 */
	private RequestCallback _callback;

	/**
	 * The is connection error.
	 */
	boolean isConnectionError = false;

	/**
	 * The master data.
	 */
	private ModelLotCollectionResponse masterData = null;

	/**
	 * The m_ context.
	 */
	private Context m_Context;

	/**
	 * The l_ model lot.
	 */
	private ModelLot l_ModelLot = null;
	/**
	 * Copied from the notifySocketError argument on the listener's thread; onPostExecute checks it
	 * first, so it outranks a connection error.
	 */
	boolean isServerDown = false;

	/** Set by a listener callback, under this task's lock, before it calls notify. */
	private boolean isResponseDone = false;

	/** The preferences. */
	private AppPreferences preferences;

	/**
	 * Instantiates a new assayingValue updation.
	 * 
	 * @param f_Callback
	 *            the f_ callback
	 * @param f_Context
	 *            the f_ context
	 */
	public SendAssayingValue(RequestCallback f_Callback, Context f_Context) {
		_callback = f_Callback;
		m_Context = f_Context;
		// Supplies the instance and center IDs written into the inventory rows on success.
		preferences = new AppPreferences(f_Context);

		// A null callback is swapped for a no-op one, so later calls need no null checks.
		if (_callback == null) {
			_callback = new RequestCallback() {

				@Override
				public void onStart() {
				}

				@Override
				public void onProgress(int f_Progress, int index) {
				}

				@Override
				public void onError(int f_ErrorCode, String f_ErrorMessage) {
				}

				@Override
				public void onComplete(Object f_Data) {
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
	protected ModelLotCollectionResponse doInBackground(Object... params) {
		isConnectionError = false;
		// params[0] must be a ModelLot, or this cast throws ClassCastException.
		l_ModelLot = (ModelLot) params[0];
		// Returns once a listener callback has notified, or at once with isConnectionError set if
		// encoding or sending throws.
		transactionNetworkCall();
		// Retry once when the server asks for it
		if (masterData != null && masterData.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE)
			transactionNetworkCall();

		// Null when no reply was decoded.
		return masterData;
	}

	@Override
	protected void onPostExecute(ModelLotCollectionResponse f_Data) {
		// Checks run as: server down, then connection error, then any trans code other than 9027,
		// so 9027 is the only code treated as success. For example, a decoded trans code of 939
		// gives onError(939, status) plus an SMS report.
		if (isServerDown)
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		else if (isConnectionError) {
			_callback.onError(0,
					m_Context
							.getString(R.string.str_unnable_to_connect_to_server));
			try {
				// A failing SMS report is caught so it cannot stop onComplete below.
				SMSHandler
						.reportError(m_Context, new ModelReportIssue(
								"9027", l_ModelLot
										.getLotId()
										+ "", "0", m_Context
										.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (f_Data != null && f_Data.getTransCode() != 9027) {
			_callback.onError(f_Data.getTransCode(), f_Data.getStatus());
			try {
				SMSHandler.reportError(m_Context, new ModelReportIssue(
						"9027", l_ModelLot.getLotId()
								+ "", f_Data.getTransCode()
								+ "", f_Data.getStatus()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs even after onError, and f_Data may be null here.
		_callback.onComplete(f_Data);
		super.onPostExecute(f_Data);
	}

	/**
	 * Transaction network call.
	 */
	protected void transactionNetworkCall() {
		// Cleared so that a retry waits for its own reply instead of seeing the first call's flag.
		isResponseDone = false;

		ConnectionManager l_Network = new ConnectionManager(m_Context,
				new ConnectionListener() {

					@Override
					public void onReceivePacket(int total, int current) {
						// Argument order flips: the listener gives (total, current) and the callback
						// receives (current, total).
						_callback.onProgress(current, total);
					}

					@Override
					public void notifySocketError(boolean isServerDown) {
						if (!isServerDown) {
							isConnectionError = true;
						}
						SendAssayingValue.this.isServerDown = isServerDown;
						synchronized (SendAssayingValue.this) {
							isResponseDone = true;
							SendAssayingValue.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String f_Response) {
						try {
							masterData = AssayingValueDecoder
									.decodeResponse(f_Response);
							if (masterData != null) {
								// On 9027 the season ID from the reply is set on the lot first, so
								// the gate-entry update and both inventory rows use the new
								// season.
								if (masterData.getTransCode() == 9027) {
									// Update Seasons
									l_ModelLot.setSeasonId(masterData
											.getSeasonId());
									DatabaseUtils.UpdateGateEntryStatus(
											m_Context,
											"PENDING",
											l_ModelLot.getLotId(),
											l_ModelLot.getFarmerId(), l_ModelLot
													.getSeasonId());
									ModelViewInventory m_commodity = new ModelViewInventory(
											preferences.getInstanceID(),
											preferences.getCenterID(),
											l_ModelLot.getCommodity(),
											masterData.getInventoryQty(),
											Utils.getSQLiteDate(Utils.getDate()),
											Utils.getSQLiteDate(Utils.getDate()),
											null)
											.setSeasonId(masterData
													.getSeasonId());
									DatabaseUtils
											.insertOrUpdateViewInventoryCommodity(
													m_Context, m_commodity);
									// The second row stores the bag-type inventory quantity, in
									// the same way as the commodity row above.
									ModelViewInventory m_baggage = new ModelViewInventory(
											preferences.getInstanceID(),
											preferences.getCenterID(),
											l_ModelLot.getBagType(),
											masterData.getBagInvQty(),
											Utils.getSQLiteDate(Utils.getDate()),
											Utils.getSQLiteDate(Utils.getDate()),
											null)
											.setSeasonId(masterData
													.getSeasonId());
									DatabaseUtils
											.insertOrUpdateViewInventoryCommodity(
													m_Context, m_baggage);
								} else if (masterData.getTransCode() == 939) {
									// On 939 the gate entry takes whatever lot status the reply
									// carries.
									DatabaseUtils.UpdateGateEntryStatus(
											m_Context,
											masterData.getLotStatus(),
											l_ModelLot.getLotId(),
											l_ModelLot.getFarmerId(), l_ModelLot
													.getSeasonId());
								} else if (!TextUtils.isEmpty(masterData
										.getLotStatus())
										&& !TextUtils.isEmpty(masterData
												.getLotID())) {
									// For any other code the status is written only when the reply
									// has both a lot status and a lot ID.
									DatabaseUtils.UpdateGateEntryStatus(
											m_Context,
											masterData.getLotStatus(),
											l_ModelLot.getLotId(),
											l_ModelLot.getFarmerId(), l_ModelLot
													.getSeasonId());
								}
							}
						} catch (Exception e) {
							// A decoding or database failure counts as a connection error, even if
							// masterData was already decoded.
							isConnectionError = true;
							Logger.log(e);
						}
						// Kept outside the try, so the waiting thread wakes even after an
						// exception.
						synchronized (SendAssayingValue.this) {
							isResponseDone = true;
							SendAssayingValue.this.notify();
						}
					}
				});

		try {
			if (l_ModelLot != null) {

				ModelLot mModellot = l_ModelLot;
				String req = AssayingValueEncoder.encode(m_Context, mModellot);
				l_Network.modifiedHandleRequest(req.getBytes());
			}
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			// The early return skips the wait below, since no listener callback is expected after
			// a failed send.
			isResponseDone = true;
			return;
		}

		synchronized (this) {
			try {
				// The loop covers spurious wakeups, and a callback that fires before the wait
				// starts has already set the flag, so no notify is missed.
				while (!isResponseDone)
					wait();
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}

}
