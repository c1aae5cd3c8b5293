/*
 * Binds the views of the activity_land_detail_msp layout to typed final fields, so callers can
 * reach each view without doing their own lookups. Either inflate overload builds the view tree
 * through a LayoutInflater and passes its root to bind. bind can also be called directly on a tree
 * that was inflated elsewhere. bind looks up 43 ids in a fixed order under that root. It stops and
 * throws at the first id it cannot find; otherwise it hands every view to the private constructor,
 * which only stores them. Once built, an instance never changes, and getRoot returns the
 * RelativeLayout at the top of the tree.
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
 * Implements ViewBinding, whose one required method is getRoot; the other members are the typed
 * view references and three static factory methods. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityLandDetailMspBinding implements ViewBinding {
  /**
   * Holds the root of the inflated tree, kept private and exposed through getRoot. bind casts the
   * view it is given to RelativeLayout before storing it here, so a root of another class fails
   * with ClassCastException, but only after every id lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor. bind reaches the
   * constructor only after each lookup returned a non-null view, so callers can use any of these
   * fields without a null check.
   */
  @NonNull
  public final ImageView ivCam;

  /**
   * Typed as the app's own CircleImageView, so the view found under R.id.ivProfileImg must be of
   * that class or a subclass. A plain ImageView with the same id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  /**
   * The three ImageButton fields are bound independently of one another. Nothing in this class
   * sets a click listener on them, so any behaviour on tap has to be wired by the caller.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave;

  /**
   * The three AutoCompleteTextView fields keep that type, so callers can use AutoCompleteTextView
   * methods such as setAdapter directly. A layout that declares any of these ids as a plain
   * EditText would fail the cast in bind.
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

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout;

  /**
   * These EditText fields are handed over exactly as inflated. bind neither sets nor clears their
   * text, so they start with whatever the layout declares.
   */
  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtCommodity;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLand;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId;

  /**
   * Declared as a TextView even though the neighbouring Edt fields are EditText, so only the
   * TextView API is reachable through this field. An EditText in the layout under this id would
   * still bind, since EditText extends TextView.
   */
  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblLandType;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblOwnerName;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeason;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;

  /**
   * The RadioGroup and its two RadioButton fields are bound separately. Each button is found by
   * its own id anywhere under the root, so bind does not check that the buttons actually sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;

  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;

  @NonNull
  public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;

  /**
   * The four TableRow fields give callers whole rows. Changing a row's visibility therefore
   * affects every child in it at once, without touching each label and input separately.
   */
  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestFileNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowForestSrNo;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand;

  /**
   * Both Spinner fields come back exactly as inflated. Nothing here sets an adapter or a selection
   * on either spinner, so filling them is left to the code that uses this binding.
   */
  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnOwner;

  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view with this id in
   * the layout must be the AppCompat class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarLandDetails;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmLandInputDetails;

  /**
   * Takes the root followed by one argument per field in declaration order, and bind passes them
   * in that same order. Many parameters share a type, so swapping two of the same type would still
   * compile but would store the wrong view in a field.
   */
  private ActivityLandDetailMspBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCam,
      @NonNull CircleImageView ivProfileImg,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtDist,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtState,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtTal,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtDist,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtState,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetRegTxtTal,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtCommodity,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLand,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqEdtSurvNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblLandType,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnerName,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeason,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
      @NonNull RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo,
      @NonNull RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestFileNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowForestSrNo,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnOwner,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
      @NonNull RelativeLayout rlProfile, @NonNull Toolbar toolbarLandDetails,
      @NonNull AppBarLayout toolbarLayoutFarmLandInputDetails) {
    // Only assignments happen here, with no checks, so the guarantee that every field is non-null
    // rests entirely on the lookups in bind.
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutFarmerAdditionalInfoLandDetInputBtnCancel = layoutFarmerAdditionalInfoLandDetInputBtnCancel;
    this.layoutFarmerAdditionalInfoLandDetInputBtnEdit = layoutFarmerAdditionalInfoLandDetInputBtnEdit;
    this.layoutFarmerAdditionalInfoLandDetInputBtnSave = layoutFarmerAdditionalInfoLandDetInputBtnSave;
    this.layoutFarmerAdditionalInfoLandDetRegEdtDist = layoutFarmerAdditionalInfoLandDetRegEdtDist;
    this.layoutFarmerAdditionalInfoLandDetRegEdtState = layoutFarmerAdditionalInfoLandDetRegEdtState;
    this.layoutFarmerAdditionalInfoLandDetRegEdtTal = layoutFarmerAdditionalInfoLandDetRegEdtTal;
    this.layoutFarmerAdditionalInfoLandDetRegTxtDist = layoutFarmerAdditionalInfoLandDetRegTxtDist;
    this.layoutFarmerAdditionalInfoLandDetRegTxtState = layoutFarmerAdditionalInfoLandDetRegTxtState;
    this.layoutFarmerAdditionalInfoLandDetRegTxtTal = layoutFarmerAdditionalInfoLandDetRegTxtTal;
    this.layoutFarmerAdditionalInfoLandDetReqBottomLayout = layoutFarmerAdditionalInfoLandDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoLandDetReqEdtCommodity = layoutFarmerAdditionalInfoLandDetReqEdtCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo = layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo = layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo = layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqEdtLand = layoutFarmerAdditionalInfoLandDetReqEdtLand;
    this.layoutFarmerAdditionalInfoLandDetReqEdtSeasonId = layoutFarmerAdditionalInfoLandDetReqEdtSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqEdtSurvNo = layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestFileNo = layoutFarmerAdditionalInfoLandDetReqLblForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo = layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblForestSrNo = layoutFarmerAdditionalInfoLandDetReqLblForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblIsForestLand = layoutFarmerAdditionalInfoLandDetReqLblIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqLblLandType = layoutFarmerAdditionalInfoLandDetReqLblLandType;
    this.layoutFarmerAdditionalInfoLandDetReqLblOwnerName = layoutFarmerAdditionalInfoLandDetReqLblOwnerName;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeason = layoutFarmerAdditionalInfoLandDetReqLblSeason;
    this.layoutFarmerAdditionalInfoLandDetReqLblSurNo = layoutFarmerAdditionalInfoLandDetReqLblSurNo;
    this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;
    this.layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes = layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestFileNo = layoutFarmerAdditionalInfoLandDetReqRowForestFileNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo = layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowForestSrNo = layoutFarmerAdditionalInfoLandDetReqRowForestSrNo;
    this.layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand = layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand;
    this.layoutFarmerAdditionalInfoLandDetReqSpnLanType = layoutFarmerAdditionalInfoLandDetReqSpnLanType;
    this.layoutFarmerAdditionalInfoLandDetReqSpnOwner = layoutFarmerAdditionalInfoLandDetReqSpnOwner;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
    this.rlProfile = rlProfile;
    this.toolbarLandDetails = toolbarLandDetails;
    this.toolbarLayoutFarmLandInputDetails = toolbarLayoutFarmLandInputDetails;
  }

  /**
   * Returns the same RelativeLayout on every call. It is typed more narrowly than ViewBinding's
   * View return type, so callers need no cast to use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandDetailMspBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the attach branch in the other overload is never taken. With no
    // parent, the inflater also has no ViewGroup from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because the attach step calls
   * parent.addView directly. With false, parent may be null; when given, it is only used by the
   * inflater to build layout params for the root.
   */
  @NonNull
  public static ActivityLandDetailMspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose even when the caller asks to attach. With a non-null parent, the
    // inflater still builds layout params for the root and returns the new root itself. Passing
    // true would make the inflater return the parent instead, and bind would then search from the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_land_detail_msp, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so the views are already inside parent
      // when the lookups run. If bind then throws, the new tree stays added to parent.
      parent.addView(root);
    }
    // bind searches from root, not from parent, so views with the same ids elsewhere in parent are
    // never picked up.
    return bind(root);
  }

  /**
   * Works on any view tree whose root carries this layout's ids, whether it was inflated by the
   * methods above or by other code. It either returns a binding with every field set or throws; it
   * never returns a partly filled binding.
   */
  @NonNull
  public static ActivityLandDetailMspBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the same throw below with a single break.
    // Reaching the return at the end of the block is the only way out of bind without an
    // exception. For example, if ivCam is found but ivProfileImg is not, the second break leaves
    // id equal to R.id.ivProfileImg.
    missingId: {
      // id is assigned before each lookup rather than after, so that when a break happens it
      // already holds the id of the lookup that failed. With the order reversed, the message would
      // name the view before the missing one.
      id = R.id.ivCam;
      // findViewById checks rootView itself and then its descendants, and returns the first match
      // it reaches. If the layout reused an id, the first view found under that id is the one that
      // gets bound.
      ImageView ivCam = rootView.findViewById(id);
      // Only absence is checked here. A view of the wrong class is not caught by this test,
      // because the generic findViewById result is cast at the assignment above, and a mismatch
      // throws ClassCastException there instead.
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.ivProfileImg;
      CircleImageView ivProfileImg = rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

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

      id = R.id.layout_farmer_additional_info_land_det_req_edt_commodity;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtCommodity == null) {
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

      id = R.id.layout_farmer_additional_info_land_det_req_edt_season_id;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtSeasonId == null) {
        break missingId;
      }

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

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_is_forest_land;
      TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_land_type;
      TextView layoutFarmerAdditionalInfoLandDetReqLblLandType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblLandType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_owner_name;
      TextView layoutFarmerAdditionalInfoLandDetReqLblOwnerName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblOwnerName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_season;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSeason = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSeason == null) {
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

      // Lookups follow the field order, not the tree order, so when several ids are absent, only
      // the first one in this sequence is reported. Here the group is checked before its No and
      // Yes buttons.
      id = R.id.layout_farmer_additional_info_land_det_req_radio_grp_is_forest_land;
      RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand == null) {
        break missingId;
      }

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

      id = R.id.layout_farmer_additional_info_land_det_req_row_own_is_forest_land;
      TableRow layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_lan_type;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnLanType == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_owner;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnOwner = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnOwner == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_table_layout;
      TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_top_layout;
      ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTopLayout == null) {
        break missingId;
      }

      // rlProfile is a RelativeLayout found by its own id and is separate from the RelativeLayout
      // root. The root is never looked up by id, so whatever id it has does not matter to bind.
      id = R.id.rlProfile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_land_details;
      Toolbar toolbarLandDetails = rootView.findViewById(id);
      if (toolbarLandDetails == null) {
        break missingId;
      }

      // This is the last of the 43 lookups; once it passes, every field the constructor needs is
      // in hand.
      id = R.id.toolbar_layout_farm_land_input_details;
      AppBarLayout toolbarLayoutFarmLandInputDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmLandInputDetails == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all 43 lookups. A root of
      // another class therefore passes every check above and then fails with ClassCastException
      // rather than with the NullPointerException below.
      return new ActivityLandDetailMspBinding((RelativeLayout) rootView, ivCam, ivProfileImg,
          layoutFarmerAdditionalInfoLandDetInputBtnCancel, layoutFarmerAdditionalInfoLandDetInputBtnEdit,
          layoutFarmerAdditionalInfoLandDetInputBtnSave, layoutFarmerAdditionalInfoLandDetRegEdtDist,
          layoutFarmerAdditionalInfoLandDetRegEdtState, layoutFarmerAdditionalInfoLandDetRegEdtTal,
          layoutFarmerAdditionalInfoLandDetRegTxtDist, layoutFarmerAdditionalInfoLandDetRegTxtState,
          layoutFarmerAdditionalInfoLandDetRegTxtTal, layoutFarmerAdditionalInfoLandDetReqBottomLayout,
          layoutFarmerAdditionalInfoLandDetReqEdtCommodity, layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo,
          layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo, layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo,
          layoutFarmerAdditionalInfoLandDetReqEdtLand, layoutFarmerAdditionalInfoLandDetReqEdtSeasonId,
          layoutFarmerAdditionalInfoLandDetReqEdtSurvNo, layoutFarmerAdditionalInfoLandDetReqLblCommodity,
          layoutFarmerAdditionalInfoLandDetReqLblForestFileNo, layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo,
          layoutFarmerAdditionalInfoLandDetReqLblForestSrNo, layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqLblLandType, layoutFarmerAdditionalInfoLandDetReqLblOwnerName,
          layoutFarmerAdditionalInfoLandDetReqLblSeason, layoutFarmerAdditionalInfoLandDetReqLblSurNo,
          layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea, layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo, layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes,
          layoutFarmerAdditionalInfoLandDetReqRowForestFileNo, layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo,
          layoutFarmerAdditionalInfoLandDetReqRowForestSrNo, layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand,
          layoutFarmerAdditionalInfoLandDetReqSpnLanType, layoutFarmerAdditionalInfoLandDetReqSpnOwner,
          layoutFarmerAdditionalInfoLandDetReqTableLayout, layoutFarmerAdditionalInfoLandDetReqTopLayout,
          rlProfile, toolbarLandDetails, toolbarLayoutFarmLandInputDetails);
    }
    // The id comes from this app's R class, so it resolves to a full resource name, such as
    // "com.fenvivio.msp.pc:id/ivCam" for the first lookup. That tells a maintainer which view is
    // absent from the layout actually inflated, for example one variant that lacks an id the
    // others have.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though no null was dereferenced. Code that catches
    // that type around bind or inflate can only tell a missing view from an ordinary null access
    // by the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
