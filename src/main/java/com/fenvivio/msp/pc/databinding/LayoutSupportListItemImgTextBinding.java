/*
 * Gives typed access to the views of the layout_support_list_item_img_text layout, whose
 * RelativeLayout root holds an icon ImageView, two TextViews and a Button. The inflate overloads
 * create the layout and hand its root to bind. bind resolves the four IDs in a fixed order and
 * either returns a binding with all of them set or throws, naming the first ID it could not find.
 * The binding only stores references, so callers read and change the views through its public
 * fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSupportListItemImgTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutSupportListItemImgTextIcon;

  @NonNull
  public final TextView layoutSupportListItemImgTextLbl;

  @NonNull
  public final TextView layoutSupportListItemImgTextLblHintTxt;

  @NonNull
  public final Button layoutSupportListItemImgTextStatus;

  private LayoutSupportListItemImgTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutSupportListItemImgTextIcon,
      @NonNull TextView layoutSupportListItemImgTextLbl,
      @NonNull TextView layoutSupportListItemImgTextLblHintTxt,
      @NonNull Button layoutSupportListItemImgTextStatus) {
    this.rootView = rootView;
    this.layoutSupportListItemImgTextIcon = layoutSupportListItemImgTextIcon;
    this.layoutSupportListItemImgTextLbl = layoutSupportListItemImgTextLbl;
    this.layoutSupportListItemImgTextLblHintTxt = layoutSupportListItemImgTextLblHintTxt;
    this.layoutSupportListItemImgTextStatus = layoutSupportListItemImgTextStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupportListItemImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container, and the
    // returned view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupportListItemImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attach is kept false so the returned view is the
    // layout root, not parent, and the addView call below does any attaching.
    View root = inflater.inflate(R.layout.layout_support_list_item_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupportListItemImgTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups go icon, label, hint text, then status. If both the label and the status button
      // are missing, id still holds the label's ID at the break, so the message names
      // layout_support_list_item_img_text_lbl.
      id = R.id.layout_support_list_item_img_text_icon;
      ImageView layoutSupportListItemImgTextIcon = rootView.findViewById(id);
      if (layoutSupportListItemImgTextIcon == null) {
        break missingId;
      }

      id = R.id.layout_support_list_item_img_text_lbl;
      TextView layoutSupportListItemImgTextLbl = rootView.findViewById(id);
      if (layoutSupportListItemImgTextLbl == null) {
        break missingId;
      }

      id = R.id.layout_support_list_item_img_text_lbl_hint_txt;
      TextView layoutSupportListItemImgTextLblHintTxt = rootView.findViewById(id);
      if (layoutSupportListItemImgTextLblHintTxt == null) {
        break missingId;
      }

      id = R.id.layout_support_list_item_img_text_status;
      Button layoutSupportListItemImgTextStatus = rootView.findViewById(id);
      if (layoutSupportListItemImgTextStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, so binding a view of another type throws
      // ClassCastException even when all four children exist.
      return new LayoutSupportListItemImgTextBinding((RelativeLayout) rootView,
          layoutSupportListItemImgTextIcon, layoutSupportListItemImgTextLbl,
          layoutSupportListItemImgTextLblHintTxt, layoutSupportListItemImgTextStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
