/*
 * Sets up the app process: it pre-initializes the X5 web core and hands application lifecycle
 * events to the third-party platform SDK, passing it the JSON config from BuildConfig. Android
 * calls attachBaseContext before onCreate, so the SDK's attach hook runs before initInApplication.
 */
package com.zenvivel.hgame;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.zenvivel.hgame.thirdsdk.HGameThirdSDKImpl;
import com.tencent.smtt.sdk.QbSdk;

public class MCApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // X5 内核预初始化
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Both callbacks are empty, so startup goes on without waiting for or checking the X5
        // result.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // 初始化第三方平台sdk
        new HGameThirdSDKImpl().initInApplication(this, BuildConfig.HGAME_THIRD_BASE_CONFIG);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // super runs first so the base context is in place before the SDK receives this
        // application.
        new HGameThirdSDKImpl().attachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new HGameThirdSDKImpl().onApplicationConfigurationChanged(newConfig);
    }
}
