/*
 * A FrameLayout that wraps an inflated tag layout and exposes its first TextView for styling. When
 * XML attributes are given, a generic height attribute sets the text view's height, and the
 * TagView styleable sets its text colour and size. Each read is in its own try block, so a failure
 * in one does not stop the other. Later, setLayoutParams copies the outer height onto the text
 * view if it still has no positive height.
 */
package com.dorbetia.live.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.allViews
import com.dorbetia.android.utils.getSp
import com.dorbetia.live.base.databinding.ViewLiveTagBinding
import com.dorbetia.live.base.utils.getAttrHeight
import com.dorbetia.live.base.utils.getTypedArray
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.blankj.utilcode.util.ConvertUtils

class TagView : FrameLayout {
    /**
     * The first TextView found by allViews, which walks this view and then its descendants.
     * Because TagView is not a TextView, the result comes from the inflated layout, and first()
     * throws if that layout has none.
     */
    val textView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching, then added, so it keeps the layout params
        // built from its own root.
        val binding = ViewLiveTagBinding.inflate(getLayoutInflater(), this, false)
        addView(binding.root)
        foreground = getDrawable(R.drawable.sl_foreground_white_transparent)
        textView = allViews.filterIsInstance<TextView>().first()
        if (attrs != null) {
            try {
                getTypedArray(attrs).let {
                    // Only a positive height replaces the text view's height; zero or negative
                    // values leave the inflated height.
                    getAttrHeight(it)?.let { height ->
                        if (height > 0) {
                            textView.layoutParams.height = height
                        }
                    }
                    it.recycle()
                }
            } catch (e: Exception) {}
            try {
                context.obtainStyledAttributes(attrs, com.dorbetia.live.base.R.styleable.TagView).let {
                    // hasValue guards the read, so the 0 fallback is never applied; without the
                    // attribute the layout's colour stays.
                    val dayMaskColor = if (it.hasValue(com.dorbetia.live.base.R.styleable.TagView_tagTextColor)) it.getColor(com.dorbetia.live.base.R.styleable.TagView_tagTextColor, 0) else null
                    val textSize = it.getDimensionPixelSize(com.dorbetia.live.base.R.styleable.TagView_tagTextSize, getSp(12))
                    dayMaskColor?.let { color->
                        textView.setTextColor(color)
                    }
                    // The size is read in px, with a default of 12sp in px, and converted back to
                    // sp because the textSize setter takes sp. px2sp returns an Int, so fractional
                    // sizes round to whole sp.
                    textView.textSize = ConvertUtils.px2sp(textSize.toFloat()).toFloat()
                    it.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // For example, params with height 60 and a text view at WRAP_CONTENT (-2) give the text
        // view a height of 60. A positive height taken from the attribute is kept.
        if (params.height > 0 && textView.layoutParams.height <= 0) {
            textView.layoutParams.height = params.height
        }
    }
}
