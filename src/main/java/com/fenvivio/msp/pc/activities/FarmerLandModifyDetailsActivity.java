package com.fenvivio.msp.pc.activities;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.databinding.LayoutFarmerLandModifyDetailsBinding;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.tasks.SyncFarmerModifyLandDetailsTask;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.Utils;

/**
 * Modifies a land record the server already holds. The form and its checks are those of
 * FarmerLandInputDetailsActivity, on layout_farmer_land_modify_details, started the same way (the
 * land list, FarmerLandIFetchDetailsActivity's edit). The changed record is stored on the device
 * as synced and modified, then sent with SyncFarmerModifyLandDetailsTask (9056); once the server
 * takes it (9056) or holds it for approval (896) it is stored as synced again, in the pending table
 * too for approval. Without a network the change waits on the device and the land list shows it
 * for this screen again.
 */
public class FarmerLandModifyDetailsActivity extends FarmerLandInputDetailsActivity {

    /**
     * Sets the content view from layout_farmer_land_modify_details and binds the view fields. The
     * season shows in the spinner, so the season text field is not used.
     */
    @Override
    protected void bindViews() {
        LayoutFarmerLandModifyDetailsBinding b = LayoutFarmerLandModifyDetailsBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        toolbar = b.toolbarFarmLandInputDetails;
        edtState = b.layoutFarmerModifyAdditionalInfoLandDetRegEdtState;
        edtDistrict = b.layoutFarmerModifyAdditionalInfoLandDetRegEdtDist;
        edtTaluka = b.layoutFarmerModifyAdditionalInfoLandDetRegEdtTal;
        edtSurveyNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSurvNo;
        edtKhataNo = b.layoutFarmerAdditionalInfoLandDetReqEdtKhataNo;
        edtLandArea = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLand;
        edtOwnerName = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnName;
        edtOwnerIdNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnIdNo;
        edtOwnerMobileNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtLandOwnMobNo;
        edtAadharNo01 = b.layoutAadharCard01;
        edtAadharNo02 = b.layoutAadharCard02;
        edtAadharNo03 = b.layoutAadharCard03;
        edtForestSrNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestSrNo;
        edtForestFileNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestFileNo;
        edtForestPlotNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtForestPlotNo;
        spnCommodity = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnCommodity;
        spnSeasonId = b.spnSeasonId;
        spnLandType = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqSpnLanType;
        radGrpOwnerIdType = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIdType;
        radGrpIsForestLand = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpIsForestLand;
        radBtnAadhar = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnAadhar;
        radBtnVoter = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioBtnVoter;
        radBtnForestYes = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandYes;
        radBtnForestNo = b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRadioGrpModifyIsForestLandNo;
        btnSave = b.layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnSave;
        btnCancel = b.layoutFarmerModifyAdditionalInfoLandMofifyDetInputBtnCancel;
        ownerViews = new View[]{b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnName,
                b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnIdType, b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnId,
                b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowOwnMobNo, b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnName,
                edtOwnerName, radGrpOwnerIdType, b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnId,
                b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqLblOwnMobNo, edtOwnerMobileNo};
        forestViews = new View[]{b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestSrNo,
                b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestFileNo, b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqRowForestPlotNo};
        aadharViews = new View[]{b.lnAadharNumber, b.tvAadharLabel1, edtAadharNo01, edtAadharNo02, edtAadharNo03};
        unusedViews = new View[]{b.layoutFarmerModifyAdditionalInfoLandDetRegBtnDistFetchDist,
                b.layoutFarmerModifyAdditionalInfoLandDetRegBtnTalFetchTaluka, b.rlProfile, b.ivCam,
                b.tblRowFarmerAdditionalInfoModifyUOM, b.layoutFarmerModifyAdditionalInfoUOM,
                b.layoutFarmerModifyAdditionalInfoLandMofifyDetReqEdtSeasonId};
    }

    @Override
    protected int getScreenTitle() {
        return R.string.lbl_modify_land;
    }

    @Override
    protected String getCategoryCaller() {
        return "modify_land";
    }

    /**
     * Stores the change as synced and modified, then sends it when a network is there.
     */
    @Override
    protected void storeLand(ModelLandDetails land) {
        land.setIsSyncedAndModified(true);
        if (!saveLand(land))
            return;
        if (Utils.isNetworkAvailable(this))
            sendLand(land);
        else
            showAndClose(getString(R.string.str_farmer_land_details_en_msg_data_save_success));
    }

    /** Writes the record to the land table; false when its dates could not be stamped. */
    private boolean saveLand(ModelLandDetails land) {
        try {
            DatabaseUtils.insertOrUpdateFarmerLandDetails(this, land);
            return true;
        } catch (java.text.ParseException e) {
            Logger.log(e);
            return false;
        }
    }

    /**
     * Sends the modified record (9056). The task reports only 9056 and 896 as complete; every
     * other reply comes as an error.
     */
    private void sendLand(final ModelLandDetails land) {
        new SyncFarmerModifyLandDetailsTask(this, new ProgressCallback() {
            @Override
            public void onComplete(Object result) {
                dismiss();
                ModelLandDetails reply = (ModelLandDetails) result;
                boolean forApproval = reply.getTranscode() == Constants.ErrorCode.ERR_PENDING;
                land.setSynced(true);
                land.setModified(false);
                land.setIsSyncedAndModified(false);
                land.setPendingStatus(forApproval);
                saveLand(land);
                if (forApproval) {
                    DatabaseUtils.insertOrUpdateLandPendingDetails(FarmerLandModifyDetailsActivity.this, land);
                    showAndClose(!TextUtils.isEmpty(reply.getErrorMessage()) ? reply.getErrorMessage()
                            : getString(R.string.str_farmer_land_details_en_msg_data_sent_for_approval));
                } else {
                    showAndClose(getString(R.string.str_farmer_land_details_en_msg_data_modify_success));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismiss();
                showTaskError(errorCode, errorMessage, () -> sendLand(land));
            }
        }, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, land);
    }
}
