/*
 * Declares three lookups that map a file type, or upload token parameters, to a string wrapped in
 * j_2.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;

import r30.j_2;
import upload.UploadTokenParams;

public interface TokenSource {
    @NotNull
    j_2<String> resolveName(@NotNull String fileType);

    @NotNull
    j_2<String> resolveItem(@NotNull UploadTokenParams param);

    @NotNull
    j_2<String> resolveTitle(@NotNull String fileType);
}
