/*
 * Supplies app id, signature and token; retry defaults to false, and both resolvers default to
 * empty strings.
 */
package app.netlib;

public interface NetConfigProvider {
    String getAppId();

    String getSignature(String str);

    String getToken(String str);

    default boolean shouldRetry(String str, String str2) {
        return false;
    }

    default String resolveHost(String str) {
        return "";
    }

    default String resolvePath(String str) {
        return "";
    }
}
