/*
 * Builds a one-item debug list dialog that opens a JsShareDialog for the fragment's roomId; show()
 * builds and displays it.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.widget.dialog.JsShareDialog
import com.blankj.utilcode.util.ActivityUtils

object KinoBridgeDebugDialog {
    /**
     * The defaulted context comes before the required fragment, so a caller who wants the top
     * activity as context must pass fragment by name.
     */
    class Builder(
        val context: Context = ActivityUtils.getTopActivity(),
        val fragment: LiveDetailFragment
    ) {
        val builder = MaterialDialog.Builder(context).apply {
            items("JsShareDialog")
                .itemsCallback { dialog, itemView, which, text ->
                    if (text == "JsShareDialog") {
                        JsShareDialog(context, fragment.roomId).show()
                    }
                }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
