/*
 * Supplies WheelView's rows from a list of strings. setItems and setSelectedItem each swap their
 * field and call notifyDataSetChanged so shown rows rebind, and getView reuses or inflates a
 * platform single-choice row and colours it by comparing its text with selectedItem.
 */
package com.solsato.education.models.personalcenter.ui.view.wheelview.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView from a list of texts. The item equal to the selected text (the value the
 * caller had before) is shown in another colour.
 */
public class ListWheelAdapter extends BaseAdapter {
    private static final int TEXT_COLOR = 0xFF585858;
    private static final int SELECTED_TEXT_COLOR = Color.RED;

    private Context context;
    private List<String> items = new ArrayList<String>();
    private String selectedItem;

    public ListWheelAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        // Keeps the caller's list itself, not a copy; it must not be null, since getItemsCount
        // calls size on it.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        // Out-of-range indexes give null instead of throwing, and setText shows null as empty.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this platform layout is a CheckedTextView, which the cast below relies
            // on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        TextView textView = (TextView) convertView;
        CharSequence text = getItemText(position);
        textView.setText(text);
        // Null-safe match: rows equal to selectedItem turn red, so duplicate texts are all
        // highlighted.
        textView.setTextColor(TextUtils.equals(text, selectedItem) ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        return convertView;
    }
}
