/*
 * Stand-in for the platform SDK's pay listener (sign-in and billing service, not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
