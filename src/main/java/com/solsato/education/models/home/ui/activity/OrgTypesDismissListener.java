/*
 * When the org-type popup closes, takes the selector out of its ScrollView and shows the chosen
 * names, or a placeholder string when none are chosen.
 */
package com.solsato.education.models.home.ui.activity;

import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.solsato.education.R;

class OrgTypesDismissListener implements PopupWindow.OnDismissListener {

    final OrderConfirmedAty activity;
    final ScrollView scrollView;

    OrgTypesDismissListener(OrderConfirmedAty activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onDismiss() {
        // A view may have only one parent, so detaching it lets the same selector be added again.
        scrollView.removeView(activity.orgTypeSelector);
        String orgTypes = activity.orgTypeSelector.getSelectedNames();
        if (!orgTypes.equals("")) {
            activity.orgTypesShower.setText(orgTypes);
        }else{
            activity.orgTypesShower.setText(activity.getString(R.string.OrderConfirmedAty_OrgTypes_Shower));
        }
    }

}
