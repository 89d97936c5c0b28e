/*
 * Interface only: implementers decide whitelisting and supply usable hosts, either as a list or as
 * one host.
 */
package host;

/** Which hosts the web container may reach directly, and the usable addresses of a host. */
public interface HostResolver {
    boolean isInWhitelist(String host);

    String[] getUsableHostList(String host, boolean isOrigin);

    String getUsableHost(String host);
}
