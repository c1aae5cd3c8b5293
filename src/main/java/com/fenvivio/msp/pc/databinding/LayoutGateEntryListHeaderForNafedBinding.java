/*
 * Binds the gate entry list header layout variant with a RelativeLayout root and seven TextViews,
 * adding commission agent and rate headers to the comm, lot id, bags, quantity and status ones and
 * having no farmer id header. The two inflate methods inflate the layout and pass the root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up all seven ids in order and
 * builds the object only if none is missing, otherwise it throws naming the first missing id. Five
 * of its ids are shared with the plain header binding, and R.id values are app-wide, so renaming
 * one affects both layouts.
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

public final class LayoutGateEntryListHeaderForNafedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtComm;

    /**
     * Field names follow the layout ids, so the spelling here must match the id in the layout file
     * for the binding to keep compiling.
     */
    @NonNull
    public final TextView layoutGateEntryListHeaderTxtCommisionAgent;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtLotId;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtNoOfBags;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtQty;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtRate;

    @NonNull
    public final TextView layoutGateEntryListHeaderTxtStatus;

    /**
     * Private; bind supplies every argument after checking it is non-null.
     */
    private LayoutGateEntryListHeaderForNafedBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView layoutGateEntryListHeaderTxtComm,
            @NonNull TextView layoutGateEntryListHeaderTxtCommisionAgent,
            @NonNull TextView layoutGateEntryListHeaderTxtLotId,
            @NonNull TextView layoutGateEntryListHeaderTxtNoOfBags,
            @NonNull TextView layoutGateEntryListHeaderTxtQty,
            @NonNull TextView layoutGateEntryListHeaderTxtRate,
            @NonNull TextView layoutGateEntryListHeaderTxtStatus) {
        this.rootView = rootView;
        this.layoutGateEntryListHeaderTxtComm = layoutGateEntryListHeaderTxtComm;
        this.layoutGateEntryListHeaderTxtCommisionAgent = layoutGateEntryListHeaderTxtCommisionAgent;
        this.layoutGateEntryListHeaderTxtLotId = layoutGateEntryListHeaderTxtLotId;
        this.layoutGateEntryListHeaderTxtNoOfBags = layoutGateEntryListHeaderTxtNoOfBags;
        this.layoutGateEntryListHeaderTxtQty = layoutGateEntryListHeaderTxtQty;
        this.layoutGateEntryListHeaderTxtRate = layoutGateEntryListHeaderTxtRate;
        this.layoutGateEntryListHeaderTxtStatus = layoutGateEntryListHeaderTxtStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGateEntryListHeaderForNafedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container layout params from inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGateEntryListHeaderForNafedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attachment happens through the explicit
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_gate_entry_list_header_for_nafed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGateEntryListHeaderForNafedBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup so that breaking out of this block leaves the
        // failing id in place for the message below.
        missingId: {
            id = R.id.layout_gate_entry_list_header_txt_comm;
            TextView layoutGateEntryListHeaderTxtComm = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtComm == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_commision_agent;
            TextView layoutGateEntryListHeaderTxtCommisionAgent = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtCommisionAgent == null) {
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

            id = R.id.layout_gate_entry_list_header_txt_qty;
            TextView layoutGateEntryListHeaderTxtQty = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtQty == null) {
                break missingId;
            }

            // This id is written with a capital R and resource names are case-sensitive, so the
            // layout's id has to use exactly this casing or this lookup returns null.
            id = R.id.layout_gate_entry_list_header_txt_Rate;
            TextView layoutGateEntryListHeaderTxtRate = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtRate == null) {
                break missingId;
            }

            id = R.id.layout_gate_entry_list_header_txt_status;
            TextView layoutGateEntryListHeaderTxtStatus = (TextView) rootView.findViewById(id);
            if (layoutGateEntryListHeaderTxtStatus == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the root must be a RelativeLayout for the
            // cast to pass.
            return new LayoutGateEntryListHeaderForNafedBinding((RelativeLayout) rootView,
                    layoutGateEntryListHeaderTxtComm, layoutGateEntryListHeaderTxtCommisionAgent,
                    layoutGateEntryListHeaderTxtLotId, layoutGateEntryListHeaderTxtNoOfBags,
                    layoutGateEntryListHeaderTxtQty, layoutGateEntryListHeaderTxtRate,
                    layoutGateEntryListHeaderTxtStatus);
        }
        // Converts the failing int id into its package:id/name string, e.g. a missing rate header
        // yields a name ending in id/layout_gate_entry_list_header_txt_Rate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
