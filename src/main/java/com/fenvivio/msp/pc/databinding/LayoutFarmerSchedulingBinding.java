/*
 * Inflates R.layout.layout_farmer_scheduling and binds its RelativeLayout root and thirty child
 * views to public final fields: buttons, image buttons, edit texts, labels, table rows, two
 * spinners, a Toolbar and an AppBarLayout. Both inflate overloads send the new root into bind.
 * bind resolves every child by id in one fixed sequence and constructs the instance only when all
 * thirty are found. The field list, the constructor parameters and the lookups in bind follow the
 * same order, so adding or removing a view means editing all three places. A missing id ends in a
 * NullPointerException naming the first absent view.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Holds no state beyond the references captured in bind. Callers reach the widgets directly
 * through the public fields and the root through getRoot.
 */
public final class LayoutFarmerSchedulingBinding implements ViewBinding {
  /**
   * This is the view handed to bind, typed as RelativeLayout because bind casts it before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its id, btn_search, has no layout_farmer_scheduling prefix, so under the alphabetical lookup
   * order it is checked before every other view.
   */
  @NonNull
  public final Button btnSearch;

  /**
   * The LinearLayout container is required like the widgets, so removing it from the XML makes
   * bind throw even if no caller reads this field.
   */
  @NonNull
  public final LinearLayout layoutFarmerSchedulingBottomBtnLayout;

  /**
   * The XML element for this id must be an ImageButton or a subclass; otherwise the typed lookup
   * in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final ImageButton layoutFarmerSchedulingBtnEndDate;

  @NonNull
  public final Button layoutFarmerSchedulingBtnGenerateScheduling;

  @NonNull
  public final Button layoutFarmerSchedulingBtnReset;

  @NonNull
  public final ImageButton layoutFarmerSchedulingBtnStartDate;

  @NonNull
  public final Button layoutFarmerSchedulingBtnViewFarmerScheduling;

  @NonNull
  public final EditText layoutFarmerSchedulingEdtEndDate;

  @NonNull
  public final EditText layoutFarmerSchedulingEdtNoOfFarmerPerDay;

  @NonNull
  public final EditText layoutFarmerSchedulingEdtStartDate;

  /**
   * Labels are bound as TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView layoutFarmerSchedulingEntryLblIdScheduleEndDate;

  @NonNull
  public final TextView layoutFarmerSchedulingEntryLblIdScheduleStarDate;

  @NonNull
  public final TextView layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling;

  @NonNull
  public final TextView layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled;

  @NonNull
  public final TextView layoutFarmerSchedulingLblIdComm;

  @NonNull
  public final TextView layoutFarmerSchedulingLblNoOfFarmerPerDay;

  @NonNull
  public final TextView layoutFarmerSchedulingLblSeasonId;

  /**
   * These two EditText fields sit among the row fields in the lookup order, after the label
   * TextViews, not next to the other three EditTexts.
   */
  @NonNull
  public final EditText layoutFarmerSchedulingRowEdtFarmerPendingForScheduling;

  @NonNull
  public final EditText layoutFarmerSchedulingRowEdtTotalFarmerScheduled;

  /**
   * There are seven TableRow fields. Each is required just like the inputs inside it, so deleting
   * a row from the layout makes bind throw.
   */
  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdComm;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdFamersSechduled;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdFarmerPendingForScheduling;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdNoOfFarmersPerDay;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdScheduledEndDate;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowIdScheduledStartDate;

  @NonNull
  public final TableRow layoutFarmerSchedulingRowSeasonId;

  /**
   * Both spinners are android.widget.Spinner, so an AppCompatSpinner in the XML also passes,
   * because it extends Spinner.
   */
  @NonNull
  public final Spinner layoutFarmerSchedulingSpnComm;

  @NonNull
  public final Spinner layoutFarmerSchedulingSpnSeasonId;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar under
   * this id would fail the typed lookup with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarFarmerScheduling;

