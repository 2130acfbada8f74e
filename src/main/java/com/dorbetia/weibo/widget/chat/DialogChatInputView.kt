/*
 * Overlay that shows a chat input above a mask and hides both when the mask is tapped. The binding
 * inflates lazily on first access in init, which attaches it; initView then sets the input to
 * emoji-only mode, whose send action logs the trimmed text and clears the field. Hosts call show
 * to reveal it and raise the soft keyboard, and update to pass a Rect on to the input. Detaching
 * the view destroys the input.
 */
package com.dorbetia.weibo.widget.chat

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dorbetia.weibo.databinding.WidgetDialogChatInputBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogChatInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?=null,
    style: Int = 0
): FrameLayout(context, attributeSet, style) {
    val binding by lazy {
        // Inflated with attachToRoot false because init adds the root itself.
        WidgetDialogChatInputBinding.inflate(LayoutInflater.from(context), this, false)
    }

    init {
        addView(binding.root)
        initView()
    }

    private fun initView() {
        binding.viewMask.setOnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.input.apply {
            setHint("\u8bc4\u8bba")
            asEmojiOnly { v ->
                val text = getText()?.toString()?.trim() ?: ""
                Log.d("DEBUG", text)
                // Clearing right after reading means each send starts from an empty field.
                setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    fun update(r: Rect) {
        binding.input.update(r)
    }

    fun dismiss() {
        binding.viewMask.visibility = View.GONE
        binding.input.visibility = View.GONE
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        binding.viewMask.visibility = View.VISIBLE
        binding.input.visibility = View.VISIBLE
        // Panels are hidden and keyboard resize mode is set before the keyboard is requested, so
        // the input opens with only the keyboard showing.
        binding.input.hideAllInput()
        binding.input.setKeyboardResizeModel(true)
        KeyboardUtils.showSoftInput(binding.input)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The input is destroyed whenever the view leaves the window, so the view is not meant to
        // be shown again after a detach.
        binding.input.destroy()
    }
}
