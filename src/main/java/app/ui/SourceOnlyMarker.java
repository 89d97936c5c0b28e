package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source only marker.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
