/*
 * Binds the fetch farmer dialog layout, a LinearLayout root holding a TabLayout with two tab
 * items, a document section with a type spinner, a number field and their labels, and a further
 * LinearLayout and EditText, keeping one public final reference per child. The inflate methods
 * inflate the layout and hand the root to bind, and bind can also be called on a view inflated
 * elsewhere. bind checks eleven ids in a fixed order and only builds the object once every one is
 * found, so a held instance never has a null field.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutFetchFarmerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The tab items are required like every other child: if the layout stops exposing them by id,
     * bind fails before any other field is usable.
     */
    @NonNull
    public final TabItem dialogTabItemDocNo;

    @NonNull
    public final TabItem dialogTabItemFarmerId;

    @NonNull
    public final TabLayout dialogTabLayout;

    @NonNull
    public final EditText docNo;

    @NonNull
    public final LinearLayout documentLayout;

    @NonNull
    public final TextView layoutFetchFarmerLblDocNo;

    @NonNull
    public final TextView layoutFetchFarmerLblDocType;

    @NonNull
    public final TextView layoutFetchFarmerLblFarmerId;

    @NonNull
    public final Spinner spnDocType;

    @NonNull
    public final EditText tacId;

    @NonNull
    public final LinearLayout tacLayout;

    /**
     * Private; the only caller is bind, which passes references it has already checked for null.
     */
    private LayoutFetchFarmerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TabItem dialogTabItemDocNo, @NonNull TabItem dialogTabItemFarmerId,
            @NonNull TabLayout dialogTabLayout, @NonNull EditText docNo,
            @NonNull LinearLayout documentLayout, @NonNull TextView layoutFetchFarmerLblDocNo,
            @NonNull TextView layoutFetchFarmerLblDocType,
            @NonNull TextView layoutFetchFarmerLblFarmerId, @NonNull Spinner spnDocType,
            @NonNull EditText tacId, @NonNull LinearLayout tacLayout) {
        this.rootView = rootView;
        this.dialogTabItemDocNo = dialogTabItemDocNo;
        this.dialogTabItemFarmerId = dialogTabItemFarmerId;
        this.dialogTabLayout = dialogTabLayout;
        this.docNo = docNo;
        this.documentLayout = documentLayout;
        this.layoutFetchFarmerLblDocNo = layoutFetchFarmerLblDocNo;
        this.layoutFetchFarmerLblDocType = layoutFetchFarmerLblDocType;
        this.layoutFetchFarmerLblFarmerId = layoutFetchFarmerLblFarmerId;
        this.spnDocType = spnDocType;
        this.tacId = tacId;
        this.tacLayout = tacLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFetchFarmerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // code that adds this root to a container later has to supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFetchFarmerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned root the
        // inflated layout itself rather than the parent; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.layout_fetch_farmer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFetchFarmerDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break out of this block carries the id that failed
        // down to the exception message.
        missingId: {
            id = R.id.dialogTabItem_Doc_No;
            TabItem dialogTabItemDocNo = (TabItem) rootView.findViewById(id);
            if (dialogTabItemDocNo == null) {
                break missingId;
            }

            id = R.id.dialogTabItem_Farmer_id;
            TabItem dialogTabItemFarmerId = (TabItem) rootView.findViewById(id);
            if (dialogTabItemFarmerId == null) {
                break missingId;
            }

            id = R.id.dialogTabLayout;
            TabLayout dialogTabLayout = (TabLayout) rootView.findViewById(id);
            if (dialogTabLayout == null) {
                break missingId;
            }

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

            id = R.id.layout_fetch_farmer_lbl_farmer_id;
            TextView layoutFetchFarmerLblFarmerId = (TextView) rootView.findViewById(id);
            if (layoutFetchFarmerLblFarmerId == null) {
                break missingId;
            }

            // Each cast assumes the view under that id has the matching widget type; a different
            // type would raise ClassCastException here instead of the missing-id exception below.
            id = R.id.spn_doc_type;
            Spinner spnDocType = (Spinner) rootView.findViewById(id);
            if (spnDocType == null) {
                break missingId;
            }

            id = R.id.tacId;
            EditText tacId = (EditText) rootView.findViewById(id);
            if (tacId == null) {
                break missingId;
            }

            id = R.id.tacLayout;
            LinearLayout tacLayout = (LinearLayout) rootView.findViewById(id);
            if (tacLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind accepts only a view whose root is that
            // type, even if all eleven children are present.
            return new LayoutFetchFarmerDialogBinding((LinearLayout) rootView, dialogTabItemDocNo,
                    dialogTabItemFarmerId, dialogTabLayout, docNo, documentLayout,
                    layoutFetchFarmerLblDocNo, layoutFetchFarmerLblDocType,
                    layoutFetchFarmerLblFarmerId, spnDocType, tacId, tacLayout);
        }
        // getResourceName turns the failing int id into its package:id/name form, e.g. a missing
        // tacLayout yields a name ending in id/tacLayout; lookups after the first miss are never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
