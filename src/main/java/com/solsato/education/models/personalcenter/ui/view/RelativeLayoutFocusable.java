/*
 * Layout that notifies a fragment of MainActivity each time a touch goes down anywhere inside it.
 * The static focusPage chooses the target: 7 calls partentGetFocusable on fragment 7 as
 * PersonCenter_CFragment, and any other value uses fragment 8 as PersonCenter_FFragment. The host
 * context must be MainActivity.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenter_CFragment;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenter_FFragment;

public class RelativeLayoutFocusable extends RelativeLayout {
	private Context context;
	/**
	 * Static, so the value is shared by all instances; the default 0 behaves like 8 in
	 * onInterceptTouchEvent.
	 */
	public static int focusPage=0;

	public RelativeLayoutFocusable(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static void setCorFFragmentPage(int focusPage) {
		// Any value other than 7 is stored as 8.
		if(7==focusPage){
			RelativeLayoutFocusable.focusPage=7;
		}else{
			RelativeLayoutFocusable.focusPage=8;
		}
	}


	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if(focusPage==7){
				((PersonCenter_CFragment) ((MainActivity) context).getFragment(7)).partentGetFocusable();
			}else{
				((PersonCenter_FFragment) ((MainActivity) context).getFragment(8)).partentGetFocusable();
			}
			
			break;

		default:
			break;
		}
		// The event is neither consumed nor intercepted here, so children still receive it.
		return super.onInterceptTouchEvent(ev);
	}
}
