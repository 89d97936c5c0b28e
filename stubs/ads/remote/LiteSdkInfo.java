// Stands in for the Google Mobile Ads SDK's ILiteSdkInfo binder interface (not served in any
// matching version), in the package its proxy and stub here name it from: the lite SDK's version
// and its mediation adapter creator.
package ads.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.internal.ads.zzbvu;

public interface LiteSdkInfo extends IInterface {
    zzez getLiteSdkVersion() throws RemoteException;

    zzbvu getAdapterCreator() throws RemoteException;
}
