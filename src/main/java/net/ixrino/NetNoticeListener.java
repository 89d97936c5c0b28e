package net.ixrino;

/**
 * Receives the result of a connectivity check; true means the check reported the network as
 * available.
 */
public interface NetNoticeListener {
    /**
     * 网络连通状态回调
     */
    void onNetworkChanged(boolean isConnected);
}
