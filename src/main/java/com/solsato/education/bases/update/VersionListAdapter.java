/*
 * List adapter that shows each update-note string as one text row in the update dialog's list.
 */
package com.solsato.education.bases.update;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solsato.education.R;

import java.util.ArrayList;

class VersionListAdapter extends ArrayAdapter<String> {
    final VersionUpdateDialog dialog;

    private ArrayList<String> items;

    public VersionListAdapter(VersionUpdateDialog dialog, Context context, ArrayList<String> items) {
        super(context, R.layout.versions_up_dialog_layout, items);
        this.dialog= dialog;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated for every position and the passed convertView is never reused;
		// the text comes from the stored items list, the same list object given to ArrayAdapter.
		convertView = View.inflate(getContext(), R.layout.version_up_dialog_item, null);
		TextView contentView = (TextView) convertView.findViewById(R.id.version_up_dialog_content_txt);
		contentView.setText(items.get(position));
        return convertView;
    }
}
