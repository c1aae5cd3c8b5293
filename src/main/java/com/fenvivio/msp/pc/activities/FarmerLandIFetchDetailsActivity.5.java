package com.fenvivio.msp.pc.activities;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import com.fenvivio.msp.pc.widgets.AsteriskPasswordTransformationMethod;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Screen that shows and edits one land record for a farmer. setUpData fills the form from
 * landDetails, wires the listeners, then locks fields according to mode.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

    private boolean ishashed = false;
    private int mode;
    private int position;

    private AppPreferences pref;
    private ModelLandDetails landDetails;

    private TextView edtSurNo, lblForestSrNo, lblForestFileNo, lblForestPlotNo;
    private EditText edtLandArea,  edtForestSrNo, edtForestFileNo,
            edtForestPlotNo,edtOwnerName, edtOwnerMobileNumber, edtOwnerIDNumber;
    private Spinner  spnLandType, spnCommodity, spnSeason_Id;
    private AutoCompleteTextView edtState, edtDistrict,  edtTaluka;

    ModelEcropDetails ecropDetails;

    private ImageView ivCam;

    private ImageButton btnfetchDistrict, btnfetchTaluka, btnSave;

    private RadioGroup radGrpIsForestLand;
    private RadioButton radBtnIsForestLandYes, radBtnIsForestLandNo;

    private RadioGroup radGrpOwnerIDType;
    private RadioButton radBtnOwnerIDTypeAadhar, radBtnOwnerIDTypeVoter;

    private TextView lblOwnerName, lblOwnerIdType, lblOwnerIDNumber, lblOwnerMobileNumber;
    private TableRow trOwnerIDNumber, trOwnerIdType, trOwnerMobileNumber;

    private TableRow trOwnerName, tblRowKhataNumber;
    private TextView tvKhataNumber;

    private LinearLayout lnAdharNo;
    private EditText etdAadharNo01, etdAadharNo02, etdAadharNo03;
    private String id;

    private boolean isAdharValid;

    String[] landTypes;

    private String stateCode, districtCode, talukaCode;


    /**
     * landDetails must be set before this runs, because its getters are called directly from the
     * first lines. The fields are filled first; the enable/disable pass at the end must stay last
     * so it overrides any visibility or state set earlier.
     */
    private void setUpData() {
        setProfileImage();

        setAutoSuggestAdapters();



        // The owner name row appears for any non-null name, including an empty one. The khata row
        // below uses isEmpty, so an empty khata number hides its row.
        if (landDetails.getOwnerName() != null) {
            trOwnerName.setVisibility(View.VISIBLE);

            lblOwnerName.setVisibility(View.VISIBLE);
            edtOwnerName.setVisibility(View.VISIBLE);
            edtOwnerName.setText(landDetails.getOwnerName());
        } else {
            trOwnerName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(landDetails.getKhatano())) {
            tblRowKhataNumber.setVisibility(View.VISIBLE);

            tvKhataNumber.setText(landDetails.getKhatano());
        } else {
            tblRowKhataNumber.setVisibility(View.GONE);
        }

        if (landDetails != null) {
            // An empty state or district on the record falls back to the stateCode and
            // districtCode fields.
            setLandInputFields(!TextUtils.isEmpty(landDetails.getState()) ? landDetails.getState() : stateCode,
                    !TextUtils.isEmpty(landDetails.getDistrict()) ? landDetails.getDistrict() : districtCode);
        } else {
            setLandInputFields(stateCode, districtCode);
        }



        //Listeners

        View.OnFocusChangeListener ownerIdFocusListener1 = new View.OnFocusChangeListener() {
            // Handles focus on the single ID number field, used for voter ID and similar
            // documents.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus gain marks the Aadhaar entry as not validated. While ishashed is
                // true, the fields hold a prefilled masked value rather than something the user
                // typed. The first focus clears all ID fields and unmasks them so a full number is
                // entered again. Resetting ishashed makes this happen only once.
                if (hasFocus) {
                    isAdharValid = false;
                    if (ishashed) {
                        ishashed = false;
                        etdAadharNo01.setText("");
                        etdAadharNo02.setText("");
                        etdAadharNo03.setText("");
                        edtOwnerIDNumber.setText("");
                        etdAadharNo01.setTransformationMethod(null);
                        etdAadharNo02.setTransformationMethod(null);
                        etdAadharNo03.setTransformationMethod(null);
                        edtOwnerIDNumber.setTransformationMethod(null);

                    } else {
                        edtOwnerIDNumber.setTransformationMethod(null);
                        etdAadharNo02.setTransformationMethod(null);
                        etdAadharNo03.setTransformationMethod(null);

                    }
                } else if (!hasFocus) {
                    // On focus loss the field is always masked with asterisks, whether or not it
                    // has text.
                    edtOwnerIDNumber.setTransformationMethod(new AsteriskPasswordTransformationMethod());


                }
            }
        };

        // One listener is shared by the three Aadhaar part fields. The instanceof check guards the
        // cast to EditText further down.
        View.OnFocusChangeListener ownerIdFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (hasFocus) {
                        if (ishashed) {
                            ishashed = false;
                            isAdharValid=false;
                            etdAadharNo01.setText("");
                            etdAadharNo02.setText("");
                            etdAadharNo03.setText("");
                            edtOwnerIDNumber.setText("");
                            etdAadharNo01.setTransformationMethod(null);
                            etdAadharNo02.setTransformationMethod(null);
                            etdAadharNo03.setTransformationMethod(null);
                            edtOwnerIDNumber.setTransformationMethod(null);

                        } else {
                            etdAadharNo01.setTransformationMethod(null);
                            etdAadharNo02.setTransformationMethod(null);
                            etdAadharNo03.setTransformationMethod(null);

                        }
                    } else if (!hasFocus) {
                        EditText et = (EditText) v;
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            et.setTransformationMethod(null);
                        } else {
                            // The parts are masked only once their lengths add up to 12 (for
                            // example 4 + 4 + 4). A partly typed number stays readable, and an
                            // empty field stays unmasked.
                            if (etdAadharNo01.getText().toString().length() + etdAadharNo02.getText().toString().length() + etdAadharNo03.getText().toString().length() == 12) {
                                etdAadharNo01.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                                etdAadharNo02.setTransformationMethod(new AsteriskPasswordTransformationMethod());
                                etdAadharNo03.setTransformationMethod(new AsteriskPasswordTransformationMethod());

                            }
                        }
                    }
                }

            }
        };

        edtOwnerIDNumber.setOnFocusChangeListener(ownerIdFocusListener1);

        etdAadharNo01.setOnFocusChangeListener(ownerIdFocusListener);
        etdAadharNo02.setOnFocusChangeListener(ownerIdFocusListener);
        etdAadharNo03.setOnFocusChangeListener(ownerIdFocusListener);

        View.OnTouchListener ownerIdTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching a part makes it focusable, so the focus listener above runs. Returning
                // false leaves the touch unconsumed, so the EditText still handles it normally.
                v.setFocusableInTouchMode(true);
                return false;
            }
        };

        etdAadharNo01.setOnTouchListener(ownerIdTouchListener);
        etdAadharNo02.setOnTouchListener(ownerIdTouchListener);
        etdAadharNo03.setOnTouchListener(ownerIdTouchListener);



        ArrayList<ModelCommodityGroup> commodityGroupList
                = DatabaseUtils.getNonMarketCommoditiesByPC(this, pref.getCenterID());
        ArrayList<String> commodityNameList = new ArrayList<String>();
        // Index 0 of both lists is the "-Select-" placeholder. Real entries start at 1, which is
        // why the season listener checks for positions above 0.
        commodityNameList.add("-Select-");
        final ArrayList<String> seasonidList = new ArrayList<>();
        seasonidList.add("-Select-");

        for (ModelCommodityGroup commodityGroup : commodityGroupList) {
            commodityNameList.add(commodityGroup.getCommodityGroupCode());
        }
        ArrayAdapter<String> adapterCommodityGroup = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, commodityNameList);

        spnCommodity.setAdapter(adapterCommodityGroup);
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This runs for every selection, including the placeholder, and stores that
                // commodity's modification end date in preferences.
                String date = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandIFetchDetailsActivity.this,
                        commodityNameList.get(position));
                pref.setFarmerLandModificationEndDate(date);

                ArrayList<ModelEcropDetails> ecropList = DatabaseUtils.getEcropDetails(FarmerLandIFetchDetailsActivity.this,
                        pref.getCenterID(), spnCommodity.getSelectedItem().toString().trim());
                // seasonidList is one shared, final instance that is cleared and refilled. A fresh
                // adapter is set each time so the spinner shows the new contents.
                seasonidList.clear();
                seasonidList.add("-Select-");
                for (ModelEcropDetails modelEcropDetails : ecropList) {
                    seasonidList.add(modelEcropDetails.getSeason_id());
                }

                spnSeason_Id.setAdapter(new ArrayAdapter<>(FarmerLandIFetchDetailsActivity.this,
                        R.layout.spiner_item, android.R.id.text1, seasonidList));
                // After the season list is rebuilt, the saved season is reselected. Setting the
                // commodity from the record therefore also restores its season.
                if (!TextUtils.isEmpty(landDetails.getSeasonId())) {
                    spnSeason_Id.setSelection(Utils.getIndex(landDetails.getSeasonId(), seasonidList));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSeason_Id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Crop details are fetched only when both spinners are past the placeholder.
                // Otherwise ecropDetails keeps its previous value.
                if (spnCommodity.getSelectedItemPosition() > 0 && spnSeason_Id.getSelectedItemPosition() > 0) {
                    ecropDetails = DatabaseUtils.
                            getEcropAndEcropNormal(FarmerLandIFetchDetailsActivity.this, spnCommodity.getSelectedItem().toString(), spnSeason_Id.getSelectedItem().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnLandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 is the land type that needs owner details. It matches landTypes[2],
                // which is checked when prefilling. The saved doc type "AD" decides whether the
                // three Aadhaar parts or the single ID field is shown.
                if (position == 2) {


                    edtOwnerName.setVisibility(View.VISIBLE);
                    radGrpOwnerIDType.setVisibility(View.VISIBLE);
                    radBtnOwnerIDTypeAadhar.setVisibility(View.VISIBLE);
                    radBtnOwnerIDTypeVoter.setVisibility(View.VISIBLE);
                    edtOwnerMobileNumber.setVisibility(View.VISIBLE);
                    lblOwnerName.setVisibility(View.VISIBLE);
                    lblOwnerIdType.setVisibility(View.VISIBLE);
                    lblOwnerIDNumber.setVisibility(View.VISIBLE);
                    lblOwnerMobileNumber.setVisibility(View.VISIBLE);
                    trOwnerName.setVisibility(View.VISIBLE);
                    trOwnerIDNumber.setVisibility(View.VISIBLE);
                    trOwnerIdType.setVisibility(View.VISIBLE);
                    trOwnerMobileNumber.setVisibility(View.VISIBLE);


                    if (landDetails != null && !TextUtils.isEmpty(landDetails.getOwnerDocType()) &&
                            landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                        edtOwnerIDNumber.setVisibility(View.GONE);
                        lnAdharNo.setVisibility(View.VISIBLE);


                    } else {
                        edtOwnerIDNumber.setVisibility(View.VISIBLE);
                        lnAdharNo.setVisibility(View.GONE);


                    }
                } else {
                    edtOwnerName.setVisibility(View.GONE);
                    radGrpOwnerIDType.setVisibility(View.GONE);
                    radBtnOwnerIDTypeAadhar.setVisibility(View.GONE);
                    radBtnOwnerIDTypeVoter.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    edtOwnerMobileNumber.setVisibility(View.GONE);
                    lblOwnerName.setVisibility(View.GONE);
                    lblOwnerIdType.setVisibility(View.GONE);
                    lblOwnerIDNumber.setVisibility(View.GONE);
                    lblOwnerMobileNumber.setVisibility(View.GONE);


                    // Switching away from that land type wipes every owner entry, including the ID
                    // type choice.
                    edtOwnerName.setText("");
                    edtOwnerIDNumber.setText("");
                    edtOwnerMobileNumber.setText("");

                    etdAadharNo01.setText("");
                    etdAadharNo02.setText("");
                    etdAadharNo03.setText("");
                    // clearCheck fires the ID type listener with no button checked. That takes its
                    // last branch and hides both ID inputs.
                    radGrpOwnerIDType.clearCheck();

                    lnAdharNo.setVisibility(View.GONE);

                    // The saved owner name is put back and shown even for other land types.
                    if (landDetails.getOwnerName() != null) {
                        trOwnerName.setVisibility(View.VISIBLE);

                        lblOwnerName.setVisibility(View.VISIBLE);
                        edtOwnerName.setVisibility(View.VISIBLE);
                        edtOwnerName.setText(landDetails.getOwnerName());
                    } else {
                        trOwnerName.setVisibility(View.GONE);
                    }

                    trOwnerIDNumber.setVisibility(View.GONE);
                    trOwnerIdType.setVisibility(View.GONE);
                    trOwnerMobileNumber.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radGrpOwnerIDType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isAdharValid=false;
                // Each branch checks both the id and the checked state of a child by index. The
                // Aadhaar button must stay child 0 and the voter button child 1 in the layout.
                if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar
                        && ((RadioButton) group.getChildAt(0)).isChecked()) {
                    edtOwnerIDNumber.setText("");
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    // Disabled Aadhaar parts are read-only and keep their prefilled masked value.
                    // They are cleared only when enabled.
                    if (etdAadharNo01.isEnabled()) {
                        etdAadharNo01.setText("");
                        etdAadharNo02.setText("");
                        etdAadharNo03.setText("");
                    }

                } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter
                        && ((RadioButton) group.getChildAt(1)).isChecked()) {
                    edtOwnerIDNumber.setText("");
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                } else {
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                }
            }
        });


        radGrpIsForestLand.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching forest land either way clears the serial, file and plot numbers. The
                // same child-index order applies: yes is child 0, no is child 1.
                if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes
                        && ((RadioButton) group.getChildAt(0)).isChecked()) {

                    edtForestSrNo.setText("");
                    edtForestFileNo.setText("");
                    edtForestPlotNo.setText("");

                    lblForestSrNo.setVisibility(View.VISIBLE);
                    lblForestFileNo.setVisibility(View.VISIBLE);
                    lblForestPlotNo.setVisibility(View.VISIBLE);

                    edtForestSrNo.setVisibility(View.VISIBLE);
                    edtForestFileNo.setVisibility(View.VISIBLE);
                    edtForestPlotNo.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no
                        && ((RadioButton) group.getChildAt(1)).isChecked()) {
                    edtForestSrNo.setText("");
                    edtForestFileNo.setText("");
                    edtForestPlotNo.setText("");

                    lblForestSrNo.setVisibility(View.GONE);
                    lblForestFileNo.setVisibility(View.GONE);
                    lblForestPlotNo.setVisibility(View.GONE);

                    edtForestSrNo.setVisibility(View.GONE);
                    edtForestFileNo.setVisibility(View.GONE);
                    edtForestPlotNo.setVisibility(View.GONE);

                } else {
                    lblForestSrNo.setVisibility(View.GONE);
                    lblForestFileNo.setVisibility(View.GONE);
                    lblForestPlotNo.setVisibility(View.GONE);

                    edtForestSrNo.setVisibility(View.GONE);
                    edtForestFileNo.setVisibility(View.GONE);
                    edtForestPlotNo.setVisibility(View.GONE);

                }


            }


        });
        // Every mode except 93847 prefills the form from the stored record.
        if (mode != 93847) {
            setDistrictAndTalukaAdapters();

            edtSurNo.setText(landDetails.getSurveyNo());
            edtSurNo.setSelected(true);
            // Area is shown with four decimals. For example, 2.25 shows as "2.2500".
            DecimalFormat format = new DecimalFormat("0.0000");
            edtLandArea.setText(format.format(landDetails.getArea()));



            // Selecting the commodity fires the commodity listener, which rebuilds the season list
            // and selects the saved season.
            spnCommodity.setSelection(Utils.getIndex(landDetails.getCommodity(), commodityNameList));
            // Element 0 is the modification end date and element 1 is the registration end date
            // for that commodity.
            String[] landEndDates = DatabaseUtils.getLandEndDateAndSeasonIdByComm(this,
                    landDetails.getCommodity());
            pref.setFarmerLandModificationEndDate(landEndDates[0]);
            pref.setFarmerLandRegistrationEndDate(landEndDates[1]);

            stateCode = landDetails.getState();
            districtCode = landDetails.getDistrict();
            talukaCode = landDetails.getTaluka();

            String stateName = "",
                    districtName = "",
                    talukaName = "";
            // Each name lookup fails on its own. A failure leaves only that name blank, and the
            // others are still filled.
            try {
                stateName = DatabaseUtils.getStateNameFromStateCode(this, stateCode);
            } catch (Exception e) {
            }
            try {
                districtName = DatabaseUtils.getDistrictNameFromDistrictCode(this, stateCode, districtCode);
            } catch (Exception e) {
            }

            try {
                talukaName = DatabaseUtils.getTalukaNameByCode(this, stateCode, districtCode, talukaCode);
            } catch (Exception e) {
            }

            edtState.setText(stateName);
            edtDistrict.setText(districtName);
            edtTaluka.setText(talukaName);



            // For land type "NA", the spinner's adapter is replaced by one that holds only "NA".
            if (landDetails.getLandType().equalsIgnoreCase("NA")) {
                ArrayAdapter<String> adapter_land_type = new ArrayAdapter<String>(this,
                        android.R.layout.simple_dropdown_item_1line, android.R.id.text1, new String[]{"NA"});
                spnLandType.setAdapter(adapter_land_type);

            }
            int landTypePosition = Utils.getIndex(landDetails.getLandType(), landTypes);
            spnLandType.setSelection(landTypePosition);

            if (landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                edtOwnerName.setText(landDetails.getOwnerName());

                String ownerDocType = landDetails.getOwnerDocType();

                // The ID type listener is removed before setChecked. Otherwise the programmatic
                // check would clear the ID fields and reset isAdharValid. A listener is installed
                // again afterwards.
                radGrpOwnerIDType.setOnCheckedChangeListener(null);

                if (ownerDocType.equalsIgnoreCase("AD")) {
                    ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar)).setChecked(true);

                    // The masked number is split into chunks of 4, one chunk per Aadhaar part
                    // field.
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, 4);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                    // A prefilled Aadhaar number counts as valid. Gaining focus or changing the ID
                    // type sets this back to false.
                    isAdharValid = true;

                } else if (ownerDocType.equalsIgnoreCase("ID")) {
                    ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter)).setChecked(true);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }

                // This replacement listener reacts to the checked id alone, without the
                // child-index checks used by the first one.
                radGrpOwnerIDType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        isAdharValid = false;
                        if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
                            edtOwnerIDNumber.setText("");
                            lnAdharNo.setVisibility(View.VISIBLE);
                            edtOwnerIDNumber.setVisibility(View.GONE);
                            if (etdAadharNo01.isEnabled()){
                                etdAadharNo01.setText("");
                                etdAadharNo02.setText("");
                                etdAadharNo03.setText("");
                            }

                        } else if (checkedId == R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter) {
                            edtOwnerIDNumber.setText("");
                            edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                            lnAdharNo.setVisibility(View.GONE);
                            edtOwnerIDNumber.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // The single ID field receives the masked value for every doc type.
                edtOwnerIDNumber.setText(Utils.getMaskedAadharNumber());

                if (ownerDocType.equalsIgnoreCase("AD") && mode == 9398) {
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, 4);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);
                } else if (ownerDocType.equalsIgnoreCase("AD") && mode != 9398)

                {
                    String maskedAadharNumber1 = Utils.getMaskedAadharNumber();
                    String[] aadharSplit = splitByNumber(maskedAadharNumber1, 4);

                    etdAadharNo01.setText(aadharSplit[0]);
                    etdAadharNo02.setText(aadharSplit[1]);
                    etdAadharNo03.setText(aadharSplit[2]);

                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);

                } else if (ownerDocType.equalsIgnoreCase("ID")) {
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }

                edtOwnerMobileNumber.setText(landDetails.getMobileNo());
            }

            // setChecked fires the forest listener, which clears the three forest fields. Their
            // saved values must be set after this call, not before.
            if (landDetails.isForestLand()) {
                ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes)).setChecked(true);

                edtForestSrNo.setText(landDetails.getForestSerialNumber());
                edtForestFileNo.setText(landDetails.getFileNumber());
                edtForestPlotNo.setText(landDetails.getPlotNumber());

            } else {
                ((RadioButton) findViewById(R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no)).setChecked(true);

            }


            // Marks the ID fields as holding prefilled masked values. The first focus on any of
            // them clears them for fresh entry.
            ishashed = true;
        } else {
            // In mode 93847 nothing is prefilled. Only the owner name input rules (upper case, at
            // most 40 characters) and the ID input choice for the saved doc type are set.
            edtOwnerName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
            if (landDetails != null && landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);


                } else if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("ID")) {
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }
            }

        }


        // Mode 9398 makes the whole screen read-only.
        if (mode == 9398) {

            edtSurNo.setEnabled(false);
            edtLandArea.setEnabled(false);

            spnCommodity.setEnabled(false);
            spnSeason_Id.setEnabled(false);
            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            btnfetchDistrict.setEnabled(false);
            btnfetchTaluka.setEnabled(false);

            spnLandType.setEnabled(false);
            edtOwnerName.setEnabled(false);
            // Disabling a RadioGroup does not disable its buttons, so each button is disabled
            // separately.
            radGrpOwnerIDType.setEnabled(false);
            radBtnOwnerIDTypeAadhar.setEnabled(false);
            radBtnOwnerIDTypeVoter.setEnabled(false);

            edtOwnerIDNumber.setEnabled(false);
            edtOwnerMobileNumber.setEnabled(false);

            etdAadharNo01.setEnabled(false);
            etdAadharNo02.setEnabled(false);
            etdAadharNo03.setEnabled(false);

            radGrpIsForestLand.setEnabled(false);
            radBtnIsForestLandYes.setEnabled(false);
            radBtnIsForestLandNo.setEnabled(false);

            edtForestSrNo.setEnabled(false);
            edtForestFileNo.setEnabled(false);
            edtForestPlotNo.setEnabled(false);

            // INVISIBLE hides Save but keeps its space in the layout.
            btnSave.setVisibility(View.INVISIBLE);
            ivCam.setEnabled(false);

            edtOwnerName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(40)});
            if (landDetails != null && landDetails.getLandType().equalsIgnoreCase(landTypes[2])) {
                if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("AD")) {
                    lnAdharNo.setVisibility(View.VISIBLE);
                    edtOwnerIDNumber.setVisibility(View.GONE);


                } else if (landDetails.getOwnerDocType() != null && landDetails.getOwnerDocType().equalsIgnoreCase("ID")) {
                    edtOwnerIDNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                    lnAdharNo.setVisibility(View.GONE);
                    edtOwnerIDNumber.setVisibility(View.VISIBLE);
                }
            }
            // Keeps the ID fields treated as prefilled, so a focus clears them rather than editing
            // the masked value.
            ishashed = true;

        } else {
            // In all other modes, location, area, land type and owner fields are locked.
            // Commodity, season, the forest land choice, the camera and Save stay usable.
            edtSurNo.setEnabled(false);
            edtLandArea.setEnabled(false);

            edtState.setEnabled(false);
            edtDistrict.setEnabled(false);
            edtTaluka.setEnabled(false);
            btnfetchDistrict.setEnabled(false);
            btnfetchTaluka.setEnabled(false);

            spnLandType.setEnabled(false);
            edtOwnerName.setEnabled(false);
            radGrpOwnerIDType.setEnabled(false);
            radBtnOwnerIDTypeAadhar.setEnabled(false);
            radBtnOwnerIDTypeVoter.setEnabled(false);

            edtOwnerIDNumber.setEnabled(false);
            edtOwnerMobileNumber.setEnabled(false);

            etdAadharNo01.setEnabled(false);
            etdAadharNo02.setEnabled(false);
            etdAadharNo03.setEnabled(false);


            edtForestSrNo.setEnabled(false);
            edtForestFileNo.setEnabled(false);
            edtForestPlotNo.setEnabled(false);


        }

    }


}
