/*
 * Shows a full-screen dialog with animation turned off, and shows the text line only when a
 * non-empty content string is given.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorbetia.live.base.databinding.DialogUiProgressBinding

class UiProgressDialog(
    context: Context,
    val content: String = "",
): FullScreenDialog(context) {
    /**
     * Inflating also sets the content view, so the first access to this property (in onCreate) is
     * what attaches the layout to the dialog.
     */
    private val viewBinding: DialogUiProgressBinding by lazy {
        DialogUiProgressBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noAnimation()
        if (content.isEmpty()) {
            viewBinding.tvContent.visibility = View.GONE
        } else {
            viewBinding.tvContent.visibility = View.VISIBLE
            viewBinding.tvContent.text = content
        }
    }

}
