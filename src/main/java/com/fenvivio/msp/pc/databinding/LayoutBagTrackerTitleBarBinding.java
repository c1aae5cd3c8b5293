/*
 * Binds the bag tracker title bar: a RelativeLayout root holding a back ImageButton, an ImageView
 * for sync and a title TextView. inflate creates the tree and bind checks the three children in a
 * fixed order, then keeps them with the root in final fields. If any child is missing, no binding
 * is built and the exception names the first absent id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutBagTrackerTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutBagTrackerTitleBarBtnBack;

  /**
   * Typed ImageView although named as a button, so the layout may use an ImageView or any subclass
   * of it, such as ImageButton.
   */
  @NonNull
  public final ImageView layoutBagTrackerTitleBarBtnSync;

  @NonNull
  public final TextView layoutBagTrackerTitleBarTxtTitle;

  /**
   * Private; only bind creates instances, after checking that all three views are non-null.
   */
  private LayoutBagTrackerTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutBagTrackerTitleBarBtnBack,
      @NonNull ImageView layoutBagTrackerTitleBarBtnSync,
      @NonNull TextView layoutBagTrackerTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutBagTrackerTitleBarBtnBack = layoutBagTrackerTitleBarBtnBack;
    this.layoutBagTrackerTitleBarBtnSync = layoutBagTrackerTitleBarBtnSync;
    this.layoutBagTrackerTitleBarTxtTitle = layoutBagTrackerTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBagTrackerTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the returned root is placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBagTrackerTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater returns the title bar root itself rather than parent. Attaching is
    // done with addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bag_tracker_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBagTrackerTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if the back button and the title are both missing, the back button's id
      // is the one reported.
      ImageButton layoutBagTrackerTitleBarBtnBack = rootView.findViewById(R.id.layout_bag_tracker_title_bar_btn_back);
      if (layoutBagTrackerTitleBarBtnBack == null) {
        id = R.id.layout_bag_tracker_title_bar_btn_back;
        break missingId;
      }
      ImageView layoutBagTrackerTitleBarBtnSync = rootView.findViewById(R.id.layout_bag_tracker_title_bar_btn_sync);
      if (layoutBagTrackerTitleBarBtnSync == null) {
        id = R.id.layout_bag_tracker_title_bar_btn_sync;
        break missingId;
      }
      TextView layoutBagTrackerTitleBarTxtTitle = rootView.findViewById(R.id.layout_bag_tracker_title_bar_txt_title);
      if (layoutBagTrackerTitleBarTxtTitle == null) {
        id = R.id.layout_bag_tracker_title_bar_txt_title;
        break missingId;
      }
      // Reached only after all three lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new LayoutBagTrackerTitleBarBinding((RelativeLayout) rootView,
          layoutBagTrackerTitleBarBtnBack, layoutBagTrackerTitleBarBtnSync,
          layoutBagTrackerTitleBarTxtTitle);
    }
    // Every break sets id before jumping here, so the lookup always has the id of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
