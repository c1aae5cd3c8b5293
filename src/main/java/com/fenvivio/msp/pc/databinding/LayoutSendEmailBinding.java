/*
 * Gives typed access to the layout_send_email layout: a TableLayout and, for a from-date and a
 * to-date each, a label TextView, an EditText and an ImageButton. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up each child by ID and creates the
 * binding only when all seven are found. The references are final, so code holding the binding can
 * read or change these views, such as the text of the two EditTexts, but cannot swap them for
 * others.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSendEmailBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * Found by ID like the other children, so it may sit anywhere below the RelativeLayout root
     * rather than directly under it.
     */
    @androidx.annotation.NonNull
    public final android.widget.TableLayout layoutDispatchSummaryTableLayout;

    @androidx.annotation.NonNull
    public final android.widget.ImageButton layoutPurgingBtnFromDate;

    @androidx.annotation.NonNull
    public final android.widget.ImageButton layoutPurgingBtnToDate;

    @androidx.annotation.NonNull
    public final android.widget.EditText layoutPurgingEdtFromDate;

    @androidx.annotation.NonNull
    public final android.widget.EditText layoutPurgingEdtToDate;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutPurgingLblFromDate;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutPurgingLblToDate;

    private LayoutSendEmailBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.TableLayout layoutDispatchSummaryTableLayout,
            @androidx.annotation.NonNull android.widget.ImageButton layoutPurgingBtnFromDate,
            @androidx.annotation.NonNull android.widget.ImageButton layoutPurgingBtnToDate,
            @androidx.annotation.NonNull android.widget.EditText layoutPurgingEdtFromDate,
            @androidx.annotation.NonNull android.widget.EditText layoutPurgingEdtToDate,
            @androidx.annotation.NonNull android.widget.TextView layoutPurgingLblFromDate,
            @androidx.annotation.NonNull android.widget.TextView layoutPurgingLblToDate) {
        this.rootView = rootView;
        this.layoutDispatchSummaryTableLayout = layoutDispatchSummaryTableLayout;
        this.layoutPurgingBtnFromDate = layoutPurgingBtnFromDate;
        this.layoutPurgingBtnToDate = layoutPurgingBtnToDate;
        this.layoutPurgingEdtFromDate = layoutPurgingEdtFromDate;
        this.layoutPurgingEdtToDate = layoutPurgingEdtToDate;
        this.layoutPurgingLblFromDate = layoutPurgingLblFromDate;
        this.layoutPurgingLblToDate = layoutPurgingLblToDate;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutSendEmailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutSendEmailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the root detached here, while a non-null parent still supplies its layout
        // parameters for the later addView.
        android.view.View root = inflater.inflate(R.layout.layout_send_email, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutSendEmailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The order of lookups decides which ID is reported when several views are missing. The
        // table is checked first, then the two buttons, then the two EditTexts, and the two labels
        // last.
        missingId: {
            id = R.id.layout_dispatch_summary_table_layout;
            android.widget.TableLayout layoutDispatchSummaryTableLayout = rootView.findViewById(id);
            if (layoutDispatchSummaryTableLayout == null) {
                break missingId;
            }

            id = R.id.layout_purging_btn_from_date;
            android.widget.ImageButton layoutPurgingBtnFromDate = rootView.findViewById(id);
            if (layoutPurgingBtnFromDate == null) {
                break missingId;
            }

            id = R.id.layout_purging_btn_to_date;
            android.widget.ImageButton layoutPurgingBtnToDate = rootView.findViewById(id);
            if (layoutPurgingBtnToDate == null) {
                break missingId;
            }

            id = R.id.layout_purging_edt_from_date;
            android.widget.EditText layoutPurgingEdtFromDate = rootView.findViewById(id);
            if (layoutPurgingEdtFromDate == null) {
                break missingId;
            }

            id = R.id.layout_purging_edt_to_date;
            android.widget.EditText layoutPurgingEdtToDate = rootView.findViewById(id);
            if (layoutPurgingEdtToDate == null) {
                break missingId;
            }

            id = R.id.layout_purging_lbl_from_date;
            android.widget.TextView layoutPurgingLblFromDate = rootView.findViewById(id);
            if (layoutPurgingLblFromDate == null) {
                break missingId;
            }

            id = R.id.layout_purging_lbl_to_date;
            android.widget.TextView layoutPurgingLblToDate = rootView.findViewById(id);
            if (layoutPurgingLblToDate == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even if
            // all seven children exist.
            return new LayoutSendEmailBinding((android.widget.RelativeLayout) rootView,
                    layoutDispatchSummaryTableLayout, layoutPurgingBtnFromDate,
                    layoutPurgingBtnToDate, layoutPurgingEdtFromDate, layoutPurgingEdtToDate,
                    layoutPurgingLblFromDate, layoutPurgingLblToDate);
        }
        // For example, if only layout_purging_edt_to_date is missing, the first four lookups pass,
        // id is that ID at the break, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
