package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelAadharOtp;
import com.fenvivio.msp.pc.models.ModelKyc;
import com.fenvivio.msp.pc.network.APIInterface;
import com.fenvivio.msp.pc.network.RetrofitClient;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for farmer bank modification, gated by Aadhaar authentication through OTP or fingerprint.
 * It receives SMS callbacks through OnSMSReceiveListener.
 */
public class FarmerBankModificationActivity extends AppCompatActivity implements OnSMSReceiveListener {
	private AlertDialog kycDialog;
	private Button btnAadhaarAuthentication;

	private String _farmerId,transactionId;

	private boolean  aadharKycFlag,aadharAuthenticationCompleted,adharFlag;

	private TextView tvAadharLabel1;

	private ImageButton btnSubmit;

	private AppPreferences preferences;

	private String authType;


	private ActivityResultLauncher<Intent> activityResultLauncher;

	CountDownTimer countDownTimer;

	private String aadharHash, aadharEncrypt;
	/**
	 * Submits the OTP with the farmer's KYC data. On "200" it marks KYC complete locally and in
	 * the UI. Any other code shows the server message and resets the dialog according to
	 * adharFlag.
	 */
	private void submitOtpAPICall(String mobNumber, String otpNumber, String adhar, Boolean chbx) {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(FarmerBankModificationActivity.this.getString(R.string.str_please_wait_en));
		pd.setCancelable(false);
		pd.show();

		String farmerId = _farmerId;
		// Only the hashed and encrypted forms of the Aadhaar number go into the request. Both are
		// also kept in fields for the local database update.
		aadharHash = Utils.getHashedText(this,adhar);
		aadharEncrypt = Utils.getEncryptedText(this,adhar);

		// The checkbox state is sent as "Y" or "N".
		String check = "N";
		if(chbx)
			check = "Y";

		ModelKyc modelKyc = new ModelKyc();
		modelKyc.setStateCode(preferences.getStateCode());
		modelKyc.setUserId(preferences.getMobileNumber());
		modelKyc.setFarmerId(farmerId);
		modelKyc.setMobileNo(mobNumber);
		modelKyc.setOTP(otpNumber);
		modelKyc.setMobileNoCheckBox(check);
		modelKyc.setAadhaarNoHash(aadharHash);
		modelKyc.setAadhaarNoEncrypt(aadharEncrypt);
		modelKyc.setAuthType(authType);

		Logger.log("SUBMIT KYC Request");

		RetrofitClient.getClient(this).create(APIInterface.class)
				.submitOtp(modelKyc).enqueue(new Callback<ModelKyc>() {
			@Override
			public void onResponse(Call<ModelKyc> call, Response<ModelKyc> response) {

				Logger.log("SUBMIT KYC Response: " + response);
				// Dismisses only while the activity is alive and the dialog is still showing, so a
				// late callback does not touch a window being torn down.
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();

				// The body is null for unsuccessful HTTP responses. Then only the progress dialog
				// is dismissed and the KYC dialog is left as it was.
				ModelKyc modelKycResponse = response.body();
				if (modelKycResponse != null) {
					Logger.log("SUBMIT KYC Response: " + modelKycResponse);

					// Response codes are compared as strings, ignoring case.
					if (modelKycResponse.getResponseCode().equalsIgnoreCase("200")) {
						DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
								modelKycResponse.getResponseMessage()).show();

						// The local KYC flags are written only on "200", using the hash and
						// encrypted values computed for this request.
						DatabaseUtils.getInstance().updateKycFlag(FarmerBankModificationActivity.this, farmerId, preferences.getInstanceID(), "Y","Y", aadharHash, aadharEncrypt,authType);

						aadharKycFlag = true;
						tvAadharLabel1.setVisibility(View.VISIBLE);
						tvAadharLabel1.setText("Aadhaar authentication completed.");
						btnAadhaarAuthentication.setVisibility(View.GONE);
						kycDialog.dismiss();

					} else if (modelKycResponse.getResponseCode().equalsIgnoreCase("199")) {
						if (adharFlag) {
							DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
									modelKycResponse.getResponseMessage()).show();
							kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
							kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
						} else {
							DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
									modelKycResponse.getResponseMessage()).show();
							kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
							kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
							kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
							kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
							Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
							btnGetOtps.setEnabled(true);
							btnGetOtps.setClickable(true);
							// Restores the primary background that the countdown replaced, and
							// clears the OTP field so a new OTP can be requested and entered.
							btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
							EditText edittextMobileNo = kycDialog.findViewById(R.id.edtOtps);
							edittextMobileNo.setText("");
						}
					} else if (modelKycResponse.getResponseCode().equalsIgnoreCase("101")) {

						if (adharFlag) {
							DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
									modelKycResponse.getResponseMessage()).show();
							kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
							kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
						} else {
							DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
									modelKycResponse.getResponseMessage()).show();
							kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
							kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
							kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
							kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
							kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
							Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
							btnGetOtps.setEnabled(true);
							btnGetOtps.setClickable(true);
							btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
							EditText edittextMobileNo = kycDialog.findViewById(R.id.edtOtps);
							edittextMobileNo.setText("");
						}
					} else {
						DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
								modelKycResponse.getResponseMessage()).show();
						kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
						kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.VISIBLE);
						kycDialog.findViewById(R.id.btnCaptureFingerprint).setVisibility(View.VISIBLE);
						kycDialog.findViewById(R.id.llOTPS).setVisibility(View.GONE);
						kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
						kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
						Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
						btnGetOtps.setEnabled(true);
						btnGetOtps.setClickable(true);
						btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
						EditText edittextMobileNo = kycDialog.findViewById(R.id.edtOtps);
						edittextMobileNo.setText("");
					}
				}
			}

			@Override
			public void onFailure(Call<ModelKyc> call, Throwable t) {
				// On a network failure only the progress dialog is dismissed. No message is shown
				// and the KYC dialog is unchanged.
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();
			}
		});
	}

	/**
	 * Requests an Aadhaar OTP for the current farmer. On success it locks the Aadhaar field and
	 * starts the expiry countdown.
	 */
	private void getAadhaarOTPAPICall(String adharNumber, Boolean chbx) {
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.str_please_wait_en));
		pd.setCancelable(false);
		pd.show();
		aadharHash = Utils.getHashedText(this,adharNumber);
		aadharEncrypt = Utils.getEncryptedText(this,adharNumber);
		String check = "N";
		if (chbx)
			check = "Y";

		ModelAadharOtp request = new ModelAadharOtp();
		request.setCreatedBy(preferences.getMobileNumber());
		request.setHashAdharNo(aadharHash);
		request.setEncryptAdharNo(aadharEncrypt);
		request.setFarmerId(_farmerId);
		request.setAppCode("MC");
		request.setStateCode(preferences.getStateCode());
		request.setMobileNoCheckBox(check);
		request.setReqType("LOT");
		request.setAuthReqType("OtpRequest");
		request.setDeviceId(UMPPCPaddyProApp.getAndroidId(this));

		RetrofitClient.getClient(this).create(APIInterface.class)
				.getAadharOtp(request).enqueue(new Callback<ModelAadharOtp>() {
			@Override
			public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();

				ModelAadharOtp modeladharotpResponse = response.body();
				if (modeladharotpResponse != null) {
					// "144000" counts as success. The transaction id is kept for the OTP step, and
					// the Aadhaar field is locked while the OTP is valid.
					if (modeladharotpResponse.getResponseCode().equalsIgnoreCase("144000")) {
						transactionId = modeladharotpResponse.getUidaitransactionId();
						kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
						kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
						startCountDownTimer();
					} else {
						DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
								modeladharotpResponse.getResponseMessage()).show();
						kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
						kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
						kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();
			}
		});
	}

	/**
	 * Disables Get OTP for the countdown and re-enables it when the countdown ends.
	 */
	private void startCountDownTimer() {

		Button btnGetOtps = kycDialog.findViewById(R.id.btnGetOtps);
		TextView tvOTPExpires = kycDialog.findViewById(R.id.tvOTPExpires);

		btnGetOtps.setEnabled(false);
		btnGetOtps.setClickable(false);
		btnGetOtps.setBackground(getResources().getDrawable(R.drawable.ic_app_secondary_btn_bg));

		// Cancels any earlier countdown so two timers never write to the same label or re-enable
		// the button at different times.
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}

		// Runs 600000 ms (10 minutes), ticking every 1000 ms. At 599000 ms left, totalSecs is 599,
		// hours 0, minutes 9, seconds 59, shown as "09:59". Hours stays 0 because 600 seconds is
		// under 3600.
		countDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
			public void onTick(long millisUntilFinished) {

				long totalSecs = millisUntilFinished / 1000;
				long hours = totalSecs / 3600;
				long minutes = (totalSecs / 60) - (hours * 60);
				long seconds = totalSecs - (hours * 3600) - (minutes * 60);

				tvOTPExpires.setText("OTP expires in " + String.format("%02d", minutes) + ":"
						+ String.format("%02d", seconds) + " mins");

			}

			public void onFinish() {
				tvOTPExpires.setText("");
				btnGetOtps.setEnabled(true);
				btnGetOtps.setClickable(true);
				try {
					// A failure here only prints the stack trace, leaving the button enabled with
					// its old background.
					btnGetOtps.setBackground(getResources().getDrawable(R.drawable.app_btn_primary_selector));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Sends the captured PID data for biometric authentication. On success Submit is shown and
	 * adharFlag and aadharAuthenticationCompleted are set. On failure the OTP section is shown
	 * again.
	 */
	private void fingerPrintAuthAPICall(String pidInfo,String adharNumber, boolean chbx) {
		// A fingerprint attempt abandons the OTP path: the countdown stops and the OTP fields,
		// button and expiry label are reset before the request is sent.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// The reset is skipped when the KYC dialog has not been created.
		if(kycDialog!=null) {
			kycDialog.findViewById(R.id.rlOtps).setVisibility(View.GONE);
			kycDialog.findViewById(R.id.btnGetOtps).setClickable(true);
			kycDialog.findViewById(R.id.btnGetOtps).setVisibility(View.VISIBLE);
			EditText edittextMobileNo = kycDialog.findViewById(R.id.edtOtps);
			edittextMobileNo.setText("");
			kycDialog.findViewById(R.id.btnGetOtps).setBackground(getResources().getDrawable(R.drawable.ic_app_primary_btn_bg));
			kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
			kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
			((TextView) kycDialog.findViewById(R.id.tvOTPExpires)).setText("");
		}
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.str_please_wait_en));
		pd.setCancelable(false);
		pd.show();

		ModelAadharOtp request = new ModelAadharOtp();
		request.setCreatedBy(preferences.getMobileNumber());
		aadharHash = Utils.getHashedText(this,adharNumber);
		aadharEncrypt = Utils.getEncryptedText(this,adharNumber);

		String check = "N";
		if (chbx)
			check = "Y";

		request.setHashAdharNo(aadharHash);
		request.setEncryptAdharNo(aadharEncrypt);
		request.setFarmerId(_farmerId);
		request.setAppCode("MC");
		request.setStateCode(preferences.getStateCode());
		request.setMobileNoCheckBox(check);
		request.setReqType("FMOD");
		request.setAuthReqType("BIO");
		request.setPidInfo(pidInfo);
		Logger.log("fingerPrintAuthAPICall Bank Modify Request");
		RetrofitClient.getClient(this).create(APIInterface.class)
				.getAadharBiometricAuth(request).enqueue(new Callback<ModelAadharOtp>() {
			@Override
			public void onResponse(Call<ModelAadharOtp> call, Response<ModelAadharOtp> response) {
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();

				ModelAadharOtp modeladharotpResponse = response.body();
				if (modeladharotpResponse != null) {
					Logger.log("fingerPrintAuthAPICall Bank Modify Response :" + modeladharotpResponse.toJSON());
					if (modeladharotpResponse.getResponseCode().equalsIgnoreCase("144000")) {
						kycDialog.findViewById(R.id.layout_adhar_kyc).setVisibility(View.GONE);
						kycDialog.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
						kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(false);
						// authType is assigned only here, so a later submit carries "BIO" only
						// after a fingerprint success.
						authType = "BIO";

						adharFlag = true;
						aadharAuthenticationCompleted = true;
						DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Update KYC Details",
								"FingerPrint Verified Successfully").show();
						kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
					} else {
						DialogUtils.getSimpleDialog(FarmerBankModificationActivity.this, "Farmer Bank Modification",
								modeladharotpResponse.getResponseMessage()).show();
						kycDialog.findViewById(R.id.llOTPS).setVisibility(View.VISIBLE);
						kycDialog.findViewById(R.id.edtAadharNumber).setEnabled(true);
						kycDialog.findViewById(R.id.scroll_kyc).setEnabled(true);
					}
				}
			}

			@Override
			public void onFailure(Call<ModelAadharOtp> call, Throwable t) {
				if (!FarmerBankModificationActivity.this.isFinishing() && pd.isShowing())
					pd.dismiss();
			}
		});
	}

	private void getCaptureFingerprint(String aadhaarNo, Boolean chbx) {

		// The capture intent is launched only if this RD service package is installed. Otherwise a
		// message is shown and nothing is launched.
		if (appInstalledOrNot("com.secugen.rdservice")) {
			Intent intent = new Intent();
			intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
			// env is "PP" when connected to UAT, otherwise "P". One finger is captured, and the
			// device timeout is 20000 ms (20 seconds).
			intent.putExtra("PID_OPTIONS", "<Auth ver=\"1.0\"><Opts env=" + (preferences.getIsUATConnected()?"\"PP\"":"\"P\"") + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"NA\"/></Auth>");
			activityResultLauncher.launch(intent);
		} else {
			DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
		}
	}

	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean appInstalled;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			appInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			appInstalled = false;
		}
		return appInstalled;
	}

}
