/*
 * Lists new lots passed in the fragment's arguments and sends each one to the screen for the step
 * it waits for. getStage turns a lot's four status strings into one of six stage codes. The
 * adapter uses that code to label the row and its button, and processAction uses it again, with
 * the user's roles from AppPreferences, to pick the target activity and extras. Every launch goes
 * through the host activity with request 4345, right after setPagerSelectedIndex is called on the
 * host.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.LotAssayingActivity;
import com.fenvivio.msp.pc.activities.LotAssayingApprovalActivity;
import com.fenvivio.msp.pc.activities.NewLotCollectionActivity;
import com.fenvivio.msp.pc.activities.ViewNewLotListActivity;
import com.fenvivio.msp.pc.activities.WeighmentActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.databinding.LayoutNewViewLotsItemBinding;
import com.fenvivio.msp.pc.databinding.LayoutViewNewLotsBinding;
import com.fenvivio.msp.pc.models.ModelNewLot;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of new lots in ViewNewLotListActivity. Each row's button takes the lot to its next
 * step: a saved entry to NewLotCollectionActivity, then assaying, assaying approval and weighment,
 * each for the role that does it; finished or rejected lots open read-only.
 */
public class ViewNewLotListFragment extends Fragment {

    /**
     * Stage codes returned by getStage. They only select branches in processAction and getView, so
     * their numeric values matter only in being distinct.
     */
    private static final int STAGE_SAVED = 0;
    private static final int STAGE_ASSAYING = 1;
    private static final int STAGE_APPROVAL = 2;
    private static final int STAGE_WEIGHMENT = 3;
    private static final int STAGE_COMPLETED = 4;
    private static final int STAGE_REJECTED = 5;

    private ArrayList<ModelNewLot> newLotList;

    /**
     * Returns a new fragment carrying the page's lots under "data".
     */
    public ViewNewLotListFragment newInstance(ArrayList<ModelNewLot> gLots) {
        // Fills a separate fragment; the one this method is called on keeps no arguments.
        ViewNewLotListFragment fragment = new ViewNewLotListFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the list stored by newInstance; a fragment made any other way has null arguments
        // and fails here.
        newLotList = (ArrayList<ModelNewLot>) getArguments().get("data");
        LayoutViewNewLotsBinding binding = LayoutViewNewLotsBinding.inflate(inflater, container, false);
        binding.layoutViewLotsNewListView.setAdapter(new NewLotListAdapter());
        return binding.getRoot();
    }

    /**
     * The step a lot waits for, from its statuses: "SAVED" is not yet sent; "R" is rejected;
     * otherwise the first of assaying, approval and weighment not yet "A".
     */
    private static int getStage(ModelNewLot lot) {
        // The checks run in this order, so "SAVED" wins over everything and "R" over any step
        // status. Every comparison ignores case, and a null status never equals "A". For example,
        // lot status "P", assaying "A", approval "a" and weighing null give STAGE_WEIGHMENT.
        if ("SAVED".equalsIgnoreCase(lot.getLotStatus()))
            return STAGE_SAVED;
        if ("R".equalsIgnoreCase(lot.getLotStatus()))
            return STAGE_REJECTED;
        // Any step status other than "A", including "R" or null, keeps the lot at that step. For
        // example, approval status "R" with a lot status other than "R" returns STAGE_APPROVAL.
        if (!"A".equalsIgnoreCase(lot.getLotAssayingStatus()))
            return STAGE_ASSAYING;
        if (!"A".equalsIgnoreCase(lot.getLotAssayingApprovalStatus()))
            return STAGE_APPROVAL;
        if (!"A".equalsIgnoreCase(lot.getLotWeighingStatus()))
            return STAGE_WEIGHMENT;
        return STAGE_COMPLETED;
    }

    /**
     * True when the user's role list (e.g. "SC,CY,CA") holds one of the given roles.
     */
    private boolean hasRole(String... roles) {
        // The stored role string is read fresh on each call; null or empty counts as having no
        // role.
        String userRole = new AppPreferences(getActivity()).getUserRole();
        if (TextUtils.isEmpty(userRole))
            return false;
        // The user's list is upper-cased but the wanted roles are matched exactly, so callers pass
        // upper-case codes: "sc,ca" becomes [SC, CA] and matches "CA".
        ArrayList<String> userRoles = new ArrayList<>(Arrays.asList(userRole.toUpperCase().split(",")));
        for (String role : roles) {
            if (userRoles.contains(role))
                return true;
        }
        return false;
    }

