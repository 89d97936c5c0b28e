/*
 * Passes a fixed account identifier to the MMOkHttpDns resolver through its constructor.
 */
package app.dns;

import com.talvetra.welrenix.MMOkHttpDns;

public class AccountOkHttpDns extends MMOkHttpDns {
    private static final String accountId = "YOUR_WELRENIX_ACCOUNT_ID";

    public AccountOkHttpDns() {
        super(accountId);
    }
}
