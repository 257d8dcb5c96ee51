/*
 * Pause reminder dialog that inherits WhyConfirmationDialog's setup but swaps in its own layout.
 * It dismisses itself when the root layout or the title close button is clicked.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsato.education.R;

/**
 * 订单暂停提示dialog
 */

public class PauseRemindDialog extends WhyConfirmationDialog implements View.OnClickListener {

    //布局组件
    private View contentView;
    private RelativeLayout rootLayout;
    private ImageButton titleCloseButton;

    public PauseRemindDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // Runs after the parent constructor, whose private initViews is a separate method working
        // on the parent's layout; this one inflates the pause layout and wires its two click
        // targets.
        initViews();
    }

    /***
     * 初始化布局组件
     */
    private void initViews() {
        contentView = View.inflate(getContext(), R.layout.order_management_pause_remind_dialog_layout, null);
        rootLayout = contentView.findViewById(R.id.orderManagementDialogLayout);
        titleCloseButton = contentView.findViewById(R.id.orderManagementDialogTitleCloseBtn);
        rootLayout.setOnClickListener(this);
        titleCloseButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the pause layout replaces the parent's on screen.
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderManagementDialogLayout:
            case R.id.orderManagementDialogTitleCloseBtn:
                dismiss();
                break;
        }
    }
}
