// Stands in for XXPermissions (com.hjq.permissions, not served): asks Android for the permissions
// through a headless fragment of the activity and calls back with the granted and denied ones.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** The permissions of the groups that the app does not hold. */
    public static List<String> getDenied(android.content.Context context, String[][] groups) {
        List<String> denied = new ArrayList<>();
        for (String[] group : groups) {
            for (String p : group) {
                if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && !denied.contains(p)) denied.add(p);
            }
        }
        return denied;
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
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
