/*
 * Shows one page of ModelDOFromPCHolder items in a list and opens a detail screen for the item the
 * user taps. The list travels in the fragment arguments under "data": newInstance packs it, and
 * onCreateView unpacks it and hands it to a DOFromPCListAdapter. A tap first calls
 * setPagerSelectedIndex on the host ViewBagReceiptsActivity and then launches
 * ViewBagReceiptDetailActivity with the tapped item. The host activity must be a
 * ViewBagReceiptsActivity, or the cast in the click handler throws.
 */
package com.fenvivio.msp.pc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.ViewBagReceiptDetailActivity;
import com.fenvivio.msp.pc.activities.ViewBagReceiptsActivity;
import com.fenvivio.msp.pc.adapters.DOFromPCListAdapter;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

import java.util.ArrayList;

public class DOFromPCListPageFragment extends Fragment {
    private ListView listView;
    private ArrayList<ModelDOFromPCHolder> ROList;
    private DOFromPCListAdapter adapter;

    /**
     * Builds and returns a separate fragment instead of setting up this one, so the returned
     * fragment is the one to show; the list is stored as a Serializable under "data".
     */
    public DOFromPCListPageFragment newInstance(ArrayList<ModelDOFromPCHolder> list) {
        DOFromPCListPageFragment fragment = new DOFromPCListPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("data", list);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads back the list that newInstance stored; a fragment created without arguments makes
        // getArguments() return null, and this line then throws.
        ROList = (ArrayList<ModelDOFromPCHolder>) getArguments().get("data");
        View convertView;
        LayoutInflater listInflater = LayoutInflater.from(getActivity());
        convertView = listInflater.inflate(R.layout.layout_view_ro_from_pc_pages_list, null);

        listView = (ListView) convertView.findViewById(R.id.layout_view_ro_from_pc_pages_list_view);
        adapter = new DOFromPCListAdapter(getActivity(), ROList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ViewBagReceiptsActivity) getActivity()).setPagerSelectedIndex();
                // position indexes ROList directly, which works because the adapter was built on
                // this same list.
                ModelDOFromPCHolder item = ROList.get(position);
                Intent intent = new Intent((ViewBagReceiptsActivity) getActivity(), ViewBagReceiptDetailActivity.class);
                intent.putExtra("obj", item);
                // Launched through the activity rather than the fragment, so result code 4040
                // arrives in the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 4040);
            }
        });

        return convertView;
    }
}
