package com.dorbetia.live.home.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.resource.R

class PersonCenterEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var image: AppCompatImageView
    lateinit var text: FontTextView
    lateinit var redPointView: View

    init {
        initViews()
    }

    private fun initViews() {
        context ?: return
        with(LinearLayout(context)) {
            orientation = LinearLayout.VERTICAL
            // The qualified receiver is needed inside with(LinearLayout). A plain addView here
            // would add the column to itself.
            this@PersonCenterEntranceView.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })

            redPointView = View(context).apply {
                setBackgroundResource(R.drawable.shape_red_circle)
                // The dot is added to the frame, not to the column, so it overlaps the icon
                // instead of taking a row. With center_horizontal, leftMargin moves its center
                // 21dp right of center. That puts its span at 17–25dp, across the icon's right
                // edge at 18dp.
                this@PersonCenterEntranceView.addView(this, LayoutParams(8.dp, 8.dp).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    topMargin = 3.dp
                    leftMargin = 21.dp
                })
            }

            image = AppCompatImageView(context).apply {
                // An ImageView has no addView, so this call goes to the enclosing LinearLayout and
                // puts the icon in the column.
                addView(this, LinearLayout.LayoutParams(36.dp, 36.dp).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                })
            }

            text = FontTextView(context).apply {
                setTextSize(12f)
                // ARGB #80000000 is black at about 50% alpha.
                setTextColor(Color.parseColor("#80000000"))
                maxLines = 1
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END

                // As with the icon, this addView belongs to the column, so the label is placed
                // below the image.
                addView(this, LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = 10.dp
                })
            }

            // Safe to call here only because redPointView was assigned a few lines above.
            setRedPoint(false)
        }

    }

    fun setRedPoint(show: Boolean) {
        redPointView.isVisible = show
    }
}
