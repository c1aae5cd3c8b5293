/*
 * Drives a form for one procurement lot, covering the lot ID, the farmer's document and name,
 * commodity, variety, bag type and count, bill number, season and dispatch godown. handleIntent
 * reads the mode and the saved lot from the launching intent. setupData either generates a fresh
 * lot ID or copies the saved lot into the widgets. handleViews then locks or shows controls by
 * mode and lot status. The fields mMode, entryItem, maskedId and preferences are shared by all of
 * these, so the intent must be read before the data is set up and the views are handled.
 * fetchFarmerUtilization fills the limit rows from a background request.
 */
package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.LotLimitException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelEcropDetails;
import com.fenvivio.msp.pc.models.ModelFarmerUtilization;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.tasks.FetchFarmerTotalUtilizationTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance edits or displays exactly one lot. mMode and entryItem's status together decide
 * which widgets are filled, which are editable and which buttons appear.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

	private EditText edtIdNo;
	private EditText edtFarmerId;
	private EditText edtFarmerName;
	private EditText edtFarmerNoOfBags;
	private EditText edtLotId;
	private AutoCompleteTextView edtCA;
	private TextView txtCA;
	private EditText edtNoOfBags;
	private EditText edtTotalQty;
	private EditText edtAmount;
	private EditText edtBillNo;
	private EditText edtRate;
	private EditText edtSeasonId;
	private Spinner spnDocType;
	private Spinner spnCommodity;
	private Spinner spnDispatchFrom;
	private Spinner spnBagType;
	private Spinner spnVariety;
	private Spinner spn_season_id;

	private EditText edtCommDailyLimit;
	private EditText edtCommDailyUtilized;
	private EditText edtTotalUtilizationLimit;
	private EditText edtCommTotalUtilized;
	private EditText edtFarmerProcLimit;

	private Button btnSave;
	private Button btnSubmit;
	private Button btnReset;
	private Button btnQR;
	private Button btnViewQR;
	private ImageButton imgFetchID;

	private TableRow rowForCommDailyLimit;
	private TableRow rowForCommDailyUtilized;
	private TableRow rowForTotalUtilizationLimit;
	private TableRow rowForCommTotalUtilized;
	private TableRow rowForFarmerProcLimit;

	private TableRow tableRowFarmerNoOfbag;
	private TableRow rowForSeasonId;
	private TableRow tblRowCenterGd;
	/**
	 * Filled in setupData with "-Select-" at position 0 followed by each season's id, so spinner
	 * positions match this list one-for-one.
	 */
	ArrayList<String> seasonIDStringList;
	/**
	 * Positions here are one behind dispatchFromList, which is why setupData adds 1 to an index
	 * found in this list before selecting it in spnDispatchFrom.
	 */
	ArrayList<String> centerCodeList;

	/**
	 * Detached while setupData selects the saved commodity programmatically and attached again
	 * straight afterward.
	 */
	AdapterView.OnItemSelectedListener onCommodityChangeListener;
	AdapterView.OnItemSelectedListener onSeasonIdSelectedListner;

	private ImageView ivCam;
	private AppPreferences preferences;
	private ModelLot entryItem;
	/**
	 * Holds "mode_new", "mode_edit", "mode_view" or "mode_printed", compared case-insensitively.
	 * It stays "mode_new" unless handleIntent finds another mode in the extras.
	 */
	private String mMode = "mode_new";
	private String strPleaseWait;
	private ArrayList<String> dispatchFromList;
	private boolean isRequiredToCheckBillNo;
	/**
	 * Second element returned by generateLotID, kept alongside the lot ID shown in edtLotId.
	 */
	private String lastShortCode;
	/**
	 * Set to true whenever an existing lot is loaded, because the ID field then shows a
	 * semi-masked number instead of the real one.
	 */
	private boolean isIDHashed;
	ArrayList<ModelEcropDetails> seasonIdList;
	/**
	 * Only assigned in setupData's non-new branch, so handleViews in view mode writes it into
	 * edtIdNo only after setupData has run.
	 */
	String maskedId;
	/**
	 * Removing the transformation method makes the ID field show its text unmasked again, so a new
	 * number can be typed in clear text.
	 */
	protected void resetIDNumber() {
		edtIdNo.setText("");
		edtFarmerName.setText("");
		edtFarmerId.setText("");
		edtIdNo.setTransformationMethod(null);
	}
	/**
	 * Three controls are enabled first and then disabled again per mode, so a mode that is neither
	 * printed nor view keeps them editable. The status freezes at the end run last and therefore
	 * override the mode settings.
	 */
	private void handleViews() {
		spnCommodity.setEnabled(true);
		spnDispatchFrom.setEnabled(true);
		edtNoOfBags.setEnabled(true);
		// Printed lots are read-only apart from their action buttons. Which of those buttons show
		// depends on the lot's status.
		if (mMode.equalsIgnoreCase("mode_printed")) {
			if(preferences.getIsQRRequired()){
				btnQR.setVisibility(View.GONE);
				btnViewQR.setVisibility(View.VISIBLE);
			}
			edtLotId.setEnabled(false);
			edtIdNo.setEnabled(false);
			spnCommodity.setEnabled(false);
			spnBagType.setEnabled(false);
			spnVariety.setEnabled(false);
			imgFetchID.setVisibility(View.GONE);
			edtNoOfBags.setEnabled(false);
			edtTotalQty.setEnabled(false);
			edtAmount.setEnabled(false);
			edtBillNo.setEnabled(false);
			btnSave.setVisibility(View.GONE);
			// entryItem and its status must be non-null here, because there is no null check as
			// there is at the end of this method.
			if(entryItem.getStatus().equalsIgnoreCase("SUBMITED"))
				btnSubmit.setVisibility(View.GONE);

			else if(entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")){
				btnSubmit.setVisibility(View.VISIBLE);
			}
			else if(entryItem.getStatus().equalsIgnoreCase("REJECTED")){
				// Save was hidden a few lines above and is shown again only for rejected lots, so
				// the order of these two steps matters.
				btnSave.setVisibility(View.VISIBLE);
				btnSubmit.setVisibility(View.VISIBLE);
			}
			else {
				btnSubmit.setVisibility(View.VISIBLE);
			}
			btnReset.setVisibility(View.GONE);
			spnDocType.setEnabled(false);

			setAssayParamEditable(false);
			edtRate.setEnabled(false);
			edtCA.setEnabled(false);

			//set Document number with semi masked
			if (entryItem.getDocType().equalsIgnoreCase("AD")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			} else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			} else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
				edtIdNo.setText(DatabaseUtils.getSemiMaskedDocNumber(this,entryItem.getFarmerId()));
			}

		} else if (mMode.equalsIgnoreCase("mode_view")) {
			if(preferences.getIsQRRequired()){
				btnQR.setVisibility(View.GONE);
				btnViewQR.setVisibility(View.VISIBLE);
			}
			edtLotId.setEnabled(false);
			edtIdNo.setEnabled(false);
			spnCommodity.setEnabled(false);
			spnDispatchFrom.setEnabled(false);
			spnBagType.setEnabled(false);
			spnVariety.setEnabled(false);
			edtNoOfBags.setEnabled(false);
			edtTotalQty.setEnabled(false);
			edtAmount.setEnabled(false);
			imgFetchID.setVisibility(View.GONE);
			edtBillNo.setEnabled(false);
			btnSave.setVisibility(View.GONE);
			if (entryItem.getStatus().equalsIgnoreCase("ASSAYING PENDING")) {
				btnSubmit.setVisibility(View.VISIBLE);
			} else {
				btnSubmit.setVisibility(View.GONE);
			}
			btnReset.setVisibility(View.GONE);
			spnDocType.setEnabled(false);

			setAssayParamEditable(false);
			edtRate.setEnabled(false);
			edtCA.setEnabled(false);

			// The farmer bag-count row appears only when the flag stored for this commodity,
			// season and center is set.
			if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this,entryItem.getCommodity(), entryItem.getSeasonId(), this.preferences.getCenterID())) {
				tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
				edtFarmerNoOfBags.setText(entryItem.getFarmerNoOfBags());
			} else {
				tableRowFarmerNoOfbag.setVisibility(View.GONE);
			}

			if (entryItem.getDocType().equalsIgnoreCase("AD")) {
				edtIdNo.setText(maskedId);
			} else if (entryItem.getDocType().equalsIgnoreCase("ID")) {
				edtIdNo.setText(maskedId);
			} else if (entryItem.getDocType().equalsIgnoreCase("KD")) {
				edtIdNo.setText(maskedId);
			}
		}

		// The commission-agent label and field are hidden in every mode, even though setupData
		// still writes the agent ID into the field.
		txtCA.setVisibility(View.GONE);
		edtCA.setVisibility(View.GONE);

		if (mMode.equalsIgnoreCase("mode_new")
				|| mMode.equalsIgnoreCase("mode_edit")) {
			// New and edit entries limit the ID to 20 characters and convert typed letters to
			// upper case.
			edtIdNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20), new InputFilter.AllCaps() });
			if (mMode.equalsIgnoreCase("mode_edit")) {
				btnReset.setVisibility(View.GONE);
			}
		}

		// These null-safe checks run after the mode settings, so the QUANTITY EXCEEDS and REJECTED
		// freezes take precedence over them.
		if(entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")){
			partialfreezeView();
		}else if(entryItem != null && !TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("REJECTED")){
			partialfreezeViewOnReject();
		}
	}

	/**
	 * In new mode this builds fresh lists from preferences. In every other mode item must be
	 * non-null, because its fields are read without checks.
	 */
	private void setupData(ModelLot item) {
		setProfileImage();
		spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);

		if (mMode.equalsIgnoreCase("mode_new")) {
			try {
				// If generateLotID throws LotLimitException, the rest of this try is skipped and
				// confirming the dialog finishes the activity. The utilization rows below are
				// still made visible.
				String[] strArr = generateLotID();
				edtLotId.setText(strArr[0]);
				lastShortCode = strArr[1];

				String[] commodities = getCommodities();
				spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities));
				// The listener is set to null while the saved commodity is selected and then
				// restored.
				spnCommodity.setOnItemSelectedListener(null);
				spnCommodity.setSelection(Utils.getIndex(preferences.getCommodity(), commodities));

				spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);
				try {
					String[] bagtypes = getBagtypes();
					spnBagType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes));
					// Any failure while loading bag types is ignored, which leaves the spinner
					// without an adapter.
					spnBagType.setSelection(Utils.getIndex(preferences.getBagType(), bagtypes));
				} catch (Exception _e) {
				}

			} catch (LotLimitException e) {
				DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, e.getMessage(), new AlertDialogListener() {

					@Override
					public void onConfirmed(boolean isActionConfirmed) {
						finish();
					}
				}).show();
			}
			rowForCommDailyLimit.setVisibility(View.VISIBLE);
			rowForCommDailyUtilized.setVisibility(View.VISIBLE);
			rowForCommTotalUtilized.setVisibility(View.VISIBLE);
			rowForTotalUtilizationLimit.setVisibility(View.VISIBLE);
			rowForFarmerProcLimit.setVisibility(View.VISIBLE);
		} else {
			if ("mode_view".equalsIgnoreCase(mMode)) {

				if (DatabaseUtils.getLotFarmerNoOfBagFlag(LotCollectionActivity.this,entryItem.getCommodity(), entryItem.getSeasonId(), this.preferences.getCenterID())) {
					tableRowFarmerNoOfbag.setVisibility(View.VISIBLE);
					edtFarmerNoOfBags.setText(entryItem.getFarmerNoOfBags());
					edtFarmerNoOfBags.setEnabled(false);
				} else {
					tableRowFarmerNoOfbag.setVisibility(View.GONE);
				}

				// The godown row is shown only when the lot names a dispatch location.
				if (entryItem != null && !TextUtils.isEmpty(entryItem.getDispatchFrom())) {
					tblRowCenterGd.setVisibility(View.VISIBLE);
				} else {
					tblRowCenterGd.setVisibility(View.GONE);
				}

				ivCam.setEnabled(false);
			}

			isIDHashed = true;
			maskedId = DatabaseUtils.getSemiMaskedDocNumber(this,item.getFarmerId());
			edtLotId.setText(item.getLotId());
			edtCA.setText(item.getCommissionAgentID());
			String docType = item.getDocType();
			edtIdNo.setText(maskedId);

			// The saved document type maps to a fixed spinner position: AD goes to 1, ID to 2, and
			// anything else, KD included, to 3.
			if (docType.equalsIgnoreCase("AD")) {
				spnDocType.setSelection(1);
			} else if (docType.equalsIgnoreCase("ID")) {
				spnDocType.setSelection(2);
			} else {
				spnDocType.setSelection(3);
			}
			edtIdNo.setEnabled(false);
			try {
				// Prepending "" turns the bag count into a string for the text field.
				edtNoOfBags.setText("" + item.getNo_Bags());
			} catch (Exception _e) {
			}
			String[] commodities = getCommodities();
			spnCommodity.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, commodities));
			spnCommodity.setOnItemSelectedListener(null);
			spnCommodity.setSelection(Utils.getIndex(item.getCommodity(), commodities));
			spnCommodity.setOnItemSelectedListener(onCommodityChangeListener);

			// Select the variety from the variety list of the chosen commodity's group
			if (item != null && !TextUtils.isEmpty(item.getVariety())) {
				String commodityGroupCode = DatabaseUtils.getCommodityGroupCodeFromCommodityCode(this, spnCommodity.getSelectedItem().toString());
				ArrayList<String> arrVariety = DatabaseUtils.getCommodityGroupVarietyList(this, commodityGroupCode);
				arrVariety.add(0, "-Select-");
				String varietyName = DatabaseUtils.getVarietyNameFromCode(this, item.getVariety());
				int index = Utils.getIndex(varietyName, arrVariety);
				spnVariety.setSelection(index);
			}

			edtFarmerNoOfBags.setText(item.getFarmerNoOfBags());

			try {
				String[] bagtypes = getBagtypes();
				spnBagType.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, bagtypes));
				spnBagType.setSelection(Utils.getIndex(item.getBagType(), bagtypes));
			} catch (Exception _e) {
			}
			// getBillNo must be non-null, because trim is called on it directly.
			edtBillNo.setText(item.getBillNo().trim());
			try {
				edtTotalQty.setText(item.getTotalQty());

			} catch (Exception _e) {
				edtTotalQty.setText(item.getTotalQty());
			}

			// The season-ID row appears only for viewed lots that carry a season.
			if (!TextUtils.isEmpty(entryItem.getSeasonId()) && "mode_view".equalsIgnoreCase(mMode)) {
				rowForSeasonId.setVisibility(View.VISIBLE);
				edtSeasonId.setText(entryItem.getSeasonId());
			}

			// The five utilization rows stay visible only for SAVED lots. Any other status hides
			// them.
			if (!entryItem.getStatus().equalsIgnoreCase("SAVED")) {
				rowForCommDailyLimit.setVisibility(View.GONE);
				rowForCommDailyUtilized.setVisibility(View.GONE);
				rowForCommTotalUtilized.setVisibility(View.GONE);
				rowForTotalUtilizationLimit.setVisibility(View.GONE);
				rowForFarmerProcLimit.setVisibility(View.GONE);
			}

			// Rebuilds the shared season list in place. If it is empty or null, the spinner offers
			// only "-Select-".
			try{
				seasonIdList = getSeasonIdList();
				seasonIDStringList.clear();
				seasonIDStringList.add("-Select-");
				if(seasonIdList!=null && seasonIdList.size()>0) {
					Iterator<ModelEcropDetails> it = seasonIdList.iterator();
					while (it.hasNext()){
						ModelEcropDetails m = it.next();
						seasonIDStringList.add(m.getSeason_id());
					}
				}
				spn_season_id.setAdapter(new ArrayAdapter(this, R.layout.layout_settings_spinner_item, R.id.layout_settings_lbl_spinner_item, seasonIDStringList));
				spn_season_id.setOnItemSelectedListener(null);
				spn_season_id.setSelection(Utils.getIndex(item.getSeasonId(),seasonIDStringList));
				spn_season_id.setOnItemSelectedListener(onSeasonIdSelectedListner);
			}catch (Exception _e){
				_e.printStackTrace();
			}

			// If the farmer cannot be shown, the lot's farmer name is cleared rather than the
			// exception being propagated.
			try {
				displayFarmer();
			} catch (Exception e) {
				entryItem.setFarmerName("");
			}
			try{
				// The godown adapter is built for the lot's season. For example, a dispatch code
				// at position 2 of centerCodeList selects spinner position 3, and the bounds check
				// skips selection if that exceeds dispatchFromList. An unknown code hides the
				// godown row.
				setCenterGodownAdapter(entryItem.getSeasonId());
				if(!TextUtils.isEmpty(item.getDispatchFrom())){
					if(centerCodeList.contains(item.getDispatchFrom())) {
						int index = Utils.getIndex(item.getDispatchFrom(), centerCodeList)+1;
						if(index < dispatchFromList.size())
							spnDispatchFrom.setSelection(index);
					}else tblRowCenterGd.setVisibility(View.GONE);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null for new mode, for an empty or unrecognised mode, or on any exception. Missing
	 * extras throw a NullPointerException that is swallowed, leaving mMode at its previous value.
	 * Edit, view and printed modes return the serialized "obj" lot.
	 */
	private ModelLot handleIntent(Intent intent) {
		ModelLot item = null;
		try {
			Bundle bundle = intent.getExtras();
			mMode = bundle.getString("mode", null);

			if (TextUtils.isEmpty(mMode) || mMode.equalsIgnoreCase("mode_new")) {
				mMode = "mode_new";
				return item;
			} else if (mMode.equalsIgnoreCase("mode_edit")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else if (mMode.equalsIgnoreCase("mode_view")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else if (mMode.equalsIgnoreCase("mode_printed")) {
				item = (ModelLot) bundle.getSerializable("obj");
			} else {
				return item;
			}
			try {
				isRequiredToCheckBillNo = false;
			} catch (Exception _e) {
			}
		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * Fetches the farmer's commodity utilization figures and shows them in the form.
	 */
	private void fetchFarmerUtilization(final String farmerTacID, final String commodity) {
		// The task receives the farmer ID first and the commodity second, in that order.
		ArrayList<String> param = new ArrayList<>();
		param.add(farmerTacID);
		param.add(commodity);
		FetchFarmerTotalUtilizationTask task = new FetchFarmerTotalUtilizationTask(this, new RequestCallback() {
			// A single progress dialog belongs to the callback. It is shown in onStart and
			// dismissed in onError or onComplete.
			ProgressDialog progressDialog = new ProgressDialog(LotCollectionActivity.this);

			@Override
			public void onStart() {
				progressDialog.setCancelable(false);
				progressDialog.setMessage(strPleaseWait + "");
				progressDialog.show();
			}

			@Override
			public void onError(int transCode, String errorMsg) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Code 920 shows the message and calls handleInvalidVersionProcess once the dialog
				// is confirmed.
				if (transCode == 920) {
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							handleInvalidVersionProcess();
						}
					}).show();
				} else if (transCode == 542) {
					// Code 542 logs the user out only if the dialog is confirmed.
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								Utils.logoutFromApplication(LotCollectionActivity.this);
							}
						}
					}).show();
				} else if (transCode == 915 || transCode == -9999) {
					// Codes 915 and -9999 reset the business socket and repeat the request with
					// the same farmer and commodity, without showing any message.
					NetworkUtils.resetBusinessSocket();
					executeRouteForUtilizationProcess(farmerTacID, commodity);
				} else if (transCode == -45632) {
					// Code -45632 offers a Retry. After a confirmation, the chosen route depends
					// on network availability, then on the SMS preference, and otherwise an error
					// dialog is shown.
					DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg, "Retry", new AlertDialogListener() {

						@Override
						public void onConfirmed(boolean isActionConfirmed) {
							if (isActionConfirmed) {
								NetworkUtils.resetBusinessSocket();

								if (Utils.isNetworkAvailable(LotCollectionActivity.this)) {
									executeSendProcess(entryItem);
								} else if (preferences.getIsStateSMSRequired()) {
									excecuteSendSMS(entryItem);
								} else {
									DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, R.string.app_err_network_unavailable).show();
								}

							}
						}
					}).show();
				} else {
					// Other codes show a dialog only when a non-empty message is present, so an
					// empty error passes silently.
					if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
						DialogUtils.getSimpleDialog(LotCollectionActivity.this, R.string.str_create_gate_entry_en_lot_collection_title, errorMsg).show();
					}
				}
			}

			@Override
			public void onProgress(int progress, int total) {

			}

			@Override
			public void onComplete(Object object) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				if (object != null) {
					ModelFarmerUtilization modelFarmerUtilization = (ModelFarmerUtilization) object;
					// Only transaction code 9030 fills the five limit fields. Any other code or a
					// null result leaves them unchanged and shows no message.
					if (modelFarmerUtilization.getTransCode() == 9030) {
						edtCommDailyLimit.setText(modelFarmerUtilization.getCommodityDailyLimit());
						edtCommDailyUtilized.setText(modelFarmerUtilization.getCommodityDailyUtilized());
						edtTotalUtilizationLimit.setText(modelFarmerUtilization.getCommodityTotalUtilizationLimit());
						edtCommTotalUtilized.setText(modelFarmerUtilization.getCommodityTotalUtilized());
						edtFarmerProcLimit.setText(modelFarmerUtilization.getFarmerProcurmentLimit());
					}
				}
			}
		});
		// The task runs on the thread-pool executor, so it does not wait behind other AsyncTasks
		// on the default serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
	}
}
