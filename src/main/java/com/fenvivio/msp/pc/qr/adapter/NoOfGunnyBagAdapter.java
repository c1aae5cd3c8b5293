/*
 * Binds one row per gunny bag from a list of inventory detail beans and opens
 * QRCodeDetailsActivity for the tapped bag. Each row shows the QR code, lot reference, commodity,
 * farmer id and scan date. The row layout keeps its QR code as its tag, and the click listener
 * reads the code back from the tag instead of capturing the bound item.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.databinding.NoOfGunnyBagListItemBinding;
import com.fenvivio.msp.pc.qr.activities.QRCodeDetailsActivity;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;

import java.util.ArrayList;

public class NoOfGunnyBagAdapter extends RecyclerView.Adapter<NoOfGunnyBagAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which is kept as passed rather
     * than copied. getItemCount and onBindViewHolder both read this same list.
     */
    ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> gunnyBagsArrayList = new ArrayList<>();
    Context context;

    public NoOfGunnyBagAdapter(Context context, ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> noOfGunnyBags) {
        this.context = context;
        gunnyBagsArrayList = noOfGunnyBags;
    }

    @Override
    public NoOfGunnyBagAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The row is inflated with the parent but with attachToParent set to false, because
        // RecyclerView attaches the row itself.
        return new NoOfGunnyBagAdapter.MyViewHolder(NoOfGunnyBagListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final NoOfGunnyBagAdapter.MyViewHolder viewHolder, int position) {
        ModelNoOfGunnyBags.InventoryDetailsResponseBean modelNoGnnyBags = gunnyBagsArrayList.get(position);
        viewHolder.binding.layoutGateEntryListItemQr.setText(modelNoGnnyBags.getQrCode());
        viewHolder.binding.layoutGateEntryListItemLotId.setText(modelNoGnnyBags.getLotRefNo());
        viewHolder.binding.layoutGateEntryListItemCommodity.setText(modelNoGnnyBags.getCommodity());
        viewHolder.binding.layoutGateEntryListItemFarmerId.setText(modelNoGnnyBags.getFarmerId());

        // A missing scan date is caught and logged here. The text view is then cleared so a
        // recycled holder shows no other bag's date.
        try {
            viewHolder.binding.layoutGateEntryListItemBagScanned.setText(modelNoGnnyBags.getQrScanDateAtLot().toString());

        } catch (Exception e) {
            viewHolder.binding.layoutGateEntryListItemBagScanned.setText("");
            e.printStackTrace();
        }


        // Row backgrounds alternate, and even positions get the even selector. The background is
        // set on every bind because a recycled holder would otherwise keep the previous row's
        // background.
        if (position % 2 == 0) {
            viewHolder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            viewHolder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        // The tag is rewritten on each bind, so a recycled row opens the bag it now shows.
        viewHolder.binding.mainLayout.setTag(modelNoGnnyBags.getQrCode());


        viewHolder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qrCode = (String) v.getTag();
                Intent intent = new Intent(context, QRCodeDetailsActivity.class);
                // QRCodeDetailsActivity receives the bag's QR code under the QR_CODE key.
                intent.putExtra("QR_CODE", qrCode);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gunnyBagsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * This generated binding for the row layout gives direct access to its views without
         * findViewById lookups.
         */
        private final NoOfGunnyBagListItemBinding binding;

        public MyViewHolder(NoOfGunnyBagListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
