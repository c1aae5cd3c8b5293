/*
 * Binds the expanded form of a PIN cell: a proceed button, nine EditText inputs, nine TextView
 * labels, a collapse image, a TableLayout and the root LinearLayout. inflate builds the tree from
 * R.layout.layout_pin_unfolded and hands it to bind. bind looks up twenty-one children by ID in a
 * fixed order and returns an instance only when every one is found. The root is exposed through
 * getRoot() and also as linearCellContent, so both references name one view. All fields are final
 * and set once in the private constructor, so an instance stays tied to the tree it was bound to.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutPinUnfoldedBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the given view to LinearLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnProceed;

    /**
     * edtPin through edtPin8 are nine separate inputs, bound from edt_pin and then edt_pin_1 to
     * edt_pin_8. The unsuffixed field maps to the unsuffixed ID.
     */
    @NonNull
    public final EditText edtPin;

    @NonNull
    public final EditText edtPin1;

    @NonNull
    public final EditText edtPin2;

    @NonNull
    public final EditText edtPin3;

    @NonNull
    public final EditText edtPin4;

    @NonNull
    public final EditText edtPin5;

    @NonNull
    public final EditText edtPin6;

    @NonNull
    public final EditText edtPin7;

    @NonNull
    public final EditText edtPin8;

    /**
     * Looked up by ID like the other children, so it is a descendant of the root and its absence
     * causes the missing-view exception.
     */
    @NonNull
    public final ImageView imgExpandLess;

    /**
     * layoutFarmerRegTxtPin through layoutFarmerRegTxtPin8 follow the same suffix numbering as the
     * inputs above, mapping to layout_farmer_reg_txt_pin and its _1 to _8 variants.
     */
    @NonNull
    public final TextView layoutFarmerRegTxtPin;

    @NonNull
    public final TextView layoutFarmerRegTxtPin1;

    @NonNull
    public final TextView layoutFarmerRegTxtPin2;

    @NonNull
    public final TextView layoutFarmerRegTxtPin3;

    @NonNull
    public final TextView layoutFarmerRegTxtPin4;

    @NonNull
    public final TextView layoutFarmerRegTxtPin5;

    @NonNull
    public final TextView layoutFarmerRegTxtPin6;

    @NonNull
    public final TextView layoutFarmerRegTxtPin7;

    @NonNull
    public final TextView layoutFarmerRegTxtPin8;

    /**
     * Same object as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout linearCellContent;

    /**
     * Found by ID under the root, so it is a descendant and not the root itself.
     */
    @NonNull
    public final TableLayout table;

    /**
     * Private, so instances come only from bind, after all twenty-one lookups have returned
     * non-null views.
     */
    private LayoutPinUnfoldedBinding(@NonNull LinearLayout rootView, @NonNull Button btnProceed,
                                     @NonNull EditText edtPin, @NonNull EditText edtPin1,
                                     @NonNull EditText edtPin2, @NonNull EditText edtPin3,
                                     @NonNull EditText edtPin4, @NonNull EditText edtPin5,
                                     @NonNull EditText edtPin6, @NonNull EditText edtPin7,
                                     @NonNull EditText edtPin8, @NonNull ImageView imgExpandLess,
                                     @NonNull TextView layoutFarmerRegTxtPin,
                                     @NonNull TextView layoutFarmerRegTxtPin1,
                                     @NonNull TextView layoutFarmerRegTxtPin2,
                                     @NonNull TextView layoutFarmerRegTxtPin3,
                                     @NonNull TextView layoutFarmerRegTxtPin4,
                                     @NonNull TextView layoutFarmerRegTxtPin5,
                                     @NonNull TextView layoutFarmerRegTxtPin6,
                                     @NonNull TextView layoutFarmerRegTxtPin7,
                                     @NonNull TextView layoutFarmerRegTxtPin8,
                                     @NonNull LinearLayout linearCellContent,
                                     @NonNull TableLayout table) {
        this.rootView = rootView;
        this.btnProceed = btnProceed;
        this.edtPin = edtPin;
        this.edtPin1 = edtPin1;
        this.edtPin2 = edtPin2;
        this.edtPin3 = edtPin3;
        this.edtPin4 = edtPin4;
        this.edtPin5 = edtPin5;
        this.edtPin6 = edtPin6;
        this.edtPin7 = edtPin7;
        this.edtPin8 = edtPin8;
        this.imgExpandLess = imgExpandLess;
        this.layoutFarmerRegTxtPin = layoutFarmerRegTxtPin;
        this.layoutFarmerRegTxtPin1 = layoutFarmerRegTxtPin1;
        this.layoutFarmerRegTxtPin2 = layoutFarmerRegTxtPin2;
        this.layoutFarmerRegTxtPin3 = layoutFarmerRegTxtPin3;
        this.layoutFarmerRegTxtPin4 = layoutFarmerRegTxtPin4;
        this.layoutFarmerRegTxtPin5 = layoutFarmerRegTxtPin5;
        this.layoutFarmerRegTxtPin6 = layoutFarmerRegTxtPin6;
        this.layoutFarmerRegTxtPin7 = layoutFarmerRegTxtPin7;
        this.layoutFarmerRegTxtPin8 = layoutFarmerRegTxtPin8;
        this.linearCellContent = linearCellContent;
        this.table = table;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPinUnfoldedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams. Use the
        // three-argument form when the view will go into a known container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPinUnfoldedBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false so the inflater can build matching
        // LayoutParams. The root is added only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_pin_unfolded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPinUnfoldedBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.btn_proceed;
            Button btnProceed = rootView.findViewById(id);
            if (btnProceed == null) {
                break missingId;
            }

            // The inputs are checked in numeric order, so when several are missing the
            // lowest-numbered one is reported. For example, with edt_pin_3 and edt_pin_6 both
            // absent, the error names edt_pin_3.
            id = R.id.edt_pin;
            EditText edtPin = rootView.findViewById(id);
            if (edtPin == null) {
                break missingId;
            }

            id = R.id.edt_pin_1;
            EditText edtPin1 = rootView.findViewById(id);
            if (edtPin1 == null) {
                break missingId;
            }

            id = R.id.edt_pin_2;
            EditText edtPin2 = rootView.findViewById(id);
            if (edtPin2 == null) {
                break missingId;
            }

            id = R.id.edt_pin_3;
            EditText edtPin3 = rootView.findViewById(id);
            if (edtPin3 == null) {
                break missingId;
            }

            id = R.id.edt_pin_4;
            EditText edtPin4 = rootView.findViewById(id);
            if (edtPin4 == null) {
                break missingId;
            }

            id = R.id.edt_pin_5;
            EditText edtPin5 = rootView.findViewById(id);
            if (edtPin5 == null) {
                break missingId;
            }

            id = R.id.edt_pin_6;
            EditText edtPin6 = rootView.findViewById(id);
            if (edtPin6 == null) {
                break missingId;
            }

            id = R.id.edt_pin_7;
            EditText edtPin7 = rootView.findViewById(id);
            if (edtPin7 == null) {
                break missingId;
            }

            id = R.id.edt_pin_8;
            EditText edtPin8 = rootView.findViewById(id);
            if (edtPin8 == null) {
                break missingId;
            }

            // Checked after all nine inputs and before any label. A missing input is therefore
            // reported even when this image or the labels are also missing.
            id = R.id.img_expand_less;
            ImageView imgExpandLess = rootView.findViewById(id);
            if (imgExpandLess == null) {
                break missingId;
            }

            // The labels are searched only once every input and the image have been found, again
            // in numeric order from the unsuffixed ID.
            id = R.id.layout_farmer_reg_txt_pin;
            TextView layoutFarmerRegTxtPin = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_1;
            TextView layoutFarmerRegTxtPin1 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin1 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_2;
            TextView layoutFarmerRegTxtPin2 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin2 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_3;
            TextView layoutFarmerRegTxtPin3 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin3 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_4;
            TextView layoutFarmerRegTxtPin4 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin4 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_5;
            TextView layoutFarmerRegTxtPin5 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin5 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_6;
            TextView layoutFarmerRegTxtPin6 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin6 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_7;
            TextView layoutFarmerRegTxtPin7 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin7 == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pin_8;
            TextView layoutFarmerRegTxtPin8 = rootView.findViewById(id);
            if (layoutFarmerRegTxtPin8 == null) {
                break missingId;
            }

            // Taken from the root by a cast rather than by ID, so it has no null check and cannot
            // trigger the missing-view exception. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            LinearLayout linearCellContent = (LinearLayout) rootView;

            // The table is the last lookup and comes after the root cast. It reassigns id, so a
            // failure here reports the table's ID rather than the last label's.
            id = R.id.table;
            TableLayout table = rootView.findViewById(id);
            if (table == null) {
                break missingId;
            }

            // The same root view is passed twice: once as the first argument and once, through
            // linearCellContent, as the second-to-last.
            return new LayoutPinUnfoldedBinding((LinearLayout) rootView, btnProceed, edtPin, edtPin1,
                    edtPin2, edtPin3, edtPin4, edtPin5, edtPin6, edtPin7, edtPin8, imgExpandLess,
                    layoutFarmerRegTxtPin, layoutFarmerRegTxtPin1, layoutFarmerRegTxtPin2,
                    layoutFarmerRegTxtPin3, layoutFarmerRegTxtPin4, layoutFarmerRegTxtPin5,
                    layoutFarmerRegTxtPin6, layoutFarmerRegTxtPin7, layoutFarmerRegTxtPin8,
                    linearCellContent, table);
        }
        // id holds the ID of the first failed lookup in the order above. getResourceName renders
        // it as a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
