package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.location.LocationListener;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.fragments.ImageDialogFragment;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Screen for entering or editing one land record of a farmer. State, district and taluka are
 * picked in a cascade, each resolving a code from the name typed into its field.
 */
public class FarmerLandIFetchDetailsActivity extends AppCompatActivity implements LocationListener, ImageListener {

	private EditText edtOwnerName, etdAadharNo01, etdAadharNo02, 
					 etdAadharNo03,edtOwnerMobileNumber, edtForestSrNo, edtForestFileNo, edtForestPlotNo;
	private EditText edtOwnerIDNumber;
	
	private AutoCompleteTextView edtState,edtDistrict,edtTaluka;
	private String _state,idProofNo, idProofType;
	private String id;
	private String farmerId;

	private EditText edtLandArea;
	private TextView edtSurNo;

	private Spinner spnLandType, spnCommodity, spnSeason_Id;
	
	private RadioGroup radGrpOwnerIDType,radGrpIsForestLand;

	private boolean ishashed = false;

	private boolean aadharAuthenticationCompleted;

	private ModelLandDetails landDetails;

	private final int LAND_TYPE_LEASED_INDEX = 2;

	String[] landTypes = null;

	private final int PICK_IMAGE = 1564;
	private final int REQUEST_CAPTURE_IMAGE = 5164;

	ModelEcropDetails ecropDetails;
	MenuItem menuItemEdit=null, menuItemImgages=null, menuItemNewCertificate=null, menuItemNewCrop=null;
	MenuItem menuItemView=null, menuItemUpload=null;
	CountDownTimer countDownTimer;
	private byte[] profileImgByteArray;

	private AlertDialog kycDialog;

	private int mode;

	String imageType="";
	ModelFarmerRegistration modelFarmerRegistration;

	private boolean isAdharValid = false;
	private int landRecordImageSerialNumber=0;

	private AppPreferences pref;

	private String stateCode ="", isfrom="add_land";
	private String districtCode="";
	private String talukaCode="";
	private String IsPendingLand="No";
	private AlertDialog alertDialog=null;


