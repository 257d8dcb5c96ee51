/*
 * Wraps a search text field, a flag image and a delete button inflated from a layout. Text changes
 * go to a SearchTextWatcher built with this bar, and the delete button clears the text, hides the
 * keyboard and reports the now-empty keyword to a KeywordListener. getKeyWords normalises the
 * typed text before returning it.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;

public class SearchBar extends LinearLayout implements OnClickListener {

	private KeywordListener clearListener;
	private Context context;
	private EditText searchText;
	private ImageView flagImage;
	ImageView deleteButton;
	SelectionChangedListener searchListener;
	/**
	 * Created with this bar and registered on the field in initView; getTextWatcher exposes the
	 * same instance.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	public SearchBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Inflated without a parent and then added with explicit MATCH_PARENT/WRAP_CONTENT params,
		// so the bar controls the child's width and height.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_search_bar, null);
		addView(layout, layoutParams);

		flagImage = (ImageView) layout.findViewById(R.id.flag_iv);
		searchText = (EditText) layout.findViewById(R.id.search_text);
		deleteButton = (ImageView) layout.findViewById(R.id.delete);

		deleteButton.setOnClickListener(this);
		searchText.addTextChangedListener(textWatcher);
	}

	public EditText getEditText() {
		return searchText;
	}

	/**
	 * Lower-cases with the default locale and removes only plain spaces. For example, "New York"
	 * becomes "newyork", while tabs are kept.
	 */
	public String getKeyWords() {
		String k = searchText.getText().toString();
		if (k == null) {
			k = "";
		}
		k = k.toLowerCase();
		k = k.replace(" ", "");
		return k;
	}

	public TextWatcher getTextWatcher() {
		return textWatcher;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			// The context is cast to Activity to hide the keyboard, so the bar must be hosted in
			// an Activity. The clear listener then receives "" after the text is emptied.
			searchText.setText("");
			DeviceInfoUtils.hideSoftInput((Activity) context);
			if (clearListener != null) {
				clearListener.onKeyword(getKeyWords());
			}
			break;
		default:
			break;
		}
	}

	public void setFlagImg(int id) {
		flagImage.setImageResource(id);
	}

	public void setHintText(String text) {
		searchText.setHint(text);

	}

	/**
	 * Same effect as setHintText.
	 */
	public void setKeyHint(String text) {
		searchText.setHint(text);
	}

	public void setKeySize(float size) {
		// The size is read in dip, so 16 means 16dp.
		searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setKeyWords(String k) {
		searchText.setText(k);
	}

	public void setOnClearListener(KeywordListener listener) {
		clearListener = listener;
	}

	public void setOnSearchListener(SelectionChangedListener listener) {
		searchListener = listener;
	}

}
