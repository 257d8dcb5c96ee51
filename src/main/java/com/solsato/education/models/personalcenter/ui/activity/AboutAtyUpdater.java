/*
 * Runnable that copies the fields of a SettingAboutRespModel into the views of the about screen,
 * which it reaches through AboutResponseListener.aboutAty. The product list goes to
 * showRepresentativeProducts. Every step touches views, so run() has to execute on the thread that
 * owns them.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import com.solsato.education.models.personalcenter.network.respmodel.SettingAboutRespModel;

class AboutAtyUpdater implements Runnable {
  final AboutResponseListener outer;
  final SettingAboutRespModel model;

  AboutAtyUpdater(AboutResponseListener outer, SettingAboutRespModel model) {
    this.outer = outer;
    this.model = model;
  }

  @Override
  public void run() {
    // 为控件设置内容
    outer.aboutAty.aboutContentTv.setText(model.getAboutMainContent());
    outer.aboutAty.showRepresentativeProducts(model.getRepresentativeProducts());
    outer.aboutAty.contactsUsTv.setText(model.getCompanyPhone());
    outer.aboutAty.companyWeixinTv.setText(model.getCompanyWinXin());
    outer.aboutAty.companyAddressTv.setText(model.getCompanyAddress());
    outer.aboutAty.companyEmailTv.setText(model.getCompanyEmail());
  }
}
