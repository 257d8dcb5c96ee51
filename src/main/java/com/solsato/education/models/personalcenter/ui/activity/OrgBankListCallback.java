/*
 * Hands a loaded OrgBankListRespModel to OrgBankListUiUpdater through a Handler bound to the main
 * looper, which then builds the bank lists and shows the picker on UserFInformationAty.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.personalcenter.network.respmodel.OrgBankListRespModel;

class OrgBankListCallback implements ResultCallback<OrgBankListRespModel> {
  final UserFInformationAty activity;

  OrgBankListCallback(UserFInformationAty activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(OrgBankListRespModel result) {
    // 将数据处理工作从异步线程转移到主线程
    new Handler(Looper.getMainLooper()).post(new OrgBankListUiUpdater(this, result));
  }
}
