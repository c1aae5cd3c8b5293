/*
 * Shows a farmer's yield-limit records in a list and opens an input or modification screen for
 * each tap, add or edit, rebuilding the list whenever the activity resumes or a child screen
 * returns. Intent extras supply the id proof number, id proof type and farmer id, and every child
 * intent and database call reuses them. A delete either removes the record locally, when it was
 * never synced or modified, or sends it to the server through DeleteYeildLimitTask, with a
 * RouteTask path when the server reports a login or server-down code. The shared _mode field is
 * set by the intent, by taps, by dialog edits and by the SMS receive callback, and it decides how
 * child screens open.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.adapters.FarmerLandYeildDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;
import com.fenvivio.msp.pc.tasks.DeleteYeildLimitTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class FarmerLandLimitActivity extends AppCompatActivity implements OnSMSReceiveListener {

	private Button btnAdd;
	private ListView listLandDetails;
	private TextView totalLandValue;
	private ImageButton btnCancel;
	private ImageButton btnSubmit;

	/**
	 * Holds whatever the last load produced: the intent's "_obj" list at first, then the database
	 * rows each time getLandDetails runs.
	 */
	private ArrayList<ModelFarmerLandYieldLimit> _landDetails;
	private String _idProofNumber;
	private String _idProofType;
	private String _farmerId;
	/**
	 * One of the Constants.ScreenMode values; several paths overwrite it, so it holds the value of
	 * the last tap, dialog edit, intent or SMS code.
	 */
	private int _mode;
	private String msgToDisplay = null;
	private String farm_reg_msg_registered_en;
	private String str_farmer_all_land_record_sent;
	/**
	 * Replaced with a new instance on every refreshAdapter call, so the item click listener always
	 * reads the current rows.
	 */
	private FarmerLandYeildDetailsListAdapter adapter = null;
	private AppPreferences preferences;
	private ImageButton btnViewPendingDetails;
	/**
	 * Written inside the if conditions in setupActionBar and refreshAdapter, so it always holds
	 * the result of the last pending-records check.
	 */
	boolean IsLandDetials = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_farmer_additional_info_land_limit_details);
		Utils.parseBundle(this, getIntent());
		preferences = new AppPreferences(this);
		// Registers this activity for SMS callbacks; onDestroy clears the registration only if it
		// still points here.
		UMPPCPaddyProApp.setOnSMSReceiveListener(this);
		// handleIntent must run before setupActionBar, because the pending-records check there
		// reads _farmerId from the extras; init must also run before onResume, because
		// refreshAdapter uses the list view it finds.
		handleIntent(getIntent());
		setupActionBar();
		init();

		farm_reg_msg_registered_en = getResources().getString(
				R.string.farm_reg_msg_registered_en);
		str_farmer_all_land_record_sent = getResources().getString(
				R.string.str_farmer_land_details_en_msg_data_no_record_to_sync);
	}

	private TextView titleTextView;

	private void setupActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_farm_land_limit_details);
		setSupportActionBar(toolbar);
		getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		titleTextView = (TextView) getSupportActionBar().getCustomView()
				.findViewById(R.id.layout_settings_title_bar_txt_title);

		titleTextView.setText("Yeild Details");
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.app_theme_color)));


		btnViewPendingDetails = (ImageButton) findViewById(R.id.btn_view_pending_yeild_details);
		// The assignment inside the condition stores the pending check in IsLandDetials and tests
		// it in one step; the button shows only when the database has pending yield rows for this
		// farmer.
		if (IsLandDetials = DatabaseUtils.isPendingFarmerYeildDetails(this,_farmerId)){
			btnViewPendingDetails.setVisibility(View.VISIBLE);
		} else  {

			btnViewPendingDetails.setVisibility(View.GONE);
		}
		btnViewPendingDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String _idProofNumber, _idProfType;
				_idProofNumber = FarmerLandLimitActivity.this._idProofNumber;
				_idProfType = FarmerLandLimitActivity.this._idProofType;
				Intent intent = new Intent(FarmerLandLimitActivity.this, PendingLandYieldList.class);
				// The pending list is read from the database at click time, not when the button
				// was set up, so rows added since then are included.
				intent.putExtra("_obj", DatabaseUtils.getPendingFarmerYeildDetails(FarmerLandLimitActivity.this,_farmerId));
				intent.putExtra("_fipn", _idProofNumber);
				intent.putExtra("_fipt", _idProfType);
				intent.putExtra("_ftacid", FarmerLandLimitActivity.this._farmerId);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshAdapter();
	}

	@Override
	protected void onDestroy() {
		// Clears the app-wide listener only if it still points to this instance, so a newer screen
		// that registered later keeps its own listener.
		if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
			UMPPCPaddyProApp.setOnSMSReceiveListener(null);
		super.onDestroy();
	}

	private void init() {
		listLandDetails = (ListView) findViewById(R.id.layout_farmer_additional_info_land_limit_det_list_view);
		totalLandValue = (TextView) findViewById(R.id.layout_farmer_set_txt_total_land_limit);
		btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_limit_det_req_btn_cancel);
		btnSubmit = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_limit_det_req_btn_submit);
		btnAdd = (Button) findViewById(R.id.layout_farmer_additional_info_land_limit_det_req_btn_add);
		attachListener();
	}

	private void attachListener() {
		btnCancel.setOnClickListener(onCancelClickListener);
		btnSubmit.setOnClickListener(onSubmitClickListener);
		listLandDetails
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Sets _mode from the sync flag: a synced row opens read-only, an unsynced
						// one opens for editing.
						if (adapter.getItem(position) != null) {
													if (adapter.getItem(position).isSynced()) {
								_mode = Constants.ScreenMode.VIEW_ONLY;
							} else {
								_mode = Constants.ScreenMode.EDIT;
							}
						}

													// Synced rows and rows never modified go to the
													// input screen; only unsynced rows that were
													// modified go to the modification screen. For
													// example, synced=false and modified=true gives EDIT
													// mode on the modification screen, while synced=true
													// gives VIEW_ONLY on the input screen.
													if (adapter.getItem(position).isSynced() || !adapter.getItem(position).isModified()) {
								Intent yieldIntent = new Intent(
										FarmerLandLimitActivity.this,
										FarmerLandYieldDetailsInputActivity.class);
								Bundle yieldExtras = new Bundle();
								yieldExtras.putString("_fipt", _idProofType);
								yieldExtras.putString("_fipn", _idProofNumber);
								yieldExtras.putString("_ftacid", _farmerId);
								yieldExtras.putInt("_mode", _mode);
								yieldExtras.putInt("_position", position);
								yieldExtras.putSerializable("_value", adapter.getItem(position));
								yieldExtras.putString("IsPendingLand", "NO");
								yieldIntent.putExtras(yieldExtras);
								// Item taps use request code 8765 and adds use 8764, but
								// onActivityResult ignores the code and refreshes in both cases.
								startActivityForResult(yieldIntent, 8765);
						} else {
								Intent yieldIntent = new Intent(
										FarmerLandLimitActivity.this,
										FarmerLandYieldDetailsModificationAvtivity.class);
								Bundle yieldExtras = new Bundle();
								yieldExtras.putString("_fipt", _idProofType);
								yieldExtras.putString("_fipn", _idProofNumber);
								yieldExtras.putString("_ftacid", _farmerId);
								yieldExtras.putInt("_mode", _mode);
								yieldExtras.putInt("_position", position);
								yieldExtras.putSerializable("_value", adapter.getItem(position));
								yieldExtras.putString("IsPendingLand", "NO");
								yieldIntent.putExtras(yieldExtras);
								startActivityForResult(yieldIntent, 8765);
						}
					}
				});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent yieldIntent = new Intent(FarmerLandLimitActivity.this,
						FarmerLandYieldDetailsInputActivity.class);
				Bundle yieldExtras = new Bundle();
				yieldExtras.putString("_fipt", _idProofType);
				yieldExtras.putString("_fipn", _idProofNumber);
				yieldExtras.putString("_ftacid", _farmerId);
				yieldExtras.putInt("_mode", Constants.ScreenMode.NEW);
				// Position -1 and a null "_value" tell the input screen it is a new record,
				// matching the NEW mode above.
				yieldExtras.putInt("_position", -1);
				yieldExtras.putSerializable("_value", null);
				yieldExtras.putString("IsPendingLand", "NO");
				yieldIntent.putExtras(yieldExtras);
				startActivityForResult(yieldIntent,
						8764);
			}
		});
	}

	View.OnClickListener onCancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cancel and the back key both return result 9423 and close the screen, so the caller
			// sees the same result either way.
			setResult(9423, null);
			finish();
		}
	};

	View.OnClickListener onSubmitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	private void handleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// An unchecked cast of the "_obj" extra; whether it is present only decides the
			// starting mode, because getLandDetails later replaces the list with database rows.
			_landDetails = (ArrayList<ModelFarmerLandYieldLimit>) bundle
					.get("_obj");
			_idProofNumber = (String) bundle.get("_fipn");
			_idProofType = (String) bundle.get("_fipt");
			_farmerId = (String) bundle.get("_ftacid");

			if (_landDetails == null)
				_mode = Constants.ScreenMode.NEW;
			else
				_mode = Constants.ScreenMode.EDIT;
		} else {
			// With no extras at all, the id fields stay null and the screen starts in NEW mode.
			_mode = Constants.ScreenMode.NEW;
		}
	}



	@Override
	public void onMessageReceive(int TC) {
		// Only transaction code 9053 changes anything: it forces VIEW_ONLY for the next child
		// screen that reads _mode. Any other code is ignored.
		if (TC == 9053) {
			_mode = Constants.ScreenMode.VIEW_ONLY;
		}

	}
	@Override
	public void onBackPressed() {
		setResult(9423, null);
		finish();
	}

	private void refreshAdapter() {
		// Rebuilds the adapter from the database rather than updating the old one, and repeats the
		// pending-records check so the pending button follows the latest inserts.
		adapter = new FarmerLandYeildDetailsListAdapter(this,
				getLandDetails());
		listLandDetails.setAdapter(adapter);
		if (IsLandDetials = DatabaseUtils.isPendingFarmerYeildDetails(this,_farmerId)){
			btnViewPendingDetails.setVisibility(View.VISIBLE);
		} else  {

			btnViewPendingDetails.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning child screen triggers a reload whatever its request or result code,
		// including a cancelled one.
		refreshAdapter();
	}


	private ArrayList<ModelFarmerLandYieldLimit> getLandDetails() {
		// When no farmer id came with the intent, it is looked up from the id proof number and
		// type, and the result is kept in the field for later calls.
		if (TextUtils.isEmpty(_farmerId)) {
			_farmerId = DatabaseUtils.getFarmerTacIdFromDB(this,
					_idProofNumber, _idProofType);
		}
		return _landDetails = DatabaseUtils.getFarmerYeildDetails(this,
				_idProofNumber, _idProofType, _farmerId);
	}

	public void performDeleteLandDetail(final ModelFarmerLandYieldLimit landDetails, int posittion) {
		if (landDetails != null) {
			// Records that never reached the server and were not modified are deleted only from
			// the local database by commodity and season id; every other record needs a server
			// call.
			if (!landDetails.isSynced() && !landDetails.isModified()) {
			DatabaseUtils.deleteFarmerYeildDetail(this,
						_idProofNumber, _idProofType, landDetails
								.getCommodity(), _farmerId,landDetails.getSeasonId());
				DialogUtils.getSimpleDialog(this, R.string.str_farmer_yeild_details_en_title
						, getResources().getString(R.string.str_yeild_details_deleted)).show();
			} else {
				excecuteDeleteYeildDetails(landDetails);
			}
		}
		// Runs straight away, before any server delete has finished; the task callbacks refresh
		// the list again once the server answers.
		refreshAdapter();
	}

	private void excecuteDeleteYeildDetails(final ModelFarmerLandYieldLimit landDetails) {
		// Without a network the delete is not attempted and only an error dialog is shown.
		if (Utils.isNetworkAvailable(this)) {
			DeleteYeildLimitTask task = new DeleteYeildLimitTask(this,
					new RequestCallback() {
						private ProgressDialog progressDialog;

						@Override
						public void onStart() {
							// The dialog cannot be cancelled by the user, so it stays up until
							// onComplete dismisses it.
							progressDialog = new ProgressDialog(
									FarmerLandLimitActivity.this);
							progressDialog.setCancelable(false);
							progressDialog
									.setMessage("Please wait...");
							progressDialog.show();
						}

						@Override
						public void onError(int transCode, String errorMsg) {

							// these codes ask for a re-route before retrying
							if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
									|| transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
								// On a not-logged-in or server-down code the business socket is
								// reset and the delete is sent again through the route path
								// instead of being retried directly.
								NetworkUtils.resetBusinessSocket();
								excecuteDeleteYeildDetailsRouteTask(landDetails);
							} else if (transCode == 542) {
								String error = errorMsg;
								// A literal "null" string from the server is treated as empty, so
								// the logout dialog does not show the word.
								if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null"))
									error = "";
								DialogUtils.getSimpleDialog(
										FarmerLandLimitActivity.this,
										R.string.app_name,
										error + "\n LOGGING OUT OF APPLICATION..!!",
										new AlertDialogListener() {

											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// Logs out whatever isActionConfirmed holds, so any
												// way of closing the dialog ends the session.
												Utils.logoutFromApplication(FarmerLandLimitActivity.this);
											}
										}).show();
							} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
								DialogUtils.getSimpleDialog(
										FarmerLandLimitActivity.this,
										R.string.str_farmer_yeild_details_en_title,
										errorMsg, "Retry",
										new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// Retry resets the socket and calls this method
												// again, which checks the network a second time
												// before it starts a new task.
												if (isActionConfirmed) {
													NetworkUtils.resetBusinessSocket();
													if (Utils.isNetworkAvailable(FarmerLandLimitActivity.this)) {
														excecuteDeleteYeildDetails(landDetails);
													} else {
														DialogUtils
																.getSimpleDialog(
																		FarmerLandLimitActivity.this,
																		R.string.str_farmer_yeild_details_en_title,
																		R.string.app_err_network_unavailable)
																.show();
													}
												}
											}
										}).show();
							} else {
								// Any other code shows the server's message, or the generic
								// incorrect-response text if that message is empty.
								try {
									if (!TextUtils.isEmpty(errorMsg)) {
										DialogUtils
												.getSimpleDialog(
														FarmerLandLimitActivity.this,
														R.string.str_farmer_yeild_details_en_title,
														errorMsg).show();
									} else {
										DialogUtils
												.getSimpleDialog(
														FarmerLandLimitActivity.this,
														R.string.str_farmer_yeild_details_en_title,
														FarmerLandLimitActivity.this
																.getResources()
																.getString(
																		R.string.app_err_incorrect_response_from_server))
												.show();
									}
								} catch (Exception e) {
									Logger.log(e);
								}
							}

						}

						@Override
						public void onProgress(int percentCompleted,
											   int progressLength) {

						}

						@Override
						public void onComplete(Object lockObject) {

							// The progress dialog is closed before the result is checked, so it
							// goes away for both handled codes and any other code.
							if (progressDialog != null && progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							if (lockObject != null) {
								ModelFarmerLandYieldLimit farmerLand = (ModelFarmerLandYieldLimit) lockObject;

								// Trans code 9062 marks the record synced and unmodified and
								// copies the yield limit the server returned. The inner try means
								// a failed database write is only logged, and the success dialog
								// still shows.
								if (farmerLand.getTransCode() == 9062) {
									try {
										landDetails.setSynced(true);
										landDetails.setModified(false);
										landDetails.setYieldLimit(farmerLand.getYieldLimit());
										try {
											DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandLimitActivity.this, landDetails);
										} catch (Exception e) {
											Logger.log("Success but record not inserted");
										}
										//Show success dialog
										DialogUtils
												.getSimpleDialog(FarmerLandLimitActivity.this,
														R.string.str_farmer_yeild_details_en_title, FarmerLandLimitActivity.this
																.getResources()
																.getString(R.string.str_yeild_details_deleted)).show();
									} catch (Exception e) {
									}
									refreshAdapter();
								} else if (farmerLand.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
									try {
										landDetails.setSeasonId(farmerLand.getSeasonId());
										landDetails.setSynced(true);
										DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandLimitActivity.this, landDetails);
										refreshAdapter();
									} catch (Exception e) {
									}
								}
							}

						}
					});
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, landDetails);
		} else {
			DialogUtils
					.getSimpleDialog(
							FarmerLandLimitActivity.this,
							R.string.str_farmer_yeild_details_en_title,
							R.string.app_err_network_unavailable)
					.show();
		}
	}

	/**
	 * Builds a delete task with the same result handling, but hands it to RouteTask instead of
	 * starting it here. This path has no progress dialog.
	 */
	private void excecuteDeleteYeildDetailsRouteTask(final ModelFarmerLandYieldLimit landDetails) {
		DeleteYeildLimitTask task = new DeleteYeildLimitTask(
				FarmerLandLimitActivity.this, new RequestCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onProgress(int percentCompleted,
										   int progressLength) {

					}

					@Override
					public void onError(int transCode, String errorMsg) {

							// Here a repeat not-logged-in or server-down code only resets the
							// socket: no further attempt and no dialog, so repeated failures
							// cannot loop.
							if (transCode == Constants.ErrorCode.USER_NOT_LOGGED_IN
									|| transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
								NetworkUtils.resetBusinessSocket();

							} else if (transCode == 542) {
								String error = errorMsg;
								if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null")) {
									error = "";
								}
								DialogUtils.getSimpleDialog(
										FarmerLandLimitActivity.this,
										R.string.app_name,
										error + "\n LOGGING OUT OF APPLICATION..!!",
										new AlertDialogListener() {

											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												// As on the direct path, logout happens whether or
												// not the dialog was confirmed.
												Utils.logoutFromApplication(FarmerLandLimitActivity.this);
											}
										}).show();
							} else if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
								DialogUtils.getSimpleDialog(
										FarmerLandLimitActivity.this,
										R.string.str_farmer_yeild_details_en_title,
										errorMsg, "Retry",
										new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												if (isActionConfirmed) {
													NetworkUtils.resetBusinessSocket();
													if (Utils.isNetworkAvailable(FarmerLandLimitActivity.this)) {
														// Retry goes back to the direct path, with its
														// network check and progress dialog. When offline,
														// the network error dialog shows only if state SMS
														// is not required; otherwise nothing is shown.
														excecuteDeleteYeildDetails(landDetails);
													} else if (!preferences.getIsStateSMSRequired()) {
														DialogUtils
																.getSimpleDialog(
																		FarmerLandLimitActivity.this,
																		R.string.str_farmer_yeild_details_en_title,
																		R.string.app_err_network_unavailable)
																.show();
													}
												}
											}
										}).show();
							} else {
								try {
									// Trims errorMsg before the emptiness check, so a message of
									// blanks falls back to the generic incorrect-response text.
									if (!TextUtils.isEmpty(errorMsg.trim())) {
										DialogUtils
												.getSimpleDialog(
														FarmerLandLimitActivity.this,
														R.string.str_farmer_yeild_details_en_title,
														errorMsg).show();
									} else {
										DialogUtils
												.getSimpleDialog(
														FarmerLandLimitActivity.this,
														R.string.str_farmer_yeild_details_en_title,
														FarmerLandLimitActivity.this
																.getResources()
																.getString(
																		R.string.app_err_incorrect_response_from_server))
												.show();
									}
								} catch (Exception e) {
									Logger.log(e);
								}
							}
			}




					@Override
					public void onComplete(Object lockObject) {
						if (lockObject != null) {
							ModelFarmerLandYieldLimit farmerLand = (ModelFarmerLandYieldLimit) lockObject;

							if (farmerLand.getTransCode() == 9062) {
								try {
									landDetails.setSynced(true);
									landDetails.setModified(false);
									landDetails.setYieldLimit(farmerLand.getYieldLimit());
									try {
										DatabaseUtils.insertOrUpdateModifiedFarmerYieldDetails(FarmerLandLimitActivity.this, landDetails);
									} catch (Exception e) {
										Logger.log("Success but record not inserted");
									}
									DialogUtils
											.getSimpleDialog(FarmerLandLimitActivity.this,
													R.string.str_farmer_yeild_details_en_title, FarmerLandLimitActivity.this
															.getResources()
															.getString(R.string.str_yeild_details_deleted)).show();
									// The refresh sits inside the outer try, so it is skipped if
									// an exception is thrown before it; on the direct path the
									// refresh comes after that try block.
									refreshAdapter();
								} catch (Exception e) {
								}
							} else if (farmerLand.getTransCode() == Constants.ErrorCode.ERR_PENDING) {
								try {
									landDetails.setSeasonId(farmerLand.getSeasonId());
									landDetails.setSynced(true);
									DatabaseUtils.insertOrUpdateYeildPendingDetailsFromInput(FarmerLandLimitActivity.this, landDetails);
									refreshAdapter();
								} catch (Exception e) {
								}
							}
						}
					}});


		// The route callback reports only its own errors; its onComplete is empty, so results of
		// the delete arrive through the task callbacks above.
		RouteTask routetask = new RouteTask(this, null,

				new RequestCallback() {

					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(int percentCompleted,
										   int progressLength) {
					}

					@Override
					public void onError(int transCode, String errorMsg) {
						try {
							// Unlike the other two logout dialogs, this one logs out only when the
							// user confirms.
							if (transCode == 542) {
								String error = errorMsg;
								if (TextUtils.isEmpty(error) || error.equalsIgnoreCase("null"))
									error = "";
								DialogUtils.getSimpleDialog(FarmerLandLimitActivity.this, R.string.app_name,error + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

												@Override
												public void onConfirmed(boolean isActionConfirmed) {
													if (isActionConfirmed) {
														Utils.logoutFromApplication(FarmerLandLimitActivity.this);
													}
												}
											}).show();
							} else if (!TextUtils.isEmpty(errorMsg.trim())) {
								DialogUtils
										.getSimpleDialog(
												FarmerLandLimitActivity.this,
												R.string.str_farmer_yeild_details_en_title,
												errorMsg).show();
							} else {
								DialogUtils
										.getSimpleDialog(
												FarmerLandLimitActivity.this,
												R.string.str_farmer_yeild_details_en_title,
												FarmerLandLimitActivity.this
														.getResources()
														.getString(
																R.string.app_err_incorrect_response_from_server))
										.show();
							}
						} catch (Exception e) {
							Logger.log(e);
						}
					}

					@Override
					public void onComplete(Object lockObject) {
					}
				}, task, landDetails);
		// The serial executor makes route tasks run one after another, unlike the direct delete,
		// which uses the thread pool.
		routetask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);

	}

	/**
	 * Opens a record from a dialog action. It routes differently from a list tap: only rows that
	 * are both unsynced and unmodified go to the input screen, and every other row opens on the
	 * modification screen.
	 */
	public void performEditFromDialog(ModelFarmerLandYieldLimit landDetails, int posittion) {
		if (landDetails != null) {
			if (landDetails.isSynced()) {
				_mode = Constants.ScreenMode.VIEW_ONLY;
			} else {
				_mode = Constants.ScreenMode.EDIT;
			}
		}

		// This check runs outside the null test above. For example, synced=true and modified=false
		// opens the input screen read-only from a tap, but the modification screen from here.
		if (!landDetails.isSynced() && !landDetails.isModified())

		{
			Intent yieldIntent = new Intent(FarmerLandLimitActivity.this, FarmerLandYieldDetailsInputActivity.class);
			Bundle yieldExtras = new Bundle();
			yieldExtras.putString("_fipt", _idProofType);
			yieldExtras.putString("_fipn", _idProofNumber);
			yieldExtras.putString("_ftacid", _farmerId);
			yieldExtras.putInt("_mode", _mode);
			yieldExtras.putInt("_position", posittion);
			yieldExtras.putSerializable("_value", landDetails);
			yieldExtras.putString("IsPendingLand", "NO");
			yieldIntent.putExtras(yieldExtras);
			startActivityForResult(yieldIntent, 8764);
		} else {
			Intent yieldIntent = new Intent(FarmerLandLimitActivity.this, FarmerLandYieldDetailsModificationAvtivity.class);
			Bundle yieldExtras = new Bundle();
			yieldExtras.putString("_fipt", _idProofType);
			yieldExtras.putString("_fipn", _idProofNumber);
			yieldExtras.putString("_ftacid", _farmerId);
			// The modification screen always gets EDIT here, even when _mode was just set to
			// VIEW_ONLY for a synced row.
			yieldExtras.putInt("_mode", Constants.ScreenMode.EDIT);
			yieldExtras.putInt("_position", posittion);
			yieldExtras.putString("IsPendingLand", "NO");
			yieldExtras.putSerializable("_value", landDetails);
			yieldIntent.putExtras(yieldExtras);
			// Both branches use request code 8764, the same code as the add button;
			// onActivityResult treats all codes alike.
			startActivityForResult(yieldIntent, 8764);

		}

	}
}
