/*
 * Registers this device against a mobile number. The user types a number and presses Configure;
 * the number is validated, a partial configuration is saved, and, when the network is up, a
 * RouteTask is run with a ModelRegistration that carries the number, IMEI and Android ID. A
 * success result fills AppPreferences (instance, centre, state, owner, server address and port),
 * and after the user dismisses a dialog, SettingsActivity opens and this screen closes. Error
 * results are routed by transaction code to a version dialog, a retry dialog, or a continue/exit
 * prompt that fetches an OTP through FetchOtpTask and then opens OTPActivity. The activity also
 * registers itself as the app-wide SMS listener in initUI and unregisters in onDestroy, so an
 * incoming message with the success code applies the stored user data instead.
 */
package com.fenvivio.msp.pc.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelOtp;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.tasks.FetchOtpTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.Utils;

import java.text.ParseException;

public class LoginActivity extends AppCompatActivity implements OnSMSReceiveListener {

  private EditText edtMobileNo;
  private AppPreferences preferences;
  /**
   * Last registration request, kept so the Retry path in onError can resend the same model without
   * rebuilding it.
   */
  private ModelRegistration m_ModelREg;
  /**
   * Number captured when Configure passes validation; onMessageReceive uses it to look up the
   * stored user, so it stays null until executeConfigurationProcess has run past isValid.
   */
  private String mobileNo;
  /**
   * Bound to the Cancel button; closes the screen without saving anything.
   */
  View.OnClickListener onCancelClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      };
  /**
   * Bound to the Configure button; starts validation and registration.
   */
  View.OnClickListener onConfiguredClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          executeConfigurationProcess();
        }
      };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_configuration);
    preferences = new AppPreferences(this);
    // App information for error logging is gathered only when a network is available, and any
    // exception from it is printed and ignored so the screen still opens.
    if (Utils.isNetworkAvailable(this)) {
      try {
        Utils.getAppInformationForErrorLoggingManager(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Logger.log("Network is not available for ErrorLogging Manager In Login Activity");
    }
    setupActionBar();
    initUI();
  }

  @Override
  protected void onDestroy() {
    // Clears the shared listener only if it still points at this activity, so a screen that
    // registered itself later is not detached.
    if (UMPPCPaddyProApp.getOnSMSReceiveListener() == this)
      UMPPCPaddyProApp.setOnSMSReceiveListener(null);
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_config_settings, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_config_settings) {
      Intent intent = new Intent(this, SettingsActivity.class);
      intent.putExtra("_exOrigin", "_orgConfig");
      startActivityForResult(intent, 3471);
    }

    // The item is still passed to the superclass, so the return value comes from it even when
    // settings were opened.
    return super.onOptionsItemSelected(item);
  }

  private void setupActionBar() {
    Toolbar toolbar = findViewById(R.id.toolbar_login);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(R.string.str_config_en_title);
    // getSupportActionBar is non-null here because the toolbar was installed as the action bar on
    // the line before.
    getSupportActionBar().setDisplayShowHomeEnabled(false);
  }

  private void initUI() {
    // Makes this activity the target of onMessageReceive for as long as it lives; onDestroy undoes
    // it.
    UMPPCPaddyProApp.setOnSMSReceiveListener(this);
    edtMobileNo = findViewById(R.id.layout_config_edt_send_to);
    Button btnCanel = findViewById(R.id.layout_config_btn_cancel);
    Button btnConfigured = findViewById(R.id.layout_config_btn_configr);
    btnCanel.setOnClickListener(onCancelClickListener);
    btnConfigured.setOnClickListener(onConfiguredClickListener);
  }

  private boolean isValid() {
    boolean isValidated = true;
    // Only emptiness is checked, so any non-empty text, including spaces, passes.
    if (TextUtils.isEmpty(edtMobileNo.getText().toString())) {
      isValidated = false;
      Dialog dialog =
          DialogUtils.getSimpleDialog(this, R.string.str_config_en_title, "Please enter mobile number");
      dialog.show();
    }
    return isValidated;
  }

  private void executeConfigurationProcess() {
    if (isValid()) {
      // The number is stored in preferences and in the model before the network check, so it is
      // saved even when no network is available and no request is sent.
      mobileNo = edtMobileNo.getText().toString();
      Bundle bundle = new Bundle();
      bundle.putString("imei", UMPPCPaddyProApp.getIMEI(this));
      bundle.putString("_androidId", UMPPCPaddyProApp.getAndroidId(this));
      bundle.putString("mobile", mobileNo);
      preferences.setConfiguration(null, null, mobileNo, UMPPCPaddyProApp.getIMEI(this));
      m_ModelREg = new ModelRegistration(null, null, mobileNo, UMPPCPaddyProApp.getIMEI(this));
      m_ModelREg.setAndroidId(UMPPCPaddyProApp.getAndroidId(this));
      if (Utils.isNetworkAvailable(this)) {
        executeRegistrationProcess(m_ModelREg);
      } else {
        Dialog dialog =
            DialogUtils.getSimpleDialog(this, R.string.str_config_en_title, R.string.app_err_network_unavailable);
        dialog.show();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (Utils.isNetworkAvailable(this)) {
      try {
        Utils.getAppInformationForErrorLoggingManager(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Logger.log("Network is not available for ErrorLogging Manager In Login Activity");
    }
  }

  private void executeRegistrationProcess(final ModelRegistration item) {

    // RouteTask runs on the thread pool; onStart and onProgress do nothing, and only onComplete
    // and onError react to the outcome.
    new RouteTask(this, item, new RequestCallback() {
      @Override
      public void onStart() {

      }

      @Override
      public void onComplete(Object object) {
        // A null result, or a result whose code is not 10001, falls through with no dialog and no
        // saved data.
        if (object != null) {
          ModelRegistration model = (ModelRegistration) object;
          if (model.getTC() == 10001) {
            preferences.setInstanceID(model.getInstanceID());
            // A blank processing centre is stored as a single space rather than as an empty value.
            if (!TextUtils.isEmpty(model.getProcCenter().trim())) {
              preferences.setCenterID(model.getProcCenter());
            } else {
              preferences.setCenterID(" ");
            }
            // The stored number is taken from the request that was sent.
            preferences.setMobileNumber(item.getMobileNo());
            preferences.setIsConfigDone(true);
            preferences.setStateCode(model.getState());
            preferences.setOwner(model.getOwner());
            // The first time the master-key flag is set, the UAT flag is also cleared; on later
            // registrations only the master-key flag is rewritten, and the UAT flag keeps its
            // value.
            if (!preferences.getIsMasterKeyDone()) {
              preferences.setIsMasterKeyDone(true);
              preferences.setIsUATConnected(false);
            } else {
              preferences.setIsMasterKeyDone(true);
            }
            preferences.setBusinessServerIP(model.getIPAddress());
            preferences.setBusinessServerPort(model.getPort());
            // Navigation waits for the dialog; the lambda ignores isActionConfirmed, so any
            // dismissal that invokes it opens settings and closes this screen.
            Dialog dialog =
                DialogUtils.getSimpleDialog(
                    LoginActivity.this,
                    R.string.str_config_en_title,
                    "Registration Completed.",
                    (isActionConfirmed) -> {
                      Intent intent = new Intent(LoginActivity.this, SettingsActivity.class);
                      intent.putExtra("_exOrigin", "_orgSplash");
                      startActivity(intent);
                      finish();
                    });
            dialog.show();
          }
        }
      }

      @Override
      public void onProgress(int current, int total) {

      }

      @Override
      public void onError(int transCode, String errorMsg) {
        // Each specially handled code returns after showing its dialog, so the generic message at
        // the end is not shown as well.
        if (transCode == Constants.ErrorCode.INVALID_VERSION) {
          Dialog dialog =
              DialogUtils.getSimpleDialog(
                  LoginActivity.this,
                  R.string.str_config_en_title,
                  errorMsg,
                  new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                      handleInvalidVersionProcess();
                    }
                  });
          dialog.show();
          return;
        }

        if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {

          Dialog dialog =
              DialogUtils.getSimpleDialog(
                  LoginActivity.this,
                  R.string.str_config_en_title,
                  errorMsg,
                  "Retry",
                  new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {

                      // Retry resets the business socket before resending the saved m_ModelREg, so
                      // a retry uses the same number and IDs even if the text field was edited
                      // since.
                      if (isActionConfirmed) {
                        NetworkUtils.resetBusinessSocket();
                        if (Utils.isNetworkAvailable(LoginActivity.this)) {
                          executeRegistrationProcess(m_ModelREg);
                        } else {
                          Dialog dialog =
                              DialogUtils.getSimpleDialog(
                                  LoginActivity.this,
                                  R.string.str_config_en_title,
                                  R.string.app_err_network_unavailable);
                          dialog.show();
                        }
                      }
                    }
                  });
          dialog.show();
          return;
        }

        // Code 542 offers a choice: Continue starts the OTP flow, and Exit closes the screen.
        if (transCode == 542) {
          Dialog dialog =
                  DialogUtils.getConfirmationDialog(
                          LoginActivity.this,
                          errorMsg +"\n DO YOU WANT TO CONTINUE ??",
                          "Continue",
                          "Exit",
                          new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                              if(isActionConfirmed){
                              performFetchOTP();}else{
                                finish();
                              }
                            }
                          });
          dialog.show();
          return;
        }

        // Remaining codes show the server text, or a stock incorrect-response message when the
        // text is blank after trimming; exceptions while building the dialog are logged instead of
        // thrown.
        try {
          if (!TextUtils.isEmpty(errorMsg.trim())) {
            Dialog dialog =
                DialogUtils.getSimpleDialog(LoginActivity.this, R.string.str_config_en_title, errorMsg);
            dialog.show();
          } else {
            Dialog dialog =
                DialogUtils.getSimpleDialog(
                    LoginActivity.this,
                    R.string.str_config_en_title,
                    getResources().getString(R.string.app_err_incorrect_response_from_server));
            dialog.show();
          }
        } catch (Exception e) {
          Logger.log(e);
        }
      }
    }, null, null)
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public void onMessageReceive(int TC) {
    // Unlike the network success path, this applies only the instance, centre, mobile number,
    // config flag and state from the locally stored user; owner, master-key flags and server
    // address are left as they were.
    if (TC == 10001) {
      ModelRegistration model = null;
      try {
        // Looks up the user by mobileNo; a ParseException ends the handler with nothing saved.
        model = DatabaseUtils.getUser(this, mobileNo);
      } catch (ParseException e) {
        Logger.log(e);
        return;
      }
      preferences.setInstanceID(model.getInstanceID());
      if (!TextUtils.isEmpty(model.getProcCenter())) {
        preferences.setCenterID(model.getProcCenter());
      } else {
        preferences.setCenterID(" ");
      }
      // Here the number comes from the stored record, not from the request that was sent.
      preferences.setMobileNumber(model.getMobileNo());
      preferences.setIsConfigDone(true);
      preferences.setStateCode(model.getState());
      Dialog dialog =
          DialogUtils.getSimpleDialog(
              LoginActivity.this,
              R.string.str_config_en_title,
              "Registration Completed.",
              (isActionConfirmed) -> {
                Intent intent = new Intent(LoginActivity.this, SettingsActivity.class);
                intent.putExtra("_exOrigin", "_orgSplash");
                startActivity(intent);
                finish();
              });
      dialog.show();
    } else if (TC == Constants.ErrorCode.INVALID_VERSION) {
      handleInvalidVersionProcess();
    }
  }

  private void handleInvalidVersionProcess() {
  }


  private void performFetchOTP() {
    // The OTP request reads the number from the text field at call time, not from mobileNo, so an
    // edit made after registration is used.
    ModelOtp model = new ModelOtp();
    model.setMobileNumber(edtMobileNo.getText().toString());
    new FetchOtpTask(this, new RequestCallback() {
          // Held across callbacks so that both onComplete and onError can dismiss the dialog
          // opened in onStart.
          ProgressDialog progressDialog;

          @Override
          public void onStart() {
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setMessage("Fetching OTP..!! Please do not refresh or don't go back to previous page!!");
            // Non-cancelable, so the user cannot back out while the request is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
          }

          @Override
          public void onComplete(final Object object) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            ModelOtp model = (ModelOtp) object;
            // Only code 10014 moves on: the server message is shown as a toast and OTPActivity is
            // opened, while this screen stays in the back stack because it is not finished.
            if (model.getTc() == 10014) {
              Logger.log("******************* inOnComplete Of LoginActivity");
              Toast.makeText(LoginActivity.this, model.getErrorMessage(), Toast.LENGTH_LONG).show();
              startOtpActivity();
            }
          }

          @Override
          public void onProgress(int current, int total) {

          }

          @Override
          public void onError(int transCode, String errorMsg) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            // -45632 shows a Retry dialog, and only a confirmed retry re-runs the whole OTP
            // request. Each attempt reads the mobile number from the text field again.
            if (transCode == Constants.ErrorCode.INCORRECT_RESPONSE) {
              Dialog dialog =
                  DialogUtils.getSimpleDialog(
                      LoginActivity.this,
                      R.string.app_name,
                      errorMsg,
                      "Retry",
                      new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                          if (isActionConfirmed) {
                            performFetchOTP();
                          }
                        }
                      });
              dialog.show();
            } else {
              // Other errors with an empty message dismiss the progress dialog and show nothing
              // further.
              if (!TextUtils.isEmpty(errorMsg)) {
                Dialog dialog = DialogUtils.getSimpleDialog(LoginActivity.this, R.string.app_name, errorMsg);
                dialog.show();
              }
            }
          }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, model);
  }

  private void startOtpActivity() {
    Intent intent = new Intent(this, OTPActivity.class);
    // Passes the current field text under the key "mobile", matching the value that was just used
    // for the OTP request unless the field changed in between.
    intent.putExtra("mobile", edtMobileNo.getText().toString());
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // After the default back handling, a launcher home intent is started with a new-task flag, so
    // the user lands on the home screen rather than an earlier screen of the app.
    super.onBackPressed();
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(home);
  }

}
