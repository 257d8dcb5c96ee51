/*
 * Displays a horizontally scrolling data table. A fixed name column sits beside an AutoScrollView
 * that holds one inflated column per DataColumn, and a date label, two arrows and two divider
 * lines are laid over it. Callers construct it, call initViews once to build the views, and then
 * call bindData, which can be repeated to refresh the values in reused columns. bindData also sets
 * the scroll position, reports the selected column's current rate through the ValueCallback, and
 * restarts the auto-scroll timer on the scroll view's handler. Clicking a column title scrolls to
 * that column, and the two name-column icons open FadePopupWindow notices.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.home.callback.ValueCallback;
import com.solsato.education.models.home.network.respmodel.DataColumn;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.main.ui.activity.MainActivity;

import java.util.List;

public class ScrollTable extends FrameLayout implements View.OnClickListener {
	/**
	 * Package-private state passed along with this view to AutoScrollView, together with the
	 * platform touch slop below.
	 */
	float downX, downY;
	int touchSlop;
	TextView updateDateView;
	// 可滑动的列数据布局
	LinearLayout dataContainer;
	List<DataColumn> dataColumns;
	AutoScrollView scrollView;
	ValueCallback listener;
	ImageView arrowLeftView, arrowRightView, dividerHorTwo;
	View dividerHorOne;
	private LinearLayout nameColumnLayout;
	private LinearLayout headerLayout;
	private Context context;

	// 是否自动滚动
	boolean autoScrollEnabled = true;
	// 是否允许手动拖动
	boolean scrollEnabled = true;
	/**
	 * Delay in milliseconds (5 s) before the auto-scroll message is delivered after each bind.
	 */
	int autoScrollInterval = 5000;

	public ScrollTable(Context context) {
		this(context, null);
	}

	/**
	 * The constructors build no child views; initViews must run before bindData,
	 * setNameColumnVisible or the view getters are used.
	 */
	public ScrollTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// Scaled for screen density by the platform.
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * 标准图标说明
	 */
	private void showStandardIntro(View view) {
		// Constructing the popup with this style already starts dimming the activity window toward
		// the style's toAlpha.
		FadePopupWindow window = new FadePopupWindow(context, null, R.attr.orderPopWindowStyle);
		View layoutView = LayoutInflater.from(context).inflate(R.layout.homefragment_noticewindow_layout, null);
		TextView titleTxtView = (TextView) layoutView.findViewById(R.id.title);
		titleTxtView.setText(context.getString(R.string.HomeFragment_ScrollTable_NameColumn_Intro1_Title));
		TextView msgTxtView = (TextView) layoutView.findViewById(R.id.msg);
		msgTxtView.setText(context.getString(R.string.HomeFragment_ScrollTable_NameColumn_Intro1_Msg));
		View closeBtnView = layoutView.findViewById(R.id.btn_close);
		closeBtnView.setOnClickListener(new PrimaryClickListener(this, window));

		window.setContentView(layoutView);
		// Without this, the close button's dismiss() call would be ignored by FadePopupWindow.
		window.setFadeOnDismiss(true);
		// Removes the touch interceptor while the notice is shown.
		window.setTouchBlocked(true);
		window.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * cuohe图标说明
	 */
	private void showCuoheIntro(View view) {
		// Same notice layout and setup as showStandardIntro, with the second title and message and
		// a different close listener.
		FadePopupWindow window = new FadePopupWindow(context, null, R.attr.orderPopWindowStyle);
		View layoutView = LayoutInflater.from(context).inflate(R.layout.homefragment_noticewindow_layout, null);
		TextView titleTxtView = (TextView) layoutView.findViewById(R.id.title);
		titleTxtView.setText(context.getString(R.string.HomeFragment_ScrollTable_NameColumn_Intro2_Title));
		TextView msgTxtView = (TextView) layoutView.findViewById(R.id.msg);
		msgTxtView.setText(context.getString(R.string.HomeFragment_ScrollTable_NameColumn_Intro2_Msg));
		View closeBtnView = layoutView.findViewById(R.id.btn_close);
		closeBtnView.setOnClickListener(new SecondaryClickListener(this, window));

		window.setContentView(layoutView);
		window.setFadeOnDismiss(true);
		window.setTouchBlocked(true);
		window.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public void initViews() {
		headerLayout = new LinearLayout(context);
		headerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The root row takes the whole frame; the date label, arrows and dividers added later are
		// drawn on top of it.
		addView(headerLayout);

		// 第一列 名称列
		nameColumnLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scrolltable_namecolumn, null);
		View standardIcon = nameColumnLayout.findViewById(R.id.name_standard_icon);
		View cuoheIcon = nameColumnLayout.findViewById(R.id.name_cuohe_icon);
		standardIcon.setOnClickListener(this);
		cuoheIcon.setOnClickListener(this);

		headerLayout.addView(nameColumnLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		// 容纳可滚动数据的layout
		dataContainer = new LinearLayout(context);
		dataContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		scrollView = new AutoScrollView(this, context);
		// Zero width with weight 1 lets the scroll area fill whatever space the name column
		// leaves.
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		scrollView.setFillViewport(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setScrollbarFadingEnabled(false);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		scrollView.addView(dataContainer);
		headerLayout.addView(scrollView);

		// 更新时间TextView
		updateDateView = new TextView(context, null, R.attr.scrolltableUpdateDate);
		FrameLayout.LayoutParams updateDateParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		updateDateParams.gravity = Gravity.RIGHT | Gravity.TOP;
		addView(updateDateView, updateDateParams);

		// Resource ids or colors for the arrows and dividers come from the current theme; a
		// missing attribute yields 0.
		TypedArray attrArray = context.obtainStyledAttributes(new int[] { R.attr.scrolltableArrowLeft, R.attr.scrolltableArrowRight,
				R.attr.scrolltableDivideLineHorOne, R.attr.scrolltableDivideLineHorTwo });
		// 箭头
		arrowLeftView = new ImageView(context);
		FrameLayout.LayoutParams arrowLeftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowLeftView.setImageResource(attrArray.getResourceId(0, 0));
		arrowLeftParams.gravity = Gravity.LEFT | Gravity.TOP;
		arrowLeftParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.homefragment_scrolltable_arrowleft_left);
		addView(arrowLeftView, arrowLeftParams);

		arrowRightView = new ImageView(context);
		FrameLayout.LayoutParams arrowRightParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowRightView.setImageResource(attrArray.getResourceId(1, 0));
		arrowRightParams.gravity = Gravity.RIGHT | Gravity.TOP;
		arrowRightParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.homefragment_scrolltable_arrowright_right);
		addView(arrowRightView, arrowRightParams);

		// 顶部横线
		dividerHorOne = new View(context);
		// The top divider is a fixed 2 px line coloured from the theme.
		FrameLayout.LayoutParams dividerHorOneParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
		dividerHorOne.setBackgroundColor(attrArray.getColor(2, 0));
		dividerHorOneParams.gravity = Gravity.LEFT | Gravity.TOP;
		addView(dividerHorOne, dividerHorOneParams);
		dividerHorTwo = new ImageView(context);
		FrameLayout.LayoutParams dividerHorTwoParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dividerHorTwo.setImageResource(attrArray.getResourceId(3, 0));

		dividerHorTwoParams.gravity = Gravity.LEFT | Gravity.TOP;
		addView(dividerHorTwo, dividerHorTwoParams);

		attrArray.recycle();

		// 布局完成后调整各控件的布局参数
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ScrollLayoutListener(this, updateDateParams, arrowLeftParams, arrowRightParams, dividerHorOneParams, dividerHorTwoParams));
	}

	public void bindData(String updateDate, TypeDataSet dataSet) {
		// Views are reused by position: column i reuses dataContainer's child i when it exists and
		// is inflated only when it does not.
		this.dataColumns = dataSet.getDataColumns();
		int columnWidth = context.getResources().getDimensionPixelSize(R.dimen.homefragment_scrolltable_datacolumn_width);

		updateDateView.setText(context.getString(R.string.HomeFragment_ScrollTable_UpdateDate).concat(updateDate));

		View viewItem = null;
		TabViewHolder holder;
		for (int i = 0; i < this.dataColumns.size(); i++) {
			viewItem = this.dataContainer.getChildAt(i);
			if (viewItem == null) {
				holder = new TabViewHolder();
				viewItem = LayoutInflater.from(context).inflate(R.layout.scrolltable_datacolumn, null);
				holder.titleView = (TextView) viewItem.findViewById(R.id.data_date);
				// The tag stores the column index so that onClick can compute how many columns to
				// scroll.
				holder.titleView.setTag(i);
				holder.titleView.setOnClickListener(this);
				holder.iconView = (ImageView) viewItem.findViewById(R.id.data_star);
				holder.rateView = (TextView) viewItem.findViewById(R.id.data_rateOnline);
				holder.dateView = (TextView) viewItem.findViewById(R.id.data_rateYesterday);
				holder.standardView = (TextView) viewItem.findViewById(R.id.data_rateNow);
				viewItem.setTag(holder);
				this.dataContainer.addView(viewItem, new LinearLayout.LayoutParams(columnWidth, LayoutParams.MATCH_PARENT));
			} else {
				holder = (TabViewHolder) viewItem.getTag();
			}
			DataColumn column = this.dataColumns.get(i);
			holder.titleView.setText(column.getDate());
			holder.rateView.setText(column.getRateOnline());
			holder.dateView.setText(column.getRateYesterday());
			holder.standardView.setText(column.getRateNow());
		}

		// 设置展示的数据位置
		if (this.scrollView.getScrollX() == 0) {
			final int startIndex = dataColumns.size() / 3;
			scrollView.post(new ScrollRunnable(this, columnWidth, startIndex));
		}
		if (this.listener != null) {
			// The posted scroll has not run yet when this is read. The index is reported modulo a
			// third of the column count, so with 12 columns index 7 is reported as 3, and the rate
			// is passed without its final character.
			String rateNow = dataColumns.get(this.scrollView.getSelectedIndex()).getRateNow();
			this.listener.onStringValue(this.scrollView.getSelectedIndex() % (this.dataColumns.size() / 3),
					rateNow.substring(0, rateNow.length() - 1));
		}
		if (this.autoScrollEnabled) {
			// Pending auto-scroll messages are removed first, so repeated binds keep a single
			// timer.
			this.scrollView.scrollHandler.removeMessages(2);
			this.scrollView.scrollHandler.sendEmptyMessageDelayed(2, this.autoScrollInterval);
		}
	}

	/**
	 * 设定标题列是否可见
	 */
	public void setNameColumnVisible(boolean visible) {
		View standardIconView = this.nameColumnLayout.findViewById(R.id.name_standard_icon);
		View cuoheIconView = this.nameColumnLayout.findViewById(R.id.name_cuohe_icon);
		View onlineTxtView = this.nameColumnLayout.findViewById(R.id.name_online);
		View yesterdayTxtView = this.nameColumnLayout.findViewById(R.id.name_yesterday);
		View nowTxtView = this.nameColumnLayout.findViewById(R.id.name_now);
		View onlineLineView = this.nameColumnLayout.findViewById(R.id.name_online_line);
		View yesterdayLineView = this.nameColumnLayout.findViewById(R.id.name_yesterday_line);
		View nowLineView = this.nameColumnLayout.findViewById(R.id.name_now_line);

		// INVISIBLE rather than GONE keeps the name column's space, so the data columns do not
		// shift.
		standardIconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		cuoheIconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		onlineTxtView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		yesterdayTxtView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		nowTxtView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		onlineLineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		yesterdayLineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		nowLineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Has no effect when auto-scroll is disabled.
	 */
	public void stopAutoScroll() {
		if (autoScrollEnabled) {
			this.scrollView.stopAutoScroll();
		}
	}

	/**
	 * Overlay views created in initViews; each getter returns null before initViews runs.
	 */
	public ImageView getArrowLeft() {
		return this.arrowLeftView;
	}

	public ImageView getArrowRight() {
		return this.arrowRightView;
	}

	public View getDivideLineHorOne() {
		return this.dividerHorOne;
	}

	public ImageView getDivideLineHorTwo() {
		return this.dividerHorTwo;
	}

	public TextView getUpdateDate() {
		return this.updateDateView;
	}

	@Override
	public void onClick(View v) {
		((HomeFragment) ((MainActivity) context).getFragment(1)).clearFocus();
		switch (v.getId()) {
		case R.id.name_standard_icon:
			showStandardIntro(this);
			break;
		case R.id.name_cuohe_icon:
			showCuoheIntro(this);
			break;
		default:
			// Any other clicked view is a column title. A manual pick stops auto-scroll, then the
			// view scrolls by the difference in column positions; for example, current 4 and
			// clicked 6 scroll forward by 2.
			stopAutoScroll();
			int clickedIndex = (Integer) v.getTag();
			int currentIndex = this.scrollView.getSelectedIndex();
			if (clickedIndex != currentIndex) {
				this.scrollView.scrollByItem(clickedIndex - currentIndex);
			}
			break;
		}
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}
}
