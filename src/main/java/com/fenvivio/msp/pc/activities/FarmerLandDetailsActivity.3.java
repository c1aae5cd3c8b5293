package com.fenvivio.msp.pc.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * This file is one section of a larger class. It covers the farmer land
 * fetch dialog, validation of the land lookup form, reading launch data
 * from the incoming intent, and the sync steps for land and bank details.
 * Members used here but declared elsewhere in the class:
 *
 * private void executeSyncBankDetailsProcess(ModelBankDetails modelBankDetails, ModelFarmerRegistration registration)
 * private void executeSyncLandDetailsProcess(final boolean isFarmRegDone, final ArrayList<ModelLandDetails> LandList)
 * public static void executeFetchVillage(final Spinner spn_village, final ArrayAdapter<String> adaptervillage, final ArrayList<String> villageList, final Context context, final String districtname, final String mandalname)
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {


    private ArrayList<ModelLandDetails> _landDetails;
    private int _mode;
    private AppPreferences preferences;

    private String _idProofNumber;
    private String _idProofType;
    private String _state;
    private String _district;
    private String _farmerId;
    private String _id;

    ModelEcropDetails ecropDetails;
    Spinner spnCommodity;
    Spinner spnSeasonId;
    Spinner spnDocType;
    Spinner spn_district;
    Spinner spn_mandal;
    Spinner spn_village;
    EditText edtState;
    EditText edtMobileNo;
    EditText edtIdNo;
    TextView txt_doc_type;
    LinearLayout linear_doc_type;
    EditText edt_survey_no, edt_khata_no;

    private void showFetchLandForMspDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing these two flags lets the text fields inside the dialog take focus and raise the
        // soft keyboard. Without this, survey, khata, mobile and ID entry may not accept typing.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(R.layout.layout_msp_land_fetch_dialog);
        dialog.show();
        edtState = (EditText) dialog.findViewById(R.id.edt_state);
        edtIdNo = (EditText) dialog.findViewById(R.id.edt_doc_no);
        txt_doc_type = dialog.findViewById(R.id.txt_doc_type);
        linear_doc_type = dialog.findViewById(R.id.linear_doc_type);
        edtMobileNo = (EditText) dialog.findViewById(R.id.edt_mobile_no);
        spnCommodity = (Spinner) dialog.findViewById(R.id.spinner_commodity);
        spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
        spn_mandal = (Spinner) dialog.findViewById(R.id.spn_mandal);
        spn_village = (Spinner) dialog.findViewById(R.id.spn_village);
        spnSeasonId = dialog.findViewById(R.id.spinner_season_id);
        edt_survey_no = dialog.findViewById(R.id.edt_survey_no);
        edt_khata_no = dialog.findViewById(R.id.edt_khata_no);

        final ArrayList<String> distictlist = new ArrayList<>();
        final ArrayList<ModelDistrictMandal> list = DatabaseUtils.getAllDistrictList(FarmerLandDetailsActivity.this);
        // Index 0 of every list in this dialog is the "-Select-" placeholder, so real entries
        // start at 1. All "position > 0" and "== 0" checks here and in isValid rely on this.
        distictlist.add(0, "-Select-");
        if (list.size() > 0) {
            for (ModelDistrictMandal mandal : list) {
                distictlist.add(mandal.getDistrictname());
            }
        }

        ArrayAdapter<String> adapterdistrict = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, distictlist);
        spn_district.setAdapter(adapterdistrict);

        final ArrayList<String> mandalList = new ArrayList<>();
        mandalList.add(0, "-Select-");


        final ArrayAdapter<String> adaptermandal = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, mandalList);
        spn_mandal.setAdapter(adaptermandal);

        final ArrayList<String> villageList = new ArrayList<>();
        villageList.add(0, "-Select-");

        final ArrayAdapter<String> adaptervillage = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, villageList);
        spn_village.setAdapter(adaptervillage);


        // Choosing the placeholder clears survey and khata numbers and cuts both dependent lists
        // back to the placeholder alone. Choosing a real district reloads its mandals from the
        // database.
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                if (spn_district.getSelectedItemPosition() == 0) {
                    edt_survey_no.setText("");
                    edt_khata_no.setText("");
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    adaptermandal.notifyDataSetChanged();

                    villageList.clear();
                    villageList.add(0, "-Select-");
                    adaptervillage.notifyDataSetChanged();
                }
                if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0) {
                    // The placeholder is put back first so the mandal list keeps it at index 0
                    // after a reload.
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    String districtName = spn_district.getSelectedItem().toString().trim();

                    final ArrayList<ModelDistrictMandal> mandalListDb = DatabaseUtils.getMandalList(FarmerLandDetailsActivity.this, districtName);

                    if (mandalListDb.size() > 0) {
                        for (ModelDistrictMandal mandal : mandalListDb) {
                            mandalList.add(mandal.getMandalname());
                            adaptermandal.notifyDataSetChanged();
                        }
                    }
                } else if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_district.getSelectedItem().toString())
                        && FarmerLandDetailsActivity.this.spn_mandal.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())
                ) {
                    executeFetchVillage(spn_village, adaptervillage, villageList, FarmerLandDetailsActivity.this, spn_district.getSelectedItem().toString(), spn_mandal.getSelectedItem().toString()
                    );
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Villages are loaded only once both district and mandal are real entries. If either is
        // the placeholder, the village list is left unchanged.
        spn_mandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (FarmerLandDetailsActivity.this.spn_district.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_district.getSelectedItem().toString())
                        && FarmerLandDetailsActivity.this.spn_mandal.getSelectedItemPosition() > 0
                        && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())
                ) {

                    executeFetchVillage(spn_village, adaptervillage, villageList, FarmerLandDetailsActivity.this, spn_district.getSelectedItem().toString(), spn_mandal.getSelectedItem().toString());
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);

        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerLandDetailsActivity.this, preferences.getStateCode()));

        final ArrayList<ModelCommodityGroup> listComm = DatabaseUtils.getNonMarketCommoditiesByPC(FarmerLandDetailsActivity.this, preferences.getCenterID());

        final ArrayList<String> commodityNameList = new ArrayList<>();
        // This list is shared with the commodity listener, which clears and refills it on every
        // commodity change.
        final ArrayList<String> seasonidList = new ArrayList();
        seasonidList.add("-Select-");
        commodityNameList.add("-Select-");
        for (ModelCommodityGroup model : listComm) {
            commodityNameList.add(model.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapterCommodity = new ArrayAdapter<>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, commodityNameList);
        spnCommodity.setAdapter(adapterCommodity);
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This also runs for position 0, so the placeholder text is passed to the end-date
                // lookup. Its result is stored in preferences either way.
                String mLandModificationEndDate = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandDetailsActivity.this, commodityNameList.get(i));

                preferences.setFarmerLandModificationEndDate(mLandModificationEndDate);


                ArrayList<ModelEcropDetails> ecropDataList = DatabaseUtils.getEcropDetails(FarmerLandDetailsActivity.this, preferences.getCenterID(), spnCommodity.getSelectedItem().toString().trim());
                seasonidList.clear();
                seasonidList.add("-Select-");

                for (ModelEcropDetails details : ecropDataList) {
                    seasonidList.add(details.getSeason_id());
                }
                // A new adapter puts the season spinner back on the placeholder, so a season must
                // be picked again after each commodity change.
                spnSeasonId.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item, android.R.id.text1, seasonidList));


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // isValid reads ecropDetails, and it is loaded only here, once both commodity and
                // season are real entries.
                if (spnCommodity.getSelectedItemPosition() > 0 && spnSeasonId.getSelectedItemPosition() > 0) {
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(FarmerLandDetailsActivity.this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString());
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failure isValid has already shown its own message, and the dialog stays open
                // so the user can correct the form.
                if (isValid()) {
                    dialog.dismiss();
                    Intent intent = new Intent(FarmerLandDetailsActivity.this, LandDetailActivity.class);
                    // DOC_TYPE is set only for positions 1 and 2; any other position sends no
                    // DOC_TYPE extra.
                    if (spnDocType.getSelectedItemPosition() == 1) {
                        intent.putExtra("DOC_TYPE", "AD");
                    } else if (spnDocType.getSelectedItemPosition() == 2) {
                        intent.putExtra("DOC_TYPE", "ID");
                    }
                    intent.putExtra("ID_NO", edtIdNo.getText().toString());
                    intent.putExtra("MOBILE_NO", edtMobileNo.getText().toString());
                    intent.putExtra("COMMODITY", spnCommodity.getSelectedItem().toString());
                    intent.putExtra("season_id", spnSeasonId.getSelectedItem().toString());
                    intent.putExtra("FARMER_ID", _farmerId);

                    intent.putExtra("district_name", spn_district.getSelectedItem().toString());
                    intent.putExtra("mandal_name", spn_mandal.getSelectedItem().toString());
                    intent.putExtra("village_name", spn_village.getSelectedItem().toString());
                    intent.putExtra("survey_no", edt_survey_no.getText().toString().trim());
                    intent.putExtra("khata_no", edt_khata_no.getText().toString().trim());
                    startActivity(intent);

                }
            }
        });
    }
    /**
     * Checks run in a fixed order and only the first failing rule shows a message. The order is
     * commodity, season, e-crop flags, district, mandal, village, then at least one identifier.
     * Returns true only when every check passes.
     */
    private boolean isValid() {

        edtIdNo.getText().toString();
        boolean isOk = true;

        if (spnCommodity.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select commodity").show();
            isOk = false;
        } else if (spnSeasonId.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Season Id").show();
            isOk = false;
        } else if (spnSeasonId.getSelectedItemPosition() > 0 && !ecropDetails.isE_crop() && !ecropDetails.isE_crop_normal_land()) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Fetch land is not allowed for this commodity.!! Please Add the land using Add Land").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select District").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() > 0 && spn_mandal.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Mandal / Taluka").show();
            isOk = false;
        } else if (spn_district.getSelectedItemPosition() > 0 && spn_mandal.getSelectedItemPosition() > 0 && spn_village.getSelectedItemPosition() == 0) {
            DialogUtils.getSimpleDialog(this, "Fetch Land Details", "Please select Village").show();
            isOk = false;
        } else if (TextUtils.isEmpty(edt_survey_no.getText().toString().trim())
                && TextUtils.isEmpty(edt_khata_no.getText().toString().trim())
                && TextUtils.isEmpty(edtIdNo.getText().toString())) {
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, getString(R.string.str_survey_no_error)).show();
            isOk = false;
        }


        return isOk;
    }
    /**
     * Reads launch data from the intent extras. With no extras, or no "_obj" list, the mode
     * becomes the add value; with a land list it becomes the edit value.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // This is an unchecked cast: a value under "_obj" that is not an ArrayList throws
            // ClassCastException here.
            _landDetails = (ArrayList<ModelLandDetails>) bundle.get("_obj");
            _idProofNumber = (String) bundle.get("_fipn");
            _idProofType = (String) bundle.get("_fipt");
            _state = (String) bundle.get("_state");
            _district = (String) bundle.get("_district");
            _farmerId = (String) bundle.get("_ftacid");
            _id = (String) bundle.get("_id");

            // 93847 = add new, 937 = edit
            if (null == _landDetails)
                _mode = 93847;
            else
                _mode = 937;
        } else {
            _mode = 93847;
        }
    }


    /**
     * Only records not yet marked synced are sent; already synced ones are skipped.
     */
    private void syncLandDetails(ArrayList<ModelLandDetails> landListMain) {


        ArrayList<ModelLandDetails> landDetailedList = new ArrayList<>();

        for (ModelLandDetails modelLandDetails : landListMain) {
            if (!modelLandDetails.isSynced()) {
                landDetailedList.add(modelLandDetails);
            }
        }
        // _idProofNumber must be set by handleIntent before this runs, since it is trimmed without
        // a null check.
        ModelFarmerRegistration modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(FarmerLandDetailsActivity.this, _idProofNumber.trim(), _idProofType,_farmerId);
        int imgCountCropCertificate = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, modelFarmerRegistration.getIdProofNumber(), modelFarmerRegistration.getIdProofType(), "C", modelFarmerRegistration.getFarmerTacId());

        // With upload flag "U" or "Y" and fetch-land off, syncing needs at least one unsynced
        // record and at least one crop certificate image of type "C". The other branch applies its
        // own image rules instead.
        if ((preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U") || preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("Y")) && !(preferences.getIsFetchLand())) {
            if (landDetailedList.size() > 0) {
                if (imgCountCropCertificate == 0) {
                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name, "Please Capture Images of Crop Certificate").show();
                } else if (imgCountCropCertificate > 0) {
                    executeSyncLandDetailsProcess(false, landDetailedList);
                }
            } else {
                // Only this branch reports an empty list. The other branch passes landDetailedList
                // on even when it is empty.
                DialogUtils.getSimpleDialog(this, "MH MSP-Center Center", "No Records to Sync").show();
            }
        } else {
            // This check runs over the full _landDetails list, while the image check below uses
            // only the unsynced records.
            if (Utils.getImageMadnetoy(_landDetails)) {
                if (Utils.getIsImageExist(FarmerLandDetailsActivity.this, landDetailedList, _idProofNumber, _idProofType,_farmerId)) {
                    DialogUtils.getSimpleDialog(this, R.string.app_name, "Please Capture Images of Crop Certificate").show();
                } else {
                    executeSyncLandDetailsProcess(false, landDetailedList);
                }
            } else {
                executeSyncLandDetailsProcess(false, landDetailedList);
            }
        }

    }

    /**
     * Syncs bank details after a "BD" image check. With no bank images the sync stops only when
     * the upload flag is "U"; with any other flag it continues without images.
     */
    private void syncBankDetails(final ModelBankDetails modelBankDetails, ModelFarmerRegistration modelFarmerRegistration) {
        int bankImageCount = DatabaseUtils.getCountImageCaptured(this, _idProofNumber, _idProofType, "BD",_farmerId);
        if (bankImageCount > 0) {
            DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandDetailsActivity.this, _idProofNumber, _idProofType, "BD",_farmerId);
        } else if (preferences.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")) {
            DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "MH MSP-Center Center", "Please Capture Images of Bank").show();
            return;
        }
        // The network check comes after the image check, so a missing bank image is reported
        // before a missing connection.
        if (Utils.isNetworkAvailable(this)) {
            executeSyncBankDetailsProcess(modelBankDetails, modelFarmerRegistration);
        } else {
            DialogUtils.getSimpleDialog(this, R.string.str_farmer_bank_details_en_title, "No network available.").show();
        }
    }

}
