/*
 * Shows one top-three entry of the streamer level ranking. On creation it inflates a fixed layout
 * into this FrameLayout, and onBindView then fills the avatar, name, rank, level and experience
 * views from a ranking item. The views are looked up by id on each bind, so onBindView can be
 * called again to show another item.
 */
package com.dorbetia.live.push.widget.streamerRank

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.level.StreamerLevelRankingListItem

class StreamerLevelRankTop3View @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_streamer_level_top3, this)
    }

    fun onBindView(level: StreamerLevelRankingListItem) {
        findViewById<ImageView>(R.id.iv_avatar).loadImageCircle(QiniuUtils.getVersionUrl(level.icon, QiniuUtils.WIDTH_200))
        // The nickname gets a fixed suffix only when BuildConfigUtils.isMaiJingxing() returns
        // true; otherwise it is shown as is.
        findViewById<FontTextView>(R.id.tv_name).text = level.nickname.plus((if (BuildConfigUtils.isMaiJingxing()) "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" else ""))
        findViewById<FontTextView>(R.id.tv_ranking).text = "NO.${level.ranking}"
        findViewById<FontTextView>(R.id.tv_level).text = "${level.level}"
        findViewById<FontTextView>(R.id.tv_exp).text = level.exp
        findViewById<FontTextView>(R.id.tv_exp).typeface = TypeFaceHelper.getCurrentNumberTypeface() //改字体
        findViewById<FontTextView>(R.id.tv_exp_unit).typeface = TypeFaceHelper.getCurrentNumberTypeface() //改字体
    }
}
