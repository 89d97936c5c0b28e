package com.talvetra.mmutil;

import android.app.Activity;
import android.view.View;

/** The status bar helper the base screens call: switches the status bar icons dark or light. */
public class a_2 {
    public static void Y(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
