/*
 * Abstracts where a host name and its IP string come from.
 */
package network.host;

public interface IpConfig {
    String getHost();
    String getIp();
}
