/*
 * Builds a vertical list for one level's benefits: a title text, then one FansClubBenefitRow for
 * each group of three benefits. bind rebuilds everything from scratch. Detaching clears the item
 * pool that all rows share.
 */
package com.dorbetia.live.fansclub.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.base.library.R
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.fansclub.bean.FansClubBenefit
import com.dorbetia.live.fansclub.bean.FansClubLevelBenefit
import com.dorbetia.sawa.base.extension.getColorCompat

class FansClubLevelBenefitLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bind(levelBenefit: FansClubLevelBenefit) {
        removeAllViews()
        // Splits the list into groups of three in order; seven benefits give groups of 3, 3 and 1,
        // so three rows.
        val pairs = ArrayList<MutableList<FansClubBenefit>>()
        levelBenefit.benefitList.forEachIndexed { index, benefit ->
            var group: MutableList<FansClubBenefit>? = pairs.lastOrNull()
            if (index % 3 == 0 || group == null) {
                group = mutableListOf()
                pairs.add(group)
            }
            group.add(benefit)
        }
        val titleTopMargin = 18.dp
        val rowMargin = 6.dp
        // The title is inset 16dp from the start, matching the rows' horizontal margin.
        FontTextView(context).apply {
            textSize = 16f
            setTextColor(getColorCompat(R.color.T_100))
            text = levelBenefit.title
            textAlignment = TEXT_ALIGNMENT_VIEW_START
        }.also {
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.START
            params.marginStart = 16.dp
            params.topMargin = titleTopMargin
            addView(it, params)
        }
        pairs.forEach {
            FansClubBenefitRow(context).apply {
                setItems(it)
            }.also {
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Each row sits 18dp below the previous view and leaves 6dp below itself.
                params.topMargin = titleTopMargin
                params.bottomMargin = rowMargin
                addView(it, params)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The pool is static, so this drops pooled items for every row, not only this layout's
        // rows.
        FansClubBenefitRow.clear()
        super.onDetachedFromWindow()
    }
}
