/*
 * Maps the checked type radio button to typeIdx, with type2 giving 1, type3 giving 2 and anything
 * else giving 0. It then schedules a table rebind on the radio group 50 ms later.
 */
package com.solsato.education.models.home.ui.fragment;

import android.widget.RadioGroup;

import com.solsato.education.R;

class TypeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment homeFragment;

    TypeCheckedChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        homeFragment.clearFocus();
        switch (checkedId) {
            case R.id.type2:
                homeFragment.typeIdx = 1;
                break;
            case R.id.type3:
                homeFragment.typeIdx = 2;
                break;
            // Any other id, including -1 when the group's check is cleared, falls back to the
            // first type.
            default:
                homeFragment.typeIdx = 0;
                break;
        }
        homeFragment.types.postDelayed(new TypeSwitchRunnable(this), 50);
    }
}
