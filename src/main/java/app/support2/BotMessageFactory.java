/*
 * Contract for a local bot id, building a product id from a prefix and a suffix, and checking an
 * integer type against a nullable Date.
 */
package app.support2;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BotMessageFactory {
    /**
     * Each product id constant is repeated word for word in Companion, so a change must update
     * both copies.
     */
    @NotNull
    String PRODUCT_ID_M11002 = "m11002-productid5";
    @NotNull
    String PRODUCT_ID_M12001 = "m12001-productid5";
    Companion COMPANION = Companion.INSTANCE;

    int getBotLocalId();

    @NotNull
    String buildProductId(@NotNull String prefix, @NotNull String suffix);

    boolean isValid(int type, @Nullable Date date);

    final class Companion {
        @NotNull
        public static final String PRODUCT_ID_M11002 = "m11002-productid5";
        @NotNull
        public static final String PRODUCT_ID_M12001 = "m12001-productid5";
        public static final Companion INSTANCE = new Companion();
    }
}
