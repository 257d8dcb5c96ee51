/*
 * Shows and edits the signed-in user's personal center: masked phone and ID card, certificate
 * rows, head photo, order counts and a signature editor. Unsaved edits collect in the static
 * catchUserInfo. getSaveBtnState compares those edits with MainApplication's UserInfo to show or
 * hide the save button and tip. Saving sends an update request, and on success
 * mergeInfoByCatchUserInfo copies the edits into the global user info and resets the cache. Each
 * time the page opens or is shown again, it draws local data first, then asks the server for fresh
 * data, and onResponseSucceed handles each reply by its request model type. Leaving through the
 * menu or the quit button first asks whether to save, through the yesSaveDate and noSaveData
 * callbacks.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.input.KeyboardUtils;
import com.solsato.BaseFramework.network.request.RequestConfig;
import com.solsato.BaseFramework.network.request.RequestFactory;
import com.solsato.BaseFramework.network.request.ResponseParserFactory;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.conversation.im.IMManager;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.network.reqmodel.FUpdateWorkInfoReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.PerfectinfomationQuickReqModel;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.FUpdateWorkInfoResModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginResModel;
import com.solsato.education.models.personalcenter.network.respmodel.PerfectinfomationQuickResModel;
import com.solsato.education.models.personalcenter.ui.activity.FWorkInfoAty;
import com.solsato.education.models.personalcenter.ui.activity.UpdateTelAty;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityDialog;
import com.solsato.education.models.personalcenter.ui.dialog.AuthenticatedHelpDialog;
import com.solsato.education.models.personalcenter.ui.dialog.BindIdCardDialog;
import com.solsato.education.models.personalcenter.ui.dialog.DialogClickListener;
import com.solsato.education.models.personalcenter.ui.dialog.PersonalCenterUiHelper;
import com.solsato.education.models.personalcenter.ui.dialog.PhotoPicker;
import com.solsato.education.models.personalcenter.ui.dialog.SaveDataCallback;
import com.solsato.education.models.personalcenter.ui.view.RelativeLayoutFocusable;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.solsato.education.models.personalcenter.utils.ImageFileUtils;
import com.solsato.education.models.personalcenter.utils.PersonCenterUtils;
import com.solsato.education.models.personalcenter.utils.PersonalCenterSessionCleaner;
import com.solsato.education.models.personalcenter.utils.PhotoCropper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The fragment is its own click listener, save-prompt callback and ID-card dialog callback, so
 * every button and both dialogs call back into this same instance.
 */
