/*
 * Receiving side of the IOutOfContextTester binder interface. dispatchTransaction accepts only
 * code 1, unpacks its arguments and passes them to the subclass's launchTest.
 */
package ads.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;

public abstract class OutOfContextTesterStub extends zzbev implements OutOfContextTester {
  public OutOfContextTesterStub() {
    super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
      int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }
    // Arguments are read in the order the sender wrote them: the string first, then the two
    // binders, each wrapped by IObjectWrapper.Stub.asInterface.
    String text = data.readString();
    IObjectWrapper first = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
    IObjectWrapper second = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
    // Verify that the incoming parcel was fully consumed
    zzbew.zzh(data);
    launchTest(text, first, second);
    // The empty success reply is written only after launchTest returns, so an exception thrown by
    // launchTest skips it.
    reply.writeNoException();
    return true;
  }
}
