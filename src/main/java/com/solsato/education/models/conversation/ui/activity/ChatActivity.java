/*
 * Runs one chat screen between the signed-in user and another user. onCreate builds the views and
 * registers a broadcast receiver for incoming chat and voice actions, and onStart reads the intent
 * extras and loads local history into a list that a MessageAdapter shows. Outgoing text,
 * order-detail and voice messages are built with the next iversion for the pair, appended to that
 * shared messages list and handed to ImManager. Tapping the header row above the list prepends
 * older local messages, or asks ImManager for history and shows a loading dialog when no older
 * messages are found locally. Leaving through back, the title button or finishRightNow saves the
 * last message as the conversation and broadcasts the red-pointer-off action; onDestroy reports
 * unread messages and unregisters the receiver.
 */
package com.solsato.education.models.conversation.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.bases.ui.dialog.LoadingDialog;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.dao.MessageDao;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.im.ImModel;
import com.solsato.education.models.conversation.im.VoiceSender;
import com.solsato.education.models.conversation.network.respmodel.MessageModel;
import com.solsato.education.models.conversation.ui.adapter.MenuGridAdapter;
import com.solsato.education.models.conversation.ui.adapter.MessageAdapter;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for the input, title, history-header and order-detail controls wired
 * in initViews, and dispatches on the view id in onClick.
 */
public class ChatActivity extends BaseNetActivity implements View.OnClickListener{

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops at the first unread message, so one status update and one unread reset are sent
        // per close however many messages are unread; with an empty list nothing is sent.
        for(MessageModel message : messages){
            if(message.getMessageStatus() == MessageModel.MESSAGE_STATUS_UNREAD){
                ImManager.getInstance(getApplicationContext()).sendMessageStatusUpdate(toUserId, "100");
                MessageDao.resetUnreadStatus(userId, toUserId);
                break;
            }
        }

        // Releases the receiver that onCreate registers.
        unregisterReceiver(messageReceiver);
        // Stays null when loadHistory never had to ask the server, so the check avoids dismissing
        // a dialog that was never created.
        if (historyLoadingDialog != null) {
            historyLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs initData on every start, not only the first, so each return to the screen re-reads
        // the extras and replaces messages and the adapter with a fresh copy of local history; it
        // relies on onCreate having already built the views.
        initData();
    }

    /**
     * Id of the other user. It is compared with "1" to hide the detail link and parsed as an int
     * when opening ContactDetailActivity, so it must be numeric for that tap.
     */
    String toUserId;

    private String toUserName;

    private String orderFindResultId;

    private String myOrderId;

    private String hisOrderId;

    private String cuoheDetailContent;

    private String chatMenuType;

    private LinearLayout moreItemLayout;

    private TextView moreNoticeText;

    private ImageView moreNoticeIcon;

    private ListView chatListView;

    private LinearLayout textInputLayout;

    private ImageView textInputIcon;

    EditText textInputEdit;

    private LinearLayout voiceInputLayout;

    private ImageView voiceInputIcon;

    private TextView voiceInputText;

    private ImageView moreInputIcon;

    private RelativeLayout titleLayout;

    private TextView titleText;

    private TextView titleRightText;

    private ImageButton titleMenuButton;

    private RelativeLayout cuoheDetailLayout;

    private TextView myIdText;

    private TextView hisIdText;

    private TextView cuoheContentText;

    private ImageView sendCuoheIcon;

    private ImageView closeCuoheIcon;

    /**
     * The signed-in user's id as a string, set in initData and used with toUserId as the key for
     * every MessageDao query.
     */
    String userId;

    private LoadingDialog historyLoadingDialog;

    ImageView plusInputIcon;

    LinearLayout chatMenuLayout;

    ImageView sendIcon;

    MessageAdapter chatAdapter;

    /**
     * Shared with chatAdapter, so every add here must be followed by notifyDataSetChanged for the
     * list to show it. Index 0 is the oldest loaded message, whose iversion is the cursor for
     * loadHistory.
     */
    List<MessageModel> messages;

    private GridView chatMenuGridView;

    private MenuGridAdapter chatMenuAdapter;

    long lastSendTime;

    int messageCount;

    Handler handler = new ChatMessageHandler(this);

    private String myNickName;

