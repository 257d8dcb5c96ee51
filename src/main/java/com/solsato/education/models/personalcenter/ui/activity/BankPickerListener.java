/*
 * Callback for the two-level organization and bank picker on UserFInformationAty. The first index
 * picks an entry of orgBankItems, the next wheel is filled on demand through getItemNames, and a
 * final choice is turned into codes and handed to updateOrganization.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;

import com.solsato.education.models.personalcenter.network.respmodel.OrgBankItemListRespModel;
import com.solsato.education.models.personalcenter.network.respmodel.OrgBankItemRespModel;
import com.solsato.education.models.personalcenter.ui.dialog.OptionsPickerCallback;

import java.util.List;

class BankPickerListener implements OptionsPickerCallback {
  final UserFInformationAty activity;

  BankPickerListener(UserFInformationAty activity) {
    this.activity = activity;
  }

  @Override
  public List<String> getRightOptions(int middleIndex) {
    // Delegates to the activity, which returns the item names for the given group index so the
    // picker can show them on the next wheel.
    return activity.getItemNames(middleIndex);
  }

  @Override
  public void onCustomInput(String content) {
  }

  @Override
  public void onOptionsSelected(int... indices) {
    // indices[0] selects the group and indices[1] selects the item inside that group's item list,
    // so both must be in range of the lists the activity currently holds. The group supplies the
    // OrgTypeCode, and the item supplies its own code and name.
    OrgBankItemRespModel parent = activity.orgBankItems.get(indices[0]);
    OrgBankItemListRespModel child = parent.getItemList().get(indices[1]);
    activity.updateOrganization(parent.getOrgTypeCode(), child.getCode(), child.getName());
  }

  @Override
  public void onMoreSelected(int rightIndex) {
    // This opens the bank search with request code 500, passing type_bank and the OrgTypeCode of
    // the group chosen on the left wheel (the popup reports the left index here).
    Intent intent = new Intent(activity, BankAndAddressSearchAty.class);
    intent.putExtra("type_key", "type_bank");
    intent.putExtra("type_code", activity.orgBankItems.get(rightIndex).getOrgTypeCode());
    activity.startActivityForResult(intent, 500);
  }
}
