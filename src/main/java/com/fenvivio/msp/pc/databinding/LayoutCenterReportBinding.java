/*
 * Holds direct references to the views of the R.layout.layout_center_report tree. Callers get the
 * search button, eight LinearLayout containers, fourteen TextViews, two spinners and a Toolbar
 * inside an AppBarLayout without repeating lookups. Either inflate overload builds the tree and
 * passes its root to bind. A caller can also pass an already inflated root straight to bind. bind
 * looks up every required ID under that root, then either returns an instance with every field
 * filled or throws, so no field is ever null.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * The class is final and its constructor is private, so every instance comes from bind and from a
 * root that passed all of the ID checks.
 */
public final class LayoutCenterReportBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied view to that class; getRoot hands this
   * same object back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  /**
   * layoutReport and the seven numbered layouts are each looked up on their own, so each must
   * exist somewhere under the root; how they nest inside one another is not checked here.
   */
  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutReport1;

  @NonNull
  public final LinearLayout layoutReport2;

  @NonNull
  public final LinearLayout layoutReport3;

  @NonNull
  public final LinearLayout layoutReport4;

  @NonNull
  public final LinearLayout layoutReport5;

  @NonNull
  public final LinearLayout layoutReport6;

  @NonNull
  public final LinearLayout layoutReport7;

  /**
   * These two labels are bound only by ID; this class does not link either label to a spinner, so
   * any pairing is left to the caller.
   */
  @NonNull
  public final TextView layoutTxtCenterReportCommodity;

  @NonNull
  public final TextView layoutTxtCenterReportSeasonId;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtDuesCompleted;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtDuesPending;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtFirstName;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtMobileNo;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtStatus;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtTacId;

  /**
   * Spinners come back as bare widgets, so adapters and selection listeners have to be attached by
   * the caller after binding.
   */
  @NonNull
  public final Spinner spinnerCommodity;

  @NonNull
  public final Spinner spinnerSeasonId;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar expects.
   */
  @NonNull
  public final Toolbar toolbarCenter;

  @NonNull
  public final AppBarLayout toolbarLayoutCenterReport;

  /**
   * The txt* views are only found by ID; their text stays whatever the layout declares until the
   * caller sets it, because this class never writes to them.
   */
  @NonNull
  public final TextView txtDispatchQuant;

  @NonNull
  public final TextView txtDuesCompleted;

  @NonNull
  public final TextView txtDuesPending;

  @NonNull
  public final TextView txtNoOfFarmer;

  @NonNull
  public final TextView txtNoOfLotsEntered;

  @NonNull
  public final TextView txtTotalProcQuant;

  /**
   * Receives views that bind has already checked for null. The constructor does no checks of its
   * own, which is why it stays private.
   */
  private LayoutCenterReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutReport1,
      @NonNull LinearLayout layoutReport2, @NonNull LinearLayout layoutReport3,
      @NonNull LinearLayout layoutReport4, @NonNull LinearLayout layoutReport5,
      @NonNull LinearLayout layoutReport6, @NonNull LinearLayout layoutReport7,
      @NonNull TextView layoutTxtCenterReportCommodity,
      @NonNull TextView layoutTxtCenterReportSeasonId,
      @NonNull TextView layoutViewFarmerHeaderTxtDuesCompleted,
      @NonNull TextView layoutViewFarmerHeaderTxtDuesPending,
      @NonNull TextView layoutViewFarmerHeaderTxtFirstName,
      @NonNull TextView layoutViewFarmerHeaderTxtMobileNo,
      @NonNull TextView layoutViewFarmerHeaderTxtStatus,
      @NonNull TextView layoutViewFarmerHeaderTxtTacId, @NonNull Spinner spinnerCommodity,
      @NonNull Spinner spinnerSeasonId, @NonNull Toolbar toolbarCenter,
      @NonNull AppBarLayout toolbarLayoutCenterReport, @NonNull TextView txtDispatchQuant,
      @NonNull TextView txtDuesCompleted, @NonNull TextView txtDuesPending,
      @NonNull TextView txtNoOfFarmer, @NonNull TextView txtNoOfLotsEntered,
      @NonNull TextView txtTotalProcQuant) {
    // The fields are assigned in parameter order. The argument order in bind must match this
    // parameter list exactly, because many neighbouring parameters share a type and a swap would
    // still compile.
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.layoutReport = layoutReport;
    this.layoutReport1 = layoutReport1;
    this.layoutReport2 = layoutReport2;
    this.layoutReport3 = layoutReport3;
    this.layoutReport4 = layoutReport4;
    this.layoutReport5 = layoutReport5;
    this.layoutReport6 = layoutReport6;
    this.layoutReport7 = layoutReport7;
    this.layoutTxtCenterReportCommodity = layoutTxtCenterReportCommodity;
    this.layoutTxtCenterReportSeasonId = layoutTxtCenterReportSeasonId;
    this.layoutViewFarmerHeaderTxtDuesCompleted = layoutViewFarmerHeaderTxtDuesCompleted;
    this.layoutViewFarmerHeaderTxtDuesPending = layoutViewFarmerHeaderTxtDuesPending;
    this.layoutViewFarmerHeaderTxtFirstName = layoutViewFarmerHeaderTxtFirstName;
    this.layoutViewFarmerHeaderTxtMobileNo = layoutViewFarmerHeaderTxtMobileNo;
    this.layoutViewFarmerHeaderTxtStatus = layoutViewFarmerHeaderTxtStatus;
    this.layoutViewFarmerHeaderTxtTacId = layoutViewFarmerHeaderTxtTacId;
    this.spinnerCommodity = spinnerCommodity;
    this.spinnerSeasonId = spinnerSeasonId;
    this.toolbarCenter = toolbarCenter;
    this.toolbarLayoutCenterReport = toolbarLayoutCenterReport;
    this.txtDispatchQuant = txtDispatchQuant;
    this.txtDuesCompleted = txtDuesCompleted;
    this.txtDuesPending = txtDuesPending;
    this.txtNoOfFarmer = txtNoOfFarmer;
    this.txtNoOfLotsEntered = txtNoOfLotsEntered;
    this.txtTotalProcQuant = txtTotalProcQuant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, ready for setContentView or for adding to a
    // container.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params, and nothing is attached.
   */
  @NonNull
  public static LayoutCenterReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutCenterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false stops the
    // inflater from attaching and makes it return the new root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.layout_center_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing ID shows up here as a NullPointerException from bind, even if root has already
    // been added to parent on the line above.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, for example through an include tag. rootView must be
   * a RelativeLayout, or the cast before the constructor call throws ClassCastException, and that
   * cast runs only after every lookup has succeeded.
   */
  @NonNull
  public static LayoutCenterReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block that gives every failed lookup one way out. A break skips the constructor call
    // and falls through to the throw, with id still holding the ID that was just tried.
    missingId: {
      // findViewById checks rootView itself and then its descendants, so a matching view at any
      // depth passes. If two views share an ID, the first one found in traversal order is the one
      // bound.
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // Worked case: if btn_search is found but layout_report is not, the break leaves id equal to
      // R.id.layout_report, so the message names layout_report and not the search button.
      id = R.id.layout_report;
      LinearLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_report_1;
      LinearLayout layoutReport1 = rootView.findViewById(id);
      if (layoutReport1 == null) {
        break missingId;
      }

      id = R.id.layout_report_2;
      LinearLayout layoutReport2 = rootView.findViewById(id);
      if (layoutReport2 == null) {
        break missingId;
      }

      id = R.id.layout_report_3;
      LinearLayout layoutReport3 = rootView.findViewById(id);
      if (layoutReport3 == null) {
        break missingId;
      }

      id = R.id.layout_report_4;
      LinearLayout layoutReport4 = rootView.findViewById(id);
      if (layoutReport4 == null) {
        break missingId;
      }

      id = R.id.layout_report_5;
      LinearLayout layoutReport5 = rootView.findViewById(id);
      if (layoutReport5 == null) {
        break missingId;
      }

      id = R.id.layout_report_6;
      LinearLayout layoutReport6 = rootView.findViewById(id);
      if (layoutReport6 == null) {
        break missingId;
      }

      id = R.id.layout_report_7;
      LinearLayout layoutReport7 = rootView.findViewById(id);
      if (layoutReport7 == null) {
        break missingId;
      }

      id = R.id.layout_txt_center_report_commodity;
      TextView layoutTxtCenterReportCommodity = rootView.findViewById(id);
      if (layoutTxtCenterReportCommodity == null) {
        break missingId;
      }

      id = R.id.layout_txt_center_report_season_id;
      TextView layoutTxtCenterReportSeasonId = rootView.findViewById(id);
      if (layoutTxtCenterReportSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_dues_completed;
      TextView layoutViewFarmerHeaderTxtDuesCompleted = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtDuesCompleted == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_dues_pending;
      TextView layoutViewFarmerHeaderTxtDuesPending = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtDuesPending == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_first_name;
      TextView layoutViewFarmerHeaderTxtFirstName = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtFirstName == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_mobile_no;
      TextView layoutViewFarmerHeaderTxtMobileNo = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtMobileNo == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_status;
      TextView layoutViewFarmerHeaderTxtStatus = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_tac_id;
      TextView layoutViewFarmerHeaderTxtTacId = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtTacId == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported; once that one is present, the next one missing is reported on the
      // following bind.
      id = R.id.spinner_commodity;
      Spinner spinnerCommodity = rootView.findViewById(id);
      if (spinnerCommodity == null) {
        break missingId;
      }

      id = R.id.spinner_season_id;
      Spinner spinnerSeasonId = rootView.findViewById(id);
      if (spinnerSeasonId == null) {
        break missingId;
      }

      id = R.id.toolbar_center;
      Toolbar toolbarCenter = rootView.findViewById(id);
      if (toolbarCenter == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_center_report;
      AppBarLayout toolbarLayoutCenterReport = rootView.findViewById(id);
      if (toolbarLayoutCenterReport == null) {
        break missingId;
      }

      id = R.id.txt_dispatch_quant;
      TextView txtDispatchQuant = rootView.findViewById(id);
      if (txtDispatchQuant == null) {
        break missingId;
      }

      id = R.id.txt_dues_completed;
      TextView txtDuesCompleted = rootView.findViewById(id);
      if (txtDuesCompleted == null) {
        break missingId;
      }

      id = R.id.txt_dues_pending;
      TextView txtDuesPending = rootView.findViewById(id);
      if (txtDuesPending == null) {
        break missingId;
      }

      id = R.id.txt_no_of_farmer;
      TextView txtNoOfFarmer = rootView.findViewById(id);
      if (txtNoOfFarmer == null) {
        break missingId;
      }

      id = R.id.txt_no_of_lots_entered;
      TextView txtNoOfLotsEntered = rootView.findViewById(id);
      if (txtNoOfLotsEntered == null) {
        break missingId;
      }

      id = R.id.txt_total_proc_quant;
      TextView txtTotalProcQuant = rootView.findViewById(id);
      if (txtTotalProcQuant == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have returned non-null views; the RelativeLayout cast
      // happens here, after the checks.
      return new LayoutCenterReportBinding((RelativeLayout) rootView, btnSearch, layoutReport,
          layoutReport1, layoutReport2, layoutReport3, layoutReport4, layoutReport5, layoutReport6,
          layoutReport7, layoutTxtCenterReportCommodity, layoutTxtCenterReportSeasonId,
          layoutViewFarmerHeaderTxtDuesCompleted, layoutViewFarmerHeaderTxtDuesPending,
          layoutViewFarmerHeaderTxtFirstName, layoutViewFarmerHeaderTxtMobileNo,
          layoutViewFarmerHeaderTxtStatus, layoutViewFarmerHeaderTxtTacId, spinnerCommodity,
          spinnerSeasonId, toolbarCenter, toolbarLayoutCenterReport, txtDispatchQuant,
          txtDuesCompleted, txtDuesPending, txtNoOfFarmer, txtNoOfLotsEntered,
          txtTotalProcQuant);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, such as one ending in
    // id/layout_report, so the message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller expecting a complete binding fails at
    // bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
