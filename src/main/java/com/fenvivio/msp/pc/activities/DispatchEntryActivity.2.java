package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.UMPPCPaddyProApp;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;
import com.fenvivio.msp.pc.printer.FindPrinter;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.Utils;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for creating, editing or viewing one dispatch entry. It also receives SMS callbacks
 * through the app-wide listener.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {

	LinearLayout layoutListLandDetails;
	LinearLayout layoutRejection;

	private EditText edtInventoryQty, edtVehicleNo, edtNoOfBags, edtDispatchId, edtOldGunnyBags, edtNewGunnyBags, edtDispatchDate, edtQty, edtGrossQty, edtDistance, edtCMRQty, edtCMRDepositDate,
			edtDeliveryChallanNo, edtAssayAcceptNoOfBags, edtAssayAcceptQty, edtAssayRejectNoOfBags, edtAssayRejectQty, edtRejectNoOfBags,
			edtRejectQty, edtTotAcceptNoOfBags, edtTotAcceptQty, edtTotRejectNoOfBags, edtTotRejectQty, edtRONumber, edtROQty;

	private Spinner spnCommodity, spnSeasonId, spnDispatchTo, spnDispatchFrom, spnBagType;


	private AutoCompleteTextView edtState, edtWarehouse;

	private ImageButton btnCancel, btnSave, btnSubmit, btnfetchWarehouse, ibDispatchDate, btnPrint;

	private Button btnScanGunnyBags;

	private TextView txtInventoryQty, txtDispatchId, txtNoOfBags, txtDOQty, txtVehicleNo, txtBagType, txtState, txtQty, txtGrossQty, txtDeliveryChallanNo,
	 txtMillOrWh, txtCommodity, txtSeasonId, txtDispatchTo, txtRONumber, txtROQty, tvOldGunnyBags, tvNewGunnyBags, txtNetQty, tvCMRQuantity, tvCMRDepositDate, tvDistance, tvNote, tvDispatchType, txtDispatchFrom;

	private Button btnAssaying;

	private TableRow rowForState, rowForDispatchId, rowForRoNumber, rowForRoQty, rowForInventory;

	private AppPreferences preferences = null;

	/**
	 * "mode_new" and "mode_edit" allow entry; any other value gets the view-only QR button label.
	 */
	private String mMode = "mode_new";
	private ModelDispatchEntry entryItem;

	private FindPrinter mFindPrinter;

	HashMap<String, String> dispatchType;

	private ModelDeliveryOrderHolder roDetails;
	DateFormat dateFormat;
	private boolean isPDFSupported;

	private ArrayList<String> lotQrList;

	private ActivityResultLauncher<Intent> activityResultLauncher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_create_dispatch_entry);

		preferences = new AppPreferences(this);
		// A null result means no existing entry, so lotQrList stays null until a scan result
		// arrives.
		entryItem = handleIntent(getIntent());

		if (entryItem != null) {
			lotQrList = DatabaseUtils.getDispatchQRDetails(this,entryItem.getDispatchId());
		}

		dispatchType = Constants.DispatchTo(this);
		mFindPrinter = new FindPrinter(this);

		initActionBar();
		init();

		mFindPrinter = new FindPrinter(this);

		int currentapiVersion = Build.VERSION.SDK_INT;

		// Stays false below API level 19.
		if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			isPDFSupported = true;
		}

		// Mill destinations show the CMR and gunny bag fields
		if (roDetails != null) {
			// Only "ML" changes visibility here. Any other destination keeps the layout's own
			// visibility and leaves the values untouched.
			if (roDetails.getDestinationType().equals("ML")) {
				edtDispatchDate.setVisibility(View.VISIBLE);
				edtOldGunnyBags.setVisibility(View.VISIBLE);
				edtNewGunnyBags.setVisibility(View.VISIBLE);
				edtDistance.setVisibility(View.VISIBLE);
				edtCMRQty.setVisibility(View.VISIBLE);
				edtCMRDepositDate.setVisibility(View.VISIBLE);
				tvCMRDepositDate.setVisibility(View.VISIBLE);
				tvCMRQuantity.setVisibility(View.VISIBLE);
				tvOldGunnyBags.setVisibility(View.VISIBLE);
				tvNewGunnyBags.setVisibility(View.VISIBLE);
				ibDispatchDate.setVisibility(View.VISIBLE);
				tvDistance.setVisibility(View.VISIBLE);
				tvNote.setVisibility(View.VISIBLE);
			}
		} else {
			edtDispatchDate.setText("");
			edtOldGunnyBags.setText("");
			edtNewGunnyBags.setText("");
			edtDistance.setText("");
			edtCMRQty.setText("");
			edtCMRDepositDate.setText("");
			tvNote.setText("");


			edtDispatchDate.setVisibility(View.GONE);
			edtOldGunnyBags.setVisibility(View.GONE);
			edtNewGunnyBags.setVisibility(View.GONE);
			edtDistance.setVisibility(View.GONE);
			edtCMRQty.setVisibility(View.GONE);
			edtCMRDepositDate.setVisibility(View.GONE);
			tvCMRDepositDate.setVisibility(View.GONE);
			tvCMRQuantity.setVisibility(View.GONE);
			tvOldGunnyBags.setVisibility(View.GONE);
			tvDistance.setVisibility(View.GONE);
			tvNewGunnyBags.setVisibility(View.GONE);
			ibDispatchDate.setVisibility(View.GONE);
			tvNote.setVisibility(View.GONE);
		}

		if (mMode.equalsIgnoreCase("mode_edit")) {
			// In edit mode the Commodity and Season spinners must already hold selections here,
			// since init() fills them. The QR flag also depends on the center ID.
			String qrRequired = DatabaseUtils.getQRReqFlag(this, spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString(), preferences.getCenterID());
			if (qrRequired.equalsIgnoreCase("Y")) {
				btnScanGunnyBags.setVisibility(View.VISIBLE);
			} else {
				btnScanGunnyBags.setVisibility(View.GONE);
			}
		}

		// Any mode other than new or edit switches the button to viewing the stored QR data.
		if (mMode.equalsIgnoreCase("mode_new") || mMode.equalsIgnoreCase("mode_edit")) {
			btnScanGunnyBags.setText("Scan Gunny Bags");
		} else {
			btnScanGunnyBags.setText("View QR Data");
		}


		// Registration must happen in onCreate, before the activity is started, or the launcher
		// cannot be registered.
		activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				result -> {
					// Only result code 209 carries scanned QR data. Any other result leaves
					// lotQrList unchanged.
					if (result.getResultCode() == 209) {
						Intent data = result.getData();
                        if (data != null) {
                            lotQrList = data.getStringArrayListExtra("LOT_QR_LIST");
							// Bag count, quantity and bag type are disabled after a scan, so they
							// cannot be edited against the scanned QR list.
							edtNoOfBags.setEnabled(false);
                            edtQty.setEnabled(false);
                            spnBagType.setEnabled(false);
                        }
					}
				});
	}

	/**
	 * Fills the CMR deposit date and the penalty note from the issue date and the per-commodity,
	 * per-season dispatch parameters. The Commodity and Season spinners must have selections.
	 */
	private void setCMRDate(Date date_) {
		// Formatting and re-parsing truncates the date to the precision of dateFormat. dateFormat
		// must be assigned before this method runs.
		String dateIssued = dateFormat.format(date_);
		Calendar instance = Calendar.getInstance();
		try {
			instance.setTime(dateFormat.parse(dateIssued));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			// The deposit window is CMRDEPOPROD plus LIFTPROD days after the issue date. For
			// example, 15 + 30 gives a date 45 days later. If either value is not an integer, no
			// days are added and the deposit date equals the issue date.
			instance.add(Calendar.DAY_OF_MONTH, Integer.parseInt(DatabaseUtils.getDispatchParam(this, "CMRDEPOPROD", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString())) + Integer.parseInt(DatabaseUtils.getDispatchParam(this, "LIFTPROD", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString())));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}


		try {
			String depositeDate = dateFormat.format(instance.getTime());

			Date startDateObj = dateFormat.parse(dateIssued);
			Date endDateObj = dateFormat.parse(depositeDate);

			instance.setTime(endDateObj);
			// Holidays are counted only inside the original issue-to-deposit window, then added
			// once. A 45-day window holding 3 holidays ends 48 days after issue.
			instance.add(Calendar.DAY_OF_MONTH, getHolidayCount(startDateObj, endDateObj));
			String depositeDate1 = dateFormat.format(instance.getTime());

			// A non-numeric HOLIDAY value jumps to the catch below, so neither the deposit date
			// field nor the note is updated.
			int holiday = Integer.parseInt(DatabaseUtils.getDispatchParam(this, "HOLIDAY", spnCommodity.getSelectedItem().toString(), spnSeasonId.getSelectedItem().toString()));
			// The field shows the holiday-extended date only when HOLIDAY is 1. The note below
			// always shows the extended date.
			if (holiday == 1) {
				// count holidays.
				edtCMRDepositDate.setText(depositeDate1);
			} else {
				edtCMRDepositDate.setText(depositeDate);
			}
			tvNote.setText(Html.fromHtml("Note: Last date to deposit rice at WH is <b>" + depositeDate1 + "</b> after which a penalty shall be levied on miller."));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns how many holidays from the holiday table fall strictly between the two dates.
	 */
	private int getHolidayCount(Date startDateObj, Date endDateObj) {
		int holidayCount = 0;
		try {
			// find holiday list
			Date holidayFormat;
			ArrayList<String> holidayList = DatabaseUtils.getHolidayList(this);
			for (int i = 0; i < holidayList.size(); i++) {
				holidayFormat = dateFormat.parse(holidayList.get(i));
				if (holidayFormat != null) {
					// counts holidays strictly between the two dates
					if (startDateObj.compareTo(holidayFormat) * holidayFormat.compareTo(endDateObj) > 0)
						holidayCount++;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// One unparsable holiday string makes the whole count 0, including holidays already
			// counted before it.
			return 0;
		}
		return holidayCount;
	}

	private void init() {
		// Registers this activity as the single SMS listener held by the application class.
		UMPPCPaddyProApp.setOnSMSReceiveListener(this);

		tvDispatchType = findViewById(R.id.tvDispatchType);

		spnDispatchFrom = findViewById(R.id.spn_dispatch_from);
		spnCommodity = findViewById(R.id.layout_create_dispatch_entry_spn_del_ord_commodity);
		spnSeasonId = findViewById(R.id.layout_create_dispatch_entry_edt_del_season_Id);
		spnDispatchTo = findViewById(R.id.layout_create_dispatch_entry_spn_del_ord_mill);
		edtInventoryQty = findViewById(R.id.layout_create_dispatch_entry_edt_inventory_qty);
		edtDispatchId = findViewById(R.id.layout_create_dispatch_entry_edt_dispatch_id);
		edtVehicleNo = findViewById(R.id.layout_create_dispatch_entry_edt_veh_no);
		edtNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_no_of_bgs);

		edtOldGunnyBags = findViewById(R.id.edtOldGunnyBags);
		edtNewGunnyBags = findViewById(R.id.edtNewGunnyBags);

		edtQty = findViewById(R.id.layout_create_dispatch_entry_edt_veh_qty);
		edtGrossQty = findViewById(R.id.layout_create_dispatch_entry_edt_veh_grs_qty);

		edtDeliveryChallanNo = findViewById(R.id.layout_create_dispatch_entry_edt_challan_no);
		edtAssayAcceptNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_assay_accept_no_of_bgs);
		edtAssayAcceptQty = findViewById(R.id.layout_create_dispatch_entry_edt_assay_accept_qty);
		edtAssayRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_assay_reject_no_of_bgs);
		edtAssayRejectQty = findViewById(R.id.layout_create_dispatch_entry_edt_assay_reject_qty);
		edtRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_reject_no_of_bags);
		edtRejectQty = findViewById(R.id.layout_create_dispatch_entry_edt_reject_qty);
		edtTotAcceptNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_tot_acc_no_of_bgs);
		edtTotAcceptQty = findViewById(R.id.layout_create_dispatch_entry_tot_acc_qty);
		edtTotRejectNoOfBags = findViewById(R.id.layout_create_dispatch_entry_edt_tot_rej_no_of_bgs);
		edtTotRejectQty = findViewById(R.id.layout_create_dispatch_entry_tot_rej_qty);

		edtRONumber = findViewById(R.id.layout_create_dispatch_entry_edt_ro_no);
		edtROQty = findViewById(R.id.layout_create_dispatch_entry_edt_ro_qty);

		rowForState = findViewById(R.id.layout_table_row_for_state);
		rowForDispatchId = findViewById(R.id.layout_table_row_for_dispatchid);
		rowForInventory = findViewById(R.id.layout_table_row_for_inventory);
		rowForRoNumber = findViewById(R.id.layout_table_row_for_ro_no);
		rowForRoQty = findViewById(R.id.layout_table_row_for_ro_qty);

		edtState = findViewById(R.id.layout_dispatch_entry_info_det_reg_edt_state);
		edtWarehouse = findViewById(R.id.layout_dispatch_entry_info_det_reg_edt_warehouse);
		btnfetchWarehouse = findViewById(R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse);
		btnCancel = findViewById(R.id.layout_create_dispatch_entry_btn_cancel);
		btnSave = findViewById(R.id.layout_create_dispatch_entry_btn_save);
		btnSubmit = findViewById(R.id.layout_create_dispatch_entry_btn_submit);
		btnPrint = findViewById(R.id.layout_create_dispatch_entry_btn_print);
		btnAssaying = findViewById(R.id.layout_create_dispatch_entry_btn_assaying);

		txtDispatchId = findViewById(R.id.layout_create_dispatch_entry_txt_dispatch_id);
		txtCommodity = findViewById(R.id.layout_create_dispatch_entry_txt_del_ord_commodity);
		txtSeasonId = findViewById(R.id.layout_create_dispatch_entry_txt_season_Id);
		txtDispatchTo = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_warehouse);
		txtDOQty = findViewById(R.id.layout_create_dispatch_entry_txt_inventory_qty);
		txtVehicleNo = findViewById(R.id.layout_create_dispatch_entry_txt_veh_no);
		txtNoOfBags = findViewById(R.id.layout_create_dispatch_entry_txt_no_of_bgs);
		txtQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_qty);
		txtNetQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_qty);
		txtBagType = findViewById(R.id.layout_create_dispatch_entry_txt_bag_type);
		txtState = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_state);
		txtMillOrWh = findViewById(R.id.layout_create_dispatch_entry_txt_del_ord_mill);
		txtInventoryQty = findViewById(R.id.layout_create_dispatch_entry_txt_inventory_qty);
		txtGrossQty = findViewById(R.id.layout_create_dispatch_entry_txt_veh_grs_qty);
		txtDeliveryChallanNo = findViewById(R.id.layout_create_dispatch_entry_txt_challan_no);
		txtRONumber = findViewById(R.id.layout_create_dispatch_entry_txt_ro_no);
		txtROQty = findViewById(R.id.layout_create_dispatch_entry_txt_ro_qty);
		spnBagType = findViewById(R.id.layout_create_dispatch_entry_edt_bag_type);
		layoutRejection = findViewById(R.id.layout_bag_receipt_details_layout_rejection);
		layoutListLandDetails = findViewById(R.id.layout_bag_receipt_details_layout_assaying_rejection);

		tvOldGunnyBags = findViewById(R.id.tvOldGunnyBags);
		tvCMRQuantity = findViewById(R.id.tvCMRQuantity);
		tvCMRDepositDate = findViewById(R.id.tvCMRDepositDate);
		tvNewGunnyBags = findViewById(R.id.tvNewGunnyBags);
		edtDistance = findViewById(R.id.edtDistance);
		edtCMRQty = findViewById(R.id.edtCMRQty);
		edtCMRDepositDate = findViewById(R.id.edtCMRDepositDate);
		tvNote = findViewById(R.id.tvNote);
		tvDistance = findViewById(R.id.tvDistance);

		edtDispatchDate = findViewById(R.id.edtDispatchDate);
		ibDispatchDate = findViewById(R.id.ibDispatchDate);

		btnScanGunnyBags = findViewById(R.id.btn_scan_gunny_bags);

		txtDispatchFrom = findViewById(R.id.layout_dispatch_entry_info_det_reg_txt_dispatch_from);

		setupDispatchDate();

		// One filter instance is shared by net and gross quantity, so both fields take the same
		// digit setting.
		DecimalFilter netQty = new DecimalFilter();
		netQty.setDigits(3);
		edtQty.setFilters(new InputFilter[]{ netQty });
		edtGrossQty.setFilters(new InputFilter[]{ netQty });

		setupDataLanguageSpecific(this.preferences.getLanguage());

		Utils.setFieldMandatory(txtCommodity);
		Utils.setFieldMandatory(txtSeasonId);
		Utils.setFieldMandatory(txtDispatchTo);
		Utils.setFieldMandatory(txtDOQty);
		Utils.setFieldMandatory(txtVehicleNo);
		Utils.setFieldMandatory(txtNoOfBags);
		Utils.setFieldMandatory(tvNewGunnyBags);
		Utils.setFieldMandatory(tvOldGunnyBags);
		Utils.setFieldMandatory(txtQty);
		Utils.setFieldMandatory(txtNetQty);
		Utils.setFieldMandatory(txtBagType);
		Utils.setFieldMandatory(txtState);
		Utils.setFieldMandatory(txtMillOrWh);
		Utils.setFieldMandatory(txtInventoryQty);
		Utils.setFieldMandatory(txtGrossQty);
		Utils.setFieldMandatory(txtDispatchFrom);
		Utils.setFieldMandatory(txtDispatchId);

		// All views must be bound before updateUI, attachListener and setupData run, because they
		// use the fields assigned above.
		updateUI();

		attachListener();
		setupData();
	}

}
