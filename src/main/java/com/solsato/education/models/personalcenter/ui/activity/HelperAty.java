/*
 * Shows a help menu whose two rows open OrderHelperAty and BankHelperAty, with a title-bar back
 * button that closes the screen.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;

public class HelperAty extends BaseNetActivity implements View.OnClickListener {
    private RelativeLayout orderHelperLayout, bankHelperLayout;

    private void initViews() {
        TextView nameText = (TextView) findViewById(R.id.txt_titlebar_name);
        nameText.setText("使用帮助");
        // The right-hand title icon is hidden but still takes its layout space, because INVISIBLE
        // is used rather than GONE.
        findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
        orderHelperLayout = (RelativeLayout) findViewById(R.id.order_helper_layout);
        orderHelperLayout.setOnClickListener(this);
        bankHelperLayout = (RelativeLayout) findViewById(R.id.bank_helper_layout);
        bankHelperLayout.setOnClickListener(this);
    }


    @Override
    protected void finishRightNow() {
        // Closing through finishRightNow only finishes, with no other cleanup.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each help row starts a new activity and leaves this menu on the back stack, so returning
        // from a help page lands here again.
        switch (v.getId()) {
            case R.id.order_helper_layout:
                startActivity(new Intent(this, OrderHelperAty.class));
                break;
            case R.id.bank_helper_layout:
                startActivity(new Intent(this, BankHelperAty.class));
                break;
            case R.id.fLyt_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_helper_layout);
        initViews();
    }
}
