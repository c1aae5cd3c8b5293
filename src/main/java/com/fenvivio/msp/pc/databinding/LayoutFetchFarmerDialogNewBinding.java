/*
 * Binds the newer fetch farmer dialog layout, a LinearLayout root holding only the document
 * section: a document type spinner, a document number field, their two labels and the enclosing
 * layout. inflate inflates the layout and passes its root to bind, which finds the five children
 * in a fixed order and fails on the first absent one. It shares docNo, documentLayout,
 * spn_doc_type and both label ids with the tabbed dialog binding, so those R.id values are the
 * same in both.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFetchFarmerDialogNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText docNo;

    @NonNull
    public final LinearLayout documentLayout;

    @NonNull
    public final TextView layoutFetchFarmerLblDocNo;

    @NonNull
    public final TextView layoutFetchFarmerLblDocType;

    @NonNull
    public final Spinner spnDocType;

    /**
     * Private; bind is the only caller and has already ensured every argument is non-null.
     */
    private LayoutFetchFarmerDialogNewBinding(@NonNull LinearLayout rootView,
            @NonNull EditText docNo, @NonNull LinearLayout documentLayout,
            @NonNull TextView layoutFetchFarmerLblDocNo,
            @NonNull TextView layoutFetchFarmerLblDocType, @NonNull Spinner spnDocType) {
        this.rootView = rootView;
        this.docNo = docNo;
        this.documentLayout = documentLayout;
        this.layoutFetchFarmerLblDocNo = layoutFetchFarmerLblDocNo;
        this.layoutFetchFarmerLblDocType = layoutFetchFarmerLblDocType;
        this.spnDocType = spnDocType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFetchFarmerDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFetchFarmerDialogNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachment is done by the explicit addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_fetch_farmer_dialog_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFetchFarmerDialogNewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks straight to the throw, skipping the constructor,
        // with id still set to the view that was not found.
        missingId: {
            id = R.id.docNo;
            EditText docNo = (EditText) rootView.findViewById(id);
            if (docNo == null) {
                break missingId;
            }

            id = R.id.documentLayout;
            LinearLayout documentLayout = (LinearLayout) rootView.findViewById(id);
            if (documentLayout == null) {
                break missingId;
            }

            id = R.id.layout_fetch_farmer_lbl_doc_no;
            TextView layoutFetchFarmerLblDocNo = (TextView) rootView.findViewById(id);
            if (layoutFetchFarmerLblDocNo == null) {
                break missingId;
            }

            id = R.id.layout_fetch_farmer_lbl_doc_type;
            TextView layoutFetchFarmerLblDocType = (TextView) rootView.findViewById(id);
            if (layoutFetchFarmerLblDocType == null) {
                break missingId;
            }

            id = R.id.spn_doc_type;
            Spinner spnDocType = (Spinner) rootView.findViewById(id);
            if (spnDocType == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast requires a LinearLayout
            // root.
            return new LayoutFetchFarmerDialogNewBinding((LinearLayout) rootView, docNo,
                    documentLayout, layoutFetchFarmerLblDocNo, layoutFetchFarmerLblDocType,
                    spnDocType);
        }
        // The message carries the resource name such as package:id/docNo rather than the bare
        // integer, so the missing view is named in the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
