/*
 * Binds one row of the gate entry list, a RelativeLayout root with six TextViews whose ids name
 * comm, farmer id, lot id, number of bags, quantity and status. inflate inflates the row layout
 * and hands its root to bind; bind can also wrap a row view inflated elsewhere. bind resolves all
 * six children in a fixed order and returns a binding only when every one exists, otherwise it
 * throws naming the first missing id.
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

/**
 * Each instance wraps exactly one inflated row, so its fields point at that row's views and not at
 * any other row's.
 */
public final class LayoutGateEntryListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView layoutGateEntryListItemComm;

    @NonNull
    public final TextView layoutGateEntryListItemFarmerId;

    @NonNull
    public final TextView layoutGateEntryListItemLotId;

    @NonNull
    public final TextView layoutGateEntryListItemNoOfBags;

    @NonNull
    public final TextView layoutGateEntryListItemQty;

    @NonNull
    public final TextView layoutGateEntryListItemStatus;

    /**
     * Private; only bind creates instances, after every lookup returned a non-null view.
     */
    private LayoutGateEntryListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView layoutGateEntryListItemComm,
            @NonNull TextView layoutGateEntryListItemFarmerId,
            @NonNull TextView layoutGateEntryListItemLotId,
            @NonNull TextView layoutGateEntryListItemNoOfBags,
            @NonNull TextView layoutGateEntryListItemQty,
            @NonNull TextView layoutGateEntryListItemStatus) {
        this.rootView = rootView;
        this.layoutGateEntryListItemComm = layoutGateEntryListItemComm;
        this.layoutGateEntryListItemFarmerId = layoutGateEntryListItemFarmerId;
        this.layoutGateEntryListItemLotId = layoutGateEntryListItemLotId;
        this.layoutGateEntryListItemNoOfBags = layoutGateEntryListItemNoOfBags;
        this.layoutGateEntryListItemQty = layoutGateEntryListItemQty;
        this.layoutGateEntryListItemStatus = layoutGateEntryListItemStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGateEntryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the row root gets no layout params from a container during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGateEntryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the container as parent with attachToParent false gives the row layout params
        // suited to that container without adding it; addView runs only when attachToParent is
        // true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_gate_entry_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGateEntryListItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null from any lookup breaks out past the constructor call, leaving id
        // set to the view that failed.
        missingId: {
            id = R.id.layout_gate_entry_list_item_comm;
            TextView layoutGateEntryListItemComm = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemComm == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_item_farmer_id;
            TextView layoutGateEntryListItemFarmerId = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemFarmerId == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_item_lot_id;
            TextView layoutGateEntryListItemLotId = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemLotId == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_item_no_of_bags;
            TextView layoutGateEntryListItemNoOfBags = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemNoOfBags == null) {
                break missingId;
            }

            // Each cast assumes the view under this id is a TextView; another widget type under
            // the same id would throw ClassCastException instead.
            id = R.id.layout_gate_entry_list_item_qty;
            TextView layoutGateEntryListItemQty = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemQty == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_item_status;
            TextView layoutGateEntryListItemStatus = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListItemStatus == null) {
                break missingId;
            }

            // Reached only when all six views were found; the root cast requires the row root to
            // be a RelativeLayout.
            return new LayoutGateEntryListItemBinding((RelativeLayout) rootView,
                    layoutGateEntryListItemComm, layoutGateEntryListItemFarmerId,
                    layoutGateEntryListItemLotId, layoutGateEntryListItemNoOfBags,
                    layoutGateEntryListItemQty, layoutGateEntryListItemStatus);
        }
        // The thrown message names one id in package:id/name form, the first missing in lookup
        // order, for example the comm view before the status view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
