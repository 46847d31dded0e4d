/*
 * Builds the platform SDK wrapper from the config's third-party JSON and registers itself as its
 * result callback, so each SDK answer starts the next step. startMicroClient runs init, a
 * successful init starts login, and a successful login opens the index URL with the login data
 * appended. A pay call from the page keeps its callback context in a field until the SDK reports a
 * result, while a role report is answered at once. The lifecycle methods only forward to the SDK,
 * so the activity has to call each of them for the SDK to follow it.
 */
package com.zenvivel.hgame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvivel.hgame.sdk.HGameBaseActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginCallbackContext;
import com.zenvivel.hgame.thirdsdk.HGameResultCallback;
import com.zenvivel.hgame.thirdsdk.HGameThirdSDKImpl;

/**
 * Runs the client for one activity: sets up the platform SDK, logs in, opens the game page and
 * answers the page's pay and role calls. Status changes are reported to the listener: 3 start,
 * 5 opening the game, 18 login cancelled or failed.
 */
public class MicroClientManager implements HGameResultCallback {

	public interface MicroClientStatusChangeListener {
		void onMicroClientStatusChange(int status);
	}

	public static class Task {
		/**
		 * Read only by startTask, where 21 starts a login and every other value does nothing.
		 */
		private int mType;

		public Task(int type) {
			mType = type;
		}
	}

	private HGameBaseActivity mActivity;
	private MicroClientStatusChangeListener mListener;
	private HGameThirdSDKImpl mThirdSDK;
	/**
	 * Set by each pay call and read by the three pay results. Only the latest pay is kept, so
	 * every result goes to the most recent call's callback id.
	 */
	private HGamePluginCallbackContext mPayContext;

	public MicroClientManager(HGameBaseActivity activity) {
		mActivity = activity;
		// The SDK is built once, here, so the config JSON is read when the manager is created and
		// not again.
		mThirdSDK = new HGameThirdSDKImpl(activity, this, MCConfig.getInstance(activity).getThirdConfigJson());
	}

	public void setMicroClientStatusChangeListener(MicroClientStatusChangeListener listener) {
		mListener = listener;
	}

	private void changeStatus(int status) {
		if (mListener != null) {
			mListener.onMicroClientStatusChange(status);
		}
	}

	public void startMicroClient() {
		// The start status is reported before init, so the listener sees 3 ahead of any status
		// that the init and login chain reports.
		changeStatus(3);
		mThirdSDK.init();
	}

	public void startTask(Task task) {
		// 21: log in again
		if (task.mType == 21) {
			// No status is reported here; the SDK's answer arrives through onLoginSuccess or
			// onLoginCancel.
			loginWithPlatform();
		}
	}

	public void loginWithPlatform() {
		mThirdSDK.login();
	}

	public void exitApplication() {
		mThirdSDK.exitApplication();
	}

	public void onExecuteExtPlugin(String name, String actionType, HGamePluginCallbackContext callbackContext) {
		if ("pay".equals(actionType)) {
			mPayContext = callbackContext;
			// The page gets no answer yet; it is answered later from onPaySuccess, onPayCancel or
			// onPayFail through mPayContext.
			mThirdSDK.pay(callbackContext.getMessage());
		} else if ("reportRoleInfo".equals(actionType)) {
			mThirdSDK.reportRoleInfo(callbackContext.getMessage());
			// Answered with ok true and empty text right after forwarding, whatever the SDK does
			// with the report.
			callbackContext.success("");
		} else {
			// For example, the action "share" is answered with ok false and "unknown action:
			// share".
			callbackContext.error("unknown action: " + actionType);
		}
	}

	@Override
	public void onInitSuccess() {
		// Login follows init automatically, so startMicroClient alone leads to the game page when
		// both succeed.
		loginWithPlatform();
	}

	@Override
	public void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData) {
		changeStatus(5);
		// The login data is appended directly to the index URL, with no separator added here.
		mActivity.openGame(MCConfig.getInstance(mActivity).getMcIndexUrl() + loginData.toUrl());
	}

	@Override
	public void onLoginCancel() {
		// The game page is not opened; a later loginWithPlatform call, as task 21 makes, can open
		// it.
		changeStatus(18);
	}

	@Override
	public void onPaySuccess() {
		mPayContext.success("paid");
	}

	@Override
	public void onPayCancel() {
		mPayContext.error("cancelled");
	}

	@Override
	public void onPayFail() {
		mPayContext.error("failed");
	}

	@Override
	public void onExit() {
		// Finishing the activity ends the screen that holds the game page.
		mActivity.finish();
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mThirdSDK.onCreate(activity, savedInstanceState);
	}

	public void onStart() {
		mThirdSDK.onStart();
	}

	public void onRestart() {
		mThirdSDK.onRestart();
	}

	public void onResume() {
		mThirdSDK.onResume();
	}

	public void onPause() {
		mThirdSDK.onPause();
	}

	public void onStop() {
		mThirdSDK.onStop();
	}

	public void onDestroy() {
		mThirdSDK.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		mThirdSDK.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mThirdSDK.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		mThirdSDK.onConfigurationChanged(newConfig);
	}

	public void onSaveInstanceState(Bundle outState) {
		mThirdSDK.onSaveInstanceState(outState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		mThirdSDK.onRestoreInstanceState(savedInstanceState);
	}
}
