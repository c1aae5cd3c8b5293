/*
 * Lists dispatch QR records and opens the details screen for a tapped one, marking it as coming
 * from the dispatch view. newInstance stores the list under "data" in a new fragment's arguments.
 * onCreateView reads it back, binds it through ViewQrDataListAdapter and indexes that same list on
 * click. The host must be ViewDispatchQrDataActivity because the click handler casts to it.
 */
package com.fenvivio.msp.pc.qr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.activities.ViewDispatchQrDataActivity;
import com.fenvivio.msp.pc.qr.adapter.ViewQrDataListAdapter;
import com.fenvivio.msp.pc.qr.models.ViewDispatchQRDataModel;

import java.util.ArrayList;

public class ViewQrDataPageFragment extends Fragment {
    private ListView listView;
    private ViewQrDataListAdapter adapter;
    private ArrayList<ViewDispatchQRDataModel> modelQrDataDetails;

    /**
     * Builds and returns a separate fragment; the instance it is called on is left unchanged.
     */
    public ViewQrDataPageFragment newInstance(ArrayList<ViewDispatchQRDataModel> qrDataDetails){
        ViewQrDataPageFragment viewQrDataPageFragment =new ViewQrDataPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data",qrDataDetails);
        viewQrDataPageFragment.setArguments(args);
        return viewQrDataPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Precondition: the arguments from newInstance must be present; without them
        // getArguments() is null and this throws.
        modelQrDataDetails = (ArrayList)getArguments().get("data");
        View view=  LayoutInflater.from(getActivity()).inflate( R.layout.layout_view_dispatch_list,null);
        listView=view.findViewById(R.id.layout_view_dispatch_list_view);
        adapter=new ViewQrDataListAdapter(getActivity(), modelQrDataDetails);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ViewDispatchQrDataActivity)getActivity()).setPagerSelectedIndex();
                String qrCode= modelQrDataDetails.get(position).getQrCode();
                Intent intent=new Intent(getActivity(), QRCodeDetailsActivity.class);
                intent.putExtra("QR_CODE",qrCode);
                // The "FROM" extra set to "DISPATCH" lets QRCodeDetailsActivity tell this source
                // apart, because the lot list fragment starts the same screen without it.
                intent.putExtra("FROM", "DISPATCH");
                startActivity(intent);
            }
        });
        return  view;
    }
}
