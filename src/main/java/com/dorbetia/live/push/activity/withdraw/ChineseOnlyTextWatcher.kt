/*
 * Keeps an EditText to Chinese characters only: after each edit it drops the rest and puts the
 * caret back, moved left by the number of characters removed.
 */
package com.dorbetia.live.push.activity.withdraw

import android.live.text.SimpleTextChangeListener
import android.text.Editable
import android.widget.EditText

import com.dorbetia.live.base.utils.text.CharUtils

import kotlin.math.min

/**
 * @Description 中文输入监听
 */
class ChineseOnlyTextWatcher(private val editText: EditText) : SimpleTextChangeListener() {
    override fun afterTextChanged(s: Editable) {
        // 排除非汉字字符
        if (s.any { !CharUtils.isChinese(it) }) {
            val text = s.toString().filter { CharUtils.isChinese(it) }
            val diff = s.length - text.length
            var selection = editText.selectionStart - diff
            // This re-enters afterTextChanged, which then stops because every remaining character
            // passes the check.
            editText.setText(text)
            // 保持光标
            editText.setSelection(min(selection.coerceAtLeast(0), text.length))
        }
    }
}
