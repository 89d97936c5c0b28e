/*
 * Holds one domain's resolved addresses with an etag, a time-to-live and a last-update time, and
 * converts it to and from a JSON object with matching keys.
 */
package network.dns;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.LogSwitch;

public class DnsRecord {

    public String domain;

    public List<String> ips;

    public String etag;

    public int ttl;//秒

    public long lut;//Last Update Time

    public String toJson() {

        try {

            JSONArray ipArr = new JSONArray();
            // ips is iterated directly, so it must be set before serializing; a JSONException
            // yields an empty string.
            for (String ip : ips) {
                ipArr.put(ip);
            }

            JSONObject dnsDataJObj = new JSONObject();
            dnsDataJObj.put("domain", domain);
            dnsDataJObj.put("ips", ipArr);
            dnsDataJObj.put("etag", etag);
            dnsDataJObj.put("ttl", ttl);
            dnsDataJObj.put("lut", lut);

            return dnsDataJObj.toString();

        } catch (JSONException e) {
            LogSwitch.logError("CosmosSdkDns", e);
        }

        return "";
    }

    /**
     * Fills this object in place and returns it, or returns null on any error; fields read before
     * the error keep their new values, so JSON without "ttl" leaves domain and ips changed.
     */
    public DnsRecord fromJson(String json) {

        DnsRecord dnsRecord = null;

        try {

            JSONObject jsonObj = new JSONObject(json);
            domain = jsonObj.getString("domain");
            JSONArray jsonArr = jsonObj.getJSONArray("ips");
            List<String> ips = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); i++) {
                String ip = jsonArr.getString(i);
                ips.add(ip);
            }
            this.ips = ips;

            // etag is optional and becomes an empty string when absent, while domain, ips, ttl and
            // lut are required.
            etag = jsonObj.optString("etag");
            ttl = jsonObj.getInt("ttl");
            lut = jsonObj.getLong("lut");

            dnsRecord = this;

        } catch (Exception e) {
            LogSwitch.logError("CosmosSdkDns", e);
        }

        return dnsRecord;
    }

}
