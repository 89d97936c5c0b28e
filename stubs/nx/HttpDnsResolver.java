// Stands in for the IM client's HTTP DNS SDK (not served): no HTTP DNS service can be reached here,
// so a domain resolves to itself (the system resolver looks it up on connect) and the success and
// failure records have nothing to steer.
package nx;

import android.content.Context;

import com.galravan.photon.im.dns.DnsCallback;

public final class HttpDnsResolver {
    private static final HttpDnsResolver RESOLVER = new HttpDnsResolver();

    public static void init(Context context, DnsCallback callback) {
    }

    public static HttpDnsResolver getResolver(String name) {
        return RESOLVER;
    }

    public String resolveHost(String domain) {
        return domain;
    }

    public void recordSuccess(String domain, String host) {
    }

    public void recordFailure(String domain, String host) {
    }

    public void refresh() {
    }
}
