/*
 * Wraps a layout whose root is a FoldingCell and which has no child views to bind. inflate builds
 * it from R.layout.layout_pin_item, and bind only checks and casts the root.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.foldcell.FoldingCell;

public final class LayoutPinItemBinding implements ViewBinding {
    @NonNull
    private final FoldingCell rootView;

    /**
     * Refers to the same FoldingCell as rootView.
     */
    @NonNull
    public final FoldingCell foldingCell;

    private LayoutPinItemBinding(@NonNull FoldingCell rootView, @NonNull FoldingCell foldingCell) {
        this.rootView = rootView;
        this.foldingCell = foldingCell;
    }

    @Override
    @NonNull
    public FoldingCell getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPinItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPinItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPinItemBinding bind(@NonNull View rootView) {
        // No findViewById call runs here, and casting null succeeds. This check is therefore what
        // keeps the @NonNull fields from holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a FoldingCell.
        FoldingCell foldingCell = (FoldingCell) rootView;
        return new LayoutPinItemBinding(foldingCell, foldingCell);
    }
}
