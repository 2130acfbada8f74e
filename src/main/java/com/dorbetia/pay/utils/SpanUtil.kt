/*
 * Shrinks the given substrings of a pay label to 80% size. buildPaySpanText supplies those
 * substrings, and its list is empty when the language is Chinese.
 */
package com.dorbetia.pay.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage

object SpanUtil {

    fun payText(text: String, subs: List<String>): CharSequence {
        val content = SpannableString(text)
        subs.forEach { sub ->
            if (text.contains(sub)) {
                // Only the first occurrence of each substring is marked. An empty substring gives
                // start equal to end and is skipped by the check below.
                val start = text.indexOf(sub)
                val end = start + sub.length
                if (start < end) {
                    content.setSpan(
                        RelativeSizeSpan(0.8f),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return content
    }

    fun buildPaySpanText(): MutableList<String> {
        val result = mutableListOf<String>()
        if (MultiLanguage.getLanguage() != Language.ZH) {
            //非中文时缩小显示微信、支付宝字样
            result.add("微信")
            result.add("支付宝")
        }
        return result
    }

}
