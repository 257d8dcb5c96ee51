/*
 * Turns a list of bank entries into grid cells showing each bank's name. Cell views are reused
 * through a BankHotHolder kept in the view tag. Each cell is sized to a third of the parent's
 * width and twice its own measured height.
 */
package com.solsato.education.models.personalcenter.ui.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.network.respmodel.BankListItemResModel;

import java.util.List;

/**
 * 热门银行列表适配器
 */
public class BankHotAdapter extends BaseAdapter{

	private Context context;
	private List<BankListItemResModel> bankList;
	private int itemHeight;

	public BankHotAdapter(Context context){
		this.context = context;
	}
	public void setBankList(List<BankListItemResModel> bankList) {
		this.bankList = bankList;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be shown before setBankList is called.
		return bankList==null?0:bankList.size();
	}
	@Override
	public Object getItem(int position) {
		// Unlike getCount this has no null check; it is only reached for positions below a
		// non-zero count.
		return bankList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankHotHolder holder;
        if(convertView==null){
        	holder = new BankHotHolder(this);
        	// Inflating with a null parent drops the XML root's layout params, which are replaced
        	// below anyway.
        	convertView = LayoutInflater.from(context).inflate(R.layout.bank_hot_layout, null, false);
        	holder.hotTitleTv = (TextView) convertView.findViewById(R.id.hot_title);
        	convertView.setTag(holder);
        }else{
        	holder = (BankHotHolder) convertView.getTag();
        }
        BankListItemResModel bankModel = bankList.get(position);
        holder.hotTitleTv.setText(bankModel.getName());
		// measure(0, 0) measures both dimensions unspecified, giving the cell's natural size.
		convertView.measure(0, 0);
		// Recomputed on every call, so the field only keeps the last measured height; e.g. a
		// natural height of 40px gives 80px, and a parent 900px wide gives cells 300px wide.
		itemHeight = convertView.getMeasuredHeight()*2;
		convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth()/3, itemHeight));
		return convertView;
	}
}
