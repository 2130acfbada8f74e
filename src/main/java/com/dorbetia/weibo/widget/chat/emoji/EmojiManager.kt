/*
 * Turns emoji characters in text into inline images for the chat panel. One insertion-ordered
 * table maps emoji strings, each built from one or more code points, to drawables. That table
 * feeds the panel's emoji list, and joined into a regex alternation it also becomes the pattern
 * that finds emoji in text. createEmojiSpannable scans with that pattern and puts a scaled
 * ImageSpan over each match that has no ImageSpan already starting at the same index. As an
 * object, the table and pattern are built once, on first use.
 */
package com.dorbetia.weibo.widget.chat.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.SparseIntArray
import com.dorbetia.social.api.R
import java.util.regex.Pattern

object EmojiManager {
    /**
     * Must stay declared above emojiPattern, because object properties initialize top to bottom
     * and the pattern is built from this map through getAllEmoji. linkedMapOf keeps this order,
     * which is both the panel order and the order in which the regex tries its alternatives.
     */
    private val emojiResMap = linkedMapOf(
        unicode(128578) to R.drawable.social_expression_1,
        unicode(128534) to R.drawable.social_expression_2,
        unicode(128525) to R.drawable.social_expression_3,
        unicode(128562) to R.drawable.social_expression_4,
        unicode(128526) to R.drawable.social_expression_5,
        unicode(128546) to R.drawable.social_expression_6,
        unicode(128563) to R.drawable.social_expression_7,
        unicode(129296) to R.drawable.social_expression_8,
        unicode(128564) to R.drawable.social_expression_9,
        unicode(128557) to R.drawable.social_expression_10,
        unicode(128529) to R.drawable.social_expression_11,
        unicode(128544) to R.drawable.social_expression_12,
        unicode(128540) to R.drawable.social_expression_13,
        unicode(128513) to R.drawable.social_expression_14,
        unicode(129488) to R.drawable.social_expression_15,
        unicode(9785) to R.drawable.social_expression_16,
        unicode(128531) to R.drawable.social_expression_18,
        unicode(128548) to R.drawable.social_expression_19,
        unicode(129326) to R.drawable.social_expression_20,
        unicode(129325) to R.drawable.social_expression_21,
        unicode(9786) to R.drawable.social_expression_22,
        unicode(128580) to R.drawable.social_expression_23,
        unicode(128572) to R.drawable.social_expression_24,
        unicode(128554) to R.drawable.social_expression_26,
        unicode(128561) to R.drawable.social_expression_27,
        unicode(128549) to R.drawable.social_expression_28,
        unicode(128516) to R.drawable.social_expression_29,
        unicode(129312) to R.drawable.social_expression_30,
        unicode(127891) to R.drawable.social_expression_31,
        unicode(129324) to R.drawable.social_expression_32,
        unicode(128533) to R.drawable.social_expression_33,
        unicode(129323) to R.drawable.social_expression_34,
        unicode(128565) to R.drawable.social_expression_35,
        unicode(129301) to R.drawable.social_expression_37,
        unicode(128128) to R.drawable.social_expression_38,
        unicode(129327) to R.drawable.social_expression_39,
        unicode(128584) to R.drawable.social_expression_40,
        unicode(128517) to R.drawable.social_expression_41,
        unicode(129317) to R.drawable.social_expression_42,
        unicode(128079, 127995) to R.drawable.social_expression_43,
        unicode(129322) to R.drawable.social_expression_45,
        unicode(128566) to R.drawable.social_expression_46,
        unicode(128528) to R.drawable.social_expression_47,
        unicode(128553) to R.drawable.social_expression_48,
        unicode(128530) to R.drawable.social_expression_49,
        unicode(128575) to R.drawable.social_expression_50,
        unicode(128551) to R.drawable.social_expression_51,
        unicode(128527) to R.drawable.social_expression_52,
        unicode(128538) to R.drawable.social_expression_53,
        unicode(129298) to R.drawable.social_expression_55,
        unicode(128298) to R.drawable.social_expression_56,
        unicode(127817) to R.drawable.social_expression_57,
        unicode(127866) to R.drawable.social_expression_58,
        unicode(9749) to R.drawable.social_expression_61,
        unicode(128055) to R.drawable.social_expression_63,
        unicode(127801) to R.drawable.social_expression_64,
        unicode(129344) to R.drawable.social_expression_65,
        unicode(128139) to R.drawable.social_expression_66,
        unicode(10084) to R.drawable.social_expression_67,
        unicode(128148) to R.drawable.social_expression_68,
        unicode(127874) to R.drawable.social_expression_69,
        unicode(128163) to R.drawable.social_expression_71,
        unicode(128169) to R.drawable.social_expression_75,
        unicode(127747) to R.drawable.social_expression_76,
        unicode(127774) to R.drawable.social_expression_77,
        unicode(129303) to R.drawable.social_expression_79,
        unicode(128077, 127995) to R.drawable.social_expression_80,
        unicode(128078, 127995) to R.drawable.social_expression_81,
        unicode(129309, 127995) to R.drawable.social_expression_82,
        unicode(9996, 127995) to R.drawable.social_expression_83,
        unicode(129307, 127995) to R.drawable.social_expression_84,
        unicode(129311, 127995) to R.drawable.social_expression_85,
        unicode(9994, 127995) to R.drawable.social_expression_86,
        unicode(128076, 127995) to R.drawable.social_expression_90,
        unicode(128515) to R.drawable.social_expression_97,
        unicode(128567) to R.drawable.social_expression_98,
        unicode(128514) to R.drawable.social_expression_99,
        unicode(128541) to R.drawable.social_expression_101,
        unicode(128560) to R.drawable.social_expression_102,
        unicode(128552) to R.drawable.social_expression_103,
        unicode(128542) to R.drawable.social_expression_104,
        unicode(128574) to R.drawable.social_expression_105,
        unicode(128556) to R.drawable.social_expression_106,
        unicode(128105, 127995, 8205, 127908) to R.drawable.social_expression_107,
        unicode(129318, 127995, 8205, 9792) to R.drawable.social_expression_108,
        unicode(129321) to R.drawable.social_expression_109,
        unicode(128159) to R.drawable.social_expression_111,
        unicode(129310, 127995) to R.drawable.social_expression_113,
        unicode(128123) to R.drawable.social_expression_114,
        unicode(128591, 127995) to R.drawable.social_expression_115,
        unicode(128170, 127995) to R.drawable.social_expression_116,
        unicode(127881) to R.drawable.social_expression_117,
        unicode(127873) to R.drawable.social_expression_118,
        unicode(129320) to R.drawable.social_expression_119,
    )

