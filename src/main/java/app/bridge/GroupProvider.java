/*
 * Looks up group data by user agent or gid and builds a group Intent from a possibly null Context.
 * getGroup may return null, while requireGroup is declared non-null for callers that cannot handle
 * absence.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import com.talvetra.android.router.momo.bean.IGroup;
import com.talvetra.android.router.momo.bean.IGroupFeed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupProvider {

    @Nullable
    IGroup getGroup(@NotNull String userAgent);

    @Nullable
    IGroupFeed getGroupFeed(@NotNull String gid);

    @NotNull
    Intent createGroupIntent(@Nullable Context context);

    @NotNull
    IGroup requireGroup(@NotNull String userAgent);
}
