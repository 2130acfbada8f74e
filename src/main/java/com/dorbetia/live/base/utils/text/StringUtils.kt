package com.dorbetia.live.base.utils.text

/**
 * The CharUtils checks applied to whole texts.
 */
object StringUtils {

    @JvmStatic
    fun hasChinese(text: CharSequence?): Boolean = text?.any { CharUtils.isChinese(it) } == true

    @JvmStatic
    fun hasJapanese(text: CharSequence?): Boolean = text?.any { CharUtils.isJapanese(it) } == true

    /**
     * Whether any char is an ASCII symbol, a digit, an English or another Latin letter.
     */
    @JvmStatic
    fun hasSymbolNumberEnglish(text: CharSequence?): Boolean = text?.any { isSymbolNumberEnglish(it) } == true

    /**
     * Whether every char is an ASCII symbol, a digit, an English or another Latin letter; an empty
     * text counts.
     */
    @JvmStatic
    fun isEnglishOrNumberOrSymbol(text: CharSequence?): Boolean = text?.all { isSymbolNumberEnglish(it) } ?: false

    /**
     * Digits only (an optional leading minus) that fit in a Long.
     */
    @JvmStatic
    fun isIntegerOrLong(text: CharSequence?): Boolean = text?.toString()?.toLongOrNull() != null

    private fun isSymbolNumberEnglish(c: Char): Boolean {
        return CharUtils.isSymbol(c) || CharUtils.isNumber(c) || CharUtils.isEnglish(c) || CharUtils.isLatin(c)
    }
}
