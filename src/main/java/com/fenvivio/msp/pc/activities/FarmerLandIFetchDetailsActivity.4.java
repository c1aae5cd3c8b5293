package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.filters.AlphaNumericInputFilter;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows one stored land record of a farmer. The menu captures, uploads and views crop and
 * certificate photos, and opens the modify screen. Pending e-crop land hides Save and the edit
 * icon.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    /**
     * Quick Access Objects from LandDetails Model
     */
    private String id;
    private String idProofType;
    private String idProofNo;
    private String _state;
    private String _district;
    private String farmerId;
    private int mode;
    private int position;
    private String IsPendingLand;


    private String districtCode;
    private String talukaCode;
    private String stateCode;

    /**
     * Global Objects
     **/
    private AppPreferences pref;
    private boolean isAdharValid;

    private ModelLandDetails landDetails;

    /**
     * Views references
     **/
    private ImageButton btnCancel, btnSave,btnfetchDistrict,btnfetchTaluka;

    private ImageView ivProfileImg, ivCam;

    private AutoCompleteTextView edtDistrict, edtState, edtTaluka;

    private RelativeLayout rlProfile;

    private TextView txtSeason, txtComm, txtSurvey, txtState, txtDistrict, txtTaluka,
            txtTotalLand, txtLandType, txtIsForest;

    // TextViews
    private TextView edtSurNo, txtmandal, lblOwnerName, lblOwnerIdType, lblOwnerIDNumber,
            lblOwnerMobileNumber, lblForestSrNo, lblForestFileNo, lblForestPlotNo;



    private RadioGroup radGrpOwnerIDType, radGrpIsForestLand;

    private RadioButton  radBtnOwnerIDTypeAadhar, radBtnOwnerIDTypeVoter,
            radBtnIsForestLandYes, radBtnIsForestLandNo;


    // EditTexts
    private EditText edtLandArea, edtOwnerIDNumber,
            edtOwnerName, edtOwnerMobileNumber, edtForestSrNo, edtForestFileNo, edtForestPlotNo,
            etdAadharNo01,etdAadharNo02,etdAadharNo03;

    // Spinners
    private Spinner spnCommodity, spnSeason_Id, spnLandType;

    // TableRows
    private TableRow  trOwnerName,
            trOwnerIdType,
            trOwnerIDNumber,
            trOwnerMobileNumber,
            trSeasonId,tblUOM;


    private TableRow tblRowKhataNumber;
    private TextView tvKhataNumber;
    private LinearLayout lnAdharNo;

    private TextView titleTextView;

    String imageType;
    View.OnFocusChangeListener onStateFocusChangeListener;

    View.OnClickListener onCancelClickListener;

    View.OnClickListener onIvCamClickListener;

    View.OnClickListener onIvProfileImgListener;

    View.OnClickListener onSaveClickListener;

    View.OnClickListener onFetchDistrictClickListener;

    View.OnClickListener onFetchTalukaClickListener;

    /**
     * Every item first reloads the farmer's land records. Handled items still fall through to
     * super, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // <editor-fold defaultstate="collapsed" desc="description">
        DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,
                idProofNo, idProofType, null);

        ArrayList<ModelLandDetails> arrLandDetails =
                DatabaseUtils.getFarmerLandDetailsWithIdProofAndType(FarmerLandIFetchDetailsActivity.this,
                        idProofNo, idProofType, farmerId);

        switch (item.getItemId()) {

            case R.id.menu_farm_land_reg_capture_img_new_crop:

                // The type stays in the field even when the capture below is refused.
                imageType = "M";

                // Capture is allowed only once at least one land record for this farmer is stored
                // locally. The list is reloaded on every menu selection, so a save made since the
                // previous selection counts.
                if (arrLandDetails.size() > 0) {

                    takeNewPhoto("M");
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                            "Please Save Land Details First and then Capture the Image..!!")
                            .show();
                }
                break;


            case R.id.menu_farm_land_reg_capture_img_new_certificate:

                imageType = "C";

                if (arrLandDetails.size() > 0) {

                    takeNewPhoto("C");
                } else {
                    DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                            "Please Save Land Details First and then Capture the Image..!!")
                            .show();
                }
                break;


            case R.id.menu_farm_land_reg_capture_img_upload:

                if (landDetails != null) {

                    // Photos upload only after the land record itself has synced. With no
                    // landDetails this item does nothing and shows no message.
                    if (!landDetails.isSynced()) {
                        DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,
                                "Please Sync the land details First and try to upload photos..!!")
                                .show();
                    } else {
                        ModelFarmerRegistration reg =
                                DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,
                                        idProofNo.trim(), idProofType, farmerId);

                        int M_Count = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandIFetchDetailsActivity.this,
                        reg.getIdProofNumber(), reg.getIdProofType(), "M", reg.getFarmerTacId());

                        int C_Count = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(FarmerLandIFetchDetailsActivity.this,
                                reg.getIdProofNumber(), reg.getIdProofType(), "C", reg.getFarmerTacId());

                        // Images from the crop item ("M") and the certificate item ("C") each get
                        // their own upload task. The counts are looked up by id proof and
                        // getFarmerTacId(), while the image lists are fetched by the land record's
                        // farmer id.
                        if (M_Count > 0 || C_Count > 0) {

                            if (M_Count > 0) {
                                executeUploadImageTask(DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandIFetchDetailsActivity.this,
                                        landDetails.getFarmerId(), "M"));
                            }

                            if (C_Count > 0) {
                                executeUploadImageTask(DatabaseUtils.getFarmerUnsyncedImagesByType(FarmerLandIFetchDetailsActivity.this,
                                        landDetails.getFarmerId(), "C"));
                            }

                        } else {
                            DialogUtils.getSimpleDialog(this, R.string.app_name, "No images to sync")
                                    .show();
                        }


                    }

                }

                break;

            case R.id.menu_farm_land_reg_capture_img_view: {

                ModelLandDetails details = new ModelLandDetails();
                Intent intent = new Intent(FarmerLandIFetchDetailsActivity.this, ViewFarmerImages.class);

                intent.putExtra("_ftacid", farmerId);

                // Without a stored record, a model is built from the screen so the viewer still
                // receives the survey number, commodity, season and location codes.
                // getSelectedItem() returns null on an empty spinner, so both spinners must hold
                // an item here.
                if (landDetails != null) {
                    intent.putExtra("_obj", landDetails);
                } else {
                    details.setSurveyNo(edtSurNo.getText().toString());
                    details.setCommodity(spnCommodity.getSelectedItem().toString());
                    details.setSeasonId(spnSeason_Id.getSelectedItem().toString());
                    details.setState(stateCode);
                    details.setDistrict(districtCode);
                    details.setTaluka(talukaCode);
                    intent.putExtra("_obj", details);
                }
                intent.putExtra("_idProofNo", idProofNo);
                intent.putExtra("_imageType", "ALL");

                startActivity(intent);
            }

            break;


            case R.id.menu_farm_land_reg_edit: {

                Intent intent = new Intent(FarmerLandIFetchDetailsActivity.this, FarmerLandModifyDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("_state", this._state);
                bundle.putString("_district", this._district);
                bundle.putString("_fipt", this.idProofType);

                bundle.putString("_fipn", this.idProofNo);
                bundle.putString("_id", this.id);
                bundle.putString("_ftacid", this.farmerId);
                bundle.putInt("_mode", 937);
                bundle.putInt("_position", position);
                bundle.putSerializable("_value", landDetails);

                intent.putExtras(bundle);

                this.startActivity(intent);
                // finish() removes this screen, so Back from the modify screen does not return to
                // the unedited view.
                finish();
            }

            break;

            default:
                break;
        }

        // </editor-fold>
        return super.onOptionsItemSelected(item);
    }


    /**
     * Setting up action bar
     */
    private void setupActionBar() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        /** Setting up Toolbar **/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_farm_land_input_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setCustomView(R.layout.layout_settings_title_bar);
        // Setting DISPLAY_SHOW_CUSTOM as the only flag clears the other display options and hides
        // the default title. The home flag is turned back on below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        titleTextView = (TextView) getSupportActionBar().getCustomView().
                findViewById(R.id.layout_settings_title_bar_txt_title);
        titleTextView.setText("Land Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().
                getColor(R.color.app_theme_color)));

        try {
            ImageView iv = (ImageView) getSupportActionBar().getCustomView().
                    findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_edit);

            // Same rule as the Save button: pending land hides the edit icon. A null
            // IsPendingLand, or a custom view without this icon, throws into the empty catch and
            // leaves the icon as the layout sets it.
            if (IsPendingLand.equalsIgnoreCase("YES")) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {

        }

        // </editor-fold>
    }

    /**
     * Reads the land details and farmer identifiers passed in the intent extras
     */
    private void handleIntent(Intent intent) {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">


        Bundle extras = intent.getExtras();

        // Without extras every identifier stays null and IsPendingLand stays null, which keeps
        // Save visible.
        if (extras != null) {

            try {

                // get Objects From Extras
                landDetails = (ModelLandDetails) extras.get("_value");

                _state = (String) extras.get("_state");
                _district = (String) extras.get("_district");
                idProofType = (String) extras.get("_fipt");
                idProofNo = (String) extras.get("_fipn");
                id = (String) extras.get("_id");
                farmerId = (String) extras.get("_ftacid");
                // "_mode" and "_position" are unboxed from Object, so a missing key throws here.
                // The catch then returns before IsPendingLand is set, which leaves it null.
                mode = (int) extras.get("_mode");

                position = (int) extras.get("_position");
                if (landDetails != null) {
                    // isAdharValid is only ever set to true here and never cleared.
                    if ("AD".equalsIgnoreCase(landDetails.getLandType())) {
                        isAdharValid = true;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }


            try{
                // Only isE_crop decides the result. E-crop land is pending ("YES") whatever
                // isE_crop_normal_land says, and any other land is "NO". A null landDetails throws
                // into the empty catch and leaves IsPendingLand null.
                if(landDetails.isE_crop() == true && landDetails.isE_crop_normal_land() == true){
                    IsPendingLand = "YES";
                }else if(landDetails.isE_crop() == true && landDetails.isE_crop_normal_land() == false){
                    IsPendingLand = "YES";
                }else if(landDetails.isE_crop() == false && landDetails.isE_crop_normal_land() == true){
                    IsPendingLand = "NO";
                }else if(landDetails.isE_crop() == false && landDetails.isE_crop_normal_land() == false){
                    IsPendingLand = "NO";
                }

            } catch (Exception ex) {
            }
        }

        // </editor-fold>
    }


    /**
     * Initializing all the Views (connecting java code to xml code)
     */
    private void initUI() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">

        ivCam = (ImageView) findViewById(R.id.ivCam);
        ivProfileImg = (ImageView) findViewById(R.id.ivProfileImg);
        rlProfile = (RelativeLayout) findViewById(R.id.rlProfile);

        txtSurvey = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_sur_no);

        txtComm = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_commodity);
        txtSeason = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_season);
        txtState = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_state);

        txtDistrict = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_dist);

        txtTaluka = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_tal);

        txtTotalLand = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area);
        txtLandType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_land_type);
        txtIsForest = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land);

        // KhataNumber
        tblRowKhataNumber = (TableRow) findViewById(R.id.tblRowKhataNumber);
        tvKhataNumber = (TextView) findViewById(R.id.tvKhataNumber);

        edtSurNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_surv_no);
        edtSurNo.setSelected(true);

        // EditTexts
        edtLandArea = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land);

        // Spinners
        spnLandType = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_lan_type);

        edtOwnerName = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_name);

        // RadioGroups
        radGrpOwnerIDType = (RadioGroup) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_id_type);


        // RadioButtons
        radBtnOwnerIDTypeAadhar = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar);
        radBtnOwnerIDTypeVoter = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter);


        // EditTexts
        edtOwnerIDNumber = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_id_no);
            edtState = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_state);
        edtDistrict = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_dist);
        edtTaluka = (AutoCompleteTextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_edt_tal);

        // Bound to the same view id as txtTaluka, so both fields refer to one view.
        txtmandal = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_reg_txt_tal);


        btnfetchDistrict = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_reg_btn_dist_fetch_dist);
        btnfetchTaluka = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_reg_btn_tal_fetch_taluka);


        // Adding Filters
        ArrayList<InputFilter> filters = new ArrayList<>(Arrays.asList(edtOwnerIDNumber.getFilters()));
        filters.add(0, new AlphaNumericInputFilter());
        filters.add(1, new InputFilter.AllCaps());
        // Index 3 exists only if the field already has at least one filter from its layout. After
        // the two inserts above, the list must hold three entries, or add throws
        // IndexOutOfBoundsException. With one layout filter F the order becomes alpha-numeric,
        // all-caps, F, then the 12-character limit.
        filters.add(3, new InputFilter.LengthFilter(12));
        InputFilter[] idNumberFilters = new InputFilter[filters.size()];
        idNumberFilters = filters.toArray(idNumberFilters);

        edtOwnerIDNumber.setFilters(idNumberFilters);

        edtOwnerMobileNumber = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_land_own_mob_no);

        // Spinners
        spnCommodity = (Spinner) findViewById(R.id.layout_farmer_additional_info_land_det_req_spn_commodity);
        // Commodity is shown but cannot be changed on this screen.
        spnCommodity.setEnabled(false);
        spnSeason_Id = (Spinner) findViewById(R.id.spn_SeasonId);


        // TextViews
        lblOwnerName = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_name);
        lblOwnerIdType = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_id_type);
        lblOwnerIDNumber = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_id);
        lblOwnerMobileNumber = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_own_mob_no);


        TextView lblSeasonId = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_season_id);

        //AdharNumber
        lnAdharNo = (LinearLayout) findViewById(R.id.lnAadharNumber);

        etdAadharNo01 = (EditText) findViewById(R.id.layout_aadhar_card_01);
        etdAadharNo02 = (EditText) findViewById(R.id.layout_aadhar_card_02);
        etdAadharNo03 = (EditText) findViewById(R.id.layout_aadhar_card_03);
        // TxtFeild
        tblUOM = (TableRow) findViewById(R.id.tbl_row_farmer_additional_info_UOM);

        // Forest Land
        TextView lblForestLand = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land);
        lblForestSrNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_sr_no);
        lblForestFileNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_file_no);
        lblForestPlotNo = (TextView) findViewById(R.id.layout_farmer_additional_info_land_det_req_lbl_forest_plot_no);

        radGrpIsForestLand = (RadioGroup) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land);

        radBtnIsForestLandYes = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes);

        radBtnIsForestLandNo = (RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no);

        edtForestSrNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_sr_no);
        edtForestFileNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_file_no);

        edtForestPlotNo = (EditText) findViewById(R.id.layout_farmer_additional_info_land_det_req_edt_forest_plot_no);

        // TableRows
        trOwnerName = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_name);
        trOwnerIdType = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_id_type);
        trOwnerIDNumber = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_id);
        trOwnerMobileNumber = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_own_mob_no);
        trSeasonId = (TableRow) findViewById(R.id.layout_farmer_additional_info_land_det_req_row_season_id);
        btnCancel = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_cancel);
        btnSave = (ImageButton) findViewById(R.id.layout_farmer_additional_info_land_det_input_btn_save);

        // pref has to be assigned before initUI runs, because the language is read from it here.
        setupDataLanguageSpecific(pref.getLanguage());

        Utils.setFieldMandatory(txtSurvey);
        Utils.setFieldMandatory(txtComm);
        Utils.setFieldMandatory(txtSeason);
        Utils.setFieldMandatory(txtState);
        Utils.setFieldMandatory(txtDistrict);
        Utils.setFieldMandatory(txtTaluka);
        Utils.setFieldMandatory(txtTotalLand);
        Utils.setFieldMandatory(txtLandType);
        Utils.setFieldMandatory(txtIsForest);



        // Pending land hides Save. When IsPendingLand is null the call throws and the catch shows
        // Save, so a record that never got the e-crop flags keeps its Save button.
        try{

            if(IsPendingLand.equalsIgnoreCase("YES")){
                btnSave.setVisibility(View.GONE);

            }
        }catch(Exception ex){
            btnSave.setVisibility(View.VISIBLE);
        }


        // The listener fields are read at this point, so they must be assigned before initUI runs.
        // Assigning them later does not reach these views, and a null field leaves the view with
        // no click handler.
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSave.setOnClickListener(onSaveClickListener);
        btnfetchDistrict.setOnClickListener(onFetchDistrictClickListener);
        btnfetchTaluka.setOnClickListener(onFetchTalukaClickListener);

         ivCam.setOnClickListener(onIvCamClickListener );
         ivProfileImg.setOnClickListener(onIvProfileImgListener);


        // Runs last so that every view above is bound before it is filled.
        setUpData();

        // </editor-fold>
    }


    /**
     * method for setting up AutoSuggestAdapters for AutoCompleteTextViews
     */
    private void setAutoSuggestAdapters() {

        // <editor-fold defaultstate="collapsed" desc="FUNCTION BODY">



        // Setting state Adapter
        ArrayList<ModelLocation> stateList = new ArrayList<ModelLocation>();
        stateList.add(new ModelLocation(pref.getUserState()));
        StateAutoSuggestAdapter stateAdapter = new StateAutoSuggestAdapter(this, stateList);
        stateAdapter.notifyDataSetChanged();
        edtState.setAdapter(stateAdapter);

        edtState.setThreshold(1);

        // The state list holds only the user's state from preferences, and the field is disabled,
        // so the state can neither be picked nor typed here.
        edtState.setEnabled(false);

        edtState.setOnFocusChangeListener(onStateFocusChangeListener);

        // </editor-fold>
    }

}
