/*
 * Sort tab for a list header: a title, an arrow check box showing the direction, and an underline
 * marking the active tab. The title text, initial selection and id come from the layout
 * attributes, while colour, text size and arrow drawable come from the listSorterStyle styled
 * attributes. A click only reports the tab's id to the IndexSelectListener, and callers set
 * selection and arrow direction themselves through setSelection and setIsArrowDown.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.education.R;

/**
 * 排序条控件
 */
public class ListSorter extends RelativeLayout implements View.OnClickListener {
    private Context context;

    // 指示点击项
    private int sortId;

    private int titleRes;

    private boolean selected;

    private TextView titleView;
    private CheckBox arrowBox;
    private LinearLayout underline;
    private IndexSelectListener listener;

    public ListSorter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 解析属性
        titleRes = attrs.getAttributeResourceValue(null, "text", 0);
        selected = attrs.getAttributeBooleanValue(null, "selected", false);
        // The tab's android:id serves as the sort id passed to the listener on click.
        sortId = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "id", 0);
        initViews();
    }

    public void initViews() {
        setOnClickListener(this);
        // Indices 0 to 3 of this array give the title colours, text size, underline colour and
        // arrow drawable, in that order.
        TypedArray array = context.obtainStyledAttributes(R.styleable.listSorterStyle);
        // title
        titleView = new TextView(context);
        titleView.setId(R.id.listsorter_title);
        titleView.setText(titleRes);
        titleView.setTextColor(array.getColorStateList(0));
        // Falls back to textsize_32px when the style gives no size; setTextSize then uses raw
        // pixels to match.
        int textSize = array
                .getDimensionPixelSize(
                        1,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.textsize_32px));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // 箭头
        arrowBox = new CheckBox(context);
        // setBounds needs this drawable to exist, so the style must supply index 3.
        Drawable arrow = array.getDrawable(3);
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(),
                arrow.getIntrinsicHeight());
        arrowBox.setButtonDrawable(arrow);
        // Checked stands for arrow down. The box is not clickable, so taps reach this layout's
        // click listener, and INVISIBLE keeps its space reserved until selection.
        arrowBox.setChecked(true);
        arrowBox.setClickable(false);
        arrowBox.setVisibility(View.INVISIBLE);
        // LayoutParams
        LayoutParams arrowParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(RelativeLayout.RIGHT_OF, R.id.listsorter_title);
        arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM,
                R.id.listsorter_title);
        arrowParams.setMargins(10, 0, 0, 0);
        addView(arrowBox, arrowParams);

        // 底部线条
        underline = new LinearLayout(context);
        underline
                .setBackgroundColor(array.getColor(
                        2,
                        context.getResources().getColor(
                                R.color.finproductsfragment_listsorter_txtcls2)));
        underline.setVisibility(View.INVISIBLE);
        // An 8 px tall bar aligned to the title's left and right edges, so it spans exactly the
        // title's width.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 8);
        params.addRule(RelativeLayout.BELOW, R.id.listsorter_title);
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.listsorter_title);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.listsorter_title);
        params.setMargins(0, 5, 0, 0);
        addView(underline, params);
        array.recycle();
        // Applies the attribute value now that all three child views exist.
        setSelection(selected);
    }

    public void hideArrow() {
        // GONE differs from the INVISIBLE state setSelection toggles, so once hidden the arrow
        // stays hidden through later selection changes.
        arrowBox.setVisibility(View.GONE);
    }

    public boolean isArrowDown() {
        return arrowBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // Reports only the id; nothing here changes selection or the arrow direction.
        if (listener != null) {
            listener.onIndexSelected(sortId);
        }
    }

    public void setIsArrowDown(boolean isArrowDown) {
        arrowBox.setChecked(isArrowDown);
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public void setSelection(boolean isSelected) {
        if (isSelected) {
            titleView.setSelected(true);
            // The arrow is changed only when in the opposite visible state, which leaves an arrow
            // hidden by hideArrow untouched.
            if (arrowBox.getVisibility() == INVISIBLE) {
                arrowBox.setVisibility(VISIBLE);
            }
            underline.setVisibility(VISIBLE);
        } else {
            titleView.setSelected(false);
            if (arrowBox.getVisibility() == VISIBLE) {
                arrowBox.setVisibility(INVISIBLE);
            }
            underline.setVisibility(INVISIBLE);
        }
        selected = isSelected;
    }
}
