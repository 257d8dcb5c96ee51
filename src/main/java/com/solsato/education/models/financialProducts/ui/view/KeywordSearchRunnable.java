/*
 * Runnable that refreshes the selector's branch list for one keyword: it filters the banks, shows
 * the filtered list with no row selected and scrolls to the top.
 */
package com.solsato.education.models.financialProducts.ui.view;

class KeywordSearchRunnable implements Runnable{
	final BranchLocationSelector selector;
	final String keyword;
	KeywordSearchRunnable(BranchLocationSelector selector,String keyword){
		this.selector=selector;
		this.keyword=keyword;
	}
	
	@Override
	public void run() {
		// Only filter if the keyword is still the current search input
		if (keyword != null && keyword.equals(selector.searchBar.getKeyWords())) {
			selector.filterBanks(keyword);
			selector.branchAdapter.setBanks(selector.filteredBanks);
			selector.branchAdapter.setSelectedPosition(-1);
			selector.branchAdapter.notifyDataSetChanged();
			selector.branchList.smoothScrollToPosition(0);
		}
	}
}
