/*
 * Builds a confirmation dialog that back presses and outside taps cannot close, and exposes its
 * title, explanation, extra info, progress bar and three buttons as public views. A Builder
 * collects an optional click callback and an optional config callback, and create() hands both to
 * the private constructor. The init block inflates the layout and binds the views. It then routes
 * close, confirm and cancel taps to the click callback with a WHICH_ code, and runs config last.
 */
package com.lorrelix.social.xjfad.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.base.BaseDialog
import com.lorrelix.social.xjfad.databinding.SocialDialogConfirmBinding

class ConfirmDialog private constructor(context: Context, builder: Builder) : BaseDialog(context) {
    private val binding: SocialDialogConfirmBinding

    val title: TextView
    val close: ImageView
    val explain: TextView
    val confirm: TextView
    val cancel: TextView
    val progressBar: ProgressBar
    val extraInfo: TextView

    class Builder(private val activity: Activity) {
        fun config(config: (ConfirmDialog) -> Unit): Builder {
            this.config = config
            return this
        }

        /**
         * @param which Values are [ConfirmDialog.WHICH_CONFIRM],
         *                        [ConfirmDialog.WHICH_CANCEL],
         *                        [ConfirmDialog.WHICH_CLOSE]
         */
        fun setClickListener(click: ((dialog: ConfirmDialog, which: Int) -> Unit)): Builder {
            this.click = click
            return this
        }

        /**
         * When null, button taps do nothing. The click routes never dismiss the dialog, so this
         * callback must call dismiss.
         */
        var click: ((dialog: ConfirmDialog, which: Int) -> Unit)? = null

        /**
         * Runs once at the end of construction, after the views are bound and the click routes are
         * attached, so it can fill in text or replace those listeners.
         */
        var config: ((dialog: ConfirmDialog) -> Unit)? = null

        fun create(): ConfirmDialog {
            return ConfirmDialog(activity, this)
        }
    }

    companion object {
        const val WHICH_CONFIRM = 1 //ClickListener的which参数
        const val WHICH_CANCEL = 2 //ClickListener的which参数
        const val WHICH_CLOSE = 3 //ClickListener的which参数
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.social_dialog_confirm)
        binding = SocialDialogConfirmBinding.bind(findViewById(R.id.root))
        title = binding.title
        close = binding.close
        explain = binding.explain
        confirm = binding.confirm
        cancel = binding.cancel
        progressBar = binding.progressBar
        extraInfo = binding.extraInfo

        close.setOnClickListener {
            builder.click?.invoke(this, WHICH_CLOSE)
        }
        confirm.setOnClickListener {
            builder.click?.invoke(this, WHICH_CONFIRM)
        }
        cancel.setOnClickListener {
            builder.click?.invoke(this, WHICH_CANCEL)
        }

        builder.config?.invoke(this)
    }
}
