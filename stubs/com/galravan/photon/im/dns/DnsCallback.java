// Stands in for the IM client's callback from its HTTP DNS SDK (not served, see nx.HttpDnsResolver):
// the stand-in resolver never calls back.
package com.galravan.photon.im.dns;

public class DnsCallback {
}
