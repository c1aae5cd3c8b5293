/*
 * Binds a RelativeLayout root that must contain one ListView with a fixed id. inflate inflates the
 * layout and passes its root to bind. bind looks up the list, throws a NullPointerException naming
 * the id if it is absent, and otherwise casts the root and builds the binding.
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

public final class LayoutViewSchedulingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView layoutViewSchedulingListView;

  private LayoutViewSchedulingListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView layoutViewSchedulingListView) {
    this.rootView = rootView;
    this.layoutViewSchedulingListView = layoutViewSchedulingListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSchedulingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSchedulingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView on the supplied
    // parent does it, so that parent must not be null.
    View root = inflater.inflate(R.layout.layout_view_scheduling_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSchedulingListBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    // With a single lookup, the id reported on failure is always layout_view_scheduling_list_view.
    missingId: {
      id = R.id.layout_view_scheduling_list_view;
      ListView layoutViewSchedulingListView = rootView.findViewById(id);
      if (layoutViewSchedulingListView == null) {
        break missingId;
      }

      return new LayoutViewSchedulingListBinding((RelativeLayout) rootView,
          layoutViewSchedulingListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
