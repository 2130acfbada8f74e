/*
 * Char predicate true when CharUtils reports the char as a symbol, number, English letter or Latin
 * character.
 */
package com.dorbetia.live.base.widget

import com.dorbetia.live.base.utils.text.CharUtils
import kotlin.jvm.functions.Function1

private object NumSymbolEnglishCharPredicate : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        // Checks run in this order and stop at the first true result.
        return CharUtils.isSymbol(c) || CharUtils.isNumber(c) || CharUtils.isEnglish(
            c
        ) || CharUtils.isLatin(c)
    }
}
