/*
 * Uses an ArcDrawable as this view's background, sized to the padded content area. Type and shape
 * are kept in fields, so values set before the first layout are applied when onSizeChanged builds
 * the drawable.
 */
package com.dorbetia.pay.rechargewelfare.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ArcView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attributeSet, defStyleAttr){

    private var arcDrawable: ArcDrawable? = null
    private var type = ArcDrawable.TYPE_NORMAL
    private var shape: Int = ArcDrawable.SHAPE_ARC

    override fun onSizeChanged(w:Int, h:Int, oldw:Int, oldh:Int){
        super.onSizeChanged(w, h, oldw, oldh)
        if(w > 0 && h > 0){
            val rect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (w - paddingRight).toFloat(),
                (h - paddingBottom).toFloat()
            )
            // A new drawable is created on every non-zero size change, because ArcDrawable's
            // rectangle is fixed once it is constructed.
            arcDrawable =
                ArcDrawable(rect)
            arcDrawable!!.setType(type)
            arcDrawable!!.setShape(shape)
            background = arcDrawable
        }
    }

    fun setType(type: Int){
        this.type = type
        // Before the first size change there is no drawable yet, so only the field is stored.
        arcDrawable?.apply {
            setType(type)
            postInvalidate()
        }
    }

    fun setShape(shape: Int){
        this.shape = shape
        arcDrawable?.setShape(shape)
    }

}
