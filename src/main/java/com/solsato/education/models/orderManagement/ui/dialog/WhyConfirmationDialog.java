/*
 * Base dialog whose constructor inflates a layout with a title, a message and a close button and
 * exposes them through getters; onCreate installs that view. No click listener is set here, so
 * closing is left to the caller or a subclass.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsato.education.R;

public class WhyConfirmationDialog extends AlertDialog {

    //布局组件
    private ImageButton closeButton;
    private View contentView;
    private TextView titleView;
    private TextView messageView;

    public WhyConfirmationDialog(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.order_management_confirmation_why_dialog_layout, null);
        initViews();
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }


    /**
     * 初始化布局组件
     */
    private void initViews() {
        titleView = contentView.findViewById(R.id.orderManagementConfirmationDialogTitle);
        messageView = contentView.findViewById(R.id.orderManagementConfirmationDialogMessage);
        closeButton = contentView.findViewById(R.id.orderManagementConfirmationDialogTitleCloseBtn);
    }

    /*****************
     * 提供公用组件
     **********************/
    public TextView getContentView() {
        // Despite the getter's name, this returns the title view.
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    /*****************
     * 提供公用组件
     **********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call this through super.onCreate and then set their own content view over it.
        setContentView(contentView);
    }
}
