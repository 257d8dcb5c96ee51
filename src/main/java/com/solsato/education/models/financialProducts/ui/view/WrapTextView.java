/*
 * TextView that keeps an overflow flag, recomputed on every text change and read through getOver;
 * setOver overrides it until the next change.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class WrapTextView extends TextView{
	private boolean isTextOverflowing = false;
	
	public WrapTextView(Context context) {
		super(context);
	}

	public WrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Zero or less before layout, so computeOverflow is then true for any text. Example: width 300
	 * with 10 padding on each side gives 280, so text measuring 560 pixels or more counts as
	 * overflowing.
	 */
	private int getAvailableWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}
	
	// True when the text is at least twice as wide as the usable width.
	public boolean computeOverflow() {
		Paint paint = getPaint();
		float textLength = paint.measureText(getText().toString());
		return textLength >= (2 * getAvailableWidth());
	}
	
	public boolean getOver(){
		return isTextOverflowing;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		isTextOverflowing = computeOverflow();
	}
	
	public void setOver(boolean isOver){
		isTextOverflowing = isOver;
	}
	
}
