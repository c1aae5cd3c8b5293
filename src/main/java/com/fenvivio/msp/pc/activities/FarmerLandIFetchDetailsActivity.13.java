package com.fenvivio.msp.pc.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import com.fenvivio.msp.pc.models.ModelImageResponse;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.tasks.sms.CastCategoryDetailsTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener,
        ImageListener {

    private ModelLandDetails landDetails;
    private String idProofNo, id, idProofType, farmerId, stateCode, districtCode, talukaCode;
    private int mode;

    private TextView edtSurNo;
    private EditText edtLandArea, edtOwnerName, edtOwnerIDNumber, edtOwnerMobileNumber,
            edtForestSrNo, edtForestFileNo, edtForestPlotNo, etdAadharNo01, etdAadharNo02, etdAadharNo03;

    private Spinner spnCommodity, spnLandType, spnSeason_Id;
    private RadioGroup radGrpOwnerIDType, radGrpIsForestLand;
    private AutoCompleteTextView edtState, edtDistrict, edtTaluka;
    private AppPreferences pref;
    private boolean ishashed = false;


    /**
     * Disables every input so the shown land record cannot be edited. Radio buttons are disabled
     * one by one because disabling a RadioGroup does not disable its child buttons.
     */
    public void freezUi() {
        edtSurNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnSeason_Id.setEnabled(false);
        edtState.setEnabled(false);
        edtDistrict.setEnabled(false);
        edtTaluka.setEnabled(false);
        edtLandArea.setEnabled(false);
        spnLandType.setEnabled(false);
        edtOwnerName.setEnabled(false);
        for (int i = 0; i < radGrpOwnerIDType.getChildCount(); i++) {
            radGrpOwnerIDType.getChildAt(i).setEnabled(false);
        }
        edtOwnerIDNumber.setEnabled(false);
        edtOwnerMobileNumber.setEnabled(false);
        for (int i = 0; i < radGrpIsForestLand.getChildCount(); i++) {
            radGrpIsForestLand.getChildAt(i).setEnabled(false);
        }
        edtForestSrNo.setEnabled(false);
        edtForestFileNo.setEnabled(false);
        edtForestPlotNo.setEnabled(false);
    }

    /**
     * Sends the farmer's cast category to the server. Only after the server accepts it and the
     * user confirms the dialog are the farmer and land records saved locally.
     */
    private void executeRouteCastCategory(final String farmerTacID, final String category,
                                          final String commojdity, final String state,
                                          final String proofType, final String proofNo) {
        // The list is positional: farmer id, category, commodity, state, proof type, proof number.
        final ArrayList<String> inputCastCatData = new ArrayList<>();
        inputCastCatData.add(farmerTacID);
        inputCastCatData.add(category);
        inputCastCatData.add(commojdity);
        inputCastCatData.add(state);
        inputCastCatData.add(proofType);
        inputCastCatData.add(proofNo);
        final CastCategoryDetailsTask castCategoryDetailsTask = new CastCategoryDetailsTask(FarmerLandIFetchDetailsActivity.this, new RequestCallback() {

            // Created together with the callback, shown in onStart and dismissed in onComplete.
            ProgressDialog progressDialog = new ProgressDialog(FarmerLandIFetchDetailsActivity.this);

            @Override
            public void onStart() {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait...");
                progressDialog.show();
            }

            @Override
            public void onProgress(int currentByte, int total) {

            }

            @Override
            public void onComplete(Object resultObject) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only transcode 9063 counts as success. Any other result, or a null one, closes
                // the progress dialog and shows nothing.
                if (resultObject != null && ((ModelCastDetails) resultObject).getTranscode() == 9063) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                            , "Cast category added sucessfully", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            // Nothing is saved unless the user confirms the success dialog.
                            if (isActionConfirmed) {
                                String categoryCode = "", categoryName = "";
                                if (!TextUtils.isEmpty(category)) {

                                    ModelCategory farmerCategory = DatabaseUtils.getFarmerCategory(FarmerLandIFetchDetailsActivity.this,
                                            pref.getInstanceID(), category);
                                    // Category code and name stay empty unless the lookup returns
                                    // both.
                                    if (farmerCategory.getCategoryCode() != null && farmerCategory.getCategoryName() != null) {
                                        categoryName = farmerCategory.getCategoryName();
                                        categoryCode = farmerCategory.getCategoryCode();
                                    }
                                }

                                ModelFarmerRegistration modelFarmerRegistration = new ModelFarmerRegistration();
                                modelFarmerRegistration.setCategoryCode(categoryCode);
                                modelFarmerRegistration.setCategoryName(categoryName);
                                modelFarmerRegistration.setIdProofType(proofType);
                                modelFarmerRegistration.setIdProofNumber(proofNo);
                                // A FarmerAlreadyExistsException is only printed, and the land
                                // save below still runs.
                                try {
                                    DatabaseUtils.updateFarmerDetails(FarmerLandIFetchDetailsActivity.this
                                            , modelFarmerRegistration, farmerId);
                                } catch (FarmerAlreadyExistsException e) {
                                    e.printStackTrace();
                                }

                                String ownerDocType = "";
                                String ownerDocNumber;
                                String id = "";
                                if (radGrpOwnerIDType.getCheckedRadioButtonId() ==
                                        R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                                    ownerDocType = "AD";
                                    // The three Aadhaar fields are joined with no separator, e.g.
                                    // "ab" + "cd" + "ef" gives "abcdef".
                                    ownerDocNumber = etdAadharNo01.getText().toString() + etdAadharNo02.getText().toString() + etdAadharNo03.getText().toString();
                                    id = ownerDocNumber;
                                } else {
                                    ownerDocType = "ID";
                                    id = edtOwnerIDNumber.getText().toString();

                                }
                                String hashedId;
                                // The owner id is hashed only on the first confirmed save. After
                                // that, the hash is taken from the field landDetails, so that
                                // field must be set by then.
                                if (!ishashed) {
                                    hashedId = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, id);
                                    ishashed = true;
                                } else {
                                    hashedId = landDetails.getOwnerDocNo();
                                }
                                boolean isLandForestLand = radGrpIsForestLand.getCheckedRadioButtonId() ==
                                        R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes;
                                // This local variable shadows the field of the same name. If
                                // building the record throws, for example when the land area is
                                // empty or not a number, it stays null for the save below.
                                ModelLandDetails landDetails = null;
                                // In mode 93847 a new record is built from this activity's
                                // idProofNo and idProofType, marked unsynced and hashed, and dated
                                // now. Otherwise the proof fields, synced flag and hashed flag are
                                // copied from the existing field landDetails.
                                if (mode == 93847) {
                                    try {
                                        int farmerLandSerial = DatabaseUtils.getLastFarmerLandSerialNumber
                                                (FarmerLandIFetchDetailsActivity.this, ownerDocType, hashedId, farmerId);
                                        // The serial number is one past the last stored serial for
                                        // this owner document and farmer, e.g. last 3 gives 4.
                                        farmerLandSerial++;
                                        landDetails = new ModelLandDetails(idProofNo, edtSurNo.getText()
                                                .toString().trim(), Double.parseDouble(edtLandArea.getText().toString()), spnLandType.getSelectedItem().toString(),
                                                edtOwnerName.getText().toString(), ownerDocType, hashedId,
                                                false, idProofType, spnCommodity.getSelectedItem().toString(),
                                                edtOwnerMobileNumber.getText().toString(), true)
                                                .setIsHashed(true).setFarmerId(farmerId)
                                                .setForestLand(isLandForestLand).setForestSerialNumber(edtForestSrNo.getText().toString())
                                                .setFileNumber(edtForestFileNo.getText().toString())
                                                .setPlotNumber(edtForestPlotNo.getText().toString())
                                                .setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
                                                .setLandRecordSerialNumber(farmerLandSerial)
                                                .setState(stateCode).setDistrict(districtCode).setTaluka(talukaCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    int farmerLandSerial = 0;
                                    try {
                                        farmerLandSerial = DatabaseUtils.getLastFarmerLandSerialNumber
                                                (FarmerLandIFetchDetailsActivity.this, ownerDocType, hashedId, farmerId);
                                        farmerLandSerial++;
                                        // The survey number is not trimmed here, unlike in the
                                        // branch above.
                                        landDetails = new ModelLandDetails(FarmerLandIFetchDetailsActivity.this.landDetails.getIDProofNo(),
                                                edtSurNo.getText().toString(),
                                                Double.parseDouble(edtLandArea.getText().toString()), spnLandType.getSelectedItem().toString(),
                                                edtOwnerName.getText().toString(), ownerDocType, hashedId,
                                                FarmerLandIFetchDetailsActivity.this.landDetails.isSynced(),
                                                FarmerLandIFetchDetailsActivity.this.landDetails.getiDProofType(), spnCommodity.getSelectedItem().toString(),
                                                edtOwnerMobileNumber.getText().toString(), true)
                                                .setIsHashed(FarmerLandIFetchDetailsActivity.this.landDetails.getIsHashed()).setFarmerId(farmerId)
                                                .setForestLand(isLandForestLand)
                                                .setForestSerialNumber(edtForestSrNo.getText().toString())
                                                .setFileNumber(edtForestFileNo.getText().toString())
                                                .setPlotNumber(edtForestPlotNo.getText().toString())
                                                .setLandRecordSerialNumber(farmerLandSerial).setState(stateCode)
                                                .setDistrict(districtCode).setTaluka(talukaCode)
                                                .setCreatedDate(!TextUtils.isEmpty(FarmerLandIFetchDetailsActivity.this.landDetails.getCreatedDate()) ?
                                                        FarmerLandIFetchDetailsActivity.this.landDetails.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mode == 93847) {
                                    try {
                                        DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
                                                landDetails);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                                                , getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success), new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                // Result code 9423 is returned to the caller whether
                                                // or not the dialog was confirmed.
                                                setResult(9423, null);
                                                finish();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                        // In this mode a failed save is only logged and no message
                                        // is shown.
                                        Logger.log(e);
                                    }
                                } else {
                                    try {
                                        DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
                                                landDetails);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title
                                                , getResources().getString(R.string.str_farmer_land_details_en_msg_data_save_success), new AlertDialogListener() {
                                            @Override
                                            public void onConfirmed(boolean isActionConfirmed) {
                                                setResult(9423, null);
                                                finish();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                        // In this mode a failed save is logged and its message is
                                        // also shown to the user.
                                        Logger.log(e);
                                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this
                                                , R.string.str_farmer_land_details_en_title
                                                , e.getMessage()).show();

                                    }
                                }

                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onError(int errRefId, String errMsg) {
                // Retry only resets the business socket. The request is not sent again from here.
                if (errRefId == -45632) {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details,
                            errMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            if (isActionConfirmed) {
                                NetworkUtils.resetBusinessSocket();
                            }
                        }
                    }).show();
                } else if (errRefId == 542) {
                    // Logs out on any dismissal of the dialog, confirmed or not.
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);
                        }
                    }).show();
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details, errMsg).show();
                }

            }
        });


        // The cast-category task and its input list are handed to RouteTask. Its own onComplete
        // does nothing, so the result is handled by the callback above.
        final RouteTask routeTask = new RouteTask(FarmerLandIFetchDetailsActivity.this, null, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentByte, int total) {

            }

            @Override
            public void onComplete(Object resultObject) {

            }

            @Override
            public void onError(int errRefId, String errMsg) {
                try {
                    // For code 542 the logout dialog is shown and, since there is no else, the
                    // generic error dialog below is shown as well. Here logout needs confirmation.
                    if (errRefId == 542) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name, errMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {
                                if (isActionConfirmed) {
                                    Utils.logoutFromApplication(FarmerLandIFetchDetailsActivity.this);

                                }
                            }
                        }).show();
                    }
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_lbl_land_details, errMsg).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, castCategoryDetailsTask, inputCastCatData);
        // SERIAL_EXECUTOR runs this task one at a time with other AsyncTasks queued on the same
        // executor.
        routeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    String imageType;

    @Override
    public void onSuccess(ModelImageResponse regResponse) {

    }

    @Override
    public void onFailure(ModelImageResponse regResponse) {

    }

    @Override
    public void imageDownloadFailure() {

    }

    /**
     * Request code 200 is for the camera and 9954 for location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takeFarmerDocumentPhoto(imageType);
                } else {
                    // Runtime permissions exist from API 23. The user is asked again only while
                    // the camera permission is still denied.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(FarmerLandIFetchDetailsActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            Utils.showMessageOKCancel(FarmerLandIFetchDetailsActivity.this, "You need to allow access permissions"
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                Utils.requestPermission(FarmerLandIFetchDetailsActivity.this, 200);
                                            }
                                        }
                                    });
                        }
                    }
                }
                // the camera result also goes on to the location check below
            case 9954:
                // Location settings open only when the first requested permission is granted. For
                // code 200 this checks the camera result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationSettings();
                }
                break;
        }
    }
}
