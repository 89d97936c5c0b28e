/*
 * Holds two integer state constants, shown and hidden, plus one shared instance.
 */
package app.gift;

import org.jetbrains.annotations.NotNull;

public final class GiftStatus {

    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 2;

    @NotNull
    public static final GiftStatus INSTANCE = new GiftStatus();
}
