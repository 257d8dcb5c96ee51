/*
 * Notice dialog that builds on WhyConfirmationDialog's setup but shows its own layout. It closes
 * itself when the root layout or the title close button is tapped.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsato.education.R;

/**
 * 订单超额dialog
 */

public class FullOrderDialog extends WhyConfirmationDialog implements View.OnClickListener {

    //布局组件
    private View contentView;
    private RelativeLayout rootLayout;
    private ImageButton titleCloseButton;

    public FullOrderDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // The parent constructor has already run its own private initViews on its layout; this
        // call fills this class's fields from a second, separately inflated layout.
        initViews();
    }

    /***
     * 初始化布局组件
     */
    private void initViews() {
        contentView = View.inflate(getContext(), R.layout.order_management_full_dialog_layout, null);
        rootLayout = contentView.findViewById(R.id.orderManagementDialogLayout);
        titleCloseButton = contentView.findViewById(R.id.orderManagementDialogTitleCloseBtn);
        rootLayout.setOnClickListener(this);
        titleCloseButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout replaces the parent's on screen.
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
