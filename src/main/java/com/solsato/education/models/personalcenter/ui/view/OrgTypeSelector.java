/*
 * Builds a vertical list of checkboxes from org types: index 0 becomes a hidden select-all entry,
 * and each later type becomes a header box followed by one box per member. Selection lives in two
 * flag arrays, groupChecked for headers and subChecked for members, and the boxes only mirror
 * them. Each tap or setter rewrites the flags, then refreshSelection detaches the listeners,
 * pushes the flags onto the boxes and collects names and codes. Box ids encode position, which
 * onCheckedChanged decodes; a flagged header stands for all its members, and the hidden entry for
 * every group.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.solsato.education.R;
import com.solsato.education.models.home.network.respmodel.OrgType;
import com.solsato.education.models.home.network.respmodel.OrgTypeMember;

import java.util.ArrayList;
import java.util.List;

public class OrgTypeSelector extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	private Context context;
	private boolean[] groupChecked; // indexs of groups selection. true for selected, false for others
	private boolean[][] subChecked; // indexs of items selection.   true for selected,	false for others
	private List<CheckBox> topBoxes = new ArrayList<CheckBox>();
	private List<List<CheckBox>> secondaryBoxes = new ArrayList<List<CheckBox>>();
	private List<String> selectedNames = new ArrayList<String>();
	private List<String> selectedCodes = new ArrayList<String>();

	/**
	 * Every org type after the first must carry a member list, since its size is read; the first
	 * type's members are never used.
	 */
	public OrgTypeSelector(Context context, AttributeSet attrs,
                           List<OrgType> orgTypes) {
		super(context, attrs);
		this.context = context;
		// the view padding
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10, context.getResources().getDisplayMetrics());
		this.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);

		// 1.base layout
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		// 2.measure view parameters
		TypedArray a = context.obtainStyledAttributes(new int[] {
				R.attr.orgTypeSelectorRadioCBoxStyleOne,
				R.attr.orgTypeSelectorRadioCBoxStyleTwo,
				R.attr.orgTypeSelectorRadioCBoxStyleThree });
		// The theme attributes resolve to three style ids, and one margin is then read from each
		// style: the bottom gap from style one for every box, and the left indent from style two
		// for headers and from style three for members.
		int styleOne = a.getResourceId(0, 0);
		int styleTwo = a.getResourceId(1, 0);
		int styleThree = a.getResourceId(2, 0);

		a = context.obtainStyledAttributes(styleOne,
				new int[] { android.R.attr.layout_marginBottom });
		int marginBot = a.getDimensionPixelSize(0, 0);

		a = context.obtainStyledAttributes(styleTwo,
				new int[] { android.R.attr.layout_marginLeft });
		int marginLeft = a.getDimensionPixelSize(0, 0);

		a = context.obtainStyledAttributes(styleThree,
				new int[] { android.R.attr.layout_marginLeft });
		int subMarginLeft = a.getDimensionPixelSize(0, 0);
		a.recycle();

		// 3.add views
		for (int i = 0; i < orgTypes.size(); i++) {
			// 3.1 create orgType view
			CheckBox box;
			// Entry 0 is created but GONE, so it takes no space; its flag and tag still serve as
			// the select-all state and code.
			if (i == 0) {
				box = new CheckBox(context, null,
						R.attr.orgTypeSelectorRadioCBoxStyleOne);
				box.setVisibility(View.GONE);
			} else {
				box = new CheckBox(context, null,
						R.attr.orgTypeSelectorRadioCBoxStyleTwo);
			}
			box.setId(i + 1);
			box.setText(" " + orgTypes.get(i).getName());
			box.setTag(orgTypes.get(i).getCode());
			topBoxes.add(box);

			// add to linearlayout
			LinearLayout.LayoutParams paramOne = new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (i == 0) {
				paramOne.setMargins(0, 0, 0, marginBot);
			} else {
				paramOne.setMargins(marginLeft, 0, 0, marginBot);
			}
			layout.addView(box, paramOne);

			// 3.2 create submenu view
			List<CheckBox> subMember = null;
			if (i == 0) {
				subMember = null;
			} else {
				subMember = new ArrayList<CheckBox>();
				List<OrgTypeMember> members = orgTypes.get(i).getMemberList();
				for (int j = 0; j < members.size(); j++) {
					CheckBox subbox = new CheckBox(context, null,
							R.attr.orgTypeSelectorRadioCBoxStyleThree);
					// Example: type 2, member 4 gives id 3*100+5 = 305, decoded as 305/100-1 = 2
					// and 305%100-1 = 4; this holds while a group has at most 99 members and there
					// are at most 99 types.
					subbox.setId((i + 1) * 100 + (j + 1));
					subbox.setText(" " + members.get(j).getName());
					subbox.setTag(members.get(j).getCode());
					subMember.add(subbox);

					// add to linearlayout
					LinearLayout.LayoutParams paramTwo = new LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					paramTwo.setMargins(subMarginLeft, 0, 0, marginBot);
					layout.addView(subbox, paramTwo);
				}
			}
			// The null at index 0 keeps this list aligned with topBoxes by index; the loops over
			// groups skip it by a null check or by starting at 1.
			secondaryBoxes.add(subMember);
		}

		// 4.add to view
		this.addView(layout);
		setListeners(false);

		initSelectionState();
		if (topBoxes.size() > 0) {
			topBoxes.get(0).setChecked(false);
		}
	}


	private void initSelectionState() {
		int groupSize = topBoxes.size();
		groupChecked = new boolean[groupSize];
		subChecked = new boolean[groupSize][];

		for (int i = 0; i < groupSize; i++) {
			List<CheckBox> childList = secondaryBoxes.get(i);
			if (childList != null) {
				subChecked[i] = new boolean[childList.size()];
			} else {
				subChecked[i] = null;
			}
		}
	}

	/**
	 * 设置其他组子项为false
	 */
	private void updateSubSelection(CompoundButton buttonView, int groupid) {
		int checkedId = buttonView.getId();

		// Overwrites the member flags after the updates in onCheckedChanged: in the tapped box's
		// group only that box keeps its checked state, and every other group is cleared. A header
		// tap passes -1, so every member flag is cleared and only header flags remain.
		for (int i = 1; i < secondaryBoxes.size(); i++) {
			if (i == groupid) {
				List<CheckBox> temp = secondaryBoxes.get(groupid);
				for (int j = 0; j < temp.size(); j++) {
					if (checkedId == temp.get(j).getId()) {
						if (!buttonView.isChecked()) {
							subChecked[groupid][j] = false;
						} else {
							subChecked[groupid][j] = true;
						}
					} else {
						subChecked[groupid][j] = false;
					}
				}

			} else {
				List<CheckBox> temp = secondaryBoxes.get(i);
				for (int j = 0; j < temp.size(); j++) {
					subChecked[i][j] = false;
				}
			}
		}
	}

	/**
	 * setListeners
	 *
	 * @param isRemove
	 *            true if remove listeners
	 */
	private void setListeners(boolean isRemove) {
		// Null detaches the listeners, so refreshSelection can call setChecked without re-entering
		// onCheckedChanged.
		CompoundButton.OnCheckedChangeListener listener = isRemove ? null
				: this;
		for (CheckBox cBox : topBoxes) {
			cBox.setOnCheckedChangeListener(listener);
		}
		for (List<CheckBox> temp : secondaryBoxes) {
			if (temp != null) {
				for (CheckBox cBox : temp) {
					cBox.setOnCheckedChangeListener(listener);
				}
			}
		}
	}

	/**
	 * update top selection
	 */
	private void updateGroupChecked(boolean ischecked, int groupIndex) {
		// ischecked is inverted here: true means a member is being cleared, which drops a set
		// flag. False raises the flag once the group is full, or, for index 0, once every visible
		// header is flagged. Example: with two members, the flag turns on only when the second is
		// set.
		if (ischecked || groupChecked[groupIndex]) {
			if (ischecked && groupChecked[groupIndex]) {
				groupChecked[groupIndex] = false;
			}
		} else {
			if (groupIndex == 0 && isAllTopChecked()) {
				groupChecked[groupIndex] = true;
			} else {
				if (groupIndex!=0 && isGroupFull(groupIndex)) {
					groupChecked[groupIndex] = true;
				}
			}
		}
	}

	/**
	 * update selection
	 */
	private void setSubChecked(boolean isChecked, int groupIndex, int childIndex) {
		// Callers pass !isChecked to set a member; the group and then the select-all flag are
		// re-evaluated after each single member.
		subChecked[groupIndex][childIndex] = !isChecked;
		updateGroupChecked(isChecked, groupIndex);
		updateGroupChecked(isChecked, 0);
	}

	private boolean isGroupFull(int groupIndex) {
		boolean res = false;
		if (groupIndex < subChecked.length && subChecked[groupIndex] != null) {
			res = true;
			boolean[] temp = subChecked[groupIndex];
			for (boolean b : temp) {
				if (!b) {
					res = false;
					break;
				}
			}
		}
		return res;
	}

	private boolean isAllTopChecked() {
		boolean res = false;
		int topSize = topBoxes.size();
		if (topSize < 2) {
			return res;
		}
		res = true;
		for (int i = 1; i < topSize; i++) {
			if (!groupChecked[i]) {
				res = false;
				break;
			}
		}
		return res;
	}

	private void setAllGroups(boolean isChecked) {
		int groupSize = secondaryBoxes.size();
		if (groupSize > 1) {

			for (int i = 1; i < groupSize; i++) {
				setGroup(isChecked, i);
			}
		}
	}

	private void setGroup(boolean isChecked, int groupIndex) {
		// Callers pass only indexes 1 and up, since subChecked[0] is null. The group flag rises on
		// the last member, and a group without members never gets it here.
		for (int childIndex = 0; childIndex < subChecked[groupIndex].length; childIndex++) {
			setSubChecked(isChecked, groupIndex, childIndex);
		}
	}

	private void applyGroupState(int index) {
		List<CheckBox> subGroup = null;
		boolean[] childs = null;
		if (index == 0) {
			subGroup = topBoxes;
			childs = groupChecked;
		} else {
			subGroup = secondaryBoxes.get(index);
			childs = subChecked[index];
		}

		if (subGroup == null || childs == null) {
			return;
		}

		for (int i = 0; i < subGroup.size(); i++) {
			boolean result = childs[i];
			subGroup.get(i).setChecked(result);
		}
	}

	private void collectSelection() {
		selectedNames.clear();
		selectedCodes.clear();
		int size = topBoxes.size();
		if (size <= 1) {
			return;
		}
		// When the select-all flag is set, only its name and code are recorded and the groups are
		// skipped.
		boolean isSelectAll = collectGroup(0);
		if (!isSelectAll) {
			for (int i = 1; i < size; i++) {
				collectGroup(i);
			}
		}
	}

	private boolean collectGroup(int index) {
		boolean isAll = false;
		// A full group is reported by its header. Otherwise members are read from the boxes'
		// checked state, which applyGroupState must have set first.
		if (groupChecked[index]) {
			selectedNames.add(topBoxes.get(index).getText().toString());
			selectedCodes.add(topBoxes.get(index).getTag().toString());
			isAll = true;
		} else {
			List<CheckBox> group = secondaryBoxes.get(index);
			if (group != null) {
				for (CheckBox cBox : group) {
					if (cBox.isChecked()) {
						selectedNames.add(cBox.getText().toString());
						selectedCodes.add(cBox.getTag().toString());
					}
				}
			}
		}
		return isAll;
	}

	private void refreshSelection() {
		setListeners(true);
		for (int i = 0; i < topBoxes.size(); i++) {
			applyGroupState(i);
		}
		collectSelection();
		setListeners(false);
	}

	public List<String> getSelectedCodes() {
		return selectedCodes;
	}

	public String getSelectedNames() {
		StringBuilder nameBuffer = new StringBuilder();
		int size = selectedNames.size();
		for (int i = 0; i < size; i++) {
			nameBuffer.append(selectedNames.get(i));
			if (i < size - 1) {
				nameBuffer.append("\u3001");
			}
		}
		return nameBuffer.toString();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A tap can never clear a selection: setChecked(true) re-enters this listener with true,
		// and the outer call then runs the same update.
		if (!isChecked) {
			// ignore
			isChecked = true;
			buttonView.setChecked(true);
		}
		// Single choice: the earlier choice is dropped before the tapped box is selected.
		initSelectionState();
		int id = buttonView.getId();
		// Header ids are below 100. Id 1 flags every group, and another header id flags its own
		// group (id 3 gives group 2); a member id such as 305 marks group 2, member 4. The helpers
		// take the inverted flag.
		if (id < 100) {
			// top
			if (id == 1) {
				setAllGroups(!isChecked);
			} else {
				setGroup(!isChecked, id - 1);
			}
		} else {
			// item
			int groupIndex = id / 100 - 1;
			int childIndex = id % 100 - 1;
			setSubChecked(!isChecked, groupIndex, childIndex);
		}

		updateSubSelection(buttonView, id / 100 - 1);
		refreshSelection();
	}

	/**
	 * 处理单选按钮
	 */
	public void setRadioSelection(String orgid) {
		// The first character is read as the 1-based group number, and the member whose tag equals
		// the whole code is flagged. Flags are not reset first, so the match adds to the current
		// selection; a non-digit first character makes parseInt throw.
		int groupIndex = Integer.parseInt(orgid.substring(0, 1)) - 1;

		List<CheckBox> temp = secondaryBoxes.get(groupIndex);
		for (int i = 0; i < temp.size(); i++) {
			String tempTag = temp.get(i).getTag().toString();
			if (TextUtils.equals(orgid, tempTag)) {
				subChecked[groupIndex][i] = true;
				break;
			}
		}
		refreshSelection();
	}

	/**
	 * 处理多选按钮
	 */
	public void setSelection(List<String> orgTypeCode) {
		// Codes without '_' are matched against header tags, and codes with '_' against member
		// tags in the group named by their first character; unmatched codes are ignored.
		initSelectionState();
		for (int i = 0; i < orgTypeCode.size(); i++) {
			String code = orgTypeCode.get(i);
			if (!code.contains("_")) {
				for (int j = 0; j < topBoxes.size(); j++) {
					String tag = topBoxes.get(j).getTag().toString();
					if (TextUtils.equals(code, tag)) {
						groupChecked[j] = true;
						// The hidden entry's code flags every member of every group, and a header
						// code flags all members of its group.
						if (j == 0) {
							setAllGroups(false);
						} else {
							setGroup(false, j);
						}
						break;
					}
				}
			} else {
				int groupIndex = Integer.parseInt(code.substring(0, 1)) - 1;
				List<CheckBox> temp = secondaryBoxes.get(groupIndex);
				for (int m = 0; m < temp.size(); m++) {
					String tempTag = temp.get(m).getTag().toString();
					if (TextUtils.equals(code, tempTag)) {
						subChecked[groupIndex][m] = true;
						break;
					}
				}
			}
		}
		refreshSelection();
	}

	/**
	 * 设置选型框文本，数量不一致时不更新
	 */
	public void setText(List<OrgType> data) {
		// Only texts and tags change, never ids or flags. A group's members are relabelled only
		// when their count matches, and collected names keep the old text until the next refresh.
		int size = topBoxes.size();
		if (size == data.size())
			for (int i = 0; i < size; i++) {
				OrgType orgType = data.get(i);
				topBoxes.get(i).setText(" " + orgType.getName());
				topBoxes.get(i).setTag(orgType.getCode());
				List<CheckBox> temp = secondaryBoxes.get(i);
				if (temp != null) {
					List<OrgTypeMember> memberList = orgType.getMemberList();
					int smallSize = secondaryBoxes.get(i).size();
					if (smallSize == memberList.size())
						for (int j = 0; j < smallSize; j++) {
							OrgTypeMember orgTypeMember = memberList.get(j);
							temp.get(j).setText(" " + orgTypeMember.getName());
							temp.get(j).setTag(orgTypeMember.getCode());
						}
				}

			}
	}
}
