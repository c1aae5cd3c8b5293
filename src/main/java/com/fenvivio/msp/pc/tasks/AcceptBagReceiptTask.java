/*
 * Sends an accept-bag-receipt request through ConnectionManager on the AsyncTask background
 * thread, then turns the reply into callback events and local database updates. doInBackground
 * calls transactionNetworkCall. That method encodes the receipt, hands the bytes to the connector,
 * and blocks on the task's monitor until the listener sets a done flag from notifySocketError or
 * notifyReadCompleted. The listener writes the decoded holder and the isServerDown and
 * isConnectionError flags into fields that onPostExecute reads afterwards. onPostExecute uses them
 * to choose between onError with an SMS issue report or plain completion, and it calls onComplete
 * in every branch.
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
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.models.ModelViewInventory;
import com.fenvivio.msp.pc.parser.decoder.AcceptBagReceiptDecoder;
import com.fenvivio.msp.pc.parser.encoder.AcceptBagReceiptEncoder;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class AcceptBagReceiptTask extends AsyncTask<Object, Void, ModelDOFromPCHolder> {

	/**
	 * Cleared only once per execute, in doInBackground, so a connection failure in either the
	 * first attempt or the retry still reaches onPostExecute.
	 */
	boolean isConnectionError = false;
	private ModelDOFromPCHolder modelDOFromPCHolder = null;
	private RequestCallback _callback;
	private Context m_Context;
	private AppPreferences preferences;
	/**
	 * The request holder taken from the first execute argument. It is used for encoding, as the
	 * row the listener updates, as the source of the commodity for the inventory entry, and for
	 * the id in SMS reports.
	 */
	private ModelDOFromPCHolder l_ModelReceipt = null;
	boolean isServerDown = false;

	public AcceptBagReceiptTask(RequestCallback _callback, Context f_Context) {
		this._callback = _callback;
		this.m_Context = f_Context;
		preferences = new AppPreferences(f_Context);

		// A null callback is swapped for a no-op one so every later _callback call can skip null
		// checks.
		if (_callback == null) {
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
	protected ModelDOFromPCHolder doInBackground(Object... objs) {
		isConnectionError = false;
		l_ModelReceipt = (ModelDOFromPCHolder) objs[0];

		transactionNetworkCall();

		if (modelDOFromPCHolder != null) {

			// Only one retry happens. When the first decoded reply carries INCORRECT_RESPONSE, the
			// request is sent again and modelDOFromPCHolder holds whatever the second call
			// decodes.
			if (modelDOFromPCHolder.getTc() == Constants.ErrorCode.INCORRECT_RESPONSE) {
				transactionNetworkCall();
			}

		}

		return modelDOFromPCHolder;
	}

	@Override
	protected void onPostExecute(ModelDOFromPCHolder result) {

		// Server-down is checked first and is reported with TC_ERROR_SERVER_DOWN and an empty
		// message, without an SMS report.
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback.onError(0, m_Context.getString(R.string.str_unnable_to_connect_to_server));
			try {
				SMSHandler.reportError(m_Context,
						new ModelReportIssue("9067", l_ModelReceipt.getDid(), "0", m_Context.getString(R.string.str_unnable_to_connect_to_server)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A decoded reply whose code is not 9067 goes to onError with its status text and is
			// also sent as an SMS issue report. A null result with no flag set reaches only
			// onComplete.
			if (result != null && result.getTc() != 9067) {
				_callback.onError(result.getTc(), result.getStatus());

				try {
					SMSHandler.reportError(m_Context, new ModelReportIssue("9067", l_ModelReceipt.getDid(),
							"" + result.getTc(), result.getStatus()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// onComplete runs after whichever branch fired, including after onError.
		_callback.onComplete(result);
		super.onPostExecute(result);
	}

	protected void transactionNetworkCall() {
		// A one-element array lets the anonymous listener set the flag. A fresh array per call
		// means a callback from the first attempt cannot end the retry's wait.
		final boolean[] done = { false };
		final ConnectionManager connector = new ConnectionManager(m_Context, new ConnectionListener() {

			@Override
			public void onReceivePacket(int packetSize, int currentPacket) {
				_callback.onProgress(currentPacket, packetSize);
			}

			public void notifySocketError(boolean isServerDown) {

				// A true argument records only the server-down flag, while false marks a plain
				// connection error.
				if (!isServerDown) {
					isConnectionError = true;
				}
				AcceptBagReceiptTask.this.isServerDown = isServerDown;
				synchronized (AcceptBagReceiptTask.this) {
					done[0] = true;
					AcceptBagReceiptTask.this.notify();
				}

			}

			public void notifyReadCompleted(String result) {

				try {

					modelDOFromPCHolder = AcceptBagReceiptDecoder.decodeResponse(result);

					if (null != modelDOFromPCHolder) {
						// Only code 9067 changes local state: first the receipt's status row, then
						// an inventory row for the receipt's commodity, using today's date for
						// both date fields and an empty season id.
						if (modelDOFromPCHolder.getTc() == 9067) {

							DatabaseUtils.UpdateAcceptBagReceiptStatus(m_Context, modelDOFromPCHolder.getStatus(), l_ModelReceipt);

							// Double.parseDouble throws on a missing or non-numeric inventory
							// quantity. The catch then flags a connection error, although the
							// status update above has already been written.
							ModelViewInventory modelViewBagInventory = new ModelViewInventory(preferences.getInstanceID(), preferences.getCenterID(),
									l_ModelReceipt.getCommodity(), Double.parseDouble(modelDOFromPCHolder.getInvQty()), Utils.getSQLiteDate(Utils.getDate()),
									Utils.getSQLiteDate(Utils.getDate()), null).setSeasonId("");

							DatabaseUtils.insertOrUpdateViewInventoryCommodity(m_Context, modelViewBagInventory);
						}
					}
				} catch (Exception e) {
					isConnectionError = true;
					Logger.log(e);
				}

				// Set and notified whether decoding succeeded or not, so the waiting thread is
				// released once a reply arrives.
				synchronized (AcceptBagReceiptTask.this) {
					done[0] = true;
					AcceptBagReceiptTask.this.notify();
				}

			}
		});

		try {

			if (l_ModelReceipt != null) {
				String senddata = AcceptBagReceiptEncoder.encode(m_Context, l_ModelReceipt);
				connector.modifiedHandleRequest(senddata.getBytes());
			} else {
				// Nothing is sent for a null receipt, so the flag is set here to skip the wait.
				done[0] = true;
			}
		} catch (Exception e) {
			Logger.log(e);
			isConnectionError = true;
			synchronized (this) {
				done[0] = true;
			}
		}

		// Block until the listener reports a response or a socket error, unless no request went out
		synchronized (this) {
			try {
				// The loop rechecks the flag, so a notify that fires before wait() begins is not
				// lost. An interrupt leaves the loop through the catch.
				while (!done[0]) {
					this.wait();
				}
			} catch (Exception e) {
				Logger.log(e);
			}
		}
	}
}
