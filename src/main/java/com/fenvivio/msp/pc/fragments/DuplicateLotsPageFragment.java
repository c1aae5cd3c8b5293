/*
 * Shows a page of ModelDuplicateLot records in an expandable list. Tapping a group header opens
 * that lot in DuplicateLotEntry in view mode instead of expanding the group. The list reaches
 * onCreateView through the "data" argument that newInstance sets. An expand listener remembers the
 * last opened group and collapses it when another group opens, so at most one group stays open.
 * The host context must be a ViewDuplicateLotsActivity, or the cast in the click handler throws.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DuplicateLotEntry;
import com.fenvivio.msp.pc.activities.ViewDuplicateLotsActivity;
import com.fenvivio.msp.pc.adapters.DuplicateLotsListAdapter;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;

import java.io.Serializable;
import java.util.ArrayList;

public class DuplicateLotsPageFragment extends Fragment {

    private ExpandableListView listView;
    private DuplicateLotsListAdapter adapter;
    private ArrayList<ModelDuplicateLot> duplicateLotsList;

    /**
     * Returns a new fragment rather than setting up this one; the list is stored as a Serializable
     * under "data" and read back in onCreateView.
     */
    public DuplicateLotsPageFragment newInstance(ArrayList<ModelDuplicateLot> list) {
        DuplicateLotsPageFragment fragment = new DuplicateLotsPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("data", list);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast of the list stored by newInstance; if the arguments were never set,
        // getArguments() returns null and this line throws.
        duplicateLotsList = (ArrayList<ModelDuplicateLot>) getArguments().get("data");
        View convertView;
        LayoutInflater listInflater = LayoutInflater.from(getActivity());
        convertView = listInflater.inflate(R.layout.layout_duplicate_lots_pages_list, null);

        listView = convertView.findViewById(R.id.layout_duplicate_lots_list);

        adapter = new DuplicateLotsListAdapter(getActivity(), duplicateLotsList);
        listView.setAdapter(adapter);

        // Because onGroupClick returns true, the tap is consumed, so a header tap opens the entry
        // screen and never toggles expansion itself.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(getContext(), DuplicateLotEntry.class);
                intent.putExtra("mode", "mode_view");
                // The cast makes putExtra use its Serializable overload; it throws
                // ClassCastException if the lot object is not Serializable.
                intent.putExtra("obj", (Serializable)duplicateLotsList.get(groupPosition));
                ((ViewDuplicateLotsActivity) getContext()).startActivityForResult(intent, 4855);
                return true;
            }
        });

        // Refreshes the rows after a collapse so the adapter can redraw the group views for their
        // new state.
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                adapter.notifyDataSetChanged();
            }
        });

        // Keep only one group expanded at a time
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Index of the last expanded group, -1 before any expansion; it lives in this listener
            // instance, so it persists across expansions of this list.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and sets previousGroup
                // to 5; expanding the same group again skips the collapse.
                if (groupPosition != previousGroup)
                    listView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
                adapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

}
