package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that sends a farmer's modified registration, land details and image details, and routes
 * each server result to local storage updates, follow-up syncs or dialogs.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
	private String farm_reg_msg_registered_en;
	private String _idProofType;
	private String _idProofNumber;
	private ArrayList<ModelLandDetails> _landDetails;
	private String _farmerId;
	private AppPreferences preferences;
	/**
	 * Wraps a ModifyFarmerDetailsTask in a RouteTask. On code 9054 it stores the farmer as synced
	 * and then continues to the land details sync. Error codes retry, ask the user, or log out.
	 */
	protected void executeModifyFarmerSyncRouteProcess(final ModelFarmerRegistration registration, final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask task = new ModifyFarmerDetailsTask(FarmerLandDetailsActivity.this,
				new RequestCallback() {
					private ProgressDialog progressDialog;

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(Object object) {
						if (object != null) {
							ArrayList<ModelLandDetails> finallist = new ArrayList<>();
							String result[] = (String[]) object;
							// result[0] must be numeric when it is not empty, or parseInt throws.
							// result[2] carries the TAC id that goes into the message and onto the
							// registration.
							if (!TextUtils.isEmpty(result[0]) && Integer.parseInt(result[0]) == 9054) {
								msgToDisplay = String.format(farm_reg_msg_registered_en, registration.getFirstName().trim(), result[2]);
								// The flags are set before insertOrUpdateFarmerDetails so that the
								// stored row already carries the synced state.
								registration.setSynced(true);
								registration.setIsHashed(true);
								registration.setFarmerTacId(result[2]);
								registration.setModified(false);
								registration.setIsImageModified(false);
								try {
									DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this,
											registration, false, registration.getOldProofNumber(), registration.getIdProofType());
									registration.getIdProofType();
									// This has its own try so that a failed image status update
									// still lets the land sync run.
									try {
										DatabaseUtils.updateFarmerImagesStatus(FarmerLandDetailsActivity.this, images);
									} catch (Exception e) {
										e.printStackTrace();
									}
									// With a network, the land rows go out directly. Without one,
									// the SMS path is used only when the state requires SMS;
									// otherwise the user is told the network is down.
									if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
										for (ModelLandDetails data : _landDetails) {
											data.setFarmerId(_farmerId);
											// Every row gets _farmerId, but only rows that are
											// modified, not synced, and not flagged as
											// synced-and-modified are sent.
											if (!data.getIsSyncedAndModified() && data.isModified() && !data.isSynced()) {
												finallist.add(data);
											}
										}
										executeSyncLandDetailsProcess(true, finallist);
									} else if (preferences.getIsStateSMSRequired()) {
										executeSMSSyncLandDetailsProcess();
									} else {
										DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
												R.string.app_err_network_unavailable).show();
									}
								} catch (Exception ex) {

								}

							} else if (!TextUtils.isEmpty(result[0]) && Integer.parseInt(result[0]) == 998) {
								executeSyncLandDetailsProcess(true, finallist);
							}

						}
					}

					@Override
					public void onError(int transCode, String errorMsg) {
						if (transCode == 901) {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_modification_title, errorMsg, new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									// This runs whichever way the dialog is closed. It sends the
									// whole _landDetails list, not the filtered one.
									executeSyncLandDetailsProcess(true, _landDetails);
								}
							}).show();
						} else if (transCode == 915 || transCode == -9999) {
							// Connection dropped: reset the socket and send again
							NetworkUtils.resetBusinessSocket();
							executeModifyFarmerSyncRouteProcess(registration, images);
						} else if (transCode == -45632) {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.farm_modification_title,
									errorMsg, "Retry", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											// The user must choose Retry; closing the dialog does
											// nothing further.
											if (isActionConfirmed) {
												NetworkUtils.resetBusinessSocket();
												if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
													excecuteModifyFarmerProcess(registration, images);
												} else if (preferences.getIsStateSMSRequired()) {
												} else {
													DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
															R.string.app_err_network_unavailable).show();
												}
											}
										}
									}).show();
						} else if (transCode == 998) {

							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
									R.string.farm_Modification_in_progress).show();

						} else if (transCode == 542) {
							// A missing message, or the literal text "null", becomes empty so the
							// logout notice does not show "null".
							errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
									errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											// Logout happens whichever way the dialog is closed.
											Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
										}
									}).show();
						} else {
							try {
								// A null errorMsg throws on trim(), so it is only logged and no
								// dialog appears.
								if (!TextUtils.isEmpty(errorMsg.trim())) {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMsg).show();
								} else {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
											getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
								}
							} catch (Exception ex) {
								Logger.log(ex);
							}
						}
					}

					@Override
					public void onProgress(int bytesCurrent, int bytesTotal) {
					}
				}, registration.getIdProofNumber(), registration.getIdProofType(), images);

		// The route step runs first and carries the modify task with it. Its own errors use the
		// same 542 logout and message fallback.
		final RouteTask routeTask = new RouteTask(FarmerLandDetailsActivity.this, null,
				new RequestCallback() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(Object object) {

					}

					@Override
					public void onProgress(int bytesCurrent, int bytesTotal) {

					}

					@Override
					public void onError(int transCode, String errorMsg) {
						try {
							if (transCode == 542) {
								errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
										errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// Unlike the other 542 handlers, logout happens here
												// only on confirmation.
												if (isActionConfirmed)
													Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
											}
										}).show();
							} else {
								if (!TextUtils.isEmpty(errorMsg.trim())) {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMsg).show();
								} else {
									DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
											getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
								}
							}
						} catch (Exception ex) {
							Logger.log(ex);
						}
					}
				}, task, registration);
		// SERIAL_EXECUTOR runs route tasks one at a time, in the order they are submitted.
		routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	private String msgToDisplay = "";

	/**
	 * Uploads the image files with a byte progress bar, then sends their details. Only code 542 is
	 * handled on error; any other error just closes the dialog.
	 */
	private void executeUploadImageTask(ArrayList<ModelLandImageItem> modelLandImageItems) {
		new UploadImagesTask(FarmerLandDetailsActivity.this, new RequestCallback() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				// The max of 100 is a placeholder; onProgress replaces it with bytesTotal. For
				// example, 512000 of 2048000 bytes shows 25%.
				progressDialog.setMax(100);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.show();
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (object != null) {
					ArrayList<ModelLandImageItem> list = (ArrayList<ModelLandImageItem>) object;
					// If the upload returned no items, this falls back to the farmer's pending
					// "BD" images from the database. If there are none, nothing more happens.
					if (list != null && list.size() > 0) {
						executeSendImageDetails(list);
					} else {
						ArrayList<ModelLandImageItem> buList = DatabaseUtils.getPendingFarmerImagesByType(FarmerLandDetailsActivity.this, _farmerId,
								"BD");
						if (buList != null && buList.size() > 0) {
							executeSendImageDetails(buList);
						}
					}
				}
			}

			@Override
			public void onProgress(int bytesCurrent, int bytesTotal) {
				// Errors while updating the dialog are logged and not rethrown.
				try {
					progressDialog.setMax(bytesTotal);
					progressDialog.setProgress(bytesCurrent);
				} catch (Exception ex) {
					Logger.log(ex);
				}
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (transCode == 542) {
					errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
								}
							}).show();
				}

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelLandImageItems);
	}

	/**
	 * Sends the image details. The response is a list whose entry 0 holds the successes and entry
	 * 1 the failures, keyed by the label shown to the user.
	 */
	private void executeSendImageDetails(final ArrayList<ModelLandImageItem> items) {
		new SendImageFileDetailsTask(FarmerLandDetailsActivity.this, new RequestCallback() {
			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (object != null) {
					ArrayList<HashMap<String, ModelLandImageItem>> list = (ArrayList<HashMap<String, ModelLandImageItem>>) object;
					if (list != null) {
						HashMap<String, ModelLandImageItem> errorList = new HashMap<String, ModelLandImageItem>();
						final ArrayList<ModelLandImageItem> errorImagesList = new ArrayList<>();
						HashMap<String, ModelLandImageItem> successList = list.get(0);
						HashMap<String, ModelLandImageItem> failureList = list.get(1);
						// The retry map is optional in the response
						try {
							// If the list has only two entries, get(2) throws and errorList stays
							// empty, so no retry is offered.
							errorList = list.get(2);
						} catch (Exception ex) {
						}
						StringBuilder successMsg = new StringBuilder();
						if (successList != null && successList.size() > 0) {
							successMsg.append("Following Image Details are submitted successfully: ");
							ArrayList<ModelLandImageItem> successImagesList = new ArrayList<>();
							for (String key : successList.keySet()) {
								successMsg.append('\n');
								successMsg.append("" + key);
								successImagesList.add(successList.get(key));
							}
							if (successImagesList.size() > 0) {
								// Only successes are marked in the database. Failures are only
								// listed in the message.
								DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandDetailsActivity.this, successImagesList);
							}
						}
						if (failureList != null && failureList.size() > 0) {
							// The blank line is added only when success text comes before the
							// failure section.
							if (((successMsg.toString() != null) && (!successMsg.toString().isEmpty()))) {
								successMsg.append('\n');
								successMsg.append('\n');
							}
							successMsg.append("Following Image Details are not submitted : ");
							for (String key : failureList.keySet()) {
								ModelLandImageItem item = failureList.get(key);
								successMsg.append('\n');
								successMsg.append(key + ": " + item.getStatus());
							}
						}
						if (errorList != null && errorList.size() > 0) {
							errorImagesList.clear();
							successMsg.append("The following Image details need to be resent due to incorrect response. Do you want to retry?");
							for (String key : errorList.keySet()) {
								ModelLandImageItem item = errorList.get(key);
								successMsg.append('\n');
								successMsg.append("" + key);
								errorImagesList.add(item);
							}
						}
						if (!successMsg.toString().isEmpty()) {
							// When there are retry entries, the dialog offers Retry, which resets
							// the socket and resends only those items.
							if (errorList != null && errorList.size() > 0) {
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, successMsg.toString(),
										"Retry", new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												if (isActionConfirmed) {
													NetworkUtils.resetBusinessSocket();
													if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
														executeSendImageDetails(errorImagesList);
													} else {
														DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_land_details_en_title,
																R.string.app_err_network_unavailable).show();
													}
												}
											}
										}).show();

							} else {
								DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, successMsg.toString(), new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// The screen moves to MenuActivity only when this
												// count is 0; otherwise the user stays here. A null
												// _idProofNumber throws on trim().
												if (DatabaseUtils.getImageCountDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType, _farmerId) == 0) {
													Intent i = new Intent(FarmerLandDetailsActivity.this,
															MenuActivity.class);
													startActivity(i);
													FarmerLandDetailsActivity.this.finish();
												}
											}
										}).show();
							}
						}
					}
				}
			}

			@Override
			public void onProgress(int bytesCurrent, int bytesTotal) {

			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (transCode == 915 || transCode == -9999) {
					NetworkUtils.resetBusinessSocket();
					// Resends the same items through the route process after the socket reset.
					executeSendImageDetailsRouteProcess(items);
				} else if (transCode == 542) {
					errorMsg = (TextUtils.isEmpty(errorMsg) || errorMsg.equalsIgnoreCase("null")) ? "" : errorMsg;
					DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
								}
							}).show();
				} else {
					try {
						if (!TextUtils.isEmpty(errorMsg.trim())) {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, errorMsg).show();
						} else {
							DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.str_farmer_bank_details_en_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
						}
					} catch (Exception ex) {
						com.fenvivio.msp.pc.logs.Logger.log(ex);
					}
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
	}
}
