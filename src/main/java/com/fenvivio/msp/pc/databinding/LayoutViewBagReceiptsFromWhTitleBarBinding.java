/*
 * Binds the one title text view of the bag receipts from warehouse title bar layout, keeping it
 * together with the root RelativeLayout. inflate builds the layout and passes its root to bind.
 * bind finds the text view by id and either builds the binding or throws, naming that id.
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

public final class LayoutViewBagReceiptsFromWhTitleBarBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TextView layoutViewBagReceiptsFromWhTitleBarTxtTitle;

   private LayoutViewBagReceiptsFromWhTitleBarBinding(@NonNull RelativeLayout rootView,
       @NonNull TextView layoutViewBagReceiptsFromWhTitleBarTxtTitle) {
    this.rootView = rootView;
    // The only child view this binding holds, so a missing title is the only way bind can fail
    // other than a wrong root type.
    this.layoutViewBagReceiptsFromWhTitleBarTxtTitle = layoutViewBagReceiptsFromWhTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBagReceiptsFromWhTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBagReceiptsFromWhTitleBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout parameters, and the add
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_bag_receipts_from_wh_title_bar, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBagReceiptsFromWhTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // With a single lookup the label block still gives the same error path as the larger
      // bindings: break out and report this id.
      id = R.id.layout_view_bag_receipts_from_wh_title_bar_txt_title;
      TextView layoutViewBagReceiptsFromWhTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutViewBagReceiptsFromWhTitleBarTxtTitle == null) {
        break missingId;
      }

      // Cast of the root to RelativeLayout, which throws ClassCastException if the layout's root
      // element is another type.
      return new LayoutViewBagReceiptsFromWhTitleBarBinding((RelativeLayout) rootView,
          layoutViewBagReceiptsFromWhTitleBarTxtTitle);
    }
    // Reached only when the title lookup returned null, so the message always names this one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
