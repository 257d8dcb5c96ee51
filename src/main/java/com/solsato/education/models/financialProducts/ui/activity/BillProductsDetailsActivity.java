/*
 * Shows the details screen for one bill-type wealth product and lets the user collect it, open a
 * platform or help page, and view pledge images. onCreate binds the views, builds placeholder
 * detail rows, then sends one details request keyed by the product id and type code from the
 * launching Intent. onResponseSucceed fills the screen from that response and keeps it in
 * productDetails, which the collect button needs before it does anything. The collected flag is
 * shared with CollectionManager: it is set from the first response, collect/uncollect responses
 * and local cache results, and read when the user toggles collection.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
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
import com.solsato.education.models.financialProducts.network.respmodel.FinancialProductsDetailsModel;
import com.solsato.education.models.financialProducts.network.respmodel.PledgeRespModel;
import com.solsato.education.models.financialProducts.ui.dialog.PledgeDialog;
import com.solsato.education.models.financialProducts.ui.view.WrapTextView;

import java.util.List;

/**
 * 理财产品--票据理财详情
 *
 */
public class BillProductsDetailsActivity  extends BaseNetActivity implements View.OnClickListener{

	private TextView titleName;
	private LinearLayout titleLayout;
	private LinearLayout titleContentLayout;
	private RelativeLayout controlPhoneLayout;//联系之前控制平台
	private RelativeLayout explainLayout;//说明
	private ImageView explainButton;
	private TextView explainContent;
	private WrapTextView bankExplainText;
	private WrapTextView acceptText;//接受地区
	private TextView moreAreaText;//查看更多接受地区
	private TextView moreRecommendText;//查看更多产品简介
	private TextView incomeText;//收益率
	
	/**
	 * One LayoutParams object (full width, wrap height) is reused for every detail row that
	 * addDetailItem adds.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Holds the details request built in requestDetails; onResponseSucceed tells responses apart
	 * by request type, not by this field.
	 */
	private RequestFinancialProductsDetailsModel detailsRequest;
	private TextView rightText;
	private TextView typeText;//理财类型
	private TextView deadlineText;//期限
	private TextView pledgeText;//查看借款质押物
	private TextView titleIconText;//文字图标
	private TextView sellTotalText;
	private ImageView rightImage;
	/**
	 * Null until a details response arrives, so tapping the pledge link before then only shows the
	 * "not provided" toast.
	 */
	private List<PledgeRespModel> pledgeUrlList;
	private PledgeDialog pledgeDialog;
	/**
	 * Current collection state passed to toggleCollection; it stays false until a details response
	 * or collection result updates it.
	 */
	private boolean collected;
	ScrollView contentScrollView;
	private String platformUrl;
	private String helpUrl = "http://help.example/bill-products";//帮助连接
	/**
	 * Stays null until the first details response; the collect button checks it first, and it
	 * decides whether later details responses redraw the screen.
	 */
	FinancialProductsDetailsModel productDetails;
	/**
	 * Hides the soft keyboard before finishing; the title-bar back button calls finish() directly
	 * and skips this step.
	 */
	@Override
	protected void finishRightNow() {
		DeviceInfoUtils.hideSoftInput(this);
		finish();
	}
	/**
	 * Builds the detail rows by recursion: type 1 clears titleContentLayout and adds the heading
	 * row, then each call adds its row and calls itself with type + 1 until type 7 hits the
	 * default branch and returns. For example, addDetailItem(1, model) adds rows 1 to 6 in order,
	 * so every rebuild must start at 1 or old rows stay on screen. With a null model the titles
	 * are set but the content text keeps its layout default.
	 */
	private void addDetailItem(int type, FinancialProductsDetailsModel pInfoModel) {
		View viewItem = View.inflate(this, R.layout.financial_product_title_content_item_layout, null);
		TextView titleText = (TextView) viewItem.findViewById(R.id.financialProducteTitleContentItemContentTitle);
		TextView contentText = (TextView)viewItem.findViewById(R.id.financialProducteTitleContentItemContentContent);
		switch (type) {
		case 1:
			titleContentLayout.removeAllViews();
			titleText.setText("主要详情");
			if(pInfoModel!=null)
				contentText.setText("");
			break;
		case 2:
			titleText.setText("剩余可购金融");
			if(pInfoModel!=null)
				contentText.setText(pInfoModel.getResidualMoney());
			break;
		case 3:
			titleText.setText("最小投资额");
			if(pInfoModel!=null)
				contentText.setText(pInfoModel.getMinMoney());
			break;
		case 4:
			titleText.setText("最大投资额");
			if(pInfoModel!=null)
				contentText.setText(pInfoModel.getMaxMoney());
			break;
		case 5:
			titleText.setText("还款方式");
			if(pInfoModel!=null)
				contentText.setText(pInfoModel.getRepayMode());
			break;
		case 6:
			titleText.setText("到期日期");
			if(pInfoModel!=null)
				contentText.setText(pInfoModel.getExpireDate());
			break;
		default:
			return;
		}
		titleContentLayout.addView(viewItem, itemLayoutParams);
		addDetailItem(type + 1, pInfoModel);
	}
	/**
	 * The views must be bound before requestDetails runs, because the response callback writes
	 * into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_products_details_layout);
		initViews();
		requestDetails(savedInstanceState);
	}
	/**
	 * 网络请求详情数据
	 * @param savedInstanceState
	 */
	private void requestDetails(Bundle savedInstanceState) {
		// Product id and type code are read from Intent extras whose keys are string resources, so
		// the launching screen must use the same keys.
		detailsRequest = new RequestFinancialProductsDetailsModel();
		detailsRequest.setProductId(getIntent().getStringExtra(getResources().getString(R.string.data)));
		detailsRequest.setProductTypeCode(getIntent().getStringExtra(getResources().getString(R.string.dataTypeCode)));
		detailsRequest.setUserId(MainApplication.getUserInfo().getUserInfoId()+"");
		// Progress and error-toast flags are set on the base activity before sendRequest so they
		// apply to this request.
		setShowProgress(true);
		setShowErrorToast(true);
		// The URL is the server base plus the details path; the response is parsed as
		// FinancialProductsDetailsModel and handed to a details DB controller.
		sendRequest(CachedRequest.create(getResources().getString(R.string.Url_Server)
					+ getResources().getString(R.string.Url_FinProductsProduct_Details), detailsRequest),
					CallbackParams.create(FinancialProductsDetailsModel.class,new FinancialProductsDetailsDbController(), null));
	}
	/**
	 * 打开WebView
	 * @param url
	 */
	private void openWebView(String url){
		// The target URL is passed under the "web_key" extra, which FinancialProductsWebView must
		// read with the same key.
		Intent intent = new Intent(this, FinancialProductsWebView.class);
		intent.putExtra("web_key", url);
		startActivity(intent);
	}
	
