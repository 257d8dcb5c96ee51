/*
 * Builds a vertical checkbox tree from org types: the first root works as select-all, and each
 * later root heads its own indented member boxes. Box ids encode position, and onCheckedChanged
 * decodes them to update two flag arrays, which hold the real selection state. refreshSelection
 * then copies the flags onto the boxes with listeners detached and rebuilds the selected names and
 * codes. setSelection restores a saved code list through the same flags.
 */
package com.solsato.education.models.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.solsato.education.R;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶格父容器由自定义LinearLayout组成，
 * 包含所有备选的父子项，初始化时需填充此View
 * 子View均为经过数据名称配置的CheckBox。
 */
public class OrgTypeSelectorView extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	private Context context;
	private List<CheckBox> rootBoxes = new ArrayList<CheckBox>();
	/**
	 * One entry per root, aligned with rootBoxes; the first root's entry is null because it gets
	 * no member boxes.
	 */
	private List<List<CheckBox>> memberBoxes = new ArrayList<List<CheckBox>>();
	private List<String> selectedNames = new ArrayList<String>();
	private List<String> selectedCodes = new ArrayList<String>();
	/**
	 * selectedFlags[i] means root i is wholly selected; index 0 is derived from all other roots
	 * being selected.
	 */
	private boolean[] selectedFlags;
	/**
	 * memberSelectedFlags[i][j] tracks member j of root i; row 0 is null.
	 */
	private boolean[][] memberSelectedFlags;

	public OrgTypeSelectorView(Context context, AttributeSet attrs,
			List<OrgType> bigDatas) {
		super(context, attrs);
		this.context = context;
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// Style resources come from the theme (0 if unset) so that their margins can be copied
		// into LayoutParams by hand.
		TypedArray typedArray = context.obtainStyledAttributes(new int[] {
				R.attr.orgTypeSelectorCBoxStyleOne,
				R.attr.orgTypeSelectorCBoxStyleTwo,
				R.attr.orgTypeSelectorCBoxStyleThree });
		int styleOneId = typedArray.getResourceId(0, 0);
		int styleTwoId = typedArray.getResourceId(1, 0);
		int styleThreeId = typedArray.getResourceId(2, 0);
		TypedArray styleOne = context.obtainStyledAttributes(styleOneId,
				new int[] { android.R.attr.layout_marginBottom });
		int bottomMarginOne = styleOne.getDimensionPixelSize(0, 0);
		TypedArray styleTwo = context.obtainStyledAttributes(styleTwoId,
				new int[] { android.R.attr.layout_marginLeft });
		int bottomMarginTwo = styleTwo.getDimensionPixelSize(0, 0);
		TypedArray styleThree = context.obtainStyledAttributes(styleThreeId,
				new int[] { android.R.attr.layout_marginLeft });
		int leftMarginThree = styleThree.getDimensionPixelSize(0, 0);
		styleThree.recycle();

		for (int i = 0; i < bigDatas.size(); i++) {
			CheckBox box;
			if (i == 0) {
				box = new CheckBox(context, null, R.attr.orgTypeSelectorCBoxStyleOne);
			} else {
				box = new CheckBox(context, null, R.attr.orgTypeSelectorCBoxStyleTwo);
			}
			// Root i gets id i+1, so the first root is id 1.
			box.setId((i + 1));
			box.setText(" ".concat(bigDatas.get(i).getName()));
			box.setTag(bigDatas.get(i).getCode());
			rootBoxes.add(box);
			LinearLayout.LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The first root sits flush left; later roots take style two's left margin, which is
			// held in bottomMarginTwo.
			if (i == 0) {
				params.setMargins(0, 0, 0, bottomMarginOne);
			} else {
				params.setMargins(bottomMarginTwo, 0, 0, bottomMarginOne);
			}
			container.addView(box, params);
			List<CheckBox> childBox = null;
			if (i != 0) {
				childBox = new ArrayList<CheckBox>();
				List<OrgTypeMember> smallDatas = bigDatas.get(i).getMemberList();
				for (int childIndex = 0; childIndex < smallDatas.size(); childIndex++) {
					CheckBox boxChild = new CheckBox(context, null,
							R.attr.orgTypeSelectorCBoxStyleThree);
					// Member j of root i gets id (i+1)*100+j+1, so the third member of the second
					// root is 203. Decoding needs fewer than 99 roots and fewer than 99 members
					// per root.
					boxChild.setId((i + 1) * 100 + childIndex + 1);
					boxChild.setText(" ".concat(smallDatas.get(childIndex).getName()));
					boxChild.setTag(smallDatas.get(childIndex).getCode());
					childBox.add(boxChild);
					LinearLayout.LayoutParams childParams = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					childParams.setMargins(leftMarginThree, 0, 0, bottomMarginOne);
					container.addView(boxChild, childParams);
				}
			}
			memberBoxes.add(childBox);
		}
		addView(container);
		setListeners(false);
		initSelectionArrays();
		// Listeners and flag arrays exist before this check, so it runs onCheckedChanged and the
		// view starts with every group's members flagged.
		if (rootBoxes.size() > 0) {
			rootBoxes.get(0).setChecked(true);
		}
	}

	private void initSelectionArrays() {
		int len = rootBoxes.size();
		selectedFlags = new boolean[len];
		memberSelectedFlags = new boolean[len][];
		for (int i = 0; i < len; i++) {
			List<CheckBox> childTemp = memberBoxes.get(i);
			if (null != childTemp)
				memberSelectedFlags[i] = new boolean[childTemp.size()];
			else
				memberSelectedFlags[i] = null;
		}
	}

	/**
	 * Passing true detaches (null) and false attaches this view; refreshSelection detaches around
	 * its setChecked calls.
	 */
	private void setListeners(boolean isAdd) {
		CompoundButton.OnCheckedChangeListener listener = isAdd ? null : this;
		for (CheckBox box : rootBoxes) {
			box.setOnCheckedChangeListener(listener);
		}
		for (List<CheckBox> childBoxes : memberBoxes) {
			if (childBoxes != null) {
				for (CheckBox childBox : childBoxes) {
					childBox.setOnCheckedChangeListener(listener);
				}
			}
		}
	}

	/**
	 * isChecked arrives inverted, so true means the box was cleared. Clearing drops the root's
	 * flag. Setting raises it only when all its members are flagged, or, for index 0, when every
	 * other root is flagged.
	 */
	private void updateGroupState(boolean isChecked, int index) {
		if (isChecked || selectedFlags[index]) {
			if (isChecked && selectedFlags[index])
				selectedFlags[index] = false;
		} else {
			if (index == 0) {
				if (isAllRootsSelected())
					selectedFlags[index] = true;
			} else if (isGroupAllChecked(index)) {
				selectedFlags[index] = true;
			}
		}
	}

	/**
	 * Stores !isChecked for the member, then re-derives its root and after that the first root,
	 * which depends on the others.
	 */
	private void updateMemberState(boolean isChecked, int rootIndex,
			int myIndex) {
		memberSelectedFlags[rootIndex][myIndex] = !isChecked;
		updateGroupState(isChecked, rootIndex);
		updateGroupState(isChecked, 0);
	}

	/**
	 * An empty member row counts as all checked; a missing or null row does not.
	 */
	private boolean isGroupAllChecked(int index) {
		boolean flag = false;
		if (index < memberSelectedFlags.length && memberSelectedFlags[index] != null) {
			flag = true;
			for (boolean subFlag : memberSelectedFlags[index]) {
				if (!subFlag) {
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Index 0 applies the root row; any other index applies that root's member row.
	 */
	private void applyCheckedState(int index) {
		List<CheckBox> checkBoxes = (index == 0) ? rootBoxes : memberBoxes.get(index);
		boolean[] flags = (index == 0) ? selectedFlags
				: memberSelectedFlags[index];
		if (checkBoxes == null || flags == null)
			return;
		for (int i = 0; i < checkBoxes.size(); i++) {
			checkBoxes.get(i).setChecked(flags[i]);
		}
	}

	private void setAllGroups(boolean isChecked) {
		for (int i = 1, len = memberBoxes.size(); i < len; i++) {
			setGroupMembers(isChecked, i);
		}
	}

	private void setGroupMembers(boolean isChecked, int index) {
		for (int i = 0; i < memberSelectedFlags[index].length; i++) {
			updateMemberState(isChecked, index, i);
		}
	}

	/**
	 * False with fewer than two roots; otherwise true only if every root after the first is
	 * flagged.
	 */
	private boolean isAllRootsSelected() {
		boolean isAllRootsSelected = false;
		int len = rootBoxes.size();
		if (len < 2)
			return isAllRootsSelected;
		isAllRootsSelected = true;
		for (int i = 1; i < len; i++) {
			if (!selectedFlags[i]) {
				isAllRootsSelected = false;
				break;
			}
		}
		return isAllRootsSelected;
	}

	/**
	 * With one root or none, both lists stay empty. If the first root is flagged, only its entry
	 * is kept. Otherwise each group adds its own entry when flagged, or else its checked members.
	 */
	private void collectSelection() {
		selectedNames.clear();
		selectedCodes.clear();
		int len = rootBoxes.size();
		if (len <= 1)
			return;
		boolean isAllOrgTypeSelected = collectGroup(0);
		// 如果选择了所有机构类型，那么不需要继续处理其他机构类型
		if (isAllOrgTypeSelected)
			return;
		for (int i = 1; i < len; i++)
			collectGroup(i);
	}

	private boolean collectGroup(int index) {
		// 如果该项被选中,以整个项目形式进入收集器
		if (selectedFlags[index]) {
			selectedNames.add(rootBoxes.get(index).getText().toString());
			selectedCodes.add(rootBoxes.get(index).getTag().toString());
			return true;
		}
		// 否则逐项收集子项被选中部分
		List<CheckBox> checkBoxes = memberBoxes.get(index);
		if (checkBoxes != null) {
			for (CheckBox box : checkBoxes) {
				if (box.isChecked()) {
					selectedNames.add(box.getText().toString());
					selectedCodes.add(box.getTag().toString());
				}
			}
		}
		return false;
	}

	/**
	 * Boxes are updated before collecting because collectGroup reads member boxes rather than
	 * member flags.
	 */
	private void refreshSelection() {
		setListeners(true);// 防止事件重入
		for (int i = 0; i < rootBoxes.size(); i++)
			applyCheckedState(i);
		collectSelection();
		setListeners(false);
	}

	/**
	 * Returns the internal list itself, which every refresh clears and refills.
	 */
	public List<String> getSelectedCodes() {
		return selectedCodes;
	}

	/**
	 * Labels start with a space, so ' A' and ' B' join as ' A、 B'.
	 */
	public String getSelectedNames() {
		StringBuilder builder = new StringBuilder();
		int len = selectedNames.size();
		for (int i = 0; i < len; i++) {
			builder.append(selectedNames.get(i));
			if (i < len - 1) {
				builder.append("、");
			}
		}
		return builder.toString();
	}

	/*********************** 监听响应 **************************/
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The inverted value is passed on. Checking id 305 flags member 4 of root 2, checking id 3
		// flags all of root 2's members, and checking id 1 flags every group.
		int id = buttonView.getId();
		if (id < 100) {// 处理顶级项和第二级项
			if (id == 1) {// 处理顶格项
				setAllGroups(!isChecked);
			} else {// 处理第二级项
				setGroupMembers(!isChecked, id - 1);
			}
		} else {// 处理嵌套层级项
			updateMemberState(!isChecked, (id / 100) - 1, (id % 100) - 1);
		}
		refreshSelection();
	}

	/*********************** 回显用函数 **************************/
	/**
	 * 回显已选配置
	 * @param selectedNames
	 *            已选项的编码列表：不含"_"的为顶层/二级项编码，含"_"的为子项编码，其首位数字为所属项的序号
	 */
	public void setSelection(List<String> selectedNames) {
		// Only flags change in the loop; the closing refreshSelection pushes them to the boxes
		// with listeners detached.
		initSelectionArrays();
		for (int index = 0; index < selectedNames.size(); index++) {
			String selectedName = selectedNames.get(index);
			if (!selectedName.contains("_")) {
				for (int i = 0; i < rootBoxes.size(); i++) {
					if (TextUtils.equals(selectedName, rootBoxes.get(i).getTag().toString())) {
						selectedFlags[i] = true;
						if (i == 0) {
							setAllGroups(false);
						} else {
							setGroupMembers(false, i);
						}
						break;
					}
				}
			} else {
				// The group comes from the first character only, so '3_x' gives index 2 and roots
				// are addressed by a single-digit position. A non-digit first character makes
				// parseInt throw.
				int groupIndex = Integer.parseInt((selectedName.substring(0, 1))) - 1;
				List<CheckBox> childs = memberBoxes.get(groupIndex);
				for (int i = 0; i < childs.size(); i++) {
					if (TextUtils.equals(selectedName, childs.get(i).getTag().toString())) {
						memberSelectedFlags[groupIndex][i] = true;
						break;
					}
				}
			}
		}
		refreshSelection();
	}

	/**
	 * Relabels existing boxes in place without touching ids or flags. It does nothing when the
	 * root count differs and skips groups whose member count differs. Selected names keep their
	 * old text until the next refresh.
	 */
	public void setText(List<OrgType> bigDatas){
		int bigLen=rootBoxes.size();
		if(bigLen!=bigDatas.size())return;
		for (int i = 0; i < bigLen; i++) { 
			OrgType bigData = bigDatas.get(i);
			rootBoxes.get(i).setText(" ".concat(bigData.getName()));
			rootBoxes.get(i).setTag(bigData.getCode());
			List<CheckBox> childBox=memberBoxes.get(i);
			if(childBox==null)continue;
			List<OrgTypeMember> smallDatas=bigData.getMemberList();
			int smallLen= memberBoxes.get(i).size();
			if(smallLen!=smallDatas.size())continue;
			for (int j = 0; j < smallLen; j++) { 
				OrgTypeMember smallData = smallDatas.get(j);
				childBox.get(j).setText(" ".concat(smallData.getName()));
				childBox.get(j).setTag(smallData.getCode());
			} 
		} 
	}
}
