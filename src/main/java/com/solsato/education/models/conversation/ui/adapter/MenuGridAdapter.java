/*
 * Supplies a fixed grid of six menu entries, each an icon and a title taken from two parallel
 * arrays at the same index.
 */
package com.solsato.education.models.conversation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;

public class MenuGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	// 图的id
	private int[] iconIds = { R.drawable.chat_yuejianmian,
			 R.drawable.chat_kaihubibei, R.drawable.chat_zifeixiangqin, R.drawable.chat_map,
			R.drawable.chat_remeng, R.drawable.chat_kehuhuodong };
	private String titles[] = { "约见面", "开户必备", "资费详情", "网点地图","热门产品",
			"客户活动" };

	public MenuGridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from iconIds alone, so titles must have at least as many entries or
		// getView fails with an index error.
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No view recycling: a fresh chat_menu_gridview_item is inflated on every call, ignoring
		// the convertView passed in.
		convertView = inflater.inflate(R.layout.chat_menu_gridview_item, null);
		ImageView item_image = (ImageView) convertView.findViewById(R.id.iv_char_menu_iv_icon);
		// The icon is set as the image view's background, not as its image source.
		item_image.setBackgroundDrawable(context.getResources().getDrawable(iconIds[position]));
		TextView item_Text = (TextView) convertView.findViewById(R.id.tv_menu_tv_text);
		item_Text.setText(titles[position]);
		return convertView;
	}
}
