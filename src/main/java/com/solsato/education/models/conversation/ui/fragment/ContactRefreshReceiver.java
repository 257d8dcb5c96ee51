/*
 * Reloads parts of the conversation fragment on broadcasts. A list refresh or a logout/login
 * reruns the full initData, while an attribute refresh only refetches the contact list.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ContactRefreshReceiver extends BroadcastReceiver {
    final ConversationFragment fragment;

    ContactRefreshReceiver(ConversationFragment conversationfragment) {
        super();
        fragment = conversationfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two checks are independent, so an action that matches neither does nothing.
        if (TextUtils.equals(intent.getAction(), "contact_list_refresh") || TextUtils.equals(intent.getAction(), "com.solsato.education.broadcastActionKeyLoginOutAndLogin"))
            fragment.initData();
        if (TextUtils.equals(intent.getAction(), "contact_list_attribute_refresh"))
            fragment.getContactData();
    }
}
