/*
 * Binds the request pages title bar, a RelativeLayout holding a title TextView and a back
 * ImageButton. inflate passes the new root to bind, which requires both ids and otherwise throws
 * naming the absent one.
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

public final class LayoutReqPagesTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutRoTitleBarTxtTitle;

  @NonNull
  public final ImageButton layoutRoTitleBarTxtTitleBarBtnBack;

  private LayoutReqPagesTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutRoTitleBarTxtTitle,
      @NonNull ImageButton layoutRoTitleBarTxtTitleBarBtnBack) {
    this.rootView = rootView;
    this.layoutRoTitleBarTxtTitle = layoutRoTitleBarTxtTitle;
    this.layoutRoTitleBarTxtTitleBarBtnBack = layoutRoTitleBarTxtTitleBarBtnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReqPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached title bar.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReqPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the title bar root rather than parent, leaving addView below to attach it
    // when asked.
    View root = inflater.inflate(R.layout.layout_req_pages_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReqPagesTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // With only two lookups, id after a break is either the title's or the back button's.
    missingId: {
      id = R.id.layout_ro_title_bar_txt_title;
      TextView layoutRoTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutRoTitleBarTxtTitle == null) {
        break missingId;
      }

      id = R.id.layout_ro_title_bar_txt_title_bar_btn_back;
      // Declared as ImageButton, so a view of another type under this id throws ClassCastException
      // on assignment.
      ImageButton layoutRoTitleBarTxtTitleBarBtnBack = rootView.findViewById(id);
      if (layoutRoTitleBarTxtTitleBarBtnBack == null) {
        break missingId;
      }

      // Both views were found; the root must be a RelativeLayout.
      return new LayoutReqPagesTitleBarBinding((RelativeLayout) rootView, layoutRoTitleBarTxtTitle,
          layoutRoTitleBarTxtTitleBarBtnBack);
    }
    // getResourceName turns the int id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
