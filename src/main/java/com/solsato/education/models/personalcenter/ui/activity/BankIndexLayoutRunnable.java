/*
 * Divides the letter index layout's height evenly among the letters, stores the rounded per-letter
 * height on the activity, then shows the letter bar.
 */
package com.solsato.education.models.personalcenter.ui.activity;

/**
 *
 * @类名:BankIndexLayoutRunnable
 * @功能描述:按索引栏高度计算每个字母的高度并显示索引栏
 */
class BankIndexLayoutRunnable implements Runnable {
    final BankAndAddressSearchAty activity;
    final String[] letters;

    BankIndexLayoutRunnable(BankAndAddressSearchAty bankAndAddressSearchAty, String[] ls) {
        activity = bankAndAddressSearchAty;
        letters = ls;
    }

    @Override
    public void run() {
        // For example, a 520 pixel layout with 26 letters gives 20 per letter.
        // BankIndexTouchListener later divides touch Y by this stored height.
        float letterHeightFloat = activity.letterLayout.getHeight()
                / letters.length;
        activity.letterHeight = (int) (letterHeightFloat + 0.5f);
        activity.showLetterBar(letters);
    }
}
