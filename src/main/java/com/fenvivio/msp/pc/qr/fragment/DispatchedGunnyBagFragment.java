/*
 * Shows one page of dispatched gunny bag rows as a vertical list. newInstance puts the page's rows
 * in a new fragment's arguments; onCreateView reads them back, inflates the layout and gives them
 * to DispatchedGunnyBagsAdapter.
 */
package com.fenvivio.msp.pc.qr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvivio.msp.pc.databinding.FragmentDispatchedGunnyBagBinding;
import com.fenvivio.msp.pc.qr.adapter.DispatchedGunnyBagsAdapter;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;

import java.util.ArrayList;

/**
 * One page of dispatched gunny bags (DispatchedGunnyBagsPagerAdapter).
 * A row tap opens the QR code's details (done by the adapter).
 */
public class DispatchedGunnyBagFragment extends Fragment {

    private FragmentDispatchedGunnyBagBinding binding;
    /**
     * Taken from the arguments in onCreateView, so it is set again whenever the view is recreated.
     */
    private ArrayList<ModelInventoryDetails> list;

    /**
     * Returns a new fragment carrying the page's rows under "data".
     */
    public DispatchedGunnyBagFragment newInstance(ArrayList<ModelInventoryDetails> pageList) {
        DispatchedGunnyBagFragment fragment = new DispatchedGunnyBagFragment();
        Bundle args = new Bundle();
        // The rows must be serializable for the arguments to be kept when the fragment is saved
        // and restored.
        args.putSerializable("data", pageList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Works only for a fragment built by newInstance; otherwise getArguments() is null and
        // this throws.
        list = (ArrayList<ModelInventoryDetails>) getArguments().get("data");
        binding = FragmentDispatchedGunnyBagBinding.inflate(inflater, container, false);
        // Without a layout manager the RecyclerView lays out no rows.
        binding.rvDispatchedGunnyBags.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvDispatchedGunnyBags.setAdapter(new DispatchedGunnyBagsAdapter(getActivity(), list));
        return binding.getRoot();
    }
}
