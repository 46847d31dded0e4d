/*
 * Holds one page call's message and callback id, and answers the call by running hgameCallback in
 * the same web view with ok true or false.
 */
package com.zenvivel.hgame.sdk.plugin.core;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * One call from the game page: the message it sent, and the way to answer it through the page's
 * hgameCallback(callbackId, ok, text).
 */
public class HGamePluginCallbackContext {
    private WebView mWebView;
    private String mMessage;
    private String mCallbackId;

    public HGamePluginCallbackContext(WebView webView, String message, String callbackId) {
        mWebView = webView;
        mMessage = message;
        mCallbackId = callbackId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void success(String text) {
        sendResult(true, text);
    }

    public void error(String text) {
        sendResult(false, text);
    }

    private void sendResult(boolean ok, String text) {
        // JSONObject.quote escapes and quotes both strings, while ok is written bare, so id "1"
        // with error "failed" gives hgameCallback("1", false, "failed").
        mWebView.evaluateJavascript("hgameCallback(" + JSONObject.quote(mCallbackId) + ", " + ok + ", "
                + JSONObject.quote(text) + ")", null);
    }
}
