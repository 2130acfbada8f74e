package com.dorbetia.live.base.activity.home

import com.dorbetia.live.home.bean.HomeTab

/**
 * 首页activity接口
 * 定义一些业务需要依赖的属性和方法
 */
interface ILiveHomeActivity {
    /**
     * 当前显示的[HomeTab]
     */
    fun currentTab(): HomeTab
}
