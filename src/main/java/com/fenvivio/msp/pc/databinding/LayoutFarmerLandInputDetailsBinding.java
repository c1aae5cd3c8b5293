/*
 * Binds the views of the layout_farmer_land_input_details layout to typed, non-null fields, so
 * calling code reaches every view without its own lookups. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds each required view by ID in a fixed order, then
 * either throws on the first one that is absent or passes all of them to the private constructor.
 * The resulting object never changes: every field is final and assigned once, and getRoot returns
 * the top RelativeLayout of the inflated tree.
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

public final class LayoutFarmerLandInputDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface expects. It is
     * typed RelativeLayout because bind casts the layout's top view to that class, so a layout
     * whose root is another type fails with ClassCastException in bind rather than here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, this holds the exact view object that bind found in the tree,
     * not a copy. Changes made through it show on that view at once, and the reference keeps that
     * view reachable for as long as the binding itself is held.
     */
    @NonNull
    public final ImageView ivCam;

    /**
     * Declared with the app's own CircleImageView type. The lookup in bind assigns straight to a
     * local of this type, so the view under this ID must be a CircleImageView or a subclass of it.
     */
    @NonNull
    public final CircleImageView ivProfileImg;

    /**
     * The three layoutAadharCard fields are separate EditText views, each with its own text,
     * listeners and input settings. Text entered in one is not shared with the others unless
     * calling code combines them.
     */
    @NonNull
    public final EditText layoutAadharCard01;

    @NonNull
    public final EditText layoutAadharCard02;

    @NonNull
    public final EditText layoutAadharCard03;

    /**
     * The three InputBtn fields are ImageButtons that do nothing when tapped until click listeners
     * are attached, since bind only finds views and sets no behaviour on any of them.
     */
    @NonNull
    public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel;

    @NonNull
    public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnEdit;

    @NonNull
    public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnSave;

    /**
     * Any action for this button and the taluka button below comes from listeners set outside this
     * class; the binding attaches none.
     */
    @NonNull
    public final ImageButton layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist;

    @NonNull
    public final ImageButton layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka;

    /**
     * The three RegEdt fields are AutoCompleteTextView, an EditText subclass, so they accept free
     * typing as well as picks from a suggestion list. Suggestions appear only once an adapter has
     * been set on them.
     */
    @NonNull
    public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtDist;

    @NonNull
    public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtState;

    @NonNull
    public final AutoCompleteTextView layoutFarmerAdditionalInfoLandDetRegEdtTal;

    /**
     * Plain TextView fields; holding them here lets code change their text or visibility without a
     * second findViewById.
     */
    @NonNull
    public final TextView layoutFarmerAdditionalInfoLandDetRegTxtDist;

    @NonNull
    public final TextView layoutFarmerAdditionalInfoLandDetRegTxtState;

    @NonNull
    public final TextView layoutFarmerAdditionalInfoLandDetRegTxtTal;

    /**
     * A LinearLayout container; changing its visibility affects all of its children together,
     * whichever views sit inside it.
     */
    @NonNull
    public final LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout;

    /**
     * The ReqEdt fields are plain EditText views. Their getText returns an Editable, so an empty
     * entry shows up as a zero-length value rather than null.
     */
    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLand;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo;

    /**
     * Any length or digit limits on this input come from layout attributes or from listeners set
     * elsewhere; the binding applies none.
     */
    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName;

    @NonNull
    public final EditText layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;

    /**
     * Each ReqLbl field is its own TextView. Hiding an input view leaves its label visible, unless
     * both share a parent, such as one of the TableRow fields, and that parent's visibility is
     * changed instead.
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
    public final TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo;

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
    public final TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo;

    @NonNull
    public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;

    @NonNull
    public final TextView layoutFarmerAdditionalInfoLandDetReqLblVariety;

    /**
     * These RadioButtons are stored apart from any group. setChecked on one works directly, and
     * when both are children of the same RadioGroup, that group unchecks the other.
     */
    @NonNull
    public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar;

    @NonNull
    public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter;

    /**
     * A RadioGroup allows at most one checked child. getCheckedRadioButtonId returns -1 when none
     * is checked, so code reading the choice has to handle -1 before comparing against button IDs.
     */
    @NonNull
    public final RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType;

    /**
     * A separate RadioGroup. Its checked state is independent of the ID-type group, so clearing
     * one leaves the other untouched.
     */
    @NonNull
    public final RadioGroup layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand;

    /**
     * Named with Grp in the middle but typed RadioButton, as is the Yes field below. The declared
     * type, not the name, decides what bind casts the found view to.
     */
    @NonNull
    public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo;

    @NonNull
    public final RadioButton layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes;

    /**
     * The ReqRow fields are TableRow views. A row set to GONE takes no space in its table and
     * hides every view inside it, while INVISIBLE hides them but keeps the space.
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

    /**
     * Spinner fields show one selected item from an adapter set by calling code. With no adapter,
     * getSelectedItem returns null; once an adapter with items is set, the first item is selected
     * by default.
     */
    @NonNull
    public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnCommodity;

    /**
     * Named LanType after its ID spn_lan_type, and bind's lookup constant uses that same spelling.
     */
    @NonNull
    public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType;

    @NonNull
    public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety;

    /**
     * A TableLayout shares column widths across its rows, so a wide entry in one row can widen
     * that column in every other row.
     */
    @NonNull
    public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

    /**
     * A ScrollView accepts only one direct child and throws IllegalStateException if a second is
     * added, so any new content must go inside that child rather than beside it.
     */
    @NonNull
    public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

    /**
     * The field name follows the ID's spelling. bind looks it up through
     * R.id.layout_farmer_additional_info_land_det_row_vareiety, so renaming the ID in the layout
     * also means changing that constant.
     */
    @NonNull
    public final TableRow layoutFarmerAdditionalInfoLandDetRowVareiety;

    /**
     * Keeps the ID's upper-case UOM suffix. Resource names are case-sensitive, so the constant
     * used in bind must match the layout exactly.
     */
    @NonNull
    public final LinearLayout layoutFarmerAdditionalInfoUOM;

    /**
     * A LinearLayout container distinct from the three layoutAadharCard inputs; bind requires it
     * to exist and to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout lnAadharNumber;

    @NonNull
    public final RelativeLayout rlProfile;

    /**
     * Looked up through R.id.spn_SeasonId, whose mixed case differs from the other spinner IDs;
     * the field uses a camel-case form of that name.
     */
    @NonNull
    public final Spinner spnSeasonId;

    @NonNull
    public final TableRow tblRowFarmerAdditionalInfoUOM;

    /**
     * This is the appcompat Toolbar, not the platform android.widget.Toolbar. Only the appcompat
     * class can be given to AppCompatActivity.setSupportActionBar, and a platform Toolbar under
     * this ID would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbarFarmLandInputDetails;

    /**
     * Material AppBarLayout, a vertical LinearLayout whose scrolling behaviours take effect only
     * when its parent is a CoordinatorLayout.
     */
    @NonNull
    public final AppBarLayout toolbarLayoutFarmLandInputDetails;

    /**
     * Last field, and also last in bind's lookups. Fields, constructor parameters, lookups and
     * constructor arguments all follow one order, which is what keeps each argument going to the
     * right field.
     */
    @NonNull
    public final TextView tvAadharLabel1;

    private LayoutFarmerLandInputDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCam,
            @NonNull CircleImageView ivProfileImg, @NonNull EditText layoutAadharCard01,
            @NonNull EditText layoutAadharCard02, @NonNull EditText layoutAadharCard03,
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
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo,
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLand,
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo,
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo,
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName,
            @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtSurvNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestFileNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblForestSrNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblIdType,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblLandArea,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblLandType,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnId,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblOwnName,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeason,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSurNo,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
            @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblVariety,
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
            @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnCommodity,
            @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnLanType,
            @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety,
            @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
            @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
            @NonNull TableRow layoutFarmerAdditionalInfoLandDetRowVareiety,
            @NonNull LinearLayout layoutFarmerAdditionalInfoUOM, @NonNull LinearLayout lnAadharNumber,
            @NonNull RelativeLayout rlProfile, @NonNull Spinner spnSeasonId,
            @NonNull TableRow tblRowFarmerAdditionalInfoUOM, @NonNull Toolbar toolbarFarmLandInputDetails,
            @NonNull AppBarLayout toolbarLayoutFarmLandInputDetails, @NonNull TextView tvAadharLabel1) {
        // Plain assignments with no checks or copies. The caller passes the objects bind found, so
        // each field refers to a view in the inflated tree.
        this.rootView = rootView;
        this.ivCam = ivCam;
        this.ivProfileImg = ivProfileImg;
        this.layoutAadharCard01 = layoutAadharCard01;
        this.layoutAadharCard02 = layoutAadharCard02;
        this.layoutAadharCard03 = layoutAadharCard03;
        // Assignment order has no effect on behaviour, since the constructor only stores
        // references. Every final field must be assigned exactly once or the class does not
        // compile, and mirroring the parameter list makes a skipped or doubled assignment easy to
        // see.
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
        this.layoutFarmerAdditionalInfoLandDetReqEdtKhataNo = layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;
        this.layoutFarmerAdditionalInfoLandDetReqEdtLand = layoutFarmerAdditionalInfoLandDetReqEdtLand;
        this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo;
        this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo;
        this.layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName = layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName;
        this.layoutFarmerAdditionalInfoLandDetReqEdtSurvNo = layoutFarmerAdditionalInfoLandDetReqEdtSurvNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
        this.layoutFarmerAdditionalInfoLandDetReqLblForestFileNo = layoutFarmerAdditionalInfoLandDetReqLblForestFileNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo = layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblForestSrNo = layoutFarmerAdditionalInfoLandDetReqLblForestSrNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblIdType = layoutFarmerAdditionalInfoLandDetReqLblIdType;
        this.layoutFarmerAdditionalInfoLandDetReqLblIsForestLand = layoutFarmerAdditionalInfoLandDetReqLblIsForestLand;
        this.layoutFarmerAdditionalInfoLandDetReqLblKhataNo = layoutFarmerAdditionalInfoLandDetReqLblKhataNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblLandArea = layoutFarmerAdditionalInfoLandDetReqLblLandArea;
        this.layoutFarmerAdditionalInfoLandDetReqLblLandType = layoutFarmerAdditionalInfoLandDetReqLblLandType;
        this.layoutFarmerAdditionalInfoLandDetReqLblOwnId = layoutFarmerAdditionalInfoLandDetReqLblOwnId;
        this.layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo = layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblOwnName = layoutFarmerAdditionalInfoLandDetReqLblOwnName;
        this.layoutFarmerAdditionalInfoLandDetReqLblSeason = layoutFarmerAdditionalInfoLandDetReqLblSeason;
        this.layoutFarmerAdditionalInfoLandDetReqLblSurNo = layoutFarmerAdditionalInfoLandDetReqLblSurNo;
        this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;
        this.layoutFarmerAdditionalInfoLandDetReqLblVariety = layoutFarmerAdditionalInfoLandDetReqLblVariety;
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
        this.layoutFarmerAdditionalInfoLandDetReqSpnCommodity = layoutFarmerAdditionalInfoLandDetReqSpnCommodity;
        this.layoutFarmerAdditionalInfoLandDetReqSpnLanType = layoutFarmerAdditionalInfoLandDetReqSpnLanType;
        this.layoutFarmerAdditionalInfoLandDetReqSpnVariety = layoutFarmerAdditionalInfoLandDetReqSpnVariety;
        this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
        this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
        this.layoutFarmerAdditionalInfoLandDetRowVareiety = layoutFarmerAdditionalInfoLandDetRowVareiety;
        this.layoutFarmerAdditionalInfoUOM = layoutFarmerAdditionalInfoUOM;
        // lnAadharNumber and the fields after it take their names from camel-case or mixed IDs
        // rather than the snake_case IDs above. Both naming styles are stored the same way.
        this.lnAadharNumber = lnAadharNumber;
        this.rlProfile = rlProfile;
        this.spnSeasonId = spnSeasonId;
        this.tblRowFarmerAdditionalInfoUOM = tblRowFarmerAdditionalInfoUOM;
        this.toolbarFarmLandInputDetails = toolbarFarmLandInputDetails;
        this.toolbarLayoutFarmLandInputDetails = toolbarLayoutFarmLandInputDetails;
        this.tvAadharLabel1 = tvAadharLabel1;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers can
     * use RelativeLayout methods without a cast. The same object is returned on every call.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have no parent
     * LayoutParams to build from. The caller must attach the returned root itself.
     */
    @NonNull
    public static LayoutFarmerLandInputDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false. That combination never reaches
        // parent.addView, so the missing parent causes no failure here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. Passing attachToParent
     * true requires a non-null parent, because addView is called on it without a check; with
     * false, parent may be null.
     */
    @NonNull
    public static LayoutFarmerLandInputDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when the caller asked to attach. A non-null
        // parent still supplies LayoutParams for the root, and with attach false, LayoutInflater
        // returns the inflated root itself rather than parent. bind needs that root to search it
        // and cast it.
        View root = inflater.inflate(R.layout.layout_farmer_land_input_details, parent, false);
        // Adding the view here, after inflation, gives the same tree as inflating with attach
        // true, while root stays the value passed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the layout lacks any required ID, so a layout edited without matching
        // changes to this class fails here, at the first inflate, rather than later at first use
        // of a field.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required IDs, not only on one just inflated.
     * findViewById searches rootView itself and all its descendants, and uses the first match if
     * an ID occurs more than once. rootView must be the layout's top view, because the final step
     * casts it to RelativeLayout.
     */
    @NonNull
    public static LayoutFarmerLandInputDetailsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its ID kept for the error message.
        int id;
        // Java allows a labeled break on any block, not only on loops. This block ends with
        // return, so it cannot fall through normally, and the code after it runs only through one
        // of the breaks.
        missingId: {
            // Each step assigns id before its lookup, so on a break, id names the view just looked
            // for; assigning it after the lookup would report the previous ID instead. Example: if
            // ivCam is absent, id equals R.id.ivCam when the break runs.
            id = R.id.ivCam;
            // findViewById is generic, so the result is cast to ImageView at this assignment. A
            // view of another class under this ID throws ClassCastException, which is not caught
            // and bypasses the missing-view message.
            ImageView ivCam = rootView.findViewById(id);
            if (ivCam == null) {
                break missingId;
            }

            id = R.id.ivProfileImg;
            // The cast rule in action: a plain ImageView under R.id.ivProfileImg would be found
            // and be non-null, yet fail the cast to CircleImageView at this line.
            CircleImageView ivProfileImg = rootView.findViewById(id);
            if (ivProfileImg == null) {
                break missingId;
            }

            // The three aadhar card lookups each stand alone. If only layout_aadhar_card_02 were
            // absent, the first would be found, then the break at the second would skip the third
            // lookup and everything after it.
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

            // The lookup order decides which ID is reported when several views are absent at once.
            // With both the cancel and save buttons absent, only the cancel button's ID appears in
            // the message.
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

            // AutoCompleteTextView is an EditText subclass, but this cast targets
            // AutoCompleteTextView exactly. A plain EditText under this ID fails the cast, even
            // though it would satisfy the EditText lookups elsewhere.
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

            // Container views are checked like inputs. An absent LinearLayout stops binding just
            // as an absent field would, because every lookup here ends in the same null check and
            // break.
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

            id = R.id.layout_farmer_additional_info_land_det_req_edt_khata_no;
            EditText layoutFarmerAdditionalInfoLandDetReqEdtKhataNo = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqEdtKhataNo == null) {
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

            id = R.id.layout_farmer_additional_info_land_det_req_edt_surv_no;
            EditText layoutFarmerAdditionalInfoLandDetReqEdtSurvNo = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqEdtSurvNo == null) {
                break missingId;
            }

            // Labels are required too. Removing a label from the layout while keeping its input
            // makes bind throw for the whole screen, since each ID is checked the same way.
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

            id = R.id.layout_farmer_additional_info_land_det_req_lbl_khata_no;
            TextView layoutFarmerAdditionalInfoLandDetReqLblKhataNo = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqLblKhataNo == null) {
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

            id = R.id.layout_farmer_additional_info_land_det_req_lbl_variety;
            TextView layoutFarmerAdditionalInfoLandDetReqLblVariety = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqLblVariety == null) {
                break missingId;
            }

            // Each RadioButton is looked up by its own ID rather than through its group. Moving a
            // button into another group in the layout therefore still binds, as long as its ID and
            // class stay the same.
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

            // RadioGroup is a LinearLayout subclass, but the cast requires an actual RadioGroup,
            // so a plain LinearLayout wrapper carrying this ID fails.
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

            // TableRow lookups follow the same rule. The views inside a row are found by their own
            // IDs above, whichever row holds them.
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

            // Only the Spinner itself is found here. Its adapter and selection are left untouched,
            // so a new binding starts with whatever the inflated Spinner holds.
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

            id = R.id.layout_farmer_additional_info_land_det_req_spn_variety;
            Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqSpnVariety == null) {
                break missingId;
            }

            id = R.id.layout_farmer_additional_info_land_det_req_table_layout;
            TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqTableLayout == null) {
                break missingId;
            }

            // The ScrollView is found by ID like any descendant. Its single child may be another
            // of the views bound here, but bind does not rely on that structure.
            id = R.id.layout_farmer_additional_info_land_det_req_top_layout;
            ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetReqTopLayout == null) {
                break missingId;
            }

            id = R.id.layout_farmer_additional_info_land_det_row_vareiety;
            TableRow layoutFarmerAdditionalInfoLandDetRowVareiety = rootView.findViewById(id);
            if (layoutFarmerAdditionalInfoLandDetRowVareiety == null) {
                break missingId;
            }

            // This constant uses the ID exactly as written in the layout, including the upper-case
            // UOM. R field names are case-sensitive, so a layout ID with different case would
            // leave this line unable to compile.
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

            // Same case rule as above: R.id.spn_SeasonId must match the layout's ID character for
            // character.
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

            // Resolved against the appcompat Toolbar imported above, so a platform
            // android.widget.Toolbar under this ID fails the cast.
            id = R.id.toolbar_farm_land_input_details;
            Toolbar toolbarFarmLandInputDetails = rootView.findViewById(id);
            if (toolbarFarmLandInputDetails == null) {
                break missingId;
            }

            // AppBarLayout comes from the Material library; the view under this ID must be that
            // class or a subclass of it.
            id = R.id.toolbar_layout_farm_land_input_details;
            AppBarLayout toolbarLayoutFarmLandInputDetails = rootView.findViewById(id);
            if (toolbarLayoutFarmLandInputDetails == null) {
                break missingId;
            }

            // Last lookup; passing its null check means every ID above resolved to a view of the
            // expected class.
            id = R.id.tvAadharLabel1;
            TextView tvAadharLabel1 = rootView.findViewById(id);
            if (tvAadharLabel1 == null) {
                break missingId;
            }

            // Only this return creates a binding. The cast of rootView to RelativeLayout happens
            // here, after all lookups, so a layout with the right IDs but a different root class
            // passes every check and then throws ClassCastException. The arguments must follow the
            // constructor's parameter order exactly.
            return new LayoutFarmerLandInputDetailsBinding((RelativeLayout) rootView, ivCam, ivProfileImg,
                    layoutAadharCard01, layoutAadharCard02, layoutAadharCard03,
                    layoutFarmerAdditionalInfoLandDetInputBtnCancel, layoutFarmerAdditionalInfoLandDetInputBtnEdit,
                    layoutFarmerAdditionalInfoLandDetInputBtnSave, layoutFarmerAdditionalInfoLandDetRegBtnDistFetchDist,
                    layoutFarmerAdditionalInfoLandDetRegBtnTalFetchTaluka, layoutFarmerAdditionalInfoLandDetRegEdtDist,
                    layoutFarmerAdditionalInfoLandDetRegEdtState, layoutFarmerAdditionalInfoLandDetRegEdtTal,
                    layoutFarmerAdditionalInfoLandDetRegTxtDist, layoutFarmerAdditionalInfoLandDetRegTxtState,
                    layoutFarmerAdditionalInfoLandDetRegTxtTal, layoutFarmerAdditionalInfoLandDetReqBottomLayout,
                    layoutFarmerAdditionalInfoLandDetReqEdtForestFileNo,
                    layoutFarmerAdditionalInfoLandDetReqEdtForestPlotNo,
                    layoutFarmerAdditionalInfoLandDetReqEdtForestSrNo, layoutFarmerAdditionalInfoLandDetReqEdtKhataNo,
                    layoutFarmerAdditionalInfoLandDetReqEdtLand, layoutFarmerAdditionalInfoLandDetReqEdtLandOwnIdNo,
                    layoutFarmerAdditionalInfoLandDetReqEdtLandOwnMobNo,
                    layoutFarmerAdditionalInfoLandDetReqEdtLandOwnName, layoutFarmerAdditionalInfoLandDetReqEdtSurvNo,
                    layoutFarmerAdditionalInfoLandDetReqLblCommodity, layoutFarmerAdditionalInfoLandDetReqLblForestFileNo,
                    layoutFarmerAdditionalInfoLandDetReqLblForestPlotNo, layoutFarmerAdditionalInfoLandDetReqLblForestSrNo,
                    layoutFarmerAdditionalInfoLandDetReqLblIdType, layoutFarmerAdditionalInfoLandDetReqLblIsForestLand,
                    layoutFarmerAdditionalInfoLandDetReqLblKhataNo, layoutFarmerAdditionalInfoLandDetReqLblLandArea,
                    layoutFarmerAdditionalInfoLandDetReqLblLandType, layoutFarmerAdditionalInfoLandDetReqLblOwnId,
                    layoutFarmerAdditionalInfoLandDetReqLblOwnMobNo, layoutFarmerAdditionalInfoLandDetReqLblOwnName,
                    layoutFarmerAdditionalInfoLandDetReqLblSeason, layoutFarmerAdditionalInfoLandDetReqLblSurNo,
                    layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea, layoutFarmerAdditionalInfoLandDetReqLblVariety,
                    layoutFarmerAdditionalInfoLandDetReqRadioBtnAadhar, layoutFarmerAdditionalInfoLandDetReqRadioBtnVoter,
                    layoutFarmerAdditionalInfoLandDetReqRadioGrpIdType,
                    layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLand,
                    layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandNo,
                    layoutFarmerAdditionalInfoLandDetReqRadioGrpIsForestLandYes,
                    layoutFarmerAdditionalInfoLandDetReqRowForestFileNo,
                    layoutFarmerAdditionalInfoLandDetReqRowForestPlotNo,
                    layoutFarmerAdditionalInfoLandDetReqRowForestSrNo, layoutFarmerAdditionalInfoLandDetReqRowOwnId,
                    layoutFarmerAdditionalInfoLandDetReqRowOwnIdType,
                    layoutFarmerAdditionalInfoLandDetReqRowOwnIsForestLand,
                    layoutFarmerAdditionalInfoLandDetReqRowOwnMobNo, layoutFarmerAdditionalInfoLandDetReqRowOwnName,
                    layoutFarmerAdditionalInfoLandDetReqSpnCommodity, layoutFarmerAdditionalInfoLandDetReqSpnLanType,
                    layoutFarmerAdditionalInfoLandDetReqSpnVariety, layoutFarmerAdditionalInfoLandDetReqTableLayout,
                    layoutFarmerAdditionalInfoLandDetReqTopLayout, layoutFarmerAdditionalInfoLandDetRowVareiety,
                    layoutFarmerAdditionalInfoUOM, lnAadharNumber, rlProfile, spnSeasonId, tblRowFarmerAdditionalInfoUOM,
                    toolbarFarmLandInputDetails, toolbarLayoutFarmLandInputDetails, tvAadharLabel1);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // the form package:type/entry, so an absent ivCam is reported with id/ivCam at the end
        // rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate methods
        // never receive a partly filled binding, since no instance exists when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
