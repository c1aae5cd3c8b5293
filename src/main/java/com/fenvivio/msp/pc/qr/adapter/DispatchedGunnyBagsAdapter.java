/*
 * RecyclerView adapter that shows one dispatched bag per row, with its QR code, destination,
 * commodity, bag type and dispatch status. Single-letter status codes are turned into words. Rows
 * alternate between two background selectors, and tapping a row opens QRCodeDetailsActivity for
 * that row's QR code. The caller's list is used as given for both the row count and the row
 * contents.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.databinding.DispatchedGunnyBagsListItemBinding;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;

import java.util.ArrayList;

public class DispatchedGunnyBagsAdapter extends RecyclerView.Adapter<DispatchedGunnyBagsAdapter.MyViewHolder>{
    Context context;
    /**
     * The caller's list, read by position in onBindViewHolder; its size is the row count.
     */
    ArrayList<ModelInventoryDetails>gunnyBagsArrayList;
    public DispatchedGunnyBagsAdapter(Context context, ArrayList<ModelInventoryDetails> list){
        this.context=context;
        gunnyBagsArrayList=list;
    }
    @Override
    public DispatchedGunnyBagsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DispatchedGunnyBagsAdapter.MyViewHolder(DispatchedGunnyBagsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DispatchedGunnyBagsAdapter.MyViewHolder holder, int position) {
        ModelInventoryDetails details=gunnyBagsArrayList.get(position);
        holder.binding.layoutGateEntryListItemQrCode.setText(details.getQrCode());
        holder.binding.layoutGateEntryListItemDispatchTo.setText(details.getDispatchTo());
        holder.binding.layoutGateEntryListItemCommodity.setText(details.getCommodity());
        holder.binding.layoutGateEntryListItemDispatchedQty.setText(details.getBagType());
        String status=details.getDispatchStatus();
        // equalsIgnoreCase is called on the status, so it must not be null. "C", "P" and "R" in
        // either case become Completed, Pending and Rejected; for example, "p" shows as Pending
        // and any other value is shown unchanged.
        if(details.getDispatchStatus().equalsIgnoreCase("C")){
            status="Completed";
        }else if(details.getDispatchStatus().equalsIgnoreCase("P")){
            status="Pending";
        }else if(details.getDispatchStatus().equalsIgnoreCase("R")){
            status="Rejected";
        }
        holder.binding.layoutGateEntryListItemStatus.setText(status);

        // Positions 0, 2, 4 get the even selector and odd positions get the odd one.
        if(position % 2==0){
            holder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_even_selector);
        }else{
            holder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        // The QR code is kept as the row's tag, so the click handler opens the code bound to the
        // view at click time, even after the view has been recycled.
        holder.binding.mainLayout.setTag(details.getQrCode());
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qrcode=(String)v.getTag();
                Intent intent=new Intent(context, QRCodeDetailsActivity.class);
                // The details screen reads the code from the "QR_CODE" extra.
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
        private final DispatchedGunnyBagsListItemBinding binding;
        public MyViewHolder(DispatchedGunnyBagsListItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
