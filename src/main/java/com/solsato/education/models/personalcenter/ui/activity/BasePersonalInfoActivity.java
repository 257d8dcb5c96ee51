/*
 * Base for personal-information screens. bindViews wires the title buttons and the avatar,
 * location, detail, phone and quit rows to onClick, refreshUserInfo fills them from
 * MainApplication's user, and subclasses supply loading, change detection and saving. Locations
 * are stored as 'provinceCode-cityCode' strings. Province and city names and codes come from
 * CacheManager into static parallel lists shared by the picker, formatLocation and
 * LocationPickerListener, so each getCityOptions call replaces the city lists for all of them.
 * Leaving the screen goes through exitWithSaveCheck, which either finishes at once or shows a
 * single SaveNotificationDialog whose answer returns through SaveDecisionCallback.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.libraries.common.utils.device.DeviceInfoUtils;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.cache.manager.CacheManager;
import com.solsato.education.bases.cache.model.CacheItem;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.conversation.im.ImManager;
import com.solsato.education.models.personalcenter.network.reqmodel.PersonalCenterReqModel;
import com.solsato.education.models.personalcenter.network.respmodel.LoginRespModel;
import com.solsato.education.models.personalcenter.ui.dialog.AvatarPopupHelper;
import com.solsato.education.models.personalcenter.ui.dialog.OptionsPickerPopup;
import com.solsato.education.models.personalcenter.ui.dialog.SaveDecisionCallback;
import com.solsato.education.models.personalcenter.ui.dialog.SaveNotificationDialog;
import com.solsato.education.models.personalcenter.ui.fragment.PersonCenterFragment;
import com.solsato.education.models.personalcenter.ui.view.UploadingHeadPic;
import com.solsato.education.models.personalcenter.util.CollectionSyncHelper;
import com.solsato.education.models.personalcenter.util.PersonalCenterUtils;
import com.solsato.education.models.personalcenter.util.PhotoIntentHelper;
import com.solsato.education.models.personalcenter.util.TempImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DESC : 个人信息基类
 */
