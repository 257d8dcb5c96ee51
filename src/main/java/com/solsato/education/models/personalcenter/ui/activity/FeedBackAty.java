/*
 * Collects a feedback message, a category from a radio group and an optional contact, and posts
 * them as a JSON payload to the feedback URL. initViews sets the default category and wires the
 * controls; the submit button runs submitFeedback, which builds the payload with buildFeedbackJson
 * and sends it through sendRequest. Any successful response closes the screen with a thank-you
 * toast, while a failure leaves the form as it was.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.a.crypto.Base64Utils;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.feedback.network.reqmodel.FeedbackReqModel;
import com.solsato.education.models.feedback.network.respmodel.MessageModel;
import com.solsato.education.models.personalcenter.network.respmodel.FeedBackContentModel;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

public class FeedBackAty extends BaseNetActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private EditText contentEdit, emailEdit;
    /**
     * Category sent with the feedback; it starts as the first type string and then follows the
     * checked radio button.
     */
    private String feedbackType;

    /********** member functions **********/

    private void initViews() {
        TextView nameText = (TextView) findViewById(R.id.txt_titlebar_name);
        nameText.setText(R.string.feedbackTitleTxt);
        findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);

        // Set before any radio change, so feedback sent without touching the group uses the first
        // type.
        feedbackType = getString(R.string.feedbackContentTypeTxt1);
        radioGroup = (RadioGroup) findViewById(R.id.feedback_radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        contentEdit = (EditText) findViewById(R.id.feedbackContentEdt);
        // Content input is limited by the filter PersonalCenterUtils builds for 200.
        contentEdit.setFilters(new InputFilter[] { PersonalCenterUtils
                .createLengthFilter(200) });
        emailEdit = (EditText) findViewById(R.id.feedbackEmailEdt);
        Button button = (Button) findViewById(R.id.feedbackContentBtn);
        button.setOnClickListener(this);
    }

    private void submitFeedback() {
        // Only empty content is rejected; the contact field is not checked and may be sent empty.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            Toast.makeText(this, "反馈内容不能为空哦~", Toast.LENGTH_SHORT).show();
        } else {
            FeedbackReqModel feedbackModel = new FeedbackReqModel();
            // MainApplication.getUserInfo() has to return user info here, since its id is read
            // without a check.
            feedbackModel.setUserInfoId(String.valueOf(MainApplication.getUserInfo()
                    .getUserInfoId()));
            feedbackModel.setContent(buildFeedbackJson());
            CachedRequest request = CachedRequest
                    .create(getResources().getString(R.string.Url_Server)
                            + getResources()
                                    .getString(R.string.Url_Feedback_Suggest),
                            feedbackModel);
            sendRequest(request,
                    CallbackParams.create(MessageModel.class, null, null));
        }
    }

    /**
     * The content text is Base64-encoded from its bytes in the platform default charset, while the
     * category and contact go into the JSON as they are; the device model and Android release
     * string are added alongside.
     */
    private String buildFeedbackJson() {
        FeedBackContentModel model = new FeedBackContentModel();
        model.setFeedBackType(feedbackType);
        model.setFeedBackContent(new String(Base64Utils.encode(contentEdit
                .getText().toString().getBytes())));
        model.setFeedBackContact(emailEdit.getText().toString());
        model.setBuildModel(Build.MODEL);
        model.setVersionRelease(Build.VERSION.RELEASE);
        return JsonUtils.toJson(model);
    }

    /************* Override ***************/
    @Override
    protected void finishRightNow() {
        DeviceInfoUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three buttons leave feedbackType unchanged.
        switch (checkedId) {
            case R.id.radio_button_one:
                feedbackType = getString(R.string.feedbackContentTypeTxt1);
                break;
            case R.id.radio_button_two:
                feedbackType = getString(R.string.feedbackContentTypeTxt2);
                break;
            case R.id.radio_button_three:
                feedbackType = getString(R.string.feedbackContentTypeTxt3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fLyt_titlebar_back:
                // The title-bar back button finishes directly, without hiding the keyboard as
                // finishRightNow does.
                finish();
                break;
            case R.id.feedbackContentBtn:
                submitFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        initViews();
    }

    @Override
    public void onResponseFailed(RequestModel requestModel,
            AccessResult errorResult) {
        // Failures are left to the base class, and the form stays open so the user can submit
        // again.
        super.onResponseFailed(requestModel, errorResult);
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel,
            ResponseModel dataModel, boolean islocal) {
        // Every success, whatever the response model holds, hides the keyboard, thanks the user
        // and closes the screen.
        DeviceInfoUtils.hideSoftInput(this);
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

}
