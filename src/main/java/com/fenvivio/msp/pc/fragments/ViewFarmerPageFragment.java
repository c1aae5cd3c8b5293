/*
 * Shows one page of farmer records and opens a farmer screen for the tapped record. newInstance
 * stores the list under "data"; onCreateView binds it to a ViewFarmersListAdapter and installs the
 * tap handler. On a tap the handler notifies the host ViewFarmerActivity and reloads the farmer
 * from the database. It then picks the modification or registration screen from the reloaded
 * record's synced and modified flags.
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
import com.fenvivio.msp.pc.activities.FarmerModificationActivity;
import com.fenvivio.msp.pc.activities.FarmerRegistrationActivity;
import com.fenvivio.msp.pc.activities.ViewFarmerActivity;
import com.fenvivio.msp.pc.adapters.ViewFarmersListAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelFarmerRegistrationResponse;

import java.util.ArrayList;

public class ViewFarmerPageFragment extends Fragment{

    /**
     * Farmer records read from the arguments; tap positions index this same list that the adapter
     * shows.
     */
    private ArrayList<ModelFarmerRegistration> viewDispatchList;
    private ViewFarmersListAdapter adapter;
    private ListView listView;

    public ViewFarmerPageFragment newInstance(ArrayList<ModelFarmerRegistration> gLots){
        ViewFarmerPageFragment fragment = new ViewFarmerPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gLots);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDispatchList = (ArrayList<ModelFarmerRegistration>) getArguments().get("data");

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_view_farmer_list, null);

        listView = (ListView) v.findViewById(R.id.layout_view_farmer_list_view);

        adapter = new ViewFarmersListAdapter(getActivity(), viewDispatchList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ViewFarmerActivity)getActivity()).setPagerSelectedIndex();
                ModelFarmerRegistration obj = viewDispatchList.get(position);
                // Reloaded by ID-proof number, ID-proof type and the getFarmerTacId value, so the
                // flags tested below come from the stored record, not from the list item.
                ModelFarmerRegistration farmer = DatabaseUtils.getFarmerFromDB(getActivity(),obj.getIdProofNumber(),obj.getIdProofType(),obj.getFarmerTacId());
                // Unsynced modified farmers open the modification screen, all others the registration screen
                if (!farmer.isSynced())
                {
                    // Example: synced false and modified true opens the modification screen.
                    // Synced false and modified false, and any synced farmer, both take the
                    // registration path with the same extra and request code.
                    if(farmer.isModified()) {
                        ModelFarmerRegistrationResponse response = new ModelFarmerRegistrationResponse();
                        response.setFarmerObject(farmer);
                        Intent intent = new Intent(getActivity(), FarmerModificationActivity.class);
                        // The modification screen gets the farmer wrapped in a
                        // ModelFarmerRegistrationResponse under "_farmerRegistration", and is
                        // started without a request code, so no result comes back.
                        intent.putExtra("_farmerRegistration", response);
                        getActivity().startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(getActivity(), FarmerRegistrationActivity.class);
                        intent.putExtra("_obj", farmer);
                        // Started from the activity, so request code 4345 and its result go to the
                        // host activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 4345);
                    }
                }
                else {
                    Intent intent = new Intent(getActivity(), FarmerRegistrationActivity.class);
                    intent.putExtra("_obj", farmer);
                    getActivity().startActivityForResult(intent, 4345);
                }
            }
        });

        return v;
    }

}
