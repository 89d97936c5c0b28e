/*
 * Constant key names and key prefixes for stored values, with one shared instance of this
 * otherwise stateless holder.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class StorageKeys {

    @NotNull
    public static final String userIdPay = "user_id_pay";

    @NotNull
    public static final StorageKeys INSTANCE = new StorageKeys();

    @NotNull
    public static final String trueOppositeGenderPrefix = "true_opposite_gender_";

    @NotNull
    public static final String fromLoveBellPrefix = "from_love_bell_";

}
