/*
 * Char predicate that forwards straight to CharUtils.isEmoji, held as a single reusable function
 * object.
 */
package com.dorbetia.live.base.widget

import com.dorbetia.live.base.utils.text.CharUtils
import kotlin.jvm.functions.Function1

private object EmojiCharPredicate : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        return CharUtils.isEmoji(c)
    }
}
