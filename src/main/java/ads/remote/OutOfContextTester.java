/*
 * Binder interface with a single call, launchTest, which takes a string and two wrapped objects
 * and may throw RemoteException.
 */
package ads.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OutOfContextTester extends IInterface {
   void launchTest(String text, IObjectWrapper first, IObjectWrapper second) throws RemoteException;
}
