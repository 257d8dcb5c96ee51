/*
 * Application subclass whose onCreate sets a Base64 crypto config, opens the private "UserInfo"
 * preferences, initializes CrashReporter, the speech utility and the image loader, and builds the
 * organization option tables. Its static helpers store the user profile, named counters and the
 * intro flag in those preferences, so the preference helpers need onCreate to have run first. The
 * user profile is also kept in one static UserInfo that every caller shares.
 */
package com.solsato.education.bases;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.solsato.BaseFramework.cache.CachedNetApplication;
import com.solsato.BaseFramework.libraries.common.a.crypto.CryptoConfig;
import com.solsato.education.R;
import com.solsato.education.bases.support.CrashReporter;
import com.solsato.education.models.conversation.util.ChatUtils;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

/**
 * 基础应用
 * <p/>
 * 此处提供SharedPreferences的存储，包括用户信息、计数以及引导页是否显示过
 */
public class MainApplication extends CachedNetApplication {

    // 用户信息存储在本地，同时保存在静态内存中
    private static UserInfo userInfo;
    /**
     * Null until onCreate assigns it; any preference helper called earlier throws
     * NullPointerException.
     */
    private static SharedPreferences spData;

    /**
     * Replaces the static profile at once and queues a write of each field; the keys must match
     * those read in getUserInfo. userTypeName and lastLoadingTime are not written, so they survive
     * only in memory for this process. A null argument throws at the first getter, after the
     * static field has already been set to null.
     */
    public static void saveUserInfo(UserInfo ui) {
        userInfo = ui;
        SharedPreferences.Editor editor = spData.edit();

        editor.putString("vCode", ui.getVcode());
        editor.putInt("userInfoId", ui.getUserInfoId());
        editor.putInt("userIdentityId", ui.getUserIdentityId());
        editor.putString("mobileImei", ui.getMobileImei());
        editor.putString("mobileMac", ui.getMobileMac());
        editor.putString("realName", ui.getRealName());
        editor.putString("mobilePhone", ui.getMobilePhone());
        editor.putString("idCode", ui.getIdcode());
        editor.putString("locationCode", ui.getLocationCode());
        editor.putString("signature", ui.getSignature());
        editor.putString("companyTitle", ui.getCompanyTitle());
        editor.putString("organTitle", ui.getOrganTitle());
        editor.putString("organCode", ui.getOrganCode());
        editor.putString("organTitleCode", ui.getOrganTitleCode());
        editor.putString("certificateType", ui.getCertificateType());
        editor.putString("workAdderss", ui.getWorkAdderss());
        editor.putString("workPhone", ui.getWorkPhone());
        editor.putString("workDate", ui.getWorkDate());
        editor.putString("photoUrl", ui.getPhotoUrl());
        editor.putString("workPhotoUrl", ui.getWorkPhotoUrl());
        editor.putString("companyPhotoUrl", ui.getCompanyPhotoUrl());
        editor.putInt("oneselfConfirmOrderNum", ui.getOneselfConfirmOrderNum());
        editor.putInt("othersConfirmOrderNum", ui.getOthersConfirmOrderNum());
        editor.putInt("canOrderNum", ui.getCanOrderNum());
        editor.putInt("maxOrderNum", ui.getMaxOrderNum());
        editor.putInt("cuoheOrderNum", ui.getCuoheOrderNum());

        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getUserInfo already sees these values.
        editor.apply();
    }

    public static String cachePath;

    /**
     * 向对应键的计数中添加offset
     *
     * @param key    对应键
     * @param offset 变化数量
     */
    public static void addCounter(String key, int offset) {
        SharedPreferences.Editor editor = spData.edit();
        // A missing key counts as 0: addCounter("x", 3) on an empty store writes 3, and a second
        // call with -1 leaves 2.
        editor.putInt(key, getCounter(key) + offset);
        editor.apply();
    }

    /**
     * 将对应键的计数清零
     *
     * @param key 对应键
     */
    public static void resetCounter(String key) {
        SharedPreferences.Editor editor = spData.edit();
        // Writes 0 rather than removing the key; getCounter returns 0 either way.
        editor.putInt(key, 0);
        editor.apply();
    }

    public static int getCounter(String key) {
        return spData.getInt(key, 0);
    }

