/*
 * Pages a ViewPager through a fixed list of ready-made views. Each view is added to the container
 * when its page is created, serves as its own page key, and is removed when the page is destroyed.
 */
package com.solsato.education.models.personalcenter.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewTabPageAdapter extends PagerAdapter{

	private List<View> mTabViews;
	public MyViewTabPageAdapter(List<View> mTabViews){
		this.mTabViews = mTabViews;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mTabViews.get(position));
	}

	@Override
	public int getCount() {
		return mTabViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 puts the view first among the container's children. The same object is returned
		// so that the identity check in isViewFromObject matches it.
		container.addView(mTabViews.get(position),0);
		return mTabViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
