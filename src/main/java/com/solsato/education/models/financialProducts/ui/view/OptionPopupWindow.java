/*
 * Full-width drop-down that offers two text options below an anchor view and reports which one was
 * tapped. Callers set a row index with setSelectedIndex, then call showWithOptions. A tap hides
 * the mask through MaskViewListener. A new choice is then sent to OptionSelectListener with that
 * row index, plus true for the first option or false for the second. currentIndex remembers the
 * last option chosen, so tapping the same one again only closes the window; resetSelection clears
 * it.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsato.education.R;

public class OptionPopupWindow extends PopupWindow implements
		View.OnClickListener {

	private Context context;

	private int selectedIndex = -1;// 点击的该条数据的索引
	private int oneIndex = 0;// 选择器item所对应的索引值
	private int twoIndex = 1;
	/**
	 * Holds oneIndex, twoIndex or -1; setSelectedIndex and showWithOptions leave it unchanged.
	 */
	private int currentIndex = -1;// 当前选中的item

	private TextView selectOneView;
	private TextView selectTwoView;

	private OptionSelectListener optionSelectListener;
	private MaskViewListener maskViewListener;

	public OptionPopupWindow(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		View windowView = LayoutInflater.from(context).inflate(
				R.layout.fina_pop_layout, null);
		selectOneView = (TextView) windowView
				.findViewById(R.id.select_one);
		selectOneView.setOnClickListener(this);
		selectTwoView = (TextView) windowView
				.findViewById(R.id.select_two);
		selectTwoView.setOnClickListener(this);
		setContentView(windowView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void hidePopup() {
		if (isShowing()) {
			dismiss();
		}
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setMaskViewListener(
			MaskViewListener maskViewListener) {
		this.maskViewListener = maskViewListener;
	}

	public void setOptionSelectListener(
			OptionSelectListener optionSelectListener) {
		this.optionSelectListener = optionSelectListener;
	}

	public void showWithOptions(String selectOne, String selectTwo,
			View anchor) {
		// showAsDropDown does nothing while the window is already showing, so it is dismissed
		// first.
		hidePopup();
		selectOneView.setText(selectOne);
		selectTwoView.setText(selectTwo);
		showAsDropDown(anchor);
	}

	public void resetSelection() {
		hidePopup();
		currentIndex = -1;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_one:
			if (null != maskViewListener) {
				maskViewListener.setMaskViewGone();
			}
			// Tapping the option already recorded only closes the window; the listener is not
			// called again.
			if(currentIndex == oneIndex){
				hidePopup();
				return;
			}
			currentIndex = oneIndex;
			if(null != optionSelectListener){
				optionSelectListener.optionSelect(selectedIndex, true);
			}
			break;
		case R.id.select_two:
			if (null != maskViewListener) {
				maskViewListener.setMaskViewGone();
			}
			if(currentIndex == twoIndex){
				hidePopup();
				return;
			}
			currentIndex = twoIndex;
			if(null != optionSelectListener){
				optionSelectListener.optionSelect(selectedIndex, false);
			}
			break;
		default:
			break;
		}
		// Closes the window after a new choice or a click from an unknown view id.
		hidePopup();
	}


}
