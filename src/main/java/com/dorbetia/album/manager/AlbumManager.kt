/*
 * Holds the one active image-selection request and routes the selection screens' queries to it.
 * onStart stores the request's ImageConfig and empties the shared selection in SelectImageManager.
 * Each request-level getter reads that config's RequestConfig, or a default built once when no
 * request is active. onFinish hands the callback either a cancel or a copy of the selection, then
 * drops the config and empties the selection again. Library-wide settings such as language and
 * image engine live apart in globalConfig.
 */
package com.dorbetia.album.manager

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.dorbetia.album.Chain
import com.dorbetia.album.ImageSelector
import com.dorbetia.album.bean.Album
import com.dorbetia.album.bean.Media
import com.dorbetia.album.config.GlobalConfig
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.album.ext.toImageInfo
import com.dorbetia.album.language.ILanguage
import com.dorbetia.album.loader.AlbumLoader
import com.dorbetia.album.loader.AlbumMediaLoader
import java.io.File

object AlbumManager {
    /**
     * Starts as a Builder default; the private setter means only initGlobalConfig can replace it.
     */
    var globalConfig = GlobalConfig.Builder().create()
        private set

    private val defaultRequestConfig = RequestConfig.Builder().create()
    /**
     * Non-null only between onStart and onFinish; outside that window every request getter falls
     * back to defaultRequestConfig.
     */
    private var imageConfig: ImageSelector.ImageConfig? = null

    fun initGlobalConfig(config: GlobalConfig) {
        globalConfig = config
    }

    fun onStart(imageConfig: ImageSelector.ImageConfig) {
        this.imageConfig = imageConfig
        // Drops anything left selected by an earlier request, so the new request starts empty.
        SelectImageManager.clear()
    }

    fun onFinish(isCancel: Boolean) {
        val onResultCallback = imageConfig?.onResultCallback
        if (isCancel) {
            onResultCallback?.onCancel()
        } else {
            // getResult returns a copy, so the clear on the last line does not empty the list
            // already given to the callback.
            val result = SelectImageManager.getResult()
            onResultCallback?.onResult(result)
        }
        // The reset comes after the callback, so code run inside the callback still sees this
        // request's limits and actions.
        this.imageConfig = null
        SelectImageManager.clear()
    }

    private fun requestConfig(): RequestConfig {
        return imageConfig?.requestConfig ?: defaultRequestConfig
    }

    fun isAddAllAlbum(): Boolean {
        return requestConfig().isAddAllAlbum
    }

    fun isAddCamera(): Boolean {
        return requestConfig().isAddCamera
    }

    private fun placeholderId(): Int {
        return requestConfig().placeholderId
    }

    fun maxNum(): Int {
        return requestConfig().maxNum
    }

    fun onClickNext() {
        requestConfig().onClickNextAction?.invoke()
    }

    fun onClickTakePicture() {
        requestConfig().onClickTakePictureAction?.invoke()
    }

    fun onSelectPicture() {
        requestConfig().onSelectPictureAction?.invoke()
    }

    fun getLanguage(id: ILanguage.ID): String {
        return globalConfig.language.getString(id)
    }

    fun loadImage(view: ImageView, uri: Uri, corner: Int = 0) {
        // The placeholder comes from the current request. With no engine set, the call does
        // nothing and the view is left unchanged.
        globalConfig.imageEngine?.loadImage(view, uri, placeholderId(), corner)
    }

    fun loadBitmap(context: Context, uri: Uri, callback: (bitmap: Bitmap?) -> Unit) {
        globalConfig.imageEngine?.loadBitmap(context, uri, callback)
    }

    fun getFile(context: Context, uri: Uri): File? {
        return globalConfig.imageEngine?.getFile(context, uri)
    }

    fun requestCameraPermission(): (
        (activity: Activity, chain: Chain) -> Unit
    )? {
        // Unlike the other getters, this has no default: it is null when no request is active or
        // the request gave no handler.
        return imageConfig?.requestCameraPermission
    }

    fun isCancelSelectAfterCamera(): Boolean {
        return requestConfig().cancelSelectAfterCamera
    }

    fun selectIds(): List<Long> {
        return requestConfig().selectIds
    }

    /**
     * Reads the albums of the device, with the aggregate album first when the request asks for it.
     * Runs the query on the calling thread.
     */
    fun loadAlbums(context: Context): List<Album> {
        return AlbumLoader.loadAlbum(context, isAddAllAlbum())
    }

    /**
     * Reads all media of an album (with the camera entry for the aggregate album when the request
     * asks for it); media whose ids
     * the request passed as already selected are selected again as they are read.
     */
    fun loadAlbumMedia(context: Context, album: Album): List<Media> {
        val selectedIds = selectIds()
        // SelectImageManager.select enforces maxNum, so preselected ids beyond the limit are
        // dropped. For example, with maxNum 3 and five matching ids, only the first three media
        // read are selected.
        return AlbumMediaLoader.loadMedia(context, album, 0, -1, isAddCamera()) {
            if (selectedIds.contains(it.id)) {
                SelectImageManager.select(it.toImageInfo())
            }
        }
    }
}
