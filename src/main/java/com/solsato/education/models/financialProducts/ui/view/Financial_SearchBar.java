/*
 * Search box with a leading icon and a clear icon. Typing is reported through a
 * SearchBarTextWatcher built around this bar, while the clear icon empties the text and notifies
 * the clear listener. getKeyWords normalises the typed text for matching.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;

public class Financial_SearchBar extends LinearLayout implements View.OnClickListener {

    ImageView flagIcon;
    private EditText editText;
    ImageView deleteIcon;
    /**
     * Created with the field and attached to the EditText in initViews.
     */
    private TextWatcher textWatcher = new SearchBarTextWatcher(this);
    KeyWordsListener searchListener;
    private SearchSubmitListener clearListener;
    private Context context;

    public Financial_SearchBar(Context context) {
        this(context, null);
    }

    public Financial_SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.financial_search_bar, this);
        // 标志图标
        flagIcon = (ImageView) contentView.findViewById(R.id.fin_flag_iv);
        // editText
        editText = (EditText) contentView.findViewById(R.id.fin_search_text);
        // deleteIcon
        deleteIcon = (ImageView) contentView.findViewById(R.id.fin_delete);
        // 注册监听
        deleteIcon.setOnClickListener(this);
        editText.addTextChangedListener(textWatcher);
    }

    public void clearInput() {
        editText.setText("");
        // The context is cast to Activity, so this bar must be created with an Activity context.
        DeviceInfoUtils.hideSoftInput((Activity) context);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getKeyWords() {
        String keyWords = editText.getText().toString();
        keyWords = keyWords == null ? "" : keyWords;
        // Lowercases and removes spaces, so "ICBC Bank" becomes "icbcbank".
        keyWords = keyWords.toLowerCase().replace(" ", "");
        return keyWords;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    @Override
    public void onClick(View v) {
        // 点击清除事件
        switch (v.getId()) {
            case R.id.fin_delete:
                clearInput();
                if (clearListener != null) {
                    // Runs after clearInput, so the listener always receives an empty keyword
                    // here.
                    clearListener.onSearchRequested(getKeyWords());
                }
                break;
        }
    }

    public void setFlagImg(int res) {
        flagIcon.setImageResource(res);
    }

    /**
     * Does the same as setKeyHint.
     */
    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setKeyHint(String keyHint) {
        editText.setHint(keyHint);
    }

    public void setKeySize(float keySize) {
        // The size is taken in density-independent pixels, not scaled pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, keySize);
    }

    public void setKeyWords(String keyWords) {
        editText.setText(keyWords);
    }

    public void setOnClearListener(SearchSubmitListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setOnSearchListener(KeyWordsListener searchListener) {
        this.searchListener = searchListener;
    }

}
