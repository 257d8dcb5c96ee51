/*
 * Shows the messaging screen with two tabs: a conversation list read from ConversationDao and a
 * contacts page built from a network request, with pageIdx recording the current tab. onAttach
 * stores the host MainActivity, onCreateView registers the two receivers and calls initView, and
 * onStart runs initData. initData reloads conversations and requests contacts only when the stored
 * contact ids have changed. The contact answer arrives in onResponseSucceed, which rebuilds
 * contactsLl with a header and up to three tiles per contact type. Three views share the area
 * below the tabs, and every path that changes the page or the data decides which of
 * conversationLv, contactsLl and noContactsLl is visible.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.dao.ContactIdStore;
import com.solsato.education.models.conversation.dao.ConversationDao;
import com.solsato.education.models.conversation.dao.ImContactDbCtrl;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.conversation.network.reqmodel.RequestContactsModel;
import com.solsato.education.models.conversation.network.respmodel.BlackContact;
import com.solsato.education.models.conversation.network.respmodel.CommonContact;
import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.network.respmodel.ImContactModel;
import com.solsato.education.models.conversation.network.respmodel.VipContact;
import com.solsato.education.models.conversation.ui.adapter.ConversationAdapter;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 */
public class ConversationFragment extends BaseFragment implements View.OnClickListener {

    public static final String CONTACT_LIST_REFRESH = "contact_list_refresh";
    public static final String CONTACT_LIST_ATTRIBUTE_REFRESH = "contact_list_attribute_refresh";
    public static final String CONTACT_LIST_LOGINOUT_CLEAR_REFRESH = "contact_list_loginout_clear_refresh";
    public static final String ACTION_CHANGE_CONTACTS = "ACTION_CHANGE_CONTACTS";
    private static final int PAGE_CONVERSATION = 0;
    private static final int PAGE_CONTACTS = 1;
    /**
     * Host activity, set in onAttach; the click listeners in this package start activities through
     * it, so it must be set before any click arrives.
     */
    MainActivity aty;
    /**
     * Created in initView and shared by reference with the adapter and
     * ConversationItemClickListener, so it is only cleared and refilled in place, never replaced.
     */
    List<ConversationModel> conversationList;
    private View layout;
    private RelativeLayout conversationTitleRl;
    private ImageButton conversationTitleBackIb;
    private TextView titleNameTv;
    private RelativeLayout licaishiConversationRl;
    private TextView licaishiConversationTv;
    private RelativeLayout licaishiListRl;
    private TextView licaishiListTv;
    private ImageView newMessageIv;

    private ListView conversationLv;
    private LinearLayout contactsLl;
    private RelativeLayout noContactsLl;
    private ConversationAdapter conversationAdapter;
    /**
     * Either PAGE_CONVERSATION or PAGE_CONTACTS; it starts at 0, so the conversation tab is
     * current until turnContacts runs.
     */
    private int pageIdx;
    private BroadcastReceiver ContactListRefreshReceiver = new ContactRefreshReceiver(this);
    /**
     * Last contact answer; it is null until the first response arrives, and hasContacts treats
     * null as having no contacts.
     */
    private ImContactModel imContactModel;
    /**
     * Set to 0 when the user's identity id equals identityIds[0] and to 1 for identityIds[1] or
     * [2]; it picks the tab labels and the heading of the VIP section.
     */
    private int userIdentity;
    /**
     * Snapshot of the stored contact ids, taken when the last contact request was built; initData
     * compares the store against it to decide whether to refetch.
     */
    private List<String> contactIdList = new ArrayList<String>();
    private BroadcastReceiver changeContactReceiver = new ContactChangeReceiver(this);
    /**
     * Static so that setNetTitleGone and setNetTitleVisible can be called without a fragment
     * instance; it stays null until initView runs, and both methods check for that.
     */
    private static LinearLayout noNetTickLayout;

