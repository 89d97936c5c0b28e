/*
 * Supplies names for an Activity in crash reports; overriding the secondary name is optional,
 * since it defaults to null.
 */
package com.mm.rifle;

import android.app.Activity;

/**
 * Names an Activity for crash reports: the page name, and a secondary name for the sub page.
 */
public abstract class IPageNameProvider {
    public abstract String getPageName(Activity activity);

    public String getSecondaryPageName(Activity activity) {
        return null;
    }
}
