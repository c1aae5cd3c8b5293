/*
 * Binds a title bar: a RelativeLayout root with an AppCompat SearchView, a LinearLayout holding
 * the menu buttons, an ImageButton and a title TextView. inflate builds the tree from the layout
 * resource, and bind finds the four views by id and only constructs the object when each one is
 * present. A missing id raises a NullPointerException naming that id. The bar's ids use two
 * prefixes, and each has to match the layout exactly for the lookup to succeed.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutDispatchEntryTitleBarBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The AppCompat SearchView, not the framework widget of the same simple name, so the layout must
   * declare that class under this id.
   */
  @NonNull
  public final SearchView layoutDispatchEntryListTitleBarImgSearch;

  /**
   * Only the container is bound; any buttons it holds are not fields here and must be reached
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutDispatchEntryListTitleBarMenuBtns;

  @NonNull
  public final ImageButton layoutViewDispatchListTitleBarBtnBack;

  @NonNull
  public final TextView layoutViewDispatchListTitleBarTxtTitle;

  /**
   * Private; only bind calls it, after all four views have been found.
   */
  private LayoutDispatchEntryTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView layoutDispatchEntryListTitleBarImgSearch,
      @NonNull LinearLayout layoutDispatchEntryListTitleBarMenuBtns,
      @NonNull ImageButton layoutViewDispatchListTitleBarBtnBack,
      @NonNull TextView layoutViewDispatchListTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutDispatchEntryListTitleBarImgSearch = layoutDispatchEntryListTitleBarImgSearch;
    this.layoutDispatchEntryListTitleBarMenuBtns = layoutDispatchEntryListTitleBarMenuBtns;
    this.layoutViewDispatchListTitleBarBtnBack = layoutViewDispatchListTitleBarBtnBack;
    this.layoutViewDispatchListTitleBarTxtTitle = layoutViewDispatchListTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the return type to RelativeLayout, so callers can use it directly as that layout
    // type.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchEntryTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the bar detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchEntryTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes the layout parameters. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_entry_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchEntryTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first; if this lookup fails, no other id is tried, and this is the id reported.
      id = R.id.layout_dispatch_entry_list_title_bar_img_search;
      // The assignment casts to the AppCompat SearchView; a framework SearchView under this id
      // would throw a ClassCastException here.
      SearchView layoutDispatchEntryListTitleBarImgSearch = rootView.findViewById(id);
      if (layoutDispatchEntryListTitleBarImgSearch == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_list_title_bar_menu_btns;
      LinearLayout layoutDispatchEntryListTitleBarMenuBtns = rootView.findViewById(id);
      if (layoutDispatchEntryListTitleBarMenuBtns == null) {
        break missingId;
      }

      // This id and the next use a different prefix from the two above. Each constant must match
      // its layout id exactly, or the lookup returns null and bind throws.
      id = R.id.layout_view_dispatch_list_title_bar_btn_back;
      ImageButton layoutViewDispatchListTitleBarBtnBack = rootView.findViewById(id);
      if (layoutViewDispatchListTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_title_bar_txt_title;
      TextView layoutViewDispatchListTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutViewDispatchListTitleBarTxtTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; any other root type fails with
      // a ClassCastException.
      return new LayoutDispatchEntryTitleBarBinding((RelativeLayout) rootView,
          layoutDispatchEntryListTitleBarImgSearch, layoutDispatchEntryListTitleBarMenuBtns,
          layoutViewDispatchListTitleBarBtnBack, layoutViewDispatchListTitleBarTxtTitle);
    }
    // Converts the failing id, still held in id, into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
