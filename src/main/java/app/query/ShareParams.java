package app.query;

import apm.ApmProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Public mutable fields with no defaults, so every field may be null and callers must check each
 * one.
 */
public final class ShareParams {
    @ApmProperty
    @Nullable
    public String title;
    @ApmProperty
    @Nullable
    public String content;
    @ApmProperty
    @Nullable
    public String link;

    @ApmProperty
    @Nullable
    public String imageUrl;


}
