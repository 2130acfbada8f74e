/*
 * Builds a fluent image-picking request and opens the album screen. create returns a builder, and
 * each of its setters fills one field of an ImageConfig and returns the same builder. forResult
 * first requires that initConfig has supplied an image engine. It then stores the result callback
 * and checks the media read permission. If the permission is granted, the config goes to
 * AlbumManager and AlbumActivity starts; otherwise the caller's storage hook receives a Chain
 * whose process re-checks the permission before starting.
 */
package com.dorbetia.album

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorbetia.album.activity.AlbumActivity
import com.dorbetia.album.config.GlobalConfig
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.album.manager.AlbumManager
import com.dorbetia.android.utils.Toasty

class ImageSelector private constructor(activity: Activity) {
    private val activity: Activity
    private val imageConfig = ImageConfig()

    /**
     * Carries one selection request; AlbumManager.onStart receives it just before the album screen
     * opens.
     */
    class ImageConfig {
        var requestConfig: RequestConfig? = null
        var requestStoragePermission: ((Activity, Chain) -> Unit)? = null
        var requestCameraPermission: ((Activity, Chain) -> Unit)? = null
        var onResultCallback: OnResultCallback? = null
    }

    init {
        this.activity = activity
    }

    fun requestConfig(config: RequestConfig): ImageSelector {
        imageConfig.requestConfig = config
        return this
    }

    fun requestStoragePermission(callback: (Activity, Chain) -> Unit): ImageSelector {
        imageConfig.requestStoragePermission = callback
        return this
    }

    /**
     * 请求摄像头权限
     */
    fun requestCameraPermission(callback: (Activity, Chain) -> Unit): ImageSelector {
        imageConfig.requestCameraPermission = callback
        return this
    }

    fun forResult(onResultCallback: OnResultCallback) {
        // Throws before anything is stored when no image engine has been set.
        checkConfig()
        imageConfig.onResultCallback = onResultCallback
        
        // API 33 and newer check READ_MEDIA_IMAGES; older versions check READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            val config = imageConfig.requestStoragePermission
            // Without a storage hook, the request ends after a short toast and the album is not
            // opened.
            if (config == null) {
                Toasty.showShort("需要申请读取外置存储的权限")
                return
            } else {
                config.invoke(activity, object : Chain {
                    override fun process() {
                        // Re-checks because the hook may call process whatever the user chose; if
                        // the permission is still denied, nothing happens.
                        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                            startAlbumActivity()
                        }
                    }
                })
                return
            }
        }

        startAlbumActivity()
    }
    private fun startAlbumActivity() {
        AlbumManager.onStart(imageConfig)
        val intent = Intent(activity, AlbumActivity::class.java)
        activity.startActivity(intent)
    }
    private fun checkConfig() {
        if (AlbumManager.globalConfig.imageEngine == null) {
            throw RuntimeException("must call initConfig before to init the imageEngine.")
        }
    }
    companion object {
        fun initConfig(config: GlobalConfig) {
            AlbumManager.initGlobalConfig(config)
        }
        fun create(activity: Activity): ImageSelector {
            return ImageSelector(activity)
        }
    }
}
