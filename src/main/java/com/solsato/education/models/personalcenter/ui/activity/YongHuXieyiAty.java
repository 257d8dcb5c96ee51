/*
 * Shows one of two agreement layouts, chosen by an int extra under the data key, sets the matching
 * title, and wires the back view to a listener built with this activity.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solsato.education.R;

/**
 * 服务协议
 */
public class YongHuXieyiAty extends Activity {
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 2. Values 0 and 2 give the first layout titled user service
        // agreement, while 1 and 3 give the second titled financial-planner service agreement.
        int type = getIntent().getIntExtra(getString(R.string.data), 2);
        switch (type) {
            case 0:
                setContentView(R.layout.yonghuxieyi_layout1);
                titleText = (TextView) findViewById(R.id.personcenter_show);
                titleText.setText("用户服务协议");
                break;
            case 1:
                setContentView(R.layout.yonghuxieyi_layout2);
                titleText = (TextView) findViewById(R.id.personcenter_show);
                titleText.setText("理财师服务协议");
                break;
            case 2://默认情况
                setContentView(R.layout.yonghuxieyi_layout1);
                titleText = (TextView) findViewById(R.id.personcenter_show);
                titleText.setText("用户服务协议");
                break;
            case 3:
                setContentView(R.layout.yonghuxieyi_layout2);
                titleText = (TextView) findViewById(R.id.personcenter_show);
                titleText.setText("理财师服务协议");
                break;
        }
        // The back view is found after the switch, so it is looked up in whichever layout was just
        // set.
        findViewById(R.id.personcenter_back).setOnClickListener(
                new YongHuXieyiClickFinish(this));
    }

}
