/*
 * Inflates the layout resource layout_farmer_modification, or takes a view tree that is already
 * inflated, and looks up 65 views in it by id. Each view is kept in a final, typed field that is
 * never null, so calling code can reach the text inputs, buttons, spinners, table rows and toolbar
 * without doing its own lookups. Both inflate overloads pass control to bind, which checks each id
 * in a fixed order inside a labeled block and calls the private constructor only after every view
 * is found. If an id is absent, bind throws a NullPointerException that names the first missing
 * view by its resource name, so a partly filled binding never exists. The object holds nothing but
 * these references and never changes them after construction.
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
 * Implements ViewBinding, whose only method is getRoot. The class is final and its constructor is
 * private, so the static inflate and bind methods are the only way to get an instance. Each
 * instance stays tied to one view tree for life. Holding a binding keeps every referenced view
 * reachable, and through those views the whole tree.
 */
public final class LayoutFarmerModificationBinding implements ViewBinding {
    /**
     * The exact view passed to bind, narrowed to ScrollView. Every other field was found by
     * searching from this view, and getRoot hands it out unchanged.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnAdharAuthenticationMBa;

    @NonNull
    public final CircleImageView farmerImgReg;

    @NonNull
    public final ImageView ivCam;

    @NonNull
    public final CircleImageView ivProfileImg;

    /**
     * The three layoutAadharCard fields are separate EditText views, each found by its own id in
     * the order 01, 02, 03. The binding never reads, joins or checks their text.
     */
    @NonNull
    public final EditText layoutAadharCard01;

    @NonNull
    public final EditText layoutAadharCard02;

    @NonNull
    public final EditText layoutAadharCard03;

    @NonNull
    public final Button layoutCreateFarmerRegBtnCaptureBankDetails;

    @NonNull
    public final Button layoutCreateFarmerRegBtnCaptureLandDetails;

    @NonNull
    public final LinearLayout layoutFarmerRegBottomLayout;

    @NonNull
    public final Button layoutFarmerRegBtnBack;

    @NonNull
    public final ImageButton layoutFarmerRegBtnDistFetchDist;

    @NonNull
    public final ImageButton layoutFarmerRegBtnDob;

    @NonNull
    public final ImageButton layoutFarmerRegBtnOtpSendOtp;

    @NonNull
    public final ImageButton layoutFarmerRegBtnPincodeFetchPincode;

    /**
     * The binding itself attaches no click listener to this field or to any other Button or
     * ImageButton field, and it sets no enabled state on them.
     */
    @NonNull
    public final Button layoutFarmerRegBtnSave;

    @NonNull
    public final Button layoutFarmerRegBtnSync;

    @NonNull
    public final ImageButton layoutFarmerRegBtnTalFetchTaluka;

    @NonNull
    public final EditText layoutFarmerRegEdtAddr;

    @NonNull
    public final EditText layoutFarmerRegEdtAge;

    /**
     * One of three AutoCompleteTextView fields, along with layoutFarmerRegEdtState and
     * layoutFarmerRegEdtTal. Nothing here sets an adapter on them, so they offer no suggestions
     * until calling code gives them one.
     */
    @NonNull
    public final AutoCompleteTextView layoutFarmerRegEdtDist;

    @NonNull
    public final EditText layoutFarmerRegEdtDob;

    @NonNull
    public final EditText layoutFarmerRegEdtFirstNm;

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
     * A ScrollView found by id somewhere from the root. getRoot returns the view given to bind
     * instead, so use this field when the view with this particular id is wanted, because the two
     * need not be the same object.
     */
    @NonNull
    public final ScrollView layoutFarmerRegFormLayout;

    @NonNull
    public final TableRow layoutFarmerRegRowIdNo;

    @NonNull
    public final TableRow layoutFarmerRegRowIdType;

    @NonNull
    public final TableRow layoutFarmerRegRowVtc;

    /**
     * The binding sets no adapter on this Spinner or on the other two Spinner fields. Until
     * calling code supplies one, no item is shown and getSelectedItem returns null.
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

    @NonNull
    public final TextView layoutPurgingLblFromDate;

    @NonNull
    public final LinearLayout lnAadharNumber;

    @NonNull
    public final RelativeLayout relativeLayoutForImageFarmerRegistration;

    @NonNull
    public final RelativeLayout rlProfile;

    @NonNull
    public final Spinner spnDocType;

    @NonNull
    public final TableRow tablerowDob;

    @NonNull
    public final TableRow tblPanNo;

    @NonNull
    public final TableRow tblRationNo;

    @NonNull
    public final Toolbar toolbarFarmModification;

    @NonNull
    public final AppBarLayout toolbarLayoutFarmModification;

    @NonNull
    public final TextView tvAadharLabel1;

    /**
     * Declared and looked up as a TableRow, not a TextView. The view with this id must therefore
     * be a TableRow or a subclass of it for bind to succeed, and TextView methods such as setText
     * are not available on it.
     */
    @NonNull
    public final TableRow txtAadhaarAuthentication;

