/*
 * Decodes each incoming chat message body from Base64 and passes the resulting text to
 * ImManager.handleReceivedMessage.
 */
package com.solsato.education.models.conversation.im;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

import com.solsato.BaseFramework.libraries.common.a.crypto.Base64Utils;

/**
 * 接收消息监听器
 */

class IncomingMessageListener implements MessageListener {

    final IMLoginManager manager;

    IncomingMessageListener(IMLoginManager manager){
        this.manager=manager;
    }

    @Override
    public void processMessage(Chat chat, Message message) {
        try {
            // Any exception in decoding or handling is printed and swallowed, so one bad message
            // does not stop later ones from being processed.
            String fromMessage = new String(Base64Utils.decode(message.getBody().getBytes()));
            ImManager.getInstance(manager.context).handleReceivedMessage(fromMessage);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
