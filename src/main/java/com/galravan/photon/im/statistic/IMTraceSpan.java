/*
 * Apart from the annotations map, a setter-only bean. The map starts as an empty HashMap, so
 * callers can add entries through getAnnotations without setting a map first.
 */
package com.galravan.photon.im.statistic;

import java.util.HashMap;
import java.util.Map;

/**
 * One trace record of the IM client, written as JSON to the trace log: who (appId, traceId, node,
 * clientType), what (target, span), when (timestamp), and free annotations.
 */
public class IMTraceSpan {
    private String appId;
    private String target;
    private String traceId;
    private String node;
    private String clientType;
    private long timestamp;
    private String span;
    private Map<String, Object> annotations = new HashMap<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    /**
     * Returns the live map; entries put into it become part of this span.
     */
    public Map<String, Object> getAnnotations() {
        return annotations;
    }

    /**
     * Replaces the map as a whole; passing null makes getAnnotations return null.
     */
    public void setAnnotations(Map<String, Object> annotations) {
        this.annotations = annotations;
    }
}
