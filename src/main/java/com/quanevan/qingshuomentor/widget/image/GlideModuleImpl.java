/*
 * Configures Glide once at startup from a shared static CacheConfig. applyOptions sets the memory
 * cache, the disk cache and the default request options. registerComponents routes Glide's URL
 * loading through an OkHttp client with logging and an optional HTTP cache. Both callbacks read
 * the same config, so setCacheConfig has to run before Glide first initializes, or builder
 * defaults are used.
 */
package com.quanevan.qingshuomentor.widget.image;

import android.content.Context;

import app.config.CacheConfig;
import app.network.interceptor.LoggingInterceptor;
import app.util.AppUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Glide 配置
 */
@GlideModule
public class GlideModuleImpl extends AppGlideModule {
    public static CacheConfig cacheConfig;

    /**
     * @param config 缓存配置
     */
    public static void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    /**
     * 确保缓存可用
     */
    private void ensureCacheConfig() {
        // Each callback calls this first, so neither dereferences a null config, whichever one
        // Glide runs first.
        if (cacheConfig == null) {
            cacheConfig = new CacheConfig.Builder().build();
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Memory gets one eighth of the max memory, and the disk cache uses the configured name
        // and byte size under the app's internal cache directory. Every request defaults to
        // caching everything on disk, with the config's timeout in milliseconds.
        ensureCacheConfig();
        // getMaxMemoryKb() is in KB and the cache takes bytes. For example, 262150 KB gives
        // 33555200 bytes as the memory cache size.
        long memoryCacheSize = AppUtils.getMaxMemoryKb() * 1024 / 8;   // 取最大内存的 1/8
        // 内存缓存、硬盘缓存和默认请求选项
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize))
                .setDiskCache(new InternalCacheDiskCacheFactory(context, cacheConfig.getCacheName(), cacheConfig.getCacheSize()))
                .setDefaultRequestOptions(new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .timeout(cacheConfig.getTimeout()));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        ensureCacheConfig();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(cacheConfig.getTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggingInterceptor());
        // OkHttp's response cache goes in an http subfolder of the Glide cache directory and gets
        // the same size limit, so the two together can use twice the configured size.
        if (cacheConfig.isHttpCacheEnabled()) {
            builder.cache(new Cache(new File(context.getCacheDir(), cacheConfig.getCacheName() + "/http"), cacheConfig.getCacheSize()));
        }
        // 切换网络通讯框架
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析 AndroidManifest.xml 中的 GlideModule meta-data 配置
        return false;
    }
}
