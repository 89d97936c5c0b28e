/*
 * Returns a value or a fallback when the value is null. orDefaultFrom builds its fallback lazily
 * from a Supplier, and orDefault takes a ready-made one. Both pass the fallback through AppContext
 * checks.
 */
package collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContext;

public class Optionals {

    @NonNull
    public static <T> T orDefaultFrom(@Nullable T obj, @NonNull Optionals.Supplier<T> defaultSupplier) {
        if (obj != null) {
            return obj;
        } else {
            AppContext.checkArgument(defaultSupplier != null, "defaultReturn is null");
            T defaultObj = defaultSupplier.get();
            AppContext.checkNotNull(defaultObj, "defaultReturn.doReturn() returns with null value");
            return defaultObj;
        }
    }

    @NonNull
    public static <T> T orDefault(@Nullable T obj, @NonNull T nonNullDefaultObj) {
        // The default is checked even when obj is non-null and will be returned.
        AppContext.checkArgument(nonNullDefaultObj != null, "defaultObj is null");
        return obj == null ? nonNullDefaultObj : obj;
    }

    public interface Supplier<T> {
        @NonNull
        T get();
    }
}
