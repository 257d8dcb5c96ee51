/*
 * Shows one financial product's details and lets the user slide in a branch selector panel.
 * onCreate builds the views and then calls loadDetails, which sends a cached request keyed by the
 * product id and type code taken from the launching intent. onResponseSucceed fills the header,
 * the eight detail rows, the "more" links and the branch selector region from the returned model.
 * The scroll content and the bottom branch selector slide in opposite directions through
 * togglePanel, toggleSection, vanish and bottomPanelTranslate, and panelExpanded records which
 * state is shown. The collected flag is shared with CollectionManager, which updates it from
 * request replies and from local cache callbacks.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.graphics.ScreenMetrics;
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
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.solsato.education.models.financialProducts.ui.view.BranchLocationSelector;
import com.solsato.education.models.financialProducts.ui.view.WrapTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FinancialProductsDetailsActivity extends BaseNetActivity implements View.OnClickListener {

	private ImageView titleIcon;
	private TextView saleTitleView, titleIconText, expectRateView,
			deadlineView, startingMoneyView, incomeTypeView, remindView;
	/**
	 * panelExpanded becomes true when toggleSection expands the branch panel, and onBackPressed
	 * collapses the panel before it lets the screen close. collected mirrors the product's
	 * collection state as reported by CollectionManager, and it is passed back to
	 * CollectionManager when the title icon is tapped.
	 */
	private boolean panelExpanded, collected;
	/**
	 * Bank of the loaded product. filterBranches does nothing while this is empty, and it becomes
	 * the query button label when the panel expands.
	 */
	private String bankName;
	/**
	 * One params object is shared by every row that addDetailRows adds: full width and
	 * wrap-content height.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout titleLayout, titleContentLayout;
	/**
	 * Its height is the collapsed top margin of the branch selector, and togglePanel subtracts it
	 * from the space the panel may use.
	 */
	LinearLayout horizontalListLayout, introContentLayout;
	private RelativeLayout explainLayout, titleOuterLayout;
	RelativeLayout contentLayout;
	private ImageView explainButton, titleRightImage;
	private TextView titleNameView, explainContent, titleRightText;
	ScrollView scrollContentLayout;
	private WrapTextView bankExplainView, areaContent;
	private TextView moreAreaContent, moreProRecommend;
	private RequestFinancialProductsDetailsModel request;
	List<String> branchNames = new ArrayList<String>();
	BranchLocationSelector branchSelector;
	/**
	 * Last details response that was applied. It stays null until the first reply arrives, and
	 * while it is null the collect button does nothing.
	 */
	FinancialProductsDetailsModel details;

	/**
	 * Slides the branch selector by y pixels over delay milliseconds, keeping it invisible while
	 * it moves; BottomBarAnimationListener receives y. A negative y expands the panel: the top
	 * margin is first reset to the horizontal list height, and the animation starts -y pixels
	 * lower and ends at the laid-out place, so y = -1275 rises from 1275 px below. A positive y
	 * moves the selector down from its current place by y.
	 */
	private void bottomPanelTranslate(int y, int delay) {

		branchSelector.setVisibility(View.INVISIBLE);
		Animation ta;
		if (y < 0) {
			// 主要信息滑到上面
			adjustBranchMargin(false);
			ta = new TranslateAnimation(0, 0, -y, 0);
		} else {
			ta = new TranslateAnimation(0, 0, 0, y);
		}
		ta.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
		ta.setDuration(delay);
		ta.setAnimationListener(new BottomBarAnimationListener(this, y));
		branchSelector.startAnimation(ta);

	}

	/**
	 * 依次填充主要详情、起始金额递增单位、起售日、停售日、收益起始日期、收益终止日期、托管费率和销售费率
	 * 
	 * @param order
	 *            从 1 开始的行序号，递归填充到 8 为止；为 1 时先清空已有的行
	 * @param productsModel
	 *            产品详情，为 null 时只填充标题
	 */
	private void addDetailRows(int order,
			FinancialProductsDetailsModel productsModel) {
		View view = View.inflate(this,
				R.layout.financial_product_title_content_item_layout, null);
		TextView titleText = (TextView) view.findViewById(R.id.financialProducteTitleContentItemContentTitle);
		TextView contentText = (TextView) view.findViewById(R.id.financialProducteTitleContentItemContentContent);
		// Each case inflates one row. Any order above 8 falls to default and returns without
		// adding a row, which ends the recursion, so a call with 1 always adds rows 1 to 8 in that
		// order. With a null model the content text keeps whatever the layout defines.
		switch (order) {
		case 1:
			// Clearing only at order 1 means a later full fill after a response replaces the
			// placeholder rows instead of appending eight more.
			titleContentLayout.removeAllViews();
			// 表示主要详情
			titleText.setText("主要详情");
			if (productsModel != null) {
				// The header row carries no value of its own, so its content is blanked once a
				// model exists.
				contentText.setText("");
			}

			break;
		case 2:
			titleText.setText("起始金额递增单位");
			if (productsModel != null) {
				contentText.setText(productsModel.getIncreaseUnit());
			}

			break;
		case 3:
			titleText.setText("起售日");
			if (productsModel != null) {
				contentText.setText(productsModel.getStartSellDate());
			}

			break;
		case 4:
			titleText.setText("停售日");
			if (productsModel != null) {
				contentText.setText(productsModel.getEndSellDate());
			}

			break;
		case 5:
			titleText.setText("收益起始日期");
			if (productsModel != null) {
				contentText.setText(productsModel.getStartRateDate());
			}

			break;
		case 6:
			titleText.setText("收益终止日期");
			if (productsModel != null) {
				contentText.setText(productsModel.getEndRateDate());
			}

			break;
		case 7:
			titleText.setText("托管费率");
			if (productsModel != null) {
				contentText.setText(productsModel.getHostingFees());
			}

			break;
		case 8:
			titleText.setText("销售费率");
			if (productsModel != null) {
				contentText.setText(productsModel.getSalesFees());
			}

			break;
		default:
			return;
		}
		titleContentLayout.addView(view, itemLayoutParams);
		// Each call adds its row before it recurses, so the rows keep their order and the
		// recursion never goes deeper than nine calls.
		addDetailRows(order + 1, productsModel);
	}

	/**
	 * 根据省市过滤网点
	 * 
	 * @param area
	 *            区域的名称
	 */
	private void filterBranches(String area) {
		// A null area or an empty bankName skips filtering. The value "不限" asks the selector for
		// all provinces of the bank; any other area is passed as the region together with the bank
		// name.
		if (area != null && !TextUtils.isEmpty(bankName)) {
			if (area.equals("不限")) {
				branchSelector.queryProvinces(bankName);
			} else {
				branchSelector.setRegion(area, bankName);
			}

		}
	}

	/**
	 * Builds the details request from intent extras, whose keys are string resources, and from the
	 * current user id. It sends the request through the cached path with
	 * FinancialProductsDetailsDbController, and the reply comes back in onResponseSucceed, where
	 * isFromCache tells a cache hit from a network reply.
	 */
	private void loadDetails() {
		this.request = new RequestFinancialProductsDetailsModel();
		request.setProductId(getIntent().getStringExtra(getResources().getString(R.string.data)));
		request.setProductTypeCode(getIntent().getStringExtra(getResources().getString(R.string.dataTypeCode)));
		// Concatenating with an empty string turns the user id into text, whatever its type.
		request.setUserId(""
				+ MainApplication.getUserInfo().getUserInfoId());
		setShowProgress(true);
		setShowErrorToast(true);
		sendRequest(CachedRequest.create(getResources().getString(R.string.Url_Server) + getResources().getString(R.string.Url_FinProductsProduct_Details),
				request), CallbackParams.create(
				FinancialProductsDetailsModel.class,
				new FinancialProductsDetailsDbController(), null));
	}

	/**
	 * Slides the content layout over delay milliseconds. For a negative y the target is the
	 * current scroll offset minus |y|: with scrollY 200 and y -400 it moves up 200 px, and a
	 * ConsumeTouchListener is set on the scroll view. A positive y moves the content down by y and
	 * removes the touch listener, which restores normal scrolling.
	 */
	private void vanish(int y, final int delay) {
		Animation ta;
		if (y < 0) {
			ta = new TranslateAnimation(0, 0, 0, scrollContentLayout.getScrollY()
					- Math.abs(y));
			scrollContentLayout.setOnTouchListener(new ConsumeTouchListener(this));
		} else {
			ta = new TranslateAnimation(0, 0, 0, y);
			scrollContentLayout.setOnTouchListener(null);
		}
		ta.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
		ta.setDuration(delay);
		ta.setAnimationListener(new ScrollResetAnimationListener(this, y));
		contentLayout.startAnimation(ta);
	}

	/**
	 * Binds every view and listener. It must run after setContentView and before loadDetails,
	 * because the response handler writes into these fields.
	 */
	private void initViews() {
		titleLayout = (LinearLayout) findViewById(R.id.financialProductsTitleLayout);
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		findViewById(R.id.title_righticon_layout).setOnClickListener(this);
		titleRightText = (TextView) findViewById(R.id.title_right_txt);
		titleRightText.setVisibility(View.GONE);
		titleRightImage = (ImageView) findViewById(R.id.title_right_img);
		titleRightImage.setVisibility(View.VISIBLE);
		titleRightImage.setImageResource(R.drawable.finproduct_sc01);
		titleNameView = (TextView) findViewById(R.id.txt_titlebar_name);
		titleContentLayout = (LinearLayout) findViewById(R.id.financialProductsDetailsTitleContentLayout);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		titleOuterLayout = (RelativeLayout) findViewById(R.id.titleOuterLayout);
		horizontalListLayout = (LinearLayout) findViewById(R.id.financialProductsDetailsHorizontalListLayout);
		explainLayout = (RelativeLayout) findViewById(R.id.financialProductsDetailsExplainLayout);
		explainButton = (ImageView) findViewById(R.id.financialProductsDetailsExplainButton);
		explainContent = (TextView) findViewById(R.id.financialProductsDetailsExplainContent);
		areaContent = (WrapTextView) findViewById(R.id.areaContent);
		moreAreaContent = (TextView) findViewById(R.id.moreAreaContent);
		moreProRecommend = (TextView) findViewById(R.id.moreProRecommend);

		saleTitleView = (TextView) findViewById(R.id.financialProductsDetailsQiShouTitle);
		incomeTypeView = (TextView) findViewById(R.id.financialProductsDetailsLeiXingContent);

		scrollContentLayout = (ScrollView) findViewById(R.id.scrollContentLayout);
		titleIcon = (ImageView) findViewById(R.id.titleIcon);
		titleIconText = (TextView) findViewById(R.id.titleIconTxt);
		expectRateView = (TextView) findViewById(R.id.financialProductsDetailsShouYiContent);
		deadlineView = (TextView) findViewById(R.id.financialProductsDetailsQiXianContent);
		startingMoneyView = (TextView) findViewById(R.id.financialProductsDetailsQiShouContent);
		remindView = (TextView) findViewById(R.id.financialProductsDetailsRemindMessage);
		introContentLayout = (LinearLayout) findViewById(R.id.intro_content_layout);
		bankExplainView = (WrapTextView) findViewById(R.id.bankExplainTxt);
		bankExplainView.getPaint().setFakeBoldText(true);
		// 最开始展示默认
		addDetailRows(1, null);
		explainLayout.setOnClickListener(this);

		// branchSelector must be assigned before registerLayoutListener runs, since the listener
		// is built with this activity.
		branchSelector = (BranchLocationSelector) findViewById(R.id.branch_selector);
		branchSelector.setonQueryClickListener(new DetailsViewCallback(this));
		registerLayoutListener();
	}

	/**
	 * Sets the branch selector's top margin. With above true the margin is the screen height minus
	 * the status bar, the title bar and the selector's bottom bar, for example 1920 - 75 - 120 -
	 * 150 = 1575. With false the selector sits right under the horizontal list.
	 */
	final void adjustBranchMargin(boolean above) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) branchSelector
				.getLayoutParams();
		int top;
		if (above) {
			top = ScreenMetrics.getHeight(this)
					- (int) ScreenMetrics.getStatusBarHeight(this)
					- titleLayout.getHeight()
					- branchSelector.getBottomLayout().getHeight();
		} else {
			top = horizontalListLayout.getHeight();
		}
		params.topMargin = top;
		branchSelector.setLayoutParams(params);
	}

	private void registerLayoutListener() {
		horizontalListLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BottomPaddingLayoutListener(this));
	}

	/**
	 * h is the space left below the title bar, the horizontal list and the selector's bottom bar.
	 * For example, 1920 - 75 - 120 - 300 - 150 = 1275. While the panel is collapsed the direction
	 * is -1, so both offsets are negative and the panel expands; otherwise it collapses.
	 */
	final void togglePanel() {
		int h = ScreenMetrics.getHeight(this)
				- (int) ScreenMetrics.getStatusBarHeight(this)
				- titleLayout.getHeight() - horizontalListLayout.getHeight()
				- branchSelector.getBottomLayout().getHeight();
		int scroll;
		int direction;
		if (!panelExpanded) {
			direction = -1;
		} else {
			direction = 1;
		}
		// The content moves by exactly the header's height, so a 400 px header gives -400 when
		// expanding and 400 when collapsing.
		scroll = titleOuterLayout.getHeight() * direction;
		int banner = h * direction;
		toggleSection(scroll, banner, 300);
	}

	@Override
	protected void finishRightNow() {
		DeviceInfoUtils.hideSoftInput(this);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back collapses an expanded panel first, and leaves the screen only when the panel is
		// already collapsed.
		if (panelExpanded) {
			togglePanel();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.financialProductsDetailsExplainLayout:
			// Tapping the explanation row toggles its text between shown and gone and switches the
			// button drawable to match.
			if (explainContent.getVisibility() == View.VISIBLE) {
				explainContent.setVisibility(View.GONE);
				explainButton.setBackgroundResource(R.drawable.financial_products_details_explain_button_def);
			} else {
				explainContent.setVisibility(View.VISIBLE);
				explainButton.setBackgroundResource(R.drawable.financial_products_details_explain_button_pre);
				// The scroll task is posted to the main thread's queue instead of running inline,
				// so it runs only after this click handling has returned.
				new Handler().post(new ScrollToBottomTask(this));
			}
			break;

		case R.id.fLyt_titlebar_back:
			finish();
			DeviceInfoUtils.hideSoftInput(this);
			break;
		case R.id.title_righticon_layout:
			// Does nothing until details have arrived. CollectionManager receives the current flag
			// and reports the outcome through the request and cache callbacks below.
			if (details != null)
				CollectionManager.getInstance().toggleCollection(this,
						collected, details);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_products_details_layout);
		// The views must exist before the request is sent, because the request shows progress and
		// its reply fills them.
		initViews();
		loadDetails();
	}

	@Override
	public void onLocalModifyCacheFailed(
			Class<? extends ResponseModel> responseModelClass,
			DBController dbController, DBAccessResult result) {
		super.onLocalModifyCacheFailed(responseModelClass, dbController, result);
		CollectionManager.getInstance().showDbResultToast(this, dbController,
				result);
	}

	@Override
	public void onLocalModifyCacheSucceed(
			Class<? extends ResponseModel> responseModelClass,
			DBController dbController, DBAccessResult result) {
		super.onLocalModifyCacheSucceed(responseModelClass, dbController,
				result);
		// A null return leaves collected unchanged; any other value replaces it. The manager also
		// receives the title icon, so it can update that icon.
		Boolean collect = CollectionManager.getInstance()
				.handleCollectionDbResult(this, dbController, result,
						titleRightImage);
		if (collect != null)
			collected = collect;
	}

	@Override
	public void onResponseFailed(RequestModel request, AccessResult result) {
		super.onResponseFailed(request, result);
		// Extra handling covers only network failures of add-collection and remove-collection
		// requests, which get a toast. Any other failure is left to the base class.
		if (result instanceof NetAccessResult
				&& (request instanceof AddCollectionReqModel
						|| request instanceof RemoveCollectionReqModel)) {
			CollectionManager.getInstance().showRequestResultToast(this,
					request);
		}
	}

	@Override
	public void onResponseSucceed(RequestModel request,
			ResponseModel response, boolean isFromCache) {
		super.onResponseSucceed(request, response, isFromCache);
		if (request instanceof RequestFinancialProductsDetailsModel) {
			// A cached reply is applied only while nothing is shown yet. A network reply always
			// replaces the details, so the screen can be filled twice: first from the cache and
			// then from the server.
			if (details == null || !isFromCache) {
				details = (FinancialProductsDetailsModel) response;
				// Rebuilds all eight rows; order 1 clears the rows shown before.
				addDetailRows(1, details);
				collected = CollectionManager.getInstance()
						.initCollectionIcon(this, details, titleRightImage);
				bankName = details.getBankName();
				titleIconText.setText(bankName);
				ImageLoader.getInstance().displayImage(
						details.getBankImage(), titleIcon,
						StandardFinancialFragment.diOptions);
				expectRateView.setText(details.getExpectRate());
				deadlineView.setText(details.getDeadline());
				startingMoneyView.setText(details.getStartingMoney());
				incomeTypeView.setText(details.getIncomeType());
				remindView.setText(details.getBeforeBack());
				explainContent.setText(details.getProductDescription());
				bankExplainView.setText(details.getProductName());
				titleNameView.setText(details.getProductName());
				areaContent.setText(details.getAreaName());
				// This call must come after bankName is set above, because filterBranches skips
				// its work while bankName is empty.
				filterBranches(details.getAreaName());
				// 如果没有货币就默认为人民币
				String currency = TextUtils.isEmpty(details.getCurrency()) ? "人民币" : details.getCurrency();
				saleTitleView.setText("起售(" + currency + ")");
				// 如果内容显示不全，让more标示显示出来
				if (areaContent.getOver()) {
					// 打开more标签，设置下划线，并为其添加点击事件
					moreAreaContent.setVisibility(View.VISIBLE);
					moreAreaContent.getPaint().setFlags(
							Paint.UNDERLINE_TEXT_FLAG);
					moreAreaContent
							.setOnClickListener(new AddressDialogClickListener(this));
				}

				// The product name gets the same underlined "more" link when it does not fit. No
				// later response hides either link again.
				if (bankExplainView.getOver()) {
					moreProRecommend.setVisibility(View.VISIBLE);
					moreProRecommend.getPaint().setFlags(
							Paint.UNDERLINE_TEXT_FLAG);
					moreProRecommend
							.setOnClickListener(new IntroDialogClickListener(
									this));
				}
			}
		} else if (request instanceof AddCollectionReqModel ||request instanceof RemoveCollectionReqModel)
		
		{
			// Add and remove replies set collected to the value CollectionManager returns.
			collected = CollectionManager.getInstance()
					.handleCollectionResponse(this, request, titleRightImage);
		}
	}

	/**
	 * Runs both slides with the same duration and then updates the query button and panelExpanded.
	 * A y below zero means the panel is expanding, so the button shows the bank name; otherwise it
	 * shows the default label.
	 */
	private void toggleSection(int y, int b, int delay) {
		vanish(y, delay);
		bottomPanelTranslate(b, delay);
		if (y < 0) {
			branchSelector.getQueryBtn().setText(bankName);
			panelExpanded = true;
		} else {
			branchSelector.getQueryBtn().setText("网点查询");
			panelExpanded = false;
		}
	}

}
