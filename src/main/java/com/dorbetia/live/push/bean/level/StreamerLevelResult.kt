package com.dorbetia.live.push.bean.level

import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.bean.fans.StreamerLevelBenefit

/**
 * 等级说明数据
 */
class StreamerLevelResult {

    /**
     * 我的等级和经验
     */
    val mine: StreamerLevelItem? = null
    
    /**
     * 所有等级经验说明
     */
    val items = ArrayList<StreamerLevelItem>()
    
    /**
     * 当前等级权益说明
     */
    val benefits = ArrayList<StreamerLevelBenefit>()
}
