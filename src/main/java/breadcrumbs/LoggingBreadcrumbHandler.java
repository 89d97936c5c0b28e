package breadcrumbs;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingBreadcrumbHandler implements BreadcrumbHandler {

    /**
     * Logs the failure message on every call, whatever breadcrumb is passed, null or not.
     */
    @Override
    public void onRegistrationResult(@Nullable Breadcrumb breadcrumb) {
        Logger.getLogger().d("Could not register handler for breadcrumbs events.");
    }
}
