/*
 * Char predicate that is true when CharUtils reports the char as Chinese, Chinese punctuation or
 * Japanese.
 */
package com.dorbetia.live.base.widget

import com.dorbetia.live.base.utils.text.CharUtils
import kotlin.jvm.functions.Function1

private object ChineseOrJapaneseCharPredicate : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        // Checks run left to right and stop at the first true result.
        return CharUtils.isChinese(c) || CharUtils.isChinesePunctuation(c) || CharUtils.isJapanese(
            c
        )
    }
}
