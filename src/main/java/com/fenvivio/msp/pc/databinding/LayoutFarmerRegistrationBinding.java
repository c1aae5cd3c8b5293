/*
 * Binds the views of the layout_farmer_registration resource to typed fields, so callers reach
 * them without repeated lookups. Instances come only from the static factories. Either inflate
 * overload builds the view tree from that layout and hands its root to bind, and bind can also be
 * used on a tree created elsewhere. bind resolves 70 views by id beneath the given root in a fixed
 * order, then passes them with the root to the private constructor, which stores each in a final
 * field. If any id has no view, no binding is made and a NullPointerException names the first
 * absent id; after a successful bind, getRoot returns the LinearLayout root.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
 * Every field is final and assigned exactly once in the constructor, so a binding keeps pointing
 * at the views of the tree it was built from. Inflating the layout again produces new views and
 * needs a new binding. Implementing ViewBinding lets code that only knows that interface reach the
 * root through getRoot.
 */
public final class LayoutFarmerRegistrationBinding implements ViewBinding {
    /**
     * Root of the bound tree, private and exposed through getRoot. bind fills it by casting the
     * very view it was given, so it is not the result of an id lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field below, this holds the view bind found under its id. It is never null
     * after construction, because bind refuses to build a binding when any lookup returns null.
     */
    @NonNull
    public final ImageView farmerImgInsert;

    /**
     * Typed as the project's CircleImageView, so the layout must declare that class or a subclass
     * at this id for bind to assign it.
     */
    @NonNull
    public final CircleImageView farmerImgReg;

    @NonNull
    public final ImageView ivCam;

    /**
     * A second, separate CircleImageView looked up under its own id; the same type rule as for
     * farmerImgReg applies to it.
     */
    @NonNull
    public final CircleImageView ivProfileImg;

    /**
     * First of three EditText fields bound to ids ending 01, 02 and 03. Each holds its own text,
     * and nothing in this class joins or checks them.
     */
    @NonNull
    public final EditText layoutAadharCard01;

    @NonNull
    public final EditText layoutAadharCard02;

    @NonNull
    public final EditText layoutAadharCard03;

    /**
     * Buttons are stored as plain android.widget.Button references with no listeners attached
     * here, so click handling must be set by the caller after inflate or bind returns.
     */
    @NonNull
    public final Button layoutCreateFarmerRegBtnCaptureBankDetails;

    @NonNull
    public final Button layoutCreateFarmerRegBtnCaptureLandDetails;

    /**
     * Containers are bound as well as their children, so a caller can change a whole group, for
     * example its visibility, through this one field.
     */
    @NonNull
    public final LinearLayout layoutFarmerRegActionLayout;

    @NonNull
    public final LinearLayout layoutFarmerRegBottomLayout;

    @NonNull
    public final Button layoutFarmerRegBtnBack;

    /**
     * ImageButton fields are declared apart from the Button fields. The layout must use
     * ImageButton or a subclass at these ids for the typed lookup to succeed.
     */
    @NonNull
    public final ImageButton layoutFarmerRegBtnDistFetchDist;

    @NonNull
    public final ImageButton layoutFarmerRegBtnDob;

    @NonNull
    public final Button layoutFarmerRegBtnFetchFarmer;

    @NonNull
    public final Button layoutFarmerRegBtnManualReg;

    @NonNull
    public final ImageButton layoutFarmerRegBtnOtpSendOtp;

    @NonNull
    public final ImageButton layoutFarmerRegBtnPincodeFetchPincode;

    @NonNull
    public final Button layoutFarmerRegBtnSave;

    @NonNull
    public final Button layoutFarmerRegBtnScanQr;

    @NonNull
    public final Button layoutFarmerRegBtnSync;

    @NonNull
    public final ImageButton layoutFarmerRegBtnTalFetchTaluka;

    @NonNull
    public final EditText layoutFarmerRegEdtAddr;

    @NonNull
    public final EditText layoutFarmerRegEdtAge;

    /**
     * Declared as AutoCompleteTextView rather than EditText, so callers can attach an adapter for
     * suggestions. The view at this id must be an AutoCompleteTextView for bind to succeed.
     */
    @NonNull
    public final AutoCompleteTextView layoutFarmerRegEdtDist;

    @NonNull
    public final EditText layoutFarmerRegEdtDob;

    @NonNull
    public final EditText layoutFarmerRegEdtFirstNm;

    /**
     * This EditText and the Spinner layoutFarmerRegSpnGender are two separate views, each bound to
     * its own id; this class does not mirror values between them.
     */
    @NonNull
    public final EditText layoutFarmerRegEdtGender;

    @NonNull
    public final EditText layoutFarmerRegEdtIdProofNo;

    @NonNull
    public final EditText layoutFarmerRegEdtMobNo;

