/*
 * Watches the bank/branch search box and, once the text is cleared, tells BankAndAddressSearchAty
 * to show its result list again.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * @类名: BankSearchTextWatcher
 * @功能描述: 开户行/网点搜索框的输入监听：清空搜索内容时恢复列表显示；
 * 没有可选列表(noResult)时保持无结果状态，确认按钮用于提交输入的名称
 */
class BankSearchTextWatcher implements TextWatcher {

    final BankAndAddressSearchAty activity;

    BankSearchTextWatcher(BankAndAddressSearchAty aty) {
        activity = aty;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied box with noResult false restores the list; typing, or clearing while
        // noResult is true, leaves the screen as it is.
        if (!activity.noResult && TextUtils.isEmpty(s)) {
            activity.showResults();
        }
    }
}
