/*
 * Supplies the probe interval in seconds and the host names to detect.
 */
package net.pridelia;

public interface DetectConfig {
    /**
     * 间隔时间 单位秒
     */
    int getIntervalSeconds();

    /**
     * 获取需要探测的服务商域名
     */
    String[] getHosts();
}
