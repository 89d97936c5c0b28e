/*
 * Mutable holder for share data; JvmField exposes each nullable field directly, and every field
 * starts as null.
 */
package app.query;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class ShareParams {
    @JvmField
    @Nullable
    public String title;
    @JvmField
    @Nullable
    public String content;
    @JvmField
    @Nullable
    public String link;

    @JvmField
    @Nullable
    public String imageUrl;


}
