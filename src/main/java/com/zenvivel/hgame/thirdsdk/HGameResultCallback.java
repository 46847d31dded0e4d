/*
 * MicroClientManager implements this, chaining init to login, login to opening the game, and each
 * pay result to the pending page call.
 */
package com.zenvivel.hgame.thirdsdk;

/**
 * How a third-party platform reports back to the shell.
 */
public interface HGameResultCallback {
    void onInitSuccess();

    void onLoginSuccess(HGameThirdSDKImpl.PTLoginData loginData);

    void onLoginCancel();

    void onPaySuccess();

    void onPayCancel();

    void onPayFail();

    void onExit();
}
