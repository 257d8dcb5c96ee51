/*
 * Drives press-and-hold voice recording on ChatActivity. On press it shows the speaking icon and
 * starts its animation, stores the touch Y in messageCount and the start time in lastSendTime,
 * then records into a new randomly named .amr file. On release it stops recording, hides the icon
 * and measures the duration and file size. It then discards a recording that is empty, shorter
 * than a second or cancelled by sliding up, and sends any other through sendChatRequest.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.util.ChatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

class VoiceRecordTouchListener implements View.OnTouchListener {

    final ChatActivity chatActivity;

    VoiceRecordTouchListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chatActivity.beginSpeakIcon.setVisibility(View.VISIBLE);
            chatActivity.speakAnimation.start();
            // messageCount holds the starting touch Y here, and ACTION_UP compares the release Y
            // against it.
            chatActivity.messageCount = (int) event.getY();
            chatActivity.lastSendTime = System.currentTimeMillis();
            // A random UUID name gives each recording its own file; ACTION_UP later finds it under
            // MainApplication.audioPath.
            chatActivity.mediaFileName = UUID.randomUUID().toString() + ".amr";
            ChatUtils.startRecording(chatActivity, chatActivity.mediaFileName);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ChatUtils.stopRecording();
            if (chatActivity.speakAnimation.isRunning()) {
                chatActivity.speakAnimation.stop();
            }
            chatActivity.beginSpeakIcon.setVisibility(View.GONE);
            // Integer division truncates to whole seconds: a 1999 ms hold gives 1 and is kept,
            // while a 999 ms hold gives 0 and is rejected.
            int duration = (int) ((System.currentTimeMillis() - chatActivity.lastSendTime) / 1000);
            File file = new File(MainApplication.audioPath + chatActivity.mediaFileName);
            long length = 0;
            if (file.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    // available() is used as the byte count; length stays 0 if the file is missing
                    // or cannot be opened.
                    length = fis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (length <= 0 || duration < 1) {
                Toast.makeText(chatActivity, "录音失败。", Toast.LENGTH_LONG).show();
                if (file.exists()) {
                    file.delete();
                }
            } else {
                // 上滑超过 150 像素则取消发送
                int y = chatActivity.messageCount - (int) event.getY();
                // Screen Y grows downward, so sliding up makes y positive: a press at 800 and
                // release at 600 gives 200 and is discarded, while a release at 700 gives 100 and
                // is sent.
                if (y > 150) {
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    // The file's existence is checked again right before sending; if it is gone,
                    // nothing is sent.
                    if (new File(MainApplication.audioPath + chatActivity.mediaFileName).exists()) {
                        chatActivity.sendChatRequest(MainApplication.audioPath + chatActivity.mediaFileName, chatActivity.mediaFileName, duration);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
