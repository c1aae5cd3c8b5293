/*
 * Sends a modified land-details record, with its image list, to the server on a background thread
 * and hands the decoded reply to a RequestCallback. doInBackground calls transactionNetworkCall,
 * which encodes the request and passes the bytes to a ConnectionManager. It then blocks on this
 * object until the listener signals a reply or a socket error through isDone. A reply whose
 * transcode is INCORRECT_RESPONSE causes one more attempt. onPostExecute turns the flags and the
 * transcode into onError or onComplete, and sends an SMS report for connection failures and
 * unexpected transcodes.
 */
package com.fenvivio.msp.pc.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.exceptions.SpecialCharacterFoundException;
import com.fenvivio.msp.pc.listeners.ConnectionListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecoderFarmerLandModifySyncResponse;
import com.fenvivio.msp.pc.parser.encoder.FarmerRegLandModifyDetailsRequest;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

/**
 * The first execute argument must be a ModelLandDetails. Progress goes through the callback rather
 * than publishProgress, so the progress type is Void.
 */
public class SyncFarmerModifyLandDetailsTask extends
		AsyncTask<Object, Void, ModelLandDetails> {

	private ModelLandDetails landDetailsRequest;
	/**
	 * Written by notifyReadCompleted on a listener thread or by the special-character branch. It
	 * is not cleared before the retry, so a second attempt that ends in a socket error leaves the
	 * first reply here.
	 */
	private ModelLandDetails landDetailsResponse;
	private Context mContext;
	private RequestCallback _callback;
	/**
	 * Set by a socket error that is not server-down, or by any exception while encoding or
	 * sending. It is reset only at the start of doInBackground.
	 */
	private boolean isConnectionError = false;
	private ArrayList<ModelLandImageItem> imagedetails;
	boolean isServerDown = false;
	boolean isIncorrectRequest = false;
	/**
	 * Handshake flag guarded by this object's monitor. It is cleared before each request, set by
	 * either listener callback and waited on in transactionNetworkCall.
	 */
	private boolean isDone = false;

	public SyncFarmerModifyLandDetailsTask(Context f_Context,
										   RequestCallback f_Callback, ArrayList<ModelLandImageItem> imagedetails) {
		mContext = f_Context;
		_callback = f_Callback;
		this.imagedetails = imagedetails;
		// A null callback is replaced with a no-op one, so later _callback calls need no null
		// checks.
		if (_callback == null) {
			_callback = new RequestCallback() {

				@Override
				public void onStart() {

				}

				@Override
				public void onProgress(int f_Current, int f_Max) {

				}

				@Override
				public void onError(int f_ErrorCode, String f_ErrorMessage) {

				}

				@Override
				public void onComplete(Object f_Object) {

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
	protected ModelLandDetails doInBackground(Object... f_Object) {
		landDetailsRequest = (ModelLandDetails) f_Object[0];
		isConnectionError = false;
		transactionNetworkCall(landDetailsRequest);

		// Retries at most once. Whatever the second attempt leaves in landDetailsResponse is
		// returned.
		if (landDetailsResponse != null
				&& landDetailsResponse.getTranscode() == Constants.ErrorCode.INCORRECT_RESPONSE) {
			transactionNetworkCall(landDetailsRequest);
		}

		return landDetailsResponse;
	}

	@Override
	protected void onPostExecute(ModelLandDetails result) {
		// The flags are checked before result: server-down first, then connection error, and only
		// then the transcode.
		if (isServerDown) {
			_callback.onError(Constants.TransCodes.TC_ERROR_SERVER_DOWN, "");
		} else if (isConnectionError) {
			_callback
					.onError(
							0,
							mContext.getString(R.string.str_unnable_to_connect_to_server));

			try {
				// The report carries the ID proof type and number joined by a comma, with 0 as the
				// code because no reply was decoded. A failure to send it is only printed.
				SMSHandler.reportError(mContext, new ModelReportIssue("9056",
						String.valueOf(landDetailsRequest.getiDProofType())+  ","+landDetailsRequest.getIDProofNo(), "0",
						mContext.getString(R.string.str_unnable_to_connect_to_server)));

			} catch (Exception f_Ex) {
				f_Ex.printStackTrace();
			}
		} else {
			// Transcodes 9056 and ERR_PENDING both complete. Any other code, including -45901 from
			// a rejected request, goes to onError and an SMS report.
			if (result.getTranscode() != 9056 && result.getTranscode() != Constants.ErrorCode.ERR_PENDING) {
				_callback.onError(result.getTranscode(),
						result.getErrorMessage());

				try {
					SMSHandler.reportError(mContext, new ModelReportIssue(
							"9056", String.valueOf(landDetailsRequest.getiDProofType()) + ","+landDetailsRequest.getIDProofNo(),
							String.valueOf(result.getTranscode()),
							result.getErrorMessage()));

				} catch (Exception f_Ex) {
					f_Ex.printStackTrace();
				}

			} else {
				_callback.onComplete(result);
			}
		}
		super.onPostExecute(result);
	}

	/**
	 * Runs one request synchronously on the calling thread. It returns after a listener callback
	 * sets isDone, after a send exception, or at once when the encoded text contains a special
	 * character.
	 */
	protected void transactionNetworkCall(ModelLandDetails landDetails) {
		// Reset under the monitor so that a true left by the previous attempt cannot end this wait
		// early.
		synchronized (this) {
			isDone = false;
		}

		ConnectionManager connectionManager = new ConnectionManager(mContext,
				new ConnectionListener() {
					public void onReceivePacket(int f_TotalSize,
												int f_BytesWritten) {
						// The arguments are swapped to match onProgress(current, max).
						_callback.onProgress(f_BytesWritten, f_TotalSize);
					}

					@Override
					public void notifySocketError(boolean f_IsServerDown) {
						// A server-down error leaves isConnectionError alone, so onPostExecute
						// reports it as TC_ERROR_SERVER_DOWN instead.
						if (!f_IsServerDown) {
							isConnectionError = true;
						}
						isServerDown = f_IsServerDown;
						synchronized (SyncFarmerModifyLandDetailsTask.this) {
							isDone = true;
							SyncFarmerModifyLandDetailsTask.this.notify();
						}
					}

					@Override
					public void notifyReadCompleted(String f_Response) {
						landDetailsResponse = DecoderFarmerLandModifySyncResponse
								.decode(mContext, f_Response);
						synchronized (SyncFarmerModifyLandDetailsTask.this) {
							isDone = true;
							SyncFarmerModifyLandDetailsTask.this.notify();
						}
					}
				});
		try {
			String modifiedFarmerDetailsString = FarmerRegLandModifyDetailsRequest
					.encode(mContext, landDetails, imagedetails);
			// Text with special characters is never sent. A local ModelLandDetails with transcode
			// -45901 takes the place of a reply.
			if (Utils.isSpecialCharacterPresent(modifiedFarmerDetailsString)) {
				throw new SpecialCharacterFoundException("Incorrect Request.");
			}
			connectionManager
					.modifiedHandleRequest(modifiedFarmerDetailsString
							.getBytes());
		} catch (SpecialCharacterFoundException ex) {
			// Skips the wait below, because no listener callback follows a request that was never
			// sent.
			isIncorrectRequest = true;
			landDetailsResponse = new ModelLandDetails();
			landDetailsResponse
					.setTranscode(-45901);
			landDetailsResponse.setErrorMessage(ex.getMessage());
			Logger.log(ex);
		} catch (Exception f_Ex) {
			Logger.log(f_Ex);
			// No callback arrives after a failed send, so isDone is set here to keep the wait loop
			// from blocking.
			isConnectionError = true;
			synchronized (this) {
				isDone = true;
			}
		}
		if (!isIncorrectRequest) {
			synchronized (this) {
				try {
					// Looping on the flag covers a notify that came before wait was reached, as
					// well as spurious wakeups.
					while (!isDone) {
						wait();
					}
				} catch (Exception f_Ex) {
					Logger.log(f_Ex);
				}
			}
		}
	}
}
