/*
 * Shows one page of lot-wise dispatches passed in its arguments and opens a tapped dispatch for
 * viewing. newInstance stores the list under "data", and onCreateView reads it back, gives it to
 * the list adapter and wires the tap. The tap first calls setPagerSelectedIndex on the host
 * activity and then starts the entry screen from that activity.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.ViewLotwiseDispatchActivity;
import com.fenvivio.msp.pc.adapters.ViewLotwiseDispatchListAdapter;
import com.fenvivio.msp.pc.databinding.LayoutViewDispatchListBinding;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;

import java.util.ArrayList;

/**
 * One page of lot-wise dispatches in ViewLotwiseDispatchActivity. A tap opens the dispatch in
 * LotwiseDispatchEntryActivity, read-only, under request 43744 so the list reloads on return.
 */
public class ViewLotwiseDispatchPageFragment extends Fragment {

    private ArrayList<ModelLotwiseDispatchEntry> dispatchList;

    /**
     * Returns a new fragment carrying the page's dispatches under "data".
     */
    public ViewLotwiseDispatchPageFragment newInstance(ArrayList<ModelLotwiseDispatchEntry> gLots) {
        // A separate fragment is built and returned; the instance newInstance is called on gets no
        // arguments.
        ViewLotwiseDispatchPageFragment fragment = new ViewLotwiseDispatchPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance: without them getArguments() is null and this
        // line throws.
        dispatchList = (ArrayList<ModelLotwiseDispatchEntry>) getArguments().get("data");
        LayoutViewDispatchListBinding binding = LayoutViewDispatchListBinding.inflate(inflater, container, false);
        binding.layoutViewDispatchListView.setAdapter(new ViewLotwiseDispatchListAdapter(getActivity(), dispatchList));
        binding.layoutViewDispatchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ViewLotwiseDispatchActivity) getActivity()).setPagerSelectedIndex();
                Intent intent = new Intent(getActivity(), LotwiseDispatchEntryActivity.class);
                intent.putExtra("mode", "mode_view");
                intent.putExtra("obj", dispatchList.get(position));
                // The screen is started from the activity, not the fragment, so the result with
                // code 43744 comes back to the host activity's onActivityResult. The host must be
                // a ViewLotwiseDispatchActivity for the cast two lines above to succeed.
                getActivity().startActivityForResult(intent, 43744);
            }
        });
        return binding.getRoot();
    }
}
