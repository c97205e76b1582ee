// Stand-in for the media engine's default track selector (a renderer, not rebuilt here): the
// plain engine plays the one track it opens, so there is nothing to select.
package selection;

import android.content.Context;

public final class DefaultSelector {
    public DefaultSelector(Context context) {
    }
}
