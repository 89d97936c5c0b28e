/*
 * Mutable holder that parseEditResult returns. It exposes three boxed Long ids and several strings
 * as public JvmField fields. Any field may be null, which is also its default.
 */
package app.query;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class TrackingParams {
    @JvmField
    @Nullable
    public Long primaryId;
    @JvmField
    @Nullable
    public String scene;
    @JvmField
    @Nullable
    public String channel;
    @JvmField
    @Nullable
    public String remark;
    @JvmField
    @Nullable
    public Long secondaryId;
    @JvmField
    @Nullable
    public Long tertiaryId;
    @JvmField
    @Nullable
    public String source;

    @JvmField
    @Nullable
    public String extra;
}
