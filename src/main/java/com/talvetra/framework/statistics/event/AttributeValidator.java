/*
 * isInvalid logs a warning and returns true only for null. truncate cuts a string down to
 * maxStringLength.
 */
package com.talvetra.framework.statistics.event;

import android.content.Context;

import com.galravan.mdlog.MDLog;

/**
 * Checks a custom event's attribute keys and values: a null is refused (and logged), a string is
 * cut to the length limit.
 */
class AttributeValidator {

    final int maxStringLength;

    AttributeValidator(int maxNumAttributes, int maxStringLength, Context context) {
        this.maxStringLength = maxStringLength;
    }

    boolean isInvalid(Object value, String paramName) {
        if (value != null) {
            return false;
        }
        MDLog.w("CustomEvent", paramName + " must not be null");
        return true;
    }

    String truncate(String value) {
        // For example, with a limit of 5, "abcdefgh" becomes "abcde". A null value throws here, so
        // check it with isInvalid first.
        return value.length() > maxStringLength ? value.substring(0, maxStringLength) : value;
    }
}
