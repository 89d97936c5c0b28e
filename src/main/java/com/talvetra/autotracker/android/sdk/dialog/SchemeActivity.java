/*
 * On create or on a new intent, the activity checks whether the app may draw overlays and
 * dispatches the current intent if so. Otherwise it asks in a dialog and opens the system overlay
 * settings for this package with request code 0, and onActivityResult re-checks the permission,
 * then dispatches or finishes. When the static overlayRequested flag is true at onPause, it is
 * cleared and turned into resumeAfterSettings, so the next onResume calls BaseChatViewHolder.start
 * once.
 */
package com.talvetra.autotracker.android.sdk.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.NoOpTracker;

import app.track.util.TrackLog;
import util.Resource;

import app.tracking2.TrackedPage;

import app.sdk.BaseChatViewHolder;

/**
 * 申请悬浮窗权限后转交启动 Intent
 */

@TrackedPage
public class SchemeActivity extends AppCompatActivity {
    public static final String TAG = "SchemeActivity";

    public boolean resumeAfterSettings = false;

    public static boolean overlayRequested = false;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so closing this activity is
        // not animated.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 from showPermissionDialog is handled; the outcome comes from
        // hasOverlayPermission, not from resultCode.
        if (requestCode == 0) {
            if (hasOverlayPermission()) {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                dispatchIntent();
            }else{
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackLog.debug( TAG,"onCreate");
        if (!hasOverlayPermission()) {
            showPermissionDialog();
        } else {
            dispatchIntent();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must run before dispatchIntent, which reads getIntent(); without it the earlier launch
        // intent would be handled again.
        setIntent(intent);
        if (!hasOverlayPermission()) {
            showPermissionDialog();
        } else {
            dispatchIntent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackLog.debug( TAG,"onPause");
        if (overlayRequested) {
            overlayRequested = false;
            resumeAfterSettings = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackLog.debug( TAG,"onResume");
        if (resumeAfterSettings) {
            resumeAfterSettings = false;
            BaseChatViewHolder.start(this);
        }
    }

    public boolean hasOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            return false;
        } else {
            return true;
        }
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("应用请求打开悬浮窗权限?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    public void dispatchIntent() {

        // When the tracker singleton is a NoOpTracker, BaseChatViewHolder.start runs and the
        // intent is not passed on; otherwise Resource.handleIntent receives this activity and the
        // current intent.
        if (MomoAutoTrackerAPI.getInstance() instanceof NoOpTracker) {
            BaseChatViewHolder.start(this);
            return;
        }
        Resource.handleIntent(this, getIntent());

    }

}
