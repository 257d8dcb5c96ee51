/*
 * Binds a list of item maps to sidebar rows: each row gets an icon from a theme-supplied array, a
 * title from the map's "title" entry, a highlight when its index equals the selected position, and
 * a red dot when the matching flag in a parallel boolean list is true. Call setItems and
 * setRedPoints before rows are drawn. The icon array and the red-dot list are indexed by the same
 * position as items, so each needs at least as many entries. Row views are reused through a
 * SidebarViewHolder kept in the view's tag.
 */
package com.solsato.education.models.main.ui.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;

import java.util.List;
import java.util.Map;

/**
 * 侧边栏适配器
 */
public class SidebarAdapter extends BaseAdapter {
	private Context context;
	private int[] icons;
	private List<? extends Map<String, ?>> items;
	private List<Boolean> redPoints;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;
	private int selectedBackground;
	private int textColor;
	private int selectedTextColor;

	public SidebarAdapter(Context context) {
		this.context = context;
		// Result indices follow this attribute order: 0 is the icon array resource, 1 the selected
		// background, 2 the text color and 3 the selected text color; an attribute the theme
		// leaves unset reads as 0.
		TypedArray array=context.obtainStyledAttributes(new int[]{R.attr.sidebarItemIcons,R.attr.sidebarItemBg,R.attr.sidebarItemText,R.attr.sidebarItemTextHL});
		selectedBackground = array.getResourceId(1, 0);
		textColor=array.getResourceId(2, 0);
		selectedTextColor=array.getResourceId(3, 0);
		
		// Each icon id is copied into a plain int array so the typed array can be recycled right
		// away.
		TypedArray icons=context.getResources().obtainTypedArray(array.getResourceId(0, 0));
		int count=icons.length();
		this.icons=new int[count];
		for (int i = 0; i < count; i++) {
			this.icons[i]=icons.getResourceId(i, 0);
		}
		icons.recycle();
	}

	/**
	 * Only stores the index; rows change when getView next runs, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void setItems(List<? extends Map<String, ?>> items) {
		this.items = items;
	}
	
	public void setRedPoints(List<Boolean> redPoints) {
		this.redPoints = redPoints;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SidebarViewHolder holder;
		if (convertView == null) {
			holder = new SidebarViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sidebar_item, null);
			// Inflating with a null parent drops the root layout's params, so the row height is
			// set here from a dimension resource.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.sidebar_listitem_height)));
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.redPoint = (ImageView) convertView.findViewById(R.id.red_point_iv);
			convertView.setTag(holder);
		} else {
			holder = (SidebarViewHolder) convertView.getTag();
		}
		Map<String, ?> itemData = items.get(position);
		holder.icon.setImageResource(icons[position]);
		// The "title" value must be non-null; toString lets any value type be shown.
		holder.title.setText(itemData.get("title").toString());
		// Both branches set background and color because a reused view keeps the previous row's
		// styling.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(selectedBackground);
			holder.title.setTextColor(context.getResources().getColor(selectedTextColor));
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
			holder.title.setTextColor(context.getResources().getColor(textColor));
		}
		if (redPoints.get(position)) {
			holder.redPoint.setVisibility(View.VISIBLE);
		}else {
			holder.redPoint.setVisibility(View.GONE);
		}
		return convertView;
	}
}
