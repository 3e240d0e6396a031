package br.com.quaderen.developer.appmusic.utils;

import androidx.collection.LruCache;

/**
 * Process-wide cache of extractor results (stream and video info) keyed by URL. It is emptied
 * whenever the YouTube cookies change, since the cached answers were fetched under the old ones.
 */
public final class InfoCache {
    /**
     * One instance for the whole process, created when the class loads.
     */
    private static final InfoCache INSTANCE = new InfoCache();
    /**
     * Holds at most 60 entries; adding a 61st drops the least recently used one.
     */
    private final LruCache<String, Object> cache = new LruCache<>(60);

    private InfoCache() {
    }

    public static InfoCache getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.evictAll();
    }
}
