/*
 * Handles every registration result by logging one fixed failure message and ignores the
 * breadcrumb passed in, null or not.
 */
package breadcrumbs;

import androidx.annotation.Nullable;

import logging.Logger;

public class LoggingBreadcrumbHandler implements BreadcrumbHandler {

    @Override
    public void onRegistrationResult(@Nullable Breadcrumb breadcrumb) {
        Logger.getLogger().log("Could not register handler for breadcrumbs events.");
    }
}
