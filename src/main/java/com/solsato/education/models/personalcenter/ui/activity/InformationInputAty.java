/*
 * Single-field text editor whose title, hint and validation depend on an integer type code passed
 * in the launching intent. onCreate reads the code once into inputType, and checkInput later
 * switches on the same value, so both switches must agree on the codes 100 to 103. Confirming
 * validates the text and, if it passes, returns it under "EXTRA_INPUT_CONTENT" with RESULT_OK. The
 * menu button finishes without setting a result. The hardware back key is swallowed, so the screen
 * is left through the title buttons or finishRightNow.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

public class InformationInputAty extends BaseNetActivity {
    @Bind(R.id.input)
    EditText input;

    /**
     * Read from the "EXTRA_TYPE" extra, defaulting to 100 when the extra is absent; onCreate sets
     * it before any click can reach checkInput.
     */
    private int inputType;

    @OnClick({R.id.titleLayoutMenuBtn, R.id.titleLayoutRightTxt})
    public void onClick(View view) {
        // The keyboard is hidden before either branch, so it is already down when the screen
        // closes.
        DeviceInfoUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.titleLayoutRightTxt:
                String content = input.getText().toString();
                // On failure checkInput has already shown a toast, so the screen stays open for
                // another try.
                if (checkInput(content)) {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_INPUT_CONTENT", content);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.titleLayoutMenuBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_input_layout);
        ButterKnife.bind(this);
        ImageView backBtn = (ImageView) ButterKnife.findById(this, R.id.titleLayoutBtnImg);
        backBtn.setImageResource(R.drawable.back);
        TextView titleTxt = (TextView) ButterKnife.findById(this, R.id.titleLayoutTitleTxt);
        Button rightTxt = (Button) ButterKnife.findById(this, R.id.titleLayoutRightTxt);
        rightTxt.setText("确定");

        // Any code other than 101, 102 or 103 falls into default and gets the work-phone title and
        // hint. For example 999 looks the same as 100 here, but checkInput has no case for 999, so
        // any text is accepted for it.
        inputType = getIntent().getIntExtra("EXTRA_TYPE", 100);
        switch (inputType) {
            // 工作电话，也是未知类型时的默认
            default:
                titleTxt.setText("工作电话");
                input.setHint("请填写工作电话...");
                break;
            // 工作时间
            case 101:
                titleTxt.setText("工作时间");
                input.setHint("请填写工作时间...");
                break;
            // 更多介绍
            case 102:
                titleTxt.setText("更多介绍");
                input.setHint("请介绍一下自己吧...");
                // Switches to multi-line entry and replaces the view's layout params with full
                // width and a fixed height of 270 pixels.
                input.setSingleLine(false);
                input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 270));
                break;
            // 企业名称
            case 103:
                titleTxt.setText("企业名称");
                input.setHint("请填写企业名称...");
                break;
        }
    }

    /**
     * Returns false and shows a toast made of an error string followed by a limit string when the
     * text breaks the rule for the current type. For codes 100 to 102, empty text is accepted
     * without calling the checker. For 103 the name check runs even on empty text. Codes outside
     * 100 to 103 match no case and return true.
     */
    private boolean checkInput(String content) {
        int hintId = 0;
        int limitId = 0;
        switch (inputType) {
            case 100:
                hintId = R.string.PersonCenter_Register_WorkPhone_Error;
                limitId = R.string.PersonCenter_WorkPhone_Limit;
                if (!TextUtils.isEmpty(content) && !PersonalCenterUtils.isWithin20Chars(content)) {
                    Toast.makeText(this, getString(hintId) + getString(limitId), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 101:
                hintId = R.string.PersonCenter_Register_WorkingTime_Error;
                limitId = R.string.PersonCenter_WorkingTime_Limit;
                if (!TextUtils.isEmpty(content) && !PersonalCenterUtils.isValidShortText(content)) {
                    Toast.makeText(this, getString(hintId) + getString(limitId), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 102:
                hintId = R.string.PersonCenter_Register_MoreInfo_Error;
                limitId = R.string.PersonCenter_MoreInfo_Limit;
                if (!TextUtils.isEmpty(content) && !PersonalCenterUtils.isWithin140Chars(content)) {
                    Toast.makeText(this, getString(hintId) + getString(limitId), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 103:
                hintId = R.string.PersonCenter_Register_CompanyName_Error;
                limitId = R.string.PersonCenter_CompanyName_Limit;
                if (!PersonalCenterUtils.isValidEnglishChineseName(content)) {
                    Toast.makeText(this, getString(hintId) + getString(limitId), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither finishes the activity nor reaches
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void finishRightNow() {
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }
}
