/*
 * Binds the available gunny bags title bar, a ConstraintLayout root with a back ImageButton and a
 * title TextView. inflate builds the view tree and hands it to bind, which looks up both children
 * by id and stores them with the root in final fields. A binding object exists only when both
 * children were found. getRoot returns that root so it can be used as content or added to a
 * container.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutAvailableGunnyBagsTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton layoutAvailableBagsTitleBarBtnBack;

  @NonNull
  public final TextView layoutAvailableBagsTitleBarTxtTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private LayoutAvailableGunnyBagsTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton layoutAvailableBagsTitleBarBtnBack,
      @NonNull TextView layoutAvailableBagsTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutAvailableBagsTitleBarBtnBack = layoutAvailableBagsTitleBarBtnBack;
    this.layoutAvailableBagsTitleBarTxtTitle = layoutAvailableBagsTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvailableGunnyBagsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvailableGunnyBagsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater returns the new root itself, and
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.layout_available_gunny_bags_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvailableGunnyBagsTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides the error: if both views are missing, the back button's id is
      // reported, because the break happens before the title is searched for.
      ImageButton layoutAvailableBagsTitleBarBtnBack = rootView.findViewById(R.id.layout_available_bags_title_bar_btn_back);
      if (layoutAvailableBagsTitleBarBtnBack == null) {
        id = R.id.layout_available_bags_title_bar_btn_back;
        break missingId;
      }
      TextView layoutAvailableBagsTitleBarTxtTitle = rootView.findViewById(R.id.layout_available_bags_title_bar_txt_title);
      if (layoutAvailableBagsTitleBarTxtTitle == null) {
        id = R.id.layout_available_bags_title_bar_txt_title;
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, matching the getRoot return
      // type.
      return new LayoutAvailableGunnyBagsTitleBarBinding((ConstraintLayout) rootView,
          layoutAvailableBagsTitleBarBtnBack, layoutAvailableBagsTitleBarTxtTitle);
    }
    // id is always set at this point, since every path that reaches it assigns id just before its
    // break. getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
