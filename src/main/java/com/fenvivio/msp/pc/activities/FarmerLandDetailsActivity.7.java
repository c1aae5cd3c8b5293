package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.SyncFarmRegDataTask;
import com.fenvivio.msp.pc.tasks.sms.FarmerRegistrationSMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private static final String SCREEN_TITLE_EN = "Land Details";
    private String farm_reg_msg_registered_en;
    private String msgToDisplay = "";
    private FarmerLandDetailsListAdapter adapter = null;
    private ArrayList<ModelLandDetails> _landDetails;
    private String _id;
    private String _state;
    private String _district;
    private String _farmerId;
    private String _idProofType;
    private String _idProofNumber;
    private ImageButton btnPendingLand;
    private TextView txtTotalAcreage;

    private TextView titleTextView;
    private int _mode;
    boolean IsLandDetials = false;

    private AppPreferences preferences;

    /**
     * Sends the farmer registration through SyncFarmRegDataTask on the thread pool. On success it
     * saves the farmer, may upload ID images, then syncs bank details if any are given. Otherwise
     * it syncs pending land details, online or by SMS. modelBankDetails may be null.
     */
    private void executeSyncProcess(final ModelFarmerRegistration _farmerRegistration, ModelBankDetails modelBankDetails) {

        new SyncFarmRegDataTask(FarmerLandDetailsActivity.this, new RequestCallback() {
            // Kept per callback so onComplete dismisses the dialog this onStart showed. It stays
            // null if onStart never ran, hence the null check before dismissing.
            private ProgressDialog progressDialog;

            public void onStart() {

                progressDialog = new ProgressDialog(FarmerLandDetailsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            }

            public void onProgress(int progressValue, int total) {
            }

            public void onError(int transcode, String result) {
                int _transcode = transcode;
                String cryptResult = result;
                if (_transcode == 915 || _transcode == -9999) {

                    // Connection problem: reset the socket and retry through the route task
                    NetworkUtils.resetBusinessSocket();

                    // The retry runs through RouteTask, whose callbacks show no progress dialog of
                    // their own.
                    executeSyncRouteProcess(_farmerRegistration, modelBankDetails);

                    return;

                } else if (transcode == -45632) {

                    // Code -45632 shows the server text with a Retry button. On confirm, the
                    // socket is reset and registration retried online. With no network it falls
                    // back to SMS when the state requires it, and otherwise shows a network error.
                    // Declining does nothing.
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            ,R.string.str_farmer_land_details_en_title
                            ,cryptResult
                            ,"Retry",new AlertDialogListener() {

                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                                if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)){
                                    executeSyncProcess(_farmerRegistration, modelBankDetails);
                                } else if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncProcess(_farmerRegistration);
                                } else {
                                    DialogUtils.getSimpleDialog(
                                            FarmerLandDetailsActivity.this
                                            ,R.string.str_farmer_land_details_en_title
                                            ,R.string.app_err_network_unavailable).show();
                                }
                            }

                        }
                    }).show();

                } else if (transcode == 542) {

                    StringBuilder message = new StringBuilder();
                    // A null, empty or literal "null" result becomes empty, so only the logout
                    // notice shows. For example, a result of "null" gives "\n LOGGING OUT OF
                    // APPLICATION..!!".
                    message.append(TextUtils.isEmpty(cryptResult) || cryptResult.equalsIgnoreCase("null") ?
                            "" : cryptResult)
                            .append("\n LOGGING OUT OF APPLICATION..!!");

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            , R.string.app_name
                            , message.toString()
                            , new AlertDialogListener() {

                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Logout runs whatever isActionConfirmed is, so any close of this
                            // dialog logs the user out.
                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                        }
                    }).show();

                } else {
                    try {

                        // A null result throws on trim(). The catch below only logs it, so no
                        // dialog appears.
                        if (!TextUtils.isEmpty(cryptResult.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , cryptResult).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    , R.string.str_farmer_land_details_en_title
                                    , getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    }catch (Exception e){
                        Logger.log(e);
                    }

                }

            }

            public void onComplete(Object object) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (object != null) {
                    // The result is read as String[]. Element 0 is a numeric code, element 4 is
                    // the farmer id when it is 9051, and element 1 is the id when it is 901. A
                    // non-numeric code makes parseInt throw out of this callback.
                    String[] farmRegisterResult = ((String[]) object);
                    if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt (farmRegisterResult[0]) == 9051) {
                        _farmerRegistration.setSynced(true);
                        _farmerRegistration.setIsHashed(true);
                        // The id is set on the model before insertOrUpdateFarmerDetails, so the
                        // saved row and the bank record below carry the server-issued id.
                        _farmerRegistration.setFarmerTacId(farmRegisterResult[4]);
                        // Later land syncs and the pending-land screen read this field, so it must
                        // change before them.
                        _farmerId = farmRegisterResult[4];
                        msgToDisplay = String.format(farm_reg_msg_registered_en, _farmerRegistration.getFirstName (), farmRegisterResult[4]);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this, _farmerRegistration, false,
                                    _idProofNumber, _idProofType);
                            // ID document images are uploaded only when the approval flag equals
                            // "U", ignoring case, and at least one unsynced "ID" image is counted.
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
                                int imageCount = 0;
                                imageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _farmerRegistration.getIdProofNumber(), _farmerRegistration.getIdProofType(), "ID", _farmerRegistration.getFarmerTacId());
                                ArrayList<ModelLandImageItem> Images = new ArrayList<>();
                                if (imageCount > 0) {
                                    Images = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, _farmerId, "ID");
                                    executeUploadImageTask(Images);
                                }
                            }
                            // When bank details exist, only they are synced from this branch. Land
                            // details are not queued here.
                            if (modelBankDetails != null){
                                modelBankDetails.setFarmerId(_farmerRegistration.getFarmerTacId());
                                syncBankDetails(modelBankDetails,_farmerRegistration);
                            } else if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                ArrayList<ModelLandDetails> arrMyProducts = new ArrayList<>();
                                // Every land record gets the new farmer id, but only modified,
                                // unsynced records not flagged synced-and-modified are sent. For
                                // example, with three records of which one is synced and two are
                                // modified, two are sent.
                                for(ModelLandDetails obj: _landDetails) {
                                    obj.setFarmerId(_farmerId);

                                    if (!obj.getIsSyncedAndModified() && obj.isModified() && !obj.isSynced()){
                                        arrMyProducts.add(obj);
                                    }
                                }

                                // Called even when the list is empty.
                                executeSyncLandDetailsProcess(true, arrMyProducts);
                            } else {
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                            ,R.string.str_farmer_land_details_en_title
                                            ,R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception s_ex) {
                        }

                    } else if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == 901) {
                        // For 901 only the id is stored. Nothing is saved and no dialog is shown.
                        _farmerId = farmRegisterResult[1];
                    }
                }
            }

        }, _idProofNumber, _idProofType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    /**
     * Builds the same registration task but does not start it. It is handed, with param, to
     * RouteTask below. Unlike executeSyncProcess, success here does not set the farmer TAC id on
     * param and never syncs bank details. modelBankDetails is used only if the user picks Retry.
     */
    protected void executeSyncRouteProcess(final ModelFarmerRegistration param, ModelBankDetails modelBankDetails) {

        SyncFarmRegDataTask syncfarmerregdatatask = new SyncFarmRegDataTask(FarmerLandDetailsActivity.this, new RequestCallback() {
            public void onStart() {
            }

            public void onProgress(int progressValue, int total) {
            }

            public void onError(int transcode, String result) {

                if (transcode == -45632) {

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            ,R.string.str_farmer_land_details_en_title
                            ,result
                            , "Retry", new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    if (isActionConfirmed) {

                                        NetworkUtils.resetBusinessSocket();
                                        if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                            executeSyncProcess(param, modelBankDetails);
                                        } else {
                                            if (preferences.getIsStateSMSRequired()) {
                                                executeSMSSyncProcess(param);
                                            } else {
                                                DialogUtils.getSimpleDialog(
                                                        FarmerLandDetailsActivity.this
                                                        ,R.string.str_farmer_land_details_en_title
                                                        ,R.string.app_err_network_unavailable).show();
                                            }
                                        }
                                    }

                                }
                            }).show();

                } else if (transcode == 542) {

                    StringBuilder message = new StringBuilder();
                    message.append(TextUtils.isEmpty(result) || result.equalsIgnoreCase("null")
                            ? "" : result)
                            .append("\n LOGGING OUT OF APPLICATION..!!");

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                            , R.string.app_name
                            , message.toString()
                            , new AlertDialogListener() {

                                @Override
                                public void onConfirmed(boolean isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                }
                            }).show();

                } else {

                    try {

                        if (!TextUtils.isEmpty(result.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    ,result).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    ,getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    } catch (Exception ex) {
                    }
                }

            }

            public void onComplete(Object object) {

                if (object != null) {
                    String[] farmRegisterResult = ((String[]) object);
                    if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == 9051) {
                        param.setSynced(true);
                        param.setIsHashed(true);
                        _farmerId = farmRegisterResult[4];
                        msgToDisplay = String.format(farm_reg_msg_registered_en, param.getFirstName(), farmRegisterResult[4]);

                        try {
                            DatabaseUtils.insertOrUpdateFarmerDetails(FarmerLandDetailsActivity.this, param, false,
                                    _idProofNumber, _idProofType);
                            if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
                                int imageCount = 0;
                                // Reads the TAC id from param, which this success path does not
                                // set.
                                imageCount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, param.getIdProofNumber(), param.getIdProofType(), "ID", param.getFarmerTacId());
                                ArrayList<ModelLandImageItem> Images = new ArrayList<>();
                                if (imageCount > 0) {
                                    Images = DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandDetailsActivity.this, _farmerId, "ID");
                                    executeUploadImageTask(Images);
                                }
                            }
                            if (Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {
                                ArrayList<ModelLandDetails> arrMyProducts = new ArrayList<>();
                                for(ModelLandDetails obj: _landDetails) {
                                    obj.setFarmerId(_farmerId);

                                    if (!obj.getIsSyncedAndModified() && obj.isModified() && !obj.isSynced()){
                                        arrMyProducts.add(obj);
                                    }
                                }

                                executeSyncLandDetailsProcess(true, arrMyProducts);
                            } else {
                                if (preferences.getIsStateSMSRequired()) {
                                    executeSMSSyncLandDetailsProcess();
                                } else {
                                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                            , R.string.str_farmer_land_details_en_title
                                            , R.string.app_err_network_unavailable).show();
                                }
                            }
                        } catch (Exception s_ex) {
                        }
                    } else if (!TextUtils.isEmpty(farmRegisterResult[0]) && Integer.parseInt(farmRegisterResult[0]) == 901) {
                        _farmerId = farmRegisterResult[1];
                    }

                }
            }

        }, _idProofNumber, _idProofType);

        // RouteTask takes a null second argument and a callback that handles only errors. Its 542
        // path logs out only when the dialog is confirmed.
        RouteTask typessyncroutetask = new RouteTask(FarmerLandDetailsActivity.this
                , null
                , new RequestCallback() {

            public void onStart() {
            }

            public void onProgress(int value, int total) {
            }

            public void onComplete(Object object) {
            }

            public void onError(int errorCode, String msg) {
                 try {

                    if (errorCode == 542) {

                        StringBuilder message = new StringBuilder();
                        message.append(TextUtils.isEmpty(msg) || msg.equalsIgnoreCase("null")
                                ? "" : msg)
                                .append("\n LOGGING OUT OF APPLICATION..!!");

                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                , R.string.app_name
                                , message.toString()
                                ,new AlertDialogListener() {

                                    public void onConfirmed(boolean isActionConfirmed) {
                                        if (isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandDetailsActivity.this);
                                        }
                                    }
                                }).show();

                    } else {

                        if (!TextUtils.isEmpty(msg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    , msg).show();
                        } else {
                            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                                    ,R.string.str_farmer_land_details_en_title
                                    , getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }

                    }

                } catch (Exception e) {
                    Logger.log(e);
                }

            }

        }, syncfarmerregdatatask, param);

        // Only the route task is started here. The registration task is passed to it as a
        // constructor argument.
        typessyncroutetask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /**
     * SMS fallback for registration. It only reports sent or failed in a dialog, and no
     * land-details step follows from here.
     */
    private void executeSMSSyncProcess(final ModelFarmerRegistration _farmerRegistration) {

        new FarmerRegistrationSMSTask(FarmerLandDetailsActivity.this, new OnSMSTaskListener() {

            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                        , R.string.str_farmer_land_details_en_title
                        , "Farmer Registration Sent Successfully")
                        .show();
            }

            @Override
            public void onFailed(String errorMessage) {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this
                        , R.string.str_farmer_land_details_en_title
                        , errorMessage)
                        .show();
            }

            @Override
            public void onComplete() {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _farmerRegistration);
    }

    @Override
    public void onMessageReceive(int TC) {
        // _mode is later passed to the input and fetch screens, but performEditFromDialog
        // reassigns it whenever it gets a land record.
        if (TC == 9053) {
            _mode = 9398;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives result code 5123 with no data on back.
        setResult(5123,null);
        finish();
    }

    private void setupActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar_farm_land_details);
        setSupportActionBar(toolbar);
        // The custom view is set before DISPLAY_SHOW_CUSTOM so that getCustomView() returns the
        // inflated title bar. getSupportActionBar() is non-null because the toolbar was set just
        // above.
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View actionBarView = getSupportActionBar().getCustomView();
        titleTextView = actionBarView
                .findViewById(R.id.layout_settings_title_bar_txt_title);

        titleTextView.setText(SCREEN_TITLE_EN);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.app_theme_color)));
        btnPendingLand = findViewById(R.id.btn_modify_Land);

        // Visibility is decided once, from _farmerId as it is at setup. A later change of
        // _farmerId after sync does not update the button.
        IsLandDetials = DatabaseUtils.isPendingLandDetails(this,_farmerId);
        if (IsLandDetials) {
            btnPendingLand.setVisibility(View.VISIBLE);
        } else {
            btnPendingLand.setVisibility(View.GONE);
        }
        btnPendingLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _fipn = _idProofNumber;
                String _fiptindex = _idProofType;
                Intent intent = new Intent(FarmerLandDetailsActivity.this, PendingFarmerLandDetailsActivity.class);
                // The pending record is loaded at click time, so it reflects the database then.
                // Request code 5612 identifies the result.
                intent.putExtra("_obj", DatabaseUtils.getpendingLandDetails(FarmerLandDetailsActivity.this, _farmerId));
                intent.putExtra("_fipn", _fipn);
                intent.putExtra("_id", _id);
                intent.putExtra("_fipt", _fiptindex);
                intent.putExtra("_state", _state);
                intent.putExtra("_district", _district);
                intent.putExtra("_ftacid", _farmerId);
                startActivityForResult(intent, 5612);
            }

        });

    }
    /**
     * Opens an editor for one land record, using request code 8764 in all cases. Synced or
     * synced-and-modified records go to the modify screen. Normal land goes to the input screen,
     * and anything else to the fetch screen. landDetails must be non-null: the null check only
     * guards _mode, and the next if dereferences it.
     */
    public void performEditFromDialog(final ModelLandDetails landDetails, int posittion) {

        if (landDetails != null) {
            // Synced records set 9398 and others 937. This is what the input and fetch screens
            // receive.
            if (landDetails.isSynced()) {
                _mode = 9398;
            } else {
                _mode = 937;
            }
        }
        if (landDetails.isSynced() || landDetails.getIsSyncedAndModified()) {

            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandModifyDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_ftacid", _farmerId);
            bundle.putString("_id", _id);
            // The modify screen always gets 937, whatever _mode holds.
            bundle.putInt("_mode", 937);
            bundle.putInt("_position", posittion);
            bundle.putSerializable("_value", landDetails);
            bundle.putString("IsPendingLand", "NO");
            intent.putExtras(bundle);

            startActivityForResult(intent, 8764);

        } else if (landDetails.isNormalLand()) {
            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_ftacid", _farmerId);
            bundle.putString("_id", _id);
            bundle.putInt("_mode", _mode);
            bundle.putInt("_position", posittion);
            bundle.putSerializable("_value", landDetails);
            bundle.putString("IsPendingLand", "NO");
            intent.putExtras(bundle);

            startActivityForResult(intent, 8764);
        } else {
            Intent intent = new Intent(FarmerLandDetailsActivity.this, FarmerLandIFetchDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("_state", _state);
            bundle.putString("_district", _district);
            bundle.putString("_fipt", _idProofType);
            bundle.putString("_fipn", _idProofNumber);
            bundle.putString("_id", _id);
            bundle.putString("_ftacid", _farmerId);

            bundle.putInt("_mode", _mode);
            bundle.putInt("_position", posittion);
            bundle.putString("IsPendingLand", "NO");
            // The fetch screen gets the adapter item at the position, not the passed landDetails.
            // adapter must be set and the position in range.
            ModelLandDetails randomselectdialog = adapter.getItem(posittion);
            bundle.putSerializable("_value", randomselectdialog);
            intent.putExtras(bundle);
            startActivityForResult(intent, 8764);
        }
    }
    /**
     * Reloads the farmer's land records from the database, replaces _landDetails and shows their
     * summed area. txtTotalAcreage must be bound first.
     */
    private ArrayList<ModelLandDetails> getLandDetails() {

        _landDetails = DatabaseUtils.getFarmerLandDetails(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, _farmerId);
        Double Total = 0.0;
        for (ModelLandDetails item:_landDetails) {
             Total = Total+item.getArea();
        }
        // The total is shown to three decimals in the default locale. For example, areas 1.25, 0.5
        // and 2.0 show as "3.750", or "3,750" where the comma is the decimal sign. An empty list
        // shows "0.000", and a null list throws.
        txtTotalAcreage.setText(String.format("%.3f", Total));

        return _landDetails;
    }
}