    /**
     * Opens the screen for the lot's step. Assaying is for CA, approval for SO/SC and weighment
     * for CW; other roles are refused as the menu refuses them.
     */
    private void processAction(ModelNewLot lot) {
        // Stays null only when the lot waits for assaying and the user lacks CA, or waits for
        // weighment and the user lacks CW. Every other stage always builds an intent.
        Intent intent = null;
        switch (getStage(lot)) {
            case STAGE_SAVED:
                // Saved lots reopen in the collection screen for editing. This screen and the
                // weighment screen take the lot under "obj", while the assaying and approval
                // screens take it under "_obj".
                intent = new Intent(getActivity(), NewLotCollectionActivity.class);
                intent.putExtra("mode", "mode_edit");
                intent.putExtra("obj", lot);
                break;
            case STAGE_ASSAYING:
                if (hasRole("CA")) {
                    intent = new Intent(getActivity(), LotAssayingActivity.class);
                    intent.putExtra("_obj", lot);
                }
                break;
            case STAGE_APPROVAL:
                // SO and SC open the approval screen with no mode extra. Because of the else
                // branch, this stage never reaches the role error below.
                if (hasRole("SO", "SC")) {
                    intent = new Intent(getActivity(), LotAssayingApprovalActivity.class);
                    intent.putExtra("_obj", lot);
                } else {
                    // Others see the assayer's result read-only.
                    intent = new Intent(getActivity(), LotAssayingApprovalActivity.class);
                    intent.putExtra("_obj", lot);
                    intent.putExtra("mode", "forAssayer");
                }
                break;
            case STAGE_WEIGHMENT:
                if (hasRole("CW")) {
                    intent = new Intent(getActivity(), WeighmentActivity.class);
                    intent.putExtra("obj", lot);
                }
                break;
            case STAGE_COMPLETED:
                // Finished lots open in the weighment screen with mode "mode_view" whatever the
                // user's role.
                intent = new Intent(getActivity(), WeighmentActivity.class);
                intent.putExtra("obj", lot);
                intent.putExtra("mode", "mode_view");
                break;
            case STAGE_REJECTED:
                intent = new Intent(getActivity(), LotAssayingApprovalActivity.class);
                intent.putExtra("_obj", lot);
                // A lot rejected at assaying (assaying status "R") opens with "forAssayer". One
                // rejected later, whose assaying status is not "R", opens with "mode_view".
                intent.putExtra("mode", "R".equalsIgnoreCase(lot.getLotAssayingStatus()) ? "forAssayer" : "mode_view");
                break;
        }
        if (intent == null) {
            // Shown when the user's role cannot act on the lot's current step; nothing is
            // launched.
            DialogUtils.getSimpleDialog(getActivity(), R.string.app_name, "Role is incorrect!!!").show();
            return;
        }
        ((ViewNewLotListActivity) getActivity()).setPagerSelectedIndex();
        // setPagerSelectedIndex is called on the host just before this, so the host must be a
        // ViewNewLotListActivity. Starting from the activity sends the 4345 result to the
        // activity's onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent, 4345);
    }

    /**
     * Rows of layout_new_view_lots_item: lot reference, farmer, commodity, quantity, the step
     * waited for, and the button that opens it.
     */
    private class NewLotListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newLotList.size();
        }

        @Override
        public ModelNewLot getItem(int position) {
            return newLotList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutNewViewLotsItemBinding itemBinding;
            // A new row keeps its binding in the view tag, so a recycled convertView hands its
            // binding back without inflating again.
            if (convertView == null) {
                itemBinding = LayoutNewViewLotsItemBinding.inflate(LayoutInflater.from(getActivity()), parent, false);
                itemBinding.getRoot().setTag(itemBinding);
            } else {
                itemBinding = (LayoutNewViewLotsItemBinding) convertView.getTag();
            }
            final ModelNewLot lot = getItem(position);
            itemBinding.layoutViewLotNewLotRefNumber.setText(lot.getLotReferenceNumber());
            itemBinding.layoutViewLotNewFarmerId.setText(lot.getFarmerId());
            itemBinding.layoutViewLotNewCommodity.setText(lot.getCommodity());
            // Only lot status "COMPLETED" or "C" shows the actual quantity. The stage is not
            // checked, so a lot that getStage calls completed but whose lot status is, say, "P"
            // still shows the approximate quantity.
            if ("COMPLETED".equalsIgnoreCase(lot.getLotStatus()) || "C".equalsIgnoreCase(lot.getLotStatus())) {
                itemBinding.layoutViewLotNewGrossQty.setText(lot.getLotActualQty());
            } else {
                itemBinding.layoutViewLotNewGrossQty.setText(lot.getLotApproxQuantity());
            }
            switch (getStage(lot)) {
                case STAGE_SAVED:
                    itemBinding.layoutViewLotNewStatus.setText("Saved");
                    itemBinding.layoutViewLotBtnAction.setText("Edit");
                    break;
                case STAGE_ASSAYING:
                    itemBinding.layoutViewLotNewStatus.setText("Assaying Pending");
                    itemBinding.layoutViewLotBtnAction.setText("Assaying");
                    break;
                case STAGE_APPROVAL:
                    itemBinding.layoutViewLotNewStatus.setText("Approval Pending");
                    itemBinding.layoutViewLotBtnAction.setText("Approval");
                    break;
                case STAGE_WEIGHMENT:
                    itemBinding.layoutViewLotNewStatus.setText("Weighment Pending");
                    itemBinding.layoutViewLotBtnAction.setText("Weighment");
                    break;
                case STAGE_COMPLETED:
                    itemBinding.layoutViewLotNewStatus.setText("Completed");
                    itemBinding.layoutViewLotBtnAction.setText("View");
                    break;
                // The only stage that reaches this branch is STAGE_REJECTED.
                default:
                    itemBinding.layoutViewLotNewStatus.setText("Rejected");
                    itemBinding.layoutViewLotBtnAction.setText("View");
                    break;
            }
            // The listener is set on every bind, so a recycled row's button acts on the lot now
            // shown in it, not the one the row was first built for.
            itemBinding.layoutViewLotBtnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processAction(lot);
                }
            });
            return itemBinding.getRoot();
        }
    }
}
