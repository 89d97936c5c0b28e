/*
 * Works on the connection state that ServiceConnectionManager keeps for the holder's binderHolder,
 * turning a raw binder into the interface produced by its stub factory.
 */
package prewarm;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public final class LinkDeathTask implements Runnable {
    public final ServiceHolder serviceHolder;
    public final IBinder binder;

    public LinkDeathTask(ServiceHolder serviceHolder, IBinder binder) {
        this.serviceHolder = serviceHolder;
        this.binder = binder;
    }

    /** Stores the bound service, watches it for death and runs the tasks queued while connecting. */
    @Override
    public final void run() {
        ServiceHolder manager = this.serviceHolder;
        IBinder binder = this.binder;
        // The stub factory registered for this binderHolder decides the concrete interface type
        // that wraps the raw binder.
        IInterface serviceInterface = (IInterface) ServiceConnectionManager.getStubFactory(manager.binderHolder).asInterface(binder);
        ServiceConnectionManager.setService(manager.binderHolder, serviceInterface);
        ServiceConnectionManager.markBound(manager.binderHolder);
        try {
            ServiceConnectionManager.getService(manager.binderHolder).asBinder()
                .linkToDeath(ServiceConnectionManager.getDeathRecipient(manager.binderHolder), 0);
        } catch (RemoteException e) {}
        // Connecting is cleared and the service is already stored before the queue drains, so
        // queued tasks that fetch the service see it.
        ServiceConnectionManager.setConnecting(manager.binderHolder, false);
        // The list's lock is held over both the loop and clear(), so code that also locks it
        // cannot add a task that would then be cleared without running.
        synchronized (ServiceConnectionManager.getPendingTasks(manager.binderHolder)) {
            for (Runnable runnable : (List<Runnable>) ServiceConnectionManager.getPendingTasks(manager.binderHolder)) {
                runnable.run();
            }
            ServiceConnectionManager.getPendingTasks(manager.binderHolder).clear();
        }
    }
}
