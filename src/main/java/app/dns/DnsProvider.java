/*
 * Chooses between the custom resolver and OkHttp's system DNS, depending on a flag.
 */
package app.dns;

import app.model.ApiPath;

import okhttp3.Dns;

public class DnsProvider {

    /**
     * Reads ApiPath.useCustomDns on each call. When the flag is true, every call returns a new
     * resolver; otherwise every call returns the shared Dns.SYSTEM instance.
     */
    public static final Dns createDns() {
        if (ApiPath.useCustomDns) {
            return new AccountOkHttpDns();
        }
        return Dns.SYSTEM;
    }
}
