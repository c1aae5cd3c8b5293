/*
 * RecyclerView adapter that shows one row per available-bag inventory bean, with its QR code, lot
 * reference, farmer id, bag type and lot scan date. Rows alternate between two background
 * selectors. Tapping a row opens QRCodeDetailsActivity for that row's QR code. The adapter uses
 * the caller's list as given, so the row count and row contents follow that list.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.databinding.AvailableGunnyBagsListItemBinding;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;

import java.util.ArrayList;

public class AvailableGunnyBagsAdapter extends RecyclerView.Adapter<AvailableGunnyBagsAdapter.MyViewHolder>{
    Context context;
    /**
     * The caller's list, used directly; getItemCount returns its size and onBindViewHolder reads
     * each item by position.
     */
    ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>gunnyBagsArrayList;
    public AvailableGunnyBagsAdapter(Context context, ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> list){
        this.context=context;
        gunnyBagsArrayList=list;
    }
    @Override
    public AvailableGunnyBagsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AvailableGunnyBagsAdapter.MyViewHolder(AvailableGunnyBagsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AvailableGunnyBagsAdapter.MyViewHolder holder, int position) {
        ModelNoOfGunnyBags.InventoryDetailsResponseBean details=gunnyBagsArrayList.get(position);
        holder.binding.layoutGateEntryListItemQrCode.setText(details.getQrCode());
        holder.binding.layoutGateEntryListItemLotId.setText(details.getLotRefNo());
        holder.binding.layoutGateEntryListItemFarmerId.setText(details.getFarmerId());
        try{
            // The bag type is shown in the quantity field. If this step throws, the error is only
            // printed and the view keeps whatever text it held before.
            holder.binding.layoutGateEntryListItemQty.setText(details.getBagType());
        }catch(Exception ex){
            ex.printStackTrace();
        }
        try{
            // toString throws when the scan date is null; the catch then blanks the field, so a
            // recycled row does not keep the date from an earlier item.
            holder.binding.layoutGateEntryListItemBagsScannedOn.setText(details.getQrScanDateAtLot().toString());
        }catch(Exception ex){
            holder.binding.layoutGateEntryListItemBagsScannedOn.setText("");
            ex.printStackTrace();
        }

        // Positions 0, 2, 4 get the even selector and 1, 3, 5 the odd one, which gives the list
        // its striped look.
        if(position % 2==0){
            holder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_even_selector);
        }else{
            holder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        // The QR code is stored as the row's tag, so a click reads the code bound to that view at
        // click time, even after the view has been recycled for another item.
        holder.binding.mainLayout.setTag(details.getQrCode());
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qrcode=(String)v.getTag();
                Intent intent=new Intent(context, QRCodeDetailsActivity.class);
                // The details screen receives the code under the extra key "QR_CODE".
                intent.putExtra("QR_CODE",qrcode);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gunnyBagsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private final AvailableGunnyBagsListItemBinding binding;
        public MyViewHolder(AvailableGunnyBagsListItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
