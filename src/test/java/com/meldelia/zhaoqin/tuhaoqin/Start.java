/*
 * Shared Robolectric helpers for the tests, plus one runnable scenario. installPayService makes
 * the pay app present and routes its service intent to an in-process binder, await polls the main
 * looper, logged searches captured logs, and startUpdateServer serves a small APK as version 2,
 * "1.1". The start test combines them: with the server running, launching the main activity leads
 * to a dialog whose title, message and button labels are printed. The server is stopped even if
 * waiting fails.
 */
package com.meldelia.zhaoqin.tuhaoqin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.android.app.AlixPayBinder;
import com.belvitec.update.UpdateServer;
import com.meldelia.zhaoqin.tuhaoqin.pay.MobileSecurePayHelper;
import com.meldelia.zhaoqin.tuhaoqin.pay.MobileSecurePayer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric, doing the host's part, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Installs the secure-pay app and binds its service stand-in for the service intent. */
	public static AlixPayBinder installPayService() {
		PackageInfo app = new PackageInfo();
		app.packageName = MobileSecurePayHelper.SERVICE_PACKAGE;
		// An installed package makes the helper's installed-package check succeed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		AlixPayBinder binder = new AlixPayBinder();
		// Matches on MobileSecurePayer's own service intent, so the activity's bindService reaches
		// this binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				MobileSecurePayer.serviceIntent(), new ComponentName(app.packageName, "AlixPayService"), binder);
		return binder;
	}

	/** Runs the main looper until what is looked for is there, for 10 s at most. */
	public static <T> T await(Supplier<T> what) throws InterruptedException {
		// 200 rounds with a 50 ms sleep each give the limit. Each round idles the looper first, so
		// work posted from worker threads through runOnUiThread runs before the check.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T found = what.get();
			if (found != null) {
				return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not shown in time");
	}

	/** The first log line that holds the text, or null. */
	public static ShadowLog.LogItem logged(String text) {
		// Matches by substring across all captured messages of every tag.
		return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).findFirst().orElse(null);
	}

	public static UpdateServer startUpdateServer(File apk) throws Exception {
		// A few fixed bytes give the download tests content to compare byte for byte.
		Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
		// Version code 2: any request whose version is below 2 is answered with an update array.
		return new UpdateServer(2, "1.1", apk);
	}

	@Test
	public void start() throws Exception {
		UpdateServer server = startUpdateServer(File.createTempFile("tuhaoqin", ".apk"));
		try {
			installPayService();
			Robolectric.buildActivity(MainActivity.class).setup();
			AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
					+ " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
					+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		} finally {
			// Stopping in finally frees the update port for later tests.
			server.stop();
		}
	}
}
