package com.fenvivio.msp.pc.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;

/**
 * Screen for entering or viewing one dispatch entry; which fields are editable and which buttons
 * show depends on mMode, the release order details and the entry status.
 */
public class DispatchEntryActivity extends AppCompatActivity implements OnSMSReceiveListener {
    private Spinner spnCommodity, spnBagType, spnDispatchFrom, spnDispatchTo;
    private AutoCompleteTextView edtState, edtWarehouse;
    private TextView txtRONumber, txtROQty;
    private EditText edtDeliveryChallanNo, edtVehicleNo, edtNoOfBags, edtQty,
            edtGrossQty, edtDispatchId, edtRONumber, edtROQty;
    private ImageButton btnSave, btnSubmit, btnPrint;
    private TableRow rowForDispatchId, rowForRoNumber, rowForRoQty, rowForInventory;


    /**
     * Compared case-insensitively in updateUI; any value other than the four known modes falls
     * through to the read-only layout with Print shown.
     */
    private String mMode = "mode_new";

    /**
     * When null or without a delivery order id, the RO number and RO quantity rows are hidden in
     * every mode.
     */
    private ModelDeliveryOrderHolder roDetails;
    /**
     * When null, the Print button follows the mode alone; otherwise its status can override it,
     * see the end of updateUI.
     */
    private ModelDispatchEntry entryItem;


    /**
     * This method is used to Enable or Disable the views according to the supplied MODE.
     */
    private void updateUI() {
        if (mMode.equalsIgnoreCase("mode_new")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            edtNoOfBags.setEnabled(true);
            spnBagType.setEnabled(true);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(true);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.GONE);
            rowForInventory.setVisibility(View.VISIBLE);
            // The labels and fields are made INVISIBLE but their rows GONE, so the rows take no
            // space either way.
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_edit")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            // In edit mode the bag count, bag type and quantity are locked, while the other entry
            // fields stay editable.
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            // Same as new mode except that the dispatch id row is shown.
            rowForDispatchId.setVisibility(View.VISIBLE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_rtd")) {
            edtState.setEnabled(true);
            spnCommodity.setEnabled(true);
            edtVehicleNo.setEnabled(true);
            edtNoOfBags.setEnabled(true);
            spnBagType.setEnabled(true);
            spnDispatchFrom.setEnabled(true);
            edtQty.setEnabled(true);
            edtGrossQty.setEnabled(true);
            edtDeliveryChallanNo.setEnabled(true);
            edtWarehouse.setEnabled(true);
            btnSave.setEnabled(true);
            btnSubmit.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btnPrint.setEnabled(false);
            btnPrint.setVisibility(View.GONE);
            rowForDispatchId.setVisibility(View.VISIBLE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else if (mMode.equalsIgnoreCase("mode_view")) {
            edtState.setEnabled(false);
            spnCommodity.setEnabled(false);
            edtVehicleNo.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(false);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(false);
            edtDeliveryChallanNo.setEnabled(false);
            // The dispatch id and dispatch-to fields are only disabled in view mode and in the
            // fallback branch; the other modes leave their enabled state unchanged.
            edtDispatchId.setEnabled(false);
            spnDispatchTo.setEnabled(false);
            edtWarehouse.setEnabled(false);
            btnSave.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnPrint.setEnabled(true);
            btnPrint.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.VISIBLE);
            // The inventory row is hidden only in view mode.
            rowForInventory.setVisibility(View.GONE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        } else {
            spnCommodity.setEnabled(false);
            edtVehicleNo.setEnabled(false);
            edtNoOfBags.setEnabled(false);
            spnBagType.setEnabled(false);
            spnDispatchFrom.setEnabled(false);
            edtQty.setEnabled(false);
            edtGrossQty.setEnabled(false);
            edtDeliveryChallanNo.setEnabled(false);
            edtDispatchId.setEnabled(false);
            spnDispatchTo.setEnabled(false);
            btnSave.setEnabled(false);
            btnSubmit.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btnPrint.setEnabled(true);
            btnPrint.setVisibility(View.VISIBLE);
            rowForDispatchId.setVisibility(View.GONE);
            rowForInventory.setVisibility(View.VISIBLE);
            if (roDetails != null &&
                    !TextUtils.isEmpty(roDetails.getDeliveryOrderId())) {
                txtRONumber.setVisibility(View.VISIBLE);
                txtROQty.setVisibility(View.VISIBLE);
                edtRONumber.setVisibility(View.VISIBLE);
                edtROQty.setVisibility(View.VISIBLE);
                rowForRoNumber.setVisibility(View.VISIBLE);
                rowForRoQty.setVisibility(View.VISIBLE);
            } else {
                txtRONumber.setVisibility(View.INVISIBLE);
                txtROQty.setVisibility(View.INVISIBLE);
                edtRONumber.setVisibility(View.INVISIBLE);
                edtROQty.setVisibility(View.INVISIBLE);
                rowForRoNumber.setVisibility(View.GONE);
                rowForRoQty.setVisibility(View.GONE);
            }
        }


        // This runs after the mode branches, so a non-empty status overrides their Print choice. A
        // CONFIRMED status shows Print even in new or edit mode, and any other status hides it
        // even in view mode. A null or empty status leaves the mode's choice unchanged.
        if (entryItem != null) {
            if (entryItem.getStatus() != null && !TextUtils.isEmpty(entryItem
                    .getStatus())) {
                // The status match ignores case, so "confirmed" also enables Print.
                if (entryItem.getStatus().equalsIgnoreCase
                        ("CONFIRMED")) {
                    btnPrint.setEnabled(true);
                    btnPrint.setVisibility(View.VISIBLE);
                } else {
                    btnPrint.setVisibility(View.GONE);
                    btnPrint.setEnabled(false);
                }
            }
        }
    }

}
