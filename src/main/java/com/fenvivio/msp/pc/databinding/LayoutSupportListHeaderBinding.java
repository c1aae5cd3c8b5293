/*
 * Holds typed references to the views of the layout_support_list_header layout: a LinearLayout
 * root and one TextView. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or call bind on a view they already have. bind looks up the title by ID and
 * throws if it is absent, so a returned binding has non-null fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSupportListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutSupportListHeaderTitle;

  private LayoutSupportListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutSupportListHeaderTitle) {
    this.rootView = rootView;
    this.layoutSupportListHeaderTitle = layoutSupportListHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupportListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupportListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params from it. Attaching stays false
    // here so that inflate returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.layout_support_list_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupportListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_support_list_header_title;
      TextView layoutSupportListHeaderTitle = rootView.findViewById(id);
      if (layoutSupportListHeaderTitle == null) {
        break missingId;
      }

      return new LayoutSupportListHeaderBinding((LinearLayout) rootView,
          layoutSupportListHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
