/*
 * Request body for submitting feedback. It is a plain holder of the user's id and the feedback
 * text, both strings, with getters and setters and no checks on either value.
 */
package com.solsato.education.models.feedback.network.reqmodel;

import com.solsato.education.bases.network.reqmodel.BaseRequestModel;

public class FeedbackReqModel extends BaseRequestModel {
    private String userInfoId;
    private String content;

    public String getContent() {
        return this.content;
    }

    public String getUserInfoId() {
        return this.userInfoId;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setUserInfoId(final String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
