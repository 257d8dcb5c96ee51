/*
 * Shows a help screen whose text lives entirely in its layout; onCreate sets up the shared title
 * bar, and the back button, the only control, closes the screen.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;

/**
 * 银行网点帮助：说明开户行/网点选择界面(BankAndAddressSearchAty)的用法，说明文字在布局中
 */
public class BankHelperAty extends BaseNetActivity implements View.OnClickListener {

    @Override
    protected void finishRightNow() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // onCreate wires only the back button to this listener.
        switch (v.getId()) {
            case R.id.fLyt_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bank_helper_layout);
        TextView txt_titlebar_name = (TextView) findViewById(R.id.txt_titlebar_name);
        txt_titlebar_name.setText("银行网点帮助");
        // INVISIBLE rather than GONE keeps the hidden right icon's space in the title bar.
        findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
    }
}
