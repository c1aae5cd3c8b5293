package com.fenvivio.msp.pc.activities;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.ModifyFarmerDetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class FarmerModificationActivity extends AppCompatActivity
		implements OnSMSReceiveListener, ImageListener {
	private AppPreferences _pref;
	private ModelFarmerRegistration _farmerRegistration;
	private EditText edtFirstName, edtPincode, edtVillage, edtAddress, edtRationNo,
			edtAge, edtPanNo;
	private Spinner spnCategory;
	private Spinner spnGender;
	private Spinner spnDocType;
	private AutoCompleteTextView edtTaluka;
	private String districtCode;
	private String stateCode;
	private String msgToDisplay = null;

	String farm_reg_msg_registered_en;
	String _oldIdProofType;
	String _oldIdProofNo;
	String _farmerTacId;
	private EditText edtMobileNo;

	private boolean isImageModified;
	private boolean isBasicModified;

	/**
	 * Reports whether any field differs from the stored record. A field is compared only when its
	 * stored value is non-null, and age only when the box is not empty. Any change also resets the
	 * Aadhar auth flag.
	 */
	private boolean checkIfModified() {
		boolean isModified = false;

		if (_farmerRegistration != null) {
			// Age goes through Integer.parseInt, so non-numeric text in edtAge throws here. State
			// counts as changed only if stateCode matches neither the stored value nor the code
			// looked up from it as a state name.
			if ((_farmerRegistration.getFirstName() != null && !(edtFirstName
					.getText().toString().equals(_farmerRegistration.getFirstName())))
					|| (_farmerRegistration.getRationno() != null && !(edtRationNo
							.getText().toString()
							.equals(_farmerRegistration.getRationno())))
					|| (_farmerRegistration.getPanno() != null && !(edtPanNo
							.getText().toString()
							.equals(_farmerRegistration.getPanno())))
					|| (!TextUtils.isEmpty(edtAge.getText().toString()) && (Integer
							.parseInt(edtAge.getText().toString()) != _farmerRegistration
							.getAge()))
					|| (_farmerRegistration.getGender() != null && !(spnGender
							.getSelectedItem().toString()
							.equals(_farmerRegistration.getGender())))
					|| (_farmerRegistration.getPincode() != null && !(edtPincode
							.getText().toString()
							.equals(_farmerRegistration.getPincode())))
					|| (_farmerRegistration.getState() != null
							&& !(stateCode.equals(_farmerRegistration
									.getState())) && !(stateCode
									.equalsIgnoreCase(DatabaseUtils
											.getStateCodeFromName(
													FarmerModificationActivity.this,
													_farmerRegistration
															.getState()))))
					|| (_farmerRegistration.getDistrict() != null && !(districtCode
							.equals(_farmerRegistration.getDistrict())))
					|| (_farmerRegistration.getTaluka() != null && !(edtTaluka
							.getText().toString()
							.equals(_farmerRegistration.getTaluka())))
					|| (_farmerRegistration.getVillage() != null && !(edtVillage
							.getText().toString()
							.equals(_farmerRegistration.getVillage())))
					|| (_farmerRegistration.getAddress() != null && !(edtAddress
							.getText().toString()
							.equals(_farmerRegistration.getAddress())))
					|| (_farmerRegistration.getCategoryName() != null && !(spnCategory
							.getSelectedItem().toString().equals(_farmerRegistration.getCategoryName())))) {
				isModified = true;
			}
			// Any exception from the profile image comparison is swallowed, and the image then
			// counts as unchanged.
			try {
				if (_farmerRegistration.getProfImgPath() != null &&
						!_farmerRegistration.getProfImgPath().equalsIgnoreCase(CustomCameraActivity.file.getName())) {
					// Only ever set to true here; nothing in this method clears it back to false.
					isImageModified = true;
					isModified = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// isBasicModified forces a modified result even when every field matches.
			if (!isModified && isBasicModified) {
				isModified = true;
			}

			// Any detected change sets the Aadhar auth flag for this farmer to "N"; a failure
			// there is ignored and the result still stands.
			if(isModified) {
				try {
					DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "N");
				} catch (Exception e) {
				}
			}

		}
		return isModified;
	}

	private boolean checkIfMobileNumberModified(){
		boolean isMobileNumberModified = false;

		// A null stored mobile number never equals the typed text, so it always counts as
		// modified.
		if(!edtMobileNo.getText().toString().equals(_farmerRegistration.getMobileNumber())){
			isMobileNumberModified = true;
		}

		if(isMobileNumberModified) {
			try {
				DatabaseUtils.getInstance().updateAadharAuthFlag(FarmerModificationActivity.this, _farmerTacId, _pref.getInstanceID(), "N");
			} catch (Exception e) {
			}
		}

		return isMobileNumberModified;
	}

	/**
	 * Every exit, including the back key, reports result code 4345 to the caller.
	 */
	private void closeActivity() {

		setResult(4345);
		finish();
	}

	/**
	 * Sends the modified record with its images. Bank and land details are synced only after the
	 * server answers with message ID 9054.
	 */
	private void executeSyncProcess(final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(
				FarmerModificationActivity.this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(
						FarmerModificationActivity.this);
				showDialog(progressDialog);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// For these two codes the socket is reset and the same images are resent through
				// executeSyncRouteProcess.
				if (errorCode == 915 || errorCode == -9999) {
					NetworkUtils.resetBusinessSocket();
					executeSyncRouteProcess(images);

				} else if (errorCode == 542) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerModificationActivity.this);
								}
							}).show();
				} else if (errorCode == -45632) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							"Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									// Retry runs only when confirmed. With the network down and
									// state SMS not required, an error is shown; otherwise nothing
									// is shown.
									if (isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(FarmerModificationActivity.this)) {
											executeSyncProcess(images);
										} else if (!_pref
												.getIsStateSMSRequired()) {

											DialogUtils
													.getSimpleDialog(
															FarmerModificationActivity.this,
															R.string.farm_modification_title,
															R.string.app_err_network_unavailable)
													.show();
										}
									}
								}
							}).show();
				} else {

					// For any other error the flow moves on to performUpdateFarmer, after the
					// message is acknowledged if there is one.
					if (!TextUtils.isEmpty(errorMsg)) {
						DialogUtils
						.getSimpleDialog(
								FarmerModificationActivity.this,
								R.string.farm_modification_title,
								errorMsg,
								new AlertDialogListener() {

									@Override
									public void onConfirmed(
											boolean isActionConfirmed) {
										performUpdateFarmer();
									}
								}).show();
					} else {
						performUpdateFarmer();
					}
				}

			}

			@Override
			public void onComplete(Object obj) {
				dismissDialog(progressDialog);
				if (obj != null) {
					// obj is cast to String[] and its first entry parsed as an int, so a
					// non-numeric ID throws. Any ID other than 9054 only dismisses the dialog.
					String[] responseMsg = (String[]) obj;
					if (!TextUtils.isEmpty(responseMsg[0])) {
						int messageID = Integer.parseInt(responseMsg[0]);

						if (messageID == 9054) {
							msgToDisplay = farm_reg_msg_registered_en;
							// The record is marked synced and unmodified before performSave, so
							// the saved row is no longer pending.
							_farmerRegistration.setSynced(true);
							_farmerRegistration.setIsHashed(true);
							_farmerRegistration.setModified(false);
							_farmerRegistration.setIsImageModified(false);
							_farmerRegistration
									.setIsModifiedImageCaptured(false);
							performSave(true, false);
							// Bank and land rows are looked up by the old ID proof number and
							// type, not the values now on screen.
							ModelBankDetails _bankDetails = DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this, _oldIdProofNo,
									_oldIdProofType, _farmerTacId);

							ArrayList<ModelLandDetails> landDetails = DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this, _oldIdProofNo, _oldIdProofType, _farmerTacId);

							try {
								DatabaseUtils.updateFarmerImagesStatus(FarmerModificationActivity.this,images);
							} catch (Exception e) {
								e.printStackTrace();
							}
							ArrayList<ModelLandDetails> _UnsyceLandDetails = new ArrayList<ModelLandDetails>();
							if(landDetails != null && !landDetails.isEmpty()){
								for(ModelLandDetails land : landDetails){
									// A land row is pending only when it is neither synced nor
									// synced-and-modified.
									if(!land.isSynced() && !land.getIsSyncedAndModified()){
										_UnsyceLandDetails.add(land);
									}
								}
							}
							// && binds tighter than ||, so pending land alone triggers the
							// follow-up sync even when bank details are null or incomplete. The
							// bank side needs all five fields non-empty and the row unsynced.
							if (_bankDetails != null && !TextUtils.isEmpty(_bankDetails.getAccNo())
									&&  !TextUtils.isEmpty(_bankDetails.getBranchCode())&&  !TextUtils.isEmpty(_bankDetails.getIFSCCode())
									&&  !TextUtils.isEmpty(_bankDetails.getAccName())&&  !TextUtils.isEmpty(_bankDetails.getBankName()) && !_bankDetails.isSynced() || !_UnsyceLandDetails.isEmpty() ) {
								executeBankAndLandSyncProcess(_bankDetails, _UnsyceLandDetails, msgToDisplay);
							}
							else {
								showFarmerModificationSuccessMsg(msgToDisplay);
							}
						}

					}
				}

			}

			@Override
			public void onProgress(int bytesUploaded, int TotalBytesToUpload) {

			}
		}, _oldIdProofNo, _oldIdProofType, images);

		modifyFarmerDetailsTask.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);

	}

	/**
	 * Builds the same modify task but does not start it here; it is handed to RouteTask together
	 * with the record.
	 */
	protected void executeSyncRouteProcess(final ArrayList<ModelLandImageItem> images) {
		ModifyFarmerDetailsTask modifyFarmerDetailsTask = new ModifyFarmerDetailsTask(
				FarmerModificationActivity.this, new RequestCallback() {

			private ProgressDialog progressDialog;

			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(
						FarmerModificationActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Please wait...");
				progressDialog.show();
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				// Code 901 closes the screen once the server message is acknowledged.
				if (errorCode == 901) {
					// Show dialog from server
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									closeActivity();
								}
							}).show();
				} else if (errorCode == 542) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.app_name,
							errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									Utils.logoutFromApplication(FarmerModificationActivity.this);
								}
							}).show();
				} else if (errorCode == -45632) {
					DialogUtils.getSimpleDialog(
							FarmerModificationActivity.this,
							R.string.farm_modification_title,
							errorMsg,
							"Retry",
							new AlertDialogListener() {

								@Override
								public void onConfirmed(
										boolean isActionConfirmed) {
									if (isActionConfirmed) {
										NetworkUtils.resetBusinessSocket();
										if (Utils
												.isNetworkAvailable(FarmerModificationActivity.this)) {
											// Retry goes back to executeSyncProcess, not this
											// route variant.
											executeSyncProcess(images);
										} else if (!_pref
												.getIsStateSMSRequired()) {
											DialogUtils
													.getSimpleDialog(
															FarmerModificationActivity.this,
															R.string.farm_modification_title,
															R.string.app_err_network_unavailable)
													.show();
										}
									}
								}
							}).show();
				} else {

					if (!TextUtils.isEmpty(errorMsg)) {
						DialogUtils
						.getSimpleDialog(
								FarmerModificationActivity.this,
								R.string.farm_modification_title,
								errorMsg,
								new AlertDialogListener() {

									@Override
									public void onConfirmed(
											boolean isActionConfirmed) {
										performUpdateFarmer();
									}
								}).show();
					} else {
						performUpdateFarmer();
					}
				}

			}

			@Override
			public void onComplete(Object obj) {

				dismissDialog(progressDialog);
				if (obj != null) {
					String[] responseMsg = (String[]) obj;
					if (!TextUtils.isEmpty(responseMsg[0])) {
						int messageID = Integer.parseInt(responseMsg[0]);

						if (messageID == 9054) {
							msgToDisplay = farm_reg_msg_registered_en;
							_farmerRegistration.setSynced(true);
							_farmerRegistration.setIsHashed(true);
							_farmerRegistration.setModified(false);
							_farmerRegistration.setIsImageModified(false);
							_farmerRegistration
									.setIsModifiedImageCaptured(false);
							performSave(true, false);
							ModelBankDetails _bankDetails = DatabaseUtils.getFarmerBankDetails(FarmerModificationActivity.this, _oldIdProofNo,
									_oldIdProofType, _farmerTacId);
							ArrayList<ModelLandDetails> landDetails = DatabaseUtils.getFarmerLandDetails(FarmerModificationActivity.this, _oldIdProofNo, _oldIdProofType, _farmerTacId);
							try {
								DatabaseUtils.updateFarmerImagesStatus(FarmerModificationActivity.this,images);
							} catch (Exception e) {
								e.printStackTrace();
							}
							ArrayList<ModelLandDetails> _UnsyceLandDetails = new ArrayList<ModelLandDetails>();
							if(landDetails != null && !landDetails.isEmpty()){
								for(ModelLandDetails land : landDetails){
									if(!land.isSynced() && !land.getIsSyncedAndModified()){
										_UnsyceLandDetails.add(land);
									}
								}
							}
							// Unlike executeSyncProcess, bank details here need only be non-null
							// and unsynced; their fields are not checked.
							if (_bankDetails != null && !_bankDetails.isSynced() || !_UnsyceLandDetails.isEmpty() ) {
								executeBankAndLandSyncProcess(_bankDetails, _UnsyceLandDetails, msgToDisplay);
							}
							else {

								showFarmerModificationSuccessMsg(msgToDisplay);


							}
						}

					}
				}

			}

			@Override
			public void onProgress(int bytesUploaded, int TotalBytesToUpload) {
			}
		}, _oldIdProofNo, _oldIdProofType, images);

		new RouteTask(FarmerModificationActivity.this, null,
				new RequestCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(Object object) {
					}

					@Override
					public void onProgress(int ReadBytes, int TotalBytes) {

					}

					// This is the only callback RouteTask gets that acts; start, progress and
					// completion do nothing.
					@Override
					public void onError(int errorCode, String error) {
						try {
							if (errorCode == 542) {
								DialogUtils.getSimpleDialog(
										FarmerModificationActivity.this,
										R.string.app_name,
										error
										+ "\n LOGGING OUT OF APPLICATION..!!",
										new AlertDialogListener() {

											@Override
											public void onConfirmed(
													boolean isActionConfirmed) {
												// Here logout happens only when confirmed, unlike
												// the other 542 handlers.
												if (isActionConfirmed)
													Utils.logoutFromApplication(FarmerModificationActivity.this);
											}
										}).show();
							} else if (!TextUtils.isEmpty(error.trim()))
								DialogUtils
										.getSimpleDialog(
												FarmerModificationActivity.this,
												R.string.farm_modification_title,
												error).show();
							else
								DialogUtils
										.getSimpleDialog(
												FarmerModificationActivity.this,
												R.string.farm_modification_title,
												getResources()
														.getString(
																R.string.app_err_incorrect_response_from_server))
										.show();
						} catch (Exception e) {
							Logger.log(e);
						}

					}

				}, modifyFarmerDetailsTask, _farmerRegistration)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Bank details go first. Unmodified ones sync directly, and modified ones upload their image
	 * first; land details are passed on to either path. msgToDisplay2 is shown only when bank
	 * details are already synced and no land is pending.
	 */
	protected void executeBankAndLandSyncProcess(ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails, String msgToDisplay2) {
		if (_bankDetails != null) {
			if (!_bankDetails.isSynced()) {
				if (!_bankDetails.getModified()) {
					executeSyncBankDetailsProcess(_bankDetails, landDetails);
				} else if (_bankDetails.getModified()) {
					executeUploadBankImageTask(_bankDetails, landDetails);
				}
			} else if (landDetails != null && !landDetails.isEmpty()) {
				executeSyncLandDetailsProcess(landDetails);
			} else if (!TextUtils.isEmpty(msgToDisplay2)) {
				DialogUtils.getSimpleDialog(this,
						R.string.farm_modification_title,
						msgToDisplay2, new AlertDialogListener() {

							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								performUpdateFarmer();
							}
						}).show();
			} else {
				performUpdateFarmer();
			}
		} else {
			// With no bank details and no pending land, performUpdateFarmer runs without showing
			// the success message.
			if (landDetails != null && !landDetails.isEmpty()) {
				executeSyncLandDetailsProcess(landDetails);
			} else {
				performUpdateFarmer();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// After closeActivity the event still goes to super, so the back key is not consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the spinner's display name to its ID type through the database.
	 */
	private String getSelectedIdType() {
		return DatabaseUtils.getIdtypefromIdname(FarmerModificationActivity.this, spnDocType
				.getSelectedItem().toString());
	}

	/**
	 * Uploads the farmer's unsynced "BD" images, then modifies bank details only if every returned
	 * image is synced.
	 */
	private void executeUploadBankImageTask(
			final ModelBankDetails _bankDetails, final ArrayList<ModelLandDetails> landDetails) {
		UploadImagesTask uploadImagesTask = new UploadImagesTask(
				FarmerModificationActivity.this, new RequestCallback() {
					private ProgressDialog progressDialog;

					@Override
					public void onStart() {
						progressDialog = new ProgressDialog(
								FarmerModificationActivity.this);
						progressDialog.setMessage("Please wait...");
						progressDialog.setCancelable(false);
						progressDialog.setMax(100);
						progressDialog.setIndeterminate(false);
						progressDialog
								.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						progressDialog.show();
					}

					@Override
					public void onError(int errorCode, String errorMsg) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onComplete(Object obj) {

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();

						}
						if (obj != null) {
							// A single unsynced image blocks the bank modification and asks for
							// another try.
							boolean inVerifyStatus = true;
							ArrayList<ModelLandImageItem> _temp = (ArrayList<ModelLandImageItem>) obj;

							if (_temp != null && _temp.size() > 0) {
								for (ModelLandImageItem img : _temp) {
									if (!img.isSynced()) {
										inVerifyStatus = false;
									}
								}

								if (inVerifyStatus) {

									executeModifyBankDetails(_bankDetails, landDetails,
											_temp);
								} else {
									DialogUtils
											.getSimpleDialog(
													FarmerModificationActivity.this,
													R.string.str_farm_reg_en_lbl_modify_bank_details,
													"Image failed to Upload. Please try again.")
											.show();
								}

							} else {
								// Images may already have been uploaded earlier and still be pending for the bank modification
								ArrayList<ModelLandImageItem> imgList =
								DatabaseUtils.getPendingFarmerImagesByType(FarmerModificationActivity.this, _farmerTacId, "BD");
								// An empty upload result falls back to images still pending for
								// "BD". If any exist the modification proceeds, but with the empty
								// _temp list, not imgList.
								if(imgList!=null && imgList.size()>0){
									executeModifyBankDetails(_bankDetails, landDetails, _temp);

								}else{
									DialogUtils
											.getSimpleDialog(
													FarmerModificationActivity.this,
													R.string.str_farm_reg_en_lbl_modify_bank_details,
													"Please capture Bank modification Image and try again.")
											.show();
								}

							}

						}

					}

					@Override
					public void onProgress(int bytesUploaded,
							int TotalBytesToUpload) {
						try {
							// The byte total replaces the max of 100 set in onStart. Failures are
							// logged and do not stop the upload.
							progressDialog.setMax(TotalBytesToUpload);
							progressDialog.setProgress(bytesUploaded);
						} catch (Exception e) {
							Logger.log(e);
						}

					}
				});
		// The image list is read from the database on this thread before the task starts. It is
		// wrapped in a one-element array to fit the varargs parameter of executeOnExecutor.
		uploadImagesTask
		.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new ArrayList[]{DatabaseUtils.getFarmerUnsyncedImagesByType(
				FarmerModificationActivity.this,
				_bankDetails.getFarmerId(),
				"BD")});
	}

}
