/*
 * Lists delivery orders as rows showing the warehouse, the commodity with an optional underlined
 * season, the status and the ordered, released and dispatched quantities. Each row has a
 * create-dispatch image that is visible only while the order still has quantity left and its
 * status is ISSUED. Tapping it opens one of two dispatch entry screens, chosen by a stored
 * partial-dispatch preference, through the hosting ViewROActivity with request code 4039. Row
 * views are reused through a holder kept in the view tag, and rows alternate even and odd
 * selectors.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.DispatchEntryActivity;
import com.fenvivio.msp.pc.activities.LotwiseDispatchEntryActivity;
import com.fenvivio.msp.pc.activities.ViewROActivity;
import com.fenvivio.msp.pc.database.AppPreferences;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

import java.util.ArrayList;

public class ROListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is held as given, so getCount and getItem see any later changes to it.
     */
    private ArrayList<ModelDeliveryOrderHolder> ROItem;

    public ROListAdapter(Context context, ArrayList<ModelDeliveryOrderHolder> ROs) {
        mContext = context;
        ROItem = ROs;
    }

    @Override
    public int getCount() {
        return ROItem.size();
    }

    @Override
    public ModelDeliveryOrderHolder getItem(int i) {
        return ROItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Declared final so the click listener created below can capture this row's order.
        final ModelDeliveryOrderHolder item = getItem(i);
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = LayoutInflater.from(mContext);
            view = inflator.inflate(R.layout.layout_ro_list_item, null);

            holder.txtDispatchTo = (TextView) view.findViewById(R.id.layout_ro_list_item_dispatch_to);
            holder.txtCommodity = (TextView) view.findViewById(R.id.layout_ro_list_item_commodity);
            holder.txtStatus = (TextView) view.findViewById(R.id.layout_ro_list_item_status);
            holder.tvDoQty = (TextView) view.findViewById(R.id.tvDoQty);
            holder.tvReleaseQty = (TextView) view.findViewById(R.id.tvReleasedQty);
            holder.tvDispatchQty = (TextView) view.findViewById(R.id.tvDispatchQty);
            holder.imgCreateDispatch = (ImageView) view.findViewById(R.id.layout_ro_list_item_img_create_dispatch);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtDispatchTo.setText(item.getWarehouseCode() + " - " + item.getWarehouseName());
        if (!TextUtils.isEmpty(item.getSeasonID())) {
            // For commodity "ABC" and season "S1" the text is "ABC\n S1" (7 chars); the underline
            // runs from index 3 to 7, covering the newline, the space and the season.
            String text = item.getCommodity() + "\n " + item.getSeasonID();
            SpannableString spanText = new SpannableString(text);
            spanText.setSpan(new UnderlineSpan(), item.getCommodity().length(), text.length(), 0);
            holder.txtCommodity.setText(spanText);
        } else {
            String text = item.getCommodity();
            holder.txtCommodity.setText(text);
        }
        holder.tvDoQty.setText(String.valueOf(item.getDeliveryOrderQty()));
        holder.txtStatus.setText(item.getStatus());
        // Each value stays 0 when its own parsing fails. They are parsed separately, so a
        // dispatch value that fails to parse does not affect the released value.
        double dispatchedQty = 0;
        double releasedQty = 0;
        try {
            // Each quantity is parsed in its own try, so a null or non-numeric string leaves only
            // that value at 0.
            dispatchedQty = Double.parseDouble(item.getDispatchQty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            releasedQty = Double.parseDouble(item.getReleasedQty());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both values are shown with three decimals in the default locale, so 12.5 becomes
            // "12.500".
            holder.tvDispatchQty.setText(String.format("%.3f", dispatchedQty));
            holder.tvReleaseQty.setText(String.format("%.3f", releasedQty));
        } catch (Exception e) {
            Logger.log(e);
        }
        // Remaining quantity is ordered minus released minus dispatched; 100 - 40 - 60 = 0 hides
        // the image, while 100 - 40 - 50 = 10 with status ISSUED shows it. INVISIBLE keeps the
        // image's space in the layout.
        if (item.getDeliveryOrderQty() - releasedQty - dispatchedQty > 0 && (getItem(i).getStatus().equalsIgnoreCase("ISSUED")))
            holder.imgCreateDispatch.setVisibility(View.VISIBLE);
        else
            holder.imgCreateDispatch.setVisibility(View.INVISIBLE);
        // A new listener is set on every bind, so a recycled view always opens the order it
        // currently shows.
        holder.imgCreateDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a ViewROActivity, because the tap casts it to start the
                // screen for a result.
                Intent intent;
                // The preference is read at tap time, so changing it takes effect without
                // rebuilding the list.
                if (new AppPreferences(mContext).getIsPartialDispatch()) {
                    intent = new Intent(mContext, LotwiseDispatchEntryActivity.class);
                } else {
                    intent = new Intent(mContext, DispatchEntryActivity.class);
                }
                intent.putExtra("mode", "mode_rtd");
                // The whole order goes along as the extra, so its model type must be Serializable
                // or Parcelable for this putExtra call.
                intent.putExtra("obj", item);
                ((ViewROActivity) mContext).startActivityForResult(intent, 4039);
            }
        });
        // Set selector based on item's position in the ListView
        if (i % 2 == 0)
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        else
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);

        return view;
    }

    private class ViewHolder {
        public TextView txtDispatchTo, txtCommodity, txtStatus, tvDoQty, tvReleaseQty, tvDispatchQty;
        public ImageView imgCreateDispatch;
    }
}
