/*
 * Opens a chat with the person behind one contact tile. The type code chosen when the tile was
 * built decides which contact class the stored object is cast to, and that contact's id and name
 * become the chat extras.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.solsato.education.models.conversation.network.respmodel.BlackContact;
import com.solsato.education.models.conversation.network.respmodel.CommonContact;
import com.solsato.education.models.conversation.network.respmodel.VipContact;
import com.solsato.education.models.conversation.ui.activity.ChatActivity;

class ContactItemClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 match the VIP, common and black lists that ConversationFragment.onResponseSucceed
     * passes; the code must agree with the object's real class, or the cast throws.
     */
    final int contactType;
    final Object contact;
    final ConversationFragment fragment;

    ContactItemClickListener(ConversationFragment conversationfragment, int i, Object obj) {
        super();
        fragment = conversationfragment;
        contactType = i;
        contact = obj;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        switch (contactType) {
            case 0:
                // String concatenation turns the numeric id into text, so the chat receives
                // to_user_id as a String, the same type ConversationItemClickListener sends.
                intent.putExtra("to_user_id", "" + ((VipContact) contact).getUserInfoId());
                intent.putExtra("to_user_name", ((VipContact) contact).getName());
                break;
            case 1:
                intent.putExtra("to_user_id", "" + ((CommonContact) contact).getUserInfoId());
                intent.putExtra("to_user_name", ((CommonContact) contact).getName());
                break;
            case 2:
                intent.putExtra("to_user_id", "" + ((BlackContact) contact).getUserInfoId());
                intent.putExtra("to_user_name", ((BlackContact) contact).getName());
                break;
            // Any other code starts the chat with no user extras.
            default:
                break;

        }
        fragment.aty.startActivity(intent);
    }
}
