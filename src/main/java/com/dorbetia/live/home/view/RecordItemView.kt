/*
 * A row view that inflates its binding into itself and fills the icon, title and value from XML
 * attributes during construction. The two setRecordItemValue overloads later change only the value
 * label.
 */
package com.dorbetia.live.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ViewRecordItemBinding

class RecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    var mImageRes = 0
    var mTitle: String ?= null
    private val viewBinding = ViewRecordItemBinding.inflate (LayoutInflater.from(context),this,true)
    var mValue: String? = null

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RecordItemView,
            defStyleAttr, 0
        )
        // Only attributes actually set in XML are visited. Without the image attribute, mImageRes
        // stays 0, and the icon_record_audience default applies only when the attribute is present
        // but has no resource.
        val n = array.indexCount
        for (i in 0 until n) {
            val attr = array.getIndex(i)
            if (attr == R.styleable.RecordItemView_recordItemImage) {
                mImageRes = array.getResourceId(attr, R.drawable.icon_record_audience)
            } else if (attr == R.styleable.RecordItemView_recordItemTitle) {
                mTitle = array.getString(attr)
            } else if (attr == R.styleable.RecordItemView_recordItemValue) {
                mValue = array.getString(attr)
            }
        }
        // The typed array is recycled only after all values are copied into fields.
        array.recycle()
        // The fields are read only here, so changing mImageRes or mTitle later does not update the
        // views.
        viewBinding.ivIcon.setImageResource(mImageRes)
        viewBinding.tvTitle.text = mTitle
        // Without the value attribute, mValue is null and the label stays empty.
        viewBinding.tvValue.text = mValue
    }

    fun setRecordItemValue(value: String ?) {
        viewBinding.tvValue.text = value
    }
    fun setRecordItemValue(value: Int) {
        // Formats with toString, so 1200 shows as "1200" with no grouping.
        viewBinding.tvValue.text = value.toString()
    }
}
