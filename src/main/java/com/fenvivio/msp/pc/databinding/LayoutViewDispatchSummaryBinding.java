/*
 * Binds the dispatch summary screen. inflate builds R.layout.layout_view_dispatch_summary, and
 * bind looks up nineteen views under a RelativeLayout root before the private constructor stores
 * them. The views are EditTexts and ImageButtons for a from date and a to date, fetch and reset
 * Buttons, header label TextViews, a ListView, a TableLayout, and an AppBarLayout holding a
 * Toolbar. The binding keeps no state beyond these final references and attaches no listeners.
 * Reading the dates and reacting to the buttons is left to whoever holds the binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutViewDispatchSummaryBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LinearLayout under R.id.layout_dispatch_summary_botton_btn_layout, kept with that ID's
   * spelling. It is the first ID bind checks, so its absence is reported ahead of any other
   * missing view.
   */
  @NonNull
  public final LinearLayout layoutDispatchSummaryBottonBtnLayout;

  /**
   * Fetch and reset are plain Buttons, while the two date controls are ImageButtons. Each field
   * type has to match the view in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final Button layoutDispatchSummaryBtnFetch;

  @NonNull
  public final ImageButton layoutDispatchSummaryBtnFromDate;

  @NonNull
  public final Button layoutDispatchSummaryBtnReset;

  @NonNull
  public final ImageButton layoutDispatchSummaryBtnToDate;

  /**
   * EditTexts for the date range. This class neither reads nor checks their text, so nothing here
   * enforces a date format or that the from date comes before the to date.
   */
  @NonNull
  public final EditText layoutDispatchSummaryEdtFromDate;

  @NonNull
  public final EditText layoutDispatchSummaryEdtToDate;

  @NonNull
  public final LinearLayout layoutDispatchSummaryHeaderLayout;

  /**
   * Header label TextViews. bind requires all seven, from lbl_comm through lbl_to_date, to be
   * present.
   */
  @NonNull
  public final TextView layoutDispatchSummaryLblComm;

  @NonNull
  public final TextView layoutDispatchSummaryLblDate;

  @NonNull
  public final TextView layoutDispatchSummaryLblDispatchedBags;

  @NonNull
  public final TextView layoutDispatchSummaryLblDispatchedQty;

  @NonNull
  public final TextView layoutDispatchSummaryLblFromDate;

  @NonNull
  public final TextView layoutDispatchSummaryLblSeason;

  @NonNull
  public final TextView layoutDispatchSummaryLblToDate;

  /**
   * The ListView and the TableLayout are both held. The binding creates no adapter and no table
   * rows for them.
   */
  @NonNull
  public final ListView layoutDispatchSummaryListView;

  @NonNull
  public final TableLayout layoutDispatchSummaryTableLayout;

  /**
   * The AppBarLayout and the Toolbar inside it are separate lookups, each with its own ID, and
   * both are required.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutViewDispatchSummary;

  @NonNull
  public final Toolbar toolbarViewDispatchSummary;

  /**
   * Receives only views that bind has null-checked. Argument order matches the field order, which
   * has to be kept if a field is added.
   */
  private LayoutViewDispatchSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutDispatchSummaryBottonBtnLayout,
      @NonNull Button layoutDispatchSummaryBtnFetch,
      @NonNull ImageButton layoutDispatchSummaryBtnFromDate,
      @NonNull Button layoutDispatchSummaryBtnReset,
      @NonNull ImageButton layoutDispatchSummaryBtnToDate,
      @NonNull EditText layoutDispatchSummaryEdtFromDate,
      @NonNull EditText layoutDispatchSummaryEdtToDate,
      @NonNull LinearLayout layoutDispatchSummaryHeaderLayout,
      @NonNull TextView layoutDispatchSummaryLblComm,
      @NonNull TextView layoutDispatchSummaryLblDate,
      @NonNull TextView layoutDispatchSummaryLblDispatchedBags,
      @NonNull TextView layoutDispatchSummaryLblDispatchedQty,
      @NonNull TextView layoutDispatchSummaryLblFromDate,
      @NonNull TextView layoutDispatchSummaryLblSeason,
      @NonNull TextView layoutDispatchSummaryLblToDate,
      @NonNull ListView layoutDispatchSummaryListView,
      @NonNull TableLayout layoutDispatchSummaryTableLayout,
      @NonNull AppBarLayout toolbarLayoutViewDispatchSummary,
      @NonNull Toolbar toolbarViewDispatchSummary) {
    this.rootView = rootView;
    this.layoutDispatchSummaryBottonBtnLayout = layoutDispatchSummaryBottonBtnLayout;
    this.layoutDispatchSummaryBtnFetch = layoutDispatchSummaryBtnFetch;
    this.layoutDispatchSummaryBtnFromDate = layoutDispatchSummaryBtnFromDate;
    this.layoutDispatchSummaryBtnReset = layoutDispatchSummaryBtnReset;
    this.layoutDispatchSummaryBtnToDate = layoutDispatchSummaryBtnToDate;
    this.layoutDispatchSummaryEdtFromDate = layoutDispatchSummaryEdtFromDate;
    this.layoutDispatchSummaryEdtToDate = layoutDispatchSummaryEdtToDate;
    this.layoutDispatchSummaryHeaderLayout = layoutDispatchSummaryHeaderLayout;
    this.layoutDispatchSummaryLblComm = layoutDispatchSummaryLblComm;
    this.layoutDispatchSummaryLblDate = layoutDispatchSummaryLblDate;
    this.layoutDispatchSummaryLblDispatchedBags = layoutDispatchSummaryLblDispatchedBags;
    this.layoutDispatchSummaryLblDispatchedQty = layoutDispatchSummaryLblDispatchedQty;
    this.layoutDispatchSummaryLblFromDate = layoutDispatchSummaryLblFromDate;
    this.layoutDispatchSummaryLblSeason = layoutDispatchSummaryLblSeason;
    this.layoutDispatchSummaryLblToDate = layoutDispatchSummaryLblToDate;
    this.layoutDispatchSummaryListView = layoutDispatchSummaryListView;
    this.layoutDispatchSummaryTableLayout = layoutDispatchSummaryTableLayout;
    this.toolbarLayoutViewDispatchSummary = toolbarLayoutViewDispatchSummary;
    this.toolbarViewDispatchSummary = toolbarViewDispatchSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDispatchSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDispatchSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. addView attaches explicitly and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_dispatch_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDispatchSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. Every assignment to id has to stay before its findViewById.
    missingId: {
      id = R.id.layout_dispatch_summary_botton_btn_layout;
      LinearLayout layoutDispatchSummaryBottonBtnLayout = rootView.findViewById(id);
      if (layoutDispatchSummaryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_btn_fetch;
      // findViewById is generic, so a view under this ID that is not a Button throws
      // ClassCastException at this assignment instead of returning null.
      Button layoutDispatchSummaryBtnFetch = rootView.findViewById(id);
      if (layoutDispatchSummaryBtnFetch == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_btn_from_date;
      ImageButton layoutDispatchSummaryBtnFromDate = rootView.findViewById(id);
      if (layoutDispatchSummaryBtnFromDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_btn_reset;
      Button layoutDispatchSummaryBtnReset = rootView.findViewById(id);
      if (layoutDispatchSummaryBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_btn_to_date;
      ImageButton layoutDispatchSummaryBtnToDate = rootView.findViewById(id);
      if (layoutDispatchSummaryBtnToDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_edt_from_date;
      EditText layoutDispatchSummaryEdtFromDate = rootView.findViewById(id);
      if (layoutDispatchSummaryEdtFromDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_edt_to_date;
      EditText layoutDispatchSummaryEdtToDate = rootView.findViewById(id);
      if (layoutDispatchSummaryEdtToDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_header_layout;
      LinearLayout layoutDispatchSummaryHeaderLayout = rootView.findViewById(id);
      if (layoutDispatchSummaryHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_comm;
      TextView layoutDispatchSummaryLblComm = rootView.findViewById(id);
      if (layoutDispatchSummaryLblComm == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_date;
      TextView layoutDispatchSummaryLblDate = rootView.findViewById(id);
      if (layoutDispatchSummaryLblDate == null) {
        break missingId;
      }

      // The bag count and quantity labels are checked one after the other, so if both are missing
      // only the bags ID is reported.
      id = R.id.layout_dispatch_summary_lbl_dispatched_bags;
      TextView layoutDispatchSummaryLblDispatchedBags = rootView.findViewById(id);
      if (layoutDispatchSummaryLblDispatchedBags == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_dispatched_qty;
      TextView layoutDispatchSummaryLblDispatchedQty = rootView.findViewById(id);
      if (layoutDispatchSummaryLblDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_from_date;
      TextView layoutDispatchSummaryLblFromDate = rootView.findViewById(id);
      if (layoutDispatchSummaryLblFromDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_season;
      TextView layoutDispatchSummaryLblSeason = rootView.findViewById(id);
      if (layoutDispatchSummaryLblSeason == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_lbl_to_date;
      TextView layoutDispatchSummaryLblToDate = rootView.findViewById(id);
      if (layoutDispatchSummaryLblToDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_list_view;
      ListView layoutDispatchSummaryListView = rootView.findViewById(id);
      if (layoutDispatchSummaryListView == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_table_layout;
      TableLayout layoutDispatchSummaryTableLayout = rootView.findViewById(id);
      if (layoutDispatchSummaryTableLayout == null) {
        break missingId;
      }

      // The app bar is checked before the Toolbar it holds. A layout missing both reports the
      // AppBarLayout's ID.
      id = R.id.toolbar_layout_view_dispatch_summary;
      AppBarLayout toolbarLayoutViewDispatchSummary = rootView.findViewById(id);
      if (toolbarLayoutViewDispatchSummary == null) {
        break missingId;
      }

      id = R.id.toolbar_view_dispatch_summary;
      Toolbar toolbarViewDispatchSummary = rootView.findViewById(id);
      if (toolbarViewDispatchSummary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all nineteen
      // lookups have succeeded.
      return new LayoutViewDispatchSummaryBinding((RelativeLayout) rootView,
          layoutDispatchSummaryBottonBtnLayout, layoutDispatchSummaryBtnFetch,
          layoutDispatchSummaryBtnFromDate, layoutDispatchSummaryBtnReset,
          layoutDispatchSummaryBtnToDate, layoutDispatchSummaryEdtFromDate,
          layoutDispatchSummaryEdtToDate, layoutDispatchSummaryHeaderLayout,
          layoutDispatchSummaryLblComm, layoutDispatchSummaryLblDate,
          layoutDispatchSummaryLblDispatchedBags, layoutDispatchSummaryLblDispatchedQty,
          layoutDispatchSummaryLblFromDate, layoutDispatchSummaryLblSeason,
          layoutDispatchSummaryLblToDate, layoutDispatchSummaryListView,
          layoutDispatchSummaryTableLayout, toolbarLayoutViewDispatchSummary,
          toolbarViewDispatchSummary);
    }
    // Example: with edt_to_date and lbl_season both absent, the message names edt_to_date because
    // its lookup runs earlier. getResourceName gives the ID in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
