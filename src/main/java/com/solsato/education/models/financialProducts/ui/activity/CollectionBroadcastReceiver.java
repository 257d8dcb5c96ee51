/*
 * Keeps the collection activity's list in step with collection broadcasts: an add builds an item
 * from the intent extras and puts it at the top, a removal deletes the first item matching both
 * product ID and type code, and each change refreshes the adapter.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.models.financialProducts.network.respmodel.CollectionListItem;

/**
 * 接收收藏变化的广播接收器
 */
class CollectionBroadcastReceiver extends BroadcastReceiver {
    final CollectionActivity activity;

    CollectionBroadcastReceiver(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String productId = intent.getStringExtra("Extra_Product_ID");
        String productTypeCode = intent
                .getStringExtra("Extra_Product_TypeCode");
        // A missing flag defaults to false, so such a broadcast is handled as a removal.
        boolean isAdd = intent.getBooleanExtra("Extra_Is_Add", false);
        if (isAdd) {
            CollectionListItem item = new CollectionListItem();
            item.setProductId(productId);
            item.setProductName(intent.getStringExtra("Extra_Product_Name"));
            item.setProductTypeCode(productTypeCode);
            item.setProductType(intent.getStringExtra("Extra_Product_Type"));
            // Index 0 puts the newly added item at the top of the list.
            activity.items.add(0, item);
            activity.adapter.notifyDataSetChanged();
        } else {
            for (CollectionListItem collectionListItem : activity.items) {
                // Both ID and type code must match; the same ID under another type code stays.
                if (collectionListItem.getProductId().equals(productId) && collectionListItem.getProductTypeCode().equals(productTypeCode)) {
                    activity.items.remove(collectionListItem);
                    activity.adapter.notifyDataSetChanged();
                    // Leaving right after the removal stops the for-each from stepping over a
                    // changed list, which would throw ConcurrentModificationException; only the
                    // first match goes.
                    break;
                }
            }
        }
    }
}
