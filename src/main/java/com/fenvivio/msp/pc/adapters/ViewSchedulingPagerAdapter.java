/*
 * Splits a list of farmer scheduling records into pages of at most ten and builds one
 * ViewSchedulingPageFragment per page in the constructor. getItem hands out those prebuilt
 * fragments, and instantiateItem stores whichever fragment the pager actually attaches, so
 * listFragment keeps matching what is on screen.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ViewSchedulingPageFragment;
import com.fenvivio.msp.pc.models.ModelFarmerScheduling;

import java.util.ArrayList;
import java.util.List;

public class ViewSchedulingPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ModelFarmerScheduling> allItems;
    private ViewSchedulingPageFragment currentFragment;
    private int lastIndex = 0;
    private int size;
    private final int nextPageDataCountThreshold = 10;
    private int pagesCount;
    List<Fragment> listFragment = new ArrayList<Fragment>();

    public ViewSchedulingPagerAdapter(FragmentManager fm, ArrayList<ModelFarmerScheduling> allItems) {
        super(fm);
        this.allItems = allItems;
        size = allItems.size();
        // Ceiling division gives the page count: 25 records give (25 + 9) / 10 = 3 pages covering
        // 0–10, 10–20 and 20–25, while an empty list gives 0 pages and no fragments.
        pagesCount = (size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelFarmerScheduling> pagedCatalogBasedModels = null;

            // The first page takes up to ten records and sets lastIndex to 10; when ten or fewer
            // exist there is only one page, so that lastIndex value is never read.
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;
                if (size <= nextPageDataCountThreshold) {
                    List<ModelFarmerScheduling> sample = allItems.subList(0, size);

                    // Copying the subList gives each page its own list, detached from
                    // allItems.
                    pagedCatalogBasedModels = new ArrayList<ModelFarmerScheduling>(sample);
                } else {
                    pagedCatalogBasedModels = new ArrayList<ModelFarmerScheduling>(allItems.subList(0, lastIndex));
                }
            } else {
                // Later pages start at lastIndex and stop ten further on or at size, whichever is
                // smaller, then move lastIndex to where this page ended.
                int maxIndex = (lastIndex + nextPageDataCountThreshold);

                if (maxIndex > size) {
                    maxIndex = size;

                }

                pagedCatalogBasedModels = new ArrayList<ModelFarmerScheduling>(allItems.subList(lastIndex, maxIndex));
                lastIndex = maxIndex;
            }

            ViewSchedulingPageFragment itemPageFragment = new ViewSchedulingPageFragment().newInstance(pagedCatalogBasedModels);

            listFragment.add(itemPageFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Keeps the last fragment handed to the pager; position must be below pagesCount.
        currentFragment = (ViewSchedulingPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The base class may return a fragment restored from saved state instead of the one
        // getItem supplied, so that instance replaces the stored entry at this position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        listFragment.remove(position);
        listFragment.add(position, fragment);

        return fragment;
    }
}
