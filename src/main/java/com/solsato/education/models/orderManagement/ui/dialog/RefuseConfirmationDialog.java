/*
 * Dialog that carries a reason string from its creator. On the yes button it broadcasts the
 * broadcastActionKeyJuJue action with that reason, then closes. The root layout, the close button
 * and the no button simply dismiss, and outside touches are ignored. The layout is inflated and
 * wired in the constructor; onCreate installs it and sets a fixed message text.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.dialog.CloseableDialog;

/**
 * 拒绝撮合方案dialog
 */

public class RefuseConfirmationDialog extends CloseableDialog implements View.OnClickListener {

    //布局组件
    private RelativeLayout rootLayout;
    private View contentView;
    private ImageButton closeButton;
    private Button yesButton;
    private Button noButton;
    private TextView messageTextView;

    private String reason;

    public RefuseConfirmationDialog(Context context, String reason) {
        super(context);
        contentView = View.inflate(context, R.layout.order_management_jujue_dialog_layout, null);
        this.reason = reason;
        // initViews reads contentView, so the inflate above must come first.
        initViews();
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化布局组件
     */
    private void initViews() {
        rootLayout = contentView.findViewById(R.id.personalcenterDialogLayout);
        closeButton = contentView.findViewById(R.id.personalcenterDialogTitleCloseBtn);
        yesButton = contentView.findViewById(R.id.personalcenterDialogControlYes);
        noButton = contentView.findViewById(R.id.personalcenterDialogControlNo);
        messageTextView = contentView.findViewById(R.id.orderManagementDialogMessageTxt);
        yesButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        noButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Set after setContentView, this text replaces whatever the layout's message view held.
        messageTextView.setText("删除此条撮合结果，开始寻找新的订单。");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personalcenterDialogLayout:
            case R.id.personalcenterDialogTitleCloseBtn:
            case R.id.personalcenterDialogControlNo:
                dismiss();
                break;
            case R.id.personalcenterDialogControlYes:
                // The broadcast goes out before dismiss; the reason is passed unchanged under the
                // R.string.data key, and a null reason is sent as a null extra.
                Intent intent = new Intent("com.solsato.education.broadcastActionKeyJuJue");
                intent.putExtra(getContext().getResources().getString(R.string.data), reason);
                getContext().sendBroadcast(intent);
                dismiss();
                break;
        }
    }
}
