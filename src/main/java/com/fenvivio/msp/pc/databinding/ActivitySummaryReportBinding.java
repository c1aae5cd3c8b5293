/*
 * Binds the summary report layout's eighteen child views, among them an app bar, a toolbar, two
 * spinners, a table and many text fields, to typed public fields. Either inflate overload inflates
 * the layout and passes its root to bind, or a caller passes an existing root to bind directly.
 * bind checks the views one at a time in a fixed order and stops at the first missing ID. It
 * throws a NullPointerException naming that ID, so callers never see a binding with a null field.
 * getRoot returns the LinearLayout root that was bound.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivitySummaryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final TextView linkTextView1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final Spinner spnViewDipatchSeasonId;

  @NonNull
  public final Spinner spnViewDispatchStatus;

  @NonNull
  public final TableLayout srData;

  @NonNull
  public final Toolbar toolbarSummaryReport;

  @NonNull
  public final TextView tvAvailableQty;

  @NonNull
  public final TextView tvBagCount;

  @NonNull
  public final TextView tvBenefitedFarmers;

  @NonNull
  public final TextView tvDispatchBagCount;

  @NonNull
  public final TextView tvDispatchQty;

  @NonNull
  public final TextView tvPaymentCreditedFarmers;

  @NonNull
  public final TextView tvProcLimit;

  @NonNull
  public final TextView tvProcQty;

  @NonNull
  public final TextView tvRegFarmers;

  @NonNull
  public final TextView tvScheduledFarmers;

  /**
   * Private, so every instance comes from bind with all nineteen arguments already checked as
   * non-null. The field assignments just keep these references for the binding's lifetime.
   */
  private ActivitySummaryReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView linkTextView, @NonNull TextView linkTextView1,
      @NonNull LinearLayout ll1, @NonNull Spinner spnViewDipatchSeasonId,
      @NonNull Spinner spnViewDispatchStatus, @NonNull TableLayout srData,
      @NonNull Toolbar toolbarSummaryReport, @NonNull TextView tvAvailableQty,
      @NonNull TextView tvBagCount, @NonNull TextView tvBenefitedFarmers,
      @NonNull TextView tvDispatchBagCount, @NonNull TextView tvDispatchQty,
      @NonNull TextView tvPaymentCreditedFarmers, @NonNull TextView tvProcLimit,
      @NonNull TextView tvProcQty, @NonNull TextView tvRegFarmers,
      @NonNull TextView tvScheduledFarmers) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linkTextView = linkTextView;
    this.linkTextView1 = linkTextView1;
    this.ll1 = ll1;
    this.spnViewDipatchSeasonId = spnViewDipatchSeasonId;
    this.spnViewDispatchStatus = spnViewDispatchStatus;
    this.srData = srData;
    this.toolbarSummaryReport = toolbarSummaryReport;
    this.tvAvailableQty = tvAvailableQty;
    this.tvBagCount = tvBagCount;
    this.tvBenefitedFarmers = tvBenefitedFarmers;
    this.tvDispatchBagCount = tvDispatchBagCount;
    this.tvDispatchQty = tvDispatchQty;
    this.tvPaymentCreditedFarmers = tvPaymentCreditedFarmers;
    this.tvProcLimit = tvProcLimit;
    this.tvProcQty = tvProcQty;
    this.tvRegFarmers = tvRegFarmers;
    this.tvScheduledFarmers = tvScheduledFarmers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root's layout_ parameters from the XML
    // stay unapplied until a container adopts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root itself, which
    // bind needs. Attaching happens separately, and then only with a non-null parent, since a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Because id is assigned before
    // each lookup, after a break it holds the ID of the view that was not found.
    missingId: {
      id = R.id.appBar;
      // findViewById's result is cast to the declared type on assignment. A view of a different
      // class under this ID therefore throws ClassCastException here instead of reaching the null
      // check.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      TextView linkTextView = rootView.findViewById(id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.linkTextView1;
      TextView linkTextView1 = rootView.findViewById(id);
      if (linkTextView1 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.spn_view_dipatch_season_id;
      Spinner spnViewDipatchSeasonId = rootView.findViewById(id);
      if (spnViewDipatchSeasonId == null) {
        break missingId;
      }

      id = R.id.spn_view_dispatch_status;
      Spinner spnViewDispatchStatus = rootView.findViewById(id);
      if (spnViewDispatchStatus == null) {
        break missingId;
      }

      // srData has to be a TableLayout in the layout, or the cast on assignment fails.
      id = R.id.srData;
      TableLayout srData = rootView.findViewById(id);
      if (srData == null) {
        break missingId;
      }

      // The imported type is the appcompat Toolbar, so a framework android.widget.Toolbar under
      // this ID would fail the assignment cast.
      id = R.id.toolbar_summary_report;
      Toolbar toolbarSummaryReport = rootView.findViewById(id);
      if (toolbarSummaryReport == null) {
        break missingId;
      }

      id = R.id.tvAvailableQty;
      TextView tvAvailableQty = rootView.findViewById(id);
      if (tvAvailableQty == null) {
        break missingId;
      }

      id = R.id.tvBagCount;
      TextView tvBagCount = rootView.findViewById(id);
      if (tvBagCount == null) {
        break missingId;
      }

      id = R.id.tvBenefitedFarmers;
      TextView tvBenefitedFarmers = rootView.findViewById(id);
      if (tvBenefitedFarmers == null) {
        break missingId;
      }

      id = R.id.tvDispatchBagCount;
      TextView tvDispatchBagCount = rootView.findViewById(id);
      if (tvDispatchBagCount == null) {
        break missingId;
      }

      id = R.id.tvDispatchQty;
      TextView tvDispatchQty = rootView.findViewById(id);
      if (tvDispatchQty == null) {
        break missingId;
      }

      id = R.id.tvPaymentCreditedFarmers;
      TextView tvPaymentCreditedFarmers = rootView.findViewById(id);
      if (tvPaymentCreditedFarmers == null) {
        break missingId;
      }

      id = R.id.tvProcLimit;
      TextView tvProcLimit = rootView.findViewById(id);
      if (tvProcLimit == null) {
        break missingId;
      }

      id = R.id.tvProcQty;
      TextView tvProcQty = rootView.findViewById(id);
      if (tvProcQty == null) {
        break missingId;
      }

      id = R.id.tvRegFarmers;
      TextView tvRegFarmers = rootView.findViewById(id);
      if (tvRegFarmers == null) {
        break missingId;
      }

      id = R.id.tvScheduledFarmers;
      TextView tvScheduledFarmers = rootView.findViewById(id);
      if (tvScheduledFarmers == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. Casting the root to LinearLayout
      // throws ClassCastException if the layout's top view is anything else.
      return new ActivitySummaryReportBinding((LinearLayout) rootView, appBar, linkTextView,
          linkTextView1, ll1, spnViewDipatchSeasonId, spnViewDispatchStatus, srData,
          toolbarSummaryReport, tvAvailableQty, tvBagCount, tvBenefitedFarmers, tvDispatchBagCount,
          tvDispatchQty, tvPaymentCreditedFarmers, tvProcLimit, tvProcQty, tvRegFarmers,
          tvScheduledFarmers);
    }
    // The message carries the full resource name of the first missing ID in lookup order. If both
    // appBar and tvProcQty are absent, for example, only appBar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
