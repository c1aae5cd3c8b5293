/*
 * Shows one page of farmer appointments passed in its arguments. newInstance stores the list under
 * "data", and onCreateView reads it back and hands it to ViewSchedulingListAdapter with no click
 * handling.
 */
package com.fenvivio.msp.pc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.adapters.ViewSchedulingListAdapter;
import com.fenvivio.msp.pc.databinding.LayoutViewSchedulingListBinding;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;

import java.util.ArrayList;

/**
 * One page of farmer appointments in ViewSchedulingActivity. The list is shown only; rows open
 * nothing.
 */
public class ViewSchedulingPageFragment extends Fragment {

    private ArrayList<ModelFarmerScheduling> schedulingList;

    /**
     * Returns a new fragment carrying the page's appointments under "data".
     */
    public ViewSchedulingPageFragment newInstance(ArrayList<ModelFarmerScheduling> gList) {
        // The returned fragment is a separate one; the instance this is called on gets no
        // arguments.
        ViewSchedulingPageFragment fragment = new ViewSchedulingPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Works only on fragments made by newInstance; otherwise getArguments() is null and this
        // line throws.
        schedulingList = (ArrayList<ModelFarmerScheduling>) getArguments().get("data");
        LayoutViewSchedulingListBinding binding = LayoutViewSchedulingListBinding.inflate(inflater, container, false);
        binding.layoutViewSchedulingListView.setAdapter(new ViewSchedulingListAdapter(getActivity(), schedulingList));
        return binding.getRoot();
    }
}