    /**
     * Uses the String(IntArray, offset, count) code point constructor, so any value above 0xFFFF
     * becomes a surrogate pair. A single such code point yields a two-char string, and two of them
     * yield four chars.
     */
    private fun unicode(vararg codes: Int): String {
        return String(codes, 0, codes.size)
    }

    /**
     * 构建 Emoji 正则表达式
     */
    private val emojiPattern = Pattern.compile(getAllEmoji().joinToString("|") { it.url })

    /**
     * 构建 Emoji spannable
     */
    fun createEmojiSpannable(context: Context, text: CharSequence, textSize: Float): Spannable? {
        // Empty input returns null, not an empty Spannable.
        if (text.isEmpty()) {
            return null
        }
        // An existing SpannableString is edited in place and returned, so the caller's own object
        // gains the spans. Any other CharSequence, including other Spanned types, is copied into a
        // new SpannableString together with its spans.
        val spannable = if (text is SpannableString) {
            text
        } else {
            SpannableString(text)
        }
        // 缓存 Emoji ImageSpan 所在区间
        val span = SparseIntArray()
        // 此处获取原始的 spans，防止相同的 ImageSpan 影响判断
        spannable.getSpans(0, text.length, ImageSpan::class.java)
            ?.forEach {
            // Only the start index is stored, with a dummy value of 1. The later check tests key
            // presence only, so a match is skipped whenever any ImageSpan begins where it begins,
            // whatever that span's length.
            val start = spannable.getSpanStart(it)
            span.put(start, 1)
        }
        val matcher = emojiPattern.matcher(text)
        // find() resumes after the previous match, so matches never overlap. At each position the
        // first alternative in map order that matches wins.
        while (matcher.find()) {
            val start = matcher.start()
            // This skip keeps repeated calls on the same SpannableString from stacking a second
            // ImageSpan on an emoji that already has one.
            if (span.indexOfKey(start) >= 0) {
                // 已经是 Emoji span 了，跳过
                continue
            }
            // End uses the match's char length, so multi-code-point keys are covered whole. A key
            // of two code points above 0xFFFF starting at index 5 has length 4, giving end 9.
            val end = start + matcher.group().length
            val emoji = matcher.group()
            emojiResMap[emoji]?.let { res ->
                // 添加 ImageSpan
                spannable.setSpan(
                    createEmojiSpan(context, res, textSize),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    private fun createEmojiSpan(context: Context, imgRes: Int, textSize: Float): ImageSpan {
        // Decodes the resource afresh on each call, with nothing cached, so every match costs a
        // decode and a scale.
        val bitmap = BitmapFactory.decodeResource(context.resources, imgRes)
        // The side is 1.3 times textSize, truncated: textSize 40f gives 52 pixels. Below about
        // 0.77 it truncates to 0, which createScaledBitmap rejects.
        val spanSize = (textSize * 13f / 10).toInt()
        return ImageSpan(
            context,
            Bitmap.createScaledBitmap(bitmap, spanSize, spanSize, true),
            ImageSpan.ALIGN_BOTTOM
        )
    }

    /**
     * Items keep map order, and each one wraps a key with an empty first argument. The emoji
     * pattern is built from the url values of this list.
     */
    fun getAllEmoji(): List<EmojiItem> = emojiResMap.keys.map { EmojiItem("", it) }

    fun getRecentUsedEmoji(): List<EmojiItem> = listOf()
}
