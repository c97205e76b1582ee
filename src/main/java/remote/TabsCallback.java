/*
 * Declares the calls a Custom Tabs service makes back into a session over Binder: navigation
 * events, named extra callbacks, message-channel readiness, posted messages and
 * relationship-validation results. Stub is the local base that a session's callback extends. Its
 * constructor registers the object under DESCRIPTOR so that queryLocalInterface with that string
 * returns it.
 */
package remote;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface through which a Custom Tabs service reports to a session.
 */
public interface TabsCallback extends IInterface {
    void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;

    void onExtraCallback(String callbackName, Bundle args) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) throws RemoteException;

    /**
     * Base of a session's callback binder, in process like {@link TabsService.Stub}.
     */
    abstract class Stub extends Binder implements TabsCallback {
        /**
         * queryLocalInterface with any other string finds nothing on this binder.
         */
        private static final String DESCRIPTOR = "remote.TabsCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
