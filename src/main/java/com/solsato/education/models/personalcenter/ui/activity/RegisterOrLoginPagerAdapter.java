/*
 * Pager adapter that serves fragments from a list supplied at construction. The page count is the
 * list size, and each position returns the list element at that index.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *
 * @类名:RegisterOrLoginPagerAdapter
 * @功能描述:viewpageAdapter
 */
class RegisterOrLoginPagerAdapter extends FragmentStatePagerAdapter {
    final RegisterOrLoginAty activity;
    final List fragments;

    RegisterOrLoginPagerAdapter(RegisterOrLoginAty aty, FragmentManager fm, List fm1) {
        super(fm);
        activity = aty;
        fragments = fm1;
    }

    @Override
    public Fragment getItem(int location) {
        // The list is untyped, so each element must be a Fragment or this cast throws
        // ClassCastException.
        return (Fragment) fragments.get(location);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
