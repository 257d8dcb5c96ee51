/*
 * Supplies fragments from a list to a ViewPager, letting FragmentStatePagerAdapter save and
 * restore each page's state through the given FragmentManager. The list passed at construction
 * fixes the page count and order. The destroy and instantiate overrides only delegate to the base
 * class.
 */
package com.solsato.education.models.personalcenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyViewTabStatePagerAdapter extends FragmentStatePagerAdapter {
	private static final String TAG = "MyViewTabStatePagerAdapter";
	private List<Fragment> mTabFragment;

	public MyViewTabStatePagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public MyViewTabStatePagerAdapter(FragmentManager fm,List<Fragment> mTabFragment) {
      super(fm);
      this.mTabFragment = mTabFragment;
    }
		
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return mTabFragment.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The position indexes the list directly, so page n is the nth fragment. The base class
		// asks for it only when it has no saved fragment for that page.
		return mTabFragment.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
