/*
 * Stateless remote call whose accept completes the task with the value returned by the zzaz
 * client's zzA.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetLastLocationOperation implements RemoteCall {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final RemoteCall INSTANCE = new GetLastLocationOperation();

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((TaskCompletionSource) taskSource).setResult(((zzaz) client).zzA());
    }
}
