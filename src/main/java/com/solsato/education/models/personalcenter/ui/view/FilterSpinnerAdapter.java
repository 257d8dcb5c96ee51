/*
 * Spinner adapter over a list of strings that builds every row from the app's own spinner item
 * layout. The list is also kept in a field, so getView can read each position's raw string.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.R;

import java.util.List;

class FilterSpinnerAdapter extends ArrayAdapter<String> {
    private List<String> items;

    public FilterSpinnerAdapter(Context context, int textViewResourceId,
                                List<String> objects) {
        super(context, R.layout.orderconfirmedaty_spinner_item, objects);
        items = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        // The superclass has already bound the row text. The entry "全部" keeps that text, and every
        // other entry is set again from the field.
        if (!items.get(position).equals("全部")) {
            tv.setText(items.get(position));
        }
        return tv;
    }
}
