/*
 * Builds a notice dialog that appears above other windows near the top of the screen. The content
 * view is inflated in the constructor, so setNoticeText can fill in the text before the dialog is
 * shown. Tapping the content opens NoticeActivity through NoticeClickListener.
 */
package com.solsato.education.models.conversation.ui.notice;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solsato.education.R;

public class NoticeDialog extends AlertDialog {
    Context context;
    private TextView noticeTv;
    private View contentView;

    public NoticeDialog(Context context) {
        super(context);
        this.context = context;
        // The system-alert window type lets the dialog show from a non-activity context; Android
        // requires the overlay permission for it.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        contentView = LayoutInflater.from(this.context).inflate(R.layout.notice_dialog_layout, null);
        noticeTv = (TextView) contentView.findViewById(R.id.notice_tv);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With TOP gravity, y is an offset in pixels down from the top edge.
        lp.y = 90;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //设置dialog的位置
        window.setGravity(Gravity.TOP);
        // The edited attributes are written back so that the offset and the gravity take effect.
        window.setAttributes(lp);
        contentView.setOnClickListener(new NoticeClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prebuilt view is attached here, when the dialog is created on its first show.
        setContentView(contentView);
    }

    public void setNoticeText(String noticeText) {
        noticeTv.setText(noticeText);
        noticeTv.invalidate();
    }

}
