/*
 * Binds a title bar whose RelativeLayout root holds a back ImageButton and a TextView. inflate
 * inflates the title bar layout and passes its root to bind. bind requires both children and
 * throws with the resource name of the first one missing; otherwise it casts the root and
 * constructs the binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewSchedulingTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutViewSchedulingTitleBarBtnBack;

  @NonNull
  public final TextView layoutViewSchedulingTxt;

  private LayoutViewSchedulingTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutViewSchedulingTitleBarBtnBack,
      @NonNull TextView layoutViewSchedulingTxt) {
    this.rootView = rootView;
    this.layoutViewSchedulingTitleBarBtnBack = layoutViewSchedulingTitleBarBtnBack;
    this.layoutViewSchedulingTxt = layoutViewSchedulingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSchedulingTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSchedulingTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the title bar root, not the parent, is returned. Attaching
    // happens next and needs a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.layout_view_scheduling_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSchedulingTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The back button is checked first, so if both children are absent the exception names
    // layout_view_scheduling_title_bar_btn_back. The text lookup runs only once the button is
    // found.
    missingId: {
      id = R.id.layout_view_scheduling_title_bar_btn_back;
      ImageButton layoutViewSchedulingTitleBarBtnBack = rootView.findViewById(id);
      if (layoutViewSchedulingTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_txt;
      TextView layoutViewSchedulingTxt = rootView.findViewById(id);
      if (layoutViewSchedulingTxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after both
      // lookups succeed.
      return new LayoutViewSchedulingTitleBarBinding((RelativeLayout) rootView,
          layoutViewSchedulingTitleBarBtnBack, layoutViewSchedulingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
