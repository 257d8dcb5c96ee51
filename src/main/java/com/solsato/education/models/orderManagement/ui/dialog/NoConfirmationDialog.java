/*
 * Result dialog that inflates its layout in the constructor and finds a count text plus home,
 * resend and close buttons in it. It exposes them through getters and setters so the caller can
 * fill the text and attach click handling. This class sets no listeners of its own, and onCreate
 * only installs the inflated view. The views can therefore be configured right after construction,
 * before show().
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsato.education.R;

public class NoConfirmationDialog extends AlertDialog {

    //布局组件
    private TextView countTextView;
    private Button homeButton;
    private Button resendButton;
    private ImageButton closeButton;
    private View contentView;

    public NoConfirmationDialog(Context context) {
        super(context);
        // Inflating here with a null parent, rather than in onCreate, is what lets initViews find
        // the views before the dialog is shown.
        contentView = View.inflate(context, R.layout.order_management_confirmation_no_dialog_layout, null);
        initViews();
        setCanceledOnTouchOutside(false);
    }


    /**
     * 初始化布局组件
     */
    private void initViews() {
        setCountTextView(contentView.findViewById(R.id.orderManagementConfirmationDialogCountContentTxt));
        setCloseButton(contentView.findViewById(R.id.orderManagementConfirmationYesDialogTitleLayoutCloseBtn));
        setHomeButton(contentView.findViewById(R.id.orderManagementConfirmationDialogShouYeBtn));
        setResendButton(contentView.findViewById(R.id.orderManagementConfirmationDialogResendTheBillBtn));


    }

    /*****************
     * 提供公用组件
     **********************/
    public TextView getCountTextView() {
        return countTextView;
    }

    /**
     * Only replaces the stored reference; the displayed layout keeps its own view.
     */
    public void setCountTextView(TextView countTextView) {
        this.countTextView = countTextView;
    }

    public Button getHomeButton() {
        return homeButton;
    }

    public void setHomeButton(Button homeButton) {
        this.homeButton = homeButton;
    }

    public Button getResendButton() {
        return resendButton;
    }

    public void setResendButton(Button resendButton) {
        this.resendButton = resendButton;
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    public void setCloseButton(ImageButton closeButton) {
        this.closeButton = closeButton;
    }
    /*****************
     * 提供公用组件
     **********************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }
}
