/*
 * Holds one OAuth token: read it back (possibly null), replace it with a new one, or clear it.
 */
package app.auth2;

import com.kakao.sdk.auth.model.OAuthToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenStore {
    @Nullable
    OAuthToken token();

    void saveToken(@NotNull OAuthToken token);
    void clear();
}
