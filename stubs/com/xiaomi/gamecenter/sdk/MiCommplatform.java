/*
 * Stand-in for the platform SDK's entry point, the sign-in and billing service, which no registry
 * here serves and which is not rebuilt. Login answers a signed-in account, pay answers unpaid and
 * exit answers the player confirming, unless a test's own call set another code.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static MiCommplatform sInstance = new MiCommplatform(null);

    private final MiAppInfo appInfo;
    private int loginCode = 0;
    private int payCode = -18003;
    private MiAccountInfo account;
    private MiBuyInfo buyInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /** Each init starts a fresh platform that keeps the app's credentials. */
    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        // The init listener is never called here, while the platform SDK reports through
        // finishInitProcess when init finishes.
        sInstance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onMainActivityDestory(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        account = loginCode == 0 ? new MiAccountInfo("1", UUID.randomUUID().toString()) : null;
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        buyInfo = info;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    /** For tests: -12 cancelled, -102 failed. */
    public void setLoginCode(int code) {
        loginCode = code;
    }

    /** For tests: 0 paid, -18004 cancelled. */
    public void setPayCode(int code) {
        payCode = code;
    }
}
