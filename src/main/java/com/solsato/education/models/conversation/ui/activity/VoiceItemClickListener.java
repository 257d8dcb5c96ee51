/*
 * Plays the audio message tapped in the chat list. It skips the tap when there is no item, when
 * the item is not audio, or while chatActivity.isRecording is true. A message whose fromType is 1
 * is marked read in both the model and MessageDao, and its status icon is hidden. The row's voice
 * animation is then started and kept in listenAnimation, the audio is played from the local file
 * or the URL, and isRecording is set.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solsato.education.R;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.util.ChatUtils;

import java.io.File;

class VoiceItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity chatActivity;

    VoiceItemClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
        // Here the int parameter named id is the list position used to fetch the adapter item.
        if (parent.getAdapter().getItem(id) == null) {
            return;
        }
        // isRecording works as a busy flag: this method sets it true at the end, so further taps
        // return here while it stays true.
        if (((MessageModel) parent.getAdapter().getItem(id)).getMessageType() != MessageModel.MESSAGE_TYPE_AUDIO || chatActivity.isRecording) {
            return;
        }
        // Only messages with fromType 1 are marked read and have their status icon hidden; other
        // messages keep their status.
        if (((MessageModel) parent.getAdapter().getItem(id)).getFromType() == 1) {
            ImageView v = (ImageView) view.findViewById(R.id.chat_voice_status_iv);
            v.setVisibility(View.GONE);
            ((MessageModel) parent.getAdapter().getItem(id)).setMessageStatus(MessageModel.MESSAGE_STATUS_READED);
            MessageDao.updateMessageStatus(((MessageModel) parent.getAdapter().getItem(id)).getMessageId());
        }
        //播放动画
        ImageView img = (ImageView) view.findViewById(R.id.chat_voice_iv);
        // The chat_voice_iv drawable must be an AnimationDrawable, or this cast throws a
        // ClassCastException.
        chatActivity.listenAnimation = (AnimationDrawable) img.getDrawable();
        chatActivity.listenAnimation.start();
        // A non-empty media path takes priority over the URL; if that file does not exist nothing
        // plays and the URL is not tried.
        if (!TextUtils.isEmpty(((MessageModel) parent.getAdapter().getItem(id)).getMediaPath())) {
            File file = new File(((MessageModel) parent.getAdapter().getItem(id)).getMediaPath());
            if (file.exists()) {
                ChatUtils.playAudio(chatActivity, chatActivity.handler, ((MessageModel) parent.getAdapter().getItem(id)).getMediaPath());
            }
        } else if (!TextUtils.isEmpty(((MessageModel) parent.getAdapter().getItem(id)).getMediaUrl())) {
            ChatUtils.playAudio(chatActivity, chatActivity.handler, ((MessageModel) parent.getAdapter().getItem(id)).getMediaUrl());
        }
        chatActivity.isRecording = true;
    }
}
