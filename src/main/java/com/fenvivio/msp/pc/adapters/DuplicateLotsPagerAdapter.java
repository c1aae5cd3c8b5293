/*
 * Splits a list of duplicate lots into pages of five and gives a view pager one pre-built fragment
 * per page. The constructor computes the page count and creates every page fragment up front.
 * instantiateItem then stores whichever fragment the pager actually attached, so getItem returns
 * that one afterwards.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.DuplicateLotsPageFragment;
import com.fenvivio.msp.pc.models.ModelDuplicateLot;

import java.util.ArrayList;
import java.util.List;

public class DuplicateLotsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page size; pagesCount rounds up, so 12 lots give (12 + 4) / 5 = 3 pages.
     */
    private final int nextPageDataCountThreshold = 5;
    private int pagesCount;
    private int lastIndex = 0;
    private int size;

    private DuplicateLotsPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<>();

    private ArrayList<ModelDuplicateLot> allItems;

    public DuplicateLotsPagerAdapter(FragmentManager fm, ArrayList<ModelDuplicateLot> allItems) {
        super(fm);

        allItems = allItems;
        size = allItems.size();
        pagesCount = ((size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold);

        listFragment = new ArrayList<>();

        DuplicateLotsPageFragment fragment;

        ArrayList<ModelDuplicateLot> listModel;
        // For 12 lots, pages 0, 1 and 2 cover items 0-4, 5-9 and 10-11, with the last end capped
        // at size. An empty list gives zero pages and no fragments.
        for (int i = 0; i < pagesCount; i++) {
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;
                if(size <= 5){
                    List<ModelDuplicateLot> subList = allItems.subList(0, size);
                    // subList is a view of the source list, so each page copies its slice into its
                    // own ArrayList.
                    listModel = new ArrayList<>(subList);
                }else{
                    listModel = new ArrayList<>(allItems.subList(0, lastIndex));
                }
            } else {
                int tempIndex = (lastIndex + nextPageDataCountThreshold);
                if (tempIndex > size) {
                    tempIndex = (size);
                }
                listModel = new ArrayList<>(allItems.subList(lastIndex, (tempIndex)));

                lastIndex = tempIndex;
            }

            fragment = new DuplicateLotsPageFragment().newInstance(listModel);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = (DuplicateLotsPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment =
                (Fragment) super.instantiateItem(container, position);
        // Replacing the entry keeps listFragment aligned with the fragment the pager holds for
        // that position, including one restored from saved state.
        listFragment.remove(position);
        listFragment.add(position, fragment);
        return fragment;
    }
}
