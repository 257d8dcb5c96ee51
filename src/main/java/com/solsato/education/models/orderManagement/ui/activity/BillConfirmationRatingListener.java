/*
 * Rating bar listener that copies every rating change, from the user or from code alike, into the
 * owning activity's confirmRequest as a star level string, so a rating of 3.5 is stored as "3.5".
 */
package com.solsato.education.models.orderManagement.ui.activity;

import android.widget.RatingBar;

/** 评价星星点击监听 */
class BillConfirmationRatingListener implements RatingBar.OnRatingBarChangeListener {
	final OrderManagementBillConfirmationActivity activity;

	BillConfirmationRatingListener(
			OrderManagementBillConfirmationActivity orderManagementBillConfirmationActivity) {
		activity = orderManagementBillConfirmationActivity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.confirmRequest.setStarLevel(String.valueOf(rating));
	}
}
