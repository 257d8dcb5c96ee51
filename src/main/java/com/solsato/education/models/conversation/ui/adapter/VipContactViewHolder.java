/*
 * Caches the three child views of one VipContactAdapter row; the adapter sets them after
 * inflating, and the constructor only keeps the adapter.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VipContactViewHolder {
    final VipContactAdapter adapter;

    VipContactViewHolder(VipContactAdapter contactAdapter) {
        adapter=contactAdapter;
    }

    ImageView headIcon;
    TextView nameText;
    TextView companyText;
}
