/*
 * Shows a list dialog of five media-type choices and gives the caller a fixed sample URL for the
 * item picked.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

object IconDebugDialog {
    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)
        /**
         * Returns the dialog already on screen; the callback runs on each item tap with the URL
         * mapped from that item's label text.
         */
        fun show(callback: (url: String)->Unit): MaterialDialog {
            return MaterialDialog.Builder(context)
                .items("图片", "gif", "svga", "mp4", "空白")
                .itemsCallback { _, _, _, text ->
                    val url = when (text) {
                        "图片" -> "http://cdn.media.example/live_cover_015_1611579024840.png"
                        "gif" -> "http://cdn.media.example/picture_X_1616742360264.gif"
                        "svga" -> "http://cdn.media.example/live_anim_X_1577174916921.svga"
                        "mp4" -> "http://cdn.media.example/live_mp4_video_1618827524455.mp4"
                        "空白" -> ""
                        else -> ""
                    }
                    // The last label and any unmatched text both map to an empty string, so the
                    // callback always gets a non-null URL.
                    callback(url)
                }.show()
        }
    }
}
