/*
 * Wraps a layout whose root is itself a ListView, exposing that same ListView twice: as the root
 * and as the named field. The inflate overloads inflate the layout and pass the root to bind,
 * which does no child lookup and only checks and casts the view.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewRoFromPcPagesListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView layoutViewRoFromPcPagesListView;

  private LayoutViewRoFromPcPagesListBinding(@NonNull ListView rootView,
      @NonNull ListView layoutViewRoFromPcPagesListView) {
    this.rootView = rootView;
    this.layoutViewRoFromPcPagesListView = layoutViewRoFromPcPagesListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewRoFromPcPagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewRoFromPcPagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_ro_from_pc_pages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewRoFromPcPagesListBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no findViewById call would otherwise fail first. The
    // cast below throws a ClassCastException for a root that is not a ListView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same object, so rootView and the list field refer to one
    // view.
    ListView layoutViewRoFromPcPagesListView = (ListView) rootView;

    return new LayoutViewRoFromPcPagesListBinding((ListView) rootView,
        layoutViewRoFromPcPagesListView);
  }
}
