/*
 * Wraps an inflated title-bar layout holding a back ImageButton and a TextView, giving typed
 * access to them. Callers either use one of the inflate methods, which inflate the layout resource
 * and pass the result to bind, or call bind directly on a view they already have. bind resolves
 * each child by ID and builds the immutable holder, or throws naming the first ID it could not
 * find.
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

public final class LayoutGunnyBagDepositTitleBarBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the passed view to RelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutGunnyBagTitleBarBtnBack;

  @NonNull
  public final TextView layoutGunnyBagTxt;

  private LayoutGunnyBagDepositTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutGunnyBagTitleBarBtnBack, @NonNull TextView layoutGunnyBagTxt) {
    this.rootView = rootView;
    this.layoutGunnyBagTitleBarBtnBack = layoutGunnyBagTitleBarBtnBack;
    this.layoutGunnyBagTxt = layoutGunnyBagTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGunnyBagDepositTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGunnyBagDepositTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is left
    // to the next step, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_gunny_bag_deposit_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGunnyBagDepositTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_gunny_bag_title_bar_btn_back;
      ImageButton layoutGunnyBagTitleBarBtnBack = rootView.findViewById(id);
      if (layoutGunnyBagTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_txt;
      TextView layoutGunnyBagTxt = rootView.findViewById(id);
      if (layoutGunnyBagTxt == null) {
        break missingId;
      }

      return new LayoutGunnyBagDepositTitleBarBinding((RelativeLayout) rootView,
          layoutGunnyBagTitleBarBtnBack, layoutGunnyBagTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
