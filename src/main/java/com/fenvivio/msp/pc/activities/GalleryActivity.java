/*
 * Shows three photo pages in a ViewPager, kept in step with a bottom navigation bar and a custom
 * toolbar title. Tapping a bottom item selects page 0, 1 or 2. Selecting a page, by tap or swipe,
 * moves the check mark to the matching item and sets the title. The toolbar's sync icon asks the
 * DownloadImageListener registered through setPopupListener to refresh the visible page, passing
 * this activity as the completion listener. On completion, the adapter is told its data changed
 * and the reported page is selected again.
 */
package com.fenvivio.msp.pc.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.adapters.SectionsPagerAdapter;
import com.fenvivio.msp.pc.listeners.DownloadImageListener;
import com.fenvivio.msp.pc.listeners.iDownloadNotificationListener;

public class GalleryActivity extends AppCompatActivity implements iDownloadNotificationListener {

    private ViewPager viewPager;
    /**
     * The bottom item checked at the last page change. It is null until the first change, when
     * item 0 is unchecked instead.
     */
    private MenuItem prevMenuItem;
    private View toolbar;
    private ImageButton titleBarBtnBack;
    private TextView toolbarTitle;
    /**
     * Set only by setPopupListener, so getImagesFromServer needs that call to have happened first.
     */
    private DownloadImageListener downloadImageListener;
    private ImageView imgTitleSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        SectionsPagerAdapter mSectionAdapter = new SectionsPagerAdapter(GalleryActivity.this, getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        toolbar = findViewById(R.id.toolbar_image);

        viewPager.setAdapter(mSectionAdapter);
        viewPager.setOffscreenPageLimit(0);
        final BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);//bottom nav bar...

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Menu item order must match the adapter's page order (reg 0, crop 1, lot
                        // 2), because onPageSelected uses the page index as the menu index.
                        switch (item.getItemId()) {
                            case R.id.reg:
                                viewPager.setCurrentItem(0);
                                break;

                            case R.id.crop:
                                viewPager.setCurrentItem(1);
                                break;

                            case R.id.lot:
                                viewPager.setCurrentItem(2);
                                break;
                        }
                        // Returning true shows the tapped item as selected, even for an id not
                        // listed in the switch.
                        return true;
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                Log.d("page", "onPageSelected: " + position);

                // A swipe to page 2, for example, checks the third menu item and records it for
                // the next change.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = bottomNavigationView.getMenu().getItem(position);

                // toolbarTitle is assigned in setupActionBar at the end of onCreate. Any index
                // above 1 falls through to the lot title.
                if (position == 0) {
                    toolbarTitle.setText(getResources().getString(R.string.str_reg_photos));
                } else if (position == 1) {
                    toolbarTitle.setText(getResources().getString(R.string.str_crop_photos));
                } else {
                    toolbarTitle.setText(getResources().getString(R.string.str_lot_photos));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupActionBar();
    }

    View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    View.OnClickListener onSyncClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getImagesFromServer();
        }
    };

    private void setupActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_image));
        getSupportActionBar().setCustomView(R.layout.layout_view_farmer_photo_title_bar);
        // setDisplayOptions replaces all flags with the custom view alone, which hides the default
        // title and home button.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        imgTitleSync = getSupportActionBar().getCustomView().findViewById(R.id.layout_farmer_lots_title_bar_img_sync);
        titleBarBtnBack = getSupportActionBar().getCustomView().findViewById(R.id.layout_duplicate_lots_title_bar_txt_title_bar_btn_back);
        toolbarTitle = getSupportActionBar().getCustomView().findViewById(R.id.layout_duplicate_lots_title_bar_txt_title);
        toolbarTitle.setText(getResources().getString(R.string.str_reg_photos));
        titleBarBtnBack.setOnClickListener(onBackClickListener);
        imgTitleSync.setOnClickListener(onSyncClickListener);
    }

    public void setPopupListener(DownloadImageListener popupListener) {
        this.downloadImageListener = popupListener;
    }

    public void getImagesFromServer() {
        // Passes the visible page index, with this activity as the object to notify when the
        // download finishes.
        downloadImageListener.refreshGallery(viewPager.getCurrentItem(), this);
    }

    @Override
    public void onDownloadImagesCompleted(int viewpagerItem) {
        if (viewPager != null) {
            // Rebuilds the pages from the adapter, then returns to the page index the download
            // reported.
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(viewpagerItem);
        }
    }

}
