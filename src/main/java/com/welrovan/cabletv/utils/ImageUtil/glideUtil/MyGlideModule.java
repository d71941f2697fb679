/*
 * Global Glide configuration that keeps the default options but caps the in-memory resource cache
 * at a sixteenth of the app's heap limit.
 */
package com.welrovan.cabletv.utils.ImageUtil.glideUtil;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 全局配置的 GlideModule
 */
public class MyGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        int memoryCacheSize;
        //内存缓存大小为app可用内存的 1/16
        memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 16;
        // For example, a maxMemory of 256 MB gives a 16 MB LRU resource cache.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }
}
