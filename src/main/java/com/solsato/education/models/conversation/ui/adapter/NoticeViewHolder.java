/*
 * Holds the four text views of a notice row, assigned by NoticeAdapter after inflation; the
 * constructor only records the adapter.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.widget.TextView;

public class NoticeViewHolder {


    public TextView contentText;
    public TextView timeText;
    public TextView myIdText;
    public TextView hisIdText;
    final NoticeAdapter adapter;

    public NoticeViewHolder(NoticeAdapter noticeAdapter) {
        adapter=noticeAdapter;
    }
}
