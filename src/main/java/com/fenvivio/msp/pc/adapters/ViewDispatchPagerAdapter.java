/*
 * Splits a list of dispatch entries into pages of up to ten and supplies one
 * ViewDispatchPageFragment per page to a ViewPager. The constructor builds all page fragments up
 * front, each from a copy of its sub-range of the list. getItem returns the prebuilt fragment for
 * a position. instantiateItem then stores whichever fragment the state pager adapter actually
 * attaches in that slot.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ViewDispatchPageFragment;
import com.fenvivio.msp.pc.models.ModelDispatchEntry;

import java.util.ArrayList;
import java.util.List;

public class ViewDispatchPagerAdapter extends FragmentStatePagerAdapter
{

    private int size;
    private int pagesCount;
    private ArrayList<ModelDispatchEntry> allItems;
    private final int nextPageDataCountThreshold = 10;
/**
 * End index of the previous page while pages are built.
 */
private int lastIndex = 0;
    public ViewDispatchPagerAdapter(FragmentManager fm, ArrayList<ModelDispatchEntry> allItems)
    {
        super(fm);
        this.allItems = allItems;
        this.size = allItems.size();
        // Ceiling division: 25 entries give (25 + 9) / 10 = 3 pages, and 0 entries give 0 pages
        // and no fragments.
        pagesCount = (size + (nextPageDataCountThreshold - 1)) / nextPageDataCountThreshold;
        listFragment = new ArrayList<Fragment>();
        ArrayList<ModelDispatchEntry> modelEntry = null;

        // One fragment per page of up to nextPageDataCountThreshold entries
        for (int i = 0; i < pagesCount; i++)
        {
            // For 25 entries the pages cover 0 to 10, 10 to 20, and 20 to 25, with the last end
            // clamped to size.
            if (i == 0)
            {
                lastIndex = nextPageDataCountThreshold;
                if(size <= nextPageDataCountThreshold)
                {
                    List<ModelDispatchEntry> subList = allItems.subList(0, size);
                    // subList is a view of allItems, so each page gets its own copy.
                    modelEntry = new ArrayList<ModelDispatchEntry>(subList);
                }else{
                    List<ModelDispatchEntry> subList = allItems.subList(0, lastIndex);
                    modelEntry = new ArrayList<ModelDispatchEntry>(subList);
                }
            }
            else
            {
                int startIndex = lastIndex;
                int endIndex = startIndex + nextPageDataCountThreshold;
                if (endIndex > size)
                {
                    endIndex = size;
                }
                List<ModelDispatchEntry> subList = allItems.subList(startIndex, endIndex);
                modelEntry = new ArrayList<ModelDispatchEntry>(subList);
                lastIndex=endIndex;
            }
            ViewDispatchPageFragment static1 = new ViewDispatchPageFragment().newInstance(modelEntry);
            listFragment.add(i, static1);
        }
    }
    /**
     * Field initializers run before the constructor body, so the constructor's own assignment
     * replaces this list.
     */
    List<Fragment> listFragment = new ArrayList<Fragment>();
    private ViewDispatchPageFragment currentFragment;

    @Override
    public Fragment getItem(int position) {

        currentFragment = (ViewDispatchPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount()
    {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The base adapter may return a fragment it already holds for this position instead of the
        // prebuilt one, and storing it here keeps later getItem calls consistent with what is on
        // screen.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);

        listFragment.remove(position);
        listFragment.add(position, createdFragment);

        return createdFragment;
    }
}
