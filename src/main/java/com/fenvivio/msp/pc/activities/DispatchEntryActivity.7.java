package com.fenvivio.msp.pc.activities;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;

/**
 * Screen for entering a dispatch. Its labels and messages come from string resources for one
 * language at a time and are cached in fields, so later messages and printed labels match the
 * language last applied.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private TextView txtRONumber, txtROQty, txtNoOfBags, txtDeliveryChallanNo, txtCommodity, txtVehicleNo,
            txtSeasonId, txtDispatchId, txtDispatchTo, txtBagType, txtMillOrWh;
    private TextView txtNetQty;
    private TextView txtGrossQty;
    private TextView txtDispatchFrom, txtState, txtInventoryQty;
    /**
     * The "_en_" in these names does not mean English. With language 2 the same fields hold the
     * "_mar" texts, so read them as "current language" fields.
     */
    String str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero;
    String str_dis_entry_en_lbl_err_mill_name, str_dis_entry_en_lbl_err_ro_id, str_dis_entry_en_lbl_err_ro_qty,
            str_dis_entry_en_lbl_err_dis_qty, str_dis_entry_en_lbl_err_no_bags, str_dis_entry_en_lbl_err_veh_no,
            str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero,
            str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty, str_dis_entry_en_lbl_err_veh_can_not_use,
            str_dis_entry_en_lbl_err_dis_net_qty,
            str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero, str_dis_entry_en_lbl_err_agency,
            str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty;
    /**
     * These hold resource ids, not text. The string is looked up only when the id is used, so only
     * the id changes with the language.
     */
    private int erridBagType, erridDispatchTo;
    private TextView txtTitleBarText;
    private String strSaveAsPdf;
    private String strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF;
    /**
     * Captions taken from the str_dispatch_print_* resources (except commodity in the English
     * cases). They are stored here rather than shown, and are replaced each time a language is
     * applied.
     */
    private String dispatchTo, dispatchID, commodity, season, totalDispatchedQty,
            vehicleNum, noOfBags, netQty, grossQty, RONumber, deliveryChallanNum, dispatchStatus;
    private Button btnAssaying;

    /**
     * Loads the labels and messages for the selected language: 1 and -1 use the English
     * resources, 2 the "_mar" resources; any other value leaves everything unchanged.
     */
    private void setupDataLanguageSpecific(int selectedLanguage) {
        // Every branch calls setText on view fields, so those views must already be bound; a null
        // field throws NullPointerException here. An unmatched value changes nothing, so any texts
        // already loaded stay as they were.
        switch (selectedLanguage) {
            case 1:

                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_en_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_en_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty);
                // Only language 1 sets the agency message. Languages 2 and -1 leave it as it was,
                // which is null if language 1 was never applied.
                str_dis_entry_en_lbl_err_agency = getResources().getString(R.string.str_dis_entry_en_lbl_err_agency);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_exists);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_exceeds_ro_qty);
                // The _en_ ids are the English counterparts of the _mar ids in case 2. Any id
                // added here needs a matching entry in each branch, or that language keeps the
                // previous text.
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_en_msg_enter_dispatch_to;
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_en);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_ID_en);
                commodity = getResources().getString(R.string.str_dis_entry_en_lbl_Commodity);
                season = getResources().getString(R.string.str_dispatch_print_season_en);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_en);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_en);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_en);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_en);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_en);
                RONumber = getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status);

                // The view captions below use the same resources as the cached captions above, so
                // on-screen labels and stored labels agree for each language.
                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_ID_en));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_en));
                txtCommodity.setText(getResources().getString(R.string.str_dis_entry_en_lbl_Commodity));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_en));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_en));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty));
                txtGrossQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_grs_qty));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en));
                break;
            case 2:

                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_mar_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_mar_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_mar_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_mar_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_mar);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_mar_lbl_err_veh_exists);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_mar_lbl_err_dis_qty_exceeds_ro_qty);
                erridBagType = R.string.str_create_gate_entry_mar_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_mar_msg_enter_dispatch_to;
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_mar);
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_mar);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_Id_mar);
                commodity = getResources().getString(R.string.str_dispatch_print_commodity_mar);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_mar);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_mar);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_mar);
                RONumber = getResources().getString(R.string.str_dispatch_print_ro_number_mar);
                season = getResources().getString(R.string.str_dispatch_print_season_mar);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_mar);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_mar);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_mar);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status_mar);

                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches_mar));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_ro_number_mar));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty_mar));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_Id_mar));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_mar));
                txtCommodity.setText(getResources().getString(R.string.str_dispatch_print_commodity_mar));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_mar));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_mar));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type_mar));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags_mar));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_mar));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty_mar));
                txtGrossQty.setText(getResources().getString(R.string.str_dispatch_print_gross_qty_mar));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_mar));
                // These setText(int) calls run after the setText(String) calls above for the same
                // three views. The later call wins, so these str_dispatch_dispatch_* resources
                // decide the final text, not the print resources.
                txtDispatchTo.setText(R.string.str_dispatch_dispatch_to_mar);
                txtGrossQty.setText(R.string.str_dispatch_dispatch_gross_qty_mar);
                txtDeliveryChallanNo.setText(R.string.str_dispatch_dispatch_delivery_chalan_mar);
                // Only this branch sets txtState, txtDispatchFrom, txtInventoryQty and
                // btnAssaying. In the English branches they keep whatever text they already had,
                // so switching from 2 back to 1 or -1 does not reset them.
                txtState.setText(R.string.str_dispatch_state_mar);
                txtDispatchFrom.setText(R.string.str_dispatch_dispatch_from_mar);
                txtInventoryQty.setText(R.string.str_dispatch_dispatch_inventory_qty_mar);
                btnAssaying.setText(R.string.str_dispatch_dispatch_assaying_mar);
                break;
            // This sets the same English texts as case 1, except for the agency message and the
            // early label writes below. If one English text changes, update both branches.
            case -1:
                str_dis_entry_en_lbl_err_ro_id = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_id);
                str_dis_entry_en_lbl_err_mill_name = getResources().getString(R.string.str_dis_entry_en_lbl_err_mill_name);
                str_dis_entry_en_lbl_err_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_ro_qty);
                str_dis_entry_en_lbl_err_veh_no = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_no);
                str_dis_entry_en_lbl_err_no_bags = getResources().getString(R.string.str_dis_entry_en_lbl_err_no_bags);
                str_dis_entry_en_lbl_err_dis_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty);
                strPrinterNotFoundSelectOKtoTryAgainOrSaveAsPDF = getResources().getString(R.string.str_printer_not_found_en);
                strSaveAsPdf = getResources().getString(R.string.str_save_as_pdf_en);
                str_dis_entry_en_lbl_err_veh_can_not_use = getResources().getString(R.string.str_dis_entry_en_lbl_err_veh_exists);
                str_dis_entry_en_lbl_err_dis_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_nob_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_nob_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty);
                str_dis_entry_en_lbl_err_dis_net_qty_not_less_than_zero = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_zero);
                str_dis_entry_en_lbl_err_dis_net_qty_not_more_than_gross_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_grs_qty_not_gtrr_gross_qty);
                str_dis_entry_en_lbl_err_dis_qty_exceed_ro_qty = getResources().getString(R.string.str_dis_entry_en_lbl_err_dis_qty_exceeds_ro_qty);
                txtNetQty.setText(R.string.str_dis_entry_en_lbl_veh_grs_qty);
                txtBagType.setText(R.string.str_dis_entry_en_lbl_bag_type);
                erridBagType = R.string.str_create_gate_entry_en_msg_enter_bag_type;
                erridDispatchTo = R.string.str_create_gate_entry_en_msg_enter_dispatch_to;
                dispatchTo = getResources().getString(R.string.str_dispatch_print_disptch_to_en);
                dispatchID = getResources().getString(R.string.str_dispatch_print_disptch_ID_en);
                commodity = getResources().getString(R.string.str_dis_entry_en_lbl_Commodity);
                season = getResources().getString(R.string.str_dispatch_print_season_en);
                RONumber = getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER);
                totalDispatchedQty = getResources().getString(R.string.str_dispatch_print_total_dispatched_qty_en);
                vehicleNum = getResources().getString(R.string.str_dispatch_print_vehicle_num_en);
                noOfBags = getResources().getString(R.string.str_dispatch_print_no_of_bags_en);
                netQty = getResources().getString(R.string.str_dispatch_print_net_qty_en);
                grossQty = getResources().getString(R.string.str_dispatch_print_gross_qty_en);
                deliveryChallanNum = getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en);
                dispatchStatus = getResources().getString(R.string.str_dispatch_print_dispatch_status);

                txtTitleBarText.setText(getResources().getString(R.string.str_dispatches));
                txtRONumber.setText(getResources().getString(R.string.str_dispatch_print_dispatch_RO_NUMBER));
                txtROQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_ro_qty));
                txtDispatchId.setText(getResources().getString(R.string.str_dispatch_print_disptch_ID_en));
                txtMillOrWh.setText(getResources().getString(R.string.str_dispatch_print_mill_or_wh_en));
                txtCommodity.setText(getResources().getString(R.string.str_dis_entry_en_lbl_Commodity));
                txtSeasonId.setText(getResources().getString(R.string.str_dispatch_print_season_en));
                txtDispatchTo.setText(getResources().getString(R.string.str_dispatch_print_disptch_to_en));
                txtBagType.setText(getResources().getString(R.string.str_dis_entry_en_lbl_bag_type));
                txtNoOfBags.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no_of_bags));
                txtVehicleNo.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_no));
                txtNetQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_qty));
                txtGrossQty.setText(getResources().getString(R.string.str_dis_entry_en_lbl_veh_grs_qty));
                txtDeliveryChallanNo.setText(getResources().getString(R.string.str_dispatch_print_delivery_chalan_num_en));
                break;

        }

    }

    /**
     * Intercepts the back key to report a result before the screen closes. All other keys go
     * straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If this activity was started for a result, the caller gets 4039 in place of the
            // default cancelled code. The result must be set before finish() so it is delivered
            // with it.
            setResult(4039);
            finish();
        }
        // This still runs for the back key after finish(). The default back handling then acts on
        // an activity that is already finishing.
        return super.onKeyDown(keyCode, event);
    }
}
