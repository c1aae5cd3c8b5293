/*
 * Holds typed references to the views of the layout_ro_list_item layout: a LinearLayout root with
 * commodity, dispatch-to and status texts, three quantity texts and one image. Both inflate
 * methods build the view tree from the layout resource and pass its root to bind. bind finds each
 * child by ID and hands them all to the private constructor. bind can also wrap a tree that was
 * inflated elsewhere, and it is the only place an instance is created. The fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutRoListItemBinding
        implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather
     * than a plain View.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutRoListItemCommodity;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutRoListItemDispatchTo;

    @androidx.annotation.NonNull
    public final android.widget.ImageView layoutRoListItemImgCreateDispatch;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoutRoListItemStatus;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDispatchQty;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDoQty;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvReleasedQty;

    private LayoutRoListItemBinding(
            @androidx.annotation.NonNull
            android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull
            android.widget.TextView layoutRoListItemCommodity,
            @androidx.annotation.NonNull
            android.widget.TextView layoutRoListItemDispatchTo,
            @androidx.annotation.NonNull
            android.widget.ImageView layoutRoListItemImgCreateDispatch,
            @androidx.annotation.NonNull
            android.widget.TextView layoutRoListItemStatus,
            @androidx.annotation.NonNull
            android.widget.TextView tvDispatchQty,
            @androidx.annotation.NonNull
            android.widget.TextView tvDoQty,
            @androidx.annotation.NonNull
            android.widget.TextView tvReleasedQty) {
        this.rootView = rootView;
        this.layoutRoListItemCommodity = layoutRoListItemCommodity;
        this.layoutRoListItemDispatchTo = layoutRoListItemDispatchTo;
        this.layoutRoListItemImgCreateDispatch = layoutRoListItemImgCreateDispatch;
        this.layoutRoListItemStatus = layoutRoListItemStatus;
        this.tvDispatchQty = tvDispatchQty;
        this.tvDoQty = tvDoQty;
        this.tvReleasedQty = tvReleasedQty;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; the caller must add it somewhere.
     */
    @androidx.annotation.NonNull
    public static LayoutRoListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutRoListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView below still lets a non-null parent supply layout
        // parameters for the root. It keeps attachment under this method's control. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.layout_ro_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutRoListItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID just tried. The
        // return inside the block runs only when all seven lookups succeed. findViewById searches
        // the whole tree under rootView, so these views need not be direct children of the root.
        missingId: {
            id = R.id.layout_ro_list_item_commodity;
            android.widget.TextView layoutRoListItemCommodity = rootView.findViewById(id);
            if (layoutRoListItemCommodity == null) {
                break missingId;
            }

            id = R.id.layout_ro_list_item_dispatch_to;
            android.widget.TextView layoutRoListItemDispatchTo = rootView.findViewById(id);
            if (layoutRoListItemDispatchTo == null) {
                break missingId;
            }

            id = R.id.layout_ro_list_item_img_create_dispatch;
            android.widget.ImageView layoutRoListItemImgCreateDispatch = rootView.findViewById(id);
            if (layoutRoListItemImgCreateDispatch == null) {
                break missingId;
            }

            id = R.id.layout_ro_list_item_status;
            android.widget.TextView layoutRoListItemStatus = rootView.findViewById(id);
            if (layoutRoListItemStatus == null) {
                break missingId;
            }

            id = R.id.tvDispatchQty;
            android.widget.TextView tvDispatchQty = rootView.findViewById(id);
            if (tvDispatchQty == null) {
                break missingId;
            }

            id = R.id.tvDoQty;
            android.widget.TextView tvDoQty = rootView.findViewById(id);
            if (tvDoQty == null) {
                break missingId;
            }

            id = R.id.tvReleasedQty;
            android.widget.TextView tvReleasedQty = rootView.findViewById(id);
            if (tvReleasedQty == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a tree with any other root type
            // throws ClassCastException here, even if every child was found.
            return new LayoutRoListItemBinding((android.widget.LinearLayout) rootView,
                    layoutRoListItemCommodity, layoutRoListItemDispatchTo, layoutRoListItemImgCreateDispatch,
                    layoutRoListItemStatus, tvDispatchQty, tvDoQty, tvReleasedQty);
        }
        // For example, if tvDoQty is absent, id equals R.id.tvDoQty at the break, and the message
        // names it in the package:id/tvDoQty form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