public class PersonCenter_FFragment extends BaseFragment implements
		View.OnClickListener, SaveDataCallback, DialogClickListener {
	private static final String TAG = "PersonCenter_FFragment";
	private View mFView;

	/**
	 * Set in onAttach and used for resources and toasts. It is also cast to MainActivity for the
	 * sliding menu, so every menu path needs a MainActivity host.
	 */
	Activity aty;
	private RelativeLayoutFocusable mFPartent;
	private EditText mName;
	/**
	 * The gallery and crop codes are handled in onActivityResult; the camera code is passed to
	 * PhotoPicker and leads on to the crop step.
	 */
	private final int PHOTO_REQUEST_GALLERY = 1;// 从相册中选择
	private final int PHOTO_REQUEST_CAREMA = 2;// 从相机中选择
	private final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Reset to 0 before each photo pick and passed through to PhotoPicker.pick.
	 */
	private static int SELECTPCI = 0;
	/**
	 * Static, so every instance shares it. It holds edits the server has not yet accepted. A fresh
	 * empty UserInfo means nothing is pending, because empty fields always count as unchanged.
	 */
	public static UserInfo catchUserInfo = new UserInfo();
	private TextView mTitleLayoutTitleTxt, mETWorkInfo,
			mAuthenticatedToastTV, mWanChengXinXiCuoHe, mShiJiChengJiao,
			mCanOrderNum, mTVAFPDate, mTVCFPDate, mTVCTPDate, mTVCPBDate,
			mTVCAPTALDate;
	private LinearLayout mLlBindingMobile, mAuthenticatedLL, mLLAFP, mLLCFP,
			mLLCTP, mLLCPB, mLLCAPTAL;
	private TextView mBindingMobileTv, mTVBindIDCard, mBeingTogetherSingular,
			mAuthenticatedHelpTV;
	private Button mQuit;
	private Button mBindIdCard;
	private ImageButton mTitleLayoutMenuBtn;
	private Button saveRightBtn;
	private UploadingHeadPic mPersonCenterHead;
	private DisplayImageOptions mOptions;
	/**
	 * Set to true whenever a save prompt is set up, and to false by noSaveData, so onClick knows
	 * whether a prompt may still be open.
	 */
	private boolean isSelectYesOrNo = true;
	PersonalCenterUiHelper alertUserSaveData;
	private ImageView mIVAnonymity;
	/**
	 * Shows or hides the save tip and the save button together so the two stay in step.
	 */
	final void UpdateSaveBtnState(boolean isShow)
	{
		if (isShow) {
			PersonCenterUtils.showSaveTip(aty);
			saveRightBtn.setVisibility(View.VISIBLE);
		} else {
			PersonCenterUtils.hideSaveTip(aty);
			saveRightBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * A new helper replaces the field on every call, so the isShowing checks in onClick always
	 * look at the newest one. The callback and exit flag are set, and the prompt is posted, only
	 * when getSaveBtnState reports pending edits; otherwise the helper is never shown.
	 */
	private void alertUserSaveData(boolean exitAfter)
	{
		alertUserSaveData = new PersonalCenterUiHelper(aty);
		if (getSaveBtnState()) {
			isSelectYesOrNo = true;
			alertUserSaveData.setSaveDataCallback(this);
			alertUserSaveData.setExitAfter(exitAfter);
			// The prompt is shown 150 ms later through ShowSaveDataRunnable, not at once.
			new Handler().postDelayed(new ShowSaveDataRunnable(this), 150);
		}
	}

	/**
	 * Throws away pending edits, hides the save controls and redraws the page from the global user
	 * info.
	 */
	private void clearCatchUserInfoData()
	{
		catchUserInfo = new UserInfo();
		UpdateSaveBtnState(false);
		loadPersonCenterData();
	}

	/**
	 * A field counts as changed only if its cached value is non-empty and differs from the stored
	 * one. For example, a cached signature "hi" against a stored "hello" returns true, while a
	 * cached empty work phone is ignored. The result also updates the save button. With a null
	 * cache it returns false and leaves the button untouched.
	 */
	final boolean getSaveBtnState()
	{
		UserInfo userInfo = MainApplication.getUserInfo();
		if (catchUserInfo != null) {
			String signature = catchUserInfo.getSignature();
			String organCode = catchUserInfo.getOrganCode();
			String organTitleCode = catchUserInfo.getOrganTitleCode();
			String locationCode = catchUserInfo.getLocationCode();
			String workAdderss = catchUserInfo.getWorkAdderss();
			String workPhone = catchUserInfo.getWorkPhone();
			String workDate = catchUserInfo.getWorkDate();

			boolean isChange = (!TextUtils.isEmpty(signature)
					&& !signature.equals(userInfo.getSignature()))
					|| (!TextUtils.isEmpty(organCode) && !organCode
							.equals(userInfo.getOrganCode()))
					|| (!TextUtils.isEmpty(organTitleCode) && !organTitleCode
							.equals(userInfo.getOrganTitleCode()))
					|| (!TextUtils.isEmpty(locationCode) && !locationCode
							.equals(userInfo.getLocationCode()))
					|| (!TextUtils.isEmpty(workAdderss) && !workAdderss
							.equals(userInfo.getWorkAdderss()))
					|| (!TextUtils.isEmpty(workPhone) && !workPhone
							.equals(userInfo.getWorkPhone()))
					|| (!TextUtils.isEmpty(workDate) && !workDate
							.equals(userInfo.getWorkDate()));

			if (isChange) {
				UpdateSaveBtnState(true);
				return true;
			} else {
				UpdateSaveBtnState(false);
				return false;
			}
		}
		return false;
	}

	/**
	 * Redraws the page from MainApplication's user info. If that info is null, nothing changes.
	 */
	private void loadPersonCenterData() {
		UserInfo userInfo = MainApplication.getUserInfo();
		if (userInfo == null)
			return;
		if (!TextUtils.isEmpty(userInfo.getMobilePhone())) {
			// Expects at least 11 characters and keeps the first 3 and the characters at index 7
			// to 10. For example, "12345678901" shows as "123****8901".
			mBindingMobileTv.setText(userInfo.getMobilePhone().substring(0, 3)
					+ "****" + userInfo.getMobilePhone().substring(7, 11));
		}
		if (!TextUtils.isEmpty(userInfo.getIdcode()))
		{// 绑定了身份证号 身份证号脱密显示
			mAuthenticatedLL.setVisibility(View.GONE);
			mAuthenticatedToastTV.setVisibility(View.GONE);
			mAuthenticatedHelpTV.setVisibility(View.GONE);
			mTVBindIDCard.setVisibility(View.VISIBLE);
			mBindIdCard.setVisibility(View.GONE);
			// Only 15- and 18-character numbers are masked; any other length leaves the previous
			// text in place. Both cases keep the first 3 and last 4 characters, and the stars keep
			// the original length (3+8+4=15, 3+11+4=18).
			switch (userInfo.getIdcode().length())
			{
			case 15://代表是老身份证，吧
				mTVBindIDCard.setText(userInfo.getIdcode().substring(0, 3)
						+ "********"
						+ userInfo.getIdcode().substring(11, 15));
			
				break;
			case 18:
				mTVBindIDCard.setText(userInfo.getIdcode().substring(0, 3)
						+ "***********"
						+ userInfo.getIdcode().substring(14, 18));
				break;
			}
			
		} else {// 未绑定
			mTVBindIDCard.setVisibility(View.GONE);
			mBindIdCard.setVisibility(View.VISIBLE);
		}
		// This second check chooses the authentication notice. With no ID card, it shows the
		// notice without help. With an ID card but no certificate type, it shows the notice and an
		// underlined help link. With both, it keeps the notice hidden as set by the first block.
		if (TextUtils.isEmpty(userInfo.getIdcode())) {
			// 未绑定身份证号 显示本信息
			mAuthenticatedLL.setVisibility(View.VISIBLE);
			mAuthenticatedToastTV.setVisibility(View.VISIBLE);
			mAuthenticatedHelpTV.setVisibility(View.GONE);
			mAuthenticatedToastTV.setText(aty.getResources().getString(
					R.string.PersionCenterNoCertificate));
		} else if (TextUtils.isEmpty(userInfo.getCertificateType())) {
			// 绑定了身份证号但未绑定证书 显示本信息
			mAuthenticatedLL.setVisibility(View.VISIBLE);
			mAuthenticatedToastTV.setVisibility(View.VISIBLE);
			mAuthenticatedHelpTV.setVisibility(View.VISIBLE);
			mAuthenticatedHelpTV.setText(Html.fromHtml("<u>"
					+ aty.getResources().getString(
							R.string.PersionCenterNoCertificateHelp) + "</u>"));
			mAuthenticatedToastTV.setText((aty
					.getString(R.string.PersionCenterNoCertificateType)));

		}
		// 绑定了身份证号并绑定了证书 不显示本信息
		showTheValidationCertificate(userInfo.getCertificateType());

		// Empty or failed photo URLs fall back to the default drawable set in mOptions.
		ImageLoader.getInstance().displayImage(userInfo.getPhotoUrl(),
				mPersonCenterHead, mOptions);// 本人或工作单位照片
		mName.setText(userInfo.getRealName());// 真实姓名
		mWanChengXinXiCuoHe.setText(String.valueOf(userInfo
				.getOneselfConfirmOrderNum()));
		mShiJiChengJiao.setText(String.valueOf(userInfo
				.getOthersConfirmOrderNum()));
		mCanOrderNum.setText(String.valueOf(userInfo.getMaxOrderNum()));
		mBeingTogetherSingular.setText(String.valueOf(userInfo
				.getCuoheOrderNum()));
		// 设置个性签名
		if (!TextUtils.isEmpty(catchUserInfo.getSignature())) {
			moreInfo.setText(String.valueOf(catchUserInfo.getSignature()));
		} else {
			moreInfo.setText(String.valueOf(userInfo.getSignature()));
		}
	}
	 /**
	  * The signature editor, limited to 100 characters in onCreateView.
	  */
	 EditText moreInfo;
	/**
	 * Runs after a save succeeds. Each non-empty cached field is copied into the global user info,
	 * and the text "null" becomes an empty string for signature, work phone and work date. The
	 * organ title is copied along with either the organ code or the organ title code. The cache is
	 * cleared at the end even when it was null.
	 */
	private void mergeInfoByCatchUserInfo()
	{
		if (catchUserInfo != null) {
			UserInfo adderInfo = MainApplication.getUserInfo();
			// 存储对象不为空将对应的数据写到用户信息里面
			if (!TextUtils.isEmpty(catchUserInfo.getSignature())) {
				// "null" 字符串按空值处理
				if("null".equals(catchUserInfo.getSignature()))
				{
					adderInfo.setSignature("");
				}else
				{
					adderInfo.setSignature(catchUserInfo.getSignature());
				}
				
			}
			if (!TextUtils.isEmpty(catchUserInfo.getOrganCode())) {
				adderInfo.setOrganCode(catchUserInfo.getOrganCode());
				adderInfo.setOrganTitle(catchUserInfo.getOrganTitle());
			}
			if (!TextUtils.isEmpty(catchUserInfo.getOrganTitleCode())) {
				adderInfo.setOrganTitleCode(catchUserInfo.getOrganTitleCode());
				adderInfo.setOrganTitle(catchUserInfo.getOrganTitle());
			}
			if (!TextUtils.isEmpty(catchUserInfo.getLocationCode())) {
				adderInfo.setLocationCode(catchUserInfo.getLocationCode());
			}
			if (!TextUtils.isEmpty(catchUserInfo.getWorkAdderss())) {
				adderInfo.setWorkAdderss(catchUserInfo.getWorkAdderss());
			}
			if (!TextUtils.isEmpty(catchUserInfo.getWorkPhone())) {
				if("null".equals(catchUserInfo.getWorkPhone()))
				{
					adderInfo.setWorkPhone("");
				}else
				{
					adderInfo.setWorkPhone(catchUserInfo.getWorkPhone());
				}
				
			}
			if (!TextUtils.isEmpty(catchUserInfo.getWorkDate())) {
				if("null".equals(catchUserInfo.getWorkDate()))
				{
					adderInfo.setWorkDate("");
				}else
				{
					adderInfo.setWorkDate(catchUserInfo.getWorkDate());
				}
				
			}
			MainApplication.setUserInfo(adderInfo);
		}
		clearCatchUserInfoData();
	}

	/**
	 * Asks for the profile by userInfoId. The reply is parsed as LoginResModel and handled in the
	 * PersonalCenterReqModel branch of onResponseSucceed. Nothing is sent when there is no user
	 * info.
	 */
	private void requestPersonalCenterData() {
		UserInfo userInfo = MainApplication.getUserInfo();
		if (userInfo != null) {
			PersonalCenterReqModel personCenterReqModel = new PersonalCenterReqModel();
			personCenterReqModel.setUserInfoId(userInfo.getUserInfoId());
			String url = getString(R.string.Url_Server)
					+ getString(R.string.PersonCenter_myPersonalInfo);
			setHideRequestDialog(false);
			sendRequest(RequestFactory.build(url, personCenterReqModel),
					ResponseParserFactory.create(LoginResModel.class, null, null));
		}
	}

	/**
	 * Fills only the fields that differ from the stored user info, using the same rule as
	 * getSaveBtnState, and turns "null" into empty strings as the merge does. The request is sent
	 * even if no field was filled.
	 */
	private void requestUpdateFData() {
		UserInfo userInfo = MainApplication.getUserInfo();
		// 更新用户信息请求
		FUpdateWorkInfoReqModel fUpdateWorkInfoReqModel = new FUpdateWorkInfoReqModel();
		// The id comes from the userInfoId field, which is read once when the fragment is
		// constructed.
		fUpdateWorkInfoReqModel.setUserInfoId(userInfoId);
		if (!TextUtils.isEmpty(catchUserInfo.getSignature())
				&& !catchUserInfo.getSignature().equals(
						userInfo.getSignature())) {
			// "null" 字符串按空值处理
			if("null".equals(catchUserInfo.getSignature()))
			{
				fUpdateWorkInfoReqModel.setSignature("");
			}else
			{
				fUpdateWorkInfoReqModel.setSignature(catchUserInfo.getSignature());
			}
		}
		if (!TextUtils.isEmpty(catchUserInfo.getOrganCode())
				&& !catchUserInfo.getOrganCode()
						.equals(userInfo.getOrganCode())) {
			fUpdateWorkInfoReqModel.setOrganCode(catchUserInfo.getOrganCode());
		}
		if (!TextUtils.isEmpty(catchUserInfo.getOrganTitleCode())
				&& !catchUserInfo.getOrganTitleCode().equals(
						userInfo.getOrganTitleCode())) {
			fUpdateWorkInfoReqModel.setOrganTitleCode(catchUserInfo
					.getOrganTitleCode());
			// The organ title is sent only with a title-code change, even though the merge also
			// copies it with an organ-code change.
			fUpdateWorkInfoReqModel.setOrganTitle(catchUserInfo.getOrganTitle());
		}
		if (!TextUtils.isEmpty(catchUserInfo.getLocationCode())
				&& !catchUserInfo.getLocationCode().equals(
						userInfo.getLocationCode())) {
			fUpdateWorkInfoReqModel.setLocationCode(catchUserInfo
					.getLocationCode());
		}
		if (!TextUtils.isEmpty(catchUserInfo.getWorkAdderss())
				&& !catchUserInfo.getWorkAdderss().equals(
						userInfo.getWorkAdderss())) {
			fUpdateWorkInfoReqModel.setWorkAdderss(catchUserInfo
					.getWorkAdderss());
		}
		if (!TextUtils.isEmpty(catchUserInfo.getWorkPhone())
				&& !catchUserInfo.getWorkPhone().equals(
						userInfo.getWorkPhone())) {
			if("null".equals(catchUserInfo.getWorkPhone()))
			{
				fUpdateWorkInfoReqModel.setWorkPhone("");
			}else
			{
				fUpdateWorkInfoReqModel.setWorkPhone(catchUserInfo.getWorkPhone());
			}
		}
		if (!TextUtils.isEmpty(catchUserInfo.getWorkDate())
				&& !catchUserInfo.getWorkDate().equals(userInfo.getWorkDate())) {
			if("null".equals(catchUserInfo.getWorkDate()))
			{
				fUpdateWorkInfoReqModel.setWorkDate("");
			}else
			{
				fUpdateWorkInfoReqModel.setWorkDate(catchUserInfo.getWorkDate());
			}
		}
		String url = getString(R.string.Url_Server)
				+ getString(R.string.PersonCenter_updateUserInfo);
		setHideRequestDialog(false);
		sendRequest(RequestFactory.build(url, fUpdateWorkInfoReqModel),
				ResponseParserFactory.create(FUpdateWorkInfoResModel.class, null, null));
	}

	/**
	 * The data is comma-separated TYPE_DATE entries. For example, "AFP_x,CFP_y" makes the AFP and
	 * CFP rows visible, each showing the end-date label followed by its date. Every entry needs an
	 * underscore, or reading index 1 throws. Unknown types are skipped, and rows are only ever
	 * shown here, never hidden again.
	 */
	private void showTheValidationCertificate(String data) {
		if (!TextUtils.isEmpty(data)) {
			String[] temp = data.split(",");
			for (int i = 0; i < temp.length; i++) {
				String type = temp[i].split("_")[0];
				String date = temp[i].split("_")[1];
				switch (type) {
				case "AFP":
					mLLAFP.setVisibility(View.VISIBLE);
					mTVAFPDate.setText(aty.getResources().getString(
							R.string.PersionCenterEndDate)
							+ date);
					break;
				case "CFP":
					mLLCFP.setVisibility(View.VISIBLE);
					mTVCFPDate.setText(aty.getResources().getString(
							R.string.PersionCenterEndDate)
							+ date);
					break;
				case "CTP":
					mLLCTP.setVisibility(View.VISIBLE);
					mTVCTPDate.setText(aty.getResources().getString(
							R.string.PersionCenterEndDate)
							+ date);
					break;
				case "CPB":
					mLLCPB.setVisibility(View.VISIBLE);
					mTVCPBDate.setText(aty.getResources().getString(
							R.string.PersionCenterEndDate)
							+ date);
					break;
				case "CCA":
					// The "CCA" type drives the capital row.
					mLLCAPTAL.setVisibility(View.VISIBLE);
					mTVCAPTALDate.setText(aty.getResources().getString(
							R.string.PersionCenterEndDate)
							+ date);
					break;
				}
			}
		}
	}

	// 退出账号
	public void exitAccount() {
		Intent intent = new Intent(
				"com.solsato.education.ACTION_CHANGE_MODULE");
		intent.putExtra(getActivity().getString(R.string.data),
				0);
		getActivity().sendBroadcast(intent);
		PersonCenterUtils.clearUserCache();
		PersonCenterUtils.clearLoginState(getActivity());
		// 断开服务器连接
		IMManager.getInstance(getActivity()).disconnect();
		// 捕捉退出
		getActivity()
				.sendBroadcast(
						new Intent(
								"com.solsato.education.broadcastActionKeyLoginOutAndLogin"));

		// 发送广播更新联系人列表
		getActivity().sendBroadcast(
				new Intent("contact_list_refresh"));
		// 发送广播删除订单管理红点
		Intent intent0 = new Intent();
		intent0.setAction("com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER");
		intent0.putExtra("red_pointer_index", 3);
		getActivity().sendBroadcast(intent0);
		// 发送广播删除会话红点
		Intent intent1 = new Intent();
		intent1.setAction("com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER");
		intent1.putExtra("red_pointer_index", 4);
		getActivity().sendBroadcast(intent1);
		// 清除对象中的缓存
		PersonalCenterSessionCleaner.getInstance(getActivity()).clean();
	}

	/**
	 * Sends the update and closes the sliding menu if it is open. The edits are merged only when
	 * the success reply arrives, so a failed save keeps them pending.
	 */
	@Override
	public void yesSaveDate()
	{
		requestUpdateFData();
		if (((MainActivity) aty).getSlidingMenu().isMenuShowing()) {
			((MainActivity) aty).toggleSlidingMenu();
		}
	}

	/**
	 * Drops the pending edits first. An exit request then logs out. Otherwise, if the menu is
	 * closed, ReopenMenuRunnable is posted after 100 ms.
	 */
	@Override
	public void noSaveData(boolean exitAfter) {// 不保存,退出
		isSelectYesOrNo = false;
		clearCatchUserInfoData();
		if (exitAfter) {// 退出账号
			exitAccount();
		} else {// 左滑菜单
			if (!((MainActivity) aty).getSlidingMenu().isMenuShowing()) {
				new Handler().postDelayed(new ReopenMenuRunnable(this), 100);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK is ignored here, so the inner RESULT_OK checks are always true.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTO_REQUEST_GALLERY:
			if (resultCode == Activity.RESULT_OK) {
				mPersonCenterHead.loadHeadImage(mOptions);
			}
			break;
		case PHOTO_REQUEST_CAREMA:
			if (resultCode == Activity.RESULT_OK) {
				// This must be the same temp file that onClick passed to PhotoPicker, because the
				// camera writes to that file and the cropper reads it.
				Uri uri = Uri.fromFile(new File(ImageFileUtils.getTempDir()
						.getPath() + "/small_information_0.jpg"));
				PhotoCropper.startCrop(this, getActivity(), uri,
						PHOTO_REQUEST_CUT);
			}
			break;
		// The cropped result comes back with the code passed to PhotoCropper.startCrop, and the
		// head view reloads from it.
		case PHOTO_REQUEST_CUT:
			mPersonCenterHead.loadHeadImage(mOptions);
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		aty = activity;
	}

	/**
	 * Read when the fragment is constructed, so MainApplication must already hold a non-null user
	 * info by then, or construction throws.
	 */
	private int userInfoId = MainApplication.getUserInfo().getUserInfoId();

	int startHorizontalX;
	int startVerticalY;
	int endHorizontalX;
	int endVerticalY;

	@Override
	public void onClick(View v) {
		// Every click first takes focus away from the signature editor.
		partentGetFocusable();
		switch (v.getId()) {
		case R.id.titleLayoutMenuBtn:
			// If a save prompt is showing, the menu toggle is skipped and the prompt decides what
			// happens next.
			alertUserSaveData(false);
			if (isSelectYesOrNo) {
				if (alertUserSaveData.isShowing()) {
					return;
				}
			}
			((MainActivity) aty).toggleSlidingMenu();
			break;
		case R.id.titleLayoutRightTxt:
			partentGetFocusable();
			// 保存按钮
			requestUpdateFData();
			break;
		case R.id.btn_quitapplication:

			// With pending edits, exiting is left to the prompt, where noSaveData(true) logs out.
			// Without pending edits, the account exits right away.
			alertUserSaveData(true);
			if (isSelectYesOrNo && getSaveBtnState()) {

			} else {
				exitAccount();
			}
			break;
		case R.id.ll_bindingmobile:
			Intent bindingMobile = new Intent(getActivity(),
					UpdateTelAty.class);
			bindingMobile.putExtra("data",
					String.valueOf(mBindingMobileTv.getText()));
			getActivity().startActivity(bindingMobile);
			break;
		case R.id.rl_f_parent:
			partentGetFocusable();
			break;
		case R.id.btn_bound_idcard:
			// A new dialog is built on every click. Its OK and cancel actions come back through
			// onYesClick and onNoClick.
			BindIdCardDialog bindIdCardDialog = new BindIdCardDialog(aty);
			bindIdCardDialog.setCallback(this);
			if (!bindIdCardDialog.isShowing()) {
				EditText text = new EditText(aty);
				bindIdCardDialog.setView(text);
				bindIdCardDialog.show();
			} else {
				return;
			}
			break;
		case R.id.iv_anonymity:
			new AnonymityDialog(aty).show();
			break;
		case R.id.iv_personcenter_base:// 选择头像
			SELECTPCI = 0;
			PhotoPicker pp = PhotoPicker.getInstance();
	

			Uri uri = Uri.fromFile(new File(ImageFileUtils.getTempDir()
					.getPath() + "/small_information_0.jpg"));
			// The temp file Uri is where the picked or captured image is written; the camera code
			// sends the camera result on to the crop step.
			pp.pick(1, this, aty, uri,
					1, PHOTO_REQUEST_CAREMA,
					SELECTPCI);
			break;
		case R.id.et_workinfo:
			Intent workInfo = new Intent(getActivity(), FWorkInfoAty.class);
			getActivity().startActivity(workInfo);
			break;
		case R.id.tv_authenticated_help:// 认证帮助
			AuthenticatedHelpDialog helpDialog = new AuthenticatedHelpDialog(
					aty);
			if (!helpDialog.isShowing()) {
				helpDialog.show();
			} else {
				return;
			}

			break;
		default:

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Finds the views and sets their listeners before the last three calls, which draw local
		// data, ask the server for fresh data and set the save button from any pending edits.
		mFView = inflater.inflate(R.layout.personcenter_f, container, false);
		setShowErrorNoticeToast(true);
		mFPartent = (RelativeLayoutFocusable) mFView.findViewById(R.id.rl_f_parent);
		mFPartent.setOnClickListener(this);
		RelativeLayoutFocusable.setCorFFragmentPage(8);
		mTitleLayoutTitleTxt = (TextView) mFView
				.findViewById(R.id.titleLayoutTitleTxt);
		mTitleLayoutTitleTxt.setText(aty.getResources().getString(
				R.string.PersionCenter_Name));
		mTitleLayoutMenuBtn = (ImageButton) mFView
				.findViewById(R.id.titleLayoutMenuBtn);
		mTitleLayoutMenuBtn.setOnClickListener(this);
		saveRightBtn = (Button) mFView.findViewById(R.id.titleLayoutRightTxt);
		// Starts hidden; only getSaveBtnState or UpdateSaveBtnState makes it visible.
		saveRightBtn.setVisibility(View.GONE);
		saveRightBtn.setOnClickListener(this);
		mLlBindingMobile = (LinearLayout) mFView.findViewById(R.id.ll_bindingmobile);
		mLlBindingMobile.setOnClickListener(this);
		mBindingMobileTv = (TextView) mFView.findViewById(R.id.tv_bindingmobile);
		mBindIdCard = (Button) mFView.findViewById(R.id.btn_bound_idcard);
		mBindIdCard.setOnClickListener(this);
		mTVBindIDCard = (TextView) mFView.findViewById(R.id.tv_bindidcard);
		mIVAnonymity = (ImageView) mFView.findViewById(R.id.iv_anonymity);
		mIVAnonymity.setOnClickListener(this);
		// Images are cached in memory and on disk in RGB_565, with the default drawable for empty
		// or failed URIs.
		mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.personcenter_base)
				.showImageOnFail(R.drawable.personcenter_base).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mPersonCenterHead = (UploadingHeadPic) mFView.findViewById(R.id.iv_personcenter_base);
		mPersonCenterHead.setOnClickListener(this);
		mName = (EditText) mFView.findViewById(R.id.et_name);
		mETWorkInfo = (TextView) mFView.findViewById(R.id.et_workinfo);
		mETWorkInfo.setOnClickListener(this);
		mLLAFP = (LinearLayout) mFView.findViewById(R.id.ll_afp);
		mLLCFP = (LinearLayout) mFView.findViewById(R.id.ll_cfp);
		mLLCTP = (LinearLayout) mFView.findViewById(R.id.ll_ctp);
		mLLCPB = (LinearLayout) mFView.findViewById(R.id.ll_cpb);
		mLLCAPTAL = (LinearLayout) mFView.findViewById(R.id.ll_capital);
		mTVAFPDate = (TextView) mFView.findViewById(R.id.tv_afp_date);
		mTVCFPDate = (TextView) mFView.findViewById(R.id.tv_cfp_date);
		mTVCTPDate = (TextView) mFView.findViewById(R.id.tv_ctp_date);
		mTVCPBDate = (TextView) mFView.findViewById(R.id.tv_cpb_date);
		mTVCAPTALDate = (TextView) mFView.findViewById(R.id.tv_capital_date);
		mAuthenticatedLL = (LinearLayout) mFView.findViewById(R.id.ll_authenticated_toast);
		mAuthenticatedToastTV = (TextView) mFView.findViewById(R.id.tv_authenticated_toast);
		mAuthenticatedHelpTV = (TextView) mFView.findViewById(R.id.tv_authenticated_help);
		mAuthenticatedHelpTV.setOnClickListener(this);
		moreInfo = (EditText) mFView.findViewById(R.id.tv_moreinfo);
		moreInfo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		moreInfo.setOnTouchListener(new MoreInfoTouchListener(this));
		moreInfo.setOnFocusChangeListener(new MoreInfoFocusListener(this));
		moreInfo.addTextChangedListener(new MoreInfoTextWatcher(this));
		mCanOrderNum = (TextView) mFView.findViewById(R.id.tv_MaxOrderNum);
		mBeingTogetherSingular = (TextView) mFView.findViewById(R.id.tv_being_together_singular);
		mWanChengXinXiCuoHe = (TextView) mFView.findViewById(R.id.tv_wanchengxinxicuohe_result);
		mShiJiChengJiao = (TextView) mFView.findViewById(R.id.tv_shijichengjiao_result);
		mQuit = (Button) mFView.findViewById(R.id.btn_quitapplication);
		mQuit.setOnClickListener(this);
		loadPersonCenterData();
		requestPersonalCenterData();
		getSaveBtnState();
		return mFView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {//隐藏键盘
			if(isAdded()) {
				KeyboardUtils.hideSoftInput(aty);
				// Keeps slide from opening the save prompt while the page is not visible.
				isTriggerSlide = false;
			}
		} else {
			isTriggerSlide=true;
			catchUserInfo = new UserInfo();
			saveRightBtn.setVisibility(View.GONE);
			loadPersonCenterData();
			requestPersonalCenterData();
		}
	 	
	}

	@Override
	public void onNoClick() {

	}

	@Override
	public void onResponseFailed(RequestModel parseRequest,
			AccessResult errorResult) {
		super.onResponseFailed(parseRequest, errorResult);
		if (parseRequest instanceof FUpdateWorkInfoReqModel) {

			Toast.makeText(
					aty,
					aty.getResources().getString(R.string.PersionCenterNetError),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResponseSucceed(RequestModel parseRequest,
			ResponseModel resModel, boolean hasNext) {
		super.onResponseSucceed(parseRequest, resModel, hasNext);
		if (resModel != null) {
			setShowErrorNoticeToast(false);
		}

		if (parseRequest instanceof PersonalCenterReqModel) {
			// Copies the server's profile fields into the global user info but not the editable
			// work fields, saves it, redraws the page and shows the certificate rows again.
			LoginResModel ad = (LoginResModel) resModel;
			UserInfo adderInfo = MainApplication.getUserInfo();
			adderInfo.setMobilePhone(ad.getMobilePhone());
			adderInfo.setUserIdentityId(ad.getUserIdentityId());
			adderInfo.setRealName(ad.getRealName());
			adderInfo.setCertificateType(ad.getCertificateType());
			adderInfo.setPhotoUrl(ad.getPhotoUrl());
			adderInfo.setWorkPhotoUrl(ad.getWorkPhotoUrl());
			adderInfo.setCompanyPhotoUrl(ad.getCompanyPhotoUrl());
			adderInfo.setCanOrderNum(ad.getCanOrderNum());
			adderInfo.setCuoheOrderNum(ad.getCuoheOrderNum());
			adderInfo.setMaxOrderNum(ad.getMaxOrderNum());
			adderInfo.setOneselfConfirmOrderNum(ad.getOneselfConfirmOrderNum());
			adderInfo.setOthersConfirmOrderNum(ad.getOthersConfirmOrderNum());
			adderInfo.setLastLoadingTime(ad.getLastLoadingTime());
			MainApplication.setUserInfo(adderInfo);
			loadPersonCenterData();
			showTheValidationCertificate(adderInfo.getCertificateType());

		}
		// After the ID card is bound, the certificate rows come from the reply and the
		// authentication notice is hidden.
		if (parseRequest instanceof PerfectinfomationQuickReqModel) {// 绑定身份证号请求，返回成功证书出现
			PerfectinfomationQuickResModel response = (PerfectinfomationQuickResModel) resModel;

			showTheValidationCertificate(response.getCertificateType());
			mAuthenticatedLL.setVisibility(View.GONE);
			mAuthenticatedToastTV.setVisibility(View.GONE);
			mAuthenticatedHelpTV.setVisibility(View.GONE);
		}

		if (parseRequest instanceof FUpdateWorkInfoReqModel) {// 保存信息请求 合并数据
			Toast.makeText(
					aty,
					aty.getResources().getString(R.string.PersionCenterSaveSuccessToast),
					Toast.LENGTH_SHORT).show();

			// Merging also clears the cache, so the pending edits are now part of the global user
			// info.
			mergeInfoByCatchUserInfo();
			UpdateSaveBtnState(false);
			PersonCenterUtils.hideSaveTip(aty);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getSaveBtnState();
	}

	// 身份证号校验正确 开始请求服务器 在返回页面
	@Override
	public void onYesClick() {
		loadPersonCenterData();
		// 快速完善信息
		PerfectinfomationQuickReqModel perfectinfomationQuickReqModel = new PerfectinfomationQuickReqModel();
		UserInfo userInfo = MainApplication.getUserInfo();
		if (!TextUtils.isEmpty(userInfo.getIdcode())) {
			perfectinfomationQuickReqModel.setUserInfoId(userInfo
					.getUserInfoId());
			perfectinfomationQuickReqModel.setIdcode(userInfo.getIdcode());
			setShowErrorNoticeToast(true);
			RequestConfig requestConfig= new RequestConfig();
			int times[] = { -1, 20000 };
			requestConfig.setRetryAndTimeout(times);//网络请求重发次数及超时时间
			String url = getString(R.string.Url_Server)
					+ getString(R.string.PersonCenter_Register_PerfectinfomationQuic);
			sendRequest(RequestFactory.buildWithConfig(url, perfectinfomationQuickReqModel, requestConfig),
					ResponseParserFactory.create(PerfectinfomationQuickResModel.class,
							null, null));
		}

	}
	

	// 触摸时改变焦点，令输入框失去焦点
	public void partentGetFocusable() {
		moreInfo.clearFocus();
		mFPartent.setFocusable(true);
		mFPartent.setFocusableInTouchMode(true);
		mFPartent.requestFocus();
		mFPartent.requestFocusFromTouch();
	}
	   
	// 触发滑动菜单
	public void slide() {
		if(isTriggerSlide){
			if (((com.solsato.education.models.main.ui.activity.MainActivity) aty)
					.getSlidingMenu().isMenuShowing()
					&& saveRightBtn.getVisibility() == View.VISIBLE) {
				((com.solsato.education.models.main.ui.activity.MainActivity) aty)
						.getSlidingMenu().showContent();
			}
			
			KeyboardUtils.hideSoftInput(aty); // 隐藏键盘
			{
				partentGetFocusable();// 获取焦点
				alertUserSaveData(false);// 显示对话框
			}
		}
		
	}

	/**
	 * True while the page is visible, as set by onHiddenChanged.
	 */
	private boolean isTriggerSlide=true;
}
