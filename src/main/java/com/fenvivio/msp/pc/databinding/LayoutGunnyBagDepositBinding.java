/*
 * Binds the twenty-four required views of the layout_gunny_bag_deposit form to final fields. They
 * are a LinearLayout container, an image button, two buttons, two EditText inputs, six TextView
 * labels, six TableRow rows, four spinners, an AppBarLayout and a Toolbar. inflate builds the tree
 * detached, adds it to parent only on request, and passes it to bind. bind looks up every id in
 * field order. If all are present it hands them to the private constructor; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class LayoutGunnyBagDepositBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. getRoot returns this instance, which is the
   * view a caller places into its hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as its concrete LinearLayout type, so LinearLayout methods such as setOrientation apply
   * without a cast.
   */
  @NonNull
  public final LinearLayout layoutGunnyBagDepositBottomBtnLayout;

  /**
   * An ImageButton, not a Button. bind casts whatever view carries this id to that type, so
   * changing the element's class in XML without changing this field makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageButton layoutGunnyBagDepositBtnDepositDate;

  @NonNull
  public final Button layoutGunnyBagDepositBtnReset;

  @NonNull
  public final Button layoutGunnyBagDepositBtnSubmit;

  /**
   * getText on either EditText returns the live Editable backing the input. A String taken from it
   * with toString does not follow later edits, so take the String at the moment the value is used.
   */
  @NonNull
  public final EditText layoutGunnyBagDepositEdtNoOfBags;

  /**
   * First of six TextView labels; like every field here, it is non-null once bind returns, so
   * callers need no null checks before using it.
   */
  @NonNull
  public final TextView layoutGunnyBagDepositEntryLblIdDepositDate;

  @NonNull
  public final TextView layoutGunnyBagDepositLblIdBagType;

  @NonNull
  public final TextView layoutGunnyBagDepositLblIdPackType;

  @NonNull
  public final TextView layoutGunnyBagDepositLblIdVar;

  @NonNull
  public final TextView layoutGunnyBagDepositLblNoOfBags;

  @NonNull
  public final TextView layoutGunnyBagDepositLblSeasonId;

  /**
   * First of six TableRow fields. A TableRow is a ViewGroup, so setting one to View.GONE hides
   * everything it contains and frees its space without touching each child separately.
   */
  @NonNull
  public final TableRow layoutGunnyBagDepositRowIdComm;

  @NonNull
  public final TableRow layoutGunnyBagDepositRowIdDepositDate;

  @NonNull
  public final TableRow layoutGunnyBagDepositRowIdNoOfBags;

  @NonNull
  public final TableRow layoutGunnyBagDepositRowIdPackType;

  @NonNull
  public final TableRow layoutGunnyBagDepositRowIdVar;

  @NonNull
  public final TableRow layoutGunnyBagDepositRowSeasonId;

  /**
   * First of four spinners. This class sets no adapter on any of them, so their entries come from
   * the layout or from a caller. getSelectedItem returns null while a spinner has no adapter or no
   * items.
   */
  @NonNull
  public final Spinner layoutGunnyBagDepositSpnBagType;

  @NonNull
  public final Spinner layoutGunnyBagDepositSpnPackType;

  @NonNull
  public final Spinner layoutGunnyBagDepositSpnSeasonId;

  @NonNull
  public final Spinner layoutGunnyBagDepositSpnVar;

  @NonNull
  public final EditText layoutGunnyBagEdtDepositDepositDate;

  /**
   * The Toolbar and the AppBarLayout are separate fields; AppCompat's setSupportActionBar accepts
   * the Toolbar, not the AppBarLayout.
   */
  @NonNull
  public final Toolbar toolbarGunnyBagDeposit;

  @NonNull
  public final AppBarLayout toolbarLayoutGunnyBagDeposit;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type: six
   * TextViews, six TableRows, four Spinners, two Buttons and two EditTexts. Two swapped arguments
   * of the same type would still compile, and each widget would be bound to the other's field.
   */
  private LayoutGunnyBagDepositBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutGunnyBagDepositBottomBtnLayout,
      @NonNull ImageButton layoutGunnyBagDepositBtnDepositDate,
      @NonNull Button layoutGunnyBagDepositBtnReset, @NonNull Button layoutGunnyBagDepositBtnSubmit,
      @NonNull EditText layoutGunnyBagDepositEdtNoOfBags,
      @NonNull TextView layoutGunnyBagDepositEntryLblIdDepositDate,
      @NonNull TextView layoutGunnyBagDepositLblIdBagType,
      @NonNull TextView layoutGunnyBagDepositLblIdPackType,
      @NonNull TextView layoutGunnyBagDepositLblIdVar,
      @NonNull TextView layoutGunnyBagDepositLblNoOfBags,
      @NonNull TextView layoutGunnyBagDepositLblSeasonId,
      @NonNull TableRow layoutGunnyBagDepositRowIdComm,
      @NonNull TableRow layoutGunnyBagDepositRowIdDepositDate,
      @NonNull TableRow layoutGunnyBagDepositRowIdNoOfBags,
      @NonNull TableRow layoutGunnyBagDepositRowIdPackType,
      @NonNull TableRow layoutGunnyBagDepositRowIdVar,
      @NonNull TableRow layoutGunnyBagDepositRowSeasonId,
      @NonNull Spinner layoutGunnyBagDepositSpnBagType,
      @NonNull Spinner layoutGunnyBagDepositSpnPackType,
      @NonNull Spinner layoutGunnyBagDepositSpnSeasonId,
      @NonNull Spinner layoutGunnyBagDepositSpnVar,
      @NonNull EditText layoutGunnyBagEdtDepositDepositDate,
      @NonNull Toolbar toolbarGunnyBagDeposit,
      @NonNull AppBarLayout toolbarLayoutGunnyBagDeposit) {
    this.rootView = rootView;
    this.layoutGunnyBagDepositBottomBtnLayout = layoutGunnyBagDepositBottomBtnLayout;
    this.layoutGunnyBagDepositBtnDepositDate = layoutGunnyBagDepositBtnDepositDate;
    this.layoutGunnyBagDepositBtnReset = layoutGunnyBagDepositBtnReset;
    this.layoutGunnyBagDepositBtnSubmit = layoutGunnyBagDepositBtnSubmit;
    this.layoutGunnyBagDepositEdtNoOfBags = layoutGunnyBagDepositEdtNoOfBags;
    this.layoutGunnyBagDepositEntryLblIdDepositDate = layoutGunnyBagDepositEntryLblIdDepositDate;
    this.layoutGunnyBagDepositLblIdBagType = layoutGunnyBagDepositLblIdBagType;
    this.layoutGunnyBagDepositLblIdPackType = layoutGunnyBagDepositLblIdPackType;
    this.layoutGunnyBagDepositLblIdVar = layoutGunnyBagDepositLblIdVar;
    this.layoutGunnyBagDepositLblNoOfBags = layoutGunnyBagDepositLblNoOfBags;
    this.layoutGunnyBagDepositLblSeasonId = layoutGunnyBagDepositLblSeasonId;
    this.layoutGunnyBagDepositRowIdComm = layoutGunnyBagDepositRowIdComm;
    this.layoutGunnyBagDepositRowIdDepositDate = layoutGunnyBagDepositRowIdDepositDate;
    this.layoutGunnyBagDepositRowIdNoOfBags = layoutGunnyBagDepositRowIdNoOfBags;
    this.layoutGunnyBagDepositRowIdPackType = layoutGunnyBagDepositRowIdPackType;
    this.layoutGunnyBagDepositRowIdVar = layoutGunnyBagDepositRowIdVar;
    this.layoutGunnyBagDepositRowSeasonId = layoutGunnyBagDepositRowSeasonId;
    this.layoutGunnyBagDepositSpnBagType = layoutGunnyBagDepositSpnBagType;
    this.layoutGunnyBagDepositSpnPackType = layoutGunnyBagDepositSpnPackType;
    this.layoutGunnyBagDepositSpnSeasonId = layoutGunnyBagDepositSpnSeasonId;
    this.layoutGunnyBagDepositSpnVar = layoutGunnyBagDepositSpnVar;
    this.layoutGunnyBagEdtDepositDepositDate = layoutGunnyBagEdtDepositDepositDate;
    this.toolbarGunnyBagDeposit = toolbarGunnyBagDeposit;
    this.toolbarLayoutGunnyBagDeposit = toolbarLayoutGunnyBagDeposit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGunnyBagDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the XML root are not resolved against any container,
    // and the result stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGunnyBagDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps bind working on the inflated root.
    // Inflating with true would return parent, and bind would then look up ids and cast from the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_gunny_bag_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGunnyBagDepositBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so the reported id depends on that
      // order. A layout lacking both this container and toolbar_layout_gunny_bag_deposit reports
      // only layout_gunny_bag_deposit_bottom_btn_layout, and the later lookup is never reached.
      id = R.id.layout_gunny_bag_deposit_bottom_btn_layout;
      LinearLayout layoutGunnyBagDepositBottomBtnLayout = rootView.findViewById(id);
      if (layoutGunnyBagDepositBottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_btn_deposit_date;
      ImageButton layoutGunnyBagDepositBtnDepositDate = rootView.findViewById(id);
      if (layoutGunnyBagDepositBtnDepositDate == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_btn_reset;
      Button layoutGunnyBagDepositBtnReset = rootView.findViewById(id);
      if (layoutGunnyBagDepositBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_btn_submit;
      Button layoutGunnyBagDepositBtnSubmit = rootView.findViewById(id);
      if (layoutGunnyBagDepositBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_edt_no_of_bags;
      // If this id is on a view of another class, this assignment throws ClassCastException, which
      // escapes bind instead of taking the missing-id path.
      EditText layoutGunnyBagDepositEdtNoOfBags = rootView.findViewById(id);
      if (layoutGunnyBagDepositEdtNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_entry_lbl_id_deposit_date;
      TextView layoutGunnyBagDepositEntryLblIdDepositDate = rootView.findViewById(id);
      if (layoutGunnyBagDepositEntryLblIdDepositDate == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_lbl_id_bag_type;
      TextView layoutGunnyBagDepositLblIdBagType = rootView.findViewById(id);
      if (layoutGunnyBagDepositLblIdBagType == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_lbl_id_pack_type;
      TextView layoutGunnyBagDepositLblIdPackType = rootView.findViewById(id);
      if (layoutGunnyBagDepositLblIdPackType == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_lbl_id_var;
      TextView layoutGunnyBagDepositLblIdVar = rootView.findViewById(id);
      if (layoutGunnyBagDepositLblIdVar == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_lbl_no_of_bags;
      TextView layoutGunnyBagDepositLblNoOfBags = rootView.findViewById(id);
      if (layoutGunnyBagDepositLblNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_lbl_season_id;
      TextView layoutGunnyBagDepositLblSeasonId = rootView.findViewById(id);
      if (layoutGunnyBagDepositLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_id_comm;
      // Rows are checked only for presence; bind never verifies which widgets sit inside a row.
      TableRow layoutGunnyBagDepositRowIdComm = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowIdComm == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_id_deposit_date;
      TableRow layoutGunnyBagDepositRowIdDepositDate = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowIdDepositDate == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_id_no_of_bags;
      TableRow layoutGunnyBagDepositRowIdNoOfBags = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowIdNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_id_pack_type;
      TableRow layoutGunnyBagDepositRowIdPackType = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowIdPackType == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_id_var;
      TableRow layoutGunnyBagDepositRowIdVar = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowIdVar == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_row_season_id;
      TableRow layoutGunnyBagDepositRowSeasonId = rootView.findViewById(id);
      if (layoutGunnyBagDepositRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_spn_bag_type;
      Spinner layoutGunnyBagDepositSpnBagType = rootView.findViewById(id);
      if (layoutGunnyBagDepositSpnBagType == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_spn_pack_type;
      Spinner layoutGunnyBagDepositSpnPackType = rootView.findViewById(id);
      if (layoutGunnyBagDepositSpnPackType == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_spn_season_id;
      Spinner layoutGunnyBagDepositSpnSeasonId = rootView.findViewById(id);
      if (layoutGunnyBagDepositSpnSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_deposit_spn_var;
      Spinner layoutGunnyBagDepositSpnVar = rootView.findViewById(id);
      if (layoutGunnyBagDepositSpnVar == null) {
        break missingId;
      }

      id = R.id.layout_gunny_bag_edt_deposit_deposit_date;
      EditText layoutGunnyBagEdtDepositDepositDate = rootView.findViewById(id);
      if (layoutGunnyBagEdtDepositDepositDate == null) {
        break missingId;
      }

      id = R.id.toolbar_gunny_bag_deposit;
      Toolbar toolbarGunnyBagDeposit = rootView.findViewById(id);
      if (toolbarGunnyBagDeposit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_gunny_bag_deposit;
      // Last of the twenty-four lookups; reaching the return below means every field is non-null.
      AppBarLayout toolbarLayoutGunnyBagDeposit = rootView.findViewById(id);
      if (toolbarLayoutGunnyBagDeposit == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups pass, so a root of another type
      // throws ClassCastException here rather than the NullPointerException below.
      return new LayoutGunnyBagDepositBinding((RelativeLayout) rootView,
          layoutGunnyBagDepositBottomBtnLayout, layoutGunnyBagDepositBtnDepositDate,
          layoutGunnyBagDepositBtnReset, layoutGunnyBagDepositBtnSubmit,
          layoutGunnyBagDepositEdtNoOfBags, layoutGunnyBagDepositEntryLblIdDepositDate,
          layoutGunnyBagDepositLblIdBagType, layoutGunnyBagDepositLblIdPackType,
          layoutGunnyBagDepositLblIdVar, layoutGunnyBagDepositLblNoOfBags,
          layoutGunnyBagDepositLblSeasonId, layoutGunnyBagDepositRowIdComm,
          layoutGunnyBagDepositRowIdDepositDate, layoutGunnyBagDepositRowIdNoOfBags,
          layoutGunnyBagDepositRowIdPackType, layoutGunnyBagDepositRowIdVar,
          layoutGunnyBagDepositRowSeasonId, layoutGunnyBagDepositSpnBagType,
          layoutGunnyBagDepositSpnPackType, layoutGunnyBagDepositSpnSeasonId,
          layoutGunnyBagDepositSpnVar, layoutGunnyBagEdtDepositDepositDate, toolbarGunnyBagDeposit,
          toolbarLayoutGunnyBagDeposit);
    }
    // Resolves the int id through the root's Resources, e.g.
    // com.fenvivio.msp.pc:id/toolbar_gunny_bag_deposit when only that toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so it reaches whoever called bind or either
    // inflate overload, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
