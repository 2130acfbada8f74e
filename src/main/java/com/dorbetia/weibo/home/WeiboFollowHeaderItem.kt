package com.dorbetia.weibo.home

import com.dorbetia.weibo.bean.WeiboInfo

/**
 * 关注列表的头部信息
 */
data class WeiboFollowHeaderItem(
    var followIsEmpty: Boolean,
    var showTitle: Boolean,
) : WeiboInfo()
