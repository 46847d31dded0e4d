/*
 * Puts the game page into a new X5 web view added over the current content, and gives the page a
 * JavaScript object named HGame. Each exec call is wrapped in a callback context that answers in
 * the same web view, then posted to the UI thread, where a subclass's onExecuteExtPlugin handles
 * it. showSplashView removes that web view again.
 */
package com.zenvivel.hgame.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginCallbackContext;

/**
 * Hosts the game page in the X5 web view. The page calls HGame.exec(name, actionType, message,
 * callbackId); each call reaches onExecuteExtPlugin on the UI thread.
 * The splash that the subclass sets as its content stays under the game page.
 */
public class HGameBaseActivity extends Activity {

	private WebView mWebView;

	/**
	 * Does nothing here, so a page call is never answered unless a subclass overrides this.
	 */
	public void onExecuteExtPlugin(String name, String actionType, HGamePluginCallbackContext callbackContext) {
	}

	public void openGame(String url) {
		final WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void exec(final String name, final String actionType, String message, String callbackId) {
				// The context captures this web view, so the answer goes back to the page that
				// made the call.
				final HGamePluginCallbackContext callbackContext = new HGamePluginCallbackContext(webView, message, callbackId);
				// JavaScript interface methods run off the UI thread, so the call is posted to it
				// before any view or SDK work.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onExecuteExtPlugin(name, actionType, callbackContext);
					}
				});
			}
		}, "HGame");
		// addContentView stacks the web view over the existing content instead of replacing it,
		// which is why the splash stays underneath.
		addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.loadUrl(url);
		// Only the latest view is kept, so after two openGame calls showSplashView removes only
		// the second one.
		mWebView = webView;
	}

	/** Takes the game page away, so the splash under it shows again. */
	public void showSplashView() {
		// The null check makes a second call, or a call made before openGame, do nothing.
		if (mWebView != null) {
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView = null;
		}
	}
}
