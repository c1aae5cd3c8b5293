/*
 * Shows gallery records as thumbnails and opens a full-image dialog when one is tapped. Each image
 * path is the FileManager profile image directory joined to the record's own path. Glide loads the
 * thumbnail from that path, and a click reads the same file into memory and passes the bytes and
 * the record to GalleryImageDialogFragment through the stored FragmentManager. updateData swaps
 * the whole list and redraws.
 */
package com.fenvivio.msp.pc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.fragments.GalleryImageDialogFragment;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelGallery;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.CustomViewHolder> {

    private final FileManager fileManager;
    private ArrayList<ModelGallery> mGalleryList;
    private final FragmentManager fragmentManager;
    private final Activity mActivity;

    public GalleryAdapter(FragmentManager fm, Activity activity, ArrayList<ModelGallery> fileList) {
        mActivity = activity;
        mGalleryList = fileList;
        fileManager = new FileManager(activity);
        fragmentManager = fm;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_row, parent, false);
        GalleryAdapter.CustomViewHolder viewHolder = new GalleryAdapter.CustomViewHolder(view);
        return (viewHolder);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        // Thumbnails are decoded at 200 by 200 and center-cropped, with the load bound to the
        // application context instead of the activity.
        Glide.with(mActivity.getApplicationContext())
                .load(fileManager.profileImagePath(mActivity) + mGalleryList.get(position).getProfImgPath())
                .override(200, 200)
                .centerCrop()
                .into(holder.imageResource);
        int pos = holder.getAdapterPosition();
        // The bound position is stored on the view and read back in the click handler.
        holder.imageResource.setTag(position);
        holder.imageResource.setOnClickListener(view -> {
            int position1 = (int) view.getTag();
            try {
                File file = new File(fileManager.profileImagePath(mActivity) + mGalleryList.get(position1).getProfImgPath());
                // The buffer is sized from file.length(), which is 0 for a missing file; after the
                // FileNotFoundException is printed, the dialog still opens with an empty array.
                int size = (int) file.length();
                byte[] bytes = new byte[size];
                try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //Open dialog fragment class

                GalleryImageDialogFragment imageDialogFragment = new GalleryImageDialogFragment(mActivity, bytes, mGalleryList.get(position1));
                imageDialogFragment.show(fragmentManager, "Image Fragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mGalleryList.size());
    }

    /**
     * Keeps the given list reference without copying it, then redraws every row.
     */
    public void updateData(ArrayList<ModelGallery> viewModels) {
        mGalleryList = viewModels;
        notifyDataSetChanged();
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageResource;

        CustomViewHolder(View itemView) {
            super(itemView);
            this.imageResource = (ImageView) itemView.findViewById(R.id.image_resource);
        }
    }

}
