/*
 * Response holding a date string, an id and a list of BroadcastMsg messages, exposed through plain
 * accessors. It has the same shape as NotificationRespModel apart from the message type, and
 * getMessages hands back the stored list itself.
 */
package com.solsato.education.models.home.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class BroadcastRespModel extends ResponseModel {
    private String date;//请求日期
    private int id;
    private List<BroadcastMsg> messages;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public List<BroadcastMsg> getMessages() {
        return messages;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessages(List<BroadcastMsg> messages) {
        this.messages = messages;
    }
}
