/*
 * Shows a three-column grid of locally stored images for one kind of record, chosen by a section
 * index: 0 for farmer registrations, 1 for land details, 2 for lots. onCreate reads the index,
 * creates the FileManager and registers this fragment with the host GalleryActivity as its
 * DownloadImageListener. onCreateView loads the records from DatabaseUtils, and setAdapterData
 * turns them into ModelGallery entries, keeping only those whose image file exists.
 * refreshGallery, called from the sync icon or through the listener, reloads the same records and
 * runs DownloadGalleryImages behind a progress dialog. The downloader's result goes back through
 * setAdapterData, which rebuilds the shared galleryList.
 */
package com.fenvivio.msp.pc.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.activities.GalleryActivity;
import com.fenvivio.msp.pc.adapters.GalleryAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.listeners.DownloadImageListener;
import com.fenvivio.msp.pc.listeners.RequestCallback;
import com.fenvivio.msp.pc.listeners.iDownloadNotificationListener;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.manager.file.FileManager;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;
import com.fenvivio.msp.pc.models.ModelGallery;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.tasks.DownloadGalleryImages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * T is the element type of the record list handed to the downloader; everywhere else the lists are
 * used as raw types.
 */
public class GalleryFragment<T> extends Fragment implements DownloadImageListener {
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Defaults to 1, so a fragment created without arguments shows land-detail images.
     */
    int index = 1;

    private GalleryAdapter adapter;
    private RecyclerView recyclerView;
    private View root;
    private ImageView ivSync;
    private LinearLayout llNoData;
    private FileManager fileManager;
    private ArrayList<ModelGallery> galleryList;

    /**
     * Only indexes 0, 1 and 2 load data; any other value leaves the grid empty and the no-data
     * panel's visibility untouched.
     */
    public static GalleryFragment newInstance(int index) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        fileManager = new FileManager(getActivity());
        ((GalleryActivity) getActivity()).setPopupListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater listInflater = LayoutInflater.from(getActivity());

        root = listInflater.inflate(R.layout.fragment_gallery, null);

        llNoData = root.findViewById(R.id.llNoData);
        ivSync = root.findViewById(R.id.ivSync);
        recyclerView = root.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setHasFixedSize(true);
        // The adapter starts with an empty list; setAdapterData fills it once the records are
        // loaded.
        adapter = new GalleryAdapter(getActivity().getSupportFragmentManager(), getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        if (index == 0) {
            ArrayList<ModelFarmerRegistration> list = DatabaseUtils.getInstance().getAllFarmers(getActivity(), "", true);
            setAdapterData(list);
        } else if (index == 1) {
            ArrayList<ModelLandDetails> list = DatabaseUtils.getInstance().getFarmerLandList(getActivity());

            // Land records are reversed here, so the grid shows them in the opposite order from
            // the database list.
            Collections.reverse(list);
            setAdapterData(list);
        } else if (index == 2) {
            ArrayList<ModelLot> list = DatabaseUtils.getInstance().getLots(getActivity(), "", true);
            setAdapterData(list);
        }


        ivSync.setOnClickListener(v -> {
            // Passes a null listener, so a refresh started from the sync icon notifies no one when
            // it completes.
            refreshGallery(index, null);
        });
        return root;
    }

    // Builds gallery entries only for records whose image file exists locally
    private void setAdapterData(ArrayList list) {
        // Rebuilt from scratch on every call, so entries from the previous call are dropped; the
        // record's runtime type decides which getters supply the path, id and name.
        galleryList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String profPath = null, farmerId = null, farmerName = null;
            if (list.get(i) instanceof ModelFarmerRegistration) {
                profPath = ((ModelFarmerRegistration) list.get(i)).getProfImgPath();
                farmerId = ((ModelFarmerRegistration) list.get(i)).getFarmerTacId();
                farmerName = ((ModelFarmerRegistration) list.get(i)).getFirstName();
            } else if (list.get(i) instanceof ModelLandDetails) {
                profPath = ((ModelLandDetails) list.get(i)).getFarmerCropLiveImg();
                farmerId = ((ModelLandDetails) list.get(i)).getFarmerId();
                farmerName = ((ModelLandDetails) list.get(i)).getFarmerName();
            } else if (list.get(i) instanceof ModelLot) {
                profPath = ((ModelLot) list.get(i)).getFarmerCropLiveImg();
                farmerId = ((ModelLot) list.get(i)).getFarmerId();
                farmerName = ((ModelLot) list.get(i)).getFarmerName();
            }

            // The full path is the profile image directory plus the stored name; a record of any
            // other type leaves profPath null, so the string ends in "null" and the entry is
            // skipped unless such a file exists.
            if (new File(fileManager.profileImagePath(getActivity()) + profPath).exists()) {
                ModelGallery gallery = new ModelGallery();
                gallery.setProfImgPath(profPath);
                gallery.setFarmerTacId(farmerId);
                gallery.setFarmerName(farmerName);
                galleryList.add(gallery);
            }
        }

        if (galleryList != null)
            adapter.updateData(galleryList);

        // An empty result hides the grid and shows the no-data panel instead.
        if (galleryList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshGallery(int index, iDownloadNotificationListener listener) {
        // Reloads the records for the given index and tags them "REG", "CROP" or "LOT" for the
        // downloader; an index outside 0 to 2 leaves the list empty, so only the toast appears.
        ArrayList list = new ArrayList();
        String type = null;
        switch (index) {
            case 0:
                list = DatabaseUtils.getInstance().getAllFarmers(getActivity(), "", true);
                type = "REG";
                break;
            case 1:
                list = DatabaseUtils.getInstance().getFarmerLandList(getActivity());
                type = "CROP";
                break;
            case 2:
                list = DatabaseUtils.getInstance().getLots(getActivity(), "", true);
                type = "LOT";
                break;
        }

        // No download starts when there are no records; the user only sees the toast.
        if (list.size() > 0) {
            downloadCall(list, type, index, listener);
        } else
            Toast.makeText(getActivity(), "No Images Found", Toast.LENGTH_LONG).show();
    }

    private void downloadCall(ArrayList<T> farmerRegList, String type, int index, iDownloadNotificationListener listener) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
        // AsyncTasks rather than queueing on the default serial executor.
        new DownloadGalleryImages(getActivity(), type, new RequestCallback() {
            private ProgressDialog progressDialog;

            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                // This maximum of 100 holds only until the first progress update, which replaces
                // it with the real total.
                progressDialog.setMax(100);
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.show();
            }

            @Override
            public void onProgress(int currentProgress, int total) {
                try {
                    // The maximum is reset to total on each update; any exception while updating
                    // the dialog is logged and does not stop the download.
                    progressDialog.setMax(total);
                    progressDialog.setProgress(currentProgress);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onComplete(Object result) {
                // Only the dismissal is posted to the UI thread; the setAdapterData call below
                // runs on whichever thread calls onComplete.
                getActivity().runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                });

                // The result is treated as a list of record models like those the database
                // returns; a null result leaves the grid unchanged, but the listener is still
                // notified.
                if (result != null) {
                    ArrayList list = (ArrayList) result;
                    setAdapterData(list);
                }

                if (listener != null) {
                    // Reports back with the same section index that the refresh was started for.
                    listener.onDownloadImagesCompleted(index);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, farmerRegList);
    }
}
