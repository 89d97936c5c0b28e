/*
 * Shows a FlutterBoost screen whose window draws edge to edge under a transparent status bar. The
 * window flags change only after super.onCreate has set the activity up.
 */
package com.pelrotia.flutter_android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class MyFlutterActivity extends FlutterBoostActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Lay content out under a transparent status bar
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The color is applied only because translucent status was cleared and bar-background
        // drawing was enabled above.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
