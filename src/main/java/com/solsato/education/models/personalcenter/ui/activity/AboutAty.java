/*
 * Shows the settings "about" screen. onCreate inflates the layout, and initViews looks up the text
 * views and two container layouts and hooks the title-bar back area to onClick. loadDefaultData
 * then has AssetUtils read a bundled UTF-8 text asset, handing the result to an
 * AboutResponseListener built on this activity. showRepresentativeProducts has package access, so
 * other classes in this package can call it. It fills the product container, so it needs initViews
 * to have run first. The back area and finishRightNow both simply close the activity.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.a.fileio.AssetUtils;
import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.personalcenter.network.respmodel.RepresentativeProductResModel;

import java.util.List;

/**
 * 文件描述: 设置中的关于界面
 */
public class AboutAty extends BaseNetActivity implements View.OnClickListener {
    TextView aboutContentTv;    //关于内容
    TextView contactsUsTv;      //联系我们
    TextView companyAddressTv;  //公司地址
    TextView companyEmailTv;    //电子邮箱
    TextView companyWeixinTv;   //公司微信
    private LinearLayout representativeProductLayout;   //展示代表作品的layout
    private LinearLayout cooperationsLayout;     //展示合作渠道的layout

    /**
     * 方法描述：动态创建关于页面的代表作品
     *
     * @param list 数据源
     */

    void showRepresentativeProducts(List<RepresentativeProductResModel> list) {
        // The list must be non-null; an empty list leaves only the title added below.
        for(int i = 0; i < list.size(); i++) {
            RepresentativeProductResModel item = list.get(i);
            // Passing the container with attachToRoot false gives the item layout params from its
            // parent without adding it, since it is added explicitly after its fields are set.
            View productView = LayoutInflater.from(this).inflate(R.layout.setting_about_representative_item_layout, representativeProductLayout, false);
            ImageView productPicIv = (ImageView) productView.findViewById(R.id.item_product_icon);
            if(TextUtils.isEmpty(item.getProductIcon())) {
                //没有代表作品图标以应用启动图标作为默认
                productPicIv.setImageResource(R.drawable.ic_launcher);
            }
            TextView productNameTv = (TextView) productView.findViewById(R.id.item_product_name);
            productNameTv.setText(item.getProductName());
            //将创建好的view添加到容器中
            representativeProductLayout.addView(productView);
        }
        // The title is created after the items and inserted at index 0, so it ends up above them:
        // with two products the children are title, item 0, item 1. Existing children are never
        // cleared, so a second call appends another title and set of items.
        TextView titleView = createProductTitleView();
        representativeProductLayout.addView(titleView, 0);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.txt_titlebar_name)).setText("示例学院");
        // INVISIBLE rather than GONE keeps the space this icon occupies in the title bar.
        findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);

        aboutContentTv = (TextView) findViewById(R.id.about_main_content);
        contactsUsTv = (TextView) findViewById(R.id.contacts_us_tv);
        companyEmailTv = (TextView) findViewById(R.id.company_email_tv);
        companyWeixinTv = (TextView) findViewById(R.id.company_weixin_tv);
        companyAddressTv = (TextView) findViewById(R.id.company_address_tv);
        representativeProductLayout = (LinearLayout) findViewById(R.id.representative_product_layout);
        cooperationsLayout = (LinearLayout) findViewById(R.id.cooperations_layout);
    }

    /**
     * 方法描述：加载默认数据
     */
    private void loadDefaultData() {
        // The reply for this asset goes to the listener, which is bound to this activity so it can
        // reach its views.
        AssetUtils.readAsset(this, "personal_setting_about_defaultdata.txt", "UTF-8", new AboutResponseListener(this));
    }

    /**
     * 方法描述：创建代表作品的标题
     */
    private TextView createProductTitleView() {
        TextView titleTv = new TextView(this);
        titleTv.setText("代表作品：");
        // setTextSize with a bare float is in scaled pixels (sp).
        titleTv.setTextSize(16);
        return titleTv;
    }

    @Override
    protected void finishRightNow() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fLyt_titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_about_layout);
        initViews();
        // Runs after initViews so the view fields are assigned before any loaded data is applied.
        loadDefaultData();
    }
}
