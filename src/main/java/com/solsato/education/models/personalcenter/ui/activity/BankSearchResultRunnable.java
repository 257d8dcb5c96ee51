/*
 * Applies a search keyword to the bank list. It filters the activity's banks, gives the filtered
 * list to the adapter, refreshes it and scrolls back to the top.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import com.solsato.education.models.personalcenter.network.respmodel.BankLetterListResModel;

/**
 *
 * @类名:BankSearchResultRunnable
 * @功能描述:搜索结果Runnable
 */
class BankSearchResultRunnable implements Runnable {

    final BankAndAddressSearchAty activity;
    final String keyword;

    BankSearchResultRunnable(BankAndAddressSearchAty aty, String key) {
        activity = aty;
        keyword = key;
    }

    @Override
    public void run() {
        result();
    }

    private void result() {
        if (keyword == null) return;
        // Results are applied only while the keyword still equals the search bar text. A run
        // holding older text does nothing.
        if (!keyword.equals(activity.searchBar.getKeyWords()))
            return;
        if (activity.currentLetterHeader == null) {
            activity.currentLetterHeader = new BankLetterListResModel();
        }
        activity.currentLetterHeader.setName("");
        activity.filterBanks(keyword);
        activity.listAdapter.setBankLetters(activity.filteredList);
        activity.listAdapter.notifyDataSetChanged();
        activity.bankListView.smoothScrollToPosition(0);
    }
}
