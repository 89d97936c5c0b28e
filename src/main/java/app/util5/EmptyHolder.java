package app.util5;

import sdkannotation.Keep;

/** Empty class. */
@Keep
public class EmptyHolder {}
