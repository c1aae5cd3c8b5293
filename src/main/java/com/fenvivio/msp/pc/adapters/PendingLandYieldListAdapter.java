/*
 * Shows farmer land yield-limit records as rows of commodity, season, yield limit and a status,
 * reusing row views through a holder kept in each view's tag. The constructor keeps the same list
 * it passes to ArrayAdapter, so getView and getItem read records from that list directly. Rows
 * alternate between even and odd selectors by position, and the status shows COMPLETED for a
 * synced record and SAVED otherwise.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelFarmerLandYieldLimit;

import java.util.ArrayList;

public class PendingLandYieldListAdapter extends ArrayAdapter<ModelFarmerLandYieldLimit> {

    private ArrayList<ModelFarmerLandYieldLimit> listData;
    private Context mContext;

    public PendingLandYieldListAdapter(Context context, ArrayList<ModelFarmerLandYieldLimit> data) {
        super(context, 0, data);

        mContext = context;
        listData = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The record is read before any view work, so a position outside the list throws here.
        ModelFarmerLandYieldLimit model = listData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(mContext);
            // Inflating with a null parent means the row root's own layout parameters are not
            // applied.
            convertView = inflator.inflate(R.layout.layout_land_yield_list_item, null);
            holder.txtCommodity = (TextView) convertView.findViewById(R.id.txt_commodity);
            holder.txtSeason = (TextView) convertView.findViewById(R.id.txt_season);
            holder.txtYieldLimit = (TextView) convertView.findViewById(R.id.yield_limit);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txt_status);
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtCommodity.setText(model.getCommodity());
        // Concatenating with an empty string always hands setText a String; an int passed directly
        // would be taken as a resource id.
        holder.txtSeason.setText(model.getSeasonId() + "");
        holder.txtYieldLimit.setText(model.getYieldLimit() + "");

        // Set selector based on item's position in the ListView
        if (position % 2 == 0)
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        else
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);

        // Only the synced flag decides the label; no other record state is shown.
        if (model.isSynced())
            holder.txtStatus.setText("COMPLETED");
        else
            holder.txtStatus.setText("SAVED");

        return convertView;
    }

    @Override
    public ModelFarmerLandYieldLimit getItem(int position) {
        // With no list the item is null, but getView would already have failed on the same list.
        if (listData != null)
            return listData.get(position);
        else
            return null;
    }

    private class ViewHolder {
        public TextView txtCommodity, txtSeason, txtYieldLimit, txtStatus;
    }

}
