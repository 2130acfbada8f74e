/*
 * Provides shared plumbing for the album picker: a Glide-backed image engine, a language table
 * that maps picker text IDs to app string resources, and a factory that builds an ImageSelector
 * for an activity. getImageSelector attaches the request config plus storage and camera permission
 * hooks. Each hook asks CompliancePermission, shows a toast when not every permission is granted,
 * and then lets the picker's chain continue. The engine and language objects are single shared
 * instances on this object, and the factory does not reference them.
 */
package com.dorbetia.weibo.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.dorbetia.album.ImageSelector
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.album.engine.ImageEngine
import com.dorbetia.album.language.ILanguage
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.resource.R
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

object ImageSelectorHelper {
    /**
     * Request codes passed to CompliancePermission for the storage and camera prompts.
     */
    private const val REQUEST_WRITE = 38
    private const val REQUEST_CAMERA = 37

    /**
     * Every load goes through Glide as a bitmap; the with(...) argument ties each request to that
     * view's or context's lifecycle.
     */
    val glideImageEngine: ImageEngine = object : ImageEngine{
        override fun loadImage(
            imageView: ImageView,
            uri: Uri,
            placeholderId: Int,
            corner: Int
        ) {
            // Rounded corners are applied only for a positive radius, so zero or a negative value
            // loads the image unclipped.
            if (corner > 0) {
                Glide.with(imageView).asBitmap().load(uri)
                    .transform(RoundedCorners(corner))
                    .placeholder(placeholderId)
                    .into(imageView)
            } else {
                Glide.with(imageView).asBitmap().load(uri).placeholder(placeholderId).into(imageView)
            }
        }

        // The result is delivered through the callback rather than returned: the decoded bitmap on
        // success, null when Glide clears the target.
        override fun loadBitmap(context: Context, uri: Uri, callback: (bitmap: Bitmap?) -> Unit) {
            Glide.with(context).asBitmap().load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        callback(null)
                    }
                })

        }

        // submit().get() blocks the calling thread until Glide has fetched the file; any exception
        // on the way is turned into a null result.
        override fun getFile(context: Context, uri: Uri): File? {
            return try {
                Glide.with(context).asFile().load(uri).submit().get()
            } catch (e: Exception) {
                null
            }
        }

    }
    /**
     * The when covers each ID with no else branch, so adding an ID to ILanguage.ID makes this fail
     * to compile until it is mapped.
     */
    val languageImpl: ILanguage = object : ILanguage {
        override fun getString(id: ILanguage.ID): String {
            val app = Utils.getApp()
            return when(id) {
                ILanguage.ID.ALL_ALBUM_NAME -> app.getString(R.string.live2_weibo_all_photos)
                ILanguage.ID.NEXT_STEP -> app.getString(R.string.live2_weibo_next_step)
                // Turns the {count} and {limit} placeholders into positional format arguments, so
                // a text containing "{count}/{limit}" becomes "%1$d/%2$d" and formatting it with 3
                // and 9 gives "3/9".
                ILanguage.ID.NEXT_STEP_WITH_NUM ->
                    app.getString(R.string.live2_weibo_next_step_with_num)
                        .replace("{count}", "%1\$d")
                        .replace("{limit}", "%2\$d")
                ILanguage.ID.SELECT_LIMIT_TOAST -> app.getString(R.string.live2_weibo_select_limit)
            }
        }
    }

    fun getImageSelector(activity: Activity, requestConfig: RequestConfig? = null): ImageSelector {
        // A null config falls back to a default built by RequestConfig.Builder.
        val config = requestConfig ?: RequestConfig.Builder().create()
        return ImageSelector.create(activity)
            .requestConfig(config)
            .requestStoragePermission { context, chain ->
                CompliancePermission(context).requirePermission(
                    "file",
                    PermSceneEnum.WEIBO_NEWS_SELECT_IMG,
                    REQUEST_WRITE,
                    false, false, false, false
                )
                    .subscribe {
                        // A refusal only produces a toast; chain.process() below still runs, so
                        // the picker proceeds whether or not access was granted.
                        if (!it.allGranted) {
                            Toasty.showLong(R.string.live2_weibo_no_write_permission)
                        }
                        chain.process()
                    }
            }
            .requestCameraPermission { context, chain ->
                CompliancePermission(context).requirePermission(
                    "camera",
                    PermSceneEnum.WEIBO_NEWS_TAKE,
                    REQUEST_CAMERA,
                    false, false, false, false
                )
                    .subscribe {
                        if (!it.allGranted) {
                            Toasty.showLong(R.string.live2_weibo_no_camera_permission)
                        }
                        chain.process()
                    }
            }
    }
}
