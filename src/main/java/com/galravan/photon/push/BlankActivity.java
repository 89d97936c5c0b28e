/*
 * Turns a tapped push notification into a launch, then finishes. A MoNotify is read from the
 * Serializable extra key_push_data, falling back to the JSON extra key_push_json_data.
 * DataProcessor.onPushClick gets the first chance to handle it. Otherwise actionType picks the
 * target: 1 opens toPkg's launcher, 2 parses action into an Intent, 3 views action as a URL.
 */
package com.galravan.photon.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.util.IntentUtil;

import java.util.HashMap;

public class BlankActivity extends Activity {

    /**
     * 将 fcm 过来的参数抽出来，直接设置为 intent 的参数，
     * 这样调用者可以直接接收到可识别的参数
     */
    private void setFcmIntentParams(Intent intent, MoNotify moNotify) {
        // A dataMap key named pushType would overwrite this Integer extra with a String.
        intent.putExtra("pushType", 105);
        HashMap<String, String> dataMap = moNotify.dataMap;
        if (dataMap != null) {
            for (String key : dataMap.keySet()) {
                intent.putExtra(key, moNotify.dataMap.get(key));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        MoNotify moNotify;
        try {
            // A wrong type or an unreadable Serializable throws here. Catching Throwable lets the
            // JSON fallback run.
            moNotify = (MoNotify) intent.getSerializableExtra("key_push_data");
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MoPush-Channel", e);
            moNotify = null;
        }
        // 没有 Serializable 数据时，从 json 数据组装 moNotify
        if (moNotify == null) {
            try {
                String data = intent.getStringExtra("key_push_json_data");
                if (!TextUtils.isEmpty(data)) {
                    moNotify = MoNotify.fromJson(data);
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("MoPush-Channel", e);
            }
        }

        // Checked after decoding, so without an APP_ID even a parsed notification is dropped.
        if (TextUtils.isEmpty(PhotonPushManager.APP_ID)) {
            finish();
            return;
        }

        try {
            // True means the click was consumed, so no actionType branch runs.
            if (DataProcessor.onPushClick(moNotify)) {
                finish();
                return;
            }
            if (moNotify.actionType == 1) {
                // A package with no launcher entry yields null, and the resulting exception lands
                // in the catch below.
                Intent intentApp =
                        getPackageManager().getLaunchIntentForPackage(moNotify.toPkg);
                intentApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (moNotify.data != null) {
                    String to = moNotify.data.get("to");
                    intentApp.putExtra("push_to", to);
                }
                startActivity(intentApp);
            } else if (moNotify.actionType == 2) {
                Intent intentCustom = IntentUtil.safeParseUri(moNotify.action);
                if (intentCustom != null) {
                    //点击普通消息对于FCM消息需要设置特殊属性
                    if (moNotify.fromFcm) {
                        // Runs before push_to is set, so a push_to key from dataMap is replaced
                        // whenever data is non-null.
                        setFcmIntentParams(intentCustom, moNotify);
                    }
                    intentCustom.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentCustom.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (moNotify.data != null) {
                        String to = moNotify.data.get("to");
                        intentCustom.putExtra("push_to", to);
                    }
                    startActivity(intentCustom);
                }
            } else if (moNotify.actionType == 3) {
                Intent url = new Intent();
                url.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                url.setAction(Intent.ACTION_VIEW);
                // If no app handles the URL, startActivity throws, and the exception is caught and
                // logged.
                Uri content_url = Uri.parse(moNotify.action);
                url.setData(content_url);
                startActivity(url);
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MoPush-", e);
        }
        // Also reached after a caught exception, so the activity never stays open.
        finish();
    }
}
