/*
 * Binds the spinner item layout, whose root is itself a single TextView, so no child lookup is
 * needed, and the only field besides the root is that same view under another name.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSettingsSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutSettingsLblSpinnerItem;

  private LayoutSettingsSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView layoutSettingsLblSpinnerItem) {
    this.rootView = rootView;
    this.layoutSettingsLblSpinnerItem = layoutSettingsLblSpinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_settings_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsSpinnerItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no findViewById call to fail first, and casting null
    // succeeds in Java; without this check a null root would yield a binding whose fields are both
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same object, and this cast throws ClassCastException if the
    // layout's root is not a TextView.
    TextView layoutSettingsLblSpinnerItem = (TextView) rootView;
    return new LayoutSettingsSpinnerItemBinding((TextView) rootView, layoutSettingsLblSpinnerItem);
  }
}
