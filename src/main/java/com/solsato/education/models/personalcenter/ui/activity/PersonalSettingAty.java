/*
 * Shows the settings screen: initViews fills the title bar, wires each row to onClick, shows the
 * external cache size and the version label, and registers this activity as the UpdateManager
 * callback. onClick either opens a sub-screen, clears the cache through clearCache and deleteDir,
 * or starts an update check. The cache size comes from the recursive calculateDirSize and is
 * turned into text by formatSize. The cache label also acts as state: clearCache compares its text
 * with "0.0B" to decide whether anything is left to delete.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.education.R;
import com.solsato.education.bases.update.UpdateCallback;
import com.solsato.education.bases.update.UpdateManager;
import com.solsato.education.bases.ui.activity.BaseNetActivity;
import com.solsato.education.models.main.ui.activity.MainActivity;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置主界面
 */
public class PersonalSettingAty extends BaseNetActivity implements View.OnClickListener,UpdateCallback {	
	/**
	 * These views are looked up in initViews, which onCreate calls after setContentView, because
	 * findViewById only finds views once the layout is inflated.
	 */
	private RelativeLayout aboutUsLayout, cleanCacheLayout, userAgreementLayout, helperLayout;
	private TextView cacheSizeText;
	private Button checkVersionButton;
	private TextView versionCodeText;
	
	private void initViews(){
		((TextView) findViewById(R.id.txt_titlebar_name)).setText("设置");
		findViewById(R.id.title_righticon_layout).setVisibility(View.INVISIBLE);
		
		findViewById(R.id.fLyt_titlebar_back).setOnClickListener(this);
		
		aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
		aboutUsLayout.setOnClickListener(this);
		
		cleanCacheLayout = (RelativeLayout) findViewById(R.id.clean_cache_file);
		cleanCacheLayout.setOnClickListener(this);
		
		cacheSizeText = (TextView) findViewById(R.id.app_cache_size);
		// If sizing the cache throws, the label keeps the text it has in the layout.
		try {
			cacheSizeText.setText(getCacheSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		userAgreementLayout = (RelativeLayout) findViewById(R.id.user_agreement);
		userAgreementLayout.setOnClickListener(this);
		
		helperLayout = (RelativeLayout) findViewById(R.id.helper_layout);
		helperLayout.setOnClickListener(this);
		
		checkVersionButton = (Button) findViewById(R.id.checkVersionBtn);
		checkVersionButton.setOnClickListener(this);
		
		// Registers this activity with the shared UpdateManager, which reports through the
		// UpdateCallback methods such as onNoUpdate.
		UpdateManager.getInstance().setUpdateCallback(this);
		
		versionCodeText = (TextView) findViewById(R.id.version_code_name);

		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The label is versionName followed directly by element 0 of the array that
			// MainActivity.getVerStringAndImServerURL returns.
			versionCodeText.setText(info.versionName.concat(MainActivity.getVerStringAndImServerURL(this)[0]));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			CrashLogger.logError(getClass().getSimpleName(), "获取版本号失败！");
		} 

	}
	
	/**
	 * 清理缓存
	 */
	private boolean clearCache(){
		// An empty cache formats as "0.0B" (0 / 1024 = 0 < 1, giving "0.0" + "B"). Once the
		// label shows that text, further taps skip deletion and return false, so no toast appears.
		if (!TextUtils.equals(cacheSizeText.getText().toString(), "0.0B")){
			// The label is reset before deletion starts, so it reads "0.0B" even when deletion
			// returns false.
			cacheSizeText.setText("0.0B");
			// Files are deleted only while external storage is mounted. Otherwise the method
			// returns false, and the label has already been reset.
			String state = Environment.getExternalStorageState();
			if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
				try {
					return deleteDir(getExternalCacheDir());
				} catch (Exception e) {
					return false;
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting_layout);
		// initViews has to run after setContentView because it looks up views from this layout.
		initViews();
	}
	
	/**
	 * Returns "" when external storage is not mounted. If resolving the app's external cache
	 * directory throws, the size of the whole external storage root is returned in its place.
	 */
	public String getCacheSize(){
		String str = "";
		String state = Environment.getExternalStorageState();
		if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)){
			try {
				File path = new File(getExternalCacheDir().getAbsolutePath());
				str = formatSize(calculateDirSize(path));
			} catch (Exception e) {
				str = formatSize(calculateDirSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath())));
			}
		}
		return str;
	}
	
	/**
	 * 计算文件夹下文件大小
	 */
	public static long calculateDirSize(File dir){
		// Adds up file lengths depth-first. Any exception, for example listFiles returning null on
		// an unreadable directory, ends the walk and returns the total summed up to that point.
		long totalSize = 0;
		try {
			File[] files = dir.listFiles();
			for (int i=0; i<files.length; i++){
				if (files[i].isDirectory()){
					totalSize += calculateDirSize(files[i]);
				}else{
					totalSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalSize;
	}
	
	/**
	 * 格式化文件大小
	 */
	public static String formatSize(double size){
		String resultSize = "";
		// Each unit divides the previous one by 1024, and the first unit whose next quotient is
		// below 1 is used. For example, 1536 bytes gives 1.5 KB and about 0.0015 MB, so the result
		// is "1.50KB". Under 1024 bytes the raw double is printed, so 512 gives "512.0B".
		double kiloByte = size/1024;
		if (kiloByte < 1) {
			resultSize = size + "B";
			return resultSize;
		}
		
		double megaByte = kiloByte/1024;
		if (megaByte < 1) {
			// The BigDecimal is built from Double.toString so HALF_UP rounding to 2 places works
			// on the short decimal form of the double.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			resultSize = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
			return resultSize;
		}

		double gigaByte = megaByte/1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			resultSize = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
			return resultSize;
		}

		double teraBytes = gigaByte/1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			resultSize = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
			return resultSize;
		}
		// Anything of 1024 GB or more ends here, because there is no larger unit.
		BigDecimal result4 = new BigDecimal(teraBytes);
		resultSize = result4
				.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
		return resultSize;
	}
	
	/**
	 * 递归删除文件夹下所有文件
	 */
	private static boolean deleteDir(File dir) {
		// Children are deleted before their directory because File.delete fails on a directory
		// that is not empty. The first child that fails stops the walk and returns false, so the
		// remaining files are left in place.
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory passed in is deleted too, so clearCache removes the cache directory
		// itself.
		return dir.delete();
	}
	
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
			case R.id.fLyt_titlebar_back:
				finish();
				break;
			case R.id.about_us_layout:
				i = new Intent(this, AboutAty.class);
				startActivity(i);
				break;
			case R.id.clean_cache_file:
				// The toast appears only when clearCache reports that deletion succeeded.
				if (clearCache()){
					Toast.makeText(this, "成功清理缓存", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.user_agreement:
				i = new Intent(this, UserAgreementAty.class);
				startActivity(i);
				break;
			case R.id.helper_layout:
				i = new Intent(this, HelperAty.class);
				startActivity(i);
				break;
			case R.id.checkVersionBtn:
				String networkType = NetworkUtils.getNetworkType(this);
				// A network type of "unknown" is treated as offline. Any other type starts
				// UpdateManager with this update key.
				if (!networkType.equals("unknown")) {
					UpdateManager.getInstance().init(this, "ApkUpdate_Education");
				} else {
					Toast.makeText(this, getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	protected void finishRightNow() {
		finish();
	}

	@Override
	public void onNoUpdate() {
		Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
	}

}
