/*
 * Binds inventory records to list rows showing commodity, season and quantity. getCount and
 * getItem treat a null list as empty, and getView reuses rows through a tag-stored holder and
 * alternates background selectors by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelInventory;

import java.util.ArrayList;

public class ViewInventoryListAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; the adapter never copies or changes it.
     */
    private ArrayList<ModelInventory> inventories;
    private Context mContext;

    public ViewInventoryListAdapter(Context context, ArrayList<ModelInventory> dataList) {
        this.mContext = context;
        this.inventories = dataList;
    }

    @Override
    public int getCount() {
        if (inventories != null) {
            return inventories.size();
        }

        return 0;
    }

    /**
     * Narrows the return type to ModelInventory, so callers need no cast; it gives null only when
     * no list was supplied.
     */
    @Override
    public ModelInventory getItem(int i) {
        if (inventories != null) {
            return inventories.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ModelInventory item = inventories.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_inventory_list_item,
                    null);

            holder.txtCommodity = (TextView) convertView.findViewById(R.id.layout_view_inventory_list_item_txt_comm);
            holder.txtSeason = (TextView) convertView.findViewById(R.id.layout_view_inventory_list_item_txt_season);
            holder.txtQty = (TextView) convertView.findViewById(R.id.layout_view_inventory_list_item_txt_qty);

            // The holder stored as the tag lets recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtCommodity.setText(item.getCommodity());
        holder.txtSeason.setText(item.getSeasonId());
        holder.txtQty.setText(item.getQty());

        // Position parity picks the stripe: 0 and 2 get the even selector, 1 and 3 the odd one.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView txtCommodity, txtSeason, txtQty;

    }
}
