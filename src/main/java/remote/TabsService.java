/*
 * Declares the browser-side binder that a client calls to open sessions and to warm up. Stub
 * registers itself under DESCRIPTOR, and asInterface looks the binder up by that same string, so
 * both sides must share it.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of a browser's Custom Tabs service.
 */
public interface TabsService extends IInterface {
    boolean newSession(TabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    /**
     * Base of the service's binder. The binding runs in process, so asInterface gives back the
     * service itself.
     */
    abstract class Stub extends Binder implements TabsService {
        private static final String DESCRIPTOR = "remote.TabsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TabsService asInterface(IBinder binder) {
            // queryLocalInterface finds only an object in this process; a binder from another
            // process gives null here.
            return binder == null ? null : (TabsService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
