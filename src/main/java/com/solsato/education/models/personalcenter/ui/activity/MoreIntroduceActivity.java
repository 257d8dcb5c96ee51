/*
 * Edits a free-text introduction and returns it to the caller. The starting text arrives in the
 * intent extras under the key held in R.string.data. submitResult sends the current EditText text
 * back under that same key with RESULT_OK, then hides the keyboard and finishes. The back image
 * button, the submit button, the system back press and finishRightNow all call submitResult.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;

public class MoreIntroduceActivity extends BaseNetActivity implements View.OnClickListener {
    // 更多介绍内容
    private EditText contentInput;

    @Override
    protected void finishRightNow() {
        submitResult();
    }

    /**
     * 返回结果，取EditText的值
     */
    public void submitResult() {
        // Reads contentInput, which onCreate assigns, so this must not run before the layout is
        // set.
        Intent data = new Intent();
        String contentValue = contentInput.getText().toString();
        data.putExtra(getString(R.string.data), contentValue);
        setResult(RESULT_OK, data);
        DeviceInfoUtils.hideSoftInput(MoreIntroduceActivity.this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        submitResult();
    }

    @Override
    public void onClick(View v) {
        submitResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_introduce_layout);

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.moreIntroduceTitleLayout);
        titleLayout.setBackgroundResource(R.drawable.personcenter_title);

        ImageButton backBtn = (ImageButton) findViewById(R.id.titleLayoutMenuBtn);
        backBtn.setImageResource(R.drawable.personcenter_title_back);
        // The back image button and the submit button share this activity as their listener, so
        // onClick does not check the view id and both submit.
        backBtn.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.titleLayoutTitleTxt);
        title.setTextColor(Color.parseColor("#29A1BF"));
        title.setText(R.string.moreIntroduceTitleTxt);

        contentInput = (EditText) findViewById(R.id.moreIntroduceContentEditTxt);

        Bundle data = getIntent().getExtras();
        // Without extras the field keeps its layout text; a missing key passes null to setText,
        // which shows as empty.
        if (data != null) {
            String contentValue = data.getString(getString(R.string.data));
            contentInput.setText(contentValue);
        }

        // 提交按钮
        Button submitBtn = (Button) findViewById(R.id.moreIntroduceSubmitBtn);
        submitBtn.setOnClickListener(this);
    }
}
