/*
 * Limits how many characters the money field accepts to the length of the text form of the maximum
 * total money for the current identity.
 */
package com.solsato.education.models.home.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;

// 限制输入金额的位数不超过金额上限的位数
final class MoneyInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if (HomeFragment.oRespModel != null) {
            int identityId = MainApplication.getUserInfo().getUserIdentityId();
            // identityIds[0] uses the F maximum and every other id uses the C maximum; if that
            // maximum prints as "500", a field holding "12" takes one more character and "123"
            // takes none.
            int length = identityId != IdentityConstants.identityIds[0] ?
                    String.valueOf(HomeFragment.oRespModel.getMaxTotalMoneyC()).length() : String.valueOf(HomeFragment.oRespModel.getMaxTotalMoneyF()).length();
            if (dest.length() >= length) {
                // Returning empty text drops the inserted characters, but a deletion still goes
                // through because its source is already empty.
                return "";
            }
        }
        // Null keeps the edit as typed, which includes every edit made before the order data
        // loads.
        return null;
    }
}
