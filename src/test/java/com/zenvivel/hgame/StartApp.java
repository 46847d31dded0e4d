package com.zenvivel.hgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the host does, from the manifest, and prints what the screen then shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("title:   " + text(activity, "info_text_title"));
		System.out.println("message: " + text(activity, "info_text_message"));
		System.out.println("login button shows: " + (view(activity, "login_layout").getVisibility() == View.VISIBLE));
		ViewGroup content = activity.findViewById(android.R.id.content);
		View last = content.getChildAt(content.getChildCount() - 1);
		if (last instanceof com.tencent.smtt.sdk.WebView) {
			System.out.println("game page: " + shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) last).getView()).getLastLoadedUrl());
		} else {
			System.out.println("game page: not opened");
		}
	}

	private static View view(MainActivity activity, String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	private static String text(MainActivity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}
}
