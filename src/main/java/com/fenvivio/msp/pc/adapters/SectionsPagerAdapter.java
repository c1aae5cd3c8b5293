package com.fenvivio.msp.pc.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvivio.msp.pc.fragments.GalleryFragment;

/**
 * The three pages of the photo gallery: registration, crop (land) and lot photos, in the order of
 * GalleryActivity's bottom navigation. Each page is a GalleryFragment built for its index.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GalleryFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
