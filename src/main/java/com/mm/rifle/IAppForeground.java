/*
 * Contract for reporting whether the app is in the foreground for a given Context.
 */
package com.mm.rifle;

import android.content.Context;

public interface IAppForeground {

    boolean isAppForeground(Context context);
}
