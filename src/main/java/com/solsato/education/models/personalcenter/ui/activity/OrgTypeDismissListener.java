/*
 * When the organization-type popup closes, takes the selector out of the scroll view and copies
 * its choice into the organization-type field, clearing the organization name when the type
 * changed.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.widget.PopupWindow;
import android.widget.ScrollView;

class OrgTypeDismissListener implements PopupWindow.OnDismissListener {
  final UserFRegistrationAty activity;
  final ScrollView scrollView;

  OrgTypeDismissListener(UserFRegistrationAty activity, ScrollView scrollView) {
    this.activity = activity;
    this.scrollView = scrollView;
  }

  @Override
  public void onDismiss() {
    scrollView.removeView(activity.orgTypeSelector);
    String selectedNames = activity.orgTypeSelector.getSelectedNames();
    // An empty selection keeps the previous text and tag. Otherwise the text gets the trimmed
    // names and the tag gets the first selected code. For example, going from pendingValue 'A' to
    // 'B' clears the name, while reselecting 'A' keeps it.
    if (!selectedNames.equals("")) {
      // 保存机构类型名称
      activity.mOrganizationType.setText(selectedNames.trim());
      // 保存机构类型代码
      activity.mOrganizationType.setTag(activity.orgTypeSelector.getSelectedCodes().get(0));
      if (!selectedNames.equals(activity.pendingValue)) {
        activity.mOrganizationName.setText(null);
      }
    }
    // Recorded even when empty, so it becomes the baseline for the next comparison.
    activity.pendingValue = selectedNames;
  }
}
