package com.talvetra.motracing;

/**
 * Describes the status of the Span.
 */
public enum SpanStatus {
    /**
     * Marks the span as finished successfully.
     */
    OK,

    ERROR,

    UNSET
}
