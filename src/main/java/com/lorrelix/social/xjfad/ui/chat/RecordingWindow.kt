/*
 * Builds a focusable, transparent, content-sized popup that shows the recording layout; all setup
 * runs in init, so callers only need to show it.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.databinding.SocialWindowRecordingBinding

/**
 * 正在录音
 */
class RecordingWindow(val context: Context) : BasePopupWindow(context) {
    init {
        // Focusable lets the popup receive touch and key events ahead of the window beneath it.
        isFocusable = true
        enableDarkTheme(true)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The transparent background lets only the layout's own views show.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = SocialWindowRecordingBinding.inflate(LayoutInflater.from(context))
        val root = binding.root
        contentView = root
    }
}
