/*
 * Checks a server at most once per day for a newer build of the running app, and offers to
 * download it. GetUpdateVersion gathers package details and a persisted device id, applies the
 * once-per-day gate and posts a DES-encrypted request on a background thread. getNewVersion stores
 * the decrypted JSON reply in ja and signals the handler. The handler shows the confirm dialog on
 * its own thread, and accepting it hands the download URL from ja to UpdateManager. The static
 * fields hold values shared by every instance.
 */
package com.belvitec.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.belvitec.tools.Constant;
import com.belvitec.tools.DESUtil;
import com.belvitec.tools.HttpTool;
import com.belvitec.tools.MyLog;

import java.util.Date;

import org.json.JSONArray;

public class BelvitecUtil {

	public static String version = "";// 版本号
	public static String packagename = "";

	public static String imei = "";
	public static String firsttime = "";

	public static final String INSTALL_TIME = "";
	public static final String LAST_UPDATE_DAY = "LAST_UPDATE_DAY";// 上次更新时间
	public static final String IMEI_STR = "IMEISTR";// imei码

	public static final int FIRST_UPDATE_TIME = 0;// 首次更新时间

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * the object must be created on the UI thread for the dialog to show.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ComfirmDialog(activity);
		}
	};

	Activity activity = null;

	/**
	 * Holds the server reply between getNewVersion and Down; index 1 is the download URL.
	 */
	private JSONArray ja = null;

	public void GetUpdateVersion(Activity act) {
		activity = act;

		try {

			GetPackageInfo();
			MyLog.d(Constant.LogTag, "   go");

			String timenow = Constant.sDateFormat.format(new Date());
			MyLog.d(Constant.LogTag, "   timenow=" + timenow);

			// The first ten characters of the formatted timestamp are the day key compared with
			// the stored last-check day.
			String today = timenow.substring(0, 10);
			String updateday = Constant.getPrefValue(act.getApplicationContext(),
					LAST_UPDATE_DAY);

			firsttime = Constant.getPrefValue(act.getApplicationContext(),
					INSTALL_TIME);

			MyLog.d(Constant.LogTag, "   today=" + today + ",updateday="
					+ updateday + ",firsttime=" + firsttime);

			// On the first run the install time is only recorded, so no check happens until a
			// later day.
			if (null != firsttime && firsttime.length() >= 1) {
				if (!updateday.equals(today))// 侦测到新的一天来到
				{
					try {
						long diff = Constant.TimeDiff(timenow, firsttime);
						// A negative difference means the current time is before the stored
						// install time, e.g. -120000 ms gives -2 minutes, which is below zero and
						// returns. Any exception while comparing is ignored and the check goes
						// ahead.
						diff = diff / 60000;// 单位(minutes)

						MyLog.d(Constant.LogTag, "   FIRST_UPDATE_TIME="
								+ FIRST_UPDATE_TIME + ",diff=" + diff
								+ ".return.");
						if (diff < FIRST_UPDATE_TIME) {// 如果没到检测更新的时间，返回
							return;
						}
					} catch (Exception ex) {
					}
					// Today is saved before the request is sent, so a failed request is not
					// retried until the next day.
					updateday = today;
					Constant.savePrefValue(act.getApplicationContext(),
							LAST_UPDATE_DAY, updateday);
				} else {
					return;
				}
			} else {
				Constant.savePrefValue(act.getApplicationContext(),
						INSTALL_TIME, timenow);
				return;
			}

			MyLog.d(Constant.LogTag, "   ready to update.packagename="
					+ packagename + ".imei=" + imei);
			try {

				String url = Constant.URL_ASK + "&isdes=1";

				String url_body = "&version=" + version + "&operator="
						+ "getUpdate" + "&imei="
						+ DESUtil.encryptDES(imei) + "&firsttime="
						+ firsttime + "&phone="
						+ DESUtil.encryptDES(Constant.UNKNON_PHONE) + "&appid="
						+ Constant.getAppid(act, packagename) + "&canalid="
						+ Constant.getCanalId(act, packagename);

				url_body += "&canalid="
						+ Constant.getCanalId(act, packagename) + "&appid="
						+ Constant.getAppid(act, packagename);

				MyLog.d(Constant.LogTag, "   getNewVersion.url = " + url);
				MyLog.d(Constant.LogTag, "   getNewVersion.body = " + url_body);

				try {
					// If encryption throws, the plain body is sent instead.
					url_body = DESUtil.encryptDES(url_body);
				} catch (Exception ex) {
					ex.printStackTrace();
					MyLog.d(Constant.LogTag, "   getNewVersion.error = "
							+ ex.getMessage());
				}

				final String body = url_body;
				// The HTTP call runs off the calling thread; the result reaches the UI only
				// through the handler.
				new Thread() {
					public void run() {
						super.run();
						getNewVersion(url, body, act);
					}

				}.start();

			} catch (Exception ex) {
				ex.printStackTrace();
				MyLog.d(Constant.LogTag, "   getNewVersion.errorII = "
						+ ex.getMessage());

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/***
	 * 取 版本号/包名
	 */
	private void GetPackageInfo() {
		PackageManager packageManager = activity.getPackageManager();
		PackageInfo packInfo;

		try {
			packInfo = packageManager.getPackageInfo(activity.getPackageName(),
					0);

			// If the package lookup fails, version and packagename keep their earlier static
			// values.
			version = packInfo.versionCode + "";
			packagename = packInfo.packageName;

		} catch (PackageManager.NameNotFoundException e) {

			MyLog.d(Constant.LogTag, " getNewVersion.error:" + e.getMessage());
		}

		imei = Constant.getPrefValue(activity.getApplicationContext(),
				IMEI_STR);
		// A generated id is saved, so later runs reuse it instead of creating a new one.
		if (null == imei || imei.length() < 1) {
			imei = "IMEI" + System.currentTimeMillis();

			Constant.savePrefValue(activity.getApplicationContext(), IMEI_STR,
					imei);
		}
	}

	/****
	 * 取服务端更新版本
	 * 
	 * @param url_
	 * @param url_body
	 * @param act
	 * @return 是否取到更新信息
	 */
	private boolean getNewVersion(String url_, String url_body, Activity act) {
		String ret = HttpTool.HttpPost(false, url_, "", url_body);
		MyLog.d(Constant.LogTag, "   getNewVersion.ret= " + ret);
		// A reply of two characters or fewer counts as no update. If decryption fails, the raw
		// text is parsed instead.
		if (!Constant.isNull(ret) && ret.length() > 2) {
			try {
				ret = DESUtil.decryptDES(ret);
			} catch (Exception ex) {
			}

			try {

				// The reply must be an array with at least five entries, or getString throws and
				// false is returned.
				ja = new JSONArray(ret);
				ja.getString(0);
				String apkurl = ja.getString(1);
				ja.getString(2);
				String appname = ja.getString(3);
				ja.getString(4);

				MyLog.d(Constant.LogTag, "   getNewVersion.apkurl= " + apkurl);
				MyLog.d(Constant.LogTag, "   getNewVersion.appname= " + appname);

				// An uptime of 0 is already past, so the message is delivered as soon as the
				// handler's looper reaches it.
				handler.sendEmptyMessageAtTime(0, 0); // 发送消息

				return true;

			} catch (Exception ex) {
				ex.printStackTrace();
				MyLog.d(Constant.LogTag, " getNewVersion.error:"
						+ ex.getMessage());
			}
		}

		return false;
	}

	/***
	 * 开始更新
	 * 
	 * @param act
	 */
	private void Down(Activity act) {
		try {
			// Any failure here, including ja still being null, is silently ignored.
			String apkurl = ja.getString(1);
			new UpdateManager(activity, apkurl).showDownloadDialog();
		} catch (Exception ex) {
		}
	}

	/***
	 * 弹出询问对话框
	 * 
	 * @param act
	 */
	private void ComfirmDialog(Activity act) {
		final Activity activity = act;

		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		MyLog.d(Constant.LogTag, "   ComfirmDialog begin");
		builder.setTitle("有新版本了！");
		builder.setMessage("您的版本不是最新的，请更新到最新版本！");
		// Only the positive button starts the download; the negative one just closes the dialog.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Down(activity);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
