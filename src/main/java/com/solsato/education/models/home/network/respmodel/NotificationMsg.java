/*
 * One scrolling notification holding a single text field that can also be set locally.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 滚动通知消息：一条成交通知的文字
 */
public class NotificationMsg extends ResponseModel {
    private String content;//通知内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
