/*
 * Marker interface with no members, limited to library use.
 */
package lottie.assets;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FontDelegate {}
