/*
 * Runs the launch screen: it shows the app version, seeds default preferences, then walks a chain
 * of checks before opening the first working screen. onCreate ends in statusCheck (a GPS check on
 * Android 10 and later), which leads to performCheckForMasterDownload, then the permission
 * request, performAction, the new-features dialog, the SD card warning and GoAheadAction. Most
 * steps continue only from a dialog listener or a system callback, so the order lives in those
 * listeners. The shared AppPreferences record which one-time dialogs were already shown.
 * Master-data tasks report through RequestCallback objects that retry, log out, or resume with
 * performAction.
 */
package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelMasterData;
import com.fenvivio.msp.pc.tasks.DownloadMasterTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;

public class SplashActivity extends AppCompatActivity {
	private RelativeLayout splash;


	/**
	 * Milliseconds the background thread in performCheckForMasterDownload sleeps before
	 * continuing, so the splash stays visible for at least this long.
	 */
	private final int 		SPLASH_WAIT_TIMEOUT = 3000;
	/**
	 * Set by onKeyDown and read by the delayed thread after its sleep; once true, the thread does
	 * not post the permission check, so the chain stops.
	 */
	private boolean			isBackPressed = false;
	/**
	 * Filled by setupDataLanguageSpecific from resources and shown by checkMasterDownlaod when the
	 * user accepts a download without a network.
	 */
	public String 			str_app_err_network_unavailable;
	// message describing the new features of this version
	public String 			featureMessage = null;
	/**
	 * Created in onCreate before any other step reads it; every later step in the chain relies on
	 * this instance, except GoAheadAction, which builds its own.
	 */
	private AppPreferences 	preferences = null;
    Typeface font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);

		// The background resource is set on this layout further down.
		splash  =  findViewById(R.id.rel_splash);
		TextView tv_global_version = (TextView)findViewById(R.id.layout_splash_txt_aap_version);
		String appVersion = Utils.getAppVersion(this);
		tv_global_version.setText("APP VERSION: " + appVersion);

		preferences =  new AppPreferences(this);

		// Attaches the stored instance id to ACRA crash reports only when one exists, so reports
		// from unregistered installs carry no such entry.
		if(!TextUtils.isEmpty(preferences.getInstanceID())) {
			ACRA.getErrorReporter().putCustomData("Instance Id : ", preferences.getInstanceID());
		}

		setupDataLanguageSpecific(preferences.getLanguage());

		if(!TextUtils.isEmpty(preferences.getOwner()) && preferences.getOwner().equalsIgnoreCase("MH MSP")){
			splash.setBackgroundResource(R.drawable.ic_splash);
		}else {
			splash.setBackgroundResource(R.drawable.ic_splash);
		}

		try {
			// Copies the stored timeout into a static field that other code reads; if the read
			// throws, the previous value of Constants.TIME_OUT is kept.
			Constants.TIME_OUT = preferences.getTimeOut();
		}catch (Exception e){}

		//load the status map
		UMPPCPaddyProApp.prepareStatusMap();

		// default sms seperator
		String[] seperatorArr = getResources().getStringArray(R.array.str_settings_sms_seperator);
		// The SMS separator is overwritten with the first array entry on every launch, not just
		// the first one.
		preferences.setSMSSeperator(seperatorArr[0]);

		// default bill type
		if(preferences.getBillNo() == null){
			String[] billType = getResources().getStringArray(R.array.str_settings_en_arr_bill_no);
			preferences.setBillNo(billType[1]);
		}

		// A finished configuration implies the master key step is done, which later makes
		// performCheckForMasterDownload take the immediate path instead of the three-second wait.
		if(preferences.getIsConfigDone()) {
			preferences.setIsMasterKeyDone(true);
		}

		//notification for new feature
		featureMessage =   Utils.generateFeatureMessage();

       // Starts the launch chain; it must come last because the chain reads the preferences, the
       // feature message and the localized strings prepared above.
       statusCheck();
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Error-logging information is sent on every resume while a network is available; failures
		// are only printed so they never block the splash.
		if(Utils.isNetworkAvailable(this)) {
			try {
				Utils.getAppInformationForErrorLoggingManager(this);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			Logger.log("Network is not available for ErrorLogging Manager in Splash Activity");
		}
	}
	/**
	 * Loads the font asset and picks the network-unavailable message by the stored language code.
	 */
	private void setupDataLanguageSpecific(int language) {

		font = Typeface.createFromAsset(getAssets(),"Marathi.TTF");

        if (language == -1) {
			str_app_err_network_unavailable = this.getResources().getString(R.string.app_err_network_unavailable);
        } else if (language == Constants.Language.KEY_ENGLISH) {
			str_app_err_network_unavailable = this.getResources().getString(R.string.app_err_network_unavailable);
        } else if (language == Constants.Language.KEY_MARATHI) {
			str_app_err_network_unavailable = this.getResources().getString(R.string.app_err_network_unavailable);
		}
    }

	/**
	 * Capture press button event for capturing back-press
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only records the back key; super.onKeyDown still applies the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			isBackPressed = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code used by checkAndRequestPermissions is handled here; results for
		// other codes are ignored.
		switch (requestCode) {
			case REQUEST_ID_MULTIPLE_PERMISSIONS:{
				boolean isGranted = false;
				// A cancelled request arrives with an empty grantResults array, leaving isGranted
				// false so the chain does not continue.
				if (grantResults.length > 0) {
					for(int i=0; i<permissions.length; i++){
						if (permissions[i].equals(Manifest.permission.ACCESS_NETWORK_STATE)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.CAMERA)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}else if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
							isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
						}
					}
				}

				// This is where the chain resumes after checkAndRequestPermissions returned false
				// and asked the system for permissions.
				if(isGranted){
					performAction();
				}
			}
		}
	}

	/**
	 * Request code that links the permission request in checkAndRequestPermissions to the handling
	 * in onRequestPermissionsResult.
	 */
	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 45607;

	/**
	 * Returns true only when all seven permissions are already granted; otherwise it requests just
	 * the missing ones and returns false. Example: with camera and fine location denied, the
	 * request holds those two names and the caller must wait for onRequestPermissionsResult.
	 */
	private boolean checkAndRequestPermissions() {
		// check all permissions
		int phoneStatePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);


		//generate list
		List<String> listPermissionsNeeded = new ArrayList<>();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
		}
		if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		// Requesting is asynchronous, so false tells the caller not to continue now.
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
			return false;
		}

		return true;
	}

	/**
	 * Single entry point that every resume path (permission result, dialogs, task callbacks) calls
	 * to continue the chain.
	 */
	private void performAction() {
		performExecution();
	}

	/**
	 * Actual method for performing function, to decide when to display features.
	 */
	private void performExecution() {
		// Picks one of three cases: features never shown, shown for an older version, or shown for
		// this version; only the last skips the dialog.
		if (featureMessage != null && !TextUtils.isEmpty(featureMessage)) {
			// First launch with a feature text: the dialog is shown and confirming stores the
			// current version so later launches can compare against it.
			if (!preferences.getIsFeaturesShown()) {
				DialogUtils.getSimpleDialogForFeatures(this, featureMessage, new AlertDialogListener() {
					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						preferences.setIsFeaturesShown(true);
						preferences.setLastVersion(Utils.getAppVersion(SplashActivity.this));
						performSDCardAction();
					}
				}).show();
			} else {
				if (preferences.getLastVersion() != null && !TextUtils.isEmpty(preferences.getLastVersion())) {
					// Version strings are compared ignoring case; e.g. stored "2.0.1" against
					// current "2.0.2" shows the dialog again, while equal versions go straight to
					// the SD card check.
					if (!preferences.getLastVersion().equalsIgnoreCase(Utils.getAppVersion(this))) {
						DialogUtils.getSimpleDialogForFeatures(this, featureMessage, new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								// On a version change the old view-inventory data is deleted and
								// the farmer sync date cleared before the version is recorded.
								DatabaseUtils.deleteOldDataFromViewInventory(SplashActivity.this);
								preferences.setIsFeaturesShown(true);
								preferences.setLastVersion(Utils.getAppVersion(SplashActivity.this));
								preferences.setLastFarmerSyncDate(null);
								performSDCardAction();
							}
						}).show();
					} else {
						performSDCardAction();
					}
				} else {
					// Features marked shown but no version stored: the dialog is shown again and
					// the version recorded, so the next launch takes the comparison branch.
					DialogUtils.getSimpleDialogForFeatures(this, featureMessage, new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							preferences.setIsFeaturesShown(true);
							preferences.setLastVersion(Utils.getAppVersion(SplashActivity.this));
							performSDCardAction();
						}
					}).show();
				}

			}
		}
	}

	/**
	 * Warns once when the SD card is not mounted, then moves on.
	 */
	protected void performSDCardAction() {
		// The warning flag is set only after the user confirms the dialog; while the card is
		// mounted the flag stays unset, so the check runs again on later launches.
		if (!preferences.getIsSDCardErrorShown()) {
			String state = Environment.getExternalStorageState();
			if (!state.equals(Environment.MEDIA_MOUNTED)) {

				DialogUtils.getSimpleDialog(this, R.string.app_name, "SD Card not mounted. Log file will not be created.", new AlertDialogListener(){
					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						preferences.setIsSDCardErrorShown(true);
						GoAheadAction();
					}
				}).show();
			} else {
				GoAheadAction();
			}
		} else {
			GoAheadAction();
		}
	}

	/**
	 * Performing actions to next level
	 */
	private void GoAheadAction() {
		// Same error-logging step as onResume, repeated just before leaving the splash.
		if(Utils.isNetworkAvailable(this)) {
			try {
				Utils.getAppInformationForErrorLoggingManager(this);
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			Logger.log("Network is not available for ErrorLogging Manager in Splash Activity");
		}

		// Builds its own AppPreferences instead of using the field.
		AppPreferences preferences = new AppPreferences(SplashActivity.this);
		Intent myIntent = null;

		// Routing: no config goes to LoginActivity; config without a state code or without
		// finished settings goes to SettingsActivity tagged with the splash origin extra;
		// otherwise MenuActivity.
		if(preferences.getIsConfigDone()) {
			if (TextUtils.isEmpty(preferences.getStateCode())) {
				myIntent = new Intent(SplashActivity.this, SettingsActivity.class);
				myIntent.putExtra("_exOrigin", "_orgSplash");
			} else {
				if(preferences.getIsSettingsDone()){
					myIntent = new Intent(SplashActivity.this, MenuActivity.class);
				}else {
					myIntent = new Intent(SplashActivity.this, SettingsActivity.class);
					myIntent.putExtra("_exOrigin", "_orgSplash");
				}
			}
		}else {
			myIntent = new Intent(SplashActivity.this, LoginActivity.class);
		}

		SplashActivity.this.startActivity(myIntent);
		// Finishing removes the splash from the back stack, so back from the next screen does not
		// return here.
		SplashActivity.this.finish();
	}

	/**
	 * Downloads the master data.
	 */
	private void processMasterDatadownload()
	{
		// Callback state: isNeedToCallRoute is set in onError and read in onComplete, so the order
		// onError then onComplete is what triggers the route retry.
		DownloadMasterTask downloadTask = new DownloadMasterTask(this, new RequestCallback() {
			private boolean isNeedToCallRoute = false;
			private ProgressDialog progressDialog;
			@Override
			public void onStart() {
				// The non-cancelable progress dialog is dismissed in onComplete.
				progressDialog = new ProgressDialog(SplashActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			@Override
			public void onProgress(int totalRecord, int getRecord) {

			}

			@Override
			public void onError(int transErrCode, String errMsg) {
				// An invalid-version error only shows the message; its listener does nothing, so
				// this path does not continue the chain by itself.
				if(transErrCode == Constants.ErrorCode.INVALID_VERSION){
					DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, errMsg, new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {

						}
					}).show();
				}else if(transErrCode == 542){
					String message = errMsg;
					// Both an empty message and the literal text "null" become empty; e.g. errMsg
					// "null" gives a dialog reading only the logout line.
					if(TextUtils.isEmpty(message) || errMsg.equalsIgnoreCase("null")){
						message = "";
					}
					DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, message+"\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							// Logout happens only when the dialog reports a confirmed action.
							if(isActionConfirmed)
								Utils.logoutFromApplication(SplashActivity.this);
						}
					}).show();
				}else if(transErrCode == Constants.ErrorCode.USER_NOT_LOGGED_IN || transErrCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN)
				{
					// Not-logged-in and server-down errors are deferred: a null result in
					// onComplete then triggers executeRouteProcess.
					isNeedToCallRoute = true;
				}
			}

			@Override
			public void onComplete(Object result) {
				if(progressDialog!=null && progressDialog.isShowing())
					progressDialog.dismiss();

				if(result != null){
					if(result instanceof ModelMasterData){
						ModelMasterData md =(ModelMasterData) result;
						// An incorrect response offers Retry: confirm resets the business socket
						// and downloads again if a network is available; declining, or no network,
						// resumes the chain.
						if(md.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
							DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, md.getStatus(), "Retry", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed){
										// reset business socket
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(SplashActivity.this)){
											processMasterDatadownload();
										}else{
											DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, "No Network Available.", new AlertDialogListener() {
												@Override
												public void onConfirmed(boolean isActionConfirmed) {
													performAction();
												}
											}).show();
										}
									}else {
										performAction();
									}
								}
							}).show();
						}else if(md.getTransCode() == 9001){
							String appVersion = md.getAppVersion();
							String currentAppVersion = Utils.getAppVersion(SplashActivity.this);
							if(appVersion != null && !appVersion.equalsIgnoreCase(currentAppVersion)){
								CharSequence app_name = getResources().getText(getResources().getIdentifier("app_name", "string", SplashActivity.this.getPackageName()));
								DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, "New Version of "+app_name+" is available on server. Please take updates by visiting website.", new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										performAction();
									}
								}).show();
							}else {
								performAction();
							}
						}else if(md.getTransCode() == Constants.ErrorCode.USER_NOT_LOGGED_IN || md.getTransCode() == Constants.TransCodes.TC_ERROR_SERVER_DOWN ) {
							NetworkUtils.resetBusinessSocket();
							executeRouteProcess();
						}else{
							performAction();
						}
					}else{
						performAction();
					}
				}else{
					// A null result resumes the chain unless onError flagged a route retry.
					if(isNeedToCallRoute){
						// reset business socket
						NetworkUtils.resetBusinessSocket();
						executeRouteProcess();
					}else
					performAction();
				}

			}
		});
		// Runs on the shared thread pool so it does not queue behind other AsyncTasks on the
		// serial executor.
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
	}
	/**
	 * Builds a second master-download task with its own callback, passes it to a RouteTask and
	 * runs only the RouteTask on the thread pool.
	 */
	private void executeRouteProcess(){
		DownloadMasterTask downloadTask = new DownloadMasterTask(this, new RequestCallback() {
			private ProgressDialog progressDialog;
			@Override
			public void onStart() {
				progressDialog = new ProgressDialog(SplashActivity.this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

			@Override
			public void onProgress(int totalRecord, int getRecord) {

			}

			@Override
			public void onError(int transErrCode, String errMsg) {

				if(transErrCode == 542){
					String message = errMsg;
					if(TextUtils.isEmpty(message) || errMsg.equalsIgnoreCase("null")){
						message = "";
					}
					DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, message+"\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if(isActionConfirmed)
								Utils.logoutFromApplication(SplashActivity.this);
						}
					}).show();}
				else {
					// Other errors only show the message; this dialog has no listener, so the
					// chain does not resume from here.
					DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, errMsg).show();
				}
			}

			@Override
			public void onComplete(Object result) {
				if(progressDialog!=null && progressDialog.isShowing()){
					// Dismiss is wrapped so an exception from a dialog whose window is already
					// gone does not stop the rest of onComplete.
					try {
						progressDialog.dismiss();
					}catch (Exception e){}
				}

				if(result != null){
					if(result instanceof ModelMasterData){
						ModelMasterData md =(ModelMasterData) result;
						if(md.getTransCode() == Constants.ErrorCode.INCORRECT_RESPONSE){
							DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, md.getStatus(), "Retry", new AlertDialogListener() {
								@Override
								public void onConfirmed(boolean isActionConfirmed) {
									if(isActionConfirmed){
										// reset business socket
										NetworkUtils.resetBusinessSocket();
										if(Utils.isNetworkAvailable(SplashActivity.this)){
											// Retry here restarts processMasterDatadownload, not
											// the route flow, so a repeated failure goes through
											// that method's handling.
											processMasterDatadownload();
										}else{
											DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, "No Network Available", new AlertDialogListener() {
												@Override
												public void onConfirmed(boolean isActionConfirmed) {
													performAction();
												}
											}).show();
										}
									}else {
										performAction();
									}
								}
							}).show();
						}else if(md.getTransCode() == 9001){
							String appVersion = md.getAppVersion();
							String currentAppVersion = Utils.getAppVersion(SplashActivity.this);
							if(appVersion != null && !appVersion.equalsIgnoreCase(currentAppVersion)){
								CharSequence app_name = getResources().getText(getResources().getIdentifier("app_name", "string", SplashActivity.this.getPackageName()));
								DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, "New Version of "+app_name+" is available on server. Please take updates by visiting website.", new AlertDialogListener() {
									@Override
									public void onConfirmed(boolean isActionConfirmed) {
										performAction();
									}
								}).show();
							}else {
								performAction();
							}
						}else{
							performAction();
						}
					}else{
						performAction();
					}
				}else{
					performAction();
				}

			}
		});

		// The route callback shows errors only; its onStart, onProgress and onComplete do nothing.
		RouteTask routeTask = new RouteTask(this, null, new RequestCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onProgress(int totalRecord, int getRecord) {

			}

			@Override
			public void onError(int transErrCode, String errMsg) {
				try {
					if (transErrCode == 542) {
						String message = errMsg;
						if (TextUtils.isEmpty(message) || errMsg.equalsIgnoreCase("null")) {
							message = "";
						}
						DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, message + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								if (isActionConfirmed)
									Utils.logoutFromApplication(SplashActivity.this);
							}
						}).show();
					} else {

						// Non-logout route errors show the message and resume the chain once the
						// dialog is confirmed; any exception while showing a dialog is dropped.
						DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name, errMsg, new AlertDialogListener() {
							@Override
							public void onConfirmed(boolean isActionConfirmed) {
								performAction();
							}
						}).show();
					}
				}catch (Exception e){}
			}

			@Override
			public void onComplete(Object result) {

			}
		}, downloadTask, new Void[]{});
		routeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
	}

	/**
	 * Asks before downloading: Yes with a network downloads, Yes without one shows the localized
	 * message and then resumes, No resumes at once.
	 */
	public void checkMasterDownlaod(Context con){
		DialogUtils.getConfirmationDialog(con, R.string.app_name,
				"Do you want to download master data?",
				"Yes", "No", new AlertDialogListener() {
					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						if(isActionConfirmed){
							if(Utils.isNetworkAvailable(SplashActivity.this))
								processMasterDatadownload();
							else {
								DialogUtils.getSimpleDialog(SplashActivity.this, R.string.app_name,
										str_app_err_network_unavailable, new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												performAction();
											}
										}).show();
							}
						}else performAction();
					}
				}).show();
	}
	/**
	 * With a network and the master key step done, a stored instance id plus granted permissions
	 * leads to the download prompt; otherwise permissions are checked and the chain resumes.
	 * Without a network, or before the master key step, it waits SPLASH_WAIT_TIMEOUT on a
	 * background thread first.
	 */
	protected void performCheckForMasterDownload(){
		if (Utils.isNetworkAvailable(this)) {
			if(preferences.getIsMasterKeyDone()){
				if(!TextUtils.isEmpty(preferences.getInstanceID()) && checkAndRequestPermissions()) {
					checkMasterDownlaod(this);
				}else {
					if(checkAndRequestPermissions())
						performAction();
				}
			}else {
				// waiting for 3 sec to complete splash screen process.
				Thread th = new Thread() {
					public void run() {
						try {
							sleep(SPLASH_WAIT_TIMEOUT);
							if (!isBackPressed) {
								// The permission check and any dialogs that follow must run on the
								// UI thread, so the work is posted back from the sleeping thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (checkAndRequestPermissions()) {
											performAction();
										}
									}
								});
							}
						} catch (Exception e) {
						}
					}
				};
				th.start();
			}
		}else {
			// waiting for 3 sec to complete splash screen process.
			Thread th = new Thread() {
				public void run() {
					try {
						sleep(SPLASH_WAIT_TIMEOUT);
						if (!isBackPressed) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (checkAndRequestPermissions()) {
										performAction();
									}
								}
							});
						}
					} catch (Exception e) {
					}
				}
			};
			th.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 2 is the one used by buildAlertMessageNoGps, so coming back from
			// location settings rechecks GPS; it repeats until GPS is on or the user declines.
			case 2: //returning from the location settings
				statusCheck(); //recheck the status of GPS
				break;
		}
	}

	public void statusCheck() {
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// The GPS provider check applies only on API 29 and above; older devices go straight to
		// the master-download check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Build.VERSION_CODES.Q is Android 10 (29)
			if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				buildAlertMessageNoGps();
			} else {
				performCheckForMasterDownload();
			}
		}else
		{
			performCheckForMasterDownload();
		}
	}

	private void buildAlertMessageNoGps() {
		// The dialog cannot be dismissed by touch or back; Yes opens location settings with
		// request code 2, and No closes the splash.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
						startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
						dialog.cancel();
						finish();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}
   }
