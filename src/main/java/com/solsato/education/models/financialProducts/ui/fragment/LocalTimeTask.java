/*
 * Advances the fragment's shared static clock by one second each time it runs.
 * StartLocalCurrentTimer schedules it every 1000 ms, so the value keeps counting up from the seed
 * that was passed in.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import java.util.TimerTask;

class LocalTimeTask extends TimerTask {
    final StandardFinancialFragment fragment;

    LocalTimeTask(final StandardFinancialFragment reference) {
        this.fragment = reference;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, not the UI thread.
        StandardFinancialFragment.localCurrentTime += 1000;
    }
}
