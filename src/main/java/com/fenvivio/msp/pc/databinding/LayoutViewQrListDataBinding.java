/*
 * Wraps an inflated row layout as a LinearLayout root plus a delete ImageButton and four
 * TextViews, so callers reach each child through a final field instead of repeated lookups. Either
 * inflate overload inflates the layout and hands the root to bind, which finds every child by id
 * and only then calls the private constructor. Callers that already hold an inflated view call
 * bind directly. An instance never holds a null child, because bind throws before construction if
 * any is absent.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewQrListDataBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton layoutViewQrDelete;

  @NonNull
  public final TextView layoutViewQrQr;

  @NonNull
  public final TextView layoutViewQrRemark;

  @NonNull
  public final TextView layoutViewQrSr;

  @NonNull
  public final TextView layoutViewQrStatus;

  private LayoutViewQrListDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton layoutViewQrDelete, @NonNull TextView layoutViewQrQr,
      @NonNull TextView layoutViewQrRemark, @NonNull TextView layoutViewQrSr,
      @NonNull TextView layoutViewQrStatus) {
    this.rootView = rootView;
    this.layoutViewQrDelete = layoutViewQrDelete;
    this.layoutViewQrQr = layoutViewQrQr;
    this.layoutViewQrRemark = layoutViewQrRemark;
    this.layoutViewQrSr = layoutViewQrSr;
    this.layoutViewQrStatus = layoutViewQrStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewQrListDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is attached nowhere,
    // so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewQrListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params, and
    // attaching is done separately below so bind receives the same root either way. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_view_qr_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewQrListDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break from this block skips the constructor call and falls to the throw below, with id
    // still holding the id of the view that was not found. For example, if the delete button is
    // found but layout_view_qr_qr is not, the message ends with that id's full resource name in
    // package:type/entry form.
    missingId: {
      id = R.id.layout_view_qr_delete;
      ImageButton layoutViewQrDelete = rootView.findViewById(id);
      if (layoutViewQrDelete == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_qr;
      TextView layoutViewQrQr = rootView.findViewById(id);
      if (layoutViewQrQr == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_remark;
      TextView layoutViewQrRemark = rootView.findViewById(id);
      if (layoutViewQrRemark == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_sr;
      TextView layoutViewQrSr = rootView.findViewById(id);
      if (layoutViewQrSr == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_status;
      TextView layoutViewQrStatus = rootView.findViewById(id);
      if (layoutViewQrStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new LayoutViewQrListDataBinding((LinearLayout) rootView, layoutViewQrDelete,
          layoutViewQrQr, layoutViewQrRemark, layoutViewQrSr, layoutViewQrStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
