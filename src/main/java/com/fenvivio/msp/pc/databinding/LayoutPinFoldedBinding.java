/*
 * Binds the collapsed form of a PIN cell: a proceed button, a checkbox, a dropdown image and three
 * text views inside a LinearLayout root. inflate builds the tree from R.layout.layout_pin_folded
 * and passes it to bind. bind resolves six children by ID and returns an instance only when all of
 * them are present. The root is exposed twice, through getRoot() and as linearCellTitle, and both
 * name the same object.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutPinFoldedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnProceedFolded;

    @NonNull
    public final CheckBox checkboxId1;

    @NonNull
    public final ImageView imgDropdown;

    @NonNull
    public final TextView itemPin;

    @NonNull
    public final TextView itemPin1;

    @NonNull
    public final TextView itemPin2;

    /**
     * Same object as rootView, not a separate child found by ID.
     */
    @NonNull
    public final LinearLayout linearCellTitle;

    private LayoutPinFoldedBinding(@NonNull LinearLayout rootView, @NonNull Button btnProceedFolded,
                                   @NonNull CheckBox checkboxId1, @NonNull ImageView imgDropdown,
                                   @NonNull TextView itemPin, @NonNull TextView itemPin1,
                                   @NonNull TextView itemPin2, @NonNull LinearLayout linearCellTitle) {
        this.rootView = rootView;
        this.btnProceedFolded = btnProceedFolded;
        this.checkboxId1 = checkboxId1;
        this.imgDropdown = imgDropdown;
        this.itemPin = itemPin;
        this.itemPin1 = itemPin1;
        this.itemPin2 = itemPin2;
        this.linearCellTitle = linearCellTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPinFoldedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPinFoldedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root gets the parent's
        // LayoutParams type. It is added only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_pin_folded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPinFoldedBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.btn_proceed_folded;
            Button btnProceedFolded = rootView.findViewById(id);
            if (btnProceedFolded == null) {
                break missingId;
            }

            id = R.id.checkbox_id1;
            CheckBox checkboxId1 = rootView.findViewById(id);
            if (checkboxId1 == null) {
                break missingId;
            }

            id = R.id.img_dropdown;
            ImageView imgDropdown = rootView.findViewById(id);
            if (imgDropdown == null) {
                break missingId;
            }

            id = R.id.item_pin;
            TextView itemPin = rootView.findViewById(id);
            if (itemPin == null) {
                break missingId;
            }

            id = R.id.item_pin_1;
            TextView itemPin1 = rootView.findViewById(id);
            if (itemPin1 == null) {
                break missingId;
            }

            id = R.id.item_pin_2;
            TextView itemPin2 = rootView.findViewById(id);
            if (itemPin2 == null) {
                break missingId;
            }

            // The title container is the root itself. No lookup or null check is done for it, so
            // it can never be the view named in the missing-view exception.
            LinearLayout linearCellTitle = (LinearLayout) rootView;

            // Both the first and last arguments are the same LinearLayout. A root of any other
            // class fails the cast with ClassCastException.
            return new LayoutPinFoldedBinding((LinearLayout) rootView, btnProceedFolded, checkboxId1,
                    imgDropdown, itemPin, itemPin1, itemPin2, linearCellTitle);
        }
        // Only the six looked-up children can put an ID here. For example, with item_pin_1 absent
        // the lookups stop there, item_pin_2 is never searched, and item_pin_1 is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
