/*
 * Keep-annotated constants: two strings that name an intent action and an extra key, plus an int
 * filter value.
 */
package app.plus;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

@Keep
public interface AppManagementConstants {
    @Keep
    @NonNull
    public static final String MANAGE_APPS_ACTION = "com.google.android.gms.plus.action.MANAGE_APPS";
    @Keep
    @NonNull
    public static final String PRESELECTED_FILTER_EXTRA = "com.google.android.gms.extras.PRESELECTED_FILTER";
    @Keep
    public static final int FILTER_TYPE = 2;
}
