// Stand-in for androidx.core's ShortcutManagerCompat as a minified build names it (the served
// androidx.core lacks these members): f(context, shortcut) pushes a dynamic shortcut through the
// framework's ShortcutManager.
package u;

import android.content.Context;
import android.content.pm.ShortcutManager;

public final class d_2 {
    public static void f(Context context, b_2 shortcut) {
        context.getSystemService(ShortcutManager.class).pushDynamicShortcut(shortcut.shortcutInfo);
    }
}
