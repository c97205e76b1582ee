// Stand-in for androidx.core's NotificationManagerCompat as a minified build names it (the served
// androidx.core lacks these members): b(context) is from(context), over the framework's manager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class n_2 {
    private final NotificationManager notificationManager;

    private n_2(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public static n_2 b(Context context) {
        return new n_2(context.getSystemService(NotificationManager.class));
    }
}
