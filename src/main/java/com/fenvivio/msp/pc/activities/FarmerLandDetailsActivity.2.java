package com.fenvivio.msp.pc.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.FarmerLandDetailsListAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelCommodityGroup;
import com.fenvivio.msp.pc.models.ModelDistrictMandal;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

/**
 * Lists a farmer's land records and routes each one to a detail screen. Every detail screen is
 * started with request code 8764, so results cannot be told apart by request code alone.
 */
public class FarmerLandDetailsActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    private AppPreferences preferences;
    private ListView listLandDetails;
    private ImageButton btnCancel;
    private ImageButton btnSubmit;

    private String _state;
    private String _district;
    private String _idProofType;
    private String _idProofNumber;
    private String _id;
    private String _farmerId;
    private Button btnAdd;
    private Button btnFetch;
    /**
     * Set by a list-item click just before a detail screen is launched. It is passed through the
     * bundle as "_mode".
     */
    private int _mode;

    /**
     * Filled only from the season spinner in the fetch dialog, once both commodity and season are
     * real choices.
     */
    ModelEcropDetails ecropDetails;
    EditText edtState,edtIdNo,edtMobileNo,edt_survey_no,edt_khata_no;
    Spinner spnDocType,spn_district,spnSeasonId,spn_mandal,spn_village;
    Spinner spnCommodity;
    LinearLayout linear_doc_type;
    TextView txt_doc_type;



    /**
     * The item-click listener reads this field when a click happens, so it must be assigned before
     * the first click arrives.
     */
    private FarmerLandDetailsListAdapter adapter = null;


    /**
     * The buttons and list view must already be bound, because each is dereferenced here.
     */
    private void attachListener() {
        btnCancel.setOnClickListener(onCancelClickListener);
        btnSubmit.setOnClickListener(onSubmitClickListener);


        listLandDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getItem(position) != null) {
                    if (adapter.getItem(position).isSynced()) {
                        // Synced records and unsynced non-normal records both get mode 9398. Only
                        // an unsynced normal land gets 937.
                        _mode = 9398;
                    } else {
                        if (adapter.getItem(position).isNormalLand()) {
                            _mode = 937;
                        } else {
                            _mode = 9398;
                        }
                    }
                }

                // This check comes first. A record that is unsynced but marked modified always
                // opens the modify screen, whatever its normal-land flag.
                if (!adapter.getItem(position).isSynced() && adapter.getItem(position).getIsSyncedAndModified()) {
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandModifyDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    bundle.putInt("_position", position);
                    bundle.putSerializable("_value", adapter.getItem(position));
                    bundle.putString("IsPendingLand", "NO");

                    i.putExtras(bundle);
                    startActivityForResult(i, 8764);
                } else if (!adapter.getItem(position).isNormalLand()) {
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandIFetchDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    bundle.putInt("_position", position);
                    bundle.putString("IsPendingLand", "NO");
                    bundle.putSerializable("_value", adapter.getItem(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, 8764);
                } else {
                    Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("_state", _state);
                    bundle.putString("_district", _district);
                    bundle.putString("_fipt", _idProofType);
                    bundle.putString("_fipn", _idProofNumber);
                    bundle.putString("_id", _id);
                    bundle.putString("_ftacid", _farmerId);
                    bundle.putInt("_mode", _mode);

                    bundle.putInt("_position", position);
                    bundle.putString("IsPendingLand", "NO");
                    bundle.putSerializable("_value", adapter.getItem(position));
                    i.putExtras(bundle);
                    startActivityForResult(i, 8764);
                }
            }
        });

        // Adds a new land. Position -1 with a null "_value" marks the record as new rather than an
        // edit of an existing list item.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Adding or fetching land needs a registered farmer, which is judged only by a
            // non-empty _farmerId.
            if(!TextUtils.isEmpty(_farmerId)){
                Intent i = new Intent(FarmerLandDetailsActivity.this, FarmerLandInputDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("_state", _state);
                bundle.putString("_district", _district);
                bundle.putString("_fipt", _idProofType);
                bundle.putString("_fipn", _idProofNumber);
                bundle.putString("_id", _id);
                bundle.putString("_ftacid", _farmerId);
                bundle.putInt("_mode", 93847);
                bundle.putInt("_position", -1);
                bundle.putSerializable("_value", null);
                bundle.putString("IsPendingLand", "NO");

                i.putExtras(bundle);
                startActivityForResult(i, 8764);
            }else {
                DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "Land Details",
                        "Kindly register the farmer first and then fetch the land!!").show();
            }
            }
        });

        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(_farmerId)){
                // The fetch screen is started only when a network is available. Otherwise a
                // connection dialog is shown instead.
                if(Utils.isNetworkAvailable(FarmerLandDetailsActivity.this)) {

                    Intent intent = new Intent(FarmerLandDetailsActivity.this, MspLandFetchActivity.class);
                    intent.putExtra("ID_NO", _idProofNumber);
                    // The stored proof number is sent under both keys. No separate hash is
                    // computed here.
                    intent.putExtra("HASHED_ID_NO", _idProofNumber);
                    intent.putExtra("FARMER_ID",_farmerId);
                    intent.putExtra("ID_PROOF_TYPE",_idProofType);
                    startActivity(intent);
                    } else {
                        DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, R.string.app_name,
                                getResources().getString(R.string.str_unnable_to_connect_to_server)).show();
                    }
                }else {

                    DialogUtils.getSimpleDialog(FarmerLandDetailsActivity.this, "Land Details",
                            "Kindly register the farmer first and then fetch the land!!").show();
                }
            }
        });

    }

    View.OnClickListener onCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Returns result code 5123 with no data intent, then closes the screen.
            setResult(5123, null);
            finish();
        }
    };







    /**
     * Builds the fetch-land dialog. It has two cascades of spinners: district, then mandal, then
     * village; and commodity, then season. Every spinner list keeps "-Select-" at index 0, so a
     * position above 0 means a real choice. Selected texts, not ids, are what the database lookups
     * receive.
     */
    private void showFetchLandDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing these flags lets the dialog's text fields take focus and bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.fetch_land_dialog);
        dialog.show();
        edtState=(EditText)dialog.findViewById(R.id.edt_state);
        edtIdNo=(EditText)dialog.findViewById(R.id.edt_doc_no);
        spnDocType=(Spinner)dialog.findViewById(R.id.spinner_doctype);
        txt_doc_type = (TextView)dialog.findViewById(R.id.txt_doc_type);
        linear_doc_type = (LinearLayout)dialog.findViewById(R.id.linear_doc_type);
        edtMobileNo=(EditText)dialog.findViewById(R.id.edt_mobile_no);
        spnCommodity=(Spinner)dialog.findViewById(R.id.spinner_commodity);
        spn_district=(Spinner)dialog.findViewById(R.id.spn_district);
        spn_mandal=(Spinner)dialog.findViewById(R.id.spn_mandal);
        spn_village=(Spinner)dialog.findViewById(R.id.spn_village);
        spnSeasonId=(Spinner)dialog.findViewById(R.id.spinner_season_id);
        edt_survey_no=(EditText)dialog.findViewById(R.id.edt_survey_no);
        edt_khata_no=(EditText)dialog.findViewById(R.id.edt_khata_no);

        String[] docType = getResources().getStringArray(R.array.doc_type);
        ArrayAdapter<String> adapterdoctype = new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, docType);

         spnDocType.setAdapter(adapterdoctype);
         // Index 1 is the entry that submit maps to DOC_TYPE "AD". The numeric, 12-character
         // settings that follow match the "Aadhar" branch of the doc-type listener, so the field
         // starts in that state.
         spnDocType.setSelection(1);
        edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        ArrayList<String> districtList = new ArrayList<>();
        final ArrayList<ModelDistrictMandal> _districtList = DatabaseUtils.getAllDistrictList(FarmerLandDetailsActivity.this);
        districtList.add(0, "-Select-");
        if (_districtList.size() > 0) {
            for (ModelDistrictMandal dis : _districtList) {
                districtList.add(dis.getDistrictname());
            }
        }
        // This local shadows the list adapter field. Within this method, "adapter" means the
        // district adapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, districtList);
        spn_district.setAdapter(adapter);

        final ArrayList<String> mandalList = new ArrayList<>();
        mandalList.add(0, "-Select-");
        final ArrayAdapter<String> adaptermandal = new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item,android.R.id.text1, mandalList);
        spn_mandal.setAdapter(adaptermandal);

        final ArrayList<String> villageList = new ArrayList<>();
        villageList.add(0, "-Select-");
        final ArrayAdapter<String> adaptervillage = new ArrayAdapter<String>(FarmerLandDetailsActivity.this, R.layout.spiner_item,android.R.id.text1,villageList);
        spn_village.setAdapter(adaptervillage);

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                 // Returning to the placeholder clears survey and khata numbers and cuts mandal
                 // and village back to the placeholder alone.
                 if(spn_district.getSelectedItemPosition() == 0){
                    edt_survey_no.setText("");
                    edt_khata_no.setText("");
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    adaptermandal.notifyDataSetChanged();
                    villageList.clear();
                    villageList.add(0,"-Select-");
                    adaptervillage.notifyDataSetChanged();
                }
                // A real district reloads mandals by district name. The village list is left as it
                // was until a mandal is chosen.
                if(spn_district.getSelectedItemPosition() > 0){
                    mandalList.clear();
                    mandalList.add(0, "-Select-");
                    String selectedDistricts = spn_district.getSelectedItem().toString().trim();
                    ArrayList<ModelDistrictMandal> _mandalList = DatabaseUtils.getMandalList(FarmerLandDetailsActivity.this, selectedDistricts);
                    if(_mandalList.size() > 0){
                        for(ModelDistrictMandal mandal : _mandalList){
                            mandalList.add(mandal.getMandalname());
                            adaptermandal.notifyDataSetChanged();
                        }
                    }

                }else  if(spn_district.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spn_district.getSelectedItem().toString()) && (spn_mandal.getSelectedItemPosition() > 0) && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())){
                    executeFetchVillage(spn_village,adaptervillage,villageList,FarmerLandDetailsActivity.this,spn_district.getSelectedItem().toString(),spn_mandal.getSelectedItem().toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_mandal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Villages are fetched only when both district and mandal are real, non-empty
                // choices.
                if(spn_district.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(spn_district.getSelectedItem().toString()) && (spn_mandal.getSelectedItemPosition() > 0) && !TextUtils.isEmpty(spn_mandal.getSelectedItem().toString())){
                    executeFetchVillage(spn_village,adaptervillage,villageList,FarmerLandDetailsActivity.this,spn_district.getSelectedItem().toString(),spn_mandal.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        Button btnSubmit= (Button)dialog.findViewById(R.id.btn_submit);


        // The state is not chosen here. It comes from the state code held in preferences.
        edtState.setText(DatabaseUtils.getStateNameFromStateCode(FarmerLandDetailsActivity.this, preferences.getStateCode()));

        ArrayList<ModelCommodityGroup> nonMarketCommodities = DatabaseUtils.getNonMarketCommoditiesByPC(this,preferences.getCenterID());
        final ArrayList<String> commodityNameList = new ArrayList<>();
        final ArrayList<String> seasonidList = new ArrayList<>();
        seasonidList.add(0,"-Select-");
        commodityNameList.add(0,"-Select-");
        for (ModelCommodityGroup commodity : nonMarketCommodities) {
            // The spinner shows commodity group codes, and those codes are the keys passed to
            // later lookups.
            commodityNameList.add(commodity.getCommodityGroupCode());
        }
        spnDocType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(spnDocType.getSelectedItem().toString().equalsIgnoreCase("Aadhar")){
                    txt_doc_type.setText("Aadhar Card");
                    edtIdNo.setText("");
                    edtIdNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    linear_doc_type.setVisibility(View.VISIBLE);
                }
                else if(spnDocType.getSelectedItem().toString().equalsIgnoreCase("Voter")){
                    txt_doc_type.setText("Voter Card");
                    edtIdNo.setText("");
                    edtIdNo.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtIdNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    linear_doc_type.setVisibility(View.VISIBLE);
                }else {
                    linear_doc_type.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnCommodity.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1, commodityNameList));
        spnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The position indexes commodityNameList directly, which lines up because the
                // spinner's adapter is built over that same list. The end date is stored in
                // preferences, so other screens reading it see the latest selection.
                String enddate = DatabaseUtils.getLandModificationEndDateByComm(FarmerLandDetailsActivity.this,commodityNameList.get(position));
                preferences.setFarmerLandModificationEndDate(enddate);
                ArrayList<ModelEcropDetails> ecropList = DatabaseUtils.getEcropDetails(FarmerLandDetailsActivity.this,preferences.getCenterID(),spnCommodity.getSelectedItem().toString().trim());
                // Rebuild the season list for the selected commodity
                seasonidList.clear();
                seasonidList.add(0,"-Select-");
                for (ModelEcropDetails ecropdetails : ecropList) {
                    seasonidList.add(ecropdetails.getSeason_id());
                }
                // A fresh adapter puts the season spinner back on its placeholder. A season must
                // then be picked again before ecropDetails is looked up for the new commodity.
                spnSeasonId.setAdapter(new ArrayAdapter<String>(FarmerLandDetailsActivity.this,R.layout.spiner_item,android.R.id.text1,seasonidList));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSeasonId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both commodity and season must be real choices before the e-crop record is
                // loaded.
                if((spnCommodity.getSelectedItemPosition() > 0) && (spnSeasonId.getSelectedItemPosition() > 0)){
                    ecropDetails = DatabaseUtils.getEcropAndEcropNormal(FarmerLandDetailsActivity.this,spnCommodity.getSelectedItem().toString(),spnSeasonId.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
                // The dialog is dismissed and LandDetailActivity started only when isValid()
                // passes.
                if (isValid()) {
                        dialog.dismiss();

                        Intent intent = new Intent (FarmerLandDetailsActivity.this,LandDetailActivity.class);

                        // Position 1 sends "AD" and position 2 sends "ID". Any other position
                        // sends no DOC_TYPE extra at all.
                        if(spnDocType.getSelectedItemPosition() == 1){
                            intent.putExtra("DOC_TYPE","AD");
                        }else if(spnDocType.getSelectedItemPosition() == 2){
                            intent.putExtra("DOC_TYPE","ID");
                        }
                        intent.putExtra("ID_NO",edtIdNo.getText().toString());
                        // The hashed number is the activity's stored proof number, not the number
                        // typed in the dialog. ID_PROOF_TYPE is always "AD" whichever document
                        // type is selected.
                        intent.putExtra("HASHED_ID_NO",_idProofNumber);
                        intent.putExtra("ID_PROOF_TYPE","AD");
                        intent.putExtra("MOBILE_NO",edtMobileNo.getText().toString());
                        intent.putExtra("COMMODITY",spnCommodity.getSelectedItem().toString());
                        intent.putExtra("season_id",spnSeasonId.getSelectedItem().toString());
                        intent.putExtra("FARMER_ID",_farmerId);
                        intent.putExtra("district_name",spn_district.getSelectedItem().toString());
                        intent.putExtra("mandal_name",spn_mandal.getSelectedItem().toString());
                        intent.putExtra("village_name",spn_village.getSelectedItem().toString());
                        intent.putExtra("survey_no",edt_survey_no.getText().toString().trim());
                        intent.putExtra("khata_no",edt_khata_no.getText().toString().trim());
                        startActivity(intent);
                }
            }
        });




    }
}
