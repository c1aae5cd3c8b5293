/*
 * Wraps the R.layout.layout_center_report_title tree, whose root must be a RelativeLayout, and
 * exposes its one required TextView, layoutCenterTitle.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutCenterReportTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutCenterTitle;

  private LayoutCenterReportTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutCenterTitle) {
    this.rootView = rootView;
    this.layoutCenterTitle = layoutCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCenterReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCenterReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view. When attachToParent is
    // true, the caller must pass a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_center_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCenterReportTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Holds only one lookup, so when the break is taken id can only be R.id.layout_center_title,
    // and the message always names that view.
    missingId: {
      id = R.id.layout_center_title;
      TextView layoutCenterTitle = rootView.findViewById(id);
      if (layoutCenterTitle == null) {
        break missingId;
      }

      // The cast runs only after the title lookup succeeds. A root of the wrong type therefore
      // fails with ClassCastException, not with the missing-ID message.
      return new LayoutCenterReportTitleBinding((RelativeLayout) rootView, layoutCenterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
