/*
 * Shows collected products as rows with a coloured type prefix before the product name, plus a
 * checkbox per row in edit mode. The selection lives in selectedItems: updateSelection changes it,
 * and setEditMode empties it when edit mode turns off. getView only reads the selection to set the
 * checkboxes, so callers must call updateSelection from their own handlers and then refresh the
 * list. getSelectedItemInfos turns the selection into request objects holding the product id and
 * type code.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.reqmodel.CollectionItemInfo;
import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private List<CollectionListItem> items;
    private boolean editMode;
    private List<CollectionListItem> selectedItems;
    /**
     * Holds the Context weakly so the adapter does not keep it alive; getView fetches it again on
     * each call.
     */
    private WeakReference<Context> contextRef;

    public CollectionAdapter(Context context) {
        contextRef = new WeakReference<Context>(context);
        // The synchronized wrapper makes each single add, remove or contains call atomic.
        selectedItems = Collections.synchronizedList(new ArrayList<CollectionListItem>());
    }

    /**
     * Adding skips an item that is already present (compared with equals), so the same item is not
     * listed twice. Removing an item that is not present changes nothing.
     */
    public void updateSelection(CollectionListItem item, boolean isAdd) {
        if (isAdd) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
    }

    /**
     * Keeps the caller's list and triggers no refresh. It also leaves selectedItems as they are.
     */
    public void setItems(List<CollectionListItem> items) {
        this.items = items;
    }

    /**
     * Turning edit mode off clears the selection before the refresh, so entering edit mode again
     * starts with every box unchecked. Turning it on keeps the current selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns the live synchronized list, so changes made by the caller affect which boxes getView
     * checks.
     */
    public List<CollectionListItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Returns null, not an empty list, when nothing is selected, so callers must test for null.
     * Otherwise it returns one CollectionItemInfo per selected item, in selection order; for
     * example, two selected items give a list of two.
     */
    public List<CollectionItemInfo> getSelectedItemInfos() {
        List<CollectionItemInfo> list = null;
        if (!selectedItems.isEmpty()) {
            list = new ArrayList<CollectionItemInfo>();
            for (CollectionListItem i : selectedItems) {
                CollectionItemInfo info = new CollectionItemInfo();
                info.setProductId(i.getProductId());
                info.setProductTypeCode(i.getProductTypeCode());
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = contextRef.get();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collectionaty_mainlist_row, parent, false);
        }
        CollectionListItem item = items.get(position);
        CheckBox checkBox = (CheckBox) ViewUtils.findView(convertView, R.id.chkBox_delcheck);
        // The checked state is set in both branches because a recycled row keeps its previous box
        // state.
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            if (!selectedItems.isEmpty() && selectedItems.contains(item)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        TextView itemTextView = (TextView) ViewUtils.findView(convertView, R.id.txt_productname);
        // Joins the left symbol string, the product type and the right symbol string. With type T
        // and name N, the row text is left + T + right + N.
        String typeFormat = context.getString(R.string.CollectionAty_Main_Row_SymbolLeft).concat(item.getProductType())
                .concat(context.getString(R.string.CollectionAty_Main_Row_SymbolRight));
        SpannableString productText = new SpannableString(typeFormat.concat(item.getProductName()));
        // The span runs from index 0 to typeFormat.length(), with both ends exclusive, so only the
        // prefix gets the fixed ARGB colour and the name keeps the view's own colour.
        productText.setSpan(new ForegroundColorSpan(0xFF4CA198), 0, typeFormat.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemTextView.setText(productText);
        return convertView;
    }
}
