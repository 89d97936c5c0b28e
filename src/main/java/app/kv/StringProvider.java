/*
 * Supplies a string on demand; the result may be null.
 */
package app.kv;

import org.jetbrains.annotations.Nullable;

public interface StringProvider {
    @Nullable
    String getValue();
}
