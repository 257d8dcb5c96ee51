/*
 * Feeds a list view with search results, merging each page response into one growing list and
 * binding each row's bank icon, rate, term, starting amount and product name. Each response goes
 * through updateItems, which either appends a new page or overwrites an already loaded one. It
 * then passes the activity's currently selected sorter's id and direction to notifyAdapter.
 * getView recycles rows through a ResultViewHolder stored as the row's tag.
 */
package com.solsato.education.models.financialProducts.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListItem;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsSearchResultRespModel;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.solsato.education.models.financialProducts.ui.view.ListSorter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：查询结果适配器
 *
 */
class FinProductsSearchAdapter extends BaseAdapter {
	private FinProductsSearchResultAty activity;
	/**
	 * Null until the first updateItems call; until then getCount returns 0 and getItem returns
	 * null.
	 */
	private List<FinProductsListItem> items;
	
	FinProductsSearchAdapter(FinProductsSearchResultAty activity) {
		this.activity = activity;
	}
	
	/**
	 * 组装数据
	 */
	public void updateItems(FinProductsSearchResultRespModel model) {
		if (items == null) {
			items = Collections.synchronizedList(new ArrayList<FinProductsListItem>());
		}
		// The page number arrives as a string, so a non-numeric value throws NumberFormatException
		// here.
		int pageNum = Integer.parseInt(model.getPageNum());
		List<FinProductsListItem> itemsTemp = model.getListItems();
		// An empty page changes nothing and skips the re-sort call below.
		if (itemsTemp.size() > 0) {
			// A page is appended only while the list is shorter than its end offset. Example:
			// pageSize 10, page 3, 20 items held gives 20 < 30, so the items are appended. With 30
			// already held, page 3 counts as a reload and overwrites indices 20 onward.
			if (items.size() < activity.pageSize * pageNum) {
				items.addAll(itemsTemp);
			} else {
				pageNum--;
				int pos = activity.pageSize * pageNum;
				int indexTemp = 0;
				// The loop runs once per received item, copying it into consecutive positions
				// starting at the page's start offset pageSize*(pageNum-1).
				while(pos < itemsTemp.size()+activity.pageSize*pageNum) {
					items.set(pos, itemsTemp.get(indexTemp));
					pos++;
					indexTemp++;
				}
			}
			// The sorter is picked by the activity's pageIndex; its id and arrow direction are
			// passed on so the merged list follows the current sort choice.
			ListSorter currentSelectedSorter = activity.sorters.get(activity.pageIndex);
			activity.notifyAdapter(currentSelectedSorter.getId(), currentSelectedSorter.isArrowDown());
		}
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 :items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null :items.get(position);
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		if (convertView == null) {
			holder = new ResultViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.finproductsfragment_listitem, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.bankName = (TextView) convertView.findViewById(R.id.icontxt);
			holder.rate = (TextView) convertView.findViewById(R.id.rate);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		
		// Reads the list directly; a row is only requested when getCount is above 0, which
		// requires the list to exist.
		FinProductsListItem item = items.get(position);
		/**加载图片**/
		ImageLoader.getInstance().displayImage(item.getBankImage(), holder.icon, StandardFinancialFragment.diOptions);
		holder.bankName.setText(item.getBankName());
		// The rate gets a "%" suffix and the starting amount a "万" (ten-thousand) unit suffix.
		holder.rate.setText(String.valueOf(item.getExpectRate()).concat("%"));
		holder.date.setText(item.getDeadlineText());
		holder.money.setText(String.valueOf(item.getStartingMoney()).concat("万"));
		holder.content.setText(item.getProductName());
		
		return convertView;
	}
	
}
