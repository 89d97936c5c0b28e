package app.plus;

import androidx.annotation.NonNull;

import app.common.KeepApi;

@KeepApi
public interface AppManagementConstants {
    /**
     * Intent action string, not to be changed.
     */
    @KeepApi
    @NonNull
    public static final String MANAGE_APPS_ACTION = "com.google.android.gms.plus.action.MANAGE_APPS";
    @KeepApi
    @NonNull
    public static final String PRESELECTED_FILTER_EXTRA = "com.google.android.gms.extras.PRESELECTED_FILTER";
    /**
     * Filter value to use with PRESELECTED_FILTER_EXTRA.
     */
    @KeepApi
    public static final int FILTER_TYPE = 2;
}
