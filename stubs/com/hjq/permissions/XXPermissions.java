// Stands in for XXPermissions (com.hjq.permissions, not served): asks Android for the permissions
// through a headless fragment of the activity (the given one, or the one a context wraps) and calls back with the granted and denied ones.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** A context that is no activity asks through the activity it wraps, if any. */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... asked) {
        for (String p : asked) if (!permissions.contains(p)) permissions.add(p);
        return this;
    }

    /** The ones of the given permissions that the app does not hold. */
    public static List<String> getDenied(Context context, String... asked) {
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            // Every permission is checked with checkSelfPermission, while XXPermissions checks
            // special ones, such as the overlay or all-files access, through their own system
            // settings.
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    /** Opens the app's page in the system settings, where the permissions are switched on. */
    public static void startPermissionActivity(Context context, List<String> denied) {
        // The denied list is ignored, so the app-details page always opens, while XXPermissions
        // picks the settings page that fits the denied permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = getDenied(context, permissions.toArray(new String[0]));
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) {
            callback.onDenied(missing, false);
            return;
        }
        Activity activity = (Activity) c;
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.asked = missing.toArray(new String[0]);
        fragment.all = new ArrayList<>(permissions);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks once when attached and removes itself after the answer. */
    public static final class RequestFragment extends Fragment {
        OnPermissionCallback callback;
        String[] asked;
        List<String> all;

        @Override
        public void onResume() {
            super.onResume();
            if (asked != null && callback != null) requestPermissions(asked, 1);
            else getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            asked = null;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            List<String> granted = new ArrayList<>(all);
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < permissions.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) continue;
                granted.remove(permissions[i]);
                denied.add(permissions[i]);
                if (!shouldShowRequestPermissionRationale(permissions[i])) doNotAskAgain = true;
            }
            OnPermissionCallback cb = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, doNotAskAgain);
        }
    }
}
