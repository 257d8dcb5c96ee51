/*
 * Builds a phone-number field with a "get code" button overlaid on its right edge, all in code,
 * and takes two XML attributes: showStar and verificationcontrol_Type. A click validates the
 * number, and if no countdown is running, sends a SendMobileCodeReqModel to the server and starts
 * a 120-second timer with one-second ticks. The shared static countdownSeconds marks the idle
 * state with the value 120. A failed response, or a success message containing a fixed phrase,
 * cancels the timer and restores the button label.
 */
package com.solsato.education.models.personalcenter.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.cache.net.RequestListener;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.education.R;
import com.solsato.education.models.personalcenter.network.reqmodel.SendMobileCodeReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.SendMobileCodeResModel;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;

public class VerificationControl extends RelativeLayout implements OnClickListener, RequestListener {

	Context context;
	private EditText telInput;
	private int verificationType;
	TextView sendCodeButton;
	private CountDownTimer countDownTimer;

	/**
	 * Static, so every instance shares it. sendMessageCode sends only while it equals 120, and
	 * resetCountdown sets it back to 120.
	 */
	static int countdownSeconds = 120;
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public VerificationControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The application context serves strings and toasts, while the child views are built with
		// the constructor's context.
		this.context = context.getApplicationContext();
		
		/*** 获取属性值 ***/
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.showStar, R.attr.verificationcontrol_Type});
		boolean showStar = a.getBoolean(0, false);
		verificationType = a.getInt(1, -1);
		a.recycle();
		
		/*** 手机号码输入框 ***/
		telInput = new EditText(context);
		telInput.setId(R.id.et_register_tel);
		telInput.setBackgroundResource(R.drawable.persioncenter_register_shape);// 输入框的形状
		telInput.setSingleLine();
		telInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Numeric input capped at 11 characters by the filter.
		telInput.setFilters(new InputFilter[]{PersonalCenterUtils.createLengthFilter(11)});
		if (showStar) {
			Drawable drawable= getResources().getDrawable(R.drawable.persioncenter_8);
			/*** 下面这一步一定要调用，否则不显示 ***/
			if (drawable != null) {
				// setCompoundDrawables draws nothing unless bounds are set, so they are taken from
				// the drawable's intrinsic size.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
				telInput.setCompoundDrawables(drawable, null, null, null);
				telInput.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
			}
			// With the star the left padding is 13dp; without it the padding is 26dp.
			telInput.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), 0, 0, 0);
		}else {
			telInput.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()), 0, 0, 0);
		}
		telInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		telInput.setEllipsize(TextUtils.TruncateAt.END);
		telInput.setHint(getResources().getString(R.string.PersionCenter_Tel)); // 手机号提示
		telInput.setHintTextColor(getResources().getColor(R.color.persioncenterfragment_loginaty_et_tel_textcolor)); // 手机号输入提示字体的颜色
		// The dimension resource is already in pixels, hence COMPLEX_UNIT_PX.
		telInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_36px)); // 输入字体的大小

		// The field fills the whole control; the button is then placed over its right side.
		LayoutParams params= new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		addView(telInput, params);//将输入框加入到控件中
		
		/*** 获取验证码按钮 ***/
		sendCodeButton = new TextView(context);
		sendCodeButton.setId(R.id.tv_register_c_verification);
		sendCodeButton.setBackgroundResource(R.drawable.persioncenter_verification); // 获取验证码框的形状
		sendCodeButton.setGravity(Gravity.CENTER);
		sendCodeButton.setText(getResources().getString(R.string.PersonCenter_Verification));// 获取验证码框的提示
		sendCodeButton.setTextColor(getResources().getColor(R.color.persioncenterfragment_loginaty_title_textcolor)); // 点击文字显示颜色
		sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		
		/*** 设置显示在上下中心位置,右侧 ***/
		LayoutParams params2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Pinned to the parent's right and to the field's right edge, with full height and content
		// width.
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.ALIGN_RIGHT,R.id.et_register_tel);
		
		addView(sendCodeButton, params2);
		sendCodeButton.setOnClickListener(this);
		
		VerificationHandler handler = new VerificationHandler(this);
		// 120000 ms at 1000 ms ticks is 120 ticks, matching the starting countdownSeconds value of
		// 120.
		countDownTimer = new VerificationTimer(this, 120000L, 1000L, handler);
	}

	/*** 方法描述：显示弹出提示 ***/
	private void showToast(String msg) {
		CrashLogger.showToast(context, msg, false);
	}

	/*** 方法描述：重置计时器 ***/
	private void resetCountdown() {
		// Cancels the timer and restores both the static counter and the label, so the next click
		// can send again.
		countDownTimer.cancel();
		countdownSeconds = 120;
		sendCodeButton.setText(context.getString(R.string.PersonCenter_Verification));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register_c_verification:
			String tel = String.valueOf(telInput.getText());
			// An invalid number only shows the two error strings joined together; no request is
			// made.
			if (!PersonalCenterUtils.isValidPhoneNumber(tel)) {
				showToast(context.getString(R.string.PersonCenter_Register_Mobile_Error)
						+ context.getString(R.string.PersonCenter_Mobile_Limit));
			} else {
				sendMessageCode(tel);
			}
			break;
		default:
			break;
		}
	}

	/*** 方法描述：发送手机验证短信 ***/
	private void sendMessageCode(String tel) {
		// While a countdown runs the counter is not 120, so repeated clicks send nothing.
		if (countdownSeconds == 120) {
			SendMobileCodeReqModel reqModel = new SendMobileCodeReqModel();
			reqModel.setMobilePhone(tel);
			// The request type is set only for 1 or 2; any other value leaves it at whatever the
			// request model defaults to.
			if (verificationType == 1) {
				reqModel.setType(1);
			}else if (verificationType == 2) {
				reqModel.setType(2);
			}
			// The URL is the server base string followed by the send-code path string.
			CachedRequest request = CachedRequest.create(context.getString(R.string.Url_Server)
					+ context.getString(R.string.PersonCenter_SendMobileCode), reqModel);
			CallbackParams params = CallbackParams.create(
					SendMobileCodeResModel.class, null, null);
			CachedNetApplication.sendRequest( this, request, params);
			// The label switches to "(120)秒" and the timer starts right after the request is sent,
			// without waiting for the response.
			sendCodeButton.setText("(" + countdownSeconds + ")秒");
			countDownTimer.start();
		}
	}

	/*** 方法描述：RequestListener的默认方法，此处没有用到 ***/
	@Override
	public void onPreExecute(String key, RequestModel requestModel) {
	}
	@Override
	public void onPostExecute(String key, RequestModel requestModel,boolean flag, boolean flag1) {
	}
	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> class1, DBController dbcontroller, DBAccessResult accessresult) {}
	
	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> class1, DBController dbcontroller, DBAccessResult accessresult) {}
	

	/*** 方法描述：发送验证码失败 ***/
	@Override
	public void onResponseFailed(RequestModel req, AccessResult err) {
		if (req instanceof SendMobileCodeReqModel) {
			// Error content equal to the data-error string is shown as a server-busy message; any
			// other content is shown as is.
			if (context.getString(R.string.PersionCenterDataError).equals(err.getContent())) {
				showToast(context.getString(R.string.PersionCenterServerBusy));
			}else {
				showToast(String.valueOf(err.getContent()));
			}
			// Resetting after a failure lets the user request a code again at once, without
			// waiting 120 seconds.
			resetCountdown();
		}
	}

	/*** 方法描述：发送验证码成功 ***/
	@Override
	public void onResponseSucceed(RequestModel req, ResponseModel obj, boolean flag) {
		if (req instanceof SendMobileCodeReqModel) {
			SendMobileCodeResModel respModel = (SendMobileCodeResModel) obj;
			String msg = respModel.getMsg();
			showToast(msg);
			// Only a message containing this phrase stops the countdown; any other success message
			// leaves it running.
			if (msg.contains("手机号码已经存在")) {
				resetCountdown();
			}
		}
	}
}