    /**
     * Re-reads every stored field into the one shared instance on each call, so setter changes
     * made on a returned object but not saved are overwritten next time. With nothing saved, both
     * Ids come back as -1, canOrderNum and maxOrderNum as 5, the other counts as 0 and the strings
     * as empty.
     */
    public static UserInfo getUserInfo() {
        if (userInfo == null)
            userInfo = new UserInfo();
        userInfo.setVcode(spData.getString("vCode", ""));
        userInfo.setUserInfoId(spData.getInt("userInfoId", -1));
        userInfo.setUserIdentityId(spData.getInt("userIdentityId", -1));
        userInfo.setMobileImei(spData.getString("mobileImei", ""));
        userInfo.setMobileMac(spData.getString("mobileMac", ""));
        userInfo.setRealName(spData.getString("realName", ""));
        userInfo.setMobilePhone(spData.getString("mobilePhone", ""));
        userInfo.setIdcode(spData.getString("idCode", ""));
        userInfo.setLocationCode(spData.getString("locationCode", ""));
        userInfo.setSignature(spData.getString("signature", ""));
        userInfo.setCompanyTitle(spData.getString("companyTitle", ""));
        userInfo.setOrganTitle(spData.getString("organTitle", ""));
        userInfo.setOrganCode(spData.getString("organCode", ""));
        userInfo.setOrganTitleCode(spData.getString("organTitleCode", ""));
        userInfo.setCertificateType(spData.getString("certificateType", ""));
        userInfo.setWorkAdderss(spData.getString("workAdderss", ""));
        userInfo.setWorkPhone(spData.getString("workPhone", ""));
        userInfo.setWorkDate(spData.getString("workDate", ""));
        userInfo.setPhotoUrl(spData.getString("photoUrl", ""));
        userInfo.setWorkPhotoUrl(spData.getString("workPhotoUrl", ""));
        userInfo.setCompanyPhotoUrl(spData.getString("companyPhotoUrl", ""));
        userInfo.setOneselfConfirmOrderNum(spData.getInt("oneselfConfirmOrderNum", 0));
        userInfo.setOthersConfirmOrderNum(spData.getInt("othersConfirmOrderNum", 0));
        userInfo.setCanOrderNum(spData.getInt("canOrderNum", 5));
        userInfo.setMaxOrderNum(spData.getInt("maxOrderNum", 5));
        userInfo.setCuoheOrderNum(spData.getInt("cuoheOrderNum", 0));
        return userInfo;
    }

    public static boolean setIntroShown(boolean shown) {
        SharedPreferences.Editor editor = spData.edit();
        editor.putBoolean("keyIntroShow", shown);
        editor.apply();
        // Reads the flag back; since apply updates memory at once, this returns the value just
        // given.
        return isIntroShown();
    }

    public static boolean isIntroShown() {
        return spData.getBoolean("keyIntroShow", false);
    }

    /**
     * Uses the static profile, so saveUserInfo or getUserInfo must have run first. A null phone
     * gives false, because "".equals(null) is false and the null test then fails; an empty phone
     * also gives false.
     */
    public static boolean hasMobilePhone() {
        return !"".equals(userInfo.getMobilePhone()) && userInfo.getMobilePhone() != null;
    }

    /**
     * Set by getImageDir and always ends in a path separator.
     */
    public static String imageDirPath;

    /**
     * 语音消息的目录，以路径分隔符结尾；由 MainActivity 设置
     */
    public static String audioPath;

    /**
     * 程序退出时停止网络服务
     */
    public static void exitApp() {
        stopCachedNetService();
    }

    public File getImageDir() {
        // When external storage is not mounted, the path from an earlier call is returned as is,
        // or an "image" folder under the internal cache dir if no path was set yet.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            // Uses the external cache dir plus image/. If that call fails, for example because a
            // null external cache dir makes getAbsolutePath throw, the bfecImage folder under the
            // external storage root is used instead.
            try {
                imageDirPath = getExternalCacheDir().getAbsolutePath().concat(File.separator).concat("image")
                        .concat(File.separator);
            } catch (Exception e) {
                imageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator)
                        .concat("bfecImage").concat(File.separator);
            }
            ChatUtils.createDirs(new String[]{imageDirPath});
        }
        if (imageDirPath == null) {
            imageDirPath = getCacheDir().getAbsolutePath().concat(File.separator).concat("image")
                    .concat(File.separator);
            ChatUtils.createDirs(new String[]{imageDirPath});
        }
        return new File(imageDirPath);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setSecurityConfig(CryptoConfig.create(CryptoConfig.BASE64));
        // Must come before any helper that reads spData. The private "UserInfo" file holds the
        // profile, counters and intro flag together, so a counter key must not reuse a profile key
        // name.
        spData = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        CrashReporter.getInstance().init(this);
        SpeechUtility.createUtility(this.getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");
        // 初始化ImageLoader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(getImageDir())).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5000, 30000)) // connectTimeout (5 s), readTimeout (30 s)
                .writeDebugLogs()
                .build();
        // getImageDir ran while the configuration was built, so imageDirPath is already set when
        // the loader is initialized.
        ImageLoader.getInstance().init(config);
        // Built here because getString needs a live context. Each row is {label, code}, and
        // orgSubTypeOptions[i] lists the choices under orgTypeOptions[i] with codes in the form
        // "parent_child"; e.g. row 1, code "2", owns "2_26" to "2_30".
        orgTypeOptions = new String[][]{{getString(R.string.OrderConfirmedAty_OrgTypes_All), "1"},
                {getString(R.string.OrderConfirmedAty_OrgTypes_Bank), "2"},
                {getString(R.string.OrderConfirmedAty_OrgTypes_Other), "3"},};
        orgSubTypeOptions = new String[][][]{
                {{getString(R.string.OrderConfirmedAty_OrgTypes_All), "1_36"},
                },
                {{getString(R.string.OrderConfirmedAty_OrgTypes_Bank_1), "2_26"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Bank_2), "2_27"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Bank_3), "2_28"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Bank_4), "2_29"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Bank_5), "2_30"},},
                {{getString(R.string.OrderConfirmedAty_OrgTypes_Other_1), "3_31"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Other_2), "3_32"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Other_3), "3_33"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Other_4), "3_34"},
                        {getString(R.string.OrderConfirmedAty_OrgTypes_Other_5), "3_35"},}};
    }

    /**
     * Null until onCreate fills them.
     */
    public static String[][] orgTypeOptions;
    public static String[][][] orgSubTypeOptions;
}
