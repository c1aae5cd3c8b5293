package com.fenvivio.msp.pc.activities;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.algorithm.LotShortCodeGerenater;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.exceptions.LotLimitException;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    private EditText edtLotId, edtIdNo, edtFarmerName, edtBillNo, edtRate, edtNoOfBags,
            edtTotalQty, edtAmount, edtFarmerId, edtFarmerNoOfBags;

    private TextView[] lotAssayParamNames;
    private View[] lotAssayParamValsNew;
    private ArrayList<String> capList, floorList;

    private Spinner spnCommodity, spnBagType, spnDocType, spn_season_id, spnVariety, spnDispatchFrom;
    private int resetConfirm;
    private String strValueOfTheFollowingAssayingPamsExceeds, strParamMaxLimit, strDoYouWantToContinueAnyway,
            strValueOfTheFollowingAssayingPamsBelowLimit, strParamMinLimit;

    private AppPreferences preferences;
    private String mMode = "mode_new";

    private ModelFarmerRegistration _farmerRegistration;
    private ModelLot entryItem;
    private boolean isRateAcceptedFromUser; // This parameter will be set if Rate is set by user manually
    private String lastShortCode;
    private TextView tvAadharLabel;
    private String profImg;
    private boolean aadharAuthenticationCompleted;
    private boolean isIDHashed;
    private String authType;
    ArrayList<String> centerCodeList;
    private ArrayList<String> lotQrList;

    protected boolean isRequiredtoCheckCapAndFloor() {
        boolean result = false;
        try {
            String assayParams = DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString()),
                    assayParamsTypes = DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString()),
                    assayParamsRanges = DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString());
            capList = new ArrayList<>();
            floorList = new ArrayList<>();
            Double limit, enteredValue;
            if (assayParams != null && !TextUtils.isEmpty(assayParams)) {
                String[] arrayPRT = assayParamsTypes.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                String[] arrayPRR = assayParamsRanges.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                // Collect CAP params above their limit and FLOOR params below their limit
                for (int i = 0; i < lotAssayParamNames.length; ++i) {
                    TextView view = lotAssayParamNames[i];
                    if (view != null) {
                        String paramType = "";
                        try {
                            paramType = arrayPRT[i];
                        } catch (Exception ex1) {
                        }
                        if (Utils.getCommodityUIType(paramType).getRule() == 3456) {
                            View entryView = lotAssayParamValsNew[i];
                            limit = 0.0;
                            try {
                                limit = Double.parseDouble(arrayPRR[i]);
                            } catch (Exception ex) {
                            }
                            if (entryView instanceof EditText && !TextUtils.isEmpty(((EditText) entryView).getText().toString())) {
                                String enterValue = ((EditText) entryView).getText().toString();
                                enteredValue = 0.0;
                                try {
                                    enteredValue = Double.parseDouble(enterValue);
                                } catch (Exception ex) {
                                }
                                if (paramType.equalsIgnoreCase("CAP")) {
                                    if (enteredValue > limit)
                                        capList.add(new String(view.getText().toString() + " - " + limit));
                                } else if (paramType.equalsIgnoreCase("FLOOR")) {
                                    if (enteredValue < limit)
                                        floorList.add(new String(view.getText().toString() + " - " + limit));
                                }
                            }
                        }
                    }
                }
                if ((capList != null && capList.size() > 0) || (floorList != null && floorList.size() > 0))
                    return true;
            }
        } catch (Exception ex) {
        }
        return result;
    }

    protected String GenerateMessageForCapAndFloor() {
        StringBuilder builder = new StringBuilder();
        if (capList != null && capList.size() > 0) {
            builder.append(strValueOfTheFollowingAssayingPamsExceeds);
            builder.append(System.lineSeparator());
            builder.append(strParamMaxLimit);
            builder.append(System.lineSeparator());
            for (String item : capList) {
                builder.append(item);
                builder.append(System.lineSeparator());
            }
            builder.append(System.lineSeparator());
        }
        if (floorList != null && floorList.size() > 0) {
            builder.append(strValueOfTheFollowingAssayingPamsBelowLimit);
            builder.append(System.lineSeparator());
            builder.append(strParamMinLimit);
            builder.append(System.lineSeparator());
            for (String item : floorList) {
                builder.append(item);
                builder.append(System.lineSeparator());
            }
            builder.append(System.lineSeparator());
        }
        builder.append(strDoYouWantToContinueAnyway);
        return builder.toString();
    }

    private Boolean checkIfModified() {
        String qrManFlag = DatabaseUtils.getQRManFlag(LotCollectionActivity.this, spnCommodity.getSelectedItem().toString(), spn_season_id.getSelectedItem().toString(), preferences.getCenterID());
        String docType = "";
        switch (spnDocType.getSelectedItemPosition()) {
            case 1:
                docType = "AD";
                break;
            case 2:
                docType = "ID";
                break;
            case 3:
                String idType= DatabaseUtils.getCheckFarmerIDType(LotCollectionActivity.this, edtFarmerId.getText().toString());
                if(idType.equals("ID"))
                    docType = "ID";
                if(idType.equals("AD"))
                    docType = "AD";
                if(equals(spnDocType.getSelectedItemPosition()==3))
                {
                    entryItem.setDocType(docType);
                }
                break;
        }
        Boolean isModifed = !docType.equals(entryItem.getDocType()) ||
                !spnCommodity.getSelectedItem().equals(entryItem.getCommodity())||
                !spn_season_id.getSelectedItem().equals(entryItem.getSeasonId()) ||
                !edtFarmerId.getText().toString().equals(entryItem.getFarmerId()) ||
                !edtFarmerName.getText().toString().equals(entryItem.getFarmerName()) ||
                !spnBagType.getSelectedItem().equals(entryItem.getBagType()) ||
                !edtRate.getText().toString().equals(String.valueOf(entryItem.getRate())) ||
                !(edtNoOfBags.getText().toString().equals(String.valueOf(entryItem.getNo_Bags()))) ||
                !(Double.valueOf(edtTotalQty.getText().toString()).toString().equals(Double.valueOf(entryItem.getTotalQty()).toString())) ||
                !edtBillNo.getText().toString().equals(entryItem.getBillNo()) || (qrManFlag.equalsIgnoreCase("Y") && !getAssayingParamValues().equals(entryItem.getAssayParamValues()));
        Boolean M = isModifed;

        try {
            if (isModifed) {
                DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, edtFarmerId.getText().toString(), "N",edtLotId.getText().toString());
                tvAadharLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        return M;
    }

    private ModelLot performSave() {
        String lid = edtLotId.getText().toString(), docType = "", ndID = "",
                commodity,
                createDate, updateDate,
                billNo, bagtype;
        Date date;

        switch (spnDocType.getSelectedItemPosition()) {
            case 1:
                docType = "AD";
                break;
            case 2:
                docType = "ID";
                break;
            case 3:
                String idType= DatabaseUtils.getCheckFarmerIDType(LotCollectionActivity.this, edtFarmerId.getText().toString());
                if(idType.equals("ID"))
                    docType = "ID";
                if(idType.equals("AD"))
                    docType = "AD";
                if(equals(spnDocType.getSelectedItemPosition()==3))
                {
                    entryItem.setDocType(docType);
                }
                break;
        }

        if (!TextUtils.isEmpty(edtIdNo.getText().toString()))
            ndID = edtIdNo.getText().toString();

        double quantity = 0;
        try {
            quantity = Double.parseDouble(edtTotalQty.getText().toString());
        } catch (NumberFormatException e) {
        }
        commodity = spnCommodity.getSelectedItem().toString();
        bagtype = spnBagType.getSelectedItem().toString();

        billNo = edtBillNo.getText().toString().trim();
        date = new Date(System.currentTimeMillis());
        createDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
        updateDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);

        if (mMode.equalsIgnoreCase("mode_new")) {
            int lotNoOfBags = 0;
            try {
                lotNoOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception ex) {
            }
            if(isRateAcceptedFromUser)
            {
                entryItem = new ModelLot(lid,docType, Utils.getHashedText(this,ndID), commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), createDate, updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(true);
            }
            else {
                entryItem = new ModelLot(lid,docType, Utils.getHashedText(this,ndID), commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), createDate, updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), DatabaseUtils.getCommodityRateFromDB(this, commodity),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(true);
            }
            entryItem.setSeasonId(spn_season_id.getSelectedItem().toString());
        } else if (mMode.equalsIgnoreCase("mode_edit") || mMode.equalsIgnoreCase("mode_view")) {
            int lotNoOfBags = 0;
            try {
                lotNoOfBags = Integer.parseInt(edtNoOfBags.getText().toString());
            } catch (Exception ex) {
            }
            entryItem.setCommodity(commodity);
            entryItem.setBagType(bagtype);
            entryItem.setNo_Bags(lotNoOfBags);

            entryItem.setTotalQty(String.valueOf(quantity));
            entryItem.setBillNo(edtBillNo.getText().toString().trim());

            String halDocNo;
            entryItem.setDocType(docType);
            if (isIDHashed)
                halDocNo = entryItem.getDocNo();
            else
                halDocNo = Utils.getHashedText(this, ndID);
            entryItem.setDocNo(halDocNo);

            // QUANTITY EXCEEDS and REJECTED lots keep their status after an edit, others become SAVED
            if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("QUANTITY EXCEEDS")) {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "QUANTITY EXCEEDS", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            } else if (!TextUtils.isEmpty(entryItem.getStatus()) && entryItem.getStatus().equalsIgnoreCase("REJECTED")) {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "REJECTED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            } else {
                entryItem = new ModelLot(lid, docType, halDocNo, commodity, lotNoOfBags,
                        bagtype, String.valueOf(quantity), billNo,
                        TextUtils.isEmpty(edtFarmerName.getText()) ? "" : edtFarmerName.getText().toString(), entryItem.getCreateDate(), updateDate, Double.parseDouble("0"),
                        "SAVED", getAssayingParamKeys(), getAssayingParamValues(), Double.parseDouble(edtRate.getText().toString()),
                        new BigDecimal(edtAmount.getText().toString()), null, "", "").setIsHashed(entryItem.getIsHashed());
            }
        }
        if (CustomCameraActivity.file != null) {
            entryItem.setFarmerCropLiveImg(CustomCameraActivity.file.getName());
        } else {
            entryItem.setFarmerCropLiveImg(profImg);
        }
        entryItem.setFarmerId(edtFarmerId.getText().toString());
        if(DatabaseUtils.getLotFarmerNoOfBagFlag(this, spnCommodity.getSelectedItem().toString(),
                spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            entryItem.setFarmerNoOfBags(edtFarmerNoOfBags.getText().toString());
        }
        else
        {
            entryItem.setFarmerNoOfBags("0");
        }
        entryItem.setSeasonId(spn_season_id.getSelectedItem().toString());
        entryItem.setVariety(DatabaseUtils.getVarietyCodeFromName(this, spnVariety.getSelectedItem().toString()));
        if(DatabaseUtils.getGdReqFlag(this, spnCommodity.getSelectedItem().toString(),
                spn_season_id.getSelectedItem().toString(), preferences.getCenterID())) {
            try {
                entryItem.setDispatchFrom(centerCodeList.get(spnDispatchFrom.getSelectedItemPosition() - 1));
            } catch (Exception e) {
                e.printStackTrace();
                entryItem.setDispatchFrom("");
            }
        }
        if (!mMode.equalsIgnoreCase("mode_edit")) {
            if (aadharAuthenticationCompleted) {
                entryItem.setIsKYCVerified("Y");
            } else {
                entryItem.setIsKYCVerified("N");
            }
            entryItem.setAuthType(authType);
        } else {
            if (!isAadharVerified() && !isMobileVerified())
            {
                entryItem.setIsKYCVerified("Y");
            } else {
                entryItem.setIsKYCVerified("N");
            }
            String type = DatabaseUtils.getAuthTypeLot(this, _farmerRegistration.getFarmerTacId());
            entryItem.setAuthType(type);
        }

            try {
                DatabaseUtils.insertOrUpdateGateEntry(this,entryItem);
                if (aadharAuthenticationCompleted) {
                    DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, entryItem.getFarmerId(), "Y", entryItem.getLotId());
                } else if (mMode.equalsIgnoreCase("mode_edit")) {
                    aadharAuthenticationCompleted = true;
                    DatabaseUtils.getInstance().updateAadharAuthFlagLot(LotCollectionActivity.this, entryItem.getFarmerId(), "Y", entryItem.getLotId());
                }
            } catch (Exception ex) {
            }

        if (mMode.equalsIgnoreCase("mode_new")) {
            preferences.setLastLotShortCode(lastShortCode);
        }

        if (lotQrList.size() > 0){
            DatabaseUtils.getInstance().insertQRDetails(this,lotQrList,entryItem.getLotId(),entryItem.getFarmerId());
        }
        return entryItem;
    }

    private String[] generateLotID() throws LotLimitException {
        return LotShortCodeGerenater.generateLotID(this);
    }
    private void showConfirmationDialog() {
        DialogUtils.getConfirmationDialog(LotCollectionActivity.this,
                R.string.str_create_gate_entry_en_lot_collection_title,
                getResources().getString(resetConfirm),
                getResources().getString(R.string.str_create_gate_entry_en_lbl_btn_reset),
                getResources().getString(R.string.str_settings_en_lbl_cancel), new AlertDialogListener() {
                    @Override
                    public void onConfirmed(boolean isActionConfirmed) {
                        if(isActionConfirmed){
                            resetViews();
                        }
                    }
                }).show();

    }
}
