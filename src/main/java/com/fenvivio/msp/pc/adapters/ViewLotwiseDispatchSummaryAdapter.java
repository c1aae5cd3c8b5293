/*
 * Binds lot-wise dispatch summary records to list rows, showing date, commodity, season and
 * cumulative dispatched bags and quantity. getCount and getItem treat a null list as empty.
 * getView recycles row views through a tagged holder and alternates even and odd backgrounds by
 * position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchSummary;

import java.util.ArrayList;

public class ViewLotwiseDispatchSummaryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ModelLotwiseDispatchSummary> dispatchList;

    public ViewLotwiseDispatchSummaryAdapter(ArrayList<ModelLotwiseDispatchSummary> dispatchList, Context mContext) {
        this.dispatchList = dispatchList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the list view never calls getView, which reads
        // dispatchList without a null check.
        if (dispatchList != null) {
            return dispatchList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (dispatchList != null) {
            return dispatchList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ModelLotwiseDispatchSummary model = dispatchList.get(position);
        View view = convertView;
        // Inflation and the five findViewById lookups happen only when there is no view to reuse;
        // a reused view brings its holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_dispatch_summary_list_item, null);
            holder.txtDate = (TextView) view.findViewById(R.id.layout_dispatch_summary_item_date);
            holder.txtCommodity = (TextView) view.findViewById(R.id.layout_dispatch_summary_item_comm);
            holder.txtSeason = (TextView) view.findViewById(R.id.layout_dispatch_summary_item_season);
            holder.txtDispatchedbags = (TextView) view.findViewById(R.id.layout_dispatch_summary_item_dispatched_bags);
            holder.txtDispatchedQty = (TextView) view.findViewById(R.id.layout_dispatch_summary_item_dispatched_qty);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each value becomes text by concatenation with an empty string, so numeric getters need
        // no conversion and a null reference would show as the word null.
        holder.txtDate.setText((model.getCreatedDate()) + "");
        holder.txtCommodity.setText((model.getCommodity()) + "");
        holder.txtSeason.setText((model.getSeason()) + "");
        holder.txtDispatchedbags.setText((model.getCumulativeDispatchBag()) + "");
        holder.txtDispatchedQty.setText((model.getCumulativeDispatchQuantity()) + "");
        // Even positions get the even selector and odd positions the odd one; setting it on every
        // bind stops a recycled row from keeping another row's stripe.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        return view;
    }

    private class ViewHolder {
        public TextView txtDate, txtCommodity, txtSeason, txtDispatchedbags, txtDispatchedQty;
    }
}
