/*
 * Binds the dispatched gunny bags title bar layout, a ConstraintLayout holding a back button and a
 * title text, to typed fields. The inflate overloads create the view tree and pass its root to
 * bind, which resolves both children by id or throws a NullPointerException naming the missing id.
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

public final class LayoutDispatchedGunnyBarTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton layoutDispatchedBagsTitleBarBtnBack;

  @NonNull
  public final TextView layoutDispatchedBagsTitleBarTxtTitle;

  private LayoutDispatchedGunnyBarTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton layoutDispatchedBagsTitleBarBtnBack,
      @NonNull TextView layoutDispatchedBagsTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutDispatchedBagsTitleBarBtnBack = layoutDispatchedBagsTitleBarBtnBack;
    this.layoutDispatchedBagsTitleBarTxtTitle = layoutDispatchedBagsTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchedGunnyBarTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchedGunnyBarTitleBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dispatched_gunny_bar_title_bar, parent, false);
    // The root was inflated detached, so bind always receives this layout's ConstraintLayout root;
    // a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchedGunnyBarTitleBarBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // The back button is checked first, so if both children are absent the error names
    // layout_dispatched_bags_title_bar_btn_back; if only the title is absent, id has already moved
    // on and the title's id is reported.
    missingId: {
      id = R.id.layout_dispatched_bags_title_bar_btn_back;
      ImageButton layoutDispatchedBagsTitleBarBtnBack = rootView.findViewById(id);
      if (layoutDispatchedBagsTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_dispatched_bags_title_bar_txt_title;
      TextView layoutDispatchedBagsTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutDispatchedBagsTitleBarTxtTitle == null) {
        break missingId;
      }

      return new LayoutDispatchedGunnyBarTitleBarBinding((ConstraintLayout) rootView,
          layoutDispatchedBagsTitleBarBtnBack, layoutDispatchedBagsTitleBarTxtTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
