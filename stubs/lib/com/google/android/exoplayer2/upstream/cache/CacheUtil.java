/*
 * Stand-in for ExoPlayer 2.11's CacheUtil, which the served ExoPlayer 2.14.2 no longer has:
 * cache keys come from CacheKeyFactory.DEFAULT, removal from Cache.removeResource.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class CacheUtil {

    private CacheUtil() {
    }

    public static String generateKey(Uri uri) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(new DataSpec(uri));
    }

    public static void remove(Cache cache, String key) {
        cache.removeResource(key);
    }
}
