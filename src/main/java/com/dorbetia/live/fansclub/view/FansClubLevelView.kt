/*
 * Builds a compact badge entirely in code: a fans-club name, plus a numeric level drawn over a
 * tier icon, on a rounded gradient with an optional decorative layer at the start edge. initViews
 * creates the view tree once, during construction. setFansLevel maps the level to a tier index
 * from 0 to 5. That index is used to read three companion arrays in parallel: icons, gradient
 * colours and decorative backgrounds. levelResArray and levelColorArray need six entries each;
 * levelBgResArray may be shorter, and tiers past its end hide the decorative layer.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView

class FansClubLevelView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvLevel: TextView
    /**
     * Added first, so it is drawn beneath the LinearLayout; it is fixed at 22x13dp and anchored to
     * the vertical centre of the start edge.
     */
    private lateinit var bgView: View

    init {
        initViews()
    }

    private fun initViews() {
        val context = context ?: return

        bgView = View(context)
        var params = LayoutParams(22.getDp(), 13.getDp())
        params.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        addView(bgView, params)
        // The horizontal scale comes from an integer resource, so a value of -1 mirrors this layer
        // and a value of 1 leaves it as it is.
        bgView.scaleX =
            context.resources.getInteger(com.dorbetia.resource.R.integer.scale_ltr_mirror).toFloat()

        val layout = LinearLayout(context).apply {
            setPaddingRelative(0.5f.getDp(), 0, 0, 0)
            orientation = LinearLayout.HORIZONTAL
        }
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // A 15x13dp cell that stacks tvLevel, centred, on top of ivIcon, so the level number sits
        // inside the icon.
        val frameLayout = FrameLayout(context)
        layout.addView(frameLayout, LinearLayout.LayoutParams(15f.getDp(), 13f.getDp()).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
        tvName = FontTextView(context)
        tvName.textSize = 9f
        tvName.setTextColor(Color.WHITE)
        // The name is kept between 21dp and 34dp wide on one line, and longer names end in an
        // ellipsis.
        tvName.maxWidth = 34f.getDp()
        tvName.minWidth = 21f.getDp()
        tvName.gravity = Gravity.CENTER
        tvName.maxLines = 1
        tvName.ellipsize = TextUtils.TruncateAt.END
        layout.addView(tvName, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd = 4f.getDp()
        })

        ivIcon = AppCompatImageView(context)
        frameLayout.addView(ivIcon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        tvLevel = AppCompatTextView(context).apply {
            typeface = TypeFaceHelper.getCurrentNumberTypeface()
            textSize = 7f
            setTextColor(Color.WHITE)
        }
        frameLayout.addView(tvLevel, LayoutParams(
           LayoutParams.WRAP_CONTENT,
           LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
    }

    fun setFansLevel(fansLevel: FansLevel) {
        tvName.text = fansLevel.fansName
        val level = fansLevel.level
        // Tiers are inclusive level ranges; for example, level 10 falls in 8..14, giving index 2
        // (the third icon, a two-stop gradient and the third background), while level 30 or any
        // negative level falls through to index 5.
        val index = when(level) {
            in 0..1 -> 0
            in 2..7 -> 1
            in 8..14 -> 2
            in 15..21 -> 3
            in 22..29 -> 4
            else -> 5
        }
        val resId = levelResArray[index]
        val colors = levelColorArray[index]
        ivIcon.setImageResource(resId)
        updateBackground(colors = colors)
        tvLevel.text = level.toString()
        // Only indices 0 to 2 have a decorative drawable. INVISIBLE rather than GONE keeps the
        // layer's space in the layout.
        if (index < levelBgResArray.size) {
            bgView.setBackgroundResource(levelBgResArray[index])
            bgView.visibility = VISIBLE
        } else {
            bgView.visibility = INVISIBLE
        }
    }

    /**
     * The gradient replaces this view's own background, rounded by 7dp; the first tier passes a
     * single colour, and later tiers pass two to four stops.
     */
    private fun updateBackground(@ColorInt colors: IntArray) {
        val radius = 7f.getDp()
        ViewCompat.setBackground(this, DrawableUtils.getGradientDrawable(colors, radius))
    }

    companion object {
        private val levelResArray = arrayOf(
            R.drawable.live_fans_club_level_1,
            R.drawable.live_fans_club_level_2,
            R.drawable.live_fans_club_level_3,
            R.drawable.live_fans_club_level_4,
            R.drawable.live_fans_club_level_5,
            R.drawable.live_fans_club_level_6
        )

        private val levelColorArray = arrayOf(
            intArrayOf(Color.parseColor("#ff78c9")),
            intArrayOf(Color.parseColor("#f28aff"), Color.parseColor("#ff0f86")),
            intArrayOf(Color.parseColor("#ca6dff"), Color.parseColor("#e300b0")),
            intArrayOf(Color.parseColor("#ae36fa"), Color.parseColor("#f70094"), Color.parseColor("#f40074")),
            intArrayOf(Color.parseColor("#ff1c59"), Color.parseColor("#cd00b0"), Color.parseColor("#1f55df")),
            intArrayOf(Color.parseColor("#ffd400"), Color.parseColor("#ff0044"), Color.parseColor("#cd00b0"), Color.parseColor("#1f55df"))
        )

        /**
         * It holds three entries, against six tiers, which is why setFansLevel checks the size
         * before indexing.
         */
        private val levelBgResArray = arrayOf(
            R.drawable.live_fans_club_level_1_bg,
            R.drawable.live_fans_club_level_2_bg,
            R.drawable.live_fans_club_level_3_bg
        )
    }
}
