/*
 * Shows a list dialog of media kinds and passes the caller a sample asset URL for the tapped
 * entry, so icons can be tried with image, gif, svga, mp4 or empty sources.
 */
package com.dorbetia.honour.noble.ui.dialog

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog

object IconDebugDialog {
    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)
        /**
         * Builds and shows the dialog at once, returning it so the caller can dismiss it.
         */
        fun show(callback: (String) -> Unit): MaterialDialog {
            return MaterialDialog.Builder(context)
                .items("图片", "gif", "svga", "mp4", "空白")
                .itemsCallback { _, _, _, sequence ->
                    callback(
                        when (sequence) {
                            "图片" -> "http://assets.media.example/live_cover_015_1611579024840.png"
                            "gif" -> "http://assets.media.example/picture_X_1616742360264.gif"
                            "svga" -> "http://assets.media.example/live_anim_X_1577174916921.svga"
                            "mp4" -> "http://assets.media.example/live_mp4_video_1618827524455.mp4"
                            "空白" -> ""
                            else -> ""
                        }
                    )
                }
                .show()
        }
    }
}
