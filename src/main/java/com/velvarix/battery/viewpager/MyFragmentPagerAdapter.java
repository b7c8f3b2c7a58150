/*
 * Creates each page fragment from its position when it is needed; FragmentPagerAdapter keeps the
 * created fragments in the FragmentManager, tagged by pager id and position.
 */
package com.velvarix.battery.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two info pages: the battery's details, then this device's figures.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return InfoPageFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		// Fixed at two. A third page would also need a branch in InfoPageFragment, which treats
		// every page except 0 as the device page.
		return 2;
	}
}
