package com.dorbetia.live.base.utils.text

/**
 * Which script or class a single char belongs to, for picking fonts and filtering input.
 */
object CharUtils {

    /**
     * The letters of the Uyghur (Arabic script) alphabet.
     */
    val wyLetters: List<Char> = listOf(
        'ا', 'ە', 'ب', 'پ', 'ت', 'ج', 'چ', 'خ', 'د', 'ر', 'ز', 'ژ', 'س', 'ش', 'غ', 'ف', 'ق',
        'ك', 'گ', 'ڭ', 'ل', 'م', 'ن', 'ھ', 'و', 'ۇ', 'ۆ', 'ۈ', 'ۋ', 'ې', 'ى', 'ي', 'ئ'
    )

    @JvmStatic
    fun isChinese(c: Char): Boolean {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS -> true
            else -> false
        }
    }

    @JvmStatic
    fun isChinesePunctuation(c: Char): Boolean {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
            Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS,
            Character.UnicodeBlock.VERTICAL_FORMS -> true
            // “ ” ‘ ’ … — in General Punctuation are used as Chinese punctuation too.
            Character.UnicodeBlock.GENERAL_PUNCTUATION -> c in "“”‘’…—"
            else -> false
        }
    }

    @JvmStatic
    fun isJapanese(c: Char): Boolean {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.HIRAGANA,
            Character.UnicodeBlock.KATAKANA,
            Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS -> true
            else -> false
        }
    }

    /**
     * Emoji chars: either half of a surrogate pair (most emoji), the symbol and dingbat blocks,
     * and the joiners and variation selectors emoji sequences use.
     */
    @JvmStatic
    fun isEmoji(c: Char): Boolean {
        val code = c.code
        return Character.isSurrogate(c)
                || code in 0x2600..0x27BF
                || code in 0x2300..0x23FF
                || code in 0x2B00..0x2BFF
                || code in 0xFE00..0xFE0F
                || code == 0x200D
                || code == 0x20E3
                || code == 0x3030 || code == 0x303D || code == 0x3297 || code == 0x3299
                || code == 0x00A9 || code == 0x00AE || code == 0x2122
    }

    /**
     * ASCII punctuation and symbols.
     */
    @JvmStatic
    fun isSymbol(c: Char): Boolean {
        return c in '!'..'/' || c in ':'..'@' || c in '['..'`' || c in '{'..'~'
    }

    @JvmStatic
    fun isNumber(c: Char): Boolean = c in '0'..'9'

    @JvmStatic
    fun isEnglish(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'

    /**
     * Latin letters outside ASCII, such as é or ş.
     */
    @JvmStatic
    fun isLatin(c: Char): Boolean {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.LATIN_1_SUPPLEMENT,
            Character.UnicodeBlock.LATIN_EXTENDED_A,
            Character.UnicodeBlock.LATIN_EXTENDED_B,
            Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL -> Character.isLetter(c)
            else -> false
        }
    }
}
