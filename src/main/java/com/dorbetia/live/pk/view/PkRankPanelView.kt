/*
 * Shows a PK rank detail in one of two inflated layouts, chosen by nextScore. A positive nextScore
 * gives a progress layout with "score/nextScore" text and a percent bar. Otherwise a layout shows
 * the score and a rank line painted with a gradient. Each call clears existing children first, so
 * the frame holds one panel at a time.
 */
package com.dorbetia.live.pk.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.call.PkRankDetail
import com.dorbetia.live.databinding.ViewPkRankPanel1Binding
import com.dorbetia.live.databinding.ViewPkRankPanel2Binding
import com.dorbetia.sawa.base.extension.getStringGlobal

class PkRankPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    fun setPkRankDetail(detail: PkRankDetail) {
        val context = context ?: return
        // Clearing first stops repeated calls from stacking panels.
        removeAllViews()
        // The positive check also keeps the division below from dividing by zero.
        if (detail.nextScore > 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.view_pk_rank_panel_1, this, false)
            val binding = ViewPkRankPanel1Binding.bind(view)
            addView(view)
            binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(detail.icon, QiniuUtils.WIDTH_50))
            binding.tvName.text = detail.name
            binding.tvValue.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            binding.tvValue.text = String.format("%d/%d", detail.score, detail.nextScore)
            // Float maths then truncation: score 30, nextScore 120 gives 3000/120 = 25.0, so 25.
            binding.progressBar.progress = (detail.score * 100f / detail.nextScore).toInt()
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.view_pk_rank_panel_2, this, false)
            val binding = ViewPkRankPanel2Binding.bind(view)
            addView(view)
            binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(detail.icon, QiniuUtils.WIDTH_50))
            binding.tvName.text = detail.name
            binding.tvScore.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_rank_score_value, detail.score)
            // The rank string is formatted from a resource before the gradient is sized to it.
            updateRankTextColor(binding.tvRank, getStringGlobal(com.dorbetia.resource.R.string.live_pk_rank_rank_value, detail.rank))
        }
    }

    // Paints the text with a horizontal gold gradient spanning its measured width
    private fun updateRankTextColor(textView: TextView, text: String) {
        // The shader goes on the TextView's own paint and stays there for later draws of that
        // view.
        val paint = textView.paint
        val width = paint.measureText(text)
        // Measuring the new text before it is set makes the gradient end at that text's right
        // edge; CLAMP extends the end colour past that width.
        val textShader = LinearGradient(0f, 0f, width, 0f, Color.parseColor("#FFD788"), Color.parseColor("#FFA800"), Shader.TileMode.CLAMP)
        paint.shader = textShader
        textView.text = text
    }
}
