package com.dorbetia.weibo.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.weibo.R
import com.dorbetia.weibo.databinding.DialogFeedCommentLayoutBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Comment input over the whole screen: the input with its emoji panel sits at the bottom, and a tap
 * on the mask above it closes the dialog. Set up with the chained calls, then show(context).
 */
class FeedCommentDialogNew : BaseBottomDialogFragment() {

    private var hint: String? = null
    private var confirm: ((String) -> Boolean)? = null
    private var heightChanged: ((Int) -> Unit)? = null
    private var showPane = false
    private var lastInputHeight = 0

    private val binding: DialogFeedCommentLayoutBinding get() = mBinding as DialogFeedCommentLayoutBinding

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = mBinding as? DialogFeedCommentLayoutBinding ?: return@OnGlobalLayoutListener
        dialog?.window?.decorView?.let {
            val rect = Rect()
            it.getWindowVisibleDisplayFrame(rect)
            view.input.update(rect)
        }
        // The input's height grows with the keyboard or the emoji panel below it.
        val height = view.input.height
        if (height > 0 && height != lastInputHeight) {
            lastInputHeight = height
            heightChanged?.invoke(height)
        }
    }

    fun hintText(text: String): FeedCommentDialogNew {
        hint = text
        return this
    }

    /**
     * @param block gets the trimmed text; returning true clears the input and closes the dialog
     */
    fun onConfirm(block: (String) -> Boolean): FeedCommentDialogNew {
        confirm = block
        return this
    }

    fun onDialogHeightChanged(block: (Int) -> Unit): FeedCommentDialogNew {
        heightChanged = block
        return this
    }

    /**
     * @param showPane open with the emoji panel instead of the keyboard
     */
    fun toPane(showPane: Boolean): FeedCommentDialogNew {
        this.showPane = showPane
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFeedCommentLayoutBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initView() {
        binding.input.window = dialog?.window
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        hint?.let { binding.input.setHint(it) }
        binding.input.asEmojiOnly { v ->
            val content = binding.input.getText()?.toString()?.trim().orEmpty()
            if (content.isNotEmpty() && confirm?.invoke(content) == true) {
                binding.input.setText("")
                dismissAllowingStateLoss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.input.post {
            if (mBinding == null) return@post
            if (showPane) {
                // The emoji icon opens the panel in place of the keyboard.
                binding.input.binding.emojiIcon.performClick()
            } else {
                binding.input.enableKeyboard(true)
            }
        }
    }

    override fun bindListener() {
        binding.viewMask.setOnClickListener { v ->
            binding.input.hideAllInput()
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onDestroyView() {
        (mBinding as? DialogFeedCommentLayoutBinding)?.let {
            it.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            it.input.enableKeyboard(false)
            it.input.destroy()
        }
        super.onDestroyView()
    }
}
