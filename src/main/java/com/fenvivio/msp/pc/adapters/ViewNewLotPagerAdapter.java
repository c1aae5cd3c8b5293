/*
 * Pages a list of new lots into groups of ten for a ViewPager, building one list fragment per page
 * in the constructor from copied slices. getItem returns the stored fragment for a position.
 * instantiateItem overwrites that entry with the fragment the superclass really attaches, so the
 * two stay in step.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ViewNewLotListFragment;
import com.fenvivio.msp.pc.models.ModelNewLot;

import java.util.ArrayList;
import java.util.List;

public class ViewNewLotPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> listFragment;
    private int size;
    private ArrayList<ModelNewLot> allItems;
    private int pagesCount;
    private final int nextPageDataCountThreshold = 10;
    private int lastIndex = 0;
    private ViewNewLotListFragment currentFragment;

    public ViewNewLotPagerAdapter(FragmentManager fm, ArrayList<ModelNewLot> allItems) {
        super(fm);
        listFragment = new ArrayList<>();
        allItems = allItems;
        size = allItems.size();
        // Rounds up: 10 lots give 1 page, 11 give (11 + 9) / 10 = 2 pages, and none give 0 pages
        // and no fragments.
        pagesCount = ((size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold);
        listFragment = new ArrayList<>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelNewLot> tempList;
            // Page one takes indices 0 to ten, or all lots if there are ten or fewer, and sets
            // lastIndex to ten as the start of page two.
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;
                if (size <= nextPageDataCountThreshold) {
                    tempList = new ArrayList<>(allItems.subList(0, size));
                } else {
                    tempList = new ArrayList<>(allItems.subList(0, lastIndex));
                }
            } else {
                // Each later page ends ten past lastIndex but is clamped to size, so with 11 lots
                // page two holds only index 10.
                int nextIndex = lastIndex + nextPageDataCountThreshold;
                if (nextIndex > size) {
                    nextIndex = size;
                }
                // Copying the sub-list detaches the page's data from the source list's view.
                tempList = new ArrayList<>(allItems.subList(lastIndex, nextIndex));
                lastIndex = nextIndex;
            }
            ViewNewLotListFragment dailyPurchHistoryFragment = new ViewNewLotListFragment().newInstance(tempList);
            listFragment.add(dailyPurchHistoryFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = (ViewNewLotListFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(collection, position);
        // Putting back what the superclass returned, possibly a fragment restored after a state
        // save, keeps getItem pointing at the fragment actually attached.
        listFragment.remove(position);
        listFragment.add(position, createdFragment);
        return createdFragment;
    }
}
