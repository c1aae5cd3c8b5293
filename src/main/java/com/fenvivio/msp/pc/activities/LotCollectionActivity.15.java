/*
 * Builds and checks the assay-parameter rows of a lot collection screen, fills localized labels
 * for a printed slip, draws a Code 128 barcode bitmap, sends a document to the system print
 * service and starts an external fingerprint capture. prepareCommodityParamUI reads parameter
 * names, UI types and ranges for the commodity chosen in spnCommodity from DatabaseUtils. It calls
 * createChild once per non-blank name, and each row stores its label and input view at the same
 * index of two parallel arrays. isParamsValid walks those arrays, so it must run after the rows
 * were built for the current commodity. setLanguageForPrint only assigns the label fields from
 * resources.
 */
package com.fenvivio.msp.pc.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.print.PrintManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelCommodityParamRule;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Constants;
import com.fenvivio.msp.pc.utils.DecimalFilter;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * State shared across the methods: the print label strings, the two parallel assay arrays, the row
 * container and the activity result launcher.
 */
public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {

    /**
     * Its selected item's text is the key for every DatabaseUtils assay lookup and is compared
     * with entryItem's commodity; getSelectedItem().toString() is called directly, so a selection
     * must exist before rows are built or checked.
     */
    private Spinner spnCommodity;

    /**
     * Slip labels, all assigned together by setLanguageForPrint; they stay null until it runs.
     */
    private String header;
    private String farmerName;
    private String billno;
    private String purpose;
    private String agencyName;
    private String societyName;
    private String village;
    private String district;
    private String mobileno;
    private String no_of_bags;
    private String bagType;
    private String accountholdaername;
    private String accountno;
    private String ifsccode;
    private String lotId;
    private String seasonId;
    private String lotStatus;
    private String quantity;
    private String commodity;
    private String variety;
    private String createdDate;
    private String rate;
    private String price;
    private String farmerIDType;
    private String farmerIDNumber;
    private String farmerTacID;
    private String centerGodown;

    /**
     * Text pieces placed around a parameter label in validation dialogs, e.g. strPleaseEnter +
     * "Moisture" + strValue.
     */
    private String strPleaseEnter;
    private String strPleaseSelect;
    private String strParameter;
    private String strValue;


    /**
     * Parallel arrays indexed by parameter position: slot i holds the label and the EditText or
     * Spinner for parameter i. A slot stays null when name i was blank, and isParamsValid counts
     * such slots as valid.
     */
    private TextView[] lotAssayParamNames;
    private View[] lotAssayParamValsNew;

    /**
     * Container that the inflated parameter rows are appended to; cleared before every rebuild.
     */
    private LinearLayout layoutAssayParams;


    /**
     * Saved lot whose '#'-joined assay values prefill the rows, used only while its commodity
     * equals the spinner selection (case-insensitive).
     */
    private ModelLot entryItem;

    /**
     * Read for the UAT flag that picks the env attribute of the capture request.
     */
    private AppPreferences preferences;

    /**
     * Launched with the capture intent; the result comes back through its callback, so it must be
     * non-null when getCaptureFingerprint runs.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    //............... Aadhaar authentication starts ..................
    private void getCaptureFingerprint(String AadhaarNumber, Boolean demographic) {
        // The capture intent is sent only when the checked provider package is present; otherwise
        // the user just sees a dialog and nothing is launched.
        if (appInstalledOrNot("com.secugen.rdservice")) {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            // PID_OPTIONS is an XML Auth element whose env attribute is "PP" when preferences
            // report a UAT connection and "P" otherwise; the other attributes are fixed, with wadh
            // set to NA.
            intent.putExtra("PID_OPTIONS", "<Auth ver=\"1.0\"><Opts env=" + (preferences.getIsUATConnected() ? "\"PP\"" : "\"P\"") + " fCount=\"1\" fType=\"2\" format=\"0\" pidVer=\"2.0\" posh=\"UNKNOWN\" timeout=\"20000\" wadh=\"" + "NA" + "\"" + "/></Auth>");
            activityResultLauncher.launch(intent);
        } else {
            DialogUtils.getSimpleDialog(this, "Aadhaar Authentication", "RD Service application is not installed.").show();
        }
    }

    /**
     * Any successful lookup counts as installed; GET_ACTIVITIES only adds detail to the returned
     * info, while the answer is just whether NameNotFoundException was thrown.
     */
    private boolean appInstalledOrNot(String s) {
        // initialize package manager
        PackageManager packageManager = getPackageManager();
        try {
            // get package info
            packageManager.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
            // if package found then return true
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
//............... Aadhaar authentication ends ..................

    public void saveAsDocument() {
        // Hands the job to the system print framework; MyPrintDocumentAdapter supplies the pages
        // and the system dialog lets the user pick a printer or destination.
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name followed by " Document".
        String jobName = getString(R.string.app_name) + " Document";
        printManager.print(jobName, new MyPrintDocumentAdapter(this), null);
    }

    /**
     * LANG 2 selects the _mar resources; 1, -1 and any other value end in the English set, so
     * every path leaves all labels non-null.
     */
    private void setLanguageForPrint(int LANG, Context mContext) {

        if (LANG != -1) {
            switch (LANG) {
                case 1: {
                    header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
                    billno = mContext.getResources().getString(R.string.billno);
                    purpose = mContext.getResources().getString(R.string.purpose);
                    agencyName = mContext.getResources().getString(R.string.agency);
                    societyName = mContext.getResources().getString(R.string.society);
                    village = mContext.getResources().getString(R.string.village);
                    district = mContext.getResources().getString(R.string.district);
                    mobileno = mContext.getResources().getString(R.string.mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
                    bagType = mContext.getResources().getString(R.string.bagType);
                    accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
                    accountno = mContext.getResources().getString(R.string.accountno);
                    ifsccode = mContext.getResources().getString(R.string.ifsccode);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_en);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_en);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
                    quantity = mContext.getResources().getString(R.string.print_quantity_en);
                    commodity = mContext.getResources().getString(R.string.print_commodity_en);
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_en);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_en);
                    rate = mContext.getResources().getString(R.string.print_rate_en);
                    price = mContext.getResources().getString(R.string.print_price_en);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
                    break;
                }
                // The only branch that changes language; from bill number through IFSC it uses
                // print_* resources instead of the plain ones used for English.
                case 2: {
                    header = mContext.getResources().getString(R.string.str_mar_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_mar);
                    billno = mContext.getResources().getString(R.string.print_bill);
                    purpose = mContext.getResources().getString(R.string.print_purpose);
                    agencyName = mContext.getResources().getString(R.string.print_agency);
                    societyName = mContext.getResources().getString(R.string.print_society);
                    village = mContext.getResources().getString(R.string.print_village);
                    district = mContext.getResources().getString(R.string.print_district);
                    mobileno = mContext.getResources().getString(R.string.print_mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.print_no_of_bag);
                    bagType = mContext.getResources().getString(R.string.print_bag_type);
                    accountholdaername = mContext.getResources().getString(R.string.print_account_holder_name);
                    accountno = mContext.getResources().getString(R.string.print_account_no);
                    ifsccode = mContext.getResources().getString(R.string.print_ifsc);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_mar);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_mar);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_mar);
                    quantity = mContext.getResources().getString(R.string.print_quantity_mar);
                    commodity = mContext.getResources().getString(R.string.print_commodity_mar);
                    // Same resource as the English branches, so this label is identical in both
                    // languages.
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_mar);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_mar);
                    rate = mContext.getResources().getString(R.string.print_rate_mar);
                    price = mContext.getResources().getString(R.string.print_price_mar);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_mar);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_mar);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_id_mar);
                    break;
                }
                default: {
                    header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
                    farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
                    billno = mContext.getResources().getString(R.string.billno);
                    purpose = mContext.getResources().getString(R.string.purpose);
                    agencyName = mContext.getResources().getString(R.string.agency);
                    societyName = mContext.getResources().getString(R.string.society);
                    village = mContext.getResources().getString(R.string.village);
                    district = mContext.getResources().getString(R.string.district);
                    mobileno = mContext.getResources().getString(R.string.mobileno);
                    no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
                    bagType = mContext.getResources().getString(R.string.bagType);
                    accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
                    accountno = mContext.getResources().getString(R.string.accountno);
                    ifsccode = mContext.getResources().getString(R.string.ifsccode);
                    lotId = mContext.getResources().getString(R.string.print_lot_id_en);
                    seasonId = mContext.getResources().getString(R.string.print_season_id_en);
                    lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
                    quantity = mContext.getResources().getString(R.string.print_quantity_en);
                    commodity = mContext.getResources().getString(R.string.print_commodity_en);
                    centerGodown = mContext.getResources().getString(R.string.str_center_gd);
                    variety = mContext.getResources().getString(R.string.print_variety_en);
                    createdDate = mContext.getResources().getString(R.string.print_created_date_en);
                    rate = mContext.getResources().getString(R.string.print_rate_en);
                    price = mContext.getResources().getString(R.string.print_price_en);
                    farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
                    farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
                    farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
                }
            }
        }else {
            header = mContext.getResources().getString(R.string.str_en_lbl_pc_slip);
            farmerName = mContext.getResources().getString(R.string.print_farmer_name_en);
            billno = mContext.getResources().getString(R.string.billno);
            purpose = mContext.getResources().getString(R.string.purpose);
            agencyName = mContext.getResources().getString(R.string.agency);
            societyName = mContext.getResources().getString(R.string.society);
            village = mContext.getResources().getString(R.string.village);
            district = mContext.getResources().getString(R.string.district);
            mobileno = mContext.getResources().getString(R.string.mobileno);
            no_of_bags = mContext.getResources().getString(R.string.no_of_bags);
            bagType = mContext.getResources().getString(R.string.bagType);
            accountholdaername = mContext.getResources().getString(R.string.accountholdaername);
            accountno = mContext.getResources().getString(R.string.accountno);
            ifsccode = mContext.getResources().getString(R.string.ifsccode);
            lotId = mContext.getResources().getString(R.string.print_lot_id_en);
            seasonId = mContext.getResources().getString(R.string.print_season_id_en);
            lotStatus = mContext.getResources().getString(R.string.print_lot_status_en);
            quantity = mContext.getResources().getString(R.string.print_quantity_en);
            commodity = mContext.getResources().getString(R.string.print_commodity_en);
            centerGodown = mContext.getResources().getString(R.string.str_center_gd);
            variety = mContext.getResources().getString(R.string.print_variety_en);
            createdDate = mContext.getResources().getString(R.string.print_created_date_en);
            rate = mContext.getResources().getString(R.string.print_rate_en);
            price = mContext.getResources().getString(R.string.print_price_en);
            farmerIDType = mContext.getResources().getString(R.string.print_farmer_doc_type_en);
            farmerIDNumber = mContext.getResources().getString(R.string.print_farmer_doc_no_en);
            farmerTacID = mContext.getResources().getString(R.string.print_farmer_tac_no_en);
        }
    }

    /**
     * Returns null when contents is null, when the writer rejects the text or when WriterException
     * is thrown, so callers must accept a null bitmap.
     */
    private Bitmap generateBarCode(String roadPermission) {
        Bitmap bitmap = null;
        try {
            // Requests 350x80; the writer can return a wider matrix when the content needs more
            // modules than the requested width.
            bitmap = encodeAsBitMap(roadPermission, BarcodeFormat.CODE_128, 350, 80);
        } catch (WriterException e) {
        }
        return bitmap;
    }

    private Bitmap encodeAsBitMap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        // Null contents yield null instead of reaching the writer.
        if (contents == null) {
            return null;
        }

        BitMatrix result;
        try {
            // An IllegalArgumentException from the writer, such as for text Code 128 cannot
            // encode, becomes a null result.
            result = new Code128Writer().encode(contents, format, img_width, img_height);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // CODE-128 : 350X80
        int width = result.getWidth();
        // The bitmap takes the matrix's actual size, not the requested one, so it may be wider
        // than 350.
        int height = result.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Copies every module one pixel at a time: set bits become black, others white; the
        // default size means 350 × 80 = 28000 setPixel calls.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Rebuilds the rows for the current commodity. Names and UI types are split on the same
     * separator and paired by index. With no names from the database, the container is cleared and
     * both arrays are reset to seven empty slots, which isParamsValid treats as all valid.
     */
    private void prepareCommodityParamUI() {

        String strUIType = null;
        String strParams = DatabaseUtils.getAssayParams(this, spnCommodity.getSelectedItem().toString());

        String strParamsUIType = DatabaseUtils.getAssayParamsTypes(this, spnCommodity.getSelectedItem().toString());

        if (strParams != null) {
            try {
                if (strParams != null && !TextUtils.isEmpty(strParams)) {
                    // Clearing first keeps the visible rows in step with the freshly sized arrays.
                    layoutAssayParams.removeAllViews();

                    // Array sizes come from the name count; e.g. three names give three slots even
                    // if some names are blank.
                    String[] paramsArr = strParams.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    // If the types string is null this split throws, and the outer catch leaves
                    // the container empty while the arrays keep their earlier contents.
                    String[] paramsUITypeArr = strParamsUIType.split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR_SMS);
                    lotAssayParamNames = new TextView[paramsArr.length];
                    lotAssayParamValsNew = new View[paramsArr.length];
                    for (int i = 0; i < paramsArr.length; i++) {
                        try {
                            // When there are fewer types than names, the out-of-range index is
                            // caught and the type becomes an empty string before
                            // Utils.getCommodityUIType reads it.
                            strUIType = paramsUITypeArr[i];
                        } catch (Exception e) {
                            strUIType = "";
                        }
                        ModelCommodityParamRule modelCommodityParamRule = Utils.getCommodityUIType(strUIType);
                        String assayParamVals = null;
                        // Saved values are used only when they belong to the commodity now
                        // selected, so switching commodity shows empty inputs.
                        if (entryItem != null && entryItem.getAssayParamValues() != null && entryItem.getCommodity().equalsIgnoreCase(spnCommodity.getSelectedItem().toString())) {
                            assayParamVals = entryItem.getAssayParamValues();
                        }
                        // Blank names get no row, yet the index keeps advancing so that slot i
                        // still matches name i and range i.
                        if (!TextUtils.isEmpty(paramsArr[i].trim())) {
                            String assayParamsValue = null;
                            if (!TextUtils.isEmpty(assayParamVals)) {
                                // Saved values are '#'-separated in parameter order: "12.5#02"
                                // puts "12.5" in row 0 and "02" in row 1. With fewer values than
                                // names the lookup throws, the outer catch ends the loop and only
                                // the rows built so far remain.
                                assayParamsValue = assayParamVals.split("#")[i];
                                createChild(i,paramsArr[i], assayParamsValue, modelCommodityParamRule);
                            } else {
                                createChild(i,paramsArr[i], null, modelCommodityParamRule);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            layoutAssayParams.removeAllViews();
            layoutAssayParams.invalidate();
            lotAssayParamNames=new TextView[7];
            lotAssayParamValsNew=new View[7];

        }
    }

    /**
     * Inflates one row, stores its label at index and picks the input kind from the rule code. A
     * rule matching no branch still adds the row but leaves lotAssayParamValsNew[index] null, and
     * isParamsValid then reports that parameter as not entered.
     */
    private void createChild(int index, String paramLable, String paramVal, ModelCommodityParamRule modelCommodityParamRule) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_lot_assaying_params_layout_item, null);
        TextView lbl_paramLabel = (TextView) view.findViewById(R.id.layout_lot_assaying_params_layout_item_lbl_param_name);
        EditText edt_paramVal = (EditText) view.findViewById(R.id.layout_lot_assaying_params_layout_item_edt_param_val);
        Spinner spn_paramVal = (Spinner) view.findViewById(R.id.layout_lot_assaying_params_layout_item_spn_param_val);
        lbl_paramLabel.setText(paramLable);

        lotAssayParamNames[index] = lbl_paramLabel;

        Utils.setFieldMandatory(lbl_paramLabel);

        // Ranges are split on INTERNAL_PACKET_DETAILS_SEPARATOR while names and types use the _SMS
        // separator; only the dropdown branch reads them, at the same index as the name.
        String[] paramsRangesArr = DatabaseUtils.getAssayParamsRanges(this, spnCommodity.getSelectedItem().toString()).split(Constants.TcpHandler.INTERNAL_PACKET_DETAILS_SEPARATOR);

        // free text input
        if (modelCommodityParamRule.getRule() == 5647) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.AllCaps();
            edt_paramVal.setFilters(filterArray);
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                // Only the text before the first '#' is shown.
                edt_paramVal.setText(paramVal.split("#")[0]);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;

        // decimal input limited to three digits
        } else if (modelCommodityParamRule.getRule() == 3456) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_NUMBER |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
            DecimalFilter filter = new DecimalFilter();
            filter.setDigits(3);
            edt_paramVal.setFilters(new InputFilter[]{filter});
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                // The whole saved value is shown; the DecimalFilter, set up just before, applies
                // to typed input.
                edt_paramVal.setText(paramVal);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;
        // date input picked from a dialog
        } else if (modelCommodityParamRule.getRule() == 4567) {
            edt_paramVal.setInputType(InputType.TYPE_CLASS_TEXT);
            // Taken once when the row is built, so the picker always opens on that day rather than
            // on a date already in the field.
            final Calendar newCalendar = Calendar.getInstance();

            edt_paramVal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DatePickerDialog dpd = new DatePickerDialog(LotCollectionActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String s = String.valueOf(day);
                            if (day < 10) {
                                s = "0" + day;
                            }
                            // picker months are zero-based
                            int displayMonth = month + 1;
                            String sm = String.valueOf(displayMonth);
                            if (displayMonth < 10) {
                                sm = "0" + displayMonth;
                            }
                            // Day and month are zero-padded, so day 5 with month index 2 gives
                            // "05-03-" followed by the year.
                            edt_paramVal.setText(s + "-" + sm + "-" + year);
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                }
            });
            edt_paramVal.setVisibility(View.VISIBLE);
            spn_paramVal.setVisibility(View.GONE);
            if (paramVal != null) {
                edt_paramVal.setText(paramVal.split("#")[0]);
            } else {
                edt_paramVal.setText("");
            }
            lotAssayParamValsNew[index] = edt_paramVal;
        // dropdown built from "code-label" ranges
        } else if (modelCommodityParamRule.getRule() == 4167) {
            try {
                edt_paramVal.setVisibility(View.GONE);
                spn_paramVal.setVisibility(View.VISIBLE);

                // A range entry such as "01-Good,02-Fair" yields codes ["01","02"] in str1 and
                // labels ["Good","Fair"] in str2.
                String str[] = paramsRangesArr[index].split(",");
                String str1[] = new String[str.length];
                String str2[] = new String[str.length];

                try {
                for (int i=0 ;i<str.length;i++){
                    str1[i]=str[i].split("-")[0];
                    // A part without '-' throws here; the message is logged and the slots from
                    // that point on stay null.
                    str2[i]=str[i].split("-")[1];
                }
                }catch (Exception e){
                    Logger.log(e.getMessage());
                }

                if (paramsRangesArr[index] != null) {
                try {
                    List<String> spinner = new LinkedList<String>(Arrays.asList(str2));
                    // The placeholder at position 0 shifts every label by one, which is why code i
                    // maps to selection i+1 and isParamsValid treats position 0 as not chosen.
                    spinner.add(0, "-Select-");

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(LotCollectionActivity.this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, spinner);
                    spn_paramVal.setAdapter(spinnerArrayAdapter);
                    int j = 0;
                    if (paramVal!= null) {

                        for (int i = 0; i < str1.length; i++) {
                            // The saved value is compared with codes, not labels, ignoring case;
                            // e.g. "02" gives j = 2, which selects "Fair". The last match wins,
                            // and no match keeps the placeholder.
                            if (paramVal.equalsIgnoreCase(str1[i])) {
                                j = i+1;
                            }
                        }
                    }
                    spn_paramVal.setSelection(j);
                } catch (Exception e) {
                    Logger.log("exception--->"+e);
                }}
                // Stored even if building the adapter failed, so validation still finds a Spinner
                // at this index.
                lotAssayParamValsNew[index] = spn_paramVal;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e);
            }
        }
        // The row is always added, whatever rule matched.
        layoutAssayParams.addView(view);
    }


    /**
     * Returns true without checks when the commodity does not require assaying. Otherwise it marks
     * each slot, finds the first invalid one and shows a single dialog naming it. Any exception is
     * printed, and the value isValid holds at that moment is returned.
     */
    private boolean isParamsValid() {
        boolean isAssayingRequiredFlagFromCommmodity = DatabaseUtils.getAssayingRequiredFlagFromCommmodity(this, spnCommodity.getSelectedItem().toString());

        boolean isValid = true;
        if (isAssayingRequiredFlagFromCommmodity) {
            try {
                // If the arrays were never built, this length lookup throws; the catch prints it
                // and true is returned.
                boolean[] valids = new boolean[lotAssayParamNames.length];
                for (int i = 0; i < lotAssayParamNames.length; i++) {
                    if (lotAssayParamNames[i] != null) {
                        if (lotAssayParamValsNew[i] instanceof Spinner) {
                            Spinner spn_paramVal = (Spinner) lotAssayParamValsNew[i];
                            // Position 0 is the "-Select-" placeholder added by createChild.
                            if (spn_paramVal.getSelectedItemPosition() == 0) {
                                valids[i] = false;
                            } else {
                                valids[i] = true;
                            }
                        } else if (lotAssayParamValsNew[i] instanceof EditText) {
                            EditText edt_paramVal = (EditText) lotAssayParamValsNew[i];
                            // Only an empty string fails, so text made only of spaces passes.
                            if (TextUtils.isEmpty(edt_paramVal.getText().toString())) {
                                valids[i] = false;
                            } else {
                                valids[i] = true;
                            }
                        }
                    } else {
                        // Slots without a label came from blank names and are not checked.
                        valids[i] = true;
                    }
                }
                String validParamLable = "";
                View validParamVal = null;
                // The first invalid index wins, so one dialog names only that parameter even when
                // several are missing.
                for (int i = 0; i < valids.length; i++) {
                    if (!valids[i]) {
                        isValid = false;
                        validParamLable = lotAssayParamNames[i].getText().toString();
                        validParamVal = lotAssayParamValsNew[i];
                        break;
                    }
                }
                if (!isValid) {
                    // The dialog wording follows the input kind, e.g. strPleaseSelect + label +
                    // strParameter for a dropdown.
                    if (validParamVal instanceof Spinner) {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, strPleaseSelect + validParamLable + strParameter).show();
                    } else {
                        DialogUtils.getSimpleDialog(this, R.string.str_create_gate_entry_en_lot_collection_title, strPleaseEnter + validParamLable + strValue).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }
}
