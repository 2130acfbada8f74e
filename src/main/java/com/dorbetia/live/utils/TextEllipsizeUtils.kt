/*
 * Joins two strings under a width budget in which a character whose UTF-8 form is one byte counts
 * 1 and any other counts 2, cutting the first string and adding an ellipsis when it does not fit.
 */
package com.dorbetia.live.utils

object TextEllipsizeUtils {

    // 合并两段文字 并且第一段文字超出一定长度显示省略号
    fun combineTextWithEllipsize(text1: String, text2: String, maxLength: Int): String {
        var maxLengthNew = maxLength - calculateTextLength(text2)
        // text2 is always kept whole; when it alone fills the budget, all of text1 is replaced by
        // the ellipsis, which itself is not counted.
        if (maxLengthNew <= 0) return "...$text2"
        val (adjustedText1, hasChange) = calculateAdjustText(text1, maxLengthNew)
        var resultText = adjustedText1
        if (hasChange) {
            resultText += "..."
        }
        resultText += text2
        return resultText
    }

    private fun calculateTextLength(text: String): Int {
        var result = 0
        for (i in text.indices) {
            result += if (text[i].toString().toByteArray().size < 2) {
                1
            } else {
                2
            }
        }
        return result
    }

    private fun calculateAdjustText(text: String, maxAllow: Int): Pair<String, Boolean> {
        val length = text.length
        var result = 0
        var index = 0
        // index of the last character that still fits
        var endIndex = -1
        var hasChange = false
        // Example: text abcdef with maxAllow 4 overflows at e, giving abcd and true; empty text
        // gives an empty string and false.
        while (index < length) {
            result += if (text[index].toString().toByteArray().size < 2) {
                1
            } else {
                2
            }
            if (result > maxAllow) {
                endIndex = index - 1
                hasChange = true
                break
            }
            endIndex = index
            index++
        }
        return Pair(text.substring(0, endIndex + 1), hasChange)
    }
}
