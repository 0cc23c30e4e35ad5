/*
 * Robolectric tests of the launched main activity and its payment path. The activity becomes
 * GameActivity's current instance, registers a YouAiPlatform and shows the game view. A payment
 * requested through GameManager.showAliPay ends in the game view's updatePayResult log line.
 * Start.installPayService supplies the pay app, whose binder answers status 6001 by default or
 * 9000 once set.
 */
package com.meldelia.zhaoqin.tuhaoqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.tuhaoqin.pay.PayHandler;
import com.meldelia.zhaoqin.tuhaoqin.platform.YouAiPlatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Requests payment the way the game does, then waits for the game-view log line, e.g.
	 * "updatePayResult false 支付已取消".
	 */
	private String payResult(String signedStr) throws InterruptedException {
		GameManager.showAliPay(signedStr);
		return Start.await(() -> Start.logged("updatePayResult")).msg;
	}

	@Test
	public void launchMakesGameActivityAndRegistersPlatform() {
		assertSame(activity, GameActivity.getGameActivity());
		assertTrue(GameManager.getPlatform() instanceof YouAiPlatform);
		assertEquals(0, GameManager.getPlatform().getPlatformType());
		// The game view created by the engine activity must be the content root's first child.
		assertSame(Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView(),
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void unpaidPaymentReachesGameAndClosesProgress() throws Exception {
		Start.installPayService();
		// Default status 6001 becomes a failed result carrying the cancel text.
		assertEquals("updatePayResult false 支付已取消", payResult("order"));
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is the progress dialog shown while paying; it must be closed once the
		// result arrives.
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
	}

	@Test
	public void paidPaymentIsSuccess() throws Exception {
		Start.installPayService().setResultStatus(9000);
		assertEquals("updatePayResult true 支付成功", payResult("order"));
	}

	@Test
	public void resultWithoutStatusFailsWithRawString() {
		// Feeds message what 1 straight to the handler without any service; an obj lacking
		// resultStatus is passed through as the failure text.
		new PayHandler().handleMessage(Message.obtain(null, 1, "no status"));
		assertEquals("updatePayResult false no status", Start.logged("updatePayResult").msg);
	}

	@Test
	public void withoutPaymentAppAsksToInstallAndDoesNotPay() {
		GameManager.showAliPay("order");
		// Idling runs the posted showAliPay message; afterwards no service connection may be bound
		// and no result may be logged.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getText(R.string.installAli), shadowOf(dialog).getMessage());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		assertNull(Start.logged("updatePayResult"));
	}
}