    private LayoutFarmerModificationBinding(@NonNull ScrollView rootView,
            @NonNull Button btnAdharAuthenticationMBa, @NonNull CircleImageView farmerImgReg,
            @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
            @NonNull EditText layoutAadharCard01, @NonNull EditText layoutAadharCard02,
            @NonNull EditText layoutAadharCard03,
            @NonNull Button layoutCreateFarmerRegBtnCaptureBankDetails,
            @NonNull Button layoutCreateFarmerRegBtnCaptureLandDetails,
            @NonNull LinearLayout layoutFarmerRegBottomLayout, @NonNull Button layoutFarmerRegBtnBack,
            @NonNull ImageButton layoutFarmerRegBtnDistFetchDist,
            @NonNull ImageButton layoutFarmerRegBtnDob,
            @NonNull ImageButton layoutFarmerRegBtnOtpSendOtp,
            @NonNull ImageButton layoutFarmerRegBtnPincodeFetchPincode,
            @NonNull Button layoutFarmerRegBtnSave, @NonNull Button layoutFarmerRegBtnSync,
            @NonNull ImageButton layoutFarmerRegBtnTalFetchTaluka,
            @NonNull EditText layoutFarmerRegEdtAddr, @NonNull EditText layoutFarmerRegEdtAge,
            @NonNull AutoCompleteTextView layoutFarmerRegEdtDist,
            @NonNull EditText layoutFarmerRegEdtDob, @NonNull EditText layoutFarmerRegEdtFirstNm,
            @NonNull EditText layoutFarmerRegEdtGender,
            @NonNull EditText layoutFarmerRegEdtIdProofNo,
            @NonNull EditText layoutFarmerRegEdtMobNo, @NonNull EditText layoutFarmerRegEdtPanNo,
            @NonNull EditText layoutFarmerRegEdtPincode,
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
            @NonNull TextView layoutFarmerRegTxtPincode,
            @NonNull TextView layoutFarmerRegTxtRation,
            @NonNull TextView layoutFarmerRegTxtState, @NonNull TextView layoutFarmerRegTxtTal,
            @NonNull TextView layoutFarmerRegTxtVtc, @NonNull TextView layoutPurgingLblFromDate,
            @NonNull LinearLayout lnAadharNumber,
            @NonNull RelativeLayout relativeLayoutForImageFarmerRegistration,
            @NonNull RelativeLayout rlProfile, @NonNull Spinner spnDocType,
            @NonNull TableRow tablerowDob, @NonNull TableRow tblPanNo,
            @NonNull TableRow tblRationNo, @NonNull Toolbar toolbarFarmModification,
            @NonNull AppBarLayout toolbarLayoutFarmModification, @NonNull TextView tvAadharLabel1,
            @NonNull TableRow txtAadhaarAuthentication) {
        // Every field is final and assigned only here, so an instance never switches to other
        // views. If a view is later replaced in the tree, the field still points at the old one.
        this.rootView = rootView;
        this.btnAdharAuthenticationMBa = btnAdharAuthenticationMBa;
        this.farmerImgReg = farmerImgReg;
        this.ivCam = ivCam;
        this.ivProfileImg = ivProfileImg;
        this.layoutAadharCard01 = layoutAadharCard01;
        this.layoutAadharCard02 = layoutAadharCard02;
        this.layoutAadharCard03 = layoutAadharCard03;
        this.layoutCreateFarmerRegBtnCaptureBankDetails = layoutCreateFarmerRegBtnCaptureBankDetails;
        this.layoutCreateFarmerRegBtnCaptureLandDetails = layoutCreateFarmerRegBtnCaptureLandDetails;
        this.layoutFarmerRegBottomLayout = layoutFarmerRegBottomLayout;
        this.layoutFarmerRegBtnBack = layoutFarmerRegBtnBack;
        this.layoutFarmerRegBtnDistFetchDist = layoutFarmerRegBtnDistFetchDist;
        this.layoutFarmerRegBtnDob = layoutFarmerRegBtnDob;
        this.layoutFarmerRegBtnOtpSendOtp = layoutFarmerRegBtnOtpSendOtp;
        this.layoutFarmerRegBtnPincodeFetchPincode = layoutFarmerRegBtnPincodeFetchPincode;
        this.layoutFarmerRegBtnSave = layoutFarmerRegBtnSave;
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
        this.relativeLayoutForImageFarmerRegistration = relativeLayoutForImageFarmerRegistration;
        this.rlProfile = rlProfile;
        this.spnDocType = spnDocType;
        this.tablerowDob = tablerowDob;
        this.tblPanNo = tblPanNo;
        this.tblRationNo = tblRationNo;
        this.toolbarFarmModification = toolbarFarmModification;
        this.toolbarLayoutFarmModification = toolbarLayoutFarmModification;
        this.tvAadharLabel1 = tvAadharLabel1;
        this.txtAadhaarAuthentication = txtAadhaarAuthentication;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type ScrollView, which Java allows
     * for an overriding method, so callers get ScrollView methods without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same object on every call: the root view that bind received, not a copy.
        return rootView;
    }

