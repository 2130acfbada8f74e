/*
 * Caches a login-screen background image as a file in a login folder under the app's external
 * download directory, reading its URL from the system property login_bg_img. The URL string itself
 * is the relative path under loginDir, so download, isBgExist and getBackgroundFile all agree on
 * one location. Glide downloads start on each GetConfigEvent, which arrives only after init
 * registers this object with EventBus, or when getBackgroundFile finds no cached file.
 */
package com.dorbetia.login.activity

import android.text.TextUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import com.dorbetia.live.base.event.GetConfigEvent
import com.dorbetia.live.base.utils.BaseUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

object LoginBackgroundUtil {
    val loginDir: File by lazy { File(downloadDir, "/login/") }

    private val downloadDir: String
        get() = PathUtils.getExternalAppDownloadPath()

    fun init() {
        EventBus.getDefault().register(this)
    }

    fun download() {
        val loginBgUrl = loginBgUrl
        // Skips when no URL is configured or the file already exists, so repeated config events do
        // not download again.
        if (!TextUtils.isEmpty(loginBgUrl) && !isBgExist(loginBgUrl)) {
            Glide.with(BaseUtils.getContext())
                .downloadOnly()
                .load(loginBgUrl)
                .addListener(object : RequestListener<File?> {
                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Moves Glide's downloaded copy into loginDir under the URL path;
                        // returning true tells Glide this listener consumed the result.
                        FileUtils.move(resource, File(loginDir, loginBgUrl))
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        L.d("jdoe") { "背景图下载失败" }
                        // There is no retry here; the next config event or getBackgroundFile call
                        // tries again.
                        return true
                    }
                })
                .preload()
        }
    }

    private fun isBgExist(url: String?): Boolean {
        return FileUtils.isFileExists(File(loginDir, url))
    }

    fun getBackgroundFile(): File? {
            val loginBgUrl = loginBgUrl
            if (TextUtils.isEmpty(loginBgUrl)) {
                return null
            }
            val file = File(loginDir, loginBgUrl)
            if (!FileUtils.isFileExists(file)) {
                // Returns null at once while the download is in progress, so the caller gets no
                // custom background until a later call finds the file.
                download()
                return null
            }
            return file
    }

    private val loginBgUrl: String?
        get() = SysPropertiesUtils.getString("login_bg_img")

    /**
     * ASYNC makes EventBus run this on a background thread, off the thread that posted the config
     * event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onGetConfigEvent(event: GetConfigEvent) {
        download()
    }
}
