/*
 * Binds FinProductsListItem objects to rows of a product list. Each row shows a bank icon loaded
 * with ImageLoader, the bank name, three figures and the product name. Callers fill the public
 * items list through clearItems and addItems and then notify the list. getView reuses recycled
 * rows and restores each figure's original text size before applying the current item's data.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.FinProductsListItem;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财产品列表数据适配器
 */
public class FinProductsAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Public and read directly by getView; getCount treats null as empty and getItem then returns
	 * null.
	 */
	public List<FinProductsListItem> items;//理财产品列表数据
	
	/**
	 * The list starts empty, so getCount returns 0 until addItems is called. The field is public,
	 * and it can be null only if replaced from outside.
	 */
	public FinProductsAdapter(Context context) {
		this.context = context;
		items=new ArrayList<FinProductsListItem>();
	}
	
	public void clearItems(){
		items.clear();
	}
	
	/**
	 * Appends without notifying, so the caller must call notifyDataSetChanged; a null argument
	 * makes addAll throw NullPointerException.
	 */
	public void addItems(List<FinProductsListItem> theItems){
		items.addAll(theItems);
	}
	
	@Override
	public int getCount() {
		return items == null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflated with no parent, so the layout root's own layout params are not applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.finproductsfragment_listitem, null);
		}

		try {
			FinProductsListItem item = items.get(position);
			//银行图标
			ImageView theimage = (ImageView)ViewUtils.findView(convertView, R.id.icon);
			ImageLoader.getInstance().displayImage(item.getBankImage(), theimage,StandardFinancialFragment.diOptions);
			//银行名称
			TextView theicontxt = (TextView)ViewUtils.findView(convertView, R.id.icontxt);
			theicontxt.setText(item.getBankName());
			//第一个数据
			TextView expectrate = (TextView)ViewUtils.findView(convertView, R.id.rate);
			// The first bind stores the view's original pixel text size in a tag keyed by its own
			// id. Later binds of a recycled row restore that size, which undoes an 18dip size left
			// by a previous item.
			if(expectrate.getTag(R.id.rate)==null){
				expectrate.setTag(R.id.rate, expectrate.getTextSize());
			}
			expectrate.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)expectrate.getTag(R.id.rate));
			expectrate.setText("");
			// The default text is the rate plus "%", and a non-empty param1 replaces it and
			// switches to 18dip. For example, rate "4.5" with an empty param1 shows "4.5%" at the
			// stored size.
			if(!TextUtils.isEmpty(item.getExpectRate())){
				expectrate.setText(item.getExpectRate()+"%");
			}
			if(!TextUtils.isEmpty(item.getParam1())){
				expectrate.setText(item.getParam1());
				expectrate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
			}
			//第二个数据
            TextView deadline = (TextView)ViewUtils.findView(convertView, R.id.date);
            if(deadline.getTag(R.id.date)==null){
            	deadline.setTag(R.id.date, deadline.getTextSize());
            }
            deadline.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)deadline.getTag(R.id.date));
            deadline.setText("");
            if(!TextUtils.isEmpty(item.getDeadlineText())){
            	deadline.setText(item.getDeadlineText());
            }
            if(!TextUtils.isEmpty(item.getParam2())){
            	deadline.setText(item.getParam2());
            	deadline.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }
            //第三个数据
            TextView startmoney = (TextView)ViewUtils.findView(convertView, R.id.money);
            if(startmoney.getTag(R.id.money)==null){
            	startmoney.setTag(R.id.money, startmoney.getTextSize());
            }
            startmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,(Float)startmoney.getTag(R.id.money));
            startmoney.setText("");
            // Starting money gets the 万 suffix; a non-empty param3 overrides it in the same way.
            if(!TextUtils.isEmpty(item.getStartingMoney())){
            	startmoney.setText(item.getStartingMoney()+"万");
            }
            if(!TextUtils.isEmpty(item.getParam3())){
            	startmoney.setText(item.getParam3());
            	startmoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            }
            //说明文字
            TextView notetxt = (TextView)ViewUtils.findView(convertView, R.id.content);
            notetxt.setText(item.getProductName());
		} catch (Exception e) {
			// Any failure while binding is printed, and the row is returned as far as it was
			// filled.
			e.printStackTrace();
		}
		return convertView;
	}

}
