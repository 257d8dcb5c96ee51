/*
 * Shows a short "under development" toast for any item click, whatever item was tapped.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class UnderDevelopmentItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity chatActivity;

    UnderDevelopmentItemClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
        Toast.makeText(chatActivity, "正在开发中。", Toast.LENGTH_SHORT).show();
    }
}
