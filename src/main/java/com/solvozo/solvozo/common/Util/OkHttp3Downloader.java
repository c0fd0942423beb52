/*
 * Serves Picasso image loads through one OkHttpClient whose disk cache is sized once, at
 * construction. load turns Picasso's network-policy bits into an OkHttp CacheControl, runs the
 * request synchronously, and returns the body stream with a flag that says whether the cache
 * answered. shutdown closes that cache.
 */
package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso downloader over OkHttp 3 with an HTTP disk cache in cacheDir/picasso-cache. OkHttp's
 * Cache names a stored body md5hex(url) + ".1", which LaunchActivity relies on to find a
 * prefetched splash image.
 */
public class OkHttp3Downloader implements Downloader {

    private static final String PICASSO_CACHE = "picasso-cache";
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB

    private final OkHttpClient client;
    private final Cache cache;

    public OkHttp3Downloader(Context context) {
        File cacheDir = createDefaultCacheDir(context);
        cache = new Cache(cacheDir, calculateDiskCacheSize(cacheDir));
        client = new OkHttpClient.Builder().cache(cache).build();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 sends no Cache-Control, so OkHttp's normal caching applies.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // On a cache miss, FORCE_CACHE yields a 504 response. The check below then reports
                // it as a ResponseException.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    // noCache makes OkHttp revalidate with the server, and noStore keeps the
                    // response out of the disk cache.
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            requestBuilder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(requestBuilder.build()).execute();
        int responseCode = response.code();
        // Any code of 300 or above closes the body before throwing, so the connection is not left
        // open.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }

        boolean fromCache = response.cacheResponse() != null;
        ResponseBody responseBody = response.body();
        // contentLength is -1 when the server sends no length. The stream stays open for Picasso
        // to read.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        try {
            cache.close();
        } catch (IOException ignored) {
        }
    }

    private static File createDefaultCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * 2% of the cache directory's file system, kept between 5 MB and 50 MB.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        // If StatFs rejects the path, size stays at 5 MB.
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // This is the volume's total capacity, not its free space. For example, 32 GB / 50
            // gives 640 MB, which is capped at 50 MB; 100 MB / 50 gives 2 MB, which is raised to 5
            // MB.
            long available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
