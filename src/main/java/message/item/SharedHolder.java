/*
 * Single shared instance with no members, reached through the static INSTANCE field.
 */
package message.item;

import org.jetbrains.annotations.NotNull;

public final class SharedHolder {
    @NotNull
    public static final SharedHolder INSTANCE = new SharedHolder();
}
