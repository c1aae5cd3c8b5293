package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.FetchStateDistrict;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SendImageFileDetailsTask;
import com.fenvivio.msp.pc.tasks.UploadImagesTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for fetching a farmer's land details. It uploads land images, then sends their details,
 * and checks the state and district fields against the local database. Every server callback here
 * treats code 542 as a session end: the user is shown a dialog and logged out.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {
    private String farmerId;
    private String stateCode;
    private AutoCompleteTextView edtState;
    private AutoCompleteTextView edtDistrict;
    private ModelLandDetails landDetails;

    /**
     * Uploads the given images on the thread-pool executor. If the task hands back a non-empty
     * list, details are sent for exactly those items. If it hands back an empty list, details are
     * sent for every pending image of type "ALL" for this land record. A null result sends
     * nothing.
     */
    private void executeUploadImageTask(ArrayList<ModelLandImageItem> motherImageData) {
        new UploadImagesTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // The max of 100 only lasts until the first onProgress call, which replaces it
                // with the file count.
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
                    // The task must return an ArrayList of ModelLandImageItem here; any other type
                    // throws ClassCastException.
                    ArrayList<ModelLandImageItem> items = (ArrayList) object;

                    if (items != null && items.size() > 0) {
                        executeSendImageDetails(items);
                    } else {
                        /**
                         *  send multiple
                         */
                        items = DatabaseUtils.getPendingFarmerLandImagesByType(FarmerLandIFetchDetailsActivity.this, farmerId,
                                "ALL", landDetails.getSurveyNo(), landDetails.getCommodity(), landDetails.getState(),
                                landDetails.getDistrict(), landDetails.getTaluka());
                        if (items != null && items.size() > 0) {
                            executeSendImageDetails(items);
                        }
                    }
                }
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
                // The bar counts files, not percent. For example, 3 of 8 files done gives max 8
                // and progress 3. A failure while updating the dialog is only logged, so the
                // upload is not interrupted.
                try {
                    progressDialog.setMax(totalNumberOfFiles);
                    progressDialog.setProgress(progressStatus);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int transCode, String errorMessagte) {
                // Codes other than 542 get no dialog here.
                if (transCode == 542) {

                    // A literal "null" from the server is treated like an empty message, so the
                    // dialog shows only the logout line.
                    String finalErrorMsg = (TextUtils.isEmpty(errorMessagte) || errorMessagte.equalsIgnoreCase("null")) ? "" : errorMessagte;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();

                }

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, motherImageData);
    }

    /**
     * Sends image details on the serial executor, so sends run one after another. The result is a
     * list of maps keyed by a display name. Index 0 holds submitted items, index 1 holds rejected
     * items with a status, and the optional index 2 holds items to resend.
     */
    private void executeSendImageDetails(final ArrayList<ModelLandImageItem> items) {
        new SendImageFileDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (object != null) {
                    ArrayList<HashMap<String, ModelLandImageItem>> responseList = (ArrayList) object;
                    if (responseList != null) {
                        ArrayList<ModelLandImageItem> submittedItems = new ArrayList<>();
                        ArrayList<ModelLandImageItem> itemsToResend = new ArrayList<>();

                        // Indexes 0 and 1 must both be present; a shorter list throws here.
                        HashMap<String, ModelLandImageItem> map1 = responseList.get(0);
                        HashMap<String, ModelLandImageItem> map2 = responseList.get(1);

                        HashMap<String, ModelLandImageItem> map3 = new HashMap<>();
                        // Index 2 may be absent. The exception is swallowed and map3 stays an
                        // empty map, so no Retry is offered.
                        try {
                            map3 = responseList.get(2);
                        } catch (Exception exception) {
                        }

                        StringBuilder builder = new StringBuilder();

                        if (map1 != null && map1.size() > 0) {

                            builder.append("Following Image Details are submitted successfully: ");

                            for (String key : map1.keySet()) {
                                builder.append('\n');
                                builder.append("").append(key);

                                submittedItems.add(map1.get(key));
                            }

                            if (submittedItems.size() > 0) {

                                // Only the submitted items are marked in the database; rejected
                                // and resend items are left as they were.
                                DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandIFetchDetailsActivity.this, submittedItems);

                            }
                        }

                        if (map2 != null && map2.size() > 0) {

                            // A blank line separates this section only when the submitted section
                            // was written first. toString() is never null, so only the empty check
                            // matters.
                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }

                            builder.append("Following Image Details are not submitted : ");

                            for (String key : map2.keySet()) {
                                ModelLandImageItem item = map2.get(key);
                                builder.append('\n');
                                builder.append("").append(key).append(": ").append(item.getStatus());

                            }
                        }

                        if (map3 != null && map3.size() > 0) {

                            // The resend list is rebuilt from map3 alone, so a retry never
                            // re-sends submitted or rejected items.
                            itemsToResend.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. " +
                                    "Do you want to retry?");

                            for (String key : map3.keySet()) {
                                ModelLandImageItem item = map3.get(key);
                                builder.append('\n');
                                builder.append("").append(key);

                                itemsToResend.add(item);

                            }
                        }

                        // No dialog appears when all three maps are empty.
                        if (!builder.toString().isEmpty()) {
                            // Retry is offered only for resend items. For example, with 5 items
                            // where 3 are submitted and 2 get an incorrect response, Retry sends
                            // just those 2.
                            if (map3 != null && map3.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        if (flag) {
                                            // The socket is reset before the network check, so a
                                            // retry always starts on a fresh socket. A retry goes
                                            // through executeSendImageDetails directly, not the
                                            // route process.
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                executeSendImageDetails(itemsToResend);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                // On these codes the socket is reset and the same item list is sent again through
                // the route process. That path shows no progress dialog.
                if (transCode == 915 || transCode == -9999) {

                    NetworkUtils.resetBusinessSocket();
                    executeSendImageDetailsRouteProcess(items);
                } else if (transCode == 542) {
                    String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();
                } else {
                    // errorMessage.trim() throws on a null message. The exception is caught and
                    // logged, and no dialog is shown.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    } catch (Exception exception) {
                        Logger.log(exception);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, items);
    }

    /**
     * Builds the send task without starting it and passes it, with the items, to RouteTask, which
     * runs on the serial executor. The send task's result handling matches
     * executeSendImageDetails, but there is no progress dialog.
     */
    private void executeSendImageDetailsRouteProcess(final ArrayList<ModelLandImageItem> imageItemsList) {
        SendImageFileDetailsTask sendImageFileDetailsTask = new SendImageFileDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {

            }

            @Override
            public void onComplete(Object object) {
                if (object != null) {
                    // As in executeSendImageDetails, index 0 holds submitted items, index 1
                    // rejected items and the optional index 2 resend items.
                    ArrayList<HashMap<String, ModelLandImageItem>> responseList = (ArrayList) object;
                    if (responseList != null) {
                        ArrayList<ModelLandImageItem> submittedItems = new ArrayList<>();
                        ArrayList<ModelLandImageItem> itemsToResend = new ArrayList<>();

                        HashMap<String, ModelLandImageItem> map1 = responseList.get(0);
                        HashMap<String, ModelLandImageItem> map2 = responseList.get(1);
                        HashMap<String, ModelLandImageItem> map3 = new HashMap<>();
                        try {
                            map3 = responseList.get(2);
                        } catch (Exception exception) {
                        }

                        StringBuilder builder = new StringBuilder();

                        if (map1 != null && map1.size() > 0) {

                            builder.append("Following Image Details are submitted successfully: ");

                            for (String key : map1.keySet()) {
                                builder.append('\n');
                                builder.append("").append(key);

                                submittedItems.add(map1.get(key));
                            }

                            if (submittedItems.size() > 0) {
                                DatabaseUtils.updateFarmerImageItemOnServerSuccess(FarmerLandIFetchDetailsActivity.this, submittedItems);

                            }
                        }

                        if (map2 != null && map2.size() > 0) {

                            if (builder.toString() != null && !builder.toString().isEmpty()) {
                                builder.append('\n');
                                builder.append('\n');
                            }

                            builder.append("Following Image Details are not submitted : ");

                            for (String key : map2.keySet()) {
                                ModelLandImageItem item = map2.get(key);
                                builder.append('\n');
                                builder.append("").append(key).append(": ").append(item.getStatus());

                            }
                        }

                        if (map3 != null && map3.size() > 0) {

                            itemsToResend.clear();
                            builder.append("The following Image details need to be resent due to incorrect response. " +
                                    "Do you want to retry?");

                            for (String key : map3.keySet()) {
                                ModelLandImageItem item = map3.get(key);
                                builder.append('\n');
                                builder.append("").append(key);

                                itemsToResend.add(item);

                            }
                        }

                        if (!builder.toString().isEmpty()) {
                            if (map3 != null && map3.size() > 0) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString(), "Retry", new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        if (flag) {
                                            // Retrying from here calls executeSendImageDetails. If
                                            // that send fails again with a routing code, it comes
                                            // back to this method.
                                            NetworkUtils.resetBusinessSocket();
                                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                executeSendImageDetails(itemsToResend);
                                            } else {
                                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }
                                }).show();
                            } else {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, builder.toString()).show();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(int transCode, String errorMessagte) {
                // Unlike executeSendImageDetails, this path has no routing retry. Every code
                // except 542 only shows the message, or a generic error when the message is blank.
                try {
                    if (transCode == 542) {
                        String finalErrorMsg = (TextUtils.isEmpty(errorMessagte) || errorMessagte.equalsIgnoreCase("null")) ? "" : errorMessagte;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessagte.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessagte).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        });

        // The RouteTask's own onComplete does nothing. Results reach the user only through the
        // send task's callbacks or this onError.
        RouteTask routeTask = new RouteTask(FarmerLandIFetchDetailsActivity.this, null, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {
            }

            @Override
            public void onComplete(Object object) {
            }

            @Override
            public void onError(int transCode, String errorMessage) {
                try {
                    if (transCode == 542) {
                        String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                new AlertDialogListener() {
                                    @Override
                                    public void onConfirmed(boolean flag) {
                                        // Here the logout happens only when the dialog returns
                                        // true. The other 542 handlers log out on any
                                        // confirmation.
                                        if (flag) {
                                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                        }
                                    }
                                }).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }
            }
        }, sendImageFileDetailsTask, imageItemsList);

        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * The state name must be non-blank and must map to a state code in the local database. On
     * failure a dialog is shown and false is returned. This check does not set stateCode.
     */
    protected boolean isStateValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtState.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_state).show();
        } else if (TextUtils.isEmpty(DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this, edtState.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_incorrect_state).show();

        } else {
            isValid = true;

        }

        return isValid;

    }

    /**
     * The district is looked up within stateCode, so stateCode must already hold the code of the
     * chosen state. With a stale or null stateCode, a correct district name is reported as
     * incorrect.
     */
    protected boolean isDistrictValid() {
        boolean isValid = false;

        if (TextUtils.isEmpty(edtDistrict.getText().toString().trim())) {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_dist).show();

        } else if (TextUtils.isEmpty(DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(this, stateCode, edtDistrict.getText().toString().trim()))) {
            DialogUtils.getSimpleDialog(this,
                    R.string.str_farmer_land_details_en_title,
                    R.string.str_farmer_registration_en_lbl_err_incorrect_dist).show();

        } else {
            isValid = true;

        }

        return isValid;

    }

    protected void executeFetchDistrict() {
        final ArrayList<String> requestParams = new ArrayList<>();
        // The request order is fixed: position 0 is the state code and position 1 is an empty
        // string.
        requestParams.add(0, stateCode);
        requestParams.add(1, "");

        // onComplete only closes the dialog; anything done with the fetched data happens inside
        // FetchStateDistrict.
        FetchStateDistrict fetchDistrict = new FetchStateDistrict(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {

            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int progressStatus, int totalNumberOfFiles) {

            }

            @Override
            public void onComplete(Object object) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(int transCode, String errorMessage) {

                if (transCode == 915 || transCode == -9999) {
                    /**
                     *  Recreate working socket and Retry request
                     */
                    NetworkUtils.resetBusinessSocket();
                    // The same parameter list built above is reused, so the routed request carries
                    // the same state code.
                    executeFetchDistrictRouteProcess(requestParams);
                } else if (transCode == 542) {
                    String finalErrorMsg = (TextUtils.isEmpty(errorMessage) || errorMessage.equalsIgnoreCase("null")) ? "" : errorMessage;
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, finalErrorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                            new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                }
                            }).show();
                } else if (transCode == -45632) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title,
                            errorMessage, "Retry", new AlertDialogListener() {
                                @Override
                                public void onConfirmed(boolean flag) {
                                    if (flag) {
                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                            // A retry rebuilds the parameters from the current
                                            // stateCode, so a state changed in the meantime is the
                                            // one fetched.
                                            executeFetchDistrict();
                                        } else {
                                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
                                        }
                                    }
                                }
                            }).show();
                } else {
                    // A null errorMessage throws on trim(); it is caught and logged with no dialog
                    // shown.
                    try {
                        if (!TextUtils.isEmpty(errorMessage.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, errorMessage).show();
                        } else {
                            String msg = getResources().getString(R.string.app_err_incorrect_response_from_server);
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, msg).show();
                        }
                    } catch (Exception exception) {
                        Logger.log(exception);
                    }
                }
            }
        });

        // Runs on the thread-pool executor, so it can overlap with image detail sends queued on
        // the serial executor.
        fetchDistrict.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);

    }

}
