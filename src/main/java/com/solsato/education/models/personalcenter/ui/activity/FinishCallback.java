/*
 * Callback invoked to end something; XinXiWanShanFinishCallback closes its activity with it.
 */
package com.solsato.education.models.personalcenter.ui.activity;

/**
 *
 * @类名:FinishCallback
 * @功能描述:结束回调活动
 */
public interface FinishCallback {
    void onFinish();
}