	/**初始化各种View*/
	private void initViews(){
		titleName = (TextView) findViewById(R.id.txt_titlebar_name);
		titleLayout = (LinearLayout) findViewById(R.id.financialProductsTitleLayout);
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		findViewById(R.id.title_righticon_layout).setOnClickListener(this);
		rightText = (TextView) findViewById(R.id.title_right_txt);
		rightText.setVisibility(View.GONE);
		rightImage = (ImageView) findViewById(R.id.title_right_img);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.finproduct_sc01);
		titleContentLayout = (LinearLayout) findViewById(R.id.financialProductsDetailsTitleContentLayout);
		controlPhoneLayout = (RelativeLayout) findViewById(R.id.financialProductsDetailsControlPhone);
		explainLayout = (RelativeLayout) findViewById(R.id.financialProductsDetailsExplainLayout);
		explainButton = (ImageView) findViewById(R.id.financialProductsDetailsExplainButton);
		explainContent = (TextView) findViewById(R.id.financialProductsDetailsExplainContent);
		acceptText = (WrapTextView) findViewById(R.id.acceptContent);
		moreAreaText = (TextView)findViewById(R.id.moreAreaContent);
		moreRecommendText = (TextView)findViewById(R.id.moreProRecommend);
		typeText = (TextView) findViewById(R.id.financialProductsDetailsLeiXingContent);
		contentScrollView = (ScrollView)findViewById(R.id.scrollContentLayout);
		titleIconText = (TextView) findViewById(R.id.titleIconTxt);
		// setFlags replaces the whole paint flag set with underline only, so anti-aliasing is
		// switched back on in the next line.
		titleIconText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		titleIconText.getPaint().setAntiAlias(true);
		titleIconText.setOnClickListener(this);
		incomeText = (TextView) findViewById(R.id.financialProductsDetailsShouYiContent);
		deadlineText = (TextView) findViewById(R.id.financialProductsDetailsQiXianContent);
		sellTotalText = (TextView)findViewById(R.id.financialProductsDetailsQiShouContent);
		pledgeText = (TextView) findViewById(R.id.financialProductsDetailsPledge);
		pledgeText.setOnClickListener(this);
		bankExplainText = (WrapTextView) findViewById(R.id.bankExplainTxt);
		TextPaint paint = bankExplainText.getPaint();
		paint.setFakeBoldText(true);
		// Adds the six detail rows with no data, so the layout has them before the network
		// response arrives.
		addDetailItem(1, null);
		titleLayout.setBackgroundResource(R.drawable.title_layout_bg);
		controlPhoneLayout.setOnClickListener(this);
		explainLayout.setOnClickListener(this);
		pledgeDialog = new PledgeDialog(this);
		// The pledge dialog is created once and reused; each tap only swaps its image list before
		// showing it.
		pledgeDialog.setOnKeyListener(new BillDetailsKeyListener(this));
	}
	
	
	/**
	 * After the base handling, a failed local cache change is reported to the user through
	 * CollectionManager.
	 */
	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> classObj,
			DBController dbController, DBAccessResult dbAccessResult) {
		super.onLocalModifyCacheFailed(classObj, dbController, dbAccessResult);
		CollectionManager.getInstance().showDbResultToast(this, dbController, dbAccessResult);
	}
	
	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> classObj, DBController dbController, DBAccessResult dbAccessResult) {
		super.onLocalModifyCacheSucceed(classObj, dbController, dbAccessResult);
		// A null result means the DB result did not settle the collection state, so the current
		// flag is kept.
		Boolean isCollected = CollectionManager.getInstance().handleCollectionDbResult(this, dbController, dbAccessResult, rightImage);
		if(isCollected != null) {
			this.collected = isCollected;
		}
	}
	@Override
	public void onResponseFailed(RequestModel req, AccessResult accessResult) {
		super.onResponseFailed(req, accessResult);
		// Only network failures of collect or uncollect requests get an extra toast; other
		// failures, such as the details request, rely on the base class error toast.
		if(accessResult instanceof NetAccessResult
				&& (req instanceof AddCollectionReqModel || req instanceof RemoveCollectionReqModel)){
			CollectionManager.getInstance().showRequestResultToast(this, req);
		}
	}
	@Override
	public void onResponseSucceed(RequestModel reqModel, ResponseModel respModel, boolean isReqEqualsToResponse) {
		super.onResponseSucceed(reqModel, respModel, isReqEqualsToResponse);
		if (reqModel instanceof RequestFinancialProductsDetailsModel) {
			// The screen is filled from the first details response; a later one redraws it only
			// when isReqEqualsToResponse is false.
			if(productDetails == null || !isReqEqualsToResponse){
				productDetails = (FinancialProductsDetailsModel) respModel;
				// Rebuilding from type 1 clears the placeholder rows before adding the filled
				// ones.
				addDetailItem(1, productDetails);
				collected = CollectionManager.getInstance().initCollectionIcon(this, productDetails, rightImage);
				incomeText.setText(productDetails.getExpectRate());//预计平台年收益率
				deadlineText.setText(productDetails.getDeadline());//时间期限
				sellTotalText.setText(productDetails.getSellTotalMoney());//起售金额
				typeText.setText(productDetails.getSubscribe());//匹配类型 这里获取的是申购规则
				platformUrl = productDetails.getPlatformUrl();//联系之前平台URL
				pledgeUrlList = productDetails.getPledgeUrlsList();//质押物URlList
				explainContent.setText(productDetails.getProductDescription());
				bankExplainText.setText(productDetails.getProductName());
				acceptText.setText(productDetails.getBankName());
				titleName.setText(productDetails.getProductName());
				// The "more" link is shown and wired only when getOver() is true; it is never
				// hidden again here, so it stays visible after a later redraw.
				if(acceptText.getOver())
				{
					moreAreaText.setVisibility(View.VISIBLE);
					moreAreaText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					moreAreaText.setOnClickListener(new BillDetailsAddressClickListener(this));
				}
				if(bankExplainText.getOver())
				{
					moreRecommendText.setVisibility(View.VISIBLE);
					moreRecommendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					moreRecommendText.setOnClickListener(new BillDetailsIntroClickListener(this));
				}
		}
		}else if (reqModel instanceof AddCollectionReqModel || reqModel instanceof RemoveCollectionReqModel) {
			// The collect/uncollect response overwrites the flag with the state CollectionManager
			// derives from it.
			this.collected = CollectionManager.getInstance().handleCollectionResponse(this, reqModel, rightImage);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fLyt_titlebar_back:
			finish();
			break;
		case R.id.title_righticon_layout:
			// Taps before the details arrive are ignored, since toggling needs the product model.
			if(productDetails != null){
				CollectionManager.getInstance().toggleCollection(this, collected, productDetails);
			}
			break;
		case R.id.financialProductsDetailsExplainLayout://收起、展开说明
			if(explainContent.getVisibility() == View.VISIBLE){
				explainContent.setVisibility(View.GONE);
				explainButton.setBackgroundResource(R.drawable.financial_products_details_explain_button_def);
			}else{
				explainContent.setVisibility(View.VISIBLE);
				explainButton.setBackgroundResource(R.drawable.financial_products_details_explain_button_pre);
				//控制ScrollView的滚动
				Handler handler = new Handler();  
				handler.post(new BillDetailsScrollTask(this));
			}
			break;
		case R.id.financialProductsDetailsControlPhone://点击联系前控制平台
			// An empty or null platform URL, for example before the details response, gives a
			// toast instead of opening the web view.
			if(!TextUtils.isEmpty(platformUrl)){
				openWebView(platformUrl);
			}else{
				Toast.makeText(this, "未提供平台链接", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.financialProductsDetailsPledge://点击查看借款质押物照片
			if(pledgeUrlList == null || pledgeUrlList.isEmpty()){
				Toast.makeText(this, "未提供借款质押物图片", Toast.LENGTH_SHORT).show();
			}else{
				pledgeDialog.setPledgeImages(pledgeUrlList);
				pledgeDialog.show();
			}
			break;
		case R.id.titleIconTxt://点击帮助
			// The help link opens the fixed helpUrl field, so it works before any details have
			// loaded.
			openWebView(helpUrl);
			break;
		default:
			break;
		}
	}
}
