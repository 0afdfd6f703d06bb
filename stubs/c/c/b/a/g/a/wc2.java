/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad loader's builder: holds the listeners the
 * loader calls.
 */
package c.c.b.a.g.a;

import android.os.RemoteException;

public class wc2 {

    public w3 nativeListener;

    public void a(w3 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void a(d1 options) throws RemoteException {
    }

    /** Every request fills, so the failure listener is never called. */
    public void b(qb2 listener) throws RemoteException {
    }

    public wc2 r1() throws RemoteException {
        return this;
    }
}
