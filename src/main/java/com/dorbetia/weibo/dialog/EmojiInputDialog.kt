/*
 * A bottom-sheet dialog, 70% of the screen tall, holding a comment input with an emoji panel. On
 * every draw pass it hands the window's visible frame to the input so the input can follow the
 * soft keyboard. Sending trims the text, logs it and clears the field.
 */
package com.dorbetia.weibo.dialog

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.weibo.R
import com.dorbetia.weibo.databinding.DialogEmojiInputBinding
import com.blankj.utilcode.util.ScreenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmojiInputDialog : BaseBottomDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.dialog)
    }
    private val binding: DialogEmojiInputBinding get() = mBinding as DialogEmojiInputBinding
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogEmojiInputBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int {
        // For example, a 2000 px tall screen gives a 1400 px dialog.
        return (ScreenUtils.getScreenHeight() * 0.7f).toInt()
    }

    override fun initView() {
        // Whenever the soft keyboard opens or closes, the visible frame shrinks or grows, so it is
        // read again on each draw.
        binding.root.viewTreeObserver.addOnDrawListener {
            activity?.window?.decorView?.let {
                val outRect = Rect()
                it.getWindowVisibleDisplayFrame(outRect)
                binding.input.update(outRect)
            }
        }
        binding.tvBottom.setOnClickListener { 
            binding.input.setKeyboardResizeModel(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.input.setHint("评论")
        // When the text is null, the content becomes an empty string, and the field is cleared
        // either way.
        binding.input.asEmojiOnly { view: View ->
            val content = binding.input.getText()?.toString()?.trim() ?: ""

            Log.d("DEBUG", content)

            binding.input.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun bindListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
