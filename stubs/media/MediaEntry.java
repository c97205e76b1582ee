// Stand-in for the media engine's media item (a renderer, not rebuilt here): the URI to play.
package media;

import android.net.Uri;

public final class MediaEntry {
    public final Uri uri;

    private MediaEntry(Uri uri) {
        this.uri = uri;
    }

    /** A path, a file: or a content: URI. */
    public static MediaEntry fromUri(String uri) {
        return new MediaEntry(Uri.parse(uri));
    }
}
