package ads.remote;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Remote entry point for starting an out-of-context test.
 */
public interface OutOfContextTester extends IInterface {
   void launchTest(String text, ObjectWrapper first, ObjectWrapper second) throws RemoteException;
}
