/*
 * Binds the dispatch list layout. Its RelativeLayout root must contain a ListView under
 * R.id.layout_view_dispatch_list_view. inflate builds the tree, and bind checks for that single
 * view before the private constructor stores both references.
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

public final class LayoutViewDispatchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView layoutViewDispatchListView;

  private LayoutViewDispatchListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView layoutViewDispatchListView) {
    this.rootView = rootView;
    this.layoutViewDispatchListView = layoutViewDispatchListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDispatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDispatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_dispatch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDispatchListBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_view_dispatch_list_view;
      ListView layoutViewDispatchListView = rootView.findViewById(id);
      if (layoutViewDispatchListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new LayoutViewDispatchListBinding((RelativeLayout) rootView, layoutViewDispatchListView);
    }
    // id still holds the list view's ID here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
