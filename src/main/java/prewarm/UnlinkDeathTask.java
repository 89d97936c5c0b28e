/*
 * Tears down the connection state for the holder's binderHolder: stops death watching, drops the
 * stored service and signals the loss, then clears connecting.
 */
package prewarm;

public final class UnlinkDeathTask implements Runnable {
    public final ServiceHolder serviceHolder;

    public UnlinkDeathTask(ServiceHolder serviceHolder) {
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final void run() {
        ServiceHolder manager = this.serviceHolder;
        if (ServiceConnectionManager.getService(manager.binderHolder) != null) {
            ServiceConnectionManager.getService(manager.binderHolder).asBinder()
                .unlinkToDeath(ServiceConnectionManager.getDeathRecipient(manager.binderHolder), 0);
            ServiceConnectionManager.setService(manager.binderHolder, null);
            ServiceConnectionManager.onBindingLost(manager.binderHolder);
        }
        // Runs even when no service was stored, so a connection attempt that never bound is still
        // marked as not connecting.
        ServiceConnectionManager.setConnecting(manager.binderHolder, false);
    }
}
