/*
 * Binds the title text view of the menu title bar layout to a final field. inflate builds the tree
 * and passes its root to bind, which throws when the text view is missing instead of returning a
 * binding with a null field.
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

public final class LayoutMenuTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutMenuTitleBarTxtTitle;

  private LayoutMenuTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutMenuTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutMenuTitleBarTxtTitle = layoutMenuTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation; whether the view is added depends only on
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_menu_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layout_menu_title_bar_txt_title;
      TextView layoutMenuTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutMenuTitleBarTxtTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast makes the type of the layout's top element part of the contract,
      // alongside the one required id.
      return new LayoutMenuTitleBarBinding((RelativeLayout) rootView, layoutMenuTitleBarTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
