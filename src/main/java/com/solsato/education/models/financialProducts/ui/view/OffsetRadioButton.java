/*
 * Radio button that moves its drawing right by an offset taken from a theme attribute, and
 * computes its own left padding. The constructor reads the offset and uses reflection on the
 * private button drawable to size the padding. onDraw then applies the offset around the normal
 * drawing.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.R;

import java.lang.reflect.Field;

public class OffsetRadioButton  extends RadioButton {
	
	private int offset;
	
	public OffsetRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				new int[] { R.attr.finProductsSelParamAtyCompoundBtnOffset });
		offset = typedArray.getDimensionPixelOffset(0, 0);
		typedArray.recycle();
		
		try {
			// 通过反射读取父类私有的按钮图标，用于计算左侧内边距
			Field mButtonDrawableField = this.getClass().getSuperclass()
					.getSuperclass().getDeclaredField("mButtonDrawable");
			// Two superclass steps from this class reach CompoundButton, the class that declares
			// this private field.
			mButtonDrawableField.setAccessible(true);
			Drawable mButtonDrawable = (Drawable) mButtonDrawableField
					.get(this);
			int padding10dip = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
							.getDisplayMetrics());
			if (getCompoundPaddingLeft() <= 0) {
				padding10dip += mButtonDrawable.getIntrinsicWidth();
			}
			// Top, right and bottom padding are set to 0, and the left becomes either 10dp or 10dp
			// plus the drawable width.
			this.setPadding(padding10dip, 0, 0, 0);
		} catch (Exception e) {
			CrashLogger.logError(getClass().getSimpleName(), Log.getStackTraceString(e));
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(offset, 0);
		super.onDraw(canvas);
		// Restoring the canvas undoes the translate, so drawing after this view is not shifted.
		canvas.restore();
	}
	

}
