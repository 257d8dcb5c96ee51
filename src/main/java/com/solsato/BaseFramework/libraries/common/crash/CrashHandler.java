/*
 * Installs a process-wide handler that acts on any uncaught throwable. It shows a toast from a
 * pool thread, gathers the app version and Build fields, writes a timestamped report into a crash
 * directory, waits three seconds and kills the process. init must run first, because it sets the
 * context that every other method reads. Reports left by earlier crashes are listed at init and
 * handed out oldest first by getCrashFilePath.
 */
package com.solsato.BaseFramework.libraries.common.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.utils.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	protected Context context;
	/**
	 * Insertion-ordered, so the report lists the version fields before the Build fields.
	 */
	private Map<String, String> deviceInfo = new LinkedHashMap<String, String>();
	/**
	 * This format also builds the report file names, which is what makes those names sort in time
	 * order.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	private boolean firstCall = true;
	private List<File> crashFiles;

	/**
	 * 安装为默认的未捕获异常处理器，并列出崩溃目录中已有的报告（最早的在前）。
	 */
	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
		// deviceInfo is still empty here, so the device-specific fallback in getCrashDir cannot
		// match during init.
		File[] files = new File(getCrashDir()).listFiles();
		crashFiles = new ArrayList<File>();
		if (files != null) {
			// File sorts by path, and each report name embeds a yyyy_MM_dd_HH_mm_ss stamp, so the
			// oldest report comes first.
			Arrays.sort(files);
			crashFiles.addAll(Arrays.asList(files));
		}
	}

	/**
	 * 自定义错误处理,收集错误信息并保存到文件中.
	 * 
	 * @return true为捕获异常并处理了,false为没捕获异常
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// The toast runs on a pool thread so that this crashing thread can go on collecting and
		// saving.
		TaskExecutor.getInstance().execute(new CrashToastTask(this));
		collectDeviceInfo("");
		String crashFilePath = saveCrashInfo(ex, null);
		if (!TextUtils.isEmpty(crashFilePath)) {
			CrashLogger.log("UncaughtException", crashFilePath + " created!!");
		}
		return true;
	}

	private String getCrashDir() {
		File file = context.getExternalFilesDir(null);
		String ret;
		// External app storage is used only when it is mounted and not removable. Otherwise one
		// specific device model gets a fixed path, and every other device uses internal app
		// storage.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable() && file != null) {
			ret = file.getAbsolutePath();
		} else {
			String MANUFACTURER = deviceInfo.get("MANUFACTURER");
			String BRAND = deviceInfo.get("BRAND");
			String MODEL = deviceInfo.get("MODEL");
			if (MANUFACTURER != null && MANUFACTURER.equals("YuLong") && BRAND != null
					&& BRAND.equals("Coolpad") && MODEL != null && MODEL.equals("8190")) {
				ret = "/udisk";
			} else {
				ret = context.getFilesDir().getAbsolutePath();
			}
		}
		ret += "/CrashReports/";
		return ret;
	}
	
	public String getCrashFilePath() {
		File file = null;
		if (crashFiles != null && crashFiles.size() > 0) {
			// Example with reports a, b, c: the first call returns a. The second deletes a and
			// returns b, the third deletes b and returns c, and the fourth deletes c and returns
			// null.
			if (firstCall) {
				firstCall = false;
			} else {
				file = crashFiles.remove(0);
				file.delete();
				if (crashFiles.size() <= 0) {
					return null;
				}
			}
			file = crashFiles.get(0);
			return file.getAbsolutePath();
		} else {
			return null;
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @return 返回文件路径
	 */
	@SuppressWarnings({ "null", "resource" })
	protected String saveCrashInfo(Throwable ex, LinkedHashMap<String, String> extraInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append("Created Time: " + dateFormat.format(new Date()) + "\n\n");
		// Each non-null value is appended right after its key with no separator. A blank line
		// follows only if at least one value was written.
		if (extraInfo != null) {
			boolean flag = true;
			for (String key : extraInfo.keySet()) {
				String val = extraInfo.get(key);
				if (val != null) {
					flag = false;
					sb.append(key + val + "\n");
				}
			}
			if (!flag) {
				sb.append("\n");
			}
		}
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + ": " + value + "\n");
			if (key.equals("versionCode")) {
				sb.append("\n");
			}
		}
		sb.append("\n");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		sb.append(writer.toString());
		printWriter.close();
		CrashLogger.log("UncaughtException", sb.toString());
		try {
			String path = getCrashDir();
			File dir = new File(path);
			if (!dir.exists()) {
				// mkdir creates only the last directory, so the parent must already exist. If it
				// fails, no file is written and null is returned.
				if (!dir.mkdir()) {
					return null;
				}
			}
			String fileName = "CrashReport-" + dateFormat.format(new Date())
					+ ".log";
			File file = new File(path, fileName);
			// Names have one-second resolution, so a second report written in the same second
			// replaces the first.
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file.getAbsoluteFile());
			fos.write(sb.toString().getBytes("UTF-8"));
			fos.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			CrashLogger.log("UncaughtException", Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * 收集设备参数信息
	 */
	protected void collectDeviceInfo(String errorUIMsg) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = TextUtils.isEmpty(pi.versionName) ? "Null" : pi.versionName;
				String versionCode = String.valueOf(pi.versionCode);
				// errorUIMsg is appended directly to the version name. handleException passes an
				// empty string.
				deviceInfo.put("versionName", versionName + errorUIMsg);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (Exception e) {
			CrashLogger.log("UncaughtException", Log.getStackTraceString(e));
		}
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String name = field.getName();
				// Static fields are read with a null receiver. A field that throws, for example
				// one holding null, is logged and skipped without stopping the loop.
				String value = field.get(null).toString();
				deviceInfo.put(name, value);
			} catch (Exception e) {
				CrashLogger.log("UncaughtException", Log.getStackTraceString(e));
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex)) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, ex);
		}
		try {
			// Gives the toast time to show before the process is killed.
			Thread.sleep(3000);
		} catch (Exception e) {
			CrashLogger.log("UncaughtException", Log.getStackTraceString(e));
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
