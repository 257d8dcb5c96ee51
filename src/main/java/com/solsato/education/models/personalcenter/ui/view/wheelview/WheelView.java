/*
 * Turns a ListView into a one-column picker fed by ListWheelAdapter. currentItem is its only
 * selection state: setViewAdapter and taps both go through setCurrentItem, which clamps, checks
 * and scrolls, and taps wrap that call in the started and finished callbacks. onMeasure derives
 * the height from visibleItems when the parent leaves it open.
 */
package com.solsato.education.models.personalcenter.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsato.education.models.personalcenter.ui.view.wheelview.adapters.ListWheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A one-column picker: a list that shows visibleItems rows and marks its current item. Tapping a
 * row makes it the current item and tells the scrolling listeners (started, then finished).
 */
public class WheelView extends ListView implements AdapterView.OnItemClickListener {
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private ListWheelAdapter viewAdapter;
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public void setViewAdapter(ListWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        setAdapter(viewAdapter);
        // Re-applies the old index, so it is clamped to the new list or reset when that list is
        // empty.
        setCurrentItem(currentItem);
    }

    /**
     * The list always ends at its last item; the flag is only kept.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // requestLayout makes onMeasure recompute the height; the current row is not re-centred
        // until setCurrentItem runs again.
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item (kept inside the list) and shows it in the middle of the visible rows.
     * Listeners are not told.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // No adapter or an empty list resets the index to 0 and clears the checked row.
        if (count == 0) {
            currentItem = 0;
            clearChoices();
            return;
        }
        // Example: with 10 items, index 12 becomes 9 and index -3 becomes 0.
        currentItem = Math.max(0, Math.min(index, count - 1));
        setItemChecked(currentItem, true);
        // With 5 visible rows and item 7, row 5 is scrolled to the top so 7 sits third; item 1
        // gives max(0, -1) = 0.
        setSelection(Math.max(0, currentItem - visibleItems / 2));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Started sees the old item and finished the new one; tapping the current row still fires
        // both.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
        setCurrentItem(position);
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Without an exact height the wheel is as high as visibleItems rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Only row 0 is measured, so every row is assumed to share its height.
            View row = viewAdapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Example: 40 px rows, 5 visible, 1 px divider and 8 px top and bottom padding give
            // 200 + 4 + 16 = 220.
            int height = row.getMeasuredHeight() * visibleItems + getDividerHeight() * (visibleItems - 1)
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
