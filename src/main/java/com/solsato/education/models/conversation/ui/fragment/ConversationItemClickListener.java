/*
 * Opens a chat for a tapped conversation row. It reads the row's peer id and nickname from the
 * fragment's conversationList at the tapped position and starts ChatActivity through the host
 * activity.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solsato.education.models.conversation.network.respmodel.ConversationModel;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationFragment fragment;

    ConversationItemClickListener(ConversationFragment conversationfragment) {
        super();
        fragment = conversationfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        // The position indexes conversationList directly because the adapter was built over that
        // list; the extras use the same keys as ContactItemClickListener.
        intent.putExtra("to_user_id", fragment.conversationList.get(i).getToUserId());
        intent.putExtra("to_user_name", fragment.conversationList.get(i).getToNickName());
        fragment.aty.startActivity(intent);
    }
}
