/*
 * Tracks license state for the push SDK through static state only, since the class cannot be
 * instantiated. registerLicense installs a native result listener, asks native code to set the
 * license, and marks the manager valid. Each native result is logged and forwarded to the optional
 * base listener as a mapped result code. The result is then stored as the last result.
 * verifyLicense runs the native check only after registration; before that it stores a default
 * "not set" result.
 */
package com.alivc.live.biz.manager;

import com.alivc.live.pusher.AlivcLiveBaseListener;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.basic.BasicLivePusherJNI;

import org.webrtc.utils.AlivcLog;

public class LicenseManager {

    public interface LicenseListener {
        void onLicenseResult(int resultCode, String resultMsg, String extraMsg);
    }

    public static class LicenseResult {
        public final int code;
        public final String message;
        public final String extra;

        /**
         * Code -1 with "License not set!" is both the initial lastResult and what verifyLicense
         * stores when it is called before registration.
         */
        public LicenseResult() {
            this.code = -1;
            this.message = "License not set!";
            this.extra = "";
        }

        public LicenseResult(int code, String message, String extra) {
            this.code = code;
            this.message = message;
            this.extra = extra;
        }
    }

    private static AlivcLiveBaseListener listener;

    public static void setListener(AlivcLiveBaseListener listener) {
        LicenseManager.listener = listener;
    }

    /**
     * Overwritten by each native callback and by an unregistered verifyLicense, so getLastResult
     * returns whichever happened last.
     */
    private static LicenseResult lastResult = new LicenseResult();

    /**
     * Returns its argument so a caller can store and use a result in one expression.
     */
    public static LicenseResult setLastResult(LicenseResult result) {
        lastResult = result;
        return result;
    }

    private LicenseManager() {
    }

    /**
     * volatile so that the write in registerLicense is visible to isValid and verifyLicense when
     * they run on other threads.
     */
    private static volatile boolean valid = false;

    public static boolean isValid() {
        return valid;
    }

    public static void registerLicense() {
        // The listener is installed before setNativeLicense, so a result that native code reports
        // during that call has somewhere to go.
        BasicLivePusherJNI.setLiveLicenseListener(new LicenseListener() {
            @Override
            public void onLicenseResult(int resultCode, String resultMsg, String extraMsg) {
                // Result code 0 is logged as information; any other code is logged as an error
                // followed by the documentation banner.
                if (resultCode == 0) {
                    AlivcLog.i("AlivcLiveLicenseManager", "onLicenceCheck: result=" + resultCode + ", msg=" + resultMsg);
                } else {
                    AlivcLog.e("AlivcLiveLicenseManager", "onLicenceCheck: result=" + resultCode + ", msg=" + resultMsg);
                    AlivcLog.e("AlivcLiveLicenseManager", buildInvalidMessage());
                }
                // The base listener is looked up on each result, so a setListener call between
                // results changes who receives the next one.
                if (getListener() != null) {
                    // The raw native code is converted with fromNativeIndex before the listener
                    // sees it; resultMsg passes through unchanged, and extraMsg is only stored.
                    getListener().onLicenceCheck(AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode.fromNativeIndex(resultCode), resultMsg);
                }
                synchronized (LicenseManager.class) {
                    setLastResult(new LicenseResult(resultCode, resultMsg, extraMsg));
                }
            }
        });
        BasicLivePusherJNI.setNativeLicense("", "");
        // valid turns true once registration has been requested, whatever result code the listener
        // later receives; it only gates whether verifyLicense calls native code.
        valid = true;
    }

    public static AlivcLiveBaseListener getListener() {
        return listener;
    }

    public static LicenseResult getLastResult() {
        return lastResult;
    }

    /**
     * Assembles a fixed multi-line banner pointing to license integration documentation, logged
     * after failed checks.
     */
    public static String buildInvalidMessage() {
        String message = "";
        message += "+ ----------------------------------------------------------------------------------------------\n";
        message += "| --------------------------------------license is invalid!!!-----------------------------------\n";
        message += "| -----------------------------------------参考文档(中文)-----------------------------------------\n";
        message += "| https://help.aliyun.com/zh/live/developer-reference/integrate-a-push-sdk-license\n";
        message += "| https://help.aliyun.com/zh/apsara-video-sdk/user-guide/license/\n";
        message += "| ----------------------------------------Refer Document(en)------------------------------------\n";
        message += "| https://www.alibabacloud.com/help/en/live/developer-reference/integrate-a-push-sdk-license\n";
        message += "+ ----------------------------------------------------------------------------------------------";
        return message;
    }

    public static boolean verifyLicense() {
        boolean b = false;
        // Without prior registration, native verification is skipped and false is returned.
        if (valid) {
            b = BasicLivePusherJNI.verifyLicenseNative();
            if (b) {
                AlivcLog.i("AlivcLiveLicenseManager", "verifyLicense true!");
            } else {
                AlivcLog.e("AlivcLiveLicenseManager", "verifyLicense failed!");
                AlivcLog.e("AlivcLiveLicenseManager", buildInvalidMessage());
            }
        } else {
            AlivcLog.e("AlivcLiveLicenseManager", "verifyLicense failed! Please call AlivcLiveBase.registerSDK() first!");
            setLastResult(new LicenseResult());
        }

        return b;
    }
}
