/*
 * Shows a centered confirmation dialog on top of BaseCenterDialog, with an optional title,
 * message, positive button and negative button. The companion show stores all texts plus a
 * has-callbacks flag in arguments, keeps the callbacks in fields and shows the dialog under the
 * given tag. onCreate restores the texts, and initView hides each part whose text is empty.
 * bindListener wires both buttons so a tap runs the matching callback or, when there is none, just
 * dismisses.
 */
package com.dorbetia.live.base.design.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.dp
import kotlin.ReplaceWith

/**
 * 二次确认弹窗
 */
@Deprecated("", ReplaceWith("DorbetiaDialog"))
class LiveCenterDialog : BaseCenterDialog() {
    companion object {
        private const val TAG = "LiveCenterDialog"
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_CALLBACKS = "key_callbacks"
        fun show(
            fm: FragmentManager,
            title: String = "",
            message: String = "",
            positiveStr: String = "",
            onPositive: ((LiveCenterDialog) -> Unit)? = null,
            negativeStr: String = "",
            onNegative: ((LiveCenterDialog) -> Unit)? = null,
            isCancelable: Boolean = true,
            tag: String = TAG,
        ): LiveCenterDialog {
            // isCancelable comes from the caller and defaults to true, so the dialog can be
            // cancelled unless the caller turns that off.
            return LiveCenterDialog().also { dialog ->
                dialog.isCancelable = isCancelable
                dialog.arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_POSITIVE, positiveStr)
                    putString(KEY_NEGATIVE, negativeStr)
                    putBoolean(KEY_CALLBACKS, onPositive != null || onNegative != null)
                }
                // The callbacks live only in fields, not in arguments, unlike the texts; the
                // arguments only mark that there were some.
                dialog.onPositive = onPositive
                dialog.onNegative = onNegative
                dialog.showAllowingStateLoss(fm, tag)
            }
        }
    }


    /**
     * These fields are filled from arguments in onCreate; an empty string means initView hides the
     * matching view.
     */
    private var title = ""
    private var message = ""
    private var positiveStr = ""
    private var negativeStr = ""

    private var onPositive: ((LiveCenterDialog) -> Unit)? = null
    private var onNegative: ((LiveCenterDialog) -> Unit)? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(KEY_TITLE, "")
            message = it.getString(KEY_MESSAGE, "")
            positiveStr = it.getString(KEY_POSITIVE, "")
            negativeStr = it.getString(KEY_NEGATIVE, "")
        }
        // A dialog the system recreates has lost its callbacks, so it closes instead of dropping
        // the caller's action on a tap.
        if (savedInstanceState != null && arguments?.getBoolean(KEY_CALLBACKS) == true) dismissAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        if (title.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }
        tvMessage.text = message


        // An empty positive text also hides the negative container and pads the card in place of
        // the button row. So positive "" with negative "Cancel" leaves no buttons visible, while
        // positive "OK" with negative "" shows only OK.
        if (positiveStr.isEmpty()) {
            negativeLayout.visibility = View.GONE
            tvPositive.visibility = View.GONE
            rootView.setPadding(30.dp, 10.dp, 30.dp, 40.dp)
        } else {
            tvPositive.text = positiveStr
        }
        if (negativeStr.isEmpty()) {
            negativeLayout.visibility = View.GONE
        } else {
            tvNegative.text = negativeStr
        }
    }

    override fun bindListener() {
        super.bindListener()
        tvPositive.setOnClickListener {
            // The callback returns Unit, which is never null, so the elvis branch dismisses only
            // when no callback was given; a callback that wants the dialog closed must dismiss the
            // dialog it receives itself.
            onPositive?.invoke(this) ?: dismissAllowingStateLoss()
        }
        tvNegative.setOnClickListener {
            onNegative?.invoke(this) ?: dismissAllowingStateLoss()
        }
    }

}
