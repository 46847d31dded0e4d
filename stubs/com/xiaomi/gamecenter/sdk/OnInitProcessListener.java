/*
 * Stand-in for the platform SDK's init listener (sign-in and billing service, not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> list, int code);

    void onMiSplashEnd();
}
