/*
 * Calls Intent.parseUri with flags 0 and turns any failure into null, so callers need only a null
 * check.
 */
package com.galravan.photon.push.util;

import android.content.Intent;

public class IntentUtil {
    /** The intent that a push action's uri describes, or null when it is empty or unreadable. */
    public static Intent safeParseUri(String uri) {
        if (uri == null || uri.isEmpty()) return null;
        try {
            return Intent.parseUri(uri, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
