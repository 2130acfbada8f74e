/*
 * Builds a vertical share tile in code, with a 48dp image centred on top and a bold 12sp dark-grey
 * caption below it spanning the full width. Both children are created once, from init, so the
 * public image and text fields are set as soon as the constructor returns. Callers then fill in
 * the icon and the label.
 */
package com.dorbetia.live.widget.share

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.widget.FontTextView

class ShareItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    lateinit var image: ImageView
    lateinit var text: FontTextView

    init {
        initViews()
    }

    private fun initViews() {
        orientation = VERTICAL
        val padding = 16.dp
        // Sides get 10dp and top and bottom 16dp; with the image's own 10dp top margin, the icon
        // starts 26dp below the tile's top edge.
        setPadding(10.dp, padding, 10.dp, padding)
        image = ImageView(context)
        val imageSize = 48.dp
        val imageLayoutParams = LayoutParams(imageSize, imageSize)
        imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        imageLayoutParams.topMargin = 10.dp
        addView(image, imageLayoutParams)
        text = FontTextView(context).apply {
            textSize = 12f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The caption spans the full width so its centred gravity centres the text itself, even
        // when the label is wider or narrower than the icon.
        val textLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        textLayoutParams.topMargin = 12.dp
        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        addView(text, textLayoutParams)
    }
}
