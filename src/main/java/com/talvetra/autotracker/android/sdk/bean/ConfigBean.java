/*
 * Serializable value holder that pairs an integer event type with an element id and an event name.
 * The values are set either through the three-argument constructor or through the no-argument
 * constructor followed by the setters.
 */
package com.talvetra.autotracker.android.sdk.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    /**
     * Stays 0 when the no-argument constructor is used and setEventType is never called.
     */
    int eventType;
    String elementId;
    String eventName;

    public ConfigBean() {
    }

    public String getElementId() {
        return this.elementId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String toString() {
        return "ConfigBean{eventType=" + this.eventType + ", elementId='" + this.elementId + '\'' + ", eventName='" + this.eventName + '\'' + '}';
    }

    public ConfigBean(int eventType, String elementId, String eventName) {
        this.eventType = eventType;
        this.elementId = elementId;
        this.eventName = eventName;
    }
}
