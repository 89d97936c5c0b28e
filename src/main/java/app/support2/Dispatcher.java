/*
 * Contract for dispatching a nullable action with a nullable HashMap of parameters inside an
 * Android Context.
 */
package app.support2;

import android.content.Context;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Dispatcher {
    void mapDispatch(@NotNull Context context, @Nullable String action, @Nullable HashMap<String, Object> params);
}
