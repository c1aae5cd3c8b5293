/*
 * Wraps one title-bar layout so callers can reach its sync ImageView and title TextView through
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each child by ID and is the only place an instance is made. If a child is
 * missing, bind throws a NullPointerException that names its resource.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewDispatcheTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutViewDispatchTitleBarBtnSync;

  @NonNull
  public final TextView layoutViewDispatchTitleBarTxtTitle;

  private LayoutViewDispatcheTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutViewDispatchTitleBarBtnSync,
      @NonNull TextView layoutViewDispatchTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutViewDispatchTitleBarBtnSync = layoutViewDispatchTitleBarBtnSync;
    this.layoutViewDispatchTitleBarTxtTitle = layoutViewDispatchTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDispatcheTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDispatcheTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params made for that parent.
    // Attaching is done by hand below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_view_dispatche_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDispatcheTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null test. Breaking out of this block therefore
    // leaves id at the first child not found, in the order listed here.
    missingId: {
      id = R.id.layout_view_dispatch_title_bar_btn_sync;
      ImageView layoutViewDispatchTitleBarBtnSync = rootView.findViewById(id);
      if (layoutViewDispatchTitleBarBtnSync == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_title_bar_txt_title;
      TextView layoutViewDispatchTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutViewDispatchTitleBarTxtTitle == null) {
        break missingId;
      }

      return new LayoutViewDispatcheTitleBarBinding((RelativeLayout) rootView,
          layoutViewDispatchTitleBarBtnSync, layoutViewDispatchTitleBarTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
