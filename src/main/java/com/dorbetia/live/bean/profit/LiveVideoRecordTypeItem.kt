/*
 * Maps video-related record type codes to a display title and a fixed description.
 */
package com.dorbetia.live.bean.profit

import androidx.annotation.Keep
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

@Keep
enum class LiveVideoRecordTypeItem(val type: Int, val title: String, val desc: String) {
    /**
     * Titles are resolved once, when the enum is first loaded, so later language changes won't
     * reach them.
     */
    FILM_SELL_FILM(48, getStringGlobal(R.string.live2_film_detail_profit), "视频号售出视频收益"),
    SETTLE_COST_FILM_GEMSTONES(51,getStringGlobal(R.string.live2_film_detail_sellte),"视频号售出视频收益结算为工资"),
    FILM_BUY_FILM(47,"","购买视频号的视频减钻石"),
    FILM_ROOM_BENEFIT(49,"","房主收礼时,给视频号的分成"),
    FILM_PARTY_BENEFIT(50,"","聚会模式收礼时,给视频号的分成"),
    SALARY_FROM_FILM_GEMSTONES(52,"","工资来源-视频号售出视频收益结算为工资")
}
