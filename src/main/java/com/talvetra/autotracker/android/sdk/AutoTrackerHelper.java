/*
 * Every hook funnels into onViewClick, which passes the view to the shared MomoAutoTrackerAPI
 * instance; the list-item hook ignores the parent and the position.
 */
package com.talvetra.autotracker.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

/**
 * Click hooks that the instrumented listeners (MATInstrumented) call; each hands the clicked view
 * to the auto tracker.
 */
public class AutoTrackerHelper {

    public static void onViewClick(View view) {
        MomoAutoTrackerAPI.sharedInstance().trackViewClick(view);
    }

    public static void trackViewClick(View view) {
        onViewClick(view);
    }

    public static void trackViewOnClick(View view) {
        onViewClick(view);
    }

    public static void onListItemClick(AdapterView<?> parent, View view, int position) {
        onViewClick(view);
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        // Only an AlertDialog maps the clicked index to a button view, so any other dialog, or an
        // index with no button, records nothing.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
        if (button != null) {
            onViewClick(button);
        }
    }
}
