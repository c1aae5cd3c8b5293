/*
 * Binds the gate entry list header layout, a RelativeLayout root with six TextViews whose ids name
 * commodity, farmer id, lot id, number of bags, quantity and status columns. Callers inflate it
 * through either inflate method or bind an existing view; each path ends in bind, which resolves
 * the six children in a fixed order and throws on the first id it cannot find. The resulting
 * object exposes the root through getRoot and each text view as a final public field.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutGateEntryListHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every text view field is assigned once in the constructor and never reassigned, so a
     * reference read from an instance stays valid for that inflated view tree.
     */
    @NonNull
    public final TextView layoutGateEntryListHeaderTxtComm;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtFarmerIdNo;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtLotId;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtNoOfBags;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtQty;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtStatus;

    /**
     * Private; instances come only from bind, after all six lookups returned non-null views.
     */
    private LayoutGateEntryListHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView layoutGateEntryListHeaderTxtComm,
            @NonNull TextView layoutGateEntryListHeaderTxtFarmerIdNo,
            @NonNull TextView layoutGateEntryListHeaderTxtLotId,
            @NonNull TextView layoutGateEntryListHeaderTxtNoOfBags,
            @NonNull TextView layoutGateEntryListHeaderTxtQty,
            @NonNull TextView layoutGateEntryListHeaderTxtStatus) {
        this.rootView = rootView;
        this.layoutGateEntryListHeaderTxtComm = layoutGateEntryListHeaderTxtComm;
        this.layoutGateEntryListHeaderTxtFarmerIdNo = layoutGateEntryListHeaderTxtFarmerIdNo;
        this.layoutGateEntryListHeaderTxtLotId = layoutGateEntryListHeaderTxtLotId;
        this.layoutGateEntryListHeaderTxtNoOfBags = layoutGateEntryListHeaderTxtNoOfBags;
        this.layoutGateEntryListHeaderTxtQty = layoutGateEntryListHeaderTxtQty;
        this.layoutGateEntryListHeaderTxtStatus = layoutGateEntryListHeaderTxtStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGateEntryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root's layout_ attributes are
        // ignored until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGateEntryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the header root itself; the parent,
        // when given, only shapes its layout params, and attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.layout_gate_entry_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGateEntryListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a single exit for all six failure checks; id always holds the last
        // id tried, which is the one reported.
        missingId: {
            id = R.id.layout_gate_entry_list_header_txt_comm;
            TextView layoutGateEntryListHeaderTxtComm = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtComm == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_farmer_id_no;
            TextView layoutGateEntryListHeaderTxtFarmerIdNo = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtFarmerIdNo == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_lot_id;
            TextView layoutGateEntryListHeaderTxtLotId = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtLotId == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_no_of_bags;
            TextView layoutGateEntryListHeaderTxtNoOfBags = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtNoOfBags == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants, so these ids must be unique
            // within this layout or the first match in the tree is taken.
            id = R.id.layout_gate_entry_list_header_txt_qty;
            TextView layoutGateEntryListHeaderTxtQty = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtQty == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_status;
            TextView layoutGateEntryListHeaderTxtStatus = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtStatus == null) {
                break missingId;
            }

            // The root cast to RelativeLayout fails with ClassCastException if bind is handed a
            // view of another type.
            return new LayoutGateEntryListHeaderBinding((RelativeLayout) rootView,
                    layoutGateEntryListHeaderTxtComm, layoutGateEntryListHeaderTxtFarmerIdNo,
                    layoutGateEntryListHeaderTxtLotId, layoutGateEntryListHeaderTxtNoOfBags,
                    layoutGateEntryListHeaderTxtQty, layoutGateEntryListHeaderTxtStatus);
        }
        // Only one id is ever reported: if the comm and status views are both missing, the message
        // names only the comm id, checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
