package com.fenvivio.msp.pc.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.DistrictAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.StateAutoSuggestAdapter;
import com.fenvivio.msp.pc.adapters.TalukaAutoSuggestAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.sms.OnSMSReceiveListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.network.utils.NetworkUtils;
import com.fenvivio.msp.pc.models.ModelBankDetails;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.models.ModelLocation;
import com.fenvivio.msp.pc.tasks.ModifyBankdetailsTask;
import com.fenvivio.msp.pc.tasks.RouteTask;
import com.fenvivio.msp.pc.utils.DialogUtils;
import com.fenvivio.msp.pc.utils.ImageListener;
import com.fenvivio.msp.pc.utils.Utils;
import java.util.ArrayList;

public class FarmerModificationActivity
        extends AppCompatActivity
        implements OnSMSReceiveListener,
        ImageListener
{
    /**
     * Set for the scan flow. When true, an empty location lookup leaves the enabled state of the
     * address fields unchanged.
     */
    private boolean isFromScan = false;
    private EditText edtPincode;
    private AutoCompleteTextView edtState, edtDistrict, edtTaluka;
    /**
     * Shown on success when no land details follow. It stays null until assigned.
     */
    private String msgToDisplay = null;
    /**
     * Locations for the entered PIN. Both SetData methods branch on its size: empty, one, or more.
     */
    ArrayList<ModelLocation> LocationList = new ArrayList<>();
    View.OnFocusChangeListener onStateFocusChangeListener;
    View.OnFocusChangeListener onDistrictFocusChangeListener;

    /**
     * The modify task is not run here. It is handed, with bankDetail, to a RouteTask on
     * AsyncTask.SERIAL_EXECUTOR, which runs one task at a time in submission order. The progress
     * dialog and the success handling belong to the modify task's callback; the route callback
     * only reports errors.
     */
    protected void executeModifyBankDetailsRouteProcess(final ModelBankDetails bankDetail, final ArrayList<ModelLandDetails> landDetails, final ArrayList<ModelLandImageItem> imagedetails)
    {
        ModifyBankdetailsTask task = new ModifyBankdetailsTask(this, new RequestCallback() {
            private ProgressDialog progressDialog;
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(FarmerModificationActivity.this);
                showDialog(progressDialog);
            }
            @Override
            public void onError(int transCode, String errorMsg)
            {

                // -45632 offers a Retry. Retry first resets the business socket, then re-sends the
                // same bank, land and image details only if a network is available. Otherwise it
                // shows the network-unavailable dialog.
                if (transCode == -45632)
                {
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg, "Retry", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed)
                        {
                            if (isActionConfirmed)
                            {
                                NetworkUtils.resetBusinessSocket();

                                if (Utils.isNetworkAvailable(FarmerModificationActivity.this))
                                {
                                    executeModifyBankDetails(bankDetail, landDetails, imagedetails);
                                }
                                else
                                {
                                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, R.string.app_err_network_unavailable).show();
                                }
                            }
                        }
                    }).show();
                }
                else if (transCode == 542)
                {
                    // 542 logs out of the application once this dialog is answered, whatever the
                    // answer. The route task's 542 handler below logs out only when the action is
                    // confirmed.
                    DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                        @Override
                        public void onConfirmed(boolean isActionConfirmed) {
                            Utils.logoutFromApplication(FarmerModificationActivity.this);
                        }
                    }).show();
                }
                else
                {
                    // A null errorMsg throws on trim(). The exception is caught and logged, and no
                    // dialog is shown. A blank message falls back to the generic
                    // incorrect-response text.
                    try {
                        if(!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title,errorMsg).show();
                        }else{
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string.app_err_incorrect_response_from_server)).show();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onProgress(int totalCount, int currentCount) {
            }

            @Override
            public void onComplete(Object object)
            {
                dismissDialog(progressDialog);

                // A null result ends here without any message.
                ModelBankDetails details = (ModelBankDetails) object;

                if (details != null)
                {
                    // 9055 is the success code. Land details are synced next when present;
                    // otherwise the success message is shown with msgToDisplay.
                    if (details.getTranscode() == 9055)
                    {
                        if(landDetails!=null)
                        {

                            Logger.log("land details creating");
                            executeSyncLandDetailsProcess(landDetails);
                        }
                        else
                        {
                            showModificationSuccessMsg(msgToDisplay);
                        }
                    }
                    else {
                        Utils.isErrorTC(details.getTranscode());
                    }
                }
            }
        }, imagedetails);

        // onStart and onComplete are left empty. Only this callback's errors reach the user.
        new RouteTask(
                FarmerModificationActivity.this, null, new RequestCallback()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onError(int transCode, String errorMsg)
            {
                try
                {
                    if (transCode == 542)
                    {
                        DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.app_name, errorMsg + "\n LOGGING OUT OF APPLICATION..!!", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed)
                            {
                                // Unlike the modify task's 542 handler, logout here needs a
                                // confirmed answer.
                                if (isActionConfirmed)
                                {
                                    Utils.logoutFromApplication(FarmerModificationActivity.this);
                                }
                            }
                        }).show();
                    }
                    else
                    {
                        if(!TextUtils.isEmpty(errorMsg.trim())) {
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, errorMsg).show();
                        }else{
                            DialogUtils.getSimpleDialog(FarmerModificationActivity.this, R.string.farm_modification_title, getResources().getString(R.string
                                    .app_err_incorrect_response_from_server)).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.log(e);
                }
            }

            @Override
            public void onProgress(int totalCount, int currentCount)
            {

            }

            @Override
            public void onComplete(Object object)
            {

            }

        }, task, bankDetail).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Fills state, district and taluka from LocationList, which holds the locations for the
     * current PIN. With one location, all three fields take its values. With several, a field is
     * filled only when the PIN narrows it to one candidate; otherwise it just gets a suggestion
     * list. With none, the fields are left free for typing.
     */
    public void SetDataOnPin()
    {
        if (LocationList!=null && LocationList.size()>0)
        {
            edtState.setEnabled(true);
            edtDistrict.setEnabled(true);
            edtTaluka.setEnabled(true);
            // Adapters are cleared before any setText below. While the adapter is null, setting
            // the text does not start filtering, so no dropdown pops up for the filled value. Keep
            // each setText ahead of its setAdapter.
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);

            if(LocationList.size()>1)
            {
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());

                // Exactly one state for the PIN lets the state be filled in. Two or more leaves
                // the state empty with suggestions only.
                if (StateList.size()==1)
                {

                    edtState.setText(StateList.get(0).getState());
                    StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                    StateAdapter.notifyDataSetChanged();
                    edtState.setAdapter(StateAdapter);
                    edtState.setThreshold(1);
                    edtState.setEnabled(true);
                    edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                    // The district query reads the state text just set, so the state must be
                    // filled first.
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    if(DistrictList.size()==1)
                    {
                        edtDistrict.setText(DistrictList.get(0).getDistrict());
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                        // displayTaluka reads the district text set just above.
                        displayTaluka();
                    }
                    else
                    {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);


                    }

                 }
                else
                {
                    StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                    StateAdapter.notifyDataSetChanged();
                    edtState.setAdapter(StateAdapter);
                    edtState.setThreshold(1);
                    edtState.setEnabled(true);
                    edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                }
            }
            else if(LocationList.size()==1)
            {
                ModelLocation location = LocationList.get(0);

                edtState.setAdapter(null);
                edtDistrict.setAdapter(null);
                edtTaluka.setAdapter(null);
                // The state and district focus listeners are removed here and attached again
                // below, after their text and adapters are in place.
                edtState.setOnFocusChangeListener(null);
                edtDistrict.setOnFocusChangeListener(null);


                edtState.setText(location.getState());
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());
                StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                StateAdapter.notifyDataSetChanged();
                edtState.setAdapter(StateAdapter);
                edtState.setThreshold(1);
                edtState.setEnabled(true);
                edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                edtDistrict.setText(location.getDistrict());
                ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList,null);
                districtAdapter.notifyDataSetChanged();
                edtDistrict.setAdapter(districtAdapter);
                edtDistrict.setThreshold(1);
                edtDistrict.setEnabled(true);
                edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);


                edtTaluka.setText(location.getTalukaName());

                ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                // A single taluka is filled first, while the adapter is still null. The next check
                // also matches a list of one, so the adapter is attached afterwards.
                if(TalukaList.size()==1)
                {
                    edtTaluka.setAdapter(null);
                    edtTaluka.setText(TalukaList.get(0).getTalukaName());

                }
                // With no talukas found, the taluka keeps the location's name and has no
                // suggestion list.
                if(TalukaList.size()>=1)
                {
                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,null,null);
                    talukaAdapter.notifyDataSetChanged();
                    edtTaluka.setAdapter(talukaAdapter);
                    edtTaluka.setThreshold(1);
                    edtTaluka.setEnabled(true);
                }


            }
        }
        else {
            // Outside the scan flow, the fields are enabled for manual entry. From a scan, their
            // enabled state is left as it was.
            if (!isFromScan) {
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
            }
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);
            // The state adapter is built over a null list here, so no PIN-based state suggestions
            // are offered.
            StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, null);
            StateAdapter.notifyDataSetChanged();
            edtState.setAdapter(StateAdapter);
            edtState.setThreshold(1);
            edtState.setOnFocusChangeListener(onStateFocusChangeListener);
        }



    }

    /**
     * Unlike SetDataOnPin, this keeps the text already in the fields and rebuilds only the
     * suggestion lists. The district and taluka lists are loaded only when the current state or
     * district text matches a candidate, case-insensitively. Only displayTaluka may fill in a
     * value, the taluka for a single district.
     */
    public void SetDataEnabilityOnPin() {
        if (LocationList != null && LocationList.size() > 0) {
            edtState.setEnabled(true);
            edtDistrict.setEnabled(true);
            edtTaluka.setEnabled(true);
            boolean isStateFound = false;
            boolean isDistrictFound = false;
            if (LocationList.size() > 1)
            {
                ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this,
                        edtPincode.getText().toString().trim());
                // The state adapter and listener cleared here are set again after this block,
                // whether or not the PIN has one state.
                if (StateList.size() == 1) {
                    edtState.setAdapter(null);
                    edtState.setOnFocusChangeListener(null);

                    // The district query uses whatever state text is already entered.
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    // A single district still gets the adapter below, because size 1 also passes
                    // the size > 0 check.
                    if (DistrictList.size() == 1) {
                        displayTaluka();
                    }

                    if (DistrictList.size() > 0) {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                        boolean isSingleStateDistrictFound = false;
                        // Talukas load only if the entered district is one of the PIN's districts,
                        // compared ignoring case.
                        for (int i = 0; i < DistrictList.size(); i++) {
                            if (edtDistrict.getText().toString().equalsIgnoreCase(DistrictList.get(i).getDistrict())) {
                                isSingleStateDistrictFound = true;
                                break;
                            }
                        }

                        if (isSingleStateDistrictFound) {
                            ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                            if (TalukaList != null && TalukaList.size() > 0) {
                                // With one taluka, suggestions are dropped and the existing taluka
                                // text is kept. This can remove an adapter that displayTaluka just
                                // set.
                                if (TalukaList.size() == 1) {
                                    edtTaluka.setAdapter(null);
                                } else if (TalukaList.size() > 1) {
                                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList, null, null);
                                    talukaAdapter.notifyDataSetChanged();
                                    edtTaluka.setAdapter(talukaAdapter);
                                    edtTaluka.setThreshold(1);
                                    edtTaluka.setEnabled(true);
                                }
                            }
                        }
                    }
                }

                // The state suggestions are set up whether or not the PIN maps to a single state
                StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                StateAdapter.notifyDataSetChanged();
                edtState.setAdapter(StateAdapter);
                edtState.setThreshold(1);
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
                edtState.setOnFocusChangeListener(onStateFocusChangeListener);

                // An entered state that is not among the PIN's states, ignoring case, skips the
                // district and taluka lists.
                for (int i = 0; i < StateList.size(); i++) {
                    if (edtState.getText().toString().equalsIgnoreCase(StateList.get(i).getState())) {
                        isStateFound = true;
                        break;
                    }
                }

                if (isStateFound) {
                    ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());

                    // The adapter and listener cleared here are restored at the size > 0 check,
                    // which a list of one also passes.
                    if (DistrictList.size() == 1) {
                        edtDistrict.setAdapter(null);
                        edtDistrict.setOnFocusChangeListener(null);
                        displayTaluka();
                    }


                    if (DistrictList.size() > 0) {
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);

                        for (int i = 0; i < DistrictList.size(); i++) {
                            if (edtDistrict.getText().toString().equalsIgnoreCase(DistrictList.get(i).getDistrict())) {
                                isDistrictFound = true;
                                break;
                            }
                        }

                        if (isDistrictFound) {
                            ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());
                            if (TalukaList != null && TalukaList.size() > 0) {
                                if (TalukaList.size() == 1) {
                                    edtTaluka.setAdapter(null);

                                } else if (TalukaList.size() > 1) {
                                    TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList, null, null);
                                    talukaAdapter.notifyDataSetChanged();
                                    edtTaluka.setAdapter(talukaAdapter);
                                    edtTaluka.setThreshold(1);
                                    edtTaluka.setEnabled(true);
                                }
                            }
                        }

                    }

                }


            }
            else
                {

                    // Always true here, since this branch runs only with exactly one location.
                    // Unlike SetDataOnPin, no field text is set from that location.
                    if (LocationList.size() == 1) {
                        ModelLocation location = LocationList.get(0);

                        edtState.setAdapter(null);
                        edtDistrict.setAdapter(null);
                        edtTaluka.setAdapter(null);

                        ArrayList<ModelLocation> StateList = DatabaseUtils.getStateByPin(FarmerModificationActivity.this, edtPincode.getText().toString().trim());
                        StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, StateList);
                        StateAdapter.notifyDataSetChanged();
                        edtState.setAdapter(StateAdapter);
                        edtState.setThreshold(1);
                        edtState.setEnabled(true);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtState.setOnFocusChangeListener(onStateFocusChangeListener);
                        edtDistrict.setOnFocusChangeListener(null);

                        // The district list follows the state text currently entered, not the
                        // location's state.
                        ArrayList<ModelLocation> DistrictList = DatabaseUtils.getDistrictByPinAndState(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim());
                        DistrictAutoSuggestAdapter districtAdapter = new DistrictAutoSuggestAdapter(this, DistrictList, null);
                        districtAdapter.notifyDataSetChanged();
                        edtDistrict.setAdapter(districtAdapter);
                        edtDistrict.setThreshold(1);
                        edtDistrict.setEnabled(true);
                        edtTaluka.setEnabled(true);
                        edtDistrict.setOnFocusChangeListener(onDistrictFocusChangeListener);
                    }
                }
        } else {

            // The same empty-PIN handling as in SetDataOnPin.
            if (!isFromScan) {
                edtState.setEnabled(true);
                edtDistrict.setEnabled(true);
                edtTaluka.setEnabled(true);
            }
            edtState.setAdapter(null);
            edtDistrict.setAdapter(null);
            edtTaluka.setAdapter(null);
            StateAutoSuggestAdapter StateAdapter = new StateAutoSuggestAdapter(this, null);
            StateAdapter.notifyDataSetChanged();
            edtState.setAdapter(StateAdapter);
            edtState.setThreshold(1);
            edtState.setOnFocusChangeListener(onStateFocusChangeListener);
        }

    }

    /**
     * Loads talukas for the current PIN, state and district text. The list must not be null here,
     * because size() is called without a check.
     */
    public void displayTaluka()
    {
        ArrayList<ModelLocation> TalukaList = DatabaseUtils.getTalukaByPinStateAndDistrict(FarmerModificationActivity.this, edtPincode.getText().toString().trim(), edtState.getText().toString().trim(), edtDistrict.getText().toString().trim());

        // With exactly one taluka, it is filled in while the adapter is null, then the adapter is
        // set by the next check.
        if(TalukaList.size()==1)
        {
            edtTaluka.setAdapter(null);
            edtTaluka.setText(TalukaList.get(0).getTalukaName());
        }

        if(TalukaList.size()>=1)
        {
            TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,null,null);
            talukaAdapter.notifyDataSetChanged();
            edtTaluka.setAdapter(talukaAdapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }
        else
        {
            // Only an empty result passes the state and district names to the adapter. The
            // non-empty branch passes null for both.
            TalukaAutoSuggestAdapter talukaAdapter = new TalukaAutoSuggestAdapter(this, TalukaList,edtState.getText().toString().trim(),edtDistrict.getText().toString().trim());
            talukaAdapter.notifyDataSetChanged();
            edtTaluka.setAdapter(talukaAdapter);
            edtTaluka.setThreshold(1);
            edtTaluka.setEnabled(true);
        }




    }

}
