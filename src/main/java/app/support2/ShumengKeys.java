/*
 * Holds two key strings and three integer type codes, and declares a lookup that returns a
 * nullable String for a type.
 */
package app.support2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShumengKeys {
    @NotNull
    String UID_KEY = "sm_uid_shumeng";
    @NotNull
    String FLAG_KEY = "smei_smeng_flag";
    /**
     * The type codes are 1, 2 and 3, and Companion repeats them together with both keys.
     */
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    Companion COMPANION = Companion.INSTANCE;

    @Nullable
    String getValue(int type);

    final class Companion {
        @NotNull
        public static final String UID_KEY = "sm_uid_shumeng";
        @NotNull
        public static final String FLAG_KEY = "smei_smeng_flag";
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final Companion INSTANCE = new Companion();
    }
}
