/*
 * Sends a voice message each way between the app's user 10001 and the peer 10002. First the test
 * uploads a small file as 10002 and pushes a voice message built with the app's own
 * ImMessageFactory; it opens the chat and taps the newest row to play it. Then it holds the record
 * button, so recording goes through the PhoneMicrophone shadow installed by @Config. It checks the
 * push that 10002 receives, and checks that the backend serves exactly the bytes of the locally
 * recorded file.
 */
package com.solsato.education.models.conversation.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.conversation.ImTestSupport;
import com.solsato.education.models.conversation.ImTestSupport.Peer;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.util.FileUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.phone.Phone;
import stubs.phone.PhoneMicrophone;

/**
 * Voice messages between the app's user 10001 and 10002: 10002's voice (uploaded to the backend) plays in the
 * app from its URL; a voice recorded in the app by holding the button is uploaded, sent, and the backend serves the
 * recorded bytes at the URL 10002 receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMicrophone.class)
public class ChatActivityVoiceTest {

    @Test
    public void recordsSendsAndPlaysVoice() throws Exception {
        ImTestSupport.startWithUser(10001, 700101, "张三");
        Phone phone = new Phone(System.out);
        phone.launch();
        phone.waitFor(3000);
        try (Peer other = new Peer("10002", "mobile")) {
            File sound = File.createTempFile("voice", ".amr");
            // Known bytes go into a temporary .amr file so the upload has fixed content.
            Files.write(sound.toPath(), "RIFF-voice-of-10002".getBytes("UTF-8"));
            // The upload URL is the server base string followed by the upload path string, both
            // read from the app's resources.
            String url = RuntimeEnvironment.getApplication().getString(R.string.Url_Server)
                    + RuntimeEnvironment.getApplication().getString(R.string.Url_Conversation_UploadFile);
            // The upload is made as 10002; its Bundle gives the HTTP status and the filePath that
            // becomes the media URL of the message.
            Bundle uploaded = FileUploader.uploadFile("10002", sound.getPath(), sound.getName(), 2, url, ".amr");
            assertEquals(200, uploaded.getInt("status"));
            MessageModel voice = new MessageModel();
            voice.setRequestType(300);
            voice.setClassType(100);
            // The app must keep this messageType on receipt (checked after opening the chat) and
            // must use the same value as itype in its own voice push.
            voice.setMessageType(2);
            voice.setMediaUrl(uploaded.getString("filePath"));
            voice.setMediaDuration(2);
            voice.setFromNickName("李四");
            voice.setFromUserIcon("");
            // A random UUID gives the message an id that no earlier run used.
            voice.setMessageId(java.util.UUID.randomUUID().toString());
            // Building the payload with the app's ImMessageFactory means the app receives it in
            // exactly the format it produces itself.
            other.send("10001", com.solsato.education.models.conversation.im.ImMessageFactory.buildMessageRequest(voice));
            phone.waitFor(1500);

            ChatActivity chat = ImTestSupport.openChat(phone, "李四");
            MessageModel received = chat.messages.get(chat.messages.size() - 1);
            assertEquals(2, received.getMessageType());
            assertEquals(uploaded.getString("filePath"), received.getMediaUrl());
            ListView list = (ListView) phone.find("my_chat_listview", 0);
            phone.item("my_chat_listview", String.valueOf(list.getCount() - 1)); // the newest; row 0 is the header
            assertTrue(chat.isRecording); // playing
            // The test waits long enough for playback of the short message to end, then checks
            // that isRecording has dropped.
            phone.waitFor(2000);
            assertFalse(chat.isRecording); // played to the end
            // The app must not have shown its broken-file toast while playing the downloaded
            // voice.
            assertFalse(ShadowToast.showedToast(chat.getString(R.string.im_file_broken)));

            phone.tap("input_voice_icon_iv", 0); // right after the chat opened: its window gave the text box the focus
            phone.settle(500);
            // Holding for 1500 ms records through the shadowed microphone; releasing the button
            // uploads and sends the recording.
            phone.hold("input_voice_edit_tv", 1500);
            phone.waitFor(2000);
            JsonObject push = other.await(1, 100, 5000);
            assertNotNull(push);
            JsonObject entry = push.getAsJsonArray("body").get(0).getAsJsonObject();
            assertEquals(2, entry.get("itype").getAsInt());
            // A hold of about a second and a half must be reported as a duration of at least 1.
            assertTrue(entry.get("itime").getAsInt() >= 1);
            MessageModel sent = chat.messages.get(chat.messages.size() - 1);
            // The URL that 10002 receives must be the media URL stored on the app's own last
            // message.
            assertEquals(entry.get("body").getAsString(), sent.getMediaUrl());
            byte[] recorded = Files.readAllBytes(new File(sent.getMediaPath()).toPath());
            // Reading the pushed URL straight from the backend and comparing it with the local
            // file proves that the upload carried the recorded bytes unchanged.
            try (InputStream in = new URL(entry.get("body").getAsString()).openStream()) {
                assertArrayEquals(recorded, in.readAllBytes());
            }
            // The local recording is kept under MainApplication.audioPath.
            assertTrue(sent.getMediaPath().startsWith(MainApplication.audioPath));
            phone.back();
            phone.waitFor(1000);
        }
    }
}
