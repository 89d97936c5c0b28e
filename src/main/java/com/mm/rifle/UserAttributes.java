/*
 * Holds up to 50 user-supplied attributes in a JSONObject, each value either a string or a number.
 * For each key the first stored value wins: a later put of the same type is ignored, and a put of
 * the other type throws. Keys and string values pass through length-limiting validators, which are
 * built on the first put from Global.debuggable.
 */
package com.mm.rifle;

import org.json.JSONException;
import org.json.JSONObject;

class UserAttributes {
    private static final int LENGTH_USER_ATTRIBUTES = 50;
    private static final int LENGTH_KEY = 100;
    private static final int LENGTH_VALUE = 500;

    private Validator keyValidator;
    private Validator valueValidator;
    private JSONObject userAttributes;

    public UserAttributes() {
    }

    /**
     * Null until the first put. The returned object is the live map itself, not a copy.
     */
    public JSONObject getUserAttributes() {
        return userAttributes;
    }

    public synchronized void putUserKeyValue(String key, String value) {

        // The first put of either kind builds the map and validators.
        if (userAttributes == null) {
            keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
            valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
            userAttributes = new JSONObject();
        }

        // Key and value are both checked with keyValidator under the labels "key" and "value".
        // When either check returns true, the call returns without storing anything.
        if (keyValidator.isNull(key, "key")) {
            return;
        }
        if (keyValidator.isNull(value, "value")) {
            return;
        }
        // The cap is checked before the key lookup, so once 50 entries exist every put returns
        // here, even one for a key that is already present.
        if (userAttributes.length() >= LENGTH_USER_ATTRIBUTES) {
            return;
        }

        // Keys go through the 100 limit and string values through the 500 limit. The limited key
        // is the one stored and looked up.
        String curKey = keyValidator.limitStringLength(key);
        String curValue = valueValidator.limitStringLength(value);

        if (!userAttributes.has(curKey)) {
            try {
                userAttributes.put(curKey, curValue);

            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        } else {
            Object oldValue = null;
            try {
                oldValue = userAttributes.get(curKey);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
            // Putting "level"="a" and then "level"="b" keeps "a", while putting "level"=3 after a
            // string throws. If the get fails, oldValue stays null, which also throws.
            if (oldValue instanceof String) {
                return;
            } else { // 类型改变需要抛出异常
                throw new RuntimeException("value type can not be changed");
            }
        }
    }

    public synchronized void putUserKeyValue(String key, Number value) {
        if (userAttributes == null) {
            keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
            valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
            userAttributes = new JSONObject();
        }

        if (keyValidator.isNull(key, "key")) {
            return;
        }
        // This Number overload applies no length limit to the value.
        if (keyValidator.isNull(value, "value")) {
            return;
        }
        if (userAttributes.length() >= LENGTH_USER_ATTRIBUTES) {
            return;
        }

        String curKey = keyValidator.limitStringLength(key);
        if (!userAttributes.has(curKey)) {
            try {
                // org.json rejects NaN and infinite numbers with a JSONException, which is logged
                // and nothing is stored.
                userAttributes.put(curKey, value);

            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        } else {
            Object oldValue = null;
            try {
                oldValue = userAttributes.get(curKey);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
            if (oldValue instanceof Number) {
                return;
            } else { // 类型改变需要抛出异常
                throw new RuntimeException("value type can not be changed");
            }
        }
    }

}
