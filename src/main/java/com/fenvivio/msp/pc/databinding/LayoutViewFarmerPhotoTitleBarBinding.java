/*
 * Binds a title-bar layout with a RelativeLayout root and four required children: a LinearLayout
 * of menu buttons, a title TextView, a back ImageButton and a sync ImageView. Both inflate
 * overloads feed the new tree from layout_view_farmer_photo_title_bar to bind. bind looks the four
 * IDs up in a fixed order and builds the binding only when all four are present. Otherwise it
 * throws a NullPointerException naming the first one it missed.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewFarmerPhotoTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container is bound. Any views inside it have no field here and must be found through
   * it.
   */
  @NonNull
  public final LinearLayout layoutDuplicateLotsTitleBarMenuBtns;

  @NonNull
  public final TextView layoutDuplicateLotsTitleBarTxtTitle;

  @NonNull
  public final ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack;

  @NonNull
  public final ImageView layoutFarmerLotsTitleBarImgSync;

  private LayoutViewFarmerPhotoTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDuplicateLotsTitleBarMenuBtns,
      @NonNull TextView layoutDuplicateLotsTitleBarTxtTitle,
      @NonNull ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack,
      @NonNull ImageView layoutFarmerLotsTitleBarImgSync) {
    this.rootView = rootView;
    this.layoutDuplicateLotsTitleBarMenuBtns = layoutDuplicateLotsTitleBarMenuBtns;
    this.layoutDuplicateLotsTitleBarTxtTitle = layoutDuplicateLotsTitleBarTxtTitle;
    this.layoutDuplicateLotsTitleBarTxtTitleBarBtnBack = layoutDuplicateLotsTitleBarTxtTitleBarBtnBack;
    this.layoutFarmerLotsTitleBarImgSync = layoutFarmerLotsTitleBarImgSync;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFarmerPhotoTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFarmerPhotoTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params made for that parent,
    // while bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.layout_view_farmer_photo_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFarmerPhotoTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels in a separate namespace, so the two do not clash.
    missingId: {
      id = R.id.layout_duplicate_lots_title_bar_menu_btns;
      LinearLayout layoutDuplicateLotsTitleBarMenuBtns = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarMenuBtns == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_txt_title;
      TextView layoutDuplicateLotsTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarTxtTitle == null) {
        break missingId;
      }

      // If both the back button and the sync image are missing, the break here leaves id on the
      // back button, so that name appears in the message.
      id = R.id.layout_duplicate_lots_title_bar_txt_title_bar_btn_back;
      ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarTxtTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_farmer_lots_title_bar_img_sync;
      ImageView layoutFarmerLotsTitleBarImgSync = rootView.findViewById(id);
      if (layoutFarmerLotsTitleBarImgSync == null) {
        break missingId;
      }

      return new LayoutViewFarmerPhotoTitleBarBinding((RelativeLayout) rootView,
          layoutDuplicateLotsTitleBarMenuBtns, layoutDuplicateLotsTitleBarTxtTitle,
          layoutDuplicateLotsTitleBarTxtTitleBarBtnBack, layoutFarmerLotsTitleBarImgSync);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
