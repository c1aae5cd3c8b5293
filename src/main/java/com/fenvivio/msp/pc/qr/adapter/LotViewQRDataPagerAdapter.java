/*
 * Splits a list of lot QR details into pages of ten and gives a view pager one
 * LotViewQRPageFragment per page. The constructor builds every page fragment up front, slicing the
 * list with a running lastIndex. getCount reports the page total. instantiateItem writes the
 * pager's live fragment back into listFragment, so later getItem calls return that fragment.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.qr.fragment.LotViewQRPageFragment;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel;

import java.util.ArrayList;

public class LotViewQRDataPagerAdapter extends FragmentStatePagerAdapter {
    private int size;
    private int pagesCount;
    private int lastIndex = 0;

    private ArrayList<ViewLotQRModel.ViewLotQRDetails> allItems;
    private final int nextPageDataCountThreshold = 10;
    private LotViewQRPageFragment currentFragment;

    private ArrayList<Fragment> listFragment = new ArrayList<>();

    public LotViewQRDataPagerAdapter(FragmentManager fm, ArrayList<ViewLotQRModel.ViewLotQRDetails> modelAllLotsDetails) {
        super(fm);
        allItems = modelAllLotsDetails;
        size = allItems.size();
        // This is ceiling division by the page size. For example, 25 items give (25 + 9) / 10 = 3
        // pages of 10, 10 and 5 items, and an empty list gives 0 pages and no fragments.
        pagesCount = (size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;
        listFragment = new ArrayList<Fragment>();
        // Split the items into pages of nextPageDataCountThreshold items each
        for (int count = 0; count < pagesCount; count++) {
            ArrayList<ViewLotQRModel.ViewLotQRDetails> details1 = new ArrayList<>();
            if (count == 0) {
                lastIndex = nextPageDataCountThreshold;

                // Calling subList(0, 10) on fewer than ten items would throw, so a short first
                // page ends at size instead.
                if (size <= nextPageDataCountThreshold) {
                    details1 = new ArrayList<ViewLotQRModel.ViewLotQRDetails>(allItems.subList(0, size));
                } else {
                    details1 = new ArrayList<ViewLotQRModel.ViewLotQRDetails>(allItems.subList(0, lastIndex));
                }
            } else {

                int endIndex = lastIndex + nextPageDataCountThreshold;

                // This clamps the last page. With 25 items, the third pass has lastIndex 20 and
                // endIndex 30, which is cut to 25.
                if (endIndex > size) {
                    endIndex = size;
                }

                ArrayList<ViewLotQRModel.ViewLotQRDetails> details = new ArrayList<ViewLotQRModel.ViewLotQRDetails>(allItems.subList(lastIndex, endIndex));

                details1 = details;

                lastIndex = endIndex;
            }
            LotViewQRPageFragment fragment = new LotViewQRPageFragment();
            fragment = fragment.newInstance(details1);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int i) {
        currentFragment = (LotViewQRPageFragment) listFragment.get(i);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // The entry at position is replaced with the fragment the base class actually returned,
        // which may be a restored one rather than the one built in the constructor. Removing and
        // then adding keeps the list length equal to pagesCount.
        listFragment.remove(position);
        listFragment.add(position, createdFragment);

        return createdFragment;
    }
}