  /**
   * AppBarLayout comes from the Material components library, so that dependency must be present
   * for this class to load.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutFarmerScheduling;

  /**
   * Takes the root followed by the thirty views in field order. bind is the only caller and passes
   * only references it has checked for null.
   */
  private LayoutFarmerSchedulingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull LinearLayout layoutFarmerSchedulingBottomBtnLayout,
      @NonNull ImageButton layoutFarmerSchedulingBtnEndDate,
      @NonNull Button layoutFarmerSchedulingBtnGenerateScheduling,
      @NonNull Button layoutFarmerSchedulingBtnReset,
      @NonNull ImageButton layoutFarmerSchedulingBtnStartDate,
      @NonNull Button layoutFarmerSchedulingBtnViewFarmerScheduling,
      @NonNull EditText layoutFarmerSchedulingEdtEndDate,
      @NonNull EditText layoutFarmerSchedulingEdtNoOfFarmerPerDay,
      @NonNull EditText layoutFarmerSchedulingEdtStartDate,
      @NonNull TextView layoutFarmerSchedulingEntryLblIdScheduleEndDate,
      @NonNull TextView layoutFarmerSchedulingEntryLblIdScheduleStarDate,
      @NonNull TextView layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling,
      @NonNull TextView layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled,
      @NonNull TextView layoutFarmerSchedulingLblIdComm,
      @NonNull TextView layoutFarmerSchedulingLblNoOfFarmerPerDay,
      @NonNull TextView layoutFarmerSchedulingLblSeasonId,
      @NonNull EditText layoutFarmerSchedulingRowEdtFarmerPendingForScheduling,
      @NonNull EditText layoutFarmerSchedulingRowEdtTotalFarmerScheduled,
      @NonNull TableRow layoutFarmerSchedulingRowIdComm,
      @NonNull TableRow layoutFarmerSchedulingRowIdFamersSechduled,
      @NonNull TableRow layoutFarmerSchedulingRowIdFarmerPendingForScheduling,
      @NonNull TableRow layoutFarmerSchedulingRowIdNoOfFarmersPerDay,
      @NonNull TableRow layoutFarmerSchedulingRowIdScheduledEndDate,
      @NonNull TableRow layoutFarmerSchedulingRowIdScheduledStartDate,
      @NonNull TableRow layoutFarmerSchedulingRowSeasonId,
      @NonNull Spinner layoutFarmerSchedulingSpnComm,
      @NonNull Spinner layoutFarmerSchedulingSpnSeasonId, @NonNull Toolbar toolbarFarmerScheduling,
      @NonNull AppBarLayout toolbarLayoutFarmerScheduling) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.layoutFarmerSchedulingBottomBtnLayout = layoutFarmerSchedulingBottomBtnLayout;
    this.layoutFarmerSchedulingBtnEndDate = layoutFarmerSchedulingBtnEndDate;
    this.layoutFarmerSchedulingBtnGenerateScheduling = layoutFarmerSchedulingBtnGenerateScheduling;
    this.layoutFarmerSchedulingBtnReset = layoutFarmerSchedulingBtnReset;
    this.layoutFarmerSchedulingBtnStartDate = layoutFarmerSchedulingBtnStartDate;
    this.layoutFarmerSchedulingBtnViewFarmerScheduling = layoutFarmerSchedulingBtnViewFarmerScheduling;
    this.layoutFarmerSchedulingEdtEndDate = layoutFarmerSchedulingEdtEndDate;
    this.layoutFarmerSchedulingEdtNoOfFarmerPerDay = layoutFarmerSchedulingEdtNoOfFarmerPerDay;
    this.layoutFarmerSchedulingEdtStartDate = layoutFarmerSchedulingEdtStartDate;
    this.layoutFarmerSchedulingEntryLblIdScheduleEndDate = layoutFarmerSchedulingEntryLblIdScheduleEndDate;
    this.layoutFarmerSchedulingEntryLblIdScheduleStarDate = layoutFarmerSchedulingEntryLblIdScheduleStarDate;
    this.layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling = layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling;
    this.layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled = layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled;
    this.layoutFarmerSchedulingLblIdComm = layoutFarmerSchedulingLblIdComm;
    this.layoutFarmerSchedulingLblNoOfFarmerPerDay = layoutFarmerSchedulingLblNoOfFarmerPerDay;
    this.layoutFarmerSchedulingLblSeasonId = layoutFarmerSchedulingLblSeasonId;
    this.layoutFarmerSchedulingRowEdtFarmerPendingForScheduling = layoutFarmerSchedulingRowEdtFarmerPendingForScheduling;
    this.layoutFarmerSchedulingRowEdtTotalFarmerScheduled = layoutFarmerSchedulingRowEdtTotalFarmerScheduled;
    this.layoutFarmerSchedulingRowIdComm = layoutFarmerSchedulingRowIdComm;
    this.layoutFarmerSchedulingRowIdFamersSechduled = layoutFarmerSchedulingRowIdFamersSechduled;
    this.layoutFarmerSchedulingRowIdFarmerPendingForScheduling = layoutFarmerSchedulingRowIdFarmerPendingForScheduling;
    this.layoutFarmerSchedulingRowIdNoOfFarmersPerDay = layoutFarmerSchedulingRowIdNoOfFarmersPerDay;
    this.layoutFarmerSchedulingRowIdScheduledEndDate = layoutFarmerSchedulingRowIdScheduledEndDate;
    this.layoutFarmerSchedulingRowIdScheduledStartDate = layoutFarmerSchedulingRowIdScheduledStartDate;
    this.layoutFarmerSchedulingRowSeasonId = layoutFarmerSchedulingRowSeasonId;
    this.layoutFarmerSchedulingSpnComm = layoutFarmerSchedulingSpnComm;
    this.layoutFarmerSchedulingSpnSeasonId = layoutFarmerSchedulingSpnSeasonId;
    this.toolbarFarmerScheduling = toolbarFarmerScheduling;
    this.toolbarLayoutFarmerScheduling = toolbarLayoutFarmerScheduling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object passed to bind, not a fresh inflation, so repeated calls give the same
    // view.
    return rootView;
  }

  @NonNull
  public static LayoutFarmerSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes are not applied, since there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view rather than the parent, which is the tree
    // bind must search.
    View root = inflater.inflate(R.layout.layout_farmer_scheduling, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated tree, so a layout change that drops an id shows up on the
    // first inflation.
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerSchedulingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in alphabetical order of the id names. If both
    // layout_farmer_scheduling_btn_reset and layout_farmer_scheduling_spn_comm are missing, id
    // holds the reset id when the block is left, because that check runs fifth and the spinner
    // check twenty-seventh.
    missingId: {
      // findViewById checks rootView and its whole subtree, so a matching id at any depth, or on
      // the root itself, satisfies the check.
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_bottom_btn_layout;
      LinearLayout layoutFarmerSchedulingBottomBtnLayout = rootView.findViewById(id);
      if (layoutFarmerSchedulingBottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_btn_end_date;
      ImageButton layoutFarmerSchedulingBtnEndDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingBtnEndDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_btn_generate_scheduling;
      Button layoutFarmerSchedulingBtnGenerateScheduling = rootView.findViewById(id);
      if (layoutFarmerSchedulingBtnGenerateScheduling == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_btn_reset;
      Button layoutFarmerSchedulingBtnReset = rootView.findViewById(id);
      if (layoutFarmerSchedulingBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_btn_start_date;
      ImageButton layoutFarmerSchedulingBtnStartDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingBtnStartDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_btn_view_farmer_scheduling;
      Button layoutFarmerSchedulingBtnViewFarmerScheduling = rootView.findViewById(id);
      if (layoutFarmerSchedulingBtnViewFarmerScheduling == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_edt_end_date;
      EditText layoutFarmerSchedulingEdtEndDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingEdtEndDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_edt_no_of_farmer_per_day;
      EditText layoutFarmerSchedulingEdtNoOfFarmerPerDay = rootView.findViewById(id);
      if (layoutFarmerSchedulingEdtNoOfFarmerPerDay == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_edt_start_date;
      EditText layoutFarmerSchedulingEdtStartDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingEdtStartDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_entry_lbl_id_schedule_end_date;
      TextView layoutFarmerSchedulingEntryLblIdScheduleEndDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingEntryLblIdScheduleEndDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_entry_lbl_id_schedule_star_date;
      TextView layoutFarmerSchedulingEntryLblIdScheduleStarDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingEntryLblIdScheduleStarDate == null) {
        break missingId;
      }

      // Header text views are required like everything else, so a layout that omits them cannot be
      // bound here.
      id = R.id.layout_farmer_scheduling_header_txt_farmer_pending_for_scheduling;
      TextView layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling = rootView.findViewById(id);
      if (layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_header_txt_total_farmer_scheduled;
      TextView layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled = rootView.findViewById(id);
      if (layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_lbl_id_comm;
      TextView layoutFarmerSchedulingLblIdComm = rootView.findViewById(id);
      if (layoutFarmerSchedulingLblIdComm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_lbl_no_of_farmer_per_day;
      TextView layoutFarmerSchedulingLblNoOfFarmerPerDay = rootView.findViewById(id);
      if (layoutFarmerSchedulingLblNoOfFarmerPerDay == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_lbl_season_id;
      TextView layoutFarmerSchedulingLblSeasonId = rootView.findViewById(id);
      if (layoutFarmerSchedulingLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_edt_farmer_pending_for_scheduling;
      EditText layoutFarmerSchedulingRowEdtFarmerPendingForScheduling = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowEdtFarmerPendingForScheduling == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_edt_total_farmer_scheduled;
      EditText layoutFarmerSchedulingRowEdtTotalFarmerScheduled = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowEdtTotalFarmerScheduled == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_comm;
      TableRow layoutFarmerSchedulingRowIdComm = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdComm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_famers_sechduled;
      TableRow layoutFarmerSchedulingRowIdFamersSechduled = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdFamersSechduled == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_farmer_pending_for_scheduling;
      TableRow layoutFarmerSchedulingRowIdFarmerPendingForScheduling = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdFarmerPendingForScheduling == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_no_of_farmers_per_day;
      TableRow layoutFarmerSchedulingRowIdNoOfFarmersPerDay = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdNoOfFarmersPerDay == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_scheduled_end_date;
      TableRow layoutFarmerSchedulingRowIdScheduledEndDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdScheduledEndDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_id_scheduled_start_date;
      TableRow layoutFarmerSchedulingRowIdScheduledStartDate = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowIdScheduledStartDate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_row_season_id;
      TableRow layoutFarmerSchedulingRowSeasonId = rootView.findViewById(id);
      if (layoutFarmerSchedulingRowSeasonId == null) {
        break missingId;
      }

      // Spinners are only located here, not populated. Adapters and selections are left to whoever
      // holds the binding.
      id = R.id.layout_farmer_scheduling_spn_comm;
      Spinner layoutFarmerSchedulingSpnComm = rootView.findViewById(id);
      if (layoutFarmerSchedulingSpnComm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_scheduling_spn_season_id;
      Spinner layoutFarmerSchedulingSpnSeasonId = rootView.findViewById(id);
      if (layoutFarmerSchedulingSpnSeasonId == null) {
        break missingId;
      }

      // The two toolbar ids sort last, so a layout with no app bar at all passes every earlier
      // check and fails only here.
      id = R.id.toolbar_farmer_scheduling;
      Toolbar toolbarFarmerScheduling = rootView.findViewById(id);
      if (toolbarFarmerScheduling == null) {
        break missingId;
      }

      // This is the final lookup. A missing AppBarLayout is reported only after all twenty-nine
      // earlier views were found.
      id = R.id.toolbar_layout_farmer_scheduling;
      AppBarLayout toolbarLayoutFarmerScheduling = rootView.findViewById(id);
      if (toolbarLayoutFarmerScheduling == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The cast of rootView happens here, so a root
      // that is not a RelativeLayout fails with ClassCastException after all the searches.
      return new LayoutFarmerSchedulingBinding((RelativeLayout) rootView, btnSearch,
          layoutFarmerSchedulingBottomBtnLayout, layoutFarmerSchedulingBtnEndDate,
          layoutFarmerSchedulingBtnGenerateScheduling, layoutFarmerSchedulingBtnReset,
          layoutFarmerSchedulingBtnStartDate, layoutFarmerSchedulingBtnViewFarmerScheduling,
          layoutFarmerSchedulingEdtEndDate, layoutFarmerSchedulingEdtNoOfFarmerPerDay,
          layoutFarmerSchedulingEdtStartDate, layoutFarmerSchedulingEntryLblIdScheduleEndDate,
          layoutFarmerSchedulingEntryLblIdScheduleStarDate,
          layoutFarmerSchedulingHeaderTxtFarmerPendingForScheduling,
          layoutFarmerSchedulingHeaderTxtTotalFarmerScheduled, layoutFarmerSchedulingLblIdComm,
          layoutFarmerSchedulingLblNoOfFarmerPerDay, layoutFarmerSchedulingLblSeasonId,
          layoutFarmerSchedulingRowEdtFarmerPendingForScheduling,
          layoutFarmerSchedulingRowEdtTotalFarmerScheduled, layoutFarmerSchedulingRowIdComm,
          layoutFarmerSchedulingRowIdFamersSechduled,
          layoutFarmerSchedulingRowIdFarmerPendingForScheduling,
          layoutFarmerSchedulingRowIdNoOfFarmersPerDay,
          layoutFarmerSchedulingRowIdScheduledEndDate,
          layoutFarmerSchedulingRowIdScheduledStartDate, layoutFarmerSchedulingRowSeasonId,
          layoutFarmerSchedulingSpnComm, layoutFarmerSchedulingSpnSeasonId,
          toolbarFarmerScheduling, toolbarLayoutFarmerScheduling);
    }
    // id still holds the constant of the failed lookup. getResourceName turns it into a
    // package:id/entry string, ending in id/btn_search if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so it propagates out of bind and out of both inflate
    // overloads unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
