// Stand-in for the media engine's default data source (a renderer, not rebuilt here): opens a
// path, a file: or a content: URI through the content resolver.
package datasource;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource {
    private final Context context;

    private DefaultDataSource(Context context) {
        this.context = context;
    }

    public InputStream open(Uri uri) throws IOException {
        Uri located = uri.getScheme() == null ? Uri.fromFile(new File(uri.getPath())) : uri;
        return context.getContentResolver().openInputStream(located);
    }

    public static final class Factory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(context);
        }
    }
}
