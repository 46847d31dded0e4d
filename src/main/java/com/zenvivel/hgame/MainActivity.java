/*
 * Runs the full-screen launch screen. onCreate builds the splash and progress views from resources
 * looked up by name, then creates and starts a MicroClientManager. The Activity lifecycle, intent,
 * result, configuration and saved-state callbacks are all passed on to that manager. The manager
 * reports back through onMicroClientStatusChange, which updates the progress text and the relogin
 * button. The back key exits only on a second press within two seconds.
 */
package com.zenvivel.hgame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.hgame.sdk.HGameBaseActivity;
import com.zenvivel.hgame.sdk.plugin.core.HGamePluginCallbackContext;

public class MainActivity extends HGameBaseActivity implements MicroClientManager.MicroClientStatusChangeListener {

	private MicroClientManager mMicroClientManager;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always shows the toast.
	 */
	private long mLastClickTime;

	//main screen views
	private ImageView mImageScreenView;
	private RelativeLayout mProgressInfoView;
	private TextView mProgressInfoTitle;
	private TextView mProgressInfoMessage;
	private TextView mStartGameButton;
	private RelativeLayout mReloginButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//隐藏屏幕顶部状态栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// getIdentifier returns 0 when the name is not in the package, and setContentView would
		// then fail to load a layout.
		setContentView(getResources().getIdentifier("main", "layout", getPackageName()));
		initMainScreenViews();


		mMicroClientManager = new MicroClientManager(this);
		// The listener is registered before startMicroClient, so any status reported while the
		// client starts still reaches this activity.
		mMicroClientManager.setMicroClientStatusChangeListener(this);

		mMicroClientManager.startMicroClient();
		mMicroClientManager.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mMicroClientManager.onRestart();
	}

	@Override 
	protected void onStart() { 
		super.onStart(); 
		mMicroClientManager.onStart();
	}

	@Override 
	protected void onDestroy() { 
		super.onDestroy(); 
		mMicroClientManager.onDestroy();
	}

	@Override 
	protected void onPause() { 
		super.onPause(); 
		mMicroClientManager.onPause();
	}

	@Override 
	protected void onResume() { 
		super.onResume(); 
		mMicroClientManager.onResume();
	}

	@Override 
	protected void onStop() { 
		super.onStop(); 
		mMicroClientManager.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mMicroClientManager.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mMicroClientManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mMicroClientManager.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMicroClientManager.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMicroClientManager.onSaveInstanceState(outState);
	}

	private void initMainScreenViews() {
		mImageScreenView = findViewById(getResources().getIdentifier("welcome_screen_image", "id", getPackageName()));
		mProgressInfoView = findViewById(getResources().getIdentifier("progress_info_view", "id", getPackageName()));
		mProgressInfoTitle = findViewById(getResources().getIdentifier("info_text_title", "id", getPackageName()));
		mProgressInfoMessage = findViewById(getResources().getIdentifier("info_text_message", "id", getPackageName()));
		mStartGameButton = findViewById(getResources().getIdentifier("start_game", "id", getPackageName()));
		mReloginButton = findViewById(getResources().getIdentifier("login_layout", "id", getPackageName()));

		mProgressInfoView.setVisibility(View.VISIBLE);
		mProgressInfoTitle.setText("");
		mProgressInfoMessage.setText("");
		mStartGameButton.setVisibility(View.GONE);
		// At first a tap on the relogin button calls loginWithPlatform; showReloginButton later
		// replaces this listener.
		mReloginButton.setVisibility(View.VISIBLE);
		mReloginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMicroClientManager.loginWithPlatform();
			}
		});

		mImageScreenView.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("load_page", "drawable", getPackageName())));
	}

	private void onStartDownloadProgress(float total, String msg) {
		mProgressInfoView.setVisibility(View.VISIBLE);
		mProgressInfoMessage.setVisibility(View.VISIBLE);
		// The cast drops the fraction, so total 42.7 with msg "Loading " shows "Loading 42  %  ".
		// Status 3 passes 100 and "", which shows "100  %  ".
		mProgressInfoMessage.setText(msg + (int) total + "  %  ");
	}

	private void onChangeTitle(String str) {
		mProgressInfoView.setVisibility(View.VISIBLE);
		// INVISIBLE hides the message but keeps its space in the layout, so the title does not
		// move.
		mProgressInfoMessage.setVisibility(View.INVISIBLE);
		mProgressInfoTitle.setText(str);
	}
	
	private void showReloginButton() {
		mProgressInfoView.setVisibility(View.VISIBLE);
		mReloginButton.setVisibility(View.VISIBLE);
		// This replaces the loginWithPlatform listener, so after status 18 a tap starts task 21
		// instead.
		mReloginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is hidden and its listener removed before the task starts, so more
				// taps do nothing until the button is shown again.
				dismissReloginButton();
				MicroClientManager.Task task = new MicroClientManager.Task(21);
				mMicroClientManager.startTask(task);
			}
		});
	}
	
	private void dismissReloginButton() {
		mReloginButton.setVisibility(View.GONE);
		mReloginButton.setOnClickListener(null);
	}

	public void showReloginScreen() {
		showSplashView();
	}

	public void dismissReloginScreen() {
		dismissReloginButton();
	}

	@Override
	public void onMicroClientStatusChange(int status) {
		// Handles status 3 (progress shows 100), status 5 (shows the opening title and hides
		// relogin) and status 18 (shows relogin); any other status changes nothing.
		switch (status) {
		case 3:
			onStartDownloadProgress(100.0f, "");
			break;
		case 5:
			onChangeTitle("打开游戏中");
			dismissReloginButton();
			break;
		case 18:
			showReloginButton();
			break;
		case 7:
			break;
		}
	}

	@Override
	public void onExecuteExtPlugin(String name, String actionType, HGamePluginCallbackContext callbackContext) {
		mMicroClientManager.onExecuteExtPlugin(name, actionType, callbackContext);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For example, a press at 10,000 ms shows the toast; a second press at 11,500 ms
			// exits; a second press at 12,500 ms shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - mLastClickTime) > 2 * 1000) {
				mLastClickTime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次关闭游戏", Toast.LENGTH_SHORT).show();
			} else {
				mMicroClientManager.exitApplication();
			}
			// Returning true consumes the back key, so the default handler never finishes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
