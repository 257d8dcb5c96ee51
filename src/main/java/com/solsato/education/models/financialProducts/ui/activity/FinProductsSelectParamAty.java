/*
 * Shows a list of parameter options passed in through the launching intent and lets the user pick
 * from them, then broadcasts the picked codes back. In multi-choice mode each item becomes a check
 * box; otherwise all items become radio buttons in one RadioGroup. Each button's view id is set to
 * its item's index, and onCheckedChanged, sendResult and reset all rely on that to map a button to
 * its item. In multi-choice mode checkedStates mirrors the check boxes, and item 0 acts as an
 * exclusive "all" option. Confirm broadcasts the result with the action given in the intent, then
 * finishes.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;

import com.solsato.education.R;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsParamItem;
import com.solsato.education.models.financialProducts.ui.view.FilterItemView;
import com.solsato.education.models.financialProducts.ui.view.OffsetCheckBox;
import com.solsato.education.models.financialProducts.ui.view.OffsetRadioButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinProductsSelectParamAty extends BaseNetActivity implements
		OnClickListener, OnCheckedChangeListener {
	private String resultAction; // 传递结果的广播发送的Action
	private List<FinProductsParamItem> items; // 选项集合
	private LinearLayout selectionContainer; // 选项容器
	private boolean multiChoice; // 是否为多选
	private List<OffsetCheckBox> checkBoxes; // 多选时的复选框集合
	private boolean checkedStates[]; // 多选时各选项的选中状态

	/**
	 * Splits the code string on full-width commas and maps each code to its item index; only int[]
	 * is handled, and any other type returns null. Example: "B，C" with items A, B, C gives [1, 2].
	 * A code with no matching item leaves its slot at 0, which preselects the first item.
	 */
	private <T> T parseSelection(String selectionCode, Class<T> type) {
		int[] results = null;
		if (int[].class.isAssignableFrom(type)) {
			String[] codesStr = selectionCode.split("，");
			results = new int[codesStr.length];
			for (int i = 0; i < codesStr.length; i++) {
				for (int j = 0; j < items.size(); j++) {
					if (codesStr[i].equals(items.get(j).getCode())) {
						results[i] = j;
						break;
					}
				}
			}
		}
		return (T) results;
	}

	/**
	 * In multi-choice mode child i of the container is the box for item i, because onCreate adds
	 * one box per item in order. In single-choice mode the checked radio id is used directly as
	 * the item index.
	 */
	private void sendResult() {
		StringBuilder codes = new StringBuilder();
		if (multiChoice) {// 多选
			for (int i = 0; i < selectionContainer.getChildCount(); i++) {
				CheckBox checkBox = (CheckBox) selectionContainer.getChildAt(i);
				if (checkBox.isChecked()) {
					codes.append(items.get(i).getCode() + "，");
				}
			}
			if (codes.length() > 0) {
				// Drops the trailing separator, so two checked items give "A，B" and not "A，B，".
				codes.deleteCharAt(codes.length() - 1);
			} else {// 和全部的单选按钮的选中状态结合初始化的状态示例，这里不会执行到
				codes.append(items.get(0).getCode());
			}
		} else {
			RadioGroup group = (RadioGroup) selectionContainer.getChildAt(0);
			int id = group.getCheckedRadioButtonId();
			codes.append(items.get(id).getCode());
		}
		Intent intent = new Intent(resultAction);
		intent.putExtra(getString(R.string.data), codes.toString());
		sendBroadcast(intent);
	}

	/**
	 * 动态设置各复选框的监听器，在用代码设置选中状态时，要设置为无监听器状态
	 * 
	 * @param detach
	 *            是否取消监听器
	 */
	private void toggleListeners(boolean detach) {
		for (OffsetCheckBox checkBox : checkBoxes) {
			if (detach) {
				checkBox.setOnCheckedChangeListener(null);
			} else {
				checkBox.setOnCheckedChangeListener(this);
			}
		}
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids are item indices, so case 0 is the "all" item. Checking it clears every other state.
		// Unchecking it leaves the states unchanged, so the rewrite loop below checks it again,
		// and "all" cannot be cleared directly.
		switch (buttonView.getId()) {
		case 0:
			if (isChecked) {
				for (int i = 0; i < checkedStates.length; i++) {
					checkedStates[i] = i == 0;
				}
			}
			break;
		default:// 其他各项都切换格子选中状态
			if (isChecked) {
				checkedStates[buttonView.getId()] = true;
				checkedStates[0] = false;
			} else {// 其他各项都切换格子选中状态，并判断是否恢复到全部的选中状态
				// Unchecking the last other item falls back to "all". For example, states [F, T,
				// F] become [F, F, F] after unchecking item 1; the loop finds nothing checked,
				// giving [T, F, F].
				checkedStates[buttonView.getId()] = false;
				boolean setAll = true;
				for (int i = 1; i < checkedStates.length; i++) {
					if (checkedStates[i]) {
						setAll = false;
						break;
					}
				}
				if (setAll) {
					checkedStates[0] = true;
				}
			}
			break;
		}
		/* 设置各复选框的选中状态 */
		toggleListeners(true);
		for (int i = 0; i < checkedStates.length; i++) {
			checkBoxes.get(i).setChecked(checkedStates[i]);
		}
		toggleListeners(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_icon_layout:
			finish();
			break;
		case R.id.btn_confirm: // 确定
			sendResult();
			finish();
			break;
		case R.id.btn_reset: // 重置(恢复到默认选项)
			// Listeners stay attached here, so each setChecked goes through onCheckedChanged.
			// Checking box 0 first already clears the others there.
			if (multiChoice) {
				for (int i = 0; i < selectionContainer.getChildCount(); i++) {
					CompoundButton button = (CompoundButton) selectionContainer
							.getChildAt(i);
					if (i == 0) {
						button.setChecked(true); // 默认第一个是“全部”
					} else {
						button.setChecked(false);
					}
				}
			} else {
				((RadioGroup) selectionContainer.getChildAt(0)).check(0);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finproducts_selectparam_layout);

		// 获取从意图获取选项列表
		multiChoice = getIntent().getBooleanExtra("IsMultiChoice", false);
		// The intent supplies the mode flag, the items bundle, the previously chosen code(s) and
		// the broadcast action used by sendResult.
		items = FilterItemView.fromBundle(getIntent().<Bundle> getParcelableExtra("Selection_Items"));
		String selectionCode = getIntent().getStringExtra("Selection_Code");
		resultAction = getIntent().getStringExtra("ResultAction");

		// 初始化主界面布局
		findViewById(R.id.title_icon_layout).setOnClickListener(this);
		selectionContainer = (LinearLayout) findViewById(R.id.selectionContainer);
		if (multiChoice) {
			checkBoxes = Collections
					.synchronizedList(new ArrayList<OffsetCheckBox>(
							items.size()));
			checkedStates = new boolean[items.size()];
			int[] checkedIndexs = parseSelection(selectionCode, int[].class);
			for (int i = 0; i < items.size(); i++) {
				OffsetCheckBox checkBox = new OffsetCheckBox(this, null,
						R.attr.finProductsSelParamAtyCheckBox);
				// The id equals the item index, which the handlers use to look up items and
				// checkedStates.
				checkBox.setId(i);
				checkBox.setText(items.get(i).getName());
				checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.textsize_32px));

				// Boxes whose index appears in the parsed selection start checked, and
				// checkedStates is kept in step with them.
				for (int index : checkedIndexs) {
					if (i == index) {
						checkBox.setChecked(true);
						checkedStates[i] = true;
						break;
					}
				}
				// The listener is attached only after the initial check, so preselecting a box
				// does not run the "all" logic.
				checkBox.setOnCheckedChangeListener(this);
				checkBoxes.add(checkBox);
				selectionContainer.addView(checkBox);
			}
		} else {
			RadioGroup radioGroup = new RadioGroup(this);
			radioGroup.setOrientation(LinearLayout.VERTICAL);
			// If no item's code matches, the first item is checked.
			int oldCheckedId = 0;
			// 初始化选择布局
			for (int i = 0; i < items.size(); i++) {
				FinProductsParamItem vo = items.get(i);
				OffsetRadioButton radioButton = new OffsetRadioButton(this,
						null, R.attr.finProductsSelParamAtyRadioBtn);
				radioButton.setId(i);
				radioButton.setText(vo.getName());
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
						.getDimensionPixelSize(R.dimen.textsize_32px));

				// 设置上次选中的项
				if (vo.getCode().equals(selectionCode)) {
					oldCheckedId = i;
				}
				// 初始化RadioGroup
				radioGroup.addView(radioButton, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			radioGroup.check(oldCheckedId); // 设置为选中上次所选项
			selectionContainer.addView(radioGroup);
		}

		findViewById(R.id.btn_reset).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}
}
