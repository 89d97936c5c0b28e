// Stands in for the Shuzilm device-id SDK's (cn.shuzilm.core, not served) answer callback.
package cn.shuzilm.core;

public interface Listener {
    void handler(String deviceId);
}
