/*
 * Shows one page of scanned gunny bag rows as a vertical list. newInstance keeps the page's rows
 * in a new fragment's arguments; onCreateView reads them back, inflates the layout and passes them
 * to NoOfGunnyBagAdapter.
 */
package com.fenvivio.msp.pc.qr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvivio.msp.pc.databinding.FragmentNoOfGunnyBagsBinding;
import com.fenvivio.msp.pc.qr.adapter.NoOfGunnyBagAdapter;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;

import java.util.ArrayList;

/**
 * One page of scanned gunny bags (GunnyBagsPagerAdapter).
 * A row tap opens the QR code's details (done by the adapter).
 */
public class NoOfGunnyBagsFragment extends Fragment {

    private FragmentNoOfGunnyBagsBinding binding;
    /**
     * Taken from the arguments in onCreateView, so it is filled again each time the view is
     * rebuilt.
     */
    private ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> list;

    /**
     * Returns a new fragment carrying the page's rows under "data".
     */
    public NoOfGunnyBagsFragment newInstance(ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> pageList) {
        NoOfGunnyBagsFragment fragment = new NoOfGunnyBagsFragment();
        Bundle args = new Bundle();
        // The rows must be serializable for the arguments to survive the fragment being saved and
        // restored.
        args.putSerializable("data", pageList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the arguments newInstance sets; a fragment created any other way has none, and
        // this throws.
        list = (ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>) getArguments().get("data");
        // False because the fragment manager adds the returned root to the container itself.
        binding = FragmentNoOfGunnyBagsBinding.inflate(inflater, container, false);
        binding.rvNoOfGunnyBags.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvNoOfGunnyBags.setAdapter(new NoOfGunnyBagAdapter(getActivity(), list));
        return binding.getRoot();
    }
}
