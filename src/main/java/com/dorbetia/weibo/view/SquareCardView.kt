/*
 * Card view that stays square by measuring with its width spec for both dimensions, so its height
 * follows its width.
 */
package com.dorbetia.weibo.view

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

class SquareCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
