/*
 * Shows the details of one financial product. onCreate inflates the layout, binds the views, then
 * requests the details using the product ID and type code from the intent plus the current user's
 * ID, with FinancialProductsDetailsDbController as the cache. A successful response fills the
 * title, organisation icon, four parameters, description, supplementary text and explanation
 * images, and records the platform URL and the collected state. Collecting is handed to
 * CollectionManager. Its add and remove requests and database writes come back through the
 * response and cache callbacks here, which update the collected flag and the icon.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.bankdb.FinancialProductsDetailsDbController;
import com.solsato.education.models.financialProducts.collection.CollectionManager;
import com.solsato.education.models.financialProducts.network.reqmodel.AddCollectionReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.RemoveCollectionReqModel;
import com.solsato.education.models.financialProducts.network.reqmodel.RequestFinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.network.respmodel.ExplainRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.solsato.education.models.financialProducts.ui.view.WrapTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GeneralProductsDetailsActivity extends BaseNetActivity implements View.OnClickListener{
	private RequestFinancialProductsDetailsModel detailsReqModel;
	/**
	 * Null until the first details response arrives. It blocks the collect button until then and
	 * decides whether a cached response is applied.
	 */
	FinancialProductsDetailsModel productDetails;
	private String platformUrl;
	/**
	 * Current collected state passed to toggleCollection. It is set from initCollectionIcon,
	 * handleCollectionResponse and any non-null handleCollectionDbResult result.
	 */
	private boolean collected;
	private TextView titleNameTv; // 标题
	private TextView rightTitleTxt;
	private LinearLayout titleLayout;
	private ImageView rightIconImg;
	private RelativeLayout controlPhoneLayout;
	LinearLayout explainImagesLayout;// 产品说明图片容器
	private WrapTextView acceptContentTv;
	private TextView moreAreaTv;
	private TextView moreProRecommendTv;
	private TextView leiXingTv;
	private LinearLayout horizontalListLayout;
	private ImageView titleIconImg;
	private TextView titleIconTxt;
	private TextView shouYiTv;
	private TextView qiXianTv;
	private TextView qiShouTv;
	private TextView infoTv;
	private WrapTextView bankExplainTxt;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.general_products_details_layout);// 设置页面布局
		initViews();
		requestDetails();
	}
	@Override
	protected void finishRightNow() {
		// Hides the soft keyboard before finishing.
		DeviceInfoUtils.hideSoftInput(this);
		finish();
	}
	private void openWebView(String url) {
		Intent intent = new Intent(this,FinancialProductsWebView.class);
		intent.putExtra("web_key",url);
		startActivity(intent);
	}

	private void showParams(String param1, String param2, String param3,String param4) {
		// All four values are required: if any one is null or empty, the whole row is hidden. For
		// example, param3 = "" hides all four.
		if(TextUtils.isEmpty(param1)||TextUtils.isEmpty(param2)||TextUtils.isEmpty(param3)||TextUtils.isEmpty(param4)){
			horizontalListLayout.setVisibility(View.GONE);
		}else{
			horizontalListLayout.setVisibility(View.VISIBLE);
			shouYiTv.setText(param1);
			qiXianTv.setText(param2);
			qiShouTv.setText(param3);
			leiXingTv.setText(param4);
		}

	}

	private void showExplainImages(List<ExplainRespModel> explainImagesList) {
		// A null or empty list leaves any images already shown. Otherwise the container is cleared
		// and one centre-cropped ImageView is added per entry.
		if ((explainImagesList != null) && !explainImagesList.isEmpty()) {
			explainImagesLayout.removeAllViews();
			for (int i = 0; i < explainImagesList.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(explainImagesList.get(i).getProductExplainUrls(), iv,
						StandardFinancialFragment.diOptions,new ProductImageLoadingListener(this));
				explainImagesLayout.addView(iv);
			}
		}
	}
	private void requestDetails() {
		detailsReqModel = new RequestFinancialProductsDetailsModel();
		detailsReqModel.setProductId(getIntent().getStringExtra(getResources().getString(R.string.data)));
		detailsReqModel.setProductTypeCode(getIntent().getStringExtra(getResources().getString(R.string.dataTypeCode)));
		// The user ID is sent as text; for example, ID 42 becomes "42".
		detailsReqModel.setUserId("" + MainApplication.getUserInfo().getUserInfoId());
		// Progress and error-toast flags are set before sendRequest so that they apply to this
		// request.
		setShowProgress(true);
		setShowErrorToast(true);
		sendRequest(CachedRequest.create(getResources().getString(R.string.Url_Server)
				+ getResources().getString(R.string.Url_FinProductsProduct_Details),
				detailsReqModel), CallbackParams.create(FinancialProductsDetailsModel.class,
				new FinancialProductsDetailsDbController(), null));
	}
	private void initViews(){
		titleNameTv = (TextView) findViewById(R.id.txt_titlebar_name);
		titleLayout = (LinearLayout) findViewById(R.id.financialProductsTitleLayout);
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);// 返回
		findViewById(R.id.title_righticon_layout).setOnClickListener(this);// 收藏
		rightTitleTxt = ((TextView) findViewById(R.id.title_right_txt));
		rightTitleTxt.setVisibility(View.GONE);
		rightIconImg = ((ImageView) findViewById(R.id.title_right_img));
		rightIconImg.setVisibility(View.VISIBLE);
		rightIconImg.setImageResource(R.drawable.finproduct_sc01);

		controlPhoneLayout = (RelativeLayout) findViewById(R.id.financialProductsDetailsControlPhone);
		explainImagesLayout = (LinearLayout) findViewById(R.id.financialProductsDetailsExplainLayout);
		acceptContentTv = ((WrapTextView) findViewById(R.id.acceptContent));
		moreAreaTv = ((TextView) findViewById(R.id.moreAreaContent));
		moreProRecommendTv=((TextView) findViewById(R.id.moreProRecommend));
		leiXingTv = ((TextView) findViewById(R.id.financialProductsDetailsLeiXingContent));
		horizontalListLayout = (LinearLayout) findViewById(R.id.financialProductsDetailsHorizontalListLayout);
		titleIconImg = ((ImageView) findViewById(R.id.titleIcon));
		titleIconTxt = ((TextView) findViewById(R.id.titleIconTxt));
		shouYiTv = ((TextView) findViewById(R.id.financialProductsDetailsShouYiContent));
		qiXianTv = ((TextView) findViewById(R.id.financialProductsDetailsQiXianContent));
		qiShouTv = ((TextView) findViewById(R.id.financialProductsDetailsQiShouContent));
		infoTv = ((TextView) findViewById(R.id.financialProductsDetailsInfo));
		bankExplainTxt = ((WrapTextView) findViewById(R.id.bankExplainTxt));
		bankExplainTxt.getPaint().setFakeBoldText(true);
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		controlPhoneLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.fLyt_titlebar_back:
                finish();
                break;
        case R.id.title_righticon_layout:
                // Taps before the details have loaded are ignored.
                if (productDetails != null) {
                    CollectionManager.getInstance().toggleCollection(this, collected, productDetails);
                }
                break;
		case R.id.financialProductsDetailsControlPhone:
			// A null or empty platform URL shows a toast instead of opening the web view.
			if(!TextUtils.isEmpty(platformUrl)){
				openWebView(platformUrl);
			}else{
				Toast.makeText(this, "未提供平台链接", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		
	}
	// 数据库返回
	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> arg0, DBController arg1,
			DBAccessResult arg2) {
		super.onLocalModifyCacheFailed(arg0, arg1, arg2);
		CollectionManager.getInstance().showDbResultToast(this, arg1, arg2);
	}

	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> arg0, DBController arg1,
			DBAccessResult arg2) {
		super.onLocalModifyCacheSucceed(arg0, arg1, arg2);
		// Only a non-null result changes collected.
		Boolean result = CollectionManager.getInstance().handleCollectionDbResult(this, arg1, arg2, rightIconImg);
		if (result != null) {
			collected = result;
		}
	}

	// 网络请求失败
	@Override
	public void onResponseFailed(RequestModel arg0, AccessResult arg1) {
		super.onResponseFailed(arg0, arg1);
		if (arg1 instanceof NetAccessResult) {
			// Only network failures of collection requests get a toast here.
			if ((arg0 instanceof AddCollectionReqModel) || (arg0 instanceof RemoveCollectionReqModel)) {
				CollectionManager.getInstance().showRequestResultToast(this, arg0);
			}
		}
	}
	// 请求成功
	@Override
	public void onResponseSucceed(RequestModel requestModel, ResponseModel response, boolean isFromCache) {
		super.onResponseSucceed(requestModel, response, isFromCache);
        if (requestModel instanceof RequestFinancialProductsDetailsModel) {
            // Same rule as the list screen: a cached response is applied only if no details are
            // held yet, and a network response always replaces them.
            if (productDetails == null || !isFromCache) {
                FinancialProductsDetailsModel model = (FinancialProductsDetailsModel) response;
                productDetails = model;
                collected = CollectionManager.getInstance().initCollectionIcon(this, productDetails, rightIconImg);
                titleNameTv.setText(productDetails.getProductName());
                bankExplainTxt.setText(productDetails.getProductName());
				acceptContentTv.setText(productDetails.getSupplementary());
				titleIconTxt.setText(productDetails.getOrgName());
				ImageLoader.getInstance().displayImage(productDetails.getOrgImage(), titleIconImg, StandardFinancialFragment.diOptions);
				showParams(productDetails.getParam1(),productDetails.getParam2(),productDetails.getParam3(),productDetails.getParam4());
				platformUrl = productDetails.getPlatformUrl();
                infoTv.setText(productDetails.getProductDescription());
                showExplainImages(productDetails.getProductExplainUrlsList());
                // The "more" links are only ever made visible here and are never hidden again by a
                // later response.
                if(bankExplainTxt.getOver()){
                	moreProRecommendTv.setVisibility(View.VISIBLE);
                	moreProRecommendTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
                	moreProRecommendTv.setOnClickListener(new GeneralProductsIntroClickListener(this));
                }
                if(acceptContentTv.getOver()){
					moreAreaTv.setVisibility(View.VISIBLE);
					moreAreaTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
					moreAreaTv.setOnClickListener(new GeneralProductsSupplementClickListener(this));
                }
            }
        } else if ((requestModel instanceof AddCollectionReqModel)
                || (requestModel instanceof RemoveCollectionReqModel)) {
            // collected takes the value returned for the add or remove response.
            collected = CollectionManager.getInstance().handleCollectionResponse(
                    this, requestModel, rightIconImg);
        }
	}
	
}
