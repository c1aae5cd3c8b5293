/*
 * Localises the lot collection screen. setupDataLanguageSpecific takes a language code and writes
 * English or Marathi label and button text into the activity's views. It also fills the message
 * fields that the rest of the activity reads: some hold resolved text, others hold only R.string
 * ids that must be resolved before display. The view fields must be bound before the method is
 * called. Calling it again with another code replaces every value the chosen branch assigns.
 */
package com.fenvivio.msp.pc.activities;

import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.utils.ImageListener;

/**
 * Until setupDataLanguageSpecific runs, the String fields below stay null and the int fields stay
 * 0, which are the Java defaults; nothing else in this class assigns them.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener,ImageListener{

	/**
	 * Holds resolved text, not an id: the string from str_lot_collection_is_empty_en or
	 * str_lot_collection_is_empty_mar, depending on the branch taken.
	 */
	private String strIsEmpty;

	private String strValue;

	private String strParameter;

	/**
	 * This field and the six below it are always loaded together. Each holds text resolved when
	 * the method runs, so it stays in that language until setupDataLanguageSpecific is called
	 * again.
	 */
	private String strValueOfTheFollowingAssayingPamsExceeds;
	private String strParamMaxLimit;
	private String strValueOfTheFollowingAssayingPamsBelowLimit;
	private String strParamMinLimit;
	private String strDoYouWantToContinueAnyway;
	private String strYesButton;
	private String strNoButton;

	/**
	 * Resolved at setup time from str_searching_for_printer_en or str_searching_for_printer_mar.
	 */
	private String strSearchingForPrinter;

	/**
	 * Resolved text from str_please_enter_en or str_please_enter_mar.
	 */
	private String strPleaseEnter;

	private String strPleaseWait;

	private String strNetworkNotAvailable;

	/**
	 * Lang 1 and -1 load str_lot_collection_assay_params, which has no _en suffix; Lang 2 loads
	 * str_lot_collection_assay_params_mar.
	 */
	private String strAssayParameter;

	private String strCancel;

	private String strSyncNow;

	/**
	 * This field, strSyncNow and strCancel are assigned together in every branch.
	 */
	private String strPleaseSyncDateTime;

	/**
	 * Like strSaveAsPdf and strPrinterNotFoundPleaseTryAgain, this holds resolved text from the
	 * matching _en or _mar printer resource.
	 */
	private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;

	private String strSaveAsPdf;

	private String strPrinterNotFoundPleaseTryAgain;

	private String strPleaseSelect;

	/**
	 * The field gets the English aadhar-length text when Lang is 1 or -1; it gets Marathi text
	 * only when Lang is 2.
	 */
	private String str_farmer_registration_mar_lbl_err_aadhar_length;

	/**
	 * Lang 1 loads str_lot_collection_en_rate_changed_msg; Lang 2 loads
	 * str_lot_collection_en_rate_changed_msg_mar.
	 */
	private String str_lot_collection_en_rate_change_msg;

	/**
	 * Lang 2 stores the Marathi text from str_lot_collection_mar_submit_success_msg here; the
	 * other branches store the English text.
	 */
	private String str_lot_collection_en_submit_success_msg;

	/**
	 * Package-private, unlike the other fields, so other classes in com.fenvivio.msp.pc.activities can
	 * read it directly.
	 */
	String strSelectPrinter;

	/**
	 * Lang 1 and -1 store the English text from str_lot_collection_en_success_msg here; only Lang
	 * 2 stores the Marathi message.
	 */
	private String str_lot_collection_mar_success_msg;

	/**
	 * Unlike most err fields, which are int ids, this one holds text already resolved with
	 * getResources().getString.
	 */
	private String errInvalidFarmer;

	/**
	 * These view fields, and the buttons below, are used with no null check in every branch. If
	 * one is not yet bound when setupDataLanguageSpecific runs, it throws a NullPointerException.
	 */
	private TextView titleBarText;

	private TextView txtLotID;

	private TextView txtIdType;

	private TextView txtIdNo;

	private TextView txtComm;

	private TextView txtbagType;

	private TextView txtNoOfBgs;

	private TextView txtTotalQty;

	private TextView txtAmount;

	private TextView txtBillNo;

	private TextView txtCA;

	private TextView txtFarmerName;

	private TextView txtFarmerId;

	private TextView txtSeasonId;

	private TextView txtRate;

	private TextView txtVariety;

	private TextView txtTotUtilizationLimit;

	private TextView txtCommDailyUtilized;

	private TextView txtCommDailyLimit;

	private TextView txtCommTotalUtilized;

	/**
	 * Save, Submit and Reset are labelled with setText(int). Print is labelled with a string that
	 * is resolved first; both give the same visible result.
	 */
	private Button btnSave;

	private Button btnSubmit;

	private Button btnReset;

	private Button btnPrint;

	/**
	 * This view is relabelled only in the Lang 2 branch; with any other code it keeps whatever
	 * text it already had.
	 */
	private TextView txtFarmerProc;

	/**
	 * Assigned R.string.str_utilization in every branch, so its value does not depend on the
	 * language.
	 */
	private int totalUtilizion;
	/**
	 * These ints hold R.string resource ids, not text. Code that shows the message must resolve
	 * the id first, for example with getString(id). A value of 0 means no branch has assigned the
	 * field yet.
	 */
	private int erridType;
	private int erridNumber;
	private int erridnoofbags;
	private int erridBagType;
	private int errCommodity;
	private int errbillNumber;
	private int errtotalQty;
	private int errAlreadyLotCreatedBySameFarmer;
	private int errAlreadyBillNumberUsed;
	private int errZeroNoOfBags;
	private int errZeroQty;
	private int errRate;
	/**
	 * Despite the str_ prefix, this and the line above hold ids:
	 * str_create_gate_entry_en_err_rate_* for Lang 1 or -1, and the _mar ids for Lang 2.
	 */
	private int str_farmer_registration_mar_lbl_err_rate_expired;
	private int str_farmer_registration_mar_lbl_err_rate_not_def;

	/**
	 * Id of the reset confirmation text: the _en id for Lang 1 or -1, and the _mar id for Lang 2.
	 */
	private int resetConfirm;

	/**
	 * Method to setup the view data according to selected language
	 */
	private void setupDataLanguageSpecific(int Lang) {

		// 1: English, 2: Marathi; -1 falls back to English, any other value changes nothing
		if (Lang != -1) {
			// English branch. The view labels are set first through setText(int), which looks each
			// id up in the activity's current Resources. After that, only fields change.
			if (Lang == 1) {
				titleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
				txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
				txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
				txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
				txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
				txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
				txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
				txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
				txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
				txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
				btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
				btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
				btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
				txtCA.setText(R.string.str_create_gate_entry_en_lbl_ca);
				txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
				txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
				txtSeasonId.setText(R.string.str_create_gate_entry_en_lbl_season_id);
				txtRate.setText(R.string.str_create_gate_entry_en_lbl_rate);
				txtVariety.setText(R.string.print_variety_en);
				txtCommDailyLimit.setText(R.string.str_create_gate_entry_en_lbl_comm_daily_limit);
				txtCommDailyUtilized.setText(R.string.str_create_gate_entry_en_lbl_fcomm_daily_utilized);
				txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_en_lbl_utilization_limit);
				// This is the last on-screen change in this branch. The lines below only fill
				// fields for later use and do not touch any view.
				txtCommTotalUtilized.setText(R.string.str_create_gate_entry_en_lbl_comm_total_utilized);

				// Storing the id rather than the text means this field stays valid as an int. The
				// reader decides when to resolve it.
				erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
				erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
				errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
				totalUtilizion = R.string.str_utilization;
				erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
				errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;
				// Resolved now, so later code can show errInvalidFarmer without calling
				// getResources again.
				errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_en_msg_enter_invalid_famer);
				erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
				// Lang 1 uses the _bill_no_lot_collection message for the bill-number error; Lang
				// 2 uses str_create_gate_entry_mar_msg_enter_bill_no.
				errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
				resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;

				str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
				str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
				errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
				errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
				// Text is resolved here, while errZeroNoOfBags and errZeroQty below keep only ids;
				// callers must treat the two kinds differently.
				str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);

				errZeroNoOfBags=R.string.str_create_gate_entry_en_msg_zero_no_bags;
				errZeroQty=R.string.str_create_gate_entry_en_msg_zero_qty;
				str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_en_err_rate_expired;
				str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_en_err_rate_not_def;

				errRate=R.string.str_create_gate_entry_en_msg_enter_rate;
				// Resolved eagerly like the other String fields, so a later change of language
				// needs a new call to take effect.
				str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg);

				strPleaseWait = getResources().getString(R.string.str_please_wait_en);

				strPleaseEnter = getResources().getString(R.string.str_please_enter_en);

				strValue = getResources().getString(R.string.str_value_en);

				strPleaseSelect = getResources().getString(R.string.str_select_en);

				strParameter = getResources().getString(R.string.str_parameter_en);

				strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_en);

				strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
				
				strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);

				strSelectPrinter = getResources().getString(R.string.str_select_printer_en);

				// This line reads the resource without an _en suffix, while the Marathi branch
				// reads str_lot_collection_assay_params_mar.
				strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params);

				strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_en);

				strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_en);
				
				strSyncNow = getResources().getString(R.string.str_sync_now_en);

				strCancel = getResources().getString(R.string.str_cancel_en);

				strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable);

				strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_en);

				strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_en);

				strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_en);

				strParamMinLimit = getResources().getString(R.string.str_param_minlimit_en);

				strDoYouWantToContinueAnyway = getResources().getString(R.string.str_lot_will_be_rejected_want_to_continue_anyway_en);

				strYesButton = getResources().getString(R.string.str_yes_en);

				strNoButton = getResources().getString(R.string.str_no_en);

				// The Print label is set here, after all the message fields, and not with the
				// other button labels.
				btnPrint.setText(getResources().getString(R.string.str_print_en));

				strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_en);

			} else if (Lang == 2) {
				// Marathi branch. It sets the same labels as the English one but in a different
				// order, mixing label writes with id assignments. It also relabels txtFarmerProc.
				titleBarText.setText(R.string.str_create_gate_entry_mar_lot_collection_title);
				txtLotID.setText(R.string.str_create_gate_entry_mar_lbl_lot_id);
				txtIdType.setText(R.string.str_create_gate_entry_mar_lbl_id_type);
				txtIdNo.setText(R.string.str_create_gate_entry_mar_lbl_id_number);
				txtComm.setText(R.string.str_create_gate_entry_mar_lbl_commodity);
				txtbagType.setText(R.string.str_create_gate_entry_mar_lbl_bag_type);
				txtNoOfBgs.setText(R.string.str_create_gate_entry_mar_lbl_no_of_bags);
				txtTotalQty.setText(R.string.str_create_gate_entry_mar_lbl_total_qty);
				txtAmount.setText(R.string.str_create_gate_entry_mar_lbl_price);
				txtBillNo.setText(R.string.str_create_gate_entry_mar_lbl_bill_no);
				btnSave.setText(R.string.str_create_gate_entry_mar_lbl_btn_save);
				btnReset.setText(R.string.str_create_gate_entry_mar_lbl_btn_reset);
				btnSubmit.setText(R.string.str_create_gate_entry_mar_lbl_btn_submit);
				txtCA.setText(R.string.str_create_gate_entry_mar_lbl_ca);
				txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_mar);
				txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_mar);
				// txtSeasonId is set again further down this branch. The text from
				// str_create_gate_entry_mar_season_id is the one that remains on screen.
				txtSeasonId.setText(R.string.str_dis_entry_mar_lbl_season_id);
				txtRate.setText(R.string.str_create_gate_entry_mar_lbl_rate);

				erridType = R.string.str_create_gate_entry_mar_msg_enter_id_prf_type;
				erridNumber = R.string.str_create_gate_entry_mar_msg_enter_id_prf_no;
				errCommodity = R.string.str_create_gate_entry_mar_msg_enter_comm;
				totalUtilizion = R.string.str_utilization;
				erridnoofbags = R.string.str_create_gate_entry_mar_msg_enter_no_of_bgs;
				errtotalQty = R.string.str_create_gate_entry_mar_msg_enter_total_qty;
				txtVariety.setText(R.string.print_variety_mar);
				// Overwrites the season label set earlier in this branch. Because assignments run
				// in order, this later value is what the user sees.
				txtSeasonId.setText(R.string.str_create_gate_entry_mar_season_id);
				// Overwrites the commodity label set earlier in this branch with
				// str_create_gate_entry_mar_commodity. This later text is the one shown.
				txtComm.setText(R.string.str_create_gate_entry_mar_commodity);
				txtCommDailyLimit.setText(R.string.str_create_gate_entry_mar_comm_daily_limit);
				txtCommDailyUtilized.setText(R.string.str_create_gate_entry_mar_fcomm_daily_utilized);
				txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_mar_utilization_limit);
				txtCommTotalUtilized.setText(R.string.str_create_gate_entry_mar_comm_total_utilized);
				// This branch is the only place txtFarmerProc gets text.
				txtFarmerProc.setText(R.string.str_create_gate_entry_mar_comm_farmer_proc_utilized);
				errbillNumber = R.string.str_create_gate_entry_mar_msg_enter_bill_no;
				resetConfirm = R.string.str_create_gate_entry_mar_confirmation_msg_reset;
				erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;
				// The field name contains mar, but that only matches its content in this branch,
				// where the Marathi success text is loaded.
				str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_mar_success_msg);
				str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_mar_submit_success_msg);
				errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_mar_msg_farmer_already_created_lot;
				errAlreadyBillNumberUsed = R.string.str_create_gate_entry_mar_msg_bill_no_already_used;
				str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_mar_lbl_err_incorrect_aadhar_len);

				errZeroNoOfBags=R.string.str_create_gate_entry_mar_msg_zero_no_bags;
				errZeroQty=R.string.str_create_gate_entry_mar_msg_zero_qty;
				str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_mar_err_rate_expired;
				str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_mar_err_rate_not_def;

				errRate=R.string.str_create_gate_entry_mar_msg_enter_rate;
				str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);

				// The Marathi invalid-farmer text uses a key ending in _mar with no _en
				// counterpart pattern; its English partner is
				// str_create_gate_entry_en_msg_enter_invalid_famer.
				errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_msg_enter_invalid_famer_mar);

				strPleaseWait = getResources().getString(R.string.str_please_wait_mar);

				strPleaseEnter = getResources().getString(R.string.str_please_enter_mar);

				strValue = getResources().getString(R.string.str_value_mar);

				strPleaseSelect = getResources().getString(R.string.str_select_mar);

				strParameter = getResources().getString(R.string.str_parameter_mar);

				strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_mar);
				
				strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_mar);

				strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_mar);

				strSelectPrinter = getResources().getString(R.string.str_select_printer_mar);

				strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params_mar);

				strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_mar);

				strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_mar);

				strSyncNow = getResources().getString(R.string.str_sync_now_mar);

				strCancel = getResources().getString(R.string.str_cancel_mar);

				strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable_mar);

				strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_mar);

				strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_mar);

				strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_mar);

				strParamMinLimit = getResources().getString(R.string.str_param_minlimit_mar);

				// The Marathi confirmation comes from str_want_to_continue_anyway_mar, a different
				// key from the English str_lot_will_be_rejected_want_to_continue_anyway_en.
				strDoYouWantToContinueAnyway = getResources().getString(R.string.str_want_to_continue_anyway_mar);

				strYesButton = getResources().getString(R.string.str_yes_mar);

				strNoButton = getResources().getString(R.string.str_no_mar);

				btnPrint.setText(getResources().getString(R.string.str_print_mar));

				strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_mar);

			}
		} else {
			// Runs only when Lang is -1. It assigns English labels and mostly the same English ids
			// and texts as the Lang 1 branch, so an unset language still fills the fields the
			// English branch fills.
			titleBarText.setText(R.string.str_create_gate_entry_en_lot_collection_title);
			txtLotID.setText(R.string.str_create_gate_entry_en_lbl_lot_id);
			txtIdType.setText(R.string.str_create_gate_entry_en_lbl_id_type);
			txtIdNo.setText(R.string.str_create_gate_entry_en_lbl_id_number);
			txtComm.setText(R.string.str_create_gate_entry_en_lbl_commodity);
			txtbagType.setText(R.string.str_create_gate_entry_en_lbl_bag_type);
			txtNoOfBgs.setText(R.string.str_create_gate_entry_en_lbl_no_of_bags);
			txtTotalQty.setText(R.string.str_create_gate_entry_en_lbl_total_qty);
			txtAmount.setText(R.string.str_create_gate_entry_en_lbl_price);
			txtBillNo.setText(R.string.str_create_gate_entry_en_lbl_bill_no);
			btnSave.setText(R.string.str_create_gate_entry_en_lbl_btn_save);
			btnReset.setText(R.string.str_create_gate_entry_en_lbl_btn_reset);
			btnSubmit.setText(R.string.str_create_gate_entry_en_lbl_btn_submit);
			txtCA.setText(R.string.str_create_gate_entry_en_lbl_ca);
			txtFarmerName.setText(R.string.str_duplicate_lots_farmer_name_en);
			txtFarmerId.setText(R.string.str_duplicate_lots_farmer_id_en);
			txtSeasonId.setText(R.string.str_create_gate_entry_en_lbl_season_id);
			txtRate.setText(R.string.str_create_gate_entry_en_lbl_rate);
			// In this branch the variety label is set together with the other labels, before any
			// message field is assigned.
			txtVariety.setText(R.string.print_variety_en);
			// Same ids as the English branch: for example, with Lang -1, erridType ends up equal
			// to R.string.str_create_gate_entry_en_msg_enter_id_prf_type.
			erridType = R.string.str_create_gate_entry_en_msg_enter_id_prf_type;
			erridNumber = R.string.str_create_gate_entry_en_msg_enter_id_prf_no;
			errCommodity = R.string.str_create_gate_entry_en_msg_enter_comm;
			totalUtilizion = R.string.str_utilization;
			erridnoofbags = R.string.str_create_gate_entry_en_msg_enter_no_of_bgs;
			errtotalQty = R.string.str_create_gate_entry_en_msg_enter_total_qty;

			// These four limit labels are set after some id fields here. The order does not
			// matter, because label writes and field assignments do not depend on each other.
			txtCommDailyLimit.setText(R.string.str_create_gate_entry_en_lbl_comm_daily_limit);
			txtCommDailyUtilized.setText(R.string.str_create_gate_entry_en_lbl_fcomm_daily_utilized);
			txtTotUtilizationLimit.setText(R.string.str_create_gate_entry_en_lbl_utilization_limit);
			txtCommTotalUtilized.setText(R.string.str_create_gate_entry_en_lbl_comm_total_utilized);
			errbillNumber = R.string.str_create_gate_entry_en_msg_enter_bill_no_lot_collection;
			resetConfirm = R.string.str_create_gate_entry_en_confirmation_msg_reset;
			erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
			
			// As in the Lang 1 branch, the mar-named success field receives the English text here.
			str_lot_collection_mar_success_msg = getResources().getString(R.string.str_lot_collection_en_success_msg);
			str_lot_collection_en_submit_success_msg = getResources().getString(R.string.str_lot_collection_en_submit_success_msg);
			errAlreadyLotCreatedBySameFarmer = R.string.str_create_gate_entry_en_msg_farmer_already_created_lot;
			errAlreadyBillNumberUsed = R.string.str_create_gate_entry_en_msg_bill_no_already_used;
			str_farmer_registration_mar_lbl_err_aadhar_length=getResources().getString(R.string.str_farmer_registration_en_lbl_err_incorrect_aadhar_len);

			errZeroNoOfBags=R.string.str_create_gate_entry_en_msg_zero_no_bags;
			errZeroQty=R.string.str_create_gate_entry_en_msg_zero_qty;
			str_farmer_registration_mar_lbl_err_rate_expired=R.string.str_create_gate_entry_en_err_rate_expired;
			str_farmer_registration_mar_lbl_err_rate_not_def=R.string.str_create_gate_entry_en_err_rate_not_def;

			errRate=R.string.str_create_gate_entry_en_msg_enter_rate;
			str_lot_collection_en_rate_change_msg=getResources().getString(R.string.str_lot_collection_en_rate_changed_msg_mar);

			// Resolved eagerly from the English key, matching what the Lang 1 branch stores.
			errInvalidFarmer = getResources().getString(R.string.str_create_gate_entry_en_msg_enter_invalid_famer);

			strPleaseWait = getResources().getString(R.string.str_please_wait_en);

			strPleaseEnter = getResources().getString(R.string.str_please_enter_en);

			strValue = getResources().getString(R.string.str_value_en);

			strPleaseSelect = getResources().getString(R.string.str_select_en);

			strParameter = getResources().getString(R.string.str_parameter_en);

			strPrinterNotFoundPleaseTryAgain = getResources().getString(R.string.str_printer_not_found_try_again_en);

			strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);

			strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);

			strSelectPrinter = getResources().getString(R.string.str_select_printer_en);

			strAssayParameter = getResources().getString(R.string.str_lot_collection_assay_params);

			strIsEmpty = getResources().getString(R.string.str_lot_collection_is_empty_en);

			strPleaseSyncDateTime = getResources().getString(R.string.str_sync_date_time_en);

			strSyncNow = getResources().getString(R.string.str_sync_now_en);

			strCancel = getResources().getString(R.string.str_cancel_en);

			strNetworkNotAvailable = getResources().getString(R.string.app_err_network_unavailable);

			strValueOfTheFollowingAssayingPamsExceeds = getResources().getString(R.string.str_values_of_assaying_param_en);

			strParamMaxLimit = getResources().getString(R.string.str_param_maxlimit_en);

			strValueOfTheFollowingAssayingPamsBelowLimit = getResources().getString(R.string.str_values_of_assaying_param_below_limit_en);

			strParamMinLimit = getResources().getString(R.string.str_param_minlimit_en);

			strDoYouWantToContinueAnyway = getResources().getString(R.string.str_lot_will_be_rejected_want_to_continue_anyway_en);

			strYesButton = getResources().getString(R.string.str_yes_en);

			strNoButton = getResources().getString(R.string.str_no_en);

			// The Print label for the fallback comes from str_print_en, as in the English branch.
			btnPrint.setText(getResources().getString(R.string.str_print_en));

			// This is the last assignment of the fallback branch. After it, every String field set
			// by the English branch holds non-null resolved text.
			strSearchingForPrinter = getResources().getString(R.string.str_searching_for_printer_en);
		}
	}
}
