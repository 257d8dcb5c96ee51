/*
 * Handles two broadcasts for ChatActivity: a batch of chat messages and the result of a voice
 * upload. A chat batch is reduced to messages from the two people in this conversation and merged
 * into chatActivity.messages. The receiver then sets the load-more state, asks open dialogs to
 * close and refreshes chatAdapter. A voice result either builds and sends a voice message or shows
 * a failure toast.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsato.education.models.conversation.network.respmodel.MessageModel;

import java.util.List;

class ChatMessageReceiver extends BroadcastReceiver {

    final ChatActivity chatActivity;

    ChatMessageReceiver(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.solsato.im.MESSAGE_CHAT_RECEIVER")) {
            List<MessageModel> messageModels = (List<MessageModel>) intent.getExtras().getSerializable("im_message_bundle");
            // 只保留当前会话双方的消息
            for (int i = 0; i < messageModels.size(); i++) {
                if (!TextUtils.equals(messageModels.get(i).getFromUserId(), chatActivity.toUserId)
                        && !TextUtils.equals(messageModels.get(i).getFromUserId(), chatActivity.userId)) {
                    messageModels.remove(i);
                    // Removal shifts later items down one slot, so stepping i back re-checks that
                    // slot; removing index 2 of 5 moves the old index 3 to 2, which the next pass
                    // then tests.
                    i--;
                }
            }
            for (MessageModel messageModel : messageModels) {
                // Unread messages are appended at the end, while every other message goes to index
                // 0; two read messages a then b therefore end up as b, a at the top.
                if (messageModel.getMessageStatus() == MessageModel.MESSAGE_STATUS_UNREAD) {
                    chatActivity.messages.add(messageModel);
                } else {
                    chatActivity.messages.add(0, messageModel);
                }
            }
            // Load-more is turned on only when at least one message survived the sender filter; an
            // all-filtered batch turns it off.
            if (messageModels != null && messageModels.size() > 0) {
                chatActivity.updateLoadMoreState(true);
            } else {
                chatActivity.updateLoadMoreState(false);
            }
            chatActivity.sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));
            chatActivity.chatAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(intent.getAction(), "com.solsato.im.MESSAGE_VOICE")) {
            Bundle bundle = intent.getExtras();
            int status = bundle.getInt("status");
            // Only status 200 builds a voice message from the duration under "itime" and the file
            // under "filePath" and sends it; any other status shows a short failure toast.
            if (status == 200) {
                MessageModel messageModel = chatActivity.createVoiceMessage(bundle.getInt("itime"), bundle.getString("filePath"));
                chatActivity.appendAndSend(messageModel);
            } else {
                Toast.makeText(chatActivity, "上传语音失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
