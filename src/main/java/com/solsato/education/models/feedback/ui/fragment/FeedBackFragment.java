/*
 * Feedback screen: the user picks a feedback type with radio buttons, types content and an
 * optional contact field, then taps submit to send one request to the server. onCreateView wires
 * the views and sets the default type. onCheckedChanged keeps FeedBackType in step with the
 * selected button, and commitFeedbackInfo packs everything into a FeedbackReqModel sent through
 * sendRequest. onResponseSucceed then clears the content and broadcasts a switch to the home
 * module. The Activity saved in onAttach is shared by the toasts, keyboard hiding and the back
 * button.
 */
package com.solsato.education.models.feedback.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.update.UpdateCallback;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.feedback.network.reqmodel.FeedbackReqModel;
import com.solsato.education.models.feedback.network.respmodel.MessageModel;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

/**
 * <Pre>
 * 意见反馈
 * </Pre>
 */
public class FeedBackFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, UpdateCallback {
    /**
     * Label of the selected feedback type. It is set to the first type label in onCreateView,
     * replaced on each recognised radio change, and placed first in the submitted text.
     */
    private String FeedBackType;
    /**
     * Host activity captured in onAttach; commitFeedbackInfo, onClick, onNoUpdate and
     * onResponseSucceed all use it, so they expect the fragment to be attached.
     */
    private Activity aty;
    private RadioGroup mRadioGroup;
    private EditText feedbackContent;
    private EditText feedbackEmail;

    /**
     * 提交反馈意见内容
     */
    private void commitFeedbackInfo() {

        // Type, content, contact text, device model and OS release are joined with no separators
        // into one string. For example, type T, content C and an empty contact give T + C + model
        // + release, and the server receives this whole string as the content.
        String feedbackContentStr = FeedBackType + feedbackContent.getText().toString() + feedbackEmail.getText().toString() + Build.MODEL + Build.VERSION.RELEASE;

        // Only the content field is checked, so an empty contact field still submits. The combined
        // string above is built before the check but used only in this branch.
        if (!TextUtils.isEmpty(feedbackContent.getText().toString())) {
            FeedbackReqModel reqm = new FeedbackReqModel();
            // Needs MainApplication to hold user info; the numeric id is sent in its string form.
            reqm.setUserInfoId(String.valueOf(MainApplication.getUserInfo().getUserInfoId()));
            reqm.setContent(feedbackContentStr);
            // The URL is the server base resource string followed by the feedback path resource
            // string. The reply is parsed as MessageModel and handled in onResponseSucceed.
            sendRequest(CachedRequest.create(
                            getResources().getString(R.string.Url_Server) +
                                    getResources().getString(R.string.Url_Feedback_Suggest),
                            reqm
                    ), CallbackParams.create(MessageModel.class, null, null));
        } else {
            // Shown instead of a request when the content is empty, telling the user that feedback
            // cannot be blank.
            Toast.makeText(aty, "反馈内容不能为空哦~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.aty = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall to default and keep the previous type, so the last recognised selection
        // stays in force.
        switch (checkedId) {
            case R.id.radio_button_one:
                FeedBackType = getString(R.string.feedbackContentTypeTxt1);
                Toast.makeText(getActivity(), FeedBackType, Toast.LENGTH_SHORT).show();
                break;
            case R.id.radio_button_two:
                FeedBackType = getString(R.string.feedbackContentTypeTxt2);
                Toast.makeText(getActivity(), FeedBackType, Toast.LENGTH_SHORT).show();
                break;
            case R.id.radio_button_three:
                FeedBackType = getString(R.string.feedbackContentTypeTxt3);
                Toast.makeText(getActivity(), FeedBackType, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fLyt_titlebar_back://拉开侧边栏
                DeviceInfoUtils.hideSoftInput(aty);
                // Requires the host to be MainActivity; any other host would throw
                // ClassCastException on this cast.
                MainActivity mainActivity = (MainActivity) aty;
                mainActivity.toggleSlidingMenu();
                break;
            case R.id.feedbackContentBtn:
                //提交反馈意见内容
                commitFeedbackInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.feedback_layout, null);
        ((TextView) view.findViewById(R.id.txt_titlebar_name)).setText(R.string.feedbackTitleTxt);//title
        view.findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);//set middle right icon's visibility
        view.findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);//set back button

        // Gives FeedBackType a value even if the user never changes the radio selection, so the
        // submitted text always starts with a type label.
        FeedBackType = getString(R.string.feedbackContentTypeTxt1);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.feedback_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        feedbackContent = (EditText) view.findViewById(R.id.feedbackContentEdt);
        // Content input goes through the PersonalCenterUtils length filter with 200 as its limit.
        feedbackContent.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(200)});
        feedbackEmail = (EditText) view.findViewById(R.id.feedbackEmailEdt);
        Button mFeedbackContentBtn = (Button) view.findViewById(R.id.feedbackContentBtn);
        mFeedbackContentBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onNoUpdate() {
        // UpdateCallback hook that shows an already-latest-version toast; it has no part in
        // feedback submission.
        Toast.makeText(aty, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponseSucceed(RequestModel reqm, ResponseModel respm, boolean fromCache) {
        //commitFeedbackInfo()提交之后的成功回调
        feedbackContent.setText(null);
        // The content has just been cleared, while the selected type and the contact field keep
        // their values.
        DeviceInfoUtils.hideSoftInput(aty);
        Toast.makeText(aty, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        // 广播进行界面模块切换
        Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        // The extra is keyed by the R.string.data resource value and carries
        // MainActivity.MODULEIDX_HOME, so a receiver of this action can move to the home module
        // after a successful submit.
        intent.putExtra(getString(R.string.data), MainActivity.MODULEIDX_HOME);
        aty.sendBroadcast(intent);
    }
}
