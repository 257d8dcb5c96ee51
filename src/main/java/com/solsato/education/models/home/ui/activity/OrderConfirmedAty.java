/*
 * Shows an order form prefilled either from a previous order passed in the launching intent or
 * from individual intent extras and the order last saved to preferences, then checks the fields
 * against server-supplied bounds and submits them. onCreate reads the table and bounds models from
 * the intent, restores the saved order into the static currentOrder, and builds spinners, location
 * rows and role-specific rows. The identity equal to IdentityConstants.identityIds[0] gets a
 * minimum-amount field and a target selector instead of organisation types. A send click runs the
 * validation chain in onClick, then submitOrder fills currentOrder, sends one of two request types
 * and persists the order. The response callbacks clear the submitting flag and show a result
 * popup.
 */
package com.solsato.education.models.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.PreciseMath;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.R;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.home.network.reqmodel.ComplexSendOrderReqModel;
import com.solsato.education.models.home.network.reqmodel.LastOrderInfo;
import com.solsato.education.models.home.network.reqmodel.SendOrderReqModel;
import com.solsato.education.models.home.network.respmodel.ComplexSendOrderRespModel;
import com.solsato.education.models.home.network.respmodel.DataColumn;
import com.solsato.education.models.home.network.respmodel.OrderConfirmRespModel;
import com.solsato.education.models.home.network.respmodel.ScrollTableRespModel;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;
import com.solsato.education.models.home.ui.fragment.HomeFragment;
import com.solsato.education.models.home.ui.view.FadePopupWindow;
import com.solsato.education.models.home.ui.view.LocationSelector;
import com.solsato.education.models.home.ui.view.OrgTypeSelectorView;
import com.solsato.education.models.home.ui.view.TargetSelector;
import com.solsato.education.models.orderManagement.network.respmodel.LastOrderInfoRespModel;
import com.solsato.education.models.personalcenter.ui.activity.YongHuXieyiAty;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 创建订单
 */
public class OrderConfirmedAty extends BaseNetActivity implements View.OnClickListener{
	/**
	 * Shared by every instance of this screen. loadLastOrder replaces it with the order read from
	 * preferences, submitOrder replaces it with the one built from the form, and saveLastOrder
	 * writes whichever is current.
	 */
	private static LastOrderInfo currentOrder;
	/**
	 * Formats rate bounds to two decimals for the error toasts, e.g. 4.0 becomes "4.00".
	 */
	public static DecimalFormat rateFormat=new DecimalFormat("0.00");
	/**
	 * Opened in onCreate on the "LastOrderInfo" file; it must be set before loadLastOrder or
	 * saveLastOrder run.
	 */
	private SharedPreferences prefs;

