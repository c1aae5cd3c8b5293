/*
 * Holds a single FoldingCell that is the root of the item layout. There are no child lookups, so
 * bind can fail only on a null view or on a root of another class.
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

public final class LayoutLandItemBinding implements ViewBinding {
  @NonNull
  private final FoldingCell rootView;

  @NonNull
  public final FoldingCell foldingCell;

  private LayoutLandItemBinding(@NonNull FoldingCell rootView, @NonNull FoldingCell foldingCell) {
    this.rootView = rootView;
    this.foldingCell = foldingCell;
  }

  @Override
  @NonNull
  public FoldingCell getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check bind would return a holder whose fields are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one root object, and a root that is not a FoldingCell
    // throws ClassCastException here.
    FoldingCell foldingCell = (FoldingCell) rootView;

    return new LayoutLandItemBinding((FoldingCell) rootView, foldingCell);
  }
}
