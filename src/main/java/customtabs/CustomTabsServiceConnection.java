/*
 * Adapts the platform ServiceConnection so that subclasses receive a CustomTabsClient instead of a
 * raw IBinder. onServiceConnected is final: it turns the binder into a TabsService and pairs it
 * with the component name before calling the abstract hook.
 */
package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import remote.TabsService;

/**
 * A ServiceConnection that hands the bound Custom Tabs service on as a {@link CustomTabsClient}.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // For a null binder, asInterface gives null, and the client is then built around that
        // null.
        onCustomTabsServiceConnected(name, new CustomTabsClient(TabsService.Stub.asInterface(service), name));
    }

    /**
     * Called when the service is connected, with a client to talk to it.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);
}
