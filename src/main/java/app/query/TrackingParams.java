package app.query;

import apm.ApmProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Every field is nullable and has no default; an unset id stays null, not zero.
 */
public final class TrackingParams {
    @ApmProperty
    @Nullable
    public Long primaryId;
    @ApmProperty
    @Nullable
    public String scene;
    @ApmProperty
    @Nullable
    public String channel;
    @ApmProperty
    @Nullable
    public String remark;
    @ApmProperty
    @Nullable
    public Long secondaryId;
    @ApmProperty
    @Nullable
    public Long tertiaryId;
    @ApmProperty
    @Nullable
    public String source;

    @ApmProperty
    @Nullable
    public String extra;
}
