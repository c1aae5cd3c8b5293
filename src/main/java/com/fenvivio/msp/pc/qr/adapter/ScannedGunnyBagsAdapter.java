/*
 * Shows one summary row per commodity, with the counts of generated, dispatched and available
 * gunny bags, and makes three of the count cells open other screens. The generated and available
 * cells carry the commodity as their tag. Tapping them opens NoOfGunnyBagActivity or
 * AvailableGunnyBagsActivity with that commodity under the COMMODITY key. The dispatched cell
 * opens DispatchedGunnyBagsActivity with one fixed extra and no commodity.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.databinding.ScannedGunnyBagListItemBinding;
import com.fenvivio.msp.pc.qr.activities.AvailableGunnyBagsActivity;
import com.fenvivio.msp.pc.qr.activities.DispatchedGunnyBagsActivity;
import com.fenvivio.msp.pc.qr.activities.NoOfGunnyBagActivity;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;

import java.util.ArrayList;

public class ScannedGunnyBagsAdapter extends RecyclerView.Adapter<ScannedGunnyBagsAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, which is kept by reference rather than
     * copied.
     */
    ArrayList<ModelInventoryDetails> gunnyBagsArrayList = new ArrayList<>();
    Context context;

    public ScannedGunnyBagsAdapter(Context context, ArrayList<ModelInventoryDetails> noOfGunnyBags) {
        this.context = context;
        gunnyBagsArrayList = noOfGunnyBags;
    }

    @Override
    public ScannedGunnyBagsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new ScannedGunnyBagsAdapter.MyViewHolder(ScannedGunnyBagListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ScannedGunnyBagsAdapter.MyViewHolder viewHolder, int position) {
        ModelInventoryDetails modelInventoryByCommodity = gunnyBagsArrayList.get(position);
        viewHolder.binding.layoutGateEntryListItemComm.setText(modelInventoryByCommodity.getCommodity());
        // toString is called on each of the three counts, so the model must return non-null values
        // for all of them or binding throws.
        viewHolder.binding.layoutGateEntryListItemNoOfBags.setText(modelInventoryByCommodity.getGunnyBagsGenerated().toString());
        viewHolder.binding.layoutGateEntryListItemDispatchedBags.setText(modelInventoryByCommodity.getGunnyBagsDispatched().toString());
        viewHolder.binding.layoutGateEntryListItemAvailableBags.setText(modelInventoryByCommodity.getAvailableGunnyBags().toString());


        // The commodity goes only on the two cells whose listeners read it back. The tags are
        // rewritten on each bind, so a recycled holder links to the commodity it now shows.
        viewHolder.binding.layoutGateEntryListItemNoOfBags.setTag(modelInventoryByCommodity.getCommodity());
        viewHolder.binding.layoutGateEntryListItemAvailableBags.setTag(modelInventoryByCommodity.getCommodity());



        // The listeners are set again on every bind, replacing those left from the holder's
        // previous row.
        viewHolder.binding.layoutGateEntryListItemNoOfBags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commodity = (String) v.getTag();
                Intent intent = new Intent(context, NoOfGunnyBagActivity.class);
                intent.putExtra("COMMODITY", commodity);

                context.startActivity(intent);

                return;
            }
        });

        viewHolder.binding.layoutGateEntryListItemAvailableBags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commodity = (String) v.getTag();
                Intent intent = new Intent(context, AvailableGunnyBagsActivity.class);
                intent.putExtra("COMMODITY", commodity);
                context.startActivity(intent);

                return;
            }
        });

        viewHolder.binding.layoutGateEntryListItemDispatchedBags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DispatchedGunnyBagsActivity.class);
                // Only this fixed key and value are sent, and the row's commodity is not passed
                // on.
                intent.putExtra("key_to_no_of_gunny_bags", "key_available_no_of_gunny_bags");
                context.startActivity(intent);

                return;
            }
        });

        // Even positions get the even selector and odd ones the odd selector. The background is
        // reset on each bind because holders are recycled.
        if (position % 2 == 0) {
            viewHolder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            viewHolder.binding.mainLayout.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

    }

    @Override
    public int getItemCount() {
        return gunnyBagsArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * This generated binding for the summary row layout exposes the four count and commodity
         * cells and the row layout directly.
         */
        private final ScannedGunnyBagListItemBinding binding;

        public MyViewHolder(ScannedGunnyBagListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
