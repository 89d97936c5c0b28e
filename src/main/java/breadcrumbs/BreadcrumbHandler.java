/*
 * Callback that receives the result of a breadcrumb-event registration; the breadcrumb may be
 * null.
 */
package breadcrumbs;

import androidx.annotation.Nullable;

public interface BreadcrumbHandler {

    void onRegistrationResult(@Nullable Breadcrumb breadcrumb);
}
