/*
 * Drives MainActivity through Robolectric with the platform SDK stub, whose login and pay codes
 * each test sets before acting. start runs setup and then drains the main looper, so the init,
 * login and openGame chain has finished before any assertion. Views are found by resource name,
 * and the game web view is taken as the last child of the content frame. The tests cover the
 * app-level SDK credentials, the opened URL and status texts, relogin after a cancelled or failed
 * login, the page's pay and role calls through the JavaScript bridge, and the double back press.
 */
package com.zenvivel.hgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the tasks queued on the main looper during setup, so that posted UI work is done
		// before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static View view(MainActivity activity, String id) {
		// getIdentifier gives 0 for an unknown name, and findViewById then returns null.
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	static String text(MainActivity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** The system view inside the X5 game view, or null while no game is open. */
	static WebView gameView(MainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// openGame adds the web view last through addContentView. Before the game opens, the last
		// child is the splash, so this returns null.
		View last = content.getChildAt(content.getChildCount() - 1);
		// The X5 view's getView supplies the system WebView here, and that view's shadow records
		// loaded URLs and evaluated scripts.
		return last instanceof com.tencent.smtt.sdk.WebView ? (WebView) ((com.tencent.smtt.sdk.WebView) last).getView() : null;
	}

	/** Calls HGame.exec from another thread, as the page's bridge does, and returns the page's answer. */
	private static String exec(MainActivity activity, String actionType, String message, String callbackId) throws Exception {
		// This is the anonymous object that openGame registered under the name "HGame".
		final Object bridge = shadowOf(gameView(activity)).getJavascriptInterface("HGame");
		final Method method = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
		// The bridge's class is anonymous, so it is not public, and invoking its method from here
		// needs setAccessible.
		method.setAccessible(true);
		// The call runs on another thread, as a real page's bridge call does. exec only posts the
		// work to the UI thread, so nothing is handled yet.
		Thread page = new Thread(() -> {
			try {
				method.invoke(bridge, "HGame", actionType, message, callbackId);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		page.start();
		page.join();
		// join ensures the post has happened, and idle then runs onExecuteExtPlugin. The pay stub
		// answers at once, so the evaluated script is ready by the time it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(gameView(activity)).getLastEvaluatedJavascript();
	}

	@Test
	public void appStartHandsTheConfigToTheSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MCApplication);
		// The credentials reach the SDK through MiCommplatform.Init, which the application makes
		// at start.
		assertEquals("YOUR_MI_APP_ID", MiCommplatform.getInstance().getAppInfo().getAppId());
		assertEquals("YOUR_MI_APP_KEY", MiCommplatform.getInstance().getAppInfo().getAppKey());
	}

	@Test
	public void startLogsInAndOpensTheGame() {
		MainActivity activity = start();

		MiAccountInfo account = MiCommplatform.getInstance().getAccount();
		String url = shadowOf(gameView(activity)).getLastLoadedUrl();
		// The URL is the index URL, then "?", then a query holding the stub account's uid and
		// session, as the next asserts check.
		assertTrue(url, url.startsWith(BuildConfig.INDEX_URL + "?"));
		assertTrue(gameView(activity).getSettings().getJavaScriptEnabled());
		assertTrue(url, url.contains("uid=" + account.getUid()));
		assertTrue(url, url.contains("session=" + account.getSessionId()));
		assertEquals("打开游戏中", text(activity, "info_text_title"));
		assertEquals("100  %  ", text(activity, "info_text_message"));
		// After a successful start the login button is hidden and the game view lies over the
		// splash.
		assertEquals(View.GONE, view(activity, "login_layout").getVisibility());
	}

	@Test
	public void reloginAfterCancelOrFailureOpensTheGame() {
		// -12 is a cancelled login and -102 a failed one. Both leave the login button visible and
		// open no game view.
		for (int code : new int[] {-12, -102}) {
			MiCommplatform.getInstance().setLoginCode(code);
			MainActivity activity = start();
			assertEquals(View.VISIBLE, view(activity, "login_layout").getVisibility());
			assertNull(gameView(activity));
			List<Integer> statuses = new ArrayList<>();
			// A second manager on the same activity exposes the statuses. Without startMicroClient
			// there is no 3, so the failed login reports only 18.
			MicroClientManager manager = new MicroClientManager(activity);
			manager.setMicroClientStatusChangeListener(statuses::add);
			manager.loginWithPlatform();
			assertEquals(Arrays.asList(18), statuses);

			MiCommplatform.getInstance().setLoginCode(0);
			// With code 0 the login button's click logs in again and opens the game, and the
			// button is hidden once more.
			view(activity, "login_layout").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(gameView(activity)).getLastLoadedUrl().startsWith(BuildConfig.INDEX_URL + "?"));
			assertEquals(View.GONE, view(activity, "login_layout").getVisibility());
		}
	}

	@Test
	public void pageCallsAreAnswered() throws Exception {
		MainActivity activity = start();
		String order = "{\"cpOrderId\":\"o-1\",\"amount\":\"6\",\"cpUserinfo\":\"role 7\"}";

		// The stub's default pay code gives "failed". The order's "amount" string "6" reaches
		// MiBuyInfo as the int 6.
		assertEquals("hgameCallback(\"1\", false, \"failed\")", exec(activity, "pay", order, "1"));
		MiBuyInfo buyInfo = MiCommplatform.getInstance().getBuyInfo();
		assertEquals("o-1", buyInfo.getCpOrderId());
		assertEquals(6, buyInfo.getAmount());
		assertEquals("role 7", buyInfo.getCpUserInfo());

		MiCommplatform.getInstance().setPayCode(-18004);
		// Each code gives its own answer: -18004 is answered as "cancelled" and 0 as "paid", each
		// under its own callback id.
		assertEquals("hgameCallback(\"2\", false, \"cancelled\")", exec(activity, "pay", order, "2"));
		MiCommplatform.getInstance().setPayCode(0);
		assertEquals("hgameCallback(\"3\", true, \"paid\")", exec(activity, "pay", order, "3"));

		String role = "{\"serverid\":\"s1\",\"roleid\":\"r1\",\"rolelevel\":3,\"type\":0}";
		// A role report is answered at once with ok true and empty text.
		assertEquals("hgameCallback(\"4\", true, \"\")", exec(activity, "reportRoleInfo", role, "4"));
		assertEquals("hgameCallback(\"5\", false, \"unknown action: share\")", exec(activity, "share", "{}", "5"));
	}

	@Test
	public void secondBackPressExits() {
		MainActivity activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first back press is consumed and only shows a toast; the second press, through the
		// same call, finishes the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次关闭游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
	}
}
