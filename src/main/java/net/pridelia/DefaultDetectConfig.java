/*
 * Default detection settings: a one-hour interval and a single host to probe.
 */
package net.pridelia;

public class DefaultDetectConfig implements DetectConfig {
    @Override
    public int getIntervalSeconds() {
        // 60 * 60 = 3600 seconds.
        return 60 * 60;
    }

    @Override
    public String[] getHosts() {
        return new String[]{
                "ipv6-detect-a2.portal.example",
        };
    }
}
