/*
 * Binds the activity_view_q_r_data layout to four typed child fields plus its RelativeLayout root,
 * so callers avoid repeated lookups. Both inflate overloads build the view tree and end in bind,
 * and bind can also wrap a tree that already exists. bind finds every required id before it
 * creates the immutable holder, and a missing id raises a NullPointerException that names it.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityViewQRDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listLinearLayout;

  @NonNull
  public final ListView listviewQrDetails;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarQrDetails;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, and
   * every argument has already been checked for null.
   */
  private ActivityViewQRDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listLinearLayout, @NonNull ListView listviewQrDetails,
      @NonNull AppBarLayout toolbarLayout, @NonNull Toolbar toolbarQrDetails) {
    this.rootView = rootView;
    this.listLinearLayout = listLinearLayout;
    this.listviewQrDetails = listviewQrDetails;
    this.toolbarLayout = toolbarLayout;
    this.toolbarQrDetails = toolbarQrDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewQRDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewQRDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build the root's layout
    // parameters. The explicit addView below attaches it, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_q_r_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewQRDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.list_linear_layout;
      LinearLayout listLinearLayout = rootView.findViewById(id);
      if (listLinearLayout == null) {
        break missingId;
      }

      id = R.id.listview_qr_details;
      ListView listviewQrDetails = rootView.findViewById(id);
      if (listviewQrDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_qr_details;
      Toolbar toolbarQrDetails = rootView.findViewById(id);
      if (toolbarQrDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityViewQRDataBinding((RelativeLayout) rootView, listLinearLayout,
          listviewQrDetails, toolbarLayout, toolbarQrDetails);
    }
    // Turns the numeric id into its full resource name, so a missing toolbar gives a message
    // ending in id/toolbar_qr_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