	TextWatcher adhaarNoWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit of any Aadhaar field re-runs the KYC parameter setup against the current
			// dialog and timer.
			Utils.setKycParameters(FarmerLandIFetchDetailsActivity.this, kycDialog,countDownTimer);
		}
	};

	View.OnFocusChangeListener onStateFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Codes are resolved only when focus leaves the field. A name typed without leaving
			// the field keeps the previous code.
			if(!hasFocus){
				// District and taluka stay disabled while the state is re-resolved.
				edtDistrict.setEnabled(false);
				edtTaluka.setEnabled(false);
				// get state code when on focus lost.
				stateCode = DatabaseUtils.getStateCodeFromName(FarmerLandIFetchDetailsActivity.this,edtState.getText().toString().trim());
				// Both the typed text and a code found in the local database are needed. Otherwise
				// both lists are cleared.
				if(!TextUtils.isEmpty(edtState.getText()) && !TextUtils.isEmpty(stateCode)){
					// get districts by state code.
					final ArrayList<ModelLocation> districtObjects = DatabaseUtils.getDistrictByState(FarmerLandIFetchDetailsActivity.this,
							stateCode);

					// A single district is filled in directly and the cascade moves straight on to
					// talukas.
					if(districtObjects.size() == 1){
						edtDistrict.setText(districtObjects.get(0).getDistrict());
						edtDistrict.setAdapter(null);
						// The focus listener is detached while the text and adapter are replaced,
						// and reattached below.
						edtDistrict.setOnFocusChangeListener(null);
						final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
								(FarmerLandIFetchDetailsActivity.this, districtObjects,null);
						districtAutoSuggestAdapter.notifyDataSetChanged();
						edtDistrict.setAdapter(districtAutoSuggestAdapter);
						edtDistrict.setThreshold(1);
						edtDistrict.setEnabled(false);
						edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
						displayTaluka();
					}else {
						// No local districts: the adapter gets the state code and a network fetch
						// starts.
						if (districtObjects.size() == 0) {
							// for fetch district.
							final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, districtObjects,stateCode);
							districtAutoSuggestAdapter.notifyDataSetChanged();
							edtDistrict.setAdapter(districtAutoSuggestAdapter);
							edtDistrict.setThreshold(1);
							edtDistrict.setEnabled(false);
							executeFetchDistrict();
						} else {
							final DistrictAutoSuggestAdapter districtAutoSuggestAdapter = new DistrictAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, districtObjects,null);
							districtAutoSuggestAdapter.notifyDataSetChanged();
							edtDistrict.setAdapter(districtAutoSuggestAdapter);
							edtDistrict.setThreshold(1);
							edtDistrict.setEnabled(false);
						}
						edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
					}
				}
				else {
					// An unknown or empty state leaves no suggestions for district or taluka.
					edtDistrict.setAdapter(null);
					edtTaluka.setAdapter(null);
				}
			}
		}
	};

	View.OnFocusChangeListener onDistrictFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if(!hasFocus){
				edtTaluka.setEnabled(false);
				// get district code when on focus lost.
				districtCode = DatabaseUtils.getDistrictCodeFromStateCodeAndDistrictName(FarmerLandIFetchDetailsActivity.this,
						stateCode,edtDistrict.getText().toString().trim());
				// Land input fields are configured only for a resolved state and district pair.
				if(!TextUtils.isEmpty(edtDistrict.getText().toString()) && !TextUtils.isEmpty(districtCode)){

					setLandInputFields(stateCode,districtCode);

					final ArrayList<ModelLocation> talukaObjects = DatabaseUtils.getTalukaByStateAndDistrict(
							FarmerLandIFetchDetailsActivity.this,
							stateCode,districtCode);
					if (talukaObjects!=null && talukaObjects.size()>=0) {
						// The taluka cascade mirrors the district one: a single entry is
						// auto-filled, none triggers a fetch, several just load the list.
						if(talukaObjects.size() == 1){

							edtTaluka.setText(talukaObjects.get(0).getTalukaName());
							final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
									(FarmerLandIFetchDetailsActivity.this, talukaObjects,null,null);
							talukaAutoSuggestAdapter.notifyDataSetChanged();
							edtTaluka.setAdapter(talukaAutoSuggestAdapter);
							edtTaluka.setThreshold(1);
							edtTaluka.setEnabled(false);
							edtTaluka.setOnFocusChangeListener(onTalukaFocusChangeListener);
						}else {
							if (talukaObjects.size() == 0) {
								// for fetch Taluka.
								final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
										(FarmerLandIFetchDetailsActivity.this, talukaObjects,stateCode,districtCode);
								talukaAutoSuggestAdapter.notifyDataSetChanged();
								edtTaluka.setAdapter(talukaAutoSuggestAdapter);
								edtTaluka.setThreshold(1);
								edtTaluka.setEnabled(false);
								executeFetchTaluka();
							} else {
								final TalukaAutoSuggestAdapter talukaAutoSuggestAdapter = new TalukaAutoSuggestAdapter
										(FarmerLandIFetchDetailsActivity.this, talukaObjects,null,null);
								talukaAutoSuggestAdapter.notifyDataSetChanged();
								edtTaluka.setAdapter(talukaAutoSuggestAdapter);
								edtTaluka.setThreshold(1);
								edtTaluka.setEnabled(false);
							}
							edtTaluka.setOnFocusChangeListener(onTalukaFocusChangeListener);
						}
					}
				}else if(TextUtils.isEmpty(edtDistrict.getText().toString()))
					edtTaluka.setAdapter(null);
			}else {
				// on focus gain clear all previous values.
				edtDistrict.setText("");
				edtTaluka.setText("");
				setLandInputFields("","");
			}
		}
	};

	View.OnFocusChangeListener onTalukaFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if(!hasFocus){
				// The taluka code is set only on focus loss. Clearing the text on focus gain
				// leaves the old code until the next loss.
				talukaCode = DatabaseUtils.getTalukaCode(FarmerLandIFetchDetailsActivity.this, stateCode,
						districtCode, edtTaluka.getText().toString().trim());
			}else {
				edtTaluka.setText("");
			}
		}
	};

	View.OnClickListener onCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Cancel returns the same result code 9423 used after a successful save.
			setResult(9423,null);
			finish();
		}
	};

	View.OnClickListener onIvCamClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(getApplicationContext(), CustomCameraActivity.class);
			intent.putExtra("LIVE_IMAGE_CAPTURE", "CROP");
			// modelFarmerRegistration must already be loaded, as it is on the first save click.
			intent.putExtra("farmerId",modelFarmerRegistration.getFarmerTacId());
			startActivityForResult(intent, 405);
		}
	};

	View.OnClickListener onIvProfileImgListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ImageDialogFragment fragment = new ImageDialogFragment(profileImgByteArray);
			fragment.show(getSupportFragmentManager(), "Image Fragment");
		}
	};

	View.OnClickListener onSaveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// The farmer is reloaded from the database on every save click.
			modelFarmerRegistration = DatabaseUtils.getFarmerFromDB(FarmerLandIFetchDetailsActivity.this,id,idProofType,farmerId);

			// A verified Aadhaar or mobile routes through the KYC dialog. Nothing is saved
			// directly on this path.
			if ((isAadharVerified() || isMobileVerified())) {

				if (isValid()) {
					showKycDialog();

				}

			} else {
				// When category is mandatory and the farmer has none, the category dialog opens
				// instead of saving.
				if (pref.getCategoryMadnetaryFlag() && TextUtils.isEmpty(modelFarmerRegistration.getCategoryCode())) {
					try {
						if (isValid()) {
							loadFarmerCategory();
							DialogUtils.dialogCategory(FarmerLandIFetchDetailsActivity.this, farmerId, spnCommodity.getSelectedItem().toString(), _state, idProofType, idProofNo,"add_land");
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					if (isValid()) {
						String idTypeSearch = "";
						String idValue = edtOwnerIDNumber.getText().toString();
						if (radGrpOwnerIDType.getCheckedRadioButtonId()
								== R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar) {
							// An Aadhaar number is the three fields joined in order, with search
							// type "AD". Any other document uses "ID" and the single field.
							idValue = etdAadharNo01.getText().toString()
									+ etdAadharNo02.getText().toString()
									+ etdAadharNo03.getText().toString();

							idTypeSearch = "AD";
						} else
							idTypeSearch = "ID";

						String ownerIDNumber = idValue;

						// Only the first save hashes the entered number. Later clicks reuse the
						// number already on landDetails, so landDetails must be set by then.
						if (!ishashed) {
							ownerIDNumber = Utils.getHashedText(FarmerLandIFetchDetailsActivity.this, idValue);
							ishashed = true;

						} else {
							ownerIDNumber = landDetails.getOwnerDocNo();
						}

						boolean isForestLand = false;

						if (radGrpIsForestLand.getCheckedRadioButtonId() == R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes)
							isForestLand = true;

						// Mode 93847 creates a new record. It saves only after Aadhaar
						// authentication has completed and otherwise does nothing.
						if (mode == 93847) {

							if (aadharAuthenticationCompleted) {
								try {
									// The new serial number is the last one for this owner and
									// farmer plus one, for example 3 gives 4.
									int lastSerialNumber = DatabaseUtils
											.getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this, idTypeSearch, ownerIDNumber,farmerId);

									// New records start unsynced, are marked hashed and get
									// today's date as the created date.
									landDetails = new ModelLandDetails(idProofNo,
											edtSurNo.getText().toString().trim(),
											Double.parseDouble(edtLandArea.getText().toString()),
											spnLandType.getSelectedItem().toString(),
											edtOwnerName.getText().toString(), idTypeSearch,
											ownerIDNumber, false,
											idProofType,
											spnCommodity.getSelectedItem().toString(),
											edtOwnerMobileNumber.getText().toString(), true)
											.setIsHashed(true)
											.setFarmerId(farmerId)
											.setForestLand(isForestLand)
											.setForestSerialNumber(edtForestSrNo.getText().toString())
											.setFileNumber(edtForestFileNo.getText().toString())
											.setPlotNumber(edtForestPlotNo.getText().toString())
											.setCreatedDate(Utils.getSQLiteDate(Utils.getDate()))
											.setLandRecordSerialNumber(lastSerialNumber + 1)
											.setState(stateCode)
											.setDistrict(districtCode)
											.setTaluka(talukaCode);

									landDetails.setSeasonId(spnSeason_Id.getSelectedItem().toString());
									landDetails.setE_crop(ecropDetails.isE_crop());
									landDetails.setE_crop_normal_land(landDetails.isE_crop_normal_land());
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									// save or update record.
									DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this,
											landDetails);
									DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
											R.string.str_farmer_land_details_en_title,
											getResources()
													.getString(R.string.str_farmer_land_details_en_msg_data_save_success)
											,new AlertDialogListener() {
												@Override
												public void onConfirmed(boolean isActionConfirmed) {

													int certificatecount = DatabaseUtils.getImageCountByTypeDocumnetUploadFlag1(
															FarmerLandIFetchDetailsActivity.this, idProofNo, idProofType,
															"C", farmerId);
													// With upload approval flag "U", the screen closes
													// only once at least one certificate image ("C")
													// exists. Without "U" it always closes.
													if (pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")
															&& certificatecount != 0) {
														setResult(9423,null);

														finish();
													}else if(!pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")){
														setResult(9423,null);

														finish();
													}else if(pref.getDocumentUploadApprovalFalg().equalsIgnoreCase("U")
															&& certificatecount == 0 && !pref.getIsFetchLand()){
														freezUi();
														DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.app_name,"Please Capture Certificate Image Details").show();
													}
												}
											}).show();
								} catch (Exception e) {
									Logger.log(e);
								}
							}
						} else {
							try {
								int lastSerialNumber = DatabaseUtils.
										getLastFarmerLandSerialNumber(FarmerLandIFetchDetailsActivity.this, idTypeSearch, ownerIDNumber,farmerId);

								// Editing keeps the existing ID proof, sync flag, hashed flag and
								// created date. The created date falls back to today if it is
								// empty.
								landDetails = new ModelLandDetails(landDetails.getIDProofNo(),
										edtSurNo.getText().toString(),
										Double.parseDouble(edtLandArea.getText().toString()),
										spnLandType.getSelectedItem().toString(),
										edtOwnerName.getText().toString(), idTypeSearch,
										ownerIDNumber, landDetails.isSynced(),
										landDetails.getiDProofType(),
										spnCommodity.getSelectedItem().toString(),
										edtOwnerMobileNumber.getText().toString(), true)
										.setIsHashed(landDetails.getIsHashed())
										.setFarmerId(farmerId)
										.setForestLand(isForestLand)
										.setForestSerialNumber(edtForestSrNo.getText().toString())
										.setFileNumber(edtForestFileNo.getText().toString())
										.setPlotNumber(edtForestPlotNo.getText().toString())
										.setLandRecordSerialNumber(lastSerialNumber + 1)
										.setState(stateCode)
										.setDistrict(districtCode)
										.setTaluka(talukaCode)
										.setCreatedDate(!TextUtils.isEmpty(landDetails.getCreatedDate()) ? landDetails.getCreatedDate() : Utils.getSQLiteDate(Utils.getDate()));
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								DatabaseUtils.insertOrUpdateFarmerLandDetails(FarmerLandIFetchDetailsActivity.this, landDetails);

								DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
										R.string.str_farmer_land_details_en_title,
										getResources()
												.getString(R.string.str_farmer_land_details_en_msg_data_save_success)
										, new AlertDialogListener() {
											@Override
											public void onConfirmed(boolean isActionConfirmed) {
												setResult(9423,null);
												finish();
											}
										}).show();
							} catch (Exception e) {
								Logger.log(e);
								// Save failures are shown to the user with the exception message.
								DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,
										R.string.str_farmer_land_details_en_title, e.getMessage()).show();
							}
						}

					}
				}

			}

		}
	};

	View.OnClickListener onFetchDistrictClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A district fetch needs a valid state and a network connection.
			if(isStateValid()){
				if(Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)){
					executeFetchDistrict();
				}else
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this,R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();

			}
		}
	};

	View.OnClickListener onFetchTalukaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A taluka fetch needs both a valid state and a valid district.
			if(isStateValid() && isDistrictValid()) {
				if (Utils.isNetworkAvailable(FarmerLandIFetchDetailsActivity.this)) {
					executeFetchTaluka();
				} else
					DialogUtils.getSimpleDialog(FarmerLandIFetchDetailsActivity.this, R.string.str_farmer_land_details_en_title, R.string.app_err_network_unavailable).show();
			}
		}
	};

}