    @NonNull
    public final EditText layoutFarmerRegEdtPanNo;

    @NonNull
    public final EditText layoutFarmerRegEdtPincode;

    @NonNull
    public final EditText layoutFarmerRegEdtRation;

    @NonNull
    public final AutoCompleteTextView layoutFarmerRegEdtState;

    @NonNull
    public final AutoCompleteTextView layoutFarmerRegEdtTal;

    @NonNull
    public final EditText layoutFarmerRegEdtVtc;

    /**
     * The ScrollView is bound by its own id and is distinct from the root, which is the
     * LinearLayout passed to bind.
     */
    @NonNull
    public final ScrollView layoutFarmerRegFormLayout;

    /**
     * TableRow fields hold whole rows. A TableRow is a ViewGroup, so setting its visibility
     * applies to every child placed in it.
     */
    @NonNull
    public final TableRow layoutFarmerRegRowIdNo;

    @NonNull
    public final TableRow layoutFarmerRegRowIdType;

    @NonNull
    public final TableRow layoutFarmerRegRowVtc;

    /**
     * This class gives spinners no adapter or listener. Whatever entries they show come from the
     * layout or from code that uses this binding.
     */
    @NonNull
    public final Spinner layoutFarmerRegSpnCategory;

    @NonNull
    public final Spinner layoutFarmerRegSpnGender;

    @NonNull
    public final TextView layoutFarmerRegTxtAddr;

    @NonNull
    public final TextView layoutFarmerRegTxtAge;

    @NonNull
    public final TextView layoutFarmerRegTxtCategory;

    @NonNull
    public final TextView layoutFarmerRegTxtDist;

    @NonNull
    public final TextView layoutFarmerRegTxtFirstNm;

    @NonNull
    public final TextView layoutFarmerRegTxtGender;

    @NonNull
    public final TextView layoutFarmerRegTxtIdProofNo;

    @NonNull
    public final TextView layoutFarmerRegTxtIdProofNoType;

    @NonNull
    public final TextView layoutFarmerRegTxtMobNo;

    @NonNull
    public final TextView layoutFarmerRegTxtPanNo;

    @NonNull
    public final TextView layoutFarmerRegTxtPincode;

    @NonNull
    public final TextView layoutFarmerRegTxtRation;

    @NonNull
    public final TextView layoutFarmerRegTxtState;

    @NonNull
    public final TextView layoutFarmerRegTxtTal;

    @NonNull
    public final TextView layoutFarmerRegTxtVtc;

    /**
     * The field name follows the id layout_purging_lbl_from_date that bind looks up. Like every
     * other id here, it must exist in the bound tree, or bind fails on it.
     */
    @NonNull
    public final TextView layoutPurgingLblFromDate;

    /**
     * Bound under the camel-case id lnAadharNumber, while most ids here use underscores. The
     * lookup uses R.id.lnAadharNumber exactly, so the layout id must match that spelling.
     */
    @NonNull
    public final LinearLayout lnAadharNumber;

    @NonNull
    public final ImageButton modifyFarmer;

    /**
     * This and rlProfile are two RelativeLayout containers. The image views inside the tree have
     * their own fields, so nothing needs to be looked up through these containers.
     */
    @NonNull
    public final RelativeLayout relativeLayoutForImageFarmerRegistration;

    @NonNull
    public final RelativeLayout rlProfile;

    /**
     * Checked near the end of the lookup order, so if both this and an earlier view are absent,
     * the error names the earlier one.
     */
    @NonNull
    public final Spinner spnDocType;

    /**
     * The four rows tbl_age, tbl_date_of_birth, tbl_pan_no and tbl_ration_no are checked in that
     * order, after spn_doc_type and before the toolbar ids.
     */
    @NonNull
    public final TableRow tblAge;

    @NonNull
    public final TableRow tblDateOfBirth;

    @NonNull
    public final TableRow tblPanNo;

    @NonNull
    public final TableRow tblRationNo;

    /**
     * Typed as the AndroidX AppCompat Toolbar, not android.widget.Toolbar. This is the type
     * AppCompatActivity.setSupportActionBar accepts.
     */
    @NonNull
    public final Toolbar toolbarFarmReg;

    /**
     * A Material Components AppBarLayout, bound under its own id independently of toolbarFarmReg.
     */
    @NonNull
    public final AppBarLayout toolbarLayoutFarmReg;

