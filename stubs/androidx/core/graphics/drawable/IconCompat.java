// Stand-in for androidx.core's IconCompat as a minified build names it (the served androidx.core
// lacks these members): k(context, resId) a resource icon, h(bitmap) a bitmap icon; hands on to
// android.graphics.drawable.Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class IconCompat {
    private final Icon icon;

    private IconCompat(Icon icon) {
        this.icon = icon;
    }

    public static IconCompat k(Context context, int resId) {
        return new IconCompat(Icon.createWithResource(context, resId));
    }

    public static IconCompat h(Bitmap bitmap) {
        return new IconCompat(Icon.createWithBitmap(bitmap));
    }

    public Icon toIcon() {
        return icon;
    }
}
