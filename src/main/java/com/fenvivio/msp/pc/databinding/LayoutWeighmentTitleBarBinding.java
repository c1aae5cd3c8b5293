/*
 * Binds a title bar with a RelativeLayout root, a back ImageButton and a title TextView. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the button by
 * layout_create_gate_entry_title_bar_btn_back and the text by title_bar_txt_title, throws naming
 * the first id not found, and otherwise casts the root and constructs the binding.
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

public final class LayoutWeighmentTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required: bind fails before construction if the layout lacks this id, so the field is never
   * null.
   */
  @NonNull
  public final ImageButton layoutCreateGateEntryTitleBarBtnBack;

  @NonNull
  public final TextView titleBarTxtTitle;

  private LayoutWeighmentTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutCreateGateEntryTitleBarBtnBack,
      @NonNull TextView titleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutCreateGateEntryTitleBarBtnBack = layoutCreateGateEntryTitleBarBtnBack;
    this.titleBarTxtTitle = titleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeighmentTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeighmentTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the title bar root is returned to bind. When attachToParent is true,
    // the parent passed in must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_weighment_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeighmentTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Breaking out leaves id at the failing lookup. If the button exists but title_bar_txt_title
    // does not, id is R.id.title_bar_txt_title and the message carries its resource name.
    missingId: {
      id = R.id.layout_create_gate_entry_title_bar_btn_back;
      ImageButton layoutCreateGateEntryTitleBarBtnBack = rootView.findViewById(id);
      if (layoutCreateGateEntryTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.title_bar_txt_title;
      TextView titleBarTxtTitle = rootView.findViewById(id);
      if (titleBarTxtTitle == null) {
        break missingId;
      }

      return new LayoutWeighmentTitleBarBinding((RelativeLayout) rootView,
          layoutCreateGateEntryTitleBarBtnBack, titleBarTxtTitle);
    }
    // The id's full name is resolved through rootView's Resources only on failure, so a successful
    // bind makes no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
