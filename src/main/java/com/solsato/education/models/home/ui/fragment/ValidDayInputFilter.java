/*
 * Stops insertions into the valid-day field once it holds as many characters as the maximum valid
 * day has in text form, for example two if it prints as "30". Every edit passes before the order
 * data loads.
 */
package com.solsato.education.models.home.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

// 限制输入期限的位数不超过期限上限的位数
final class ValidDayInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        if (HomeFragment.oRespModel != null) {
            if (dest.length() >= String.valueOf(HomeFragment.oRespModel.getMaxValidDay()).length()) {
                return "";
            }
        }
        return null;
    }
}
