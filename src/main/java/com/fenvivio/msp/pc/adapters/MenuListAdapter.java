/*
 * Shows menu entries as grid cells with a label and an icon whose drawable level comes from the
 * entry's serial number. The constructor works out one fixed cell height from the screen size, and
 * getView gives each newly inflated cell that height at full width.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelMenu;

import java.util.ArrayList;

/**
 * Menu List Adapter to display menu items in Menu Screen.
 */
public class MenuListAdapter extends BaseAdapter {
    private ArrayList<ModelMenu> menuItems;
    private Context mContext;
    /**
     * Replaced in the constructor by the computed cell height in pixels.
     */
    private int height = 200;
    public MenuListAdapter(Context context, ArrayList<ModelMenu> objects) {
        mContext = context;
        menuItems = objects;
        int statusBarHeight = 0;
        int actionBarHeight = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
        // status bar height then stays 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, the action bar height stays 0.
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,mContext.getResources().getDisplayMetrics());
        // Five rows fill the screen below the status bar and action bar
        int h = ((((mContext.getResources().getDisplayMetrics().heightPixels - statusBarHeight) - actionBarHeight) )/5);
        // For example a 1920-pixel screen with a 63-pixel status bar and a 147-pixel action bar
        // gives (1920 - 63 - 147) / 5 = 342 pixels per cell, integer division dropping any
        // remainder.
        height = h;
    }

    public int getCount() {
        return menuItems.size();
    }

    public ModelMenu getItem(int position) {
        return menuItems.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ModelMenu item = getItem(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_grid_list_item, null);
            holder.txtLabel = (TextView) view.findViewById(R.id.layout_menu_gris_list_item_txt_label);
            holder.imgIcon = (ImageView) view.findViewById(R.id.layout_menu_gris_list_item_img_icon);
            // -1 is MATCH_PARENT width; the params are set only on inflation because a recycled
            // cell keeps them.
            view.setLayoutParams(new AbsListView.LayoutParams(-1, height));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtLabel.setText(item.getLabel());
        // The serial number selects a level of the icon's drawable, so a level-list drawable can
        // show a different picture for each entry.
        holder.imgIcon.setImageLevel(item.getSerialNumber());


        return view;
    }

    private class ViewHolder {
        public ImageView imgIcon;
        public TextView txtLabel;
    }

}
