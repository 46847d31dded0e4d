/*
 * Adapts the game's HGameThirdSDK interface to the MiCommplatform SDK. JSON strings from the game
 * are parsed with Gson into small holder classes and turned into SDK calls, and the SDK's numeric
 * result codes are mapped back onto HGameResultCallback methods. The three-argument constructor
 * stores the activity and callback that the activity-level calls and their results rely on, and
 * parses the app id/key config. initInApplication parses config again and registers the app with
 * MiCommplatform.Init. init and onDestroy bracket the main activity for the SDK, and most other
 * lifecycle hooks are left empty.
 */
package com.zenvivel.hgame.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the three-argument constructor sets mContext and mResultCallback, which exitApplication,
 * init, login and pay all dereference.
 */
public class HGameThirdSDKImpl implements HGameThirdSDK {
    private HGameResultCallback mResultCallback;
    private Activity mContext;
    private PTConfig mConfig;
    private String mConfigJsonStr;

    /**
     * Filled from config JSON whose keys are the BuildConfig constants, so a config looks like
     * {"APP_ID":"...","APP_KEY":"..."}.
     */
    public class PTConfig {
        @SerializedName(BuildConfig.APP_ID)
        public String APPID;
        @SerializedName(BuildConfig.APP_KEY)
        public String APPKEY;
    }

    public class PTLoginData {
        private HashMap<String, String> keyValueMap = new HashMap<String, String>();

        public void setValue(String key, String value) {
            keyValueMap.put(key, value);
        }

        /**
         * Builds a query string from the stored pairs, with "?" before the first pair and "&"
         * before the rest; for uid=1 and session=abc it gives "?uid=1&session=abc" or
         * "?session=abc&uid=1", since HashMap order is not fixed. Values are appended as given,
         * and an empty map gives "".
         */
        public String toUrl() {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            for (Map.Entry<String, String> entry : keyValueMap.entrySet()) {
                if (index == 0) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                index++;
            }
            return sb.toString();
        }
    }

    /**
     * Amount is kept as a string in the JSON and converted to an int only in pay.
     */
    public class PTPayData {
        @SerializedName("cpOrderId")
        public String cpOrderId;
        @SerializedName(BuildConfig.PAY_AMOUNT)
        public String amount;
        @SerializedName(BuildConfig.PAY_CPUSERINFO)
        public String cpUserinfo;
    }

    public class PTRoleInfo {
        public final static int ROLE_TYPE_LOGIN = 0;
        public final static int ROLE_TYPE_CREATE = 1;
        public final static int ROLE_TYPE_UPGRADE = 2;

        @SerializedName("serverid")
        public String serverid = "";
        @SerializedName("servername")
        public String servername = "";
        @SerializedName("roleid")
        public String roleid = "";
        @SerializedName("rolename")
        public String rolename = "";
        @SerializedName("rolelevel")
        public int rolelevel;
        @SerializedName("type")
        public int type;
    }

    /**
     * mConfig is null here when jsonStr is null or empty, because parseConfig returns null for
     * that case.
     */
    public HGameThirdSDKImpl(Activity activity, HGameResultCallback callback,
            String jsonStr) {
        mResultCallback = callback;
        mContext = activity;
        mConfigJsonStr = jsonStr;
        mConfig = parseConfig(jsonStr);
    }

    public HGameThirdSDKImpl() {
        super();
    }

    @Override
    public void exitApplication() {
        // Only the confirm code reaches the game; any other code leaves the app running with no
        // callback.
        MiCommplatform.getInstance().miAppExit(mContext, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // 10001: the user confirmed exiting
                if (code == 10001) {
                    mResultCallback.onExit();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        // Pairs with onMainActivityCreate in init on the same activity.
        MiCommplatform.getInstance().onMainActivityDestory(mContext);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void attachBaseContext(Application application) {

    }

    @Override
    public void initInApplication(Application application,
            String configJsonStr) {
        // The next lines read fields straight from mConfig, so configJsonStr has to be non-empty
        // JSON here.
        mConfig = parseConfig(configJsonStr);

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(mConfig.APPID);
        appInfo.setAppKey(mConfig.APPKEY);
        // The init listener ignores its result, so nothing in this class waits for initialization
        // to finish.
        MiCommplatform.Init(application, appInfo,
                new OnInitProcessListener() {

                    @Override
                    public void finishInitProcess(List<String> list, int code) {

                    }

                    @Override
                    public void onMiSplashEnd() {

                    }
                });
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void initLogin() {

    }

    @Override
    public void initPay() {

    }

    @Override
    public void init() {
        MiCommplatform.getInstance().onMainActivityCreate(mContext);
        // Success is reported right after the activity is registered, not from the init listener.
        mResultCallback.onInitSuccess();
    }

    @Override
    public void switchAccount() {

    }

    @Override
    public void login() {
        MiCommplatform.getInstance().miLogin(mContext,
                new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        // Every non-zero code, whether listed or falling through to default, ends
                        // as onLoginCancel; only 0 builds login data.
                        switch (code) {
                        case -18006:
                            mResultCallback.onLoginCancel();
                            break;
                        case -12:
                            // login cancelled by the user
                            mResultCallback.onLoginCancel();
                            break;
                        case -102:
                            mResultCallback.onLoginCancel();
                            break;
                        case 0:
                            // Keys come from BuildConfig, so toUrl on this object yields pairs
                            // named uid and session.
                            final PTLoginData loginData = new PTLoginData();
                            loginData.setValue(BuildConfig.LOGIN_UID, accountInfo.getUid());
                            loginData.setValue(BuildConfig.LOGIN_SESSION,
                                    accountInfo.getSessionId());

                            // Only the success callback is posted to the UI thread; the cancel
                            // callbacks run on whichever thread calls the listener.
                            mContext.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    mResultCallback.onLoginSuccess(loginData);

                                }
                            });
                            break;
                        default:
                            mResultCallback.onLoginCancel();
                            break;
                        }
                    }

                });
    }

    @Override
    public void relogin() {

    }

    @Override
    public void pay(String payJsonStr) {
        PTPayData payData = new Gson().fromJson(payJsonStr, PTPayData.class);

        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(payData.cpOrderId);
        // Integer.parseInt throws on a missing or non-numeric amount, so the pay JSON must carry
        // it as a decimal integer string such as "600".
        miBuyInfo.setAmount(Integer.parseInt(payData.amount));
        miBuyInfo.setCpUserInfo(payData.cpUserinfo);

        Bundle extraInfo = new Bundle();
        // VIP level passed to the SDK
        extraInfo.putString("vip", "vip0");
        miBuyInfo.setExtraInfo(extraInfo);
        MiCommplatform.getInstance().miUniPay(mContext, miBuyInfo,
                new OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {
                        // Codes -18006 and any code not listed produce no callback, so the game
                        // hears nothing for them.
                        switch (code) {
                        case -18006:
                            break;
                        case 0:
                            mResultCallback.onPaySuccess();
                            break;
                        case -18004:
                            mResultCallback.onPayCancel();
                            break;
                        case -18003:
                            mResultCallback.onPayFail();
                            break;
                        default:
                            break;
                        }
                    }
                });
    }

    @Override
    public void reportRoleInfo(String roleInfoJsonStr) {
        PTRoleInfo roleInfo = new Gson().fromJson(roleInfoJsonStr,
                PTRoleInfo.class);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onApplicationConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Empty or null input short-circuits to null before Gson sees it; any other string goes to
     * Gson as is.
     */
    private PTConfig parseConfig(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;
        else
            return new Gson().fromJson(jsonStr, PTConfig.class);
    }

}