    private void initData(){
        //打开聊天界面时，更新屏蔽列表
        sendBroadcast(new Intent("com.solsato.education.ACTION_GET_BHIELD_BLACK_CONTACTS"));


        // The intent must carry an extras bundle, or these lines throw. Each value is read with
        // getString, so a missing key gives null.
        toUserId = getIntent().getExtras().getString("to_user_id");
        toUserName = getIntent().getExtras().getString("to_user_name");
        orderFindResultId = getIntent().getExtras().getString("orderFindResultId");
        myOrderId = getIntent().getExtras().getString("myOrderId");
        myNickName = getIntent().getExtras().getString("my_nick_name");
        hisOrderId = getIntent().getExtras().getString("hisOrderId");
        cuoheDetailContent = getIntent().getExtras().getString("cuoheDetailContent");
        // Concatenating with an empty string turns the numeric user id into the String form the
        // DAO calls take.
        userId = "" + MainApplication.getUserInfo().getUserInfoId();
        chatMenuType = getIntent().getExtras().getString("chat_menu");

        // The order-detail panel only appears when all three of these extras are present.
        if(myOrderId!=null&&hisOrderId!=null&&cuoheDetailContent!=null)
        {
            cuoheDetailLayout.setVisibility(View.VISIBLE);
            myIdText.setText(myOrderId);
            hisIdText.setText(hisOrderId);
            cuoheContentText.setText(cuoheDetailContent);
        }
        // Passing null as the cursor is the same call loadHistory makes when no message is loaded;
        // otherwise loadHistory passes the first message's iversion.
        messages = MessageDao.getChatHistory(userId, toUserId, null);
        chatAdapter = new MessageAdapter(this, messages);
        chatListView.setAdapter(chatAdapter);
        titleText.setText(toUserName);
        // User id "1" gets no contact-detail link, since initViews makes the link visible and only
        // this check hides it.
        if(TextUtils.equals(toUserId, "1")){
            titleRightText.setVisibility(View.GONE);
        }

        // The menu is only opened here, never closed, so if it is already visible it stays as it
        // is when this runs again on a later start.
        if (!TextUtils.isEmpty(chatMenuType) && chatMenuType.equals("6")) {
            if (chatMenuLayout.getVisibility() == View.GONE) {
                chatMenuLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Must run before initData, because initData writes to cuoheDetailLayout, chatListView,
     * titleText and the other fields found here.
     */
    private void initViews(){

        chatMenuAdapter=new MenuGridAdapter(this);

        chatMenuLayout = (LinearLayout) findViewById(R.id.ll_chatmenu);

        chatMenuGridView=(GridView) findViewById(R.id.gv_menu);
        chatMenuGridView.setAdapter(chatMenuAdapter);

        titleLayout = (RelativeLayout) findViewById(R.id.chat_title_rl);
        titleMenuButton = (ImageButton) titleLayout.findViewById(R.id.titleLayoutMenuBtn);
        titleText = (TextView) titleLayout.findViewById(R.id.titleLayoutTitleTxt);
        titleRightText = (TextView)titleLayout.findViewById(R.id.titleLayoutRightTxt);
        titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
        titleMenuButton.setImageResource(R.drawable.back);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(getResources().getString(R.string.im_to_user_detail));

        textInputLayout = (LinearLayout) findViewById(R.id.input_text_ll);
        textInputIcon = (ImageView) findViewById(R.id.input_text_icon_iv);
        textInputEdit = (EditText) findViewById(R.id.input_text_edit_et);

        voiceInputLayout = (LinearLayout) findViewById(R.id.input_voice_ll);
        voiceInputIcon = (ImageView) findViewById(R.id.input_voice_icon_iv);
        voiceInputText = (TextView) findViewById(R.id.input_voice_edit_tv);

        moreInputIcon = (ImageView) findViewById(R.id.input_more_iv);
        plusInputIcon = (ImageView) findViewById(R.id.input_plus_iv);
        sendIcon = (ImageView) findViewById(R.id.input_send_iv);

        beginSpeakIcon = (ImageView) findViewById(R.id.begin_speak_iv);
        // The cast requires the begin_speak_iv image's drawable to be an AnimationDrawable, or
        // this throws ClassCastException.
        speakAnimation = (AnimationDrawable) beginSpeakIcon.getDrawable();

        // Inflated without a parent and then added as the list header, so it scrolls with the
        // messages as the first row. The 15 top and bottom padding values are raw pixels, not dp.
        moreItemLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.chat_more_item_layout, null);
        // Color 0 is fully transparent in ARGB.
        moreItemLayout.setBackgroundColor(0);
        moreItemLayout.setPadding(0, 15, 0, 15);
        moreNoticeText = (TextView) moreItemLayout.findViewById(R.id.order_notice_more_tv);
        moreNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        moreNoticeIcon = (ImageView) moreItemLayout.findViewById(R.id.order_notice_more_iv);

        cuoheDetailLayout = (RelativeLayout) findViewById(R.id.chat_send_cuohe_detail_rl);
        myIdText = (TextView) cuoheDetailLayout.findViewById(R.id.my_id_tv);
        hisIdText = (TextView) cuoheDetailLayout.findViewById(R.id.his_id_tv);
        cuoheContentText = (TextView) cuoheDetailLayout.findViewById(R.id.content_cuohe_detail_tv);
        sendCuoheIcon = (ImageView) cuoheDetailLayout.findViewById(R.id.send_cuohe_detail_iv);
        closeCuoheIcon = (ImageView) cuoheDetailLayout.findViewById(R.id.close_cuohe_detail_iv);

        chatListView = (ListView) findViewById(R.id.my_chat_listview);
        chatListView.setDivider(null);
        chatListView.addHeaderView(moreItemLayout);
        chatListView.setOnItemClickListener(new VoiceItemClickListener(this));

        textInputEdit.setOnClickListener(this);
        textInputEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));
        textInputIcon.setOnClickListener(this);
        voiceInputIcon.setOnClickListener(this);
        moreInputIcon.setOnClickListener(this);
        plusInputIcon.setOnClickListener(this);
        sendIcon.setOnClickListener(this);
        titleMenuButton.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        moreItemLayout.setOnClickListener(this);
        sendCuoheIcon.setOnClickListener(this);
        closeCuoheIcon.setOnClickListener(this);

        voiceInputText.setOnTouchListener(new VoiceRecordTouchListener(this));
        textInputEdit.addTextChangedListener(new InputTextWatcher(this));
        chatMenuGridView.setOnItemClickListener(new UnderDevelopmentItemClickListener(this));

    }

