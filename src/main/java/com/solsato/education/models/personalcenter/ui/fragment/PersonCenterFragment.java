/*
 * Shows the personal-center screen. When the UserInfo held by MainApplication has an id above 0,
 * it shows a user card with avatar, name and a masked phone number. Otherwise it shows a panel
 * with register, login and anonymous options. checkUserStatus makes that choice and runs in
 * onCreateView, in onStart and whenever the fragment is shown again, so a user change made
 * elsewhere appears on return. ButterKnife fills the view fields and routes every clickable id to
 * onClick, which starts an activity, opens a dialog or toggles MainActivity's sliding menu.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.ui.fragment.BaseFragment;
import com.solsato.education.models.financialProducts.ui.activity.CollectionActivity;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.activity.FeedBackAty;
import com.solsato.education.models.personalcenter.ui.activity.PersonalSettingAty;
import com.solsato.education.models.personalcenter.ui.activity.RegisterOrLoginAty;
import com.solsato.education.models.personalcenter.ui.activity.StatisticsAty;
import com.solsato.education.models.personalcenter.ui.activity.UserCInformationAty;
import com.solsato.education.models.personalcenter.ui.activity.UserFInformationAty;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityStateDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonCenterFragment extends BaseFragment {

    /**
     * Shown only while the stored user id is 0 or below; checkUserStatus keeps exactly one of this
     * panel and userinfoLayout visible.
     */
    @Bind(R.id.llyt_selection)
    LinearLayout selectionLayout;
    @Bind(R.id.llyt_userinfo)
    LinearLayout userinfoLayout;
    @Bind(R.id.ico_head)
    ImageView headIco;      //用户头像
    @Bind(R.id.txt_name)
    TextView userName;      //用户名称
    @Bind(R.id.txt_phonenumber)
    TextView phoneNumber;   //用户登陆的手机号码

    /**
     * Avatar display options built in onCreateView; they must be set before checkUserStatus first
     * passes them to displayImage.
     */
    private DisplayImageOptions diOptions;
    /**
     * Host activity saved in onAttach and used as the Context for most intents; the menu button
     * case casts it to MainActivity.
     */
    private Activity aty;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        aty = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.personcenter_layout, container, false);
        // Binding has to follow inflation and come before checkUserStatus, because that method
        // dereferences the bound layout and text fields.
        ButterKnife.bind(this, view);

        TextView titleTv = ButterKnife.findById(view, R.id.titleLayoutTitleTxt);
        titleTv.setText("个人中心");
        Button rightBtn = ButterKnife.findById(view,R.id.titleLayoutRightTxt);
        rightBtn.setVisibility(View.GONE);
        // An empty or failing photo URL falls back to the default head drawable. RGB_565 uses 2
        // bytes per pixel instead of 4 for ARGB_8888, and loaded images are cached both in memory
        // and on disk.
        diOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.personcenter_head) // resource
                // or
                // drawable
                .showImageOnFail(R.drawable.personcenter_head) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Runs once the fields and diOptions exist, so the first frame already reflects the
        // current user.
        checkUserStatus();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkUserStatus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkUserStatus();
    }

    /**
     * Reads the shared UserInfo at each call instead of caching it, so a login or logout done in
     * another screen is picked up on the next refresh.
     */
    private void checkUserStatus(){
        UserInfo userInfo = MainApplication.getUserInfo();
        if(userInfo.getUserInfoId() > 0){
            selectionLayout.setVisibility(View.GONE);
            userinfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                            userInfo.getPhotoUrl(),
                            headIco,
                            diOptions);
           // An empty or null real name falls back to the unregistered-user string, so the name
           // line is never left blank.
           String realName  = userInfo.getRealName();
            if (!TextUtils.isEmpty(realName)){
                userName.setText(realName);
            }else {
                userName.setText(getString(R.string.im_unregister_user));
            }
            // The phone line always goes through the mask, for example 12345678901 is shown as
            // 123****8901.
            phoneNumber.setText(getSecurityMobileNumber(userInfo.getMobilePhone()));
        }
        else{
            userinfoLayout.setVisibility(View.GONE);
            selectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Masks the middle four digits of an exactly 11-digit string, so 12345678901 becomes
     * 123****8901. The anchors reject anything else, so a value with a prefix or spaces, such as
     * +8612345678901, is returned unchanged. A null argument fails in Pattern.matcher.
     */
    public static String getSecurityMobileNumber(String phoneNumber) {
        String exp = "^(\\d{3})\\d{4}(\\d{4})$";
        Pattern p = Pattern.compile(exp);
        Matcher m = p.matcher(phoneNumber);
        if (m.find()) {
            return m.group(1).concat("****").concat(m.group(2));
        } else {
            return phoneNumber;
        }
    }

    @OnClick({R.id.btn_register,R.id.btn_login,R.id.llyt_userinfo,R.id.txt_anonymous,R.id.llyt_statistics,R.id.llyt_collection,R.id.llyt_feedback,R.id.llyt_settings,R.id.titleLayoutMenuBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llyt_userinfo:
                // Users whose identity equals identityIds[0] open UserFInformationAty; every other
                // identity, including an unset one, opens UserCInformationAty.
                if(MainApplication.getUserInfo().getUserIdentityId()==IdentityConstants.identityIds[0]){
                    aty.startActivity(new Intent(aty, UserFInformationAty.class));
                }else{
                    aty.startActivity(new Intent(aty, UserCInformationAty.class));
                }
                break;
            case R.id.btn_register:
                startActivity(new Intent(aty, RegisterOrLoginAty.class));
                break;
            case R.id.btn_login:
                Intent intent = new Intent(aty, RegisterOrLoginAty.class);
                // Register and login both open RegisterOrLoginAty; only this true extra tells it
                // to start on the login page.
                intent.putExtra("EXTRA_GOTO_LOGIN", true);
                startActivity(intent);
                break;
            case R.id.txt_anonymous:
                //匿名中
                new AnonymityStateDialog(aty).show();
                break;
            case R.id.llyt_statistics:
                // Statistics requires a user id above 0; otherwise the user is sent to the login
                // page with the same extra as the login button.
                if(MainApplication.getUserInfo().getUserInfoId()>0){
                    startActivity(new Intent(aty, StatisticsAty.class));
                }else{
                    Intent intent2 = new Intent(aty, RegisterOrLoginAty.class);
                    intent2.putExtra("EXTRA_GOTO_LOGIN", true);
                    startActivity(intent2);
                }
                break;
            case R.id.llyt_collection:
                startActivity(new Intent(aty, CollectionActivity.class));
                break;
            case R.id.llyt_feedback:
                startActivity(new Intent(getActivity(),FeedBackAty.class));
                break;
            case R.id.llyt_settings:
                startActivity(new Intent(getActivity(),PersonalSettingAty.class));
                break;
            case R.id.titleLayoutMenuBtn:
                // This cast throws ClassCastException if the fragment is hosted by any activity
                // other than MainActivity.
                MainActivity activity = (MainActivity) aty;
                activity.toggleSlidingMenu();
                break;
        }
    }
}
