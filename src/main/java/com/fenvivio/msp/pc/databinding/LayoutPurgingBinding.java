/*
 * Binds the layout_purging layout, either by inflating R.layout.layout_purging or by wrapping a
 * view that is already inflated, and exposes seven child views as final fields beside the
 * RelativeLayout root. Both inflate overloads end in bind, the only place views are looked up, so
 * a binding exists only once every required view has been found. Lookups run in field order and
 * stop at the first absent id, which is reported through a NullPointerException naming that
 * resource. Callers then reach the views through the fields instead of calling findViewById
 * themselves.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutPurgingBinding implements ViewBinding {
  /**
   * Root of the tree in which the fields below were found; bind casts the view it is given to
   * RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout layoutDispatchSummaryTableLayout;

  @NonNull
  public final ImageButton layoutPurgingBtnFromDate;

  @NonNull
  public final ImageButton layoutPurgingBtnToDate;

  @NonNull
  public final EditText layoutPurgingEdtFromDate;

  @NonNull
  public final EditText layoutPurgingEdtToDate;

  @NonNull
  public final TextView layoutPurgingLblFromDate;

  @NonNull
  public final TextView layoutPurgingLblToDate;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private LayoutPurgingBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout layoutDispatchSummaryTableLayout,
      @NonNull ImageButton layoutPurgingBtnFromDate, @NonNull ImageButton layoutPurgingBtnToDate,
      @NonNull EditText layoutPurgingEdtFromDate, @NonNull EditText layoutPurgingEdtToDate,
      @NonNull TextView layoutPurgingLblFromDate, @NonNull TextView layoutPurgingLblToDate) {
    this.rootView = rootView;
    this.layoutDispatchSummaryTableLayout = layoutDispatchSummaryTableLayout;
    this.layoutPurgingBtnFromDate = layoutPurgingBtnFromDate;
    this.layoutPurgingBtnToDate = layoutPurgingBtnToDate;
    this.layoutPurgingEdtFromDate = layoutPurgingEdtFromDate;
    this.layoutPurgingEdtToDate = layoutPurgingEdtToDate;
    this.layoutPurgingLblFromDate = layoutPurgingLblFromDate;
    this.layoutPurgingLblToDate = layoutPurgingLblToDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurgingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurgingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent,
    // while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_purging, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurgingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_dispatch_summary_table_layout;
      TableLayout layoutDispatchSummaryTableLayout = rootView.findViewById(id);
      if (layoutDispatchSummaryTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_purging_btn_from_date;
      ImageButton layoutPurgingBtnFromDate = rootView.findViewById(id);
      if (layoutPurgingBtnFromDate == null) {
        break missingId;
      }

      id = R.id.layout_purging_btn_to_date;
      ImageButton layoutPurgingBtnToDate = rootView.findViewById(id);
      if (layoutPurgingBtnToDate == null) {
        break missingId;
      }

      id = R.id.layout_purging_edt_from_date;
      EditText layoutPurgingEdtFromDate = rootView.findViewById(id);
      if (layoutPurgingEdtFromDate == null) {
        break missingId;
      }

      id = R.id.layout_purging_edt_to_date;
      EditText layoutPurgingEdtToDate = rootView.findViewById(id);
      if (layoutPurgingEdtToDate == null) {
        break missingId;
      }

      id = R.id.layout_purging_lbl_from_date;
      TextView layoutPurgingLblFromDate = rootView.findViewById(id);
      if (layoutPurgingLblFromDate == null) {
        break missingId;
      }

      id = R.id.layout_purging_lbl_to_date;
      TextView layoutPurgingLblToDate = rootView.findViewById(id);
      if (layoutPurgingLblToDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new LayoutPurgingBinding((RelativeLayout) rootView, layoutDispatchSummaryTableLayout,
          layoutPurgingBtnFromDate, layoutPurgingBtnToDate, layoutPurgingEdtFromDate,
          layoutPurgingEdtToDate, layoutPurgingLblFromDate, layoutPurgingLblToDate);
    }
    // Turns the numeric id into its qualified name, such as package:id/layout_purging_btn_to_date
    // when the third lookup fails, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
