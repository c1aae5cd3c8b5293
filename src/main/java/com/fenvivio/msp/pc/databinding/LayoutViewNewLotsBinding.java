/*
 * Gives callers a typed reference to the single list view of the new lots layout. inflate builds
 * the tree and passes its root to bind. bind either wraps the root and the list or throws, naming
 * the list's id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewNewLotsBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts to RelativeLayout, so the root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView layoutViewLotsNewListView;

  private LayoutViewNewLotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView layoutViewLotsNewListView) {
    this.rootView = rootView;
    this.layoutViewLotsNewListView = layoutViewLotsNewListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewNewLotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewNewLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_new_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewNewLotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_view_lots_new_list_view;
      ListView layoutViewLotsNewListView = rootView.findViewById(id);
      if (layoutViewLotsNewListView == null) {
        break missingId;
      }

      // Reached only if the list was found. The cast fails with ClassCastException for a root that
      // is not a RelativeLayout.
      return new LayoutViewNewLotsBinding((RelativeLayout) rootView, layoutViewLotsNewListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
