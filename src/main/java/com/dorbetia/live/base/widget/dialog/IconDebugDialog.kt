/*
 * Shows a debug list dialog of sample media kinds and hands the sample URL of the chosen item to
 * the caller.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

object IconDebugDialog {

    class Builder constructor(val context: Context) {
        val builder = MaterialDialog.Builder(context)
        /**
         * Each call builds and shows a new dialog. The tapped item's text selects the URL, and the
         * last item or any unmatched text yields an empty string.
         */
        fun show(callback: (String) -> Unit): MaterialDialog {
            return MaterialDialog.Builder(context).items("图片", "gif", "svga", "mp4", "空白").itemsCallback { dialog, itemView, position, text ->
                callback.invoke(when (text) {
                    "图片" -> {
                        "http://assets.example/live_cover_015_1611579024840.png"
                    }
                    "gif" -> {
                        "http://assets.example/picture_X_1616742360264.gif"
                    }
                    "svga" -> {
                        "http://assets.example/live_anim_X_1577174916921.svga"
                    }
                    "mp4" -> {
                        "http://assets.example/live_mp4_video_1618827524455.mp4"
                    }
                    "空白" -> {
                        ""
                    }
                    else -> ""
                })
            }.show()
        }
    }
}
