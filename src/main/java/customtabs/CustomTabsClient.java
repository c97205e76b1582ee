package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import remote.TabsCallback;
import remote.TabsService;

/**
 * A class to communicate with a Custom Tabs provider service.
 */
public class CustomTabsClient {
    private final TabsService service;
    private final ComponentName componentName;

    CustomTabsClient(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Binds to a browser's Custom Tabs service.
     *
     * @param context     {@link Context} to bind the service to.
     * @param packageName Package name of the browser; when empty, no package
     *                    is set on the intent.
     * @param connection  {@link CustomTabsServiceConnection} to be notified
     *                    when the service is connected / disconnected.
     * @return true for success.
     */
    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        // With no package set, the system may resolve any service that declares this action.
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) intent.setPackage(packageName);
        // BIND_AUTO_CREATE creates the service if it is not running. BIND_WAIVE_PRIORITY keeps the
        // binding from raising the service process's priority.
        return context.bindService(intent, connection,
                Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /**
     * Checks if there is a Custom Tabs Provider available on the Device.
     *
     * @param context     {@link Context} to use while checking for the provider.
     * @param packageName The package name for the Provider's Service; null
     *                    yields false.
     * @return true if service is available.
     */
    public static boolean isServiceAvailable(Context context, String packageName) {
        if (packageName == null) return false;
        // The application context is used for both bind and unbind, because Android requires
        // unbinding through the same context that bound.
        final Context appContext = context.getApplicationContext();
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            @Override
            public final void onCustomTabsServiceConnected(ComponentName componentName,
                                CustomTabsClient customTabsClient) {
                // Warm up the service, then unbind so the connection does not leak.
                customTabsClient.warmup(0);

                appContext.unbindService(this);
            }

            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        // true only means the bind request was accepted, not that the service connected. A
        // SecurityException from a refused bind yields false.
        try {
            return bindCustomTabsService(appContext, packageName, connection);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Creates a new session through the Custom Tabs Service. The given
     * callback is not used.
     *
     * @return A {@link CustomTabsSession}, or null if the service refuses or
     *         the call fails.
     */
    public CustomTabsSession newSession(CustomTabsCallback callback) {
        // One stub is made per session. Its callbacks do nothing, and the same instance goes to
        // both the service and the session.
        TabsCallback.Stub stub = new TabsCallback.Stub() {
            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onExtraCallback(String callbackName, Bundle args) {

            }

            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
            }

            @Override
            public void onPostMessage(String message, Bundle extras) {
            }

            @Override
            public void onMessageChannelReady(Bundle extras) {
            }

            @Override
            public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
            }
        };

        try {
            // The service answering false gives null, like a remote failure does.
            if (!service.newSession(stub)) return null;
        } catch (RemoteException e) {
            return null;
        }

        return new CustomTabsSession(service, stub, componentName);
    }

    /**
     * Asks the service to warm up.
     *
     * @param flags Passed on to the service.
     * @return true for success, false on a remote error.
     */
    public boolean warmup(long flags) {
        try {
            // A RemoteException from a dead or failing service becomes false instead of
            // propagating.
            return service.warmup(flags);
        } catch (RemoteException e) {
            return false;
        }
    }
}
