/*
 * Shows land images stored on the device in a grid, with one cell per image sized to a fifth of
 * the screen height left after the status bar and action bar. The constructor measures those bars
 * once and fixes the cell height. getView loads each image from its local path through a content
 * URI or a file URI depending on the OS level, and shows a sync marker for synced images or a
 * delete button for unsynced ones. A confirmed delete removes the database record, then the file,
 * then calls setAdapter on the hosting ViewFarmerImages activity, so the context passed in must be
 * that activity.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.ViewFarmerImages;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.AlertDialogListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelLandImageItem;
import com.fenvivio.msp.pc.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;

public class ViewFarmerImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ModelLandImageItem> listData;
    /**
     * Pixel height of each grid cell; the constructor always replaces the 200 default with its
     * computed value.
     */
    private int height = 200;


    public ViewFarmerImageAdapter(Context context, ArrayList<ModelLandImageItem> listData) {

        this.mContext = context;
        this.listData = listData;
        // Looks up the platform's status bar height by resource name; a result of 0 means it was
        // not found, and the height then counts as 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resId);
        }

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme does not resolve actionBarSize, the action bar counts as 0 pixels.
        if (mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mContext.getResources().getDisplayMetrics());
        }
        // Example: a 1920 px screen with a 72 px status bar and a 168 px action bar gives (1920 -
        // 72 - 168) / 5 = 336 px per cell; integer division drops any remainder.
        this.height = (mContext.getResources().getDisplayMetrics().heightPixels - statusBarHeight - actionBarHeight) / 5;
    }

    @Override
    public int getCount() {
        if (listData == null) {
            return 0;
        }
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        if (listData == null) {
            return null;
        }
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        final ModelLandImageItem item = listData.get(i);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_farmer_image_grid_view_item, null);

            holder.imgView = (ImageView) convertView.findViewById(R.id.layout_farmer_image_grid_view_item_img);
            holder.imgViewSync = convertView.findViewById(R.id.layout_farmer_image_grid_view_item_sync_status);
            holder.imgViewDelete = convertView.findViewById(R.id.layout_farmer_image_grid_view_item_delete);

            // The fixed height is set only when a cell is first inflated, and recycled cells keep
            // it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Uri uri;
        // Above API 23 the file is exposed through FileProvider with this authority, which must
        // match a provider declared for the app; at 23 and below a plain file URI is used.
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(mContext, "com.fenvivio.msp.pc.provider", new File(item.getLocalPath()));
        } else {
            uri = Uri.fromFile(new File(item.getLocalPath()));
        }
        holder.imgView.setImageURI(uri);

        // Synced images show the marker and hide delete, so only images not yet synced can be
        // deleted from the grid.
        if (item.isSynced()) {
            holder.imgViewSync.setVisibility(View.VISIBLE);
            holder.imgViewDelete.setVisibility(View.GONE);
        } else {
            holder.imgViewSync.setVisibility(View.GONE);
            holder.imgViewDelete.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind so that it captures this position's item, not the
        // item a recycled cell showed before.
        holder.imgViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getConfirmationDialog(mContext, R.string.str_image_delete_title,
                        "Are you sure want to delete this image? Image can not be recovered if deleted.", "Delete", "Cancel", new AlertDialogListener() {
                            @Override
                            public void onConfirmed(boolean isActionConfirmed) {

                                if (isActionConfirmed) {
                                    try {
                                        String localPath = item.getLocalPath();
                                        // The record is deleted first; the file is removed only
                                        // when that call reports success, and otherwise a "path
                                        // not found" dialog is shown.
                                        boolean isSuccess = DatabaseUtils.deleteImageRecord(mContext, localPath);

                                        if (isSuccess) {
                                            // After the file is deleted, the context is cast to
                                            // ViewFarmerImages and its setAdapter is called to
                                            // rebuild the grid without the removed image.
                                            FileManager fileManager = new FileManager(mContext);
                                            File file = new File(item.getLocalPath());
                                            fileManager.deleteSingleFile(file);
                                            ((ViewFarmerImages) mContext).setAdapter();
                                        } else {
                                            DialogUtils.getSimpleDialog(mContext, "Operation failed", "Image path not found.").show();
                                        }

                                    } catch (Exception e) {
                                        // An exception from the record delete, the file delete or
                                        // the cast is logged and reported with a generic failure
                                        // dialog.
                                        Logger.log(e);

                                        DialogUtils.getSimpleDialog(mContext, "Operation failed", "Image delete operation failed.").show();
                                    }
                                }
                            }
                        }).show();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView imgView, imgViewSync, imgViewDelete;
    }
}