    /**
     * Last field and last lookup in bind. Because every earlier id is checked first, this one is
     * reported missing only when all 69 before it were found.
     */
    @NonNull
    public final TextView tvAadharLabel1;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. The 71 parameters are positional and many share a type, such as the TextView labels.
     * Swapping two arguments in the bind call would still compile but would point fields at the
     * wrong views, so the argument order there must follow this parameter list.
     */
    private LayoutFarmerRegistrationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView farmerImgInsert, @NonNull CircleImageView farmerImgReg,
            @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
            @NonNull EditText layoutAadharCard01, @NonNull EditText layoutAadharCard02,
            @NonNull EditText layoutAadharCard03,
            @NonNull Button layoutCreateFarmerRegBtnCaptureBankDetails,
            @NonNull Button layoutCreateFarmerRegBtnCaptureLandDetails,
            @NonNull LinearLayout layoutFarmerRegActionLayout,
            @NonNull LinearLayout layoutFarmerRegBottomLayout,
            @NonNull Button layoutFarmerRegBtnBack,
            @NonNull ImageButton layoutFarmerRegBtnDistFetchDist,
            @NonNull ImageButton layoutFarmerRegBtnDob, @NonNull Button layoutFarmerRegBtnFetchFarmer,
            @NonNull Button layoutFarmerRegBtnManualReg, @NonNull ImageButton layoutFarmerRegBtnOtpSendOtp,
            @NonNull ImageButton layoutFarmerRegBtnPincodeFetchPincode, @NonNull Button layoutFarmerRegBtnSave,
            @NonNull Button layoutFarmerRegBtnScanQr, @NonNull Button layoutFarmerRegBtnSync,
            @NonNull ImageButton layoutFarmerRegBtnTalFetchTaluka,
            @NonNull EditText layoutFarmerRegEdtAddr, @NonNull EditText layoutFarmerRegEdtAge,
            @NonNull AutoCompleteTextView layoutFarmerRegEdtDist, @NonNull EditText layoutFarmerRegEdtDob,
            @NonNull EditText layoutFarmerRegEdtFirstNm, @NonNull EditText layoutFarmerRegEdtGender,
            @NonNull EditText layoutFarmerRegEdtIdProofNo, @NonNull EditText layoutFarmerRegEdtMobNo,
            @NonNull EditText layoutFarmerRegEdtPanNo, @NonNull EditText layoutFarmerRegEdtPincode,
            @NonNull EditText layoutFarmerRegEdtRation,
            @NonNull AutoCompleteTextView layoutFarmerRegEdtState,
            @NonNull AutoCompleteTextView layoutFarmerRegEdtTal, @NonNull EditText layoutFarmerRegEdtVtc,
            @NonNull ScrollView layoutFarmerRegFormLayout, @NonNull TableRow layoutFarmerRegRowIdNo,
            @NonNull TableRow layoutFarmerRegRowIdType, @NonNull TableRow layoutFarmerRegRowVtc,
            @NonNull Spinner layoutFarmerRegSpnCategory, @NonNull Spinner layoutFarmerRegSpnGender,
            @NonNull TextView layoutFarmerRegTxtAddr, @NonNull TextView layoutFarmerRegTxtAge,
            @NonNull TextView layoutFarmerRegTxtCategory, @NonNull TextView layoutFarmerRegTxtDist,
            @NonNull TextView layoutFarmerRegTxtFirstNm, @NonNull TextView layoutFarmerRegTxtGender,
            @NonNull TextView layoutFarmerRegTxtIdProofNo,
            @NonNull TextView layoutFarmerRegTxtIdProofNoType,
            @NonNull TextView layoutFarmerRegTxtMobNo, @NonNull TextView layoutFarmerRegTxtPanNo,
            @NonNull TextView layoutFarmerRegTxtPincode, @NonNull TextView layoutFarmerRegTxtRation,
            @NonNull TextView layoutFarmerRegTxtState, @NonNull TextView layoutFarmerRegTxtTal,
            @NonNull TextView layoutFarmerRegTxtVtc, @NonNull TextView layoutPurgingLblFromDate,
            @NonNull LinearLayout lnAadharNumber, @NonNull ImageButton modifyFarmer,
            @NonNull RelativeLayout relativeLayoutForImageFarmerRegistration,
            @NonNull RelativeLayout rlProfile, @NonNull Spinner spnDocType, @NonNull TableRow tblAge,
            @NonNull TableRow tblDateOfBirth, @NonNull TableRow tblPanNo,
            @NonNull TableRow tblRationNo, @NonNull Toolbar toolbarFarmReg,
            @NonNull AppBarLayout toolbarLayoutFarmReg, @NonNull TextView tvAadharLabel1) {
        // Only assignments happen here; no view is inspected or changed, so constructing a binding
        // has no effect on the tree.
        this.rootView = rootView;
        this.farmerImgInsert = farmerImgInsert;
        this.farmerImgReg = farmerImgReg;
        this.ivCam = ivCam;
        this.ivProfileImg = ivProfileImg;
        this.layoutAadharCard01 = layoutAadharCard01;
        this.layoutAadharCard02 = layoutAadharCard02;
        this.layoutAadharCard03 = layoutAadharCard03;
        this.layoutCreateFarmerRegBtnCaptureBankDetails = layoutCreateFarmerRegBtnCaptureBankDetails;
        this.layoutCreateFarmerRegBtnCaptureLandDetails = layoutCreateFarmerRegBtnCaptureLandDetails;
        this.layoutFarmerRegActionLayout = layoutFarmerRegActionLayout;
        this.layoutFarmerRegBottomLayout = layoutFarmerRegBottomLayout;
        this.layoutFarmerRegBtnBack = layoutFarmerRegBtnBack;
        this.layoutFarmerRegBtnDistFetchDist = layoutFarmerRegBtnDistFetchDist;
        this.layoutFarmerRegBtnDob = layoutFarmerRegBtnDob;
        this.layoutFarmerRegBtnFetchFarmer = layoutFarmerRegBtnFetchFarmer;
        this.layoutFarmerRegBtnManualReg = layoutFarmerRegBtnManualReg;
        this.layoutFarmerRegBtnOtpSendOtp = layoutFarmerRegBtnOtpSendOtp;
        this.layoutFarmerRegBtnPincodeFetchPincode = layoutFarmerRegBtnPincodeFetchPincode;
        this.layoutFarmerRegBtnSave = layoutFarmerRegBtnSave;
        this.layoutFarmerRegBtnScanQr = layoutFarmerRegBtnScanQr;
        this.layoutFarmerRegBtnSync = layoutFarmerRegBtnSync;
        this.layoutFarmerRegBtnTalFetchTaluka = layoutFarmerRegBtnTalFetchTaluka;
        this.layoutFarmerRegEdtAddr = layoutFarmerRegEdtAddr;
        this.layoutFarmerRegEdtAge = layoutFarmerRegEdtAge;
        this.layoutFarmerRegEdtDist = layoutFarmerRegEdtDist;
        this.layoutFarmerRegEdtDob = layoutFarmerRegEdtDob;
        this.layoutFarmerRegEdtFirstNm = layoutFarmerRegEdtFirstNm;
        this.layoutFarmerRegEdtGender = layoutFarmerRegEdtGender;
        this.layoutFarmerRegEdtIdProofNo = layoutFarmerRegEdtIdProofNo;
        this.layoutFarmerRegEdtMobNo = layoutFarmerRegEdtMobNo;
        this.layoutFarmerRegEdtPanNo = layoutFarmerRegEdtPanNo;
        this.layoutFarmerRegEdtPincode = layoutFarmerRegEdtPincode;
        this.layoutFarmerRegEdtRation = layoutFarmerRegEdtRation;
        this.layoutFarmerRegEdtState = layoutFarmerRegEdtState;
        this.layoutFarmerRegEdtTal = layoutFarmerRegEdtTal;
        this.layoutFarmerRegEdtVtc = layoutFarmerRegEdtVtc;
        this.layoutFarmerRegFormLayout = layoutFarmerRegFormLayout;
        this.layoutFarmerRegRowIdNo = layoutFarmerRegRowIdNo;
        this.layoutFarmerRegRowIdType = layoutFarmerRegRowIdType;
        this.layoutFarmerRegRowVtc = layoutFarmerRegRowVtc;
        this.layoutFarmerRegSpnCategory = layoutFarmerRegSpnCategory;
        this.layoutFarmerRegSpnGender = layoutFarmerRegSpnGender;
        this.layoutFarmerRegTxtAddr = layoutFarmerRegTxtAddr;
        this.layoutFarmerRegTxtAge = layoutFarmerRegTxtAge;
        this.layoutFarmerRegTxtCategory = layoutFarmerRegTxtCategory;
        this.layoutFarmerRegTxtDist = layoutFarmerRegTxtDist;
        this.layoutFarmerRegTxtFirstNm = layoutFarmerRegTxtFirstNm;
        this.layoutFarmerRegTxtGender = layoutFarmerRegTxtGender;
        this.layoutFarmerRegTxtIdProofNo = layoutFarmerRegTxtIdProofNo;
        this.layoutFarmerRegTxtIdProofNoType = layoutFarmerRegTxtIdProofNoType;
        this.layoutFarmerRegTxtMobNo = layoutFarmerRegTxtMobNo;
        this.layoutFarmerRegTxtPanNo = layoutFarmerRegTxtPanNo;
        this.layoutFarmerRegTxtPincode = layoutFarmerRegTxtPincode;
        this.layoutFarmerRegTxtRation = layoutFarmerRegTxtRation;
        this.layoutFarmerRegTxtState = layoutFarmerRegTxtState;
        this.layoutFarmerRegTxtTal = layoutFarmerRegTxtTal;
        this.layoutFarmerRegTxtVtc = layoutFarmerRegTxtVtc;
        this.layoutPurgingLblFromDate = layoutPurgingLblFromDate;
        this.lnAadharNumber = lnAadharNumber;
        this.modifyFarmer = modifyFarmer;
        this.relativeLayoutForImageFarmerRegistration = relativeLayoutForImageFarmerRegistration;
        this.rlProfile = rlProfile;
        this.spnDocType = spnDocType;
        this.tblAge = tblAge;
        this.tblDateOfBirth = tblDateOfBirth;
        this.tblPanNo = tblPanNo;
        this.tblRationNo = tblRationNo;
        this.toolbarFarmReg = toolbarFarmReg;
        this.toolbarLayoutFarmReg = toolbarLayoutFarmReg;
        this.tvAadharLabel1 = tvAadharLabel1;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call; no lookup is done here.
        return rootView;
    }

    /**
     * Convenience overload for a tree not attached anywhere. It delegates with a null parent and
     * attachToParent false, so the root's own layout attributes get no parent to turn them into
     * LayoutParams, and the caller decides where to add it.
     */
    @NonNull
    public static LayoutFarmerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false,
     * because the true branch calls parent.addView, and a null parent there throws a
     * NullPointerException.
     */
    @NonNull
    public static LayoutFarmerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for its LayoutParams, but attachment is always
        // deferred by passing false. This keeps the returned view equal to the layout root, which
        // bind needs; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.layout_farmer_registration, parent, false);
        // Attaching after inflation adds the root with the LayoutParams the inflater already
        // generated from parent, matching what inflating with attachment would have produced.
        if (attachToParent) {
            parent.addView(root);
        }
        // A view absent from the inflated layout surfaces here as the NullPointerException thrown
        // by bind. When attachToParent was true, the root has already been added to parent by
        // then.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds this layout's ids, for example one inflated elsewhere,
     * but the view itself must be a LinearLayout because it is cast before the constructor call.
     * findViewById searches the view and all its descendants, so a matching id anywhere below
     * rootView satisfies a lookup; if an id occurs more than once, only one match is bound.
     */
    @NonNull
    public static LayoutFarmerRegistrationBinding bind(@NonNull View rootView) {
        // Looks up every required view; on the first missing one, leaves the block with its id.
        int id;
        // A labeled block rather than a loop. Each failed check uses break to jump past the return
        // to the error code, while success returns from inside the block, so the code after the
        // block runs only on failure.
        missingId: {
            // id is overwritten before each lookup, so at any break it holds the id just tried.
            // Lookups run in alphabetical order of id name, from farmer_img_insert to
            // tvAadharLabel1, so the reported view is the alphabetically first absent id. If this
            // first view is absent, id is R.id.farmer_img_insert and the message names it.
            id = R.id.farmer_img_insert;
            // A null result means no view with this id exists under rootView. A view with the id
            // but of another class instead throws ClassCastException on this assignment, bypassing
            // the missing-view message.
            ImageView farmerImgInsert = rootView.findViewById(id);
            if (farmerImgInsert == null) {
                break missingId;
            }

            id = R.id.farmer_img_reg;
            CircleImageView farmerImgReg = rootView.findViewById(id);
            if (farmerImgReg == null) {
                break missingId;
            }

            id = R.id.ivCam;
            ImageView ivCam = rootView.findViewById(id);
            if (ivCam == null) {
                break missingId;
            }

            id = R.id.ivProfileImg;
            CircleImageView ivProfileImg = rootView.findViewById(id);
            if (ivProfileImg == null) {
                break missingId;
            }

            // The three aadhar card inputs are checked in the order 01, 02, 03. If 02 is absent,
            // 01 has already been found and 03 is never tried, so the message names only 02.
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

            id = R.id.layout_create_farmer_reg_btn_capture_bank_details;
            Button layoutCreateFarmerRegBtnCaptureBankDetails = rootView.findViewById(id);
            if (layoutCreateFarmerRegBtnCaptureBankDetails == null) {
                break missingId;
            }

            id = R.id.layout_create_farmer_reg_btn_capture_land_details;
            Button layoutCreateFarmerRegBtnCaptureLandDetails = rootView.findViewById(id);
            if (layoutCreateFarmerRegBtnCaptureLandDetails == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_action_layout;
            LinearLayout layoutFarmerRegActionLayout = rootView.findViewById(id);
            if (layoutFarmerRegActionLayout == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_bottom_layout;
            LinearLayout layoutFarmerRegBottomLayout = rootView.findViewById(id);
            if (layoutFarmerRegBottomLayout == null) {
                break missingId;
            }

            // Buttons follow the same alphabetical order: back, then the dist fetch image button,
            // dob, fetch farmer, manual reg and so on. The first absent one in that order is the
            // one reported.
            id = R.id.layout_farmer_reg_btn_back;
            Button layoutFarmerRegBtnBack = rootView.findViewById(id);
            if (layoutFarmerRegBtnBack == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_dist_fetch_dist;
            ImageButton layoutFarmerRegBtnDistFetchDist = rootView.findViewById(id);
            if (layoutFarmerRegBtnDistFetchDist == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_dob;
            ImageButton layoutFarmerRegBtnDob = rootView.findViewById(id);
            if (layoutFarmerRegBtnDob == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_fetch_farmer;
            Button layoutFarmerRegBtnFetchFarmer = rootView.findViewById(id);
            if (layoutFarmerRegBtnFetchFarmer == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_manual_reg;
            Button layoutFarmerRegBtnManualReg = rootView.findViewById(id);
            if (layoutFarmerRegBtnManualReg == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_otp_send_otp;
            ImageButton layoutFarmerRegBtnOtpSendOtp = rootView.findViewById(id);
            if (layoutFarmerRegBtnOtpSendOtp == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_pincode_fetch_pincode;
            ImageButton layoutFarmerRegBtnPincodeFetchPincode = rootView.findViewById(id);
            if (layoutFarmerRegBtnPincodeFetchPincode == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_save;
            Button layoutFarmerRegBtnSave = rootView.findViewById(id);
            if (layoutFarmerRegBtnSave == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_scan_qr;
            Button layoutFarmerRegBtnScanQr = rootView.findViewById(id);
            if (layoutFarmerRegBtnScanQr == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_sync;
            Button layoutFarmerRegBtnSync = rootView.findViewById(id);
            if (layoutFarmerRegBtnSync == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_btn_tal_fetch_taluka;
            ImageButton layoutFarmerRegBtnTalFetchTaluka = rootView.findViewById(id);
            if (layoutFarmerRegBtnTalFetchTaluka == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_addr;
            EditText layoutFarmerRegEdtAddr = rootView.findViewById(id);
            if (layoutFarmerRegEdtAddr == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_age;
            EditText layoutFarmerRegEdtAge = rootView.findViewById(id);
            if (layoutFarmerRegEdtAge == null) {
                break missingId;
            }

            // District, state and taluka are checked in alphabetical id order, not in the order a
            // form would show them, and the constructor's parameter order follows the same
            // sequence.
            id = R.id.layout_farmer_reg_edt_dist;
            AutoCompleteTextView layoutFarmerRegEdtDist = rootView.findViewById(id);
            if (layoutFarmerRegEdtDist == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_dob;
            EditText layoutFarmerRegEdtDob = rootView.findViewById(id);
            if (layoutFarmerRegEdtDob == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_first_nm;
            EditText layoutFarmerRegEdtFirstNm = rootView.findViewById(id);
            if (layoutFarmerRegEdtFirstNm == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_gender;
            EditText layoutFarmerRegEdtGender = rootView.findViewById(id);
            if (layoutFarmerRegEdtGender == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_id_proof_no;
            EditText layoutFarmerRegEdtIdProofNo = rootView.findViewById(id);
            if (layoutFarmerRegEdtIdProofNo == null) {
                break missingId;
            }

            // Only presence and type are checked. Input type, length and any text content of this
            // field are left to the layout and the calling code.
            id = R.id.layout_farmer_reg_edt_mob_no;
            EditText layoutFarmerRegEdtMobNo = rootView.findViewById(id);
            if (layoutFarmerRegEdtMobNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_pan_no;
            EditText layoutFarmerRegEdtPanNo = rootView.findViewById(id);
            if (layoutFarmerRegEdtPanNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_pincode;
            EditText layoutFarmerRegEdtPincode = rootView.findViewById(id);
            if (layoutFarmerRegEdtPincode == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_ration;
            EditText layoutFarmerRegEdtRation = rootView.findViewById(id);
            if (layoutFarmerRegEdtRation == null) {
                break missingId;
            }

            // State comes after ration and before taluka in this sequence, so a layout lacking
            // both the state and taluka inputs reports layout_farmer_reg_edt_state.
            id = R.id.layout_farmer_reg_edt_state;
            AutoCompleteTextView layoutFarmerRegEdtState = rootView.findViewById(id);
            if (layoutFarmerRegEdtState == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_tal;
            AutoCompleteTextView layoutFarmerRegEdtTal = rootView.findViewById(id);
            if (layoutFarmerRegEdtTal == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_edt_vtc;
            EditText layoutFarmerRegEdtVtc = rootView.findViewById(id);
            if (layoutFarmerRegEdtVtc == null) {
                break missingId;
            }

            // Found through findViewById like every other view, so it only has to lie somewhere
            // inside rootView's tree.
            id = R.id.layout_farmer_reg_form_layout;
            ScrollView layoutFarmerRegFormLayout = rootView.findViewById(id);
            if (layoutFarmerRegFormLayout == null) {
                break missingId;
            }

            // Row lookups return the TableRow container. Inputs and labels inside rows are found
            // by their own ids regardless of which row holds them, so moving a field between rows
            // in the layout does not affect binding.
            id = R.id.layout_farmer_reg_row_id_no;
            TableRow layoutFarmerRegRowIdNo = rootView.findViewById(id);
            if (layoutFarmerRegRowIdNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_row_id_type;
            TableRow layoutFarmerRegRowIdType = rootView.findViewById(id);
            if (layoutFarmerRegRowIdType == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_row_vtc;
            TableRow layoutFarmerRegRowVtc = rootView.findViewById(id);
            if (layoutFarmerRegRowVtc == null) {
                break missingId;
            }

            // A spinner with no entries still binds, since only its presence and class are
            // checked.
            id = R.id.layout_farmer_reg_spn_category;
            Spinner layoutFarmerRegSpnCategory = rootView.findViewById(id);
            if (layoutFarmerRegSpnCategory == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_spn_gender;
            Spinner layoutFarmerRegSpnGender = rootView.findViewById(id);
            if (layoutFarmerRegSpnGender == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_addr;
            TextView layoutFarmerRegTxtAddr = rootView.findViewById(id);
            if (layoutFarmerRegTxtAddr == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_age;
            TextView layoutFarmerRegTxtAge = rootView.findViewById(id);
            if (layoutFarmerRegTxtAge == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_category;
            TextView layoutFarmerRegTxtCategory = rootView.findViewById(id);
            if (layoutFarmerRegTxtCategory == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_dist;
            TextView layoutFarmerRegTxtDist = rootView.findViewById(id);
            if (layoutFarmerRegTxtDist == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_first_nm;
            TextView layoutFarmerRegTxtFirstNm = rootView.findViewById(id);
            if (layoutFarmerRegTxtFirstNm == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_gender;
            TextView layoutFarmerRegTxtGender = rootView.findViewById(id);
            if (layoutFarmerRegTxtGender == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_id_proof_no;
            TextView layoutFarmerRegTxtIdProofNo = rootView.findViewById(id);
            if (layoutFarmerRegTxtIdProofNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_id_proof_no_type;
            TextView layoutFarmerRegTxtIdProofNoType = rootView.findViewById(id);
            if (layoutFarmerRegTxtIdProofNoType == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_mob_no;
            TextView layoutFarmerRegTxtMobNo = rootView.findViewById(id);
            if (layoutFarmerRegTxtMobNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pan_no;
            TextView layoutFarmerRegTxtPanNo = rootView.findViewById(id);
            if (layoutFarmerRegTxtPanNo == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_pincode;
            TextView layoutFarmerRegTxtPincode = rootView.findViewById(id);
            if (layoutFarmerRegTxtPincode == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_ration;
            TextView layoutFarmerRegTxtRation = rootView.findViewById(id);
            if (layoutFarmerRegTxtRation == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_state;
            TextView layoutFarmerRegTxtState = rootView.findViewById(id);
            if (layoutFarmerRegTxtState == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_tal;
            TextView layoutFarmerRegTxtTal = rootView.findViewById(id);
            if (layoutFarmerRegTxtTal == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_txt_vtc;
            TextView layoutFarmerRegTxtVtc = rootView.findViewById(id);
            if (layoutFarmerRegTxtVtc == null) {
                break missingId;
            }

            id = R.id.layout_purging_lbl_from_date;
            TextView layoutPurgingLblFromDate = rootView.findViewById(id);
            if (layoutPurgingLblFromDate == null) {
                break missingId;
            }

            // lnAadharNumber sorts after every layout_ id and before modify_farmer, so it is
            // checked only once all layout_ views have been found.
            id = R.id.lnAadharNumber;
            LinearLayout lnAadharNumber = rootView.findViewById(id);
            if (lnAadharNumber == null) {
                break missingId;
            }

            id = R.id.modify_farmer;
            ImageButton modifyFarmer = rootView.findViewById(id);
            if (modifyFarmer == null) {
                break missingId;
            }

            id = R.id.relative_layout_for_image_farmer_registration;
            RelativeLayout relativeLayoutForImageFarmerRegistration = rootView.findViewById(id);
            if (relativeLayoutForImageFarmerRegistration == null) {
                break missingId;
            }

            id = R.id.rlProfile;
            RelativeLayout rlProfile = rootView.findViewById(id);
            if (rlProfile == null) {
                break missingId;
            }

            id = R.id.spn_doc_type;
            Spinner spnDocType = rootView.findViewById(id);
            if (spnDocType == null) {
                break missingId;
            }

            // All four rows must be present even if a caller keeps some hidden, because hiding a
            // view does not remove it from the tree that findViewById searches.
            id = R.id.tbl_age;
            TableRow tblAge = rootView.findViewById(id);
            if (tblAge == null) {
                break missingId;
            }

            id = R.id.tbl_date_of_birth;
            TableRow tblDateOfBirth = rootView.findViewById(id);
            if (tblDateOfBirth == null) {
                break missingId;
            }

            id = R.id.tbl_pan_no;
            TableRow tblPanNo = rootView.findViewById(id);
            if (tblPanNo == null) {
                break missingId;
            }

            id = R.id.tbl_ration_no;
            TableRow tblRationNo = rootView.findViewById(id);
            if (tblRationNo == null) {
                break missingId;
            }

            // The lookup result is assigned to the AppCompat Toolbar type, so a plain
            // android.widget.Toolbar at this id fails with ClassCastException instead of the
            // missing-view error.
            id = R.id.toolbar_farm_reg;
            Toolbar toolbarFarmReg = rootView.findViewById(id);
            if (toolbarFarmReg == null) {
                break missingId;
            }

            id = R.id.toolbar_layout_farm_reg;
            AppBarLayout toolbarLayoutFarmReg = rootView.findViewById(id);
            if (toolbarLayoutFarmReg == null) {
                break missingId;
            }

            // Last check; reaching the return below means all 70 lookups produced views.
            id = R.id.tvAadharLabel1;
            TextView tvAadharLabel1 = rootView.findViewById(id);
            if (tvAadharLabel1 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every lookup succeeds. A root of another
            // type therefore fails here with ClassCastException, after the id checks rather than
            // before them.
            return new LayoutFarmerRegistrationBinding((LinearLayout) rootView, farmerImgInsert,
                    farmerImgReg, ivCam, ivProfileImg, layoutAadharCard01, layoutAadharCard02,
                    layoutAadharCard03, layoutCreateFarmerRegBtnCaptureBankDetails,
                    layoutCreateFarmerRegBtnCaptureLandDetails, layoutFarmerRegActionLayout,
                    layoutFarmerRegBottomLayout, layoutFarmerRegBtnBack, layoutFarmerRegBtnDistFetchDist,
                    layoutFarmerRegBtnDob, layoutFarmerRegBtnFetchFarmer, layoutFarmerRegBtnManualReg,
                    layoutFarmerRegBtnOtpSendOtp, layoutFarmerRegBtnPincodeFetchPincode,
                    layoutFarmerRegBtnSave, layoutFarmerRegBtnScanQr, layoutFarmerRegBtnSync,
                    layoutFarmerRegBtnTalFetchTaluka, layoutFarmerRegEdtAddr, layoutFarmerRegEdtAge,
                    layoutFarmerRegEdtDist, layoutFarmerRegEdtDob, layoutFarmerRegEdtFirstNm,
                    layoutFarmerRegEdtGender, layoutFarmerRegEdtIdProofNo, layoutFarmerRegEdtMobNo,
                    layoutFarmerRegEdtPanNo, layoutFarmerRegEdtPincode, layoutFarmerRegEdtRation,
                    layoutFarmerRegEdtState, layoutFarmerRegEdtTal, layoutFarmerRegEdtVtc,
                    layoutFarmerRegFormLayout, layoutFarmerRegRowIdNo, layoutFarmerRegRowIdType,
                    layoutFarmerRegRowVtc, layoutFarmerRegSpnCategory, layoutFarmerRegSpnGender,
                    layoutFarmerRegTxtAddr, layoutFarmerRegTxtAge, layoutFarmerRegTxtCategory,
                    layoutFarmerRegTxtDist, layoutFarmerRegTxtFirstNm, layoutFarmerRegTxtGender,
                    layoutFarmerRegTxtIdProofNo, layoutFarmerRegTxtIdProofNoType,
                    layoutFarmerRegTxtMobNo, layoutFarmerRegTxtPanNo, layoutFarmerRegTxtPincode,
                    layoutFarmerRegTxtRation, layoutFarmerRegTxtState, layoutFarmerRegTxtTal,
                    layoutFarmerRegTxtVtc, layoutPurgingLblFromDate, lnAadharNumber, modifyFarmer,
                    relativeLayoutForImageFarmerRegistration, rlProfile, spnDocType, tblAge,
                    tblDateOfBirth, tblPanNo, tblRationNo, toolbarFarmReg, toolbarLayoutFarmReg,
                    tvAadharLabel1);
        }
        // Reached only by a break, so id is the first absent id. getResourceName turns it into a
        // full name of the form package:id/entry, for example ending in
        // id/layout_farmer_reg_btn_save when that button is absent. It throws
        // Resources.NotFoundException if the id has no name in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so inflate and bind never hand back a partial
        // binding, and callers see the failure at binding time instead of when they use a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
