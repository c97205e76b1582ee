/*
 * Holds one session's pieces: the service binder, the callback the service reports through, and
 * the browser component. The constructor is package-private, so only customtabs code creates
 * sessions.
 */
package customtabs;

import android.content.ComponentName;

import remote.TabsCallback;
import remote.TabsService;

/**
 * A session with a Custom Tabs service, made by {@link CustomTabsClient#newSession}.
 */
public final class CustomTabsSession {
    private final TabsService service;
    private final TabsCallback callback;
    private final ComponentName componentName;

    CustomTabsSession(TabsService service, TabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
