// Stands in for the Geetest captcha SDK's (com.geetest.captcha, not served) client. The captcha
// service is absent here, so every verification reports a failure to the failure listener.
package com.geetest.captcha;

import android.content.Context;

public final class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client setLogEnable(boolean enable) {
        return this;
    }

    /**
     * The app id and config are ignored in this stub, unlike the Geetest SDK, which sets up its
     * captcha with them.
     */
    public GTCaptcha4Client init(String appId, GTCaptcha4Config config) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        if (failureListener != null) failureListener.onFailure("{\"code\":\"-1\",\"msg\":\"captcha service is not available\"}");
        return this;
    }
}
