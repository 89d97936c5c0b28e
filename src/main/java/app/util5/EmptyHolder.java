package app.util5;

import androidx.annotation.Keep;

/** Empty class. */
@Keep
public class EmptyHolder {}
