/*
 * Binds a layout rooted in a TableLayout that holds one Spinner and one TextView, exposing both as
 * typed fields. inflate creates the tree from R.layout.layout_print_copies and passes it to bind.
 * bind returns an instance only when both children are found, and otherwise throws with the
 * missing ID.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutPrintCopiesBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    /**
     * Only the view reference is bound here. Its entries come from whatever adapter the caller
     * attaches, and none is set in this code.
     */
    @NonNull
    public final Spinner layoutPrintCopiesSpnNoCopies;

    @NonNull
    public final TextView layoutPrintCopiesTxtNoCopies;

    private LayoutPrintCopiesBinding(@NonNull TableLayout rootView,
                                     @NonNull Spinner layoutPrintCopiesSpnNoCopies,
                                     @NonNull TextView layoutPrintCopiesTxtNoCopies) {
        this.rootView = rootView;
        this.layoutPrintCopiesSpnNoCopies = layoutPrintCopiesSpnNoCopies;
        this.layoutPrintCopiesTxtNoCopies = layoutPrintCopiesTxtNoCopies;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrintCopiesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the TableLayout root's layout_ attributes are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrintCopiesBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root LayoutParams of the
        // parent's type. Adding it happens separately, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_print_copies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrintCopiesBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.layout_print_copies_spn_no_copies;
            Spinner layoutPrintCopiesSpnNoCopies = rootView.findViewById(id);
            if (layoutPrintCopiesSpnNoCopies == null) {
                break missingId;
            }

            id = R.id.layout_print_copies_txt_no_copies;
            TextView layoutPrintCopiesTxtNoCopies = rootView.findViewById(id);
            if (layoutPrintCopiesTxtNoCopies == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a TableLayout. Any other root
            // throws ClassCastException instead of the missing-view exception.
            return new LayoutPrintCopiesBinding((TableLayout) rootView, layoutPrintCopiesSpnNoCopies,
                    layoutPrintCopiesTxtNoCopies);
        }
        // Reached only through a break. With the Spinner missing, the TextView lookup never runs
        // and the Spinner's ID is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
