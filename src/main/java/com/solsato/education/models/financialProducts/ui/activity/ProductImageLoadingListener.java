/*
 * Once a bitmap loads, sizes its view to the full width of the explanation images layout with a
 * height scaled by the same factor, so the bitmap's aspect ratio is kept; the other callbacks do
 * nothing.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载完成后按布局宽度等比调整图片高度
 */
class ProductImageLoadingListener implements ImageLoadingListener {
	final GeneralProductsDetailsActivity activity;

	ProductImageLoadingListener(GeneralProductsDetailsActivity activity) {
		this.activity = activity;
	}
 
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
 
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Float math avoids integer truncation. Example: layout width 1080 and a 540 by 300 bitmap
        // give 1080 / 540 * 300 = 600 pixels high.
        int newHeight = (int) (activity.explainImagesLayout.getMeasuredWidth() * 1.0f / loadedImage.getWidth() * 1.0f * loadedImage.getHeight());
        // MATCH_PARENT width goes with the computed height; these params are LinearLayout params
        // for the loaded view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, newHeight);
        view.setLayoutParams(params);
    }
 
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }
 
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
