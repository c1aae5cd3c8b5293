/*
 * Collects the views of the layout_farmer_land_fetch_details layout into one object whose public
 * final fields point straight at them, so callers need no id lookups of their own. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind can also be
 * called on a tree the caller inflated elsewhere. bind searches the tree for 70 ids in a fixed
 * order, and the first id that finds no view ends the search with a NullPointerException naming
 * that id. Only when all 70 are found does bind call the private constructor. The instance holds
 * no other state, and each field keeps pointing at the same view object for the life of the
 * binding, even if that view is later moved or removed from the tree.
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

public final class LayoutFarmerLandFetchDetailsBinding implements ViewBinding {
  /**
   * Private, unlike the other views, and reachable only through getRoot. It is the same object
   * passed to bind, cast to RelativeLayout, so the layout's top element must be a RelativeLayout
   * or bind throws ClassCastException after all the child lookups have already succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in alphabetical order of their names, which is also the order of the
   * constructor parameters and of the lookups in bind. Keeping those three lists aligned when a
   * view is added or removed is what keeps the positional constructor call correct.
   */
  @NonNull
  public final ImageView ivCam;

  /**
   * Typed as CircleImageView rather than a framework widget, so the view under this id in the
   * layout must be that class or a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  /**
   * The three EditText fields numbered 01, 02 and 03 are separate views, each found by its own id.
   * Nothing here links their contents, so any joining or splitting of their text is up to the code
   * that reads them.
   */
  @NonNull
  public final EditText layoutAadharCard01;

  @NonNull
  public final EditText layoutAadharCard02;

  @NonNull
  public final EditText layoutAadharCard03;

  /**
   * The cancel, edit and save buttons are bound as ImageButton. The binding attaches no listeners
   * to them or to any other view, so all click handling has to be set on these fields by the
   * caller.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave;

  /**
   * Like the other buttons this only carries a reference; whatever it is meant to fetch is wired
   * up outside the binding.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka;

  /**
   * The district, state and tal inputs are AutoCompleteTextView, an EditText subclass that accepts
   * typed text and can show suggestions from an adapter. The binding sets neither text nor
   * adapter.
   */
  @NonNull
  public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtDist;

  @NonNull
  public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtState;

  @NonNull
  public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtTal;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetRegTxtDist;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetRegTxtState;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetRegTxtTal;

  /**
   * Bound as LinearLayout. Setting its visibility to GONE also hides whatever the layout places
   * inside it, while the fields for those children stay valid.
   */
  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout;

  /**
   * Forest file, plot and serial number each have an EditText here, plus a TextView label and a
   * TableRow field further down. Which views sit inside which row is decided by the layout, not by
   * this class.
   */
  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLand;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId;

  /**
   * Typed as a plain TextView, unlike the neighbouring Edt fields, which are EditText. An EditText
   * under this id still binds because EditText extends TextView, but through this field only
   * TextView members are reachable.
   */
  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;

  /**
   * Label fields are plain TextView references. The binding sets no text on any view, so their
   * text comes from the layout or from the caller.
   */
  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblIdType;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblLandArea;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblLandType;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblOwnId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblOwnName;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeason;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;

  /**
   * The two RadioButton fields and the ID-type RadioGroup below are bound separately. The binding
   * does not check that the buttons are children of that group, so whether checking one unchecks
   * the other depends on the layout.
   */
  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar;

  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter;

  /**
   * RadioGroup.getCheckedRadioButtonId on this group returns -1 when no button is checked, a case
   * any code reading the chosen ID type has to allow for.
   */
  @NonNull
  public final RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType;

  @NonNull
  public final RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;

  /**
   * Named with RadioGrp but typed RadioButton: this and the Yes field are the options, and the
   * RadioGroup field above them is the container.
   */
  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;

  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;

  /**
   * TableRow references for the forest, owner and season rows, held in addition to the inputs and
   * labels. Changing a row and changing its input are separate steps through separate fields.
   */
  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestFileNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestSrNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnId;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIdType;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnName;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowSeasonId;

  /**
   * For these spinners, getSelectedItem returns null when there is no adapter or the adapter is
   * empty, so readers of the chosen commodity or land type must allow for null.
   */
  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnCommodity;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType;

  /**
   * The TableLayout and the ScrollView below it are containers. Holding them lets a caller scroll,
   * hide or measure a whole section without looking up ids.
   */
  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoUOM;

  @NonNull
  public final LinearLayout lnAadharNumber;

  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * This Spinner and the EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId are bound under
   * different ids. They are distinct views, and the binding keeps no link between them.
   */
  @NonNull
  public final Spinner spnSeasonId;

  @NonNull
  public final TableRow tblRowFarmerAdditionalInfoUOM;

  @NonNull
  public final TableRow tblRowKhataNumber;

  /**
   * The AndroidX Toolbar, not android.widget.Toolbar. The layout must declare the AndroidX class
   * under this id, and AppCompatActivity.setSupportActionBar accepts this type.
   */
  @NonNull
  public final Toolbar toolbarFarmLandInputDetails;

  /**
   * The Material AppBarLayout is bound separately from the toolbar. Which of the two contains the
   * other is set by the layout.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutFarmLandInputDetails;

  /**
   * Value and label for the khata number are two TextViews, and tblRowKhataNumber above is a
   * separate TableRow reference.
   */
  @NonNull
  public final TextView tvKhataNumber;

  @NonNull
  public final TextView tvKhataNumberLabel;

  /**
   * Takes one argument per field in declaration order and stores each one as given, with no
   * checks; it relies on bind to pass only non-null views. Many neighbouring parameters share a
   * type, such as the long run of TextView labels. A swap of two such arguments would still
   * compile and silently bind a field to the wrong view.
   */
  private LayoutFarmerLandFetchDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
      @NonNull EditText layoutAadharCard01, @NonNull EditText layoutAadharCard02,
      @NonNull EditText layoutAadharCard03,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtDist,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtState,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtTal,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtDist,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtState,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtTal,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLand,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqEdtSurvNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblIdType,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblLandArea,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblLandType,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnName,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeason,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter,
      @NonNull RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType,
      @NonNull RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestFileNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestSrNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnId,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIdType,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnName,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowSeasonId,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnCommodity,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
      @NonNull LinearLayout layoutFarmerAdditionalInfoUOM, @NonNull LinearLayout lnAadharNumber,
      @NonNull RelativeLayout rlProfile, @NonNull Spinner spnSeasonId,
      @NonNull TableRow tblRowFarmerAdditionalInfoUOM, @NonNull TableRow tblRowKhataNumber,
      @NonNull Toolbar toolbarFarmLandInputDetails,
      @NonNull AppBarLayout toolbarLayoutFarmLandInputDetails, @NonNull TextView tvKhataNumber,
      @NonNull TextView tvKhataNumberLabel) {
    // Assignments follow the parameter order one for one. Every field is final, so this is the
    // only place any of them is set.
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutAadharCard01 = layoutAadharCard01;
    this.layoutAadharCard02 = layoutAadharCard02;
    this.layoutAadharCard03 = layoutAadharCard03;
    // Parameter and field names match exactly, so each this.x = x line is easy to check against
    // the parameter list when the layout changes.
    this.layoutFarmerAdditionalInfoLandDetInputBtnCancel = layoutFarmerAdditionalInfoLandDetInputBtnCancel;
    this.layoutFarmerAdditionalInfoLandDetInputBtnEdit = layoutFarmerAdditionalInfoLandDetInputBtnEdit;
    this.layoutFarmerAdditionalInfoLandDetInputBtnSave = layoutFarmerAdditionalInfoLandDetInputBtnSave;
    this.layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist = layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist;
    this.layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka = layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka;
    this.layoutFarmerAdditionalInfoLandDetRegEdtDist = layoutFarmerAdditionalInfoLandDetRegEdtDist;
    this.layoutFarmerAdditionalInfoLandDetRegEdtState = layoutFarmerAdditionalInfoLandDetRegEdtState;
    this.layoutFarmerAdditionalInfoLandDetRegEdtTal = layoutFarmerAdditionalInfoLandDetRegEdtTal;
    this.layoutFarmerAdditionalInfoLandDetRegTxtDist = layoutFarmerAdditionalInfoLandDetRegTxtDist;
    this.layoutFarmerAdditionalInfoLandDetRegTxtState = layoutFarmerAdditionalInfoLandDetRegTxtState;
    this.layoutFarmerAdditionalInfoLandDetRegTxtTal = layoutFarmerAdditionalInfoLandDetRegTxtTal;
    this.layoutFarmerAdditionalInfoLandDetReqBottomLayout = layoutFarmerAdditionalInfoLandDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo = layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo = layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo = layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtLand = layoutFarmerAdditionalInfoLandDetReqEdtLand;
    this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName;
    this.layoutFarmerAdditionalInfoLandDetReqEdtSeasonId = layoutFarmerAdditionalInfoLandDetReqEdtSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqEdtSurvNo = layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestFileNo = layoutFarmerAdditionalInfoLandDetReqLblForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo = layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestSrNo = layoutFarmerAdditionalInfoLandDetReqLblForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblIdType = layoutFarmerAdditionalInfoLandDetReqLblIdType;
    this.layoutFarmerAdditionalInfoLandDetReqLblIsForestLand = layoutFarmerAdditionalInfoLandDetReqLblIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqLblLandArea = layoutFarmerAdditionalInfoLandDetReqLblLandArea;
    this.layoutFarmerAdditionalInfoLandDetReqLblLandType = layoutFarmerAdditionalInfoLandDetReqLblLandType;
    this.layoutFarmerAdditionalInfoLandDetReqLblOwnId = layoutFarmerAdditionalInfoLandDetReqLblOwnId;
    this.layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo = layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblOwnName = layoutFarmerAdditionalInfoLandDetReqLblOwnName;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeason = layoutFarmerAdditionalInfoLandDetReqLblSeason;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeasonId = layoutFarmerAdditionalInfoLandDetReqLblSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqLblSurNo = layoutFarmerAdditionalInfoLandDetReqLblSurNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;
    // The radio and row references are stored in the same alphabetical run as the rest, not
    // grouped by where they sit in the layout.
    this.layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar = layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar;
    this.layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter = layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType = layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestFileNo = layoutFarmerAdditionalInfoLandDetReqRowForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo = layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestSrNo = layoutFarmerAdditionalInfoLandDetReqRowForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnId = layoutFarmerAdditionalInfoLandDetReqRowOwnId;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnIdType = layoutFarmerAdditionalInfoLandDetReqRowOwnIdType;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand = layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo = layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnName = layoutFarmerAdditionalInfoLandDetReqRowOwnName;
    this.layoutFarmerAdditionalInfoLandDetReqRowSeasonId = layoutFarmerAdditionalInfoLandDetReqRowSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqSpnCommodity = layoutFarmerAdditionalInfoLandDetReqSpnCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqSpnLanType = layoutFarmerAdditionalInfoLandDetReqSpnLanType;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
    this.layoutFarmerAdditionalInfoUOM = layoutFarmerAdditionalInfoUOM;
    this.lnAadharNumber = lnAadharNumber;
    this.rlProfile = rlProfile;
    this.spnSeasonId = spnSeasonId;
    this.tblRowFarmerAdditionalInfoUOM = tblRowFarmerAdditionalInfoUOM;
    this.tblRowKhataNumber = tblRowKhataNumber;
    this.toolbarFarmLandInputDetails = toolbarFarmLandInputDetails;
    this.toolbarLayoutFarmLandInputDetails = toolbarLayoutFarmLandInputDetails;
    this.tvKhataNumber = tvKhataNumber;
    this.tvKhataNumberLabel = tvKhataNumberLabel;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type RelativeLayout, which Java allows
   * as a covariant return; code holding only a ViewBinding still gets a View. Each call returns
   * the same object, the view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater builds no LayoutParams for the root, so layout_ attributes on the layout's top
   * element are dropped. Adding the root later with a plain addView gives it the parent's default
   * params instead.
   */
  @NonNull
  public static LayoutFarmerLandFetchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater so the root gets LayoutParams built from its layout_
   * attributes for that parent type, but it always passes attachToRoot false. When LayoutInflater
   * attaches, it returns the parent rather than the new view, and bind needs the new view itself.
   * When attachToParent is true the root is added by hand, so parent must not be null in that
   * case.
   */
  @NonNull
  public static LayoutFarmerLandFetchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id fixes which layout gets inflated. bind itself depends only on ids and view
    // types, so a tree from another layout with the same ids and types would bind too.
    View root = inflater.inflate(R.layout.layout_farmer_land_fetch_details, parent, false);
    // The root is attached before bind runs. bind only reads the tree, so if a lookup then fails,
    // the root stays added to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException from bind, and the caller never
    // receives the inflated root.
    return bind(root);
  }

  /**
   * Looks up 70 views under rootView, one id at a time, in the order of the fields. findViewById
   * checks rootView itself and then its descendants, so the views need not be direct children; if
   * two views share an id, only one of them is returned. findViewById is generic, so a view whose
   * class does not fit the local's type throws ClassCastException at that assignment, not the
   * missing-view exception.
   */
  @NonNull
  public static LayoutFarmerLandFetchDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: every break missingId jumps to the first statement after the block, skipping
    // the constructor call. The block ends in a return, so control reaches the throw below only
    // through a break, with id still set to the lookup that failed.
    missingId: {
      // Because lookups run in this fixed alphabetical order, when several views are missing only
      // the first one in this order is reported. Once that one is present, the next run reports
      // the following one.
      id = R.id.ivCam;
      ImageView ivCam = rootView.findViewById(id);
      if (ivCam == null) {
        break missingId;
      }

      // The cast to CircleImageView happens on this assignment. A plain ImageView under this id
      // throws ClassCastException here rather than reaching the missing-view message.
      id = R.id.ivProfileImg;
      CircleImageView ivProfileImg = rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

      // The pattern repeats for each view: set id first, then look it up. That order means id is
      // always current when a break leaves the block.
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

      // Finding the buttons attaches nothing to them; the lookup only checks that a view of a
      // fitting type exists under the id.
      id = R.id.layout_farmer_additional_info_land_det_input_btn_cancel;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_input_btn_edit;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnEdit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_input_btn_save;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_btn_dist_fetch_dist;
      ImageButton layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_btn_tal_fetch_taluka;
      ImageButton layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka == null) {
        break missingId;
      }

      // If the layout declares a plain EditText under this id, this assignment fails, because
      // EditText is not an AutoCompleteTextView. The reverse case, a subclass where a base class
      // is expected, passes.
      id = R.id.layout_farmer_additional_info_land_det_reg_edt_dist;
      AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtDist = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegEdtDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_edt_state;
      AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtState = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegEdtState == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_edt_tal;
      AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtTal = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegEdtTal == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_txt_dist;
      TextView layoutFarmerAdditionalInfoLandDetRegTxtDist = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegTxtDist == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_txt_state;
      TextView layoutFarmerAdditionalInfoLandDetRegTxtState = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegTxtState == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_reg_txt_tal;
      TextView layoutFarmerAdditionalInfoLandDetRegTxtTal = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRegTxtTal == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_bottom_layout;
      LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_forest_file_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_forest_plot_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_forest_sr_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_land;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_land_own_id_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_land_own_mob_no;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_land_own_name;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_season_id;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtSeasonId == null) {
        break missingId;
      }

      // Looked up as TextView, so any TextView subclass under this id, EditText included,
      // satisfies the check.
      id = R.id.layout_farmer_additional_info_land_det_req_edt_surv_no;
      TextView layoutFarmerAdditionalInfoLandDetReqEdtSurvNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtSurvNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_commodity;
      TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_forest_file_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_forest_plot_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_forest_sr_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_id_type;
      TextView layoutFarmerAdditionalInfoLandDetReqLblIdType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land;
      TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_land_area;
      TextView layoutFarmerAdditionalInfoLandDetReqLblLandArea = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblLandArea == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_land_type;
      TextView layoutFarmerAdditionalInfoLandDetReqLblLandType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblLandType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_own_id;
      TextView layoutFarmerAdditionalInfoLandDetReqLblOwnId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblOwnId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_own_mob_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_own_name;
      TextView layoutFarmerAdditionalInfoLandDetReqLblOwnName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_season;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSeason = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSeason == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_season_id;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_sur_no;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSurNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area;
      TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea == null) {
        break missingId;
      }

      // Radio buttons and their groups are found independently by id. A button found here need not
      // sit inside either RadioGroup for bind to succeed.
      id = R.id.layout_farmer_additional_info_land_det_req_radio_btn_aadhar;
      RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_radio_btn_voter;
      RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_radio_grp_id_type;
      RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land;
      RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand == null) {
        break missingId;
      }

      // The Yes and No buttons are checked one after the other, so a layout lacking the No button
      // is reported before any check on the Yes button runs.
      id = R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_no;
      RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land_yes;
      RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_forest_file_no;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowForestFileNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowForestFileNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_forest_plot_no;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_forest_sr_no;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowForestSrNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowForestSrNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_id;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_id_type;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIdType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnIdType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_is_forest_land;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_mob_no;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_name;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_row_season_id;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowSeasonId == null) {
        break missingId;
      }

      // Spinners are only located here. Adapters, selections and listeners are left to the caller.
      id = R.id.layout_farmer_additional_info_land_det_req_spn_commodity;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_lan_type;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnLanType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_table_layout;
      TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTableLayout == null) {
        break missingId;
      }

      // This id names a container that may hold many of the views found above. findViewById
      // searches the whole tree from rootView, so the nesting order in the layout does not matter
      // to bind.
      id = R.id.layout_farmer_additional_info_land_det_req_top_layout;
      ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTopLayout == null) {
        break missingId;
      }

      // Ids are referenced exactly as the layout names them, including mixed case such as _UOM and
      // camelCase ids such as lnAadharNumber. Renaming an id in the layout means changing the
      // matching R.id reference here.
      id = R.id.layout_farmer_additional_info_UOM;
      LinearLayout layoutFarmerAdditionalInfoUOM = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoUOM == null) {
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

      // A separate id from layout_farmer_additional_info_land_det_req_edt_season_id, looked up
      // earlier. Both must exist for bind to succeed.
      id = R.id.spn_SeasonId;
      Spinner spnSeasonId = rootView.findViewById(id);
      if (spnSeasonId == null) {
        break missingId;
      }

      id = R.id.tbl_row_farmer_additional_info_UOM;
      TableRow tblRowFarmerAdditionalInfoUOM = rootView.findViewById(id);
      if (tblRowFarmerAdditionalInfoUOM == null) {
        break missingId;
      }

      id = R.id.tblRowKhataNumber;
      TableRow tblRowKhataNumber = rootView.findViewById(id);
      if (tblRowKhataNumber == null) {
        break missingId;
      }

      // The local has the AndroidX Toolbar type, so a framework Toolbar under this id fails the
      // cast at this assignment.
      id = R.id.toolbar_farm_land_input_details;
      Toolbar toolbarFarmLandInputDetails = rootView.findViewById(id);
      if (toolbarFarmLandInputDetails == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material components library, and the layout must use that
      // class, or a subclass, under this id.
      id = R.id.toolbar_layout_farm_land_input_details;
      AppBarLayout toolbarLayoutFarmLandInputDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmLandInputDetails == null) {
        break missingId;
      }

      id = R.id.tvKhataNumber;
      TextView tvKhataNumber = rootView.findViewById(id);
      if (tvKhataNumber == null) {
        break missingId;
      }

      // Last of the 70 lookups. Passing this check means every local above is non-null.
      id = R.id.tvKhataNumberLabel;
      TextView tvKhataNumberLabel = rootView.findViewById(id);
      if (tvKhataNumberLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after all lookups; a root of another type
      // throws ClassCastException here even though every child view was found. The arguments are
      // positional and must follow the constructor's parameter order, which matches the lookup
      // order above.
      return new LayoutFarmerLandFetchDetailsBinding((RelativeLayout) rootView, ivCam, ivProfileImg,
          layoutAadharCard01, layoutAadharCard02, layoutAadharCard03,
          layoutFarmerAdditionalInfoLandDetInputBtnCancel,
          layoutFarmerAdditionalInfoLandDetInputBtnEdit,
          layoutFarmerAdditionalInfoLandDetInputBtnSave,
          layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist,
          layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka,
          layoutFarmerAdditionalInfoLandDetRegEdtDist, layoutFarmerAdditionalInfoLandDetRegEdtState,
          layoutFarmerAdditionalInfoLandDetRegEdtTal, layoutFarmerAdditionalInfoLandDetRegTxtDist,
          layoutFarmerAdditionalInfoLandDetRegTxtState, layoutFarmerAdditionalInfoLandDetRegTxtTal,
          layoutFarmerAdditionalInfoLandDetReqBottomLayout,
          layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo,
          layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo,
          layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo,
          layoutFarmerAdditionalInfoLandDetReqEdtLand,
          layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo,
          layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo,
          layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName,
          layoutFarmerAdditionalInfoLandDetReqEdtSeasonId,
          layoutFarmerAdditionalInfoLandDetReqEdtSurvNo,
          layoutFarmerAdditionalInfoLandDetReqLblCommodity,
          layoutFarmerAdditionalInfoLandDetReqLblForestFileNo,
          layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo,
          layoutFarmerAdditionalInfoLandDetReqLblForestSrNo,
          layoutFarmerAdditionalInfoLandDetReqLblIdType,
          layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqLblLandArea,
          layoutFarmerAdditionalInfoLandDetReqLblLandType,
          layoutFarmerAdditionalInfoLandDetReqLblOwnId,
          layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo,
          layoutFarmerAdditionalInfoLandDetReqLblOwnName,
          layoutFarmerAdditionalInfoLandDetReqLblSeason,
          layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
          layoutFarmerAdditionalInfoLandDetReqLblSurNo,
          layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
          layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar,
          layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter,
          layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType,
          layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo,
          layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes,
          layoutFarmerAdditionalInfoLandDetReqRowForestFileNo,
          layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo,
          layoutFarmerAdditionalInfoLandDetReqRowForestSrNo,
          layoutFarmerAdditionalInfoLandDetReqRowOwnId,
          layoutFarmerAdditionalInfoLandDetReqRowOwnIdType,
          layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo,
          layoutFarmerAdditionalInfoLandDetReqRowOwnName,
          layoutFarmerAdditionalInfoLandDetReqRowSeasonId,
          layoutFarmerAdditionalInfoLandDetReqSpnCommodity,
          layoutFarmerAdditionalInfoLandDetReqSpnLanType,
          layoutFarmerAdditionalInfoLandDetReqTableLayout,
          layoutFarmerAdditionalInfoLandDetReqTopLayout, layoutFarmerAdditionalInfoUOM,
          lnAadharNumber, rlProfile, spnSeasonId, tblRowFarmerAdditionalInfoUOM,
          tblRowKhataNumber, toolbarFarmLandInputDetails, toolbarLayoutFarmLandInputDetails,
          tvKhataNumber, tvKhataNumberLabel);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a failed
    // rlProfile lookup gives a name ending in :id/rlProfile, which is easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, and no partial binding
    // is returned. A caller that wants to survive a layout lacking one of these views has to catch
    // this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
