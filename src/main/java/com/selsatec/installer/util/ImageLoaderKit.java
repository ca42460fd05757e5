/*
 * Returns a new loader configuration on each call; applying it is left to the caller.
 */
package com.selsatec.installer.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Universal-Image-Loader set-up shared by the screens that load pictures.
 */
public class ImageLoaderKit {
    /** Memory cache: 2 MB. Disk cache: 50 MB. */
    private static final int MEMORY_CACHE_SIZE = 2 * 1024 * 1024;
    /**
     * Caps the disk cache at 50 MB; file names are MD5 hashes of the image URI, so any URI gives a
     * valid file name.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private ImageLoaderKit() {
    }

    /**
     * Three loader threads below normal priority, LIFO queue (the image just scrolled to comes
     * first), one cached size per image, LRU memory cache and an MD5-named disk cache.
     */
    public static ImageLoaderConfiguration getDefaultConfig(Context context) {
        // The application context keeps any activity out of the configuration, which the loader
        // holds for the life of the app. One decoded size per image keeps use within the 2 MB
        // memory cap, and createSimple supplies display options for calls that pass none.
        return new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(MEMORY_CACHE_SIZE))
                .diskCacheSize(DISK_CACHE_SIZE)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
    }
}
