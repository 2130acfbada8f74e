/*
 * Builds a small rank badge from a single-line name label and a 13dp icon, both right-aligned and
 * vertically centred in a frame. The child views are created in init, so setPkRankItem can be
 * called at any time after construction. Each call sets the label by current language, loads the
 * icon and applies either a rounded background in the item's colour or a fixed drawable.
 */
package com.dorbetia.live.pk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.bean.room.PkRankItem
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.resource.R

class PkRankLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var ivIcon: ImageView
    private lateinit var tvName: FontTextView

    init {
        initViews()
    }

    private fun initViews() {
        val context = context ?: return
        setPadding(4.dp, 0, 1.dp, 0)
        ivIcon = ImageView(context)
        ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        val iconSize = 13.dp
        // With 1dp right padding, the icon fills the last 13dp; the label's 15dp right margin
        // below leaves a 2dp gap before the icon.
        addView(ivIcon, LayoutParams(iconSize, iconSize).apply { gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL })

        tvName = FontTextView(context)
        tvName.setTextColor(Color.WHITE)
        tvName.setSingleLine()
        tvName.maxLines = 1
        tvName.textSize = 8f
        addView(tvName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL; rightMargin = 15.dp })
    }

    fun setPkRankItem(item: PkRankItem) {
        // Only Chinese uses rankNameZh; every other language shows name.
        tvName.text = if (MultiLanguage.language == Language.ZH) item.rankNameZh else item.name
        ivIcon.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_50))
        // An empty colour skips parsing and goes straight to the fallback.
        if (item.bgColor.isNotEmpty()) {
            try {
                // Color.parseColor throws on an unparsable string, which the catch absorbs; the
                // return skips the fallback only on success.
                ViewCompat.setBackground(this, DrawableUtils.getRoundCornerDrawable(Color.parseColor(item.bgColor), 13.dp))
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Invalid or missing color falls back to the default background
        setBackgroundResource(R.drawable.shape_main_color_corner_bg)
    }
}
