/*
 * Posted to the main looper by OrgBankListCallback. It converts the response into picker lists
 * with buildBankLists, shows them through showLocationPicker, then sets bankListLoaded to false.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import com.solsato.education.models.personalcenter.network.respmodel.OrgBankListRespModel;

class OrgBankListUiUpdater implements Runnable {
  final OrgBankListCallback outer;
  final OrgBankListRespModel model;

  OrgBankListUiUpdater(OrgBankListCallback outer, OrgBankListRespModel model) {
    this.outer = outer;
    this.model = model;
  }

  @Override
  public void run() {
    outer.activity.showLocationPicker(outer.activity.buildBankLists(model));
    // 设置标志位
    outer.activity.bankListLoaded = false;
  }
}
