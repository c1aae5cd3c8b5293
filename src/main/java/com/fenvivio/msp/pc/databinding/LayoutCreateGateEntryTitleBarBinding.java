/*
 * Binds the R.layout.layout_create_gate_entry_title_bar tree, which has a RelativeLayout root, an
 * ImageButton for going back and a title TextView. Inflating or binding checks that both views
 * exist before an instance is returned.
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

public final class LayoutCreateGateEntryTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * No click listener is set here; the back button does nothing until the caller attaches one to
   * this field.
   */
  @NonNull
  public final ImageButton layoutCreateGateEntryTitleBarBtnBack;

  /**
   * The title text is whatever the layout declares until the caller sets it, because this class
   * never writes to the view.
   */
  @NonNull
  public final TextView layoutCreateGateEntryTitleBarTxtTitle;

  private LayoutCreateGateEntryTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutCreateGateEntryTitleBarBtnBack,
      @NonNull TextView layoutCreateGateEntryTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutCreateGateEntryTitleBarBtnBack = layoutCreateGateEntryTitleBarBtnBack;
    this.layoutCreateGateEntryTitleBarTxtTitle = layoutCreateGateEntryTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateGateEntryTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateGateEntryTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout itself, which is what bind
    // expects to cast; parent only lends its layout params.
    View root = inflater.inflate(R.layout.layout_create_gate_entry_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateGateEntryTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The back button is looked up first, so a tree missing both views reports the back button's
    // ID, because id still holds it when the break is taken.
    missingId: {
      id = R.id.layout_create_gate_entry_title_bar_btn_back;
      ImageButton layoutCreateGateEntryTitleBarBtnBack = rootView.findViewById(id);
      if (layoutCreateGateEntryTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_title_bar_txt_title;
      TextView layoutCreateGateEntryTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutCreateGateEntryTitleBarTxtTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed; a root of another type
      // throws ClassCastException instead of the missing-ID error.
      return new LayoutCreateGateEntryTitleBarBinding((RelativeLayout) rootView,
          layoutCreateGateEntryTitleBarBtnBack, layoutCreateGateEntryTitleBarTxtTitle);
    }
    // Turns the failing ID into its resource name so the NullPointerException message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
