package com.dorbetia.weibo.adapter

// local type 0: tip item
data class TipDataSource(
    val tip: String,
    override val groupId: Long,
) : DataSource(0, groupId = groupId)