public abstract class BasePersonalInfoActivity extends BaseNetActivity implements View.OnClickListener,
        SaveDecisionCallback {
  /**
   * Shared by every subclass and by handlePhotoResult. The default drawable stands in for an empty
   * URI or a failed load, results are cached in memory and on disk, and RGB_565 stores two bytes
   * per pixel instead of four.
   */
  protected static DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageForEmptyUri(R.drawable.personcenter_base)
          .showImageOnFail(R.drawable.personcenter_base).cacheInMemory(true).cacheOnDisk(true)
          .bitmapConfig(Bitmap.Config.RGB_565).build();
  // 用户信息实体
  protected static UserInfo userInfo = new UserInfo();
  /**
   * This field is static, so one reference is shared by all instances of this class.
   * showSaveDialog creates a dialog only while it is null, dismissSaveDialog resets it, and
   * onSaveSuccess treats a non-null value as proof that the save started from the dialog.
   */
  protected static SaveNotificationDialog saveNotificationDialog;
  /**
   * Set by onSaveConfirmed to the dialog's logout choice; onSaveSuccess reads it to decide whether
   * to log out after saving.
   */
  protected static boolean isPersonInfoChange = false;
  /**
   * Current location code in 'provinceCode-cityCode' form. refreshUserInfo loads it from the
   * stored user, and LocationPickerListener compares new picks against it and overwrites it when
   * they differ.
   */
  protected static String orgAddress;
  // 设置位置信息
  protected static OptionsPickerPopup orgAddressPopupWindow;
  // 保存图片选择的来源
  protected static int source = 0;
  /**
   * 省份名称
   */
  private static List<String> provinceNames = new ArrayList<String>();
  /**
   * 省份代码
   */
  static List<String> provinceCodes = new ArrayList<String>();
  /**
   * 城市名称
   */
  private static List<String> cityNames = new ArrayList<String>();
  /**
   * 城市代码
   */
  private static List<String> cityCodes = new ArrayList<String>();

  protected UploadingHeadPic userFaceView;
  // 地区
  TextView orgAddressText;

  protected TextView orgDetailText;
  private TextView mobileNumberText;
  private Button rightButton;

  /**
   * 按照省份代码重新加载城市列表
   *
   * @param provinceCode 省份代码
   * @return 城市名称列表
   */
  List<String> getCityOptions(String provinceCode) {
    List<ArrayList<String>> cityData = loadAreaData(provinceCode);
    // A null result (no cache item, or no children) leaves the city lists from the previous call
    // untouched, so the returned list may still belong to another province.
    if (cityData != null) {
      cityNames = cityData.get(0);
      // Drops the leading entry only when more entries remain: children [A, B, C] become [B, C],
      // while [A] stays [A]. The code list below is cut by the same rule, so names and codes keep
      // matching indices.
      if (cityNames.size() > 1) {
        cityNames = cityNames.subList(1, cityNames.size());
      }
      cityCodes = cityData.get(1);
      if (cityCodes.size() > 1) {
        cityCodes = cityCodes.subList(1, cityCodes.size());
      }
    }
    // The lists are also kept in the static fields, which getCityName, getLocationName and
    // formatLocation read afterwards.
    return cityNames;
  }

  /**
   * 在列表中查找指定值对应的位置角标
   *
   * @param list  数据列表
   * @param value 要查找的值
   * @return
   */
  private int indexOfValue(List<String> list, String value) {
    // Linear search by equals that returns the first matching index, or -1 when the value is
    // absent or the list is empty.
    for (int i = 0, size = list.size(); i < size; i++) {
      if (list.get(i).equals(value))
        return i;
    }
    return -1;
  }

  /***
   * 用户注销并清除数据，发送相关广播
   */
  public static void logoutAndClearData(Context context) {
    if (ImManager.loginState == -1) {
      ImManager.loginState = 0;
    }
    // 退出IM
    ImManager.getInstance(context).sendQuit();
    // After the IM quit, stored user data and notifications are cleared. Broadcasts then go out
    // for the local cache, the login state, two red-pointer receivers (indices 3 and 4) and the
    // contact list, and local collections are deleted last.
    PersonalCenterUtils.clearUserInfo();
    PersonalCenterUtils.cancelAllNotifications(context);
    context.sendBroadcast(new Intent("com.solsato.education.ACTION_MODIFY_LOCALCACHE"));
    context.sendBroadcast(new Intent("com.solsato.education.broadcastActionKeyLoginOutAndLogin"));
    Intent intent = new Intent("com.solsato.education.ACTION_ORDER_MANAGEMENT_RED_POINTER_OFF_RECEIVER");
    intent.putExtra("red_pointer_index", 3);
    context.sendBroadcast(intent);
    context.sendBroadcast(new Intent("contact_list_refresh"));
    Intent intent2 = new Intent("com.solsato.education.ACTION_CONVERSATION_RED_POINTER_OFF_RECEIVER");
    intent2.putExtra("red_pointer_index", 4);
    context.sendBroadcast(intent2);
    CollectionSyncHelper.create(context).deleteAllLocalCollections();
  }

  /***
   * 加载用户个人信息
   */
  public static void loadPersonalInfo(BaseNetActivity activity) {
    // Error toasts are turned on and the progress indicator off for this request. The reply is to
    // be parsed as LoginRespModel, and CachedNetApplication.sendRequest receives the activity
    // together with the request.
    activity.setShowErrorToast(true);
    activity.setShowProgress(false);
    PersonalCenterReqModel perReq = new PersonalCenterReqModel();
    perReq.setUserInfoId(MainApplication.getUserInfo().getUserInfoId());
    // The URL is the server base string resource followed by the personal-info path resource; the
    // body carries only the current user's id.
    CachedRequest request = CachedRequest.create(
            activity.getString(R.string.Url_Server)
                    + activity.getString(R.string.PersonCenter_myPersonalInfo), perReq);
    CallbackParams params = CallbackParams.create(LoginRespModel.class, null, null);
    CachedNetApplication.sendRequest(activity, request, params);
  }

  /**
   * 显示地址选择器
   */
  private void showLocationPicker(List<List<String>> orgAddressList) {
    // Each call builds a new popup and stores it in the static field, replacing any earlier one.
    // LocationPickerListener refills the city wheel and applies the final choice.
    orgAddressPopupWindow = new OptionsPickerPopup(this, orgAddressList, false, "", "");
    orgAddressPopupWindow.setListener(new LocationPickerListener(this));
    // 在窗口底部显示
    orgAddressPopupWindow.showAtLocation(orgAddressText, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Joins the province and city codes with '-'; for example, provinceCodes[2] = p and cityCodes[0]
   * = c give 'p-c', the same form formatLocation splits. cityCodes must already hold that
   * province's cities, which LocationPickerListener.getRightOptions loads for the chosen province.
   */
  final String getCityName(int leftIndex, int middleIndex) {
    // 这里事实上获取的是我们传入的code值
    return provinceCodes.get(leftIndex).concat("-").concat(cityCodes.get(middleIndex));

  }

  /**
   * Display form of the same pick, joining the province and city names with '-'. It relies on the
   * same city lists as getCityName.
   */
  String getLocationName(int leftIndex, int middleIndex) {
    return provinceNames.get(leftIndex).concat("-").concat(cityNames.get(middleIndex));
  }

  private List<List<String>> buildLocationData() {
    List<List<String>> result = new ArrayList<List<String>>();
    // Provinces load first, then the cities of the first province, so the middle wheel matches
    // left index 0 when the picker opens. With no provinces, the city lists stay as they were. The
    // lists added below are the static fields themselves.
    loadLocationCache();
    if (provinceCodes.size() > 0) {
      getCityOptions(provinceCodes.get(0));
    }
    result.add(provinceNames);
    result.add(cityNames);
    return result;
  }

  /**
   * 读取地区缓存，返回名称列表和代码列表
   */
  private List<ArrayList<String>> loadAreaData(String areaCode) {
    // Returns null when the code has no cache item or the item has no children. Otherwise it
    // returns two parallel lists, names then codes, in child order, which callers read as get(0)
    // and get(1).
    List<ArrayList<String>> result = null;
    CacheItem areaCacheItem = CacheManager.getInstance().findItem(areaCode);
    if (areaCacheItem != null && areaCacheItem.getChildren() != null) {
      result = new ArrayList<ArrayList<String>>();
      ArrayList<String> nameList = new ArrayList<String>();
      ArrayList<String> codeList = new ArrayList<String>();
      for (CacheItem item : areaCacheItem.getChildren()) {
        nameList.add(item.getName());
        codeList.add(item.getId());
      }
      result.add(nameList);
      result.add(codeList);
    }
    return result;
  }

  /***
   * 格式化地区信息
   *
   * @param local 地区信息
   * @return 格式化后的地区信息
   */
  private String formatLocation(String local) {
    // Turns a stored 'provinceCode-cityCode' into 'ProvinceName CityName', and needs provinceCodes
    // filled beforehand. An unknown province returns the input unchanged, and null or empty input
    // is returned as is. As a side effect, it reloads the static city lists for that province.
    if (!TextUtils.isEmpty(local)) {
      String tempLocal;
      String[] array = local.split("-");
      // 查找省
      int leftIndex = indexOfValue(provinceCodes, array[0]);
      if (leftIndex < 0) {
        return local;
      }
      tempLocal = provinceNames.get(leftIndex) + " ";
      // 市
      getCityOptions(array[0]);
      // For 'p-c' with p at provinceCodes[1] and c at cityCodes[3], the result is provinceNames[1]
      // + ' ' + cityNames[3]. For 'p' alone the array has one element, so the city index is -1 and
      // only the trimmed province name comes back.
      int rightIndex = array.length > 1 ? indexOfValue(cityCodes, array[1]) : -1;
      if (rightIndex < 0) {
        return tempLocal.trim();
      }
      local = tempLocal + cityNames.get(rightIndex);
    }
    return local;
  }

  /**
   * 带保存校验的退出方法
   *
   * @param isLogout
   */
  private void exitWithSaveCheck(boolean isLogout) {
    // Unchanged data leaves at once, logging out first when asked. Changed data shows the save
    // dialog instead, and its answer arrives later through onSaveConfirmed or onSaveDeclined.
    if (!isDataChanged()) {
      if (isLogout)
        logoutAndClearData(this);
      finish();
    } else {
      showSaveDialog(isLogout);
    }
  }

  /**
   * 显示保存提示对话框
   *
   * @param isLogout
   */
  private void showSaveDialog(boolean isLogout) {
    // Does nothing while a dialog already exists, so repeated back presses do not stack dialogs.
    // The logout flag is given to the dialog, and the callbacks receive it back.
    if (saveNotificationDialog == null) {
      saveNotificationDialog = new SaveNotificationDialog(this, isLogout);
      saveNotificationDialog.setCallback(this);
      saveNotificationDialog.show();
    }
  }

  /***
   * 加载地区缓存
   */
  private void loadLocationCache() {
    // Province data sits under a fixed cache id. Its first entry is always dropped, unlike the
    // city lists, which keep a lone entry. A null result leaves the previous province lists in
    // place.
    List<ArrayList<String>> provinceData = loadAreaData("SF");
    if (provinceData != null) {
      // 去掉首项
      provinceNames = provinceData.get(0);
      provinceNames = provinceNames.subList(1, provinceNames.size());
      provinceCodes = provinceData.get(1);
      provinceCodes = provinceCodes.subList(1, provinceCodes.size());
    }
  }

  @Override
  protected void finishRightNow() {
    // Hides the keyboard and clears the static dialog reference before finishing.
    DeviceInfoUtils.hideSoftInput(this);
    dismissSaveDialog();
    finish();
  }

  /**
   * 启动信息输入界面
   *
   * @param etType 输入类型
   */
  protected void startInfoInput(int etType) {
    // The request code equals the input type for 101, 102 and 103 and falls back to 100 for any
    // other type, so each result comes back under a matching code. The type itself travels as
    // EXTRA_TYPE.
    Intent intent = new Intent(this, InformationInputAty.class);
    intent.putExtra("EXTRA_TYPE", etType);
    int requestCode;
    switch (etType) {
      case 101:
        requestCode = 101;
        break;
      case 102:
        requestCode = 102;
        break;
      case 103:
        requestCode = 103;
        break;
      default:
        requestCode = 100;
        break;
    }
    startActivityForResult(intent, requestCode);
  }

  /**
   * 处理图片返回结果
   *
   * @param requestCode
   */
  protected void handlePhotoResult(int requestCode, UploadingHeadPic userFaceView, Uri imageUri) {
    // Codes 1 and 3 upload the given URI immediately, using the shared options and the current
    // source. Code 2 starts a crop of temp.jpg in the temp cache directory with request code 3, so
    // the cropped result comes back through case 3. Any other code is ignored.
    switch (requestCode) {
      case 1:
        userFaceView.startUpload(options, imageUri, source);
        break;
      case 2:
        PhotoIntentHelper.startCropActivity(this,
                Uri.fromFile(new File(TempImageHelper.getTempCacheDir(this).getPath() + "/temp.jpg")),
                3);
        break;
      case 3:
        userFaceView.startUpload(options, imageUri, source);
        break;
      default:
        break;
    }
  }

  protected abstract void loadData();

  protected void setRightButtonVisible(boolean isVisible) {
    // Needs bindViews to have run first, since rightButton is only assigned there.
    rightButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * 保存选择回调(注销)
   */
  @Override
  public void onSaveConfirmed(boolean isLogout) {
    // Remembers whether the dialog came from the quit button, so onSaveSuccess can log out only
    // once the save has succeeded.
    isPersonInfoChange = isLogout;
    saveData();
  }

  protected abstract boolean isDataChanged();

  protected abstract void saveData();

  /**
   * 不保存选择回调(注销)
   */
  @Override
  public void onSaveDeclined(boolean isLogout) {
    // Reloading the data discards the unsaved edits before the dialog is closed and the screen
    // finishes.
    loadData();
    dismissSaveDialog();
    if (isLogout)
      logoutAndClearData(this);
    finish();
  }

  protected abstract void onLocationChanged();

  /**
   * 保存成功后的回调函数
   */
  protected abstract void afterSaveSuccess();

  /**
   * 绑定布局控件
   */
  protected void bindViews() {
    ((ImageView) ButterKnife.findById(this, R.id.titleLayoutBtnImg)).setImageResource(R.drawable.back);
    // Must run before refreshUserInfo, refreshMobileNumber or setRightButtonVisible, all of which
    // use views assigned here. The title shows the real name, or a fixed unregistered label when
    // that name is empty.
    ButterKnife.findById(this, R.id.titleLayoutMenuBtn).setOnClickListener(this);
    TextView tv_title = (TextView) ButterKnife.findById(this, R.id.titleLayoutTitleTxt);
    String realname = MainApplication.getUserInfo().getRealName();
    if (!TextUtils.isEmpty(realname)) {
      tv_title.setText(realname);
    } else {
      tv_title.setText(getString(R.string.im_unregister_user));
    }
    rightButton = (Button) ButterKnife.findById(this, R.id.titleLayoutRightTxt);
    rightButton.setOnClickListener(this);
    // Stays hidden until setRightButtonVisible(isDataChanged()) finds a change.
    rightButton.setVisibility(View.GONE);

    userFaceView = (UploadingHeadPic) ButterKnife.findById(this, R.id.cv_userfaceImg);
    ButterKnife.findById(this, R.id.llyt_userface).setOnClickListener(this);

    orgAddressText = (TextView) ButterKnife.findById(this, R.id.txt_locationName);
    ButterKnife.findById(this, R.id.llyt_location).setOnClickListener(this);

    orgDetailText = (TextView) ButterKnife.findById(this, R.id.txt_moreInfo);
    ButterKnife.findById(this, R.id.llyt_moreInfo).setOnClickListener(this);

    mobileNumberText = (TextView) ButterKnife.findById(this, R.id.txt_mobileNumber);
    ButterKnife.findById(this, R.id.llyt_mobileNumber).setOnClickListener(this);

    ButterKnife.findById(this, R.id.btn_quit).setOnClickListener(this);

  }

  /**
   * 刷新用户信息UI
   */
  protected void refreshUserInfo() {
    // 3.加载用户头像
    UserInfo user = MainApplication.getUserInfo();
    // Reads from MainApplication's user, not from the static userInfo copy that location picks
    // write into.
    ImageLoader.getInstance().displayImage(user.getPhotoUrl(), userFaceView, options);
    // 4.加载省市数据
    buildLocationData();
    // 5.构造并显示个人所在地信息
    orgAddress = MainApplication.getUserInfo().getLocationCode();
    orgAddressText.setText(formatLocation(orgAddress));
    // 6.显示详情信息
    orgDetailText.setText(user.getSignature());
    refreshMobileNumber();
  }

  /**
   * 刷新手机号码视图
   */
  protected void refreshMobileNumber() {
    // Shows the value PersonCenterFragment.getSecurityMobileNumber returns for the stored phone,
    // not the raw number.
    String securityMobileNumber = PersonCenterFragment.getSecurityMobileNumber(MainApplication.getUserInfo().getMobilePhone());
    mobileNumberText.setText(securityMobileNumber);
  }

  protected void dismissSaveDialog() {
    // Nulling the field is what lets showSaveDialog create a new dialog later, and it is what
    // onSaveSuccess checks.
    if (saveNotificationDialog != null) {
      saveNotificationDialog.dismiss();
      saveNotificationDialog = null;
    }
  }

  /**
   * 保存成功后进行相应的处理
   */
  protected void onSaveSuccess() {
    Toast.makeText(BasePersonalInfoActivity.this,
            getString(R.string.PersionCenterSaveSuccessToast), Toast.LENGTH_SHORT).show();
    // 由子类进行其余的处理
    afterSaveSuccess();
    // Subclass work runs first, then loadData refreshes the screen from the saved state.
    loadData();
    // 保存是否由保存提示对话框发起
    boolean fromSaveDialog = saveNotificationDialog != null;
    // The dialog check above must come before this call, because dismissing sets the field to
    // null. A save from the title button keeps the screen open and only re-evaluates the button. A
    // save from the dialog finishes the screen, logging out first when isPersonInfoChange is set.
    dismissSaveDialog();
    // 由保存提示对话框发起时，保存后退出
    if (fromSaveDialog) {
      if (isPersonInfoChange)
        logoutAndClearData(this);
      finish();
    } else {
      // 按钮隐藏显示
      setRightButtonVisible(isDataChanged());
    }
  }

  @Override
  public void onBackPressed() {
    // 带保存检查的退出方法
    exitWithSaveCheck(false);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.titleLayoutMenuBtn:
        // 退出当前页面
        // 带保存检查的退出方法
        exitWithSaveCheck(false);
        break;
      case R.id.titleLayoutRightTxt:// 保存信息
        // Saves directly without the dialog, so onSaveSuccess takes the branch that keeps the
        // screen open.
        saveData();
        break;
      // Resets source to 0 and opens the avatar popup with the values 1 and 2, the same codes
      // handlePhotoResult handles.
      case R.id.llyt_userface:
        // 点击修改头像
        source = 0;
        // 点击头像时
        AvatarPopupHelper.getInstance().showPopup(true, null, this, null, 1, 2, source);
        break;
      // Reloads the province and city lists on every tap, so the picker always opens on the first
      // province's cities.
      case R.id.llyt_location:
        // 点击所在地
        showLocationPicker(buildLocationData());
        break;
      case R.id.llyt_moreInfo:// 补充个人信息
        startInfoInput(102);
        break;
      case R.id.llyt_mobileNumber:
        //点击更换绑定手机号
        Intent intent = new Intent(BasePersonalInfoActivity.this,
                UpdateTelAty.class);
        // The current phone number goes to UpdateTelAty under the key from the data string
        // resource, and no result is awaited.
        intent.putExtra(getString(R.string.data), MainApplication.getUserInfo()
                .getMobilePhone());
        startActivity(intent);
        break;
      case R.id.btn_quit:
        // 退出登录
        exitWithSaveCheck(true);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // loadData runs inside this call, so in a subclass it runs before any code placed after that
    // subclass's own super.onCreate call.
    super.onCreate(savedInstanceState);
    // 加载数据
    loadData();
  }

  @Override
  protected void onDestroy() {
    // Clears the static dialog reference so a later screen can show its own dialog.
    dismissSaveDialog();
    super.onDestroy();
  }
}
