/*
 * Collects string or numeric attributes for a named statistics event. Each key and value passes
 * through an AttributeValidator set up with limits of 20 attributes and 100 characters before it
 * is stored in a concurrent map. A rejected pair is dropped without an error, and both put methods
 * return the event so calls can be chained.
 */
package com.talvetra.framework.statistics.event;

import app.context.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomEvent {

    public static final int MAX_NUM_ATTRIBUTES = 20;
    public static final int MAX_STRING_LENGTH = 100;
    final Map<String, Object> mAttributes =
        new ConcurrentHashMap<String, Object>();
    final AttributeValidator mValidator =
        new AttributeValidator(MAX_NUM_ATTRIBUTES, MAX_STRING_LENGTH, AppContext.context);
    final String event;

    public CustomEvent(String event) {
        this.event = event;
    }

    public Map<String, Object> getAttributes() {
        // Returns the live map rather than a copy, so callers see attributes added later.
        return mAttributes;
    }

    public String getEventName() {
        return event;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        if (mValidator.isInvalid(key, "key")) {
            return this;
        }

        if (mValidator.isInvalid(value, "value")) {
            return this;
        }

        String truncatedKey = mValidator.truncate(key);
        String truncatedValue = mValidator.truncate(value);
        mAttributes.put(truncatedKey, truncatedValue);

        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        if (mValidator.isInvalid(key, "key")) {
            return this;
        }

        if (mValidator.isInvalid(value, "value")) {
            return this;
        }

        String truncatedKey = mValidator.truncate(key);
        // Numeric values are stored as given; only the key is truncated.
        mAttributes.put(truncatedKey, value);

        return this;
    }

}
