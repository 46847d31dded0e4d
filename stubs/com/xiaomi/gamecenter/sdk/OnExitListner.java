/*
 * Stand-in for the platform SDK's exit listener (sign-in and billing service, not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
