/*
 * Swaps the chat screen's send and plus icons according to whether the text input is empty, so
 * exactly one of the two is shown after each edit.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

    final ChatActivity chatActivity;

    InputTextWatcher(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back from textInputEdit rather than from the Editable passed in, so
        // this watcher reflects that field's contents.
        String text = chatActivity.textInputEdit.getText().toString();
        // An empty input shows the plus icon; typing one character, for example, hides it and
        // shows the send icon instead.
        if (TextUtils.equals(text, "")) {
            chatActivity.sendIcon.setVisibility(View.GONE);
            chatActivity.plusInputIcon.setVisibility(View.VISIBLE);
        } else {
            chatActivity.sendIcon.setVisibility(View.VISIBLE);
            chatActivity.plusInputIcon.setVisibility(View.GONE);
        }
    }
}
