/*
 * Robolectric tests that drive GameHandler through Wly_Uqee.sendMessage. Each test starts a fresh
 * GameServer on a free local port, points HttpApi at it and launches the activity. send runs a
 * message at once by draining the main looper. waitFor polls for results that arrive
 * asynchronously, such as server answers. Delayed HMS messages are reached by advancing the looper
 * clock with idleFor.
 */
package com.welvavex.lying.maingame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.huawei.hms.api.BindingFailedResolution;
import com.welvavex.lying.maingame.huawei.R;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameHandlerTest {

	private GameServer server;
	private Wly_Uqee activity;

	@Before
	public void launch() throws Exception {
		// Port 0 lets the system pick a free port; url() reports the port actually bound.
		server = new GameServer("buoy-key", 0);
		// Set before the activity is built, so every request made during the test goes to this
		// server.
		HttpApi.server = server.url();
		activity = Robolectric.buildActivity(Wly_Uqee.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void send(int arg1, Object obj) {
		Wly_Uqee.sendMessage(arg1, obj);
		// Drains only messages that are due now. Delayed ones wait for idleFor.
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Tries up to 500 times, 10 ms apart, for about 5 s in all. Each pass drains the main looper
	 * so posts from other threads run. The final assert fails the test if the condition never
	 * held.
	 */
	private void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private void connectHms() throws Exception {
		PackageInfo hmsCore = new PackageInfo();
		hmsCore.packageName = "com.huawei.hwid";
		// With com.huawei.hwid installed, hasCore is true, so connect succeeds at once instead of
		// starting a binding resolution.
		shadowOf(activity.getPackageManager()).installPackage(hmsCore);
		send(GameHandler.GetFubiao, null);
		waitFor(() -> activity.client != null);
	}

	private BindingFailedResolution promptWithoutHmsCore() throws Exception {
		send(GameHandler.GetFubiao, null);
		waitFor(() -> activity.client != null);
		// Ten seconds covers the 5 s delay connect schedules plus the 3 s delay
		// BindingFailedResolution.start schedules, after which the prompt is expected to be
		// showing.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return activity.client.resolution;
	}

	private void assertEndedWith8(BindingFailedResolution resolution) {
		// Reads the second log line under that tag. access$3000 also sets c to null, which the
		// next line checks.
		assertEquals("finish with 8", ShadowLog.getLogsForTag("BindingFailedResolution").get(1).msg);
		assertNull(resolution.c);
	}

	@Test
	public void launchEntersTheGame() {
		assertSame(activity.findViewById(R.id.game_gl_surfaceview), activity.mGLView);
		assertSame(activity.findViewById(R.id.textField), activity.mGLView.getTextField());
	}

	@Test
	public void inputNumLimitsTheTextField() {
		// The limit of 4 cuts "123456" to "1234".
		send(GameHandler.CHANGE_EDIT_INPUT_NUM, 4);
		EditText field = activity.mGLView.getTextField();
		field.setText("123456");
		assertEquals("1234", field.getText().toString());
	}

	@Test
	public void numOnlySwitchesTheInputType() {
		send(GameHandler.CHANGE_EDIT_NUM_ONLY, true);
		assertEquals(InputType.TYPE_CLASS_NUMBER, activity.mGLView.getTextField().getInputType());
		send(GameHandler.CHANGE_EDIT_NUM_ONLY, false);
		assertEquals(InputType.TYPE_CLASS_TEXT, activity.mGLView.getTextField().getInputType());
	}

	@Test
	public void goToWebShowsThePageInADialog() throws Exception {
		send(GameHandler.GO_TO_WEB, server.url());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// webView is private, so it is read by reflection.
		Field field = GameHandler.class.getDeclaredField("webView");
		field.setAccessible(true);
		WebView webView = (WebView) field.get(Wly_Uqee.handler);
		assertEquals(server.url(), shadowOf(webView).getLastLoadedUrl());

		// Finishing the page must hide the progress dialog and show the WebView in a dialog themed
		// R.style.dialog.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertSame(dialog.getWindow().getDecorView(), webView.getRootView());
		assertEquals(R.style.dialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());

		// A load error must close that dialog and show an alert carrying the error's description.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "no host", null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(dialog.isShowing());
		assertTrue(alert.isShowing());
		assertEquals("no host", shadowOf(alert).getMessage());
	}

	@Test
	public void registerCountReachesTheServer() throws Exception {
		send(GameHandler.RegisterCount, null);
		// Each test has a new server, so its first registration is counted as 1.
		waitFor(() -> server.answers.contains("/register 1"));
	}

	@Test
	public void signVerifyAnswersOkOnlyWithAllFiveValues() throws Exception {
		Bundle bundle = new Bundle();
		for (String key : new String[] { "gameAuthSign", "playerId", "APP_ID", "ts", "playerlevel" }) {
			bundle.putString(key, "1");
		}
		// Sends a copy, so removing "ts" afterwards cannot change what the first message carries.
		// Without "ts", the server's containsAll check fails and it answers "no".
		send(GameHandler.SignVerify, new Bundle(bundle));
		waitFor(() -> server.answers.contains("/verify ok"));
		bundle.remove("ts");
		send(GameHandler.SignVerify, bundle);
		waitFor(() -> server.answers.contains("/verify no"));
	}

	@Test
	public void getFubiaoConnectsHmsAndListsTheProducts() throws Exception {
		connectHms();
		assertEquals("buoy-key", activity.buoyPrivateKey);
		assertTrue(activity.client.isConnected());
		// Three entries come from the client's products.txt.
		assertEquals(3, MlyDialog.productDetailsLst.size());
		// Passing the 5 s delayed message connect scheduled must leave the client connected, with
		// no resolution started.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(activity.client.isConnected());
		assertNull(activity.client.resolution);
	}

	@Test
	public void withoutHmsCoreConfirmOrCancelEndsWith8() throws Exception {
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			ShadowLog.clear();
			// Clearing the log and the client gives each round a new client, so log index 1 and
			// the resolution belong to this round.
			activity.client = null;
			BindingFailedResolution resolution = promptWithoutHmsCore();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
			assertEndedWith8(resolution);
		}
	}

	@Test
	public void anUnansweredPromptEndsWith8() throws Exception {
		BindingFailedResolution resolution = promptWithoutHmsCore();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// Thirty seconds reaches the prompt's timeout, queued with a 30000 ms delay in
		// access$3100.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertFalse(prompt.isShowing());
		assertEndedWith8(resolution);
	}

	@Test
	public void payDialogOrdersThePickedProductAndPays() throws Exception {
		connectHms();
		send(GameHandler.PAY_DIALOG, user("payMonthCard", "gems"));
		ListView list = (ListView) ((ViewGroup) GameHandler.payDialog
				.findViewById(android.R.id.content)).getChildAt(0);
		// Row 1 is the second product; clicking it starts an order at its price.
		assertEquals("musouToken_30  30.00", list.getItemAtPosition(1));
		list.performItemClick(null, 1, 1);
		assertFalse(GameHandler.payDialog.isShowing());
		waitFor(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
		// The sign call is the third answer, after the /fubiao and /order calls.
		assertTrue(server.answers.get(2).startsWith("/sign "));
		// The server keeps each order in a TreeMap, so keys print in sorted order and this string
		// stays stable.
		assertEquals("{country=CN, data=gems, loginname=l, payNum=30.00, productNo=musouToken_30,"
				+ " roleName=, serverId=s, username=u}", server.orders.get(0).toString());
	}

	@Test
	public void monthCardOrdersMusouToken40() throws Exception {
		connectHms();
		Bundle bundle = user("payMonthCard", "month");
		bundle.putString("roleName", "hero");
		// The month card orders musouToken_40 at 25.00 without showing a dialog.
		send(GameHandler.PAY_MONTH_CARD, bundle);
		waitFor(() -> "unpaid".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("{country=CN, data=month, loginname=l, payNum=25.00, productNo=musouToken_40,"
				+ " roleName=hero, serverId=s, username=u}", server.orders.get(0).toString());
	}

	private Bundle user(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString("username", "u");
		bundle.putString("serverId", "s");
		bundle.putString("loginname", "l");
		bundle.putString(key, value);
		return bundle;
	}
}
