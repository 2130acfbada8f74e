package com.dorbetia.weibo.adapter

import com.dorbetia.weibo.bean.WeiboInfo

/**
 * Pairs one WeiboInfo with a group id as a DataSource entry.
 */
data class WeiboDataSource(
    val weibo: WeiboInfo,
    override val groupId: Long,
) : DataSource(1, groupId)
