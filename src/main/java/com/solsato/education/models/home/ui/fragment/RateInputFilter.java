/*
 * Builds the text the rate field would hold after an edit and keeps the edit only when
 * isLegalRateFormatOnType accepts that whole text.
 */
package com.solsato.education.models.home.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

// 拼接输入后的完整文本，不符合费率输入格式时拒绝本次输入
final class RateInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        String oldStr = dest.toString();

        StringBuilder sb = new StringBuilder();
        sb.append(oldStr.substring(0, dstart));
        // Inserted text is trimmed first; for example, dest "3." with "5" typed at position 2
        // builds "3.5".
        sb.append(src.subSequence(start, end).toString().trim());
        // The tail after the replaced range is added back only when the edit is not at the end of
        // the field.
        if (dend < dest.length()) {
            sb.append(oldStr.substring(dend, dest.length()));
        }

        if (HomeFragment.isLegalRateFormatOnType(sb.toString())) {
            return null;
        }
        return "";
    }
}