	/**
	 * Maps an error code from 0 to 16 to a string resource and toasts it; value, when given, is
	 * appended as the violated bound. Every code except 15 and 16 also gets the input-again
	 * suffix. Any other code shows nothing because msg stays null.
	 */
	public static void showErrorToast(Context context,int error,String value){
		String msg=null;
		boolean needInputAgain=true;
		switch(error){
			case 0:
				msg=context.getString(R.string.OrderConfirmedAty_Error_Rate_Format);
				break;
			case 1:
				msg=context.getString(R.string.OrderConfirmedAty_Error_Rate_Low).concat(value);
				break;
			case 2:
				msg=context.getString(R.string.OrderConfirmedAty_Error_Rate_High).concat(value);
				break;
			case 3:
				msg=context.getString(R.string.OrderConfirmedAty_Error_MinMoney_Empty);
				break;
			case 4:
				msg=context.getString(R.string.OrderConfirmedAty_Error_MinMoney_Format);
				break;
			case 5:
				msg=context.getString(R.string.OrderConfirmedAty_Error_MinMoney_Low).concat(value);
				break;
			case 6:
				msg=context.getString(R.string.OrderConfirmedAty_Error_MinMoney_High).concat(value);
				break;
			case 7:
				msg=context.getString(R.string.OrderConfirmedAty_Error_TotalMoney_Empty);
				break;
			case 8:
				msg=context.getString(R.string.OrderConfirmedAty_Error_TotalMoney_Format);
				break;
			case 9:
				msg=context.getString(R.string.OrderConfirmedAty_Error_TotalMoney_Low).concat(value);
				break;
			case 10:
				msg=context.getString(R.string.OrderConfirmedAty_Error_TotalMoney_High).concat(value);
				break;
			case 11:
				msg=context.getString(R.string.OrderConfirmedAty_Error_TotalMoney_Error);
				break;
			case 12:
				msg=context.getString(R.string.OrderConfirmedAty_Error_ExpirationDate_Empty);
				break;
			case 13:
				msg=context.getString(R.string.OrderConfirmedAty_Error_ExpirationDate_Low).concat(value);
				break;
			case 14:
				msg=context.getString(R.string.OrderConfirmedAty_Error_ExpirationDate_High).concat(value);
				break;
			case 15:
				msg=context.getString(R.string.OrderConfirmedAty_Error_OrgTypesSelector);
				needInputAgain=false;
				break;
			case 16:
				msg=context.getString(R.string.OrderConfirmedAty_Error_Agreement);
				needInputAgain=false;
				break;
		}
		if(msg!=null){
			Toast.makeText(context,needInputAgain?msg.concat(context.getString(R.string.OrderConfirmedAty_Error_InputAgain)):msg,Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Opens a centred, touch-blocking popup that hosts the single orgTypeSelector inside a scroll
	 * view. The same view instance is added on each opening, and Android lets a view have only one
	 * parent, so it must already be detached from any earlier container when this runs. The
	 * dismiss listener receives the scroll view it was placed in.
	 */
	private void showOrgTypesWindow(View parent) {
		final FadePopupWindow pw=new FadePopupWindow(this,null,R.attr.orderPopWindowStyle);
		View pwlayout=LayoutInflater.from(this).inflate(R.layout.orderconfirmedaty_orgtypeswindow, null);
		pwlayout.findViewById(R.id.btn_close).setOnClickListener(new ClosePopupClickListener(this,pw));
		ScrollView sv=(ScrollView)pwlayout.findViewById(R.id.selector_container);
		sv.addView(orgTypeSelector, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
		pw.setContentView(pwlayout);
		pw.setHeight(getResources().getDimensionPixelSize(R.dimen.orderconfirmedaty_orgtypeswindow_height));
		pw.setFadeOnDismiss(true);
		pw.setTouchBlocked(true);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);
		pw.setOnDismissListener(new OrgTypesDismissListener(this,sv));
	}

	/**
	 * Shows the outcome of a send request. A ResponseModel means success: the order number is
	 * shown and a what=0 message carrying the popup is queued for two seconds later. Anything else
	 * is treated as a NetAccessResult whose content is shown with a close button. isNew is read
	 * only on the success path.
	 */
	private void showResultWindow(View parent,Serializable model,boolean isNew){
		final FadePopupWindow pw=new FadePopupWindow(this,null,R.attr.orderPopWindowStyle);
		View pwlayout=LayoutInflater.from(this).inflate(R.layout.orderconfirmedaty_resultwindow_layout, null);
		//弹框关闭事件监听
		ActionButtonClickListener l=new ActionButtonClickListener(this,pw);
		TextView msg1Txt=(TextView)pwlayout.findViewById(R.id.msg1);
		TextView msg2Txt=(TextView)pwlayout.findViewById(R.id.msg2);
		Button gotoManagementBtn=(Button)pwlayout.findViewById(R.id.btn_regist);
		Button zanbuManagementBtn=(Button)pwlayout.findViewById(R.id.btn_gotomanagment);
		if(model instanceof ResponseModel){
			UserInfo ui=MainApplication.getUserInfo();
			// isNew is true for the combined request sent when the user had no id yet, so the
			// returned id and real name are stored locally before the IM login is sent.
			if(isNew){
				ComplexSendOrderRespModel t=(ComplexSendOrderRespModel)model;
				//将返回的用户信息记录在本地
				ui.setUserInfoId(t.getUserInfoId());
				ui.setRealName(t.getRealName());
				MainApplication.saveUserInfo(ui);
				ImManager.getInstance(getApplicationContext()).sendConversationLogin();
				msg1Txt.setText(getString(R.string.OrderConfirmedAty_OrderResult_Succeed_OrderNum).concat(t.getOrderNum()));
			}else{
				ComplexSendOrderRespModel t=(ComplexSendOrderRespModel)model;
				msg1Txt.setText(getString(R.string.OrderConfirmedAty_OrderResult_Succeed_OrderNum).concat(t.getOrderNum()));
			}
			// 35dp of vertical padding, converted to pixels for the device density, surrounds the
			// single message, since the second line and both buttons are hidden.
			float paddingPix= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
			msg1Txt.setPadding(0, (int)paddingPix, 0, (int)paddingPix);
			msg2Txt.setVisibility(View.GONE);
			gotoManagementBtn.setVisibility(View.GONE);
			zanbuManagementBtn.setVisibility(View.GONE);
			// gotoOrderManagement removes pending what=0 messages from this handler, so leaving
			// that way cancels this delayed one.
			Message gotoMessage=Message.obtain();
			gotoMessage.what=0;
			gotoMessage.obj=pw;//eg:代指pw --popup window
			handler.sendMessageDelayed(gotoMessage, 2000);//两秒之后发
		}else{
			((TextView)pwlayout.findViewById(R.id.title)).setText(getString(R.string.OrderConfirmedAty_OrderResult_Fail_Title));
			msg1Txt.setVisibility(View.GONE);
			// The failure content is cast straight to String, so it must hold text.
			msg2Txt.setText((String)((NetAccessResult)model).getContent());
			gotoManagementBtn.setVisibility(View.GONE);
			zanbuManagementBtn.setVisibility(View.GONE);
			View closeBtn=pwlayout.findViewById(R.id.btn_close);
			closeBtn.setVisibility(View.VISIBLE);
			closeBtn.setOnClickListener(l);
		}
		pw.setContentView(pwlayout);
		pw.showAtLocation(parent, Gravity.CENTER,0, 0);
	}

	/**
	 * Explains anonymous ordering in the shared notice layout; fade is passed to setFadeEnabled,
	 * and onClick passes true.
	 */
	void showAnonymousWindow(View parent,boolean fade) {
		final FadePopupWindow pw=new FadePopupWindow(this,null,R.attr.orderPopWindowStyle);
		View pwlayout=LayoutInflater.from(this).inflate(R.layout.homefragment_noticewindow_layout, null);
		((TextView)pwlayout.findViewById(R.id.title)).setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Title));
		((TextView)pwlayout.findViewById(R.id.msg)).setText(getString(R.string.OrderConfirmedAty_AnonymousWindow_Msg));
		pwlayout.findViewById(R.id.btn_close).setOnClickListener(new HidePopupClickListener(this,pw));
		pw.setContentView(pwlayout);
		pw.setFadeOnDismiss(true);
		pw.setTouchBlocked(true);
		pw.setFadeEnabled(fade);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Builds the how-to popup. For identityIds[0] the step-three text and the why text are
	 * replaced with plain versions. For other identities the step-three line gets an underlined
	 * coloured hint through Html.fromHtml. Either way that line is clickable.
	 */
	private void showOrderIntroWindow(View parent) {
		final FadePopupWindow pw=new FadePopupWindow(this,null,R.attr.orderPopWindowStyle);
		View pwlayout=LayoutInflater.from(this).inflate(R.layout.orderconfirmedaty_orderintrowindow_layout, null);
		TextView txt=(TextView)pwlayout.findViewById(R.id.helperNiMingTxt);
		TextView  helperThreeContentTxt=(TextView)pwlayout.findViewById(R.id.helperThreeContentTxt);
		txt.setOnClickListener(new ShowPopupClickListener(this));//可以点击
		int userIdentityId=MainApplication.getUserInfo().getUserIdentityId();
		if(userIdentityId==IdentityConstants.identityIds[0]){//理财师
			TextView why=(TextView)pwlayout.findViewById(R.id.why);
			why.setText(getString(R.string.OrderConfirmedAty_OrderIntroWindow_Intro2_2));
			txt.setText("第三步: 订单确认，提交下单！");
			helperThreeContentTxt.setText("· 您可以修改订单相关信息\n" +
											"· 确认下单时需要保证网络畅通，成功下单后，您可在订单管理中查看撮合结果。");
		}else{
			txt.setText(Html.fromHtml("第三步: 订单确认，提交下单！".concat("<font color=\"#46B3DB\"><u>（可匿名下单）</u></font>")));
		}
		pwlayout.findViewById(R.id.btn_close).setOnClickListener(new DismissPopupClickListener(this,pw));
		pw.setContentView(pwlayout);
		pw.setHeight(getResources().getDimensionPixelSize(R.dimen.orderconfirmedaty_orderintrowindow_height));
		pw.setFadeOnDismiss(true);
		pw.setTouchBlocked(true);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Joins with "|" and drops the trailing separator: ["110","120"] gives "110|120|" and then
	 * "110|120". Null or empty gives "". Elements that themselves contain "|" would not split back
	 * into the same list in unJoin.
	 */
	private final static String join2String(List<String> list){
		if(list==null||list.size()==0)return "";
		StringBuilder sb=new StringBuilder(list.size());
		for(String s:list){
			sb.append(s).append("|");
		}
		return sb.substring(0,sb.length()-1);
	}
	/**
	 * Reverses join2String. The pattern is the escaped pipe, since a bare "|" is a regex
	 * alternation that matches the empty string and would split between every character. Empty or
	 * null input yields an empty list, and split drops trailing empty strings.
	 */
	private final static List<String> unJoin(String str){
		List<String> list=new ArrayList<String>();
		if(!TextUtils.isEmpty(str)){
			if(!str.contains("|")){
				list.add(str);
			}else{
				Collections.addAll(list, str.split("\\".concat("|")));
			}
		}
		return list;
	}
	/**
	 * Persists currentOrder under fixed keys that loadLastOrder reads back, with list fields
	 * stored as pipe-joined strings. apply writes asynchronously, so no write failure is reported
	 * here.
	 */
	private void saveLastOrder(){
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString("expectRate", currentOrder.getExpectRate());
		editor.putString("isEntourage", currentOrder.getIsEntourage());
		editor.putInt("startingMoney", currentOrder.getStartingMoney());
		editor.putInt("totalMoney", currentOrder.getTotalMoney());
		editor.putInt("deadline", currentOrder.getDeadline());
		editor.putInt("incomeType", currentOrder.getIncomeType());
		editor.putString("orderCities", join2String(currentOrder.getOrderCities()));
		editor.putString("orderOrgTypes", join2String(currentOrder.getOrderOrgTypes()));
		editor.putString("orderUserIdentitys", join2String(currentOrder.getOrderUserIdentitys()));
		editor.putString("isAnonymousOrder", currentOrder.getIsAnonymousOrder());
		editor.putInt("validDay", currentOrder.getValidDay());
		editor.apply();
	}
	/**
	 * Rebuilds currentOrder from preferences. Missing keys become "" for strings, -1 for numbers
	 * and empty lists, so on first launch the city list is empty and onCreate falls back to the
	 * user's own location.
	 */
	private LastOrderInfo loadLastOrder(){
		currentOrder=new LastOrderInfo();
		currentOrder.setExpectRate(prefs.getString("expectRate", ""));
		currentOrder.setIsEntourage(prefs.getString("isEntourage", ""));
		currentOrder.setStartingMoney(prefs.getInt("startingMoney", -1));
		currentOrder.setTotalMoney(prefs.getInt("totalMoney", -1));
		currentOrder.setDeadline(prefs.getInt("deadline", -1));
		currentOrder.setIncomeType(prefs.getInt("incomeType", -1));
		currentOrder.setOrderCities(unJoin(prefs.getString("orderCities", "")));
		currentOrder.setOrderOrgTypes(unJoin(prefs.getString("orderOrgTypes", "")));
		currentOrder.setOrderUserIdentitys(unJoin(prefs.getString("orderUserIdentitys", "")));
		currentOrder.setIsAnonymousOrder(prefs.getString("isAnonymousOrder", ""));
		currentOrder.setValidDay(prefs.getInt("validDay", -1));
		return currentOrder;
	}

	/**
	 * Returns the position of the data set whose code equals id, or 0 when none matches, so an
	 * unknown income type selects the first set.
	 */
	private int findDataSetIndex(int id){
		List<TypeDataSet> dataSets=scrollTableModel.getDataSets();
		for(int i=0;i<dataSets.size();i++){
			if(id==dataSets.get(i).getCode()){
				return i;
			}
		}
		return 0;
	}
	private int findDataColumnIndex(int typeIndex,int id){
		// The columns of the given data set are searched. An unknown code falls back to index 0.
		List<DataColumn> dataColumns=scrollTableModel.getDataSets().get(typeIndex).getDataColumns();
		for(int i=0;i<dataColumns.size();i++){
			if(id==dataColumns.get(i).getCode()){
				return i;
			}
		}
		return 0;
	}

	/**
	 * Delivered through the launch intent. Its data sets feed the type spinner, and their columns
	 * feed the date spinner and the online rate used in validation.
	 */
	ScrollTableRespModel scrollTableModel;
	/**
	 * Server-supplied bounds and defaults for the rate factor, amounts and valid days, plus the
	 * org type and target user lists.
	 */
	private OrderConfirmRespModel orderConfirmModel;
	/**
	 * Set only when the intent carried a previous order. It then takes precedence over the
	 * individual extras and, for cities, over the preferences.
	 */
	private LastOrderInfoRespModel lastOrderInfoModel;

	EditText rateInput;
	private EditText minMoneyInput,totalMoneyInput,validDayInput;
	Spinner dateSpinner,typeSpinner;
	private ViewGroup locationContainer;
	private ImageButton locationAddButton;
	TextView orgTypesShower;
	OrgTypeSelectorView orgTypeSelector;
	private TargetSelector targetSelector;
	private CheckBox entourageCheck,anonymousCheck,agreementCheck;
	/**
	 * Blocks a second send while one is in flight; both response callbacks reset it.
	 */
	private boolean submitting;
	/**
	 * Copies the form into a new currentOrder and sends it. When entourage is checked, the rate
	 * field holds the entourage label text, and that text is stored as the expected rate. parseInt
	 * on the amount and valid-day fields relies on onClick having rejected empty values first.
	 */
	private void submitOrder(){
		if(submitting)return;
		submitting=true;
		UserInfo ui=MainApplication.getUserInfo();
		currentOrder=new LastOrderInfo();
		currentOrder.setExpectRate(rateInput.getText().toString());
		currentOrder.setIsEntourage(entourageCheck.isChecked()?"1":"0");
		currentOrder.setTotalMoney(Integer.parseInt(totalMoneyInput.getText().toString()));
		// The date spinner's adapter holds the columns of one type, so its selected item gives the
		// deadline code directly.
		DataColumn dataColumn=((DataColumnAdapter)dateSpinner.getAdapter()).getItem(dateSpinner.getSelectedItemPosition());
		currentOrder.setDeadline(dataColumn.getCode());
		TypeDataSet dataSet=((TypeDataSetAdapter)typeSpinner.getAdapter()).getItem(typeSpinner.getSelectedItemPosition());
		currentOrder.setIncomeType(dataSet.getCode());
		List<String> orderCities=new ArrayList<String>(locationContainer.getChildCount());
		for(int i=0;i<locationContainer.getChildCount();i++){
			orderCities.add(((LocationSelector)locationContainer.getChildAt(i)).getLocationCode());
		}
		currentOrder.setOrderCities(orderCities);
		currentOrder.setValidDay(Integer.parseInt(validDayInput.getText().toString()));
		// Only one of the two role-specific parts is filled: org types for other identities, or
		// starting money and a one-element target list for identityIds[0].
		if(ui.getUserIdentityId()!=IdentityConstants.identityIds[0]){
			currentOrder.setOrderOrgTypes(orgTypeSelector.getSelectedCodes());
		}else{
			currentOrder.setStartingMoney(Integer.parseInt(minMoneyInput.getText().toString()));
			List<String> orderUserIdentitys=new ArrayList<String>();
			orderUserIdentitys.add(targetSelector.getTargetCode());
			currentOrder.setOrderUserIdentitys(orderUserIdentitys);
		}
		currentOrder.setIsAnonymousOrder(anonymousCheck.isChecked()?"1":"0");
		setShowErrorToast(true);
		// A positive userInfoId sends a plain order. Otherwise the combined request also carries
		// the IMEI and MAC, which are saved locally first, and the success response supplies the
		// id.
		if(ui.getUserInfoId()>0){//操作员已经登录
			SendOrderReqModel soReqmodel=new SendOrderReqModel();
			soReqmodel.setOrder(currentOrder);
			soReqmodel.setUserInfo(ui);
			sendRequest(CachedRequest.create(getString(R.string.Url_Server).concat(getString(R.string.Url_OrderConfirmedAty_SendOrder)), soReqmodel), CallbackParams.create(ComplexSendOrderRespModel.class,null,null));
		}else{
			ComplexSendOrderReqModel csoReqModel=new ComplexSendOrderReqModel();
			csoReqModel.setOrder(currentOrder);
			ui.setMobileImei(DeviceInfoUtils.getImei(this));
			ui.setMobileMac(DeviceInfoUtils.getMac(this));
			MainApplication.saveUserInfo(ui);
			csoReqModel.setUserInfo(ui);
			sendRequest(CachedRequest.create(getString(R.string.Url_Server).concat(getString(R.string.Url_OrderConfirmedAty_ComplexSendOrder)), csoReqModel), CallbackParams.create(ComplexSendOrderRespModel.class,null,null));
		}
		// Saved right after dispatch, before any response, so the form is restored next time even
		// if the send fails.
		saveLastOrder();
	}
	/**
	 * Receives the delayed what=0 message queued by showResultWindow; it is given this activity at
	 * construction.
	 */
	private WeakActivityHandler handler=new WeakActivityHandler(this);

	/**
	 * Cancels any pending what=0 message so it cannot arrive after finish. It then returns
	 * RESULT_OK with goto_ordermanagement set for the caller.
	 */
	final void gotoOrderManagement() {
		handler.removeMessages(0);
		Intent i=new Intent();
		i.putExtra("goto_ordermanagement", true);
		setResult(RESULT_OK,i);
		finish();
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	/**
	 * Adds a location row, up to five, and returns null when five already exist. locations is the
	 * count before adding: going from one to two shows the first row's delete button, and going
	 * from four to five hides the add button.
	 */
	public LocationSelector addLocationSelector() {
		LocationSelector ls=null;
		int locations=locationContainer.getChildCount();
		if(locations<5){
			ls=new LocationSelector(this,null);
			float fivePix=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
			ls.setPadding(0,(int)fivePix,0,0);
			locationContainer.addView(ls);
			if(locations==1){
				((LocationSelector)locationContainer.getChildAt(0)).setDelBtnVisibility(true);
			}else if(locations==4){
				locationAddButton.setVisibility(View.GONE);
			}
		}
		return ls;
	}
	public void addTargetSelector(){}
	/**
	 * Returns RESULT_OK with goto_personcenter set, then closes.
	 */
	public void gotoPersonCenter() {
		Intent i=new Intent();
		i.putExtra("goto_personcenter", true);
		setResult(RESULT_OK,i);
		finish();
	}
	/**
	 * Removes a row but always keeps at least one. The count is taken before removal: five to four
	 * shows the add button again, and two to one hides the delete button of the remaining row.
	 */
	public void delLocationSelector(View v) {
		int locations=locationContainer.getChildCount();
		if(locations>1){
			locationContainer.removeView(v);
			if(locations==5){
				locationAddButton.setVisibility(View.VISIBLE);
			}else if(locations==2){
				((LocationSelector)locationContainer.getChildAt(0)).setDelBtnVisibility(false);
			}
		}
	}
	public void delTargetSelector(View v){
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.titleLayoutMenuBtn:
				DeviceInfoUtils.hideSoftInput(this);
				finish();
				break;
			case R.id.order_intro:
				showOrderIntroWindow(getWindow().getDecorView());
				break;
			// Validates in a fixed order and stops at the first failure: rate, minimum amount,
			// total amount, org types, valid days, agreement. submitOrder is called only when all
			// checks pass.
			case R.id.btn_send:
				int userIdentityId=MainApplication.getUserInfo().getUserIdentityId();
				boolean isEntourage=entourageCheck.isChecked();
				// An entourage order carries no numeric rate, so the rate checks are skipped.
				if(!isEntourage){
					String rateStr=rateInput.getText().toString();
					if(!HomeFragment.isLegalRateFormat(rateStr)){
						showErrorToast(OrderConfirmedAty.this, 0, null);
						return;
					}
					// The rate bound depends on the type and date currently selected in the
					// spinners.
					TypeDataSet selectDataSet= scrollTableModel.getDataSets().get(typeSpinner.getSelectedItemPosition());
					DataColumn selectedDataColumn=selectDataSet.getDataColumns().get(dateSpinner.getSelectedItemPosition());
					String sRate=selectedDataColumn.getRateOnline();
					float currentRate=Float.parseFloat(rateStr);
					// The online rate string ends in a percent sign, which is dropped before
					// parsing. Example: "5.00%" gives 5.0, and with a minimum factor of 0.8 any
					// rate below 4.0 fails with code 1, showing the bound as "4.00%".
					float rateOnline=Float.parseFloat(sRate.substring(0,sRate.length()-1));
					if(currentRate<PreciseMath.multiply(orderConfirmModel.getMinRate(), rateOnline)){
						showErrorToast(OrderConfirmedAty.this, 1,rateFormat.format( rateOnline*orderConfirmModel.getMinRate()).concat("%"));
						return;
					}
					if(currentRate>PreciseMath.multiply(orderConfirmModel.getMaxRate(), rateOnline)){
						showErrorToast(OrderConfirmedAty.this, 2, rateFormat.format(rateOnline*orderConfirmModel.getMaxRate()).concat("%"));
						return;
					}
				}
				// Stays 0 for other identities, which turns off the total-versus-minimum
				// comparison below.
				int minMoney=0;
				if(userIdentityId==IdentityConstants.identityIds[0]){//理财师
					String minMoneyStr=minMoneyInput.getText().toString();
					if(TextUtils.isEmpty(minMoneyStr)){
						showErrorToast(OrderConfirmedAty.this, 3, null);
						return;
					}else{
						minMoney=Integer.parseInt(minMoneyStr);
						// Amounts must be multiples of ten: 150 passes, while 155 fails with code
						// 4.
						if(minMoney%10!=0){
							showErrorToast(OrderConfirmedAty.this, 4,null);
							return;
						}
						if(minMoney<orderConfirmModel.getMinStartMoney()){
							showErrorToast(OrderConfirmedAty.this, 5, orderConfirmModel.getMinStartMoney()+"万");
							return;
						}
						if(minMoney>orderConfirmModel.getMaxStartMoney()){
							showErrorToast(OrderConfirmedAty.this, 6,orderConfirmModel.getMaxStartMoney()+"万");
							return;
						}
					}
				}
				String totalMoneyStr=totalMoneyInput.getText().toString();
				if(TextUtils.isEmpty(totalMoneyStr)){
					showErrorToast(OrderConfirmedAty.this, 7, null);
					return;
				}else{
					int totalMoney=Integer.parseInt(totalMoneyStr);
					// Total-below-minimum is checked before the multiple-of-ten rule, so a total
					// of 95 against a minimum of 100 reports code 11 rather than 8.
					if(minMoney>0&&totalMoney<minMoney){
						showErrorToast(OrderConfirmedAty.this, 11, null);
						return;
					}
					if(totalMoney%10!=0){
						showErrorToast(OrderConfirmedAty.this, 8, null);
						return;
					}
					// Bounds differ by identity: the C pair applies to other identities and the F
					// pair to identityIds[0]. Both pairs reuse codes 9 and 10.
					if(userIdentityId!=IdentityConstants.identityIds[0]&&totalMoney<orderConfirmModel.getMinTotalMoneyC()){
						showErrorToast(OrderConfirmedAty.this, 9, orderConfirmModel.getMinTotalMoneyC()+"万");
						return;
					}
					if(userIdentityId==IdentityConstants.identityIds[0]&&totalMoney<orderConfirmModel.getMinTotalMoneyF()){
						showErrorToast(OrderConfirmedAty.this, 9,orderConfirmModel.getMinTotalMoneyF()+"万");
						return;
					}
					if(userIdentityId!=IdentityConstants.identityIds[0]&&totalMoney>orderConfirmModel.getMaxTotalMoneyC()){
						showErrorToast(OrderConfirmedAty.this, 10, orderConfirmModel.getMaxTotalMoneyC()+"万");
						return;
					}
					if(userIdentityId==IdentityConstants.identityIds[0]&&totalMoney>orderConfirmModel.getMaxTotalMoneyF()){
						showErrorToast(OrderConfirmedAty.this, 10,orderConfirmModel.getMaxTotalMoneyF()+"万");
						return;
					}
				}
				// Other identities must pick at least one org type; for identityIds[0] that row is
				// hidden.
				if(userIdentityId!=IdentityConstants.identityIds[0]&&orgTypeSelector.getSelectedCodes().size()==0){
					showErrorToast(OrderConfirmedAty.this, 15, null);
					return;
				}

				String validDayStr=validDayInput.getText().toString();
				if(TextUtils.isEmpty(validDayStr)){
					showErrorToast(OrderConfirmedAty.this, 12, null);
					return;
				}else{
					int validDay=Integer.parseInt(validDayStr);
					if(validDay<orderConfirmModel.getMinValidDay()){
						showErrorToast(OrderConfirmedAty.this, 13, orderConfirmModel.getMinValidDay()+"天");
						return;
					}
					if(validDay>orderConfirmModel.getMaxValidDay()){
						showErrorToast(OrderConfirmedAty.this, 14, orderConfirmModel.getMaxValidDay()+"天");
						return;
					}
				}
				// The agreement is required only from users with no mobile phone, which matches
				// onCreate hiding the agreement row for users who have one.
				if(TextUtils.isEmpty(MainApplication.getUserInfo().getMobilePhone())){
					if(!agreementCheck.isChecked()){
						showErrorToast(OrderConfirmedAty.this, 16, null);
						return;
					}
				}
				submitOrder();
				break;
			case R.id.location_container_add:
				addLocationSelector();
				break;
			case R.id.orgtypes_shower:
				showOrgTypesWindow(getWindow().getDecorView());
				break;
			case R.id.btn_anonymous_qa:
				showAnonymousWindow(getWindow().getDecorView(),true);
				break;
			case R.id.txt_agreement:
				// The extra tells the agreement screen which text to show: 1 for identityIds[0], 0
				// for everyone else.
				Intent i=new Intent(this, YongHuXieyiAty.class);
				if(MainApplication.getUserInfo().getUserIdentityId()!= IdentityConstants.identityIds[0]){
					i.putExtra(getString(R.string.data), 0);
				}else{
					i.putExtra(getString(R.string.data), 1);
				}
				startActivity(i);
				break;
		}
	}

	/**
	 * Loads the saved order from preferences first. It then takes the initial rate, entourage
	 * flag, total, type and date either from a previous order model in the intent or from
	 * individual extras, and fills spinners, location rows, org types, checkboxes and
	 * role-specific rows from whichever source applies.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_orderconfirmed_layout);
		prefs=getSharedPreferences("LastOrderInfo",MODE_PRIVATE);
		currentOrder=loadLastOrder();
		Intent intent=getIntent();
		int incomeTypeIndex=0,orderDeadlineIndex=0;
		scrollTableModel=(ScrollTableRespModel)intent.getSerializableExtra("scrollTableRespModel");
		orderConfirmModel=(OrderConfirmRespModel)intent.getSerializableExtra("orderConfirmRespModel");
		String expectRate;
		boolean isEntourage;
		String totalMoney;
		// This local shadows the field. The field is set only in the else branch, and the later
		// null checks test this local.
		Serializable lastOrderInfoModel=intent.getSerializableExtra("lastOrderInfoRespModel");
		if(lastOrderInfoModel==null){
			expectRate=intent.getStringExtra("rate");
			isEntourage=intent.getBooleanExtra("isEntourage", false);
			totalMoney=intent.getStringExtra("totalMoney");
			incomeTypeIndex=intent.getIntExtra("type", 0);
			orderDeadlineIndex=intent.getIntExtra("date", 0);
		}else{
			this.lastOrderInfoModel=(LastOrderInfoRespModel)lastOrderInfoModel;
			expectRate=this.lastOrderInfoModel.getExpectRate();
			isEntourage=this.lastOrderInfoModel.getIsEntourage().trim().equals("1");
			totalMoney=String.valueOf(this.lastOrderInfoModel.getTotalMoney());
			// Codes from the previous order become spinner positions; unknown codes fall back to
			// position 0.
			incomeTypeIndex=findDataSetIndex(this.lastOrderInfoModel.getIncomeType());
			orderDeadlineIndex=findDataColumnIndex(incomeTypeIndex,this.lastOrderInfoModel.getDeadline());
		}
		View title=findViewById(R.id.title_layout);
		ImageButton back=(ImageButton)findViewById(R.id.titleLayoutMenuBtn);
		TextView titleTxt=(TextView)findViewById(R.id.titleLayoutTitleTxt);
		title.setBackgroundResource(R.drawable.title_layout_bg);
		back.setImageResource(R.drawable.back);
		back.setOnClickListener(this);
		titleTxt.setText(getString(R.string.OrderConfirmedAty_Title));
		
		((Button)findViewById(R.id.btn_send)).setOnClickListener(this);
		findViewById(R.id.order_intro).setOnClickListener(this);
		rateInput=(EditText)findViewById(R.id.rate_input);
		// An entourage order shows the entourage label and locks the rate field, since no numeric
		// rate is entered.
		if(!isEntourage){
			rateInput.setText(expectRate);
		}else{
			rateInput.setText(getString(R.string.HomeFragment_Order_Entourage_Name));
			rateInput.setEnabled(false);
		}
		// Each input gets the HomeFragment filter set chosen by its index: 0 for the rate, 1 for
		// the total, 3 for valid days and 2 for the minimum amount.
		rateInput.setFilters(HomeFragment.getSpecifiedInputFilterArray(0));
		totalMoneyInput=(EditText)findViewById(R.id.totalmoney_input);
		totalMoneyInput.setText(totalMoney);
		totalMoneyInput.setFilters(HomeFragment.getSpecifiedInputFilterArray(1));
		validDayInput=(EditText)findViewById(R.id.expiration_date);
		if(lastOrderInfoModel==null){
			validDayInput.setText(String.valueOf(orderConfirmModel.getDefaultValidDay()));
		}else{
			validDayInput.setText(String.valueOf(this.lastOrderInfoModel.getValidDay()));
		}
		validDayInput.setFilters(HomeFragment.getSpecifiedInputFilterArray(3));
		dateSpinner=(Spinner)findViewById(R.id.date_selector);
		// The date adapter is built from the columns of the chosen type, so orderDeadlineIndex
		// must index into that same list.
		DataColumnAdapter dateAdapter=new DataColumnAdapter(this,R.layout.orderconfirmedaty_spinner_item,scrollTableModel.getDataSets().get(incomeTypeIndex).getDataColumns());
		dateAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
		dateSpinner.setAdapter(dateAdapter);
		dateSpinner.setSelection(orderDeadlineIndex);

		typeSpinner=(Spinner)findViewById(R.id.type_selector);
		TypeDataSetAdapter typeAdapter=new TypeDataSetAdapter(this,R.layout.orderconfirmedaty_spinner_item,scrollTableModel.getDataSets());
		typeAdapter.setDropDownViewResource(R.layout.orderconfirmedaty_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setSelection(incomeTypeIndex);

		locationContainer=(ViewGroup)findViewById(R.id.location_container);
		locationAddButton=(ImageButton)findViewById(R.id.location_container_add);
		locationAddButton.setOnClickListener(this);
		// Cities come from preferences when no previous order model was passed, otherwise from the
		// model.
		List<String> locations=null;
		if(lastOrderInfoModel==null){
			locations=currentOrder.getOrderCities();
		}else{
			locations=this.lastOrderInfoModel.getOrderCities();
		}
		int siz=locations.size();
		if(siz>0){
			for(int i=0;i<siz;i++){
				LocationSelector ls=null;
				// The layout already holds one location row, which is reused for the first city.
				// Further cities go through addLocationSelector, which returns null past five
				// rows, so any extra codes are skipped.
				if(i==0){
					ls=(LocationSelector)locationContainer.getChildAt(0);
					ls.setDelBtnVisibility(false);
				}else{
					ls=addLocationSelector();
				}
				if(ls!=null){
					ls.setProvinceAndCityIdx(locations.get(i));
				}
			}
		}else{
			if(locationContainer.getChildCount()==1){//没有保存的城市时使用用户自己的所在地
				LocationSelector ls=(LocationSelector)locationContainer.getChildAt(0);
				String userLocationCode=MainApplication.getUserInfo().getLocationCode();
				// An empty user location code leaves the row at its default.
				if(!TextUtils.isEmpty(userLocationCode)){
					ls.setProvinceAndCityIdx(userLocationCode);
				}
				ls.setDelBtnVisibility(false);
			}
		}

		orgTypesShower=(TextView)findViewById(R.id.orgtypes_shower);
		orgTypesShower.setOnClickListener(this);
		// The org type selection is restored only from a previous order model, not from
		// preferences.
		orgTypeSelector=new OrgTypeSelectorView(this,null,orderConfirmModel.getOrgTypes());
		if(lastOrderInfoModel!=null){
			orgTypeSelector.setSelection(this.lastOrderInfoModel.getOrderOrgTypes());
		}
		orgTypesShower.setText(orgTypeSelector.getSelectedNames());
		
		entourageCheck=(CheckBox)findViewById(R.id.cb_entourage);
		entourageCheck.setChecked(isEntourage);
		entourageCheck.setOnCheckedChangeListener(new CheckedRateListener(this));
		anonymousCheck=(CheckBox)findViewById(R.id.cb_anonymous);
		agreementCheck=(CheckBox)findViewById(R.id.cb_agreement);
		// Users with a mobile phone get the anonymous help button, and also the anonymous row
		// unless they are identityIds[0]; the agreement row is hidden for them. Users without a
		// phone get the clickable agreement text instead.
		if(!TextUtils.isEmpty(MainApplication.getUserInfo().getMobilePhone())){
			if(MainApplication.getUserInfo().getUserIdentityId()!=IdentityConstants.identityIds[0]){
				findViewById(R.id.row_anonymous).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.btn_anonymous_qa).setOnClickListener(this);
			findViewById(R.id.row_agreement).setVisibility(View.GONE);
		}else{
			findViewById(R.id.txt_agreement).setOnClickListener(this);
		}
		// minMoneyInput and targetSelector are assigned only here, so every read of them elsewhere
		// sits behind the same identity check.
		if(MainApplication.getUserInfo().getUserIdentityId()==IdentityConstants.identityIds[0]){
			minMoneyInput=(EditText)findViewById(R.id.min_money);
			if(lastOrderInfoModel==null){
				minMoneyInput.setText(String.valueOf(orderConfirmModel.getDefaultStartMoney()));
			}else{
				minMoneyInput.setText(String.valueOf(this.lastOrderInfoModel.getStartingMoney()));
			}
			minMoneyInput.setFilters(HomeFragment.getSpecifiedInputFilterArray(2));
			findViewById(R.id.row_min_money).setVisibility(View.VISIBLE);
			TextView locationTitle=(TextView)findViewById(R.id.location_container_title);
			locationTitle.setText(getString(R.string.OrderConfirmedAty_LocationTitle_Financial));
			findViewById(R.id.row_orgtypes).setVisibility(View.GONE);
			findViewById(R.id.row_targetuser).setVisibility(View.VISIBLE);
			targetSelector=(TargetSelector)findViewById(R.id.target_selector);
			targetSelector.setData(orderConfirmModel.getTargetUsers());
			if(lastOrderInfoModel!=null){
				// Only the first saved target identity is restored, matching submitOrder, which
				// sends a one-element list.
				targetSelector.setSelection(this.lastOrderInfoModel.getOrderUserIdentitys().get(0));
			}
		}
	}

	/**
	 * Reacts only to the two send requests. It clears submitting so the user can retry, then shows
	 * the failure popup with the access result.
	 */
	@Override
	public void onResponseFailed(RequestModel reqModel, AccessResult accessResult) {
		super.onResponseFailed(reqModel, accessResult);
		if(reqModel instanceof ComplexSendOrderReqModel
				||reqModel instanceof SendOrderReqModel){
			submitting=false;
			CrashLogger.log(getClass().getSimpleName(), "下单失败！");
			showResultWindow(getWindow().getDecorView(),accessResult,reqModel instanceof ComplexSendOrderReqModel);
		}
	}
	/**
	 * On success for either send request, clears submitting, shows the order-number popup and then
	 * broadcasts the refresh action.
	 */
	@Override
	public void onResponseSucceed(RequestModel reqModel, ResponseModel result,boolean isCacheData) {
		super.onResponseSucceed(reqModel, result, isCacheData);
		if(reqModel instanceof ComplexSendOrderReqModel
				||reqModel instanceof SendOrderReqModel){
			submitting=false;
			CrashLogger.log(getClass().getSimpleName(), "下单成功！");
			showResultWindow(getWindow().getDecorView(),result,reqModel instanceof ComplexSendOrderReqModel);
			sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyRefresh"));
		}
	}
}
