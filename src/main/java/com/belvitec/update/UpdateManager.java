/*
 * Downloads an APK and hands it to the system installer. showDownloadDialog shows a non-cancelable
 * progress dialog, then a new thread streams the HTTP body into the external files directory under
 * the URL's last path segment. Progress and the outcome return to the UI thread through
 * runOnUiThread: success dismisses the dialog and starts an install view intent, and failure
 * dismisses it, logs and shows a toast.
 */
package com.belvitec.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belvitec.tools.Constant;
import com.belvitec.tools.MyLog;
import com.meldelia.zhaoqin.tuhaoqin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 下载新版本APK到应用的外部文件目录，显示进度，完成后启动安装 */
public class UpdateManager {

	private final Activity activity;
	private final String apkUrl;
	private ProgressDialog dialog;

	public UpdateManager(Activity activity, String apkUrl) {
		this.activity = activity;
		this.apkUrl = apkUrl;
	}

	/**
	 * Must run on the UI thread; the dialog field is set before the worker starts because every UI
	 * callback of download uses it.
	 */
	public void showDownloadDialog() {
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(R.string.UpdateTitle);
		dialog.setMessage(activity.getText(R.string.UpdateText));
		dialog.setCancelable(false);
		dialog.show();
		new Thread() {
			public void run() {
				download();
			}
		}.start();
	}

	private void download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			// Any non-200 status, e.g. 404, goes to the catch, which closes the dialog and shows
			// the download error toast.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			final int length = conn.getContentLength();
			final File apk = new File(activity.getExternalFilesDir(null), Uri.parse(apkUrl).getLastPathSegment());
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
				byte[] buf = new byte[8192];
				int count = 0, shown = 0;
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					count += n;
					// Long math keeps count * 100 from overflowing int on large files; when the
					// length is unknown (-1), progress stays 0.
					final int progress = length > 0 ? (int) (count * 100L / length) : 0;
					// Posts only when the percent changes, so the UI gets at most 100 updates
					// rather than one per 8 KB read.
					if (progress != shown) {
						shown = progress;
						activity.runOnUiThread(() -> dialog.setProgress(progress));
					}
				}
			}
			activity.runOnUiThread(() -> {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			});
		} catch (Exception e) {
			MyLog.e(Constant.LogTag, "\tdownload " + apkUrl + ": " + e);
			activity.runOnUiThread(() -> {
				dialog.dismiss();
				Toast.makeText(activity, R.string.DownLoadError, Toast.LENGTH_LONG).show();
			});
		}
	}
}
