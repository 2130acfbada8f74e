package com.dorbetia.live.base.utils.text

/**
 * Checks on single chars that callers write as `CharUtilsKt.isStrangeCharacter(c)`.
 */
object CharUtilsKt {

    /**
     * True for a char of none of the scripts the app's fonts are made for (Latin, Cyrillic,
     * Arabic, CJK, Japanese kana, emoji and the common punctuation and symbols). Such chars, e.g.
     * Javanese or Tai Viet letters in nicknames, are often drawn taller than the line.
     */
    @JvmStatic
    fun isStrangeCharacter(c: Char): Boolean {
        if (c.code < 0x80 || Character.isWhitespace(c)) return false
        if (CharUtils.isChinese(c) || CharUtils.isChinesePunctuation(c) || CharUtils.isJapanese(c)
            || CharUtils.isEmoji(c) || CharUtils.isLatin(c)
        ) {
            return false
        }
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.LATIN_1_SUPPLEMENT,
            Character.UnicodeBlock.LATIN_EXTENDED_A,
            Character.UnicodeBlock.LATIN_EXTENDED_B,
            Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL,
            Character.UnicodeBlock.IPA_EXTENSIONS,
            Character.UnicodeBlock.SPACING_MODIFIER_LETTERS,
            Character.UnicodeBlock.COMBINING_DIACRITICAL_MARKS,
            Character.UnicodeBlock.GREEK,
            Character.UnicodeBlock.CYRILLIC,
            Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY,
            Character.UnicodeBlock.ARABIC,
            Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A,
            Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B,
            Character.UnicodeBlock.GENERAL_PUNCTUATION,
            Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS,
            Character.UnicodeBlock.CURRENCY_SYMBOLS,
            Character.UnicodeBlock.LETTERLIKE_SYMBOLS,
            Character.UnicodeBlock.NUMBER_FORMS,
            Character.UnicodeBlock.ARROWS,
            Character.UnicodeBlock.MATHEMATICAL_OPERATORS,
            Character.UnicodeBlock.GEOMETRIC_SHAPES,
            Character.UnicodeBlock.SPECIALS -> false
            else -> true
        }
    }
}
