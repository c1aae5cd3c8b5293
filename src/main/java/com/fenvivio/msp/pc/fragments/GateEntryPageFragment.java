/*
 * Lists gate-entry lots passed in the arguments and opens a tapped lot in LotCollectionActivity,
 * in a mode chosen from its status. The host must be a ViewLotsActivity, whose pager index is set
 * before each launch.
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
import com.fenvivio.msp.pc.activities.LotCollectionActivity;
import com.fenvivio.msp.pc.activities.ViewLotsActivity;
import com.fenvivio.msp.pc.adapters.GateEntryListAdapter;
import com.fenvivio.msp.pc.models.ModelLot;

import java.util.ArrayList;

public class GateEntryPageFragment extends Fragment {

	private ListView listView;
	private GateEntryListAdapter adapter;
	private ArrayList<ModelLot> gateEntryList;

	/**
	 * An instance method that returns a different, new fragment. The list is stored under "data",
	 * the key onCreateView reads.
	 */
	public GateEntryPageFragment newInstance(ArrayList<ModelLot> listItems) {
		GateEntryPageFragment gateEntryFragment = new GateEntryPageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", listItems);
		gateEntryFragment.setArguments(bundle);
		return gateEntryFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must come from newInstance, or there is no "data" list to show.
		gateEntryList = (ArrayList<ModelLot>) getArguments().get("data");
		View parent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gate_entry_pages_list, null);

		listView = parent.findViewById(R.id.layout_gate_entry_pages_list_lot_list);
		adapter = new GateEntryListAdapter(getActivity(), gateEntryList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((ViewLotsActivity) getActivity()).setPagerSelectedIndex();
				ModelLot model = gateEntryList.get(position);
				Intent intent = null;
				// Statuses "SAVED" or "SAV" in any case open edit mode, and "PRINTED" opens
				// printed mode; any other status, such as "CLOSED", opens view mode.
				if(model.getStatus().equalsIgnoreCase("SAVED") || model.getStatus().equalsIgnoreCase("SAV"))
				{
					intent = new Intent(getActivity(), LotCollectionActivity.class);
					intent.putExtra("mode", "mode_edit");

				}
				else if(model.getStatus().equalsIgnoreCase("PRINTED"))
				{
					intent = new Intent(getActivity(), LotCollectionActivity.class);
					intent.putExtra("mode", "mode_printed");

				}else{

					intent = new Intent(getActivity(), LotCollectionActivity.class);
					intent.putExtra("mode", "mode_view");
				}
				intent.putExtra("obj", model);

				// Started from the activity, so the result for request code 43749 goes to the
				// activity's onActivityResult, not to this fragment.
				getActivity().startActivityForResult(intent, 43749);
			}
		});
		return parent;
	}
}
