/*
 * Declares what a platform adapter must provide, in the order of use: application hooks that take
 * the Application and the config JSON text, then the activity's create and setup, login and pay.
 * The page's pay and role-report requests are passed on as JSON strings. The remaining methods
 * mirror Activity's lifecycle, activity results and saved state, so the adapter can follow the
 * main activity.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What the shell asks of a third-party platform: set up, log in, pay, report the role and follow
 * the application's and the main activity's lifecycle.
 */
public interface HGameThirdSDK {
    /**
     * The application hooks run before any activity exists, so they receive the Application
     * instead of an Activity.
     */
    void attachBaseContext(Application application);

    void initInApplication(Application application, String configJsonStr);

    void onApplicationConfigurationChanged(Configuration newConfig);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void init();

    void initLogin();

    void initPay();

    void login();

    void relogin();

    void switchAccount();

    void pay(String payJsonStr);

    void reportRoleInfo(String roleInfoJsonStr);

    void exitApplication();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);
}
