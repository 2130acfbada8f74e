/*
 * Char predicate like the Chinese-or-Japanese test that can also accept emoji, depending on a flag
 * fixed at construction.
 */
package com.dorbetia.live.base.widget

import com.dorbetia.live.base.utils.text.CharUtils
import kotlin.jvm.functions.Function1

private class ChineseOrJapaneseOrEmojiCharPredicate(private val skipEmoji: Boolean) : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        // With skipEmoji true, isEmoji is never called, so a char that only isEmoji would accept
        // gives false.
        return CharUtils.isChinese(c) || CharUtils.isChinesePunctuation(c) || CharUtils.isJapanese(
            c
        ) || (!skipEmoji && CharUtils.isEmoji(c))
    }
}
