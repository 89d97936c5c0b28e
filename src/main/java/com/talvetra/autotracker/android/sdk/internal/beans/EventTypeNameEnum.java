/*
 * Event types, each with a short code that toString returns in place of the constant's name.
 */
package com.talvetra.autotracker.android.sdk.internal.beans;

import android.text.TextUtils;

public enum EventTypeNameEnum {

    PAGE_VIEW("PV"),
    PAGE_DISAPPEAR("PD"),
    MODULE_CLICK("MC"),
    APP_START("AS"),
    APP_QUIT("AQ"),
    APP_EXIT("AE"),
    APP_CRASH("AC"),
    APP_LAUNCH("AL"),
    APP_TERMINAL("AT"),
    LIST_VIEW("LV");

    private String name;

    EventTypeNameEnum(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * This overloads rather than overrides Object.equals and compares against the code, not the
     * constant name: PAGE_VIEW.equals("PV") is true, and a null or empty argument gives false
     * instead of throwing.
     */
    public boolean equals(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        return s.equals(name);
    }
}
