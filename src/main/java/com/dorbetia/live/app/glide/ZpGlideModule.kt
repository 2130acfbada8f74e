/*
 * Sets up Glide for the app: network image loads for GlideUrl go through the shared OkHttpClient
 * from ZpImageInit, and the disk cache is an LRU cache under the app cache directory, wrapped by
 * ZpImageDiskCacheProxy. Glide calls applyOptions and registerComponents itself during
 * initialization.
 */
package com.dorbetia.live.app.glide

import android.content.Context
import com.dorbetia.image.ZpImageInit
import com.dorbetia.image.module.ZpImageDiskCacheProxy
import com.dorbetia.library.log.L
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.File
import java.io.InputStream

class ZpGlideModule : AppGlideModule() {
    /**
     * Replacing the GlideUrl-to-InputStream loader after the default registrations makes every
     * network image request use that client's settings.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        L.d(TAG, "registerComponents: glide=$glide, registry=$registry")
        // 图片下载改用共享的 OkHttpClient
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(ZpImageInit.okHttpClient)
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        L.d(TAG, "applyOptions: context=$context, builder=$builder")
        // 开启图片文件缓存
        builder.setDiskCache(InternalFileDiskCacheFactory(context))
    }

    /**
     * Glide finds this module through its annotation processor, so GlideModule entries in the
     * manifest are not scanned.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    private class InternalFileDiskCacheFactory(val context: Context) :
        DiskLruCacheFactory(DiskLruCacheFactory.CacheDirectoryGetter {
            context.cacheDir?.let { File(it, "image_manager_disk_cache") }
        }, DEFAULT_DISK_CACHE_SIZE.toLong()) {
        // Every disk cache Glide builds is wrapped in ZpImageDiskCacheProxy before Glide uses it.
        override fun build(): DiskCache? {
            return ZpImageDiskCacheProxy(super.build())
        }
    }

    companion object {
        private const val TAG = "ZpGlideModule"
        /**
         * 1024 * 1024 * 1024 bytes, so the cache is capped at 1 GiB.
         */
        private const val DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 1024L
    }
}
