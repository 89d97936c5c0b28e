/*
 * Per-user switches that decide whether statistics events and exceptions count as enabled. Each
 * flag is read lazily from user key-value storage on first use and cached in a static field. When
 * no account is logged in, every check returns true without touching storage.
 */
package app.stats;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountHolder;

import app.util3.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class EventSwitch {
    public static final String KEY_SWITCH_EVENT = "fabric_switch_event";
    public static final String KEY_SWITCH_EXCEPTION = "fabric_switch_exception";
    public static final String KEY_EVENT_WHITELIST = "fabric_event_whitelist";

    /**
     * -1 means not loaded yet; after the first read the value stays cached, and nothing here
     * reloads it, so later storage changes are not picked up.
     */
    public static int eventSwitchState = -1;
    public static int exceptionSwitchState = -1;
    public static Set<String> eventWhitelist;

    public static boolean isEventEnabled() {
        if (isAccountUnavailable()) {
            return true;
        }
        if (eventSwitchState == -1) {
            eventSwitchState = KV.getUserInt(KEY_SWITCH_EVENT, 0);
        }
        // Only a stored 1 enables events; the default 0 or any other number disables them.
        return eventSwitchState == 1;
    }

    public static boolean isExceptionEnabled() {
        if (isAccountUnavailable()) {
            return true;
        }
        if (exceptionSwitchState == -1) {
            // Same lazy load and cache as the event switch, but under its own key.
            exceptionSwitchState = KV.getUserInt(KEY_SWITCH_EXCEPTION, 0);
        }
        return exceptionSwitchState == 1;
    }

    public static boolean isEventAllowed(@NonNull String name) {
        if (isAccountUnavailable()) {
            return true;
        }

        // An empty stored list leaves the set null, so storage is read again on the next call and
        // the answer is false.
        if (eventWhitelist == null) {
            String whitelist = KV.getUserString(KEY_EVENT_WHITELIST, null);
            if (!TextUtils.isEmpty(whitelist)) {
                String[] arrays = StringUtils.split(whitelist, ",");
                if (arrays != null) {
                    eventWhitelist = new HashSet<>();
                    for (int i = 0; i < arrays.length; i++) {
                        String s = arrays[i];
                        eventWhitelist.add(s);
                    }
                }
            }
        }

        if (eventWhitelist != null) {
            return eventWhitelist.contains(name);
        } else {
            return false;
        }
    }

    public static boolean isAccountUnavailable() {
        // getAccount is called twice; a null account short-circuits before isLoggedIn is called.
        return AccountHolder.getAccount() == null || !AccountHolder.getAccount().isLoggedIn();
    }
}
