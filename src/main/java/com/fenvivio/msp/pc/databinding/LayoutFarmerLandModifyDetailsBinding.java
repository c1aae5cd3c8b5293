/*
 * Holds typed references to the views of the layout_farmer_land_modify_details layout, so callers
 * can reach them without their own findViewById calls. Control enters through inflate, which
 * builds the view tree from that layout resource and hands its root to bind; bind can also be
 * called directly on a tree that was inflated elsewhere. bind looks up each required ID in a fixed
 * order under the root, stops at the first lookup that returns null and throws, and otherwise
 * passes every found view to the private constructor, which stores them in final fields. getRoot
 * then returns the RelativeLayout at the top of the tree, which the caller must place on screen
 * itself unless inflate attached it.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.CircleImageView;
import com.fenvivio.msp.pc.R;

/**
 * Implements ViewBinding, whose contract is the single getRoot method; all other access goes
 * through the public final fields. Instances can only come from bind, because the constructor is
 * private, so any instance a caller holds has had every field checked for null. The binding keeps
 * strong references to the whole view tree, so holding an instance keeps all those views reachable
 * and out of garbage collection for as long as the instance is reachable.
 */
public final class LayoutFarmerLandModifyDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, stored with its concrete RelativeLayout type after bind casts the
   * view it was given. It is private, unlike the view fields, so the only way out is getRoot,
   * which is what satisfies the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.ivCam as a plain ImageView. It is the first lookup in bind, so a layout
   * lacking it makes bind fail before any other view is checked. Any image loading or click
   * handling is left to the caller, since the binding attaches no listeners and sets no drawables.
   */
  @NonNull
  public final ImageView ivCam;

  /**
   * The only field whose type comes from this app's own package, CircleImageView, rather than from
   * the platform or a support library. bind assigns the findViewById result straight to that type,
   * so the view with R.id.ivProfileImg must be a CircleImageView or a subclass, or the assignment
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  /**
   * First of three EditText fields numbered 01 to 03, each found under its own ID and checked
   * separately. Nothing here ties the three together; any joining, length limit or validation of
   * their text is left to the caller.
   */
  @NonNull
  public final EditText layoutAadharCard01;

  /**
   * Second of the numbered EditText trio, looked up right after layoutAadharCard01, so if both
   * were absent the error would name layout_aadhar_card_01, the one checked first.
   */
  @NonNull
  public final EditText layoutAadharCard02;

  /**
   * Last of the trio. Its ID layout_aadhar_card_03 becomes layoutAadharCard03: underscores are
   * dropped and the letter after each one is capitalized, a mapping every field and ID pair in
   * bind follows.
   */
  @NonNull
  public final EditText layoutAadharCard03;

  /**
   * EditText under the ID with the additional_info_land_det_req prefix and no modify part, a
   * prefix shared only with the two TextViews after it; bind treats these three no differently
   * from the modify-prefixed fields.
   */
  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;

  /**
   * Plain TextView under the _det_req_lbl_commodity ID. A second commodity label exists under the
   * modify prefix, layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity, with its own ID,
   * so setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity;

  /**
   * TextView found under the _lbl_khata_no ID. Like every label here it is only located, never
   * given text, by the binding, so it shows whatever the layout resource defines until a caller
   * changes it.
   */
  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo;

  /**
   * ImageButton under the _btn_dist_fetch_dist ID. The binding registers no OnClickListener, so
   * tapping it runs no code until the caller calls setOnClickListener on this field.
   */
  @NonNull
  public final ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist;

  /**
   * Second ImageButton, under the _btn_tal_fetch_taluka ID; as with the one above, any behavior
   * comes only from a listener the caller adds.
   */
  @NonNull
  public final ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka;

  /**
   * AutoCompleteTextView, which can show a drop-down of suggestions once the caller sets an
   * adapter with setAdapter; until then it behaves like a plain text field. Typed text and a
   * chosen suggestion are both read through getText.
   */
  @NonNull
  public final AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtDist;

  /**
   * Same AutoCompleteTextView type under the _edt_state ID. The binding gives the three
   * auto-complete fields no shared adapter or threshold, so each needs its own setup by the
   * caller.
   */
  @NonNull
  public final AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtState;

  /**
   * Third AutoCompleteTextView, under _edt_tal; in bind's lookup order it comes after dist and
   * state, matching the field order.
   */
  @NonNull
  public final AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtTal;

  /**
   * TextView under _reg_txt_dist. Both this and the AutoCompleteTextView under _reg_edt_dist are
   * required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtDist;

  /**
   * TextView under _reg_txt_state, looked up after the dist text view and before the tal one.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtState;

  /**
   * TextView under _reg_txt_tal, the last of the _reg_ group before the input buttons.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtTal;

  /**
   * ImageButton under _input_btn_cancel. No handler is attached by the binding, so whatever
   * tapping it should do must be wired up in the caller's code.
   */
  @NonNull
  public final ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel;

  /**
   * ImageButton under _input_btn_save. Because the binding neither gathers nor checks input, any
   * handler set on it has to read each EditText, Spinner and RadioGroup field itself.
   */
  @NonNull
  public final ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave;

  /**
   * LinearLayout found under _req_bottom_layout. Only its reference is kept; which children it
   * holds and how they are arranged is set by the layout resource, not by this class.
   */
  @NonNull
  public final LinearLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout;

  /**
   * EditText under _edt_forest_file_no. The label and TableRow fields with the matching
   * ForestFileNo suffix are separate references: changing visibility on the row affects every view
   * the layout nests inside it, while changing this field affects only the input itself.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo;

  /**
   * EditText under _edt_forest_plot_no, with the same separation from its ForestPlotNo label and
   * row fields.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo;

  /**
   * EditText under _edt_forest_sr_no, the last forest input in bind's order before the land field.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo;

  /**
   * EditText under _req_edt_land. getText returns the raw CharSequence; if a number is needed,
   * parsing it and handling empty or non-numeric text is up to the caller, since nothing here
   * parses or validates it.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand;

  /**
   * EditText under _edt_land_own_id_no. Input type, length limits and filters, if any, come from
   * the layout resource; the binding adds none.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo;

  /**
   * EditText under _edt_land_own_mob_no; like the other inputs it is located only, with no watcher
   * or filter added here.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo;

  /**
   * EditText under _edt_land_own_name, looked up just before the season ID field.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName;

  /**
   * EditText under _edt_season_id. It is separate from spnSeasonId, a Spinner under spn_SeasonId,
   * and both must exist for bind to succeed.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId;

  /**
   * EditText under _edt_surv_no, the last EditText lookup before the label TextViews begin.
   */
  @NonNull
  public final EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo;

  /**
   * First of the label TextViews under the modify prefix. bind looks them up in the same order as
   * these fields, from LblCommodity through LblTotalLandArea, so an absent label is reported in
   * that order.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity;

  /**
   * Label TextView under _lbl_forest_file_no; it has its own ID, independent of the EditText and
   * TableRow with the same suffix.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo;

  /**
   * Label TextView under _lbl_forest_plot_no.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo;

  /**
   * Label TextView under _lbl_forest_sr_no.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo;

  /**
   * Label TextView under _lbl_id_type; the radio buttons and group with IdType-related names are
   * separate fields further down.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType;

  /**
   * Label TextView under _lbl_is_forest_land, distinct from the RadioGroup under
   * _radio_grp_is_forest_land.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand;

  /**
   * Label TextView under _lbl_land_area; a separate label under _lbl_total_land_area also exists,
   * and each keeps its own text.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea;

  /**
   * Label TextView under _lbl_land_type, separate from the Spinner under _spn_lan_type.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType;

  /**
   * Label TextView under _lbl_own_id.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId;

  /**
   * Label TextView under _lbl_own_mob_no.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo;

  /**
   * Label TextView under _lbl_own_name.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName;

  /**
   * Label TextView under _lbl_season_id.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId;

  /**
   * Label TextView under _lbl_sur_no; the matching input uses _edt_surv_no, so the two suffixes
   * differ and cannot be derived from each other.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo;

  /**
   * Last label TextView, under _lbl_total_land_area; after it bind moves on to the radio buttons
   * and groups.
   */
  @NonNull
  public final TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea;

  /**
   * RadioButton under _radio_btn_aadhar. If it sits inside the id-type RadioGroup in the layout,
   * checking it unchecks the other buttons in that group, and the group's getCheckedRadioButtonId
   * then returns this button's ID.
   */
  @NonNull
  public final RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar;

  /**
   * RadioButton under _radio_btn_voter, checked in bind right after the Aadhar button; the same
   * group behavior applies if the layout places it in that RadioGroup.
   */
  @NonNull
  public final RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter;

  /**
   * RadioGroup under _radio_grp_id_type. getCheckedRadioButtonId returns -1 while no button in it
   * is checked, so a caller comparing the result against the two button IDs also has to handle
   * that value.
   */
  @NonNull
  public final RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType;

  /**
   * RadioGroup under _radio_grp_is_forest_land. The binding adds no OnCheckedChangeListener, so
   * showing or hiding the forest rows on a change is work the caller has to wire up.
   */
  @NonNull
  public final RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand;

  /**
   * Despite RadioGrp in its name, this field is a RadioButton, as its declared type and the lookup
   * in bind show; it is found under the _is_forest_land_no ID.
   */
  @NonNull
  public final RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo;

  /**
   * Also a RadioButton, under the _is_forest_land_yes ID; bind checks it after the No button, so
   * with both absent the error names the No ID.
   */
  @NonNull
  public final RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes;

  /**
   * TableRow under _row_forest_file_no. Setting it to View.GONE removes the row and everything
   * inside it from layout, while View.INVISIBLE hides the same views but keeps their space.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo;

  /**
   * TableRow under _row_forest_plot_no; same visibility rules as the forest file row.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo;

  /**
   * TableRow under _row_forest_sr_no, the last of the three forest rows.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo;

  /**
   * TableRow under _row_own_id; the binding sets no initial visibility, so each row starts as the
   * layout resource defines it.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId;

  /**
   * TableRow under _row_own_id_type.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType;

  /**
   * TableRow under _row_own_is_forest_land.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand;

  /**
   * TableRow under _row_own_mob_no.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo;

  /**
   * TableRow under _row_own_name.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName;

  /**
   * TableRow under _row_season_id, the last row lookup before the two spinners.
   */
  @NonNull
  public final TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId;

  /**
   * Spinner under _spn_commodity with no adapter set by the binding; getSelectedItem returns null
   * until the caller supplies an adapter with at least one item.
   */
  @NonNull
  public final Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity;

  /**
   * Spinner under _spn_lan_type; like the commodity spinner it gets its items and any
   * OnItemSelectedListener only from the caller.
   */
  @NonNull
  public final Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType;

  /**
   * TableLayout under _req_table_layout. bind looks it up after the rows but does not check that
   * the rows are actually inside it; that nesting comes from the layout resource alone.
   */
  @NonNull
  public final TableLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout;

  /**
   * ScrollView under _req_top_layout. A ScrollView accepts only one direct child, so views added
   * at run time have to go into that child rather than into the ScrollView itself.
   */
  @NonNull
  public final ScrollView layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout;

  /**
   * LinearLayout under layout_farmer_modify_additional_info_UOM; the upper-case part of the ID is
   * kept as is in the field name.
   */
  @NonNull
  public final LinearLayout layoutFarmerModifyAdditionalInfoUOM;

  /**
   * LinearLayout under lnAadharNumber, an ID that already is in camel case and so maps to the
   * field unchanged.
   */
  @NonNull
  public final LinearLayout lnAadharNumber;

  /**
   * Not the root: the root is kept in rootView, while this is a RelativeLayout found by
   * R.id.rlProfile somewhere in the tree; findViewById also checks the root itself, so it would be
   * the root only if the root carried that ID.
   */
  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * Spinner under spn_SeasonId, separate from the EditText under _edt_season_id; the binding gives
   * it no adapter, so it is empty until the caller fills it.
   */
  @NonNull
  public final Spinner spnSeasonId;

  /**
   * TableRow under tbl_row_farmer_additional_info_modify_UOM, distinct from the LinearLayout with
   * a similar UOM ID.
   */
  @NonNull
  public final TableRow tblRowFarmerAdditionalInfoModifyUOM;

  /**
   * Toolbar from androidx.appcompat, not android.widget.Toolbar, so it can be passed to
   * AppCompatActivity.setSupportActionBar, which takes the androidx type.
   */
  @NonNull
  public final Toolbar toolbarFarmLandInputDetails;

  /**
   * AppBarLayout from the Material components library, found independently of the Toolbar; the
   * binding does not check that one contains the other.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutFarmLandInputDetails;

  /**
   * TextView under tvAadharLabel1, the last field and the last lookup in bind.
   */
  @NonNull
  public final TextView tvAadharLabel1;

  private LayoutFarmerLandModifyDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
      @NonNull EditText layoutAadharCard01, @NonNull EditText layoutAadharCard02,
      @NonNull EditText layoutAadharCard03,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo,
      @NonNull ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist,
      @NonNull ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka,
      @NonNull AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtDist,
      @NonNull AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtState,
      @NonNull AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtTal,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtDist,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtState,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtTal,
      @NonNull ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel,
      @NonNull ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave,
      @NonNull LinearLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId,
      @NonNull EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo,
      @NonNull TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea,
      @NonNull RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar,
      @NonNull RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter,
      @NonNull RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType,
      @NonNull RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand,
      @NonNull RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo,
      @NonNull RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName,
      @NonNull TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId,
      @NonNull Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity,
      @NonNull Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType,
      @NonNull TableLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout,
      @NonNull ScrollView layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout,
      @NonNull LinearLayout layoutFarmerModifyAdditionalInfoUOM,
      @NonNull LinearLayout lnAadharNumber, @NonNull RelativeLayout rlProfile,
      @NonNull Spinner spnSeasonId, @NonNull TableRow tblRowFarmerAdditionalInfoModifyUOM,
      @NonNull Toolbar toolbarFarmLandInputDetails,
      @NonNull AppBarLayout toolbarLayoutFarmLandInputDetails, @NonNull TextView tvAadharLabel1) {
    // Parameter and field names match, so each assignment needs this. to reach the field; no
    // assignment reads another field, so their order has no effect.
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutAadharCard01 = layoutAadharCard01;
    this.layoutAadharCard02 = layoutAadharCard02;
    this.layoutAadharCard03 = layoutAadharCard03;
    this.layoutFarmerAdditionalInfoLandDetReqEdtKhataNo = layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqLblKhataNo = layoutFarmerAdditionalInfoLandDetReqLblKhataNo;
    this.layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist = layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist;
    this.layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka = layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka;
    this.layoutFarmerModifyAdditionalInfoLandDetRegEdtDist = layoutFarmerModifyAdditionalInfoLandDetRegEdtDist;
    this.layoutFarmerModifyAdditionalInfoLandDetRegEdtState = layoutFarmerModifyAdditionalInfoLandDetRegEdtState;
    this.layoutFarmerModifyAdditionalInfoLandDetRegEdtTal = layoutFarmerModifyAdditionalInfoLandDetRegEdtTal;
    this.layoutFarmerModifyAdditionalInfoLandDetRegTxtDist = layoutFarmerModifyAdditionalInfoLandDetRegTxtDist;
    this.layoutFarmerModifyAdditionalInfoLandDetRegTxtState = layoutFarmerModifyAdditionalInfoLandDetRegTxtState;
    this.layoutFarmerModifyAdditionalInfoLandDetRegTxtTal = layoutFarmerModifyAdditionalInfoLandDetRegTxtTal;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel = layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave = layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout = layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea = layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId = layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity = layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType = layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout = layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout;
    this.layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout = layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout;
    this.layoutFarmerModifyAdditionalInfoUOM = layoutFarmerModifyAdditionalInfoUOM;
    this.lnAadharNumber = lnAadharNumber;
    this.rlProfile = rlProfile;
    this.spnSeasonId = spnSeasonId;
    this.tblRowFarmerAdditionalInfoModifyUOM = tblRowFarmerAdditionalInfoModifyUOM;
    this.toolbarFarmLandInputDetails = toolbarFarmLandInputDetails;
    this.toolbarLayoutFarmLandInputDetails = toolbarLayoutFarmLandInputDetails;
    this.tvAadharLabel1 = tvAadharLabel1;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * for overriding methods; code working through the ViewBinding interface still receives a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call: the view a caller passes to setContentView or adds to
    // a container when inflate was told not to attach.
    return rootView;
  }

  /**
   * Entry point for when no parent container is at hand; it fixes parent to null and
   * attachToParent to false, so the root comes back detached.
   */
  @NonNull
  public static LayoutFarmerLandModifyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so
    // layout_width, layout_height and other layout_ attributes on the root element are not
    // applied; the three-argument overload with a parent is needed when those matter.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from R.layout.layout_farmer_land_modify_details and binds it. parent may be
   * null only while attachToParent is false, because attaching calls addView on parent.
   */
  @NonNull
  public static LayoutFarmerLandModifyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach: with true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the root.
    // Passing parent still lets the inflater create LayoutParams suited to that parent's type.
    View root = inflater.inflate(R.layout.layout_farmer_land_modify_details, parent, false);
    // Attaching by hand after inflation gives the same placement as attachToRoot true while
    // keeping root pointing at the inflated view itself.
    if (attachToParent) {
      // addView uses the LayoutParams the inflater already set on root from the parent, so the
      // root's layout_ attributes take effect here.
      parent.addView(root);
    }
    // bind can throw if the layout lacks any required ID; with attachToParent true the root has
    // already been added to parent by the time that exception leaves this method.
    return bind(root);
  }

  /**
   * Accepts any view but succeeds only if it is a RelativeLayout and every required ID resolves
   * under it to a view of the declared type. A missing ID throws NullPointerException from the end
   * of the method, while a view of the wrong type throws ClassCastException at its lookup or at
   * the final cast.
   */
  @NonNull
  public static LayoutFarmerLandModifyDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break and tells the code after the
    // block which lookup failed; each step writes it before calling findViewById.
    int id;
    // Labeled block used as a forward jump target: break missingId skips the constructor call and
    // lands on the error path. The String declared later with the same spelling does not clash,
    // since Java keeps labels and variables in separate namespaces.
    missingId: {
      // findViewById searches rootView itself and all its descendants and returns the first match,
      // so if two views in the tree share an ID, only the one found first is bound.
      id = R.id.ivCam;
      // findViewById is generic, so its result is cast to the declared local type on assignment; a
      // view of another class under this ID throws ClassCastException here rather than reaching
      // the null check.
      ImageView ivCam = rootView.findViewById(id);
      // A null result means no view with this ID exists in the tree; the break skips all remaining
      // lookups.
      if (ivCam == null) {
        break missingId;
      }

      // Each later step repeats the same three moves: set id, look up, break on null. Keeping id
      // assigned first is what lets the error path name the right view.
      id = R.id.ivProfileImg;
      CircleImageView ivProfileImg = rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

      // The three numbered EditText lookups run in 01, 02, 03 order, the same as their fields.
      id = R.id.layout_aadhar_card_01;
      EditText layoutAadharCard01 = rootView.findViewById(id);
      if (layoutAadharCard01 == null) {
        break missingId;
      }

      id = R.id.layout_aadhar_card_02;
      EditText layoutAadharCard02 = rootView.findViewById(id);
      if (layoutAadharCard02 == null) {
        break missingId;
      }

      id = R.id.layout_aadhar_card_03;
      EditText layoutAadharCard03 = rootView.findViewById(id);
      if (layoutAadharCard03 == null) {
        break missingId;
      }

      // Lookups for the three views with the additional_info_land_det_req prefix come before any
      // modify-prefixed ones, following field order.
      id = R.id.layout_farmer_additional_info_land_det_req_edt_khata_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtKhataNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_commodity;
      TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_khata_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblKhataNo == null) {
        break missingId;
      }

      // The two ImageButton lookups run before the AutoCompleteTextViews; with both buttons
      // absent, the error names the dist button because it is checked first.
      id = R.id.layout_farmer_modify_additional_info_land_det_reg_btn_dist_fetch_dist;
      ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_btn_tal_fetch_taluka;
      ImageButton layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka == null) {
        break missingId;
      }

      // AutoCompleteTextView lookups: dist, then state, then tal.
      id = R.id.layout_farmer_modify_additional_info_land_det_reg_edt_dist;
      AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtDist = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegEdtDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_edt_state;
      AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtState = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegEdtState == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_edt_tal;
      AutoCompleteTextView layoutFarmerModifyAdditionalInfoLandDetRegEdtTal = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegEdtTal == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_txt_dist;
      TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtDist = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegTxtDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_txt_state;
      TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtState = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegTxtState == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_det_reg_txt_tal;
      TextView layoutFarmerModifyAdditionalInfoLandDetRegTxtTal = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandDetRegTxtTal == null) {
        break missingId;
      }

      // Cancel is checked before save; both are required.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_input_btn_cancel;
      ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_input_btn_save;
      ImageButton layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_bottom_layout;
      LinearLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout == null) {
        break missingId;
      }

      // Forest EditText lookups run file number, plot number, then serial number.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_forest_file_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_forest_plot_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_forest_sr_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_land;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_land_own_id_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_land_own_mob_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_land_own_name;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_season_id;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_edt_surv_no;
      EditText layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo == null) {
        break missingId;
      }

      // Label lookups start here and run through the total land area label in the same order as
      // the label fields.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_commodity;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_forest_file_no;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_forest_plot_no;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_forest_sr_no;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_id_type;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_is_forest_land;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_land_area;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_land_type;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_own_id;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_own_mob_no;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_own_name;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_season_id;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_sur_no;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_lbl_total_land_area;
      TextView layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea == null) {
        break missingId;
      }

      // Radio lookups: the two id-type buttons, then the two groups, then the is-forest-land No
      // and Yes buttons.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_btn_aadhar;
      RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_btn_voter;
      RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_grp_id_type;
      RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_grp_is_forest_land;
      RadioGroup layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand == null) {
        break missingId;
      }

      // The lookup order, not the layout order, decides which absent ID gets reported; here No is
      // checked before Yes.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_grp_modify_is_forest_land_no;
      RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_radio_grp_modify_is_forest_land_yes;
      RadioButton layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes == null) {
        break missingId;
      }

      // TableRow lookups run forest file, plot and serial rows first, then the owner and season
      // rows.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_forest_file_no;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_forest_plot_no;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_forest_sr_no;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_own_id;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_own_id_type;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_own_is_forest_land;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_own_mob_no;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_own_name;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_row_season_id;
      TableRow layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId == null) {
        break missingId;
      }

      // Both spinners under the modify prefix are checked before the TableLayout and ScrollView.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_spn_commodity;
      Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_spn_lan_type;
      Spinner layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType == null) {
        break missingId;
      }

      // Found after its rows; nothing here checks which rows it contains.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_table_layout;
      TableLayout layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout == null) {
        break missingId;
      }

      // The ScrollView lookup closes the long run of modify-prefixed IDs.
      id = R.id.layout_farmer_modify_additional_info_land_mofify_det_req_top_layout;
      ScrollView layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout == null) {
        break missingId;
      }

      // The ID keeps its upper-case UOM part, and the field name
      // layoutFarmerModifyAdditionalInfoUOM keeps it unchanged.
      id = R.id.layout_farmer_modify_additional_info_UOM;
      LinearLayout layoutFarmerModifyAdditionalInfoUOM = rootView.findViewById(id);
      if (layoutFarmerModifyAdditionalInfoUOM == null) {
        break missingId;
      }

      id = R.id.lnAadharNumber;
      LinearLayout lnAadharNumber = rootView.findViewById(id);
      if (lnAadharNumber == null) {
        break missingId;
      }

      id = R.id.rlProfile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      // spn_SeasonId becomes spnSeasonId: the underscore is dropped and the capital S after it
      // stays.
      id = R.id.spn_SeasonId;
      Spinner spnSeasonId = rootView.findViewById(id);
      if (spnSeasonId == null) {
        break missingId;
      }

      // tbl_row_farmer_additional_info_modify_UOM maps to tblRowFarmerAdditionalInfoModifyUOM by
      // the same underscore rule.
      id = R.id.tbl_row_farmer_additional_info_modify_UOM;
      TableRow tblRowFarmerAdditionalInfoModifyUOM = rootView.findViewById(id);
      if (tblRowFarmerAdditionalInfoModifyUOM == null) {
        break missingId;
      }

      // Toolbar and AppBarLayout are located independently; each must be present on its own.
      id = R.id.toolbar_farm_land_input_details;
      Toolbar toolbarFarmLandInputDetails = rootView.findViewById(id);
      if (toolbarFarmLandInputDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_land_input_details;
      AppBarLayout toolbarLayoutFarmLandInputDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmLandInputDetails == null) {
        break missingId;
      }

      // Final lookup; when it passes, every local holds a non-null view and control falls through
      // to the constructor call.
      id = R.id.tvAadharLabel1;
      TextView tvAadharLabel1 = rootView.findViewById(id);
      if (tvAadharLabel1 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another type
      // with every ID present fails here with ClassCastException, while a root missing an ID still
      // reports that ID first. Arguments follow the constructor's parameter order exactly; since
      // many share a type, swapping two of them would still compile but bind each field to the
      // other's view.
      return new LayoutFarmerLandModifyDetailsBinding((RelativeLayout) rootView, ivCam, ivProfileImg,
          layoutAadharCard01, layoutAadharCard02, layoutAadharCard03,
          layoutFarmerAdditionalInfoLandDetReqEdtKhataNo,
          layoutFarmerAdditionalInfoLandDetReqLblCommodity,
          layoutFarmerAdditionalInfoLandDetReqLblKhataNo,
          layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist,
          layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka,
          layoutFarmerModifyAdditionalInfoLandDetRegEdtDist,
          layoutFarmerModifyAdditionalInfoLandDetRegEdtState,
          layoutFarmerModifyAdditionalInfoLandDetRegEdtTal,
          layoutFarmerModifyAdditionalInfoLandDetRegTxtDist,
          layoutFarmerModifyAdditionalInfoLandDetRegTxtState,
          layoutFarmerModifyAdditionalInfoLandDetRegTxtTal,
          layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel,
          layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqBottomLayout,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblCommodity,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestFileNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestPlotNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblForestSrNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIdType,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblIsForestLand,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandArea,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblLandType,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSeasonId,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblSurNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblTotalLandArea,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIsForestLand,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowSeasonId,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqTableLayout,
          layoutFarmerModifyAdditionalInfoLandMofifyDetReqTopLayout,
          layoutFarmerModifyAdditionalInfoUOM, lnAadharNumber, rlProfile, spnSeasonId,
          tblRowFarmerAdditionalInfoModifyUOM, toolbarFarmLandInputDetails,
          toolbarLayoutFarmLandInputDetails, tvAadharLabel1);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    // getResourceName returns the full package:type/entry name. For example, a missing ivCam
    // yields "com.fenvivio.msp.pc:id/ivCam".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to a fixed prefix; nothing
    // here catches it, so it propagates to the caller of bind or of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
