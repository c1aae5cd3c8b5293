/*
 * Holds typed references to the views of the settings screen layout: a RelativeLayout root with a
 * toolbar, editable text fields, spinners, labels and a bottom row of cancel and save buttons.
 * Callers get an instance from inflate, which builds the view tree from R.layout.layout_settings
 * and then hands it to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child by ID in a fixed order. It stops at the first one that is absent
 * and throws with that view's resource name, so a binding that is returned has every public view
 * field filled.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the tree it was bound to, even if that tree is later detached.
 */
public final class LayoutSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; every other field was found within it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the ID edtCenterRow like the other views, even though its name lacks the
   * layout_settings prefix, and bind requires it just the same.
   */
  @NonNull
  public final TableRow edtCenterRow;

  @NonNull
  public final LinearLayout layoutSettingsBottomLayout;

  @NonNull
  public final ImageButton layoutSettingsBtnCancel;

  @NonNull
  public final ImageButton layoutSettingsBtnSave;

  @NonNull
  public final EditText layoutSettingsEdtDistrict;

  @NonNull
  public final EditText layoutSettingsEdtMsterKey;

  @NonNull
  public final EditText layoutSettingsEdtPc;

  @NonNull
  public final EditText layoutSettingsEdtState;

  @NonNull
  public final EditText layoutSettingsEdtTaluka;

  /**
   * findViewById infers the Spinner type from this assignment, so if the view with this ID in the
   * layout is some other class, bind throws ClassCastException at that line.
   */
  @NonNull
  public final Spinner layoutSettingsEdtTimeOut;

  @NonNull
  public final Spinner layoutSettingsSpnBagType;

  @NonNull
  public final Spinner layoutSettingsSpnBillNo;

  @NonNull
  public final Spinner layoutSettingsSpnComm;

  @NonNull
  public final Spinner layoutSettingsSpnLang;

  @NonNull
  public final Spinner layoutSettingsSpnSmsSep;

  @NonNull
  public final TextView layoutSettingsTxtLblBagType;

  @NonNull
  public final TextView layoutSettingsTxtLblBillNo;

  @NonNull
  public final TextView layoutSettingsTxtLblCenter;

  @NonNull
  public final TextView layoutSettingsTxtLblComm;

  @NonNull
  public final TextView layoutSettingsTxtLblDisrict;

  @NonNull
  public final TextView layoutSettingsTxtLblLang;

  @NonNull
  public final TextView layoutSettingsTxtLblMstrKey;

  @NonNull
  public final TextView layoutSettingsTxtLblSmsSep;

  @NonNull
  public final TextView layoutSettingsTxtLblState;

  @NonNull
  public final TextView layoutSettingsTxtLblTaluka;

  @NonNull
  public final TextView layoutSettingsTxtLblTimeOut;

  /**
   * The app bar container; toolbarSettings is looked up separately by its own ID, so both views
   * must be present in the layout.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutSettings;

  @NonNull
  public final Toolbar toolbarSettings;

  /**
   * Private so that bind is the only way to build an instance; bind passes each view only after
   * its null check, and that check is what backs the NonNull annotations on the fields.
   */
  private LayoutSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TableRow edtCenterRow,
      @NonNull LinearLayout layoutSettingsBottomLayout,
      @NonNull ImageButton layoutSettingsBtnCancel, @NonNull ImageButton layoutSettingsBtnSave,
      @NonNull EditText layoutSettingsEdtDistrict, @NonNull EditText layoutSettingsEdtMsterKey,
      @NonNull EditText layoutSettingsEdtPc, @NonNull EditText layoutSettingsEdtState,
      @NonNull EditText layoutSettingsEdtTaluka, @NonNull Spinner layoutSettingsEdtTimeOut,
      @NonNull Spinner layoutSettingsSpnBagType, @NonNull Spinner layoutSettingsSpnBillNo,
      @NonNull Spinner layoutSettingsSpnComm, @NonNull Spinner layoutSettingsSpnLang,
      @NonNull Spinner layoutSettingsSpnSmsSep, @NonNull TextView layoutSettingsTxtLblBagType,
      @NonNull TextView layoutSettingsTxtLblBillNo, @NonNull TextView layoutSettingsTxtLblCenter,
      @NonNull TextView layoutSettingsTxtLblComm, @NonNull TextView layoutSettingsTxtLblDisrict,
      @NonNull TextView layoutSettingsTxtLblLang, @NonNull TextView layoutSettingsTxtLblMstrKey,
      @NonNull TextView layoutSettingsTxtLblSmsSep, @NonNull TextView layoutSettingsTxtLblState,
      @NonNull TextView layoutSettingsTxtLblTaluka, @NonNull TextView layoutSettingsTxtLblTimeOut,
      @NonNull AppBarLayout toolbarLayoutSettings, @NonNull Toolbar toolbarSettings) {
    this.rootView = rootView;
    this.edtCenterRow = edtCenterRow;
    this.layoutSettingsBottomLayout = layoutSettingsBottomLayout;
    this.layoutSettingsBtnCancel = layoutSettingsBtnCancel;
    this.layoutSettingsBtnSave = layoutSettingsBtnSave;
    this.layoutSettingsEdtDistrict = layoutSettingsEdtDistrict;
    this.layoutSettingsEdtMsterKey = layoutSettingsEdtMsterKey;
    this.layoutSettingsEdtPc = layoutSettingsEdtPc;
    this.layoutSettingsEdtState = layoutSettingsEdtState;
    this.layoutSettingsEdtTaluka = layoutSettingsEdtTaluka;
    this.layoutSettingsEdtTimeOut = layoutSettingsEdtTimeOut;
    this.layoutSettingsSpnBagType = layoutSettingsSpnBagType;
    this.layoutSettingsSpnBillNo = layoutSettingsSpnBillNo;
    this.layoutSettingsSpnComm = layoutSettingsSpnComm;
    this.layoutSettingsSpnLang = layoutSettingsSpnLang;
    this.layoutSettingsSpnSmsSep = layoutSettingsSpnSmsSep;
    this.layoutSettingsTxtLblBagType = layoutSettingsTxtLblBagType;
    this.layoutSettingsTxtLblBillNo = layoutSettingsTxtLblBillNo;
    this.layoutSettingsTxtLblCenter = layoutSettingsTxtLblCenter;
    this.layoutSettingsTxtLblComm = layoutSettingsTxtLblComm;
    this.layoutSettingsTxtLblDisrict = layoutSettingsTxtLblDisrict;
    this.layoutSettingsTxtLblLang = layoutSettingsTxtLblLang;
    this.layoutSettingsTxtLblMstrKey = layoutSettingsTxtLblMstrKey;
    this.layoutSettingsTxtLblSmsSep = layoutSettingsTxtLblSmsSep;
    this.layoutSettingsTxtLblState = layoutSettingsTxtLblState;
    this.layoutSettingsTxtLblTaluka = layoutSettingsTxtLblTaluka;
    this.layoutSettingsTxtLblTimeOut = layoutSettingsTxtLblTimeOut;
    this.toolbarLayoutSettings = toolbarLayoutSettings;
    this.toolbarSettings = toolbarSettings;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrower than the interface's
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes are not turned into
   * LayoutParams, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater use parent to build matching
    // LayoutParams for the root. Attaching is then done by the explicit addView below, so bind
    // receives the same root in both cases.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that cannot be found under
   * rootView. Throws ClassCastException if rootView is not a RelativeLayout, but that cast happens
   * only after every lookup has succeeded.
   */
  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the code past the block knows
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw. The success path leaves only through the return, so the throw runs
    // only when a view is missing.
    missingId: {
      // Lookups run in the order written. For example, if both the district field and the save
      // button were absent, the error would name layout_settings_btn_save, because that ID is
      // checked first.
      id = R.id.edtCenterRow;
      TableRow edtCenterRow = rootView.findViewById(id);
      if (edtCenterRow == null) {
        break missingId;
      }

      id = R.id.layout_settings_bottom_layout;
      LinearLayout layoutSettingsBottomLayout = rootView.findViewById(id);
      if (layoutSettingsBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_settings_btn_cancel;
      ImageButton layoutSettingsBtnCancel = rootView.findViewById(id);
      if (layoutSettingsBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_settings_btn_save;
      ImageButton layoutSettingsBtnSave = rootView.findViewById(id);
      if (layoutSettingsBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_district;
      EditText layoutSettingsEdtDistrict = rootView.findViewById(id);
      if (layoutSettingsEdtDistrict == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_mster_key;
      EditText layoutSettingsEdtMsterKey = rootView.findViewById(id);
      if (layoutSettingsEdtMsterKey == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_pc;
      EditText layoutSettingsEdtPc = rootView.findViewById(id);
      if (layoutSettingsEdtPc == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_state;
      EditText layoutSettingsEdtState = rootView.findViewById(id);
      if (layoutSettingsEdtState == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_taluka;
      EditText layoutSettingsEdtTaluka = rootView.findViewById(id);
      if (layoutSettingsEdtTaluka == null) {
        break missingId;
      }

      id = R.id.layout_settings_edt_time_out;
      Spinner layoutSettingsEdtTimeOut = rootView.findViewById(id);
      if (layoutSettingsEdtTimeOut == null) {
        break missingId;
      }

      id = R.id.layout_settings_spn_bag_type;
      Spinner layoutSettingsSpnBagType = rootView.findViewById(id);
      if (layoutSettingsSpnBagType == null) {
        break missingId;
      }

      id = R.id.layout_settings_spn_bill_no;
      Spinner layoutSettingsSpnBillNo = rootView.findViewById(id);
      if (layoutSettingsSpnBillNo == null) {
        break missingId;
      }

      id = R.id.layout_settings_spn_comm;
      Spinner layoutSettingsSpnComm = rootView.findViewById(id);
      if (layoutSettingsSpnComm == null) {
        break missingId;
      }

      id = R.id.layout_settings_spn_lang;
      Spinner layoutSettingsSpnLang = rootView.findViewById(id);
      if (layoutSettingsSpnLang == null) {
        break missingId;
      }

      id = R.id.layout_settings_spn_sms_sep;
      Spinner layoutSettingsSpnSmsSep = rootView.findViewById(id);
      if (layoutSettingsSpnSmsSep == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_bag_type;
      TextView layoutSettingsTxtLblBagType = rootView.findViewById(id);
      if (layoutSettingsTxtLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_bill_no;
      TextView layoutSettingsTxtLblBillNo = rootView.findViewById(id);
      if (layoutSettingsTxtLblBillNo == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_center;
      TextView layoutSettingsTxtLblCenter = rootView.findViewById(id);
      if (layoutSettingsTxtLblCenter == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_comm;
      TextView layoutSettingsTxtLblComm = rootView.findViewById(id);
      if (layoutSettingsTxtLblComm == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_disrict;
      TextView layoutSettingsTxtLblDisrict = rootView.findViewById(id);
      if (layoutSettingsTxtLblDisrict == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_lang;
      TextView layoutSettingsTxtLblLang = rootView.findViewById(id);
      if (layoutSettingsTxtLblLang == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_mstr_key;
      TextView layoutSettingsTxtLblMstrKey = rootView.findViewById(id);
      if (layoutSettingsTxtLblMstrKey == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_sms_sep;
      TextView layoutSettingsTxtLblSmsSep = rootView.findViewById(id);
      if (layoutSettingsTxtLblSmsSep == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_state;
      TextView layoutSettingsTxtLblState = rootView.findViewById(id);
      if (layoutSettingsTxtLblState == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_taluka;
      TextView layoutSettingsTxtLblTaluka = rootView.findViewById(id);
      if (layoutSettingsTxtLblTaluka == null) {
        break missingId;
      }

      id = R.id.layout_settings_txt_lbl_time_out;
      TextView layoutSettingsTxtLblTimeOut = rootView.findViewById(id);
      if (layoutSettingsTxtLblTimeOut == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_settings;
      AppBarLayout toolbarLayoutSettings = rootView.findViewById(id);
      if (toolbarLayoutSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      Toolbar toolbarSettings = rootView.findViewById(id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only type check on the root; each child was already
      // checked against its declared type when it was assigned.
      return new LayoutSettingsBinding((RelativeLayout) rootView, edtCenterRow,
          layoutSettingsBottomLayout, layoutSettingsBtnCancel, layoutSettingsBtnSave,
          layoutSettingsEdtDistrict, layoutSettingsEdtMsterKey, layoutSettingsEdtPc,
          layoutSettingsEdtState, layoutSettingsEdtTaluka, layoutSettingsEdtTimeOut,
          layoutSettingsSpnBagType, layoutSettingsSpnBillNo, layoutSettingsSpnComm,
          layoutSettingsSpnLang, layoutSettingsSpnSmsSep, layoutSettingsTxtLblBagType,
          layoutSettingsTxtLblBillNo, layoutSettingsTxtLblCenter, layoutSettingsTxtLblComm,
          layoutSettingsTxtLblDisrict, layoutSettingsTxtLblLang, layoutSettingsTxtLblMstrKey,
          layoutSettingsTxtLblSmsSep, layoutSettingsTxtLblState, layoutSettingsTxtLblTaluka,
          layoutSettingsTxtLblTimeOut, toolbarLayoutSettings, toolbarSettings);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in a readable form such as id/toolbar_settings rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
