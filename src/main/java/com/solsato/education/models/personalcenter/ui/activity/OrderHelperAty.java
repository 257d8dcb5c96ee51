/*
 * Shows an ordering help page whose step texts depend on the logged-in user's identity id, read
 * from MainApplication. onCreate sets up the title bar, stores the two text views that
 * bindGuideText fills, and registers this activity as click listener for the anonymous-order text
 * and the back area. Clicking the anonymous-order text opens a centered popup about anonymous
 * ordering, except for identity id 700101.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.home.ui.view.FadePopupWindow;

public class OrderHelperAty extends BaseNetActivity implements
        View.OnClickListener {
    /**
     * Both text fields are assigned in onCreate before bindGuideText runs, since it writes to
     * them.
     */
    private TextView stepThreeText;

    private TextView anonymousOrderText;

    /**
     * 创建和显示匿名下单popupwindow
     */
    private void showAnonymousWindow(View parent) {
        // A new popup is built on every click, and its close button gets a listener created with
        // this window.
        FadePopupWindow window = new FadePopupWindow(this, null,
                R.attr.orderPopWindowStyle);
        View view = LayoutInflater.from(this).inflate(
                R.layout.homefragment_noticewindow_layout, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Title));
        TextView msg = (TextView) view.findViewById(R.id.msg);
        msg.setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Msg));
        view.findViewById(R.id.btn_close).setOnClickListener(new OrderHelperClickListener(this, window));
        window.setContentView(view);
        window.setFadeOnDismiss(true);
        window.setTouchBlocked(true);
        // Anchored to the decor view passed from onClick and centered with no offset.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化步骤的文字
     */
    private void bindGuideText() {
        // Users whose identity equals the first entry of IdentityConstants.identityIds get a
        // different step-two text and plain step-three texts. Everyone else gets the step-three
        // heading with a colored, underlined anonymous-order note appended as HTML.
        if (MainApplication.getUserInfo().getUserIdentityId() == IdentityConstants.identityIds[0]) {
            TextView stepTwoText = (TextView) findViewById(R.id.why);
            stepTwoText.setText(getString(R.string.OrderConfirmedAty_OrderIntroWindow_Intro2_2));
            anonymousOrderText.setText("第三步: 订单确认，提交下单！");
            stepThreeText.setText(
                    "· 您可以修改订单相关信息\n· 确认下单时需要保证网络畅通，成功下单后，您可在订单管理中查看撮合结果。");
        } else {
            // This local builder shadows the field of the same name, which is why the field is
            // reached through this.
            StringBuilder anonymousOrderText = new StringBuilder("");
            anonymousOrderText.append("第三步: 订单确认，提交下单！");
            anonymousOrderText.append("<font color=\"#46B3DB\"><u>（可匿名下单）</u></font>");
            this.anonymousOrderText.setText(Html.fromHtml(anonymousOrderText.toString()));
        }
    }

    @Override
    protected void finishRightNow() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 匿名下单
            case R.id.helperNiMingTxt:
                // For identity id 700101 the click does nothing.
                if (MainApplication.getUserInfo().getUserIdentityId() != 700101)
                    showAnonymousWindow(getWindow().getDecorView());
                break;
            case R.id.fLyt_titlebar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_order_helper_layout);

        TextView txt_titlebar_name = (TextView) findViewById(R.id.txt_titlebar_name);
        txt_titlebar_name.setText("下单帮助");
        View title_righticon_layout = findViewById(R.id.title_righticon_layout);
        title_righticon_layout.setVisibility(View.INVISIBLE);
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);

        stepThreeText = (TextView) findViewById(R.id.helperThreeContentTxt);

        anonymousOrderText = (TextView) findViewById(R.id.helperNiMingTxt);
        anonymousOrderText.setOnClickListener(this);

        bindGuideText();
    }
}
