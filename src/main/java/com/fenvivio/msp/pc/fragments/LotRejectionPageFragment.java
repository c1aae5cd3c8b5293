/*
 * Lists lot-rejection entries passed in the arguments and opens a tapped entry in
 * LotRejectionActivity, in edit or view mode depending on its status. It reuses the gate-entry
 * list layout and list view id.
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
import com.fenvivio.msp.pc.activities.LotRejectionActivity;
import com.fenvivio.msp.pc.adapters.LotRejectionListAdapter;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;

import java.util.ArrayList;

public class LotRejectionPageFragment extends Fragment {

	private ListView listView;
	private LotRejectionListAdapter adapter;
	private ArrayList<ModelLotRejectionDetails> rejectionList;

	/**
	 * An instance method that returns a different, new fragment; the list goes under "data", which
	 * onCreateView reads.
	 */
	public LotRejectionPageFragment newInstance(ArrayList<ModelLotRejectionDetails> listItems) {
		LotRejectionPageFragment fragment = new LotRejectionPageFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", listItems);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rejectionList = (ArrayList<ModelLotRejectionDetails>) getArguments().get("data");
		// Inflated with no parent view, so the layout's root layout parameters are not resolved
		// against the container.
		View parent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gate_entry_pages_list, null);

		listView = parent.findViewById(R.id.layout_gate_entry_pages_list_lot_list);
		adapter = new LotRejectionListAdapter(getActivity(), rejectionList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ModelLotRejectionDetails model = rejectionList.get(position);
				Intent intent = new Intent(getActivity(), LotRejectionActivity.class);
				// Only "SAVED" in any case is editable; unlike the gate-entry list, "SAV" and
				// every other status open view mode.
				if (model.getStatus().equalsIgnoreCase("SAVED")) {
					intent.putExtra("mode", "mode_edit");
				} else {
					intent.putExtra("mode", "mode_view");
				}
				intent.putExtra("obj", model);
				// Uses the same request code, 43749, as the gate-entry list, and the result goes
				// to the activity's onActivityResult.
				getActivity().startActivityForResult(intent, 43749);
			}
		});
		return parent;
	}
}
