/*
 * Binds a title bar layout that holds a back ImageButton and a title TextView under a
 * RelativeLayout root. inflate builds the view tree from R.layout.layout_qr_code_title_bar and
 * hands it to bind, which finds both children by id and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class LayoutQrCodeTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutCreateGateEntryTitleBarBtnBack;

  @NonNull
  public final TextView layoutCreateGateEntryTitleBarTxtTitles;

  private LayoutQrCodeTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutCreateGateEntryTitleBarBtnBack,
      @NonNull TextView layoutCreateGateEntryTitleBarTxtTitles) {
    this.rootView = rootView;
    this.layoutCreateGateEntryTitleBarBtnBack = layoutCreateGateEntryTitleBarBtnBack;
    this.layoutCreateGateEntryTitleBarTxtTitles = layoutCreateGateEntryTitleBarTxtTitles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrCodeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrCodeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from the parent but still
    // returns the inflated root itself for bind.
    View root = inflater.inflate(R.layout.layout_qr_code_title_bar, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrCodeTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The back button is looked up first, so if both views are absent the error names the back
      // button's id.
      id = R.id.layout_create_gate_entry_title_bar_btn_back;
      ImageButton layoutCreateGateEntryTitleBarBtnBack = rootView.findViewById(id);
      if (layoutCreateGateEntryTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_title_bar_txt_titles;
      TextView layoutCreateGateEntryTitleBarTxtTitles = rootView.findViewById(id);
      if (layoutCreateGateEntryTitleBarTxtTitles == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutQrCodeTitleBarBinding((RelativeLayout) rootView,
          layoutCreateGateEntryTitleBarBtnBack, layoutCreateGateEntryTitleBarTxtTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
