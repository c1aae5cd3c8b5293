/*
 * Wraps the back button and title text of the layout_scanned_gunny_title_bar layout, whose root is
 * a ConstraintLayout. inflate builds the tree from the layout resource and calls bind. bind looks
 * both children up by the layout_scanned_bags IDs and passes them to the private constructor.
 * getRoot returns the root typed as a ConstraintLayout.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutScannedGunnyTitleBarBinding
        implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageButton layoutScannedBagsTitleBarBtnBack;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutScannedBagsTitleBarTxtTitle;

    private LayoutScannedGunnyTitleBarBinding(
            @androidx.annotation.NonNull
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull
            android.widget.ImageButton layoutScannedBagsTitleBarBtnBack,
            @androidx.annotation.NonNull
            android.widget.TextView layoutScannedBagsTitleBarTxtTitle) {
        this.rootView = rootView;
        this.layoutScannedBagsTitleBarBtnBack = layoutScannedBagsTitleBarBtnBack;
        this.layoutScannedBagsTitleBarTxtTitle = layoutScannedBagsTitleBarTxtTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutScannedGunnyTitleBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutScannedGunnyTitleBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. A non-null parent only supplies layout parameters,
        // and addView attaches the root when attachToParent is true, which requires parent to be
        // non-null.
        android.view.View root = inflater.inflate(R.layout.layout_scanned_gunny_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutScannedGunnyTitleBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The back button is checked first, so when both views are missing the message names
        // layout_scanned_bags_title_bar_btn_back.
        missingId: {
            id = R.id.layout_scanned_bags_title_bar_btn_back;
            android.widget.ImageButton layoutScannedBagsTitleBarBtnBack = rootView.findViewById(id);
            if (layoutScannedBagsTitleBarBtnBack == null) {
                break missingId;
            }

            id = R.id.layout_scanned_bags_title_bar_txt_title;
            android.widget.TextView layoutScannedBagsTitleBarTxtTitle = rootView.findViewById(id);
            if (layoutScannedBagsTitleBarTxtTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups pass.
            return new LayoutScannedGunnyTitleBarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    layoutScannedBagsTitleBarBtnBack, layoutScannedBagsTitleBarTxtTitle);
        }
        // id still holds the ID whose lookup failed, e.g.
        // R.id.layout_scanned_bags_title_bar_txt_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
