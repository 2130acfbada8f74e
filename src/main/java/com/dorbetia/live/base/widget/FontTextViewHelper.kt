/*
 * Attaches font and span handling to one TextView: it applies a global typeface, reformats
 * incoming text as a Spannable, and toggles link highlighting while a clickable span is pressed.
 * The companion's find scans text one UTF-16 char at a time and groups the chars that pass a
 * predicate into inclusive index runs. setTF takes Chinese, Japanese or emoji runs, cuts out
 * ImageSpan areas and covers what is left with TF and size spans. setStrangeCharResizeSpan shrinks
 * characters whose measured bounds are taller than a reference string, and it caches each ratio
 * per character code.
 */
package com.dorbetia.live.base.widget

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.widget.TextView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.ext.contains
import com.dorbetia.live.base.utils.ext.includeParty
import com.dorbetia.live.base.utils.hasAnySpan
import com.dorbetia.live.base.utils.hasSpan
import com.dorbetia.live.base.utils.text.CharUtils
import com.dorbetia.live.base.utils.text.CharUtilsKt
import com.dorbetia.live.base.utils.text.StringUtils
import com.dorbetia.live.base.utils.text.TypefaceSpan
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.blankj.utilcode.util.ReflectUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Wraps a single TextView that is supplied at construction; every instance method reads or mutates
 * that view.
 */
class FontTextViewHelper(val textView: TextView) {

    /**
     * Starts as true and is overwritten by the styleable attribute in init; when it is false, init
     * leaves the view's typeface unchanged.
     */
    var wyFont: Boolean = true

    fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                textView.context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            // The attribute defaults to true, so a layout that omits it still gets the global
            // typeface.
            wyFont = typedArray.getBoolean(R.styleable.FontTextView_layout_assets_typeface, true)
            // Passes the current text through setText again once the attributes have been read.
            textView.text = textView.text
            typedArray.recycle()
        }
        // If TypeFaceHelper.currentTypeface is null, the typeface is left as it is even when
        // wyFont is true.
        if (wyFont) {
            //wy-custom-font
            TypeFaceHelper.currentTypeface?.let {
                textView.typeface = it
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val text = textView.text
        // Only text that is a Spannable and holds at least one ClickableSpan is handled; any other
        // text skips the highlight logic.
        if (text is Spannable && event != null && text.hasSpan(ClickableSpan::class.java)) {
            // Reads the TextView's private mHighlightPaint field by reflection; if the result is
            // null, nothing changes.
            val mHighlightPaint =
                ReflectUtils.reflect(textView).field("mHighlightPaint").get<Paint>()
            mHighlightPaint?.run {
                when (event.action) {
                    // Color 0 is fully transparent, so releasing or cancelling the touch hides the
                    // pressed-link highlight, and ACTION_DOWN restores it from highlightColor.
                    ACTION_UP, ACTION_CANCEL -> {
                        color = 0
                        textView.postInvalidate()
                    }
                    ACTION_DOWN -> {
                        color = textView.highlightColor
                        textView.postInvalidate()
                    }
                }
            }
        }
        // Returns false on every path, so the caller still performs its normal touch dispatch.
        return false
    }

    /**
     * Null becomes an empty SpannableString. Non-spannable text, and spannable text with no spans,
     * is copied into a new SpannableString. Spannable text that has spans is returned as the same
     * object.
     */
    fun getSpannable(text: CharSequence?): Spannable {
        if (text == null) {
            return SpannableString("")
        } else {
            if (text is Spannable && text.hasAnySpan()) {
                if (text.hasSpan(ClickableSpan::class.java)) {
                    // Clickable spans only receive clicks when a link movement method is
                    // installed, so one is set here as a side effect of the conversion.
                    textView.movementMethod = CustomLinkedMovementMethod
                }
            } else {
                return SpannableString(text)
            }
            return text
        }
    }

    private fun isTextRtl(text: CharSequence): Boolean {
        return false
    }

    /**
     * A marker interface. removeTF uses it to strip TF and FontRelativeSizeSpan together, while
     * StrangeCharRelativeSizeSpan does not implement it and so survives removeTF.
     */
    interface IFontSpan

    class TF(typeface: Typeface, style: Int) : TypefaceSpan(typeface, style), IFontSpan
    class FontRelativeSizeSpan(proportion: Float) : RelativeSizeSpan(proportion), IFontSpan

    class StrangeCharRelativeSizeSpan(proportion: Float) : RelativeSizeSpan(proportion)

    /**
     * normalHeight is the bounds height of the reference string and strangeHeight is the single
     * character's height; both are in pixels from Paint.getTextBounds.
     */
    data class OverHeightData(val normalHeight: Int, val strangeHeight: Int)

    companion object {
        private const val TAG = "FontTextViewHelper"

        /**
         * Looks up the TextView_gravity index in the platform's internal styleable through
         * reflection. If the given TypedArray has no value there (getInt returns -1), gravity is
         * forced to CENTER; any reflection failure is printed and gravity is left unchanged.
         */
        private fun initGravity(textView: TextView, a: TypedArray) {
            try {
                //兼容处理，判断xml有没有配置gravity，没有配置时默认居中
                val gravityAttr = ReflectUtils.reflect("com.android.internal.R\$styleable")
                    .field("TextView_gravity").get<Int>()
                gravityAttr?.let {
                    if (a.getInt(it, -1) == -1) {
                        textView.gravity = Gravity.CENTER
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Finds Chinese, Japanese and, unless skipEmoji is set, emoji runs, then removes the parts
         * covered by ImageSpans. If TypeFaceHelper.chineseFontFitUg is null, no span is applied at
         * all.
         */
        fun setTF(
            spannable: Spannable,
            sizeProportion: Float = 1.0f,
            skipEmoji: Boolean = false,
            style: Int
        ) {
            val tfRanges = mutableListOf<IntRange>().apply {
                addAll(
                    findChineseOrJapaneseOrEmoji(
                        spannable,
                        skipEmoji
                    )
                )
            }
            if (tfRanges.isNotEmpty()) {
                val length = spannable.length
                // Span ends are exclusive, yet they are stored here as the inclusive last value;
                // filterZhRange compensates by subtracting 1 from spanEnd.
                val spanRanges = spannable.getSpans(0, length, ImageSpan::class.java).map {
                    val spanStart = spannable.getSpanStart(it)
                    val spanEnd = spannable.getSpanEnd(it)
                    spanStart..spanEnd
                }
                if (spanRanges.isNotEmpty()) {
                    filterZhRanges(tfRanges, spanRanges).let {
                        tfRanges.clear()
                        tfRanges.addAll(it)
                    }
                }
            }
            TypeFaceHelper.chineseFontFitUg?.let {
                setTF(
                    spannable,
                    tfRanges,
                    it,
                    sizeProportion,
                    style
                )
            }
        }

        /**
         * Returns zhRanges unchanged when either list is empty; otherwise it returns a new list in
         * which ranges touching an image range are replaced by their pieces outside it.
         */
        private fun filterZhRanges(
            zhRanges: List<IntRange>,
            spanRanges: List<IntRange>
        ): List<IntRange> {
            if (spanRanges.isEmpty() || zhRanges.isEmpty()) {
                return zhRanges
            }
            val result = zhRanges.toMutableList()
            // Each image range is checked against the ranges currently in result. Any range that
            // includeParty the image range is replaced in result by its pieces outside the image
            // range.
            spanRanges.forEach { span ->
                val spanStart = span.first
                val spanEnd = span.last
                // Iterates over a snapshot because result is mutated inside the loop, and each
                // later image range is checked against the pieces that earlier ones produced.
                val zhRangesX = result.toMutableList()
                zhRangesX.forEach { zh ->
                    val zhStart = zh.first
                    val zhEnd = zh.last
                    if (span.includeParty(zh)) {
                        result.remove(zh)
                        result.addAll(filterZhRange(spanStart, spanEnd, zhStart, zhEnd))
                    }
                }
            }
            return result
        }

        /**
         * 保证imageSpan的范围与zhRange的范围不重叠
         */
        private fun filterZhRange(spanStart: Int, spanEnd: Int, zhStart: Int, zhEnd: Int): List<IntRange> {
            // Inverted input returns an empty list, so filterZhRanges drops that Chinese range
            // entirely.
            if (spanStart > spanEnd || zhStart > zhEnd) {
                return listOf()
            }
            val span = spanStart..spanEnd - 1
            val zh = zhStart..zhEnd

            return mutableListOf<IntRange>().also { result ->
                if (!span.contains(zh)) {
                    if (zh.contains(span)) { //包含关系，造成重复匹配，分割
                        // The two pieces fall on either side of the image: zhStart up to
                        // spanStart-1, and spanEnd (the first index after the image) up to zhEnd.
                        result.add(zhStart..spanStart - 1)
                        result.add(spanEnd..zhEnd)
                    } else if (zhStart in span && zhEnd > span.last) { //后部分重叠，缩短左边
                        result.add(spanEnd..zhEnd)
                    } else if (zhStart < spanStart && zhEnd in span) { //前部分重叠，重复，缩短右边
                        result.add(zhStart..spanStart - 1)
                    } else {
                        result.add(zhStart..zhEnd)
                    }
                }
            }.filter { it.first <= it.last }
        }

        /**
         * Each range's inclusive last is turned into an exclusive end (last + 1) for setSpan. A
         * failure on one range, such as an index out of bounds, is printed and the remaining
         * ranges are still applied.
         */
        fun setTF(spannable: Spannable, array: List<IntRange>, typeface: Typeface, sizeProportion: Float = 1.0f, style: Int) {
            array.forEach {
                try {
                    val start = it.first
                    val end = it.last + 1
                    spannable.setSpan(
                        TF(
                            typeface,
                            style
                        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The size span is added only when the proportion differs from 1.0, so the
                    // default call adds TF spans alone.
                    if (sizeProportion != 1.0f) {
                        spannable.setSpan(FontRelativeSizeSpan(sizeProportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Under this developer flag, each affected range is logged and tinted with a
                    // background colour so it can be seen on screen.
                    if (DevConstants.containsDevFlag("FontTextViewHelper")) {
                        L.d(TAG) { "setTF: start=$start, end=$end, $spannable" }
                        spannable.setSpan(
                            BackgroundColorSpan(Color.parseColor("#d0D1BA74")),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun removeTF(spannable: Spannable) {
            spannable.getSpans(0, spannable.length, IFontSpan::class.java).forEach {
                spannable.removeSpan(it)
            }
        }

        /**
         * Changes the style of TF spans already present in the view's text in place; no new spans
         * are created, and text that is not Spanned is ignored.
         */
        fun setTFStyle(textView: TextView, style: Int) {
            val text = textView.text
            if (text is Spanned) {
                text.getSpans(0, text.length, TF::class.java)
                    .forEach {
                        it.setStyle(style)
                    }
            }
        }

        fun hasNumberSynbolEnglishOrChineseOrJapanese(text: CharSequence): Boolean {
            return StringUtils.hasSymbolNumberEnglish(text)
                    || StringUtils.hasChinese(text)
                    || StringUtils.hasJapanese(text)
        }

        fun hasChineseOrJapanese(text: CharSequence): Boolean {
            return StringUtils.hasChinese(text)
                    || StringUtils.hasJapanese(text)
        }

        /**
         * These finders differ only in the predicate passed to find; they all return inclusive
         * index runs.
         */
        fun findNumSynbolEng(text: CharSequence): List<IntRange> = find(text) { ch ->
            CharUtils.isSymbol(ch)
                    || CharUtils.isNumber(ch)
                    || CharUtils.isEnglish(ch)
                    || CharUtils.isLatin(ch)
        }

        fun findChineseOrJapaneseOrEmoji(text: CharSequence, skipEmoji: Boolean = false): List<IntRange> = find(text) { c ->
            CharUtils.isChinese(c)
                    || CharUtils.isChinesePunctuation(c)
                    || CharUtils.isJapanese(c)
                    || (!skipEmoji && CharUtils.isEmoji(c))
        }

        fun findChineseOrJapanese(text: CharSequence): List<IntRange> = find(text) { c ->
            CharUtils.isChinese(c)
                    || CharUtils.isChinesePunctuation(c)
                    || CharUtils.isJapanese(c)
        }

        fun findEmoji(text: CharSequence): List<IntRange> = find(text) { c ->
            CharUtils.isEmoji(c)
        }

        /**
         * values  [2,3,4,5,6,7,8,10]
         *         ↓
         * ranges  [(2..4),(6..8),10..10]
         */
        fun find(text: CharSequence, check: (c: Char) -> Boolean): List<IntRange> {
            val ranges = mutableListOf<IntRange>()
            val values = mutableListOf<Boolean>()
            //generate
            for (i in 0 until text.length) {
                val c = text[i]
                values.add(check(c))
            }
            //[2,3,4,5,6,7,8,10]  ->  [(2..4),(6..8),10..10]
            var start: MutableIntRange? = null
            values.forEachIndexed { index, check ->
                if (check) {
                    start = start ?: MutableIntRange(index, index)
                    // Grows the open run in place; the final index has to close the run explicitly
                    // because no false value follows it.
                    start!!.last = index
                    if (index == values.lastIndex) {
                        ranges.add(start!!.first..start!!.last)
                    }
                } else {
                    start?.let {
                        ranges.add(it.first..it.last)
                        start = null
                    }
                }
            }
            // Drops runs whose text trims to nothing, such as runs made up only of spaces.
            return ranges.filter { it.first >= 0 && it.last >= 0 }
                .filter { text.subSequence(it.first, it.last + 1).trim().isNotEmpty() }
        }

        /**
         * 奇怪字符使用ReSize
         */
        fun setStrangeCharResizeSpan(spannable: Spannable, paint: Paint): Boolean {
            var setSuccess = false
            try {
                // The fold accumulator is the character index; each step returns index + 1.
                spannable.fold(0) { index: Int, c: Char ->
                    var newIndex = index + 1
                    if (CharUtilsKt.isStrangeCharacter(c)) {
                        //是奇怪的字符
                        val spans = spannable.getSpans(index, index, StrangeCharRelativeSizeSpan::class.java)
                            .filter { spannable.getSpanEnd(it) != index }
                        if (spans.isEmpty()) {
                            //未被赋值
                            val proportion = getOverHeightPorportion(c, spannable.toString(), paint)
                            if (proportion != null) {
                                //需要赋值
                                L.d(TAG) { "setStrangeCharResizeSpan: [$index, $c] porportion=$proportion" }
                                spannable.setSpan(StrangeCharRelativeSizeSpan(proportion), index, newIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                setSuccess = true
                            }
                        } else {
                            L.d(TAG) { "setStrangeCharResizeSpan: [$index, $c] spans is not empty" }
                        }
                    }
                    newIndex
                }
                // Under this developer flag, every resize span is logged with its class, text and
                // [start, end) bounds.
                if (DevConstants.containsDevFlag("StrangeCharResizeSpan")) {
                    val spanScale = spannable.getSpans(0, spannable.length, StrangeCharRelativeSizeSpan::class.java)
                    if (spanScale.isNotEmpty()) {
                        val spanInfos = spanScale.map {
                            val s = spannable.getSpanStart(it)
                            val e = spannable.getSpanEnd(it)
                            arrayOf(it, s, e)
                        }
                        L.d(TAG) {
                            "setStrangeCharResizeSpan: [${spanInfos.joinToString { g ->
                                val s = g[1] as Int
                                val e = g[2] as Int
                                "${g[0]::class.java.simpleName}, [${spannable.subSequence(s, e)}] [$s, $e)"
                            }}]"
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return setSuccess
        }

        /**
         * Keyed by character code only, so a ratio measured with one Paint is reused for later
         * paints. The value 1.0 records that the character needs no resize.
         */
        private val overHeightPorportionCache = ConcurrentHashMap<Int, Float>()

        private fun getOverHeightPorportion(c: Char, text: String, paint: Paint): Float? {
            val proportionCache = overHeightPorportionCache[c.code]
            if (proportionCache != null) {
                // Only ratios strictly between 0 and 1 count as usable; the 1.0 marker yields
                // null.
                return if (proportionCache > 0.0f && proportionCache < 1.0f) {
                    proportionCache
                } else {
                    null
                }
            }
            val overHeight = getOverHeight(c, text, paint)
            if (overHeight != null) {
                // Example: a reference height of 40 and a character height of 50 give 40/50 = 0.8,
                // which shrinks that character to 80%.
                val proportion = overHeight.normalHeight.toFloat() / overHeight.strangeHeight
                overHeightPorportionCache[c.code] = proportion
                return proportion
            } else {
                overHeightPorportionCache[c.code] = 1.0f
            }
            return null
        }

        /**
         * Returns data only when the character is strange and its bounds are strictly taller than
         * those of the reference string "Ag啊" measured with the same paint; otherwise it returns
         * null.
         */
        private fun getOverHeight(c: Char, text: String, paint: Paint): OverHeightData? {
            if (!CharUtilsKt.isStrangeCharacter(c)) {
                return null
            }
            val standardRect = Rect()
            paint.getTextBounds("Ag啊", 0, 3, standardRect)
            val standardRectHeight = standardRect.height()

            val charRect = Rect()
            paint.getTextBounds(c.toString(), 0, 1, charRect)
            val charRectHeight = charRect.height()

            //如果字符高度大于标准文字高度（但依然可能是普通字符），返回他的高度
            L.d(TAG) { "getOverHeight: [$c] [$text] normalHeight=$standardRectHeight, strangeHeight=$charRectHeight" }
            return if (charRectHeight > standardRectHeight) {
                OverHeightData(standardRectHeight, charRectHeight)
            } else {
                null
            }
        }

        /**
         * A mutable pair that lets find extend the current run's last index without allocating a
         * new IntRange for each character.
         */
        private data class MutableIntRange(var first: Int, var last: Int)

        private data class TwoRange(val spanRange: IntRange, val zhRange: IntRange)
    }
}
