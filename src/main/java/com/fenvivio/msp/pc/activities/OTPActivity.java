/*
 * Runs the OTP step for a mobile number taken from the launching intent. One shared ModelOtp
 * carries that number, plus the OTP typed by the user, into both network tasks: FetchOtpTask
 * requests a fresh OTP and SendOtpTask submits the entered one. A three-minute countdown shown as
 * mm:ss gates both actions. The resend button appears only when the countdown ends or a fetch
 * fails, and submission is refused once the display reads "00:00". A successful submit (code
 * 10015) leads, after the user confirms, to LoginActivity.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.tasks.FetchOtpTask;
import com.fenvivio.msp.pc.tasks.SendOtpTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

public class OTPActivity extends AppCompatActivity {

	EditText edtOtp;
	Button btnOtp;

	String mobileNumber = "";
	/**
	 * One instance is shared by the fetch and submit tasks. handleIntent sets its mobile number
	 * and the submit handler sets its OTP before each submission.
	 */
	ModelOtp modelOtp = new ModelOtp();
	TextView textTime;
	ImageButton btnResend;
	/**
	 * At most one timer is live at a time: startCountDowntimer cancels the previous one, and
	 * onDestroy and the move to login cancel it too.
	 */
	CountDownTimer countDownTimer;
	AppPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_o_t_p);
		Logger.log("******************* inOnCreate Of OTPActivity");
		// preferences must exist before initActionBar reads the language, and initUI must run
		// before startCountDowntimer because onTick and onFinish write to textTime.
		preferences = new AppPreferences(OTPActivity.this);
		handleIntent();
		initUI();
		initActionBar();
		startCountDowntimer();
	}

	View.OnClickListener onFetchOtpClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The network check comes first, so without connectivity no task is created and the
			// resend button stays visible.
			if (Utils.isNetworkAvailable(OTPActivity.this))
				performFetchOTP();
			else
				DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
						"Internet not availble").show();
		}
	};

	private void performFetchOTP() {
		// The resend button stays hidden while a fetch is in flight. It reappears when a
		// countdown's onFinish runs, or at once when the fetch fails.
		btnResend.setVisibility(View.GONE);
		// A new FetchOtpTask is built on every call, including Retry, because an AsyncTask
		// instance can be executed only once.
		AsyncTask<Object, Void, ModelOtp> asyncFetchOtpTask = new FetchOtpTask(OTPActivity.this,
				new RequestCallback() {
					// Each callback instance owns its own dialog, created in onStart. The null
					// checks in onComplete and onError cover a callback that ends without onStart
					// having run.
					ProgressDialog progressDialog;

					@Override
					public void onStart() {
						progressDialog = new ProgressDialog(OTPActivity.this);
						progressDialog
								.setMessage("Fetching OTP..!! Please do not refresh or don't go back to previous page!!");
						progressDialog.setCancelable(false);
						progressDialog.show();
					}

					@Override
					public void onProgress(int currentProgress, int totalProgress) {
					}

					@Override
					public void onComplete(Object result) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						ModelOtp model = (ModelOtp) result;
						// Only transaction code 10014 counts as a delivered OTP: the server
						// message is toasted and the countdown restarts from 3:00. Any other code
						// just closes the dialog, leaving the resend button hidden and the timer
						// not restarted.
						if (model.getTc() == 10014) {
							Toast.makeText(OTPActivity.this, model.getErrorMessage(),
									Toast.LENGTH_LONG).show();
							startCountDowntimer();
						}
					}

					@Override
					public void onError(int transCode, String exceptionDetails) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// Showing resend on every error lets the user try again even when no
						// dialog is shown below.
						btnResend.setVisibility(View.VISIBLE);
						// Code -45632 offers a Retry that starts the whole fetch again as a new
						// task, with a new progress dialog.
						if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
							DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
									exceptionDetails, "Retry", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											if (isActionConfirmed) {
												performFetchOTP();
											}
										}
									}).show();
						} else {
							// An empty error text produces no dialog; only the progress dialog is
							// closed.
							if (!TextUtils.isEmpty(exceptionDetails)) {
								DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
										exceptionDetails)
										.show();
							}
						}
					}
				});
		// The thread-pool executor lets the task run alongside other AsyncTasks instead of
		// queueing on the default serial executor; modelOtp is its only parameter.
		asyncFetchOtpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelOtp);
	}

	/**
	 * Cancelling the old timer first keeps two timers from writing to textTime and firing onFinish
	 * at different moments.
	 */
	private void startCountDowntimer() {

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 180000 ms is three minutes, with one tick every 1000 ms.
		countDownTimer = new CountDownTimer(180000, 1000) {

			public void onTick(long millisUntilFinished) {

				// Example: 125400 ms left gives sec 125, hour 0, minutes 2 and sec 5, so the
				// display is "02:05". Hours are removed but never shown, and at most 179 seconds
				// remain, so hour is always 0 here.
				long sec = millisUntilFinished / 1000;
				long hour = sec / 3600;
				sec = sec - 60 * 60 * hour;
				long minutes = sec / 60;
				sec = sec - 60 * minutes;

				int iMinutes = (int) minutes;
				int iSecs = (int) sec;

				// The string named hours holds the minutes part of the display.
				String hours = String.format("%02d", iMinutes);
				String seconds = String.format("%02d", iSecs);

				textTime.setText(hours + ":" + seconds);

			}

			// "00:00" written here is the marker isValid uses to reject an expired OTP.
			public void onFinish() {

				btnResend.setVisibility(View.VISIBLE);
				textTime.setText("00:00");
			}

		}.start();
	}

	/**
	 * The submit button sends the entered OTP and the resend button fetches a new one.
	 */
	private void initUI() {
		edtOtp = (EditText) findViewById(R.id.edt_otp);
		btnOtp = (Button) findViewById(R.id.button_send_otp);
		textTime = (TextView) findViewById(R.id.time_txt);
		btnResend = (ImageButton) findViewById(R.id.btnResned);
		btnOtp.setOnClickListener(onSendClickListener);
		btnResend.setOnClickListener(onFetchOtpClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Returns true only when the field is non-empty and the display is not "00:00". Each failure
	 * shows its own dialog, and the empty check is tested first.
	 */
	private boolean isValid() {
		boolean isValid = false;
		if (TextUtils.isEmpty(edtOtp.getText().toString())) {
			DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name, "Empty OTP..!!").show();
		} else if (textTime.getText().toString().equalsIgnoreCase("00:00")) {
			DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name, "OTP Expired..").show();
		} else {
			isValid = true;
		}

		return isValid;
	}

	View.OnClickListener onSendClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Validation runs only with a network, so an offline tap shows the connectivity dialog
			// even if the OTP field is empty.
			if (Utils.isNetworkAvailable(OTPActivity.this)) {
				if (isValid()) {
					modelOtp.setOtp(edtOtp.getText().toString());
					performSubmitOTP();
				}
			} else
				DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
						"Internet not availble").show();

		}
	};

	/**
	 * Follows the same callback pattern as performFetchOTP, but sends the OTP already stored in
	 * modelOtp.
	 */
	private void performSubmitOTP() {
		AsyncTask<Object, Void, ModelOtp> asyncSubmitOtpTask = new SendOtpTask(OTPActivity.this,
				new RequestCallback() {
					ProgressDialog progressDialog;

					@Override
					public void onStart() {
						progressDialog = new ProgressDialog(OTPActivity.this);
						progressDialog.setMessage("Submit OTP..!!");
						progressDialog.setCancelable(false);
						progressDialog.show();
					}

					@Override
					public void onProgress(int currentProgress, int totalProgress) {
					}

					@Override
					public void onComplete(Object result) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						ModelOtp model = (ModelOtp) result;
						// The field is cleared after every completed response, so a wrong OTP must
						// be typed again.
						edtOtp.setText("");
						// Only code 10015 triggers the dialog. Confirming it cancels the timer and
						// opens LoginActivity without finishing this screen; other codes just
						// leave the emptied field.
						if (model.getTc() == 10015) {
							DialogUtils
									.getSimpleDialog(OTPActivity.this, R.string.app_name,
											model.getErrorMessage(), new AlertDialogListener() {

												@Override
												public void onConfirmed(boolean isActionConfirmed) {

													if (isActionConfirmed) {

														if (countDownTimer != null) {
															countDownTimer.cancel();
														}
														Intent intent = new Intent(
																OTPActivity.this,
																LoginActivity.class);
														startActivity(intent);
													}

												}
											}).show();
						}
					}

					@Override
					public void onError(int transCode, String exceptionDetails) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
							DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
									exceptionDetails, "Retry", new AlertDialogListener() {
										@Override
										public void onConfirmed(boolean isActionConfirmed) {
											if (isActionConfirmed) {
												// Retry resubmits the same modelOtp, so the OTP
												// stored before the failure is sent again even
												// though the field may differ.
												performSubmitOTP();
											}
										}
									}).show();
						} else {
							if (!TextUtils.isEmpty(exceptionDetails)) {
								DialogUtils.getSimpleDialog(OTPActivity.this, R.string.app_name,
										exceptionDetails)
										.show();
							}
						}
					}
				});
		asyncSubmitOtpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, modelOtp);
	}

	/**
	 * Reads the "mobile" extra. Without extras, mobileNumber stays empty and the model's mobile
	 * number is never set.
	 */
	private void handleIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mobileNumber = (String) bundle.get("mobile");
			modelOtp.setMobileNumber(mobileNumber);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home/up item closes the screen, but true is returned for every item, so none is
		// passed on.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
		}
		return true;
	}

	private void initActionBar() {
		Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar_otp);

		setSupportActionBar(actionBar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// -1 means no language saved and falls back to the English title, as does KEY_ENGLISH; any
		// other value uses the string resource.
		if (preferences.getLanguage() != -1) {
			if (preferences.getLanguage() == Constants.Language.KEY_ENGLISH) {
				actionBar.setTitle("OTP Screen");
			} else {
				actionBar.setTitle(getResources().getString(
						R.string.title_activity_assaying_parameters_mar));
			}
		} else {

			actionBar.setTitle("OTP Screen");

		}

	}
}
