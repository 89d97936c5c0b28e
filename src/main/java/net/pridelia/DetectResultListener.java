/*
 * Receives one detection result for a host, along with an address and a result string.
 */
package net.pridelia;

public interface DetectResultListener {
    void onDetectResult(String host, String address, String result);
}
