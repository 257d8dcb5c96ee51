/*
 * Success dialog that inflates its layout in the constructor and locates a count text, a "good"
 * button and a close button. It exposes them through getters and setters so the caller fills in
 * the count and wires the buttons. No click listeners are set in this class, and onCreate only
 * installs the view built earlier.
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

public class YesConfirmationDialog extends AlertDialog {

    //布局组件
    private TextView countTextView;
    private Button goodButton;
    private ImageButton closeButton;
    private View contentView;

    public YesConfirmationDialog(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.order_management_confirmation_yes_dialog_layout, null);
        // The views are looked up before show(), so callers can configure them as soon as the
        // dialog is constructed.
        initViews();
        setCanceledOnTouchOutside(false);
    }


    /**
     * 初始化布局组件
     */
    private void initViews() {
        setCountTextView(contentView.findViewById(R.id.orderManagementConfirmationDialogCountContentTxt));
        setGoodButton(contentView.findViewById(R.id.orderManagementConfirmationDialogGoodBtn));
        setCloseButton(contentView.findViewById(R.id.orderManagementConfirmationYesDialogTitleLayoutCloseBtn));
    }

    /*****************
     * 提供公用组件
     **********************/
    public TextView getCountTextView() {
        return countTextView;
    }

    public void setCountTextView(TextView countTextView) {
        this.countTextView = countTextView;
    }

    public Button getGoodButton() {
        return goodButton;
    }

    /**
     * Replaces only the stored reference, not the button in the layout.
     */
    public void setGoodButton(Button goodButton) {
        this.goodButton = goodButton;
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
