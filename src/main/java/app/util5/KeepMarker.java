package app.util5;

import sdkannotation.Keep;

/** Marker annotation. */
@Keep
public @interface KeepMarker {}
