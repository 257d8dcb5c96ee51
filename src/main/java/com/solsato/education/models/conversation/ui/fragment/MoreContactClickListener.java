/*
 * Opens MoreContactActivity for one contact section, passing the section's type code and its whole
 * contact list, including entries beyond the three tiles shown.
 */
package com.solsato.education.models.conversation.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.solsato.education.models.conversation.ui.activity.MoreContactActivity;

import java.io.Serializable;
import java.util.List;

class MoreContactClickListener implements View.OnClickListener {
    final int contactType;
    final List contacts;
    final ConversationFragment fragment;

    MoreContactClickListener(ConversationFragment conversationfragment, int i, List list) {
        super();
        fragment = conversationfragment;
        contactType = i;
        contacts = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.aty, MoreContactActivity.class);
        intent.putExtra("contactType", contactType);
        // The list travels as a Serializable extra, so both the list and its elements must be
        // serializable.
        intent.putExtra("moreContact", (Serializable) contacts);
        fragment.aty.startActivity(intent);
    }
}
