/*
 * Binds the bag receipt details title bar, whose RelativeLayout root holds one required title
 * TextView. bind finds the title by id and rejects the tree if it is absent. Otherwise it keeps
 * the root and title together, so callers can set the title and place the root obtained from
 * getRoot.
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

public final class LayoutBagReceiptDetailsTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutBagReceiptDetailsTitleBarTxtTitle;

  private LayoutBagReceiptDetailsTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutBagReceiptDetailsTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutBagReceiptDetailsTitleBarTxtTitle = layoutBagReceiptDetailsTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBagReceiptDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBagReceiptDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root and not
    // parent. Any attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bag_receipt_details_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBagReceiptDetailsTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches only the root and its descendants, so a view with this id elsewhere
      // in the window is never found here.
      TextView layoutBagReceiptDetailsTitleBarTxtTitle = rootView.findViewById(R.id.layout_bag_receipt_details_title_bar_txt_title);
      if (layoutBagReceiptDetailsTitleBarTxtTitle == null) {
        id = R.id.layout_bag_receipt_details_title_bar_txt_title;
        break missingId;
      }
      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new LayoutBagReceiptDetailsTitleBarBinding((RelativeLayout) rootView,
          layoutBagReceiptDetailsTitleBarTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
