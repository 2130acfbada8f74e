/*
 * Lets home feed holders react to pause and resume and report fully visible children.
 */
package com.dorbetia.home.hot

import android.view.ViewGroup

/**
 * 首页用的多种item装饰的Holder接口
 */
interface ILiveRoomDistributeVH {
    fun onPause()
    fun onResume()

    /**
     * 当前holder里面是否能查找到完全展示的view
     */
    fun isChildRecyclerViewCompleteVisible(parent: ViewGroup): Boolean
}