    /**
     * 按照类型添加联系人列表layout
     *
     * @param headString      联系人列表顶部字符串
     * @param contactTypeList 联系人列表
     * @param contactType     联系人列表类型(vip,common,black)
     */
    private void checkLayout(String headString, final List<?> contactTypeList, int contactType) {
        // Each section is one header row followed by one horizontal row of tiles, both added to
        // contactsLl in that order.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each tile is as wide as the round head background bitmap, so a tile matches its avatar
        // frame.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.head_round_bg);
        int imgWidth = bmp.getWidth();
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(imgWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not density-independent units.
        llp.setMargins(15, 10, 15, 10);

        LinearLayout lastView = new LinearLayout(getActivity());
        lastView.setOrientation(LinearLayout.HORIZONTAL);

        int contactSize;
        // Only the first three contacts get tiles. For a list of 5, contactSize is 3, and because
        // 5 > 3 the header's more link opens the full list.
        if (3 < contactTypeList.size()) {
            contactSize = 3;
        } else {
            contactSize = contactTypeList.size();
        }
        //根据联系人类型添加联系人
        for (int i = 0; i < contactSize; i++) {
            Object object = contactTypeList.get(i);
            if (object instanceof VipContact) {
                // The header is added only at index 0 and only inside an instanceof branch, so an
                // empty list adds no header, although the empty tile row below is still added.
                if (i == 0) {
                    RelativeLayout headLayout = (RelativeLayout) checkViewHelpTitle(headString,
                            contactTypeList, contactType);
                    contactsLl.addView(headLayout, rlp);
                }
                VipContact vipContact = ((VipContact) object);
                View vipContactItem = checkViewHelpContent(vipContact.getName(),
                        vipContact.getUserTypeName(), vipContact.getPhotoUrl(),
                        contactType, vipContact);
                lastView.addView(vipContactItem, llp);
            }
            if (object instanceof CommonContact) {
                if (i == 0) {
                    RelativeLayout headLayout = (RelativeLayout) checkViewHelpTitle(headString,
                            contactTypeList, contactType);
                    contactsLl.addView(headLayout, rlp);
                }
                CommonContact commonContact = ((CommonContact) object);
                View commonContactItem = checkViewHelpContent(commonContact.getName(),
                        commonContact.getUserTypeName(), commonContact.getPhotoUrl(),
                        contactType, commonContact);
                lastView.addView(commonContactItem, llp);
            }
            if (object instanceof BlackContact) {
                if (i == 0) {
                    RelativeLayout headLayout = (RelativeLayout) checkViewHelpTitle(headString,
                            contactTypeList, contactType);
                    contactsLl.addView(headLayout, rlp);
                }
                BlackContact blackContact = ((BlackContact) object);
                View blackContactItem = checkViewHelpContent(blackContact.getName(),
                        blackContact.getUserTypeName(), blackContact.getPhotoUrl(),
                        contactType, blackContact);
                lastView.addView(blackContactItem, llp);
            }
        }
        // This row is added even when no tiles were made.
        contactsLl.addView(lastView, rlp);
    }

    /**
     * 添加联系人子项
     *
     * @param name        姓名
     * @param companyName 公司名称
     * @param headUrl     头像url
     * @param contactType 联系人类型(vip,common,black)
     * @param contact     联系人实体类
     * @return View 联系人子项实体View
     */
    private View checkViewHelpContent(final String name, final String companyName, final String headUrl,
                                      final int contactType, final Object contact) {
        // Inflated with a null parent, so the tile's layout params come from the caller's addView
        // call.
        RelativeLayout contactsHendItemLayout = (RelativeLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.contacts_hend_item_layout, null);
        TextView companyTv = (TextView) contactsHendItemLayout.findViewById(R.id.contacts_company_tv);
        ImageView contactsHeadIv = (ImageView) contactsHendItemLayout.findViewById(R.id.contacts_head_iv);
        TextView nameTv = (TextView) contactsHendItemLayout.findViewById(R.id.contact_name_tv);
        nameTv.setText(name);
        companyTv.setText(companyName);
        // The image loader fetches the avatar asynchronously, using the shared ImManager display
        // options.
        ImageLoader.getInstance().displayImage(headUrl, contactsHeadIv,
                ImManager.displayOptions);
        // The listener keeps the contact object and its type code, so a tap opens a chat with that
        // person.
        contactsHendItemLayout.setOnClickListener(new ContactItemClickListener(this, contactType, contact));
        return contactsHendItemLayout;
    }

    /**
     * 添加联系人列表分类标题
     *
     * @param headString      联系人列表顶部字符串
     * @param contactTypeList 联系人列表
     * @param contactType     联系人列表类型(vip,common,black)
     * @return View 联系人类型标题View
     */
    private View checkViewHelpTitle(String headString, final List<?> contactTypeList, final int contactType) {
        RelativeLayout contactsTypeItemLayout = (RelativeLayout) LayoutInflater.from(aty).
                inflate(R.layout.conversation_contacts_type_item, null);
        TextView contactsHeadTv = (TextView) contactsTypeItemLayout.
                findViewById(R.id.contacts_type_tv);
        TextView textMoreTv = (TextView) contactsTypeItemLayout.
                findViewById(R.id.contacts_more_tv);
        contactsHeadTv.setText(headString);
        int contactSize = contactTypeList.size();
        // INVISIBLE, unlike GONE, keeps the link's space, so headers keep the same layout whether
        // or not the link shows.
        if (contactSize > 3) {
            textMoreTv.setVisibility(View.VISIBLE);
        } else {
            textMoreTv.setVisibility(View.INVISIBLE);
        }
        // The listener is attached even while the link is hidden, and it carries the whole list,
        // not just the three contacts shown.
        textMoreTv.setOnClickListener(new MoreContactClickListener(this, contactType, contactTypeList));
        return contactsTypeItemLayout;
    }

    /**
     * 获取联系人列表
     */
    final void getContactData() {
        // The snapshot is taken before sending, so the next comparison in initData is against
        // these ids even if the request is skipped or fails.
        contactIdList = ContactIdStore.getContactIds();
        RequestContactsModel contactsModelReq = new RequestContactsModel
                (MainApplication.getUserInfo().getUserInfoId(), contactIdList);
        // When the fragment is not attached, no request is sent, but the snapshot above is already
        // updated.
        if (isAdded()) {
            CachedRequest request = CachedRequest.create(aty.getResources().getString(R.string.Url_Server)
                    + aty.getResources().getString(R.string.Url_Conversation_ContactsList), contactsModelReq);
            // The answer is parsed as ImContactModel and handed to onResponseSucceed.
            CallbackParams params = CallbackParams.create(ImContactModel.class, new ImContactDbCtrl(), null);
            sendRequest(request, params);
        }
    }

    /**
     * 当前登录用户是否有联系人
     *
     * @return 是否有联系人
     */
    private boolean hasContacts() {
        // True if any of the three lists has at least one entry; once the model exists, all three
        // lists must be non-null.
        if (imContactModel != null && (imContactModel.getVipContactList().size() > 0 ||
                imContactModel.getCommonContactList().size() > 0 ||
                imContactModel.getBlackContactList().size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断用户是否有新会话
     *
     * @return true代表有新会话，false代表无新会话
     */
    private boolean hasNewMessageInConversationTab() {
        // Counts unread conversations; any count above zero shows the new-message dot.
        int conversationNum = 0;
        for (ConversationModel cm : conversationList) {
            if (cm.getConversationStatus() == ConversationModel.CONVERSATION_STATUS_NOT_READ) {
                conversationNum++;
            }
        }
        if (conversationNum > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * initial data below title bar in conversation fragment
     */
    final void initData() {
        // An identity id that matches none of the three listed values leaves userIdentity
        // unchanged, which is 0 on the first run.
        if (MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[0]) {
            userIdentity = 0;//用户身份是客户
        } else if (MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[1] ||
                MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[2]) {
            userIdentity = 1;//用户身份是理财师、助理
        }
        if (userIdentity == 0) {
            licaishiConversationTv.setText(aty.getResources().getString(R.string.im_client_conversation));
            licaishiListTv.setText(aty.getResources().getString(R.string.im_client_list));
        } else if (userIdentity == 1) {
            licaishiConversationTv.setText(aty.getResources().getString(R.string.im_licaishi_conversation));
            licaishiListTv.setText(aty.getResources().getString(R.string.im_licaishi_list));
        }
        // Contacts are refetched only when the stored ids differ from the snapshot, for example
        // store [a, b] against an empty snapshot. On a first run with an empty store, no request
        // is sent. Clearing contactsLl first sets its child count to zero, so onResponseSucceed
        // still applies a cached answer.
        List<String> thisContactIds = ContactIdStore.getContactIds();
        if (!isSameIds(thisContactIds)) {
            contactsLl.removeAllViews();
            getContactData();
        }
        // Conversations are reread from the database on every call; when no user is logged in (id
        // 0 or below), the list stays empty.
        conversationList.clear();
        if (MainApplication.getUserInfo().getUserInfoId() > 0) {
            conversationList.addAll(
                    ConversationDao.getConversations(MainApplication.getUserInfo().getUserInfoId() + ""));
        }
        // The dot shows only when at least one conversation is unread.
        if (conversationList.size() > 0) {
            if (hasNewMessageInConversationTab()) {
                newMessageIv.setVisibility(View.VISIBLE);
            } else {
                newMessageIv.setVisibility(View.GONE);
            }
        } else {
            newMessageIv.setVisibility(View.GONE);
        }
        // The adapter holds this same list, so it has to be told about the in-place refill.
        conversationAdapter.notifyDataSetChanged();
        // Only the current page's views are set here; the other page's view keeps its previous
        // state.
        if (pageIdx == PAGE_CONVERSATION) {
            if (!conversationList.isEmpty()) {
                conversationLv.setVisibility(View.VISIBLE);
                noContactsLl.setVisibility(View.GONE);
            } else {
                conversationLv.setVisibility(View.GONE);
                noContactsLl.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasContacts()) {
                contactsLl.setVisibility(View.VISIBLE);
                noContactsLl.setVisibility(View.GONE);
            } else {
                contactsLl.setVisibility(View.GONE);
                noContactsLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * initial view
     *
     * @param view parent view
     */
    private void initView(View view) {
        // Must run before initData, because it creates conversationList and the adapter that
        // initData uses.
        conversationTitleRl = (RelativeLayout) view.findViewById(R.id.conversation_title_rl);
        titleNameTv = (TextView) conversationTitleRl.findViewById(R.id.titleLayoutTitleTxt);
        conversationTitleBackIb = (ImageButton) conversationTitleRl.findViewById(R.id.titleLayoutMenuBtn);
        licaishiConversationRl = (RelativeLayout) view.findViewById(R.id.licaishi_conversation_rl);
        licaishiListRl = (RelativeLayout) view.findViewById(R.id.licaishi_list_rl);
        licaishiConversationTv = (TextView) view.findViewById(R.id.licaishi_conversation_tv);
        licaishiListTv = (TextView) view.findViewById(R.id.licaishi_list_tv);
        newMessageIv = (ImageView) view.findViewById(R.id.new_message_iv);
        //set background resource for conversation button
        licaishiConversationRl.setBackgroundColor(Color.parseColor("#30044b4d"));
        licaishiListRl.setBackgroundColor(Color.parseColor("#60044b4d"));
        licaishiConversationTv.setTextColor(Color.parseColor("#FFFFFF"));
        licaishiListTv.setTextColor(Color.parseColor("#88FFFFFF"));
        noContactsLl = (RelativeLayout) view.findViewById(R.id.no_contacts_ll);
        noNetTickLayout = (LinearLayout) view.findViewById(R.id.no_net_ticker);
        // A network type of "unknown" is treated as no connection and shows the banner; tapping
        // the banner opens wireless settings through onClick.
        if (NetworkUtils.getNetworkType(getActivity()).equals("unknown")) {
            setNetTitleVisible();
        }
        noNetTickLayout.setOnClickListener(this);

        titleNameTv.setText(getResources().getString(R.string.im_conversation_title));
        conversationTitleBackIb.setOnClickListener(this);
        licaishiConversationRl.setOnClickListener(this);
        licaishiListRl.setOnClickListener(this);
        conversationLv = (ListView) view.findViewById(R.id.conversation_lv);
        conversationList = new ArrayList<ConversationModel>();
        conversationAdapter = new ConversationAdapter(aty, conversationList);
        conversationLv.setAdapter(conversationAdapter);
        conversationLv.setOnItemClickListener(new ConversationItemClickListener(this));
        contactsLl = (LinearLayout) view.findViewById(R.id.contacts_ll);
        // The empty view shows until initData decides what to display.
        conversationLv.setVisibility(View.GONE);
        noContactsLl.setVisibility(View.VISIBLE);
    }

    /**
     * True when both lists have the same size and every old id appears in the new list, in any
     * order. With duplicates, old [a, a] and new [a, b] count as the same.
     */
    private boolean isSameIds(List<String> thisContactIds) {
        boolean isSame = false;
        if (contactIdList.size() == thisContactIds.size()) {
            for (String contactId : contactIdList) {
                if (!thisContactIds.contains(contactId)) {
                    return false;
                }
            }
            isSame = true;
        }
        return isSame;
    }

    /**
     * Does nothing before initView has run or when the banner is already hidden.
     */
    public static void setNetTitleGone() {
        if (noNetTickLayout != null && noNetTickLayout.getVisibility() == View.VISIBLE) {
            noNetTickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before initView has run or when the banner is already visible.
     */
    public static void setNetTitleVisible() {
        if (noNetTickLayout != null && noNetTickLayout.getVisibility() == View.GONE) {
            noNetTickLayout.setVisibility(View.VISIBLE);
        }
    }

    private void turnToSetting() {
        /**
         * 跳转到系统WIFI设置界面
         */
        Intent intent = null;
        // Above API 11 the wireless-settings action is used; on API 11 and below, the settings
        // component is addressed directly by package and class name.
        if (Build.VERSION.SDK_INT > 11) {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        aty = (MainActivity) activity;
    }

    /**
     * @param v the view clicked
     */
    @Override
    public void onClick(View v) {
        // The title menu button toggles the main activity's sliding menu, the two tab areas switch
        // pages, and the no-network banner opens wireless settings.
        switch (v.getId()) {
            // title: toggle the sliding menu
            case R.id.titleLayoutMenuBtn:
                ((MainActivity) getActivity()).toggleSlidingMenu();
                break;
            case R.id.licaishi_conversation_rl:
                turnConversation();
                break;
            case R.id.licaishi_list_rl:
                turnContacts();
                break;
            case R.id.no_net_ticker:
                turnToSetting();
                break;
            default:
                break;
        }
    }

    /**
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_conversation_layout, container, false);
        // The first receiver reloads data on a list refresh, an attribute refresh or a login
        // change; the second switches to the contacts page.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONTACT_LIST_REFRESH);
        filter.addAction(CONTACT_LIST_ATTRIBUTE_REFRESH);
        filter.addAction("com.solsato.education.broadcastActionKeyLoginOutAndLogin");
        InternalReceivers.register(aty, ContactListRefreshReceiver, filter);
        IntentFilter changeContactfilter = new IntentFilter();
        changeContactfilter.addAction(ACTION_CHANGE_CONTACTS);
        InternalReceivers.register(aty, changeContactReceiver, changeContactfilter);
        // initView runs after inflation so that its findViewById lookups find the inflated views.
        initView(layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are removed through the host activity when the fragment is destroyed.
        aty.unregisterReceiver(ContactListRefreshReceiver);
        aty.unregisterReceiver(changeContactReceiver);
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel baseModel, boolean ifLoadedCache) {
        super.onResponseSucceed(requestModel, baseModel, ifLoadedCache);
        // The cache and the network answer are dispatched on a thread pool, so either may come
        // last: the cached one is applied only while no contact rows are shown.
        if (ifLoadedCache && contactsLl.getChildCount() > 0) {
            return;
        }
        // The cast relies on the response class that getContactData passes to CallbackParams.
        imContactModel = (ImContactModel) baseModel;
        // With no contacts, the existing rows and visibility are left as they are.
        if (hasContacts()) {
            contactsLl.removeAllViews();
            // The VIP heading comes from one of two string arrays, chosen by userIdentity; the
            // common and black headings always use entries 1 and 2 of the
            // contacts_licaishi_classify array.
            if (userIdentity == 0) {
                checkLayout(getResources().getStringArray(R.array.contacts_licaishi_classify)[0],
                        imContactModel.getVipContactList(), 0);
            } else if (userIdentity == 1) {
                checkLayout(getResources().getStringArray(R.array.contacts_client_classify)[0],
                        imContactModel.getVipContactList(), 0);
            }
            checkLayout(getResources().getStringArray(R.array.contacts_licaishi_classify)[1],
                    imContactModel.getCommonContactList(), 1);
            checkLayout(getResources().getStringArray(R.array.contacts_licaishi_classify)[2],
                    imContactModel.getBlackContactList(), 2);
            // Visibility is corrected only if the empty view was showing and the current page has
            // rows to show. The current page decides which list appears.
            if (noContactsLl.getVisibility() == View.VISIBLE
                    && (pageIdx == PAGE_CONTACTS || !conversationList.isEmpty())) {
                noContactsLl.setVisibility(View.GONE);
                switch (pageIdx) {
                    case PAGE_CONVERSATION:
                        conversationLv.setVisibility(View.VISIBLE);
                        break;
                    case PAGE_CONTACTS:
                        contactsLl.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @see Fragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads conversations and may refetch
        // contacts.
        initData();
    }

    public void turnContacts() {
        // Does nothing when the contacts page is already current, so repeated calls leave the
        // views alone.
        if (pageIdx != PAGE_CONTACTS) {
            pageIdx = PAGE_CONTACTS;
            conversationLv.setVisibility(View.GONE);
            contactsLl.setVisibility(View.VISIBLE);
            noContactsLl.setVisibility(View.GONE);
            // With no loaded contacts, the empty view replaces the contact area.
            if (!hasContacts()) {
                contactsLl.setVisibility(View.GONE);
                noContactsLl.setVisibility(View.VISIBLE);
            }
            //set background resource for list button
            licaishiListRl.setBackgroundColor(Color.parseColor("#30044b4d"));
            licaishiConversationRl.setBackgroundColor(Color.parseColor("#60044b4d"));
            licaishiConversationTv.setTextColor(Color.parseColor("#88FFFFFF"));
            licaishiListTv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void turnConversation() {
        // Does nothing when the conversation page is already current.
        if (pageIdx != PAGE_CONVERSATION) {
            pageIdx = PAGE_CONVERSATION;
            conversationLv.setVisibility(View.VISIBLE);
            contactsLl.setVisibility(View.GONE);
            noContactsLl.setVisibility(View.GONE);
            // Here the empty view shows when not logged in or when the conversation list is empty.
            if (MainApplication.getUserInfo().getUserInfoId() <= 0 || conversationList.isEmpty()) {
                conversationLv.setVisibility(View.GONE);
                noContactsLl.setVisibility(View.VISIBLE);
            }
            //set background resource for conversation button
            licaishiConversationRl.setBackgroundColor(Color.parseColor("#30044b4d"));
            licaishiListRl.setBackgroundColor(Color.parseColor("#60044b4d"));
            licaishiConversationTv.setTextColor(Color.parseColor("#FFFFFF"));
            licaishiListTv.setTextColor(Color.parseColor("#88FFFFFF"));
        }
    }
}
