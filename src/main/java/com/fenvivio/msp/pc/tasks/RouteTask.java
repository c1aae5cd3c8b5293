/*
 * Runs a follow-up task once a server connection exists, or hands back a registration when no
 * follow-up is given. doInBackground runs the follow-up at once when ConnectionManager reports a
 * connected socket. Otherwise, if the network is available, it starts PrimaryConnectionTask with
 * the registration. A server-down error on that route moves on to executeSecondaryProcess, which
 * tries SecondaryConnectionTask. Both connection callbacks share the transCode and msg fields,
 * mRegistration and preferences. They decode a registration reply, store its server details and
 * user record, and then run the follow-up on SERIAL_EXECUTOR with the arguments from
 * toParamsArray.
 */
package com.fenvivio.msp.pc.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.ConnectionManager;
import com.fenvivio.msp.pc.manager.sms.SMSHandler;
import com.fenvivio.msp.pc.models.ModelRegistration;
import com.fenvivio.msp.pc.models.ModelReportIssue;
import com.fenvivio.msp.pc.parser.decoder.DecodeRegistration;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

public class RouteTask extends AsyncTask<Void, Void, Void> {

    /**
     * Error code and message are written by the connection callbacks' onError and read later in
     * their onComplete. They stay 0 and null until an onError stores a value.
     */
    private int transCode;
    private String msg;
    private Context mContext;
    private RequestCallback callback;
    /**
     * Registration sent to the connection tasks. It is replaced by the decoded reply, so after a
     * decode it may be null.
     */
    private ModelRegistration mRegistration;
    /**
     * Follow-up task started once a connection is known. Its arguments come from params through
     * toParamsArray.
     */
    private AsyncTask futureTask;
    /**
     * Never null after construction, because a null value becomes an empty Void array.
     */
    private Object params;

    private AppPreferences preferences;
    /**
     * Captured from the registration at construction, so SMS error reports keep this number even
     * after a decode replaces mRegistration.
     */
    private String mobileNumber;
    private Context context;

    /** Routes without parameters for futureTask, which then runs with an empty array. */
    public RouteTask(Context context, ModelRegistration modelRegistration, RequestCallback callback,
                     AsyncTask futureTask) {
        this(context, modelRegistration, callback, futureTask, null);
    }

    /**
     * Checks the context before anything else. A null callback becomes a no-op one, so later calls
     * need no null checks. When no registration is passed, a default one is built from the stored
     * mobile number, IMEI and Android ID.
     */
    public RouteTask(Context context,ModelRegistration modelRegistration, RequestCallback callback,
                     AsyncTask futureTask,Object params) {
        mContext = context;
        mRegistration = modelRegistration;

        if (mContext == null) {
            throw new NullPointerException("Context should not be null.");
        }

        this.callback = callback;
        this.futureTask = futureTask;
        this.params = params;

        if (this.callback == null) {
            this.callback = new RequestCallback() {
                @Override
                public void onError(int transCode, String msg) {
                }

                @Override
                public void onComplete(Object object) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress, int total) {
                }
            };
        }

        // Preferences must exist before the default registration is built, because it reads the
        // stored mobile number from them.
        preferences = new AppPreferences(mContext);

        if (mRegistration == null) {
            mRegistration = new ModelRegistration(null, null, preferences.getMobileNumber(), UMPPCPaddyProApp.getIMEI(mContext));
            mRegistration.setAndroidId(UMPPCPaddyProApp.getAndroidId(mContext));
        }

        mobileNumber = mRegistration.getMobileNo();

