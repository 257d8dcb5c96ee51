/*
 * One spoken broadcast entry holding a single text field that can also be set locally.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

/**
 * 播报消息：一条由喇叭朗读的文字
 */
public class BroadcastMsg extends ResponseModel {
    private String content;//播报内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
