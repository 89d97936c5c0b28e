/*
 * Supplies a page name for a given Activity; Config carries one instance of it.
 */
package apm.config;

import android.app.Activity;

public interface PageNameProvider {

  String getPageName(Activity activity);
}