    /**
     * Switches the header row between an active link with its icon and a plain label. Making the
     * row unclickable in the false case stops onClick from calling loadHistory when nothing older
     * exists.
     */
    final void updateLoadMoreState(boolean isHaveMore){
        if(isHaveMore){
            moreNoticeText.setText("查看历史消息");
            moreNoticeIcon.setVisibility(View.VISIBLE);
            moreItemLayout.setClickable(true);
            moreItemLayout.invalidate();
        }else{
            moreNoticeText.setText("无更多历史消息");
            moreNoticeIcon.setVisibility(View.GONE);
            moreItemLayout.setClickable(false);
            moreItemLayout.invalidate();
        }
    }

    /**
     * When messages are loaded, the first one's iversion is the cursor for older local rows;
     * otherwise the query runs with no cursor.
     */
    private void loadHistory(){

        List<MessageModel> historyChats = new ArrayList<MessageModel>();

        if(messages != null && messages.size() >0 ){
            historyChats = MessageDao.getChatHistory(userId, toUserId, "" + messages.get(0).getIversion());
        }else{
            historyChats = MessageDao.getChatHistory(userId, toUserId, null);
        }

        if(historyChats.size() > 0) {

            // Walking backwards while inserting at 0 keeps the DAO's order. For a result [a, b,
            // c], c goes in first, then b before it, then a, giving a, b, c ahead of the old first
            // message.
            for (int i = historyChats.size() - 1; i >= 0; i--) {
                messages.add(0, historyChats.get(i));
            }

        }else{

            // Stays null when the list is empty, so the server request then carries no cursor.
            String iVersion = null;
            if(messages != null && messages.size() >0){
                iVersion = "" + (messages.get(0).getIversion());
            }

            // nothing cached locally, ask the server for older messages
            ImManager.getInstance(getApplicationContext()).requestChatHistory(toUserId, iVersion);
            // Dismissed by the answer's close broadcast, or in onDestroy.
            historyLoadingDialog = new LoadingDialog(this, "请稍候");
            historyLoadingDialog.show();
        }

    }

    protected BroadcastReceiver messageReceiver = new ChatMessageReceiver(this);

