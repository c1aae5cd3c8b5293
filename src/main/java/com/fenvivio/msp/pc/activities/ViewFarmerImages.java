/*
 * Shows a grid of a farmer's stored images and opens a tapped image in an external viewer. The
 * caller's extras pick both the farmer key and the image type. The key is a TAC id, or else an ID
 * proof number. onCreate must run handleIntent first, because initUI (through
 * getImageFilesForFarmer) and initActionBar read those fields. For types "ALL", "C" or "M", the
 * query also filters by the survey number, commodity and location fields of the passed land
 * details. Any other type uses a query by type alone.
 */
package com.fenvivio.msp.pc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.ViewFarmerImageAdapter;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelLandDetails;
import com.fenvivio.msp.pc.models.ModelLandImageItem;

import java.io.File;
import java.util.ArrayList;

public class ViewFarmerImages extends AppCompatActivity {

    private String farmTacId;
    private String idProofNo;
    private String imageType;
    private ModelLandDetails landDetails;
    ArrayList<ModelLandImageItem> gallaryViewList;
    private ViewFarmerImageAdapter adapter;
    private String subtitle;
    private GridView gallaryView;
    public ViewFarmerImages(){

        subtitle = "";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_farmer_images_grid_view);
        handleIntent(getIntent());
        initUI();
        initActionBar();
    }
    private void initUI() {

        gallaryView = (GridView) findViewById(R.id.layout_farmer_images_grid_view_gv);

        // Same handling as the click listener below, for selection by keyboard or trackpad.
        gallaryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // On API levels above 23, a content URI from the app's FileProvider is used,
                // because newer platforms reject file URIs sent to other apps. Older levels pass a
                // plain file URI.
                Uri imageUri = (Build.VERSION.SDK_INT > 23) ?
                        FileProvider.getUriForFile(ViewFarmerImages.this, "com.fenvivio.msp.pc.provider", new File(gallaryViewList.get(position).getLocalPath()) ) :
                        Uri.fromFile(new File(gallaryViewList.get(position).getLocalPath()));
                // Needed so the receiving viewer can read the content URI. It has no effect on the
                // file-URI path.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(imageUri, "image/*");
                startActivity(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        gallaryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                Uri imageUri = (Build.VERSION.SDK_INT > 23) ?
                        FileProvider.getUriForFile(ViewFarmerImages.this, "com.fenvivio.msp.pc.provider", new File(gallaryViewList.get(position).getLocalPath()) ) :
                        Uri.fromFile(new File(gallaryViewList.get(position).getLocalPath()));
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(imageUri, "image/*");
                startActivity(i);
            }
        });

        setAdapter();

    }

    public void setAdapter(){

        adapter =  new ViewFarmerImageAdapter(this,getImageFilesForFarmer());
        gallaryView.setAdapter(adapter);

    }
    private void initActionBar() {

        Toolbar toolbar =  findViewById(R.id.toolbar_farmer_images_grid_view_gv);
        setSupportActionBar(toolbar);

       // The subtitle is filled in only when a TAC id is present. It is empty for the ID-proof
       // case and when neither key is set.
       if(!TextUtils.isEmpty(farmTacId))
        {
            subtitle = String.format(getResources().getString(R.string.str_image_gallary_sub_title),farmTacId);
        }else if(!TextUtils.isEmpty(idProofNo))
        {
           subtitle = "";
        }

        getSupportActionBar().setSubtitle(subtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void handleIntent(Intent intent)
    {
        // The caller must pass extras. A null bundle fails here, before any view is built. Missing
        // keys come back as null.
        Bundle bundle = intent.getExtras();
        farmTacId = (String)bundle.get("_ftacid");
        idProofNo = (String)bundle.get("_idProofNo");
        imageType = (String)bundle.get("_imageType");
        // Required only for types "ALL", "C" and "M". Those branches read its survey and location
        // fields without a null check.
        landDetails = (ModelLandDetails) bundle.get("_obj");
    }
    /**
     * Uses TAC id if present, else ID proof number. If both are empty, no query runs and the
     * previous value, initially null, is returned to the adapter.
     */
    private ArrayList<ModelLandImageItem> getImageFilesForFarmer()
    {
        // Fetch File list and hold it to  gallaryViewList
        if("ALL".equalsIgnoreCase(imageType) || "C".equalsIgnoreCase(imageType) || "M".equalsIgnoreCase(imageType) )
        {
            if(!TextUtils.isEmpty(farmTacId))
                gallaryViewList = DatabaseUtils.getFarmerLandImages(this, farmTacId, imageType, landDetails.getSurveyNo(), landDetails.getCommodity(), landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka());
            else if(!TextUtils.isEmpty(idProofNo))
                gallaryViewList = DatabaseUtils.getFarmerLandImagesIdProofNo(this, idProofNo, imageType, landDetails.getSurveyNo(), landDetails.getCommodity(), landDetails.getState(), landDetails.getDistrict(), landDetails.getTaluka());

        }
        else if(!TextUtils.isEmpty(farmTacId))
            gallaryViewList = DatabaseUtils.getFarmerImagesByType(this, farmTacId, imageType);
        else if(!TextUtils.isEmpty(idProofNo))
            gallaryViewList = DatabaseUtils.getFarmerImagesByTypeDocumnetUploadFlag(this, idProofNo, imageType);

        return gallaryViewList;
    }


}
