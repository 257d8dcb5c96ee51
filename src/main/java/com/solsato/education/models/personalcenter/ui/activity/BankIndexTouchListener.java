/*
 * Turns a touch on the letter index bar into a letter. It scrolls the bank list to that letter's
 * section and shows the letter in letterTv, then hides it when the finger lifts. Row height comes
 * from activity.letterHeight, which BankIndexLayoutRunnable sets.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class BankIndexTouchListener implements View.OnTouchListener {

    final BankAndAddressSearchAty activity;
    final String[] letters;

    BankIndexTouchListener(BankAndAddressSearchAty aty, String[] ls) {
        activity = aty;
        letters = ls;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch Y divided by the per-letter height picks the row; for example, Y 45 with height 20
        // gives index 2. Any index outside the letters array is ignored.
        int position = (int) (event.getY() / activity.letterHeight);
        if (position > -1 && position < letters.length) {
            String letter = letters[position];
            if (activity.letterPositions != null && activity.letterPositions.size() > 0
                    && activity.letterPositions.containsKey(letter)) {
                int positionLetter = activity.letterPositions.get(letter);
                // Header rows come before data rows, so the letter's stored position is offset by
                // the header count before selecting.
                if (activity.bankListView.getHeaderViewsCount() > 0)
                    activity.bankListView.setSelectionFromTop(positionLetter + activity.bankListView.getHeaderViewsCount(), 0);
                else
                    activity.bankListView.setSelectionFromTop(positionLetter, 0);
                if (activity.letterTv.getVisibility() == View.GONE)
                    activity.letterTv.setVisibility(View.VISIBLE);
                activity.letterTv.setText(letters[position]);
            }
        }

        // Returning true consumes every event, so move events keep arriving while dragging along
        // the bar. Lifting the finger hides the letter view again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if ( activity.letterTv.getVisibility() == View.VISIBLE)
                     activity.letterTv.setVisibility(View.GONE);
                break;
        }
        return true;
    }
}
