/*
 * Shows a flat list in which one-character names act as alphabetical section headers and longer
 * names are bank rows. getView shows either the index label or the row column, and isEnabled makes
 * headers unclickable. Rows are reused through a BankLetterHolder stored in the view tag.
 * setBankLetters must be called with a non-null list before the adapter is used, since no method
 * here checks for null.
 */
package com.solsato.education.models.personalcenter.ui.bank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;
import com.solsato.education.models.personalcenter.network.respmodel.BankLetterListResModel;

import java.util.List;

public class BankLetterAdapter extends BaseAdapter{
	private Context context;
	private List<BankLetterListResModel> bankLetters;
	
	public BankLetterAdapter(Context context){
		this.context = context;
	}
	public void setBankLetters(List<BankLetterListResModel> bankLetters) {
		this.bankLetters = bankLetters;
	}
	@Override
	public int getCount() {
		return bankLetters.size();
	}
	@Override
	public Object getItem(int position) {
		return bankLetters.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Names must be non-null; the length test below decides the cell kind.
	    String letter = bankLetters.get(position).getName();
		BankLetterHolder holder;
        if(convertView==null){
        	holder = new BankLetterHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_column_item, null);
        	holder.itemTv = (TextView) convertView.findViewById(R.id.itemTv);
        	holder.indexTv = (TextView) convertView.findViewById(R.id.indexTv);
        	holder.itemColumn = (RelativeLayout) convertView.findViewById(R.id.itemcolumn);
        	convertView.setTag(holder);
        }else{
        	holder = (BankLetterHolder) convertView.getTag();
        }
        // Both branches set both visibilities because a reused view may last have shown the other
        // kind: "A" becomes a header, "Abc Bank" a row.
        if(letter.length()==1){
        	//单个字母作为索引标题显示，隐藏列表栏目
			holder.itemColumn.setVisibility(View.GONE);
        	holder.indexTv.setVisibility(View.VISIBLE);
        	holder.indexTv.setText(letter);
        }else{
        	holder.indexTv.setVisibility(View.GONE);
			holder.itemColumn.setVisibility(View.VISIBLE);
			holder.itemTv.setText(letter);
        }
		return convertView;
	}
	@Override
	public boolean isEnabled(int position) {
		// Uses the same one-character test as getView, so headers cannot be clicked; an empty name
		// has length 0 and counts as a row.
		if(bankLetters.get(position).getName().length()==1){
			return false;
		}
		return super.isEnabled(position);
	}
}
