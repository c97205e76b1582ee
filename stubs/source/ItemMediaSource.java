// Stand-in for the media engine's media source (a renderer, not rebuilt here): one media item
// read through a data source.
package source;

import datasource.DefaultDataSource;

import java.io.IOException;
import java.io.InputStream;

import media.MediaEntry;

/**
 * Each open() call makes a new data source from the factory and opens the entry's URI through it.
 */
public final class ItemMediaSource {
    private final DefaultDataSource.Factory dataSourceFactory;
    private final MediaEntry mediaEntry;

    private ItemMediaSource(DefaultDataSource.Factory dataSourceFactory, MediaEntry mediaEntry) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaEntry = mediaEntry;
    }

    public InputStream open() throws IOException {
        return dataSourceFactory.createDataSource().open(mediaEntry.uri);
    }

    public static final class Factory {
        private final DefaultDataSource.Factory dataSourceFactory;

        public Factory(DefaultDataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ItemMediaSource createMediaSource(MediaEntry mediaEntry) {
            return new ItemMediaSource(dataSourceFactory, mediaEntry);
        }
    }
}
