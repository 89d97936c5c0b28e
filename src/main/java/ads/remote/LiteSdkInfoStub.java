/*
 * Receiving side of the ILiteSdkInfo binder interface. Subclasses supply getLiteSdkVersion and
 * getAdapterCreator, and dispatchTransaction routes incoming codes to them and writes each result
 * into the reply. asInterface gives callers a LiteSdkInfo for any binder, preferring a local
 * implementation and otherwise falling back to a LiteSdkInfoProxy.
 */
package ads.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbvu;

public abstract class LiteSdkInfoStub extends zzbev implements LiteSdkInfo {
  public LiteSdkInfoStub() {
    super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
  }

  public static LiteSdkInfo asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    // A binder in the same process returns its local interface here, so calls skip parceling;
    // otherwise the proxy marshals them.
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    if (queryLocalInterface instanceof LiteSdkInfo) {
      return (LiteSdkInfo) queryLocalInterface;
    }
    return new LiteSdkInfoProxy(iBinder);
  }

  // Code 1 returns the SDK version, code 2 the adapter creator
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
      int flags) throws RemoteException {
    if (code == 1) {
      zzez liteSdkVersion = getLiteSdkVersion();
      // The no-exception header is written before the payload so that the caller's reply parcel
      // reads the status first.
      reply.writeNoException();
      zzbew.zzd(reply, liteSdkVersion);
      return true;
    } else if (code != 2) {
      // Any code other than 1 or 2 is reported as unhandled.
      return false;
    } else {
      zzbvu adapterCreator = getAdapterCreator();
      reply.writeNoException();
      zzbew.zze(reply, adapterCreator);
      return true;
    }
  }
}
