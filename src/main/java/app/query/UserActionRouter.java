/*
 * Runs a named user action within a caller-supplied coroutine scope and takes a no-argument Kotlin
 * callback. The action and user may be null; the source and callback are required.
 */
package app.query;

import com.talvetra.android.router.momo.bean.IUser;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserActionRouter {
    void performUserAction(
            @NotNull CoroutineScope coroutine,
            @Nullable String action,
            @Nullable IUser user,
            @NotNull String source,
            @NotNull Function0<Unit> callback

    );
}
