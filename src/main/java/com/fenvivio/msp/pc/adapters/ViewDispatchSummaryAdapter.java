/*
 * Binds a list of dispatch summary records to list rows, each showing a date, commodity, season,
 * bag count and dispatched quantity. The list is held by reference from the constructor, and
 * getCount and getItem treat a null list as empty. getView inflates a row only when none is
 * offered for reuse, keeps its text views in a holder stored as the row's tag, and alternates
 * background selectors by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelViewDispatchSummary;

import java.util.ArrayList;

public class ViewDispatchSummaryAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the rows reflect the caller's list as it stands whenever
     * the adapter is asked for them.
     */
    private ArrayList<ModelViewDispatchSummary> dispatchList;
    private Context mContext;

    public ViewDispatchSummaryAdapter(ArrayList<ModelViewDispatchSummary> dataList, Context context) {
        this.dispatchList = dataList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (dispatchList != null) {
            return dispatchList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (dispatchList != null) {
            return dispatchList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; no per-record id is derived.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ModelViewDispatchSummary item = dispatchList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_dispatch_summary_list_item,
                    null);

            holder.txtDate = (TextView) convertView.findViewById(R.id.layout_dispatch_summary_item_date);
            holder.txtCommodity = (TextView) convertView.findViewById(R.id.layout_dispatch_summary_item_comm);
            holder.txtSeason = (TextView) convertView.findViewById(R.id.layout_dispatch_summary_item_season);
            holder.txtDispatchedbags = (TextView) convertView.findViewById(R.id.layout_dispatch_summary_item_dispatched_bags);
            holder.txtDispatchedQty = (TextView) convertView.findViewById(R.id.layout_dispatch_summary_item_dispatched_qty);


            // The holder rides on the row's tag, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing "" turns whatever each getter returns into a string; a null object prints as
        // "null".
        holder.txtDate.setText("" + item.getDate());
        holder.txtCommodity.setText("" + item.getCommodity());
        holder.txtSeason.setText("" + item.getSeasonId());
        holder.txtDispatchedbags.setText("" + item.getDispatchedBags());
        holder.txtDispatchedQty.setText("" + item.getDispatchedQty());


        // Rows 0, 2, 4 get the even selector and 1, 3, 5 the odd one; both branches set it so a
        // recycled row never keeps its previous stripe.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView txtDate, txtSeason, txtCommodity, txtDispatchedbags, txtDispatchedQty;


    }
}
