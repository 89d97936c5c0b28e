package app.util5;

import androidx.annotation.Keep;

/** Marker annotation. */
@Keep
public @interface KeepMarker {}
