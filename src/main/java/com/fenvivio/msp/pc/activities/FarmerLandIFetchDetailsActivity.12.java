package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.FarmerAlreadyExistsException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelCastDetails;
import com.fenvivio.msp.pc.models.ModelCategory;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.sms.CastCategoryDetailsTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Screen that saves a farmer's land details after first posting the farmer's cast category to the
 * server. Which path it takes depends on mode, and in edit mode it reads landDetails, so both
 * fields must be set before castCategory runs.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private EditText edtForestFileNo, edtForestPlotNo, edtForestSrNo, edtLandArea,
            edtOwnerIDNumber, edtOwnerMobileNumber, edtOwnerName;

    private TextView edtSurNo;

    private String talukaCode, districtCode, stateCode, idProofType, idProofNo, farmerId, id;

    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03;

    private AppPreferences pref;

    private RadioGroup radGrpIsForestLand, radGrpOwnerIDType;

    private Spinner spnCommodity, spnLandType;

    private boolean ishashed = false;

    /**
     * Posts the cast category, then on a confirmed success dialog updates the farmer's category
     * and ID proof locally and inserts or updates one land record. The six arguments are kept so
     * that every retry in onError resends exactly the same request.
     */
    public void castCategory(final String farmerTacID, final String category,
                             final String commodity, final String state, final String proofType, final String ProofNo){

        // The list goes to the task unchanged, so this order is the order the task receives the
        // values in.
        ArrayList<String> parameters = new ArrayList<>();

        parameters.add(farmerTacID);
        parameters.add(category);
        parameters.add(commodity);
        parameters.add(state);
        parameters.add(proofType);
        parameters.add(ProofNo);
                new CastCategoryDetailsTask(FarmerLandIFetchDetailsActivity.this,
                new RequestCallback() {

                    // There is one dialog per request. It is made non-cancelable in onStart so the
                    // user cannot change the form while the request runs.
                    ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);

                    @Override
                    public void onStart() {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(Object result) {
                        // The dialog is dismissed before the result is examined, so it also closes
                        // when the result is null or has another transcode. In that case nothing
                        // further is shown.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (result != null) {
                            ModelCastDetails catCastDetails = (ModelCastDetails) result;
                            // 9063: cast category saved on the server
                            if (catCastDetails.getTranscode() == 9063) {
                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_title,
                                        "Cast category added sucessfully",
                                        new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                // Nothing is saved unless the user confirms the
                                                // success dialog.
                                                if (isActionConfirmed) {

                                                    String catcode = "";
                                                    String catName = "";

                                                    // With an empty category, or a lookup where either
                                                    // the code or the name is null, both are stored as
                                                    // empty strings rather than half filled.
                                                    if (!TextUtils.isEmpty(category)) {
                                                        ModelCategory categoryNew = DatabaseUtils
                                                                .getFarmerCategory(FarmerLandIFetchDetailsActivity.this, pref.getInstanceID(), category);
                                                        if (categoryNew.getCategoryCode() != null && categoryNew.getCategoryName() != null){
                                                            catcode = categoryNew.getCategoryCode();
                                                            catName = categoryNew.getCategoryName();
                                                        }

                                                    }

                                                    ModelFarmerRegistration farmerRegistration = new ModelFarmerRegistration();
                                                    farmerRegistration.setCategoryCode(catcode);
                                                    farmerRegistration.setCategoryName(catName);
                                                    farmerRegistration.setIdProofType(proofType);
                                                    farmerRegistration.setIdProofNumber(ProofNo);

                                                    // A FarmerAlreadyExistsException is only printed,
                                                    // and the land record is still saved below.
                                                    try {
                                                        DatabaseUtils.updateFarmerDetails(FarmerLandIFetchDetailsActivity.this,
                                                                farmerRegistration, farmerId);
                                                    } catch (FarmerAlreadyExistsException e) {
                                                        e.printStackTrace();
                                                    }

                                                    String ownerID = "";
                                                    String ownerIdType = "";

                                                    if (radGrpOwnerIDType.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {

                                                        ownerIdType = "AD";

                                                        // An Aadhaar number is entered in three boxes and
                                                        // joined without separators. For example, "1234",
                                                        // "5678" and "9012" become "123456789012".
                                                        ownerID = etdAadharNo01.getText().toString()
                                                                + etdAadharNo02.getText().toString()
                                                                + etdAadharNo03.getText().toString();

                                                    } else {

                                                        ownerIdType = "ID";

                                                        ownerID = edtOwnerIDNumber.getText().toString();

                                                    }

                                                    // Only the first confirmed save on this screen
                                                    // hashes the typed owner ID. After that, ishashed
                                                    // stays true and the owner document number already
                                                    // held in landDetails is used instead. From then on
                                                    // landDetails must be non-null, even in new-record
                                                    // mode.
                                                    if (!ishashed) {
                                                        ownerID = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, ownerID);
                                                        ishashed = true;
                                                    } else {
                                                        ownerID = landDetails.getOwnerDocNo();
                                                    }

                                                    boolean isForestLand = false;

                                                    if (radGrpIsForestLand.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes) {
                                                        isForestLand = true;
                                                    }


                                                    // 93847: adding a new land record
                                                    if (mode == 93847) {

                                                        ModelLandDetails details = null;

                                                        try {

                                                            // The serial number is one more than the last one
                                                            // stored for this owner ID type, owner ID and
                                                            // farmer. For example, a last serial of 3 gives 4.
                                                            // The lookup uses the same hashed or stored owner ID
                                                            // that is saved, so the numbering follows the stored
                                                            // form.
                                                            int landSerialNumber = DatabaseUtils.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this,
                                                                    ownerIdType,ownerID,farmerId)+1;



                                                            // A new record starts as not synced and marked
                                                            // hashed, carries the screen's idProofNo and
                                                            // idProofType, and is stamped with the current date.
                                                            details = new ModelLandDetails(

                                                                    idProofNo,
                                                                    edtSurNo.getText().toString().trim(),

                                                                    Double.parseDouble(edtLandArea.getText().toString()),
                                                                    spnLandType.getSelectedItem().toString(),
                                                                    edtOwnerName.getText().toString(),
                                                                    ownerIdType, ownerID,
                                                                    false,
                                                                    idProofType,
                                                                    spnCommodity.getSelectedItem().toString(),
                                                                    edtOwnerMobileNumber.getText().toString(),
                                                                    true
                                                            ).setIsHashed(true)
                                                                    .setFarmerId(farmerId)
                                                                    .setForestLand(isForestLand)
                                                                    .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                                    .setFileNumber(edtForestFileNo.getText().toString())
                                                                    .setPlotNumber(edtForestPlotNo.getText().toString())
                                                                    .setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
                                                                    .setLandRecordSerialNumber(landSerialNumber)
                                                                    .setState(stateCode)
                                                                    .setDistrict(districtCode)
                                                                    .setTaluka(talukaCode);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }


                                                        try {
                                                            DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, details);

                                                            DialogUtils.getSimpleDialog(
                                                                    FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success),

                                                                    new AlertDialogListener() {
                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            // The activity returns result 9423 with no data and
                                                                            // closes, whether or not the dialog was confirmed.
                                                                            setResult(9423, null);
                                                                            finish();
                                                                        }
                                                                    }
                                                            ).show();
                                                        } catch (Exception e) {
                                                            Logger.log(e);
                                                        }

                                                    }else {

                                                        // Edit path: values taken from landDetails are kept.
                                                        // These are the ID proof number and type, the sync
                                                        // flag, the hashed flag, and the created date.
                                                        ModelLandDetails details = null;


                                                        try {

                                                            // A fresh serial number is computed here as well, so
                                                            // an edited record also gets last + 1 instead of
                                                            // keeping the serial it had.
                                                            int landSerialNumber = DatabaseUtils.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this,
                                                                    ownerIdType,ownerID,farmerId)+1;


                                                            details = new ModelLandDetails(
                                                                    landDetails.getIDProofNo(),
                                                                    edtSurNo.getText().toString(),

                                                                    Double.parseDouble(edtLandArea.getText().toString()),
                                                                    spnLandType.getSelectedItem().toString(),

                                                                    edtOwnerName.getText().toString(),
                                                                    ownerIdType, ownerID,
                                                                    landDetails.isSynced(),
                                                                    landDetails.getiDProofType(),
                                                                    spnCommodity.getSelectedItem().toString(),
                                                                    edtOwnerMobileNumber.getText().toString(),
                                                                    true
                                                            ).setIsHashed(landDetails.getIsHashed())
                                                                    .setFarmerId(farmerId)
                                                                    .setForestLand(isForestLand)
                                                                    .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                                    .setFileNumber(edtForestFileNo.getText().toString())
                                                                    .setPlotNumber(edtForestPlotNo.getText().toString())
                                                                    .setLandRecordSerialNumber(landSerialNumber)
                                                                    .setState(stateCode)
                                                                    .setDistrict(districtCode)
                                                                    .setTaluka(talukaCode)
                                                                    .setCreatedDate(TextUtils.isEmpty(landDetails.getCreatedDate()) ? Utils.getSQLiteDate(Utils.getDate()) : landDetails.getCreatedDate());

                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                        }


                                                        try {

                                                            DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, details);

                                                            DialogUtils.getSimpleDialog(
                                                                    FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success),

                                                                    new AlertDialogListener() {
                                                                        @Override
                                                                        public void onConfirmed(boolean isActionConfirmed) {
                                                                            setResult(9423, null);
                                                                            finish();
                                                                        }
                                                                    }
                                                            ).show();
                                                        } catch (Exception e) {
                                                            Logger.log(e);

                                                            // On a failed save the exception message is shown
                                                            // and the activity stays open, so the user can
                                                            // correct the form and try again.
                                                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                                                    R.string.str_farmer_land_details_en_title,
                                                                    e.getMessage()).show();
                                                        }

                                                    }

                                                }}}).show();

                            }

                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // check transaction code: busy / network errors are retried directly
                        if (errorCode == 915 || errorCode == -9999) {

                            // The business socket is reset before every retry, and then the
                            // network is checked.
                            NetworkUtils.resetBusinessSocket();

                            if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {

                                // This retry runs immediately with the same six arguments and does
                                // not ask the user first.
                                executeRouteCastCategory(farmerTacID, category, commodity, state, proofType, ProofNo);
                            } else {

                                DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                        R.string.str_farmer_land_details_en_lbl_land_details,
                                        R.string.app_err_network_unavailable).show();
                            }

                        } else if (errorCode == 542) {
                            // Error 542 always ends in a logout once the dialog is dismissed,
                            // whether or not it was confirmed.
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.app_name,
                                    errorMsg + "\n LOGGING OUT OF APPLICATION..!!",
                                    new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                                        }
                                    }).show();
                        } else if(errorCode == -45632){

                            // Error -45632 retries only if the user presses Retry. Dismissing the
                            // dialog leaves the request abandoned.
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.str_create_gate_entry_en_lot_collection_title,
                                    errorMsg, "Retry", new AlertDialogListener() {
                                        @Override
                                        public void onConfirmed(boolean isActionConfirmed) {
                                            if (isActionConfirmed) {
                                                NetworkUtils.resetBusinessSocket();

                                                if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
                                                    executeRouteCastCategory(farmerTacID, category, commodity, state, proofType, ProofNo);
                                                } else {
                                                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                                            R.string.str_farmer_land_details_en_title,
                                                            R.string.app_err_network_unavailable).show();
                                                }
                                            }
                                        }
                                    }).show();

                        }else{

                            // Any other error code just shows the server's message, with no retry.
                            DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
                                    R.string.str_farmer_land_details_en_title,
                                    errorMsg).show();
                        }
                    }

                    // Progress is not reported on this screen.
                    @Override
                    public void onProgress(int currentCount, int totalCount) {

                    }
                }).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                parameters);
    }

    private ModelLandDetails landDetails;

    /**
     * 93847 selects the new-record path, and any other value edits landDetails.
     */
    private int mode;

}
