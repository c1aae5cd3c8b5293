/*
 * Splits a list of dispatch order records into pages of up to ten and gives a view pager one page
 * fragment per slice. The constructor builds every page fragment up front. getItem returns the
 * stored fragment for a position, and instantiateItem swaps in whatever fragment the pager
 * framework actually attaches.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.DOFromPCListPageFragment;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

import java.util.ArrayList;
import java.util.List;

public class DOfromPCListPagerAdapter extends FragmentStatePagerAdapter {
	
	private DOFromPCListPageFragment currentFragment;
	private int pagesCount;
	private int size;
	
	public DOfromPCListPagerAdapter(FragmentManager fm, ArrayList<ModelDOFromPCHolder> allItems) {
		super(fm);
		allItems = allItems;
		size = allItems.size();
		// Ceiling division: 25 records give (25 + 9) / 10 = 3 pages, 10 give 1 page, and an empty
		// list gives 0. The constant and fields declared further down already hold their values
		// here, because field initializers run right after super().
		pagesCount = (size + nextPageDataCountThreshold - 1)/nextPageDataCountThreshold;
		listFragment = new ArrayList<Fragment>();

		for (int i = 0; i < pagesCount; i++) {
			List<ModelDOFromPCHolder> list;
			// Tracing 25 records: page 0 takes indexes 0 to 10, then lastIndex moves from 10 to 20
			// and from 20 to 25, with the last end clamped to size.
			if(i == 0){
				lastIndex = nextPageDataCountThreshold;
				if(size <= nextPageDataCountThreshold){
					list = allItems.subList(0, size);
				}else{
					list = allItems.subList(0, lastIndex);
				}
			}else{
				int count = lastIndex + nextPageDataCountThreshold;
				if(count > size){
					count = size;
				}
				list = allItems.subList(lastIndex, count);
				lastIndex = count;
			}
			// Each slice is copied into its own ArrayList, so a fragment never holds a subList
			// view backed by the caller's list.
			DOFromPCListPageFragment pageCategoryFragment = new DOFromPCListPageFragment().newInstance(new ArrayList<ModelDOFromPCHolder>(list));
			listFragment.add(pageCategoryFragment);
		}
	}
	
	private  int lastIndex = 0;
	private final int nextPageDataCountThreshold = 10;
	private ArrayList<ModelDOFromPCHolder> allItems;
	List<Fragment> listFragment = new ArrayList<Fragment>();
	
	@Override
	public Fragment getItem(int position) {
        currentFragment = (DOFromPCListPageFragment)listFragment.get(position);
		return currentFragment;
	}

	@Override
	public int getCount() {
		return pagesCount;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    Fragment fragment = (Fragment) super.instantiateItem(container, position);
	    // The framework may return a restored fragment rather than the one built here, so the
	    // stored entry is replaced and later getItem calls return the attached instance.
	    listFragment.remove(position);
	    listFragment.add(position, fragment);

	    return fragment;
	}

}
