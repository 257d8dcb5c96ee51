/*
 * Background download of the update package with resume support. It sizes the remote file and
 * compares that size with what is already on disk, then restarts, finishes at once, or resumes
 * through an HTTP Range request. It copies the stream into the file for as long as
 * dialog.keepDownloading stays true. Results reach the dialog only through its handler: 1 for
 * progress, 2 with the file path on completion, and 3 for any exception.
 */
package com.solsato.education.bases.update;

import android.os.Message;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.education.bases.update.prefs.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
    final DownloadDialog dialog;

    DownloadThread(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 记录安装包版本
        PreferenceHelper.getInstance().putString("ApkUpdate_ServerVersion", UpdateManager.latestVersion);
        // 若下载地址为空，直接返回
        if (dialog.downloadUrl == null || "".equals(dialog.downloadUrl)) {
            return;
        }

        // 创建文件目录
        String[] dirs = { UpdateManager.updateDir };
        DownloadDialog.createDirs(dirs);
        // Paths under external app storage contain Android, as in /Android/data/...; only other
        // locations, such as the internal files directory, get mode 701 so that others can
        // traverse the directory.
        if (!UpdateManager.updateDir.contains("Android")) {
            CrashLogger.log("VersionUpdatingDialog", "! Android  1");
            UpdateManager.setPermissions("701", UpdateManager.updateDir);
        }// 设置目录权限
        String localPath = UpdateManager.updateDir + UpdateManager.apkFileName;
        File localFile = new File(localPath);
        // 文件输入输出流
        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        HttpURLConnection conn = null;

        try {
            // 取得内容长度
            long contentLength = dialog.fetchContentLength(dialog.downloadUrl);
            long beginPoint = localFile.length();
            // A local file longer than the server's copy is deleted; when no length is reported
            // (-1), any local size exceeds it, so this path also restarts from zero.
            if (beginPoint > contentLength) {
                String apkPath = UpdateManager.updateDir + UpdateManager.apkFileName;
                localFile = new File(apkPath);
                if (localFile.exists()) {
                    localFile.delete();
                }
                beginPoint = 0;
            } else if (beginPoint == contentLength) {
                // 文件已下载完整
                Message completeMessage = dialog.handler.obtainMessage(2, localFile.getAbsolutePath());
                dialog.handler.sendMessage(completeMessage);
                return;
            }

            // 取得链接，从已下载位置续传
            URL url = new URL(dialog.downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            // Asks for bytes from the resume point onward, for example bytes=524288- after 512 KB
            // are on disk.
            conn.setRequestProperty("Range", "bytes=" + beginPoint + "-");
            // 连接
            conn.connect();
            // A server that ignores the Range header sends the whole file, which is then written
            // from the start.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                beginPoint = 0;
            }
            bis = new BufferedInputStream(conn.getInputStream());
            String outPath = localFile.getAbsolutePath();
            raf = new RandomAccessFile(outPath, "rw");
            raf.seek(beginPoint);
            int len = -1;
            byte[] buf = new byte[1024];
            long lastTime = 0;

            // The flag is checked after each read, so on stop the chunk just read is dropped and
            // the loop exits, leaving the partial file for a later resume.
            while ((len = bis.read(buf)) != -1 && dialog.keepDownloading) {
                // 取得当前进度
                beginPoint += len;
                // Throttles progress messages to one per 500 ms, and because lastTime starts at 0
                // the first chunk always reports.
                if (System.currentTimeMillis() - lastTime > 500) {
                    dialog.handler.sendEmptyMessage(1);
                    lastTime = System.currentTimeMillis();
                }
                raf.write(buf, 0, len);
                // Percent of the whole file, counting resumed bytes: 750,000 of 1,000,000 bytes
                // gives 75.
                dialog.progress = (int) ((float) beginPoint / contentLength * 100);
            }

            // Only a loop that ended because the stream was exhausted sends completion; a stopped
            // loop sends nothing.
            if (dialog.keepDownloading) {
                if (!localFile.getPath().contains("Android")) {
                    UpdateManager.setPermissions("604", localFile.getPath());// 设置读权限
                    CrashLogger.log("VersionUpdatingDialog", "! Android  2");
                }
                dialog.progress = (int) ((float) beginPoint / contentLength * 100);
                Message completeMessage = dialog.handler.obtainMessage(2, localFile.getAbsolutePath());
                dialog.handler.sendMessage(completeMessage);
            }

        } catch (Exception e) {
            Message message = dialog.handler.obtainMessage(3);
            dialog.handler.sendMessage(message);
        } finally {
            try {
                if (bis != null)
                    bis.close();
                if (raf != null)
                    raf.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e2) {
                CrashLogger.log("VersionUpdatingDialog", Log.getStackTraceString(e2));
            }
        }
    }
}
