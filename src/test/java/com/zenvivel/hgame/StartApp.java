/*
 * Starts the app as the tests do and prints the title, message, login button visibility and game
 * page URL, using MainActivityTest's helpers. It asserts nothing, so it fails only if startup
 * throws.
 */
package com.zenvivel.hgame;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the host does, from the manifest, and prints what the screen then shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = MainActivityTest.start();
		System.out.println("title:   " + MainActivityTest.text(activity, "info_text_title"));
		System.out.println("message: " + MainActivityTest.text(activity, "info_text_message"));
		System.out.println("login button shows: " + (MainActivityTest.view(activity, "login_layout").getVisibility() == View.VISIBLE));
		android.webkit.WebView game = MainActivityTest.gameView(activity);
		// "not opened" means login did not reach openGame, so the last child of the content frame
		// is still the splash.
		System.out.println("game page: " + (game == null ? "not opened" : shadowOf(game).getLastLoadedUrl()));
	}
}
