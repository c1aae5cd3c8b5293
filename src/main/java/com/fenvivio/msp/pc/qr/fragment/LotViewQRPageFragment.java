/*
 * Shows a list of lot QR records in a ListView and opens the details screen for whichever row is
 * tapped. newInstance packs the list into a new fragment's arguments under "data". onCreateView
 * reads it back, hands that same list to LotViewQRDataAdapter, and uses it again to look up the
 * clicked row. The host must be LotViewQRDataActivity, since the click handler casts to it.
 */
package com.fenvivio.msp.pc.qr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.qr.activities.LotViewQRDataActivity;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.adapter.LotViewQRDataAdapter;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel;

import java.util.ArrayList;

public class LotViewQRPageFragment extends Fragment {

    private ListView listView;
    private LotViewQRDataAdapter adapter;
    private ArrayList<ViewLotQRModel.ViewLotQRDetails> viewDispatchList;

    /**
     * Returns a separate new fragment and leaves the instance it is called on untouched.
     */
    public LotViewQRPageFragment newInstance(ArrayList<ViewLotQRModel.ViewLotQRDetails> lots){
        LotViewQRPageFragment viewFarmerListPageFragment=new LotViewQRPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data",lots);
        viewFarmerListPageFragment.setArguments(args);
        return viewFarmerListPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; a fragment built any other way has none, so
        // getArguments() is null and this line throws.
        viewDispatchList = (ArrayList)getArguments().get("data");
        View view=  LayoutInflater.from(getActivity()).inflate( R.layout.layout_view_farmer_list,null);
        listView=view.findViewById(R.id.layout_view_farmer_list_view);
        adapter=new LotViewQRDataAdapter(getActivity(),viewDispatchList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ((LotViewQRDataActivity)getActivity()).setPagerSelectedIndex();
            // position maps straight into this list because the adapter was built from the same
            // list object.
            ViewLotQRModel.ViewLotQRDetails details=viewDispatchList.get(position);
            Intent intent=new Intent(getActivity(), QRCodeDetailsActivity.class);
            intent.putExtra("QR_CODE",details.getQrCode());
            startActivity(intent);
        });
        return  view;
    }
}
