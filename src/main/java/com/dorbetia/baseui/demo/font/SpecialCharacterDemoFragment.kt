/*
 * Shows sample strings containing characters that CharUtilsKt.isStrangeCharacter flags, next to
 * copies with those characters removed, so TextViews can be compared side by side. onCreateView
 * inflates the binding, and onViewCreated then fills the views in initView before bind runs. bind
 * attaches a long-click dialog to every TextView. The dialog reports text size, line bounds, glyph
 * bounds, font metrics and per-character glyph heights, with heights taller than the text size
 * shown in red. A button swaps the source strings and runs both steps again.
 */
package com.dorbetia.baseui.demo.font

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.baseui.demo.databinding.FragmentSpecialCharacterDemoBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.text.CharUtils
import com.dorbetia.live.base.utils.text.CharUtilsKt
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getLocalVisibleRect
import com.blankj.utilcode.util.ConvertUtils
import io.reactivex.Observable
import org.json.JSONObject

class SpecialCharacterDemoFragment : Fragment() {
    /**
     * Only index 0 is displayed; onChangeText replaces the contents, so src2 takes its place.
     */
    private val srcList = mutableListOf(
        src0,
        src1
    )

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSpecialCharacterDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSpecialCharacterDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the characters of wys separated by commas, then their char codes sorted ascending,
        // so the two lists do not line up position by position.
        L.d(TAG) {
            "onViewCreated: wys=[${wys.toCharArray().joinToString(",")}], wys=[${wys.toCharArray().map { it.code }.sorted().joinToString { it.toString() }}]"
        }
        // initView must run first because bind reads each TextView's current text when it attaches
        // the handler.
        initView()
        bind()
    }

    private fun initView() = binding.apply {
        // Throws IndexOutOfBoundsException if srcList is empty; onChangeText always refills it
        // with two entries before calling this.
        val src = srcList[0]
        // the same text with the strange characters filtered out
        val standard = src.filter { !CharUtilsKt.isStrangeCharacter(it) }

        tvSpecial.text = src
        tvStandard.text = standard

        ftvSpecial.text = src
        ftvStandard.text = standard
        // ftvSpecialSide receives the filtered text, not src.
        ftvSpecialSide.text = standard
        tvWys.text = wys.toCharArray().joinToString("")
        ftvWys.text = wys.toCharArray().joinToString("")
        tvBaseSearchVh.text = src
        tvBaseSearchVhStandard.text = standard

        ftvMetrics.text = "\ua9c1\uaade\uabed JULA"
    }

    private fun bind() = binding.apply {
        // allViews yields the root and all its descendants, and Button extends TextView, so the
        // buttons get the long-click dialog too.
        root.allViews.filterIsInstance<TextView>()
            .forEach { tv ->
                val text: String? = tv.text.toString()
                tv.debugLongClick(this, {
                    text
                }, neutralText = "测量") {
                    text ?: return@debugLongClick
                    val source = text.toString()
                    val textPaint = tv.paint as TextPaint
                    // height of every single character, in brackets
                    val per =
                        (0 until source.length).joinTo(SpannableStringBuilder().append("[")) {
                            textHeightSpannable(tv, source[it].toString())
                        }.append("]")

                    val fontMetrics = textPaint.fontMetrics
                    val rect = Rect()
                    // Bounds are measured relative to the baseline at y = 0, so rect.top is
                    // negative for glyphs that rise above the baseline.
                    textPaint.getTextBounds(source, 0, source.length, rect)

                    val fontMetricsJson: JSONObject
                    val fontMetricsDiff: JSONObject
                    val result = JSONObject().apply {
                        put("text", source)
                        put("textSize", "${tv.textSize}" + " px | " + "${ConvertUtils.px2sp(tv.textSize)}" + " sp")
                        put("tv.height", tv.height)
                        put("tv.getLineBounds", Rect().also { tv.getLineBounds(0, it) })
                        put("tv.getLocalVisibleRect()", tv.getLocalVisibleRect())
                        put("getTextBounds", rect)
                        put("getTextBounds.height()", rect.height())
                        put("getTextBounds/per", per)
                        if ((fontMetrics as Any) is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        // Gson serializes the FontMetrics fields and the result is parsed back, so
                        // each field becomes a JSON key next to the added baseline.
                        fontMetricsJson = JSONObject(disableHtmlGson.toJson(fontMetrics)).apply {
                            // see [TextView.getBaseline]
                            put("baseline", tv.baseline)
                        }
                        put("fontMetrics", fontMetricsJson)
                        fontMetricsDiff = JSONObject().apply {
                            // top and ascent are negative, so each difference is a total height;
                            // for example, top -30 and bottom 8 give 38.
                            put("bottom - top", fontMetrics.bottom - fontMetrics.top)
                            put("descent - ascent", fontMetrics.descent - fontMetrics.ascent)
                        }
                        put("fontMetrics-diff", fontMetricsDiff)
                    }
                    L.d(TAG) { "fontMetrics: $fontMetricsJson" }

                    L.d(TAG) { "fontMetrics diff: $fontMetricsDiff" }
                    // put the colored per-character heights back into the pretty printed json
                    val content = SpannableStringBuilder(result.prettyJson())
                    // Requires the pretty-printed JSON to contain per's text verbatim; otherwise
                    // indexOf returns -1 and replace throws.
                    val start = content.indexOf(per.toString())
                    // Swaps the plain copy for the spanned one of equal length, so the red heights
                    // appear in the dialog.
                    content.replace(start, per.length + start, per)

                    // The title shows the runtime class, which tells apart the plain and
                    // subclassed TextViews.
                    MaterialDialog.Builder(root.context)
                        .title(tv.javaClass.simpleName)
                        .content(content)
                        .show()
                }
            }
        btnChangeSrc.setOnClickListener {
            onChangeText()
        }
        btnStreamer.setOnClickListener {
            RouterHolder.route(
                "zvod://badamlive/userDialog/?uid=uid_3066163&from=单期节目单"
            )
        }
    }

    /**
     * Clearing first makes src2 index 0. Running initView and bind again refreshes the texts and
     * re-captures them for the long-click handlers, so repeated clicks give the same result.
     */
    private fun onChangeText() {
        srcList.clear()
        srcList.add(src2)
        srcList.add(src3)
        initView()
        bind()
    }

    private fun text(textView: TextView, source: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(source)
        return builder
    }

    /**
     * Returns the glyph-bounds height as text, in red when it exceeds textSize in px. With
     * textSize 42, a height of 50 turns red while 30 does not; empty input measures 0.
     */
    private fun textHeightSpannable(textView: TextView, charSequence: CharSequence, ): Spannable {
        val textPaint = textView.paint as TextPaint
        val builder = SpannableStringBuilder()
        val rect = Rect()
        textPaint.getTextBounds(charSequence.toString(), 0, charSequence.toString().length, rect)
        val height = rect.height()
        builder.append(height.toString())
        if (height > textView.textSize) {
            builder.setSpan(ForegroundColorSpan(Color.RED), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun Char.textHeight(textView: TextView): Int {
        val textPaint = textView.paint
        val rect = Rect()
        textPaint.getTextBounds(this.toString(), 0, 1, rect)
        return rect.height()
    }

    companion object {
        private const val TAG = "SpecialCharacterDemoFragment"

        const val src0 = "bbc\ua9c1\uaade\uabed JULA \uaade\ua9c2\ud83c\udfa4"
        const val src1 = "bbc\ud83c\udfa4"

        const val src2 = "Aysu ☕给主播点赞了"
        /**
         * Identical to src2 except that the ☕ character is removed.
         */
        const val src3 = "Aysu 给主播点赞了"

        /**
         * Built once when the companion initializes: CharUtils.wyLetters followed by fixed Latin
         * letters and four CJK characters.
         */
        val wys: String = CharUtils.wyLetters.joinToString("") +
                "abcdfghjqyz" +
                "齖之念烈"

        val normalSymbols: String = "!,:"
    }
}
