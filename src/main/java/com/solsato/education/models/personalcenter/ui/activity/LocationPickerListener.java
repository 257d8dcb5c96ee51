/*
 * Callback for the province and city picker opened by BasePersonalInfoActivity. The city wheel is
 * refilled from the cache whenever a province is chosen. A final pick is stored as a
 * 'provinceCode-cityCode' string in the activity's static location state, but only when it differs
 * from the current one.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.widget.Toast;

import com.solsato.education.models.personalcenter.ui.dialog.OptionsPickerCallback;

import java.util.List;

class LocationPickerListener implements OptionsPickerCallback {
  final BasePersonalInfoActivity activity;

  LocationPickerListener(BasePersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public List<String> getRightOptions(int leftIndex) {
    // Reloads the shared city lists for that province, so the indices later passed to
    // onOptionsSelected refer to this list.
    return activity.getCityOptions(BasePersonalInfoActivity.provinceCodes.get(leftIndex));
  }

  @Override
  public void onCustomInput(String content) {
    Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onOptionsSelected(int... indices) {
    String location = activity.getCityName(indices[0], indices[1]);
    // 地址无变化时，直接忽略
    if (!location.equals(BasePersonalInfoActivity.orgAddress)) {
      // 保存登录地区id用于比较
      BasePersonalInfoActivity.orgAddress = location;
      BasePersonalInfoActivity.userInfo.setLocationCode(BasePersonalInfoActivity.orgAddress);
      // 为保证切换的准确，直接显示选择的地区名称
      activity.orgAddressText.setText(activity.getLocationName(
              indices[0], indices[1]));
      // Re-evaluates the save button against the new code, then lets the subclass react to the
      // change.
      activity.setRightButtonVisible(activity.isDataChanged());
      activity.onLocationChanged();
    }
  }

  @Override
  public void onMoreSelected(int rightIndex) {
  }
}
