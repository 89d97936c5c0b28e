package lottie.assets;

import com.airbnb.lottie.v4utils.RestrictTo;

/**
 * Empty marker type, limited by RestrictTo to library scope.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FontDelegate {}
