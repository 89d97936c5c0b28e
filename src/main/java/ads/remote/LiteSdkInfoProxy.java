/*
 * Client-side proxy that turns LiteSdkInfo calls into binder transactions on a remote object under
 * the ILiteSdkInfo descriptor. Each method sends a request parcel from zzcZ under its transaction
 * code, reads the result out of the reply and recycles the reply before returning.
 */
package ads.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbvu;

public final class LiteSdkInfoProxy extends zzbeu implements LiteSdkInfo {
  public LiteSdkInfoProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
  }

  @Override
  public final zzbvu getAdapterCreator() throws RemoteException {
    // Code 2 has to match the adapter-creator branch of the stub's dispatch; the reply carries a
    // strong binder that zzbvt.zze wraps.
    Parcel reply = zzda(2, zzcZ());
    zzbvu adapterCreator = zzbvt.zze(reply.readStrongBinder());
    // The reply is recycled only after its value has been read out, because a recycled parcel may
    // be reused.
    reply.recycle();
    return adapterCreator;
  }

  @Override
  public final zzez getLiteSdkVersion() throws RemoteException {
    Parcel reply = zzda(1, zzcZ());
    zzez liteSdkVersion = (zzez) zzbew.zzb(reply, zzez.CREATOR);
    reply.recycle();
    return liteSdkVersion;
  }
}
