/*
 * Binds the back button and title text of a title-bar layout rooted in a ConstraintLayout,
 * exposing them as two typed fields. inflate builds the tree from
 * R.layout.layout_no_of_gunny_bags_title_bar and hands it to bind. bind checks both children and
 * either returns an instance with all fields set or throws.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutNoOfGunnyBagsTitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton layoutNoOfGunnyBagsTitleBarBtnBack;

    @NonNull
    public final TextView layoutNoOfGunnyBagsTitleBarTxtTitle;

    private LayoutNoOfGunnyBagsTitleBarBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageButton layoutNoOfGunnyBagsTitleBarBtnBack,
                                               @NonNull TextView layoutNoOfGunnyBagsTitleBarTxtTitle) {
        this.rootView = rootView;
        this.layoutNoOfGunnyBagsTitleBarBtnBack = layoutNoOfGunnyBagsTitleBarBtnBack;
        this.layoutNoOfGunnyBagsTitleBarTxtTitle = layoutNoOfGunnyBagsTitleBarTxtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoOfGunnyBagsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoOfGunnyBagsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get LayoutParams that fit the
        // parent. The root is added to the parent only when attachToParent is true, and in that
        // case parent must not be null.
        View root = inflater.inflate(R.layout.layout_no_of_gunny_bags_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoOfGunnyBagsTitleBarBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.layout_no_of_gunny_bags_title_bar_btn_back;
            ImageButton layoutNoOfGunnyBagsTitleBarBtnBack = rootView.findViewById(id);
            if (layoutNoOfGunnyBagsTitleBarBtnBack == null) {
                break missingId;
            }

            id = R.id.layout_no_of_gunny_bags_title_bar_txt_title;
            TextView layoutNoOfGunnyBagsTitleBarTxtTitle = rootView.findViewById(id);
            if (layoutNoOfGunnyBagsTitleBarTxtTitle == null) {
                break missingId;
            }

            // The root is not looked up by ID; it is cast, which requires the layout's root
            // element to be a ConstraintLayout and otherwise throws ClassCastException.
            return new LayoutNoOfGunnyBagsTitleBarBinding((ConstraintLayout) rootView,
                    layoutNoOfGunnyBagsTitleBarBtnBack, layoutNoOfGunnyBagsTitleBarTxtTitle);
        }
        // id still holds the ID that failed. For example, if the image button is present but the
        // title is not, the button's ID was overwritten before the break, so the title's ID is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
