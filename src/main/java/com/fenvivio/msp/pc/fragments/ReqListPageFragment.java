/*
 * Shows one page of delivery-order holders in a list through ReqListAdapter, with no tap handling.
 * newInstance stores the list in a new fragment's arguments under "data" and onCreateView reads it
 * back, so the fragment must be built through newInstance for getArguments() to be set.
 */
package com.fenvivio.msp.pc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ReqListAdapter;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

import java.util.ArrayList;

public class ReqListPageFragment extends Fragment{

    private ArrayList<ModelDeliveryOrderHolder> ROList;
    private ReqListAdapter adapter;
    private ListView listView;

    /**
     * Called on any instance; only the returned fragment carries the list, not the receiver.
     */
    public ReqListPageFragment newInstance(ArrayList<ModelDeliveryOrderHolder> gLots){
        ReqListPageFragment fragment = new ReqListPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked, so a wrong element type shows up only when the adapter reads an
        // item.
        ROList = (ArrayList<ModelDeliveryOrderHolder>) getArguments().get("data");

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gate_entry_pages_list, null);

        listView = (ListView) v.findViewById(R.id.layout_gate_entry_pages_list_lot_list);

        adapter = new ReqListAdapter(getActivity(), ROList);

        listView.setAdapter(adapter);

        return v;
    }

}
