/*
 * Receiver that registers itself for ConnectivityManager.CONNECTIVITY_ACTION broadcasts as soon as
 * it is constructed.
 */
package com.dd.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetChangeReceiver extends BaseReceiver {

    public NetChangeReceiver(Context context) {
        super(context);
        registerActions(ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