    /**
     * Inflates a new, detached tree and adds nothing to any parent. The caller must place
     * getRoot() into a window or container itself before it can be shown.
     */
    @NonNull
    public static LayoutFarmerModificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so layout_
        // attributes on the layout's root element are dropped. Use the three-argument form with
        // the intended parent to keep them.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the parent is dereferenced to
     * add the view. With a parent and false, the parent is used only to derive the root's
     * LayoutParams, and the tree stays detached.
     */
    @NonNull
    public static LayoutFarmerModificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, because with true LayoutInflater returns the parent instead of the
        // inflated view. bind would then search from the parent and cast it to ScrollView. For
        // example, with attachToParent true and a FrameLayout parent, this line still yields the
        // ScrollView, which is then added by the next step.
        View root = inflater.inflate(R.layout.layout_farmer_modification, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as the parent's last child and keeps the
            // LayoutParams made during inflation. A null parent throws here, before any lookup
            // runs.
            parent.addView(root);
        }
        // Both inflate overloads end in bind, so the missing-view checks run the same way whether
        // or not the root was attached.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ScrollView and which contains all 65 ids, such as a
     * tree inflated earlier from this layout. Each lookup uses findViewById, which checks rootView
     * itself and then its descendants depth first and returns the first match. If an id appears
     * more than once in the tree, the first view found is the one bound.
     */
    @NonNull
    public static LayoutFarmerModificationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it stays in scope after a break. Each lookup sets
        // it before searching, so after a break it holds the id that was not found.
        int id;
        // A labeled block, not a loop. break missingId jumps to the statement after the block,
        // while finishing all lookups ends in the return, so the code after the block runs only
        // for a missing view. The label shares its name with the later String variable, which Java
        // allows because labels have their own namespace.
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so when several views
            // are missing only the earliest is reported. For example, if both farmer_img_reg and
            // ivCam are missing, the error names farmer_img_reg.
            id = R.id.btnAdharAuthenticationMBa;
            // findViewById is generic, so its result is cast to the declared type on this
            // assignment. A view that has this id but a different class throws ClassCastException
            // here instead of reaching the null check.
            Button btnAdharAuthenticationMBa = rootView.findViewById(id);
            if (btnAdharAuthenticationMBa == null) {
                break missingId;
            }

            // A miss here traces as follows: id becomes R.id.farmer_img_reg, findViewById returns
            // null, and the break skips every later lookup and the return. The error message is
            // then built from that id.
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

            // Each field name is its id converted from snake_case to camelCase, as
            // layout_aadhar_card_01 becomes layoutAadharCard01. Ids already written in camelCase,
            // such as ivCam, keep their spelling.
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

            id = R.id.layout_farmer_reg_bottom_layout;
            LinearLayout layoutFarmerRegBottomLayout = rootView.findViewById(id);
            if (layoutFarmerRegBottomLayout == null) {
                break missingId;
            }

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

            id = R.id.layout_farmer_reg_edt_dist;
            // Bound as AutoCompleteTextView, although it is named Edt like its EditText
            // neighbours. AutoCompleteTextView extends EditText, so code that needs only EditText
            // methods can treat all of these fields alike.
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

            id = R.id.layout_farmer_reg_form_layout;
            ScrollView layoutFarmerRegFormLayout = rootView.findViewById(id);
            if (layoutFarmerRegFormLayout == null) {
                break missingId;
            }

            id = R.id.layout_farmer_reg_row_id_no;
            // TableRow lookups like this one give access to whole rows as containers. The binding
            // itself never changes their visibility or their contents.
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

