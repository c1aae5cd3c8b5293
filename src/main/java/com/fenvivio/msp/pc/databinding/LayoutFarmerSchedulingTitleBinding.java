/*
 * Holds direct references to the back button and title text of the farmer scheduling title layout,
 * whose root is a RelativeLayout. Callers either inflate the layout with one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up each required
 * child by id and throws an exception naming the first one it cannot find.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFarmerSchedulingTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton layoutFarmerSchedulingTitleBarBtnBack;

    @NonNull
    public final TextView layoutFarmerSchedulingTxt;

    /**
     * Private, so an instance only comes from bind, after both children have been found non-null.
     */
    private LayoutFarmerSchedulingTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton layoutFarmerSchedulingTitleBarBtnBack,
            @NonNull TextView layoutFarmerSchedulingTxt) {
        this.rootView = rootView;
        this.layoutFarmerSchedulingTitleBarBtnBack = layoutFarmerSchedulingTitleBarBtnBack;
        this.layoutFarmerSchedulingTxt = layoutFarmerSchedulingTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFarmerSchedulingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFarmerSchedulingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build the root's
        // layout params and the add below decides attachment; parent must be non-null when
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_farmer_scheduling_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFarmerSchedulingTitleBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a break leaves this labeled block it still
        // holds the id that was not found.
        missingId: {
            id = R.id.layout_farmer_scheduling_title_bar_btn_back;
            ImageButton layoutFarmerSchedulingTitleBarBtnBack = (ImageButton) rootView.findViewById(id);
            if (layoutFarmerSchedulingTitleBarBtnBack == null) {
                break missingId;
            }

            id = R.id.layout_farmer_scheduling_txt;
            TextView layoutFarmerSchedulingTxt = (TextView) rootView.findViewById(id);
            if (layoutFarmerSchedulingTxt == null) {
                break missingId;
            }

            return new LayoutFarmerSchedulingTitleBinding((RelativeLayout) rootView,
                    layoutFarmerSchedulingTitleBarBtnBack, layoutFarmerSchedulingTxt);
        }
        // Reached only through a break; the back button is checked first, so if both views are
        // absent only its id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
