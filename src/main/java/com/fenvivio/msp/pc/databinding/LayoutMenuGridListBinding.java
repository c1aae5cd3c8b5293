/*
 * Exposes the one GridView of the menu grid list layout as a final field, found by id once inflate
 * hands the inflated root to bind; bind throws instead of returning when the grid is absent.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutMenuGridListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView layoutMenuGridListGridView;

  private LayoutMenuGridListBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView layoutMenuGridListGridView) {
    this.rootView = rootView;
    this.layoutMenuGridListGridView = layoutMenuGridListGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is not attached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_grid_list, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true, otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuGridListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layout_menu_grid_list_grid_view;
      GridView layoutMenuGridListGridView = rootView.findViewById(id);
      if (layoutMenuGridListGridView == null) {
        break missingId;
      }

      // Both the root cast and the single lookup must succeed; if the GridView is present but the
      // root is not a RelativeLayout, ClassCastException is thrown.
      return new LayoutMenuGridListBinding((RelativeLayout) rootView, layoutMenuGridListGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
