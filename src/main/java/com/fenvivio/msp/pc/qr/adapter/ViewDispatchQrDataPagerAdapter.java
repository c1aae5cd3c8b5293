/*
 * Splits a list of dispatch QR records into pages of ten and gives a view pager one
 * ViewQrDataPageFragment per page. Every page fragment is built in the constructor from a copied
 * slice. instantiateItem stores the fragment the pager actually uses back into listFragment, so
 * getItem returns the live one.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.qr.fragment.ViewQrDataPageFragment;
import com.fenvivio.msp.pc.qr.models.ViewDispatchQRDataModel;

import java.util.ArrayList;
import java.util.List;

public class ViewDispatchQrDataPagerAdapter extends FragmentStatePagerAdapter {
    private int size;
    private int pagesCount;
    private int lastIndex = 0;

    private ArrayList<ViewDispatchQRDataModel> allItems;
    private final int nextPageDataCountThreshold = 10;
    private ViewQrDataPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<Fragment>();

    public ViewDispatchQrDataPagerAdapter(FragmentManager fm, ArrayList<ViewDispatchQRDataModel> details) {
        super(fm);
        allItems = details;
        size = allItems.size();
        // Rounds up, so 11 items give (11 + 9) / 10 = 2 pages of 10 and 1, and 0 items give no
        // pages.
        pagesCount = (size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;
        listFragment = new ArrayList<Fragment>();
        // Split the items into pages of nextPageDataCountThreshold items each
        for (int count = 0; count < pagesCount; count++) {
            ArrayList<ViewDispatchQRDataModel> details1 = new ArrayList<ViewDispatchQRDataModel>();
            if (count == 0) {
                lastIndex = nextPageDataCountThreshold;

                // This avoids subList(0, 10) on a list shorter than ten, which would throw.
                if (size <= nextPageDataCountThreshold) {
                    details1 = new ArrayList<ViewDispatchQRDataModel>(allItems.subList(0, size));
                } else {
                    details1 = new ArrayList<ViewDispatchQRDataModel>(allItems.subList(0, lastIndex));
                }
            } else {

                int endIndex = lastIndex + nextPageDataCountThreshold;

                if (endIndex > size) {
                    endIndex = size;
                }

                // This reuses the details parameter to hold the slice. allItems still refers to
                // the caller's list, so later slices are unaffected.
                details = new ArrayList<ViewDispatchQRDataModel>(allItems.subList(lastIndex, endIndex));

                details1 = details;

                lastIndex = endIndex;
            }
            ViewQrDataPageFragment fragment1 = new ViewQrDataPageFragment();
            ViewQrDataPageFragment fragment = fragment1.newInstance(details1);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        currentFragment = (ViewQrDataPageFragment) listFragment.get(i);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // The list stays at pagesCount entries, because one fragment is removed and one is
        // inserted at the same position.
        listFragment.remove(position);
        listFragment.add(position, createdFragment);

        return createdFragment;

    }

}