            id = R.id.lnAadharNumber;
            LinearLayout lnAadharNumber = rootView.findViewById(id);
            if (lnAadharNumber == null) {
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

            id = R.id.tablerow_dob;
            TableRow tablerowDob = rootView.findViewById(id);
            if (tablerowDob == null) {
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

            id = R.id.toolbar_farm_modification;
            // This Toolbar is the androidx.appcompat class, not android.widget.Toolbar, so the
            // view with this id must be that class or a subclass, otherwise the cast throws
            // ClassCastException.
            Toolbar toolbarFarmModification = rootView.findViewById(id);
            if (toolbarFarmModification == null) {
                break missingId;
            }

            id = R.id.toolbar_layout_farm_modification;
            // AppBarLayout comes from the Material Components library. Like every lookup, this one
            // checks only that the view is present and of the right class, not that it contains
            // the toolbar found above.
            AppBarLayout toolbarLayoutFarmModification = rootView.findViewById(id);
            if (toolbarLayoutFarmModification == null) {
                break missingId;
            }

            id = R.id.tvAadharLabel1;
            TextView tvAadharLabel1 = rootView.findViewById(id);
            if (tvAadharLabel1 == null) {
                break missingId;
            }

            // The last of the 65 lookups. Passing this check means every local is non-null, which
            // is what lets the constructor's @NonNull parameters hold.
            id = R.id.txtAadhaarAuthentication;
            TableRow txtAadhaarAuthentication = rootView.findViewById(id);
            if (txtAadhaarAuthentication == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root that is not a ScrollView but
            // holds every id fails here with ClassCastException rather than with the missing-view
            // error. The arguments must stay in the constructor's order: many share a type, so
            // swapping two TextViews would still compile but would bind each view to the other's
            // field.
            return new LayoutFarmerModificationBinding((ScrollView) rootView,
                    btnAdharAuthenticationMBa, farmerImgReg, ivCam, ivProfileImg,
                    layoutAadharCard01, layoutAadharCard02, layoutAadharCard03,
                    layoutCreateFarmerRegBtnCaptureBankDetails, layoutCreateFarmerRegBtnCaptureLandDetails,
                    layoutFarmerRegBottomLayout, layoutFarmerRegBtnBack, layoutFarmerRegBtnDistFetchDist,
                    layoutFarmerRegBtnDob, layoutFarmerRegBtnOtpSendOtp, layoutFarmerRegBtnPincodeFetchPincode,
                    layoutFarmerRegBtnSave, layoutFarmerRegBtnSync, layoutFarmerRegBtnTalFetchTaluka,
                    layoutFarmerRegEdtAddr, layoutFarmerRegEdtAge, layoutFarmerRegEdtDist,
                    layoutFarmerRegEdtDob, layoutFarmerRegEdtFirstNm, layoutFarmerRegEdtGender,
                    layoutFarmerRegEdtIdProofNo, layoutFarmerRegEdtMobNo, layoutFarmerRegEdtPanNo,
                    layoutFarmerRegEdtPincode, layoutFarmerRegEdtRation, layoutFarmerRegEdtState,
                    layoutFarmerRegEdtTal, layoutFarmerRegEdtVtc, layoutFarmerRegFormLayout,
                    layoutFarmerRegRowIdNo, layoutFarmerRegRowIdType, layoutFarmerRegRowVtc,
                    layoutFarmerRegSpnCategory, layoutFarmerRegSpnGender, layoutFarmerRegTxtAddr,
                    layoutFarmerRegTxtAge, layoutFarmerRegTxtCategory, layoutFarmerRegTxtDist,
                    layoutFarmerRegTxtFirstNm, layoutFarmerRegTxtGender, layoutFarmerRegTxtIdProofNo,
                    layoutFarmerRegTxtIdProofNoType, layoutFarmerRegTxtMobNo, layoutFarmerRegTxtPanNo,
                    layoutFarmerRegTxtPincode, layoutFarmerRegTxtRation, layoutFarmerRegTxtState,
                    layoutFarmerRegTxtTal, layoutFarmerRegTxtVtc, layoutPurgingLblFromDate,
                    lnAadharNumber, relativeLayoutForImageFarmerRegistration, rlProfile,
                    spnDocType, tablerowDob, tblPanNo, tblRationNo, toolbarFarmModification,
                    toolbarLayoutFarmModification, tvAadharLabel1, txtAadhaarAuthentication);
        }
        // Turns the numeric id back into its full resource name for the message. For example, a
        // missing ivCam gives "Missing required view with ID: com.fenvivio.msp.pc:id/ivCam". The id
        // always comes from R, so there is a name to find.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so no caller ever holds an instance with
        // a null field. String.concat joins the fixed prefix and the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