    /**
     * Showing uses toggleSoftInput, which flips the current state. Hiding needs a focused view,
     * because it takes the window token from getCurrentFocus.
     */
    private void toggleKeyboard(boolean isShow){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(isShow){
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else{
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private MessageModel createOrderMessage(){

        MessageModel message = new MessageModel();

        message.setUserId(userId);
        message.setFromType(0);

        message.setRequestType(300);
        message.setClassType(100);
        message.setMessageType(MessageModel.MESSAGE_TYPE_CUOHE_DETAIL);
        message.setMessageContent(cuoheDetailContent);
        message.setMyOrderNum(myOrderId);
        message.setTaOrderNum(hisOrderId);
        // orderFindResultId must hold a number, because Long.valueOf throws NumberFormatException
        // on non-numeric text or null.
        message.setOrderFindResultId(Long.valueOf(orderFindResultId));

        // The sender name falls back from the my_nick_name extra to the profile's real name. When
        // that name is an empty string, a fixed label is used instead; the text and voice builders
        // repeat the same choice.
        if (!TextUtils.isEmpty(myNickName)) {
            message.setFromNickName(myNickName);
        } else {
            String realNmae = MainApplication.getUserInfo().getRealName();
            if (TextUtils.equals(realNmae, "")) {
                message.setFromNickName("未注册用户");
            } else {
                message.setFromNickName(realNmae);
            }
        }

        message.setToNickName(toUserName);
        message.setToUserId(toUserId);
        message.setMessageId(UUID.randomUUID().toString());

        message.setFromUserIcon(MainApplication.getUserInfo().getPhotoUrl());
        message.setFromUserId(userId);
        message.setMessageTime(ChatUtils.currentTimeString());
        message.setMessageStatus(MessageModel.MESSAGE_STATUS_UNREAD);

        // Each new message takes one more than the newest stored iversion for this pair; for
        // example, a stored maximum of 41 gives 42.
        long iVersion = MessageDao.getLatestIversionWith(userId, toUserId)+1;
        message.setIversion(iVersion);

        return message;

    }

    /**
     * Unlike the order and voice builders, this sets no message status, uses a fixed media
     * duration of 100, and takes its content from the argument.
     */
    private MessageModel createTextMessage(String text){

        MessageModel message = new MessageModel();

        message.setUserId(userId);
        message.setFromType(0);

        message.setRequestType(300);
        message.setClassType(100);
        message.setMessageType(MessageModel.MESSAGE_TYPE_TEXT);
        message.setMessageContent(text);

        if (!TextUtils.isEmpty(myNickName)) {
            message.setFromNickName(myNickName);
        } else {
            String realNmae = MainApplication.getUserInfo().getRealName();
            if (TextUtils.equals(realNmae, "")) {
                message.setFromNickName("未注册用户");
            } else {
                message.setFromNickName(realNmae);
            }
        }

        message.setToNickName(toUserName);
        message.setToUserId(toUserId);
        message.setMediaDuration(100);
        message.setMessageId(UUID.randomUUID().toString());

        message.setFromUserIcon(MainApplication.getUserInfo().getPhotoUrl());
        message.setMessageTime(ChatUtils.currentTimeString());
        message.setFromUserId(userId);

        long iVersion = MessageDao.getLatestIversionWith(userId, toUserId)+1;
        message.setIversion(iVersion);

        return message;
    }

    /**
     * Adds to the shared list and refreshes the adapter before sending, so the message shows at
     * once. The input is cleared afterwards even when the message is an order detail.
     */
    void appendAndSend(MessageModel messageModel){
        messages.add(messageModel);
        chatAdapter.notifyDataSetChanged();
        final Context context = this.getApplicationContext();

        ImManager.getInstance(context).sendFunction(ImModel.IM_SEND_MESSAGE, messageModel);

        textInputEdit.setText("");
    }

    /**
     * File name inside MainApplication.audioPath for the recording. createVoiceMessage reads it,
     * so it must be set before that call.
     */
    String mediaFileName;

    /**
     * The shown content is a fixed placeholder string; the audio itself is described by the local
     * path, the uploaded mediaUrl and the duration.
     */
    MessageModel createVoiceMessage(int duration, String mediaUrl){

        MessageModel message = new MessageModel();

        message.setUserId(userId);
        message.setFromType(0);
        message.setRequestType(300);
        message.setClassType(100);
        message.setMessageType(MessageModel.MESSAGE_TYPE_AUDIO);
        message.setMessageContent("[音频]");
        message.setMediaPath(MainApplication.audioPath + mediaFileName);
        message.setMediaUrl(mediaUrl);
        message.setMediaDuration(duration);

        if (!TextUtils.isEmpty(myNickName)) {
            message.setFromNickName(myNickName);
        } else {
            String realNmae = MainApplication.getUserInfo().getRealName();
            if (TextUtils.equals(realNmae, "")) {
                message.setFromNickName("未注册用户");
            } else {
                message.setFromNickName(realNmae);
            }
        }
        message.setToNickName(toUserName);
        message.setToUserId(toUserId);
        message.setMediaDuration(duration);
        message.setMessageId(UUID.randomUUID().toString());

        message.setFromUserIcon(MainApplication.getUserInfo().getPhotoUrl());
        message.setFromUserId(userId);
        message.setMessageTime(ChatUtils.currentTimeString());
        message.setMessageStatus(MessageModel.MESSAGE_STATUS_UNREAD);

        long iVersion = MessageDao.getLatestIversionWith(userId, toUserId)+1;
        message.setIversion(iVersion);

        return message;
    }

    boolean isRecording;

    ImageView beginSpeakIcon;

    AnimationDrawable speakAnimation;

    AnimationDrawable listenAnimation;

    /**
     * Builds a new VoiceSender for each send, carrying the duration, and passes the user id,
     * mediaUrl and path to it.
     */
    final void sendChatRequest(String mediaUrl, String path, int duration){
        new VoiceSender(this, duration).sendVoice(userId, mediaUrl, path);
    }

    /**
     * Saves the last message in the list as the conversation record with the value 2, then
     * broadcasts the red-pointer-off action with red_pointer_index 4. With no messages, only the
     * broadcast and the keyboard hiding run.
     */
    private void markConversationRead() {

        if(messages != null && messages.size() >0){
            ConversationDao.saveConversation(messages.get(messages.size() -1), 2);
        }

        Intent i = new Intent();
        i.setAction("com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER");
        i.putExtra("red_pointer_index", 4);
        sendBroadcast(i);

        PersonalCenterUtils.hideSoftKeyboard(this, titleLayout);
    }

    @Override
    protected void finishRightNow() {
        // Takes the same steps as the title back button, so this exit also saves the conversation
        // before finishing.
        markConversationRead();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        markConversationRead();
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.input_voice_icon_iv:

                    // Hides the keyboard when switching to voice input, since the text field is no
                    // longer shown.
                    voiceInputLayout.setVisibility(View.VISIBLE);
                    textInputLayout.setVisibility(View.GONE);
                    toggleKeyboard(false);
                break;

            case R.id.input_text_edit_et:

                // Tapping into the text field closes the menu grid, so the two are not shown at
                // once.
                if (chatMenuLayout.getVisibility() == View.VISIBLE) {
                    chatMenuLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.input_text_icon_iv:

                voiceInputLayout.setVisibility(View.GONE);
                textInputLayout.setVisibility(View.VISIBLE);
                if (chatMenuLayout.getVisibility() == View.VISIBLE) {
                    chatMenuLayout.setVisibility(View.GONE);
                }
                toggleKeyboard(true);
                break;

            case R.id.input_plus_iv:
                // Toggles the menu grid and hides the keyboard in both branches.
                if (chatMenuLayout.getVisibility() == View.GONE) {
                    chatMenuLayout.setVisibility(View.VISIBLE);
                    toggleKeyboard(false);
                } else {
                    chatMenuLayout.setVisibility(View.GONE);
                    toggleKeyboard(false);

                }
                break;

            case R.id.input_send_iv:
                String sendText = textInputEdit.getText().toString();
                // Empty text sends nothing. Text made only of spaces passes the TextUtils.isEmpty
                // check and is sent.
                if(!TextUtils.isEmpty(sendText)){
                    appendAndSend(createTextMessage(sendText));
                }
                break;

            case R.id.order_notice_more_ll:
                loadHistory();
                // Refreshing after loadHistory shows any rows it prepended. When it asked the
                // server instead, the list has not changed at this point.
                chatAdapter.notifyDataSetChanged();
                break;

            case R.id.send_cuohe_detail_iv:

                // Sends the order detail, then hides the panel.
                appendAndSend(createOrderMessage());
                cuoheDetailLayout.setVisibility(View.GONE);
                break;

            case R.id.close_cuohe_detail_iv:

                cuoheDetailLayout.setVisibility(View.GONE);
                break;
            case R.id.titleLayoutMenuBtn:
                markConversationRead();
                finish();
                break;

            case R.id.titleLayoutRightTxt:

                Intent intent = new Intent(ChatActivity.this, ContactDetailActivity.class);
                // Integer.valueOf requires toUserId to be numeric, or NumberFormatException is
                // thrown.
                intent.putExtra("taUserInfoId", Integer.valueOf(toUserId).intValue());
                intent.putExtra("toUserNickName", toUserName);
                startActivity(intent);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are built here, before onStart calls initData. The receiver registered here
        // listens for the chat-message and voice actions and is released in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solsato.im.MESSAGE_CHAT_RECEIVER");
        filter.addAction("com.solsato.im.MESSAGE_VOICE");
        InternalReceivers.register(this, messageReceiver, filter);
    }
}
