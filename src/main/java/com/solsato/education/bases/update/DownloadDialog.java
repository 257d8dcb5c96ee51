/*
 * Full-screen, non-cancellable dialog that downloads the update package and hands it to the system
 * installer. onCreate binds the views, restores any saved state and starts a DownloadThread. The
 * thread posts what codes 1, 2 and 3 to handler, and handleMessage uses them to show progress, to
 * install on completion, or to switch the button into retry mode on error. The shared
 * keepDownloading flag is how the button, the key handler and the stop prompt halt the thread's
 * copy loop. The package is installed only if its package name and signatures match the running
 * app.
 */
package com.solsato.education.bases.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.education.R;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DownloadDialog extends AlertDialog implements Handler.Callback,
		android.view.View.OnClickListener {
	/**
	 * These codes must match the literals 1, 2 and 3 that DownloadThread passes to the handler.
	 */
	private final int MSG_PROGRESS = 1;// 正在下载
	private final int MSG_COMPLETE = 2;// 下载完成
	private final int MSG_ERROR = 3;// 下载错误
	private Context context;
	private TextView errorView;// 错误提示
	private Button actionButton;// 右下角按钮
	private TextView titleView;// 点击升级文本提示
	private ProgressBar progressBar;// 进度条
	private String titleText;// 升级文本内容
	private String closeText;// 右下角按钮内容
	private boolean forced;// 是否需要强制下载
	private int maxProgress = 100;// 进度条最大值。
	String downloadUrl;
	int progress; // 当前进度
	DownloadThread downloadThread;
	/**
	 * Checked after every read in the download loop; setting it false stops the copy without
	 * deleting the partial file, which a later thread resumes from.
	 */
	boolean keepDownloading = true;
	/**
	 * The Handler(Callback) constructor binds to the constructing thread's Looper, so the dialog
	 * must be created on a thread that has one, normally the main thread.
	 */
	Handler handler = new Handler(this);

	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.version_updating_dialog_title);
		actionButton = (Button) this.findViewById(R.id.version_updating_dialog_btn);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		errorView = (TextView) this.findViewById(R.id.tv_downloadexception);
		actionButton.setOnClickListener(this);
	}

	private void restoreState(Bundle savedState) {
		if (savedState != null) {
			titleText = savedState.getString("titleTxtContent");
			closeText = savedState.getString("closeBtnContent");
			this.downloadUrl = savedState.getString("downLoadUrl");
			// A missing key yields 0 here, and the maxProgress != 0 check below then leaves the
			// bar's max untouched.
			maxProgress = savedState.getInt("maxProgress");
			progress = savedState.getInt("progress");
		}
		if (titleText != null) {
			titleView.setText(titleText);
		}
		if (closeText != null) {
			actionButton.setText(closeText);
		}
		if (maxProgress != 0) {
			progressBar.setMax(maxProgress);
		}
		progressBar.setProgress(progress);
	}

	/**
	 * 创建文件夹
	 * 
	 * @param paths
	 */
	public static void createDirs(String[] paths) {
		for (int i = 0; i < paths.length; i++) {
			File file = new File(paths[i]);
			if (!file.exists()) {
				file.mkdir();
			}
		}
	}

	final long fetchContentLength(String downloadUrl) throws IOException {
		URL url = new URL(downloadUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.connect();
		// getContentLength returns -1 when the server sends no length, and DownloadThread compares
		// this value with the local file size.
		return conn.getContentLength();
	}

	// 启动安装程序的界面。
	protected void installApk(File file) {
		// A package that fails the check is deleted, and the method returns without showing any
		// message.
		if (!matchesInstalledSignature(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		getContext().startActivity(intent);
	}

	// 校验安装包的包名和签名与当前应用一致
	private boolean matchesInstalledSignature(File file) {
		PackageManager pm = getContext().getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					getContext().getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signature arrays element by element and in order, so the
			// package must carry exactly the installed app's signatures.
			return getContext().getPackageName().equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setForced(boolean forced) {
		if (forced) {
			this.setCancelable(false);
		} else {
			this.setCancelable(true);
		}
		this.forced = forced;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 显示控件的公共设置
		actionButton.setText(getContext().getString(R.string.cancel));
		actionButton.setTag(null);
		switch (msg.what) {
		case MSG_PROGRESS:
			// 更新进度
			errorView.setText(context.getString(R.string.DownloadLoading)
					+ progress + "%");
			progressBar.setProgress(progress);
			break;
		case MSG_COMPLETE:
			// 下载完成
			errorView
					.setText(context.getString(R.string.DownloadComplete));
			progress = 100;
			progressBar.setProgress(progress);// 进度为100
			File apkFile = new File((String) msg.obj);
			installApk(apkFile);
			this.dismiss();
			break;
		case MSG_ERROR:
			// 下载错误
			errorView.setVisibility(View.VISIBLE);
			actionButton.setText(context.getString(R.string.Continue));
			// onClick reads this non-null tag to restart the download instead of cancelling it.
			actionButton.setTag("ContinueDownload");
			errorView.setText(context.getString(R.string.CheckTheNetwork));
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.version_updating_dialog_btn:
			if (NetworkUtils.getNetworkType(getContext()).equals("unknown")) {
				CrashLogger.showToast(this.context, context.getString(R.string.NetworkError), false);
				return;
			}
			if (actionButton.getTag() != null) {
				// 重新下载
				downloadThread = new DownloadThread(this);
				downloadThread.start();
			} else {
				if (forced) {
					// In forced mode, cancelling ends the whole process.
					System.exit(0);
				}
				// The listener is static on UpdateStopDialog, so it must be set before the prompt
				// is shown.
				UpdateStopDialog.setListener(new DownloadControlListener(this));
				keepDownloading = false;
				UpdateStopDialog dialog = new UpdateStopDialog(this.context);
				dialog.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.version_updating_dialog);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		bindViews();
		restoreState(savedInstanceState);

		// A thread starts on every creation, including after a restore, and resumes from the bytes
		// already on disk.
		downloadThread = new DownloadThread(this);
		downloadThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In optional mode any key press, not only back, stops the loop; forced mode keeps
		// downloading.
		if (!forced) {
			keepDownloading = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putString("titleTxtContent", this.titleText);
		bundle.putString("closeBtnContent", closeText);
		bundle.putString("downLoadUrl", downloadUrl);
		bundle.putInt("maxProgress", maxProgress);
		bundle.putInt("progress", progress);
		return bundle;
	}
}
