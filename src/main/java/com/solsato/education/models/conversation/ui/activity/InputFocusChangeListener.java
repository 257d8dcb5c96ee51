/*
 * When the chat input gains focus, the chat menu panel is hidden if it was showing, so the two do
 * not appear together.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener {

    final ChatActivity chatActivity;

    InputFocusChangeListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; the menu stays as it is.
        if (hasFocus) {
            if (chatActivity.chatMenuLayout.getVisibility() == View.VISIBLE) {
                chatActivity.chatMenuLayout.setVisibility(View.GONE);
            }
        }
    }
}
