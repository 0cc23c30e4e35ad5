/*
 * Robolectric tests of the update check and download. On first launch with an update server
 * running, an update is offered, and accepting downloads the APK into external files and starts
 * the installer. Launching twice logs the update step once. A reply that is not an array shows no
 * dialog. A failed download closes its dialog and shows a toast. HttpTool.HttpPost posts a file's
 * content and returns the reply, or "error" for a missing file.
 */
package com.meldelia.zhaoqin.tuhaoqin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belvitec.tools.Constant;
import com.belvitec.tools.DESUtil;
import com.belvitec.tools.HttpTool;
import com.belvitec.update.UpdateManager;
import com.belvitec.update.UpdateServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * Parsed once, so tests can bind a server to the same host and port and resolve other paths
	 * against it.
	 */
	private static final URI ASK = URI.create(Constant.URL_ASK);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Activity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void firstLaunchOffersUpdateThatDownloadsAndInstalls() throws Exception {
		File apk = tmp.newFile("new.apk");
		UpdateServer server = Start.startUpdateServer(apk);
		try {
			Activity activity = launch();
			AlertDialog dialog = Start.await(ShadowAlertDialog::getLatestAlertDialog);
			assertEquals("有新版本了！", shadowOf(dialog).getTitle());
			// The install intent is started from a worker thread's UI callback, so await polls
			// until it appears.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Intent install = Start.await(shadowOf(activity)::getNextStartedActivity);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File saved = new File(install.getData().getPath());
			// The file lands directly in external files, named after the URL's last segment, and
			// must equal the served bytes.
			assertEquals(activity.getExternalFilesDir(null), saved.getParentFile());
			assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(saved.toPath()));
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sameDayAgainSendsNoRequest() {
		launch();
		launch();
		// Two launches yield exactly one "ready to update" line, so the second launch does not ask
		// again.
		assertEquals(1, ShadowLog.getLogs().stream()
				.filter(item -> item.msg.contains("ready to update")).count());
	}

	@Test
	public void replyThatIsNoJsonArrayShowsNoDialog() throws Exception {
		// A plain server on the update port that answers a JSON object, to drive the parse-failure
		// path.
		HttpServer server = HttpServer.create(new InetSocketAddress(ASK.getHost(), ASK.getPort()), 0);
		server.createContext("/", exchange -> {
			// Length 7 matches the seven-byte body that follows.
			exchange.sendResponseHeaders(200, 7);
			exchange.getResponseBody().write("{\"a\":1}".getBytes());
			exchange.close();
		});
		server.start();
		try {
			launch();
			// Waits for the org.json conversion error in the log before checking that no dialog
			// was created.
			Start.await(() -> Start.logged("of type org.json.JSONObject cannot be converted to JSONArray"));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedDownloadClosesDialogAndTellsUser() throws Exception {
		Activity activity = launch();
		// No server is running, so the connection fails and the catch path must close the dialog
		// and show the error toast.
		new UpdateManager(activity, ASK.resolve("/missing.apk").toString()).showDownloadDialog();
		assertEquals(activity.getText(R.string.DownLoadError), Start.await(ShadowToast::getTextOfLatestToast));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void postOfFileReturnsReplyOrError() throws Exception {
		UpdateServer server = Start.startUpdateServer(tmp.newFile("new.apk"));
		try {
			File request = tmp.newFile("request");
			// The body is the encrypted query "&version=1"; 1 is below the server's 2, so an
			// update array comes back.
			Files.write(request.toPath(), DESUtil.encryptDES("&version=1").getBytes());
			String reply = HttpTool.HttpPost(Constant.URL_ASK, request.getPath());
			// Index 1 of the decrypted array is the APK URL, resolved against the ask address.
			assertEquals(ASK.resolve("/new.apk").toString(), new JSONArray(DESUtil.decryptDES(reply)).getString(1));
			// A request file that does not exist yields the string "error" instead of an
			// exception.
			assertEquals("error", HttpTool.HttpPost(Constant.URL_ASK, tmp.getRoot() + "/none"));
		} finally {
			server.stop();
		}
	}
}
