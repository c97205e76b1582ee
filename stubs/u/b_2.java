// Stand-in for androidx.core's ShortcutInfoCompat as a minified build names it (the served
// androidx.core lacks these members). a_2 is its Builder: g short label, e long label,
// f long-lived, b icon, c intent, a build; hands on to android.content.pm.ShortcutInfo.
package u;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

public final class b_2 {
    final ShortcutInfo shortcutInfo;

    private b_2(ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    public static final class a_2 {
        private final ShortcutInfo.Builder builder;

        public a_2(Context context, String id) {
            builder = new ShortcutInfo.Builder(context, id);
        }

        public a_2 g(CharSequence shortLabel) {
            builder.setShortLabel(shortLabel);
            return this;
        }

        public a_2 e(CharSequence longLabel) {
            builder.setLongLabel(longLabel);
            return this;
        }

        public a_2 f(boolean longLived) {
            builder.setLongLived(longLived);
            return this;
        }

        public a_2 b(IconCompat icon) {
            builder.setIcon(icon.toIcon());
            return this;
        }

        public a_2 c(Intent intent) {
            builder.setIntent(intent);
            return this;
        }

        public b_2 a() {
            return new b_2(builder.build());
        }
    }
}
