/*
 * Caches DNS records per domain in memory, backed by JSON strings in preferences. A lookup checks
 * memory first and fills it from preferences on a miss. Saving keeps every record in memory but
 * persists only records whose first address is an IP; others are rewritten to a 30-second entry
 * pointing at the domain itself. Removal and refresh go through the same two stores.
 */
package network.dns;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DnsPrefs;
import util.IpUtils;

public class DnsCache {

    /**
     * Domain to record; the static methods that touch it are synchronized, apart from hasValidIp,
     * which only reads a record.
     */
    public static final Map<String, DnsRecord> cache = new HashMap<>();

    public static synchronized DnsRecord getRecord(String domain) {

        DnsRecord dnsRecord = cache.get(domain);

        if (dnsRecord == null) {
            // An empty string means no stored record, which is also what removeRecord writes.
            String json = DnsPrefs.getString(domain, "");
            if (!TextUtils.isEmpty(json)) {
                // The parsed record is cached under its own domain field, which may differ from
                // the domain requested.
                dnsRecord = new DnsRecord().fromJson(json);
                if (dnsRecord != null) {
                    cache.put(dnsRecord.domain, dnsRecord);
                }
            }
        }

        return dnsRecord;
    }

    public static synchronized List<String> getIps(String domain) {
        DnsRecord dnsRecord = getRecord(domain);
        List<String> ipList = null;
        if (dnsRecord != null && dnsRecord.ips != null && dnsRecord.ips.size() > 0) {
            // Returns a copy of the address list, or null rather than an empty list when there are
            // no addresses.
            ipList = new ArrayList<>(dnsRecord.ips);
        }
        return ipList;
    }

    public static boolean hasValidIp(DnsRecord dnsRecord) {

        if (dnsRecord == null) {
            return false;
        }

        if (dnsRecord.ips != null && dnsRecord.ips.size() > 0) {
            //只检查第一个地址
            String ip = dnsRecord.ips.get(0);
            return IpUtils.isIp(ip);
        }

        return false;
    }

    public static synchronized void removeRecord(String domain) {
        cache.remove(domain);
        // Clears the stored value to an empty string instead of deleting the key.
        DnsPrefs.putString(domain, "");
    }

    public static synchronized void saveRecord(DnsRecord dnsRecord) {

        // Cached before the validity check, so an invalid record stays in memory in its rewritten
        // form.
        cache.put(dnsRecord.domain, dnsRecord);

        // Checked before persisting, so records whose first address is not an IP never reach
        // preferences.
        if (!hasValidIp(dnsRecord)) {
            //首个地址不是IP时只保存在内存中：ttl设为30，地址列表只保留域名本身
            dnsRecord.ttl = 30;
            dnsRecord.ips = Collections.singletonList(dnsRecord.domain);
        } else {
            DnsPrefs.putString(dnsRecord.domain, dnsRecord.toJson());
        }
    }

    public static synchronized void refreshRecord(String domain) {

        DnsRecord dnsRecord = getRecord(domain);

        if (dnsRecord != null) {

            // Seconds since the epoch, the same unit as ttl.
            long curTime = System.currentTimeMillis() / 1000;

            dnsRecord.lut = curTime;

            // Re-saving persists the new time only when the record still passes hasValidIp.
            saveRecord(dnsRecord);
        }
    }
}
