// Stand-in for androidx.core's NotificationManagerCompat as a minified build names it (the served
// androidx.core lacks these members): b(context) is from(context); its caller keeps nothing of it.
package androidx.core.app;

import android.content.Context;

public final class n_2 {
    private n_2() {
    }

    public static n_2 b(Context context) {
        return new n_2();
    }
}
