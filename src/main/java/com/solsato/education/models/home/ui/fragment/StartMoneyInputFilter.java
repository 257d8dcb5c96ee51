package com.solsato.education.models.home.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;

// 限制输入期初资金的位数不超过其上限的位数，仅对第一种身份生效
final class StartMoneyInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if (HomeFragment.oRespModel != null) {
            int identityId = MainApplication.getUserInfo().getUserIdentityId();
            // Only identityIds[0] is capped here. Other identities, and any identity before the
            // data loads, accept every edit. A maximum of 1000 allows four digits.
            if (identityId == IdentityConstants.identityIds[0]) {
                int length = String.valueOf(HomeFragment.oRespModel.getMaxStartMoney()).length();
                if (dest.length() >= length) {
                    return "";
                }
            }
        }
        return null;
    }
}
