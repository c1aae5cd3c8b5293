/*
 * Binds a table header whose TableLayout root holds three TextViews, each exposed as a final
 * field. inflate builds the tree and passes it to bind, which resolves the three views in order
 * and returns a binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutDispatchRowHeaderBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView rejectedLotId;

  @NonNull
  public final TextView rejectedNOB;

  @NonNull
  public final TextView rejectedQty;

  /**
   * Private; bind reaches it only after all three lookups succeed.
   */
  private LayoutDispatchRowHeaderBinding(@NonNull TableLayout rootView,
      @NonNull TextView rejectedLotId, @NonNull TextView rejectedNOB, @NonNull TextView rejectedQty) {
    this.rootView = rootView;
    this.rejectedLotId = rejectedLotId;
    this.rejectedNOB = rejectedNOB;
    this.rejectedQty = rejectedQty;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Returned as TableLayout, so callers can treat the header as a table without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchRowHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids share their names with the fields. Lookups run in this order, so with two views
      // missing, the earlier one is named.
      id = R.id.rejectedLotId;
      TextView rejectedLotId = rootView.findViewById(id);
      if (rejectedLotId == null) {
        break missingId;
      }

      id = R.id.rejectedNOB;
      TextView rejectedNOB = rootView.findViewById(id);
      if (rejectedNOB == null) {
        break missingId;
      }

      id = R.id.rejectedQty;
      TextView rejectedQty = rootView.findViewById(id);
      if (rejectedQty == null) {
        break missingId;
      }

      // The root must be a TableLayout, or this cast throws a ClassCastException.
      return new LayoutDispatchRowHeaderBinding((TableLayout) rootView, rejectedLotId, rejectedNOB,
          rejectedQty);
    }
    // id holds the id whose lookup returned null; getResourceName renders it as text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
