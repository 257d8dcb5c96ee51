/*
 * A singleton crash handler hooks into the base CrashHandler: when a crash is saved it hands the
 * superclass a new map of the current user's ids, IMEI and phone number, and when device info is
 * gathered it passes the app version string in place of the date argument.
 */
package com.solsato.education.bases.support;

import com.solsato.BaseFramework.libraries.common.crash.CrashHandler;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;

import java.util.LinkedHashMap;

/**
 * 崩溃处理，在崩溃信息中附加用户基本信息和版本号
 */
public class CrashReporter extends CrashHandler {
	private static CrashReporter instance = new CrashReporter();
	
	private CrashReporter() {
	}
	
	public static CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}
	
	@Override
	protected String saveCrashInfo(Throwable ex, LinkedHashMap<String, String> collectCrashInfos) {
		LinkedHashMap<String, String> infos = new LinkedHashMap<String, String>();
		// Requires MainApplication.getUserInfo() to return a non-null user, since its getters are
		// called without a check.
		UserInfo userInfo = MainApplication.getUserInfo();
		infos.put("UserInfoId: ", String.valueOf(userInfo.getUserInfoId())); // 保存用户基本信息
		infos.put("UserIdentityId: ", String.valueOf(userInfo.getUserIdentityId()));
		infos.put("MobileIMEI: ", userInfo.getMobileImei());
		infos.put("MobilePhone: ", userInfo.getMobilePhone());
		
		return super.saveCrashInfo(ex, infos);
	}
	
	@Override
	protected void collectDeviceInfo(String date) {
		// 获取版本号和服务器URL
		String[] verStringAndUrl = MainActivity.getVerStringAndImServerURL(context);

		super.collectDeviceInfo(verStringAndUrl[0]); // 代表appVerString
	}
}
