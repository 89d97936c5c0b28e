/*
 * Exposes a shared singleton instance and a constant service path string; the class holds no
 * state.
 */
package account.config;

import org.jetbrains.annotations.NotNull;

public final class AccountService {

    public static final @NotNull AccountService INSTANCE = new AccountService();

    public static final @NotNull String SERVICE_PATH = "/account/service";

}
