/*
 * Process-wide coordinator for app self-update. init records the context and channel, prepares
 * preferences, picks the download directory and, when a network is available, starts an
 * UpdateChecker that fills updateList and messages handler. checkUpdate compares the installed
 * versionCode with the matching channel's minimum and latest codes, then shows a forced or
 * optional prompt or reports that no update is needed. DownloadThread reads the static directory,
 * file name and latestVersion, and the checking flag marks an update round in progress.
 */
package com.solsato.education.bases.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.education.R;
import com.solsato.education.bases.update.model.UpdateChannelInfo;
import com.solsato.education.bases.update.prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager {
	private static UpdateManager instance = null;
	private static String channel;

	private UpdateManager() {
	}

	public static UpdateManager getInstance() {
		if (instance == null)
			instance = new UpdateManager();
		return instance;
	}

	// 更新信息
	UpdateChannelInfo updateInfo;
	// 记录安装包保存位置
	public static String updateDir, apkFileName;
	public static String latestVersion;
	// 记录软件升级工作状态，
	boolean checking;
	Handler handler = new UpdateHandler(this);
	// 更新信息队列

	ArrayList<UpdateChannelInfo> updateList;
	PreferenceHelper store;
	Context context;
	private UpdateCallback callback;

	/**
	 * @param context
	 *            上下文环境
	 * @param channel
	 *            渠道
	 */
	public void init(Context context, String channel) {
		this.context = context;
		UpdateManager.channel = channel;
		store = PreferenceHelper.getInstance();
		store.init(context, channel);
		updateDir = getUpdateDir();
		// The leading slash is needed because updateDir has no trailing slash, giving for example
		// .../files/update/update.apk.
		apkFileName = "/update.apk";
		try {
			// 取得网络连接类型，如果网络不可用直接返回，否则检查更新
			if (!NetworkUtils.getNetworkType(this.context).equals("unknown")) {
				new UpdateChecker(this).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			checking = false;
		}
	}

	// 检查是否需要升级
	final void checkUpdate() {
		// Matches against the channel_id resource, not the channel passed to init.
		String channel = context.getResources().getString(R.string.channel_id);
		// Every entry with a matching channel name is handled, so duplicate entries can show more
		// than one prompt.
		for (UpdateChannelInfo info : updateList) {
			if (channel.equals(info.getChannelName())) {
				try {
					PackageInfo packageInfo = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);
					// 先获取当前版本
					int versionCode = packageInfo.versionCode;
					// 判断当前版本号是否低于支持的最低版本，如果是，强制升级
					if (versionCode < Integer.parseInt(info
							.getSupportVersionCode())) {
						updateInfo = info;
						latestVersion = info.getVersionCode();
						showUpdateDialog(true);
						// 判断版本号是否比服务器端小，如果是，提示有版本更新
					} else if (versionCode < Integer.parseInt(info
							.getVersionCode())) {
						// 可选择提示
						updateInfo = info;
						// DownloadThread stores latestVersion as the server version.
						latestVersion = info.getVersionCode();
						showUpdateDialog(false);
					} else {
						// 当前版本号不小于服务器版本的处理
						updateInfo = info;
						// An installed version at or above the server's makes any downloaded
						// package obsolete, so the package is removed.
						File file = new File(updateDir + apkFileName);
						if (file.exists()) {
							file.delete();
						}
						if (callback != null) {
							callback.onNoUpdate();
						}
						checking = false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

			}
		}
	}

	// 显示升级对话框，如果是强制升级，就不能取消。
	private void showUpdateDialog(boolean forced) {
		VersionUpdateDialog dialog = new VersionUpdateDialog(context,
				updateInfo.getUpdateName(), updateInfo.getUpdateItems());
		if (forced) {
			dialog.setMoreText("退出");
			dialog.setNowText("更新");
			// A forced prompt cannot be cancelled and gets no dismiss listener here.
			dialog.setCancelable(false);
			dialog.show();
			dialog.setListener(new ForceUpdateListener(this));
		} else {
			dialog.setMoreText("忽略");
			dialog.setNowText("更新");
			dialog.setCancelable(true);
			dialog.show();
			dialog.setListener(new OptionalUpdateListener(this));
			dialog.setOnDismissListener(new DismissListener(this));
		}
	}

	// 获得保存更新包的目录
	private String getUpdateDir() {
		// 获取外部存储设备上能直接存取的应用程序自定义文件目录，用以在程序卸载时删除文件
		File externalFilesDir = context.getExternalFilesDir(null);
		// 检查sdcard是否存在，可读写，和能加载
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& !Environment.isExternalStorageRemovable()
				&& null != externalFilesDir) {
			return externalFilesDir.getAbsolutePath().concat("/update");
		} else {
			Map<String, String> deviceInfo = new LinkedHashMap<String, String>();
			collectDeviceInfo(deviceInfo);
			String manufacturer = deviceInfo.get("MANUFACTURER");
			String brand = deviceInfo.get("BRAND");
			String model = deviceInfo.get("MODEL");
			boolean isYuLoon = (null != manufacturer)
					&& manufacturer.equals("YuLong");
			boolean isCoolpad = (null != brand) && brand.equals("Coolpad");
			boolean isModel8190 = (null != model) && model.equals("8190");
			// One device, matched by manufacturer, brand and model, stores the package under
			// /udisk; every other device falls back to the app's internal files directory.
			if (isYuLoon && isCoolpad && isModel8190) {
				return "/udisk";
			} else {
				return context.getFilesDir().getAbsolutePath()
						.concat("/update");
			}
		}
	}

	private void collectDeviceInfo(Map<String, String> deviceInfo) {
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				// Reads the three Build constants through reflection; a field that fails is logged
				// and skipped, so its key may be missing from the map.
				field.setAccessible(true);
				String name = field.getName();
				if (name.equals("MANUFACTURER") || name.equals("BRAND")
						|| name.equals("MODEL")) {
					deviceInfo.put(name, field.get(null).toString());
				}
			} catch (Exception e) {
				Log.e("ApkUpdate", Log.getStackTraceString(e));
			}
		}
	}

	public void setUpdateCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置安装包权限
	 * 
	 * @param permission
	 *            权限
	 * @param path
	 *            路径
	 */
	public static void setPermissions(String permission, String path) {
		String command = "chmod";
		String[] args = { command, permission, path };
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		try {
			// Starts chmod without waiting for it or checking its exit status, so the mode may not
			// be applied yet when the caller continues.
			processBuilder.start();
		} catch (IOException e) {
			Log.e("ApkUpdate", Log.getStackTraceString(e));
		}
	}
}
