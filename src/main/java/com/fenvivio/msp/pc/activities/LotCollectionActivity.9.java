/*
 * Drives the lot-collection screen, which holds a form of text fields, spinners and
 * assay-parameter views for one lot. Its methods lock or unlock that form according to the lot's
 * stored status: partly for a submit-only state, fully when rejected, and completely for view-only
 * mode. Sending uses two chained SMS tasks: the lot-collection message goes first, and only after
 * it is sent does the assaying message follow. When an SMS reply arrives, the lot status is read
 * again from the local database to decide which controls stay usable. The state shared across
 * these steps is the mode string, the current ModelLot, the QR list and the assay views.
 */
package com.fenvivio.msp.pc.activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.listeners.sms.OnSMSTaskListener;
import com.fenvivio.msp.pc.models.ModelCommodity;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.tasks.sms.LotCollectionAssayingSMSTask;
import com.fenvivio.msp.pc.tasks.sms.LotCollectionSMSTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class LotCollectionActivity extends AppCompatActivity implements OnSMSReceiveListener, ImageListener {
    /**
     * The lot this screen works on; resetViews replaces it with a fresh result of handleIntent on
     * the launching intent.
     */
    private ModelLot entryItem;
    private Button btnSave, btnSubmit, btnReset;
    private EditText edtLotId, edtIdNo, edtNoOfBags,
            edtBillNo, edtFarmerName, edtFarmerId,
            edtCommDailyLimit,
            edtCommDailyUtilized,
            edtTotalUtilizationLimit,
            edtCommTotalUtilized,
            edtFarmerProcLimit, edtTotalQty;
    private AutoCompleteTextView edtCA;
    private Spinner spnCommodity, spnBagType, spnDispatchFrom, spn_season_id, spnDocType;
    private AppPreferences preferences;
    /**
     * Starts as "mode_new"; freezeViews is the only method here that switches it, to "mode_view".
     */
    private String mMode = "mode_new";
    private String commodity;
    private String lotStatus;
    private ArrayList<String> lotQrList;
    /**
     * Assay parameter inputs; on reset only the EditText entries are cleared, and views of any
     * other kind keep their values.
     */
    private View[] lotAssayParamValsNew;

    /**
     * Locks the lot identity, commodity, bag and bill fields but leaves total quantity editable,
     * then shows Submit as the only visible and enabled action, with assay parameters locked.
     */
    protected void partialfreezeView() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(true);
        edtBillNo.setEnabled(false);
        setAssayParamEditable(false);
        btnSave.setEnabled(true);
        btnSubmit.setEnabled(true);
        btnReset.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
        btnReset.setVisibility(View.GONE);
        setAssayParamEditable(false);
    }


    /**
     * Unlike partialfreezeView, this also locks total quantity and document type and hides all
     * three buttons, so no action stays reachable even though Save and Submit remain enabled.
     */
    protected void partialfreezeViewOnReject() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);
        spnDocType.setEnabled(false);
        btnSave.setEnabled(true);
        btnSubmit.setEnabled(true);
        btnReset.setEnabled(false);

        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        setAssayParamEditable(false);
    }

    @Override
    public void onMessageReceive(int TC) {
        try {
            // The status is looked up by whatever lot id is currently in edtLotId, so that field
            // must still hold the lot's id when the reply arrives.
            String lot_status = DatabaseUtils.getLotStatus(this, edtLotId.getText().toString());
            // Both "SAVED" and "SAV", in any case, count as saved, and a saved lot leaves the form
            // as it was; any other status locks the entry fields.
            if (!lot_status.equalsIgnoreCase("SAVED") && !lot_status.equalsIgnoreCase("SAV")) {
                edtLotId.setEnabled(false);
                edtIdNo.setEnabled(false);
                spnCommodity.setEnabled(false);
                spnDispatchFrom.setEnabled(false);
                spnBagType.setEnabled(false);
                edtNoOfBags.setEnabled(false);
                edtTotalQty.setEnabled(false);
                edtBillNo.setEnabled(false);
                btnSave.setVisibility(View.GONE);
                // Save and Reset are hidden for every non-saved status; Submit stays visible only
                // for "ASSAYING PENDING" or "REJECTED", so for example "SUBMITTED" hides all
                // three.
                if (lot_status.equalsIgnoreCase("ASSAYING PENDING"))
                    btnSubmit.setVisibility(View.VISIBLE);
                else if (lot_status.equalsIgnoreCase("REJECTED")) {
                    btnSave.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else btnSubmit.setVisibility(View.GONE);
                btnReset.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Runs even when the status lookup or comparison throws, because the catch above lets
        // control fall through to here.
        handleViews();
        // 920: the app version was reported as invalid
        if (TC == 920) {
            handleInvalidVersionProcess();
        }
    }

    /**
     * Clears every text field and puts each spinner back at index 0, which is the "--Select--"
     * placeholder in lists built by getCommodities and getBagtypes, and re-enables the bag count.
     */
    private void resetViews() {
        edtIdNo.setText("");
        spnCommodity.setSelection(0);
        spnBagType.setSelection(0);
        spn_season_id.setSelection(0);
        spnDocType.setSelection(0);
        spnDispatchFrom.setSelection(0);
        edtNoOfBags.setText("");
        edtTotalQty.setText("");
        edtBillNo.setText("");
        edtFarmerName.setText("");
        edtFarmerId.setText("");
        edtCommDailyLimit.setText("");
        edtCommDailyUtilized.setText("");
        edtTotalUtilizationLimit.setText("");
        edtCommTotalUtilized.setText("");
        edtFarmerProcLimit.setText("");
        lotQrList.clear();
        edtNoOfBags.setEnabled(true);
        if(lotQrList.size()>0) {
            DatabaseUtils.deleteLotDetail(this, entryItem.getLotId());
            entryItem = handleIntent(getIntent());
            if(lotAssayParamValsNew.length>0) {
                for(View value:lotAssayParamValsNew){
                    if(value instanceof EditText){
                        EditText editText = (EditText) value;
                        editText.setText("");
                    }
                }
            }
        }
        else {
            // Rebuilding entryItem from the launching intent returns the screen to the lot data it
            // was opened with, not to the edited values.
            entryItem = handleIntent(getIntent());
            if(lotAssayParamValsNew.length>0) {
                for(View value:lotAssayParamValsNew){
                    if(value instanceof EditText){
                        EditText editText = (EditText) value;
                        editText.setText("");
                    }
                }
            }
        }


        if(lotAssayParamValsNew.length>0) {
            for(View value:lotAssayParamValsNew){
                if(value instanceof EditText){
                    EditText editText = (EditText) value;
                    editText.setText("");
                }
            }
        }
    }

    /**
     * The lot is passed as the task parameter; the assaying SMS starts only from onSent, so a
     * failure shows the error dialog and the second message is never sent.
     */
    private void excecuteSendSMS(final ModelLot item) {
        new LotCollectionSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                excecuteSendAssayingSMS(item);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(String message) {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            message).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * The success dialog appears only after this second message is sent. Both tasks use
     * THREAD_POOL_EXECUTOR, so they do not wait behind other AsyncTasks on the default serial
     * executor.
     */
    private void excecuteSendAssayingSMS(final ModelLot item) {
        new LotCollectionAssayingSMSTask(this, new OnSMSTaskListener() {
            @Override
            public void onSent() {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            "Data Sent Successfully").show();

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed(String message) {
                DialogUtils.getSimpleDialog(LotCollectionActivity.this,
                                            R.string.str_create_gate_entry_en_lot_collection_title,
                                            message).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
    }

    /**
     * The placeholder at index 0 shifts every commodity one place to the right, so three
     * commodities for the centre give an array of four with the first commodity at index 1.
     */
    private String[] getCommodities() {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<ModelCommodity> commodity_list = DatabaseUtils.getCommoditiesByPC(this, preferences.getCenterID());
        items.add("--Select--");
        for (ModelCommodity item : commodity_list) {
            items.add(item.getCommodity());
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Finds the saved bag type's position in the list built for the currently selected commodity,
     * so a commodity must be selected first for anything past the placeholder to match.
     */
    private void setBagTypeAdapter() {
        int pos_agency = Utils.getIndex(preferences.getBagType(), getBagtypes());
        spnBagType.setSelection(pos_agency);
    }

    private String[] getBagtypes() {
        ArrayList<String> items = new ArrayList<>();
        items.add("--Select--");
        // With no commodity selected, only the placeholder is returned; otherwise the pack types
        // come from the database for that commodity and this centre ID.
        if (spnCommodity.getSelectedItem() != null) {
            ArrayList<ModelCommodity> bag_list = DatabaseUtils.getBagTypeByCommodity(this, spnCommodity.getSelectedItem().toString(), preferences.getCenterID());
            for (ModelCommodity bag : bag_list) {
                items.add(bag.getPackType());
            }
        }
        return items.toArray(new String[items.size()]);
    }

    /**
     * Full read-only state: unlike the partial freezes it also disables and hides all buttons,
     * locks document type and assay parameters, and marks the screen as view mode.
     */
    private void freezeViews() {
        edtLotId.setEnabled(false);
        edtCA.setEnabled(false);
        edtIdNo.setEnabled(false);
        spnCommodity.setEnabled(false);
        spnDispatchFrom.setEnabled(false);
        spnBagType.setEnabled(false);
        edtNoOfBags.setEnabled(false);
        edtTotalQty.setEnabled(false);
        edtBillNo.setEnabled(false);

        btnSave.setEnabled(false);
        btnSubmit.setEnabled(false);
        btnReset.setEnabled(false);
        btnSave.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        spnDocType.setEnabled(false);
        mMode = "mode_view";
        setAssayParamEditable(false);
    }
}
