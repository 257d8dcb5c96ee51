/*
 * Shows the financial-products home screen. It sends a cached request for home data when its view
 * is created and again each time it is un-hidden. The success callback rebuilds a strip of
 * hot-product banners and a list of category blocks, each holding product rows whose kind depends
 * on the category's type code. If a database read fails with status 101, it loads a bundled
 * default file instead, through DefaultDataCallback. That data comes back through the same success
 * path. The package's listener classes call back into the jump and web-view methods, and onAttach
 * must have stored a MainActivity before any menu or home action runs.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.bases.support.DefaultDataLoader;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.financialProducts.network.reqmodel.FinProductHomeReqModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinHomeItemHotRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinaHomeItemRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.FinaProductsHomeRespModel;
import com.solsato.education.models.financialProducts.network.respmodel.TopHotFinaProductRespModel;
import com.solsato.education.models.financialProducts.ui.activity.CollectionActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsWebView;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;
import java.util.Timer;

public class StandardFinancialFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * mainLayout holds the category blocks and hotLinearLayout holds the hot banners. Both are
	 * emptied before each refill, so a new response replaces the old rows instead of adding to
	 * them.
	 */
	private LinearLayout mainLayout, hotLinearLayout;
	/**
	 * This is the response currently on screen. While it is null, a cached or default response may
	 * fill the screen; once it is set, only non-cached responses replace it.
	 */
	private FinaProductsHomeRespModel homeRespModel;
	private View menuImageLayout, collectImageLayout;
	private TextView goHomeTv;
	/**
	 * A new Timer is created on every StartLocalCurrentTimer call and cancelled by
	 * StopLocalCurrentTimer.
	 */
	private Timer mTimer;// 定时器

	/**
	 * Set in onAttach. It is cast to MainActivity for the menu and home actions, so the host
	 * activity must be a MainActivity.
	 */
	private Activity aty;
	ScrollView mScrollView;
	/**
	 * Written once by ScrollLayoutListener after the first layout; it stays 0 until then.
	 */
	int mainLayoutHeight;
	/**
	 * Static, so every instance shares it. LocalTimeTask adds to it from the Timer thread.
	 */
	public static long localCurrentTime;
	/**
	 * Type codes are compared both as strings and as integers. PERSONAL_TYPE_CODE (700807) is the
	 * upper bound: any code parsing to at most 700807 counts as a featured category, and any
	 * higher code counts as general.
	 */
	public static final String FOREIGN_TYPE_CODE  = "700803";// 国际业务
	public static final String BILL_TYPE_CODE  = "700802";// 票据业务
	public static final String ENTERPRISE_TYPE_CODE  = "700801";// 企业金融
	public static final String PERSONAL_TYPE_CODE  = "700807";// 个人金融
	/**
	 * Intent extra keys for second-level pages. jumpToProductListAty puts the title under
	 * HOME_NAME_KEY and the type code under HOME_TYPE_CODE_KEY.
	 */
	public static final String HOME_TYPE_KEY  = "home_type_key";// 二级页业务类型标识key
	public static final String HOME_NAME_KEY  = "home_name_key";// 二级页名字类型标识key
	public static final String HOME_TYPE_CODE_KEY  = "home_type_code_key";

	/**
	 * Seeds the shared clock, then ticks it once per second starting after 1000 ms. With a seed of
	 * T, the value is T + 3000 after three ticks. A fixed rate makes late runs catch up.
	 */
	public void StartLocalCurrentTimer(long localCurrentTime) {
		StandardFinancialFragment.localCurrentTime = localCurrentTime;
		mTimer = new Timer();
		mTimer.scheduleAtFixedRate(new LocalTimeTask(this), 1000, 1000);
	}

	/**
	 * Does nothing if the timer was never started. A cancelled Timer can't be rescheduled, which
	 * is why Start builds a new one.
	 */
	public void StopLocalCurrentTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * Switches the host MainActivity to its home module, then opens its user-help window.
	 */
	public void gotoOrderConfirm() {
		((MainActivity) aty).changeModule(MainActivity.MODULEIDX_HOME);
		// 开启助手教程
		((MainActivity) aty).showUserHelpWindow();
	}

	@Override
	public void onAttach(Activity aty){
		super.onAttach(aty);
		// Kept for inflating hot banners and for the MainActivity casts in click handling.
		this.aty=aty;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view=inflater.inflate(R.layout.standard_financial_layout, container, false);
		// Views are bound before initHomeData, because the response handlers write into
		// hotLinearLayout and mainLayout.
		findById(view);
		initHomeData();
		return view;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The fragment refetches each time it is shown again after being hidden, so the home data
		// refreshes on return.
		if(hidden==false){
			initHomeData();
		}
	}

	private void findById(View view) {
		// diOptions is built here, before any response arrives, because addHotProductTwo passes it
		// to ImageLoader.
		initDisplayImageOptions();
		menuImageLayout=view.findViewById(R.id.financial_title_icon);
		menuImageLayout.setOnClickListener(this);
		collectImageLayout=view.findViewById(R.id.financial_title_righticon);
		collectImageLayout.setOnClickListener(this);
		hotLinearLayout = (LinearLayout) view.findViewById(R.id.product_hot_layout);
		mScrollView = (ScrollView) view.findViewById(R.id.main_scroll);
		mainLayout = (LinearLayout) view.findViewById(R.id.financial_main_content);
		// The layout listener is registered before the first layout pass, so it sees that pass.
		getLayoutIndexHeight();
		goHomeTv = (TextView) view.findViewById(R.id.gotohome);
		goHomeTv.setOnClickListener(this);
	}

	private void getLayoutIndexHeight() {
		// The scroll view's height is 0 until it has been laid out, so it is read in a
		// global-layout callback instead of here.
		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));

	}

	/**
	 * Static and shared by all instances, and rebuilt each time a view is created. Loading,
	 * empty-URI and failure states all show the same placeholder icon.
	 */
	public static DisplayImageOptions diOptions;// 图片下载参数类
	private void initDisplayImageOptions() {
		// 图片下载或显示使用,默认参数
		diOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.finproducts_listitem_icon) // 图片在加载时显示图片
				.showImageForEmptyUri(R.drawable.finproducts_listitem_icon) // 图片加载路径uri为空时，显示图片
				.showImageOnFail(R.drawable.finproducts_listitem_icon) // 图片加载失败时，显示图片
				.cacheInMemory(true) // 是否缓存到内存
				.cacheOnDisk(true) // 是否缓存到SD卡
				.considerExifParams(true) // 是否用了EXIF
				.imageScaleType(ImageScaleType.EXACTLY) // 图片进行缩放时参考的尺寸类型
				.bitmapConfig(Bitmap.Config.RGB_565) // 使用每像素占用字节数最低的显示类型进行图片显示
				.resetViewBeforeLoading(true) // 在显示图片前重置imageview
				.displayer(new FadeInBitmapDisplayer(100)).build();
	}

	/**
	 * Joins the server base URL and the home path from string resources, wraps the request model
	 * in a CachedRequest, and binds the expected response class with a DBController. Results come
	 * back through onResponseSucceed or onResponseFailed.
	 */
	private void initHomeData() {
		FinProductHomeReqModel userRegCheckReqModel = new FinProductHomeReqModel();
		CachedRequest request = CachedRequest.create(getString(R.string.Url_Server) + getString(R.string.Url_FinProductsFragment_Home), userRegCheckReqModel);
		// http请求
		CallbackParams params = CallbackParams.create(FinaProductsHomeRespModel.class, new DBController(), null);
		sendRequest(request, params);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResponseSucceed(RequestModel request, ResponseModel response, boolean isCache) {
		super.onResponseSucceed(request, response, isCache);
		// A null response leaves the current screen untouched.
		if (response == null) {
			return;
		}
		// Example: a network response arrives first and sets homeRespModel; a cached copy arriving
		// later has isCache true and is skipped. A cached copy arriving first is shown, then
		// replaced when the network response arrives.
		if (request instanceof  FinProductHomeReqModel && (homeRespModel == null || !isCache)) {
			homeRespModel = (FinaProductsHomeRespModel) response;
			// 从响应中得到List
			addHotProductTwo(homeRespModel.getNsProductList());
			addContentProduct(homeRespModel.getsProductList());
		}
	}

	@Override
	public void onResponseFailed(final RequestModel request, AccessResult accessResult) {
		super.onResponseFailed(request, accessResult);
		// Only database failures with status code 101 trigger the fallback; other failures leave
		// the screen as it is.
		if (accessResult instanceof DBAccessResult) {
			if (accessResult.getStatusCode() == 101){
				// The original request is forwarded so that the instanceof check in
				// onResponseSucceed accepts the default data.
				DefaultDataLoader.loadFinaProductsHome(getActivity(), "finproducts_home_defaultdata.txt", new DefaultDataCallback(this, request));
			}
		}
	}

	// 热门产品二
	private void addHotProductTwo(List<TopHotFinaProductRespModel> itemInfos) {
		// 热门产品
		hotLinearLayout.removeAllViews();
		String img_url;
		// Banners are added in list order.
		for (int i = 0; i < itemInfos.size(); i++) {
			final TopHotFinaProductRespModel respModel = itemInfos.get(i);
			View v = LayoutInflater.from(aty).inflate(R.layout.finproduct_home_hot_layout2, hotLinearLayout, false);
			ImageView img = (ImageView) v.findViewById(R.id.product_hot_img);
			img_url = respModel.getProductImageUrl();
			// With no image URL, a local banner is shown: banner01 for the first item and banner02
			// for every later one.
			if(TextUtils.isEmpty(img_url)){
				img.setImageResource(i == 0?R.drawable.finpro_banner01:R.drawable.finpro_banner02);
			}else{
				ImageLoader.getInstance().displayImage(img_url, img, diOptions);
			}
			TextView v1 = (TextView) v.findViewById(R.id.product_rate_tv1);
			// getExpectRate must be non-null: "5.2" becomes "5.2%".
			v1.setText(respModel.getExpectRate().concat("%"));
			// 布局完成后再定位利率文字
			v1.post(new HotTagPositioner(this, v1, v));
			final String productDescription = respModel.getProductDescription();
			// The row is only clickable when it has a description, and the description is used as
			// the URL to load.
			if(!TextUtils.isEmpty(productDescription)){
				v.setOnClickListener(new WebViewClickListener(this, productDescription));
			}
			hotLinearLayout.addView(v);
		}
	}

	/**
	 * Opens FinancialProductsWebView, passing the URL under the extra key "web_key".
	 */
	final void turnToWebView(String url){
		Intent intent = new Intent(getActivity(), FinancialProductsWebView.class);
		intent.putExtra("web_key", url);
		this.startActivity(intent);
	}

	// 产品列表
	private void addContentProduct(List<FinaHomeItemRespModel> itemInfos) {
		mainLayout.removeAllViews();
		for (int j = 0; j < itemInfos.size(); j++) {
			final FinaHomeItemRespModel itemRespModel = itemInfos.get(j);
			final String productType = itemRespModel.getProductType();//产品的业务类型
			final String productTypeName = itemRespModel.getProductTypeText();//标题内容，也是二级页标题
			// Blocks alternate backgrounds: j=0 gets bg1, j=1 gets bg2, j=2 gets bg1 again.
			boolean leftBgFlag = j%2 == 0?true:false;
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.financial_general_layout, mainLayout, false);
			((TextView) v.findViewById(R.id.item_title_tv)).setText(productTypeName);
			((TextView) v.findViewById(R.id.item_add_tv)).setText(itemRespModel.getAddNum());
			((TextView) v.findViewById(R.id.item_onsell_tv)).setText(itemRespModel.getOnsellNum());
			LinearLayout leftLayout = (LinearLayout) v.findViewById(R.id.home_item_left);
			leftLayout.setBackgroundResource(leftBgFlag ? R.drawable.finproduct_home_left_bg1 : R.drawable.finproduct_home_left_bg2);
			// Tapping the left part of a block opens that category's list page.
			leftLayout.setOnClickListener(new CategoryClickListener(this, productType, productTypeName));
			LinearLayout billItemContent = (LinearLayout) v.findViewById(R.id.bank_content);
			if (TextUtils.equals(productType, BILL_TYPE_CODE)) {
			}
			// hotlist must be non-null. An empty list gives a block with no product rows.
			List<FinHomeItemHotRespModel> hotlist = itemRespModel.getHotlist();
			for (int i = 0; i < hotlist.size(); i++) {
				FinHomeItemHotRespModel hotRespModel = hotlist.get(i);
				// The same numeric split as CategoryClickListener. Example: 700801, 700807 and
				// 700803 get bank rows, 700802 gets bill rows, other codes up to 700807 add no
				// rows, and codes above 700807 get general rows.
				if (Integer.valueOf(productType).intValue() <= Integer.valueOf(PERSONAL_TYPE_CODE).intValue()) {//几大特色理财
					if (TextUtils.equals(productType, ENTERPRISE_TYPE_CODE)) {
						View item = addProductItem(hotRespModel, billItemContent, productType);
						billItemContent.addView(item);
					} else if (TextUtils.equals(productType, PERSONAL_TYPE_CODE)) {//! 个人金融
						View item = addProductItem(hotRespModel, billItemContent, productType);
						billItemContent.addView(item);
					} else if (TextUtils.equals(productType, FOREIGN_TYPE_CODE)) {//国际业务
						View item = addProductItem(hotRespModel, billItemContent, productType);
						billItemContent.addView(item);
					} else if(TextUtils.equals(productType, BILL_TYPE_CODE)){//票据业务
						View item = addBillItem(hotRespModel, billItemContent, productType);
						billItemContent.addView(item);
					}
				}else{//一般商品金融
					View item = addGeneralProductItem(hotRespModel, billItemContent, productType);
					billItemContent.addView(item);
				}
			}
			mainLayout.addView(v);
		}
	}

	//跳转到首页二级页
	final void jumpToProductListAty(Class activityClass,String goalToActivityName, String goalToActivityCode) {
		// Starts the list page through the host activity, passing the category title and type code
		// as extras.
		Intent intent = new Intent(getActivity(), activityClass);
		intent.putExtra(HOME_NAME_KEY, goalToActivityName);
		intent.putExtra(HOME_TYPE_CODE_KEY, goalToActivityCode);
		getActivity().startActivity(intent);
	}
	final void jumpToProductDetailsAty(Class activityClass,String productId, String productTypeCode) {
		// The extra keys are the values of the data and dataTypeCode string resources, so the
		// detail activities must read them with the same keys.
		Intent intent = new Intent(getActivity(), activityClass);
		intent.putExtra(getString(R.string.data), productId);
		intent.putExtra(getString(R.string.dataTypeCode), productTypeCode);
		getActivity().startActivity(intent);
	}
	private View addBillItem(FinHomeItemHotRespModel hotRespModel, ViewGroup group, String typeCode) {
		// Fills the bill layout with name, rate plus "%", and deadline text. Tapping the row opens
		// bill details.
		View item = LayoutInflater.from(getActivity()).inflate(R.layout.financial_bill_layout, group, false);
		((TextView) item.findViewById(R.id.bill_name)).setText(hotRespModel.getProductName());
		((TextView) item.findViewById(R.id.bill_income)).setText(hotRespModel.getExpectRate().concat("%"));
		((TextView) item.findViewById(R.id.bill_days)).setText(hotRespModel.getDeadlineText());
		item.setOnClickListener(new BillDetailsClickListener(this, hotRespModel, typeCode));
		return item;
	}
	private View addProductItem(FinHomeItemHotRespModel hotRespModel, ViewGroup group, String typeCode) {
		// Fills the bank layout with bank name, product name, rate plus "%", deadline text and
		// starting amount. For example, getStartingMoney 5 is shown as "5万元起".
		View item = LayoutInflater.from(getActivity()).inflate(R.layout.financial_bank_item, group, false);
		((TextView) item.findViewById(R.id.item_bank_name)).setText(hotRespModel.getBankName());
		((TextView) item.findViewById(R.id.item_product_name)).setText(hotRespModel.getProductName());
		((TextView) item.findViewById(R.id.item_Rate_tv)).setText(hotRespModel.getExpectRate().concat("%"));
		((TextView) item.findViewById(R.id.item_date_tv)).setText(hotRespModel.getDeadlineText());// 天
		((TextView) item.findViewById(R.id.item_money_tv)).setText(hotRespModel.getStartingMoney()+"万元起");
		item.setOnClickListener(new FinancialDetailsClickListener(this, hotRespModel, typeCode));
		return item;
	}
	private View addGeneralProductItem(FinHomeItemHotRespModel hotRespModel, ViewGroup group, String typeCode) {
		// Reuses the bank layout but fills the rate, date and money slots with the raw param1,
		// param2 and param3 values, with no suffixes.
		View item = LayoutInflater.from(getActivity()).inflate(R.layout.financial_bank_item, group, false);
		((TextView) item.findViewById(R.id.item_bank_name)).setText(hotRespModel.getBankName());
		((TextView) item.findViewById(R.id.item_product_name)).setText(hotRespModel.getProductName());
		((TextView) item.findViewById(R.id.item_Rate_tv)).setText(hotRespModel.getParam1());
		((TextView) item.findViewById(R.id.item_date_tv)).setText(hotRespModel.getParam2());// 天
		((TextView) item.findViewById(R.id.item_money_tv)).setText(hotRespModel.getParam3());
		item.setOnClickListener(new GeneralDetailsClickListener(this, hotRespModel, typeCode));
		return item;
	}

	@Override
	public void onClick(View v) {
		// One handler serves the three title-bar views wired in findById. Any other id falls
		// through and does nothing.
		switch (v.getId()) {
			case R.id.financial_title_icon:
				((MainActivity) aty).toggleSlidingMenu();
				break;
			case R.id.financial_title_righticon://跳转收藏页面
				startActivity(new Intent(aty, CollectionActivity.class));
				break;
			case R.id.gotohome:// 返回首页
				this.gotoOrderConfirm();
				break;
		}
	}
}
