/*
 * Shows BillProductsModel entries as rows with a bank image, bank name, product name, rate with a
 * percent sign, and deadline text. Items sit in one list that clear and addProducts change in
 * place, so each page is appended to the end. Neither method calls notifyDataSetChanged, so the
 * caller must do so after changing the data. Images load through the shared ImageLoader with the
 * display options held by StandardFinancialFragment.
 */
package com.solsato.education.models.financialProducts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.education.R;
import com.solsato.education.models.financialProducts.network.respmodel.BillProductsModel;
import com.solsato.education.models.financialProducts.ui.fragment.StandardFinancialFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BillProductsAdapter extends BaseAdapter {
	public List<BillProductsModel> billProducts ;
	private Context context;
	public BillProductsAdapter(Context context){
		this.context = context;
		billProducts = new ArrayList<BillProductsModel>();
	}

	public void clear() {
		billProducts.clear();
	}

	public void addProducts(List<BillProductsModel> products) {
		// Appends in the given order. An empty list adds nothing, and a null list makes addAll
		// throw NullPointerException.
		billProducts.addAll(products);
	}

	@Override
	public int getCount() {
		return billProducts == null ? 0:billProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return billProducts == null ? null:billProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bill_item_layout, parent, false);
		}
		// Any exception during binding is printed and the row is still returned. Views set before
		// the failure keep their new values, and later views keep whatever a recycled row held.
		// For example, a null expectRate fails at concat, while "5.2" is shown as "5.2%".
		try {
			BillProductsModel model = billProducts.get(position);
			ImageView viewById = ((ImageView)ViewUtils.findView(convertView, R.id.bill_product_img));
			ImageLoader.getInstance().displayImage(model.getBankImage(),viewById, StandardFinancialFragment.diOptions);
			((TextView)ViewUtils.findView(convertView, R.id.item_title)).setText(model.getBankName());
			((TextView)ViewUtils.findView(convertView, R.id.bill_name)).setText(model.getProductName());
			((TextView)ViewUtils.findView(convertView, R.id.bill_income)).setText(model.getExpectRate().concat("%"));
			((TextView)ViewUtils.findView(convertView, R.id.bill_days)).setText(model.getDeadlineText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	
	

}
