/*
 * Holds direct references to the button and five text views of one lot-list item, so callers can
 * fill and wire them without repeated lookups. An instance comes either from inflate, which builds
 * the view tree from R.layout.layout_new_view_lots_item and passes it to bind, or from bind alone
 * when the tree already exists. bind resolves each child by ID in a fixed order. It either returns
 * an instance with every public field set or throws, so a returned instance never holds a null
 * view and stays tied to the tree it was bound to.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutNewViewLotsItemBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the given view to LinearLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button layoutViewLotBtnAction;

    @NonNull
    public final TextView layoutViewLotNewCommodity;

    @NonNull
    public final TextView layoutViewLotNewFarmerId;

    @NonNull
    public final TextView layoutViewLotNewGrossQty;

    @NonNull
    public final TextView layoutViewLotNewLotRefNumber;

    @NonNull
    public final TextView layoutViewLotNewStatus;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private LayoutNewViewLotsItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull Button layoutViewLotBtnAction, @NonNull TextView layoutViewLotNewCommodity,
                                         @NonNull TextView layoutViewLotNewFarmerId, @NonNull TextView layoutViewLotNewGrossQty,
                                         @NonNull TextView layoutViewLotNewLotRefNumber,
                                         @NonNull TextView layoutViewLotNewStatus) {
        this.rootView = rootView;
        this.layoutViewLotBtnAction = layoutViewLotBtnAction;
        this.layoutViewLotNewCommodity = layoutViewLotNewCommodity;
        this.layoutViewLotNewFarmerId = layoutViewLotNewFarmerId;
        this.layoutViewLotNewGrossQty = layoutViewLotNewGrossQty;
        this.layoutViewLotNewLotRefNumber = layoutViewLotNewLotRefNumber;
        this.layoutViewLotNewStatus = layoutViewLotNewStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewViewLotsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into LayoutParams. A
        // caller that will place the view in a container should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewViewLotsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build LayoutParams of
        // the parent's type from the root's attributes, while adding to the parent is left to the
        // next step. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_new_view_lots_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewViewLotsItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.layout_view_lot_btn_action;
            Button layoutViewLotBtnAction = rootView.findViewById(id);
            if (layoutViewLotBtnAction == null) {
                break missingId;
            }

            id = R.id.layout_view_lot_new_commodity;
            TextView layoutViewLotNewCommodity = rootView.findViewById(id);
            if (layoutViewLotNewCommodity == null) {
                break missingId;
            }

            id = R.id.layout_view_lot_new_farmer_id;
            TextView layoutViewLotNewFarmerId = rootView.findViewById(id);
            if (layoutViewLotNewFarmerId == null) {
                break missingId;
            }

            id = R.id.layout_view_lot_new_gross_qty;
            TextView layoutViewLotNewGrossQty = rootView.findViewById(id);
            if (layoutViewLotNewGrossQty == null) {
                break missingId;
            }

            id = R.id.layout_view_lot_new_lot_ref_number;
            TextView layoutViewLotNewLotRefNumber = rootView.findViewById(id);
            if (layoutViewLotNewLotRefNumber == null) {
                break missingId;
            }

            id = R.id.layout_view_lot_new_status;
            TextView layoutViewLotNewStatus = rootView.findViewById(id);
            if (layoutViewLotNewStatus == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view. The cast throws
            // ClassCastException if the tree's root is not a LinearLayout.
            return new LayoutNewViewLotsItemBinding((LinearLayout) rootView, layoutViewLotBtnAction,
                    layoutViewLotNewCommodity, layoutViewLotNewFarmerId, layoutViewLotNewGrossQty,
                    layoutViewLotNewLotRefNumber, layoutViewLotNewStatus);
        }
        // Reached only through a break, so id holds the first ID whose lookup returned null. If
        // only the status text view is absent, for example, the message ends with the name of
        // id/layout_view_lot_new_status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
