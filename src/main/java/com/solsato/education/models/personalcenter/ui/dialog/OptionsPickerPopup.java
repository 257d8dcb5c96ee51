/*
 * A bottom popup with one or two scroll wheels and an optional search bar for choosing from string
 * lists. The first list in data fills the left wheel and a second list, if present, fills the
 * right one. When the left wheel stops, WheelScrollListener asks the OptionsPickerCallback for new
 * right options, and updateRightWheel loads them. Submit reports indices, a "more" request or the
 * search text; typing in the search bar and clearing it are relayed to a SearchCallback.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.ui.view.KeywordListener;
import com.solsato.education.models.personalcenter.ui.view.SearchBar;
import com.solsato.education.models.personalcenter.ui.view.SelectionChangedListener;
import com.solsato.education.models.personalcenter.ui.view.wheelview.OnWheelScrollListener;
import com.solsato.education.models.personalcenter.ui.view.wheelview.WheelView;
import com.solsato.education.models.personalcenter.ui.view.wheelview.adapters.ListWheelAdapter;

import java.util.List;

public class OptionsPickerPopup extends PopupWindow implements View.OnClickListener, KeywordListener, SelectionChangedListener {
    private Context context;
    private View contentView;
    private WheelView leftWheel;
    private WheelView rightWheel;
    private View submitButton;
    private ListWheelAdapter leftAdapter;
    private ListWheelAdapter rightAdapter;
    /**
     * Package-visible so WheelScrollListener can read it. When it is null, submit just closes the
     * popup.
     */
    OptionsPickerCallback listener;
    private SearchCallback searchCallback;
    private SearchBar searchBar;
    /**
     * True only when data held a second list. Otherwise rightWheel and rightAdapter stay null.
     */
    boolean hasRightWheel;
    private View cancelButton;
    /**
     * One shared instance is added to both wheels, and it reacts only to the left wheel.
     */
    OnWheelScrollListener wheelListener = new WheelScrollListener(this);

    public OptionsPickerPopup(Context context, List<List<String>> data, boolean supportSearch, String leftSelectedItem, String rightSelectedItem) {
        super(context);
        this.context = context;
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        setWidth(-1);
        setHeight(-2);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.wheel_pw_layout, null);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchBar = (SearchBar) contentView.findViewById(R.id.pw_search_bar);
        // Only with search support does this popup receive the keyword and clear events.
        if (supportSearch) {
            searchBar.setVisibility(View.VISIBLE);
            searchBar.setOnSearchListener(this);
            searchBar.setOnClearListener(this);
        }
        setupWheels(data, leftSelectedItem, rightSelectedItem);
        setContentView(contentView);
    }

    /**
     * With null or empty data, no wheel is set up. Each wheel shows seven rows, does not wrap, and
     * gets the given selected text through its adapter.
     */
    private void setupWheels(List<List<String>> data, String lSelectedItem, String rSelectedItem) {
        if (data != null && !data.isEmpty()) {
            leftWheel = (WheelView) contentView.findViewById(R.id.options_left);
            leftAdapter = new ListWheelAdapter(context);
            leftAdapter.setItems(data.get(0));
            leftAdapter.setSelectedItem(lSelectedItem);
            leftWheel.setViewAdapter(leftAdapter);
            leftWheel.setCyclic(false);
            leftWheel.addScrollingListener(wheelListener);
            leftWheel.setVisibleItems(7);
            if (data.size() > 1) {
                rightWheel = (WheelView) contentView.findViewById(R.id.options_right);
                rightWheel.setVisibility(View.VISIBLE);
                rightAdapter = new ListWheelAdapter(context);
                rightAdapter.setItems(data.get(1));
                rightAdapter.setSelectedItem(rSelectedItem);
                rightWheel.setViewAdapter(rightAdapter);
                rightWheel.setCyclic(false);
                rightWheel.addScrollingListener(wheelListener);
                rightWheel.setVisibleItems(7);
                hasRightWheel = true;
            }
        }
    }

    public void setListener(OptionsPickerCallback listener) {
        this.listener = listener;
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onKeyword(String keyword) {
        if (searchCallback != null) {
            searchCallback.onSearchText(keyword);
        }
    }

    /**
     * Replaces the right list and returns the wheel to its first row; null data is ignored. It
     * uses rightAdapter and rightWheel, so it needs hasRightWheel to be true.
     */
    public void updateRightWheel(List<String> data) {
        if (data != null) {
            rightAdapter.setItems(data);
            rightWheel.setCurrentItem(0);
            rightWheel.setViewAdapter(rightAdapter);
        }
    }

    /**
     * Fired when the search bar is cleared, and passes the original keyword to the search
     * callback.
     */
    @Override
    public void onSelectionChanged(String originKeyword) {
        if (searchCallback != null) {
            searchCallback.onClearSearch(originKeyword);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (listener != null) {
                    int lIndex = leftWheel.getCurrentItem();
                    if (hasRightWheel) {
                        int rIndex = rightWheel.getCurrentItem();
                        // A right row whose text is "更多" asks for more items for the current left
                        // index, and this break leaves the popup open.
                        if (TextUtils.equals(rightAdapter.getItemText(rIndex), "更多")) {
                            listener.onMoreSelected(lIndex);
                            break;
                        } else {
                            listener.onOptionsSelected(lIndex, rIndex);
                        }
                    } else {
                        // With no items on the left, the typed search text is reported instead of
                        // an index, and the popup closes.
                        if (leftAdapter.getItemsCount() == 0) {
                            listener.onCustomInput(searchBar.getEditText().getText().toString());
                            dismiss();
                            break;
                        } else {
                            listener.onOptionsSelected(lIndex);
                        }
                    }
                }
            // Cancel reaches this case directly. Submit reaches it by falling through after
            // onOptionsSelected, or when no listener is set.
            case R.id.btnCancel:
                dismiss();
        }
    }
}