        if (this.params == null) {
            this.params = new Void[]{};
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Holds this task's monitor while choosing the route. The primary callback's onStart and
        // onComplete and executeSecondaryProcess synchronize on the same object.
        synchronized (this) {
            // With a live socket no connection step is needed. The follow-up runs directly, or,
            // when there is none, the caller gets the registration through onComplete.
            if (ConnectionManager.isSocketConnected()) {
                if (futureTask != null) {
                    futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                } else {
                    callback.onComplete(mRegistration);
                }
            } else {
                // Without a network nothing is started and no callback is made, so the caller
                // hears nothing on this path.
                if (Utils.isNetworkAvailable(mContext)) {
                    // PrimaryConnectionTask receives mRegistration on THREAD_POOL_EXECUTOR, and
                    // everything after that happens in this callback.
                    new PrimaryConnectionTask(mContext, new RequestCallback() {

                        // Flags set by onError. onComplete reads them to pick its branch, so an
                        // onError only has an effect if it comes before onComplete.
                        private boolean isSeverDownError = false;
                        private boolean isConnectionError = false;
                        private ProgressDialog progressDialog;

                        @Override
                        public void onError(int transCode, String msg) {
                            // A server-down error only sets its flag, so that onComplete switches
                            // to the secondary server. Other errors also keep their code and
                            // message for the caller.
                            if (transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                                isSeverDownError = true;
                            } else {
                                isConnectionError = true;
                                RouteTask.this.transCode = transCode;
                                RouteTask.this.msg = msg;
                            }
                        }

                        @Override
                        public void onComplete(Object object) {
                            // Logs the Activity's class name. The cast throws ClassCastException
                            // when mContext is not an Activity.
                            Logger.log(((Activity)mContext).getClass().getCanonicalName());
                            synchronized (RouteTask.this) {
                                // onStart created the dialog on the UI thread, so it is dismissed
                                // there too. A failure to post the dismissal is only printed.
                                try {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // When the primary server is down, the secondary route is tried, and
                            // this branch makes no call to the caller's callback itself.
                            if (isSeverDownError) {
                                executeSecondaryProcess();
                            } else if (isConnectionError) {
                                // Other connection errors pass on the stored code and message,
                                // followed by onComplete with the raw object, in that order.
                                callback.onError(transCode, msg);
                                callback.onComplete(object);
                            } else {

                                // A reply equal to "Connected", ignoring case, is taken as an
                                // already registered device and needs no decoding.
                                boolean isUserRegistered = false;
                                if (object != null) {
                                    if (object instanceof String) {
                                        isUserRegistered = ((String) object).equalsIgnoreCase("Connected");
                                    }
                                }

                                // The transCode field is checked before the reply. A stored 10001
                                // runs the follow-up without any callback.
                                if (transCode == 10001) {
                                    if (futureTask != null) {
                                        futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                    }
                                } else if (transCode == -2222) {
                                    // For -2222, the code SecondaryConnectionTask sends with its
                                    // poor-connectivity message, the error and the object are
                                    // forwarded as for a connection error.
                                    callback.onError(transCode, msg);
                                    callback.onComplete(object);
                                } else if (isUserRegistered) {

                                    // Rebuilds a registration from the device identifiers and the
                                    // stored mobile number when an earlier decode left it null.
                                    if (mRegistration == null) {
                                        mRegistration = new ModelRegistration();
                                        mRegistration.setIMEINo(UMPPCPaddyProApp.getIMEI(mContext));
                                        mRegistration.setAndroidId(UMPPCPaddyProApp.getAndroidId(mContext));
                                        mRegistration.setMobileNo(preferences.getMobileNumber());
                                    }
                                    if (futureTask != null) {
                                        futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                    } else {
                                        callback.onComplete(mRegistration);
                                    }
                                } else {
                                    try {
                                        // A non-String object throws ClassCastException here and
                                        // ends in the incorrect-response branch below.
                                        String modifiedDecodeResponse = (String) object;
                                        if (modifiedDecodeResponse != null) {

                                            // The decoded result replaces mRegistration. A null
                                            // return therefore leaves both the field and the final
                                            // onComplete argument null.
                                            mRegistration = DecodeRegistration
                                                    .decodeResponse(modifiedDecodeResponse, mRegistration);

                                            if (mRegistration != null) {
                                                int transactionCode = mRegistration.getTC();
                                                // Only transaction code 10001 stores the server's
                                                // reply. Any other code goes to the caller and to an
                                                // SMS error report.
                                                if (transactionCode == 10001) {
                                                    preferences.setInstanceID(mRegistration.getInstanceID());
                                                    // A blank processing center is stored as a single
                                                    // space. A null one throws in trim and ends in the
                                                    // catch below.
                                                    if (!TextUtils.isEmpty(mRegistration.getProcCenter().trim())) {
                                                        preferences.setCenterID(mRegistration.getProcCenter());
                                                    } else {
                                                        preferences.setCenterID(" ");
                                                    }
                                                    // The returned state is stored twice: as the plain
                                                    // state code and as the state code for image
                                                    // details.
                                                    preferences.setStateCode(mRegistration.getState());
                                                    preferences.setStateCodeForImageDetails(mRegistration.getState());
                                                    preferences.setOwner(mRegistration.getOwner());
                                                    // The business server IP and port from the reply are
                                                    // kept in preferences.
                                                    preferences.setBusinessServerIP(mRegistration.getIPAddress());
                                                    preferences.setBusinessServerPort(mRegistration.getPort());
                                                    // Before the user is saved, the state, district and
                                                    // taluka on the registration are overwritten with
                                                    // the user's stored values, so the database row
                                                    // holds those rather than the decoded state.
                                                    mRegistration.setState(preferences.getUserState());
                                                    mRegistration.setDistrict(preferences.getUserDistrict());
                                                    mRegistration.setTaluka(preferences.getUserTaluka());
                                                    DatabaseUtils.insertOrUpdateUser(mContext, mRegistration);

                                                    // Runs the follow-up after the user is saved. The
                                                    // onComplete call below still fires with the
                                                    // registration.
                                                    if (futureTask != null) {
                                                        futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                                    }
                                                } else {
                                                    // Passes the server's code and status text to the
                                                    // caller, then reports them by SMS tagged "10001"
                                                    // with the captured mobile number. An SMS failure is
                                                    // only printed.
                                                    callback.onError(mRegistration.getTC(), mRegistration.getSTATUS());
                                                    try {
                                                        SMSHandler.reportError(mContext,
                                                                new ModelReportIssue("10001", mobileNumber, String.valueOf(mRegistration.getTC()), mRegistration.getSTATUS()));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception while decoding or storing, including a
                                        // cast or null failure, reaches the caller as
                                        // INCORRECT_RESPONSE. It is also reported by SMS with code
                                        // "-45632".
                                        callback.onError(Constants.ErrorCode.INCORRECT_RESPONSE, "Incorrect Response. Please try again.");
                                        try {
                                            SMSHandler.reportError(mContext,
                                                    new ModelReportIssue("10001", mobileNumber, "-45632", "Incorrect Response. Please try again."));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        Logger.log(e);
                                    }
                                    // Runs after every outcome of the try block above. The caller
                                    // therefore gets onComplete with the current registration,
                                    // which may be null.
                                    callback.onComplete(mRegistration);
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            // Shows a non-cancelable dialog on the UI thread and forwards onStart
                            // from there, so the caller's onStart also runs on the UI thread.
                            synchronized (RouteTask.this) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog = new ProgressDialog(mContext);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setMessage("Connecting primary server...");
                                        progressDialog.show();
                                        callback.onStart();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int progress, int total) {

                        }
                    }).executeOnExecutor(THREAD_POOL_EXECUTOR, mRegistration);
                }
            }
        }
        // The result is unused, because outcomes reach the caller only through the callback or
        // futureTask.
        return null;
    }

    /**
     * Fallback after the primary server reports down. It re-checks the socket first and, if
     * connected, finishes as doInBackground does. Otherwise it runs SecondaryConnectionTask with
     * the same shared fields and the same decode-and-store steps. Here every error ends the flow
     * at the caller instead of falling back again.
     */
    private void executeSecondaryProcess() {
        synchronized (RouteTask.this) {
            if (ConnectionManager.isSocketConnected()) {
                if (futureTask != null) {
                    futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                } else {
                    callback.onComplete(mRegistration);
                }
            } else {
                // Runs on SERIAL_EXECUTOR, unlike the primary task, so it waits behind any other
                // task queued on that executor.
                new SecondaryConnectionTask(mContext, new RequestCallback() {

                    private boolean isSeverDownError = false;
                    private boolean isConnectionError = false;

                    private ProgressDialog progressDialog;

                    @Override
                    public void onError(int transCode, String msg) {
                        // Unlike the primary callback, a server-down error here also stores its
                        // code and message. There is no further server to try, so they go to the
                        // caller.
                        if (transCode == Constants.TransCodes.TC_ERROR_SERVER_DOWN) {
                            isSeverDownError = true;
                            RouteTask.this.transCode = transCode;
                            RouteTask.this.msg = msg;
                        } else {
                            isConnectionError = true;
                            RouteTask.this.transCode = transCode;
                            RouteTask.this.msg = msg;
                        }
                    }

                    @Override
                    public void onComplete(Object object) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });

                        // Worked case: SecondaryConnectionTask reports server down as
                        // onError(TC_ERROR_SERVER_DOWN, "") followed by onComplete(response). Here
                        // response is null unless a read had completed. The caller then gets
                        // onError with that code and an empty message, and then onComplete with
                        // the same object.
                        if (isSeverDownError) {
                            callback.onError(transCode, msg);
                            callback.onComplete(object);
                        } else if (isConnectionError) {
                            callback.onError(transCode, msg);
                            callback.onComplete(object);
                        } else {

                            boolean isUserRegistered = false;
                            if (object != null) {
                                if (object instanceof String) {
                                    isUserRegistered = ((String) object).equalsIgnoreCase("Connected");
                                }
                            }

                            if (transCode == 10001) {
                                if (futureTask != null) {
                                    futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                }
                            } else if (transCode == -2222) {
                                callback.onError(transCode, msg);
                                callback.onComplete(object);
                            } else if (isUserRegistered) {

                                if (mRegistration == null) {
                                    mRegistration = new ModelRegistration();
                                    mRegistration.setIMEINo(UMPPCPaddyProApp.getIMEI(mContext));
                                    mRegistration.setAndroidId(UMPPCPaddyProApp.getAndroidId(mContext));
                                    mRegistration.setMobileNo(preferences.getMobileNumber());
                                }
                                if (futureTask != null) {
                                    futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                } else {
                                    callback.onComplete(mRegistration);
                                }
                            } else {
                                try {
                                    // Same decode path as on the primary route. Only the SMS
                                    // report for a code other than 10001 differs, adding a prefix
                                    // to the number.
                                    String modifiedDecodeResponse = (String) object;
                                    if (modifiedDecodeResponse != null) {
                                        mRegistration = DecodeRegistration.decodeResponse(modifiedDecodeResponse, mRegistration);

                                        if (mRegistration != null) {
                                            int transactionCode = mRegistration.getTC();

                                            if (transactionCode == 10001) {
                                                preferences.setInstanceID(mRegistration.getInstanceID());
                                                if (!TextUtils.isEmpty(mRegistration.getProcCenter().trim())) {
                                                    preferences.setCenterID(mRegistration.getProcCenter());
                                                } else {
                                                    preferences.setCenterID(" ");
                                                }
                                                preferences.setStateCode(mRegistration.getState());
                                                preferences.setStateCodeForImageDetails(mRegistration.getState());
                                                preferences.setOwner(mRegistration.getOwner());
                                                preferences.setBusinessServerIP(mRegistration.getIPAddress());
                                                preferences.setBusinessServerPort(mRegistration.getPort());
                                                mRegistration.setState(preferences.getUserState());
                                                mRegistration.setDistrict(preferences.getUserDistrict());
                                                mRegistration.setTaluka(preferences.getUserTaluka());
                                                DatabaseUtils.insertOrUpdateUser(mContext, mRegistration);

                                                if (futureTask != null) {
                                                    futureTask.executeOnExecutor(SERIAL_EXECUTOR, toParamsArray());
                                                }
                                            } else {
                                                callback.onError(mRegistration.getTC(), mRegistration.getSTATUS());
                                                try {
                                                    // The "Secondary:" prefix separates this route's
                                                    // reports from the primary route's. The exception
                                                    // report below uses the plain number.
                                                    SMSHandler.reportError(mContext,
                                                            new ModelReportIssue("10001", "Secondary:" + mobileNumber, String.valueOf(mRegistration.getTC()), mRegistration.getSTATUS()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    callback.onError(Constants.ErrorCode.INCORRECT_RESPONSE, "Incorrect Response. Please try again.");
                                    try {
                                        SMSHandler.reportError(mContext,
                                                new ModelReportIssue("10001", mobileNumber, "-45632", "Incorrect Response. Please try again."));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    Logger.log(e);
                                }
                                // Runs after any outcome of the decode block, as on the primary
                                // route.
                                callback.onComplete(mRegistration);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // If posting to the UI thread fails, the failure is printed and onStart is
                        // not forwarded to the caller.
                        try {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog = new ProgressDialog(mContext);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Connecting Secondary server...");
                                    progressDialog.show();
                                    callback.onStart();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int progress, int total) {

                    }
                }).executeOnExecutor(SERIAL_EXECUTOR, mRegistration);
            }
        }
    }

    /** Passes an array as the arguments themselves; any other value becomes the single argument. */
    private Object[] toParamsArray() {
        // For example, params of new Void[]{} yields an empty argument list, and a single String
        // "x" yields {"x"}.
        return params instanceof Object[] ? (Object[]) params : new Object[]{params};
    }
}
