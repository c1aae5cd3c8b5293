/*
 * Binds the settings title bar layout, a RelativeLayout holding one required title TextView.
 * inflate creates the tree from R.layout.layout_settings_title_bar and hands it to bind. bind
 * looks up the title by ID and either returns a binding or throws with the ID that is missing.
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

public final class LayoutSettingsTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutSettingsTitleBarTxtTitle;

  private LayoutSettingsTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutSettingsTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutSettingsTitleBarTxtTitle = layoutSettingsTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's LayoutParams. Attaching happens through addView
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_settings_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A missing title breaks out to the throw below; id still holds the title's ID at that point,
    // so the message names it.
    missingId: {
      id = R.id.layout_settings_title_bar_txt_title;
      TextView layoutSettingsTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutSettingsTitleBarTxtTitle == null) {
        break missingId;
      }

      return new LayoutSettingsTitleBarBinding((RelativeLayout) rootView,
          layoutSettingsTitleBarTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
