/*
 * Deprecated string constants used as cache keys for device IMEI, server uid, user id, cookie,
 * multi-account and guest entries; each value is the literal key string.
 */
package app.prefs2;

@Deprecated
public class CacheKeys {
    public static final String IMEI_CACHE_KEY = "imei_cache";
    public static final String SERVER_UID_KEY = "server_uid_cache";
    public static final String USER_ID_KEY = "momoid";
    public static final String COOKIE_KEY = "cookie";
    public static final String MULTI_ACCOUNT_KEY = "mm_multi_account_user";
    public static final String GUEST_CACHE_ID_KEY = "guest_cache_id";
    public static final String GUEST_COOKIE_KEY = "guest_cookie";
}
