/*
 * FinishCallback implementation that finishes the XinXiWanShanAty it was given when onFinish is
 * called.
 */
package com.solsato.education.models.personalcenter.ui.activity;

/**
 *
 * @类名:XinXiWanShanFinishCallback
 * @功能描述:Finish回调方法
 */
class XinXiWanShanFinishCallback implements FinishCallback {
    final XinXiWanShanAty activity;

    XinXiWanShanFinishCallback(XinXiWanShanAty aty) {
        activity = aty;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
